package unnamed;

import dc.jme.lib.app.AppMIDlet;

import javax.microedition.lcdui.Image;

/**
 * Plan 167 calculator; also scales the splash image for ImageCanvas. The plan 167 (Jeevan Pramukh)
 * quote is built the way PremiumCalculator builds plan 162's: the rate found in rateTable, each
 * mode's premium from it less the mode rebate and the large-sum rebate, raised to the mode's
 * minimum; then the approximate returns with the guaranteed addition and the medical requirements
 * when they are asked for. The plan's form has no rider fields, so no rider is added. Per-call
 * values are kept in fields, so one instance must not serve two quotes at once.
 */
public final class PolicyCalculator {

    // The modes in the order "All" lists them, and each one's label in the quote
    private static final String[] MODES = {"Yearly", "Half-Yearly", "Quarterly", "Monthly"};
    private static final String[] LABELS = {"Yly- Rs.", "Hly- Rs.", "Qly- Rs.", "Mly- Rs."};
    // Minimum premium of each mode
    private static final long[] MINIMUMS = {1200L, 600L, 300L, 75L};

    private final AppMIDlet app;
    /**
     * Each row: entry age, policy term, premium paying term, premium rate per thousand sum
     * assured. The MIDlet reads it for the paying terms offered for an age and term
     * (loadTermOptionsD). The rows were not part of the source, so the table has none: no paying
     * term is offered and every lookup finds no rate (0).
     */
    public String[][] rateTable = {
    };
    // Passed to getBonus; the term bonus is asked for with 0
    private final int bonusCode = 9;
    private final double yearlyFactor = 2.0;
    private final double halfYearlyFactor = 1.0;
    // Guaranteed addition: 50 per thousand sum assured for each of the first 5 years
    private final int gaYears = 5;
    private final int gaPerThousand = 50;
    private long sumAssured;
    private double premiumRate;
    private double sumLoading;

    public PolicyCalculator(AppMIDlet app) {
        this.app = app;
    }

    /**
     * Every numeric entry read here must be a plain number, or parsing throws
     * NumberFormatException. Mode, CalculateReturns and MedicalRequirement must be present; the
     * comparisons are case-sensitive.
     */
    public final String calculate(ProposalData proposal) {
        int dateOfBirth = Integer.parseInt((String) proposal.get("Date Of Birth"));
        int ppt = Integer.parseInt((String) proposal.get("PPT"));
        int term = Integer.parseInt((String) proposal.get("Term"));
        sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));
        String mode = (String) proposal.get("Mode");
        String calculateReturns = (String) proposal.get("CalculateReturns");
        String medicalRequirement = (String) proposal.get("MedicalRequirement");
        String resultString = (String) proposal.get("Result String");

        // The first row matching age, term and PPT as exact strings gives the rate. With no match
        // the rate stays 0 and every premium comes out at its minimum.
        String age = Integer.toString(dateOfBirth);
        String termString = Integer.toString(term);
        String pptString = Integer.toString(ppt);
        premiumRate = 0.0;
        for (int i = 0; i < rateTable.length; i++) {
            if (rateTable[i][0].equals(age) && rateTable[i][1].equals(termString) && rateTable[i][2].equals(pptString)) {
                premiumRate = Double.parseDouble(rateTable[i][3]);
                break;
            }
        }

        // Large-sum rebate: 0.5 per whole thousand from 5000000. From 10000000 the premium is
        // worked on the sum in thousands, so the rebate is taken per million (20000000 gives 10).
        sumLoading = 0.0;
        if (sumAssured >= 10000000L) {
            sumLoading = sumAssured / 1000.0 / 1000.0 * 0.5;
        } else if (sumAssured >= 5000000L) {
            sumLoading = sumAssured / 1000L * 0.5;
        }

        // "All" lists every mode; any other mode lists its own line only. The medical report is
        // given the yearly premium for "All", otherwise the premium of the chosen mode.
        StringBuffer lines = new StringBuffer();
        long displayAmount = 0L;
        for (int i = 0; i < MODES.length; i++) {
            if (mode.equals("All") || mode.equals(MODES[i])) {
                long amount;
                if (sumAssured >= 10000000L) {
                    amount = PolicyIllustrator3.toPaise(basePremium(i, sumAssured / 1000.0));
                } else {
                    amount = PolicyIllustrator3.roundHalfUp(basePremium(i, sumAssured));
                }
                if (amount < MINIMUMS[i]) {
                    amount = MINIMUMS[i];
                }
                lines.append(LABELS[i]).append(amount).append("\n");
                if (i == 0 || !mode.equals("All")) {
                    displayAmount = amount;
                }
            }
        }
        StringBuffer result = new StringBuffer();
        result.append(app.getResult()).append(" under JEEVAN PRAMUKH PLAN (Plan No.-167) for SA:").append(app.getFields()).append(resultString).append("\n").append(lines.toString());

        if (calculateReturns.equals("Yes")) {
            // The guaranteed addition is worked per whole thousand: 2500000 gives 50 * 5 * 2500 =
            // 625000. The loyalty addition is not computed and shows only as "+ LA".
            long guaranteedAddition = gaPerThousand * gaYears * (sumAssured / 1000L);
            long regularBonusAtMaturity = app.getBonus(bonusCode) + app.getTermBonus(0);
            result.append("\n").append("Appr. Rtns at age ").append(dateOfBirth + term);
            result.append("\n").append("SA- ").append(sumAssured).append("\n").append("GA- ").append(guaranteedAddition).append("\n").append("Bonus- ").append(regularBonusAtMaturity).append("\n").append("Total- ").append(sumAssured + regularBonusAtMaturity + guaranteedAddition).append(" + LA");
        }
        if (medicalRequirement.equals("Yes")) {
            result.append(new MedicalReport(proposal, app).buildReport(displayAmount));
        }
        return result.toString();
    }

    // The MIDlet's premium for mode i on the given sum, less the mode and large-sum rebates. The
    // monthly premium is worked with getSSS, as plan 162's is.
    private double basePremium(int i, double sum) {
        if (i == 0) {
            return app.getYearly(sum, premiumRate, yearlyFactor, sumLoading);
        } else if (i == 1) {
            return app.getHalfYearly(sum, premiumRate, halfYearlyFactor, sumLoading);
        } else if (i == 2) {
            return app.getQuarterly(sum, premiumRate, sumLoading);
        }
        return app.getSSS(sum, premiumRate, sumLoading);
    }

    /** Returns the image scaled to width x height, each pixel taken from the nearest source pixel. */
    public static Image scaleImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourceRgb = new int[sourceWidth * sourceHeight];
        source.getRGB(sourceRgb, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sourceRow = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                rgb[y * width + x] = sourceRgb[sourceRow + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }
}
