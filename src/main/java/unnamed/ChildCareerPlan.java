/*
 * Works out the premium for one child plan proposal and builds the text of the quote, driven by
 * the single public method illustrate. illustrate reads the proposal into fields and sets a bonus
 * tier from the sum assured. It finds the base rate in rateTable and asks the midlet to compute
 * the amounts for each payment frequency. It then adds the PWB rider and raises each amount to its
 * floor. The private helpers read and write the shared fields in a fixed order (amounts, then
 * rider, then floors), and state carries over between calls.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

public final class ChildCareerPlan {

    // Premium rate per age, term and premium paying term
    public final String[][] rateTable;

    
    /**
     * Pairs of two strings; each illustrate call copies column 0 into bandAges and column 1 into
     * bandValues, and the five rows also make the return loop read ten vector elements.
     */
    private final String[][] bands;

    
    /**
     * Multiplied by sumAssured / 100 for the maturity line, so 15 on a sum assured of 200000 gives
     * 30000 before the term bonus is added.
     */
    private final int bonusPerHundred;

    
    /**
     * Index passed to midlet.getBonus; the bonus it returns is added only to the first amount in
     * the returns list.
     */
    private final int bonusIndex;

    
    /**
     * Index passed to midlet.getTermBonus, whose value is added to the maturity amount.
     */
    private final int termBonusIndex;

    
    /**
     * Product code passed to midlet.getSB when the returns list is built.
     */
    private final String sbProductCode;

    
    /**
     * Quote text built by illustrate and then extended by appendReturns and the medical report, so
     * it must be assigned before either of them runs.
     */
    private String result;

    
    /**
     * Rebuilt from bands on every illustrate call and passed to getSB together with bandValues,
     * index for index.
     */
    private String[] bandAges;

    
    private String[] bandValues;

    
    /**
     * Reset to 2.0 on each call and passed to getYearly; halfYearlyFactor is set to 1.0 for
     * getHalfYearly in the same way.
     */
    private double yearlyFactor;

    
    private double halfYearlyFactor;

    
    /**
     * Parsed with Integer.parseInt from the "Date Of Birth" entry. It is matched as text against
     * rateTable column 0 and added to term to give the maturity age.
     */
    private int age;

    
    /**
     * Matched against rateTable column 2; in "All" mode a value of 1 stops illustrate from
     * building the amount text.
     */
    private int premiumPaymentTerm;

    
    private int term;

    
    /**
     * Sets the bonus tier. It also sets how amounts are computed: from 10,000,000 up, sumAssured /
     * 1000.0 goes through toPaise; below that, the full value goes through roundHalfUp.
     */
    private long sumAssured;

    
    /**
     * Compared with "All", "Yearly", "Half-Yearly", "Quarterly" and "SSS". It must not be null,
     * since equals is called on it. Any other value yields an empty amount line.
     */
    private String mode;

    
    private String calculateReturns;

    
    private String medicalRequirement;

    
    /**
     * Stays 0 below 300000, is 1.5 from 300000 to 499999, and is 2.0 from 500000 up.
     */
    private double bonusMultiplier;

    
    private double bonusAmount;

    
    /**
     * The four amounts are fields because applyPwbRider and applyMinimums change all of them in
     * place. In a single-frequency mode, the three that are not recomputed keep the values from
     * the previous call.
     */
    private long yearlyAmount;

    
    private long halfYearlyAmount;

    
    private long quarterlyAmount;

    
    private long sssAmount;

    
    /**
     * Left at 0 when no rateTable row matches the age, term and PPT.
     */
    private double baseRate;

    
    /**
     * Supplies the premium formulas, the return values, the bonuses and the header text used in
     * the quote.
     */
    private final AppMIDlet midlet;

    
    /**
     * Created again on each call that needs a medical report.
     */
    private MedicalReport medicalCalculator;


    private String pwbRider;

    /**
     * Percentage parsed from the proposal; applyPwbRider adds this share of each amount.
     */
    private double pwbRiderRate;


    private ProposalData proposal;

    /**
     * Appended to the header right after midlet.getFields().
     */
    private String resultString;


    /**
     * Only fills the tables and constants. Every proposal-derived field stays at its default until
     * illustrate runs.
     */
    public ChildCareerPlan(AppMIDlet midlet) {
        this.midlet = midlet;
        this.rateTable = new String[][]{{"0", "23", "18", "52.5"}, {"0", "23", "6", "111.25"}, {"0", "24", "19", "49.1"}, {"0", "24", "6", "107.25"}, {"0", "25", "20", "46.05"}, {"0", "25", "6", "103.35"}, {"0", "26", "21", "43.3"}, {"0", "26", "6", "99.6"}, {"0", "27", "22", "40.8"}, {"0", "27", "6", "95.95"}, {"1", "22", "17", "56.2"}, {"1", "22", "6", "115.2"}, {"1", "23", "18", "52.4"}, {"1", "23", "6", "111.05"}, {"1", "24", "19", "49"}, {"1", "24", "6", "107"}, {"1", "25", "20", "45.95"}, {"1", "25", "6", "103.1"}, {"1", "26", "21", "43.2"}, {"1", "26", "6", "99.35"}, {"2", "21", "16", "60.4"}, {"2", "21", "6", "119.4"}, {"2", "22", "17", "56.15"}, {"2", "22", "6", "115.1"}, {"2", "23", "18", "52.35"}, {"2", "23", "6", "110.95"}, {"2", "24", "19", "48.95"}, {"2", "24", "6", "106.95"}, {"2", "25", "20", "45.9"}, {"2", "25", "6", "103.05"}, {"3", "20", "15", "65.25"}, {"3", "20", "6", "123.8"}, {"3", "21", "16", "60.4"}, {"3", "21", "6", "119.4"}, {"3", "22", "17", "56.15"}, {"3", "22", "6", "115.1"}, {"3", "23", "18", "52.35"}, {"3", "23", "6", "110.95"}, {"3", "24", "19", "48.95"}, {"3", "24", "6", "106.9"}, {"4", "19", "14", "69.65"}, {"4", "19", "6", "128.35"}, {"4", "20", "15", "65.25"}, {"4", "20", "6", "123.8"}, {"4", "21", "16", "60.4"}, {"4", "21", "6", "119.35"}, {"4", "22", "17", "56.15"}, {"4", "22", "6", "115.05"}, {"4", "23", "18", "52.35"}, {"4", "23", "6", "110.9"}, {"5", "18", "13", "75.9"}, {"5", "18", "6", "133.1"}, {"5", "19", "14", "69.65"}, {"5", "19", "6", "128.4"}, {"5", "20", "15", "65.25"}, {"5", "20", "6", "123.8"}, {"5", "21", "16", "60.4"}, {"5", "21", "6", "119.4"}, {"5", "22", "17", "56.15"}, {"5", "22", "6", "115.1"}, {"6", "17", "12", "83.2"}, {"6", "17", "6", "137.95"}, {"6", "18", "13", "75.9"}, {"6", "18", "6", "133.1"}, {"6", "19", "14", "69.7"}, {"6", "19", "6", "128.4"}, {"6", "20", "15", "65.3"}, {"6", "20", "6", "123.85"}, {"6", "21", "16", "60.45"}, {"6", "21", "6", "119.4"}, {"7", "16", "11", "91.85"}, {"7", "16", "6", "143"}, {"7", "17", "12", "83.25"}, {"7", "17", "6", "138"}, {"7", "18", "13", "75.95"}, {"7", "18", "6", "133.15"}, {"7", "19", "14", "69.75"}, {"7", "19", "6", "128.45"}, {"7", "20", "15", "65.3"}, {"7", "20", "6", "123.9"}, {"8", "15", "10", "102.25"}, {"8", "15", "6", "148.15"}, {"8", "16", "11", "91.9"}, {"8", "16", "6", "143.05"}, {"8", "17", "12", "83.3"}, {"8", "17", "6", "138.05"}, {"8", "18", "13", "76"}, {"8", "18", "6", "133.2"}, {"8", "19", "14", "69.75"}, {"8", "19", "6", "128.5"}, {"9", "14", "9", "110.35"}, {"9", "14", "6", "153.45"}, {"9", "15", "10", "102.3"}, {"9", "15", "6", "148.2"}, {"9", "16", "11", "91.95"}, {"9", "16", "6", "143.05"}, {"9", "17", "12", "83.3"}, {"9", "17", "6", "138.1"}, {"9", "18", "13", "76.05"}, {"9", "18", "6", "133.25"}, {"10", "13", "8", "125.3"}, {"10", "13", "6", "158.9"}, {"10", "14", "9", "110.45"}, {"10", "14", "6", "153.5"}, {"10", "15", "10", "102.35"}, {"10", "15", "6", "148.25"}, {"10", "16", "11", "92"}, {"10", "16", "6", "143.15"}, {"10", "17", "12", "83.4"}, {"10", "17", "6", "138.15"}, {"11", "12", "7", "144.5"}, {"11", "12", "6", "164.5"}, {"11", "13", "8", "125.4"}, {"11", "13", "6", "158.95"}, {"11", "14", "9", "110.5"}, {"11", "14", "6", "153.6"}, {"11", "15", "10", "102.45"}, {"11", "15", "6", "148.35"}, {"11", "16", "11", "92.05"}, {"11", "16", "6", "143.2"}, {"12", "11", "6", "170.2"}, {"12", "12", "7", "144.6"}, {"12", "12", "6", "164.55"}, {"12", "13", "8", "125.45"}, {"12", "13", "6", "159.05"}, {"12", "14", "9", "110.55"}, {"12", "14", "6", "153.65"}, {"12", "15", "10", "102.5"}, {"12", "15", "6", "148.4"}};
        final String[][] sbTable = {{"5", "1", "4.7"}, {"5", "5", "1"}, {"6", "1", "5.5"}, {"6", "6", "1"}, {"7", "1", "6.25"}, {"7", "7", "1"}, {"8", "1", "6.95"}, {"8", "8", "1"}, {"9", "1", "7.6"}, {"9", "9", "1"}, {"10", "1", "8.25"}, {"10", "7", "1.45"}, {"10", "10", "1"}, {"11", "1", "8.85"}, {"11", "8", "1.4"}, {"11", "11", "1"}, {"12", "1", "9.45"}, {"12", "9", "1.35"}, {"12", "12", "1"}, {"13", "1", "9.95"}, {"13", "10", "1.35"}, {"13", "13", "1"}, {"14", "1", "10.5"}, {"14", "11", "1.35"}, {"14", "14", "1"}, {"15", "1", "10.95"}, {"15", "12", "1.3"}, {"15", "15", "1"}, {"16", "1", "11.4"}, {"16", "13", "1.3"}, {"16", "16", "1"}, {"17", "1", "11.85"}, {"17", "14", "1.25"}, {"17", "17", "1"}, {"18", "1", "12.25"}, {"18", "15", "1.25"}, {"18", "18", "1"}, {"19", "1", "12.65"}, {"19", "16", "1.25"}, {"19", "19", "1"}, {"20", "1", "13"}, {"20", "17", "1.25"}, {"20", "20", "1"}, {"21", "1", "13.35"}, {"21", "18", "1.25"}, {"21", "21", "1"}, {"22", "1", "13.7"}, {"22", "19", "1.2"}, {"22", "22", "1"}, {"23", "1", "14"}, {"23", "20", "1.2"}, {"23", "23", "1"}, {"24", "1", "14.3"}, {"24", "21", "1.2"}, {"24", "24", "1"}, {"25", "1", "14.55"}, {"25", "22", "1.2"}, {"25", "25", "1"}};
        this.bands = new String[][]{{"5", "30"}, {"4", "15"}, {"3", "15"}, {"2", "15"}, {"1", "15"}};
        this.bonusPerHundred = 15;
        this.bonusIndex = 17;
        this.termBonusIndex = 1;
        this.sbProductCode = "C";
    }

    // Rates per age band (from, to) and term; a new copy on every call
    public final String[][] getRiderRateTable() {
        // Each band of ages lists terms 6 through 22, one row each. The 51–55 band carries a rate
        // of "0" for terms 20, 21 and 22.
        return new String[][]{{"18", "25", "6", "1.65"}, {"18", "25", "7", "1.75"}, {"18", "25", "8", "1.8"}, {"18", "25", "9", "1.9"}, {"18", "25", "10", "2"}, {"18", "25", "11", "2.1"}, {"18", "25", "12", "2.15"}, {"18", "25", "13", "2.25"}, {"18", "25", "14", "2.3"}, {"18", "25", "15", "2.4"}, {"18", "25", "16", "2.5"}, {"18", "25", "17", "2.55"}, {"18", "25", "18", "2.65"}, {"18", "25", "19", "2.7"}, {"18", "25", "20", "2.8"}, {"18", "25", "21", "2.9"}, {"18", "25", "22", "3"}, {"26", "30", "6", "1.7"}, {"26", "30", "7", "1.8"}, {"26", "30", "8", "1.85"}, {"26", "30", "9", "1.95"}, {"26", "30", "10", "2.1"}, {"26", "30", "11", "2.2"}, {"26", "30", "12", "2.3"}, {"26", "30", "13", "2.4"}, {"26", "30", "14", "2.5"}, {"26", "30", "15", "2.65"}, {"26", "30", "16", "2.75"}, {"26", "30", "17", "2.85"}, {"26", "30", "18", "3"}, {"26", "30", "19", "3.1"}, {"26", "30", "20", "3.25"}, {"26", "30", "21", "3.35"}, {"26", "30", "22", "3.5"}, {"31", "35", "6", "1.85"}, {"31", "35", "7", "2"}, {"31", "35", "8", "2.1"}, {"31", "35", "9", "2.25"}, {"31", "35", "10", "2.5"}, {"31", "35", "11", "2.6"}, {"31", "35", "12", "2.75"}, {"31", "35", "13", "2.9"}, {"31", "35", "14", "3.05"}, {"31", "35", "15", "3.3"}, {"31", "35", "16", "3.45"}, {"31", "35", "17", "3.65"}, {"31", "35", "18", "3.85"}, {"31", "35", "19", "4.05"}, {"31", "35", "20", "4.25"}, {"31", "35", "21", "4.45"}, {"31", "35", "22", "4.65"}, {"36", "40", "6", "2.25"}, {"36", "40", "7", "2.4"}, {"36", "40", "8", "2.65"}, {"36", "40", "9", "2.85"}, {"36", "40", "10", "3.15"}, {"36", "40", "11", "3.4"}, {"36", "40", "12", "3.65"}, {"36", "40", "13", "3.9"}, {"36", "40", "14", "4.15"}, {"36", "40", "15", "4.5"}, {"36", "40", "16", "4.8"}, {"36", "40", "17", "5.05"}, {"36", "40", "18", "5.4"}, {"36", "40", "19", "5.7"}, {"36", "40", "20", "6.05"}, {"36", "40", "21", "6.4"}, {"36", "40", "22", "6.75"}, {"41", "45", "6", "2.85"}, {"41", "45", "7", "3.2"}, {"41", "45", "8", "3.55"}, {"41", "45", "9", "3.9"}, {"41", "45", "10", "4.4"}, {"41", "45", "11", "4.8"}, {"41", "45", "12", "5.2"}, {"41", "45", "13", "5.6"}, {"41", "45", "14", "6.05"}, {"41", "45", "15", "6.55"}, {"41", "45", "16", "7.05"}, {"41", "45", "17", "7.5"}, {"41", "45", "18", "8"}, {"41", "45", "19", "8.5"}, {"41", "45", "20", "9"}, {"41", "45", "21", "9.55"}, {"41", "45", "22", "10.1"}, {"46", "50", "6", "4.05"}, {"46", "50", "7", "4.6"}, {"46", "50", "8", "5.15"}, {"46", "50", "9", "5.7"}, {"46", "50", "10", "6.55"}, {"46", "50", "11", "7.15"}, {"46", "50", "12", "7.75"}, {"46", "50", "13", "8.4"}, {"46", "50", "14", "9.1"}, {"46", "50", "15", "9.95"}, {"46", "50", "16", "10.65"}, {"46", "50", "17", "11.4"}, {"46", "50", "18", "12.2"}, {"46", "50", "19", "13"}, {"46", "50", "20", "13.8"}, {"46", "50", "21", "14.7"}, {"46", "50", "22", "15.6"}, {"51", "55", "6", "5.75"}, {"51", "55", "7", "6.6"}, {"51", "55", "8", "7.45"}, {"51", "55", "9", "8.35"}, {"51", "55", "10", "9.65"}, {"51", "55", "11", "10.65"}, {"51", "55", "12", "11.6"}, {"51", "55", "13", "12.65"}, {"51", "55", "14", "13.75"}, {"51", "55", "15", "15.1"}, {"51", "55", "16", "16.3"}, {"51", "55", "17", "17.5"}, {"51", "55", "18", "18.8"}, {"51", "55", "19", "20.1"}, {"51", "55", "20", "0"}, {"51", "55", "21", "0"}, {"51", "55", "22", "0"}};
    }


    /**
     * Any missing entry or non-numeric text for age, PPT, term, sum assured or rider rate makes
     * parseInt, parseLong or parseDouble throw, before any amount is computed.
     */
    public final String illustrate(ProposalData proposal) {
        this.proposal = proposal;
        proposal.get("Name");
        this.age = Integer.parseInt((String)proposal.get("Date Of Birth"));
        this.premiumPaymentTerm = Integer.parseInt((String)proposal.get("PPT"));
        this.term = Integer.parseInt((String)proposal.get("Term"));
        this.sumAssured = Long.parseLong((String)proposal.get("Sum Assured"));
        proposal.get("PremiumOption");
        this.mode = (String)proposal.get("Mode");
        this.calculateReturns = (String)proposal.get("CalculateReturns");
        this.medicalRequirement = (String)proposal.get("MedicalRequirement");
        this.pwbRider = (String)proposal.get("PWB Rider");
        this.pwbRiderRate = Double.parseDouble((String)proposal.get("PWB Rider Rate"));
        this.resultString = (String)proposal.get("Result String");
        // The band arrays are rebuilt each call so that getSB sees the current bands table.
        this.bandAges = new String[this.bands.length];

        int i;
        for(i = 0; i < this.bands.length; ++i) {
            this.bandAges[i] = this.bands[i][0];
        }

        this.bandValues = new String[this.bands.length];

        for(i = 0; i < this.bands.length; ++i) {
            this.bandValues[i] = this.bands[i][1];
        }

        this.bonusMultiplier = (double)0.0F;
        this.bonusAmount = (double)0.0F;
        // Integer division drops the remainder first: 450500 gives 450 × 1.5 = 675. 1000000 gives
        // 1000 × 2.0 = 2000.
        if (this.sumAssured >= 300000L && this.sumAssured <= 499999L) {
            this.bonusMultiplier = 1.5;
            this.bonusAmount = (double)(this.sumAssured / 1000L) * this.bonusMultiplier;
        } else if (this.sumAssured >= 500000L) {
            // From 10,000,000 up, the sum is divided by 1000 twice, so 10,000,000 gives 10 × 2.0 =
            // 20.
            if (this.sumAssured >= 10000000L) {
                this.bonusMultiplier = 2.0;
                this.bonusAmount = this.sumAssured / (double)1000.0F / (double)1000.0F * this.bonusMultiplier;
            } else {
                this.bonusMultiplier = 2.0;
                this.bonusAmount = (double)(this.sumAssured / 1000L) * this.bonusMultiplier;
            }
        } else {
            this.bonusAmount = (double)0.0F;
        }

        this.yearlyFactor = 2.0;
        this.halfYearlyFactor = 1.0;
        String ageStr = Integer.toString(this.age);
        String termStr = Integer.toString(this.term);
        String pptStr = Integer.toString(this.premiumPaymentTerm);
        double baseRate = (double)0.0F;

        // Rows are compared as decimal strings and the first match wins. Age 5, term 20 and PPT 15
        // pick 65.25.
        for(i = 0; i < this.rateTable.length; ++i) {
            if (this.rateTable[i][0].equals(ageStr) && this.rateTable[i][1].equals(termStr) && this.rateTable[i][2].equals(pptStr)) {
                baseRate = Double.parseDouble(this.rateTable[i][3]);
                break;
            }
        }

        this.baseRate = baseRate;
        // "All" computes all four frequencies from the same base rate and bonus before the rider
        // is added once to each.
        if (this.mode.equals("All")) {
            if (this.sumAssured >= 10000000L) {
                // The sum is passed as a double scaled down by 1000: 12,000,000 becomes 12000.0.
                this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / (double) 1000.0F, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / (double) 1000.0F, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / (double) 1000.0F, this.baseRate, this.bonusAmount));
                this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / (double) 1000.0F, this.baseRate, this.bonusAmount));
            } else {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly((double) this.sumAssured, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly((double) this.sumAssured, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly((double) this.sumAssured, this.baseRate, this.bonusAmount));
                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS((double) this.sumAssured, this.baseRate, this.bonusAmount));
            }

            this.applyPwbRider();
        }

        // Floors are applied after the rider, so the minimum is checked against the amount that
        // already includes the rider.
        if (this.mode.equals("All")) {
            this.applyMinimums();
            // When PPT is 1, no text is assigned here, and result keeps whatever it held before.
            if (this.premiumPaymentTerm != 1) {
                String yearlyAmt = "Yly- Rs." + this.yearlyAmount + "\n";
                String halfYearlyAmt = "Hly- Rs." + this.halfYearlyAmount + "\n";
                String quarterlyAmt = "Qly- Rs." + this.quarterlyAmount + "\n";
                String sssAmt = "SSS- Rs." + this.sssAmount + "\n";

                // Header, then one "Rs." line per frequency, each ending in a newline.
                this.result = this.midlet.getResult() + " under CHILD CAREER PLAN (with Profits) (Plan No.-184) for SA:" + this.midlet.getFields() + this.resultString + "\n" + yearlyAmt + halfYearlyAmt + quarterlyAmt + sssAmt;
            }
        } else {
            // Single-frequency modes compute only their own amount. The rider is then added and
            // the floors applied to all four fields.
            String text;
            if (this.sumAssured >= 10000000L) {
                if (this.mode.equals("Yearly")) {
                    this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / (double) 1000.0F, this.baseRate, this.yearlyFactor, this.bonusAmount));
                    this.applyPwbRider();
                    this.applyMinimums();
                    text = "Yly- Rs." + this.yearlyAmount;
                } else if (this.mode.equals("Half-Yearly")) {
                    this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / (double) 1000.0F, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                    this.applyPwbRider();
                    this.applyMinimums();
                    text = "Hly- Rs." + this.halfYearlyAmount;
                } else if (this.mode.equals("Quarterly")) {
                    this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / (double) 1000.0F, this.baseRate, this.bonusAmount));
                    this.applyPwbRider();
                    this.applyMinimums();
                    text = "Qly- Rs." + this.quarterlyAmount;
                } else if (this.mode.equals("SSS")) {
                    this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / (double) 1000.0F, this.baseRate, this.bonusAmount));
                    this.applyPwbRider();
                    this.applyMinimums();
                    text = "SSS- Rs." + this.sssAmount;
                } else {
                    // For an unknown mode at this size, neither the rider nor the floors are
                    // applied.
                    text = "";
                }
            } else if (this.mode.equals("Yearly")) {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly((double) this.sumAssured, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.applyPwbRider();
                this.applyMinimums();
                text = "Yly- Rs." + this.yearlyAmount;
            } else if (this.mode.equals("Half-Yearly")) {
                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly((double) this.sumAssured, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.applyPwbRider();
                this.applyMinimums();
                text = "Hly- Rs." + this.halfYearlyAmount;
            } else if (this.mode.equals("Quarterly")) {
                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly((double) this.sumAssured, this.baseRate, this.bonusAmount));
                this.applyPwbRider();
                this.applyMinimums();
                text = "Qly- Rs." + this.quarterlyAmount;
            } else if (this.mode.equals("SSS")) {
                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS((double) this.sumAssured, this.baseRate, this.bonusAmount));
                this.applyPwbRider();
                this.applyMinimums();
                text = "SSS- Rs." + this.sssAmount;
            } else {
                text = "";
            }

            // Same header as in "All" mode, followed by just the one amount line.
            this.result = this.midlet.getResult() + " under CHILD CAREER PLAN (with Profits) (Plan No.-184) for SA:" + this.midlet.getFields() + this.resultString + "\n" + text + "\n";
        }

        // Runs for every mode, after result has been set.
        this.appendReturns();
        if (this.medicalRequirement.equals("Yes")) {
            this.medicalCalculator = new MedicalReport(this.proposal, this.midlet);
            // The medical report gets the yearly amount for "All", "Yearly" and any unknown mode;
            // "Half-Yearly", "Quarterly" and "SSS" pass their own amount.
            this.result = this.result + this.medicalCalculator.buildReport(this.mode.equals("All") || this.mode.equals("Yearly") ? this.yearlyAmount : (this.mode.equals("Half-Yearly") ? this.halfYearlyAmount : (this.mode.equals("Quarterly") ? this.quarterlyAmount : (this.mode.equals("SSS") ? this.sssAmount : this.yearlyAmount))));
        }

        return this.result;
    }

    /**
     * Each frequency has its own floor. A yearly amount of 950 becomes 1200, and an SSS amount of
     * 60 becomes 75. All four fields are floored whatever the mode.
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

        if (this.sssAmount < 75L) {
            this.sssAmount = 75L;
        }

    }

    /**
     * Appends the list of returns only when calculateReturns is "Yes". It adds five amount-and-age
     * lines from getSB, then a maturity line at age + term, for example 5 + 20 = 25.
     */
    private void appendReturns() {
        if (this.calculateReturns.equals("Yes")) {
            int maturityAge = this.age + this.term;
            // The vector must hold at least ten elements, because the loop reads indices 0 to 9.
            Vector sbValues = this.midlet.getSB(1, this.sbProductCode, this.bandAges, this.bandValues);
            this.result = this.result + "\n" + "Appr. Rtns as per Age ";

            // sbValues holds amount / age pairs
            for(int i = 0; i < this.bands.length << 1; i += 2) {
                // Only the first amount is parsed as a long so that the getBonus value can be
                // added to it. The other amounts are printed as getSB returned them.
                if (i == 0) {
                    this.result = this.result + "\n" + (Long.parseLong(sbValues.elementAt(i).toString()) + this.midlet.getBonus(this.bonusIndex)) + " at Age " + sbValues.elementAt(i + 1);
                } else {
                    this.result = this.result + "\n" + sbValues.elementAt(i) + " at Age " + sbValues.elementAt(i + 1);
                }
            }

            // The maturity amount is 15 × (sumAssured / 100) plus the term bonus. A sum assured of
            // 150050 gives 15 × 1500 = 22500 before the bonus.
            this.result = this.result + "\n" + (this.bonusPerHundred * (this.sumAssured / 100L) + this.midlet.getTermBonus(this.termBonusIndex)) + " at age " + maturityAge + " as Maturity";
        }

    }

    /**
     * Adds pwbRiderRate percent of each of the four amounts, rounded with roundToNearest. With a
     * rate of 2.5 and a yearly amount of 4000, 100 is added, giving 4100. It must run after the
     * amounts are set and before applyMinimums.
     */
    private void applyPwbRider() {
        if (this.pwbRider.equals("Yes")) {
            long pwbAmtYearly = PolicyIllustrator3.roundToNearest(this.pwbRiderRate * (double)this.yearlyAmount / (double)100.0F);
            long pwbAmtHalfYearly = PolicyIllustrator3.roundToNearest(this.pwbRiderRate * (double)this.halfYearlyAmount / (double)100.0F);
            long pwbAmtQuarterly = PolicyIllustrator3.roundToNearest(this.pwbRiderRate * (double)this.quarterlyAmount / (double)100.0F);
            long pwbAmtSSS = PolicyIllustrator3.roundToNearest(this.pwbRiderRate * (double)this.sssAmount / (double)100.0F);
            this.yearlyAmount += pwbAmtYearly;
            this.halfYearlyAmount += pwbAmtHalfYearly;
            this.quarterlyAmount += pwbAmtQuarterly;
            this.sssAmount += pwbAmtSSS;
        }

    }
}
