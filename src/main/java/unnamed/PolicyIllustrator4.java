/*
 * Works out premium quotes from a proposal and returns them as display text. illustrate reads the
 * proposal, looks up a per-thousand rate in rateTable by age, term and premium paying term, and
 * scales the sum assured into a band value. It then asks the midlet for the base premium of one
 * mode, or of all five modes. To each total it adds the DAB, CIR and PWB rider amounts and then
 * raises it to a floor. The text can also carry estimated returns and a medical report. The
 * premium fields are instance state shared by the private helpers, so the helpers must run in the
 * order illustrate uses.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * The constructor fills the rate table. Each call to illustrate overwrites the per-call fields, so
 * one instance can be reused, but it should not be shared across threads.
 */
public final class PolicyIllustrator4 {
    
    // Rows: age, term, premium paying term, tabular rate
    private String[][] rateTable;
    
    /**
     * Passed to midlet.getTermBonus when returns are asked for.
     */
    private final int termBonusOption;
    /**
     * Passed to midlet.getBonus when returns are asked for.
     */
    private final int bonusOption;
    
    /**
     * Built by illustrate and returned from it. In the "All" mode with a premium paying term of 1
     * it is not reassigned, so it keeps the text from the previous call.
     */
    private String resultText;
    
    /**
     * Despite the name, this holds an age: it is matched against the age column of rateTable and
     * added to the term to get the payout age.
     */
    private int dateOfBirth;
    private int premiumPayingTerm;
    private int policyTerm;
    private long sumAssured;
    private int cirSumAssured;
    private String pwbRider;
    /**
     * Per-thousand rate applied to cirSumAssured in addCirBonus.
     */
    private double cirRate;
    /**
     * Percentage applied in addPwbRiderBonus to each mode's base premium plus its DAB amount.
     */
    private double pwbRiderRate;
    /**
     * The dab fields are reset to zero at the start of each illustrate call. They stay zero unless
     * addDabBonus runs, and addPwbRiderBonus reads them.
     */
    private long dabYearly;
    private long dabHalfYearly;
    private long dabQuarterly;
    private long dabMonthly;
    private long dabSss;
    /**
     * The base fields hold each mode's premium before any rider is added. addPwbRiderBonus uses
     * them so that CIR amounts never enter the PWB percentage.
     */
    private long yearlyBase;
    private long halfYearlyBase;
    private long quarterlyBase;
    private long monthlyBase;
    private long sssBase;
    /**
     * Running totals for each mode. Helpers add rider amounts to them and enforceMinimums raises
     * them to floors.
     */
    private long yearlyTotal;
    private long halfYearlyTotal;
    private long quarterlyTotal;
    private long monthlyTotal;
    private long sssTotal;
    
    private MedicalReport medicalReport;
    
    private int dabSumAssured;
    
    private String premiumMode;
    private String medicalRequirement;
    private String calculateReturns;
    
    /**
     * Reset to 3.0 and 1.5 on every call and passed only to midlet.getYearly and
     * midlet.getHalfYearly respectively.
     */
    private double yearlyFactor;
    private double halfYearlyFactor;
    
    private final AppMIDlet midlet;
    /**
     * Rate found in rateTable for the proposal, or 0.0 when no row matches.
     */
    private double tableRate;
    /**
     * Multiplier chosen by sum-assured band: 1.0 for 50001 to 100000, 2.0 above that, 0.0 below
     * 50001.
     */
    private double unitFactor;
    /**
     * Band value passed to every midlet premium call. See the worked examples at the banding step
     * in illustrate.
     */
    private double scaledSumAssured;
    
    /**
     * Public and set to 2 by the constructor.
     */
    public int variant;
    private ProposalData proposal;
    /**
     * Text from the proposal's "Result String" entry, placed right after midlet.getFields() in the
     * heading line.
     */
    private String resultString;
    
    /**
     * Sets the bonus options, the variant and the rate table. The rate table is searched row by
     * row in illustrate.
     */
    public PolicyIllustrator4(AppMIDlet midlet) {
        this.midlet = midlet;
        bonusOption = 16;
        termBonusOption = 1;
        variant = 2;
        // Each row is age, term, premium paying term and rate, all as strings. In every row the
        // term and the premium paying term are equal, so a proposal whose PPT differs from its
        // term matches no row. Fewer terms are listed as age rises.
        rateTable = new String[][] {
    {"18","15","15","72.8"},{"18","16","16","67.9"},{"18","17","17","63.7"},{"18","18","18","59.95"},{"18","19","19","56.6"},{"18","20","20","53.6"},{"18","21","21","51.05"},{"18","22","22","48.8"},{"18","23","23","46.7"},{"18","24","24","44.85"},{"18","25","25","43.15"},{"18","26","26","41.55"},{"18","27","27","40.15"},{"18","28","28","38.8"},{"18","29","29","37.65"},{"18","30","30","36.55"},
    {"19","15","15","72.9"},{"19","16","16","68.05"},{"19","17","17","63.8"},{"19","18","18","60.05"},{"19","19","19","56.7"},{"19","20","20","53.75"},{"19","21","21","51.25"},{"19","22","22","48.95"},{"19","23","23","46.95"},{"19","24","24","45.05"},{"19","25","25","43.35"},{"19","26","26","41.8"},{"19","27","27","40.4"},{"19","28","28","39.15"},{"19","29","29","37.95"},{"19","30","30","36.9"},
    {"20","15","15","73"},{"20","16","16","68.15"},{"20","17","17","63.95"},{"20","18","18","60.2"},{"20","19","19","56.9"},{"20","20","20","53.9"},{"20","21","21","51.45"},{"20","22","22","49.2"},{"20","23","23","47.15"},{"20","24","24","45.3"},{"20","25","25","43.65"},{"20","26","26","42.15"},{"20","27","27","40.75"},{"20","28","28","39.45"},{"20","29","29","38.3"},{"20","30","30","37.3"},
    {"21","15","15","73.1"},{"21","16","16","68.3"},{"21","17","17","64.1"},{"21","18","18","60.4"},{"21","19","19","57.1"},{"21","20","20","54.15"},{"21","21","21","51.65"},{"21","22","22","49.45"},{"21","23","23","47.45"},{"21","24","24","45.65"},{"21","25","25","44"},{"21","26","26","42.5"},{"21","27","27","41.1"},{"21","28","28","39.9"},{"21","29","29","38.75"},{"21","30","30","37.75"},
    {"22","15","15","73.25"},{"22","16","16","68.5"},{"22","17","17","64.3"},{"22","18","18","60.6"},{"22","19","19","57.3"},{"22","20","20","54.4"},{"22","21","21","51.95"},{"22","22","22","49.75"},{"22","23","23","47.8"},{"22","24","24","46"},{"22","25","25","44.35"},{"22","26","26","42.9"},{"22","27","27","41.55"},{"22","28","28","40.35"},{"22","29","29","39.25"},{"22","30","30","38.25"},
    {"23","15","15","73.45"},{"23","16","16","68.7"},{"23","17","17","64.55"},{"23","18","18","60.85"},{"23","19","19","57.6"},{"23","20","20","54.7"},{"23","21","21","52.3"},{"23","22","22","50.1"},{"23","23","23","48.15"},{"23","24","24","46.4"},{"23","25","25","44.8"},{"23","26","26","43.35"},{"23","27","27","42.05"},{"23","28","28","40.85"},{"23","29","29","39.8"},{"23","30","30","38.85"},
    {"24","15","15","73.7"},{"24","16","16","69"},{"24","17","17","64.85"},{"24","18","18","61.2"},{"24","19","19","57.95"},{"24","20","20","55.1"},{"24","21","21","52.7"},{"24","22","22","50.55"},{"24","23","23","48.6"},{"24","24","24","46.9"},{"24","25","25","45.3"},{"24","26","26","43.9"},{"24","27","27","42.6"},{"24","28","28","41.45"},{"24","29","29","40.45"},{"24","30","30","39.5"},
    {"25","15","15","74.05"},{"25","16","16","69.3"},{"25","17","17","65.2"},{"25","18","18","61.55"},{"25","19","19","58.35"},{"25","20","20","55.5"},{"25","21","21","53.15"},{"25","22","22","51.05"},{"25","23","23","49.15"},{"25","24","24","47.45"},{"25","25","25","45.9"},{"25","26","26","44.5"},{"25","27","27","43.25"},{"25","28","28","42.15"},{"25","29","29","41.15"},{"25","30","30","40.25"},
    {"26","15","15","74.4"},{"26","16","16","69.7"},{"26","17","17","65.6"},{"26","18","18","62"},{"26","19","19","58.85"},{"26","20","20","56"},{"26","21","21","53.7"},{"26","22","22","51.6"},{"26","23","23","49.75"},{"26","24","24","48.05"},{"26","25","25","46.55"},{"26","26","26","45.2"},{"26","27","27","44"},{"26","28","28","42.9"},{"26","29","29","41.95"},{"26","30","30","41.1"},
    {"27","15","15","74.8"},{"27","16","16","70.15"},{"27","17","17","66.1"},{"27","18","18","62.5"},{"27","19","19","59.35"},{"27","20","20","56.6"},{"27","21","21","54.3"},{"27","22","22","52.25"},{"27","23","23","50.4"},{"27","24","24","48.75"},{"27","25","25","47.3"},{"27","26","26","46"},{"27","27","27","44.8"},{"27","28","28","43.75"},{"27","29","29","42.85"},{"27","30","30","42"},
    {"28","15","15","75.3"},{"28","16","16","70.65"},{"28","17","17","66.65"},{"28","18","18","63.1"},{"28","19","19","60"},{"28","20","20","57.25"},{"28","21","21","55"},{"28","22","22","52.95"},{"28","23","23","51.15"},{"28","24","24","49.55"},{"28","25","25","48.15"},{"28","26","26","46.85"},{"28","27","27","45.75"},{"28","28","28","44.75"},{"28","29","29","43.85"},{"28","30","30","43.05"},
    {"29","15","15","75.85"},{"29","16","16","71.25"},{"29","17","17","67.3"},{"29","18","18","63.8"},{"29","19","19","60.7"},{"29","20","20","58"},{"29","21","21","55.75"},{"29","22","22","53.8"},{"29","23","23","52.05"},{"29","24","24","50.45"},{"29","25","25","49.1"},{"29","26","26","47.85"},{"29","27","27","46.75"},{"29","28","28","45.8"},{"29","29","29","44.95"},{"29","30","30","44.2"},
    {"30","15","15","76.5"},{"30","16","16","71.95"},{"30","17","17","68"},{"30","18","18","64.55"},{"30","19","19","61.5"},{"30","20","20","58.85"},{"30","21","21","56.65"},{"30","22","22","54.7"},{"30","23","23","53"},{"30","24","24","51.45"},{"30","25","25","50.1"},{"30","26","26","48.95"},{"30","27","27","47.9"},{"30","28","28","47"},{"30","29","29","46.2"},{"30","30","30","45.5"},
    {"31","15","15","77.25"},{"31","16","16","72.7"},{"31","17","17","68.8"},{"31","18","18","65.4"},{"31","19","19","62.4"},{"31","20","20","59.75"},{"31","21","21","57.6"},{"31","22","22","55.75"},{"31","23","23","54.05"},{"31","24","24","52.6"},{"31","25","25","51.3"},{"31","26","26","50.15"},{"31","27","27","49.15"},{"31","28","28","48.3"},{"31","29","29","47.55"},{"31","30","30","46.9"},
    {"32","15","15","78.05"},{"32","16","16","73.6"},{"32","17","17","69.7"},{"32","18","18","66.35"},{"32","19","19","63.4"},{"32","20","20","60.8"},{"32","21","21","58.7"},{"32","22","22","56.85"},{"32","23","23","55.25"},{"32","24","24","53.8"},{"32","25","25","52.55"},{"32","26","26","51.5"},{"32","27","27","50.55"},{"32","28","28","49.7"},{"32","29","29","49"},{"32","30","30","48.45"},
    {"33","15","15","79"},{"33","16","16","74.55"},{"33","17","17","70.75"},{"33","18","18","67.4"},{"33","19","19","64.5"},{"33","20","20","61.95"},{"33","21","21","59.9"},{"33","22","22","58.1"},{"33","23","23","56.55"},{"33","24","24","55.2"},{"33","25","25","54"},{"33","26","26","52.95"},{"33","27","27","52.05"},{"33","28","28","51.3"},{"33","29","29","50.65"},{"33","30","30","50.1"},
    {"34","15","15","80"},{"34","16","16","75.65"},{"34","17","17","71.85"},{"34","18","18","68.6"},{"34","19","19","65.75"},{"34","20","20","63.25"},{"34","21","21","61.25"},{"34","22","22","59.5"},{"34","23","23","58"},{"34","24","24","56.7"},{"34","25","25","55.55"},{"34","26","26","54.55"},{"34","27","27","53.75"},{"34","28","28","53"},{"34","29","29","52.45"},{"34","30","30","51.95"},
    {"35","15","15","81.15"},{"35","16","16","76.85"},{"35","17","17","73.1"},{"35","18","18","69.9"},{"35","19","19","67.1"},{"35","20","20","64.65"},{"35","21","21","62.75"},{"35","22","22","61.05"},{"35","23","23","59.6"},{"35","24","24","58.35"},{"35","25","25","57.25"},{"35","26","26","56.35"},{"35","27","27","55.55"},{"35","28","28","54.9"},{"35","29","29","54.4"},{"35","30","30","53.95"},
    {"36","15","15","82.45"},{"36","16","16","78.15"},{"36","17","17","74.5"},{"36","18","18","71.3"},{"36","19","19","68.6"},{"36","20","20","66.2"},{"36","21","21","64.35"},{"36","22","22","62.75"},{"36","23","23","61.35"},{"36","24","24","60.15"},{"36","25","25","59.1"},{"36","26","26","58.25"},{"36","27","27","57.55"},{"36","28","28","56.95"},{"36","29","29","56.5"},{"36","30","30","56.1"},
    {"37","15","15","83.85"},{"37","16","16","79.6"},{"37","17","17","76"},{"37","18","18","72.9"},{"37","19","19","70.25"},{"37","20","20","67.95"},{"37","21","21","66.1"},{"37","22","22","64.55"},{"37","23","23","63.25"},{"37","24","24","62.1"},{"37","25","25","61.15"},{"37","26","26","60.35"},{"37","27","27","59.7"},{"37","28","28","59.2"},{"37","29","29","58.8"},{"37","30","30","58.5"},
    {"38","15","15","85.35"},{"38","16","16","81.2"},{"38","17","17","77.7"},{"38","18","18","74.65"},{"38","19","19","72.05"},{"38","20","20","69.8"},{"38","21","21","68.05"},{"38","22","22","66.6"},{"38","23","23","65.35"},{"38","24","24","64.25"},{"38","25","25","63.4"},{"38","26","26","62.65"},{"38","27","27","62.1"},{"38","28","28","61.6"},{"38","29","29","61.25"},{"38","30","30","61"},
    {"39","15","15","87.05"},{"39","16","16","83"},{"39","17","17","79.5"},{"39","18","18","76.55"},{"39","19","19","74.05"},{"39","20","20","71.9"},{"39","21","21","70.2"},{"39","22","22","68.8"},{"39","23","23","67.6"},{"39","24","24","66.6"},{"39","25","25","65.8"},{"39","26","26","65.15"},{"39","27","27","64.65"},{"39","28","28","64.25"},{"39","29","29","63.95"},{"39","30","30","63.8"},
    {"40","15","15","88.95"},{"40","16","16","84.95"},{"40","17","17","81.55"},{"40","18","18","78.65"},{"40","19","19","76.2"},{"40","20","20","74.15"},{"40","21","21","72.55"},{"40","22","22","71.2"},{"40","23","23","70.1"},{"40","24","24","69.15"},{"40","25","25","68.45"},{"40","26","26","67.85"},{"40","27","27","67.4"},{"40","28","28","67.1"},{"40","29","29","66.85"},{"40","30","30","66.75"},
    {"41","15","15","91"},{"41","16","16","87.05"},{"41","17","17","83.75"},{"41","18","18","80.95"},{"41","19","19","78.6"},{"41","20","20","76.6"},{"41","21","21","75.05"},{"41","22","22","73.8"},{"41","23","23","72.8"},{"41","24","24","71.95"},{"41","25","25","71.3"},{"41","26","26","70.8"},{"41","27","27","70.4"},{"41","28","28","70.15"},{"41","29","29","70"},
    {"42","15","15","93.25"},{"42","16","16","89.4"},{"42","17","17","86.15"},{"42","18","18","83.45"},{"42","19","19","81.15"},{"42","20","20","79.25"},{"42","21","21","77.85"},{"42","22","22","76.65"},{"42","23","23","75.7"},{"42","24","24","74.95"},{"42","25","25","74.4"},{"42","26","26","73.95"},{"42","27","27","73.65"},{"42","28","28","73.45"},
    {"43","15","15","95.7"},{"43","16","16","91.95"},{"43","17","17","88.8"},{"43","18","18","86.2"},{"43","19","19","84"},{"43","20","20","82.2"},{"43","21","21","80.85"},{"43","22","22","79.75"},{"43","23","23","78.9"},{"43","24","24","78.2"},{"43","25","25","77.7"},{"43","26","26","77.35"},{"43","27","27","77.15"},
    {"44","15","15","98.35"},{"44","16","16","94.7"},{"44","17","17","91.7"},{"44","18","18","89.15"},{"44","19","19","87.05"},{"44","20","20","85.35"},{"44","21","21","84.1"},{"44","22","22","83.1"},{"44","23","23","82.35"},{"44","24","24","81.75"},{"44","25","25","81.35"},{"44","26","26","81.05"},
    {"45","15","15","101.3"},{"45","16","16","97.75"},{"45","17","17","94.8"},{"45","18","18","92.4"},{"45","19","19","90.4"},{"45","20","20","88.8"},{"45","21","21","87.65"},{"45","22","22","86.75"},{"45","23","23","86.05"},{"45","24","24","85.55"},{"45","25","25","85.2"},
    {"46","15","15","104.5"},{"46","16","16","101.05"},{"46","17","17","98.2"},{"46","18","18","95.9"},{"46","19","19","94.05"},{"46","20","20","92.55"},{"46","21","21","91.5"},{"46","22","22","90.65"},{"46","23","23","90.1"},{"46","24","24","89.65"},
    {"47","15","15","107.95"},{"47","16","16","104.65"},{"47","17","17","101.95"},{"47","18","18","99.75"},{"47","19","19","97.95"},{"47","20","20","96.55"},{"47","21","21","95.6"},{"47","22","22","94.9"},{"47","23","23","94.4"},
    {"48","15","15","111.75"},{"48","16","16","108.55"},{"48","17","17","105.95"},{"48","18","18","103.9"},{"48","19","19","102.25"},{"48","20","20","100.95"},{"48","21","21","100.1"},{"48","22","22","99.5"},
    {"49","15","15","115.85"},{"49","16","16","112.6"},{"49","17","17","110.3"},{"49","18","18","108.35"},{"49","19","19","106.85"},{"49","20","20","105.65"},{"49","21","21","104.95"},
    {"50","15","15","120.3"},{"50","16","16","117.4"},{"50","17","17","115.05"},{"50","18","18","113.25"},{"50","19","19","111.85"},{"50","20","20","110.75"}
};
    }
    
    /**
     * Returns the quote text for one proposal. The numeric entries go through Integer.parseInt,
     * Long.parseLong and Double.parseDouble, so a missing or non-numeric entry throws and no text
     * is returned. Mode, CalculateReturns, MedicalRequirement and PWB Rider are compared with
     * equals, so a null in any of them throws a NullPointerException. Mode chooses between filling
     * all five premium fields and filling one.
     */
    public final String illustrate(ProposalData proposal) {
        this.proposal = proposal;
        proposal.get("Name");
        dateOfBirth = Integer.parseInt((String) proposal.get("Date Of Birth"));
        premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));
        policyTerm = Integer.parseInt((String) proposal.get("Term"));
        sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));
        dabSumAssured = Integer.parseInt((String) proposal.get("DabSum"));
        // The DAB amounts must start at zero because addPwbRiderBonus always adds them. Without
        // the reset, a previous proposal's DAB would leak into this one.
        dabYearly = dabHalfYearly = dabQuarterly = dabMonthly = dabSss = 0L;
        proposal.get("PremiumOption");
        premiumMode = (String) proposal.get("Mode");
        calculateReturns = (String) proposal.get("CalculateReturns");
        medicalRequirement = (String) proposal.get("MedicalRequirement");
        cirSumAssured = Integer.parseInt((String) proposal.get("CIR SA"));
        pwbRider = (String) proposal.get("PWB Rider");
        resultString = (String) proposal.get("Result String");
        yearlyFactor = 3.0;
        halfYearlyFactor = 1.5;
        cirRate = Double.parseDouble((String) proposal.get("CIR Rate"));
        pwbRiderRate = Double.parseDouble((String) proposal.get("PWB Rider Rate"));
        // The lookup compares strings, so the numbers are turned back into text. Because the parse
        // drops leading zeros, an input of "025" still matches the row for "25".
        String age = Integer.toString(dateOfBirth);
        String term = Integer.toString(policyTerm);
        String ppt = Integer.toString(premiumPayingTerm);
        double rate = 0.0;
        // Linear scan that stops at the first row matching all three keys. If no row matches, rate
        // stays 0.0 and the premiums are computed from a zero rate.
        for (int i = 0; i < rateTable.length; i++) {
            if (rateTable[i][0].equals(age) && rateTable[i][1].equals(term) && rateTable[i][2].equals(ppt)) {
                rate = Double.parseDouble(rateTable[i][3]);
                break;
            }
        }
        tableRate = rate;
        // Both values are reset before banding, so a sum assured of 50000 or less leaves them at
        // 0.0 rather than keeping the previous call's values.
        unitFactor = 0.0;
        scaledSumAssured = 0.0;
        if (sumAssured >= 50001L && sumAssured <= 100000L) {
            unitFactor = 1.0;
            // Integer division drops the remainder before scaling. For example, 75500 / 1000 = 75,
            // times 1.0 gives 75.0.
            scaledSumAssured = (sumAssured / 1000L) * unitFactor;
        } else if (sumAssured >= 100001L) {
            if (sumAssured >= 10000000L) {
                unitFactor = 2.0;
                // For ten million and above the value is counted in millions. For example,
                // 10000000 / 1000.0 / 1000.0 = 10.0, times 2.0 gives 20.0.
                scaledSumAssured = (sumAssured / 1000.0 / 1000.0) * unitFactor;
            } else {
                unitFactor = 2.0;
                // For example, 250000 / 1000 = 250, times 2.0 gives 500.0. Again the division is
                // integer division, so 250999 also gives 500.0.
                scaledSumAssured = (sumAssured / 1000L) * unitFactor;
            }
        }
        // The "All" mode fills all five modes at once. For ten million and above, the midlet
        // receives the sum assured in thousands and the result goes through toPaise. Below that,
        // it receives the raw sum assured and the result goes through roundHalfUp.
        if (premiumMode.equals("All")) {
            if (sumAssured >= 10000000L) {
                yearlyTotal = PolicyIllustrator3.toPaise(midlet.getYearly(sumAssured / 1000.0, tableRate, yearlyFactor, scaledSumAssured));
                halfYearlyTotal = PolicyIllustrator3.toPaise(midlet.getHalfYearly(sumAssured / 1000.0, tableRate, halfYearlyFactor, scaledSumAssured));
                quarterlyTotal = PolicyIllustrator3.toPaise(midlet.getQuarterly(sumAssured / 1000.0, tableRate, scaledSumAssured));
                monthlyTotal = PolicyIllustrator3.toPaise(midlet.getMonthly(sumAssured / 1000.0, tableRate, scaledSumAssured));
                sssTotal = PolicyIllustrator3.toPaise(midlet.getSSS(sumAssured / 1000.0, tableRate, scaledSumAssured));
                // The bases are copied before any rider is added. addPwbRiderBonus depends on them
                // holding the bare premiums.
                yearlyBase = yearlyTotal;
                halfYearlyBase = halfYearlyTotal;
                quarterlyBase = quarterlyTotal;
                monthlyBase = monthlyTotal;
                sssBase = sssTotal;
            } else {
                yearlyTotal = PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, tableRate, yearlyFactor, scaledSumAssured));
                halfYearlyTotal = PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, tableRate, halfYearlyFactor, scaledSumAssured));
                quarterlyTotal = PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, tableRate, scaledSumAssured));
                monthlyTotal = PolicyIllustrator3.roundHalfUp(midlet.getMonthly(sumAssured, tableRate, scaledSumAssured));
                sssTotal = PolicyIllustrator3.roundHalfUp(midlet.getSSS(sumAssured, tableRate, scaledSumAssured));
                yearlyBase = yearlyTotal;
                halfYearlyBase = halfYearlyTotal;
                quarterlyBase = quarterlyTotal;
                monthlyBase = monthlyTotal;
                sssBase = sssTotal;
            }
            // Comparing the decimal string with "0" is the same as testing for zero. A negative
            // DAB sum therefore still takes this branch.
            if (!Integer.toString(dabSumAssured).equals("0")) {
                // addDabBonus has to run before addPwbRiderBonus, because the PWB amount includes
                // the DAB fields.
                addDabBonus();
            }
            if (!Integer.toString(cirSumAssured).equals("0")) {
                addCirBonus();
            }
            if (pwbRider.equals("Yes")) {
                addPwbRiderBonus();
            }
        }
        // The floors are applied after the riders, so they limit the final totals, not the bare
        // premiums.
        if (premiumMode.equals("All")) {
            enforceMinimums();
            // The five-mode text is written only when the premium paying term is not 1.
            if (premiumPayingTerm != 1) {
                resultText = midlet.getResult() + " under JEEVAN MITRA-TRIPLE COVER (Plan No.-133) for SA:" + midlet.getFields() + resultString + "\n" + "Yly- Rs." + yearlyTotal + "\n" + "Hly- Rs." + halfYearlyTotal + "\n" + "Qly- Rs." + quarterlyTotal + "\n" + "Mly- Rs." + monthlyTotal + "\n" + "SSS- Rs." + sssTotal + "\n";
            }
        } else {
            // In single-mode paths only the chosen mode's total and base are freshly computed.
            // applyBonuses still adds rider amounts to all five totals, and the four unused ones
            // keep whatever earlier calls left; only the chosen total is put into the text.
            String remainingText;
            // The same split by sum assured as in the "All" branch: at ten million or more, the
            // amount in thousands and toPaise; below that, the raw amount and roundHalfUp.
            if (sumAssured >= 10000000L) {
                if (premiumMode.equals("Yearly")) {
                    yearlyTotal = PolicyIllustrator3.toPaise(midlet.getYearly(sumAssured / 1000.0, tableRate, yearlyFactor, scaledSumAssured));
                    yearlyBase = yearlyTotal;
                    applyBonuses();
                    enforceMinimums();
                    remainingText = "Yly- Rs." + yearlyTotal;
                } else if (premiumMode.equals("Half-Yearly")) {
                    halfYearlyTotal = PolicyIllustrator3.toPaise(midlet.getHalfYearly(sumAssured / 1000.0, tableRate, halfYearlyFactor, scaledSumAssured));
                    halfYearlyBase = halfYearlyTotal;
                    applyBonuses();
                    enforceMinimums();
                    remainingText = "Hly- Rs." + halfYearlyTotal;
                } else if (premiumMode.equals("Quarterly")) {
                    quarterlyTotal = PolicyIllustrator3.toPaise(midlet.getQuarterly(sumAssured / 1000.0, tableRate, scaledSumAssured));
                    quarterlyBase = quarterlyTotal;
                    applyBonuses();
                    enforceMinimums();
                    remainingText = "Qly- Rs." + quarterlyTotal;
                } else if (premiumMode.equals("Monthly")) {
                    monthlyTotal = PolicyIllustrator3.toPaise(midlet.getMonthly(sumAssured / 1000.0, tableRate, scaledSumAssured));
                    monthlyBase = monthlyTotal;
                    applyBonuses();
                    enforceMinimums();
                    remainingText = "Mly- Rs." + monthlyTotal;
                } else if (premiumMode.equals("SSS")) {
                    sssTotal = PolicyIllustrator3.toPaise(midlet.getSSS(sumAssured / 1000.0, tableRate, scaledSumAssured));
                    sssBase = sssTotal;
                    applyBonuses();
                    enforceMinimums();
                    remainingText = "SSS- Rs." + sssTotal;
                } else {
                    remainingText = "";
                }
            } else if (premiumMode.equals("Yearly")) {
                yearlyTotal = PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, tableRate, yearlyFactor, scaledSumAssured));
                yearlyBase = yearlyTotal;
                applyBonuses();
                enforceMinimums();
                remainingText = "Yly- Rs." + yearlyTotal;
            } else if (premiumMode.equals("Half-Yearly")) {
                halfYearlyTotal = PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, tableRate, halfYearlyFactor, scaledSumAssured));
                halfYearlyBase = halfYearlyTotal;
                applyBonuses();
                enforceMinimums();
                remainingText = "Hly- Rs." + halfYearlyTotal;
            } else if (premiumMode.equals("Quarterly")) {
                quarterlyTotal = PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, tableRate, scaledSumAssured));
                quarterlyBase = quarterlyTotal;
                applyBonuses();
                enforceMinimums();
                remainingText = "Qly- Rs." + quarterlyTotal;
            } else if (premiumMode.equals("Monthly")) {
                monthlyTotal = PolicyIllustrator3.roundHalfUp(midlet.getMonthly(sumAssured, tableRate, scaledSumAssured));
                monthlyBase = monthlyTotal;
                applyBonuses();
                enforceMinimums();
                remainingText = "Mly- Rs." + monthlyTotal;
            } else if (premiumMode.equals("SSS")) {
                sssTotal = PolicyIllustrator3.roundHalfUp(midlet.getSSS(sumAssured, tableRate, scaledSumAssured));
                sssBase = sssTotal;
                applyBonuses();
                enforceMinimums();
                remainingText = "SSS- Rs." + sssTotal;
            } else {
                remainingText = "";
            }
            // The heading combines the midlet's result text, the plan wording, the midlet's fields
            // and resultString, followed by the one chosen premium line.
            resultText = midlet.getResult() + " under JEEVAN MITRA-TRIPLE COVER (Plan No.-133) for SA:" + midlet.getFields() + resultString + "\n" + remainingText + "\n";
        }
        if (calculateReturns.equals("Yes")) {
            // Payout age is the age at entry plus the term. For example, 30 + 20 gives "Appr. Rtns
            // at Age 50".
            int payoutAge = dateOfBirth + policyTerm;
            long bonus = midlet.getBonus(bonusOption);
            long fab = midlet.getTermBonus(termBonusOption);
            // Total is bonus plus terminal bonus plus sum assured. For example, 40000 + 5000 +
            // 100000 = 145000.
            long total = bonus + fab + sumAssured;
            // The FAB line is printed only when the terminal bonus is positive. It is still
            // counted in the total, so a negative value would lower it without being shown.
            if (fab > 0L) {
                resultText = resultText + "\n" + "Appr. Rtns at Age " + payoutAge + "\n" + "SA- " + sumAssured + "\n" + "Bonus- " + bonus + "\n" + "FAB- " + fab + "\n" + "Total- " + total;
            } else {
                resultText = resultText + "\n" + "Appr. Rtns at Age " + payoutAge + "\n" + "SA- " + sumAssured + "\n" + "Bonus- " + bonus + "\n" + "Total- " + total;
            }
        }
        if (medicalRequirement.equals("Yes")) {
            // The report gets the proposal and the midlet, and its text is appended after the
            // premiums and any returns.
            medicalReport = new MedicalReport(proposal, midlet);
            // The report receives the yearly total for "All" and "Yearly" and the matching total
            // for half-yearly, monthly, quarterly and SSS. Any other mode also passes the yearly
            // total.
            resultText += medicalReport.buildReport(premiumMode.equals("All") || premiumMode.equals("Yearly") ? yearlyTotal : premiumMode.equals("Half-Yearly") ? halfYearlyTotal : premiumMode.equals("Monthly") ? monthlyTotal : premiumMode.equals("Quarterly") ? quarterlyTotal : premiumMode.equals("SSS") ? sssTotal : yearlyTotal);
        }
        return resultText;
    }
    
    /**
     * Adds the DAB premium to each mode as a fixed fraction of the DAB sum: 1/1000 yearly, 1/2000
     * half-yearly, 1/4000 quarterly, and 1/12000 for both monthly and SSS. For example, a DAB sum
     * of 100000 gives 100, 50 and 25 before rounding, and 8.333... for monthly and SSS before
     * roundToNearest.
     */
    private void addDabBonus() {
        dabYearly = PolicyIllustrator3.roundToNearest(dabSumAssured * 0.001);
        dabHalfYearly = PolicyIllustrator3.roundToNearest(dabSumAssured * 0.0005);
        dabQuarterly = PolicyIllustrator3.roundToNearest(dabSumAssured * 0.00025);
        dabMonthly = PolicyIllustrator3.roundToNearest(dabSumAssured * 8.333333333333333e-05);
        dabSss = PolicyIllustrator3.roundToNearest(dabSumAssured * 8.333333333333333e-05);
        // Totals receive the DAB amounts, but the base fields do not. This keeps the base premium
        // separate for the PWB step.
        yearlyTotal += dabYearly;
        halfYearlyTotal += dabHalfYearly;
        quarterlyTotal += dabQuarterly;
        monthlyTotal += dabMonthly;
        sssTotal += dabSss;
    }
    
    /**
     * Adds the CIR premium per thousand of CIR sum assured, with a different loading for each
     * mode: 98% of the rate yearly, 99% halved for half-yearly, the plain rate quartered, 105%
     * over twelve for monthly, and the plain rate over twelve for SSS. For example, a CIR sum of
     * 100000 at rate 5 gives 490, 247.5, 125, 43.75 and about 41.67 before roundToNearest.
     */
    private void addCirBonus() {
        yearlyTotal += PolicyIllustrator3.roundToNearest(((cirSumAssured / 1000.0) * (cirRate - cirRate * 0.02)));
        halfYearlyTotal += PolicyIllustrator3.roundToNearest(((cirSumAssured / 1000.0) * (cirRate - cirRate * 0.01)) / 2);
        quarterlyTotal += PolicyIllustrator3.roundToNearest(((cirSumAssured / 1000.0) * cirRate) / 4);
        monthlyTotal += PolicyIllustrator3.roundToNearest(((cirSumAssured / 1000.0) * (cirRate + cirRate * 0.05)) / 12);
        sssTotal += PolicyIllustrator3.roundToNearest(((cirSumAssured / 1000.0) * cirRate) / 12);
    }
    
    /**
     * Adds pwbRiderRate percent of each mode's base premium plus its DAB amount. It reads the base
     * fields rather than the totals, so CIR amounts are left out. For example, a base of 5000 plus
     * a DAB of 100 at rate 2 gives 5100 / 100 * 2 = 102. It must run after addDabBonus, because it
     * reads the dab fields.
     */
    private void addPwbRiderBonus() {
        yearlyTotal += PolicyIllustrator3.roundToNearest(((yearlyBase + dabYearly + PolicyIllustrator3.roundToNearest(0.0)) / 100.0) * pwbRiderRate);
        halfYearlyTotal += PolicyIllustrator3.roundToNearest(((halfYearlyBase + dabHalfYearly + PolicyIllustrator3.roundToNearest(0.0)) / 100.0) * pwbRiderRate);
        quarterlyTotal += PolicyIllustrator3.roundToNearest(((quarterlyBase + dabQuarterly + PolicyIllustrator3.roundToNearest(0.0)) / 100.0) * pwbRiderRate);
        monthlyTotal += PolicyIllustrator3.roundToNearest(((monthlyBase + dabMonthly + PolicyIllustrator3.roundToNearest(0.0)) / 100.0) * pwbRiderRate);
        sssTotal += PolicyIllustrator3.roundToNearest(((sssBase + dabSss + PolicyIllustrator3.roundToNearest(0.0)) / 100.0) * pwbRiderRate);
    }
    
    /**
     * Applies DAB, CIR and PWB in that order for the single-mode paths, under the same conditions
     * the "All" branch uses. The order matters because PWB reads the DAB amounts.
     */
    private void applyBonuses() {
        if (!Integer.toString(dabSumAssured).equals("0")) {
            addDabBonus();
        }
        if (!Integer.toString(cirSumAssured).equals("0")) {
            addCirBonus();
        }
        if (pwbRider.equals("Yes")) {
            addPwbRiderBonus();
        }
    }
    
    /**
     * Raises each total to its floor: 1200 yearly, 600 half-yearly, 300 quarterly, and 75 for both
     * monthly and SSS. For example, a monthly total of 60 becomes 75. Totals already above their
     * floor stay unchanged.
     */
    private void enforceMinimums() {
        if (yearlyTotal < 1200L) {
            yearlyTotal = 1200L;
        }
        if (halfYearlyTotal < 600L) {
            halfYearlyTotal = 600L;
        }
        if (quarterlyTotal < 300L) {
            quarterlyTotal = 300L;
        }
        if (monthlyTotal < 75L) {
            monthlyTotal = 75L;
        }
        if (sssTotal < 75L) {
            sssTotal = 75L;
        }
    }
}
