/*
 * Works out premium instalments for a whole-life-with-profits plan from a ProposalData map and
 * returns them as display text. illustrate reads the request into fields and picks a bonus
 * adjustment from the sum-assured band. It finds a rate in ageFactors, asks the AppMIDlet for each
 * mode's amount and rounds it with PolicyIllustrator3 helpers. It then applies the DAB loading and
 * minimum floors, and can append approximate returns and a MedicalReport. All working values live
 * in instance fields, so an amount that one call does not recompute keeps its value from the
 * previous call.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

public final class PolicyIllustration5 {
	private final AppMIDlet app;
	private String resultText;
	private int birthDate;
	private int premiumPayingTerm;
	private int term;
	private long sumAssured;
	private String mode;
	private String calculateReturns;
	private String medicalRequirement;
	private double yearlyFactor;
	private double halfYearlyFactor;
	private double bonusUnits;
	private double bonusAmount;
	/**
	 * Each row holds an age, a term, a premium paying term and a rate string. From age 41 the term
	 * stays 40 and the paying term drops to 35 by age 45. For example, age 30 pairs with term 50,
	 * paying term 50 and rate 26.5.
	 */
	public String[][] ageFactors;
	/**
	 * Both options are fixed at 1 in the constructor and are only passed to getBonus and
	 * getTermBonus.
	 */
	private final int bonusOption;
	private final int termBonusOption;
	
	

	/**
	 * Stays 0.0 when no ageFactors row matches age, term and paying term exactly.
	 */
	private double rate;
	private long yearlyAmount;
	private long halfYearlyAmount;
	private long quarterlyAmount;
	private long monthlyAmount;
	private long sssAmount;
	private MedicalReport medicalReport;

	private int dabSum;
	private ProposalData proposal;
	private String resultSuffix;

	public PolicyIllustration5(AppMIDlet parent) {
		this.app = parent;
		ageFactors = new String[][] { { "15", "65", "65", "17.95" }, { "16", "64", "64", "18.35" }, { "17", "63", "63", "18.8" },
			{ "18", "62", "62", "19.2" }, { "19", "61", "61", "19.65" }, { "20", "60", "60", "20.15" }, { "21", "59", "59", "20.65" },
			{ "22", "58", "58", "21.15" }, { "23", "57", "57", "21.75" }, { "24", "56", "56", "22.3" }, { "25", "55", "55", "22.9" },
			{ "26", "54", "54", "23.55" }, { "27", "53", "53", "24.25" }, { "28", "52", "52", "24.95" }, { "29", "51", "51", "25.7" },
			{ "30", "50", "50", "26.5" }, { "31", "49", "49", "27.35" }, { "32", "48", "48", "28.2" }, { "33", "47", "47", "29.1" },
			{ "34", "46", "46", "30.05" }, { "35", "45", "45", "31.1" }, { "36", "44", "44", "32.15" }, { "37", "43", "43", "33.25" },
			{ "38", "42", "42", "34.45" }, { "39", "41", "41", "35.7" }, { "40", "40", "40", "37" }, { "41", "40", "39", "38.35" },
			{ "42", "40", "38", "39.8" }, { "43", "40", "37", "41.3" }, { "44", "40", "36", "42.9" }, { "45", "40", "35", "44.6" },
			{ "46", "40", "35", "46.3" }, { "47", "40", "35", "48.05" }, { "48", "40", "35", "49.9" }, { "49", "40", "35", "51.85" },
			{ "50", "40", "35", "53.95" }, { "51", "40", "35", "56.15" }, { "52", "40", "35", "58.5" }, { "53", "40", "35", "60.95" },
			{ "54", "40", "35", "63.6" }, { "55", "40", "35", "66.35" }, { "56", "40", "35", "69.3" }, { "57", "40", "35", "72.4" },
			{ "58", "40", "35", "75.7" }, { "59", "40", "35", "79.15" }, { "60", "40", "35", "82.85" } };

		this.bonusOption = 1;
		this.termBonusOption = 1;
	}

	/**
	 * Fills the fields from the request, computes the instalments and builds the result string.
	 */
	public final String illustrate(ProposalData requestData) {
		this.proposal = requestData;

		// The name and premium option are read but their values are not used.
		requestData.get("Name");

		// A missing or non-numeric entry makes parseInt or parseLong throw NumberFormatException.
		// This value is matched against the age column and added to the term as the maturity age,
		// so it is used as an age in years.
		this.birthDate = Integer.parseInt((String) requestData.get("Date Of Birth"));
		this.premiumPayingTerm = Integer.parseInt((String) requestData.get("PPT"));
		this.term = Integer.parseInt((String) requestData.get("Term"));
		this.sumAssured = Long.parseLong((String) requestData.get("Sum Assured"));
		this.dabSum = Integer.parseInt((String) requestData.get("DabSum"));


		requestData.get("PremiumOption");
		this.mode = (String) requestData.get("Mode");

		this.calculateReturns = (String) requestData.get("CalculateReturns");
		this.medicalRequirement = (String) requestData.get("MedicalRequirement");
		this.resultSuffix = (String) requestData.get("Result String");
		// The factors and bonus are reset on each call so that no earlier band carries over.
		this.yearlyFactor = 3.0D;
		this.halfYearlyFactor = 1.5D;
		this.bonusUnits = 0.0D;
		this.bonusAmount = 0.0D;
		// Sums up to 50,000 get no adjustment, and 50,001 to 100,000 get 1 unit per thousand. Long
		// division truncates, so 75,500 gives 75.
		if ((this.sumAssured >= 50001L) && (this.sumAssured <= 100000L)) {
			this.bonusUnits = 1.0D;
			this.bonusAmount = (this.sumAssured / 1000L * this.bonusUnits);
		} else if (this.sumAssured >= 100001L) {
			if (this.sumAssured >= 10000000L) {
				this.bonusUnits = 2.0D;
				this.bonusAmount = (this.sumAssured / 1000.0D / 1000.0D * this.bonusUnits);
			} else {
				this.bonusUnits = 2.0D;
				this.bonusAmount = (this.sumAssured / 1000L * this.bonusUnits);
			}
		}
		String birthDateStr = Integer.toString(this.birthDate);
		String termStr = Integer.toString(this.term);
		String premiumPayingTermStr = Integer.toString(this.premiumPayingTerm);
		this.rate = 0.0D;
		// Integer.toString gives the same digits as the table strings, and the first row matching
		// all three columns wins.
		for (int i = 0; i < this.ageFactors.length; i++) {
			if ((this.ageFactors[i][0].equals(birthDateStr)) && (this.ageFactors[i][1].equals(termStr))
					&& (this.ageFactors[i][2].equals(premiumPayingTermStr))) {
				this.rate = Double.parseDouble(this.ageFactors[i][3]);
				break;
			}
		}

		if (this.mode.equals("All")) {
			// Large sums go to the app in thousands and are converted by toPaise. Smaller sums go
			// whole and are rounded with roundHalfUp.
			if (this.sumAssured >= 10000000L) {
				this.yearlyAmount = (PolicyIllustrator3.toPaise(this.app.getYearly(this.sumAssured / 1000.0D,

						this.rate, this.yearlyFactor, this.bonusAmount)));

				this.halfYearlyAmount = (PolicyIllustrator3.toPaise(this.app.getHalfYearly(
						this.sumAssured / 1000.0D, this.rate, this.halfYearlyFactor, this.bonusAmount)));

				this.quarterlyAmount = (PolicyIllustrator3.toPaise(this.app.getQuarterly(this.sumAssured / 1000.0D,

						this.rate, this.bonusAmount)));

				this.monthlyAmount = (PolicyIllustrator3.toPaise(this.app.getMonthly(this.sumAssured / 1000.0D,

						this.rate, this.bonusAmount)));

				this.sssAmount = (PolicyIllustrator3.toPaise(this.app.getSSS(this.sumAssured / 1000.0D, this.rate,

						this.bonusAmount)));
			} else {
				this.yearlyAmount = (PolicyIllustrator3.roundHalfUp(this.app.getYearly(this.sumAssured,

						this.rate, this.yearlyFactor, this.bonusAmount)));

				this.halfYearlyAmount = (PolicyIllustrator3.roundHalfUp(this.app.getHalfYearly(
						this.sumAssured, this.rate, this.halfYearlyFactor, this.bonusAmount)));

				this.quarterlyAmount = (PolicyIllustrator3.roundHalfUp(this.app.getQuarterly(this.sumAssured,

						this.rate, this.bonusAmount)));

				this.monthlyAmount = (PolicyIllustrator3.roundHalfUp(this.app.getMonthly(this.sumAssured,

						this.rate, this.bonusAmount)));

				this.sssAmount = (PolicyIllustrator3.roundHalfUp(this.app.getSSS(this.sumAssured, this.rate,

						this.bonusAmount)));
			}

			// The DAB loading is added only when dabSum is non-zero, and it comes before the
			// floors so the floors see the loaded amounts.
			if (!Integer.toString(this.dabSum).equals("0")) {
				applyDabBonus();
			}
		}

		if (this.mode.equals("All")) {
			applyMinimumAmounts();

			// When the paying term is 1, resultText is not assigned here. It keeps the previous
			// call's text, or null on the first call.
			if (this.premiumPayingTerm != 1) {
				this.resultText = (this.app.getResult()
						+ " under WHOLE LIFE WITH PROFITS PLAN (Plan No.-2) for SA:" + this.app.getFields()
						+ this.resultSuffix + "\n" +

						"Yly- Rs." + this.yearlyAmount + "\n" +

						"Hly- Rs." + this.halfYearlyAmount + "\n" +

						"Qly- Rs." + this.quarterlyAmount + "\n" +

						"Mly- Rs." + this.monthlyAmount + "\n" +

						"SSS- Rs." + this.sssAmount + "\n");
			}
		} else {
			// Only the chosen mode's amount is recomputed. An unrecognised mode leaves this text
			// empty.
			String resultAmountText = "";
			if (this.sumAssured >= 10000000L) {
				if (this.mode.equals("Yearly")) {
					this.yearlyAmount = (PolicyIllustrator3.toPaise(this.app.getYearly(this.sumAssured / 1000.0D,

							this.rate, this.yearlyFactor, this.bonusAmount)));
					// The DAB loading and the floors touch all five amounts, but only the chosen
					// one is shown.
					applyDabIfPresent();
					applyMinimumAmounts();
					resultAmountText = "Yly- Rs." + this.yearlyAmount;
				} else if (this.mode.equals("Half-Yearly")) {
					this.halfYearlyAmount =

							(PolicyIllustrator3.toPaise(this.app.getHalfYearly(this.sumAssured / 1000.0D, this.rate,

									this.halfYearlyFactor, this.bonusAmount)));
					applyDabIfPresent();
					applyMinimumAmounts();
					resultAmountText = "Hly- Rs." + this.halfYearlyAmount;
				} else if (this.mode.equals("Quarterly")) {
					this.quarterlyAmount = (PolicyIllustrator3.toPaise(this.app.getQuarterly(this.sumAssured / 1000.0D,

							this.rate, this.bonusAmount)));
					applyDabIfPresent();
					applyMinimumAmounts();
					resultAmountText = "Qly- Rs." + this.quarterlyAmount;
				} else if (this.mode.equals("Monthly")) {
					this.monthlyAmount = (PolicyIllustrator3.toPaise(this.app.getMonthly(this.sumAssured / 1000.0D,

							this.rate, this.bonusAmount)));
					applyDabIfPresent();
					applyMinimumAmounts();
					resultAmountText = "Mly- Rs." + this.monthlyAmount;
				} else if (this.mode.equals("SSS")) {
					this.sssAmount = (PolicyIllustrator3.toPaise(this.app.getSSS(this.sumAssured / 1000.0D,

							this.rate, this.bonusAmount)));
					applyDabIfPresent();
					applyMinimumAmounts();
					resultAmountText = "SSS- Rs." + this.sssAmount;
				}
			} else if (this.mode.equals("Yearly")) {
				this.yearlyAmount =

						(PolicyIllustrator3.roundHalfUp(this.app.getYearly(this.sumAssured, this.rate, this.yearlyFactor,

								this.bonusAmount)));
				applyDabIfPresent();
				applyMinimumAmounts();
				resultAmountText = "Yly- Rs." + this.yearlyAmount;
			} else if (this.mode.equals("Half-Yearly")) {
				this.halfYearlyAmount =

						(PolicyIllustrator3.roundHalfUp(this.app.getHalfYearly(this.sumAssured, this.rate,

								this.halfYearlyFactor, this.bonusAmount)));
				applyDabIfPresent();
				applyMinimumAmounts();
				resultAmountText = "Hly- Rs." + this.halfYearlyAmount;
			} else if (this.mode.equals("Quarterly")) {
				this.quarterlyAmount =

						(PolicyIllustrator3.roundHalfUp(this.app.getQuarterly(this.sumAssured, this.rate,

								this.bonusAmount)));
				applyDabIfPresent();
				applyMinimumAmounts();
				resultAmountText = "Qly- Rs." + this.quarterlyAmount;
			} else if (this.mode.equals("Monthly")) {
				this.monthlyAmount =

						(PolicyIllustrator3.roundHalfUp(this.app.getMonthly(this.sumAssured, this.rate,

								this.bonusAmount)));
				applyDabIfPresent();
				applyMinimumAmounts();
				resultAmountText = "Mly- Rs." + this.monthlyAmount;
			} else if (this.mode.equals("SSS")) {
				this.sssAmount =

						(PolicyIllustrator3.roundHalfUp(this.app.getSSS(this.sumAssured, this.rate, this.bonusAmount)));
				applyDabIfPresent();
				applyMinimumAmounts();
				resultAmountText = "SSS- Rs." + this.sssAmount;
			}
			this.resultText = (this.app.getResult()
					+ " under WHOLE LIFE WITH PROFITS PLAN (Plan No.-2) for SA:" + this.app.getFields()
					+ this.resultSuffix + "\n" +

					resultAmountText + "\n");
		}

		// For example, age 30 with term 50 gives maturity age 80. The total is the sum assured
		// plus both bonus amounts, and the FAB line appears only when the term bonus is positive.
		if (this.calculateReturns.equals("Yes")) {
			int maturityAge = this.birthDate + this.term;
			long baseReturns = this.app.getBonus(this.bonusOption);
			long additionalReturns = this.app.getTermBonus(this.termBonusOption);
			long totalReturns = this.sumAssured + (baseReturns + additionalReturns);
			if (additionalReturns > 0L) {
				this.resultText = (this.resultText + "\n" +

						"Appr. Rtns at Age " + maturityAge + "\n" + "SA- " +

						this.sumAssured + "\n" +

						"Bonus- " + baseReturns + "\n" + "FAB- " +

						additionalReturns + "\n" +

						"Total- " + totalReturns);
			} else {
				this.resultText = (this.resultText + "\n" +

						"Appr. Rtns at Age " + maturityAge + "\n" + "SA- " +

						this.sumAssured + "\n" +

						"Bonus- " + baseReturns + "\n" +

						"Total- " + totalReturns);
			}
		}

		// The report gets the amount for the chosen mode. "All" and unrecognised modes use the
		// yearly amount.
		if (this.medicalRequirement.equals("Yes")) {
			this.medicalReport = new MedicalReport(requestData, this.app);
			long amountForReport;
			if ((this.mode.equals("All")) || (this.mode.equals("Yearly"))) {
				amountForReport = this.yearlyAmount;
			} else if (this.mode.equals("Half-Yearly")) {
				amountForReport = this.halfYearlyAmount;
			} else if (this.mode.equals("Monthly")) {
				amountForReport = this.monthlyAmount;
			} else if (this.mode.equals("Quarterly")) {
				amountForReport = this.quarterlyAmount;
			} else if (this.mode.equals("SSS")) {
				amountForReport = this.sssAmount;
			} else {
				amountForReport = this.yearlyAmount;
			}
			this.resultText = (this.resultText + this.medicalReport.buildReport(amountForReport));
		}

		return this.resultText;
	}

	/**
	 * Raises each amount to its floor: 1200 yearly, 600 half-yearly, 300 quarterly and 75 for
	 * monthly and SSS.
	 */
	private void applyMinimumAmounts() {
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
	}

	private void applyDabIfPresent() {
		if (!Integer.toString(this.dabSum).equals("0")) {
			applyDabBonus();
		}
	}

	/**
	 * Adds dabSum times the number of months per instalment over 12000. For 100,000 the yearly
	 * amount gains 100, half-yearly 50 and quarterly 25, while monthly and SSS gain the rounded
	 * value of 8.33.
	 */
	private void applyDabBonus() {
		this.yearlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * (12.0D / 12000.0D));
		this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * (6.0D / 12000.0D));
		this.quarterlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * (3.0D / 12000.0D));
		this.monthlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * (1.0D / 12000.0D));
		this.sssAmount += PolicyIllustrator3.roundToNearest(this.dabSum * (1.0D / 12000.0D));
	}
}
