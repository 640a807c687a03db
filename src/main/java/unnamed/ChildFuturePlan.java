/*
 * Computes a premium illustration for one child plan from a ProposalData map and returns it as
 * display text. illustrate drives the calculation. It parses the proposal into fields, picks a
 * sum-assured tier amount, and looks up a rate in maturityTable by age, policy term and premium
 * paying term. It then asks the AppMIDlet for the premium of each requested mode. The private
 * helpers then work on that shared field state in a fixed order: addPwbRider raises amounts by the
 * rider percentage, applyMinimumAmounts floors them, and appendReturns and an optional
 * MedicalReport add more text to resultText. All working values live in instance fields, so any
 * amount a call does not recompute keeps whatever value an earlier call left in it.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

/**
 * Holds fixed rate tables and per-call working state. Each instance is tied to one AppMIDlet,
 * which supplies the premium formulas, bonus figures, return values and header text.
 */
public final class ChildFuturePlan {
    /**
     * Rows of age, policy term, premium paying term and premium rate.
     */
    public String[][] maturityTable;
    /**
     * Five pairs. The first column becomes ageLabels and the second becomes termLabels for getSB.
     * The array's length also sets how many amount/age lines appendReturns prints.
     */
    private final String[][] termPairs;
    /**
     * Multiplied by one hundredth of the sum assured in appendReturns, so the maturity base is
     * half the sum assured; for example 200000 gives 50 × 2000 = 100000.
     */
    private final int maturityPercent;
    /**
     * Passed to midlet.getBonus to get the bonus added into the maturity figure.
     */
    private final int bonusPeriod;
    /**
     * Passed to midlet.getTermBonus; a positive result adds a FAB part to the printed maturity
     * line.
     */
    private final int termBonusCode;
    /**
     * Code handed to midlet.getSB together with the two label arrays.
     */
    private final String sbCode;
    /**
     * Output text, built by illustrate and then extended by appendReturns and the medical report
     * before it is returned.
     */
    private String resultText;
    /**
     * Needed by every calculation in illustrate and appendReturns; set once in the constructor.
     */
    private final AppMIDlet midlet;
    private int age;
    private int premiumTerm;
    private int policyTerm;
    private long sumAssured;
    private String mode;
    private String calculateReturns;
    private String medicalRequirement;
    /**
     * Both arrays are rebuilt from termPairs on every illustrate call.
     */
    private String[] ageLabels;
    private String[] termLabels;
    private double yearlyFactor;
    private double halfYearlyFactor;
    /**
     * Tier rate chosen from the sum assured: 0, 1.5 or 2.
     */
    private double bonusRate;
    /**
     * Tier amount derived from bonusRate and the sum assured, passed to each premium formula.
     */
    private double rateBonus;
    /**
     * Rate taken from maturityTable, or 0 when no row matches.
     */
    private double illustrationRate;
    /**
     * Per-mode premiums. A single-mode call recomputes only one of them, but the rider and the
     * floors act on all four.
     */
    private long yearlyAmount;
    private long halfYearlyAmount;
    private long quarterlyAmount;
    private long sssAmount;
    private MedicalReport medicalReport;
    private String pwbRider;
    private double pwbRiderRate;
    /**
     * Kept so the MedicalReport can read the same proposal.
     */
    private ProposalData proposal;
    private String resultString;

    /**
     * Builds the rate tables for this instance. The midlet is assigned last, and every later
     * calculation depends on it.
     */
    public ChildFuturePlan(AppMIDlet midlet) {
        this.termPairs = new String[][]{{"5", "25"}, {"4", "10"}, {"3", "10"}, {"2", "10"}, {"1", "10"}};
        this.maturityPercent = 50;
        this.bonusPeriod = 18;
        this.termBonusCode = 1;
        this.sbCode = "C";
        // Within each age group from 0 to 12, every term has one row with paying term 6 and one
        // with term minus 5; for example age 3, term 20 has rows for 6 and 15. At age 12, term 11,
        // the two coincide and only one row exists. The field is public, so outside edits change
        // later lookups.
        this.maturityTable = new String[][]{
            {"0", "23", "6", "112.55"},
            {"0", "23", "18", "53.1"},
            {"0", "24", "6", "108"},
            {"0", "24", "19", "49.45"},
            {"0", "25", "6", "103.65"},
            {"0", "25", "20", "46.2"},
            {"0", "26", "6", "99.45"},
            {"0", "26", "21", "43.25"},
            {"0", "27", "6", "95.45"},
            {"0", "27", "22", "40.6"},
            {"1", "22", "6", "117.05"},
            {"1", "22", "17", "57.1"},
            {"1", "23", "6", "112.3"},
            {"1", "23", "18", "53"},
            {"1", "24", "6", "107.75"},
            {"1", "24", "19", "49.35"},
            {"1", "25", "6", "103.4"},
            {"1", "25", "20", "46.1"},
            {"1", "26", "6", "99.25"},
            {"1", "26", "21", "43.15"},
            {"2", "21", "6", "121.9"},
            {"2", "21", "16", "61.65"},
            {"2", "22", "6", "116.95"},
            {"2", "22", "17", "57.05"},
            {"2", "23", "6", "112.2"},
            {"2", "23", "18", "52.95"},
            {"2", "24", "6", "107.65"},
            {"2", "24", "19", "49.3"},
            {"2", "25", "6", "103.3"},
            {"2", "25", "20", "46.05"},
            {"3", "20", "6", "127"},
            {"3", "20", "15", "66.9"},
            {"3", "21", "6", "121.85"},
            {"3", "21", "16", "61.65"},
            {"3", "22", "6", "116.9"},
            {"3", "22", "17", "57"},
            {"3", "23", "6", "112.2"},
            {"3", "23", "18", "52.95"},
            {"3", "24", "6", "107.65"},
            {"3", "24", "19", "49.3"},
            {"4", "19", "6", "132.35"},
            {"4", "19", "14", "71.8"},
            {"4", "20", "6", "127"},
            {"4", "20", "15", "66.9"},
            {"4", "21", "16", "61.65"},
            {"4", "21", "6", "121.85"},
            {"4", "22", "6", "116.9"},
            {"4", "22", "17", "57"},
            {"4", "23", "6", "112.15"},
            {"4", "23", "18", "52.95"},
            {"5", "18", "6", "137.95"},
            {"5", "18", "13", "78.65"},
            {"5", "19", "6", "132.35"},
            {"5", "19", "14", "71.8"},
            {"5", "20", "15", "66.9"},
            {"5", "20", "6", "127"},
            {"5", "21", "6", "121.85"},
            {"5", "21", "16", "61.65"},
            {"5", "22", "6", "116.9"},
            {"5", "22", "17", "57.05"},
            {"6", "17", "12", "86.7"},
            {"6", "17", "6", "143.75"},
            {"6", "18", "13", "78.65"},
            {"6", "18", "6", "137.95"},
            {"6", "19", "6", "132.35"},
            {"6", "19", "14", "71.8"},
            {"6", "20", "6", "127"},
            {"6", "20", "15", "66.95"},
            {"6", "21", "6", "121.85"},
            {"6", "21", "16", "61.7"},
            {"7", "16", "11", "96.25"},
            {"7", "16", "6", "149.85"},
            {"7", "17", "12", "86.7"},
            {"7", "17", "6", "143.8"},
            {"7", "18", "13", "78.7"},
            {"7", "18", "6", "138"},
            {"7", "19", "14", "71.85"},
            {"7", "19", "6", "132.4"},
            {"7", "20", "15", "66.95"},
            {"7", "20", "6", "127.05"},
            {"8", "15", "10", "107.8"},
            {"8", "15", "6", "156.2"},
            {"8", "16", "6", "149.9"},
            {"8", "16", "11", "96.3"},
            {"8", "17", "12", "86.75"},
            {"8", "17", "6", "143.85"},
            {"8", "18", "13", "78.75"},
            {"8", "18", "6", "138.05"},
            {"8", "19", "6", "132.45"},
            {"8", "19", "14", "71.9"},
            {"9", "14", "6", "162.75"},
            {"9", "14", "9", "117.05"},
            {"9", "15", "10", "107.85"},
            {"9", "15", "6", "156.2"},
            {"9", "16", "11", "96.35"},
            {"9", "16", "6", "149.95"},
            {"9", "17", "6", "143.9"},
            {"9", "17", "12", "86.8"},
            {"9", "18", "6", "138.05"},
            {"9", "18", "13", "78.8"},
            {"10", "13", "8", "133.75"},
            {"10", "13", "6", "169.65"},
            {"10", "14", "9", "117.1"},
            {"10", "14", "6", "162.8"},
            {"10", "15", "6", "156.3"},
            {"10", "15", "10", "107.9"},
            {"10", "16", "6", "150"},
            {"10", "16", "11", "96.4"},
            {"10", "17", "6", "143.95"},
            {"10", "17", "12", "86.85"},
            {"11", "12", "6", "176.75"},
            {"11", "12", "7", "155.3"},
            {"11", "13", "8", "133.8"},
            {"11", "13", "6", "169.7"},
            {"11", "14", "6", "162.9"},
            {"11", "14", "9", "117.2"},
            {"11", "15", "10", "107.95"},
            {"11", "15", "6", "156.35"},
            {"11", "16", "11", "96.45"},
            {"11", "16", "6", "150.05"},
            {"12", "11", "6", "184.2"},
            {"12", "12", "6", "176.85"},
            {"12", "12", "7", "155.4"},
            {"12", "13", "6", "169.75"},
            {"12", "13", "8", "133.9"},
            {"12", "14", "6", "162.95"},
            {"12", "14", "9", "117.25"},
            {"12", "15", "10", "108.05"},
            {"12", "15", "6", "156.4"}
        };

        String[][] ss = new String[][]{
            {"5", "1", "4.7"},
            {"5", "5", "1"},
            {"6", "1", "5.5"},
            {"6", "6", "1"},
            {"7", "1", "6.25"},
            {"7", "7", "1"},
            {"8", "1", "6.95"},
            {"8", "8", "1"},
            {"9", "1", "7.6"},
            {"9", "9", "1"},
            {"10", "1", "8.25"},
            {"10", "7", "1.45"},
            {"10", "10", "1"},
            {"11", "1", "8.85"},
            {"11", "8", "1.4"},
            {"11", "11", "1"},
            {"12", "1", "9.45"},
            {"12", "9", "1.35"},
            {"12", "12", "1"},
            {"13", "1", "9.95"},
            {"13", "10", "1.35"},
            {"13", "13", "1"},
            {"14", "1", "10.5"},
            {"14", "11", "1.35"},
            {"14", "14", "1"},
            {"15", "1", "10.95"},
            {"15", "12", "1.3"},
            {"15", "15", "1"},
            {"16", "1", "11.4"},
            {"16", "13", "1.3"},
            {"16", "16", "1"},
            {"17", "1", "11.85"},
            {"17", "14", "1.25"},
            {"17", "17", "1"},
            {"18", "1", "12.25"},
            {"18", "15", "1.25"},
            {"18", "18", "1"},
            {"19", "1", "12.65"},
            {"19", "16", "1.25"},
            {"19", "19", "1"},
            {"20", "1", "13"},
            {"20", "17", "1.25"},
            {"20", "20", "1"},
            {"21", "1", "13.35"},
            {"21", "18", "1.25"},
            {"21", "21", "1"},
            {"22", "1", "13.7"},
            {"22", "19", "1.2"},
            {"22", "22", "1"},
            {"23", "1", "14"},
            {"23", "20", "1.2"},
            {"23", "23", "1"},
            {"24", "1", "14.3"},
            {"24", "21", "1.2"},
            {"24", "24", "1"},
            {"25", "1", "14.55"},
            {"25", "22", "1.2"},
            {"25", "25", "1"}
        };

        this.midlet = midlet;
    }

    /**
     * Builds a new table on every call, so a caller can change the result without affecting later
     * calls. Rows fall into bands set by the first two columns, 18–25 and then 26–30 up to 51–55.
     * Within each band the third column runs from 6 to 22, with a decimal value in the fourth; the
     * last band holds 0 for 20, 21 and 22.
     */
    public final String[][] bonusRateTable() {
        return new String[][]{
            {"18", "25", "6", "1.65"},
            {"18", "25", "7", "1.75"},
            {"18", "25", "8", "1.8"},
            {"18", "25", "9", "1.9"},
            {"18", "25", "10", "2"},
            {"18", "25", "11", "2.1"},
            {"18", "25", "12", "2.15"},
            {"18", "25", "13", "2.25"},
            {"18", "25", "14", "2.3"},
            {"18", "25", "15", "2.4"},
            {"18", "25", "16", "2.5"},
            {"18", "25", "17", "2.55"},
            {"18", "25", "18", "2.65"},
            {"18", "25", "19", "2.7"},
            {"18", "25", "20", "2.8"},
            {"18", "25", "21", "2.9"},
            {"18", "25", "22", "3"},
            {"26", "30", "6", "1.7"},
            {"26", "30", "7", "1.8"},
            {"26", "30", "8", "1.85"},
            {"26", "30", "9", "1.95"},
            {"26", "30", "10", "2.1"},
            {"26", "30", "11", "2.2"},
            {"26", "30", "12", "2.3"},
            {"26", "30", "13", "2.4"},
            {"26", "30", "14", "2.5"},
            {"26", "30", "15", "2.65"},
            {"26", "30", "16", "2.75"},
            {"26", "30", "17", "2.85"},
            {"26", "30", "18", "3"},
            {"26", "30", "19", "3.1"},
            {"26", "30", "20", "3.25"},
            {"26", "30", "21", "3.35"},
            {"26", "30", "22", "3.5"},
            {"31", "35", "6", "1.85"},
            {"31", "35", "7", "2"},
            {"31", "35", "8", "2.1"},
            {"31", "35", "9", "2.25"},
            {"31", "35", "10", "2.5"},
            {"31", "35", "11", "2.6"},
            {"31", "35", "12", "2.75"},
            {"31", "35", "13", "2.9"},
            {"31", "35", "14", "3.05"},
            {"31", "35", "15", "3.3"},
            {"31", "35", "16", "3.45"},
            {"31", "35", "17", "3.65"},
            {"31", "35", "18", "3.85"},
            {"31", "35", "19", "4.05"},
            {"31", "35", "20", "4.25"},
            {"31", "35", "21", "4.45"},
            {"31", "35", "22", "4.65"},
            {"36", "40", "6", "2.25"},
            {"36", "40", "7", "2.4"},
            {"36", "40", "8", "2.65"},
            {"36", "40", "9", "2.85"},
            {"36", "40", "10", "3.15"},
            {"36", "40", "11", "3.4"},
            {"36", "40", "12", "3.65"},
            {"36", "40", "13", "3.9"},
            {"36", "40", "14", "4.15"},
            {"36", "40", "15", "4.5"},
            {"36", "40", "16", "4.8"},
            {"36", "40", "17", "5.05"},
            {"36", "40", "18", "5.4"},
            {"36", "40", "19", "5.7"},
            {"36", "40", "20", "6.05"},
            {"36", "40", "21", "6.4"},
            {"36", "40", "22", "6.75"},
            {"41", "45", "6", "2.85"},
            {"41", "45", "7", "3.2"},
            {"41", "45", "8", "3.55"},
            {"41", "45", "9", "3.9"},
            {"41", "45", "10", "4.4"},
            {"41", "45", "11", "4.8"},
            {"41", "45", "12", "5.2"},
            {"41", "45", "13", "5.6"},
            {"41", "45", "14", "6.05"},
            {"41", "45", "15", "6.55"},
            {"41", "45", "16", "7.05"},
            {"41", "45", "17", "7.5"},
            {"41", "45", "18", "8"},
            {"41", "45", "19", "8.5"},
            {"41", "45", "20", "9"},
            {"41", "45", "21", "9.55"},
            {"41", "45", "22", "10.1"},
            {"46", "50", "6", "4.05"},
            {"46", "50", "7", "4.6"},
            {"46", "50", "8", "5.15"},
            {"46", "50", "9", "5.7"},
            {"46", "50", "10", "6.55"},
            {"46", "50", "11", "7.15"},
            {"46", "50", "12", "7.75"},
            {"46", "50", "13", "8.4"},
            {"46", "50", "14", "9.1"},
            {"46", "50", "15", "9.95"},
            {"46", "50", "16", "10.65"},
            {"46", "50", "17", "11.4"},
            {"46", "50", "18", "12.2"},
            {"46", "50", "19", "13"},
            {"46", "50", "20", "13.8"},
            {"46", "50", "21", "14.7"},
            {"46", "50", "22", "15.6"},
            {"51", "55", "6", "5.75"},
            {"51", "55", "7", "6.6"},
            {"51", "55", "8", "7.45"},
            {"51", "55", "9", "8.35"},
            {"51", "55", "10", "9.65"},
            {"51", "55", "11", "10.65"},
            {"51", "55", "12", "11.6"},
            {"51", "55", "13", "12.65"},
            {"51", "55", "14", "13.75"},
            {"51", "55", "15", "15.1"},
            {"51", "55", "16", "16.3"},
            {"51", "55", "17", "17.5"},
            {"51", "55", "18", "18.8"},
            {"51", "55", "19", "20.1"},
            {"51", "55", "20", "0"},
            {"51", "55", "21", "0"},
            {"51", "55", "22", "0"}
        };
    }

    /**
     * Returns a new array on each call. In every row the first two values add up to 23 and the
     * third is the second plus 4, for example 5, 18, 22.
     */
    public final String[][] maturityRows() {
        return new String[][]{
            {"0", "23", "27"},
            {"1", "22", "26"},
            {"2", "21", "25"},
            {"3", "20", "24"},
            {"4", "19", "23"},
            {"5", "18", "22"},
            {"6", "17", "21"},
            {"7", "16", "20"},
            {"8", "15", "19"},
            {"9", "14", "18"},
            {"10", "13", "17"},
            {"11", "12", "16"},
            {"12", "11", "15"}
        };
    }

    /**
     * To illustrate the BUYPOLICY DATA
     */
    public final String illustrate(ProposalData accessData) {
        // The proposal is stored for the MedicalReport built later. Every entry read below must be
        // present as a String: the casts fail on other types, parseInt and parseLong throw
        // NumberFormatException on non-numeric text, and the later equals calls throw on null.
        proposal = accessData;
        accessData.get("Name");
        // The Date Of Birth entry is parsed as a plain integer and used directly as the age key
        // into maturityTable.
        age = Integer.parseInt((String) accessData.get("Date Of Birth"));
        premiumTerm = Integer.parseInt((String) accessData.get("PPT"));
        policyTerm = Integer.parseInt((String) accessData.get("Term"));
        sumAssured = Long.parseLong((String) accessData.get("Sum Assured"));
        accessData.get("PremiumOption");
        mode = (String) accessData.get("Mode");
        calculateReturns = (String) accessData.get("CalculateReturns");
        medicalRequirement = (String) accessData.get("MedicalRequirement");
        pwbRider = (String) accessData.get("PWB Rider");
        // Parsed even when the rider is not taken, so this entry must be numeric in every
        // proposal.
        pwbRiderRate = Double.parseDouble((String) accessData.get("PWB Rider Rate"));
        resultString = (String) accessData.get("Result String");


        // Splits the two columns of termPairs into flat arrays for getSB, giving 5,4,3,2,1 and
        // 25,10,10,10,10.
        ageLabels = new String[termPairs.length];
        for (int i = 0; i < termPairs.length; ++i) {
            ageLabels[i] = termPairs[i][0];
        }

        termLabels = new String[termPairs.length];
        for (int i = 0; i < termPairs.length; ++i) {
            termLabels[i] = termPairs[i][1];
        }

        // Both values are reset first, so a lower tier in this call does not inherit a previous
        // call's values.
        bonusRate = 0.00D;
        rateBonus = 0.00D;
        // Example for this tier: 350000 gives rate 1.5. Integer division gives 350000 / 1000 = 350
        // (350999 also gives 350), and 350 × 1.5 = 525.
        boolean bool = sumAssured >= 300000L && sumAssured <= 499999L;
        if (bool) {
            bonusRate = 1.50D;
            rateBonus = (sumAssured / 1000L * bonusRate);
        } else if (sumAssured >= 500000L) {
            // From 10000000 upwards the sum is divided by 1000 twice in floating point, in line
            // with the thousands-based premium calls below; 10000000 gives 10 × 2 = 20. Between
            // 500000 and 9999999 the else branch applies, so 750000 gives 750 × 2 = 1500.
            bool = sumAssured >= 10000000L;
            if (bool) {
                bonusRate = 2.00D;
                rateBonus = (sumAssured / 1000.00D / 1000.00D * bonusRate);
            } else {
                bonusRate = 2.00D;
                rateBonus = (sumAssured / 1000L * bonusRate);
            }
        } else {
            // Below 300000 the rate stays 0, and so does the tier amount.
            rateBonus = 0.00D;
        }

        // Fixed factors, passed only to the yearly and half-yearly formulas.
        yearlyFactor = 2.00D;
        halfYearlyFactor = 1.00D;

        // Keys are built with Integer.toString so they match the unpadded numbers in the table.
        // For example age 3, term 20, paying term 15 matches the row giving 66.9.
        String ageKey = Integer.toString(age);
        String termKey = Integer.toString(policyTerm);
        String pptKey = Integer.toString(premiumTerm);
        String[][] arrayOfString1 = maturityTable;
        int k = arrayOfString1.length;


        // Rate for the matching age, term and premium paying term; 0 when none matches
        for (int m = 0; m < k; m++) {
            if (maturityTable[m][0].equals(ageKey)
                    && maturityTable[m][1].equals(termKey)
                    && maturityTable[m][2].equals(pptKey)) {
                illustrationRate = Double.parseDouble(maturityTable[m][3]);

                break;
            }
            // Reset after each miss, so with the break above the loop ends holding either the
            // matched rate or 0. Ages above 12 have no rows and always end at 0.
            illustrationRate = 0.0D;
        }


        if (mode.equals("All")) {
            // Large sums assured are computed in thousands
            if (sumAssured >= 10000000L) {
                // In this band the thousands-scaled results go through toPaise, while the smaller
                // band below uses roundHalfUp.
                yearlyAmount = (PolicyIllustrator3.toPaise(midlet.getYearly(sumAssured / 1000.0D, illustrationRate, yearlyFactor, rateBonus)));
                halfYearlyAmount = (PolicyIllustrator3.toPaise(midlet.getHalfYearly(sumAssured / 1000.0D, illustrationRate, halfYearlyFactor, rateBonus)));
                quarterlyAmount = (PolicyIllustrator3.toPaise(midlet.getQuarterly(sumAssured / 1000.0D, illustrationRate, rateBonus)));
                sssAmount = (PolicyIllustrator3.toPaise(midlet.getSSS(sumAssured / 1000.0D, illustrationRate, rateBonus)));
            } else {
                yearlyAmount = (PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, illustrationRate, yearlyFactor, rateBonus)));
                halfYearlyAmount = (PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, illustrationRate, halfYearlyFactor, rateBonus)));
                quarterlyAmount = (PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, illustrationRate, rateBonus)));
                sssAmount = (PolicyIllustrator3.roundHalfUp(midlet.getSSS(sumAssured, illustrationRate, rateBonus)));
            }
            // The rider is added once, after all four amounts exist, so each mode gets its own
            // percentage.
            addPwbRider();
        }

        if (mode.equals("All")) {
            // Floors are applied after the rider. A rider-raised amount that is still below its
            // floor is lifted to the floor, not stacked on top of it.
            applyMinimumAmounts();
            // The four-line premium block is written only when the premium paying term is not 1.
            // The return lines and medical text are appended to resultText in either case.
            if (premiumTerm != 1) {
                // The header joins midlet.getResult(), the fixed plan label, midlet.getFields()
                // and the proposal's Result String, then adds one line per mode.
                resultText = (midlet.getResult() + " under CHILD FUTURE PLAN (Plan No.-185) for SA:" + midlet.getFields() + resultString + "\n" + "Yly- Rs." + yearlyAmount + "\n" + "Hly- Rs." + halfYearlyAmount + "\n" + "Qly- Rs." + quarterlyAmount + "\n" + "SSS- Rs." + sssAmount + "\n");
            }
        } else {
            // A single mode computes only its own amount. The rider and floors still run over all
            // four fields, but only the selected amount is printed.
            String premiumLine;
            if (sumAssured >= 10000000L) {
                if (mode.equals("Yearly")) {
                    yearlyAmount = (PolicyIllustrator3.toPaise(midlet.getYearly(sumAssured / 1000.0D, illustrationRate, yearlyFactor, rateBonus)));
                    addPwbRider();
                    applyMinimumAmounts();
                    premiumLine = "Yly- Rs." + yearlyAmount;
                } else if (mode.equals("Half-Yearly")) {
                    halfYearlyAmount = (PolicyIllustrator3.toPaise(midlet.getHalfYearly(sumAssured / 1000.0D, illustrationRate, halfYearlyFactor, rateBonus)));
                    addPwbRider();
                    applyMinimumAmounts();
                    premiumLine = "Hly- Rs." + halfYearlyAmount;
                } else if (mode.equals("Quarterly")) {
                    quarterlyAmount = (PolicyIllustrator3.toPaise(midlet.getQuarterly(sumAssured / 1000.0D, illustrationRate, rateBonus)));
                    addPwbRider();
                    applyMinimumAmounts();
                    premiumLine = "Qly- Rs." + quarterlyAmount;
                } else if (mode.equals("SSS")) {
                    sssAmount = (PolicyIllustrator3.toPaise(midlet.getSSS(sumAssured / 1000.0D, illustrationRate, rateBonus)));
                    addPwbRider();
                    applyMinimumAmounts();
                    premiumLine = "SSS- Rs." + sssAmount;
                } else {
                    // An unrecognised mode leaves every amount unchanged and prints an empty
                    // premium line.
                    premiumLine = "";
                }
            } else if (mode.equals("Yearly")) {
                yearlyAmount = (PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, illustrationRate, yearlyFactor, rateBonus)));
                addPwbRider();
                applyMinimumAmounts();
                premiumLine = "Yly- Rs." + yearlyAmount;
            } else if (mode.equals("Half-Yearly")) {
                halfYearlyAmount = (PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, illustrationRate, halfYearlyFactor, rateBonus)));
                addPwbRider();
                applyMinimumAmounts();
                premiumLine = "Hly- Rs." + halfYearlyAmount;
            } else if (mode.equals("Quarterly")) {
                quarterlyAmount = (PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, illustrationRate, rateBonus)));
                addPwbRider();
                applyMinimumAmounts();
                premiumLine = "Qly- Rs." + quarterlyAmount;
            } else if (mode.equals("SSS")) {
                sssAmount = (PolicyIllustrator3.roundHalfUp(midlet.getSSS(sumAssured, illustrationRate, rateBonus)));
                addPwbRider();
                applyMinimumAmounts();
                premiumLine = "SSS- Rs." + sssAmount;
            } else {
                premiumLine = "";
            }

            resultText = (midlet.getResult() + " under CHILD FUTURE PLAN (Plan No.-185) for SA:" + midlet.getFields() + resultString + "\n" + premiumLine + "\n");
        }

        // Runs for every mode, after the premium text, so the return lines follow it.
        appendReturns();
        if (medicalRequirement.equals("Yes")) {
            // A new MedicalReport is made on each call from the stored proposal and the same
            // midlet.
            medicalReport = new MedicalReport(proposal, midlet);
            String report;
            // Any unrecognised mode falls through to the yearly amount for the medical report.
            if ((mode.equals("All")) || (mode.equals("Yearly"))) {
                // The All mode shares the yearly branch, so only the yearly amount reaches the
                // report.
                report = medicalReport.buildReport(yearlyAmount);
            } else if (mode.equals("Half-Yearly")) {
                report = medicalReport.buildReport(halfYearlyAmount);
            } else if (mode.equals("Quarterly")) {
                report = medicalReport.buildReport(quarterlyAmount);
            } else if (mode.equals("SSS")) {
                report = medicalReport.buildReport(sssAmount);
            } else {
                report = medicalReport.buildReport(yearlyAmount);
            }
            // Report text is appended last, after any return lines.
            resultText += report;
        }
        return resultText;
    }

    /**
     * Raises each amount to a fixed floor: 1200 yearly, 600 half-yearly, 300 quarterly and 75 SSS.
     * For example, a yearly 1000 with a 5% rider becomes 1050 and is then raised to 1200.
     */
    private void applyMinimumAmounts() {
        if (yearlyAmount < 1200L) {
            yearlyAmount = 1200L;
        }
        if (halfYearlyAmount < 600L) {
            halfYearlyAmount = 600L;
        }
        if (quarterlyAmount < 300L) {
            quarterlyAmount = 300L;
        }
        if (sssAmount < 75L) {
            sssAmount = 75L;
        }
    }

    /**
     * Appends the return lines only when CalculateReturns is Yes. The maturity figure is half the
     * sum assured, taken in whole hundredths, plus the midlet's bonus and term bonus. For example,
     * sum assured 250050 gives 2500 × 50 = 125000; with bonus 40000, FAB 0, age 3 and term 20, the
     * line reads 165000 at age 23.
     */
    private void appendReturns() {
        if (calculateReturns.equals("Yes")) {
            long maturityBase = sumAssured / 100L;
            int maturityAge = age + policyTerm;
            long rows = (maturityPercent * maturityBase);
            Vector ageValues = new Vector();
            // The Vector returned by getSB must hold at least twice termPairs.length elements, or
            // elementAt throws ArrayIndexOutOfBoundsException.
            ageValues = midlet.getSB(1, sbCode, ageLabels, termLabels);
            resultText = (resultText + "\n" + "Appr. Rtns as per Age ");
            // Values come in pairs: amount followed by age
            for (int j = 0; j < termPairs.length << 1; j++) {
                resultText = ((resultText + "\n") + ageValues.elementAt(j) + " at Age " + ageValues.elementAt(j + 1));
                j++;
            }
            long bonus = midlet.getBonus(bonusPeriod);
            long extraBonus = midlet.getTermBonus(termBonusCode);
            // interestRate holds bonus plus extraBonus, the amount added to rows to make the
            // printed maturity figure.
            long interestRate = bonus + extraBonus;
            // The FAB part is shown only when the term bonus is positive. A zero or negative value
            // is left out of the text but still counted in the total.
            if (extraBonus > 0L) {
                resultText = ((resultText + "\n") + (rows + interestRate) + " at age " + maturityAge
                        + " as Maturity ( Incl. Bonus- " + bonus + " FAB- " + extraBonus + " )");
            } else {
                resultText = ((resultText + "\n") + (rows + interestRate) + " at age " + maturityAge
                        + " as Maturity ( Incl. Bonus- " + bonus + " )");
            }
        }
    }

    /**
     * When PWB Rider is Yes, adds pwbRiderRate percent of each amount, rounded by roundToNearest,
     * to that amount. For example, rate 5 on a yearly 2400 adds 120, giving 2520. It changes all
     * four fields, so illustrate calls it exactly once per calculation, before
     * applyMinimumAmounts.
     */
    private void addPwbRider() {
        if (pwbRider.equals("Yes")) {
            // Each rider is computed from its own amount as it stands before any addition, so the
            // order of the four updates below does not change the results.
            long yRider = PolicyIllustrator3.roundToNearest(pwbRiderRate * yearlyAmount / 100.0D);
            long hRider = PolicyIllustrator3.roundToNearest(pwbRiderRate * halfYearlyAmount / 100.0D);
            long qRider = PolicyIllustrator3.roundToNearest(pwbRiderRate * quarterlyAmount / 100.0D);
            long sRider = PolicyIllustrator3.roundToNearest(pwbRiderRate * sssAmount / 100.0D);
            yearlyAmount += yRider;
            halfYearlyAmount += hRider;
            quarterlyAmount += qRider;
            sssAmount += sRider;
        }

    }
}
