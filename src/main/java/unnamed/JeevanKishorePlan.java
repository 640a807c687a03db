/*
 * Computes the premiums for one plan from a ProposalData map and returns them as display text.
 * calculate copies the proposal entries into fields and derives a bonus amount from the sum
 * assured. It then looks up a base rate through lookupRate and asks the AppMIDlet for the premium
 * of each requested mode. Next, applyPwbRider adds the rider charge and enforceMinimums lifts each
 * premium to its floor. The premium fields are instance state that these helpers read and
 * overwrite, so calculate must fill them before calling the helpers. Sections for approximate
 * returns and a medical report are added to the text when the proposal asks for them.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Keeps one calculation's inputs and results in fields, so each calculate call overwrites the
 * values of the call before it. The five premium fields are not cleared when a call starts.
 */
public final class JeevanKishorePlan {
    /**
     * Rate table searched by lookupRate. Each row is four strings: the first three are matched, in
     * order, against the dateOfBirth, policy term and PPT keys, and the fourth is parsed as the
     * rate.
     */
    public String[][] rates;
    /**
     * Integer parsed from the Date Of Birth entry. It is the first rate-table key, and calculate
     * adds it to policyTerm to get the age shown with the returns.
     */
    private int dateOfBirth;
    /**
     * Third rate-table key. It is set to 1 when Single mode is chosen, to match the single-premium
     * rows.
     */
    private int premiumPayingTerm;
    private int policyTerm;
    /**
     * Sum assured. The thresholds 50001, 100001 and 10000000 set the bonus units. They also decide
     * whether the midlet receives the sum divided by 1000.0 with toPaise rounding, or the whole
     * sum with roundHalfUp.
     */
    private long sumAssured;
    /**
     * Premiums that calculate fills, applyPwbRider raises by the rider charge and enforceMinimums
     * lifts to their floors. They keep their values from one calculate call to the next.
     */
    private long monthlyPremium;
    private long quarterlyPremium;
    private long halfYearlyPremium;
    private long yearlyPremium;
    private long singlePremium;
    /**
     * Value that the PWB Rider entry must equal exactly, case included, for applyPwbRider to add
     * any charge.
     */
    private static final String PWB = "Yes";
    /**
     * Rider rate read from the proposal. applyPwbRider adjusts it per mode and divides it by 100
     * before multiplying it with a premium.
     */
    private double pwbRiderRate;
    /**
     * Holds the result of the most recent lookupRate call. Before any single premium is computed
     * it is replaced with the PPT-1 rate, so its value depends on which branch ran last.
     */
    private double rate;
    /**
     * Factors passed unchanged to getYearly and getHalfYearly. They are set again on every
     * calculate call.
     */
    private double yearlyFactor;
    private double halfYearlyFactor;
    /**
     * Selected mode, compared exactly with All, Yearly, Half-Yearly, Quarterly, Monthly and
     * Single. Any other value prints no premium line.
     */
    private String mode;
    private String calculateReturns;
    private AppMIDlet midlet;
    private String resultString;
    /**
     * Codes passed to getBonus and getTermBonus when returns are requested. They are fixed by the
     * constructor and never changed.
     */
    private int bonusType;
    private int termBonusType;
    private String medicalRequirement;
    private MedicalReport medicalReport;
    /**
     * Bonus units and amount derived from sumAssured at the start of each calculate call. The
     * amount is passed to every premium call on the midlet.
     */
    private double bonusUnits;
    private double bonusAmount;
    private ProposalData proposal;
    private String pwbRider;
    private String resultText;

    public JeevanKishorePlan(AppMIDlet recentMidlet) {
        midlet = recentMidlet;
        // Each instance builds its own table. Example: the keys 3, 20 and 20 match the row giving
        // 49.15, while 3, 20 and 1 give 537.35. A PPT of 1 is the key used when pricing single
        // premiums.
        rates = new String[][]{{"0", "20", "1", "537.45"},
                                   {"0", "20", "20", "49.15"},
                                   {"0", "21", "1", "519.2"},
                                   {"0", "21", "21", "46.65"},
                                   {"0", "22", "1", "501.55"},
                                   {"0", "22", "22", "44.25"},
                                   {"0", "23", "1", "484.6"},
                                   {"0", "23", "23", "42.15"},
                                   {"0", "24", "1", "468.2"},
                                   {"0", "24", "24", "40.2"},
                                   {"0", "25", "1", "452.45"},
                                   {"0", "25", "25", "38.5"},
                                   {"0", "26", "1", "437.3"},
                                   {"0", "26", "26", "36.8"},
                                   {"0", "27", "1", "422.7"},
                                   {"0", "27", "27", "35.35"},
                                   {"0", "28", "1", "408.65"},
                                   {"0", "28", "28", "33.85"},
                                   {"0", "29", "1", "395.2"},
                                   {"0", "29", "29", "32.55"},
                                   {"0", "30", "1", "382.25"},
                                   {"0", "30", "30", "31.3"},
                                   {"0", "35", "1", "324.9"},
                                   {"0", "35", "35", "26.55"},
                                   {"0", "40", "1", "278.6"},
                                   {"0", "45", "1", "241.75"},
                                   {"1", "19", "1", "556.4"},
                                   {"1", "19", "19", "52.1"},
                                   {"1", "20", "1", "537.45"},
                                   {"1", "20", "20", "49.15"},
                                   {"1", "21", "1", "519.15"},
                                   {"1", "21", "21", "46.55"},
                                   {"1", "22", "1", "501.5"},
                                   {"1", "22", "22", "44.25"},
                                   {"1", "23", "1", "484.55"},
                                   {"1", "23", "23", "42.15"},
                                   {"1", "24", "1", "468.15"},
                                   {"1", "24", "24", "40.2"},
                                   {"1", "25", "1", "452.4"},
                                   {"1", "25", "25", "38.5"},
                                   {"1", "26", "1", "437.25"},
                                   {"1", "26", "26", "36.8"},
                                   {"1", "27", "1", "422.65"},
                                   {"1", "27", "27", "35.3"},
                                   {"1", "28", "1", "408.6"},
                                   {"1", "28", "28", "33.85"},
                                   {"1", "29", "1", "395.1"},
                                   {"1", "29", "29", "32.55"},
                                   {"1", "34", "1", "335.35"},
                                   {"1", "34", "34", "27.4"},
                                   {"1", "39", "1", "287.05"},
                                   {"1", "44", "1", "248.55"},
                                   {"2", "18", "1", "576"},
                                   {"2", "18", "18", "55.4"},
                                   {"2", "19", "1", "556.35"},
                                   {"2", "19", "19", "52.1"},
                                   {"2", "20", "1", "537.4"},
                                   {"2", "20", "20", "49.15"},
                                   {"2", "21", "1", "519.1"},
                                   {"2", "21", "21", "46.55"},
                                   {"2", "22", "1", "501.45"},
                                   {"2", "22", "22", "44.25"},
                                   {"2", "23", "1", "484.45"},
                                   {"2", "23", "23", "42.15"},
                                   {"2", "24", "1", "468.1"},
                                   {"2", "24", "24", "40.2"},
                                   {"2", "25", "1", "452.35"},
                                   {"2", "25", "25", "38.5"},
                                   {"2", "26", "1", "437.15"},
                                   {"2", "26", "26", "36.8"},
                                   {"2", "27", "1", "422.55"},
                                   {"2", "27", "27", "35.3"},
                                   {"2", "28", "1", "408.55"},
                                   {"2", "28", "28", "33.85"},
                                   {"2", "33", "1", "346.3"},
                                   {"2", "33", "33", "28.3"},
                                   {"2", "38", "1", "295.9"},
                                   {"2", "43", "1", "255.65"},
                                   {"3", "17", "1", "596.25"},
                                   {"3", "17", "17", "59.1"},
                                   {"3", "18", "1", "575.95"},
                                   {"3", "18", "18", "55.4"},
                                   {"3", "19", "1", "556.3"},
                                   {"3", "19", "19", "52.1"},
                                   {"3", "20", "1", "537.35"},
                                   {"3", "20", "20", "49.15"},
                                   {"3", "21", "1", "519.05"},
                                   {"3", "21", "21", "46.55"},
                                   {"3", "22", "1", "501.4"},
                                   {"3", "22", "22", "44.25"},
                                   {"3", "23", "1", "484.4"},
                                   {"3", "23", "23", "42.2"},
                                   {"3", "24", "1", "468.05"},
                                   {"3", "24", "24", "40.25"},
                                   {"3", "25", "1", "452.25"},
                                   {"3", "25", "25", "38.5"},
                                   {"3", "26", "1", "437.1"},
                                   {"3", "26", "26", "36.8"},
                                   {"3", "27", "1", "422.5"},
                                   {"3", "27", "27", "35.3"},
                                   {"3", "32", "1", "357.7"},
                                   {"3", "32", "32", "29.25"},
                                   {"3", "37", "1", "305.1"},
                                   {"3", "42", "1", "263.1"},
                                   {"4", "16", "1", "617.25"},
                                   {"4", "16", "16", "63.25"},
                                   {"4", "17", "1", "596.2"},
                                   {"4", "17", "17", "59.1"},
                                   {"4", "18", "1", "575.9"},
                                   {"4", "18", "18", "55.4"},
                                   {"4", "19", "1", "556.25"},
                                   {"4", "19", "19", "52.1"},
                                   {"4", "20", "1", "537.3"},
                                   {"4", "20", "20", "49.15"},
                                   {"4", "21", "1", "519"},
                                   {"4", "21", "21", "46.55"},
                                   {"4", "22", "1", "501.35"},
                                   {"4", "22", "22", "44.25"},
                                   {"4", "23", "1", "484.35"},
                                   {"4", "23", "23", "42.2"},
                                   {"4", "24", "1", "467.95"},
                                   {"4", "24", "24", "40.25"},
                                   {"4", "25", "1", "452.2"},
                                   {"4", "25", "25", "38.5"},
                                   {"4", "26", "1", "437.05"},
                                   {"4", "26", "26", "36.8"},
                                   {"4", "31", "1", "369.55"},
                                   {"4", "31", "31", "30.25"},
                                   {"4", "36", "1", "314.75"},
                                   {"4", "41", "1", "270.85"},
                                   {"5", "15", "1", "638.95"},
                                   {"5", "15", "15", "67.95"},
                                   {"5", "16", "1", "617.2"},
                                   {"5", "16", "16", "63.25"},
                                   {"5", "17", "1", "596.15"},
                                   {"5", "17", "17", "59.1"},
                                   {"5", "18", "1", "575.85"},
                                   {"5", "18", "18", "55.4"},
                                   {"5", "19", "1", "556.2"},
                                   {"5", "19", "19", "52.1"},
                                   {"5", "20", "1", "537.2"},
                                   {"5", "20", "20", "49.15"},
                                   {"5", "21", "1", "518.95"},
                                   {"5", "21", "21", "46.65"},
                                   {"5", "22", "1", "501.3"},
                                   {"5", "22", "22", "44.25"},
                                   {"5", "23", "1", "484.3"},
                                   {"5", "23", "23", "42.2"},
                                   {"5", "24", "1", "467.9"},
                                   {"5", "24", "24", "40.25"},
                                   {"5", "25", "1", "452.15"},
                                   {"5", "25", "25", "38.5"},
                                   {"5", "30", "1", "381.9"},
                                   {"5", "30", "30", "31.3"},
                                   {"5", "35", "1", "324.8"},
                                   {"5", "35", "35", "26.55"},
                                   {"5", "40", "1", "278.95"},
                                   {"6", "15", "1", "638.9"},
                                   {"6", "15", "15", "67.95"},
                                   {"6", "16", "1", "617.15"},
                                   {"6", "16", "16", "63.25"},
                                   {"6", "17", "1", "596.1"},
                                   {"6", "17", "17", "59.1"},
                                   {"6", "18", "1", "575.75"},
                                   {"6", "18", "18", "55.4"},
                                   {"6", "19", "1", "556.15"},
                                   {"6", "19", "19", "52.1"},
                                   {"6", "20", "1", "537.15"},
                                   {"6", "20", "20", "49.15"},
                                   {"6", "21", "1", "518.85"},
                                   {"6", "21", "21", "46.6"},
                                   {"6", "22", "1", "501.2"},
                                   {"6", "22", "22", "44.3"},
                                   {"6", "23", "1", "484.2"},
                                   {"6", "23", "23", "42.2"},
                                   {"6", "24", "1", "467.8"},
                                   {"6", "24", "24", "40.25"},
                                   {"6", "29", "1", "394.8"},
                                   {"6", "29", "29", "32.55"},
                                   {"6", "34", "1", "335.25"},
                                   {"6", "34", "34", "27.4"},
                                   {"6", "39", "1", "287.45"},
                                   {"7", "15", "1", "638.9"},
                                   {"7", "15", "15", "67.95"},
                                   {"7", "16", "1", "617.1"},
                                   {"7", "16", "16", "63.25"},
                                   {"7", "17", "1", "596.1"},
                                   {"7", "17", "17", "59.1"},
                                   {"7", "18", "1", "575.75"},
                                   {"7", "18", "18", "55.4"},
                                   {"7", "19", "1", "556.1"},
                                   {"7", "19", "19", "52.1"},
                                   {"7", "20", "1", "537.1"},
                                   {"7", "20", "20", "49.15"},
                                   {"7", "21", "1", "518.8"},
                                   {"7", "21", "21", "46.6"},
                                   {"7", "22", "1", "501.15"},
                                   {"7", "22", "22", "44.3"},
                                   {"7", "23", "1", "484.15"},
                                   {"7", "23", "23", "42.2"},
                                   {"7", "28", "1", "408.25"},
                                   {"7", "28", "28", "33.85"},
                                   {"7", "33", "1", "346.2"},
                                   {"7", "33", "33", "28.3"},
                                   {"7", "38", "1", "296.3"},
                                   {"8", "15", "1", "638.85"},
                                   {"8", "15", "15", "67.95"},
                                   {"8", "16", "1", "617.1"},
                                   {"8", "16", "16", "63.25"},
                                   {"8", "17", "1", "596.05"},
                                   {"8", "17", "17", "59.1"},
                                   {"8", "18", "1", "575.7"},
                                   {"8", "18", "18", "55.4"},
                                   {"8", "19", "1", "556.05"},
                                   {"8", "19", "19", "52.1"},
                                   {"8", "20", "1", "537.05"},
                                   {"8", "20", "20", "49.15"},
                                   {"8", "21", "1", "518.75"},
                                   {"8", "21", "21", "46.6"},
                                   {"8", "22", "1", "501.1"},
                                   {"8", "22", "22", "44.3"},
                                   {"8", "27", "1", "422.25"},
                                   {"8", "27", "27", "35.3"},
                                   {"8", "32", "1", "357.65"},
                                   {"8", "32", "32", "29.25"},
                                   {"8", "37", "1", "305.6"},
                                   {"9", "15", "1", "638.85"},
                                   {"9", "15", "15", "67.95"},
                                   {"9", "16", "1", "617.05"},
                                   {"9", "16", "16", "63.25"},
                                   {"9", "17", "1", "596"},
                                   {"9", "17", "17", "59.1"},
                                   {"9", "18", "1", "575.65"},
                                   {"9", "18", "18", "55.4"},
                                   {"9", "19", "1", "556"},
                                   {"9", "19", "19", "52.1"},
                                   {"9", "20", "1", "537.05"},
                                   {"9", "20", "20", "49.15"},
                                   {"9", "21", "1", "518.75"},
                                   {"9", "21", "21", "46.6"},
                                   {"9", "26", "1", "436.8"},
                                   {"9", "26", "26", "36.8"},
                                   {"9", "31", "1", "369.55"},
                                   {"9", "31", "31", "30.25"},
                                   {"9", "36", "1", "315.3"},
                                   {"10", "15", "1", "638.8"},
                                   {"10", "15", "15", "67.95"},
                                   {"10", "16", "1", "617.05"},
                                   {"10", "16", "16", "63.25"},
                                   {"10", "17", "1", "596"},
                                   {"10", "17", "17", "59.1"},
                                   {"10", "18", "1", "575.65"},
                                   {"10", "18", "18", "55.4"},
                                   {"10", "19", "1", "556"},
                                   {"10", "19", "19", "52.1"},
                                   {"10", "20", "1", "537"},
                                   {"10", "20", "20", "49.15"},
                                   {"10", "25", "1", "451.95"},
                                   {"10", "25", "25", "38.5"},
                                   {"10", "30", "1", "382"},
                                   {"10", "30", "30", "31.3"},
                                   {"10", "35", "1", "325.45"},
                                   {"10", "35", "35", "26.6"},
                                   {"11", "15", "1", "638.8"},
                                   {"11", "15", "15", "67.9"},
                                   {"11", "16", "1", "617"},
                                   {"11", "16", "16", "63.25"},
                                   {"11", "17", "1", "595.95"},
                                   {"11", "17", "17", "59.1"},
                                   {"11", "18", "1", "575.6"},
                                   {"11", "18", "18", "55.4"},
                                   {"11", "19", "1", "555.95"},
                                   {"11", "19", "19", "52.1"},
                                   {"11", "24", "1", "467.7"},
                                   {"11", "24", "24", "40.25"},
                                   {"11", "29", "1", "394.95"},
                                   {"11", "29", "29", "32.55"},
                                   {"11", "34", "1", "336.05"},
                                   {"11", "34", "34", "27.45"},
                                   {"12", "15", "1", "638.75"},
                                   {"12", "15", "15", "67.9"},
                                   {"12", "16", "1", "617"},
                                   {"12", "16", "16", "63.25"},
                                   {"12", "17", "1", "595.95"},
                                   {"12", "17", "17", "59.1"},
                                   {"12", "18", "1", "575.6"},
                                   {"12", "18", "18", "55.4"},
                                   {"12", "23", "1", "484.05"},
                                   {"12", "23", "23", "42.2"},
                                   {"12", "28", "1", "408.45"},
                                   {"12", "28", "28", "33.9"},
                                   {"12", "33", "1", "347.1"},
                                   {"12", "33", "33", "28.35"}};
        // Fixed codes later handed to getBonus and getTermBonus in the returns section.
        bonusType = 2;
        termBonusType = 1;
    }

    /**
     * This method calculates the premium for the
     * policies and gets the result for output
     *
     * @param proposalData
     *
     * @return the result
     */
    public final String calculate(ProposalData proposalData) {
        // Keeps the proposal so that the MedicalReport built near the end reads the same data.
        proposal = proposalData;
        // Text placed after the SA in the heading. If the entry is null, string concatenation
        // prints it as null.
        resultString = (String) proposal.get("Result String");
        proposal.get("Name");
        // Integer.parseInt throws NumberFormatException when an entry is missing or is not a plain
        // decimal integer. A malformed proposal therefore stops calculate before any premium is
        // computed.
        dateOfBirth = Integer.parseInt((String) proposal.get("Date Of Birth"));
        Integer.parseInt((String) proposal.get("Proposer Age"));
        // Both PPT and Term must be numeric strings. They later become rate-table keys again
        // through Integer.toString, so a leading zero in the entry is dropped before the lookup.
        premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));
        policyTerm = Integer.parseInt((String) proposal.get("Term"));
        sumAssured =
                Long.parseLong((String) proposal.get("Sum Assured"));
        Integer.parseInt((String) proposal.get("DabSum"));
        proposal.get("PremiumOption");

        //it selects the monthly, quartlerly, yearly, halfyearly
        // as per the requirement of the user
        mode = (String) proposal.get("Mode");


        // to calculate the maturity amount
        calculateReturns = (String) proposal.get("CalculateReturns");

        // These flags are later compared with equals on the field itself, so each entry must be
        // present. A null here makes that later comparison throw NullPointerException.
        medicalRequirement =
                (String) proposal.get("MedicalRequirement");
        pwbRider = (String) proposal.get("PWB Rider");

        // Parsed whether or not the rider is chosen, so this entry must hold a number in every
        // case.
        pwbRiderRate =
                Double.parseDouble((String) proposal.get("PWB Rider Rate"));

        yearlyFactor = 3.0;
        halfYearlyFactor = 1.5;

        // The bonus is reset on each call, and zero is the result for any sum assured up to 50000.
        bonusUnits = 0;
        bonusAmount = 0;
        // Example: 75500 gives 75500 / 1000 = 75 by long division, times 1 unit, so 75.0.
        if (sumAssured >= 50001 && sumAssured <= 100000) {
            bonusUnits = 1;
            bonusAmount = (sumAssured / 1000) * bonusUnits;
        } else if (sumAssured >= 100001) {
            // From 10000000 up, the amount is scaled by a further thousand, the same scaling
            // applied below to the sum passed to the midlet. Example: 12000000 gives 12000.0 /
            // 1000 * 2 = 24.0.
            if (sumAssured >= 10000000) {
                double sumAssuredinthousand = sumAssured / 1000.0;

                bonusUnits = 2;
                bonusAmount = (sumAssuredinthousand / 1000) * bonusUnits;
            } else {
                // Example: 250000 gives 250 * 2 = 500.0. The long division drops any part below a
                // thousand, so 250999 also gives 500.0.
                bonusUnits = 2;
                bonusAmount = (sumAssured / 1000) * bonusUnits;
            }
        }

        // The regular rate uses the policy term and premiumPayingTerm as keys, turned into strings
        // because the table compares text. A combination that is not in the table gives a rate of
        // 0, and that 0 is still passed on to the midlet.
        rate = lookupRate(Integer.toString(dateOfBirth),
                Integer.toString(policyTerm),
                Integer.toString(premiumPayingTerm));

        // All mode computes every premium, then adds the rider once across the four instalment
        // premiums.
        if (mode.equals("All")) {

            // For large sums the midlet gets the sum assured divided by 1000.0 and each result
            // goes through toPaise. Smaller sums are passed whole and rounded with roundHalfUp.
            if (sumAssured >= 10000000) {

                yearlyPremium = PolicyIllustrator3.toPaise(midlet.getYearly(sumAssured / 1000.0, rate,
                        yearlyFactor, bonusAmount));

                halfYearlyPremium =
                        PolicyIllustrator3.toPaise(midlet.getHalfYearly(sumAssured / 1000.0, rate,
                                halfYearlyFactor, bonusAmount));

                quarterlyPremium =
                        PolicyIllustrator3.toPaise(midlet.getQuarterly(sumAssured / 1000.0, rate, bonusAmount));

                monthlyPremium = PolicyIllustrator3.toPaise(midlet.getMonthly(sumAssured / 1000.0, rate, bonusAmount));

                // The single premium needs the PPT-1 row, so rate is replaced only after the four
                // instalment premiums have used the regular rate. Doing this lookup earlier would
                // price them with the single-premium rate.
                rate = lookupRate(Integer.toString(dateOfBirth),
                        Integer.toString(policyTerm),
                        Integer.toString(1));

                singlePremium = PolicyIllustrator3.toPaise(midlet.getSingle(sumAssured / 1000.0, rate, bonusAmount));

            } else {

                yearlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, rate,
                        yearlyFactor, bonusAmount));

                halfYearlyPremium =
                        PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, rate,
                                halfYearlyFactor, bonusAmount));

                quarterlyPremium =
                        PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, rate, bonusAmount));

                monthlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getMonthly(sumAssured, rate, bonusAmount));

                // Same reordering as in the large-sum branch: the PPT-1 rate is fetched only after
                // the regular rate has been used four times.
                rate = lookupRate(Integer.toString(dateOfBirth),
                        Integer.toString(policyTerm),
                        Integer.toString(1));

                singlePremium = PolicyIllustrator3.roundHalfUp(midlet.getSingle(sumAssured, rate, bonusAmount));
            }
            // The rider is added to the yearly, half-yearly, quarterly and monthly premiums, but
            // not to the single premium.
            applyPwbRider();
        }


        // Minimums are applied after the rider, so each floor is compared with the premium
        // including the rider.
        if (mode.equals("All")) {
            enforceMinimums();
            // The heading from the midlet is followed by one line per mode. Each line starts with
            // a newline, and the text ends with a newline.
            resultText = midlet.getResult() + " under " +
                    "JEEVAN KISHORE PLAN (Plan No.-102)" +
                    " for SA:" + midlet.getFields() +
                    resultString +
                    "\n" + "Yly- Rs." + yearlyPremium +
                         "\n" + "Hly- Rs." + halfYearlyPremium +
                         "\n" + "Qly- Rs." + quarterlyPremium +
                         "\n" + "Mly- Rs." + monthlyPremium +
                         "\n" + "Sng- Rs." + singlePremium + "\n";
        } else {

            // temp stays empty when mode matches none of the names below, and the output then
            // holds only the heading.
            String temp = "";

                // One-mode path. It computes only the chosen premium, using the same large-sum and
                // small-sum split as All mode, then adds the rider and applies the minimums. Both
                // helpers touch every premium field, so the fields for the other modes change too,
                // though only the chosen one is printed.
                if(sumAssured >= 10000000) {

                     if (mode.equals("Yearly")) {
                             yearlyPremium = PolicyIllustrator3.toPaise(midlet.getYearly(sumAssured / 1000.0, rate,
                                     yearlyFactor, bonusAmount));

                            applyPwbRider();
                            enforceMinimums();
                            temp = "Yly- Rs." + yearlyPremium;
                    } else if (mode.equals("Half-Yearly")) {
                            halfYearlyPremium =
                                 PolicyIllustrator3.toPaise(midlet.getHalfYearly(sumAssured / 1000.0, rate,
                                          halfYearlyFactor, bonusAmount));
                        applyPwbRider();
                        enforceMinimums();
                        temp = "Hly- Rs." + halfYearlyPremium;
                    } else if (mode.equals("Quarterly")) {
                            quarterlyPremium =
                                    PolicyIllustrator3.toPaise(midlet.getQuarterly(sumAssured / 1000.0, rate, bonusAmount));
                            applyPwbRider();
                            enforceMinimums();
                            temp = "Qly- Rs." + quarterlyPremium;
                    } else if (mode.equals("Monthly")) {
                            monthlyPremium = PolicyIllustrator3.toPaise(midlet.getMonthly(sumAssured / 1000.0, rate, bonusAmount));
                            applyPwbRider();
                            enforceMinimums();
                            temp = "Mly- Rs." + monthlyPremium;
                    } else if (mode.equals("Single")) {
                            // Single mode records a PPT of 1 and swaps in the PPT-1 rate before
                            // pricing. The single premium reaches enforceMinimums without any
                            // rider charge added.
                            premiumPayingTerm = 1;
                            rate = lookupRate(Integer.toString(dateOfBirth),
                                    Integer.toString(policyTerm),
                                    Integer.toString(1));

                            singlePremium = PolicyIllustrator3.toPaise(midlet.getSingle(sumAssured / 1000.0, rate, bonusAmount));
                            applyPwbRider();
                            enforceMinimums();
                            temp = "Sng- Rs." + singlePremium;
                   }

              } else {

                    // Below 10000000 the whole sum assured is passed and each result is rounded
                    // with roundHalfUp, instead of the thousands scaling and toPaise used above.
                    if (mode.equals("Yearly")) {
                        yearlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, rate,
                            yearlyFactor, bonusAmount));
                         applyPwbRider();
                        enforceMinimums();
                        temp = "Yly- Rs." + yearlyPremium;
                    } else if (mode.equals("Half-Yearly")) {
                      halfYearlyPremium =
                        PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, rate,
                            halfYearlyFactor, bonusAmount));
                        applyPwbRider();
                         enforceMinimums();
                        temp = "Hly- Rs." + halfYearlyPremium;
                   } else if (mode.equals("Quarterly")) {
                        quarterlyPremium =
                            PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, rate, bonusAmount));
                         applyPwbRider();
                         enforceMinimums();
                        temp = "Qly- Rs." + quarterlyPremium;
                   } else if (mode.equals("Monthly")) {
                        monthlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getMonthly(sumAssured, rate, bonusAmount));
                        applyPwbRider();
                         enforceMinimums();
                        temp = "Mly- Rs." + monthlyPremium;
                    } else if (mode.equals("Single")) {
                         // Same single-premium steps as the large-sum branch: the PPT is set to 1
                         // and the rate is looked up again before getSingle is called.
                         premiumPayingTerm = 1;
                         rate = lookupRate(Integer.toString(dateOfBirth),
                                    Integer.toString(policyTerm),
                                    Integer.toString(1));

                        singlePremium = PolicyIllustrator3.roundHalfUp(midlet.getSingle(sumAssured, rate, bonusAmount));
                        applyPwbRider();
                        enforceMinimums();
                        temp = "Sng- Rs." + singlePremium;
                   }
             }


            // Uses the same heading as All mode, followed by the one premium line built in temp.
            resultText = midlet.getResult() + " under " +
                    "JEEVAN KISHORE PLAN (Plan No.-102)" +
                    " for SA:" + midlet.getFields() +
                   resultString +
                    "\n" + temp + "\n";

        }
        // The returns summary needs the exact string Yes; any other value, including lowercase
        // yes, skips it.
        if (calculateReturns.equals("Yes")) {
            // Example: dateOfBirth 3 and policyTerm 20 print the age as 23.
            int age = dateOfBirth + policyTerm;
            long bonus = midlet.getBonus(bonusType);
            long fab = midlet.getTermBonus(termBonusType);
            // Example: an SA of 100000, a bonus of 40000 and a FAB of 0 give a total of 140000.
            // The FAB line is left out because fab is not greater than zero.
            long total = sumAssured + bonus + fab;
            if (fab > 0) {
                resultText = resultText + "\n" +
                        "Appr. Rtns at Age " + age + "\n" +
                        "SA- " + sumAssured + "\n" +
                        "Bonus- " + bonus + "\n" +
                        "FAB- " + fab + "\n" +
                        "Total- " + total;
            } else {
                resultText = resultText + "\n" +
                        "Appr. Rtns at Age " + age + "\n" +
                        "SA- " + sumAssured + "\n" +
                        "Bonus- " + bonus + "\n" +
                        "Total- " + total;
            }
        }
        // A MedicalReport is built only when the exact string Yes is given. It receives the
        // premium for the selected mode, and the text it returns is added to the output.
        if (medicalRequirement.equals("Yes")) {
            medicalReport = new MedicalReport(proposal, midlet);

            // All mode reports the yearly premium, and an unrecognised mode also falls back to the
            // yearly premium. By this point both helpers have already run, so the value includes
            // the rider and the minimum.
            long premiumRate = mode.equals("All") ? yearlyPremium :
                               mode.equals("Yearly") ? yearlyPremium :
                               mode.equals("Half-Yearly") ? halfYearlyPremium :
                               mode.equals("Monthly") ? monthlyPremium :
                               mode.equals("Quarterly") ? quarterlyPremium :
                               mode.equals("Single") ? singlePremium :
                               yearlyPremium;

            resultText += medicalReport.buildReport(premiumRate);

        }

        // Returns the heading, the premium lines and any returns or medical sections, in that
        // order.
        return (resultText);
    }

    /**
     * Raises the yearly, half-yearly, quarterly and monthly premiums to floors of 1200, 600, 300
     * and 75, leaving values at or above a floor unchanged. It runs after applyPwbRider on every
     * path. For example, a yearly premium of 1100 plus a 50 rider becomes 1150 and is then lifted
     * to 1200.
     */
    private void enforceMinimums() {
        if (yearlyPremium < 1200) {
            yearlyPremium = 1200;
        }
        if (halfYearlyPremium < 600) {
            halfYearlyPremium = 600;
        }
        if (quarterlyPremium < 300) {
            quarterlyPremium = 300;
        }
        if (monthlyPremium < 75) {
            monthlyPremium = 75;
        }
         if (singlePremium < 75) {
            singlePremium = 1200;
        }

    }

    /**
     * Linear search over rates, where the first row whose three key strings exactly equal the
     * arguments supplies the parsed rate. The keys must be in Integer.toString form, so 05 would
     * not match 5. When no row matches it returns 0, and calculate uses that 0 as the rate.
     */
    private double lookupRate(String dob1, String age2, String ppt3) {
        for (int i = 0; i < rates.length; ++i) {
            if (rates[i][0].equals(dob1)) {
                if (rates[i][1].equals(age2)) {
                    // The fourth column is parsed only for the matching row; Double.parseDouble
                    // reads values such as 49.15 or 596 alike.
                    if (rates[i][2].equals(ppt3)) {
                        return Double.parseDouble(rates[i][3]);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Adds the PWB rider charge to each instalment premium when the PWB Rider entry equals Yes;
     * otherwise nothing changes. The rider rate is a percentage adjusted per mode: 3% lower for
     * yearly, 1.5% lower for half-yearly, unchanged for quarterly and 1.5% higher for monthly.
     * pwbRider must not be null.
     */
    private void applyPwbRider() {
        if (pwbRider.equals(JeevanKishorePlan.PWB)) {
            // Example: a rider rate of 2.0 gives (2.0 - 0.06) / 100 = 0.0194, so a yearly premium
            // of 10000 gives 194.0 before roundToNearest.
            double yearlyPwbRate = (pwbRiderRate - (pwbRiderRate * 0.03)) / 100.0;
            long yearlyPwb = PolicyIllustrator3.roundToNearest(yearlyPwbRate * yearlyPremium);

            // Example: a rider rate of 2.0 gives (2.0 - 0.03) / 100 = 0.0197 of the half-yearly
            // premium.
            double halfYearlyPwbRate = (pwbRiderRate - (pwbRiderRate * 0.015)) / 100.0;
            long halfYearlyPwb = PolicyIllustrator3.roundToNearest(halfYearlyPwbRate * halfYearlyPremium);

            // Quarterly uses the plain rate. Example: 2.0 times a premium of 3000, divided by 100,
            // gives 60.0 before rounding.
            long quarterlyPwb = PolicyIllustrator3.roundToNearest(pwbRiderRate * quarterlyPremium / 100.0);

             // Example: a rider rate of 2.0 gives (2.0 + 0.03) / 100 = 0.0203 of the monthly
             // premium.
             double monthlyPwbRate = (pwbRiderRate + (pwbRiderRate * 0.015)) / 100.0;
            long monthlyPwb = PolicyIllustrator3.roundToNearest(monthlyPwbRate * monthlyPremium);

            // All four charges are computed from the premiums before the rider and only then
            // added. Each addition reads only its own field, so their order does not change the
            // result.
            yearlyPremium += yearlyPwb;
            halfYearlyPremium += halfYearlyPwb;
            quarterlyPremium += quarterlyPwb;
            monthlyPremium += monthlyPwb;
        }
    }
}
