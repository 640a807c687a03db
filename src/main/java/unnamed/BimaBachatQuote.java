/*
 * Prices a single-premium quote from a proposal's age, term, premium-paying term and sum assured,
 * and formats the result as display text. calculateQuote copies the proposal fields into instance
 * fields, looks up a rate per thousand in rateTable, subtracts a rebate based on the sum assured
 * and stores the premium. addReturns then reads those same fields and bonusTable to append
 * periodic returns and a maturity line, and a MedicalReport may append more text. The helpers read
 * state left by calculateQuote, so they are only meaningful after it has parsed the proposal, and
 * each call overwrites the previous quote's fields.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

/**
 * Holds one quote's working values in fields, so concurrent calls on one instance would mix their
 * values.
 */
public final class BimaBachatQuote {

    public BimaBachatQuote(AppMIDlet midlet) {
        // Each row is {age, term, premium-paying term, rate per 1000 of sum assured}. Every row
        // has premium-paying term 1, term 15 runs only through age 60, term 12 through 63 and term
        // 9 through 66, so any other combination finds no row.
        rateTable = new String[][]{
            {"15", "9", "1", "716.4"},
            {"15", "12", "1", "771.35"},
            {"15", "15", "1", "804"},
            {"16", "9", "1", "716.6"},
            {"16", "12", "1", "771.5"},
            {"16", "15", "1", "804.1"},
            {"17", "9", "1", "716.8"},
            {"17", "12", "1", "771.6"},
            {"17", "15", "1", "804.2"},
            {"18", "9", "1", "716.95"},
            {"18", "12", "1", "771.7"},
            {"18", "15", "1", "804.25"},
            {"19", "9", "1", "717.05"},
            {"19", "12", "1", "771.8"},
            {"19", "15", "1", "804.35"},
            {"20", "9", "1", "717.2"},
            {"20", "12", "1", "771.85"},
            {"20", "15", "1", "804.4"},
            {"21", "9", "1", "717.3"},
            {"21", "12", "1", "771.95"},
            {"21", "15", "1", "804.5"},
            {"22", "9", "1", "717.35"},
            {"22", "12", "1", "772"},
            {"22", "15", "1", "804.55"},
            {"23", "9", "1", "717.4"},
            {"23", "12", "1", "772.05"},
            {"23", "15", "1", "804.65"},
            {"24", "9", "1", "717.5"},
            {"24", "12", "1", "772.15"},
            {"24", "15", "1", "804.8"},
            {"25", "9", "1", "717.55"},
            {"25", "12", "1", "772.25"},
            {"25", "15", "1", "804.95"},
            {"26", "9", "1", "717.65"},
            {"26", "12", "1", "772.4"},
            {"26", "15", "1", "805.1"},
            {"27", "9", "1", "717.75"},
            {"27", "12", "1", "772.55"},
            {"27", "15", "1", "805.3"},
            {"28", "9", "1", "717.95"},
            {"28", "12", "1", "772.75"},
            {"28", "15", "1", "805.55"},
            {"29", "9", "1", "718.15"},
            {"29", "12", "1", "773"},
            {"29", "15", "1", "805.8"},
            {"30", "9", "1", "718.45"},
            {"30", "12", "1", "773.35"},
            {"30", "15", "1", "806.1"},
            {"31", "9", "1", "718.8"},
            {"31", "12", "1", "773.7"},
            {"31", "15", "1", "806.45"},
            {"32", "9", "1", "719.25"},
            {"32", "12", "1", "774.1"},
            {"32", "15", "1", "806.9"},
            {"33", "9", "1", "719.75"},
            {"33", "12", "1", "774.6"},
            {"33", "15", "1", "807.4"},
            {"34", "9", "1", "720.4"},
            {"34", "12", "1", "775.15"},
            {"34", "15", "1", "807.95"},
            {"35", "9", "1", "721.05"},
            {"35", "12", "1", "775.75"},
            {"35", "15", "1", "808.55"},
            {"36", "9", "1", "721.8"},
            {"36", "12", "1", "776.45"},
            {"36", "15", "1", "809.25"},
            {"37", "9", "1", "722.65"},
            {"37", "12", "1", "777.25"},
            {"37", "15", "1", "810.05"},
            {"38", "9", "1", "723.6"},
            {"38", "12", "1", "778.15"},
            {"38", "15", "1", "810.95"},
            {"39", "9", "1", "724.65"},
            {"39", "12", "1", "779.15"},
            {"39", "15", "1", "811.9"},
            {"40", "9", "1", "725.8"},
            {"40", "12", "1", "780.25"},
            {"40", "15", "1", "812.95"},
            {"41", "9", "1", "727.15"},
            {"41", "12", "1", "781.5"},
            {"41", "15", "1", "814.1"},
            {"42", "9", "1", "728.6"},
            {"42", "12", "1", "782.8"},
            {"42", "15", "1", "815.35"},
            {"43", "9", "1", "730.25"},
            {"43", "12", "1", "784.25"},
            {"43", "15", "1", "816.65"},
            {"44", "9", "1", "732.1"},
            {"44", "12", "1", "785.9"},
            {"44", "15", "1", "818.1"},
            {"45", "9", "1", "734.1"},
            {"45", "12", "1", "787.6"},
            {"45", "15", "1", "819.6"},
            {"46", "9", "1", "736.3"},
            {"46", "12", "1", "789.45"},
            {"46", "15", "1", "821.2"},
            {"47", "9", "1", "738.65"},
            {"47", "12", "1", "791.4"},
            {"47", "15", "1", "822.95"},
            {"48", "9", "1", "741.2"},
            {"48", "12", "1", "793.45"},
            {"48", "15", "1", "824.8"},
            {"49", "9", "1", "743.85"},
            {"49", "12", "1", "795.6"},
            {"49", "15", "1", "826.8"},
            {"50", "9", "1", "746.6"},
            {"50", "12", "1", "797.9"},
            {"50", "15", "1", "828.95"},
            {"51", "9", "1", "749.45"},
            {"51", "12", "1", "800.4"},
            {"51", "15", "1", "831.25"},
            {"52", "9", "1", "752.4"},
            {"52", "12", "1", "803"},
            {"52", "15", "1", "833.6"},
            {"53", "9", "1", "755.6"},
            {"53", "12", "1", "805.85"},
            {"53", "15", "1", "836.1"},
            {"54", "9", "1", "759"},
            {"54", "12", "1", "808.9"},
            {"54", "15", "1", "838.8"},
            {"55", "9", "1", "762.65"},
            {"55", "12", "1", "811.95"},
            {"55", "15", "1", "841.75"},
            {"56", "9", "1", "766.65"},
            {"56", "12", "1", "815.2"},
            {"56", "15", "1", "844.9"},
            {"57", "9", "1", "770.85"},
            {"57", "12", "1", "818.75"},
            {"57", "15", "1", "848.2"},
            {"58", "9", "1", "775.1"},
            {"58", "12", "1", "822.65"},
            {"58", "15", "1", "851.75"},
            {"59", "9", "1", "779.75"},
            {"59", "12", "1", "826.85"},
            {"59", "15", "1", "855.5"},
            {"60", "9", "1", "784.8"},
            {"60", "12", "1", "831.3"},
            {"60", "15", "1", "859.35"},
            {"61", "9", "1", "790.5"},
            {"61", "12", "1", "836.15"},
            {"62", "9", "1", "796.45"},
            {"62", "12", "1", "841.1"},
            {"63", "9", "1", "802.7"},
            {"63", "12", "1", "846.15"},
            {"64", "9", "1", "809.4"},
            {"65", "9", "1", "816.25"},
            {"66", "9", "1", "823.15"}
        };

        // Each row is {term, premium-paying term, policy year, percent of sum assured}; terms 9,
        // 12 and 15 give two, three and four return years respectively, all at 15 percent.
        bonusTable = new String[][]{
            {
                "9", "1", "3", "15"
            },
            {
                "9", "1", "6", "15"
            },
            {
                "12", "1", "3", "15"
            },
            {
                "12", "1", "6", "15"
            },
            {
                "12", "1", "9", "15"
            },
            {
                "15", "1", "3", "15"
            },
            {
                "15", "1", "6", "15"
            },
            {
                "15", "1", "9", "15"
            },
            {
                "15", "1", "12", "15"
            }
        };

        planCode = "A";
        this.midlet = midlet;
    }

    /**
     * Returns the full quote text. The proposal's "Date Of Birth", "PPT", "Term" and "Sum Assured"
     * values must be numeric strings or the parse calls throw NumberFormatException, and
     * "CalculateReturns" and "MedicalRequirement" must be non-null because equals is called on
     * them.
     */
    public final String calculateQuote(ProposalData proposalData) {
        proposal = proposalData;
        proposalData.get("Name");
        dateOfBirth = Integer.parseInt((String) proposalData.get("Date Of Birth"));
        premiumPayingTerm = Integer.parseInt((String) proposalData.get("PPT"));
        policyTerm = Integer.parseInt((String) proposalData.get("Term"));
        sumAssured = Long.parseLong((String) proposalData.get("Sum Assured"));
        proposalData.get("PremiumOption");
        paymentMode = (String) proposalData.get("Mode");
        calculateReturns = (String) proposalData.get("CalculateReturns");
        medicalRequirement = (String) proposalData.get("MedicalRequirement");
        // The table stores its keys as strings, so the parsed numbers are turned back into strings
        // for an exact text match; an input such as "030" parses to 30 and still matches the row
        // keyed "30".
        String ageKey = Integer.toString(dateOfBirth);
        String termKey = Integer.toString(policyTerm);
        String pptKey = Integer.toString(premiumPayingTerm);
        double rowRate = 0.0D;
        // Linear search that stops at the first matching row; if no row matches, the rate stays
        // 0.0.
        for (int i = 0; i < rateTable.length; i++) {
            if (rateTable[i][0].equals(ageKey) && rateTable[i][1].equals(termKey) && rateTable[i][2].equals(pptKey)) {
                rowRate = Double.parseDouble(rateTable[i][3]);
                break;
            }
        }

        rate = rowRate;
        bonusPercent = 0.0D;
        bonusAmount = 0.0D;
        // Rebate tiers: below 50000 there is none, 50000 to 99999 gives 5 percent, 100000 to
        // 199999 gives 7 percent, and 200000 or more gives 8 percent, each applied to the premium
        // the rate implies. Example: age 30, term 9, rate 718.45 and sum assured 100000 give 0.07
        // * 100 * 718.45 = 5029.15.
        if (sumAssured >= 50000L && sumAssured <= 99999L) {
            bonusPercent = 5D;
            bonusAmount = (bonusPercent / 100D * (double) sumAssured / 1000D) * rate;
        } else if (sumAssured >= 100000L && sumAssured <= 199999L) {
            bonusPercent = 7D;
            bonusAmount = (bonusPercent / 100D * (double) sumAssured / 1000D) * rate;
        } else if (sumAssured >= 200000L) {
            // From 10000000 upward the sum assured is divided by a further 1000, so the rebate
            // here is counted in millions rather than thousands; the premium below is scaled the
            // same way.
            if (sumAssured >= 10000000L) {
                bonusPercent = 8D;
                bonusAmount = (bonusPercent / 100D * ((double) sumAssured / 1000D) / 1000D) * rate;
            } else {
                bonusPercent = 8D;
                bonusAmount = (bonusPercent / 100D * (double) sumAssured / 1000D) * rate;
            }
        }
        if (sumAssured >= 10000000L) {
            singlePremium = PolicyIllustrator3.toPaise((double) (((double) (sumAssured / 1000D) / 1000D) * rate) - bonusAmount);
        } else {
            // sumAssured / 1000L is long division, so a sum assured of 150500 counts as 150
            // thousands before it is multiplied by the rate. Continuing the example above, 100 *
            // 718.45 - 5029.15 = 66815.85 goes to roundToNearest.
            singlePremium = PolicyIllustrator3.roundToNearest((sumAssured / 1000L) * rate - bonusAmount);
        }
        // The floor applies to any result under 75, whatever rate or rebate produced it.
        if (singlePremium < 75L) {
            singlePremium = 1200L;
        }
        // The heading joins the application's getResult and getFields text around the plan label,
        // then puts the single premium on its own line; addReturns and the medical branch append
        // to this same quoteText.
        quoteText = String.valueOf(String.valueOf(String.valueOf(String.valueOf(midlet.getResult())).concat(" under BIMA BACHAT PLAN (Plan No.-175) for SA:").concat(String.valueOf(midlet.getFields()))).concat(" will be").concat("\n").concat("Sng- Rs.").concat(
                String.valueOf(singlePremium)).concat("\n"));
        addReturns();
        // Only an exact "Yes" adds the medical report, which is built from the stored proposal and
        // given the final single premium.
        if (medicalRequirement.equals("Yes")) {
            medicalReport = new MedicalReport(proposal, midlet);
            paymentMode.equals("Single");
            quoteText = String.valueOf(quoteText).concat(String.valueOf(medicalReport.buildReport(singlePremium)));
        }
        return quoteText;
    }

    /**
     * Appends the returns section only when calculateReturns is exactly "Yes"; otherwise quoteText
     * is left unchanged.
     */
    private void addReturns() {
        String maturityAge;
        if (calculateReturns.equals("Yes")) {
            // The stored dateOfBirth value plus the term is printed as the age at maturity, so 30
            // + 9 gives 39.
            maturityAge = String.valueOf((dateOfBirth + policyTerm));
            long maturityAmount = singlePremium;
            int i = 0;
            Vector yearList = new Vector();
            Vector rateList = new Vector();
            // Collects, in table order, the year and percent of every bonusTable row whose term
            // and premium-paying term both match. A term with no rows leaves both lists empty, and
            // then only the heading and the maturity line are written.
            while (i < bonusTable.length) {
                if (bonusTable[i][0].equals(Integer.toString(policyTerm)) && bonusTable[i][1].equals(Integer.toString(premiumPayingTerm))) {
                    yearList.addElement(bonusTable[i][2]);
                    rateList.addElement(bonusTable[i][3]);
                }
                i++;
            }
            bonusYears = toArray(yearList);
            bonusRates = toArray(rateList);
            // Fills agesAtMaturity and returnAmounts in parallel, one entry per collected year.
            computeAgeReturns(bonusYears, bonusRates);
            quoteText = String.valueOf(quoteText).concat("\n").concat("Appr. Rtns as per Age ");
            for (int j = 0; j < agesAtMaturity.length; j++) {
                quoteText = String.valueOf(quoteText).concat("\n").concat(String.valueOf(returnAmounts[j]).concat(" at age ")).concat(String.valueOf(agesAtMaturity[j]));
            }

            // The maturity line reuses the single premium as the amount, followed by the fixed " +
            // LA " suffix.
            quoteText = String.valueOf(quoteText).concat("\n").concat(String.valueOf(maturityAmount).concat(" at age ")).concat(String.valueOf(maturityAge).concat(" (as Maturity) ")).concat(
                    "+ LA ");
        }
    }

    /**
     * years and rates must have the same length and hold integer strings; each index i pairs
     * years[i] with rates[i].
     */
    private void computeAgeReturns(String years[], String rates[]) {
        agesAtMaturity = new String[years.length];
        returnAmounts = new String[years.length];
        for (int i = 0; i < years.length; i++) {
            agesAtMaturity[i] = Integer.toString(dateOfBirth + Integer.parseInt(years[i]));
            // Percent times whole hundreds of sum assured, with sumAssured / 100L truncating. For
            // example, 15 * (100000 / 100) = 15000, so term 12 at age 30 lists 15000 at ages 33,
            // 36 and 39.
            returnAmounts[i] = Integer.toString((int) (Integer.parseInt(rates[i]) * (sumAssured / 100L)));
        }

    }

    /**
     * Copies the vector into a String array of the same size and order; every element must be a
     * String or the cast throws ClassCastException.
     */
    private static String[] toArray(Vector vector) {
        String as[] = new String[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            as[i] = (String) vector.elementAt(i);
        }

        return as;
    }

    /**
     * Public and filled by the constructor; calculateQuote reads columns 0 to 3 of each row.
     */
    public String rateTable[][];
    private String bonusTable[][];
    /**
     * Parsed from the proposal's "Date Of Birth" entry, but matched against the rate table's first
     * column and added to the term and the bonus years as an age.
     */
    private int dateOfBirth;
    private int premiumPayingTerm;
    private int policyTerm;
    private long sumAssured;
    private String paymentMode;
    private String calculateReturns;
    private String medicalRequirement;
    private String bonusYears[];
    private String bonusRates[];
    private double bonusPercent;
    private double bonusAmount;
    private double rate;
    private String quoteText;
    private String planCode;
    private MedicalReport medicalReport;
    /**
     * Set by calculateQuote after rounding and the 1200 floor, and also reported as the maturity
     * amount.
     */
    private long singlePremium;
    private final AppMIDlet midlet;
    /**
     * Parallel to returnAmounts; both are replaced on every returns calculation.
     */
    private String agesAtMaturity[];
    private String returnAmounts[];
    private ProposalData proposal;
}
