package q3;

/** A function of one argument. */
public interface l_2<P, R> {
    R i(P p);
}
