/*
 * Builds a premium quotation text from a proposal form. calculate copies the form's string fields
 * into instance fields, derives an accident-benefit loading from the sum assured, and looks up a
 * base rate in rateTable by age, term and paying term. It then asks the midlet for premiums: all
 * five modes for "All", otherwise only the named one. applyDab and applyMinimums adjust the stored
 * amounts before the text is built, appendReturns may add a returns listing and MedicalReport may
 * add more. Every helper reads state that calculate sets first, and each call overwrites that
 * state.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

/**
 * Holds one calculation's inputs and results in fields, so a single instance serves one calculate
 * call at a time.
 */
public final class PolicyIllustrator {
    /**
     * Supplies the premium formulas, header text, survival benefit rows and bonus figures used
     * below.
     */
    private final AppMIDlet midlet;

    // Base premium rates by age, term and premium paying term
    private final String[][] rateTable;

    // Rows passed to getSB for the survival benefit listing
    private final String[][] termTable;

    // Multiplier per 100 of sum assured in the maturity amount
    private final int bonusRate = 25;
    /**
     * Passed unchanged to getBonus and getTermBonus in appendReturns; sbCode below is passed to
     * getSB.
     */
    private final int bonusKind = 2;
    private final int termBonusKind = 1;
    private final String sbCode = "C";

    /**
     * Used as an age, not a date: it is matched against the first rateTable column and added to
     * policyTerm to give the maturity age.
     */
    private int dateOfBirth;
    private int premiumPayingTerm;
    private int policyTerm;
    private long sumAssured;
    /**
     * When nonzero, addDabBonuses adds a fixed fraction of it to every premium amount.
     */
    private int dabSum;
    private String premiumMode;
    private String returnsFlag;
    private String medicalRequirement;
    private String[] ages;
    private String[] ageLimits;
    /**
     * Reset to 3.0 and 1.5 on every calculate and passed only to getYearly and getHalfYearly.
     */
    private double yearlyFactor;
    private double halfYearlyFactor;
    private double dabMultiplier;
    /**
     * Zero unless the sum assured exceeds 50000; set by the tiers in calculate.
     */
    private double dabAmount;
    private double baseRate;
    private long yearlyAmount;
    private long halfYearlyAmount;
    private long quarterlyAmount;
    private long monthlyAmount;
    private long sssAmount;
    /**
     * Built up across calculate, appendReturns and the medical report; it is the value calculate
     * returns.
     */
    private String resultText;
    private MedicalReport medicalReport;
    private ProposalData form;
    /**
     * Taken from the form's "Result String" entry and placed after midlet.getFields() in the
     * header line.
     */
    private String resultString;

    public PolicyIllustrator(AppMIDlet midlet) {
        this.midlet = midlet;
        // Each row is {age, term, paying term, rate}, all as strings; term always equals paying
        // term. Ages run 18 to 47 and terms 18 to 25, with age plus term never above 65, so age 41
        // stops at term 24 and age 47 has only term 18. Example: age 30, term 20, paying term 20
        // gives 56.75.
        this.rateTable = new String[][]{{"18","18","18","61.15"},{"18","19","19","57.5"},{"18","20","20","54.2"},{"18","21","21","51.3"},{"18","22","22","48.7"},{"18","23","23","46.35"},{"18","24","24","44.25"},{"18","25","25","42.35"},
            {"19","18","18","61.2"},{"19","19","19","57.55"},{"19","20","20","54.25"},{"19","21","21","51.35"},{"19","22","22","48.8"},{"19","23","23","46.45"},{"19","24","24","44.35"},{"19","25","25","42.45"},
            {"20","18","18","61.3"},{"20","19","19","57.65"},{"20","20","20","54.35"},{"20","21","21","51.45"},{"20","22","22","48.9"},{"20","23","23","46.6"},{"20","24","24","44.5"},{"20","25","25","42.6"},
            {"21","18","18","61.4"},{"21","19","19","57.75"},{"21","20","20","54.45"},{"21","21","21","51.6"},{"21","22","22","49.05"},{"21","23","23","46.7"},{"21","24","24","44.65"},{"21","25","25","42.75"},
            {"22","18","18","61.5"},{"22","19","19","57.85"},{"22","20","20","54.6"},{"22","21","21","51.75"},{"22","22","22","49.15"},{"22","23","23","46.9"},{"22","24","24","44.8"},{"22","25","25","42.9"},
            {"23","18","18","61.6"},{"23","19","19","58"},{"23","20","20","54.75"},{"23","21","21","51.9"},{"23","22","22","49.35"},{"23","23","23","47.05"},{"23","24","24","45"},{"23","25","25","43.15"},
            {"24","18","18","61.8"},{"24","19","19","58.15"},{"24","20","20","54.9"},{"24","21","21","52.1"},{"24","22","22","49.55"},{"24","23","23","47.3"},{"24","24","24","45.25"},{"24","25","25","43.35"},
            {"25","18","18","61.95"},{"25","19","19","58.35"},{"25","20","20","55.15"},{"25","21","21","52.3"},{"25","22","22","49.8"},{"25","23","23","47.55"},{"25","24","24","45.5"},{"25","25","25","43.65"},
            {"26","18","18","62.2"},{"26","19","19","58.6"},{"26","20","20","55.35"},{"26","21","21","52.55"},{"26","22","22","50.05"},{"26","23","23","47.8"},{"26","24","24","45.8"},{"26","25","25","43.95"},
            {"27","18","18","62.45"},{"27","19","19","58.85"},{"27","20","20","55.65"},{"27","21","21","52.85"},{"27","22","22","50.4"},{"27","23","23","48.15"},{"27","24","24","46.15"},{"27","25","25","44.3"},
            {"28","18","18","62.75"},{"28","19","19","59.2"},{"28","20","20","56"},{"28","21","21","53.2"},{"28","22","22","50.75"},{"28","23","23","48.5"},{"28","24","24","46.5"},{"28","25","25","44.7"},
            {"29","18","18","63.1"},{"29","19","19","59.55"},{"29","20","20","56.35"},{"29","21","21","53.6"},{"29","22","22","51.15"},{"29","23","23","48.9"},{"29","24","24","46.95"},{"29","25","25","45.15"},
            {"30","18","18","63.45"},{"30","19","19","59.9"},{"30","20","20","56.75"},{"30","21","21","54"},{"30","22","22","51.55"},{"30","23","23","49.4"},{"30","24","24","47.45"},{"30","25","25","45.65"},
            {"31","18","18","63.9"},{"31","19","19","60.35"},{"31","20","20","57.2"},{"31","21","21","54.5"},{"31","22","22","52.05"},{"31","23","23","49.9"},{"31","24","24","47.95"},{"31","25","25","46.2"},
            {"32","18","18","64.35"},{"32","19","19","60.85"},{"32","20","20","57.75"},{"32","21","21","55"},{"32","22","22","52.6"},{"32","23","23","50.45"},{"32","24","24","48.55"},{"32","25","25","46.8"},
            {"33","18","18","64.9"},{"33","19","19","61.4"},{"33","20","20","58.3"},{"33","21","21","55.6"},{"33","22","22","53.2"},{"33","23","23","51.1"},{"33","24","24","49.2"},{"33","25","25","47.45"},
            {"34","18","18","65.5"},{"34","19","19","62.05"},{"34","20","20","58.95"},{"34","21","21","56.25"},{"34","22","22","53.9"},{"34","23","23","51.8"},{"34","24","24","49.9"},{"34","25","25","48.2"},
            {"35","18","18","66.15"},{"35","19","19","62.7"},{"35","20","20","59.65"},{"35","21","21","57"},{"35","22","22","54.65"},{"35","23","23","52.55"},{"35","24","24","50.7"},{"35","25","25","49"},
            {"36","18","18","66.85"},{"36","19","19","63.45"},{"36","20","20","60.4"},{"36","21","21","57.75"},{"36","22","22","55.45"},{"36","23","23","53.4"},{"36","24","24","51.55"},{"36","25","25","49.9"},
            {"37","18","18","67.65"},{"37","19","19","64.25"},{"37","20","20","61.25"},{"37","21","21","58.65"},{"37","22","22","56.35"},{"37","23","23","54.3"},{"37","24","24","52.5"},{"37","25","25","50.85"},
            {"38","18","18","68.55"},{"38","19","19","65.15"},{"38","20","20","62.15"},{"38","21","21","59.6"},{"38","22","22","57.3"},{"38","23","23","55.3"},{"38","24","24","53.5"},{"38","25","25","51.9"},
            {"39","18","18","69.5"},{"39","19","19","66.15"},{"39","20","20","63.2"},{"39","21","21","60.65"},{"39","22","22","58.4"},{"39","23","23","56.4"},{"39","24","24","54.6"},{"39","25","25","53.05"},
            {"40","18","18","70.55"},{"40","19","19","67.2"},{"40","20","20","64.3"},{"40","21","21","61.75"},{"40","22","22","59.55"},{"40","23","23","57.6"},{"40","24","24","55.85"},{"40","25","25","54.25"},
            {"41","18","18","71.7"},{"41","19","19","68.4"},{"41","20","20","65.5"},{"41","21","21","63"},{"41","22","22","60.8"},{"41","23","23","58.85"},{"41","24","24","57.15"},
            {"42","18","18","72.95"},{"42","19","19","69.7"},{"42","20","20","66.8"},{"42","21","21","64.35"},{"42","22","22","62.2"},{"42","23","23","60.25"},
            {"43","18","18","74.35"},{"43","19","19","71.1"},{"43","20","20","68.25"},{"43","21","21","65.8"},{"43","22","22","63.65"},
            {"44","18","18","75.85"},{"44","19","19","72.65"},{"44","20","20","69.8"},{"44","21","21","67.4"},
            {"45","18","18","77.45"},{"45","19","19","74.3"},{"45","20","20","71.5"},
            {"46","18","18","79.25"},{"46","19","19","76.1"},
            {"47","18","18","81.15"}};

        // Split by calculate into the ages and ageLimits arrays for getSB; its row count also sets
        // how many pairs appendReturns prints.
        this.termTable = new String[][]{{"3","25"},{"2","25"},{"1","25"}};
    }

    /**
     * Needs numeric strings under "Date Of Birth", "PPT", "Term", "Sum Assured" and "DabSum", or
     * parsing throws NumberFormatException. "Mode", "CalculateReturns" and "MedicalRequirement"
     * must be non-null because equals is called on them.
     */
    public final String calculate(ProposalData form) {
        this.form = form;
        form.get("Name");
        this.dateOfBirth = Integer.parseInt((String) form.get("Date Of Birth"));
        this.premiumPayingTerm = Integer.parseInt((String) form.get("PPT"));
        this.policyTerm = Integer.parseInt((String) form.get("Term"));
        this.sumAssured = Long.parseLong((String) form.get("Sum Assured"));
        this.dabSum = Integer.parseInt((String) form.get("DabSum"));
        form.get("PremiumOption");
        this.premiumMode = (String) form.get("Mode");
        this.returnsFlag = (String) form.get("CalculateReturns");
        this.medicalRequirement = (String) form.get("MedicalRequirement");
        this.resultString = (String) form.get("Result String");

        int i;
        // Rebuilt on each call from the two columns of termTable, in the same row order.
        this.ages = new String[this.termTable.length];
        for (i = 0; i < this.termTable.length; ++i) {
            this.ages[i] = this.termTable[i][0];
        }
        this.ageLimits = new String[this.termTable.length];
        for (i = 0; i < this.termTable.length; ++i) {
            this.ageLimits[i] = this.termTable[i][1];
        }
        this.yearlyFactor = 3.0;
        this.halfYearlyFactor = 1.5;
        this.dabMultiplier = 0.0;
        this.dabAmount = 0.0;
        // Three tiers with truncating integer division. Up to 50000 the loading stays 0. For
        // 75500, 75500/1000 is 75, times 1, giving 75. For 250000, 250 times 2 gives 500. From
        // 10,000,000 up the sum is divided by 1000 twice in floating point, so 10,000,000 gives 10
        // times 2, that is 20.
        if (this.sumAssured >= 50001L && this.sumAssured <= 100000L) {
            this.dabMultiplier = 1.0;
            this.dabAmount = (double)(this.sumAssured / 1000L) * this.dabMultiplier;
        } else if (this.sumAssured >= 100001L) {
            if (this.sumAssured >= 10000000L) {
                this.dabMultiplier = 2.0;
                this.dabAmount = this.sumAssured / 1000.0 / 1000.0 * this.dabMultiplier;
            } else {
                this.dabMultiplier = 2.0;
                this.dabAmount = (double)(this.sumAssured / 1000L) * this.dabMultiplier;
            }
        }
        String dobStr = Integer.toString(this.dateOfBirth);
        String termStr = Integer.toString(this.policyTerm);
        String pptStr = Integer.toString(this.premiumPayingTerm);
        double baseRateValue = 0.0;
        // Compares string forms of the parsed ints, and the first matching row wins. With no
        // match, baseRate stays 0.0 and is still passed to the midlet.
        for (i = 0; i < this.rateTable.length; ++i) {
            if (!this.rateTable[i][0].equals(dobStr) || !this.rateTable[i][1].equals(termStr) || !this.rateTable[i][2].equals(pptStr)) {
                continue;
            }
            baseRateValue = Double.parseDouble(this.rateTable[i][3]);
            break;
        }
        this.baseRate = baseRateValue;

        if (this.premiumMode.equals("All")) {
            // At 10,000,000 and above the sum is passed in thousands and the results go through
            // toPaise. Below that the raw sum is passed and results go through roundHalfUp.
            if (this.sumAssured >= 10000000L) {
                this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0, this.baseRate, this.yearlyFactor, this.dabAmount));
                this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0, this.baseRate, this.halfYearlyFactor, this.dabAmount));
                this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0, this.baseRate, this.dabAmount));
                this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0, this.baseRate, this.dabAmount));
                this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0, this.baseRate, this.dabAmount));
            } else {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.dabAmount));
                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.dabAmount));
                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.baseRate, this.dabAmount));
                this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.baseRate, this.dabAmount));
                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.baseRate, this.dabAmount));
            }
            // Comparing the string form with "0" is the same as testing dabSum != 0.
            if (!Integer.toString(this.dabSum).equals("0")) {
                this.addDabBonuses();
            }
        }

        // Separate from the block above so the minimums clamp the totals after any
        // accident-benefit additions, not before.
        if (this.premiumMode.equals("All")) {
            this.applyMinimums();
            // With a paying term of 1 the result text is left as it was
            if (this.premiumPayingTerm != 1) {
                this.resultText = this.midlet.getResult() + " under JEEVAN CHHAYA PLAN (Plan No.-103) for SA:" + this.midlet.getFields() + this.resultString + "\n" + "Yly- Rs." + this.yearlyAmount + "\n" + "Hly- Rs." + this.halfYearlyAmount + "\n" + "Qly- Rs." + this.quarterlyAmount + "\n" + "Mly- Rs." + this.monthlyAmount + "\n" + "SSS- Rs." + this.sssAmount + "\n";
            }
        } else {
            // Only the selected mode's amount is computed and printed. applyDab and applyMinimums
            // still change all five fields. An unrecognised mode computes nothing and skips both,
            // leaving the detail line empty.
            String premiumDetail;
            if (this.sumAssured >= 10000000L) {
                if (this.premiumMode.equals("Yearly")) {
                    this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0, this.baseRate, this.yearlyFactor, this.dabAmount));
                    this.applyDab();
                    this.applyMinimums();
                    premiumDetail = "Yly- Rs." + this.yearlyAmount;
                } else if (this.premiumMode.equals("Half-Yearly")) {
                    this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0, this.baseRate, this.halfYearlyFactor, this.dabAmount));
                    this.applyDab();
                    this.applyMinimums();
                    premiumDetail = "Hly- Rs." + this.halfYearlyAmount;
                } else if (this.premiumMode.equals("Quarterly")) {
                    this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0, this.baseRate, this.dabAmount));
                    this.applyDab();
                    this.applyMinimums();
                    premiumDetail = "Qly- Rs." + this.quarterlyAmount;
                } else if (this.premiumMode.equals("Monthly")) {
                    this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0, this.baseRate, this.dabAmount));
                    this.applyDab();
                    this.applyMinimums();
                    premiumDetail = "Mly- Rs." + this.monthlyAmount;
                } else if (this.premiumMode.equals("SSS")) {
                    this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0, this.baseRate, this.dabAmount));
                    this.applyDab();
                    this.applyMinimums();
                    premiumDetail = "SSS- Rs." + this.sssAmount;
                } else {
                    premiumDetail = "";
                }
            } else if (this.premiumMode.equals("Yearly")) {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.dabAmount));
                this.applyDab();
                this.applyMinimums();
                premiumDetail = "Yly- Rs." + this.yearlyAmount;
            } else if (this.premiumMode.equals("Half-Yearly")) {
                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.dabAmount));
                this.applyDab();
                this.applyMinimums();
                premiumDetail = "Hly- Rs." + this.halfYearlyAmount;
            } else if (this.premiumMode.equals("Quarterly")) {
                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.baseRate, this.dabAmount));
                this.applyDab();
                this.applyMinimums();
                premiumDetail = "Qly- Rs." + this.quarterlyAmount;
            } else if (this.premiumMode.equals("Monthly")) {
                this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.baseRate, this.dabAmount));
                this.applyDab();
                this.applyMinimums();
                premiumDetail = "Mly- Rs." + this.monthlyAmount;
            } else if (this.premiumMode.equals("SSS")) {
                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.baseRate, this.dabAmount));
                this.applyDab();
                this.applyMinimums();
                premiumDetail = "SSS- Rs." + this.sssAmount;
            } else {
                premiumDetail = "";
            }

            // Same header as the "All" branch, followed by a single premium line.
            this.resultText = this.midlet.getResult() + " under JEEVAN CHHAYA PLAN (Plan No.-103) for SA:" + this.midlet.getFields() + this.resultString + "\n" + premiumDetail + "\n";
        }
        // Runs for every mode; it only appends when the returns flag is "Yes", so resultText must
        // already be built.
        this.appendReturns();
        if (this.medicalRequirement.equals("Yes")) {
            // The report is built from the same form and midlet, after the premium text and any
            // returns text.
            this.medicalReport = new MedicalReport(this.form, this.midlet);
            // Yearly, Half-Yearly, Monthly, Quarterly and SSS map to their own amount here; "All"
            // and any other mode pass the yearly amount to the report.
            long modeAmount = premiumMode.equals("All") || premiumMode.equals("Yearly") ? yearlyAmount : (premiumMode.equals("Half-Yearly")) ? halfYearlyAmount : (premiumMode.equals("Monthly")) ? monthlyAmount : (premiumMode.equals("Quarterly")) ? quarterlyAmount : (premiumMode.equals("SSS")) ? sssAmount : yearlyAmount;
            // The chosen amount already includes accident-benefit additions and minimums.
            resultText += medicalReport.buildReport(modeAmount);
        }
        return this.resultText;
    }

    /**
     * Same nonzero test as in the "All" branch, shared by every single-mode path.
     */
    private void applyDab() {
        if (!Integer.toString(this.dabSum).equals("0")) {
            this.addDabBonuses();
        }
    }

    /**
     * Raises each amount to its floor independently, for example a computed yearly 1100 becomes
     * 1200. Amounts already above their floor are left alone, including those a single-mode call
     * never computed.
     */
    private void applyMinimums() {
        if (this.yearlyAmount < 1200L) {
            this.yearlyAmount = 1200L;
        }
        if (this.halfYearlyAmount < 600L) {
            this.halfYearlyAmount = 600L;
        }
        if (this.quarterlyAmount < 300L) {
            this.quarterlyAmount = 300L;
        }
        if (this.monthlyAmount < 75L) {
            this.monthlyAmount = 75L;
        }
        if (this.sssAmount < 75L) {
            this.sssAmount = 75L;
        }
    }

    /**
     * The half-yearly, quarterly, monthly and SSS fractions are one half, one quarter and one
     * twelfth of the yearly 0.001. For a dabSum of 100000 the raw additions are 100, 50, 25, about
     * 8.33 and about 8.33, each passed through roundToNearest before being added.
     */
    private void addDabBonuses() {
        this.yearlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 0.001);
        this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 0.0005);
        this.quarterlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 0.00025);
        this.monthlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333e-05);
        this.sssAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333e-05);
    }

    private void appendReturns() {
        if (this.returnsFlag.equals("Yes")) {
            // For age 30 and term 20 the maturity age is 50.
            int maturityAge = this.dateOfBirth + this.policyTerm;
            new Vector();
            // ages and ageLimits are the termTable columns; the returned vector must alternate
            // amount and age entries.
            Vector sbList = this.midlet.getSB(1, this.sbCode, this.ages, this.ageLimits);
            this.resultText = this.resultText + "\n" + "Appr. Rtns as per Age ";
            // Entries come in pairs: amount, then age
            for (int i = 0; i < this.termTable.length << 1; ++i) {
                this.resultText = this.resultText + "\n" + sbList.elementAt(i) + " at Age " + sbList.elementAt(++i);
            }
            long bonusAmount = this.midlet.getBonus(this.bonusKind);
            long fabAmount = this.midlet.getTermBonus(this.termBonusKind);
            // The maturity figure is bonusRate times sumAssured/100 (integer division) plus both
            // bonuses. For a sum of 100000 that is 25 × 1000 = 25000 plus bonuses; for 150050 the
            // quotient truncates to 1500, giving 37500.
            this.resultText = this.resultText + "\n" + (this.bonusRate * (this.sumAssured / 100L) + bonusAmount + fabAmount) + " at age " + maturityAge + " as Maturity ( Incl. Bonus- " + bonusAmount + " FAB- " + fabAmount + " )";
        }
    }
}
