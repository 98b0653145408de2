/*
 * Helpers that turn a sequence or an iterator into one that can be iterated only once.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

class Sequences {
    /**
     * Rejects a null receiver first, before checking for an existing wrapper.
     */
    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // A sequence that is already once-only is returned unchanged, so wrappers never nest.
        return sequence instanceof ConstrainedOnceSequence ? (Sequence<T>) sequence : new ConstrainedOnceSequence<>(sequence);
    }

    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        // An iterator can be walked only once, so a second iterator call on the result throws.
        return constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // The caller's own iterator object is returned, so values it has already consumed
                // are missing from this sequence.
                return (Iterator<T>) iterator;
            }
        });
    }
}
