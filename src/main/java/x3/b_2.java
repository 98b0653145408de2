package x3;

import java.util.Iterator;

/**
 * A sequence that skips the first given number of values of the original sequence.
 */
public final class b_2<T> implements d_2<T>, c_2<T> {

    private final d_2<T> a;
    private final int b;

    public b_2(d_2<? extends T> sequence, int count) {
        r3.i_2.e(sequence, "sequence");
        this.a = (d_2<T>) sequence;
        this.b = count;
        // The fields are assigned before this check, but the object is never returned on failure.
        // A count of 0 is allowed and yields every value.
        if (!(count >= 0)) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    @Override
    public d_2<T> a(int i) {
        // Two skips merge into one wrapper over the original source. For example, skipping 3 and
        // then 2 becomes a single skip of 5.
        int total = this.b + i;
        // On overflow the skip is nested instead of combined
        return total < 0 ? new b_2<>(this, i) : new b_2<>(this.a, total);
    }

    @Override
    public Iterator<T> iterator() {
        final class _a implements Iterator<T>, s3.a_2 {
            private final Iterator<T> e;
            private int f;

            _a(b_2<T> sequence) {
                // Each iterator call opens a fresh source iterator and its own counter, so every
                // iteration skips again.
                this.e = b_2.c(sequence).iterator();
                this.f = b_2.b(sequence);
            }

            // Skips the values that are still to be dropped
            private final void a() {
                // Skipping is lazy and happens on the first hasNext or next. If the source is
                // shorter than the count, f stays above zero and no values are returned.
                while (this.f > 0 && this.e.hasNext()) {
                    this.e.next();
                    this.f--;
                }
            }

            @Override
            public boolean hasNext() {
                a();
                return this.e.hasNext();
            }

            @Override
            public T next() {
                a();
                return this.e.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new _a(this);
    }

    public static final d_2 c(b_2 sequence) {
        return sequence.a;
    }

    public static final int b(b_2 sequence) {
        return sequence.b;
    }
}
