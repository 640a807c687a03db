/*
 * Produces premium quotes and an optional returns and medical summary as text for a money-back
 * plan, from the values in a ProposalData map. calculatePlan parses the proposal and finds a base
 * rate in rateTable by age, term and ppt. It picks a bonus figure from the sum-assured band and
 * asks the app for the base premium of one mode or of all five. It then adds the riders, raises
 * totals to fixed minimums and builds the result string, which appendReturns and an optional
 * MedicalReport extend. All of this goes through instance fields, so the helpers only work inside
 * a calculatePlan call, in the order it uses.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

/**
 * Each calculatePlan call overwrites the per-call fields below, so one instance keeps only the
 * latest proposal's figures.
 */
public final class MoneyBackPlan {
    private final String[][] rateTable; // age, term, ppt, rate
    private final String[][] ageTable; // 5,10,15 by 20

    /**
     * Passed to app.getSB when the returns table is built.
     */
    private final String sbCode;

    /**
     * Built up by calculatePlan and then extended by appendReturns and the medical report.
     */
    private String resultText;
    /**
     * Compared with the age column of rateTable and added to term to get the maturity age, so it
     * is used as an age in years.
     */
    private int dateOfBirth; // dob
    private int ppt;
    private int term;
    private long sumAssured;
    private String mode;
    private String calculateReturns;
    private String medicalRequirement;
    private int dabSum;
    /**
     * Stays 0.0 when the sum assured is 50000 or less, because neither band in calculatePlan
     * matches.
     */
    private double bonusFactor; // 1 or 2 depending on SA
    /**
     * Bonus figure passed to each app premium call, derived from sumAssured and bonusFactor.
     */
    private double sumBonus;
    /**
     * Set to 3.0 and 1.5 on every call and passed only to getYearly and getHalfYearly; the other
     * modes take no factor.
     */
    private double yearlyFactor;
    private double halfYearlyFactor;
    /**
     * Rate from the matching rateTable row, or 0.0 when no row matches.
     */
    private double baseRate;
    /**
     * Running per-mode totals: base premium, then riders, then minimums.
     */
    private long yearlyAmount;
    private long halfYearlyAmount;
    private long quarterlyAmount;
    private long monthlyAmount;
    private long sssAmount;
    private MedicalReport medicalReport;
    private int termRiderSa;
    private int cirSa;
    private String pwbRider;
    private double termRiderRate;
    private double cirRate;
    private double pwbRiderRate;
    private double termRiderAmount;
    /**
     * Per-mode death-benefit rider parts, kept apart so addPwbRider can include them without the
     * CIR part.
     */
    private long yearlyDab;
    private long halfYearlyDab;
    private long quarterlyDab;
    private long monthlyDab;
    private long sssDab;
    /**
     * Per-mode premiums before any rider, saved so addPwbRider works from the base and not from
     * the running totals.
     */
    private long baseYearly;
    private long baseHalfYearly;
    private long baseQuarterly;
    private long baseMonthly;
    private long baseSss;
    public int roundingMode;
    private AppMIDlet app;
    /**
     * First and second columns of ageTable, rebuilt on each call and handed to app.getSB.
     */
    private String[] ageKeys;
    private String[] ageValues;
    /**
     * Year counts passed to getTermBonus and getBonus, and the per-hundred rate used for the
     * maturity figure.
     */
    private final int termBonusYears;
    private final int bonusYears;
    private final int maturityBonusRate;

    private ProposalData proposal;
    private String resultString;

    /**
     * Fills the fixed tables and constants; no proposal data is read until calculatePlan.
     */
    public MoneyBackPlan(AppMIDlet app) {
        this.app = app;
        // Holds one row per age from 12 to 50, all with term 20 and ppt 20, so only that term and
        // ppt find a non-zero rate.
        this.rateTable = new String[][]{
            new String[]{"12", "20", "20", "64.95"},
            new String[]{"13", "20", "20", "64.95"},
            new String[]{"14", "20", "20", "64.95"},
            new String[]{"15", "20", "20", "64.95"},
            new String[]{"16", "20", "20", "65"},
            new String[]{"17", "20", "20", "65"},
            new String[]{"18", "20", "20", "65.05"},
            new String[]{"19", "20", "20", "65.1"},
            new String[]{"20", "20", "20", "65.15"},
            new String[]{"21", "20", "20", "65.25"},
            new String[]{"22", "20", "20", "65.35"},
            new String[]{"23", "20", "20", "65.45"},
            new String[]{"24", "20", "20", "65.55"},
            new String[]{"25", "20", "20", "65.7"},
            new String[]{"26", "20", "20", "65.85"},
            new String[]{"27", "20", "20", "66.05"},
            new String[]{"28", "20", "20", "66.25"},
            new String[]{"29", "20", "20", "66.5"},
            new String[]{"30", "20", "20", "66.8"},
            new String[]{"31", "20", "20", "67.1"},
            new String[]{"32", "20", "20", "67.45"},
            new String[]{"33", "20", "20", "67.85"},
            new String[]{"34", "20", "20", "68.25"},
            new String[]{"35", "20", "20", "68.7"},
            new String[]{"36", "20", "20", "69.25"},
            new String[]{"37", "20", "20", "69.8"},
            new String[]{"38", "20", "20", "70.45"},
            new String[]{"39", "20", "20", "71.1"},
            new String[]{"40", "20", "20", "71.85"},
            new String[]{"41", "20", "20", "72.65"},
            new String[]{"42", "20", "20", "73.55"},
            new String[]{"43", "20", "20", "74.5"},
            new String[]{"44", "20", "20", "75.55"},
            new String[]{"45", "20", "20", "76.7"},
            new String[]{"46", "20", "20", "77.9"},
            new String[]{"47", "20", "20", "79.25"},
            new String[]{"48", "20", "20", "80.7"},
            new String[]{"49", "20", "20", "82.25"},
            new String[]{"50", "20", "20", "83.9"}
        };
        // Three rows whose columns are split into ageKeys and ageValues; the row count also fixes
        // how many pairs appendReturns prints.
        this.ageTable = new String[][]{
            new String[]{"5", "20"},
            new String[]{"10", "20"},
            new String[]{"15", "20"}
        };
        // These constants never change after construction; calculatePlan and appendReturns only
        // read them.
        this.maturityBonusRate = 40;
        this.bonusYears = 3;
        this.termBonusYears = 2;
        this.roundingMode = 2;
        this.sbCode = "A";
    }

    /**
     * Returns the full text result. Every numeric key read below must hold an integer or decimal
     * string, or the parse throws NumberFormatException before any result is built.
     */
    public final String calculatePlan(ProposalData proposal) {
        this.proposal = proposal;
        // Name and PremiumOption are read and their values discarded.
        proposal.get("Name");
        this.dateOfBirth = Integer.parseInt((String) proposal.get("Date Of Birth"));
        this.ppt = Integer.parseInt((String) proposal.get("PPT"));
        this.term = Integer.parseInt((String) proposal.get("Term"));
        this.sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));
        this.dabSum = Integer.parseInt((String) proposal.get("DabSum"));
        proposal.get("PremiumOption");
        this.mode = (String) proposal.get("Mode");
        this.calculateReturns = (String) proposal.get("CalculateReturns");
        this.medicalRequirement = (String) proposal.get("MedicalRequirement");
        this.termRiderSa = Integer.parseInt((String) proposal.get("Term Rider SA"));
        this.cirSa = Integer.parseInt((String) proposal.get("CIR SA"));
        this.pwbRider = (String) proposal.get("PWB Rider");
        this.resultString = (String) proposal.get("Result String");

        // The age columns are copied on each call so getSB always receives arrays the same length
        // as ageTable.
        this.ageKeys = new String[this.ageTable.length];
        for (int i = 0; i < this.ageTable.length; ++i) {
            this.ageKeys[i] = this.ageTable[i][0];
        }
        this.ageValues = new String[this.ageTable.length];
        for (int i = 0; i < this.ageTable.length; ++i) {
            this.ageValues[i] = this.ageTable[i][1];
        }
        this.yearlyFactor = 3.0;
        this.halfYearlyFactor = 1.5;
        this.termRiderRate = Double.parseDouble((String) proposal.get("Term Rider Rate"));
        this.cirRate = Double.parseDouble((String) proposal.get("CIR Rate"));
        this.pwbRiderRate = Double.parseDouble((String) proposal.get("PWB Rider Rate"));

        // Matching is by exact string, but the values went through parseInt, so an input such as
        // "020" becomes "20" and still matches.
        double ageRate = 0.0;
        String dob = Integer.toString(this.dateOfBirth);
        String rs = Integer.toString(this.term);
        String ppt = Integer.toString(this.ppt);
        for (int k = 0; k < this.rateTable.length; ++k) {
            // A row is skipped unless age, term and ppt all match; the first full match wins.
            if (!this.rateTable[k][0].equals(dob) || !this.rateTable[k][1].equals(rs) || !this.rateTable[k][2].equals(ppt)) continue;
            ageRate = Double.parseDouble(this.rateTable[k][3]);
            break;
        }
        // With no match the base rate is 0.0, and the premium then depends only on what the app
        // computes from the other arguments.
        this.baseRate = ageRate;
        // Rider parts are cleared first because addPwbRider reads them and a previous call may
        // have set them.
        this.yearlyDab = 0;
        this.halfYearlyDab = 0;
        this.quarterlyDab = 0;
        this.monthlyDab = 0;
        this.sssDab = 0;
        this.termRiderAmount = 0.0;
        this.bonusFactor = 0.0;
        this.sumBonus = 0.0;
        // SA 75500 gives 75500/1000 = 75 by long division, so sumBonus is 75.0. SA 250000 falls in
        // the next band and gives 250 * 2 = 500.0.
        if (this.sumAssured >= 50001 && this.sumAssured <= 100000) {
            this.bonusFactor = 1.0;
            this.sumBonus = this.sumAssured / 1000 * this.bonusFactor;
        } else if (this.sumAssured >= 100001) {
            // From ten million up, the sum is divided as a double twice, so SA 10000000 gives 10 *
            // 2 = 20.0.
            if (this.sumAssured >= 10000000) {
                this.bonusFactor = 2.0;
                this.sumBonus = this.sumAssured / 1000.0 / 1000.0 * this.bonusFactor;
            } else {
                this.bonusFactor = 2.0;
                this.sumBonus = this.sumAssured / 1000 * this.bonusFactor;
            }
        }
        // In "All" mode all five base premiums are computed before any rider, because each rider
        // adds to every mode at once.
        if (this.mode.equals("All")) {
            if (this.sumAssured >= 10000000) {
                // Large sums pass thousands of the sum assured and wrap the result with toPaise;
                // smaller sums pass the full sum and use roundHalfUp.
                this.yearlyAmount = PolicyIllustrator3.toPaise(this.app.getYearly(this.sumAssured / 1000.0, this.baseRate, this.yearlyFactor, this.sumBonus));
                this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.app.getHalfYearly(this.sumAssured / 1000.0, this.baseRate, this.halfYearlyFactor, this.sumBonus));
                this.quarterlyAmount = PolicyIllustrator3.toPaise(this.app.getQuarterly(this.sumAssured / 1000.0, this.baseRate, this.sumBonus));
                this.monthlyAmount = PolicyIllustrator3.toPaise(this.app.getMonthly(this.sumAssured / 1000.0, this.baseRate, this.sumBonus));
                this.sssAmount = PolicyIllustrator3.toPaise(this.app.getSSS(this.sumAssured / 1000.0, this.baseRate, this.sumBonus));
                // Copies taken before riders; addPwbRider needs these unchanged values.
                this.baseYearly = this.yearlyAmount;
                this.baseHalfYearly = this.halfYearlyAmount;
                this.baseQuarterly = this.quarterlyAmount;
                this.baseMonthly = this.monthlyAmount;
                this.baseSss = this.sssAmount;
            } else {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.app.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.sumBonus));
                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.app.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.sumBonus));
                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.app.getQuarterly(this.sumAssured, this.baseRate, this.sumBonus));
                this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.app.getMonthly(this.sumAssured, this.baseRate, this.sumBonus));
                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.app.getSSS(this.sumAssured, this.baseRate, this.sumBonus));
                this.baseYearly = this.yearlyAmount;
                this.baseHalfYearly = this.halfYearlyAmount;
                this.baseQuarterly = this.quarterlyAmount;
                this.baseMonthly = this.monthlyAmount;
                this.baseSss = this.sssAmount;
            }
            // The string test is the same as a non-zero check, so negative values also add the
            // rider.
            if (!Integer.toString(this.dabSum).equals("0")) {
                this.addDabBonus();
            }
            if (!Integer.toString(this.termRiderSa).equals("0")) {
                this.addTermRider();
            }
            if (!Integer.toString(this.cirSa).equals("0")) {
                this.addCirBonus();
            }
            // PWB must come last, since it reads the DAB parts and termRiderAmount set by the two
            // steps before it.
            if (this.pwbRider.equals("Yes")) {
                this.addPwbRider();
            }
        }
        String amount;
        if (this.mode.equals("All")) {
            // Minimums are applied after the riders, so a floor is compared with the total and not
            // with the base premium.
            this.applyMinimums();
            // When ppt is 1, resultText is not assigned in "All" mode and keeps the value left by
            // an earlier call, or null on the first.
            if (this.ppt != 1) {
                this.resultText = this.app.getResult() + " under MONEY BACK PLAN (Plan No.-75) for SA:" + this.app.getFields() + this.resultString + "\n" + "Yly- Rs." + this.yearlyAmount + "\n" + "Hly- Rs." + this.halfYearlyAmount + "\n" + "Qly- Rs." + this.quarterlyAmount + "\n" + "Mly- Rs." + this.monthlyAmount + "\n" + "SSS- Rs." + this.sssAmount + "\n";
            }
        } else {
            // the shown amount includes riders and minimums
            if (this.sumAssured >= 10000000) {
                // Only the chosen mode's base premium is computed here, yet applyRiders and
                // applyMinimums change all five totals; only the chosen one is printed.
                if (this.mode.equals("Yearly")) {
                    this.yearlyAmount = PolicyIllustrator3.toPaise(this.app.getYearly(this.sumAssured / 1000.0, this.baseRate, this.yearlyFactor, this.sumBonus));
                    this.baseYearly = this.yearlyAmount;
                    this.applyRiders();
                    this.applyMinimums();
                    amount = "Yly- Rs." + this.yearlyAmount;
                } else if (this.mode.equals("Half-Yearly")) {
                    this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.app.getHalfYearly(this.sumAssured / 1000.0, this.baseRate, this.halfYearlyFactor, this.sumBonus));
                    this.baseHalfYearly = this.halfYearlyAmount;
                    this.applyRiders();
                    this.applyMinimums();
                    amount = "Hly- Rs." + this.halfYearlyAmount;
                } else if (this.mode.equals("Quarterly")) {
                    this.quarterlyAmount = PolicyIllustrator3.toPaise(this.app.getQuarterly(this.sumAssured / 1000.0, this.baseRate, this.sumBonus));
                    this.baseQuarterly = this.quarterlyAmount;
                    this.applyRiders();
                    this.applyMinimums();
                    amount = "Qly- Rs." + this.quarterlyAmount;
                } else if (this.mode.equals("Monthly")) {
                    this.monthlyAmount = PolicyIllustrator3.toPaise(this.app.getMonthly(this.sumAssured / 1000.0, this.baseRate, this.sumBonus));
                    this.baseMonthly = this.monthlyAmount;
                    this.applyRiders();
                    this.applyMinimums();
                    amount = "Mly- Rs." + this.monthlyAmount;
                } else if (this.mode.equals("SSS")) {
                    this.sssAmount = PolicyIllustrator3.toPaise(this.app.getSSS(this.sumAssured / 1000.0, this.baseRate, this.sumBonus));
                    this.baseSss = this.sssAmount;
                    this.applyRiders();
                    this.applyMinimums();
                    amount = "SSS- Rs." + this.sssAmount;
                } else {
                    // An unrecognised mode prints an empty amount and runs no rider or minimum
                    // step.
                    amount = "";
                }
            } else if (this.mode.equals("Yearly")) {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.app.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.sumBonus));
                this.baseYearly = this.yearlyAmount;
                this.applyRiders();
                this.applyMinimums();
                amount = "Yly- Rs." + this.yearlyAmount;
            } else if (this.mode.equals("Half-Yearly")) {
                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.app.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.sumBonus));
                this.baseHalfYearly = this.halfYearlyAmount;
                this.applyRiders();
                this.applyMinimums();
                amount = "Hly- Rs." + this.halfYearlyAmount;
            } else if (this.mode.equals("Quarterly")) {
                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.app.getQuarterly(this.sumAssured, this.baseRate, this.sumBonus));
                this.baseQuarterly = this.quarterlyAmount;
                this.applyRiders();
                this.applyMinimums();
                amount = "Qly- Rs." + this.quarterlyAmount;
            } else if (this.mode.equals("Monthly")) {
                this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.app.getMonthly(this.sumAssured, this.baseRate, this.sumBonus));
                this.baseMonthly = this.monthlyAmount;
                this.applyRiders();
                this.applyMinimums();
                amount = "Mly- Rs." + this.monthlyAmount;
            } else if (this.mode.equals("SSS")) {
                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.app.getSSS(this.sumAssured, this.baseRate, this.sumBonus));
                this.baseSss = this.sssAmount;
                this.applyRiders();
                this.applyMinimums();
                amount = "SSS- Rs." + this.sssAmount;
            } else {
                amount = "";
            }
            // Single-mode output has one amount line, where "All" mode lists all five.
            this.resultText = this.app.getResult() + " under MONEY BACK PLAN (Plan No.-75) for SA:" + this.app.getFields() + this.resultString + "\n" + amount + "\n";
        }
        // Runs for both branches and adds text only when CalculateReturns is "Yes".
        this.appendReturns();
        if (this.medicalRequirement.equals("Yes")) {
            // A new MedicalReport is built from the stored proposal on every call that asks for
            // medical requirements.
            this.medicalReport = new MedicalReport(this.proposal, this.app);
            // The report gets the yearly amount for "All" and any unrecognised mode.
            // Otherwise it gets the amount of the chosen mode.
            this.resultText = this.resultText + this.medicalReport.buildReport(this.mode.equals("All") ? this.yearlyAmount : (this.mode.equals("Yearly") ? this.yearlyAmount : (this.mode.equals("Half-Yearly") ? this.halfYearlyAmount : (this.mode.equals("Monthly") ? this.monthlyAmount : (this.mode.equals("Quarterly") ? this.quarterlyAmount : (this.mode.equals("SSS") ? this.sssAmount : this.yearlyAmount))))));
        }
        return this.resultText;
    }

    /**
     * Adds a death-benefit rider part to each mode, from dabSum per thousand: 1 a year, 0.5
     * half-yearly, 0.25 quarterly, 1/12 for Mly and SSS.
     */
    private void addDabBonus() {
        // dabSum 100000 gives 100, 50, 25 and 8.333 for Mly and SSS, each passed through
        // roundToNearest before being added.
        this.yearlyDab = PolicyIllustrator3.roundToNearest(this.dabSum * 0.001);
        this.halfYearlyDab = PolicyIllustrator3.roundToNearest(this.dabSum * 0.0005);
        this.quarterlyDab = PolicyIllustrator3.roundToNearest(this.dabSum * 0.00025);
        this.monthlyDab = PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333E-5);
        this.sssDab = PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333E-5);
        // The rounded parts stay in the DAB fields so addPwbRider can reuse the same figures.
        this.yearlyAmount += this.yearlyDab;
        this.halfYearlyAmount += this.halfYearlyDab;
        this.quarterlyAmount += this.quarterlyDab;
        this.monthlyAmount += this.monthlyDab;
        this.sssAmount += this.sssDab;
    }

    /**
     * Appends the survival-benefit pairs and a maturity line to resultText, using figures from the
     * app and the plan constants.
     */
    private void appendReturns() {
        if (this.calculateReturns.equals("Yes")) {
            // Age 30 with term 20 gives a maturity age of 50.
            int maturityAge = this.dateOfBirth + this.term;
            long bonus = 0;
            long term_bonus = 0;
            // The vector holds alternating amount and age entries, so it must hold at least twice
            // as many elements as ageTable has rows.
            Vector<Object> returns = this.app.getSB(1, this.sbCode, this.ageKeys, this.ageValues);
            this.resultText = this.resultText + "\n" + "Appr. Rtns as per Age " + "";
            int d = 0;
            // d steps by two while below 3 << 1 = 6, reading pairs (0,1), (2,3) and (4,5), one
            // line per ageTable row.
            while (d < this.ageTable.length << 1) {
                this.resultText = this.resultText + "\n" + returns.elementAt(d) + " at Age " + returns.elementAt(d + 1);
                ++d;
                ++d;
            }
            bonus = this.app.getBonus(this.bonusYears);
            term_bonus = this.app.getTermBonus(this.termBonusYears);
            // The sum assured is divided by 100 as a long first, so SA 500000 gives 40 * 5000 =
            // 200000 plus both bonuses, and SA 12345 gives 40 * 123 = 4920.
            long maturity = bonus + term_bonus + (long) this.maturityBonusRate * (this.sumAssured / 100L);
            this.resultText = this.resultText + "\n" + maturity + " at age " + maturityAge + " as Maturity ( Incl. Bonus- " + bonus + " FAB- " + term_bonus + " )";
        }
    }

    /**
     * Raises each total to its floor: 1200 yearly, 600 half-yearly, 300 quarterly, 75 for Mly and
     * SSS. For example, a yearly total of 950 becomes 1200.
     */
    private void applyMinimums() {
        if (this.yearlyAmount < 1200) {
            this.yearlyAmount = 1200;
        }
        if (this.halfYearlyAmount < 600) {
            this.halfYearlyAmount = 600;
        }
        if (this.quarterlyAmount < 300) {
            this.quarterlyAmount = 300;
        }
        if (this.monthlyAmount < 75) {
            this.monthlyAmount = 75;
        }
        if (this.sssAmount < 75) {
            this.sssAmount = 75;
        }
    }

    /**
     * Adds the term-rider premium, split by 2, 4 and 12 for the shorter modes, with Mly and SSS
     * taking the same share.
     */
    private void addTermRider() {
        // termRiderSa 200000 at rate 1.5 gives 300, so the parts are 300, 150, 75 and 25. The
        // unrounded value is kept for addPwbRider.
        this.termRiderAmount = (double)this.termRiderSa / 1000.0 * this.termRiderRate;
        this.yearlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderAmount);
        this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderAmount / 2.0);
        this.quarterlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderAmount / 4.0);
        this.monthlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderAmount / 12.0);
        this.sssAmount += PolicyIllustrator3.roundToNearest(this.termRiderAmount / 12.0);
    }

    /**
     * Adds the CIR premium per mode: the yearly rate is cut by 2%, the half-yearly by 1%,
     * quarterly and SSS use the plain rate, and the monthly rate is raised by 5%.
     */
    private void addCirBonus() {
        // cirSa 100000 at rate 10 gives 1000 per year before the change, so 980 yearly, 495
        // half-yearly, 250 quarterly, 87.5 Mly and 83.33 SSS before rounding.
        this.yearlyAmount += PolicyIllustrator3.roundToNearest((double)this.cirSa / 1000.0 * (this.cirRate - this.cirRate * 0.02));
        this.halfYearlyAmount += PolicyIllustrator3.roundToNearest((double)this.cirSa / 1000.0 * (this.cirRate - this.cirRate * 0.01) / 2.0);
        this.quarterlyAmount += PolicyIllustrator3.roundToNearest((double)this.cirSa / 1000.0 * this.cirRate / 4.0);
        this.monthlyAmount += PolicyIllustrator3.roundToNearest((double)this.cirSa / 1000.0 * (this.cirRate + this.cirRate * 0.05) / 12.0);
        this.sssAmount += PolicyIllustrator3.roundToNearest((double)this.cirSa / 1000.0 * this.cirRate / 12.0);
    }

    /**
     * Adds pwbRiderRate percent of base premium plus DAB part plus rounded term-rider part; CIR is
     * left out because the running totals are not read.
     */
    private void addPwbRider() {
        // baseYearly 5000, yearlyDab 100 and term part 300 at rate 2 give 5400 / 100 * 2 = 108.
        this.yearlyAmount += PolicyIllustrator3.roundToNearest(((double)(this.baseYearly + this.yearlyDab + PolicyIllustrator3.roundToNearest(this.termRiderAmount))) / 100.0 * this.pwbRiderRate);
        this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(((double)(this.baseHalfYearly + this.halfYearlyDab + PolicyIllustrator3.roundToNearest(this.termRiderAmount / 2.0))) / 100.0 * this.pwbRiderRate);
        this.quarterlyAmount += PolicyIllustrator3.roundToNearest(((double)(this.baseQuarterly + this.quarterlyDab + PolicyIllustrator3.roundToNearest(this.termRiderAmount / 4.0))) / 100.0 * this.pwbRiderRate);
        this.monthlyAmount += PolicyIllustrator3.roundToNearest(((double)(this.baseMonthly + this.monthlyDab + PolicyIllustrator3.roundToNearest(this.termRiderAmount / 12.0))) / 100.0 * this.pwbRiderRate);
        this.sssAmount += PolicyIllustrator3.roundToNearest(((double)(this.baseSss + this.sssDab + PolicyIllustrator3.roundToNearest(this.termRiderAmount / 12.0))) / 100.0 * this.pwbRiderRate);
    }

    /**
     * Adds the riders in the same order as "All" mode, with DAB and term rider before PWB, which
     * depends on them.
     */
    private void applyRiders() {
        if (!Integer.toString(this.dabSum).equals("0")) {
            this.addDabBonus();
        }
        if (!Integer.toString(this.termRiderSa).equals("0")) {
            this.addTermRider();
        }
        if (!Integer.toString(this.cirSa).equals("0")) {
            this.addCirBonus();
        }
        if (this.pwbRider.equals("Yes")) {
            this.addPwbRider();
        }
    }
}
