package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Plan 91 (New Janaraksha) calculator. The quote is built the way PlanIllustration builds plan
 * 88's: the rate found in this class's own table, each mode's premium from it less the mode
 * rebate and the sum-assured rebate, raised to the mode's minimum; then the approximate returns
 * and the medical requirements when they are asked for. The plan's form has no rider fields, so
 * no rider is added. Per-call values are kept in fields, so one instance must not serve two quotes
 * at once.
 */
public final class JanarakshaPlan {

    // The modes in the order "All" lists them, and each one's label in the quote
    private static final String[] MODES = {"Yearly", "Half-Yearly", "Quarterly", "Monthly", "SSS"};
    private static final String[] LABELS = {"Yly- Rs.", "Hly- Rs.", "Qly- Rs.", "Mly- Rs.", "SSS- Rs."};
    // Minimum premium of each mode
    private static final long[] MINIMUMS = {1200L, 600L, 300L, 75L, 75L};

    /**
     * Each row: entry age, policy term, premium paying term, premium rate per thousand sum
     * assured. The rows were not part of the source, so the table has none and every lookup finds
     * no rate (0).
     */
    private final String[][] rateTable = {
    };
    private final AppMIDlet midlet;
    // Passed to getBonus and getTermBonus
    private final int bonusCode = 5;
    private final int termBonusCode = 1;
    private final double yearlyFactor = 3.0D;
    private final double halfYearlyFactor = 1.5D;
    private long sumAssured;
    private double baseRate;
    private double sumAssuredLoading;

    public JanarakshaPlan(AppMIDlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Every numeric entry read here must be a plain number, or parsing throws
     * NumberFormatException. Mode, CalculateReturns and MedicalRequirement must be present; the
     * comparisons are case-sensitive.
     */
    public final String calculate(ProposalData proposal) {
        int entryAge = Integer.parseInt((String) proposal.get("Date Of Birth"));
        int premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));
        int policyTerm = Integer.parseInt((String) proposal.get("Term"));
        sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));
        String premiumMode = (String) proposal.get("Mode");
        String calculateReturns = (String) proposal.get("CalculateReturns");
        String medicalRequirement = (String) proposal.get("MedicalRequirement");
        String resultString = (String) proposal.get("Result String");

        // The first row matching age, term and paying term as exact strings gives the rate. With
        // no match the rate stays 0 and every premium comes out at its minimum.
        String ageString = Integer.toString(entryAge);
        String termString = Integer.toString(policyTerm);
        String pptString = Integer.toString(premiumPayingTerm);
        baseRate = 0.0D;
        for (int i = 0; i < rateTable.length; i++) {
            if (rateTable[i][0].equals(ageString) && rateTable[i][1].equals(termString) && rateTable[i][2].equals(pptString)) {
                baseRate = Double.parseDouble(rateTable[i][3]);
                break;
            }
        }

        // Sum-assured rebate: none up to 50000, 1 per whole thousand to 100000, 2 per whole
        // thousand above. The MIDlet quotes this plan only up to 1000000, so the premium is always
        // worked on the whole sum.
        sumAssuredLoading = 0.0D;
        if (sumAssured >= 50001L && sumAssured <= 100000L) {
            sumAssuredLoading = sumAssured / 1000L * 1.0D;
        } else if (sumAssured >= 100001L) {
            sumAssuredLoading = sumAssured / 1000L * 2.0D;
        }

        // "All" lists every mode; any other mode lists its own line only. The medical report is
        // given the yearly premium for "All", otherwise the premium of the chosen mode.
        StringBuffer lines = new StringBuffer();
        long reportPremium = 0L;
        for (int i = 0; i < MODES.length; i++) {
            if (premiumMode.equals("All") || premiumMode.equals(MODES[i])) {
                long premium = PolicyIllustrator3.roundHalfUp(basePremium(i));
                if (premium < MINIMUMS[i]) {
                    premium = MINIMUMS[i];
                }
                lines.append(LABELS[i]).append(premium).append("\n");
                if (i == 0 || !premiumMode.equals("All")) {
                    reportPremium = premium;
                }
            }
        }
        StringBuffer output = new StringBuffer();
        output.append(midlet.getResult()).append(" under NEW JANARAKSHA PLAN (Plan No.-91) for SA:").append(midlet.getFields()).append(resultString).append("\n").append(lines.toString());

        // Maturity at entry age plus term; the FAB line only when there is a term bonus
        if (calculateReturns.equals("Yes")) {
            long cumBonus = midlet.getBonus(bonusCode);
            long fab = midlet.getTermBonus(termBonusCode);
            output.append("\n").append("Appr. Rtns at Age ").append(entryAge + policyTerm).append("\n").append("SA- ").append(sumAssured).append("\n").append("Bonus- ").append(cumBonus);
            if (fab > 0L) {
                output.append("\n").append("FAB- ").append(fab);
            }
            output.append("\n").append("Total- ").append(sumAssured + cumBonus + fab);
        }
        if (medicalRequirement.equals("Yes")) {
            output.append(new MedicalReport(proposal, midlet).buildReport(reportPremium));
        }
        return output.toString();
    }

    // The MIDlet's premium for mode i, less the mode and sum-assured rebates
    private double basePremium(int i) {
        if (i == 0) {
            return midlet.getYearly(sumAssured, baseRate, yearlyFactor, sumAssuredLoading);
        } else if (i == 1) {
            return midlet.getHalfYearly(sumAssured, baseRate, halfYearlyFactor, sumAssuredLoading);
        } else if (i == 2) {
            return midlet.getQuarterly(sumAssured, baseRate, sumAssuredLoading);
        } else if (i == 3) {
            return midlet.getMonthly(sumAssured, baseRate, sumAssuredLoading);
        }
        return midlet.getSSS(sumAssured, baseRate, sumAssuredLoading);
    }
}
