package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import unnamed.PolicyIllustrator3;
import unnamed.ProposalData;

public class MMPCMIDlet //
		extends AppMIDlet //
		implements CommandListener, ItemStateListener {

	/*
	 *
	 * Variable Declarations
	 * 
	 */

	// Data store Name
	private String userInfoStoreName = "userInfoRecordStore";
	private String registerStoreName = "mRegisterRecordstore";
	private String registerData;
	private RecordStore recordStore;

	// PPT Values
	private int ppt;

	// Sum DAB
	private String dabSumValue;

	// CDB SA
	private String cdbSumValue;

	// Term Rider SA
	private String lastOutput;

	// CIR SA
	private String cirSumValue;

	// PWB Rider
	private String pendingMessage;

	// Bonus Amount
	private long bonusAmount;
	// Bonus Base
	private double bonusBase;
	// Bonus Rate
	private int bonusRate;
	// number of years used for bonus term
	private int bonusTerm;

	// Rider Rate
	private double baseRate;
	/* CIR Rate */
	private double cirRate;
	/* CIR Rate Sinlge */
	private double cirRateSingle;
	/* PWB Rider Rate */
	private double pwbRate;
	/* Term Rider Rate Yearly */
	private double termRiderRate;
	/* Term Rider Rate Half-Yearly */
	private double hospitalRate;
	/* Term Rider Rate Quarterly */
	private double quarterlyRate;
	/* Term Rider Rate Monthly */
	private double monthlyRate;
	/* Term Rider Rate SSS */
	private double sssRate;
	/* Term Rider Rate Single */
	private double optionRate;
	/* Term Rider Rate Single */
	private double termRiderRateBase;

	private ProposalData dataTable;
	private String currentPlan = "";
	private Vector validPptValues;
	private boolean hasLoadedData = false;
	private String planCode;
	// Alert
	private Alert errorAlert;

	private TextField checkField;
	private TextField dobField;
	private TextField sumAssuredField;
	private TextField feeField;
	private TextField nomineeField;
	private TextField dabToggleField;
	private TextField dabSumField;
	private TextField extraField2;
	private TextField ageField;
	private TextField termField;
	private TextField proposerAgeField;
	private TextField pptField;
	private TextField cdbSaField;
	private TextField bonusField;
	// Radio Options
	private ChoiceGroup planChoice;
	private ChoiceGroup calculateReturnsChoice;
	private ChoiceGroup chgPWB;
	private ChoiceGroup chgMediReq;
	private String ceasingPpt;
	private String pendingTitle;
	
	
	
	/**
	 * Returns true only when every check passes and the plan's calculation reports success. Each
	 * failed check shows its own alert and stops at the first failure, and the order matters
	 * because later steps parse fields that earlier steps checked for emptiness.
	 */
	public boolean validate() {

		if (ageField.getString().equals("")) {

			showAlert("Please Enter Age !");
			return (false);

		} else {

			// The validate* helpers return true on failure, the opposite of validate() itself.
			if (validateAge()) {
				return (false);
			}
		}

		if (termField.getString().equals("")) {

			showAlert("Please Enter Term !");
			return (false);

		} else {

			// Plans listed here use their own term check; the leading and trailing commas make the
			// match whole-code only, so "7" does not match "75".
			if (",75,93,106,107,108,199,".indexOf(
					"," + planCode + ",") >= 0) {

				if (validateTermForPlan()) {
					return (false);
				}

			} else {

				if (planCode.equals("102")) {

					if (validateTermRangeOrStep()) {
						return (false);
					}

				} else {

					if (validateTermRange()) {
						return (false);
					}
				}
			}
		}

		if (pptField != null) {

			if (pptField.getString().equals("")) {

				showAlert("Please Enter PPT !");
				return (false);

			} else {

				// Plan 171 accepts any PPT because its PPT is fixed at 1 later in
				// addDataToHashTable.
				if (!planCode.equals("171")
						&& !pptField.getString().equals("")
						&& !validPptValues.contains(
								pptField.getString())) {

					showAlert("Invalid PPT Enter !");
					return (false);
				}
			}
		}

		if (sumAssuredField != null) {

			if (sumAssuredField.getString().equals("")) {

				showAlert("Please Enter Sum Assured !");
				return (false);
			}
		}

		// Plan 199 is exempt from the multiple-of-5000 rule; it is checked against a premium
		// amount between 10000 and 1000000 instead.
		if (!planCode.equals("199")) {

			if (validateSumMultiple()) {

				showAlert("Please Enter SA in multiples of 5000");
				return (false);
			}
		}

		if (planCode.equals("199") && (checkField != null)) {

			if (checkField.getString().equals("")) {

				showAlert("Please Enter Prem Amt !");
				return (false);

			} else {

				if (Long.parseLong(
						checkField.getString()) < 10000L) {

					showAlert("Minimum Prem Amt is Rs. 10000 !");
					return (false);

				} else if (Long.parseLong(
						checkField.getString()) > 1000000L) {

					showAlert("Maximum Prem Amt is Rs. 1000000 !");
					return (false);
				}
			}
		}

		if (bonusField != null) {

			// An empty or zero CIR sum means no critical illness rider, and premium waiver cannot
			// be selected without it.
			if ((bonusField.getString().equals(""))//
					|| bonusField.getString().equals("0")) {

				if (chgPWB != null) {

					if (chgPWB.getString(chgPWB.getSelectedIndex()).equals("Yes")) {

						showAlert("Premium Waiver is available " +
								"only with Critical Illness Rider !");
						return (false);
					}
				}
			}
		}

		// The rider sums are normalised to "0" when the field is absent or empty;
		// addDataToHashTable and the rider summary treat "0" as "rider not chosen".
		if ((dabSumField != null) && !dabSumField.getString().equals("")) {

			dabSumValue = dabSumField.getString();

		} else {

			dabSumValue = "0";
		}

		if ((extraField2 != null) && !extraField2.getString().equals("")) {

			lastOutput = extraField2.getString();

		} else {

			lastOutput = "0";
		}

		if ((bonusField != null) && !bonusField.getString().equals("")) {

			cirSumValue = bonusField.getString();

		} else {

			cirSumValue = "0";
		}

		if ((cdbSaField != null) && !cdbSaField.getString().equals("")) {

			cdbSumValue = cdbSaField.getString();

		} else {

			cdbSumValue = "0";
		}

		if ((chgPWB != null)) {

			pendingMessage = chgPWB.getString(chgPWB.getSelectedIndex());

		} else {

			pendingMessage = "No";
		}

		// Plan 171 needs its base rate looked up with PPT "1" before its quote is computed below.
		if (planCode.equals("171")) {

			baseRate = lookupRate(
					ageField.getString(),
					termField.getString(),
					"1");
		}

		boolean isProcessed = false;

		if (planCode.equals("90")) {

			isProcessed = exportXml();

		} else if (planCode.equals("102")) {

			isProcessed = exportCsv();

		} else if (planCode.equals("103")) {

			isProcessed = computeQuoteA();

		} else if (planCode.equals("159")) {

			isProcessed = computeQuoteB();

		} else if (planCode.equals("168")) {

			isProcessed = computeQuoteC();

		} else if (planCode.equals("184")) {

			isProcessed = computeQuoteD();

		} else if (planCode.equals("185")) {

			isProcessed = computeQuoteE();

		} else if (planCode.equals("2")) {

			isProcessed = computeQuoteF();

		} else if (planCode.equals("5")) {

			isProcessed = computeQuoteG();

		} else if (planCode.equals("14")) {

			isProcessed = computeQuoteH();

		} else if (planCode.equals("48")) {

			isProcessed = calcPremium1();

		} else if (planCode.equals("88")) {

			isProcessed = calcPremium2();

		} else if (planCode.equals("89")) {

			isProcessed = calcPremium3();

		} else if (planCode.equals("91")) {

			isProcessed = calcPremium4();

		} else if (planCode.equals("133")) {

			isProcessed = calcPremium5();

		} else if (planCode.equals("149")) {

			isProcessed = calcPremium6();

		} else if (planCode.equals("175")) {

			isProcessed = quoteAnnuity();

		} else if (planCode.equals("171")) {

			isProcessed = quoteLoan();

		} else if (planCode.equals("75")) {

			isProcessed = quoteDisability();

		} else if (planCode.equals("93")) {

			isProcessed = quoteMoneyBack();

		} else if (planCode.equals("106")) {

			isProcessed = quoteTermLife();

		} else if (planCode.equals("107")) {

			isProcessed = quoteCriticalIllness();

		} else if (planCode.equals("108")) {

			isProcessed = quoteHealth();

		} else if (planCode.equals("178")) {

			isProcessed = quoteSmallPlan();

		} else if (planCode.equals("179")) {

			isProcessed = quoteAccident();

		} else if (planCode.equals("162")) {

			isProcessed = quoteTermTable();

		} else if (planCode.equals("164")) {

			isProcessed = quoteChildPlan();

		} else if (planCode.equals("167")) {

			isProcessed = quoteSumAssured();

		} else if (planCode.equals("186")) {

			isProcessed = quoteRateThree();

		} else if (planCode.equals("190")) {

			isProcessed = quotePension();

		} else if (planCode.equals("192")) {

			isProcessed = quoteWholeLife();

		} else if (planCode.equals("199")) {

			// result is ignored; this plan always proceeds
			quoteEndowment();
			isProcessed = true;

		} else {

			// Any plan code not listed here fails validation without showing an alert.
			isProcessed = false;
		}

		if (isProcessed) {

			return true;

		} else {

			return false;
		}
	}

	// Show Alerts
	public void showAlert(String x) {

		errorAlert = new Alert("Validation Error!", x, null, AlertType.ERROR);

		errorAlert.setTimeout(Alert.FOREVER);

		switchDisplayable(null, errorAlert);
	}

	// this method loads field data to hashtable for processing and showing them
	// to result form
	public void addDataToHashTable() {

		// Must run after validate(), which sets dabSumValue, lastOutput, cdbSumValue, cirSumValue
		// and pendingMessage. If any of them is still null, this method throws.
		dataTable.put("Name", dobField.getString());

		dataTable.put("Plan", planCode);

		dataTable.put("Date Of Birth", ageField.getString());

		if (planCode.equals("89") && (dabToggleField != null)) {

			dataTable.put("Partner Age", dabToggleField.getString());
		}

		if (proposerAgeField != null) {

			dataTable.put("Proposer Age",
					proposerAgeField.getString());
		}

		dataTable.put("Term", termField.getString());

		if (checkField != null) {

			dataTable.put(
					"Premium Amount",
					checkField.getString());
		}

		if (planCode.equals("171")) {

			dataTable.put("PPT", "1");

		} else {

			if (pptField != null) {

				dataTable.put("PPT", pptField.getString());

			} else {

				// When there is no PPT field, the PPT shown equals the term.
				dataTable.put("PPT", termField.getString());
			}
		}

		if (sumAssuredField != null) {

			dataTable.put(
					"Sum Assured",
					sumAssuredField.getString());
		}

		if (dabSumValue.equals("0")) {

			dataTable.put("DabSum", "0");

		} else {

			dataTable.put(
					"DabSum",
					dabSumField.getString());
		}

		// Term Rider Sum Assured
		if (lastOutput.equals("0")) {

			dataTable.put("Term Rider SA", "0");

		} else {

			dataTable.put(
					"Term Rider SA",
					extraField2.getString());
		}

		// CDB SA
		if (cdbSumValue.equals("0")) {

			dataTable.put("CDB SA", "0");

		} else {

			dataTable.put(
					"CDB SA",
					cdbSaField.getString());
		}

		// CIR SA
		if (cirSumValue.equals("0")) {

			dataTable.put("CIR SA", "0");

		} else {

			dataTable.put(
					"CIR SA",
					bonusField.getString());
		}

		dataTable.put("PWB Rider", pendingMessage);

		if (planChoice != null) {

			dataTable.put(
					"Mode",
					planChoice.getString(
							planChoice.getSelectedIndex()));
		}

		if (calculateReturnsChoice != null) {

			dataTable.put(
					"CalculateReturns",
					calculateReturnsChoice.getString(
							calculateReturnsChoice.getSelectedIndex()));
		}

		if (chgMediReq != null) {

			dataTable.put(
					"MedicalRequirement",
					chgMediReq.getString(
							chgMediReq.getSelectedIndex()));
		}

		dataTable.put("CIR Rate", Double.toString(cirRate));

		dataTable.put(
				"CIR Rate Single",
				Double.toString(cirRateSingle));

		dataTable.put(
				"PWB Rider Rate",
				Double.toString(pwbRate));

		// Plan 159 carries one term rider rate per payment mode; all other plans report one term
		// rider rate plus a single-premium rate.
		if (planCode.equals("159")) {

			dataTable.put(
					"Term Rider Rate Yearly",
					Double.toString(termRiderRate));

			dataTable.put(
					"Term Rider Rate Half-Yearly",
					Double.toString(hospitalRate));

			dataTable.put(
					"Term Rider Rate Quarterly",
					Double.toString(quarterlyRate));

			dataTable.put(
					"Term Rider Rate Monthly",
					Double.toString(monthlyRate));

			dataTable.put(
					"Term Rider Rate SSS",
					Double.toString(sssRate));

			dataTable.put(
					"Term Rider Rate Single",
					Double.toString(optionRate));

		} else {

			dataTable.put(
					"Term Rider Rate",
					Double.toString(baseRate));

			dataTable.put(
					"Term Rider Rate Single",
					Double.toString(termRiderRateBase));
		}

		// Same comma-wrapped lookup as in validate(): plan codes are matched as whole entries.
		String ceasingPlans = ",14,149,179,2,5,48,89,";

		int ppt = 0;
		int ageValue = Integer.parseInt(ageField.getString());
		int termValue = Integer.parseInt(termField.getString());
		String ceasingText;

		if (pptField != null) {
			ppt = Integer.parseInt(pptField.getString());
		}

		if (ceasingPlans.indexOf("," + planCode + ",") >= 0) {

			// For the ceasing-age plans the check is PPT plus age against 70; ppt stays 0 when
			// there is no PPT field, so then only an age above 70 triggers it. Example: age 50,
			// PPT 25 gives 75 > 70, so both ceasing values become 20.
			if ((ppt + ageValue) > 70) {

				ceasingText = Integer.toString(70 - ageValue);

				dataTable.put(
						"Term for Ceasing Age", ceasingText);

				dataTable.put(
						"PPT for Ceasing Age", ceasingText);

			} else {

				ceasingText = Integer.toString(0);
				ceasingPpt = Integer.toString(0);

				dataTable.put(
						"Term for Ceasing Age", ceasingText);

				dataTable.put(
						"PPT for Ceasing Age", ceasingPpt);
			}

		} else if ((planCode.equals("162"))) {

			// Plan 162 checks age plus term instead and stores the excess over 70 (age 45, term 30
			// gives 5), while the PPT entry reuses ceasingPpt as left by an earlier call, which
			// may still be null.
			if ((ageValue + termValue) > 70) {

				ceasingText = Integer.toString((ageValue + termValue) - 70);

				dataTable.put(
						"Term for Ceasing Age", ceasingText);

				dataTable.put(
						"PPT for Ceasing Age", ceasingPpt);

			} else {

				ceasingText = Integer.toString(0);
				ceasingPpt = Integer.toString(0);

				dataTable.put(
						"Term for Ceasing Age", ceasingText);

				dataTable.put(
						"PPT for Ceasing Age", ceasingPpt);
			}
		}

		// summary of the selected riders
		String resultString = "";

		if (!dabSumValue.equals("0")) {

			resultString += "DAB:" + dabSumValue + ";";
		}

		if (!lastOutput.equals("0")) {

			resultString += "Term Rider SA:" + lastOutput + ";";
		}

		if (!cdbSumValue.equals("0")) {

			resultString += "CDB SA:" + cdbSumValue + ";";
		}

		if (!cirSumValue.equals("0")) {

			resultString += "CIR SA:" + cirSumValue + ";";
		}

		if (pendingMessage.equals("Yes")) {

			resultString += "PWB Selected";
		}

		// The summary is wrapped in line breaks under "with" only when at least one rider was
		// chosen; otherwise an empty string is stored.
		if (!resultString.equals("")) {

			resultString = "\n" + "with" + "\n" + resultString + "\n";
		}

		dataTable.put("Result String", resultString);
	}

	public String getResult() {

		String result = "Your Premium";

		 if ((dobField.getString() != null) && !dobField.getString().equals("")) {
			result = "Dear " + dobField.getString() + ", Your Premium";
		 }

		return result;
	}

	// Reads the second record of the user info store, or "" if the store is empty
	public String cheqRegister() {

		try {

			recordStore = RecordStore.openRecordStore(
					userInfoStoreName, true);

			int noOfRecords = recordStore.getNumRecords();

			if (noOfRecords == 0) {

				registerData = "";

			} else {

				// Record IDs in RecordStore start at 1, so this reads the second record; a store
				// with only one record throws here, and registerData keeps its previous value.
				byte[] rmsRegister = new byte[recordStore.
						getRecordSize(2)];

				recordStore.getRecord(2, rmsRegister, 0);

				registerData = new String(rmsRegister);
			}

			recordStore.closeRecordStore();

		} catch (Exception e) {
		}

		return registerData;
	}

	// Sum, term and PPT summary; PPT falls back to the term, and is 1 for single premium
	public String getFields() {

		if (pptField != null) {

			ppt = Integer.parseInt(pptField.getString());

		} else {

			ppt = Integer.parseInt(termField.getString());
		}

		// Single-premium mode overrides PPT to 1 whatever was entered.
		if (planChoice.getString(planChoice.getSelectedIndex()).equals("Single")) {

			ppt = 1;
		}

		String data = sumAssuredField.getString() + //
				" Term:" + termField.getString() + //
				" PPT:" + ppt + //
				"";

		return data;
	}

	// Checks the minimum sum assured and the limits of the rider sums
	public boolean isSumLess(long c) {

		long sa;

		if (!sumAssuredField.getString().equals("")) {

			sa = Long.parseLong(sumAssuredField.getString());

			if (sa < c) {

				showAlert("Minimum Sum is Rs." + c);
				return true;

			} else {

				if (dabSumField != null) {

					if (!dabSumField.getString().equals("")) {

						long dSa = Long.parseLong(
								dabSumField.getString());

						if (currentPlan.equals("89")) {

							// Plan 89 lets the DAB sum reach twice the sum assured (shift left by
							// one doubles it) and up to 10000000; other plans cap it at the sum
							// assured and 5000000.
							if (Long.parseLong(dabSumField.getString())//
									> (Long.parseLong(sumAssuredField.getString()) << 1)) {

								showAlert("DAB Sum cannot be more than Sum Assured");
								return true;

							} else if (Long.parseLong(dabSumField.getString())//
									> 10000000L) {

								showAlert("DAB Sum cannot be more than Rs.10000000");
								return true;
							}

						} else {

							if (Long.parseLong(dabSumField.getString())//
									> Long.parseLong(sumAssuredField.getString())) {

								showAlert("DAB Sum cannot be more than Sum Assured");
								return true;

							} else if (Long.parseLong(dabSumField.getString())//
									> 5000000L) {

								showAlert("Maximum DAB Sum is Rs.5000000");
								return true;
							}
						}

						// A DAB sum of 0 means no rider, so the 50000 minimum only applies to
						// positive values.
						if ((dSa > 0L) && (dSa < 50000L)) {

							showAlert("Minimum DAB Sum is Rs.50000");
							return true;
						}
					}
				}

				if (extraField2 != null) {

					if (!extraField2.getString().equals("")) {

						long rsa = Long.parseLong(
								extraField2.getString());

						// Plan 162 skips the rule that the term rider sum cannot exceed the sum
						// assured, but still gets the maximum and minimum checks.
						if (!planCode.equals("162")//
								&& (Long.parseLong(extraField2.getString())//
								> Long.parseLong(sumAssuredField.getString()))) {

							showAlert("Term Rider Sum cannot be more than Sum Assured");
							return true;

						} else {

							if (planCode.equals("159")) {

								if (Long.parseLong(extraField2.getString())//
										> 100000L) {

									showAlert("Maximum Term Rider Sum is Rs.100000");
									return true;
								}

							} else {

								if (Long.parseLong(extraField2.getString())//
										> 2500000L) {

									showAlert("Maximum Term Rider Sum is Rs.2500000");
									return true;
								}
							}

							if (planCode.equals("159")) {

								// For plan 159 the term rider minimum is 20% of the sum assured,
								// applied only below 100000. Example: SA 400000 gives a minimum of
								// 80000; the integer division drops the remainder first, so SA
								// 12345 gives 123 × 20 = 2460.
								if ((rsa < 100000L) && (rsa > 0L) //
										&& (rsa < ((Long.parseLong(sumAssuredField.getString()) / //
												100L) * 20L))) {

									showAlert("Minimum Term Rider Sum is Rs." + //
											Long.toString((Long.parseLong(//
													sumAssuredField.getString()) / 100L) * 20L));
									return true;
								}

							} else {

								if ((rsa > 0L) && (rsa < 100000L)) {

									showAlert("Minimum Term Rider Sum is Rs.100000");
									return true;
								}
							}
						}
					}
				}

				if (bonusField != null) {

					if (!bonusField.getString().equals("")) {

						long cirSa = Long.parseLong(
								bonusField.getString());

						if (Long.parseLong(bonusField.getString())//
								> Long.parseLong(sumAssuredField.getString())) {

							showAlert("CIR Sum cannot be more than Sum Assured");
							return true;

						} else if (Long.parseLong(bonusField.getString())//
								> 500000L) {

							showAlert("Maximum CIR Sum is Rs.500000");
							return true;

						} else if ((cirSa > 0L) && (cirSa < 50000L)) {

							showAlert("Minimum CIR Sum is Rs.50000");
							return true;
						}
					}
				}

				if (planCode.equals("192") && (cdbSaField != null)) {

					if (!cdbSaField.getString().equals("")) {

						long cdbSa = Long.parseLong(
								cdbSaField.getString());

						if (Long.parseLong(cdbSaField.getString())//
								> Long.parseLong(sumAssuredField.getString())) {

							showAlert("CDB Sum cannot be more than Sum Assured");
							return true;

						} else if (Long.parseLong(cdbSaField.getString())//
								> 500000L) {

							showAlert("Maximum CDB Sum is Rs.500000");
							return true;

						} else if ((cdbSa > 0L) && (cdbSa < 50000L)) {

							showAlert("Minimum CDB Sum is Rs.50000");
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns true, after showing an alert, when the sum assured exceeds c. An empty field passes.
	 */
	public boolean isSumGreater(long c) {

		if (!sumAssuredField.getString().equals("")) {

			long sa = Long.parseLong(
					sumAssuredField.getString());

			if (sa > c) {

				showAlert("Maximum Sum is Rs." + c);
				return true;

			} else {

				return false;
			}

		} else {

			return false;
		}
	}

	public long getBonus(int n) {

		bonusBase = 0.00D;
		bonusAmount = 0L;
		int x = Integer.parseInt(termField.getString());

		if (planCode.equals("162") //
				|| planCode.equals("167")//
				|| planCode.equals("184")) {

			// For plans 162, 167 and 184 the bonus runs five years shorter than the entered term,
			// so a term of 25 accrues 20 years of bonus.
			x -= 5;
			bonusTerm = x;

		} else if (planCode.equals("5")) {

			// For plan 5 the bonus term is years left to age 80, not the entered term; age 35
			// gives 45 years.
			bonusTerm = (80 - Integer.parseInt(ageField.getString()));

		} else {

			bonusTerm = x;
		}

		bonusRate = getBonusRate(n);

		// Bonus base is term × rate × (sum assured in thousands, then divided by another 1000).
		// Example: term 20, rate 40, SA 100000 gives 20 × 40 × 0.1 = 80.0, which is then handed to
		// PolicyIllustrator3.toPaise.
		bonusBase = (bonusTerm * //
		bonusRate * (Long.parseLong(//
				sumAssuredField.getString()) / 1000.0D / 1000.0D));

		bonusAmount = PolicyIllustrator3.toPaise(bonusBase);

		return bonusAmount;
	}
}
