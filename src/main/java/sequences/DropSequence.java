/*
 * Skips the first count values of a source sequence lazily. Each iterator builds a DropIterator
 * that opens a fresh source iterator and discards values on its first hasNext or next. Chained
 * drops merge into one wrapper over the original source, and the static getters give the local
 * iterator class the fields.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * A sequence that skips the first given number of values of the original sequence.
 */
public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {

    private final Sequence<T> sequence;
    private final int count;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = (Sequence<T>) sequence;
        this.count = count;
        // The fields are assigned before this check, but the object is never returned on failure.
        // A count of 0 is allowed and yields every value.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    @Override
    public Sequence<T> drop(int n) {
        // Two skips merge into one wrapper over the original source. For example, skipping 3 and
        // then 2 becomes a single skip of 5.
        int total = this.count + n;
        // On overflow the skip is nested instead of combined
        return total < 0 ? new DropSequence<>(this, n) : new DropSequence<>(this.sequence, total);
    }

    @Override
    public Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            private final Iterator<T> iterator;
            private int left;

            DropIterator(DropSequence<T> sequence) {
                // Each iterator call opens a fresh source iterator and its own counter, so every
                // iteration skips again.
                this.iterator = DropSequence.getSequence(sequence).iterator();
                this.left = DropSequence.getCount(sequence);
            }

            // Skips the values that are still to be dropped
            private final void drop() {
                // Skipping is lazy and happens on the first hasNext or next. If the source is
                // shorter than the count, left stays above zero and no values are returned.
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    // Counting down per value means a second drop call does no work once left is
                    // zero.
                    this.left--;
                }
            }

            @Override
            public boolean hasNext() {
                drop();
                return this.iterator.hasNext();
            }

            @Override
            public T next() {
                drop();
                // Past the end, this passes on whatever the source iterator's next throws.
                return this.iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }

    /**
     * Raw static accessors that the local iterator class uses to read the private fields.
     */
    public static final Sequence getSequence(DropSequence sequence) {
        return sequence.sequence;
    }

    public static final int getCount(DropSequence sequence) {
        return sequence.count;
    }
}
