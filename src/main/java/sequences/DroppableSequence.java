package sequences;

import kotlin.sequences.Sequence;

/** A sequence that can drop more of its first values. */
public interface DroppableSequence<T> {
    /** Returns this sequence with the given number of further values dropped. */
    Sequence<T> drop(int n);
}
