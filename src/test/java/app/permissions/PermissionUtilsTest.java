/*
 * Checks globToRegex: * becomes .*, ? matches exactly one character, every other character matches
 * literally, and the result is anchored at both ends. So "outputx12.txt" fails "output_?.txt", and
 * "xa.log" fails "a.log".
 */
package app.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PermissionUtilsTest {

    @Test
    public void globBecomesAnAnchoredRegex() {
        assertEquals("^.*\\.log$", PermissionUtils.globToRegex("*.log"));
        assertTrue("output_1.txt".matches(PermissionUtils.globToRegex("output_?.txt")));
        assertFalse("outputx12.txt".matches(PermissionUtils.globToRegex("output_?.txt")));
        assertTrue("a+(b)[1]$".matches(PermissionUtils.globToRegex("a+(b)[1]$")));
        assertFalse("xa.log".matches(PermissionUtils.globToRegex("a.log")));
    }
}
