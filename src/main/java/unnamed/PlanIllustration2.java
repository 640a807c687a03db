/*
 * Builds a premium illustration text for one proposal. illustrate reads the proposal fields and
 * works out a fee from the sum assured. It then looks up a rate by age, term and PPT and asks the
 * midlet for the premium of each requested mode. After that it adds the DAB loading, raises
 * premiums to fixed floors, and appends a payout schedule with a maturity line, plus a medical
 * report when asked. All intermediate values live in instance fields that are not cleared between
 * calls, so anything a call does not assign keeps its value from the previous call.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

public final class PlanIllustration2 {

    private final AppMIDlet midlet;

    /**
     * Per-thousand rate from rateTable for the current age, term and PPT; 0.0 when nothing
     * matches.
     */
    private double rate;
    private long yearlyPremium;
    private long halfYearlyPremium;
    private long quarterlyPremium;
    private long monthlyPremium;
    private long sssPremium;
    private int age;
    private int premiumPayingTerm;
    private int term;
    private long sumAssured;
    private int dabSum;
    private String mode;
    private String medicalRequirement;
    private double yearlyFactor;
    private double halfYearlyFactor;
    /**
     * Output being assembled; each step appends to it with String.valueOf, so a null value would
     * be rendered as the text "null".
     */
    private String resultText;
    private MedicalReport medicalReport;
    private double feeRate;
    private double feeAmount;
    /**
     * Age offsets and percentages of the bonusTable rows matching the current term and PPT, kept
     * in table order.
     */
    private String[] ageOffsets;
    private String[] percentages;
    private String[][] rateTable;
    private String[][] bonusTable;
    /**
     * Yearly premium captured before the DAB loading and the minimum floors; appendBonusText
     * multiplies it by the term to get total premiums paid.
     */
    private long totalYearlyPremium;
    private final String planCode;
    /**
     * Payout ages (offset plus entry age) and amounts, index-aligned with each other and with
     * ageOffsets.
     */
    private String[] ages;
    private String[] bonusAmounts;
    private ProposalData proposal;
    /**
     * Proposal text appended right after midlet.getFields() in the heading line.
     */
    private String resultString;

    /**
     * Both tables are rebuilt for each instance. rateTable rows are age, term, PPT, rate, and
     * bonusTable rows are term, PPT, age offset, percentage, all stored as decimal strings.
     */
    public PlanIllustration2(final AppMIDlet midlet) {
        rateTable = new String[][]{{"14","12","12","63.1"},{"14","16","16","55.05"},{"14","20","20","40.25"},{"15","12","12","63.3"},{"15","16","16","55.2"},{"15","20","20","40.4"},{"16","12","12","63.5"},{"16","16","16","55.35"},{"16","20","20","40.55"},{"17","12","12","63.7"},{"17","16","16","55.5"},{"17","20","20","40.7"},{"18","12","12","63.9"},{"18","16","16","55.7"},{"18","20","20","40.85"},{"19","12","12","64.05"},{"19","16","16","55.85"},{"19","20","20","41.05"},{"20","12","12","64.25"},{"20","16","16","56"},{"20","20","20","41.2"},{"21","12","12","64.4"},{"21","16","16","56.15"},{"21","20","20","41.4"},{"22","12","12","64.6"},{"22","16","16","56.35"},{"22","20","20","41.6"},{"23","12","12","64.75"},{"23","16","16","56.55"},{"23","20","20","41.8"},{"24","12","12","64.95"},{"24","16","16","56.75"},{"24","20","20","42.05"},{"25","12","12","65.2"},{"25","16","16","57"},{"25","20","20","42.3"},{"26","12","12","65.45"},{"26","16","16","57.25"},{"26","20","20","42.6"},{"27","12","12","65.7"},{"27","16","16","57.55"},{"27","20","20","42.95"},{"28","12","12","66.05"},{"28","16","16","57.9"},{"28","20","20","43.3"},{"29","12","12","66.45"},{"29","16","16","58.3"},{"29","20","20","43.75"},{"30","12","12","66.9"},{"30","16","16","58.8"},{"30","20","20","44.2"},{"31","12","12","67.5"},{"31","16","16","59.35"},{"31","20","20","44.75"},{"32","12","12","68.25"},{"32","16","16","60"},{"32","20","20","45.35"},{"33","12","12","69.05"},{"33","16","16","60.75"},{"33","20","20","46"},{"34","12","12","70"},{"34","16","16","61.55"},{"34","20","20","46.75"},{"35","12","12","71.05"},{"35","16","16","62.4"},{"35","20","20","47.55"},{"36","12","12","72.2"},{"36","16","16","63.35"},{"36","20","20","48.45"},{"37","12","12","73.5"},{"37","16","16","64.4"},{"37","20","20","49.4"},{"38","12","12","74.95"},{"38","16","16","65.55"},{"38","20","20","50.45"},{"39","12","12","76.45"},{"39","16","16","66.8"},{"39","20","20","51.55"},{"40","12","12","78.1"},{"40","16","16","68.1"},{"40","20","20","52.75"},{"41","12","12","79.85"},{"41","16","16","69.5"},{"41","20","20","54.05"},{"42","12","12","81.7"},{"42","16","16","71.05"},{"42","20","20","55.4"},{"43","12","12","83.75"},{"43","16","16","72.7"},{"43","20","20","56.9"},{"44","12","12","86"},{"44","16","16","74.5"},{"44","20","20","58.45"},{"45","12","12","88.45"},{"45","16","16","76.45"},{"45","20","20","60.15"},{"46","12","12","91.05"},{"46","16","16","78.5"},{"47","12","12","93.9"},{"47","16","16","80.75"},{"48","12","12","96.95"},{"48","16","16","83.1"},{"49","12","12","100"},{"49","16","16","85.55"},{"50","12","12","103.3"},{"50","16","16","88.1"},{"51","12","12","106.7"},{"51","16","16","90.8"},{"52","12","12","110.3"},{"53","12","12","114"},{"54","12","12","117.8"},{"55","12","12","121.8"},{"56","12","12","125.85"},{"57","12","12","129.95"}};
        bonusTable = new String[][]{{"12","12","4","15"},{"12","12","8","15"},{"16","16","4","15"},{"16","16","8","15"},{"16","16","12","15"},{"20","20","4","10"},{"20","20","8","10"},{"20","20","12","10"},{"20","20","16","10"}};
        planCode = "A";
        this.midlet = midlet;
    }

    /**
     * Reads every input with a cast to String and parses numbers with parseInt/parseLong, so a
     * missing or non-numeric key throws NumberFormatException. A null Mode or MedicalRequirement
     * fails later on equals.
     */
    public final String illustrate(final ProposalData proposal) {
        this.proposal = proposal;
		proposal.get("Name");
		age = Integer.parseInt((String) proposal.get("Date Of Birth"));
		premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));
		term = Integer.parseInt((String) proposal.get("Term"));
		sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));
		dabSum = Integer.parseInt((String) proposal.get("DabSum"));
		proposal.get("PremiumOption");
		mode = (String) proposal.get("Mode");
		proposal.get("CalculateReturns");
		medicalRequirement = (String) proposal.get("MedicalRequirement");
		resultString = (String) proposal.get("Result String");
		// Fixed factors handed to the midlet's yearly and half-yearly calculations; the other
		// modes take no factor.
		yearlyFactor = 2.0;
		halfYearlyFactor = 1.0;
        // Fee bands by sum assured: below 100000 there is no fee, 100000–199999 uses rate 5, and
        // 200000 and above uses 7.5. The amount is rate times whole thousands, e.g. 150000 gives
        // 150 × 5.0 = 750.0, and 250000 gives 250 × 7.5 = 1875.0.
        this.feeRate = 0.0;
        this.feeAmount = 0.0;
        if (this.sumAssured >= 100000L && this.sumAssured <= 199999L) {
            this.feeRate = 5.0;
            // sumAssured / 1000L is integer division, so 150999 still counts as 150 thousands.
            this.feeAmount = this.sumAssured / 1000L * this.feeRate;
        }
        else if (this.sumAssured >= 200000L) {
            if (this.sumAssured >= 10000000L) {
                this.feeRate = 7.5;
                // From 10000000 upwards the sum is divided by 1000.0 twice before applying the
                // rate, e.g. 20000000 gives 20.0 × 7.5 = 150.0.
                this.feeAmount = this.sumAssured / 1000.0 / 1000.0 * this.feeRate;
            }
            else {
                this.feeRate = 7.5;
                this.feeAmount = this.sumAssured / 1000L * this.feeRate;
            }
        }
        final String strAge = Integer.toString(this.age);
        final String strTerm = Integer.toString(this.term);
        final String strPremiumPayingTerm = Integer.toString(this.premiumPayingTerm);
        // Rate stays 0.0 when no row matches age, term and premium paying term
        this.rate = 0.0;
        // Compares decimal strings, so the first row equal in all three keys wins, e.g. age 30,
        // term 16, PPT 16 gives 58.8.
        for (int i = 0; i < this.rateTable.length; ++i) {
            if (this.rateTable[i][0].equals(strAge) && this.rateTable[i][1].equals(strTerm) && this.rateTable[i][2].equals(strPremiumPayingTerm)) {
                this.rate = Double.parseDouble(this.rateTable[i][3]);
                break;
            }
        }
        // "All" computes every mode. Sums of 10000000 and more pass sumAssured / 1000.0 and
        // convert the result with toPaise; smaller sums pass the raw sum and use roundHalfUp.
        if (this.mode.equals("All")) {
            if (this.sumAssured >= 10000000L) {
                this.yearlyPremium = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0, this.rate, this.yearlyFactor, this.feeAmount));
                this.totalYearlyPremium = this.yearlyPremium;
                this.halfYearlyPremium = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0, this.rate, this.halfYearlyFactor, this.feeAmount));
                this.quarterlyPremium = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0, this.rate, this.feeAmount));
                this.monthlyPremium = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0, this.rate, this.feeAmount));
                this.sssPremium = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0, this.rate, this.feeAmount));
            }
            else {
                this.yearlyPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.rate, this.yearlyFactor, this.feeAmount));
                this.totalYearlyPremium = this.yearlyPremium;
                this.halfYearlyPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.rate, this.halfYearlyFactor, this.feeAmount));
                this.quarterlyPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.rate, this.feeAmount));
                this.monthlyPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.rate, this.feeAmount));
                this.sssPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.rate, this.feeAmount));
            }
            // Same test as dabSum != 0.
            if (!Integer.toString(this.dabSum).equals("0")) {
                this.addDabBonus();
            }
        }
        // The floors are applied after the DAB loading, so they bound the loaded premium.
        if (this.mode.equals("All")) {
            this.applyMinimums();
            // When PPT is 1 no heading or premium lines are built here, so resultText keeps what
            // it held before this call.
            if (this.premiumPayingTerm != 1) {
                this.resultText = String.valueOf(this.midlet.getResult()) + " under NEW BIMA GOLD PLAN (Plan No.-179) for SA:" + this.midlet.getFields() + this.resultString + "\nYly- Rs." + this.yearlyPremium + "\nHly- Rs." + this.halfYearlyPremium + "\nQly- Rs." + this.quarterlyPremium + "\nMly- Rs." + this.monthlyPremium + "\nSSS- Rs." + this.sssPremium + "\n";
            }
        }
        else {
            // Only the chosen mode's premium is computed and printed. An unrecognised mode leaves
            // p empty, so the heading is followed by a blank premium line.
            String p = "";
            if (this.sumAssured >= 10000000L) {
                if (this.mode.equals("Yearly")) {
                    this.yearlyPremium = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0, this.rate, this.yearlyFactor, this.feeAmount));
                    // totalYearlyPremium is set only on yearly paths, so in the other single modes
                    // it keeps its previous value (0 on a fresh instance).
                    this.totalYearlyPremium = this.yearlyPremium;
                    this.addDabBonusIfSet();
                    // applyMinimums raises all five fields, including those not computed in this
                    // call, but only the chosen one is printed.
                    this.applyMinimums();
                    p = "Yly- Rs." + this.yearlyPremium;
                }
                else if (this.mode.equals("Half-Yearly")) {
                    this.halfYearlyPremium = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0, this.rate, this.halfYearlyFactor, this.feeAmount));
                    this.addDabBonusIfSet();
                    this.applyMinimums();
                    p = "Hly- Rs." + this.halfYearlyPremium;
                }
                else if (this.mode.equals("Quarterly")) {
                    this.quarterlyPremium = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0, this.rate, this.feeAmount));
                    this.addDabBonusIfSet();
                    this.applyMinimums();
                    p = "Qly- Rs." + this.quarterlyPremium;
                }
                else if (this.mode.equals("Monthly")) {
                    this.monthlyPremium = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0, this.rate, this.feeAmount));
                    this.addDabBonusIfSet();
                    this.applyMinimums();
                    p = "Mly- Rs." + this.monthlyPremium;
                }
                else if (this.mode.equals("SSS")) {
                    this.sssPremium = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0, this.rate, this.feeAmount));
                    this.addDabBonusIfSet();
                    this.applyMinimums();
                    p = "SSS- Rs." + this.sssPremium;
                }
            }
            else if (this.mode.equals("Yearly")) {
                this.yearlyPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.rate, this.yearlyFactor, this.feeAmount));
                this.totalYearlyPremium = this.yearlyPremium;
                this.addDabBonusIfSet();
                this.applyMinimums();
                p = "Yly- Rs." + this.yearlyPremium;
            }
            else if (this.mode.equals("Half-Yearly")) {
                this.halfYearlyPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.rate, this.halfYearlyFactor, this.feeAmount));
                this.addDabBonusIfSet();
                this.applyMinimums();
                p = "Hly- Rs." + this.halfYearlyPremium;
            }
            else if (this.mode.equals("Quarterly")) {
                this.quarterlyPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.rate, this.feeAmount));
                this.addDabBonusIfSet();
                this.applyMinimums();
                p = "Qly- Rs." + this.quarterlyPremium;
            }
            else if (this.mode.equals("Monthly")) {
                this.monthlyPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.rate, this.feeAmount));
                this.addDabBonusIfSet();
                this.applyMinimums();
                p = "Mly- Rs." + this.monthlyPremium;
            }
            else if (this.mode.equals("SSS")) {
                this.sssPremium = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.rate, this.feeAmount));
                this.addDabBonusIfSet();
                this.applyMinimums();
                p = "SSS- Rs." + this.sssPremium;
            }
            this.resultText = String.valueOf(this.midlet.getResult()) + " under NEW BIMA GOLD PLAN (Plan No.-179) for SA:" + this.midlet.getFields() + this.resultString + "\n" + p + "\n";
        }
        // Runs for every mode; the payout list and maturity line always follow the premium text.
        this.appendBonusText();
        if (this.medicalRequirement.equals("Yes")) {
            this.medicalReport = new MedicalReport(this.proposal, this.midlet);
            // The premium passed on is the one for the chosen mode; any other mode falls back to
            // the yearly premium.
            this.resultText = String.valueOf(this.resultText) + this.medicalReport.buildReport((this.mode.equals("All") || this.mode.equals("Yearly")) ? this.yearlyPremium : (this.mode.equals("Half-Yearly") ? this.halfYearlyPremium : (this.mode.equals("Monthly") ? this.monthlyPremium : (this.mode.equals("Quarterly") ? this.quarterlyPremium : (this.mode.equals("SSS") ? this.sssPremium : this.yearlyPremium)))));
        }
        return this.resultText;
    }

    /**
     * Floors the five premiums independently, e.g. a computed monthly premium of 60 becomes 75
     * while a yearly premium of 1500 is left alone.
     */
    private void applyMinimums() {
        if (this.yearlyPremium < 1200L) {
            this.yearlyPremium = 1200L;
        }
        if (this.halfYearlyPremium < 600L) {
            this.halfYearlyPremium = 600L;
        }
        if (this.quarterlyPremium < 300L) {
            this.quarterlyPremium = 300L;
        }
        if (this.monthlyPremium < 75L) {
            this.monthlyPremium = 75L;
        }
        if (this.sssPremium < 75L) {
            this.sssPremium = 75L;
        }
    }

    /**
     * Collects the bonusTable rows whose term and PPT equal the current ones and prints one payout
     * line per row. It ends with a maturity line equal to total yearly premiums over the term
     * minus the sum of those payouts. Example: age 30, term 16, PPT 16 and sum assured 200000
     * match offsets 4, 8, 12 at 15 percent. That gives 30000 at ages 34, 38 and 42, then
     * totalYearlyPremium × 16 − 90000 at age 46. With no matching row, only the heading and the
     * maturity line appear.
     */
    private void appendBonusText() {
        final int replyBonusAge = this.age + this.term;
        // Uses the pre-DAB, pre-floor yearly premium.
        final long totalReplyBonus = this.totalYearlyPremium * this.term;
        final Vector tempAgeOffsetList = new Vector();
        final Vector tempPercentageList = new Vector();
        for (int i = 0; i < this.bonusTable.length; ++i) {
            if (this.bonusTable[i][0].equals(Integer.toString(this.term)) && this.bonusTable[i][1].equals(Integer.toString(this.premiumPayingTerm))) {
                tempAgeOffsetList.addElement(this.bonusTable[i][2]);
                tempPercentageList.addElement(this.bonusTable[i][3]);
            }
        }
        this.ageOffsets = toArray(tempAgeOffsetList);
        this.percentages = toArray(tempPercentageList);
        this.fillAgesAndAmounts(this.ageOffsets, this.percentages);
        this.resultText = String.valueOf(this.resultText) + "\n" + "Appr. Rtns as per Age";
        int bonus = 0;
        for (int j = 0; j < this.ages.length; ++j) {
            this.resultText = String.valueOf(this.resultText) + "\n" + this.bonusAmounts[j] + " at age " + this.ages[j];
            // Parses back the strings that fillAgesAndAmounts produced, so the subtracted total is
            // exactly the sum of the printed amounts.
            bonus += Integer.parseInt(this.bonusAmounts[j]);
        }
        this.resultText = String.valueOf(this.resultText) + "\n" + (totalReplyBonus - bonus) + " at age " + replyBonusAge + " (as Maturity)" + " + LA";
    }

    private void addDabBonusIfSet() {
        if (!Integer.toString(this.dabSum).equals("0")) {
            this.addDabBonus();
        }
    }

    /**
     * Adds the rider loading to all five modes: dabSum times 0.001 yearly, half of that
     * half-yearly, a quarter quarterly, and one twelfth for monthly and SSS. For example, 100000
     * gives 100.0, 50.0, 25.0 and about 8.33 each before roundToNearest.
     */
    private void addDabBonus() {
        this.yearlyPremium += PolicyIllustrator3.roundToNearest(this.dabSum * 0.001);
        this.halfYearlyPremium += PolicyIllustrator3.roundToNearest(this.dabSum * 5.0E-4);
        this.quarterlyPremium += PolicyIllustrator3.roundToNearest(this.dabSum * 2.5E-4);
        this.monthlyPremium += PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333E-5);
        this.sssPremium += PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333E-5);
    }

    /**
     * Copies the Vector in element order; every element added by appendBonusText is a String, so
     * the casts hold.
     */
    private static String[] toArray(final Vector vector) {
        final String[] array = new String[vector.size()];
        for (int i = 0; i < vector.size(); ++i) {
            array[i] = (String) vector.elementAt(i);
        }
        return array;
    }

    /**
     * Each amount is percentage × (sumAssured / 100) with integer division before the multiply,
     * cast to int. For example, 15 and 200000 give 15 × 2000 = 30000. Each age is the offset plus
     * the entry age.
     */
    private void fillAgesAndAmounts(final String[] tempAgeOffsets, final String[] tempPercentages) {
        this.ages = new String[tempAgeOffsets.length];
        this.bonusAmounts = new String[tempAgeOffsets.length];
        for (int i = 0; i < tempAgeOffsets.length; ++i) {
            this.ages[i] = Integer.toString(Integer.parseInt(tempAgeOffsets[i]) + this.age);
            this.bonusAmounts[i] = Integer.toString((int) (Integer.parseInt(tempPercentages[i]) * (this.sumAssured / 100L)));
        }
    }
}
