package x3;

import java.util.Iterator;

/** A sequence of values, read through an iterator. */
public interface d_2<T> {
    Iterator<T> iterator();
}
