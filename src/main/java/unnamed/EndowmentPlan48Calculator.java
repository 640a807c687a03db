package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Plan 48 (Ltd. Payment Endowment) calculator. The quote is built the way EndowmentIllustration
 * builds plan 14's: each mode's premium from the rate the MIDlet looks up in premiumRateTable
 * (premiumRate48), less the mode rebate and the sum-assured rebate, plus the DAB, term rider, CIR
 * and PWB riders, raised to the mode's minimum; then the approximate returns and the medical
 * requirements when they are asked for. Per-call values are kept in fields, so one instance must
 * not serve two quotes at once.
 */
public final class EndowmentPlan48Calculator {

    // The modes in the order "All" lists them, and each one's label in the quote
    private static final String[] MODES = {"Yearly", "Half-Yearly", "Quarterly", "Monthly", "SSS"};
    private static final String[] LABELS = {"Yly- Rs.", "Hly- Rs.", "Qly- Rs.", "Mly- Rs.", "SSS- Rs."};
    // Minimum premium of each mode, applied after the riders
    private static final long[] MINIMUMS = {1200L, 600L, 300L, 75L, 75L};
    // Instalments a year of each mode; a yearly rider premium is split by these
    private static final double[] INSTALMENTS = {1.0D, 2.0D, 4.0D, 12.0D, 12.0D};
    // DAB premium per rupee of DAB sum: 1 per thousand a year, split by mode
    private static final double[] DAB_FACTORS = {0.001D, 5.0E-4D, 2.5E-4D, 8.333333333333333E-5D, 8.333333333333333E-5D};
    // Change of the CIR rate by mode: 2% off yearly, 1% off half-yearly, 5% on monthly
    private static final double[] CIR_LOADINGS = {-0.02D, -0.01D, 0.0D, 0.05D, 0.0D};

    private final AppMIDlet app;
    /**
     * Each row: entry age, policy term, premium paying term, premium rate per thousand sum
     * assured. The MIDlet reads it for the paying terms offered for an age and term
     * (loadPremiumRates1) and for the rate (premiumRate48). The rows were not part of the source,
     * so the table has none: no paying term is offered and every rate is 0.
     */
    public String[][] premiumRateTable = {
    };
    // Picks the PWB and term rider rate tables the MIDlet reads for this plan (updatePWB)
    public int planIndex = 3;
    // Passed to getBonus and getTermBonus
    private final int bonusPeriod = 2;
    private final int termBonusPeriod = 1;
    private final double yearlyFactor = 3.0D;
    private final double halfYearlyFactor = 1.5D;
    private long sumAssured;
    private double premiumRate;
    private double tierCharge;
    private int dabSum;
    private int termRiderSa;
    private int cirSa;
    private String pwbRider;
    private double termRiderRate;
    private double cirRate;
    private double pwbRiderRate;

    public EndowmentPlan48Calculator(AppMIDlet app) {
        this.app = app;
    }

    /**
     * Every numeric entry read here must be a plain number, or parsing throws
     * NumberFormatException. Mode, CalculateReturns, MedicalRequirement and PWB Rider must be
     * present; the comparisons are case-sensitive.
     */
    public final String calculate(ProposalData proposal) {
        int entryAge = Integer.parseInt((String) proposal.get("Date Of Birth"));
        int premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));
        int policyTerm = Integer.parseInt((String) proposal.get("Term"));
        sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));
        dabSum = Integer.parseInt((String) proposal.get("DabSum"));
        String mode = (String) proposal.get("Mode");
        String calculateReturns = (String) proposal.get("CalculateReturns");
        String medicalRequirement = (String) proposal.get("MedicalRequirement");
        termRiderSa = Integer.parseInt((String) proposal.get("Term Rider SA"));
        cirSa = Integer.parseInt((String) proposal.get("CIR SA"));
        pwbRider = (String) proposal.get("PWB Rider");
        termRiderRate = Double.parseDouble((String) proposal.get("Term Rider Rate"));
        cirRate = Double.parseDouble((String) proposal.get("CIR Rate"));
        pwbRiderRate = Double.parseDouble((String) proposal.get("PWB Rider Rate"));
        String resultString = (String) proposal.get("Result String");
        // The MIDlet finds the rate in premiumRateTable by age, term and paying term; with no
        // matching row it returns 0.0 and every premium below comes out at its minimum.
        premiumRate = app.premiumRate48(Integer.toString(entryAge), Integer.toString(policyTerm), Integer.toString(premiumPayingTerm));

        // Sum-assured rebate: none up to 50000, 1 per whole thousand to 100000, 2 per whole
        // thousand above. From 10000000 the premium is worked on the sum in thousands, so the
        // rebate is taken per million (10000000 gives 20).
        tierCharge = 0.0D;
        if (sumAssured >= 50001L && sumAssured <= 100000L) {
            tierCharge = sumAssured / 1000L * 1.0D;
        } else if (sumAssured >= 10000000L) {
            tierCharge = sumAssured / 1000.0D / 1000.0D * 2.0D;
        } else if (sumAssured >= 100001L) {
            tierCharge = sumAssured / 1000L * 2.0D;
        }

        // "All" lists every mode; any other mode lists its own line only. The medical report is
        // given the yearly premium for "All", otherwise the premium of the chosen mode.
        StringBuffer lines = new StringBuffer();
        long reportPremium = 0L;
        for (int i = 0; i < MODES.length; i++) {
            if (mode.equals("All") || mode.equals(MODES[i])) {
                long premium = premium(i);
                lines.append(LABELS[i]).append(premium).append("\n");
                if (i == 0 || !mode.equals("All")) {
                    reportPremium = premium;
                }
            }
        }
        StringBuffer result = new StringBuffer();
        result.append(app.getResult()).append(" under LTD. PAYMENT ENDOWMENT WITH PROFIT PLAN (Plan No.-48) for SA:").append(app.getFields()).append(resultString).append("\n").append(lines.toString());

        // Maturity at entry age plus term; the FAB line only when there is a term bonus
        if (calculateReturns.equals("Yes")) {
            long bonus = app.getBonus(bonusPeriod);
            long termBonus = app.getTermBonus(termBonusPeriod);
            result.append("\n").append("Appr. Rtns at Age ").append(entryAge + policyTerm).append("\n").append("SA- ").append(sumAssured).append("\n").append("Bonus- ").append(bonus);
            if (termBonus > 0L) {
                result.append("\n").append("FAB- ").append(termBonus);
            }
            result.append("\n").append("Total- ").append(sumAssured + bonus + termBonus);
        }
        if (medicalRequirement.equals("Yes")) {
            result.append(new MedicalReport(proposal, app).buildReport(reportPremium));
        }
        return result.toString();
    }

    /**
     * Premium of mode i: the base premium, then DAB, term rider, CIR and PWB when chosen, then
     * the minimum. PWB is a percentage of base plus DAB plus term rider; CIR is left out of it.
     */
    private long premium(int i) {
        long base;
        if (sumAssured >= 10000000L) {
            base = PolicyIllustrator3.toPaise(basePremium(i, sumAssured / 1000.0D));
        } else {
            base = PolicyIllustrator3.roundHalfUp(basePremium(i, sumAssured));
        }
        long dab = 0L;
        if (dabSum != 0) {
            dab = PolicyIllustrator3.roundToNearest(dabSum * DAB_FACTORS[i]);
        }
        long termRider = 0L;
        if (termRiderSa != 0) {
            termRider = PolicyIllustrator3.roundToNearest(termRiderSa / 1000.0D * termRiderRate / INSTALMENTS[i]);
        }
        long cir = 0L;
        if (cirSa != 0) {
            cir = PolicyIllustrator3.roundToNearest(cirSa / 1000.0D * (cirRate + cirRate * CIR_LOADINGS[i]) / INSTALMENTS[i]);
        }
        long pwb = 0L;
        if (pwbRider.equals("Yes")) {
            pwb = PolicyIllustrator3.roundToNearest((base + dab + termRider) / 100.0D * pwbRiderRate);
        }
        long premium = base + dab + termRider + cir + pwb;
        if (premium < MINIMUMS[i]) {
            premium = MINIMUMS[i];
        }
        return premium;
    }

    // The MIDlet's premium for mode i on the given sum, less the mode and sum-assured rebates
    private double basePremium(int i, double sum) {
        if (i == 0) {
            return app.getYearly(sum, premiumRate, yearlyFactor, tierCharge);
        } else if (i == 1) {
            return app.getHalfYearly(sum, premiumRate, halfYearlyFactor, tierCharge);
        } else if (i == 2) {
            return app.getQuarterly(sum, premiumRate, tierCharge);
        } else if (i == 3) {
            return app.getMonthly(sum, premiumRate, tierCharge);
        }
        return app.getSSS(sum, premiumRate, tierCharge);
    }
}
