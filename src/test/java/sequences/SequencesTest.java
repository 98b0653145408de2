/*
 * Checks the Java sequence helpers against Kotlin's Sequence interface: the once-only wrapper,
 * DropSequence and its merging, and the lazy TransformingSequence.
 */
package sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import kotlin.sequences.Sequence;

public class SequencesTest {
    /**
     * Returns a fresh iterator on each call, so one DIGITS can be read by several sequences and
     * tests.
     */
    private static final Sequence<Integer> DIGITS = () -> Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7).iterator();

    /**
     * Drains a single iterator; calling it twice on a once-only sequence throws.
     */
    private static <T> List<T> list(Sequence<T> sequence) {
        List<T> out = new ArrayList<>();
        sequence.iterator().forEachRemaining(out::add);
        return out;
    }

    @Test public void onceOnlySequenceThrowsOnSecondUse() {
        Sequence<Integer> once = Sequences.asSequence(Arrays.asList(1, 2).iterator());
        // Constraining a sequence that is already once-only returns it unchanged.
        assertSame(once, Sequences.constrainOnce(once));
        assertEquals(Arrays.asList(1, 2), list(once));
        assertThrows(IllegalStateException.class, once::iterator);
    }

    @Test public void dropSkipsMergesAndRejectsNegativeCounts() {
        DropSequence<Integer> drop3 = new DropSequence<>(DIGITS, 3);
        assertEquals(Arrays.asList(3, 4, 5, 6, 7), list(drop3));
        // Dropping from a DropSequence adds the counts, 3 + 2 = 5, over the original source
        // instead of nesting.
        DropSequence<Integer> drop5 = (DropSequence<Integer>) drop3.drop(2);
        assertSame(DIGITS, DropSequence.getSequence(drop5));
        assertEquals(Arrays.asList(5, 6, 7), list(drop5));
        // Dropping more than the eight elements gives an empty result, not an error.
        assertEquals(Arrays.asList(), list(new DropSequence<>(DIGITS, 9)));
        assertThrows(IllegalArgumentException.class, () -> new DropSequence<>(DIGITS, -1));
    }

    @Test public void mappingAppliesTheFunctionLazilyPerElement() {
        List<Integer> seen = new ArrayList<>();
        TransformingSequence<Integer, String> mapped = new TransformingSequence<>(DIGITS, v -> {
            seen.add(v);
            return "#" + v;
        });
        Iterator<String> it = mapped.iterator();
        // hasNext alone must not call the function.
        assertEquals(true, it.hasNext());
        assertEquals(Arrays.asList(), seen);
        assertEquals("#0", it.next());
        assertEquals(Arrays.asList(0), seen);
        // A new iterator starts again from 0 and maps every element.
        assertEquals(Arrays.asList("#0", "#1", "#2", "#3", "#4", "#5", "#6", "#7"), list(mapped));
    }
}
