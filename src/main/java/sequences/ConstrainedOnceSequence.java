/*
 * Lets a wrapped sequence be iterated only once. The constructor stores it in an AtomicReference,
 * and iterator clears that reference while taking the sequence.
 */
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/**
 * A wrapper for another sequence that enables constrained-once behavior.
 * <p>
 * The wrapped sequence is set to null on the first call to 'iterator'.
 */
public final class ConstrainedOnceSequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> sequenceRef;

    public ConstrainedOnceSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        // The unchecked cast is sound because the sequence only produces values, and every element
        // of a subtype of T is a T.
        sequenceRef = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet reads and clears in one atomic step, so only one caller ever gets the wrapped
        // sequence. Every later call throws, even from other threads.
        Sequence<T> sequence = sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        // The returned iterator is the wrapped one itself, so this single iteration behaves
        // exactly like the source's own.
        return sequence.iterator();
    }
}
