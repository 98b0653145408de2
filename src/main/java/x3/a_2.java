package x3;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A wrapper for another sequence that enables constrained-once behavior.
 * <p>
 * The wrapped sequence is set to null on the first call to 'iterator'.
 */
public final class a_2<T> implements d_2<T> {
    private final AtomicReference<d_2<T>> a;

    public a_2(d_2<? extends T> sequence) {
        r3.i_2.e(sequence, "sequence");
        a = new AtomicReference<>((d_2<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet reads and clears in one atomic step, so only one caller ever gets the wrapped
        // sequence. Every later call throws, even from other threads.
        d_2<T> andSet = a.getAndSet(null);
        if (andSet == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return andSet.iterator();
    }
}
