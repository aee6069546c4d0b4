/*
 * Exercises Strings: a sign is accepted, but trailing letters make the text non-numeric and make
 * toNumber return null instead of a partial value.
 */
package at.lanmevo.openbase.functions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Text helpers: numbers only when the whole text is one, and splitting without a delimiter. */
public class StringsTest {
    @Test
    public void onlyAWholeNumberCountsAsNumeric() {
        assertTrue(Strings.isNumeric("+42"));
        assertEquals(42L, Strings.toNumber("42"));
        assertFalse(Strings.isNumeric("12ab"));
        assertNull(Strings.toNumber("12ab"));
    }

    /**
     * The five-second timeout fails the test rather than letting a split on the empty delimiter
     * run on.
     */
    @Test(timeout = 5000)
    public void anEmptyDelimiterLeavesTheTextWhole() {
        assertArrayEquals(new String[]{"a", "", "b"}, Strings.split("a,,b", ","));
        assertArrayEquals(new String[]{"abc"}, Strings.split("abc", ""));
    }
}
