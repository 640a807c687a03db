package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rounding helpers every calculator calls, branch by branch, with the examples their comments give. */
public class RoundingTest {

    @Test
    public void toPaiseScalesAnAmountInThousandsBackToRupees() {
        assertEquals(1500L, PolicyIllustrator3.toPaise(1.5));
        assertEquals(1250L, PolicyIllustrator3.toPaise(1.25));
        assertEquals(12345L, PolicyIllustrator3.toPaise(12.345));
        // a fourth decimal rounds the third; an exact 5 stays down
        assertEquals(12346L, PolicyIllustrator3.toPaise(12.3456));
        assertEquals(12345L, PolicyIllustrator3.toPaise(12.3455));
        // with five or more decimals, decimals four and five decide, above 50
        assertEquals(12346L, PolicyIllustrator3.toPaise(12.34567));
        assertEquals(12345L, PolicyIllustrator3.toPaise(12.34549));
        // a carry out of the third decimal
        assertEquals(13000L, PolicyIllustrator3.toPaise(12.9996));
    }

    @Test
    public void roundHalfUpKeepsAnExactHalfDownAndRoundToNearestTakesItUp() {
        assertEquals(5405L, PolicyIllustrator3.roundHalfUp(5404.75));
        assertEquals(2L, PolicyIllustrator3.roundHalfUp(2.5));
        assertEquals(3L, PolicyIllustrator3.roundHalfUp(2.51));
        assertEquals(3L, PolicyIllustrator3.roundToNearest(2.5));
        assertEquals(2L, PolicyIllustrator3.roundToNearest(2.49));
    }

    @Test
    public void paymentsPerYearAndPower() {
        assertEquals(1, PolicyIllustrator3.paymentsPerYear("All"));
        assertEquals(2, PolicyIllustrator3.paymentsPerYear("Half-Yearly"));
        assertEquals(4, PolicyIllustrator3.paymentsPerYear("Quarterly"));
        assertEquals(12, PolicyIllustrator3.paymentsPerYear("SSS"));
        assertEquals(0, PolicyIllustrator3.paymentsPerYear("Weekly"));
        assertEquals(2.0, PolicyIllustrator3.power(4, 0.5), 1e-9);
        assertEquals(1.3401, PolicyIllustrator3.power(1.05, 6), 1e-4);
    }
}
