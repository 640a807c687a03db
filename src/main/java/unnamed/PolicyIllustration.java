/*
 * Builds a premium illustration text for one proposal. illustrate reads the proposal's fields,
 * derives a bonus figure from the sum assured and a rate from rateTable, asks the midlet for
 * premiums per payment mode, adds the DabSum share, raises each amount to a floor and formats the
 * lines. Optional returns and medical sections are appended afterwards. Inputs and every computed
 * amount live in fields, so the private helpers work on whatever illustrate last stored, and
 * values from one call can remain in fields for the next.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

public final class PolicyIllustration {

	private final AppMIDlet midlet;

	/**
	 * Rows are matched on their first three columns as exact strings, so age 30, term 15 and PPT
	 * 12 select 111.05, while an age written as "030" or any term other than 15 matches nothing.
	 */
	public String[][] rateTable = { // Premium rates for Jeevan Surabhi 15 years: age, term, PPT, rate
			{ "13", "15", "12", "108.3" }, { "14", "15", "12", "108.3" },
			{ "15", "15", "12", "108.3" }, { "16", "15", "12", "108.3" },
			{ "17", "15", "12", "108.35" }, { "18", "15", "12", "108.4" },
			{ "19", "15", "12", "108.45" }, { "20", "15", "12", "108.55" },
			{ "21", "15", "12", "108.65" }, { "22", "15", "12", "108.8" },
			{ "23", "15", "12", "108.95" }, { "24", "15", "12", "109.15" },
			{ "25", "15", "12", "109.35" }, { "26", "15", "12", "109.6" },
			{ "27", "15", "12", "109.9" }, { "28", "15", "12", "110.25" },
			{ "29", "15", "12", "110.65" }, { "30", "15", "12", "111.05" },
			{ "31", "15", "12", "111.55" }, { "32", "15", "12", "112.1" },
			{ "33", "15", "12", "112.7" }, { "34", "15", "12", "113.35" },
			{ "35", "15", "12", "114.05" }, { "36", "15", "12", "114.9" },
			{ "37", "15", "12", "115.75" }, { "38", "15", "12", "116.7" },
			{ "39", "15", "12", "117.75" }, { "40", "15", "12", "118.9" },
			{ "41", "15", "12", "120.2" }, { "42", "15", "12", "121.55" },
			{ "43", "15", "12", "123" }, { "44", "15", "12", "124.65" },
			{ "45", "15", "12", "126.35" }, { "46", "15", "12", "128.25" },
			{ "47", "15", "12", "130.25" }, { "48", "15", "12", "132.45" },
			{ "49", "15", "12", "134.8" }, { "50", "15", "12", "137.3" },
			{ "51", "15", "12", "140" }, { "52", "15", "12", "142.9" },
			{ "53", "15", "12", "146" }, { "54", "15", "12", "149.25" },
			{ "55", "15", "12", "152.75" }, };
	private double rate;

	/**
	 * Each mode has its own amount. In a single-mode run only one is recomputed, yet the DabSum
	 * and minimum steps adjust all five.
	 */
	private long yearlyAmount;
	private long halfYearlyAmount;
	private long quarterlyAmount;
	private long monthlyAmount;
	private long sssAmount;

	private int dateOfBirth;
	private int premiumPayingTerm;
	private int policyTerm;
	private long sumAssured;
	private int dabSum;
	private String mode;

	private String calculateReturns;
	private String medicalRequirement;
	private double yearlyLoading;
	private double halfYearlyLoading;
	private MedicalReport medicalRider;

	private double bonusRate;
	private double sumBonus;
	/**
	 * illustrate splits these pairs into ageLabels {4, 8, 12} and ageValues {30, 30, 40} for
	 * getSB. appendReturns also uses the length to bound its loop.
	 */
	private final String[][] ageTable = new String[][] { { "4", "30" },
			{ "8", "30" }, { "12", "40" } };
	private final String sbCode = "A";
	private final int startIndex = 0;
	private final int bonusType = 4;
	private final int termBonusType = 2;
	private String[] ageLabels;
	private String[] ageValues;

	private ProposalData policyInput;
	private String illustrationData;

	private String resultString;

	public PolicyIllustration(AppMIDlet midlet) {
		this.midlet = midlet;
	}

	public final String illustrate(ProposalData policyData) {
		this.policyInput = policyData;

		policyData.get("Name");
		// Each numeric field must hold plain integer text. Otherwise parseInt or parseLong throws
		// NumberFormatException and no illustration is built.
		dateOfBirth = Integer.parseInt((String) policyData.get("Date Of Birth"));
		premiumPayingTerm = Integer.parseInt((String) policyData
				.get("PPT"));
		policyTerm = Integer.parseInt((String) policyData.get("Term"));
		sumAssured = Long.parseLong((String) policyData.get("Sum Assured"));
		dabSum = Integer.parseInt((String) policyData.get("DabSum"));
		policyData.get("PremiumOption");
		mode = (String) policyData.get("Mode");
		calculateReturns = (String) policyData.get("CalculateReturns");
		medicalRequirement = (String) policyData.get("MedicalRequirement");
		resultString = (String) policyData.get("Result String");

		this.ageLabels = new String[ageTable.length];
		for (int i = 0; i < ageTable.length; i++) {
			this.ageLabels[i] = ageTable[i][0];
		}
		this.ageValues = new String[ageTable.length];
		for (int i = 0; i < ageTable.length; i++) {
			this.ageValues[i] = ageTable[i][1];
		}

		yearlyLoading = 3.0;
		halfYearlyLoading = 1.5;

		// Bonus tiers by sum assured: up to 50,000 gives 0, 50,001 to 100,000 gives 1 per
		// thousand, and above that gives 2 per thousand. Examples: 75,000 gives 75.0 and 500,000
		// gives 1000.0.
		bonusRate = 0;
		sumBonus = 0;
		if (sumAssured >= 50001 && sumAssured <= 100000) {
			bonusRate = 1.0;
			// sumAssured / 1000 is long division, so 75,500 becomes 75 before the multiply.
			sumBonus = (sumAssured / 1000) * bonusRate;
		} else if (sumAssured >= 100001) {
			if (sumAssured >= 10000000) {
				bonusRate = 2.0;
				// At 10,000,000 and above, the sum is divided by 1000 twice, so 20,000,000 gives
				// 20.0 × 2 = 40.0. This matches the midlet receiving sumAssured / 1000 in that
				// range.
				sumBonus = ((sumAssured / 1000.00) / 1000.00) * bonusRate;
			} else {
				bonusRate = 2.0;
				sumBonus = (sumAssured / 1000) * bonusRate;
			}
		}

		String age = Integer.toString(dateOfBirth);
		String term = Integer.toString(policyTerm);
		String pPdiffValue = Integer.toString(premiumPayingTerm);

		// rate stays 0 when no row matches
		rate = 0.0;
		for (int i = 0; i < rateTable.length; i++) {
			if (rateTable[i][0].equals(age) && rateTable[i][1].equals(term)
					&& rateTable[i][2].equals(pPdiffValue)) {
				rate = Double.parseDouble(rateTable[i][3]);
				break;
			}
		}

		// For large sums, the midlet receives the sum divided by 1000 and each result goes through
		// toPaise. Smaller sums are passed whole and rounded with roundHalfUp. Only the yearly and
		// half-yearly calls take a loading.
		if (mode.equals("All")) {
			if (sumAssured >= 10000000) { // 1 crore
				yearlyAmount = PolicyIllustrator3
						.toPaise(midlet.getYearly((sumAssured / 1000.00), rate, yearlyLoading, sumBonus));
				halfYearlyAmount = PolicyIllustrator3
						.toPaise(midlet.getHalfYearly((sumAssured / 1000.00), rate, halfYearlyLoading, sumBonus));
				quarterlyAmount = PolicyIllustrator3
						.toPaise(midlet.getQuarterly((sumAssured / 1000.00), rate, sumBonus));
				monthlyAmount = PolicyIllustrator3
						.toPaise(midlet.getMonthly((sumAssured / 1000.00), rate, sumBonus));
				sssAmount = PolicyIllustrator3.toPaise(midlet.getSSS((sumAssured / 1000.00), rate,
						sumBonus));
			} else {
				yearlyAmount = PolicyIllustrator3
						.roundHalfUp(midlet.getYearly(sumAssured, rate, yearlyLoading, sumBonus));
				halfYearlyAmount = PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(
						sumAssured, rate, halfYearlyLoading, sumBonus));
				quarterlyAmount = PolicyIllustrator3
						.roundHalfUp(midlet.getQuarterly(sumAssured, rate, sumBonus));
				monthlyAmount = PolicyIllustrator3
						.roundHalfUp(midlet.getMonthly(sumAssured, rate, sumBonus));
				sssAmount = PolicyIllustrator3
						.roundHalfUp(midlet.getSSS(sumAssured, rate, sumBonus));
			}
			// Same test as dabSum != 0.
			if (!Integer.toString(dabSum).equals("0")) {
				addDabBonus();
			}
		}

		if (mode.equals("All")) {
			applyMinimums();
			// When PPT is 1 no text is assigned here, so illustrationData keeps the value it held
			// before this point.
			if (premiumPayingTerm != 1) {
				illustrationData = midlet.getResult() + " "
						+ "under JEEVAN SURABHI - 15 YEARS PLAN (Plan No.-106) for SA:"
						+ midlet.getFields() + resultString + "\n" + "Yly- Rs."
						+ yearlyAmount + "\n" + "Hly- Rs." + halfYearlyAmount
						+ "\n" + "Qly- Rs." + quarterlyAmount + "\n" + "Mly- Rs."
						+ monthlyAmount + "\n" + "SSS- Rs." + sssAmount
						+ "\n";
			}
		} else {
			// Only the chosen mode's amount is recomputed, but applyDabIfNeeded and applyMinimums
			// still change all five fields, and only the chosen one is printed. A mode matching
			// none of the five names leaves string empty, giving an empty line.
			String string = "";
			if (sumAssured >= 10000000) {
				if (mode.equals("Yearly")) {
					yearlyAmount = (PolicyIllustrator3
							.toPaise((midlet.getYearly((sumAssured / 1000.00), rate, yearlyLoading, sumBonus))));
					// The DabSum share is added before the floors, so each minimum is compared
					// against the increased amount.
					applyDabIfNeeded();
					applyMinimums();
					string = ("Yly- Rs." + yearlyAmount);
				} else if (mode.equals("Half-Yearly")) {
					halfYearlyAmount = (PolicyIllustrator3
							.toPaise((midlet.getHalfYearly((sumAssured / 1000.00),
									rate, halfYearlyLoading, sumBonus))));
					applyDabIfNeeded();
					applyMinimums();
					string = ("Hly- Rs." + halfYearlyAmount);
				} else if (mode.equals("Quarterly")) {
					quarterlyAmount = (PolicyIllustrator3
							.toPaise(midlet.getQuarterly((sumAssured / 1000.00),
									rate, sumBonus)));
					applyDabIfNeeded();
					applyMinimums();
					string = ("Qly- Rs." + quarterlyAmount);
				} else if (mode.equals("Monthly")) {
					monthlyAmount = (PolicyIllustrator3
							.toPaise(midlet.getMonthly((sumAssured / 1000.00), rate,
									sumBonus)));
					applyDabIfNeeded();
					applyMinimums();
					string = ("Mly- Rs." + monthlyAmount);
				} else if (mode.equals("SSS")) {
					sssAmount = (PolicyIllustrator3.toPaise(midlet.getSSS((sumAssured / 1000.00),
							rate, sumBonus)));
					applyDabIfNeeded();
					applyMinimums();
					string = ("SSS- Rs." + sssAmount);
				}
			} else {
				if (mode.equals("Yearly")) {
					yearlyAmount = (PolicyIllustrator3.roundHalfUp(midlet.getYearly((sumAssured),
							rate, yearlyLoading, sumBonus)));
					applyDabIfNeeded();
					applyMinimums();
					string = ("Yly- Rs." + yearlyAmount);
				} else if (mode.equals("Half-Yearly")) {
					halfYearlyAmount = (PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(
							(sumAssured), rate, halfYearlyLoading, sumBonus)));
					applyDabIfNeeded();
					applyMinimums();
					string = ("Hly- Rs." + halfYearlyAmount);
				} else if (mode.equals("Quarterly")) {
					quarterlyAmount = (PolicyIllustrator3
							.roundHalfUp(midlet.getQuarterly((sumAssured), rate, sumBonus)));
					applyDabIfNeeded();
					applyMinimums();
					string = ("Qly- Rs." + quarterlyAmount);
				} else if (mode.equals("Monthly")) {
					monthlyAmount = (PolicyIllustrator3
							.roundHalfUp(midlet.getMonthly((sumAssured), rate, sumBonus)));
					applyDabIfNeeded();
					applyMinimums();
					string = ("Mly- Rs." + monthlyAmount);
				} else if (mode.equals("SSS")) {
					sssAmount = (PolicyIllustrator3.roundHalfUp(midlet.getSSS((sumAssured), rate,
							sumBonus)));
					applyDabIfNeeded();
					applyMinimums();
					string = ("SSS- Rs." + sssAmount);
				}
			}
			illustrationData = midlet.getResult() + " "
					+ "under JEEVAN SURABHI - 15 YEARS PLAN (Plan No.-106) for SA:"
					+ midlet.getFields() + resultString + "\n" + string + "\n";
		}

		// Returns and medical text come after the premium lines in both the All and single-mode
		// paths.
		appendReturns();
		if (medicalRequirement.equals("Yes")) {
			medicalRider = new MedicalReport(policyInput, midlet);
			// Any unmatched mode falls back to the yearly amount.
			long premium = (this.mode.equals("All") || this.mode
					.equals("Yearly")) ? yearlyAmount : (this.mode
					.equals("Half-Yearly") ? halfYearlyAmount : (this.mode
					.equals("Monthly") ? monthlyAmount : (this.mode
					.equals("Quarterly")) ? quarterlyAmount : (this.mode
					.equals("SSS")) ? sssAmount : yearlyAmount));
			// The report is given the chosen mode's amount; All uses the yearly amount.
			illustrationData = illustrationData + medicalRider.buildReport(premium);
		}

		return illustrationData;
	}

	/**
	 * Floors apply per mode. For example, a monthly amount of 60 becomes 75 and a yearly amount of
	 * 1100 becomes 1200. Amounts already above a floor stay unchanged.
	 */
	private void applyMinimums() {
		if (yearlyAmount < 1200)
			yearlyAmount = 1200;
		if (halfYearlyAmount < 600)
			halfYearlyAmount = 600;
		if (quarterlyAmount < 300)
			quarterlyAmount = 300;
		if (monthlyAmount < 75)
			monthlyAmount = 75;
		if (sssAmount < 75)
			sssAmount = 75;
	}

	private void appendReturns() {
		if (calculateReturns.equals("Yes")) {
			// The integer read from "Date Of Birth" is treated as the age, so 30 plus a term of 15
			// gives 45.
			int maturityAge = dateOfBirth + policyTerm;
			Vector vec = midlet.getSB(1, sbCode, ageLabels, ageValues);
			illustrationData = illustrationData + "\n" + "Appr. Rtns as per Age ";
			// i steps by two through 0, 2 and 4. Each step reads an amount at i and its age at i +
			// 1, so vec must hold at least six elements or elementAt throws.
			for (int i = startIndex; i < (ageTable.length * 2); i++, i++) {
				illustrationData = illustrationData + "\n" + vec.elementAt(i)
						+ " at Age " + vec.elementAt(i + 1);
			}
			long maturityBonus = midlet.getBonus(bonusType);
			long fabBonus = midlet.getTermBonus(termBonusType);
			// The first term is multiplied by 0L and is always zero, so the printed maturity
			// figure equals maturityBonus plus fabBonus.
			illustrationData = illustrationData + "\n" + (0L * (sumAssured / 100) + (maturityBonus + fabBonus))
					+ " at age " + maturityAge + " as " + "Maturity"
					+ " ( Incl. Bonus- " + maturityBonus + " FAB- " + fabBonus
					+ " )";
		}
	}

	private void applyDabIfNeeded() {
		if (!Integer.toString(dabSum).equals("0"))
			addDabBonus();
	}

	/**
	 * Each mode gets a share of dabSum: 1/1000 yearly, half that half-yearly, a quarter of it
	 * quarterly, and a twelfth for monthly and SSS. Example: a dabSum of 100,000 adds 100, 50 and
	 * 25, with 8.33 before rounding for monthly and SSS.
	 */
	private void addDabBonus() {
		yearlyAmount += PolicyIllustrator3.roundToNearest((dabSum * 0.001));
		halfYearlyAmount += PolicyIllustrator3.roundToNearest((dabSum * 0.0005));
		quarterlyAmount += PolicyIllustrator3.roundToNearest((dabSum * 0.00025));
		monthlyAmount += PolicyIllustrator3.roundToNearest((dabSum * 8.333333333333333e-05));
		sssAmount += PolicyIllustrator3.roundToNearest((dabSum * 8.333333333333333e-05));
	}

}
