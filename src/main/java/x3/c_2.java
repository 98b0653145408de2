package x3;

/** A sequence that can drop more of its first values. */
public interface c_2<T> {
    /** Returns this sequence with the given number of further values dropped. */
    d_2<T> a(int n);
}
