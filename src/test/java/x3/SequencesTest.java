package x3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class SequencesTest {
    private static final d_2<Integer> DIGITS = () -> Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7).iterator();

    private static <T> List<T> list(d_2<T> sequence) {
        List<T> out = new ArrayList<>();
        sequence.iterator().forEachRemaining(out::add);
        return out;
    }

    @Test public void onceOnlySequenceThrowsOnSecondUse() {
        d_2<Integer> once = h_2.a(Arrays.asList(1, 2).iterator());
        assertSame(once, h_2.b(once));
        assertEquals(Arrays.asList(1, 2), list(once));
        assertThrows(IllegalStateException.class, once::iterator);
    }

    @Test public void dropSkipsMergesAndRejectsNegativeCounts() {
        b_2<Integer> drop3 = new b_2<>(DIGITS, 3);
        assertEquals(Arrays.asList(3, 4, 5, 6, 7), list(drop3));
        b_2<Integer> drop5 = (b_2<Integer>) drop3.a(2);
        assertSame(DIGITS, b_2.c(drop5));
        assertEquals(Arrays.asList(5, 6, 7), list(drop5));
        assertEquals(Arrays.asList(), list(new b_2<>(DIGITS, 9)));
        assertThrows(IllegalArgumentException.class, () -> new b_2<>(DIGITS, -1));
    }

    @Test public void mappingAppliesTheFunctionLazilyPerElement() {
        List<Integer> seen = new ArrayList<>();
        k_2<Integer, String> mapped = new k_2<>(DIGITS, v -> {
            seen.add(v);
            return "#" + v;
        });
        Iterator<String> it = mapped.iterator();
        assertEquals(true, it.hasNext());
        assertEquals(Arrays.asList(), seen);
        assertEquals("#0", it.next());
        assertEquals(Arrays.asList(0), seen);
        assertEquals(Arrays.asList("#0", "#1", "#2", "#3", "#4", "#5", "#6", "#7"), list(mapped));
    }
}
