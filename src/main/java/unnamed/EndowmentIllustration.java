/*
 * Builds the text of a premium illustration for one proposal. It reads the inputs from a
 * ProposalData map and gets a premium rate from the app for the age, term and paying term. It adds
 * a charge chosen by the sum-assured band and asks the app for the premium of each payment mode.
 * Rider amounts are added to those premiums, floors are applied, and the figures are joined into a
 * result string, optionally followed by maturity returns from the app and a medical report. Inputs
 * and partial amounts live in instance fields shared by illustrate and the private helpers, so
 * order matters: base premiums are stored before any rider, DAB amounts are set before PWB reads
 * them, and floors come last.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * illustrate overwrites the input fields on each call, but a single-mode call recomputes only the
 * chosen mode's amount and base, so one instance handles one calculation at a time.
 */
public final class EndowmentIllustration {

    private final AppMIDlet app;
    /**
     * Rows of four numeric strings. In every row the second and third entries are equal. Each of
     * the six blocks keyed by the first entry (12 to 17) runs the second entry from 5 to 55 while
     * the fourth value falls. The array is public and non-final, so any holder of the instance can
     * change it or its rows.
     */
    public String[][] rateTable = {
        {"12", "5", "5", "217.15"},
        {"12", "6", "6", "179.4"},
        {"12", "7", "7", "152.65"},
        {"12", "8", "8", "132.7"},
        {"12", "9", "9", "117.25"},
        {"12", "10", "10", "107.1"},
        {"12", "11", "11", "96.65"},
        {"12", "12", "12", "87.95"},
        {"12", "13", "13", "80.6"},
        {"12", "14", "14", "74.3"},
        {"12", "15", "15", "70"},
        {"12", "16", "16", "65.1"},
        {"12", "17", "17", "60.75"},
        {"12", "18", "18", "56.95"},
        {"12", "19", "19", "53.5"},
        {"12", "20", "20", "50.45"},
        {"12", "21", "21", "47.85"},
        {"12", "22", "22", "45.45"},
        {"12", "23", "23", "43.3"},
        {"12", "24", "24", "41.3"},
        {"12", "25", "25", "39.45"},
        {"12", "26", "26", "37.8"},
        {"12", "27", "27", "36.2"},
        {"12", "28", "28", "34.75"},
        {"12", "29", "29", "33.4"},
        {"12", "30", "30", "32.15"},
        {"12", "31", "31", "31.1"},
        {"12", "32", "32", "30.1"},
        {"12", "33", "33", "29.15"},
        {"12", "34", "34", "28.25"},
        {"12", "35", "35", "27.45"},
        {"12", "36", "36", "26.65"},
        {"12", "37", "37", "25.9"},
        {"12", "38", "38", "25.25"},
        {"12", "39", "39", "24.6"},
        {"12", "40", "40", "24"},
        {"12", "41", "41", "23.4"},
        {"12", "42", "42", "22.9"},
        {"12", "43", "43", "22.4"},
        {"12", "44", "44", "21.9"},
        {"12", "45", "45", "21.5"},
        {"12", "46", "46", "21.1"},
        {"12", "47", "47", "20.7"},
        {"12", "48", "48", "20.35"},
        {"12", "49", "49", "20"},
        {"12", "50", "50", "19.7"},
        {"12", "51", "51", "19.45"},
        {"12", "52", "52", "19.2"},
        {"12", "53", "53", "18.95"},
        {"12", "54", "54", "18.75"},
        {"12", "55", "55", "18.55"},
        {"13", "5", "5", "217.15"},
        {"13", "6", "6", "179.4"},
        {"13", "7", "7", "152.65"},
        {"13", "8", "8", "132.7"},
        {"13", "9", "9", "117.25"},
        {"13", "10", "10", "107.1"},
        {"13", "11", "11", "96.65"},
        {"13", "12", "12", "87.95"},
        {"13", "13", "13", "80.6"},
        {"13", "14", "14", "74.3"},
        {"13", "15", "15", "70"},
        {"13", "16", "16", "65.1"},
        {"13", "17", "17", "60.75"},
        {"13", "18", "18", "56.95"},
        {"13", "19", "19", "53.5"},
        {"13", "20", "20", "50.45"},
        {"13", "21", "21", "47.85"},
        {"13", "22", "22", "45.45"},
        {"13", "23", "23", "43.3"},
        {"13", "24", "24", "41.3"},
        {"13", "25", "25", "39.45"},
        {"13", "26", "26", "37.8"},
        {"13", "27", "27", "36.2"},
        {"13", "28", "28", "34.75"},
        {"13", "29", "29", "33.4"},
        {"13", "30", "30", "32.15"},
        {"13", "31", "31", "31.1"},
        {"13", "32", "32", "30.1"},
        {"13", "33", "33", "29.15"},
        {"13", "34", "34", "28.25"},
        {"13", "35", "35", "27.45"},
        {"13", "36", "36", "26.65"},
        {"13", "37", "37", "25.9"},
        {"13", "38", "38", "25.25"},
        {"13", "39", "39", "24.6"},
        {"13", "40", "40", "24"},
        {"13", "41", "41", "23.4"},
        {"13", "42", "42", "22.9"},
        {"13", "43", "43", "22.4"},
        {"13", "44", "44", "21.9"},
        {"13", "45", "45", "21.5"},
        {"13", "46", "46", "21.1"},
        {"13", "47", "47", "20.7"},
        {"13", "48", "48", "20.35"},
        {"13", "49", "49", "20"},
        {"13", "50", "50", "19.7"},
        {"13", "51", "51", "19.45"},
        {"13", "52", "52", "19.2"},
        {"13", "53", "53", "18.95"},
        {"13", "54", "54", "18.75"},
        {"13", "55", "55", "18.55"},
        {"14", "5", "5", "217.15"},
        {"14", "6", "6", "179.4"},
        {"14", "7", "7", "152.65"},
        {"14", "8", "8", "132.7"},
        {"14", "9", "9", "117.25"},
        {"14", "10", "10", "107.1"},
        {"14", "11", "11", "96.65"},
        {"14", "12", "12", "87.95"},
        {"14", "13", "13", "80.6"},
        {"14", "14", "14", "74.3"},
        {"14", "15", "15", "70"},
        {"14", "16", "16", "65.1"},
        {"14", "17", "17", "60.75"},
        {"14", "18", "18", "56.95"},
        {"14", "19", "19", "53.5"},
        {"14", "20", "20", "50.45"},
        {"14", "21", "21", "47.85"},
        {"14", "22", "22", "45.45"},
        {"14", "23", "23", "43.3"},
        {"14", "24", "24", "41.3"},
        {"14", "25", "25", "39.45"},
        {"14", "26", "26", "37.8"},
        {"14", "27", "27", "36.2"},
        {"14", "28", "28", "34.75"},
        {"14", "29", "29", "33.4"},
        {"14", "30", "30", "32.15"},
        {"14", "31", "31", "31.1"},
        {"14", "32", "32", "30.1"},
        {"14", "33", "33", "29.15"},
        {"14", "34", "34", "28.25"},
        {"14", "35", "35", "27.45"},
        {"14", "36", "36", "26.65"},
        {"14", "37", "37", "25.9"},
        {"14", "38", "38", "25.25"},
        {"14", "39", "39", "24.6"},
        {"14", "40", "40", "24"},
        {"14", "41", "41", "23.4"},
        {"14", "42", "42", "22.9"},
        {"14", "43", "43", "22.4"},
        {"14", "44", "44", "21.9"},
        {"14", "45", "45", "21.5"},
        {"14", "46", "46", "21.1"},
        {"14", "47", "47", "20.7"},
        {"14", "48", "48", "20.35"},
        {"14", "49", "49", "20"},
        {"14", "50", "50", "19.7"},
        {"14", "51", "51", "19.45"},
        {"14", "52", "52", "19.2"},
        {"14", "53", "53", "18.95"},
        {"14", "54", "54", "18.75"},
        {"14", "55", "55", "18.55"},
        {"15", "5", "5", "217.15"},
        {"15", "6", "6", "179.4"},
        {"15", "7", "7", "152.65"},
        {"15", "8", "8", "132.7"},
        {"15", "9", "9", "117.25"},
        {"15", "10", "10", "107.1"},
        {"15", "11", "11", "96.65"},
        {"15", "12", "12", "87.95"},
        {"15", "13", "13", "80.6"},
        {"15", "14", "14", "74.3"},
        {"15", "15", "15", "70"},
        {"15", "16", "16", "65.1"},
        {"15", "17", "17", "60.75"},
        {"15", "18", "18", "56.95"},
        {"15", "19", "19", "53.5"},
        {"15", "20", "20", "50.45"},
        {"15", "21", "21", "47.85"},
        {"15", "22", "22", "45.45"},
        {"15", "23", "23", "43.3"},
        {"15", "24", "24", "41.3"},
        {"15", "25", "25", "39.45"},
        {"15", "26", "26", "37.8"},
        {"15", "27", "27", "36.2"},
        {"15", "28", "28", "34.75"},
        {"15", "29", "29", "33.4"},
        {"15", "30", "30", "32.15"},
        {"15", "31", "31", "31.1"},
        {"15", "32", "32", "30.1"},
        {"15", "33", "33", "29.15"},
        {"15", "34", "34", "28.25"},
        {"15", "35", "35", "27.45"},
        {"15", "36", "36", "26.65"},
        {"15", "37", "37", "25.9"},
        {"15", "38", "38", "25.25"},
        {"15", "39", "39", "24.6"},
        {"15", "40", "40", "24"},
        {"15", "41", "41", "23.4"},
        {"15", "42", "42", "22.9"},
        {"15", "43", "43", "22.4"},
        {"15", "44", "44", "21.9"},
        {"15", "45", "45", "21.5"},
        {"15", "46", "46", "21.1"},
        {"15", "47", "47", "20.7"},
        {"15", "48", "48", "20.35"},
        {"15", "49", "49", "20"},
        {"15", "50", "50", "19.7"},
        {"15", "51", "51", "19.45"},
        {"15", "52", "52", "19.2"},
        {"15", "53", "53", "18.95"},
        {"15", "54", "54", "18.75"},
        {"15", "55", "55", "18.55"},
        {"16", "5", "5", "217.15"},
        {"16", "6", "6", "179.4"},
        {"16", "7", "7", "152.65"},
        {"16", "8", "8", "132.7"},
        {"16", "9", "9", "117.25"},
        {"16", "10", "10", "107.1"},
        {"16", "11", "11", "96.65"},
        {"16", "12", "12", "87.95"},
        {"16", "13", "13", "80.6"},
        {"16", "14", "14", "74.3"},
        {"16", "15", "15", "70"},
        {"16", "16", "16", "65.1"},
        {"16", "17", "17", "60.75"},
        {"16", "18", "18", "56.95"},
        {"16", "19", "19", "53.5"},
        {"16", "20", "20", "50.45"},
        {"16", "21", "21", "47.85"},
        {"16", "22", "22", "45.5"},
        {"16", "23", "23", "43.3"},
        {"16", "24", "24", "41.3"},
        {"16", "25", "25", "39.5"},
        {"16", "26", "26", "37.8"},
        {"16", "27", "27", "36.25"},
        {"16", "28", "28", "34.8"},
        {"16", "29", "29", "33.45"},
        {"16", "30", "30", "32.2"},
        {"16", "31", "31", "31.15"},
        {"16", "32", "32", "30.15"},
        {"16", "33", "33", "29.2"},
        {"16", "34", "34", "28.3"},
        {"16", "35", "35", "27.5"},
        {"16", "36", "36", "26.75"},
        {"16", "37", "37", "26"},
        {"16", "38", "38", "25.3"},
        {"16", "39", "39", "24.7"},
        {"16", "40", "40", "24.1"},
        {"16", "41", "41", "23.55"},
        {"16", "42", "42", "23"},
        {"16", "43", "43", "22.5"},
        {"16", "44", "44", "22.05"},
        {"16", "45", "45", "21.65"},
        {"16", "46", "46", "21.25"},
        {"16", "47", "47", "20.85"},
        {"16", "48", "48", "20.5"},
        {"16", "49", "49", "20.2"},
        {"16", "50", "50", "19.9"},
        {"16", "51", "51", "19.65"},
        {"16", "52", "52", "19.4"},
        {"16", "53", "53", "19.15"},
        {"16", "54", "54", "18.95"},
        {"16", "55", "55", "18.8"},
        {"17", "5", "5", "217.15"},
        {"17", "6", "6", "179.4"},
        {"17", "7", "7", "152.65"},
        {"17", "8", "8", "132.7"},
        {"17", "9", "9", "117.25"},
        {"17", "10", "10", "107.1"},
        {"17", "11", "11", "96.65"},
        {"17", "12", "12", "87.95"},
        {"17", "13", "13", "80.6"},
        {"17", "14", "14", "74.3"},
        {"17", "15", "15", "70"},
        {"17", "16", "16", "65.1"},
        {"17", "17", "17", "60.8"},
        {"17", "18", "18", "56.95"},
        {"17", "19", "19", "53.55"},
        {"17", "20", "20", "50.45"},
        {"17", "21", "21", "47.85"},
        {"17", "22", "22", "45.5"},
        {"17", "23", "23", "43.35"},
        {"17", "24", "24", "41.35"},
        {"17", "25", "25", "39.5"},
        {"17", "26", "26", "37.85"},
        {"17", "27", "27", "36.25"},
        {"17", "28", "28", "34.85"},
        {"17", "29", "29", "33.5"},
        {"17", "30", "30", "32.25"},
        {"17", "31", "31", "31.2"},
        {"17", "32", "32", "30.2"},
        {"17", "33", "33", "29.25"},
        {"17", "34", "34", "28.4"},
        {"17", "35", "35", "27.55"},
        {"17", "36", "36", "26.8"},
        {"17", "37", "37", "26.1"},
        {"17", "38", "38", "25.4"},
        {"17", "39", "39", "24.8"},
        {"17", "40", "40", "24.2"},
        {"17", "41", "41", "23.65"},
        {"17", "42", "42", "23.15"},
        {"17", "43", "43", "22.65"},
        {"17", "44", "44", "22.2"},
        {"17", "45", "45", "21.8"},
        {"17", "46", "46", "21.4"},
        {"17", "47", "47", "21.05"},
        {"17", "48", "48", "20.7"},
        {"17", "49", "49", "20.4"},
        {"17", "50", "50", "20.1"},
        {"17", "51", "51", "19.85"},
        {"17", "52", "52", "19.6"},
        {"17", "53", "53", "19.4"},
        {"17", "54", "54", "19.2"},
        {"17", "55", "55", "19.05"}
    };
    /**
     * Passed to app.getBonus when returns are requested; with a constant initialiser it is the
     * same on every call.
     */
    private final int bonusPeriod = 2;
    /**
     * Passed to app.getTermBonus; a result above zero adds the FAB line to the returns section.
     */
    private final int termBonusPeriod = 1;
    /**
     * Built by illustrate and returned; the returns and medical sections are appended to whatever
     * it holds at that point.
     */
    private String resultText;
    /**
     * Parsed from the "Date Of Birth" entry, which must be a whole-number string; used in the rate
     * lookup and added to the policy term for the maturity age.
     */
    private int entryAge;
    private int premiumPayingTerm;
    private int policyTerm;
    /**
     * Drives both the band charge and the choice between the two premium calculations. At
     * 10,000,000 or more the app gets the sum divided by 1000 and the result goes through toPaise;
     * below that the full sum goes through roundHalfUp.
     */
    private long sumAssured;
    /**
     * Compared case-sensitively with "All", "Yearly", "Half-Yearly", "Quarterly", "Monthly" and
     * "SSS"; any other value gives an empty premium line and skips riders and floors.
     */
    private String mode;
    private String calculateReturns;
    private String medicalRequirement;
    /**
     * Zero turns the DAB rider off, since the rider code runs only when its decimal text is not
     * "0".
     */
    private int dabSum;
    /**
     * Set to 1 for sums from 50,001 to 100,000 and to 2 from 100,001 upward; below 50,001 it stays
     * 0.
     */
    private double tierFactor;
    private double tierCharge;
    /**
     * Reset to 3.0 on each call and passed only to app.getYearly; halfYearlyFactor is the 1.5
     * counterpart passed only to app.getHalfYearly.
     */
    private double yearlyFactor;
    private double halfYearlyFactor;
    /**
     * Rate returned by app.premiumRate14 for this proposal; every mode's premium call uses it.
     */
    private double premiumRate;
    /**
     * Running yearly premium: the base first, then each active rider added, then possibly raised
     * to the floor of 1200. The other four amount fields follow the same pattern with their own
     * factors and floors.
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
    /**
     * Yearly term-rider amount before rounding; applyPwbRider derives each mode's share from it
     * again, which is why it is reset to 0 on each call.
     */
    private double termRiderBonus;
    /**
     * Per-mode DAB amounts written by applyDabBonus and read by applyPwbRider; they are zeroed at
     * the start of each call so an earlier proposal's DAB cannot enter a later PWB charge.
     */
    private long dabYearly;
    private long dabHalfYearly;
    private long dabQuarterly;
    private long dabMonthly;
    private long dabSss;
    /**
     * Premium of each mode before any rider. applyPwbRider uses these rather than the running
     * amounts, so CIR and PWB itself stay out of the PWB base.
     */
    private long yearlyBase;
    private long halfYearlyBase;
    private long quarterlyBase;
    private long monthlyBase;
    private long sssBase;
    public int planVersion = 2;
    private ProposalData proposal;
    /**
     * Copied from the "Result String" entry and placed between app.getFields() and the premium
     * lines.
     */
    private String resultString;

    /**
     * The app supplies the rate lookup, the per-mode premium formulas, bonus figures and result
     * headings, so it must be non-null before illustrate runs.
     */
    public EndowmentIllustration(AppMIDlet app) {
        this.app = app;
    }

    /**
     * Fills the fields from the proposal, computes premiums for one mode or for all five, and
     * returns the assembled text. Each entry read here must be a String. An entry parsed as a
     * number that is missing or not numeric makes its parse throw, and a null Mode,
     * CalculateReturns, MedicalRequirement or PWB Rider throws NullPointerException once its
     * equals call is reached.
     */
    public final String illustrate(ProposalData proposalData) {
        proposal = proposalData;
        proposalData.get("Name");
        entryAge = Integer.parseInt((String) proposalData.get("Date Of Birth"));
        premiumPayingTerm = Integer.parseInt((String) proposalData.get("PPT"));
        policyTerm = Integer.parseInt((String) proposalData.get("Term"));
        // Parsed as a long, so this sum may exceed the int range, unlike the rider sums parsed
        // with parseInt.
        sumAssured = Long.parseLong((String) proposalData.get("Sum Assured"));
        dabSum = Integer.parseInt((String) proposalData.get("DabSum"));
        proposalData.get("PremiumOption");
        mode = (String) proposalData.get("Mode");
        calculateReturns = (String) proposalData.get("CalculateReturns");
        medicalRequirement = (String) proposalData.get("MedicalRequirement");
        termRiderSa = Integer.parseInt((String) proposalData.get("Term Rider SA"));
        cirSa = Integer.parseInt((String) proposalData.get("CIR SA"));
        // Only the exact string "Yes" turns the PWB rider on.
        pwbRider = (String) proposalData.get("PWB Rider");
        yearlyFactor = 3.0D;
        halfYearlyFactor = 1.5D;
        termRiderRate = Double.parseDouble((String) proposalData.get("Term Rider Rate"));
        cirRate = Double.parseDouble((String) proposalData.get("CIR Rate"));
        pwbRiderRate = Double.parseDouble((String) proposalData.get("PWB Rider Rate"));
        dabYearly = dabHalfYearly = dabQuarterly = dabMonthly = dabSss = 0L;
        termRiderBonus = 0.0D;
        // Age, term and paying term are passed as decimal strings in that order; every premium
        // call below needs this rate.
        premiumRate = app.premiumRate14(Integer.toString(entryAge), Integer.toString(policyTerm), Integer.toString(premiumPayingTerm));
        resultString = (String) proposalData.get("Result String");

        // Charge that depends on the sum-assured band
        tierFactor = 0.0D;
        tierCharge = 0.0D;
        // Worked values: 75,000 gives 75000/1000 = 75, times 1 = 75.0. 150,500 uses long division,
        // 150500/1000 = 150, times 2 = 300.0. 20,000,000 is divided by 1000.0 twice, giving 20.0,
        // times 2 = 40.0. 50,000 or less leaves the charge at 0.
        if (sumAssured >= 50001L && sumAssured <= 100000L) {
            tierFactor = 1.0D;
            tierCharge = sumAssured / 1000L * tierFactor;
        } else if (sumAssured >= 100001L) {
            if (sumAssured >= 10000000L) {
                tierFactor = 2.0D;
                // Only this top band divides the sum by a further 1000; in the same band the
                // premium calls receive the sum already divided by 1000.
                tierCharge = sumAssured / 1000.0D / 1000.0D * tierFactor;
            } else {
                tierFactor = 2.0D;
                tierCharge = sumAssured / 1000L * tierFactor;
            }
        }

        // In "All" mode every mode's premium is computed in one pass, and the riders are applied
        // inline in the same order as applyRiders.
        if (mode.equals("All")) {
            if (sumAssured >= 10000000L) {
                // For example, 20,000,000 reaches the app as 20000.0, and the result is converted
                // with toPaise instead of roundHalfUp.
                yearlyAmount = PolicyIllustrator3.toPaise(app.getYearly(sumAssured / 1000.0D, premiumRate, yearlyFactor, tierCharge));
                halfYearlyAmount = PolicyIllustrator3.toPaise(app.getHalfYearly(sumAssured / 1000.0D, premiumRate, halfYearlyFactor, tierCharge));
                quarterlyAmount = PolicyIllustrator3.toPaise(app.getQuarterly(sumAssured / 1000.0D, premiumRate, tierCharge));
                monthlyAmount = PolicyIllustrator3.toPaise(app.getMonthly(sumAssured / 1000.0D, premiumRate, tierCharge));
                sssAmount = PolicyIllustrator3.toPaise(app.getSSS(sumAssured / 1000.0D, premiumRate, tierCharge));
                // The bases must be copied before any rider below is added, since applyPwbRider
                // works from them.
                yearlyBase = yearlyAmount;
                halfYearlyBase = halfYearlyAmount;
                quarterlyBase = quarterlyAmount;
                monthlyBase = monthlyAmount;
                sssBase = sssAmount;
            } else {
                yearlyAmount = PolicyIllustrator3.roundHalfUp(app.getYearly(sumAssured, premiumRate, yearlyFactor, tierCharge));
                halfYearlyAmount = PolicyIllustrator3.roundHalfUp(app.getHalfYearly(sumAssured, premiumRate, halfYearlyFactor, tierCharge));
                quarterlyAmount = PolicyIllustrator3.roundHalfUp(app.getQuarterly(sumAssured, premiumRate, tierCharge));
                monthlyAmount = PolicyIllustrator3.roundHalfUp(app.getMonthly(sumAssured, premiumRate, tierCharge));
                sssAmount = PolicyIllustrator3.roundHalfUp(app.getSSS(sumAssured, premiumRate, tierCharge));
                yearlyBase = yearlyAmount;
                halfYearlyBase = halfYearlyAmount;
                quarterlyBase = quarterlyAmount;
                monthlyBase = monthlyAmount;
                sssBase = sssAmount;
            }
            // DAB and the term rider must run before PWB, whose base adds their amounts; CIR is
            // added to the running total but PWB never reads it.
            if (!Integer.toString(dabSum).equals("0")) {
                applyDabBonus();
            }
            if (!Integer.toString(termRiderSa).equals("0")) {
                applyTermRider();
            }
            if (!Integer.toString(cirSa).equals("0")) {
                applyCirRider();
            }
            if (pwbRider.equals("Yes")) {
                applyPwbRider();
            }
        }

        String fields;
        if (mode.equals("All")) {
            // Floors run after the riders so they bound the total premium, e.g. a monthly total of
            // 60 becomes 75.
            applyMinimumValues();
            // With a premium paying term of 1 the result text is left as it was
            if (premiumPayingTerm != 1) {
                // The five amounts follow the app's heading, the app's fields and the proposal's
                // result string, in yearly, half-yearly, quarterly, monthly and SSS order.
                resultText = app.getResult() + " under ENDOWMENT WITH PROFIT PLAN (Plan No.-14) for SA:" + app.getFields() + resultString + "\nYly- Rs." + yearlyAmount + "\n" + "Hly- Rs." + halfYearlyAmount + "\n" + "Qly- Rs." + quarterlyAmount + "\n" + "Mly- Rs." + monthlyAmount + "\n" + "SSS- Rs." + sssAmount + "\n";
            }
        } else {
            // Only the chosen mode's amount and base are recomputed here. applyRiders and
            // applyMinimumValues still update all five amount fields, including values left from
            // an earlier call, but only the chosen mode's amount is printed.
            if (sumAssured >= 10000000L) {
                if (mode.equals("Yearly")) {
                    yearlyAmount = PolicyIllustrator3.toPaise(app.getYearly(sumAssured / 1000.0D, premiumRate, yearlyFactor, tierCharge));
                    yearlyBase = yearlyAmount;
                    // The rider step comes after the base is stored and before the floor, as in
                    // the "All" path.
                    applyRiders();
                    applyMinimumValues();
                    fields = "Yly- Rs." + yearlyAmount;
                } else if (mode.equals("Half-Yearly")) {
                    halfYearlyAmount = PolicyIllustrator3.toPaise(app.getHalfYearly(sumAssured / 1000.0D, premiumRate, halfYearlyFactor, tierCharge));
                    halfYearlyBase = halfYearlyAmount;
                    applyRiders();
                    applyMinimumValues();
                    fields = "Hly- Rs." + halfYearlyAmount;
                } else if (mode.equals("Quarterly")) {
                    quarterlyAmount = PolicyIllustrator3.toPaise(app.getQuarterly(sumAssured / 1000.0D, premiumRate, tierCharge));
                    quarterlyBase = quarterlyAmount;
                    applyRiders();
                    applyMinimumValues();
                    fields = "Qly- Rs." + quarterlyAmount;
                } else if (mode.equals("Monthly")) {
                    monthlyAmount = PolicyIllustrator3.toPaise(app.getMonthly(sumAssured / 1000.0D, premiumRate, tierCharge));
                    monthlyBase = monthlyAmount;
                    applyRiders();
                    applyMinimumValues();
                    fields = "Mly- Rs." + monthlyAmount;
                } else if (mode.equals("SSS")) {
                    sssAmount = PolicyIllustrator3.toPaise(app.getSSS(sumAssured / 1000.0D, premiumRate, tierCharge));
                    sssBase = sssAmount;
                    applyRiders();
                    applyMinimumValues();
                    fields = "SSS- Rs." + sssAmount;
                } else {
                    // An unrecognised mode computes nothing, yet the heading is still built below
                    // with an empty premium line.
                    fields = "";
                }
            } else if (mode.equals("Yearly")) {
                yearlyAmount = PolicyIllustrator3.roundHalfUp(app.getYearly(sumAssured, premiumRate, yearlyFactor, tierCharge));
                yearlyBase = yearlyAmount;
                applyRiders();
                applyMinimumValues();
                fields = "Yly- Rs." + yearlyAmount;
            } else if (mode.equals("Half-Yearly")) {
                halfYearlyAmount = PolicyIllustrator3.roundHalfUp(app.getHalfYearly(sumAssured, premiumRate, halfYearlyFactor, tierCharge));
                halfYearlyBase = halfYearlyAmount;
                applyRiders();
                applyMinimumValues();
                fields = "Hly- Rs." + halfYearlyAmount;
            } else if (mode.equals("Quarterly")) {
                quarterlyAmount = PolicyIllustrator3.roundHalfUp(app.getQuarterly(sumAssured, premiumRate, tierCharge));
                quarterlyBase = quarterlyAmount;
                applyRiders();
                applyMinimumValues();
                fields = "Qly- Rs." + quarterlyAmount;
            } else if (mode.equals("Monthly")) {
                monthlyAmount = PolicyIllustrator3.roundHalfUp(app.getMonthly(sumAssured, premiumRate, tierCharge));
                monthlyBase = monthlyAmount;
                applyRiders();
                applyMinimumValues();
                fields = "Mly- Rs." + monthlyAmount;
            } else if (mode.equals("SSS")) {
                sssAmount = PolicyIllustrator3.roundHalfUp(app.getSSS(sumAssured, premiumRate, tierCharge));
                sssBase = sssAmount;
                applyRiders();
                applyMinimumValues();
                fields = "SSS- Rs." + sssAmount;
            } else {
                fields = "";
            }
            // Single-mode output: heading, app fields and result string, then the one premium
            // line.
            resultText = app.getResult() + " under ENDOWMENT WITH PROFIT PLAN (Plan No.-14) for SA:" + app.getFields() + resultString + "\n" + fields + "\n";
        }

        // Only the exact string "Yes" adds the returns section; its figures come from the app and
        // the sum assured, not from the premiums above.
        if (calculateReturns.equals("Yes")) {
            // E.g. entry age 30 and a 20-year term give a maturity age of 50.
            int maturityAge = entryAge + policyTerm;
            long bonus = app.getBonus(bonusPeriod);
            long termBonus = app.getTermBonus(termBonusPeriod);
            // E.g. a sum of 100,000 with bonus 80,000 and FAB 0 gives 180,000; the sum is added
            // unscaled, unlike in the premium calls.
            long totalProspectsAmt = sumAssured + bonus + termBonus;
            // The FAB line appears only for a positive term bonus, but both branches add termBonus
            // to the total.
            if (termBonus > 0L) {
                resultText = resultText + "\n" + "Appr. Rtns at Age " + maturityAge + "\n" + "SA- " + sumAssured + "\n" + "Bonus- " + bonus + "\n" + "FAB- " + termBonus + "\n" + "Total- " + totalProspectsAmt;
            } else {
                resultText = resultText + "\n" + "Appr. Rtns at Age " + maturityAge + "\n" + "SA- " + sumAssured + "\n" + "Bonus- " + bonus + "\n" + "Total- " + totalProspectsAmt;
            }
        }
        if (medicalRequirement.equals("Yes")) {
            // A new MedicalReport is built on each call from the stored proposal and the app, and
            // its text follows the premium or returns section directly.
            medicalReport = new MedicalReport(proposal, app);
            // "All" and "Yearly" pass the yearly amount to the report, as does any unknown mode.
            resultText = resultText + medicalReport.buildReport(mode.equals("All") || mode.equals("Yearly") ? yearlyAmount : mode.equals("Half-Yearly") ? halfYearlyAmount : mode.equals("Monthly") ? monthlyAmount : mode.equals("Quarterly") ? quarterlyAmount : mode.equals("SSS") ? sssAmount : yearlyAmount);
        }
        return resultText;
    }

    /**
     * Adds the DAB rider to all five running amounts with per-mode factors: 0.001 for yearly, half
     * that for half-yearly, a quarter for quarterly and a twelfth for monthly and SSS. E.g. a DAB
     * sum of 100,000 gives 100.0, 50.0, 25.0 and 8.333 before roundToNearest. The rounded values
     * are kept in the dab fields for applyPwbRider.
     */
    private void applyDabBonus() {
        dabYearly = PolicyIllustrator3.roundToNearest(dabSum * 0.001D);
        dabHalfYearly = PolicyIllustrator3.roundToNearest(dabSum * 5.0E-4D);
        dabQuarterly = PolicyIllustrator3.roundToNearest(dabSum * 2.5E-4D);
        dabMonthly = PolicyIllustrator3.roundToNearest(dabSum * 8.333333333333333E-5D);
        dabSss = PolicyIllustrator3.roundToNearest(dabSum * 8.333333333333333E-5D);
        // Each mode receives its own rounded share, so twelve monthly shares need not add up to
        // the yearly one.
        yearlyAmount += dabYearly;
        halfYearlyAmount += dabHalfYearly;
        quarterlyAmount += dabQuarterly;
        monthlyAmount += dabMonthly;
        sssAmount += dabSss;
    }

    // Lower limits for each mode's premium
    private void applyMinimumValues() {
        // Each mode's floor applies on its own, and an amount at or above its floor is unchanged;
        // e.g. 1199 becomes 1200 while 1200 stays.
        if (yearlyAmount < 1200L) {
            yearlyAmount = 1200L;
        }
        if (halfYearlyAmount < 600L) {
            halfYearlyAmount = 600L;
        }
        if (quarterlyAmount < 300L) {
            quarterlyAmount = 300L;
        }
        if (monthlyAmount < 75L) {
            monthlyAmount = 75L;
        }
        if (sssAmount < 75L) {
            sssAmount = 75L;
        }
    }

    /**
     * Adds the term rider: the yearly charge is the rider sum in thousands times the rate, and
     * each other mode takes its fraction before rounding. E.g. 200,000 at rate 1.5 gives 200 x 1.5
     * = 300.0 yearly, 150.0 half-yearly, 75.0 quarterly and 25.0 monthly and SSS.
     */
    private void applyTermRider() {
        // Kept unrounded because applyPwbRider recomputes each mode's rounded share from it.
        termRiderBonus = termRiderSa / 1000.0D * termRiderRate;
        yearlyAmount += PolicyIllustrator3.roundToNearest(termRiderBonus);
        halfYearlyAmount += PolicyIllustrator3.roundToNearest(termRiderBonus / 2.0D);
        quarterlyAmount += PolicyIllustrator3.roundToNearest(termRiderBonus / 4.0D);
        monthlyAmount += PolicyIllustrator3.roundToNearest(termRiderBonus / 12.0D);
        sssAmount += PolicyIllustrator3.roundToNearest(termRiderBonus / 12.0D);
    }

    /**
     * Adds the CIR rider with a mode-specific change to the rate: 2% less for yearly, 1% less for
     * half-yearly, unchanged for quarterly and SSS, and 5% more for monthly. E.g. 100,000 at rate
     * 5 gives 490.0 yearly, 247.5 half-yearly, 125.0 quarterly, 43.75 monthly and 41.67 SSS before
     * rounding. These amounts are not stored anywhere else.
     */
    private void applyCirRider() {
        yearlyAmount += PolicyIllustrator3.roundToNearest(cirSa / 1000.0D * (cirRate - cirRate * 0.02D));
        halfYearlyAmount += PolicyIllustrator3.roundToNearest(cirSa / 1000.0D * (cirRate - cirRate * 0.01D) / 2.0D);
        quarterlyAmount += PolicyIllustrator3.roundToNearest(cirSa / 1000.0D * cirRate / 4.0D);
        monthlyAmount += PolicyIllustrator3.roundToNearest(cirSa / 1000.0D * (cirRate + cirRate * 0.05D) / 12.0D);
        sssAmount += PolicyIllustrator3.roundToNearest(cirSa / 1000.0D * cirRate / 12.0D);
    }

    /**
     * Adds the PWB rider as pwbRiderRate percent of each mode's base plus its DAB and rounded
     * term-rider shares. E.g. a yearly base of 5000, DAB 100 and term rider 300 at rate 2 give
     * 5400 / 100 x 2 = 108.0 before rounding. It must run after applyDabBonus and applyTermRider
     * in the same call.
     */
    private void applyPwbRider() {
        yearlyAmount += PolicyIllustrator3.roundToNearest(((yearlyBase + dabYearly + PolicyIllustrator3.roundToNearest(termRiderBonus)) / 100.0D) * pwbRiderRate);
        halfYearlyAmount += PolicyIllustrator3.roundToNearest(((halfYearlyBase + dabHalfYearly + PolicyIllustrator3.roundToNearest(termRiderBonus / 2.0D)) / 100.0D) * pwbRiderRate);
        quarterlyAmount += PolicyIllustrator3.roundToNearest(((quarterlyBase + dabQuarterly + PolicyIllustrator3.roundToNearest(termRiderBonus / 4.0D)) / 100.0D) * pwbRiderRate);
        monthlyAmount += PolicyIllustrator3.roundToNearest(((monthlyBase + dabMonthly + PolicyIllustrator3.roundToNearest(termRiderBonus / 12.0D)) / 100.0D) * pwbRiderRate);
        sssAmount += PolicyIllustrator3.roundToNearest(((sssBase + dabSss + PolicyIllustrator3.roundToNearest(termRiderBonus / 12.0D)) / 100.0D) * pwbRiderRate);
    }

    /**
     * Used by the single-mode branches, with the same rider sequence as the "All" path. Each check
     * is independent, so any combination of riders can apply.
     */
    private void applyRiders() {
        // Comparing the decimal text of an int with "0" is the same as comparing the value with 0.
        if (!Integer.toString(dabSum).equals("0")) {
            applyDabBonus();
        }
        if (!Integer.toString(termRiderSa).equals("0")) {
            applyTermRider();
        }
        if (!Integer.toString(cirSa).equals("0")) {
            applyCirRider();
        }
        if (pwbRider.equals("Yes")) {
            applyPwbRider();
        }
    }
}
