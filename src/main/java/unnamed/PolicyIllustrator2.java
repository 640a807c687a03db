/*
 * Computes a yearly premium for a proposal and builds the text shown to the user, which can be
 * followed by approximate returns and a medical report. generateIllustration reads every input
 * from the ProposalData map into fields, looks up a tabular rate, passes it with a
 * sum-assured-based amount to the midlet, then adds rider premiums and applies a floor.
 * appendReturns and computeMaturityAmounts read the same fields, so they depend on
 * generateIllustration setting them first. All working values live in instance fields and are
 * overwritten on each call.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

public final class PolicyIllustrator2
{
    /**
     * Kept so the medical report step can be built from the same proposal.
     */
    private ProposalData proposal;
    // age, term, premium paying term, tabular rate
    private String[][] rateTable =
    {
        {"18", "15", "15", "79.3"},
        {"18", "20", "20", "63.8"},
        {"19", "15", "15", "79.3"},
        {"19", "20", "20", "63.85"},
        {"20", "15", "15", "79.35"},
        {"20", "20", "20", "63.9"},
        {"21", "15", "15", "79.35"},
        {"21", "20", "20", "63.9"},
        {"22", "15", "15", "79.35"},
        {"22", "20", "20", "63.95"},
        {"23", "15", "15", "79.4"},
        {"23", "20", "20", "64.0"},
        {"24", "15", "15", "79.4"},
        {"24", "20", "20", "64.05"},
        {"25", "15", "15", "79.45"},
        {"25", "20", "20", "64.1"},
        {"26", "15", "15", "79.45"},
        {"26", "20", "20", "64.15"},
        {"27", "15", "15", "79.5"},
        {"27", "20", "20", "64.25"},
        {"28", "15", "15", "79.55"},
        {"28", "20", "20", "64.3"},
        {"29", "15", "15", "79.6"},
        {"29", "20", "20", "64.4"},
        {"30", "15", "15", "79.7"},
        {"30", "20", "20", "64.55"},
        {"31", "15", "15", "79.75"},
        {"31", "20", "20", "64.65"},
        {"32", "15", "15", "79.85"},
        {"32", "20", "20", "64.8"},
        {"33", "15", "15", "79.95"},
        {"33", "20", "20", "65.0"},
        {"34", "15", "15", "80.1"},
        {"34", "20", "20", "65.2"},
        {"35", "15", "15", "80.25"},
        {"35", "20", "20", "65.45"},
        {"36", "15", "15", "80.45"},
        {"36", "20", "20", "65.7"},
        {"37", "15", "15", "80.6"},
        {"37", "20", "20", "66.0"},
        {"38", "15", "15", "80.85"},
        {"38", "20", "20", "66.3"},
        {"39", "15", "15", "81.05"},
        {"39", "20", "20", "66.65"},
        {"40", "15", "15", "81.35"},
        {"40", "20", "20", "67.0"},
        {"41", "15", "15", "81.65"},
        {"41", "20", "20", "67.4"},
        {"42", "15", "15", "81.95"},
        {"42", "20", "20", "67.85"},
        {"43", "15", "15", "82.3"},
        {"43", "20", "20", "68.35"},
        {"44", "15", "15", "82.7"},
        {"44", "20", "20", "68.9"},
        {"45", "15", "15", "83.15"},
        {"45", "20", "20", "69.5"},
        {"46", "15", "15", "83.65"},
        {"46", "20", "20", "70.2"},
        {"47", "15", "15", "84.15"},
        {"47", "20", "20", "70.9"},
        {"48", "15", "15", "84.75"},
        {"48", "20", "20", "71.7"},
        {"49", "15", "15", "85.35"},
        {"49", "20", "20", "72.55"},
        {"50", "15", "15", "86.05"},
        {"50", "20", "20", "73.5"},
        {"51", "15", "15", "86.8"},
        {"52", "15", "15", "87.6"},
        {"53", "15", "15", "88.5"},
        {"54", "15", "15", "89.45"},
        {"55", "15", "15", "90.55"}};

        private int age;
        private int ppt;
        private int term;
        private long sumAssured;
        private int dabSum;
        private int cirSa;
        private int cdbSa;

        private String mode;
        private String calculateReturns;
        private String pwbRider;
        private String resultSuffix;
        private String medicalRequirement;

        /**
         * Derived rates and amounts for the current proposal; loadingRate is the fixed
         * per-thousand CDB rate.
         */
        private double baseRate;
        private double loadingRate;
        private double sumRate;
        private double baseAmount;
        private double pwbRate;
        private double cirRate;
        private double additionRate;

        /**
         * Rider parts kept apart from the total because the PWB charge is taken on the base, DAB
         * and CDB parts only.
         */
        private long ltbsPremium;
        private long dabPremium;
        private long cdbPremium;

        private long yearlyPremium;

        private String resultText;
        // term, premium paying term, policy year, percentage of sum assured
        private String[][] termBonusTable =
        {
            {"15", "15", "5", "20"},
            {"15", "15", "10", "20"},
            {"20", "20", "5", "20"},
            {"20", "20", "10", "20"},
            {"20", "20", "15", "20"}
        };

        private String[] bonusPercents;
        private String[] bonusYears;
        private String[] maturityAges;
        private String[] maturityAmounts;
        /**
         * Fixed indices handed to the midlet's bonus lookups.
         */
        private int bonusIndex = 23;
        private int termBonusIndex = 2;

        //form of medical report
        private MedicalReport medicalForm;
        private final AppMIDlet midlet;
    
    public int roundingScale;

    /**
     * Sets the rounding scale to 2; nothing else is prepared until generateIllustration runs.
     */
    public PolicyIllustrator2(AppMIDlet midlet)
    {
        
        this.midlet = midlet;
        roundingScale = 2;
    }

    public final String generateIllustration(ProposalData proposal)
    {
        this.proposal = proposal;
        proposal.get("Name");
        String ppt_s = "";
        String term_s = "";
        // The "Date Of Birth" value is parsed as a whole number, so it must already hold the age
        // in years; a non-numeric or missing value throws NumberFormatException.
        this.age = Integer.parseInt((String)proposal.get("Date Of Birth"));
        this.ppt = Integer.parseInt((String)proposal.get("PPT"));
        this.term = Integer.parseInt((String)proposal.get("Term"));
        this.sumAssured = Long.parseLong((String)proposal.get("Sum Assured"));
        this.dabSum = Integer.parseInt((String)proposal.get("DabSum"));
        proposal.get("PremiumOption");
        this.mode = (String)proposal.get("Mode");
        this.calculateReturns = (String)proposal.get("CalculateReturns");
        this.medicalRequirement = (String)proposal.get("MedicalRequirement");
        this.cirSa = Integer.parseInt((String)proposal.get("CIR SA"));
        Integer.parseInt((String)proposal.get("Term Rider SA"));
        this.cdbSa = Integer.parseInt((String)proposal.get("CDB SA"));
        this.pwbRider = (String)proposal.get("PWB Rider");
        this.loadingRate = 2.5D;
        this.resultSuffix = (String)proposal.get("Result String");
        this.additionRate = 0.0D;
        this.cirRate = Double.parseDouble((String)proposal.get("CIR Rate"));
        this.pwbRate = Double.parseDouble((String)proposal.get("PWB Rider Rate"));
        this.dabPremium = this.cdbPremium = 0L;
        String age_s = Integer.toString(this.age);
        term_s = Integer.toString(this.term);
        ppt_s = Integer.toString(this.ppt);
        double baseRt = 0.0D;
        // Linear search where age, term and premium paying term must all match as strings, and the
        // first match wins. For age 30, term 20 and ppt 20 the rate is 64.55. With no match the
        // rate stays 0.0.
        for (int i = 0; i < rateTable.length; i++)
        {
            if (!rateTable[i][0].equals(age_s) || !rateTable[i][1].equals(term_s) || !rateTable[i][2].equals(ppt_s))
                continue;
            baseRt = Double.parseDouble(rateTable[i][3]);
            break;
        }

        this.baseRate = baseRt;
        this.sumRate = 0.0D;
        baseAmount = 0.0D;
        // Sum-assured band amount, using integer division. A sum of 300000 gives 2 × 300 = 600. A
        // sum of 1000000 gives 4 × 1000 = 4000. From 10000000 upward the divisor is a million, so
        // 20000000 gives 4 × 20 = 80. Below 100000 both values stay 0.
        if (sumAssured >= 100000L && sumAssured <= 499999L)
        {
            sumRate = 2D;
            baseAmount = 2D * (sumAssured / 1000L);
        } else
        if (sumAssured >= 500000L)
        {
            if (sumAssured >= 10000000L)
            {
                sumRate = 4D;
                baseAmount = 4D * (sumAssured / 1000L / 1000L);
            } else
            {
                sumRate = 4D;
                baseAmount = 4D * (sumAssured / 1000L);
            }
        }
        // The midlet turns the rate and band amount into the yearly base premium, which is then
        // rounded half up.
        double x = midlet.getYearly(sumAssured, baseRate, 0.0D, baseAmount);
        yearlyPremium = PolicyIllustrator3.roundHalfUp(x);
        // Holds the base premium before any rider is added, for the PWB charge below.
        ltbsPremium = yearlyPremium;
        // The string comparison amounts to a non-zero test. DAB costs 1 per thousand, so a DAB sum
        // of 100000 adds 100.
        if (!Integer.toString(dabSum).equals("0"))
        {
            dabPremium = PolicyIllustrator3.roundToNearest(dabSum * 0.001D);
            yearlyPremium += dabPremium;
        }
        // The CIR charge is per thousand of the CIR sum at the CIR rate. It is added to the total
        // only and does not feed the PWB charge.
        if (!Integer.toString(cirSa).equals("0"))
        {
            yearlyPremium += PolicyIllustrator3.roundToNearest((cirSa / 1000D) * cirRate);
        }
        // CDB is charged whenever age and term fit, whatever the CDB sum is; a CDB sum of 0 adds
        // 0. A CDB sum of 50000 gives 50 × 2.5 = 125. The same value is computed twice, once kept
        // for PWB and once added to the total.
        if (age >= 18 && age <= 35 && (term == 15 || term == 20))
        {
            cdbPremium = PolicyIllustrator3.roundToNearest((cdbSa / 1000D) * loadingRate);
            yearlyPremium += PolicyIllustrator3.roundToNearest((cdbSa / 1000D) * loadingRate);
        }
        // Needs an exact "Yes". For example, base 5000, DAB 100, CDB 125 and rate 3 give 52.25 × 3
        // = 156.75 before rounding.
        if (pwbRider.equals("Yes"))
        {
            yearlyPremium += PolicyIllustrator3.roundToNearest(((ltbsPremium + dabPremium + cdbPremium) / 100D) * pwbRate);
        }
        // Minimum yearly premium of 1200 after all riders.
        if (yearlyPremium < 1200L)
        {
            yearlyPremium = 1200L;
        }
        // The heading and premium line are only written when the premium paying term is not 1.
        if (ppt != 1)
        {
            resultText = (new StringBuilder()).append(midlet.getResult()).append(" under JEEVAN BHARTI -I PLAN (Plan No.-192) for SA:").append(midlet.getFields()).append(resultSuffix).append("\n").append("Yly- Rs.").append(yearlyPremium).append("\n").toString();
        }
            // Always called; it appends nothing unless returns were requested.
            appendReturns();

        // The medical report text is appended after the returns section and is given the yearly
        // premium including riders and the floor.
        if (medicalRequirement.equals("Yes"))
        {
            medicalForm = new MedicalReport(proposal,midlet);
            resultText = (new StringBuilder()).append(resultText).append(medicalForm.buildReport(mode.equals("All") || mode.equals("Yearly") ? yearlyPremium : yearlyPremium)).toString();
        }
       return resultText;
      }

      /* Appends the approximate returns by age and the maturity value to resultText
         when returns were requested. */
        private void appendReturns()
        {
            // The returns flag must be non-null, and only an exact "Yes" adds the section.
            if (calculateReturns.equals("Yes"))
            {
            int maturityAge = age + term;
            int fab = 0;
            // This percentage feeds the sum below: 60 for term 15, 40 for term 20, and 0 for any
            // other term.
            if (term == 15)
            {
                fab = 60;
            } else
            if (term == 20)
            {
                fab = 40;
            }
            // The sum is divided by 100 before multiplying, so remainders are dropped. A sum of
            // 200000 at term 15 gives 2000 × 60 = 120000.
            long sum = (sumAssured / 100L) * fab;
            Vector years = new Vector();
            Vector percents = new Vector();
            // Collects the policy years and percentages of the rows whose term and premium paying
            // term match. For 15/15 this gives years 5 and 10 at 20 percent. With no match both
            // arrays are empty and no age lines are printed.
            for (int i = 0; i < termBonusTable.length; i++)
            if (termBonusTable[i][0].equals(Integer.toString(term)) && termBonusTable[i][1].equals(Integer.toString(ppt)))
            {
                years.addElement(termBonusTable[i][2]);
                percents.addElement(termBonusTable[i][3]);
            }

            bonusYears = toStringArray(years);
            bonusPercents = toStringArray(percents);
            computeMaturityAmounts(bonusYears, bonusPercents);
            resultText = (new StringBuilder()).append(resultText).append("\n").append("Appr. Rtns as per Age").toString();
            for (int i = 0; i < maturityAges.length; i++)
            {
                resultText = (new StringBuilder()).append(resultText).append("\n").append(maturityAmounts[i]).append(" at age ").append(maturityAges[i]).toString();
            }

            // The bonus figures come from the midlet by the fixed indices and are added to the sum
            // computed above for the total.
            long x = midlet.getBonus(bonusIndex);
            long y = midlet.getTermBonus(termBonusIndex);
            // Prints the total of both midlet figures and the sum at the maturity age, then shows
            // the two midlet figures on their own.
            resultText = (new StringBuilder()).append(resultText).append("\n").append((new Long(x + y + sum)).toString()).append(" at age ").append((new Integer(maturityAge)).toString()).append(" as Maturity ( Incl. Bonus- ").append((new Long(x)).toString()).append(" FAB- ").append((new Long(y)).toString()).append(" )").toString();
            }
        }

        /**
         * Copies the Vector into an array of the same length, in order; each element must be a
         * String or the cast throws.
         */
        private static String[] toStringArray(Vector vec)
        {
            String strArray[] = new String[vec.size()];
            for (int i = 0; i < vec.size(); i++)
            {
                strArray[i] = (String)vec.elementAt(i);
            }

            return strArray;
        }

        /**
         * Fills two parallel arrays, one entry per bonus year. The age is the policy year plus the
         * entry age, and the amount is the percentage times one hundredth of the sum assured. With
         * age 30 and sum 200000, years 5 and 10 give 40000 at ages 35 and 40.
         */
        private void computeMaturityAmounts(String years[], String percents[])
        {
            maturityAges = new String[years.length];
            maturityAmounts = new String[years.length];
            for (int i = 0; i < years.length; i++)
            {
                maturityAges[i] = Integer.toString(Integer.parseInt(years[i]) + age);
                maturityAmounts[i] = Integer.toString((int)(Integer.parseInt(percents[i]) * (sumAssured / 100L)));
            }

        }
    }
