/*
 * Computes premium quotes for a money-back plan from a ProposalData map and returns them as one
 * block of text. calculate parses the inputs into instance fields, looks up a base rate by age,
 * term and pay term, and works out a bonus from the sum assured. It then asks the AppMIDlet for
 * base premiums per payment mode. Rider helpers add DAB, term rider, CIR and PWB amounts on top,
 * and applyMinimums floors the totals. The text can then gain returns from appendReturns and a
 * MedicalReport section. All intermediate values sit in instance fields shared by calculate and
 * the private helpers, so the helpers rely on calculate having set those fields first and on the
 * rider order DAB, term, CIR, then PWB.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

/**
 * Holds one calculation's inputs and running amounts in instance fields. calculate rewrites them
 * on every call, and the private helpers read and add to them, so those helpers only give
 * meaningful results when run from calculate in its order.
 */
public final class MoneyBackCalculator
{
    /**
     * Each row is age, policy term, pay term and rate, all as strings matched by exact text. The
     * rows cover ages 12 to 45, each with term and pay term 25, so any other term or pay term
     * finds no row and the base rate stays 0.
     */
    private static final String[][] RATES_312 = {
        {"12", "25", "25", "52.85"}, {"13", "25", "25", "52.85"}, {"14", "25", "25", "52.85"},
        {"15", "25", "25", "52.85"}, {"16", "25", "25", "52.9"}, {"17", "25", "25", "52.95"},
        {"18", "25", "25", "53.05"}, {"19", "25", "25", "53.1"}, {"20", "25", "25", "53.2"},
        {"21", "25", "25", "53.3"}, {"22", "25", "25", "53.45"}, {"23", "25", "25", "53.6"},
        {"24", "25", "25", "53.75"}, {"25", "25", "25", "53.95"}, {"26", "25", "25", "54.2"},
        {"27", "25", "25", "54.45"}, {"28", "25", "25", "54.75"}, {"29", "25", "25", "55.05"},
        {"30", "25", "25", "55.4"}, {"31", "25", "25", "55.8"}, {"32", "25", "25", "56.2"},
        {"33", "25", "25", "56.7"}, {"34", "25", "25", "57.2"}, {"35", "25", "25", "57.8"},
        {"36", "25", "25", "58.45"}, {"37", "25", "25", "59.1"}, {"38", "25", "25", "59.85"},
        {"39", "25", "25", "60.7"}, {"40", "25", "25", "61.55"}, {"41", "25", "25", "62.55"},
        {"42", "25", "25", "63.55"}, {"43", "25", "25", "64.7"}, {"44", "25", "25", "65.9"},
        {"45", "25", "25", "67.2"}
    };

    /**
     * Each row is a key and value pair. calculate splits the first column into sbAgeKeys and the
     * second into sbValues for getSB. appendReturns uses the row count, four, to decide how many
     * vector elements to read.
     */
    private static final String[][] LOYALTY = {
        {"5", "15"}, {"10", "15"}, {"15", "15"}, {"20", "15"}
    };

    /**
     * Multiplied by sumAssured/100 in appendReturns to give the fixed part of the maturity figure.
     */
    private static final int BONUS_RATE = 40;
    /**
     * Passed to midlet.getBonus in appendReturns, while the next constant goes to getTermBonus.
     */
    private static final int BONUS_PERIOD = 3;
    private static final int TERM_BONUS_PERIOD = 2;
    /**
     * Code passed as the second argument of getSB.
     */
    private static final String SB_FIELD = "A";

    private final String[][] rateTable;
    private final String[][] loyaltyTable;
    private final int bonusPerHundred;
    private final int bonusPeriod;
    private final int termBonusPeriod;
    private final String sbCode;
    /**
     * Output text assembled by calculate and then extended by appendReturns and the medical
     * report.
     */
    private String resultText;
    private int age;
    private int payTerm;
    private int policyTerm;
    private long sumAssured;
    private String mode;
    private String calculateReturns;
    private String medicalRequirement;
    private int termRiderSa;
    private int cirSa;
    private String pwbRider;
    private double termRiderRate;
    private double cirRate;
    private double pwbRiderRate;
    private double termRiderPremium;
    /**
     * Rate from the first table row matching age, term and pay term, or 0 when no row matches.
     */
    private double baseRate;
    private int dabSum;
    private double bonusMultiplier;
    /**
     * Sum-assured bonus handed to every per-mode premium call. It is zero when sumAssured is
     * 50,000 or less.
     */
    private double bonusAmount;
    /**
     * Passed only to getYearly and getHalfYearly. calculate sets them to 3.0 and 1.5 on every
     * call, whatever the input.
     */
    private double yearlyFactor;
    private double halfYearlyFactor;
    /**
     * Running per-mode totals. Each starts as the base premium, riders add to it, and
     * applyMinimums then floors it.
     */
    private long yearlyAmount;
    private long halfYearlyAmount;
    private long quarterlyAmount;
    private long monthlyAmount;
    private long sssAmount;
    private MedicalReport medicalReport;
    /**
     * Per-mode DAB amounts from addDabBonus. They are reset to 0 on each call, so addPwbRider sees
     * zero when no DAB was added.
     */
    private long dabYearly;
    private long dabHalfYearly;
    private long dabQuarterly;
    private long dabMonthly;
    private long dabSss;
    /**
     * Per-mode premiums before any rider, kept so addPwbRider can take its percentage from them
     * rather than from totals that already include CIR or PWB.
     */
    private long baseYearly;
    private long baseHalfYearly;
    private long baseQuarterly;
    private long baseMonthly;
    private long baseSss;
    public int planVariant = 2;
    private AppMIDlet midlet;
    private String[] sbAgeKeys;
    private String[] sbValues;
    private ProposalData input;
    private String resultString;

    /**
     * Only wires in the fixed tables and constants. No input is read until calculate runs.
     */
    public MoneyBackCalculator(AppMIDlet midlet)
    {
        this.midlet = midlet;
        this.rateTable = RATES_312;
        this.loyaltyTable = LOYALTY;
        this.bonusPerHundred = BONUS_RATE;
        this.bonusPeriod = BONUS_PERIOD;
        this.termBonusPeriod = TERM_BONUS_PERIOD;
        this.sbCode = SB_FIELD;
    }

    /**
     * Parses the fields, computes premiums for the requested mode or for all five, and returns the
     * text. Missing or non-numeric numeric fields make parseInt, parseLong or parseDouble throw. A
     * null Mode, CalculateReturns, MedicalRequirement or PWB Rider value throws
     * NullPointerException when it is compared.
     */
    public final String calculate(ProposalData paramDataFields)
    {
        this.input = paramDataFields;

        paramDataFields.get("Name");
        // The Date Of Birth field is parsed as a whole number and used directly as the age key for
        // the rate lookup.
        this.age = Integer.parseInt((String)paramDataFields.get("Date Of Birth"));
        this.payTerm = Integer.parseInt((String)paramDataFields.get("PPT"));
        this.policyTerm = Integer.parseInt((String)paramDataFields.get("Term"));
        this.sumAssured = Long.parseLong((String)paramDataFields.get("Sum Assured"));
        this.dabSum = Integer.parseInt((String)paramDataFields.get("DabSum"));

        paramDataFields.get("PremiumOption");
        this.mode = (String)paramDataFields.get("Mode");
        this.calculateReturns = (String)paramDataFields.get("CalculateReturns");
        this.medicalRequirement = (String)paramDataFields.get("MedicalRequirement");
        this.termRiderSa = Integer.parseInt((String)paramDataFields.get("Term Rider SA"));
        this.cirSa = Integer.parseInt((String)paramDataFields.get("CIR SA"));
        this.pwbRider = (String)paramDataFields.get("PWB Rider");
        this.resultString = (String)paramDataFields.get("Result String");

        // Rebuilt on each call from the loyalty table, giving keys 5, 10, 15, 20 and values that
        // are all 15.
        this.sbAgeKeys = new String[this.loyaltyTable.length];
        for (int i = 0; i < this.loyaltyTable.length; i++) {
            this.sbAgeKeys[i] = this.loyaltyTable[i][0];
        }
        this.sbValues = new String[this.loyaltyTable.length];
        for (int i = 0; i < this.loyaltyTable.length; i++) {
            this.sbValues[i] = this.loyaltyTable[i][1];
        }

        this.yearlyFactor = 3.0D;
        this.halfYearlyFactor = 1.5D;

        // Rider rates are parsed even when their riders are off, so these fields must be numeric
        // on every call.
        this.termRiderRate = Double.parseDouble((String)paramDataFields.get("Term Rider Rate"));
        this.cirRate = Double.parseDouble((String)paramDataFields.get("CIR Rate"));
        this.pwbRiderRate = Double.parseDouble((String)paramDataFields.get("PWB Rider Rate"));
        // Reset because addPwbRider reads the DAB amounts and the term rider premium. Without it,
        // values from an earlier call would carry into a call that has no DAB or term rider.
        this.dabYearly = this.dabHalfYearly = this.dabQuarterly = this.dabMonthly = this.dabSss = 0L;
        this.termRiderPremium = 0.0D;

        String ageKey = Integer.toString(this.age);
        String termKey = Integer.toString(this.policyTerm);
        String pptKey = Integer.toString(this.payTerm);
        double rate = 0.0D;
        // Linear search that stops at the first exact match. For age 30, term 25 and pay term 25
        // the rate is 55.4.
        for (int i = 0; i < this.rateTable.length; i++) {
            if ((this.rateTable[i][0].equals(ageKey)) && (this.rateTable[i][1].equals(termKey)) && (this.rateTable[i][2].equals(pptKey)))
            {
                rate = Double.parseDouble(this.rateTable[i][3]);
                break;
            }
        }
        this.baseRate = rate;

        // Example: 75,500 gives multiplier 1 and bonus 75, because 75,500/1000 is integer
        // division. 250,000 gives 500. 20,000,000 takes the inner branch and gives
        // 20,000,000/1000/1000 × 2 = 40.
        this.bonusMultiplier = 0.0D;
        this.bonusAmount = 0.0D;
        if ((this.sumAssured >= 50001L) && (this.sumAssured <= 100000L)) {
            this.bonusMultiplier = 1.0D;
            this.bonusAmount = ((this.sumAssured / 1000L) * this.bonusMultiplier);
        }
        else if ((this.sumAssured >= 100001L))
        {
            // Uses the same 10,000,000 threshold as the premium branch below, which passes the sum
            // assured divided by 1000.
            if ((this.sumAssured >= 10000000L)) {
                this.bonusMultiplier = 2.0D;
                this.bonusAmount = ((this.sumAssured / 1000.0D / 1000.0D) * this.bonusMultiplier);
            } else {
                this.bonusMultiplier = 2.0D;
                this.bonusAmount = ((this.sumAssured / 1000L) * this.bonusMultiplier);
            }
        }

        // All mode computes all five premiums, adds riders to each, and lists every mode in the
        // output.
        if (this.mode.equals("All"))
        {
            // At or above 10,000,000 the sum assured is passed divided by 1000 (20,000,000 becomes
            // 20,000.0) and results go through toPaise. Below that, the full sum is passed and
            // results go through roundHalfUp.
            if (this.sumAssured >= 10000000L) {
                this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0D, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0D, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0D, this.baseRate, this.bonusAmount));
                this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0D, this.baseRate, this.bonusAmount));
                this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0D, this.baseRate, this.bonusAmount));
                // Base copies are taken before any rider is added, since addPwbRider needs the
                // premiums without riders.
                this.baseYearly = this.yearlyAmount;
                this.baseHalfYearly = this.halfYearlyAmount;
                this.baseQuarterly = this.quarterlyAmount;
                this.baseMonthly = this.monthlyAmount;
                this.baseSss = this.sssAmount;
            }
            else {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.baseRate, this.bonusAmount));
                this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.baseRate, this.bonusAmount));
                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.baseRate, this.bonusAmount));
                this.baseYearly = this.yearlyAmount;
                this.baseHalfYearly = this.halfYearlyAmount;
                this.baseQuarterly = this.quarterlyAmount;
                this.baseMonthly = this.monthlyAmount;
                this.baseSss = this.sssAmount;
            }

            // Same checks and order as applyRiders. Any non-zero value, including a negative one,
            // adds that rider. PWB comes last because it reads the DAB amounts and the term rider
            // premium.
            if (!Integer.toString(this.dabSum).equals("0")) {
                addDabBonus();
            }
            if (!Integer.toString(this.termRiderSa).equals("0")) {
                addTermRider();
            }
            if (!Integer.toString(this.cirSa).equals("0")) {
                addCirBonus();
            }
            if (this.pwbRider.equals("Yes")) {
                addPwbRider();
            }
        }

        // Minimums are applied after the riders, so each floor is compared with the total, not
        // with the base premium.
        if (this.mode.equals("All")) {
            applyMinimums();
            // With a pay term of 1, the All-mode text is not assigned in this call, so resultText
            // keeps whatever value it held before.
            if (this.payTerm != 1) {
                this.resultText = (this.midlet.getResult() + " under NEW MONEY BACK PLAN (Plan No.-93) for SA:" + this.midlet.getFields() + this.resultString + "\n" + "Yly- Rs." + this.yearlyAmount + "\n" + "Hly- Rs." + this.halfYearlyAmount + "\n" + "Qly- Rs." + this.quarterlyAmount + "\n" + "Mly- Rs." + this.monthlyAmount + "\n" + "SSS- Rs." + this.sssAmount + "\n");
            }
        } else {
            // In a single mode, only that mode's amount is computed. An unrecognised mode leaves
            // premiumLine empty and prints no premium line.
            String premiumLine = "";
            // Each branch computes only its own mode's base premium, but applyRiders and
            // applyMinimums still update all five totals. Only the chosen mode's total is printed.
            if (this.sumAssured >= 10000000L) {
                if (this.mode.equals("Yearly")) {
                    this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0D, this.baseRate, this.yearlyFactor, this.bonusAmount));
                    this.baseYearly = this.yearlyAmount;
                    applyRiders();
                    applyMinimums();
                    premiumLine = "Yly- Rs." + this.yearlyAmount;
                }
                else if (this.mode.equals("Half-Yearly")) {
                    this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0D, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                    this.baseHalfYearly = this.halfYearlyAmount;
                    applyRiders();
                    applyMinimums();
                    premiumLine = "Hly- Rs." + this.halfYearlyAmount;
                }
                else if (this.mode.equals("Quarterly")) {
                    this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0D, this.baseRate, this.bonusAmount));
                    this.baseQuarterly = this.quarterlyAmount;
                    applyRiders();
                    applyMinimums();
                    premiumLine = "Qly- Rs." + this.quarterlyAmount;
                }
                else if (this.mode.equals("Monthly")) {
                    this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0D, this.baseRate, this.bonusAmount));
                    this.baseMonthly = this.monthlyAmount;
                    applyRiders();
                    applyMinimums();
                    premiumLine = "Mly- Rs." + this.monthlyAmount;
                }
                else if (this.mode.equals("SSS")) {
                    this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0D, this.baseRate, this.bonusAmount));
                    this.baseSss = this.sssAmount;
                    applyRiders();
                    applyMinimums();
                    premiumLine = "SSS- Rs." + this.sssAmount;
                }

            }
            else if (this.mode.equals("Yearly")) {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.bonusAmount));
                this.baseYearly = this.yearlyAmount;
                applyRiders();
                applyMinimums();
                premiumLine = "Yly- Rs." + this.yearlyAmount;
            }
            else if (this.mode.equals("Half-Yearly")) {
                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.bonusAmount));
                this.baseHalfYearly = this.halfYearlyAmount;
                applyRiders();
                applyMinimums();
                premiumLine = "Hly- Rs." + this.halfYearlyAmount;
            }
            else if (this.mode.equals("Quarterly")) {
                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.baseRate, this.bonusAmount));
                this.baseQuarterly = this.quarterlyAmount;
                applyRiders();
                applyMinimums();
                premiumLine = "Qly- Rs." + this.quarterlyAmount;
            }
            else if (this.mode.equals("Monthly")) {
                this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.baseRate, this.bonusAmount));
                this.baseMonthly = this.monthlyAmount;
                applyRiders();
                applyMinimums();
                premiumLine = "Mly- Rs." + this.monthlyAmount;
            }
            else if (this.mode.equals("SSS")) {
                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.baseRate, this.bonusAmount));
                this.baseSss = this.sssAmount;
                applyRiders();
                applyMinimums();
                premiumLine = "SSS- Rs." + this.sssAmount;
            }

            // Built after the branches, so every single mode, recognised or not, gets the header
            // line.
            this.resultText = (this.midlet.getResult() + " under NEW MONEY BACK PLAN (Plan No.-93) for SA:" + this.midlet.getFields() + this.resultString + "\n" + premiumLine + "\n");
        }

        // Runs in every mode but appends nothing unless CalculateReturns is exactly Yes.
        appendReturns();

        // Compared by exact text, so any value other than Yes skips the report.
        if (this.medicalRequirement.equals("Yes"))
        {
            // Built again from the same ProposalData on every call that needs it.
            this.medicalReport = new MedicalReport(this.input, this.midlet);

            long amount;
            // The premium passed to the medical report follows the mode. Any other mode falls
            // back to the yearly amount.
            if ((this.mode.equals("All")) || (this.mode.equals("Yearly"))) {
                amount = this.yearlyAmount;
            } else if (this.mode.equals("Half-Yearly")) {
                amount = this.halfYearlyAmount;
            } else if (this.mode.equals("Monthly")) {
                amount = this.monthlyAmount;
            } else if (this.mode.equals("Quarterly")) {
                amount = this.quarterlyAmount;
            } else if (this.mode.equals("SSS")) {
                amount = this.sssAmount;
            } else {
                amount = this.yearlyAmount;
            }

            // The amount passed is the final total, after riders and minimums.
            this.resultText += this.medicalReport.buildReport(amount);
        }

        return this.resultText;
    }

    /**
     * Adds DAB to all five totals as fractions of dabSum: 1/1000 yearly, half that half-yearly, a
     * quarter of it quarterly, and one twelfth of it for monthly and SSS. For dabSum 100,000 the
     * raw amounts are 100, 50, 25 and about 8.33, before roundToNearest.
     */
    private void addDabBonus()
    {
        this.dabYearly = PolicyIllustrator3.roundToNearest(this.dabSum * 1.0E-3D);
        this.dabHalfYearly = PolicyIllustrator3.roundToNearest(this.dabSum * 5.0E-4D);
        this.dabQuarterly = PolicyIllustrator3.roundToNearest(this.dabSum * 2.5E-4D);
        this.dabMonthly = PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333E-5D);
        this.dabSss = PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333E-5D);

        this.yearlyAmount += this.dabYearly;
        this.halfYearlyAmount += this.dabHalfYearly;
        this.quarterlyAmount += this.dabQuarterly;
        this.monthlyAmount += this.dabMonthly;
        this.sssAmount += this.dabSss;
    }

    /**
     * Appends approximate returns from getSB and a maturity line to the text that calculate has
     * already built.
     */
    private void appendReturns()
    {
        if (this.calculateReturns.equals("Yes"))
        {
            // Maturity age: age 30 with a term of 25 gives 55.
            int i = this.age + this.policyTerm;
            new Vector();
            Vector localVector2 = this.midlet.getSB(1, this.sbCode, this.sbAgeKeys, this.sbValues);

            this.resultText = (this.resultText + "\n" + "Appr. Rtns as per Age ");
            // the vector holds amount/age pairs
            for (int n = 0; n < (this.loyaltyTable.length << 1); n += 2) {
                // Reads loyalty rows × 2 = eight elements, so getSB must return at least that many
                // or elementAt throws ArrayIndexOutOfBoundsException.
                this.resultText = (this.resultText + "\n" + localVector2.elementAt(n) + " at Age " + localVector2.elementAt(n + 1));
            }

            // Both values come from AppMIDlet using the fixed periods, and they are added on top
            // of the 40-per-hundred part.
            long bonus = this.midlet.getBonus(this.bonusPeriod);
            long termBonus = this.midlet.getTermBonus(this.termBonusPeriod);

            // Example: sumAssured 100,050 gives 100,050/100 = 1000 by integer division, so the
            // fixed part is 40,000, plus bonus and term bonus.
            long maturity = this.bonusPerHundred * (this.sumAssured / 100L) + (bonus + termBonus);
            this.resultText += "\n" + maturity + " at age " + i + " as Maturity ( Incl. Bonus- " + bonus + " FAB- " + termBonus + " )";
        }
    }

    /**
     * Floors each total at its own minimum: 1200 yearly, 600 half-yearly, 300 quarterly, and 75
     * for monthly and SSS. A yearly total of 1,100 becomes 1,200, while amounts already above the
     * floor are left unchanged.
     */
    private void applyMinimums()
    {
        if (this.yearlyAmount < 1200L)
            this.yearlyAmount = 1200L;
        if (this.halfYearlyAmount < 600L)
            this.halfYearlyAmount = 600L;
        if (this.quarterlyAmount < 300L)
            this.quarterlyAmount = 300L;
        if (this.monthlyAmount < 75L)
            this.monthlyAmount = 75L;
        if (this.sssAmount < 75L)
            this.sssAmount = 75L;
    }

    /**
     * The term rider premium is termRiderSa per thousand times the rate, divided by 2, 4 and 12
     * for the shorter modes. For termRiderSa 200,000 and rate 1.5 the yearly premium is 300, then
     * 150, 75 and 25, before roundToNearest.
     */
    private void addTermRider()
    {
        // Kept in a field because addPwbRider divides and rounds it again for each mode.
        this.termRiderPremium = ((this.termRiderSa / 1000.0D) * this.termRiderRate);
        this.yearlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium);
        this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium / 2.0D);
        this.quarterlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium / 4.0D);
        this.monthlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium / 12.0D);
        this.sssAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium / 12.0D);
    }

    /**
     * CIR uses an adjusted rate for each mode: 2% less yearly, 1% less half-yearly, unchanged
     * quarterly and SSS, and 5% more monthly. For cirSa 100,000 and rate 10 the raw amounts are
     * 980, 495, 250, 87.5 and about 83.33.
     */
    private void addCirBonus()
    {
        this.yearlyAmount += PolicyIllustrator3.roundToNearest(this.cirSa / 1000.0D * (this.cirRate - this.cirRate * 0.02D));
        this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(this.cirSa / 1000.0D * (this.cirRate - this.cirRate * 0.01D) / 2.0D);
        this.quarterlyAmount += PolicyIllustrator3.roundToNearest(this.cirSa / 1000.0D * this.cirRate / 4.0D);
        this.monthlyAmount += PolicyIllustrator3.roundToNearest(this.cirSa / 1000.0D * (this.cirRate + this.cirRate * 0.05D) / 12.0D);
        this.sssAmount += PolicyIllustrator3.roundToNearest(this.cirSa / 1000.0D * this.cirRate / 12.0D);
    }

    /**
     * PWB adds pwbRiderRate percent of the base premium plus DAB plus the rounded term rider
     * share, leaving CIR out. For base 5,000, DAB 100, term rider 300 and rate 5, the yearly
     * addition is 5,400/100 × 5 = 270. It must run after addDabBonus and addTermRider.
     */
    private void addPwbRider()
    {
        this.yearlyAmount += PolicyIllustrator3.roundToNearest((this.baseYearly + this.dabYearly + PolicyIllustrator3.roundToNearest(this.termRiderPremium)) / 100.0D * this.pwbRiderRate);
        this.halfYearlyAmount += PolicyIllustrator3.roundToNearest((this.baseHalfYearly + this.dabHalfYearly + PolicyIllustrator3.roundToNearest(this.termRiderPremium / 2.0D)) / 100.0D * this.pwbRiderRate);
        this.quarterlyAmount += PolicyIllustrator3.roundToNearest((this.baseQuarterly + this.dabQuarterly + PolicyIllustrator3.roundToNearest(this.termRiderPremium / 4.0D)) / 100.0D * this.pwbRiderRate);
        this.monthlyAmount += PolicyIllustrator3.roundToNearest((this.baseMonthly + this.dabMonthly + PolicyIllustrator3.roundToNearest(this.termRiderPremium / 12.0D)) / 100.0D * this.pwbRiderRate);
        this.sssAmount += PolicyIllustrator3.roundToNearest((this.baseSss + this.dabSss + PolicyIllustrator3.roundToNearest(this.termRiderPremium / 12.0D)) / 100.0D * this.pwbRiderRate);
    }

    /**
     * Single-mode counterpart of the All-mode rider block. Callers must set the matching base
     * field first, since addPwbRider reads it.
     */
    private void applyRiders()
    {
        if (!Integer.toString(this.dabSum).equals("0")) {
            addDabBonus();
        }
        if (!Integer.toString(this.termRiderSa).equals("0")) {
            addTermRider();
        }
        if (!Integer.toString(this.cirSa).equals("0")) {
            addCirBonus();
        }
        if (this.pwbRider.equals("Yes"))
            addPwbRider();
    }
}
