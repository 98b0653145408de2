package x3;

import java.util.Iterator;

class h_2 extends g_2 {
    public static final <T> d_2<T> b(d_2<? extends T> sequence) {
        r3.i_2.e(sequence, "<this>");
        // A sequence that is already once-only is returned unchanged, so wrappers never nest.
        return sequence instanceof a_2 ? (d_2<T>) sequence : new a_2<>(sequence);
    }

    public static <T> d_2<T> a(Iterator<? extends T> iterator) {
        r3.i_2.e(iterator, "<this>");
        // An iterator can be walked only once, so a second iterator call on the result throws.
        return b(new d_2<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        });
    }
}
