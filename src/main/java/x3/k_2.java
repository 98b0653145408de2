package x3;

import java.util.Iterator;

import q3.l_2;

/**
 * A sequence which returns the results of applying the given transformer function to the values
 * in the original sequence.
 *
 * The operation is _stateless_ and _intermediate_.
 */
public final class k_2<T, R> implements d_2<R> {

    private final d_2<T> a;
    private final l_2<T, R> b;

    public k_2(d_2<? extends T> sequence, l_2<? super T, ? extends R> transformer) {
        r3.i_2.e(sequence, "sequence");
        r3.i_2.e(transformer, "transformer");
        this.a = (d_2<T>) sequence;
        this.b = (l_2<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        final class _a implements Iterator<R>, s3.a_2 {
            /**
             * The source iterator is taken when each iterator object is created, so every
             * iteration restarts from the source.
             */
            private final Iterator<T> e = k_2.b(k_2.this).iterator();

            _a() {
            }

            @Override
            public boolean hasNext() {
                return this.e.hasNext();
            }

            @Override
            public R next() {
                // The transformer runs once per next call, and again on every new iteration. No
                // result is cached, and hasNext never invokes it.
                return (R) k_2.c(k_2.this).i(this.e.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new _a();
    }

    public static final d_2 b(k_2 sequence) {
        return sequence.a;
    }

    public static final l_2 c(k_2 sequence) {
        return sequence.b;
    }
}
