/*
 * Maps each value of a source sequence through a function as values are pulled. Each iterator call
 * creates a TransformingIterator that opens its own source iterator. hasNext passes straight
 * through, while next pulls one source value and applies the transformer to it. Nothing is stored
 * between calls, so each pass costs one transformer call per value.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * A sequence which returns the results of applying the given transformer function to the values
 * in the original sequence.
 *
 * The operation is _stateless_ and _intermediate_.
 */
public final class TransformingSequence<T, R> implements Sequence<R> {

    private final Sequence<T> sequence;
    private final Function1<T, R> transformer;

    /**
     * Both arguments are checked for null before either field is set; the casts only narrow the
     * variance of the stored types.
     */
    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, KMappedMarker {
            /**
             * The source iterator is taken when each iterator object is created, so every
             * iteration restarts from the source.
             */
            private final Iterator<T> iterator = TransformingSequence.getSequence(TransformingSequence.this).iterator();

            TransformingIterator() {
            }

            @Override
            public boolean hasNext() {
                // Only the source decides whether values remain; the transformer is not consulted.
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // The transformer runs once per next call, and again on every new iteration. No
                // result is cached, and hasNext never invokes it.
                return (R) TransformingSequence.getTransformer(TransformingSequence.this).invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                // The mapped values have no link back to the source for removal, so removal always
                // throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }

    /**
     * Raw static accessors that the local iterator class uses to reach the private fields.
     */
    public static final Sequence getSequence(TransformingSequence sequence) {
        return sequence.sequence;
    }

    public static final Function1 getTransformer(TransformingSequence sequence) {
        return sequence.transformer;
    }
}
