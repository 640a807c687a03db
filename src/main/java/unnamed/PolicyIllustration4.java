/*
 * Builds a text premium quote for one proposal. illustrate reads the ProposalData entries into
 * fields, works out the policy fee and asks the AppMIDlet for the base rate and the per-mode
 * premiums. It then adds each selected rider, raises totals to floor values and formats the output
 * lines. For mode "All" every mode is computed together; for any other mode only that mode's field
 * is recomputed and printed. All intermediate values sit in instance fields shared by the private
 * helpers, so call order matters: the dab rider and term rider must run before the pwb rider,
 * which reads their results, and enforceMinimums runs after the riders, before optional maturity
 * returns and a MedicalReport section are appended.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

public final class PolicyIllustration4 {
   /**
    * Rows of four numeric strings, the last one decimal; the table is filled once in the
    * constructor and is exposed publicly.
    */
   public String[][] premiumTable;
   /**
    * Read by applyDabRider: column 0 is matched against policyTerm, column 1 against
    * premiumPayingTerm (or "1" for the single figure), and column 2 is parsed as the rate per 1000
    * of dabSum. Keys are compared as strings, so the row "20" matches policyTerm 20 only through
    * Integer.toString.
    */
   private String[][] fabRateTable;
   /**
    * Column 0 feeds rateLevels and column 1 feeds rateOptions for the getSB call; the row count
    * also fixes how many return lines appendMaturityReturns prints, three with these rows.
    */
   private String[][] termPairs;
   /**
    * Multiplied by sumAssured/100 in appendMaturityReturns, so the maturity base is 40 per 100 of
    * sum assured; for example 500000 gives 40 * 5000 = 200000.
    */
   private final int maturityBonusRate = 40;
   /**
    * Passed to midlet.getBonus when the maturity line is built.
    */
   private final int bonusPeriod = 13;
   /**
    * Passed to midlet.getTermBonus; a positive result adds the FAB part to the maturity text.
    */
   private final int termBonusPeriod = 1;
   /**
    * Passed as the second argument of getSB.
    */
   private final String illustrationCode;
   /**
    * Assigned fresh by illustrate, then appended to by appendMaturityReturns and by the medical
    * step; it is also the returned value.
    */
   private String resultText;
   /**
    * Parsed from the "Date Of Birth" entry as a plain integer, and used both as a key for
    * premiumRate168 and to compute the maturity age.
    */
   private int age;
   /**
    * A value of 1 selects the single-only output in the "All" branch and the single-only branch of
    * applyDabRider; Single mode forces it to 1.
    */
   private int premiumPayingTerm;
   private int policyTerm;
   /**
    * Compared with two thresholds: 105000, where the policy fee starts, and 10000000, where
    * premiums are computed from sumAssured/1000 through toPaise instead of roundHalfUp.
    */
   private long sumAssured;
   /**
    * Either "All" or one mode name; any other value leaves the premium line empty.
    */
   private String paymentMode;
   private String calculateReturns;
   private String medicalRequirement;
   /**
    * Rebuilt from termPairs in every illustrate call, in parallel with rateOptions, before being
    * handed to getSB.
    */
   private String[] rateLevels;
   private String[] rateOptions;
   /**
    * Set to 2.0 and 1.0 in illustrate and passed to getYearly and getHalfYearly respectively.
    */
   private double yearlyModeFactor;
   private double halfYearlyModeFactor;
   private AppMIDlet midlet;
   private double feeRate;
   /**
    * Passed to every get* premium call; it stays 0 when sumAssured is below 105000.
    */
   private double policyFee;
   /**
    * The per-mode totals start as the base premium, and riders add to them in place, so running a
    * rider helper twice in one call would add that rider twice.
    */
   private long yearlyAmount;
   private double premiumRate;
   private long halfYearlyAmount;
   private long quarterlyAmount;
   private long monthlyAmount;
   private long sssAmount;
   private long singleAmount;
   private MedicalReport medicalReport;
   private int dabSum;
   private double tableRate;
   /**
    * A snapshot of each mode premium taken before any rider is added, so applyPwbRider can compute
    * on the base plus the dab and term rider shares, leaving out the CIR addition.
    */
   private long baseYearlyAmount;
   private long baseHalfYearlyAmount;
   private long baseQuarterlyAmount;
   private long baseMonthlyAmount;
   private long baseSssAmount;
   private int termRiderSumAssured;
   private int cirSumAssured;
   private String pwbRider;
   private double termRiderRate;
   private double cirRate;
   private double pwbRiderRate;
   /**
    * The unrounded annual term rider premium. illustrate resets it to 0, so applyPwbRider adds
    * nothing for it when no term rider is set in this call.
    */
   private double termRiderPremium;
   /**
    * The per-mode dab rider amounts set by applyDabRider are kept apart from the totals so
    * applyPwbRider can include them; illustrate resets the five periodic ones to 0 at the start of
    * each call.
    */
   private long termBonusYearly;
   private long termBonusHalfYearly;
   private long termBonusQuarterly;
   private long termBonusMonthly;
   private long termBonusSss;
   private long termBonusSingle;
   public final int roundingDigits;
   /**
    * Used only for the single amount in applyCirRider; the periodic CIR amounts use cirRate.
    */
   private double cirRateSingle;
   /**
    * Used only for the single amount in applyTermRider.
    */
   private double termRiderRateSingle;
   /**
    * Kept so the MedicalReport can be built from the same proposal later in illustrate.
    */
   private ProposalData policyData;
   /**
    * Inserted right after midlet.getFields() in the header line.
    */
   private String resultSuffix;

    /**
     * Only stores the midlet and fills the fixed tables; no proposal value is read until
     * illustrate.
     */
    public PolicyIllustration4(AppMIDlet midlet) {
        this.premiumTable = new String[][]{{"20", "5", "1", "975.45"}, {"20", "6", "1", "947.2"}, {"20", "7", "1", "919.45"}, {"20", "8", "1", "892.3"}, {"20", "9", "1", "865.7"}, {"20", "10", "10", "118.25"}, {"20", "10", "1", "839.65"}, {"20", "10", "7", "152.3"}, {"20", "11", "1", "814.25"}, {"20", "11", "8", "132.4"}, {"20", "11", "11", "106.65"}, {"20", "12", "9", "117"}, {"20", "12", "1", "789.45"}, {"20", "12", "12", "97"}, {"20", "13", "1", "765.25"}, {"20", "13", "10", "108.4"}, {"20", "13", "13", "88.9"}, {"20", "14", "11", "97.75"}, {"20", "14", "1", "741.7"}, {"20", "14", "14", "81.95"}, {"20", "15", "12", "88.9"}, {"20", "15", "1", "718.8"}, {"20", "15", "15", "76.95"}, {"20", "16", "13", "81.45"}, {"20", "16", "1", "696.6"}, {"20", "16", "16", "71.6"}, {"20", "17", "1", "675"}, {"20", "17", "14", "75.1"}, {"20", "17", "17", "66.85"}, {"20", "18", "15", "70.55"}, {"20", "18", "18", "62.65"}, {"20", "18", "1", "654.1"}, {"20", "19", "19", "58.95"}, {"20", "19", "1", "633.8"}, {"20", "19", "16", "65.65"}, {"20", "20", "17", "61.3"}, {"20", "20", "20", "55.55"}, {"20", "20", "1", "614.2"}, {"20", "21", "18", "57.5"}, {"20", "21", "21", "52.55"}, {"20", "21", "1", "595.25"}, {"20", "22", "19", "54.05"}, {"20", "22", "22", "49.75"}, {"20", "22", "1", "576.95"}, {"20", "23", "1", "559.25"}, {"20", "23", "23", "47.25"}, {"20", "23", "20", "51"}, {"20", "24", "24", "45"}, {"20", "24", "1", "542.2"}, {"20", "24", "21", "48.25"}, {"20", "25", "25", "42.9"}, {"20", "25", "1", "525.7"}, {"20", "25", "22", "45.75"}, {"21", "5", "1", "975.6"}, {"21", "6", "1", "947.35"}, {"21", "7", "1", "919.65"}, {"21", "8", "1", "892.45"}, {"21", "9", "1", "865.85"}, {"21", "10", "7", "152.35"}, {"21", "10", "10", "118.3"}, {"21", "10", "1", "839.85"}, {"21", "11", "1", "814.45"}, {"21", "11", "11", "106.7"}, {"21", "11", "8", "132.45"}, {"21", "12", "12", "97.05"}, {"21", "12", "9", "117.05"}, {"21", "12", "1", "789.65"}, {"21", "13", "13", "88.9"}, {"21", "13", "10", "108.45"}, {"21", "13", "1", "765.5"}, {"21", "14", "11", "97.8"}, {"21", "14", "1", "742"}, {"21", "14", "14", "81.95"}, {"21", "15", "15", "77"}, {"21", "15", "1", "719.15"}, {"21", "15", "12", "88.95"}, {"21", "16", "16", "71.65"}, {"21", "16", "13", "81.5"}, {"21", "16", "1", "696.95"}, {"21", "17", "17", "66.9"}, {"21", "17", "1", "675.4"}, {"21", "17", "14", "75.15"}, {"21", "18", "18", "62.75"}, {"21", "18", "1", "654.55"}, {"21", "18", "15", "70.6"}, {"21", "19", "16", "65.7"}, {"21", "19", "1", "634.35"}, {"21", "19", "19", "59"}, {"21", "20", "20", "55.65"}, {"21", "20", "1", "614.85"}, {"21", "20", "17", "61.4"}, {"21", "21", "21", "52.6"}, {"21", "21", "1", "595.95"}, {"21", "21", "18", "57.55"}, {"21", "22", "19", "54.15"}, {"21", "22", "22", "49.85"}, {"21", "22", "1", "577.7"}, {"21", "23", "20", "51.1"}, {"21", "23", "23", "47.35"}, {"21", "23", "1", "560.1"}, {"21", "24", "1", "543.1"}, {"21", "24", "21", "48.35"}, {"21", "24", "24", "45.05"}, {"21", "25", "25", "42.95"}, {"21", "25", "22", "45.85"}, {"21", "25", "1", "526.7"}, {"22", "5", "1", "975.7"}, {"22", "6", "1", "947.5"}, {"22", "7", "1", "919.75"}, {"22", "8", "1", "892.6"}, {"22", "9", "1", "866"}, {"22", "10", "1", "840"}, {"22", "10", "10", "118.3"}, {"22", "10", "7", "152.4"}, {"22", "11", "1", "814.6"}, {"22", "11", "8", "132.5"}, {"22", "11", "11", "106.7"}, {"22", "12", "9", "117.1"}, {"22", "12", "1", "789.85"}, {"22", "12", "12", "97.1"}, {"22", "13", "13", "88.95"}, {"22", "13", "1", "765.7"}, {"22", "13", "10", "108.5"}, {"22", "14", "1", "742.25"}, {"22", "14", "11", "97.85"}, {"22", "14", "14", "82"}, {"22", "15", "1", "719.45"}, {"22", "15", "15", "77.05"}, {"22", "15", "12", "89"}, {"22", "16", "16", "71.7"}, {"22", "16", "1", "697.35"}, {"22", "16", "13", "81.55"}, {"22", "17", "17", "67"}, {"22", "17", "1", "675.9"}, {"22", "17", "14", "75.2"}, {"22", "18", "15", "70.65"}, {"22", "18", "18", "62.8"}, {"22", "18", "1", "655.1"}, {"22", "19", "19", "59.05"}, {"22", "19", "16", "65.75"}, {"22", "19", "1", "634.95"}, {"22", "20", "20", "55.7"}, {"22", "20", "17", "61.45"}, {"22", "20", "1", "615.5"}, {"22", "21", "21", "52.7"}, {"22", "21", "1", "596.7"}, {"22", "21", "18", "57.65"}, {"22", "22", "1", "578.55"}, {"22", "22", "19", "54.25"}, {"22", "22", "22", "49.95"}, {"22", "23", "20", "51.2"}, {"22", "23", "23", "47.45"}, {"22", "23", "1", "561"}, {"22", "24", "21", "48.45"}, {"22", "24", "24", "45.15"}, {"22", "24", "1", "544.1"}, {"22", "25", "22", "45.95"}, {"22", "25", "25", "43.05"}, {"22", "25", "1", "527.8"}, {"26", "5", "1", "976"}, {"26", "6", "1", "947.8"}, {"26", "7", "1", "920.1"}, {"26", "8", "1", "893"}, {"26", "9", "1", "866.5"}, {"26", "10", "1", "840.65"}, {"26", "10", "10", "118.45"}, {"26", "10", "7", "152.55"}, {"26", "11", "1", "815.5"}, {"26", "11", "11", "106.85"}, {"26", "11", "8", "132.65"}, {"26", "12", "1", "790.95"}, {"26", "12", "9", "117.3"}, {"26", "12", "12", "97.25"}, {"26", "13", "1", "767.1"}, {"26", "13", "13", "89.15"}, {"26", "13", "10", "108.7"}, {"26", "14", "1", "743.9"}, {"26", "14", "14", "82.25"}, {"26", "14", "11", "98.1"}, {"26", "15", "12", "89.25"}, {"26", "15", "1", "721.45"}, {"26", "15", "15", "77.3"}, {"26", "16", "13", "81.85"}, {"26", "16", "1", "699.65"}, {"26", "16", "16", "72"}, {"26", "17", "17", "67.3"}, {"26", "17", "14", "75.5"}, {"26", "17", "1", "678.55"}, {"26", "18", "18", "63.15"}, {"26", "18", "15", "71"}, {"26", "18", "1", "658.1"}, {"26", "19", "19", "59.45"}, {"26", "19", "16", "66.15"}, {"26", "19", "1", "638.3"}, {"26", "20", "17", "61.85"}, {"26", "20", "1", "619.25"}, {"26", "20", "20", "56.1"}, {"26", "21", "1", "600.8"}, {"26", "21", "18", "58.1"}, {"26", "21", "21", "53.1"}, {"26", "22", "1", "583.1"}, {"26", "22", "19", "54.7"}, {"26", "22", "22", "50.4"}, {"26", "23", "1", "566.05"}, {"26", "23", "20", "51.7"}, {"26", "23", "23", "47.95"}, {"26", "24", "21", "49"}, {"26", "24", "1", "549.65"}, {"26", "24", "24", "45.7"}, {"26", "25", "22", "46.55"}, {"26", "25", "25", "43.65"}, {"26", "25", "1", "533.9"}, {"27", "5", "1", "976.05"}, {"27", "6", "1", "947.85"}, {"27", "7", "1", "920.2"}, {"27", "8", "1", "893.15"}, {"27", "9", "1", "866.75"}, {"27", "10", "7", "152.6"}, {"27", "10", "1", "840.95"}, {"27", "10", "10", "118.5"}, {"27", "11", "8", "132.75"}, {"27", "11", "1", "815.85"}, {"27", "11", "11", "106.9"}, {"27", "12", "1", "791.4"}, {"27", "12", "9", "117.35"}, {"27", "12", "12", "97.3"}, {"27", "13", "13", "89.25"}, {"27", "13", "10", "108.8"}, {"27", "13", "1", "767.6"}, {"27", "14", "1", "744.55"}, {"27", "14", "11", "98.2"}, {"27", "14", "14", "82.35"}, {"27", "15", "12", "89.4"}, {"27", "15", "1", "722.2"}, {"27", "15", "15", "77.4"}, {"27", "16", "13", "81.95"}, {"27", "16", "16", "72.1"}, {"27", "16", "1", "700.5"}, {"27", "17", "14", "75.65"}, {"27", "17", "17", "67.4"}, {"27", "17", "1", "679.5"}, {"27", "18", "1", "659.15"}, {"27", "18", "18", "63.25"}, {"27", "18", "15", "71.15"}, {"27", "19", "19", "59.55"}, {"27", "19", "16", "66.3"}, {"27", "19", "1", "639.5"}, {"27", "20", "17", "62"}, {"27", "20", "20", "56.25"}, {"27", "20", "1", "620.55"}, {"27", "21", "18", "58.25"}, {"27", "21", "1", "602.25"}, {"27", "21", "21", "53.25"}, {"27", "22", "22", "50.55"}, {"27", "22", "1", "584.7"}, {"27", "22", "19", "54.9"}, {"27", "23", "20", "51.85"}, {"27", "23", "1", "567.8"}, {"27", "23", "23", "48.1"}, {"27", "24", "1", "551.55"}, {"27", "24", "24", "45.9"}, {"27", "24", "21", "49.15"}, {"27", "25", "1", "536"}, {"27", "25", "25", "43.85"}, {"27", "25", "22", "46.75"}};
        this.fabRateTable = new String[][]{{"5", "1", "4.7"}, {"5", "5", "1"}, {"6", "1", "5.5"}, {"6", "6", "1"}, {"7", "1", "6.25"}, {"7", "7", "1"}, {"8", "1", "6.95"}, {"8", "8", "1"}, {"9", "1", "7.6"}, {"9", "9", "1"}, {"10", "1", "8.25"}, {"10", "7", "1.45"}, {"10", "10", "1"}, {"11", "1", "8.85"}, {"11", "8", "1.4"}, {"11", "11", "1"}, {"12", "1", "9.45"}, {"12", "9", "1.35"}, {"12", "12", "1"}, {"13", "1", "9.95"}, {"13", "10", "1.35"}, {"13", "13", "1"}, {"14", "1", "10.5"}, {"14", "11", "1.35"}, {"14", "14", "1"}, {"15", "1", "10.95"}, {"15", "12", "1.3"}, {"15", "15", "1"}, {"16", "1", "11.4"}, {"16", "13", "1.3"}, {"16", "16", "1"}, {"17", "1", "11.85"}, {"17", "14", "1.25"}, {"17", "17", "1"}, {"18", "1", "12.25"}, {"18", "15", "1.25"}, {"18", "18", "1"}, {"19", "1", "12.65"}, {"19", "16", "1.25"}, {"19", "19", "1"}, {"20", "1", "13"}, {"20", "17", "1.25"}, {"20", "20", "1"}, {"21", "1", "13.35"}, {"21", "18", "1.25"}, {"21", "21", "1"}, {"22", "1", "13.7"}, {"22", "19", "1.2"}, {"22", "22", "1"}, {"23", "1", "14"}, {"23", "20", "1.2"}, {"23", "23", "1"}, {"24", "1", "14.3"}, {"24", "21", "1.2"}, {"24", "24", "1"}, {"25", "1", "14.55"}, {"25", "22", "1.2"}, {"25", "25", "1"}};
        this.termPairs = new String[][]{{"3", "20"}, {"2", "20"}, {"1", "20"}};
        this.illustrationCode = "C";
        this.roundingDigits = 3;
        this.midlet = midlet;
    }

   /**
    * The proposal must hold parseable strings for every numeric key. A missing or non-numeric
    * value makes the Integer, Long or Double parsing throw before any output is built. Each call
    * overwrites the shared fields, so one instance serves one illustration at a time.
    */
   public final String illustrate(ProposalData proposal) {
      this.policyData = proposal;
      proposal.get("Name");
      this.age = Integer.parseInt((String)proposal.get("Date Of Birth"));
      this.premiumPayingTerm = Integer.parseInt((String)proposal.get("PPT"));
      this.policyTerm = Integer.parseInt((String)proposal.get("Term"));
      this.sumAssured = Long.parseLong((String)proposal.get("Sum Assured"));
      this.dabSum = Integer.parseInt((String)proposal.get("DabSum"));
      proposal.get("PremiumOption");
      this.paymentMode = (String)proposal.get("Mode");
      this.calculateReturns = (String)proposal.get("CalculateReturns");
      this.medicalRequirement = (String)proposal.get("MedicalRequirement");
      this.termRiderSumAssured = Integer.parseInt((String)proposal.get("Term Rider SA"));
      this.cirSumAssured = Integer.parseInt((String)proposal.get("CIR SA"));
      this.pwbRider = (String)proposal.get("PWB Rider");
      this.termRiderRate = Double.parseDouble((String)proposal.get("Term Rider Rate"));
      this.cirRate = Double.parseDouble((String)proposal.get("CIR Rate"));
      this.pwbRiderRate = Double.parseDouble((String)proposal.get("PWB Rider Rate"));
      // Clears the dab rider amounts left by an earlier call, because applyPwbRider reads them
      // even when no dab rider is set this time.
      this.termBonusYearly = this.termBonusHalfYearly = this.termBonusQuarterly = this.termBonusMonthly = this.termBonusSss = 0L;
      this.termRiderPremium = 0.0D;
      this.cirRateSingle = Double.parseDouble((String)proposal.get("CIR Rate Single"));
      this.termRiderRateSingle = Double.parseDouble((String)proposal.get("Term Rider Rate Single"));
      this.resultSuffix = (String)proposal.get("Result String");
      // Splits termPairs into two parallel arrays for getSB: here {"3","2","1"} and
      // {"20","20","20"}.
      this.rateLevels = new String[this.termPairs.length];

      for(int levelIndex = 0; levelIndex < this.termPairs.length; ++levelIndex) {
         this.rateLevels[levelIndex] = this.termPairs[levelIndex][0];
      }

      this.rateOptions = new String[this.termPairs.length];

      for(int optionIndex = 0; optionIndex < this.termPairs.length; ++optionIndex) {
         this.rateOptions[optionIndex] = this.termPairs[optionIndex][1];
      }

      this.yearlyModeFactor = 2.0D;
      this.halfYearlyModeFactor = 1.0D;
      this.feeRate = 0.0D;
      this.policyFee = 0.0D;
      // Examples: 500000 gives (500000/1000) * 2 = 1000; 105999 gives 105 * 2 = 210 because of
      // integer division; 12000000 takes the other branch and gives 12000000 / 1000 / 1000 * 2 =
      // 24.
      if (this.sumAssured >= 105000L) {
         if (this.sumAssured >= 10000000L) {
            this.feeRate = 2.0D;
            this.policyFee = (double)this.sumAssured / 1000.0D / 1000.0D * this.feeRate;
         } else {
            this.feeRate = 2.0D;
            this.policyFee = (double)(this.sumAssured / 1000L) * this.feeRate;
         }
      } else {
         this.policyFee = 0.0D;
      }

      // The rate is looked up from age, term and premium paying term as strings. Later
      // single-premium steps overwrite it with the rate for PPT "1".
      this.premiumRate = this.midlet.premiumRate168(Integer.toString(this.age), Integer.toString(this.policyTerm), Integer.toString(this.premiumPayingTerm));
      if (this.paymentMode.equals("All")) {
         // At 10000000 and above, the premium calls get sumAssured/1000 and the result goes
         // through toPaise. Below that, they get the full sumAssured and the result goes through
         // roundHalfUp.
         if (this.sumAssured >= 10000000L) {
            this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly((double)this.sumAssured / 1000.0D, this.premiumRate, this.yearlyModeFactor, this.policyFee));
            this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly((double)this.sumAssured / 1000.0D, this.premiumRate, this.halfYearlyModeFactor, this.policyFee));
            this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly((double)this.sumAssured / 1000.0D, this.premiumRate, this.policyFee));
            this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly((double)this.sumAssured / 1000.0D, this.premiumRate, this.policyFee));
            this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS((double)this.sumAssured / 1000.0D, this.premiumRate, this.policyFee));
            // The base copies must be taken here, before any rider is added, because applyPwbRider
            // computes on them.
            this.baseYearlyAmount = this.yearlyAmount;
            this.baseHalfYearlyAmount = this.halfYearlyAmount;
            this.baseQuarterlyAmount = this.quarterlyAmount;
            this.baseMonthlyAmount = this.monthlyAmount;
            this.baseSssAmount = this.sssAmount;
            // The single premium needs the rate for PPT "1", so after this line premiumRate no
            // longer holds the limited-pay rate.
            this.premiumRate = this.midlet.premiumRate168(Integer.toString(this.age), Integer.toString(this.policyTerm), "1");
            this.singleAmount = PolicyIllustrator3.toPaise(this.midlet.getSingle((double)this.sumAssured / 1000.0D, this.premiumRate, this.policyFee));
         } else {
            this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly((double)this.sumAssured, this.premiumRate, this.yearlyModeFactor, this.policyFee));
            this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly((double)this.sumAssured, this.premiumRate, this.halfYearlyModeFactor, this.policyFee));
            this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly((double)this.sumAssured, this.premiumRate, this.policyFee));
            this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly((double)this.sumAssured, this.premiumRate, this.policyFee));
            this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS((double)this.sumAssured, this.premiumRate, this.policyFee));
            this.baseYearlyAmount = this.yearlyAmount;
            this.baseHalfYearlyAmount = this.halfYearlyAmount;
            this.baseQuarterlyAmount = this.quarterlyAmount;
            this.baseMonthlyAmount = this.monthlyAmount;
            this.baseSssAmount = this.sssAmount;
            this.premiumRate = this.midlet.premiumRate168(Integer.toString(this.age), Integer.toString(this.policyTerm), "1");
            this.singleAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSingle((double)this.sumAssured, this.premiumRate, this.policyFee));
         }

         // Riders run in this order because applyPwbRider reads the termBonus fields set by
         // applyDabRider and termRiderPremium set by applyTermRider. A zero sum skips that rider.
         if (!Integer.toString(this.dabSum).equals("0")) {
            this.applyDabRider();
         }

         if (!Integer.toString(this.termRiderSumAssured).equals("0")) {
            this.applyTermRider();
         }

         if (!Integer.toString(this.cirSumAssured).equals("0")) {
            this.applyCirRider();
         }

         if (this.pwbRider.equals("Yes")) {
            this.applyPwbRider();
         }
      }

      // Floors are applied after the riders, so they act on the rider-inclusive totals.
      if (this.paymentMode.equals("All")) {
         this.enforceMinimums();
         // With PPT 1 only the single line is printed, even though every mode was computed above.
         if (this.premiumPayingTerm != 1) {
            this.resultText = this.midlet.getResult() + " under JEEVAN ANURAG PLAN (Plan No.-168) for SA:" + this.midlet.getFields() + this.resultSuffix + "\n" + "Yly- Rs." + this.yearlyAmount + "\n" + "Hly- Rs." + this.halfYearlyAmount + "\n" + "Qly- Rs." + this.quarterlyAmount + "\n" + "Mly- Rs." + this.monthlyAmount + "\n" + "SSS- Rs." + this.sssAmount + "\n" + "Sng- Rs." + this.singleAmount + "\n";
         } else {
            this.resultText = this.midlet.getResult() + " under JEEVAN ANURAG PLAN (Plan No.-168) for SA:" + this.midlet.getFields() + this.resultSuffix + "\n" + "Sng- Rs." + this.singleAmount + "\n";
         }
      } else {
         // Single-mode path: only the chosen mode field gets a fresh base premium before riders
         // and floors. applyRiders still adds to every mode field, but only the chosen line is
         // printed.
         String modeLine = "";
         if (this.sumAssured >= 10000000L) {
            if (this.paymentMode.equals("Yearly")) {
               this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly((double)this.sumAssured / 1000.0D, this.premiumRate, this.yearlyModeFactor, this.policyFee));
               this.applyRiders();
               this.enforceMinimums();
               modeLine = "Yly- Rs." + this.yearlyAmount;
            } else if (this.paymentMode.equals("Half-Yearly")) {
               this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly((double)this.sumAssured / 1000.0D, this.premiumRate, this.halfYearlyModeFactor, this.policyFee));
               this.applyRiders();
               this.enforceMinimums();
               modeLine = "Hly- Rs." + this.halfYearlyAmount;
            } else if (this.paymentMode.equals("Quarterly")) {
               this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly((double)this.sumAssured / 1000.0D, this.premiumRate, this.policyFee));
               this.applyRiders();
               this.enforceMinimums();
               modeLine = "Qly- Rs." + this.quarterlyAmount;
            } else if (this.paymentMode.equals("Monthly")) {
               this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly((double)this.sumAssured / 1000.0D, this.premiumRate, this.policyFee));
               this.applyRiders();
               this.enforceMinimums();
               modeLine = "Mly- Rs." + this.monthlyAmount;
            } else if (this.paymentMode.equals("SSS")) {
               this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS((double)this.sumAssured / 1000.0D, this.premiumRate, this.policyFee));
               this.applyRiders();
               this.enforceMinimums();
               modeLine = "SSS- Rs." + this.sssAmount;
            } else if (this.paymentMode.equals("Single")) {
               // Forcing PPT to 1 makes applyDabRider take its single-only branch. The rate is
               // also looked up again with PPT "1".
               this.premiumPayingTerm = 1;
               this.premiumRate = this.midlet.premiumRate168(Integer.toString(this.age), Integer.toString(this.policyTerm), "1");
               this.singleAmount = PolicyIllustrator3.toPaise(this.midlet.getSingle((double)this.sumAssured / 1000.0D, this.premiumRate, this.policyFee));
               this.applyRiders();
               this.enforceMinimums();
               modeLine = "Sng- Rs." + this.singleAmount;
            }
         } else if (this.paymentMode.equals("Yearly")) {
            this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly((double)this.sumAssured, this.premiumRate, this.yearlyModeFactor, this.policyFee));
            this.applyRiders();
            this.enforceMinimums();
            modeLine = "Yly- Rs." + this.yearlyAmount;
         } else if (this.paymentMode.equals("Half-Yearly")) {
            this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly((double)this.sumAssured, this.premiumRate, this.halfYearlyModeFactor, this.policyFee));
            this.applyRiders();
            this.enforceMinimums();
            modeLine = "Hly- Rs." + this.halfYearlyAmount;
         } else if (this.paymentMode.equals("Quarterly")) {
            this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly((double)this.sumAssured, this.premiumRate, this.policyFee));
            this.applyRiders();
            this.enforceMinimums();
            modeLine = "Qly- Rs." + this.quarterlyAmount;
         } else if (this.paymentMode.equals("Monthly")) {
            this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly((double)this.sumAssured, this.premiumRate, this.policyFee));
            this.applyRiders();
            this.enforceMinimums();
            modeLine = "Mly- Rs." + this.monthlyAmount;
         } else if (this.paymentMode.equals("SSS")) {
            this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS((double)this.sumAssured, this.premiumRate, this.policyFee));
            this.applyRiders();
            this.enforceMinimums();
            modeLine = "SSS- Rs." + this.sssAmount;
         } else if (this.paymentMode.equals("Single")) {
            this.premiumPayingTerm = 1;
            this.premiumRate = this.midlet.premiumRate168(Integer.toString(this.age), Integer.toString(this.policyTerm), "1");
            this.singleAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSingle((double)this.sumAssured, this.premiumRate, this.policyFee));
            this.applyRiders();
            this.enforceMinimums();
            modeLine = "Sng- Rs." + this.singleAmount;
         }

         // An unknown mode still produces the header, followed by an empty premium line.
         this.resultText = this.midlet.getResult() + " under JEEVAN ANURAG PLAN (Plan No.-168) for SA:" + this.midlet.getFields() + this.resultSuffix + "\n" + modeLine + "\n";
      }

      // Returns are appended before the medical section, so any medical text comes last.
      this.appendMaturityReturns();
      if (this.medicalRequirement.equals("Yes")) {
         // The report is built from the stored proposal and then given the premium of the selected
         // mode.
         this.medicalReport = new MedicalReport(this.policyData, this.midlet);
         // premium of the chosen mode; yearly for "All" and unknown modes
         long modalPremium;
         if (!this.paymentMode.equals("All") && !this.paymentMode.equals("Yearly")) {
            if (this.paymentMode.equals("Half-Yearly")) {
               modalPremium = this.halfYearlyAmount;
            } else if (this.paymentMode.equals("Monthly")) {
               modalPremium = this.monthlyAmount;
            } else if (this.paymentMode.equals("Quarterly")) {
               modalPremium = this.quarterlyAmount;
            } else if (this.paymentMode.equals("Single")) {
               modalPremium = this.singleAmount;
            } else if (this.paymentMode.equals("SSS")) {
               modalPremium = this.sssAmount;
            } else {
               modalPremium = this.yearlyAmount;
            }
         } else {
            modalPremium = this.yearlyAmount;
         }

         this.resultText = this.resultText + this.medicalReport.buildReport(modalPremium);
      }

      return this.resultText;
   }

   /**
    * Uses the same guard as the "All" branch of illustrate; comparing the decimal string with "0"
    * is equivalent to dabSum != 0.
    */
   private void applyDabRiderIfSet() {
      if (!Integer.toString(this.dabSum).equals("0")) {
         this.applyDabRider();
      }

   }

   /**
    * Raises each mode total to its floor after riders are included; for example, a monthly total
    * of 60 becomes 75, and a yearly total of 1500 stays as it is.
    */
   private void enforceMinimums() {
      if (this.yearlyAmount < 1200L) {
         this.yearlyAmount = 1200L;
      }

      if (this.halfYearlyAmount < 600L) {
         this.halfYearlyAmount = 600L;
      }

      if (this.quarterlyAmount < 300L) {
         this.quarterlyAmount = 300L;
      }

      if (this.monthlyAmount < 75L) {
         this.monthlyAmount = 75L;
      }

      if (this.sssAmount < 75L) {
         this.sssAmount = 75L;
      }

      if (this.singleAmount < 75L) {
         this.singleAmount = 1200L;
      }

   }

   /**
    * Adds the dab rider from fabRateTable at a rate per 1000 of dabSum. With limited pay, the row
    * for policyTerm and premiumPayingTerm gives the periodic figure, split by 2, 4 and 12.
    * Example: term 20, PPT 17, dabSum 100000 gives 100 * 1.25 = 125 yearly, 62.5 half-yearly,
    * 31.25 quarterly and about 10.42 monthly and SSS before rounding.
    */
   private void applyDabRider() {
      double riderPremium = 0.0D;
      if (this.premiumPayingTerm != 1) {
         int index;
         // The loop does not break, so the last matching row sets the rate; if no row matches,
         // riderPremium stays 0 and the periodic amounts add nothing.
         for(index = 0; index < this.fabRateTable.length; ++index) {
            if (this.fabRateTable[index][0].equals(Integer.toString(this.policyTerm)) && this.fabRateTable[index][1].equals(Integer.toString(this.premiumPayingTerm))) {
               this.tableRate = Double.parseDouble(this.fabRateTable[index][2]);
               riderPremium = this.dabSum / 1000.0D * this.tableRate;
            }
         }

         this.termBonusYearly = PolicyIllustrator3.roundToNearest(riderPremium);
         this.termBonusHalfYearly = PolicyIllustrator3.roundToNearest(riderPremium / 2.0D);
         this.termBonusQuarterly = PolicyIllustrator3.roundToNearest(riderPremium / 4.0D);
         this.termBonusMonthly = PolicyIllustrator3.roundToNearest(riderPremium / 12.0D);
         this.termBonusSss = PolicyIllustrator3.roundToNearest(riderPremium / 12.0D);
         this.yearlyAmount += this.termBonusYearly;
         this.halfYearlyAmount += this.termBonusHalfYearly;
         this.quarterlyAmount += this.termBonusQuarterly;
         this.monthlyAmount += this.termBonusMonthly;
         this.sssAmount += this.termBonusSss;

         // The single figure comes from the row whose PPT column is "1"; for term 20 the rate is
         // 13, so dabSum 100000 gives 100 * 13 = 1300.
         for(index = 0; index < this.fabRateTable.length; ++index) {
            if (this.fabRateTable[index][0].equals(Integer.toString(this.policyTerm))) {
               if (this.fabRateTable[index][1].equals("1")) {
                  this.tableRate = Double.parseDouble(this.fabRateTable[index][2]);
                  riderPremium = this.dabSum / 1000.0D * this.tableRate;
               }
            }
         }

         this.termBonusSingle = PolicyIllustrator3.roundToNearest(riderPremium);
         this.singleAmount += this.termBonusSingle;
      } else {
         for(int index = 0; index < this.fabRateTable.length; ++index) {
            if (this.fabRateTable[index][0].equals(Integer.toString(this.policyTerm))) {
               if (this.fabRateTable[index][1].equals("1")) {
                  this.tableRate = Double.parseDouble(this.fabRateTable[index][2]);
                  riderPremium = this.dabSum / 1000.0D * this.tableRate;
               }
            }
         }

         this.termBonusSingle = PolicyIllustrator3.roundToNearest(riderPremium);
         this.singleAmount += this.termBonusSingle;
      }

   }

   /**
    * Runs only when CalculateReturns is "Yes". Example: age 30 and term 20 give maturity age 50;
    * sumAssured 500000 with a bonus of 150000 and no term bonus prints 40 * 5000 + 150000 =
    * 350000.
    */
   private void appendMaturityReturns() {
      if (this.calculateReturns.equals("Yes")) {
         int maturityAge = this.age + this.policyTerm;
         Vector returns = new Vector();
         // getSB receives the two arrays built from termPairs. The loop below reads 2 *
         // termPairs.length elements, so a shorter Vector makes elementAt throw
         // ArrayIndexOutOfBoundsException.
         returns = this.midlet.getSB(1, this.illustrationCode, this.rateLevels, this.rateOptions);
         this.resultText = this.resultText + "\n" + "Appr. Rtns as per Age " + "";

         // entries come in pairs: amount, then age
         for(int entry = 0; entry < this.termPairs.length << 1; entry += 2) {
            this.resultText = this.resultText + "\n" + returns.elementAt(entry) + " at Age " + returns.elementAt(entry + 1);
         }

         long bonus = this.midlet.getBonus(this.bonusPeriod);
         long termBonus = this.midlet.getTermBonus(this.termBonusPeriod);
         long totalBonus = bonus + termBonus;
         // The FAB breakdown appears only when the term bonus is positive. Either way, the total
         // includes both bonuses.
         if (termBonus > 0L) {
            // sumAssured/100 truncates, so 123456 yields 40 * 1234 = 49360 before the bonuses are
            // added.
            this.resultText = this.resultText + "\n" + ((long)this.maturityBonusRate * (this.sumAssured / 100L) + totalBonus) + " at age " + maturityAge + " as Maturity " + "( Incl. Bonus- " + bonus + " FAB- " + termBonus + " )";
         } else {
            this.resultText = this.resultText + "\n" + ((long)this.maturityBonusRate * (this.sumAssured / 100L) + totalBonus) + " at age " + maturityAge + " as Maturity " + "( Incl. Bonus- " + bonus + " )";
         }
      }

   }

   /**
    * The periodic amounts split the annual figure, termRiderRate per 1000 of termRiderSumAssured,
    * by 2, 4 and 12, with SSS the same as monthly. The single amount uses termRiderRateSingle
    * instead. Example: 200000 at rate 3 gives 600 yearly, 300 half-yearly, 150 quarterly and 50
    * monthly. termRiderPremium stays set for applyPwbRider.
    */
   private void applyTermRider() {
      this.termRiderPremium = this.termRiderSumAssured / 1000.0D * this.termRiderRate;
      this.yearlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium);
      this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium / 2.0D);
      this.quarterlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium / 4.0D);
      this.monthlyAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium / 12.0D);
      this.sssAmount += PolicyIllustrator3.roundToNearest(this.termRiderPremium / 12.0D);
      this.singleAmount += PolicyIllustrator3.roundToNearest(this.termRiderSumAssured / 1000.0D * this.termRiderRateSingle);
   }

   /**
    * Each mode adjusts cirRate differently: yearly 2% lower, half-yearly 1% lower, quarterly and
    * SSS unchanged, monthly 5% higher. Example: cirSumAssured 200000 at rate 5 gives 200 * 4.9 =
    * 980 yearly, 200 * 4.95 / 2 = 495 half-yearly, 250 quarterly, 200 * 5.25 / 12 = 87.5 monthly
    * and about 83.33 for SSS before rounding.
    */
   private void applyCirRider() {
      this.yearlyAmount += PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * (this.cirRate - this.cirRate * 0.02D));
      this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * (this.cirRate - this.cirRate * 0.01D) / 2.0D);
      this.quarterlyAmount += PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * this.cirRate / 4.0D);
      this.monthlyAmount += PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * (this.cirRate + this.cirRate * 0.05D) / 12.0D);
      this.sssAmount += PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * this.cirRate / 12.0D);
      this.singleAmount += PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * this.cirRateSingle);
   }

   /**
    * Adds pwbRiderRate percent of each periodic base premium plus that mode's dab amount and
    * rounded term rider share; the CIR addition is not in that base, and the single amount gets
    * nothing. Example: base yearly 10000, dab 125, term 600 and rate 5 give 10725 / 100 * 5 =
    * 536.25 before rounding.
    */
   private void applyPwbRider() {
      this.yearlyAmount += PolicyIllustrator3.roundToNearest((this.baseYearlyAmount + this.termBonusYearly + PolicyIllustrator3.roundToNearest(this.termRiderPremium)) / 100.0D * this.pwbRiderRate);
      this.halfYearlyAmount += PolicyIllustrator3.roundToNearest((this.baseHalfYearlyAmount + this.termBonusHalfYearly + PolicyIllustrator3.roundToNearest(this.termRiderPremium / 2.0D)) / 100.0D * this.pwbRiderRate);
      this.quarterlyAmount += PolicyIllustrator3.roundToNearest((this.baseQuarterlyAmount + this.termBonusQuarterly + PolicyIllustrator3.roundToNearest(this.termRiderPremium / 4.0D)) / 100.0D * this.pwbRiderRate);
      this.monthlyAmount += PolicyIllustrator3.roundToNearest((this.baseMonthlyAmount + this.termBonusMonthly + PolicyIllustrator3.roundToNearest(this.termRiderPremium / 12.0D)) / 100.0D * this.pwbRiderRate);
      this.sssAmount += PolicyIllustrator3.roundToNearest((this.baseSssAmount + this.termBonusSss + PolicyIllustrator3.roundToNearest(this.termRiderPremium / 12.0D)) / 100.0D * this.pwbRiderRate);
   }

   /**
    * Used by the single-mode paths, in the same order as the "All" branch, so the pwb rider sees
    * the dab and term values from this call.
    */
   private void applyRiders() {
      this.applyDabRiderIfSet();
      if (!Integer.toString(this.termRiderSumAssured).equals("0")) {
         this.applyTermRider();
      }

      if (!Integer.toString(this.cirSumAssured).equals("0")) {
         this.applyCirRider();
      }

      if (this.pwbRider.equals("Yes")) {
         this.applyPwbRider();
      }

   }
}
