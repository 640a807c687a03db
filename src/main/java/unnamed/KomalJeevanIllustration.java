/*
 * Computes premium figures for one proposal. computeResult reads fields from a ProposalData, finds
 * a base rate in rateTable by age, term and premium paying term, and asks the AppMIDlet for an
 * amount per payment mode: every mode when the mode is "All", otherwise only the requested one.
 * applyTermRider and applyPwbRider then add rider charges, applyMinimums raises low amounts to
 * floors, and the figures are formatted into resultText, to which appendReturns and an optional
 * MedicalReport add more text. All intermediate values live in instance fields, so the helpers
 * only work after computeResult has set them, and two concurrent calls on one instance would
 * overwrite each other's state.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

public final class KomalJeevanIllustration  {
    /**
     * Each row holds age, term, premium paying term and rate, all as strings; lookupRate matches
     * the first three columns and parses the fourth. The field is public and not final, so callers
     * can replace the whole table.
     */
    public String[][] rateTable;
    /**
     * Four age/term pairs: column 0 is copied into returnAges and column 1 into returnTerms for
     * getSB. Its length also fixes how many amount/age pairs appendReturns reads back.
     */
    private final String[][] returnPeriods;
    private final int planVariant;
    private final String policyCode;
    /**
     * Reset to 75 on every computeResult call before it is used, so the constructor value is never
     * the only source.
     */
    private int maturityFactor;
    private String resultText;
    private int age;
    private int premiumPayingTerm;
    private int policyTerm;
    private long sumAssured;
    private String paymentMode;
    private String returnsRequested;
    private String medicalRequirement;
    private int effectiveTerm;
    private long maturityBenefit;
    private String[] returnAges;
    private String[] returnTerms;
    private double yearlyFactor;
    private double halfYearlyFactor;
    private double bonusMultiplier;
    private double bonusAmount;
    private double baseRate;
    private long yearlyBenefit;
    private long halfYearlyBenefit;
    private long monthlyBenefit;
    private long quarterlyBenefit;
    private long sssBenefit;
    private long singleBenefit;
    private AppMIDlet midlet;
    private MedicalReport medicalReport;
    private double pwbRiderRate;
    private double termRiderYearlyRate;
    private double termRiderHalfYearlyRate;
    private double termRiderQuarterlyRate;
    private double termRiderMonthlyRate;
    private double termRiderSssRate;
    private double termRiderSingleRate;
    private String pwbRider;
    private int termRiderSa;
    private ProposalData proposal;
    private String resultSuffix;
    /**
     * Amounts saved before any rider is added, so applyPwbRider charges on the plain premium and
     * not on a term rider add-on. Quarterly and SSS have no saved copy; applyPwbRider reads their
     * current values.
     */
    private long yearlyBase;
    private long halfYearlyBase;
    private long monthlyBase;
    
    public KomalJeevanIllustration(AppMIDlet app) {
        this.returnPeriods = new String[][] { { "18", "20" }, { "20", "20" }, { "22", "30" }, { "24", "30" } };
        this.planVariant = 0;
        this.policyCode = "B";
        this.maturityFactor = 75;
        this.midlet = app;
        this.rateTable = new String[][] { { "0", "26", "1", "739.8" }, { "0", "26", "18", "74.3" }, { "1", "25", "17", "79.25" }, { "1", "25", "1", "764.15" }, { "2", "24", "16", "84.8" }, { "2", "24", "1", "789.05" }, { "3", "23", "15", "91.05" }, { "3", "23", "1", "814.4" }, { "4", "22", "14", "96.45" }, { "4", "22", "1", "840.25" }, { "5", "21", "1", "866.55" }, { "5", "21", "13", "104.35" }, { "6", "20", "1", "893.2" }, { "6", "20", "12", "113.5" }, { "7", "19", "11", "124.3" }, { "7", "19", "1", "920.2" }, { "8", "18", "1", "947.5" }, { "8", "18", "10", "137.15" }, { "9", "17", "1", "975.45" }, { "9", "17", "9", "147.2" }, { "10", "16", "1", "1003.6" }, { "10", "16", "8", "165.7" } };
    }
    
    /**
     * Every numeric field is parsed with parseInt, parseLong or parseDouble, so a missing or
     * non-numeric entry throws NumberFormatException before any figure is computed.
     */
    public final String computeResult(final ProposalData proposalData) {
        this.proposal = proposalData;
        this.proposal.get("Name");
        this.age = Integer.parseInt((String)this.proposal.get("Date Of Birth"));
        Integer.parseInt((String)this.proposal.get("Proposer Age"));
        this.premiumPayingTerm = Integer.parseInt((String)this.proposal.get("PPT"));
        this.policyTerm = Integer.parseInt((String)this.proposal.get("Term"));
        this.sumAssured = Long.parseLong((String)this.proposal.get("Sum Assured"));
        this.proposal.get("PremiumOption");
        this.paymentMode = (String)this.proposal.get("Mode");
        this.returnsRequested = (String)this.proposal.get("CalculateReturns");
        this.medicalRequirement = (String)this.proposal.get("MedicalRequirement");
        this.pwbRider = (String)this.proposal.get("PWB Rider");
        this.pwbRiderRate = Double.parseDouble((String)this.proposal.get("PWB Rider Rate"));
        this.termRiderYearlyRate = Double.parseDouble((String)this.proposal.get("Term Rider Rate Yearly"));
        this.termRiderHalfYearlyRate = Double.parseDouble((String)this.proposal.get("Term Rider Rate Half-Yearly"));
        this.termRiderQuarterlyRate = Double.parseDouble((String)this.proposal.get("Term Rider Rate Quarterly"));
        this.termRiderMonthlyRate = Double.parseDouble((String)this.proposal.get("Term Rider Rate Monthly"));
        this.termRiderSssRate = Double.parseDouble((String)this.proposal.get("Term Rider Rate SSS"));
        this.termRiderSingleRate = Double.parseDouble((String)this.proposal.get("Term Rider Rate Single"));
        this.termRiderSa = Integer.parseInt((String)this.proposal.get("Term Rider SA"));
        this.resultSuffix = (String)this.proposal.get("Result String");
        this.effectiveTerm = this.policyTerm;
        this.maturityFactor = 75;
        // Integer division drops the part of the sum assured below 1000 before multiplying.
        // Example: SA 250500 and term 20 give 75 * 20 * 250 = 375000.
        this.maturityBenefit = this.maturityFactor * this.effectiveTerm * (this.sumAssured / 1000L);
        this.returnAges = new String[this.returnPeriods.length];
        for (int i = 0; i < this.returnPeriods.length; ++i) {
            this.returnAges[i] = this.returnPeriods[i][0];
        }
        this.returnTerms = new String[this.returnPeriods.length];
        for (int j = 0; j < this.returnPeriods.length; ++j) {
            this.returnTerms[j] = this.returnPeriods[j][1];
        }
        // Both factors are passed unchanged to getYearly and getHalfYearly, in every branch.
        this.yearlyFactor = 2.0;
        this.halfYearlyFactor = 1.0;
        this.bonusMultiplier = 0.0;
        this.bonusAmount = 0.0;
        // bonusAmount stays 0 below 200000. From 200000 it is SA/1000, e.g. 500000 gives 500.0.
        // From 10000000 it is SA/1000/1000, e.g. 20000000 gives 20.0, matching the branches below
        // that also pass the sum assured divided by 1000. The long division happens before the
        // double multiply, so 250500 gives 250.0.
        if (this.sumAssured >= 200000L) {
            if (this.sumAssured >= 10000000L) {
                this.bonusMultiplier = 1.0;
                this.bonusAmount = this.sumAssured / 1000L / 1000L * this.bonusMultiplier;
            }
            else {
                this.bonusMultiplier = 1.0;
                this.bonusAmount = this.sumAssured / 1000L * this.bonusMultiplier;
            }
        }
        else {
            this.bonusAmount = 0.0;
        }
        // Uses the proposal's own premium paying term; if no row matches, the rate is 0.0 and that
        // zero is passed on to the midlet.
        this.baseRate = this.lookupRate(Integer.toString(this.age), Integer.toString(this.policyTerm), Integer.toString(this.premiumPayingTerm));
        if (this.paymentMode.equals("All")) {
            // Sums assured of 10000000 or more are passed divided by 1000 and the results go
            // through toPaise; smaller sums are passed whole and rounded with roundHalfUp.
            if (this.sumAssured >= 10000000L) {
                this.yearlyBenefit = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.halfYearlyBenefit = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.quarterlyBenefit = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0, this.baseRate, this.bonusAmount));
                this.monthlyBenefit = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0, this.baseRate, this.bonusAmount));
                this.sssBenefit = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0, this.baseRate, this.bonusAmount));
                // The single premium needs the rate for PPT "1", e.g. age 0 and term 26 give
                // 739.8. This overwrites baseRate, so it must stay after the five modes that use
                // the rate for the real PPT.
                this.baseRate = this.lookupRate(Integer.toString(this.age), Integer.toString(this.policyTerm), "1");
                this.singleBenefit = PolicyIllustrator3.toPaise(this.midlet.getSingle(this.sumAssured / 1000.0, this.baseRate, this.bonusAmount));
            }
            else {
                this.yearlyBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.halfYearlyBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.quarterlyBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.baseRate, this.bonusAmount));
                this.monthlyBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.baseRate, this.bonusAmount));
                this.sssBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.baseRate, this.bonusAmount));
                this.baseRate = this.lookupRate(Integer.toString(this.age), Integer.toString(this.policyTerm), "1");
                this.singleBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getSingle(this.sumAssured, this.baseRate, this.bonusAmount));
            }
            // Snapshot taken before either rider so the PWB rider is charged on these untouched
            // amounts.
            this.yearlyBase = this.yearlyBenefit;
            this.halfYearlyBase = this.halfYearlyBenefit;
            this.monthlyBase = this.monthlyBenefit;
            // In this path the term rider is added before the PWB rider; the per-mode paths below
            // add them in the opposite order.
            this.applyTermRider();
            this.applyPwbRider();
        }
        // A separate test from the one above, so the floors are applied only after both riders
        // have been added.
        if (this.paymentMode.equals("All")) {
            this.applyMinimums();
            // Text is only assigned here when the premium paying term is not 1.
            if (this.premiumPayingTerm != 1) {
                this.resultText = this.midlet.getResult() + " under KOMAL JEEVAN PLAN (Plan No.-159) for SA:" + this.sumAssured + " Term:" + this.policyTerm + " PPT:" + this.premiumPayingTerm + this.resultSuffix + "\n" + "Yly- Rs." + this.yearlyBenefit + "\n" + "Hly- Rs." + this.halfYearlyBenefit + "\n" + "Qly- Rs." + this.quarterlyBenefit + "\n" + "Mly- Rs." + this.monthlyBenefit + "\n" + "SSS- Rs." + this.sssBenefit + "\n" + "Sng- Rs." + this.singleBenefit + "\n";
            }
        }
        else {
            // Exactly one mode's amount is computed; the other amount fields keep whatever they
            // held before, and applyMinimums still floors them, though only the chosen one is
            // printed.
            String result;
            if (this.sumAssured >= 10000000L) {
                if (this.paymentMode.equals("Yearly")) {
                    this.yearlyBenefit = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0, this.baseRate, this.yearlyFactor, this.bonusAmount));
                    this.yearlyBase = this.yearlyBenefit;
                    this.applyPwbRider();
                    this.applyTermRider();
                    this.applyMinimums();
                    result = "Yly- Rs." + this.yearlyBenefit;
                }
                else if (this.paymentMode.equals("Half-Yearly")) {
                    this.halfYearlyBenefit = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                    this.halfYearlyBase = this.halfYearlyBenefit;
                    this.applyPwbRider();
                    this.applyTermRider();
                    this.applyMinimums();
                    result = "Hly- Rs." + this.halfYearlyBenefit;
                }
                else if (this.paymentMode.equals("Quarterly")) {
                    // No quarterly base is saved, so applyPwbRider uses quarterlyBenefit directly.
                    this.quarterlyBenefit = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0, this.baseRate, this.bonusAmount));
                    this.applyPwbRider();
                    this.applyTermRider();
                    this.applyMinimums();
                    result = "Qly- Rs." + this.quarterlyBenefit;
                }
                else if (this.paymentMode.equals("Monthly")) {
                    this.monthlyBenefit = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0, this.baseRate, this.bonusAmount));
                    this.monthlyBase = this.monthlyBenefit;
                    this.applyPwbRider();
                    this.applyTermRider();
                    this.applyMinimums();
                    result = "Mly- Rs." + this.monthlyBenefit;
                }
                else if (this.paymentMode.equals("SSS")) {
                    this.sssBenefit = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0, this.baseRate, this.bonusAmount));
                    this.applyPwbRider();
                    this.applyTermRider();
                    this.applyMinimums();
                    result = "SSS- Rs." + this.sssBenefit;
                }
                else if (this.paymentMode.equals("Single")) {
                    // Single mode forces the premium paying term to 1, which is also what the
                    // result line prints after "PPT:".
                    this.premiumPayingTerm = 1;
                    this.baseRate = this.lookupRate(Integer.toString(this.age), Integer.toString(this.policyTerm), "1");
                    this.singleBenefit = PolicyIllustrator3.toPaise(this.midlet.getSingle(this.sumAssured / 1000.0, this.baseRate, this.bonusAmount));
                    this.applyPwbRider();
                    this.applyTermRider();
                    this.applyMinimums();
                    result = "Sng- Rs." + this.singleBenefit;
                }
                else {
                    // An unrecognised mode still produces the heading line, followed by an empty
                    // amount line.
                    result = "";
                }
            }
            else if (this.paymentMode.equals("Yearly")) {
                this.yearlyBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.yearlyBase = this.yearlyBenefit;
                this.applyPwbRider();
                this.applyTermRider();
                this.applyMinimums();
                result = "Yly- Rs." + this.yearlyBenefit;
            }
            else if (this.paymentMode.equals("Half-Yearly")) {
                this.halfYearlyBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.halfYearlyBase = this.halfYearlyBenefit;
                this.applyPwbRider();
                this.applyTermRider();
                this.applyMinimums();
                result = "Hly- Rs." + this.halfYearlyBenefit;
            }
            else if (this.paymentMode.equals("Quarterly")) {
                this.quarterlyBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.baseRate, this.bonusAmount));
                this.applyPwbRider();
                this.applyTermRider();
                this.applyMinimums();
                result = "Qly- Rs." + this.quarterlyBenefit;
            }
            else if (this.paymentMode.equals("Monthly")) {
                this.monthlyBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.baseRate, this.bonusAmount));
                this.monthlyBase = this.monthlyBenefit;
                this.applyPwbRider();
                this.applyTermRider();
                this.applyMinimums();
                result = "Mly- Rs." + this.monthlyBenefit;
            }
            else if (this.paymentMode.equals("SSS")) {
                this.sssBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.baseRate, this.bonusAmount));
                this.applyPwbRider();
                this.applyTermRider();
                this.applyMinimums();
                result = "SSS- Rs." + this.sssBenefit;
            }
            else if (this.paymentMode.equals("Single")) {
                this.premiumPayingTerm = 1;
                this.baseRate = this.lookupRate(Integer.toString(this.age), Integer.toString(this.policyTerm), "1");
                this.singleBenefit = PolicyIllustrator3.roundHalfUp(this.midlet.getSingle(this.sumAssured, this.baseRate, this.bonusAmount));
                this.applyPwbRider();
                this.applyTermRider();
                this.applyMinimums();
                result = "Sng- Rs." + this.singleBenefit;
            }
            else {
                result = "";
            }
            this.resultText = this.midlet.getResult() + " under KOMAL JEEVAN PLAN (Plan No.-159) for SA:" + this.sumAssured + " Term:" + this.policyTerm + " PPT:" + this.premiumPayingTerm + this.resultSuffix + "\n" + result + "\n";
        }
        // Runs after resultText is assigned, because it appends to it.
        this.appendReturns();
        // The medical report is charged on the premium for the chosen mode. "All", "Yearly" and
        // anything unrecognised fall back to the yearly figure.
        if (this.medicalRequirement.equals("Yes")) {
            this.medicalReport = new MedicalReport(this.proposal, this.midlet);
            long result;
            if (!this.paymentMode.equals("All") && !this.paymentMode.equals("Yearly")) {
                if (this.paymentMode.equals("Half-Yearly")) {
                    result = this.halfYearlyBenefit;
                }
                else if (this.paymentMode.equals("Monthly")) {
                    result = this.monthlyBenefit;
                }
                else if (this.paymentMode.equals("Quarterly")) {
                    result = this.quarterlyBenefit;
                }
                else if (this.paymentMode.equals("Single")) {
                    result = this.singleBenefit;
                }
                else if (this.paymentMode.equals("SSS")) {
                    result = this.sssBenefit;
                }
                else {
                    result = this.yearlyBenefit;
                }
            }
            else {
                result = this.yearlyBenefit;
            }
            this.resultText += this.medicalReport.buildReport(result);
        }
        return this.resultText;
    }
    
    /**
     * Matching is by string equality, so a value such as "05" never matches "5". The first
     * matching row wins, and 0.0 is returned when no row matches all three keys.
     */
    private double lookupRate(final String targetAge, final String targetTerm, final String ppt) {
        for (int i = 0; i < this.rateTable.length; ++i) {
            if (this.rateTable[i][0].equals(targetAge) && this.rateTable[i][1].equals(targetTerm) && this.rateTable[i][2].equals(ppt)) {
                return Double.parseDouble(this.rateTable[i][3]);
            }
        }
        return 0.0;
    }
    
    /**
     * Floors per mode: yearly 1200, half-yearly 600, quarterly 300, monthly and SSS 75. For
     * example, a yearly amount of 950 becomes 1200. A single amount below 75 is set to 1200.
     */
    private void applyMinimums() {
        if (this.yearlyBenefit < 1200L) {
            this.yearlyBenefit = 1200L;
        }
        if (this.halfYearlyBenefit < 600L) {
            this.halfYearlyBenefit = 600L;
        }
        if (this.quarterlyBenefit < 300L) {
            this.quarterlyBenefit = 300L;
        }
        if (this.monthlyBenefit < 75L) {
            this.monthlyBenefit = 75L;
        }
        if (this.sssBenefit < 75L) {
            this.sssBenefit = 75L;
        }
        if (this.singleBenefit < 75L) {
            this.singleBenefit = 1200L;
        }
    }
    
    /**
     * Does nothing unless CalculateReturns is exactly "Yes". The maturity age is age plus policy
     * term, e.g. 5 + 20 = 25.
     */
    private void appendReturns() {
        if (this.returnsRequested.equals("Yes")) {
            final int maturityAge = this.age + this.policyTerm;
            new Vector();
            // Called with 1, the policy code "B" and the age and term arrays built from
            // returnPeriods.
            final Vector result = this.midlet.getSB(1, this.policyCode, this.returnAges, this.returnTerms);
            this.resultText = this.resultText + "\n" + "Appr. Rtns as per Age ";
            // the returned vector holds amount/age pairs
            for (int j = 0; j < this.returnPeriods.length << 1; ++j, ++j) {
                this.resultText = this.resultText + "\n" + result.elementAt(j) + " at Age " + result.elementAt(j + 1);
            }
            // The first term is always zero, so the printed value is maturityBenefit, e.g. 375000
            // at age 25.
            this.resultText = this.resultText + "\n" + (0L * (this.sumAssured / 100L) + (int)this.maturityBenefit) + " at age " + maturityAge + " (as Maturity) + LA ";
        }
    }
    
    /**
     * Active only when "PWB Rider" is "Yes". The rate is lowered by 2% for yearly, lowered by 1%
     * for half-yearly, raised by 5% for monthly, and used as is for quarterly and SSS. Example:
     * rate 5 and yearlyBase 10000 give (5 - 0.1) / 100 * 10000 = 490. The single amount gets no
     * PWB charge.
     */
    private void applyPwbRider() {
        if (this.pwbRider.equals("Yes")) {
            final long yearlyPwb = PolicyIllustrator3.roundToNearest((this.pwbRiderRate - this.pwbRiderRate * 0.02) / 100.0 * this.yearlyBase);
            final long halfYearlyPwb = PolicyIllustrator3.roundToNearest((this.pwbRiderRate - this.pwbRiderRate * 0.01) / 100.0 * this.halfYearlyBase);
            final long quarterlyPwb = PolicyIllustrator3.roundToNearest(this.pwbRiderRate * this.quarterlyBenefit / 100.0);
            final long monthlyPwb = PolicyIllustrator3.roundToNearest((this.pwbRiderRate + this.pwbRiderRate * 0.05) / 100.0 * this.monthlyBase);
            final long sssPwb = PolicyIllustrator3.roundToNearest(this.pwbRiderRate * this.sssBenefit / 100.0);
            this.yearlyBenefit += yearlyPwb;
            this.halfYearlyBenefit += halfYearlyPwb;
            this.quarterlyBenefit += quarterlyPwb;
            this.monthlyBenefit += monthlyPwb;
            this.sssBenefit += sssPwb;
        }
    }
    
    /**
     * Skipped when the term rider SA is 0. Rates are per 1000 of rider SA; the yearly and single
     * rates apply in full, and the half-yearly, quarterly, monthly and SSS rates are divided by 2,
     * 4, 12 and 12. Example: rider SA 100000 with half-yearly rate 3.6 gives 100 * 3.6 / 2 = 180.
     */
    private void applyTermRider() {
        if (!Integer.toString(this.termRiderSa).equals("0")) {
            this.yearlyBenefit += PolicyIllustrator3.roundToNearest(this.termRiderSa / 1000.0 * this.termRiderYearlyRate);
            this.halfYearlyBenefit += PolicyIllustrator3.roundToNearest(this.termRiderSa / 1000.0 * this.termRiderHalfYearlyRate / 2.0);
            this.quarterlyBenefit += PolicyIllustrator3.roundToNearest(this.termRiderSa / 1000.0 * this.termRiderQuarterlyRate / 4.0);
            this.monthlyBenefit += PolicyIllustrator3.roundToNearest(this.termRiderSa / 1000.0 * this.termRiderMonthlyRate / 12.0);
            this.sssBenefit += PolicyIllustrator3.roundToNearest(this.termRiderSa / 1000.0 * this.termRiderSssRate / 12.0);
            this.singleBenefit += PolicyIllustrator3.roundToNearest(this.termRiderSa / 1000.0 * this.termRiderSingleRate);
        }
    }
}
