/*
 * Checks the shared Divider instance against IEEE 754 float rules: an exact quotient, signed
 * infinities for a zero divisor and NaN for zero over zero.
 */
package arith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Float division, a zero divisor included. */
public class DividerTest {
    @Test
    public void dividesAndZeroGivesInfinityOrNaN() {
        BinaryOperation divider = Divider.getInstance();
        assertEquals(2.5f, divider.apply(5f, 2f), 0f);
        assertEquals(Float.POSITIVE_INFINITY, divider.apply(1f, 0f), 0f);
        assertEquals(Float.NEGATIVE_INFINITY, divider.apply(-1f, 0f), 0f);
        // NaN never equals itself, so it is tested with isNaN instead of assertEquals.
        assertTrue(Float.isNaN(divider.apply(0f, 0f)));
    }
}
