/*
 * Builds the text of a premium quote for a limited-payment whole-life with-profits plan from one
 * ProposalData record, with optional approximate returns and an optional medical section.
 * buildResult parses the record into instance fields and derives a bonus base from the sum-assured
 * band. It then asks the AppMIDlet for a premium rate and the mode premiums, rounding them through
 * PolicyIllustrator3. The five premium fields are shared by buildResult, addDabBonuses and
 * applyMinimums in a fixed order: compute, then add the DAB loading, then apply the floors, so the
 * floors compare loaded amounts. Every value lives in fields that persist between calls on the
 * same instance.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * One instance keeps all inputs and computed premiums in fields, and buildResult overwrites only
 * some of them on each call. Two calls must therefore not overlap on the same instance.
 */
public final class WithProfitsQuote
{

    /**
     * Supplies the premium rate, the per-mode premium arithmetic, the bonus figures and the header
     * text. buildResult needs it to be non-null.
     */
    private AppMIDlet app;
    /**
     * Text returned by buildResult. It stays in the field after the call, and a later call appends
     * to it only in the branches that first assign it.
     */
    private String result;
    /**
     * Filled once in the constructor with rows of four strings. It is public, so callers outside
     * this class can reach it.
     */
    public String rateTable[][];
    /**
     * Fixed selector handed to app.getBonus when returns are requested.
     */
    private final int bonusKind = 1;
    /**
     * Fixed selector handed to app.getTermBonus when returns are requested.
     */
    private final int termBonusKind = 1;
    /**
     * Parsed from the "Date Of Birth" entry as an int. It is the first key passed to premiumRate5
     * and also enters the returns-age arithmetic.
     */
    private int dateOfBirth;
    /**
     * Parsed from "PPT". It is the third argument to premiumRate5, and a value of 1 stops the
     * "All" branch from writing its text.
     */
    private int premiumPaymentTerm;
    private int term;
    /**
     * Held as a long because it is parsed with Long.parseLong. It picks the bonus band and decides
     * whether premiums are computed on the amount in thousands.
     */
    private long sumAssured;
    /**
     * Compared with exact, case-sensitive literals: "All", "Yearly", "Half-Yearly", "Quarterly",
     * "Monthly" and "SSS".
     */
    private String mode;
    private String calculateReturns;
    private String medicalRequirement;
    /**
     * Set to 3 on every call before being passed to app.getYearly.
     */
    private double yearlyFactor;
    /**
     * Set to 1.5 on every call before being passed to app.getHalfYearly.
     */
    private double halfYearlyFactor;
    private double bonusMultiplier;
    /**
     * Per-band amount passed to every app premium method. It is 0 for sums assured of 50,000 or
     * less.
     */
    private double bonusBase;
    private double premiumRate;
    /**
     * Each premium field holds a long in whole units after rounding. In single-mode calls, the
     * four fields for the other modes are not recomputed, yet they still receive the DAB loading
     * and the floors.
     */
    private long yearlyPremium;
    private long halfYearlyPremium;
    private long quarterlyPremium;
    private long monthlyPremium;
    private long sssPremium;
    /**
     * Created anew on each call that asks for the medical section.
     */
    private MedicalReport medicalSection;
    private int dabSum;
    /**
     * Kept so the MedicalReport constructor receives the same record that buildResult parsed.
     */
    private ProposalData policyData;
    /**
     * Appended right after app.getFields() on the header line of both output layouts.
     */
    private String resultString;

    /**
     * Stores the app reference and fills rateTable.
     */
    public WithProfitsQuote(AppMIDlet midlet)
    {
        super();
        app = midlet;
        // In each row the second and third strings are equal, and the first ranges from 12 to 19.
        // The highest second value falls from 55 (first value 12 to 15) to 51 (first value 19),
        // and the fourth string is a decimal written as text.
        rateTable = (new String[][] {

            {"12", "5", "5", "76.55"}, {"12", "6", "6", "64.35"}, {"12", "7", "7", "56"}, {"12", "8", "8", "49.85"}, {"12", "9", "9", "45.2"}, {"12", "10", "10", "41.55"}, {"12", "11", "11", "38.6"}, {"12", "12", "12", "36.2"}, {"12", "13", "13", "34.2"},
            {"12", "14", "14", "32.5"}, {"12", "15", "15", "31.05"}, {"12", "16", "16", "29.8"}, {"12", "17", "17", "28.7"}, {"12", "18", "18", "27.7"}, {"12", "19", "19", "26.9"}, {"12", "20", "20", "26.15"}, {"12", "21", "21", "25.45"}, {"12", "22", "22", "24.85"},
            {"12", "23", "23", "24.3"}, {"12", "24", "24", "23.8"}, {"12", "25", "25", "23.35"}, {"12", "26", "26", "22.95"}, {"12", "27", "27", "22.6"}, {"12", "28", "28", "22.25"}, {"12", "29", "29", "21.95"}, {"12", "30", "30", "21.65"}, {"12", "31", "31", "21.4"},
            {"12", "32", "32", "21.15"}, {"12", "33", "33", "20.9"}, {"12", "34", "34", "20.5"}, {"12", "35", "35", "20.5"}, {"12", "36", "36", "20.35"}, {"12", "37", "37", "20.2"}, {"12", "38", "38", "20.05"}, {"12", "39", "39", "19.9"}, {"12", "40", "40", "19.75"},
            {"12", "41", "41", "19.65"}, {"12", "42", "42", "19.5"}, {"12", "43", "43", "19.4"}, {"12", "44", "44", "19.3"}, {"12", "45", "45", "19.25"}, {"12", "46", "46", "19.15"}, {"12", "47", "47", "19.05"}, {"12", "48", "48", "19"}, {"12", "49", "49", "18.95"},
            {"12", "50", "50", "18.9"}, {"12", "51", "51", "18.85"}, {"12", "52", "52", "18.8"}, {"12", "53", "53", "18.75"}, {"12", "54", "54", "18.7"}, {"12", "55", "55", "18.65"}, {"13", "5", "5", "76.55"}, {"13", "6", "6", "64.35"}, {"13", "7", "7", "56"},
            {"13", "8", "8", "49.85"}, {"13", "9", "9", "45.2"}, {"13", "10", "10", "41.55"}, {"13", "11", "11", "38.6"}, {"13", "12", "12", "36.2"}, {"13", "13", "13", "34.2"}, {"13", "14", "14", "32.5"}, {"13", "15", "15", "31.05"}, {"13", "16", "16", "29.8"},
            {"13", "17", "17", "28.7"}, {"13", "18", "18", "27.7"}, {"13", "19", "19", "26.9"}, {"13", "20", "20", "26.15"}, {"13", "21", "21", "25.45"}, {"13", "22", "22", "24.85"}, {"13", "23", "23", "24.3"}, {"13", "24", "24", "23.8"}, {"13", "25", "25", "23.35"},
            {"13", "26", "26", "22.95"}, {"13", "27", "27", "22.6"}, {"13", "28", "28", "22.25"}, {"13", "29", "29", "21.95"}, {"13", "30", "30", "21.65"}, {"13", "31", "31", "21.4"}, {"13", "32", "32", "21.15"}, {"13", "33", "33", "20.9"}, {"13", "34", "34", "20.5"},
            {"13", "35", "35", "20.5"}, {"13", "36", "36", "20.35"}, {"13", "37", "37", "20.2"}, {"13", "38", "38", "20.05"}, {"13", "39", "39", "19.9"}, {"13", "40", "40", "19.75"}, {"13", "41", "41", "19.65"}, {"13", "42", "42", "19.5"}, {"13", "43", "43", "19.4"},
            {"13", "44", "44", "19.3"}, {"13", "45", "45", "19.25"}, {"13", "46", "46", "19.15"}, {"13", "47", "47", "19.05"}, {"13", "48", "48", "19"}, {"13", "49", "49", "18.95"}, {"13", "50", "50", "18.9"}, {"13", "51", "51", "18.85"}, {"13", "52", "52", "18.8"},
            {"13", "53", "53", "18.75"}, {"13", "54", "54", "18.7"}, {"13", "55", "55", "18.65"}, {"14", "5", "5", "76.55"}, {"14", "6", "6", "64.35"}, {"14", "7", "7", "56"}, {"14", "8", "8", "49.85"}, {"14", "9", "9", "45.2"}, {"14", "10", "10", "41.55"},
            {"14", "11", "11", "38.6"}, {"14", "12", "12", "36.2"}, {"14", "13", "13", "34.2"}, {"14", "14", "14", "32.5"}, {"14", "15", "15", "31.05"}, {"14", "16", "16", "29.8"}, {"14", "17", "17", "28.7"}, {"14", "18", "18", "27.7"}, {"14", "19", "19", "26.9"},
            {"14", "20", "20", "26.15"}, {"14", "21", "21", "25.45"}, {"14", "22", "22", "24.85"}, {"14", "23", "23", "24.3"}, {"14", "24", "24", "23.8"}, {"14", "25", "25", "23.35"}, {"14", "26", "26", "22.95"}, {"14", "27", "27", "22.6"}, {"14", "28", "28", "22.25"},
            {"14", "29", "29", "21.95"}, {"14", "30", "30", "21.65"}, {"14", "31", "31", "21.4"}, {"14", "32", "32", "21.15"}, {"14", "33", "33", "20.9"}, {"14", "34", "34", "20.5"}, {"14", "35", "35", "20.5"}, {"14", "36", "36", "20.35"}, {"14", "37", "37", "20.2"},
            {"14", "38", "38", "20.05"}, {"14", "39", "39", "19.9"}, {"14", "40", "40", "19.75"}, {"14", "41", "41", "19.65"}, {"14", "42", "42", "19.5"}, {"14", "43", "43", "19.4"}, {"14", "44", "44", "19.3"}, {"14", "45", "45", "19.25"}, {"14", "46", "46", "19.15"},
            {"14", "47", "47", "19.05"}, {"14", "48", "48", "19"}, {"14", "49", "49", "18.95"}, {"14", "50", "50", "18.9"}, {"14", "51", "51", "18.85"}, {"14", "52", "52", "18.8"}, {"14", "53", "53", "18.75"}, {"14", "54", "54", "18.7"}, {"14", "55", "55", "18.65"},
            {"15", "5", "5", "76.55"}, {"15", "6", "6", "64.35"}, {"15", "7", "7", "56"}, {"15", "8", "8", "49.85"}, {"15", "9", "9", "45.2"}, {"15", "10", "10", "41.55"}, {"15", "11", "11", "38.6"}, {"15", "12", "12", "36.2"}, {"15", "13", "13", "34.2"},
            {"15", "14", "14", "32.5"}, {"15", "15", "15", "31.05"}, {"15", "16", "16", "29.8"}, {"15", "17", "17", "28.7"}, {"15", "18", "18", "27.7"}, {"15", "19", "19", "26.9"}, {"15", "20", "20", "26.15"}, {"15", "21", "21", "25.45"}, {"15", "22", "22", "24.85"},
            {"15", "23", "23", "24.3"}, {"15", "24", "24", "23.8"}, {"15", "25", "25", "23.35"}, {"15", "26", "26", "22.95"}, {"15", "27", "27", "22.6"}, {"15", "28", "28", "22.25"}, {"15", "29", "29", "21.95"}, {"15", "30", "30", "21.65"}, {"15", "31", "31", "21.4"},
            {"15", "32", "32", "21.15"}, {"15", "33", "33", "20.9"}, {"15", "34", "34", "20.7"}, {"15", "35", "35", "20.5"}, {"15", "36", "36", "20.35"}, {"15", "37", "37", "20.2"}, {"15", "38", "38", "20.05"}, {"15", "39", "39", "19.9"}, {"15", "40", "40", "19.75"},
            {"15", "41", "41", "19.65"}, {"15", "42", "42", "19.5"}, {"15", "43", "43", "19.4"}, {"15", "44", "44", "19.3"}, {"15", "45", "45", "19.25"}, {"15", "46", "46", "19.15"}, {"15", "47", "47", "19.05"}, {"15", "48", "48", "19"}, {"15", "49", "49", "18.95"},
            {"15", "50", "50", "18.9"}, {"15", "51", "51", "18.85"}, {"15", "52", "52", "18.8"}, {"15", "53", "53", "18.75"}, {"15", "54", "54", "18.7"}, {"15", "55", "55", "18.65"}, {"16", "5", "5", "77.85"}, {"16", "6", "6", "65.5"}, {"16", "7", "7", "56.95"},
            {"16", "8", "8", "50.75"}, {"16", "9", "9", "46"}, {"16", "10", "10", "42.3"}, {"16", "11", "11", "39.3"}, {"16", "12", "12", "36.85"}, {"16", "13", "13", "34.8"}, {"16", "14", "14", "33.05"}, {"16", "15", "15", "31.6"}, {"16", "16", "16", "30.3"},
            {"16", "17", "17", "29.2"}, {"16", "18", "18", "28.2"}, {"16", "19", "19", "27.35"}, {"16", "20", "20", "26.6"}, {"16", "21", "21", "25.9"}, {"16", "22", "22", "25.3"}, {"16", "23", "23", "24.75"}, {"16", "24", "24", "24.25"}, {"16", "25", "25", "23.8"},
            {"16", "26", "26", "23.35"}, {"16", "27", "27", "23"}, {"16", "28", "28", "22.65"}, {"16", "29", "29", "22.35"}, {"16", "30", "30", "22.05"}, {"16", "31", "31", "21.8"}, {"16", "32", "32", "21.55"}, {"16", "33", "33", "21.3"}, {"16", "34", "34", "21.1"},
            {"16", "35", "35", "20.9"}, {"16", "36", "36", "20.7"}, {"16", "37", "37", "20.55"}, {"16", "38", "38", "20.4"}, {"16", "39", "39", "20.25"}, {"16", "40", "40", "20.1"}, {"16", "41", "41", "20"}, {"16", "42", "42", "19.9"}, {"16", "43", "43", "19.8"},
            {"16", "44", "44", "19.7"}, {"16", "45", "45", "19.6"}, {"16", "46", "46", "19.5"}, {"16", "47", "47", "19.45"}, {"16", "48", "48", "19.35"}, {"16", "49", "49", "19.3"}, {"16", "50", "50", "19.25"}, {"16", "51", "51", "19.2"}, {"16", "52", "52", "19.15"},
            {"16", "53", "53", "19.1"}, {"16", "54", "54", "19.1"}, {"17", "5", "5", "79.25"}, {"17", "6", "6", "66.65"}, {"17", "7", "7", "58"}, {"17", "8", "8", "51.65"}, {"17", "9", "9", "46.8"}, {"17", "10", "10", "43.05"}, {"17", "11", "11", "40"},
            {"17", "12", "12", "37.5"}, {"17", "13", "13", "35.4"}, {"17", "14", "14", "33.65"}, {"17", "15", "15", "32.15"}, {"17", "16", "16", "30.85"}, {"17", "17", "17", "29.7"}, {"17", "18", "18", "28.7"}, {"17", "19", "19", "27.85"}, {"17", "20", "20", "27.05"},
            {"17", "21", "21", "26.35"}, {"17", "22", "22", "25.75"}, {"17", "23", "23", "25.2"}, {"17", "24", "24", "24.7"}, {"17", "25", "25", "24.2"}, {"17", "26", "26", "23.8"}, {"17", "27", "27", "23.4"}, {"17", "28", "28", "23.05"}, {"17", "29", "29", "22.75"},
            {"17", "30", "30", "22.45"}, {"17", "31", "31", "22.2"}, {"17", "32", "32", "21.95"}, {"17", "33", "33", "21.7"}, {"17", "34", "34", "21.5"}, {"17", "35", "35", "21.3"}, {"17", "36", "36", "21.1"}, {"17", "37", "37", "20.95"}, {"17", "38", "38", "20.8"},
            {"17", "39", "39", "20.65"}, {"17", "40", "40", "20.5"}, {"17", "41", "41", "20.4"}, {"17", "42", "42", "20.25"}, {"17", "43", "43", "20.15"}, {"17", "44", "44", "20.05"}, {"17", "45", "45", "20"}, {"17", "46", "46", "19.9"}, {"17", "47", "47", "19.85"},
            {"17", "48", "48", "19.75"}, {"17", "49", "49", "19.7"}, {"17", "50", "50", "19.65"}, {"17", "51", "51", "19.6"}, {"17", "52", "52", "19.55"}, {"17", "53", "53", "19.5"}, {"18", "5", "5", "80.7"}, {"18", "6", "6", "67.85"}, {"18", "7", "7", "59.05"},
            {"18", "8", "8", "52.6"}, {"18", "9", "9", "47.65"}, {"18", "10", "10", "43.8"}, {"18", "11", "11", "40.7"}, {"18", "12", "12", "38.15"}, {"18", "13", "13", "36.05"}, {"18", "14", "14", "34.25"}, {"18", "15", "15", "32.7"}, {"18", "16", "16", "31.4"},
            {"18", "17", "17", "30.25"}, {"18", "18", "18", "29.25"}, {"18", "19", "19", "28.35"}, {"18", "20", "20", "27.55"}, {"18", "21", "21", "26.85"}, {"18", "22", "22", "26.2"}, {"18", "23", "23", "25.65"}, {"18", "24", "24", "25.15"}, {"18", "25", "25", "24.65"},
            {"18", "26", "26", "24.25"}, {"18", "27", "27", "23.85"}, {"18", "28", "28", "23.5"}, {"18", "29", "29", "23.15"}, {"18", "30", "30", "22.85"}, {"18", "31", "31", "22.6"}, {"18", "32", "32", "22.35"}, {"18", "33", "33", "22.1"}, {"18", "34", "34", "21.9"},
            {"18", "35", "35", "21.7"}, {"18", "36", "36", "21.5"}, {"18", "37", "37", "21.35"}, {"18", "38", "38", "21.2"}, {"18", "39", "39", "21.05"}, {"18", "40", "40", "20.9"}, {"18", "41", "41", "20.8"}, {"18", "42", "42", "20.65"}, {"18", "43", "43", "20.55"},
            {"18", "44", "44", "20.45"}, {"18", "45", "45", "20.4"}, {"18", "46", "46", "20.3"}, {"18", "47", "47", "20.25"}, {"18", "48", "48", "20.15"}, {"18", "49", "49", "20.1"}, {"18", "50", "50", "20.05"}, {"18", "51", "51", "20"}, {"18", "52", "52", "19.95"},
            {"19", "5", "5", "82.2"}, {"19", "6", "6", "69.1"}, {"19", "7", "7", "60.1"}, {"19", "8", "8", "53.55"}, {"19", "9", "9", "48.55"}, {"19", "10", "10", "44.65"}, {"19", "11", "11", "41.45"}, {"19", "12", "12", "38.9"}, {"19", "13", "13", "36.7"},
            {"19", "14", "14", "34.9"}, {"19", "15", "15", "33.35"}, {"19", "16", "16", "32"}, {"19", "17", "17", "30.8"}, {"19", "18", "18", "29.8"}, {"19", "19", "19", "28.85"}, {"19", "20", "20", "28.05"}, {"19", "21", "21", "27.35"}, {"19", "22", "22", "26.7"},
            {"19", "23", "23", "26.15"}, {"19", "24", "24", "25.6"}, {"19", "25", "25", "25.15"}, {"19", "26", "26", "24.7"}, {"19", "27", "27", "24.3"}, {"19", "28", "28", "23.95"}, {"19", "29", "29", "23.6"}, {"19", "30", "30", "23.3"}, {"19", "31", "31", "23.05"},
            {"19", "32", "32", "22.8"}, {"19", "33", "33", "22.55"}, {"19", "34", "34", "22.3"}, {"19", "35", "35", "22.1"}, {"19", "36", "36", "21.95"}, {"19", "37", "37", "21.75"}, {"19", "38", "38", "21.6"}, {"19", "39", "39", "21.45"}, {"19", "40", "40", "21.35"},
            {"19", "41", "41", "21.2"}, {"19", "42", "42", "21.1"}, {"19", "43", "43", "21"}, {"19", "44", "44", "20.9"}, {"19", "45", "45", "20.8"}, {"19", "46", "46", "20.75"}, {"19", "47", "47", "20.65"}, {"19", "48", "48", "20.6"}, {"19", "49", "49", "20.55"},
            {"19", "50", "50", "20.5"}, {"19", "51", "51", "20.45"}, {
                "19", "51", "51", "20.45"
            }
        });
    }

    /**
     * Parses the record, computes premiums for the chosen mode, and returns the assembled text.
     * "Date Of Birth", "PPT", "Term" and "DabSum" must parse as ints and "Sum Assured" as a long,
     * or parseInt/parseLong throws NumberFormatException. "Mode", "CalculateReturns" and
     * "MedicalRequirement" must be non-null Strings, because equals is called on them.
     */
    public final String buildResult(ProposalData proposaldata)
    {
        // Saved before parsing so the medical section built later can read the same record.
        policyData = proposaldata;
        proposaldata.get("Name");
        dateOfBirth = Integer.parseInt((String)proposaldata.get("Date Of Birth"));
        premiumPaymentTerm = Integer.parseInt((String)proposaldata.get("PPT"));
        term = Integer.parseInt((String)proposaldata.get("Term"));
        sumAssured = Long.parseLong((String)proposaldata.get("Sum Assured"));
        // Parsed as an int, so a DAB sum beyond the int range throws here even though the sum
        // assured may be larger.
        dabSum = Integer.parseInt((String)proposaldata.get("DabSum"));
        proposaldata.get("PremiumOption");
        mode = (String)proposaldata.get("Mode");
        calculateReturns = (String)proposaldata.get("CalculateReturns");
        medicalRequirement = (String)proposaldata.get("MedicalRequirement");
        resultString = (String)proposaldata.get("Result String");
        // Both values start at 0 on every call, so a sum assured of 50,000 or less, or a negative
        // one, keeps a zero bonus base instead of an earlier call's value.
        bonusMultiplier = 0.0D;
        bonusBase = bonusMultiplier;
        // Middle bands divide by 1000 in long arithmetic, which truncates. For example, 75,500
        // gives 75 × 1 = 75.0, and 150,999 gives 150 × 2 = 300.0.
        if(sumAssured >= 50001L && sumAssured <= 100000L)
        {
            bonusMultiplier = 1.0D;
            bonusBase = (double)(sumAssured / 1000L) * bonusMultiplier;
        } else
        if(sumAssured >= 100001L)
            if(sumAssured >= 10000000L)
            {
                bonusMultiplier = 2D;
                // This band divides in double arithmetic, so nothing is truncated. For example,
                // 12,500,000 gives 12.5 × 2 = 25.0.
                bonusBase = ((double)sumAssured / 1000D) / 1000D * bonusMultiplier;
            } else
            {
                bonusMultiplier = 2D;
                bonusBase = (double)(sumAssured / 1000L) * bonusMultiplier;
            }
        // The age, term and payment term are passed as decimal strings, in that order. The
        // returned rate feeds every premium method below.
        premiumRate = app.premiumRate5(Integer.toString(dateOfBirth), Integer.toString(term), Integer.toString(premiumPaymentTerm));
        // The two factors are reset on each call before any premium is computed.
        yearlyFactor = 3D;
        halfYearlyFactor = 1.5D;
        // Computes all five premiums on the same base. The band split matches the one used for the
        // bonus base.
        if(mode.equals("All"))
        {
            // sums assured of 10,000,000 or more are passed in thousands
            if(sumAssured >= 10000000L)
            {
                // This band rounds through PolicyIllustrator3.toPaise, while the lower band rounds
                // through roundHalfUp. The single-mode branches use the same pairing.
                yearlyPremium = PolicyIllustrator3.toPaise(app.getYearly((double)sumAssured / 1000D, premiumRate, yearlyFactor, bonusBase));
                halfYearlyPremium = PolicyIllustrator3.toPaise(app.getHalfYearly((double)sumAssured / 1000D, premiumRate, halfYearlyFactor, bonusBase));
                quarterlyPremium = PolicyIllustrator3.toPaise(app.getQuarterly((double)sumAssured / 1000D, premiumRate, bonusBase));
                monthlyPremium = PolicyIllustrator3.toPaise(app.getMonthly((double)sumAssured / 1000D, premiumRate, bonusBase));
                sssPremium = PolicyIllustrator3.toPaise(app.getSSS((double)sumAssured / 1000D, premiumRate, bonusBase));
            } else
            {
                yearlyPremium = PolicyIllustrator3.roundHalfUp(app.getYearly(sumAssured, premiumRate, yearlyFactor, bonusBase));
                halfYearlyPremium = PolicyIllustrator3.roundHalfUp(app.getHalfYearly(sumAssured, premiumRate, halfYearlyFactor, bonusBase));
                quarterlyPremium = PolicyIllustrator3.roundHalfUp(app.getQuarterly(sumAssured, premiumRate, bonusBase));
                monthlyPremium = PolicyIllustrator3.roundHalfUp(app.getMonthly(sumAssured, premiumRate, bonusBase));
                sssPremium = PolicyIllustrator3.roundHalfUp(app.getSSS(sumAssured, premiumRate, bonusBase));
            }
            // The string comparison is true exactly when dabSum is not 0. A negative DAB sum
            // therefore also passes, and it lowers the premiums.
            if(!Integer.toString(dabSum).equals("0"))
                addDabBonuses();
        }
        // Minimums are applied only after the DAB loading above, so a loaded premium under the
        // floor is still raised. For example, a yearly premium of 1,150 plus 50 of loading is
        // 1,200 and stays as it is.
        if(mode.equals("All"))
        {
            applyMinimums();
            // When the payment term is 1, this call assigns no text, so result keeps whatever an
            // earlier call left in it, or null on the first call.
            if(premiumPaymentTerm != 1)
            {
                // Header line, then one line per mode, each ending in a newline. Only the yearly
                // label has a space after "Rs.".
                result = (new StringBuffer()).append(app.getResult()).append(" under LTD. PAYMENT WHOLE LIFE WITH PROFITS PLAN (Plan No.-5) for SA:").append(app.getFields()).append(resultString).append("\n").append("Yly- Rs. ").append(yearlyPremium).append("\n").append("Hly- Rs.").append(halfYearlyPremium).append("\n").append("Qly- Rs.").append(quarterlyPremium).append("\n").append("Mly- Rs.").append(monthlyPremium).append("\n").append("SSS- Rs.").append(sssPremium).append("\n").toString();
            }
        } else
        {
            // A mode that matches none of the names below leaves premiumLine empty. The header line
            // is still written, followed by two newlines.
            String premiumLine = "";
            // Same band split as the "All" branch. Each mode branch computes its own premium
            // first, then adds the DAB loading and applies the floors to all five fields.
            if(sumAssured >= 10000000L)
            {
                if(mode.equals("Yearly"))
                {
                    // A sum assured of 10,000,000 or more is passed as a double in thousands, for
                    // example 12,000,000 becomes 12000.0.
                    yearlyPremium = PolicyIllustrator3.toPaise(app.getYearly((double)sumAssured / 1000D, premiumRate, yearlyFactor, bonusBase));
                    addDabBonusIfSet();
                    applyMinimums();
                    premiumLine = (new StringBuffer()).append("Yly- Rs.").append(yearlyPremium).toString();
                } else
                if(mode.equals("Half-Yearly"))
                {
                    halfYearlyPremium = PolicyIllustrator3.toPaise(app.getHalfYearly((double)sumAssured / 1000D, premiumRate, halfYearlyFactor, bonusBase));
                    addDabBonusIfSet();
                    applyMinimums();
                    premiumLine = (new StringBuffer()).append("Hly- Rs.").append(halfYearlyPremium).toString();
                } else
                if(mode.equals("Quarterly"))
                {
                    quarterlyPremium = PolicyIllustrator3.toPaise(app.getQuarterly((double)sumAssured / 1000D, premiumRate, bonusBase));
                    addDabBonusIfSet();
                    applyMinimums();
                    premiumLine = (new StringBuffer()).append("Qly- Rs.").append(quarterlyPremium).toString();
                } else
                if(mode.equals("Monthly"))
                {
                    monthlyPremium = PolicyIllustrator3.toPaise(app.getMonthly((double)sumAssured / 1000D, premiumRate, bonusBase));
                    addDabBonusIfSet();
                    applyMinimums();
                    premiumLine = (new StringBuffer()).append("Mly- Rs.").append(monthlyPremium).toString();
                } else
                if(mode.equals("SSS"))
                {
                    sssPremium = PolicyIllustrator3.toPaise(app.getSSS((double)sumAssured / 1000D, premiumRate, bonusBase));
                    addDabBonusIfSet();
                    applyMinimums();
                    premiumLine = (new StringBuffer()).append("SSS- Rs.").append(sssPremium).toString();
                }
            } else
            if(mode.equals("Yearly"))
            {
                // Below 10,000,000 the sum assured is passed unscaled, and the result is rounded
                // through roundHalfUp.
                yearlyPremium = PolicyIllustrator3.roundHalfUp(app.getYearly(sumAssured, premiumRate, yearlyFactor, bonusBase));
                addDabBonusIfSet();
                applyMinimums();
                premiumLine = (new StringBuffer()).append("Yly- Rs.").append(yearlyPremium).toString();
            } else
            if(mode.equals("Half-Yearly"))
            {
                halfYearlyPremium = PolicyIllustrator3.roundHalfUp(app.getHalfYearly(sumAssured, premiumRate, halfYearlyFactor, bonusBase));
                addDabBonusIfSet();
                applyMinimums();
                premiumLine = (new StringBuffer()).append("Hly- Rs.").append(halfYearlyPremium).toString();
            } else
            if(mode.equals("Quarterly"))
            {
                quarterlyPremium = PolicyIllustrator3.roundHalfUp(app.getQuarterly(sumAssured, premiumRate, bonusBase));
                addDabBonusIfSet();
                applyMinimums();
                premiumLine = (new StringBuffer()).append("Qly- Rs.").append(quarterlyPremium).toString();
            } else
            if(mode.equals("Monthly"))
            {
                monthlyPremium = PolicyIllustrator3.roundHalfUp(app.getMonthly(sumAssured, premiumRate, bonusBase));
                addDabBonusIfSet();
                applyMinimums();
                premiumLine = (new StringBuffer()).append("Mly- Rs.").append(monthlyPremium).toString();
            } else
            if(mode.equals("SSS"))
            {
                sssPremium = PolicyIllustrator3.roundHalfUp(app.getSSS(sumAssured, premiumRate, bonusBase));
                addDabBonusIfSet();
                applyMinimums();
                premiumLine = (new StringBuffer()).append("SSS- Rs.").append(sssPremium).toString();
            }
            // Unlike the "All" layout, this one is written for any payment term, including 1. It
            // ends with the premium line and one newline.
            result = (new StringBuffer()).append(app.getResult()).append(" under LTD. PAYMENT WHOLE LIFE WITH PROFITS PLAN (Plan No.-5) for SA:").append(app.getFields()).append(resultString).append("\n").append(premiumLine).append("\n").toString();
        }
        // The match is exact and case-sensitive, so "yes" or "YES" skips the returns section.
        if(calculateReturns.equals("Yes"))
        {
            int i = 80;
            // The dateOfBirth terms cancel out, so returnsAge is always 80. For example, 30 + (80
            // − 30) = 80, and int wrap-around leaves the same result.
            int returnsAge = dateOfBirth + (i - dateOfBirth);
            // Both figures come from the app with the fixed selector 1. This method does not
            // derive them from the premiums computed above.
            long bonus = app.getBonus(bonusKind);
            long termBonus = app.getTermBonus(termBonusKind);
            // The total is the sum assured plus the bonus plus termBonus.
            long total = sumAssured + (bonus + termBonus);
            // The FAB line is shown only when termBonus is positive. When it is zero or negative,
            // the output omits that line, but the total still includes termBonus.
            if(termBonus > 0L)
            {
                // The returns block starts with a newline, which leaves a blank line after the
                // premium text. It ends without a trailing newline.
                result = (new StringBuffer()).append(result).append("\n").append("Appr. Rtns at Age ").append(returnsAge).append("\n").append("SA- ").append(sumAssured).append("\n").append("Bonus- ").append(bonus).append("\n").append("FAB- ").append(termBonus).append("\n").append("Total- ").append(total).toString();
            } else
            {
                result = (new StringBuffer()).append(result).append("\n").append("Appr. Rtns at Age ").append(returnsAge).append("\n").append("SA- ").append(sumAssured).append("\n").append("Bonus- ").append(bonus).append("\n").append("Total- ").append(total).toString();
            }
        }
        // The match is exact and case-sensitive, like the returns check.
        if(medicalRequirement.equals("Yes"))
        {
            long reportPremium = 0L;
            // Built from the stored record and the app on every call that reaches here.
            medicalSection = new MedicalReport(policyData, app);
            // The premium handed to the medical report follows the mode. "All" and "Yearly" use
            // the yearly premium. Half-yearly, monthly, quarterly and SSS modes use their own
            // premium.
            if(!mode.equals("All") && !mode.equals("Yearly"))
            {
                // A mode that matches none of these names also gets yearlyPremium. That call never
                // computed it, so it holds an earlier call's value, or 0 on the first.
                if(mode.equals("Half-Yearly"))
                    reportPremium = halfYearlyPremium;
                else
                if(mode.equals("Monthly"))
                    reportPremium = monthlyPremium;
                else
                if(mode.equals("Quarterly"))
                    reportPremium = quarterlyPremium;
                else
                if(mode.equals("SSS"))
                    reportPremium = sssPremium;
                else
                    reportPremium = yearlyPremium;
            } else
            {
                // In "All" mode the yearly premium has already been loaded and raised to its
                // floor.
                reportPremium = yearlyPremium;
            }
            // The report text is appended directly, with no separator added here.
            result = result + medicalSection.buildReport(reportPremium);
        }
        return result;
    }

    /**
     * Clamps all five fields in every call, not only the one for the chosen mode. For example, a
     * yearly premium of 950 becomes 1,200, and a monthly premium of 80 stays 80.
     */
    private void applyMinimums()
    {
        if(yearlyPremium < 1200L)
            yearlyPremium = 1200L;
        if(halfYearlyPremium < 600L)
            halfYearlyPremium = 600L;
        if(quarterlyPremium < 300L)
            quarterlyPremium = 300L;
        if(monthlyPremium < 75L)
            monthlyPremium = 75L;
        if(sssPremium < 75L)
            sssPremium = 75L;
    }

    /**
     * Adds a loading to each field in proportion to dabSum: 1 per 1,000 yearly, then one half, one
     * quarter and one twelfth of that. The rates are in the same 12 : 6 : 3 : 1 : 1 ratio as the
     * floors in applyMinimums. For example, dabSum 100,000 gives 100, 50, 25 and 8.33 before
     * roundToNearest for the last two. Because it uses +=, each call adds the loading again on top
     * of what the fields already hold.
     */
    private void addDabBonuses()
    {
        yearlyPremium += PolicyIllustrator3.roundToNearest((double)dabSum * 0.001D);
        halfYearlyPremium += PolicyIllustrator3.roundToNearest((double)dabSum * 0.00050000000000000001D);
        quarterlyPremium += PolicyIllustrator3.roundToNearest((double)dabSum * 0.00025D);
        monthlyPremium += PolicyIllustrator3.roundToNearest((double)dabSum * 8.3333333333333301E-05D);
        sssPremium += PolicyIllustrator3.roundToNearest((double)dabSum * 8.3333333333333301E-05D);
    }

    /**
     * Single-mode branches call this guard, so a DAB sum of exactly 0 leaves all five fields
     * unchanged.
     */
    private void addDabBonusIfSet()
    {
        if(!Integer.toString(dabSum).equals("0"))
            addDabBonuses();
    }
}
