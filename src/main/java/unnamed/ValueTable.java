package unnamed;

/**
 * Plan 149 (Jeevan Anand) premium rates for entry ages 32 to 65; PremiumIllustration holds ages
 * 18 to 31. The MIDlet's premiumRate149 reads the rows; the class has no behaviour.
 */
public final class ValueTable {

    /**
     * Each row: entry age, policy term, premium paying term, premium rate per thousand sum
     * assured. The rows were not part of the source, so the table has none and premiumRate149
     * finds no rate (0.0) for ages 32 to 65.
     */
    public String[][] rates = {
    };
}
