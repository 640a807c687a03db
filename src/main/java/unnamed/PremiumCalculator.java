/*
 * Computes premium quotes for one plan from a proposal's key/value data and returns them as a text
 * message. calculate parses the proposal and derives a guaranteed addition and two sum-assured
 * loadings. It then asks the app for a base premium per payment mode and adds optional riders
 * through addBaseBonuses, addTermRider, addCirRider and addPwbRider, in that order, before
 * enforceMinimums floors each amount. All intermediate values live in instance fields, so the
 * helpers pass data through them: the PWB step reads the bonuses and term-rider cost that the
 * earlier steps left behind. Sections for approximate maturity returns and a medical report are
 * appended last when requested.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Keeps one quote's working state in mutable fields that are reused across calls to calculate, so
 * two calls running at once on one instance would overwrite each other's values.
 */
public final class PremiumCalculator {
    private final AppMIDlet app;
    /**
     * Each row holds four numeric strings, the last a decimal; calculate gets its rate from
     * app.premiumRate162 and does not scan this array.
     */
    public String[][] premiumTable;
    private final int bonusCode;
    private final int offset;
    /**
     * Message assembled by calculate; in "All" mode with a PPT of 1 it is not reassigned, so it
     * keeps whatever value it held before the call.
     */
    private String result;

    /**
     * Parsed from "Date Of Birth" but later added to the term to give the maturity age, so the
     * code treats it as an age in years.
     */
    private int dateOfBirth;
    private int ppt;
    private int term;
    private long sumAssured;
    private String mode;
    private String calculateReturns;
    private String medicalRequirement;
    /**
     * Sum used with loadingTable in addBaseBonuses; zero skips that step entirely.
     */
    private int dabSum;
    /**
     * Scratch factor shared by both loadings below; after calculate it is 2.0 for sums from
     * 5,000,000 up and 0.0 otherwise.
     */
    private double loadingFactor;
    private double sumLoading;
    private double yearlyFactor;
    private double halfYearlyFactor;
    private double premiumRate;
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
    private double termRiderCost;

    /**
     * Per-mode amounts added by addBaseBonuses; calculate zeroes them on every call so addPwbRider
     * adds nothing for them when no DAB sum is given.
     */
    private long yearlyBonus;
    private long halfYearlyBonus;
    private long quarterlyBonus;
    private long monthlyBonus;
    private long sssBonus;

    /**
     * Mode premiums captured before any rider is added; addPwbRider takes its percentage from
     * these rather than from the running totals, so CIR additions never feed into PWB.
     */
    private long yearlyBase;
    private long halfYearlyBase;
    private long quarterlyBase;
    private long monthlyBase;
    private long sssBase;

    public int planVariant;
    /**
     * Rows of {term, ppt, rate per thousand}; addBaseBonuses matches the first two columns by
     * string equality against the current term and ppt.
     */
    private final String[][] loadingTable;
    private int gaYears;
    private int gaPerThousand;
    /**
     * Set once per calculate from the sum assured and shown in the returns section; it never
     * enters any premium amount.
     */
    private long guaranteedAddition;
    private long singleAmount;
    private double loadingRate;

    private long singleBonus;
    /**
     * Loading passed to app.getSingle, derived like sumLoading but with factor 2.0.
     */
    private double singlePremiumLoad;
    private double cirRateSingle;
    private double termRiderRateSingle;

    private ProposalData proposal;
    /**
     * Zero means no ceasing-age value was given; addBaseBonuses swaps non-zero values in for its
     * table lookup only.
     */
    private int termForCeasing;
    private int pptForCeasing;
    /**
     * Copies taken before any swap so addBaseBonuses can put term and ppt back when it finishes.
     */
    private int originalTerm;
    private int originalPpt;

    /**
     * Inserted verbatim after app.getFields in the result message.
     */
    private String resultString;

    /**
     * Only stores the app and fills constant tables; every per-quote value is set by calculate.
     */
    public PremiumCalculator(AppMIDlet app) {
        this.app = app;
        this.premiumTable = new String[][]{
                {"18","5","1","976.75"},{"18","5","2","537.3"},{"18","5","3","363.25"},
                {"18","10","6","172.45"},{"18","10","4","234.85"},{"18","10","3","306.85"},
                {"18","10","1","805.95"},{"18","10","2","453.8"},{"18","15","10","99"},
                {"18","15","1","676.55"},{"18","15","3","257.55"},{"18","15","6","144.8"},
                {"18","15","4","197.15"},{"18","15","2","380.9"},{"18","15","8","113.55"},
                {"18","20","10","82.8"},{"18","20","12","71.95"},{"18","20","2","318.4"},
                {"18","20","1","565.5"},{"18","20","3","215.3"},{"18","20","6","121.05"},
                {"18","20","8","94.95"},{"18","20","4","164.8"},{"18","25","10","69.1"},
                {"18","25","2","265.55"},{"18","25","1","471.65"},{"18","25","8","79.25"},
                {"18","25","16","49.65"},{"18","25","4","137.5"},{"18","25","6","101"},
                {"18","25","3","179.6"},{"18","25","12","60.05"},{"19","5","2","537.3"},
                {"19","5","3","363.3"},{"19","5","1","976.75"},{"19","10","1","806"},
                {"19","10","4","234.9"},{"19","10","6","172.5"},{"19","10","3","306.85"},
                {"19","10","2","453.85"},{"19","15","8","113.6"},{"19","15","4","197.2"},
                {"19","15","6","144.85"},{"19","15","10","99"},{"19","15","1","676.6"},
                {"19","15","3","257.6"},{"19","15","2","380.95"},{"19","20","4","164.85"},
                {"19","20","8","95"},{"19","20","10","82.8"},{"19","20","12","72"},
                {"19","20","6","121.1"},{"19","20","3","215.35"},{"19","20","2","318.45"},
                {"19","20","1","565.6"},{"19","25","1","471.95"},{"19","25","10","69.15"},
                {"19","25","2","265.7"},{"19","25","4","137.55"},{"19","25","6","101.05"},
                {"19","25","16","49.7"},{"19","25","8","79.3"},{"19","25","12","60.1"},
                {"19","25","3","179.7"},{"20","5","3","363.3"},{"20","5","2","537.3"},
                {"20","5","1","976.75"},{"20","10","4","234.9"},{"20","10","6","172.5"},
                {"20","10","1","806.05"},{"20","10","3","306.9"},{"20","10","2","453.85"},
                {"20","15","10","99.05"},{"20","15","1","676.7"},{"20","15","2","381"},
                {"20","15","6","144.85"},{"20","15","3","257.65"},{"20","15","4","197.2"},
                {"20","15","8","113.6"},{"20","20","10","82.85"},{"20","20","12","72"},
                {"20","20","6","121.15"},{"20","20","2","318.55"},{"20","20","1","565.75"},
                {"20","20","8","95"},{"20","20","3","215.4"},{"20","20","4","164.9"},
                {"20","25","2","265.85"},{"20","25","10","69.2"},{"20","25","1","472.2"},
                {"20","25","8","79.35"},{"20","25","3","179.8"},{"20","25","12","60.15"},
                {"20","25","16","49.75"},{"20","25","4","137.65"},{"20","25","6","101.15"},
                {"21","5","2","537.35"},{"21","5","3","363.3"},{"21","5","1","976.75"},
                {"21","10","4","234.95"},{"21","10","3","306.9"},{"21","10","1","806.05"},
                {"21","10","6","172.55"},{"21","10","2","453.9"},{"21","15","6","144.9"},
                {"21","15","8","113.65"},{"21","15","1","676.75"},{"21","15","2","381.05"},
                {"21","15","4","197.25"},{"21","15","3","257.65"},{"21","15","10","99.05"},
                {"21","20","10","82.85"},{"21","20","4","164.95"},{"21","20","8","95.05"},
                {"21","20","6","121.2"},{"21","20","2","318.6"},{"21","20","12","72.05"},
                {"21","20","1","565.9"},{"21","20","3","215.45"},{"21","25","1","472.5"},
                {"21","25","2","266"},{"21","25","10","69.25"},{"21","25","16","49.8"},
                {"21","25","12","60.2"},{"21","25","4","137.75"},{"21","25","3","179.9"},
                {"21","25","8","79.4"},{"21","25","6","101.2"},{"22","5","2","537.35"},
                {"22","5","3","363.3"},{"22","5","1","976.75"},{"22","10","3","306.9"},
                {"22","10","1","806.1"},{"22","10","6","172.55"},{"22","10","4","234.95"},
                {"22","10","2","453.9"},{"22","15","8","113.65"},{"22","15","2","381.1"},
                {"22","15","3","257.7"},{"22","15","1","676.8"},{"22","15","6","144.9"},
                {"22","15","4","197.3"},{"22","15","10","99.05"},{"22","20","2","318.7"},
                {"22","20","10","82.9"},{"22","20","12","72.05"},{"22","20","1","566.05"},
                {"22","20","4","165"},{"22","20","6","121.2"},{"22","20","8","95.1"},
                {"22","20","3","215.55"},{"22","25","2","266.2"},{"22","25","1","472.8"},
                {"22","25","12","60.25"},{"22","25","16","49.8"},{"22","25","10","69.3"},
                {"22","25","4","137.85"},{"22","25","6","101.3"},{"22","25","8","79.45"},
                {"22","25","3","180.05"}
        };
        this.loadingTable = new String[][]{
                {"5","1","4.65"},{"5","2","2.55"},{"5","3","1.7"},{"10","1","8.1"},
                {"10","2","4.45"},{"10","3","3"},{"10","4","2.3"},{"10","6","1.7"},
                {"15","1","10.7"},{"15","2","5.9"},{"15","3","4"},{"15","4","3.05"},
                {"15","6","2.25"},{"15","8","1.75"},{"15","10","1.55"},{"20","1","12.65"},
                {"20","2","7"},{"20","3","4.75"},{"20","4","3.65"},{"20","6","2.65"},
                {"20","8","2.1"},{"20","10","1.85"},{"20","12","1.6"},{"25","1","14.15"},
                {"25","2","7.85"},{"25","3","5.3"},{"25","4","4.05"},{"25","6","3"},
                {"25","8","2.35"},{"25","10","2.05"},{"25","12","1.8"},{"25","16","1.45"}
        };
        this.bonusCode = 9;
        this.offset = 0;
        this.planVariant = 3;
    }

    /**
     * Every numeric key must hold parsable text, because parseInt and parseDouble throw
     * NumberFormatException on null or non-numeric input; mode, CalculateReturns,
     * MedicalRequirement and PWB Rider must be non-null because equals is called on them.
     */
    public final String calculate(ProposalData proposal) {
        this.proposal = proposal;

        proposal.get("Name");

        dateOfBirth = Integer.parseInt((String) proposal.get("Date Of Birth"));
        ppt = Integer.parseInt((String) proposal.get("PPT"));
        term = Integer.parseInt((String) proposal.get("Term"));
        sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));
        dabSum = Integer.parseInt((String) proposal.get("DabSum"));
        proposal.get("PremiumOption");
        mode = (String) proposal.get("Mode");
        calculateReturns = (String) proposal.get("CalculateReturns");
        medicalRequirement = (String) proposal.get("MedicalRequirement");
        termRiderSa = Integer.parseInt((String) proposal.get("Term Rider SA"));
        cirSa = Integer.parseInt((String) proposal.get("CIR SA"));
        pwbRider = (String) proposal.get("PWB Rider");
        cirRateSingle = Double.parseDouble((String) proposal.get("CIR Rate Single"));
        termRiderRateSingle = Double.parseDouble((String) proposal.get("Term Rider Rate Single"));
        resultString = (String) proposal.get("Result String");
        // Saved before addBaseBonuses can overwrite term and ppt with the ceasing-age values.
        originalTerm = term;
        originalPpt = ppt;
        // Reset here so the PWB rider in this call never adds bonuses or term-rider cost left over
        // from a previous call.
        yearlyBonus = 0L;
        halfYearlyBonus = 0L;
        quarterlyBonus = 0L;
        monthlyBonus = 0L;
        sssBonus = 0L;
        termRiderCost = 0.0;

        termForCeasing = Integer.parseInt((String) proposal.get("Term for Ceasing Age"));
        pptForCeasing = Integer.parseInt((String) proposal.get("PPT for Ceasing Age"));

        gaYears = 5;
        gaPerThousand = 50;
        if (sumAssured >= 500000L) {
            // Sum assured from 500,000 up earns 50 per thousand for 5 years on the whole
            // thousands. For example, 750,000 gives 50 * 5 * 750 = 187,500.
            guaranteedAddition = gaPerThousand * gaYears * (sumAssured / 1000L);
        } else {
            // computed per lakh-thousand and scaled back by appending three zeros
            guaranteedAddition = gaPerThousand * gaYears * (sumAssured / 1000L / 1000L);
            // A sum below 500,000 gives 0 here, and "0000" parses back to 0.
            guaranteedAddition = Long.parseLong(Long.toString(guaranteedAddition) + "000");
        }

        // Passed to app.getYearly and app.getHalfYearly as their mode factors.
        yearlyFactor = 2.0;
        halfYearlyFactor = 1.0;
        termRiderRate = Double.parseDouble((String) proposal.get("Term Rider Rate"));
        cirRate = Double.parseDouble((String) proposal.get("CIR Rate"));
        pwbRiderRate = Double.parseDouble((String) proposal.get("PWB Rider Rate"));
        // Rate for the regular PPT; the single-premium paths later replace it with the rate for
        // PPT 1, so every periodic amount must be computed before that replacement.
        premiumRate = app.premiumRate162(
                Integer.toString(dateOfBirth), Integer.toString(term),
                Integer.toString(ppt));
        loadingFactor = 0.0;
        sumLoading = 0.0;
        // From 5,000,000 up, the loading is half the sum in thousands: 7,500,000 gives 7,500 * 0.5
        // = 3,750.0; from 10,000,000 up it is half the sum in millions: 12,000,000 gives 12 * 0.5
        // = 6.0.
        if (sumAssured >= 5000000L) {
            if (sumAssured >= 10000000L) {
                loadingFactor = 0.5;
                sumLoading = sumAssured / 1000.0 / 1000.0
                        * loadingFactor;
            } else {
                loadingFactor = 0.5;
                sumLoading = sumAssured / 1000L * loadingFactor;
            }
        } else {
            sumLoading = 0.0;
        }
        // Same thresholds as sumLoading with factor 2.0: 7,500,000 gives 15,000.0 and 12,000,000
        // gives 24.0.
        if (sumAssured >= 5000000L) {
            if (sumAssured >= 10000000L) {
                loadingFactor = 2.0;
                singlePremiumLoad = sumAssured / 1000.0 / 1000.0
                        * loadingFactor;
            } else {
                loadingFactor = 2.0;
                singlePremiumLoad = sumAssured / 1000L * loadingFactor;
            }
        } else {
            singlePremiumLoad = 0.0;
        }

        // "All" fills every mode's amount plus the single amount, then runs the riders once over
        // all of them.
        if (mode.equals("All")) {
            // From 10,000,000 up, the app receives the sum in thousands and results go through
            // toPaise; smaller sums pass the full sum and are rounded with roundHalfUp.
            if (sumAssured >= 10000000L) {
                yearlyAmount = PolicyIllustrator3.toPaise(
                        app.getYearly(sumAssured / 1000.0, premiumRate,
                                yearlyFactor, sumLoading));
                halfYearlyAmount = PolicyIllustrator3.toPaise(app
                        .getHalfYearly(sumAssured / 1000.0, premiumRate,
                                halfYearlyFactor, sumLoading));
                quarterlyAmount = PolicyIllustrator3.toPaise(
                        app.getQuarterly(sumAssured / 1000.0, premiumRate,
                                sumLoading));
                // Monthly and SSS come from the same getSSS call with the same arguments, so they
                // start equal; later, only the CIR rider's extra 5% on monthly makes them differ.
                monthlyAmount = PolicyIllustrator3.toPaise(
                        app.getSSS(sumAssured / 1000.0, premiumRate,
                                sumLoading));
                sssAmount = PolicyIllustrator3.toPaise(
                        app.getSSS(sumAssured / 1000.0, premiumRate,
                                sumLoading));
                // Bases are copied before any rider so addPwbRider can use the pre-rider figures.
                yearlyBase = yearlyAmount;
                halfYearlyBase = halfYearlyAmount;
                quarterlyBase = quarterlyAmount;
                monthlyBase = monthlyAmount;
                sssBase = sssAmount;
                // Periodic amounts are already computed, so the rate can now be swapped for the
                // PPT-1 rate that getSingle needs.
                premiumRate = app.premiumRate162(
                        Integer.toString(dateOfBirth), Integer.toString(term),
                        Integer.toString(1));
                singleAmount = PolicyIllustrator3.toPaise(
                        app.getSingle(sumAssured / 1000.0, premiumRate,
                                singlePremiumLoad));
            } else {
                yearlyAmount = PolicyIllustrator3.roundHalfUp(app.getYearly(
                        sumAssured, premiumRate, yearlyFactor, sumLoading));
                halfYearlyAmount = PolicyIllustrator3.roundHalfUp(
                        app.getHalfYearly(sumAssured, premiumRate,
                                halfYearlyFactor, sumLoading));
                quarterlyAmount = PolicyIllustrator3.roundHalfUp(app
                                .getQuarterly(sumAssured, premiumRate,
                                        sumLoading));
                monthlyAmount = PolicyIllustrator3.roundHalfUp(app.getSSS(
                        sumAssured, premiumRate, sumLoading));
                sssAmount = PolicyIllustrator3.roundHalfUp(app.getSSS(
                        sumAssured, premiumRate, sumLoading));
                yearlyBase = yearlyAmount;
                halfYearlyBase = halfYearlyAmount;
                quarterlyBase = quarterlyAmount;
                monthlyBase = monthlyAmount;
                sssBase = sssAmount;
                premiumRate = app.premiumRate162(
                        Integer.toString(dateOfBirth), Integer.toString(term),
                        Integer.toString(1));
                singleAmount = PolicyIllustrator3.roundHalfUp(app.getSingle(
                        sumAssured, premiumRate, singlePremiumLoad));
            }
            // Integer.toString(x).equals("0") holds only for zero, so each rider runs only for a
            // non-zero sum; DAB and term rider must precede PWB because it reads their results.
            if (!Integer.toString(dabSum).equals("0")) {
                addBaseBonuses();
            }
            if (!Integer.toString(termRiderSa).equals("0")) {
                addTermRider();
            }
            if (!Integer.toString(cirSa).equals("0")) {
                addCirRider();
            }
            if (pwbRider.equals("Yes")) {
                addPwbRider();
            }
        }

        if (mode.equals("All")) {
            // Floors are applied after all riders, so they bound the final totals, not the base
            // premiums.
            enforceMinimums();
            // With a PPT of 1 no message is built here, and result keeps its earlier value.
            if (ppt != 1) {
                result = app.getResult() + " under "
                        + "JEEVAN SHREE-1 PLAN (Plan No.-162)"
                        + " for SA:" + app.getFields() + resultString + "\n" + "Yly- Rs."
                        + yearlyAmount + "\n" + "Hly- Rs." + halfYearlyAmount
                        + "\n" + "Qly- Rs." + quarterlyAmount + "\n"
                        + "Mly- Rs." + monthlyAmount + "\n" + "Sng- RS."
                        + singleAmount + "\n" + "SSS- Rs." + sssAmount + "\n";
            }
        } else {
            // Only the chosen mode is computed; the other amounts keep their field values, and an
            // unrecognised mode leaves modeString empty so only the header is produced.
            String modeString = "";
            if (sumAssured >= 10000000L) {
                if (mode.equals("Yearly")) {
                    yearlyAmount = PolicyIllustrator3.toPaise(app.getYearly(
                            sumAssured / 1000.0, premiumRate, yearlyFactor,
                            sumLoading));
                    yearlyBase = yearlyAmount;
                    applyRiders();
                    enforceMinimums();
                    modeString = "Yly- Rs." + yearlyAmount;
                } else if (mode.equals("Half-Yearly")) {
                    halfYearlyAmount = PolicyIllustrator3
                            .toPaise(app.getHalfYearly(sumAssured / 1000.0,
                                    premiumRate, halfYearlyFactor, sumLoading));
                    halfYearlyBase = halfYearlyAmount;
                    applyRiders();
                    enforceMinimums();
                    modeString = "Hly- Rs." + halfYearlyAmount;
                } else if (mode.equals("Quarterly")) {
                    quarterlyAmount = PolicyIllustrator3.toPaise(app
                            .getQuarterly(sumAssured / 1000.0, premiumRate,
                                    sumLoading));
                    quarterlyBase = quarterlyAmount;
                    applyRiders();
                    enforceMinimums();
                    modeString = "Qly- Rs." + quarterlyAmount;
                } else if (mode.equals("Monthly")) {
                    monthlyAmount = PolicyIllustrator3.toPaise(app.getSSS(
                            sumAssured / 1000.0, premiumRate, sumLoading));
                    monthlyBase = monthlyAmount;
                    applyRiders();
                    enforceMinimums();
                    modeString = "Mly- Rs." + monthlyAmount;
                } else if (mode.equals("SSS")) {
                    sssAmount = PolicyIllustrator3.toPaise(app.getSSS(
                            sumAssured / 1000.0, premiumRate, sumLoading));
                    sssBase = sssAmount;
                    applyRiders();
                    enforceMinimums();
                    modeString = "SSS- Rs." + sssAmount;
                } else if (mode.equals("Single")) {
                    // Single mode forces ppt to 1 and re-reads the PPT-1 rate; ppt stays 1 unless
                    // addBaseBonuses runs and restores originalPpt.
                    ppt = 1;
                    premiumRate = app.premiumRate162(Integer.toString(dateOfBirth), Integer.toString(term),
                            Integer.toString(1));
                    singleAmount = PolicyIllustrator3.toPaise(app.getSingle(
                            sumAssured / 1000.0, premiumRate, singlePremiumLoad));
                    applyRiders();
                    enforceMinimums();
                    modeString = "Sng- Rs." + singleAmount;
                }
            } else if (mode.equals("Yearly")) {
                yearlyAmount = PolicyIllustrator3.roundHalfUp(app.getYearly(
                        sumAssured, premiumRate, yearlyFactor, sumLoading));
                yearlyBase = yearlyAmount;
                applyRiders();
                enforceMinimums();
                modeString = "Yly- Rs." + yearlyAmount;
            } else if (mode.equals("Half-Yearly")) {
                halfYearlyAmount = PolicyIllustrator3.roundHalfUp(app.getHalfYearly(sumAssured,
                        premiumRate, halfYearlyFactor, sumLoading));
                halfYearlyBase = halfYearlyAmount;
                applyRiders();
                enforceMinimums();
                modeString = "Hly- Rs." + halfYearlyAmount;
            } else if (mode.equals("Quarterly")) {
                quarterlyAmount = PolicyIllustrator3
                        .roundHalfUp(app.getQuarterly(sumAssured, premiumRate, sumLoading));
                quarterlyBase = quarterlyAmount;
                applyRiders();
                enforceMinimums();
                modeString = "Qly- Rs." + quarterlyAmount;
            } else if (mode.equals("Monthly")) {
                monthlyAmount = PolicyIllustrator3.roundHalfUp(app.getSSS(sumAssured, premiumRate, sumLoading));
                monthlyBase = monthlyAmount;
                applyRiders();
                enforceMinimums();
                modeString = "Mly- Rs." + monthlyAmount;
            } else if (mode.equals("SSS")) {
                sssAmount = PolicyIllustrator3.roundHalfUp(app.getSSS(sumAssured, premiumRate, sumLoading));
                sssBase = sssAmount;
                applyRiders();
                enforceMinimums();
                modeString = "SSS- Rs." + sssAmount;
            } else if (mode.equals("Single")) {
                ppt = 1;
                premiumRate = app.premiumRate162(Integer.toString(dateOfBirth), Integer.toString(term),
                        Integer.toString(1));
                singleAmount = PolicyIllustrator3
                        .roundHalfUp(app.getSingle(sumAssured, premiumRate, singlePremiumLoad));
                applyRiders();
                enforceMinimums();
                modeString = "Sng- Rs." + singleAmount;
            }
            // Header plus the one mode line; the other amounts do not appear even though riders
            // touched them.
            result = app.getResult() + " under "
                    + "JEEVAN SHREE-1 PLAN (Plan No.-162)" + " for SA:"
                    + app.getFields() + resultString + "\n" + modeString + "\n";
        }

        // Example: age 30 and term 20 give maturity age 50; a sum of 1,000,000 has guaranteed
        // addition 250,000, so the total is 1,250,000 plus the app's bonus, with " + LA" appended
        // as text.
        if (calculateReturns.equals("Yes")) {
            int maturityAge = dateOfBirth + term;
            // Bonus comes from the app using bonusCode 9 plus its term bonus for argument 0;
            // neither call receives the sum or term from here.
            long regularBonusAtMaturity = app.getBonus(bonusCode)
                    + app.getTermBonus(0);
            long totalAtMaturity = sumAssured + regularBonusAtMaturity + guaranteedAddition;
            result = result + "\n" + "Appr. Rtns at age " + maturityAge;
            result = result + "\n" + "SA- " + sumAssured + "\n" + "GA- "
                    + guaranteedAddition + "\n" + "Bonus- " + regularBonusAtMaturity + "\n"
                    + "Total- " + totalAtMaturity + " + LA";
        }

        // A new MedicalReport is built per call from the same proposal, and its text is appended
        // after any returns section.
        if (medicalRequirement.equals("Yes")) {
            medicalReport = new MedicalReport(proposal, app);
            // The yearly amount is the default, so "All" and "Yearly" pass the yearly
            // amount to the medical report.
            long displayAmount = yearlyAmount;
            if (!mode.equals("All") && !mode.equals("Yearly")) {
                if (mode.equals("Half-Yearly")) {
                    displayAmount = halfYearlyAmount;
                } else if (mode.equals("Monthly")) {
                    displayAmount = monthlyAmount;
                } else if (mode.equals("Quarterly")) {
                    displayAmount = quarterlyAmount;
                } else if (mode.equals("Single")) {
                    displayAmount = singleAmount;
                } else if (mode.equals("SSS")) {
                    displayAmount = sssAmount;
                }
            }
            result = result
                    + medicalReport.buildReport(
                    displayAmount);
        }

        return result;
    }

    /**
     * Adds the DAB loading to every mode: dabSum 100,000 with term 10 and ppt 4 gives rate 2.3 and
     * 100 * 2.3 = 230.0, which is split 230, 115, 57.5 and 19.17 for yearly, half-yearly,
     * quarterly and monthly/SSS before rounding; the single amount uses the ppt-1 row, here 8.1
     * giving 810.0.
     */
    private void addBaseBonuses() {
        // rider rates are looked up with the ceasing-age term/PPT when given
        term = (termForCeasing != 0) ? termForCeasing : term;
        ppt = (pptForCeasing != 0) ? pptForCeasing : ppt;
        double lumpSumBonus = 0.0;

        // The loop does not break, so a later matching row would override an earlier one; if
        // nothing matches, lumpSumBonus stays 0.0 and every bonus rounds from zero.
        for (int i = 0; i < loadingTable.length; i++) {
            if (loadingTable[i][0].equals(Integer.toString(term))
                    && loadingTable[i][1].equals(Integer.toString(ppt))) {
                loadingRate = Double.parseDouble(loadingTable[i][2]);
                lumpSumBonus = (dabSum / 1000.0) * loadingRate;
            }
        }

        // Each share is rounded on its own, so the four periodic bonuses need not sum to the
        // yearly one.
        yearlyBonus = PolicyIllustrator3.roundToNearest(lumpSumBonus);
        halfYearlyBonus = PolicyIllustrator3.roundToNearest(lumpSumBonus / 2.0);
        quarterlyBonus = PolicyIllustrator3.roundToNearest(lumpSumBonus / 4.0);
        monthlyBonus = PolicyIllustrator3.roundToNearest(lumpSumBonus / 12.0);
        sssBonus = PolicyIllustrator3.roundToNearest(lumpSumBonus / 12.0);

        yearlyAmount += yearlyBonus;
        halfYearlyAmount += halfYearlyBonus;
        quarterlyAmount += quarterlyBonus;
        monthlyAmount += monthlyBonus;
        sssAmount += sssBonus;

        // Re-scans for the same term with ppt "1"; if no row matches, lumpSumBonus keeps the
        // periodic value computed above.
        for (int i = 0; i < loadingTable.length; i++) {
            if (loadingTable[i][0].equals(Integer.toString(term))
                    && loadingTable[i][1].equals("1")) {
                loadingRate = Double.parseDouble(loadingTable[i][2]);
                lumpSumBonus = (dabSum / 1000.0) * loadingRate;
            }
        }

        singleBonus = PolicyIllustrator3.roundToNearest(lumpSumBonus);
        singleAmount += singleBonus;
        // Restores the inputs so later steps and the returns section use the proposal's own term
        // and ppt.
        term = originalTerm;
        ppt = originalPpt;
    }

    /**
     * Floors each final amount; for example a yearly total of 950 becomes 1,200, and monthly, SSS
     * and single are each raised to at least 75.
     */
    private void enforceMinimums() {
        if (yearlyAmount < 1200L) yearlyAmount = 1200L;
        if (halfYearlyAmount < 600L) halfYearlyAmount = 600L;
        if (quarterlyAmount < 300L) quarterlyAmount = 300L;
        if (monthlyAmount < 75L) monthlyAmount = 75L;
        if (sssAmount < 75L) sssAmount = 75L;
        if (singleAmount < 75L) singleAmount = 75L;
    }

    /**
     * termRiderSa 100,000 at rate 3.0 costs 300.0, adding 300, 150, 75 and 25 to yearly,
     * half-yearly, quarterly and monthly/SSS; termRiderCost is kept for addPwbRider, and single
     * uses its own rate.
     */
    private void addTermRider() {
        termRiderCost = (termRiderSa / 1000.0) * termRiderRate;
        yearlyAmount += PolicyIllustrator3.roundToNearest(termRiderCost);
        halfYearlyAmount += PolicyIllustrator3.roundToNearest(termRiderCost / 2.0);
        quarterlyAmount += PolicyIllustrator3.roundToNearest(termRiderCost / 4.0);
        monthlyAmount += PolicyIllustrator3.roundToNearest(termRiderCost / 12.0);
        sssAmount += PolicyIllustrator3.roundToNearest(termRiderCost / 12.0);
        singleAmount += PolicyIllustrator3.roundToNearest((termRiderSa / 1000.0) * termRiderRateSingle);
    }

    /**
     * Adjusts the rate by mode: yearly 2% lower, half-yearly 1% lower, quarterly and SSS
     * unchanged, monthly 5% higher; cirSa 200,000 at rate 5 adds 980, 495, 250, 87.5 and 83.33
     * before rounding, and single uses cirRateSingle.
     */
    private void addCirRider() {
        yearlyAmount += PolicyIllustrator3
                .roundToNearest(cirSa / 1000.0
                        * (cirRate - cirRate * 0.02));
        halfYearlyAmount += PolicyIllustrator3
                .roundToNearest(cirSa / 1000.0
                        * (cirRate - cirRate * 0.01) / 2.0);
        quarterlyAmount += PolicyIllustrator3
                .roundToNearest((cirSa / 1000.0) * cirRate / 4.0);
        monthlyAmount += PolicyIllustrator3
                .roundToNearest(cirSa / 1000.0
                        * (cirRate + cirRate * 0.05) / 12.0);
        sssAmount += PolicyIllustrator3.roundToNearest((cirSa / 1000.0) * cirRate / 12.0);
        singleAmount += PolicyIllustrator3.roundToNearest(cirSa / 1000.0 * cirRateSingle);
    }

    /**
     * Adds pwbRiderRate percent of base plus DAB bonus plus term-rider share for each periodic
     * mode; for base 10,000, bonus 230, term rider 300 and rate 2, that is 10,530 / 100 * 2 =
     * 210.6 before rounding, and the single amount is left unchanged.
     */
    private void addPwbRider() {
        yearlyAmount += PolicyIllustrator3
                .roundToNearest((yearlyBase + yearlyBonus + PolicyIllustrator3
                        .roundToNearest(termRiderCost))
                        / 100.0 * pwbRiderRate);
        halfYearlyAmount += PolicyIllustrator3.roundToNearest((halfYearlyBase + halfYearlyBonus
                + PolicyIllustrator3.roundToNearest(termRiderCost / 2.0))
                / 100.0 * pwbRiderRate);
        quarterlyAmount += PolicyIllustrator3.roundToNearest((quarterlyBase + quarterlyBonus
                + PolicyIllustrator3.roundToNearest(termRiderCost / 4.0))
                / 100.0 * pwbRiderRate);
        monthlyAmount += PolicyIllustrator3.roundToNearest((monthlyBase + monthlyBonus
                + PolicyIllustrator3.roundToNearest(termRiderCost / 12.0))
                / 100.0 * pwbRiderRate);
        sssAmount += PolicyIllustrator3.roundToNearest((sssBase + sssBonus
                + PolicyIllustrator3.roundToNearest(termRiderCost / 12.0))
                / 100.0 * pwbRiderRate);
    }

    /**
     * Same rider order as the "All" branch, used by the single-mode paths after their one base
     * amount is set.
     */
    private void applyRiders() {
        if (!Integer.toString(dabSum).equals("0")) {
            addBaseBonuses();
        }
        if (!Integer.toString(termRiderSa).equals("0")) {
            addTermRider();
        }
        if (!Integer.toString(cirSa).equals("0")) {
            addCirRider();
        }
        if (pwbRider.equals("Yes")) {
            addPwbRider();
        }
    }

}
