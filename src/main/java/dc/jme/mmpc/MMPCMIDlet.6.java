package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import unnamed.LookupTable2;
import unnamed.LookupTable3;
import unnamed.LookupTable5;
import unnamed.PolicyCalculator;
import unnamed.PolicyIllustration5;
import unnamed.PolicyIllustrator3;
import unnamed.PremiumCalculator;
import unnamed.PremiumIllustrator;
import unnamed.PriceTable;
import unnamed.PriceTable3;
import unnamed.PriceTable4;
import unnamed.PriceTable5;
import unnamed.JeevanAmritCalculator;
import unnamed.RateTable;
import unnamed.RateTable10;
import unnamed.RateTable12;
import unnamed.RateTable8;
import unnamed.RateTable9;
import unnamed.StringTable;
import unnamed.ValueTable2;
import unnamed.ValueTable4;
import unnamed.WithProfitsQuote;

public class MMPCMIDlet extends AppMIDlet implements CommandListener,
		ItemStateListener {

	private boolean paused = false;
	private List optionList;

	private Command backCommand3;

	private String planCode;

	private TextField sumAssuredField;
	private ChoiceGroup planChoice;
	private TextField extraField2;

	public void specialplans_listAction() {
		String item = getSpecialplans_list().getString(
				getSpecialplans_list().getSelectedIndex());
		if (item != null) {
			// Each branch compares against the exact list text, trailing space included, so
			// renaming a list entry silently makes that branch unreachable. An unmatched item does
			// nothing and the screen stays as it is.
			if (item.equals("* 162 (JEEVAN SHREE -I) ")) {
				// planCode has to be set before the form is built or the options are filled,
				// because getTxtAge and getTxtPartnerAge read it for their labels. Those fields
				// are created once, so their label comes from the plan in effect on the first
				// call.
				planCode = "162";
				enterDetailsForm = getInput_form();
				enterDetailsForm.setTitle("162 (JEEVAN SHREE -I) ");
				anmolHelper = new RateTable8();
				ltdPaymentProfit = new ValueTable4();
				ageHelper = new StringTable();
				jeevanShreeHelper = new PremiumCalculator(this);
				jeevanShreeRateHelper = new PriceTable4();
				bonusQuote = new PriceTable3();
				jeevanShreePremHelper = new PriceTable5();
				// Each row holds three numeric strings and the first column is the age. Here the
				// ages step 50, 51, 56, 61 and the last column drops by 5 each time, e.g. 25 at 50
				// and 10 at 61.
				planRates = new String[][] { { "50", "5", "25" },
						{ "51", "5", "20" },
						{ "56", "5", "15" },
						{ "61", "5", "10" } };
				// This reads planVariant only after the helper has been constructed with this
				// MIDlet, so it picks up whatever that constructor left there.
				planIndex = jeevanShreeHelper.planVariant;
				// planChoice is not created here and must already exist. Clearing it first keeps
				// options from an earlier plan from piling up when populatePlanOptions appends.
				planChoice.deleteAll();
				populatePlanOptions();
				// This form is shown only after the rates and helpers are in place, so the visible
				// form never refers to the previous plan's data.
				switchDisplayable(null, enterDetailsForm);
			} else if (item.equals("* 164 (ANMOL JEEVAN -I)")) {
				planCode = "164";
				enterDetailsForm = getInput_form1();
				enterDetailsForm.setTitle("164 (ANMOL JEEVAN -I) ");
				anmolPlanHelper = new PolicyIllustrator3(this);
				anmolRateHelper = new RateTable();
				// The age runs from 40 to 55 and the age plus the last column is always 65, e.g.
				// 40 with 25 and 55 with 10.
				planRates = new String[][] { { "40", "5", "25" }, { "41", "5", "24" },
						{ "42", "5", "23" }, { "43", "5", "22" },
						{ "44", "5", "21" }, { "45", "5", "20" },
						{ "46", "5", "19" },{ "47", "5", "18" },
						{ "48", "5", "17" }, { "49", "5", "16" },
						{ "50", "5", "15" },{ "51", "5", "14" },
						{ "52", "5", "13" },{ "53", "5", "12" },
						{ "54", "5", "11" },{ "55", "5", "10" }
				};
				planChoice.deleteAll();
				populatePlanOptions();
				switchDisplayable(null, enterDetailsForm);
			} else if (item.equals("* 167 (JEEVAN PRAMUKH)")) {
				planCode = "167";
				enterDetailsForm = getInput_form1();
				enterDetailsForm.setTitle("167 (JEEVAN PRAMUKH) ");
				jeevanPramukhHelper = new PolicyCalculator(this);
				planRates = new String[][] {
						{ "50", "5", "25" },
						{ "51", "5", "20" },
						{ "56", "5", "15" },
						{ "61", "5", "10" } };
				planChoice.deleteAll();
				populatePlanOptions();
				switchDisplayable(null, enterDetailsForm);
			} else if (item.equals("* 186 (JEEVAN AMRIT)")) {
				planCode = "186";
				enterDetailsForm = getInput_form1();
				enterDetailsForm.setTitle("186 (JEEVAN AMRIT) ");
				ageTableA = new JeevanAmritCalculator(this);
				ageTableB = new LookupTable5();
				ageTableC = new ValueTable2();
				ageTableD = new RateTable12();
				// For ages 12 to 40 the last column stays at 30. From 41 on it equals 70 minus the
				// age, e.g. 50 gives 20 and 60 gives 10. The middle column is 10 throughout.
				planRates = new String[][] {
						{ "12", "10", "30" },
						{ "13", "10", "30" },
						{ "14", "10", "30" },
						{ "15", "10", "30" },
						{ "16", "10", "30" },
						{ "17", "10", "30" },
						{ "18", "10", "30" },
						{ "19", "10", "30" },
						{ "20", "10", "30" },
						{ "21", "10", "30" },
						{ "22", "10", "30" },
						{ "23", "10", "30" },
						{ "24", "10", "30" },
						{ "25", "10", "30" },
						{ "26", "10", "30" },
						{ "27", "10", "30" },
						{ "28", "10", "30" },
						{ "29", "10", "30" },
						{ "30", "10", "30" },
						{ "31", "10", "30" },
						{ "32", "10", "30" },
						{ "33", "10", "30" },
						{ "34", "10", "30" },
						{ "35", "10", "30" },
						{ "36", "10", "30" },
						{ "37", "10", "30" },
						{ "38", "10", "30" },
						{ "39", "10", "30" },
						{ "40", "10", "30" },
						{ "41", "10", "29" },
						{ "42", "10", "28" },
						{ "43", "10", "27" },
						{ "44", "10", "26" },
						{ "45", "10", "25" },
						{ "46", "10", "24" },
						{ "47", "10", "23" },
						{ "48", "10", "22" },
						{ "49", "10", "21" },
						{ "50", "10", "20" },
						{ "51", "10", "19" },
						{ "52", "10", "18" },
						{ "53", "10", "17" },
						{ "54", "10", "16" },
						{ "55", "10", "15" },
						{ "56", "10", "14" },
						{ "57", "10", "13" },
						{ "58", "10", "12" },
						{ "59", "10", "11" },
						{ "60", "10", "10" }
						};
				planChoice.deleteAll();
				populatePlanOptions();
				switchDisplayable(null, enterDetailsForm);
			} else if (item.equals("* 190 (AMULYA JEEVAN-I)")) {
				planCode = "190";
				enterDetailsForm = getInput_form1();
				enterDetailsForm.setTitle("190 (AMULYA JEEVAN \u2013I) ");
				ageTableE = new PremiumIllustrator(this);
				ageTableF = new RateTable9();
				ageTableG = new RateTable10();
				// The age runs from 35 to 60 and the age plus the last column is always 70, e.g.
				// 35 with 35 and 60 with 10.
				planRates = new String[][] {
						{ "35", "5", "35" }, {"36", "5", "34" },
						{ "37", "5", "33" }, {"38", "5", "32" },
						{ "39", "5", "31" }, {"40", "5", "30" },
						{ "41", "5", "29" }, {"42", "5", "28" },
						{ "43", "5", "27" }, {"44", "5", "26" },
						{ "45", "5", "25" }, {"46", "5", "24" },
						{ "47", "5", "23" }, {"48", "5", "22" },
						{ "49", "5", "21" }, {"50", "5", "20" },
						{ "51", "5", "19" }, {"52", "5", "18" },
						{ "53", "5", "17" }, {"54", "5", "16" },
						{ "55", "5", "15" }, {"56", "5", "14" },
						{ "57", "5", "13" }, {"58", "5", "12" },
						{ "59", "5", "11" }, {"60", "5", "10" }
						};
				planChoice.deleteAll();
				populatePlanOptions();
				switchDisplayable(null, enterDetailsForm);
			}
						
		}

	}

	/**
	 * Returns a initiliazed instance of wholelife_list component.
	 * 
	 * @return the initialized component instance
	 */

	public List getWholelife_list() {
		// The list is built once and reused, so its entries must keep matching the strings tested
		// in wholelife_listAction.
		if (optionList == null) {
			// 3 is Choice.IMPLICIT, so choosing an entry fires the select command set below.
			optionList = new List("Whole Life Plans", 3);
			optionList.append("* 2 (WHOLE LIFE WITH PROFIT)", null);
			optionList
					.append("* 5 (LTD. PAYMENT WHOLE LIFE WITH PROFIT)", null);
			optionList.addCommand(getBack_command());
			optionList.addCommand(getSelectCommand_inputform());
			optionList.setCommandListener(this);
			optionList.setSelectCommand(getSelectCommand_inputform());
			// With an implicit list and no true flag, the implementation selects the first
			// element.
			optionList.setSelectedFlags(new boolean[] { false, false });
		}
		return optionList;
	}

	public void wholelife_listAction() {
		String item = getWholelife_list().getString(
				getWholelife_list().getSelectedIndex());
		if (item != null) {
			if (item.equals("* 2 (WHOLE LIFE WITH PROFIT)")) {
				planCode = "2";
				enterDetailsForm = getInput_form1();
				enterDetailsForm.setTitle("2 (WHOLE LIFE WITH PROFIT)");
				modeTable = new PolicyIllustration5(this);
				// Both numeric columns equal 80 minus the age, e.g. 15 gives 65 and 40 gives 40.
				planRates = new String[][] { { "15", "65", "65" },
						{ "16", "64", "64" },
						{ "17", "63", "63" },
						{ "18", "62", "62" },
						{ "19", "61", "61" },
						{ "20", "60", "60" },
						{ "21", "59", "59" },
						{ "22", "58", "58" },
						{ "23", "57", "57" },
						{ "24", "56", "56" },
						{ "25", "55", "55" },
						{ "26", "54", "54" },
						{ "27", "53", "53" },
						{ "28", "52", "52" },
						{ "29", "51", "51" },
						{ "30", "50", "50" },
						{ "31", "49", "49" },
						{ "32", "48", "48" },
						{ "33", "47", "47" },
						{ "34", "46", "46" },
						{ "35", "45", "45" },
						{ "36", "44", "44" },
						{ "37", "43", "43" },
						{ "38", "42", "42" },
						{ "39", "41", "41" },
						{ "40", "40", "40" } };
				planChoice.deleteAll();
				populatePlanOptions();
				switchDisplayable(null, enterDetailsForm);
			} else if (item.equals("* 5 (LTD. PAYMENT WHOLE LIFE WITH PROFIT)")) {
				planCode = "5";
				enterDetailsForm = getInput_form1();
				enterDetailsForm
						.setTitle("5 (LTD. PAYMENT WHOLE LIFE WITH PROFIT)");
				ltdPaymentHelper = new WithProfitsQuote(this);
				ltdBonusHelper = new LookupTable3();
				ltdTermHelper = new PriceTable();
				ltdPremiumHelper = new LookupTable2();
				// For ages 12 to 15 the last column is capped at 55. From 15 on it equals 70 minus
				// the age, e.g. 30 gives 40 and 60 gives 10.
				planRates = new String[][] { { "12", "5", "55" }, { "13", "5", "55" },
						{ "14", "5", "55" }, { "15", "5", "55" },
						{ "16", "5", "54" }, 
						{ "17", "5", "53" }, { "18", "5", "52" },
								{ "19", "5", "51" }, { "20", "5", "50" },
								{ "21", "5", "49" }, { "22", "5", "48" },
								{ "23", "5", "47" }, { "24", "5", "46" },
								{ "25", "5", "45" }, { "26", "5", "44" },
								{ "27", "5", "43" }, { "28", "5", "42" },
								{ "29", "5", "41" }, { "30", "5", "40" },
								{ "31", "5", "39" }, { "32", "5", "38" },
								{ "33", "5", "37" }, { "34", "5", "36" },
								{ "35", "5", "35" }, { "36", "5", "34" },
								{ "37", "5", "33" }, { "38", "5", "32" },
								{ "39", "5", "31" }, { "40", "5", "30" },
								{ "41", "5", "29" }, { "42", "5", "28" },
								{ "43", "5", "27" }, { "44", "5", "26" },
								{ "45", "5", "25" }, { "46", "5", "24" },
								{ "47", "5", "23" }, { "48", "5", "22" },
								{ "49", "5", "21" }, { "50", "5", "20" },
								{ "51", "5", "19" }, { "52", "5", "18" },
								{ "53", "5", "17" }, { "54", "5", "16" },
								{ "55", "5", "15" }, { "56", "5", "14" },
								{ "57", "5", "13" }, { "58", "5", "12" },
								{ "59", "5", "11" }, { "60", "5", "10" }
								};
				planChoice.deleteAll();
				populatePlanOptions();
				switchDisplayable(null, enterDetailsForm);
			}
		}

	}

	private TextField ageField;
	private TextField termField;
	private TextField bonusField;

	private Command sendMsgCommand;
	private Command backCommandMain;
	private Command backCommandAlt;
	private Command okCommand;
	private Command backCommandCmd;
	private Command calculateCommand;
	private Command regCommand;
	private Command cancelCommand;
	private Command backCommand;
	private Command backCommand2;
	private Command backCommandPlans;
	private Command backCommandWholeLife;
	private Command backCommandInput;
	private Command backCommandList;
	private Command backCommandHome;
	private Command backCommandRates;
	private Command cmdCalc6;
	private Command backCommandPlain;
	private Command cmdCalc8;
	private Ticker ticker;
	private Form inputForm;
	private Form enterDetailsForm;
	private String[][] planRates;
	private PolicyIllustration5 modeTable;
	private WithProfitsQuote ltdPaymentHelper;
	private LookupTable3 ltdBonusHelper;
	private PriceTable ltdTermHelper;
	private LookupTable2 ltdPremiumHelper;
	

	public Command getSend_msg() {
		if (sendMsgCommand == null) {
			sendMsgCommand = new Command("Send", Command.OK, 0);
		}
		return sendMsgCommand;
	}

	public Command getBackCommand5() {
		if (backCommandMain == null) {
			backCommandMain = new Command("Back", Command.BACK, 0);
		}
		return backCommandMain;
	}

	public Command getBackCommand6() {
		if (backCommandAlt == null) {
			backCommandAlt = new Command("Back", Command.BACK, 0);
		}
		return backCommandAlt;
	}

	public Command getOkCommand1() {
		if (okCommand == null) {
			okCommand = new Command("OK", Command.OK, 0);
		}
		return okCommand;
	}

	public Command getCmdBACK() {
		if (backCommandCmd == null) {
			backCommandCmd = new Command("Back", Command.BACK, 0);
		}
		return backCommandCmd;
	}

	public Command getInput_Ok() {
		if (calculateCommand == null) {
			calculateCommand = new Command("Calculate", Command.OK, 0);
		}
		return calculateCommand;
	}

	public Command getRegcommand() {
		if (regCommand == null) {
			// The label text is shown to the user exactly as written here.
			regCommand = new Command("Regisration", Command.OK, 0);
		}
		return regCommand;
	}

	public Command getExitreg() {
		if (cancelCommand == null) {
			cancelCommand = new Command("Exit", Command.EXIT, 0);
		}
		return cancelCommand;
	}

	public Command getSend() {
		if (backCommand == null) {
			backCommand = new Command("Send", Command.SCREEN, 0);
		}
		return backCommand;
	}

	public Command getExitCommand1() {
		if (backCommand2 == null) {
			backCommand2 = new Command("Quit", Command.EXIT, 0);
		}
		return backCommand2;
	}

	public Command getBackCommand7() {
		if (backCommandPlans == null) {
			backCommandPlans = new Command("Back", Command.BACK, 0);
		}
		return backCommandPlans;
	}

	public Command getBack_command1() {
		if (backCommandWholeLife == null) {
			// The Back commands created with priority 2 rank below those created with 0 when a
			// screen holds several commands of the same type.
			backCommandWholeLife = new Command("Back", Command.BACK, 2);
		}
		return backCommandWholeLife;
	}

	public Command getBack_command() {
		if (backCommandInput == null) {
			backCommandInput = new Command("Back", Command.BACK, 2);
		}
		return backCommandInput;
	}

	public Command getBackCommand2() {
		if (backCommandList == null) {
			backCommandList = new Command("Back", Command.BACK, 2);
		}
		return backCommandList;
	}

	public Command getBackCommand() {
		if (backCommandHome == null) {
			backCommandHome = new Command("Back", Command.BACK, 2);
		}
		return backCommandHome;
	}

	public Command getBackCommand1() {
		if (backCommandRates == null) {
			backCommandRates = new Command("Back", Command.BACK, 2);
		}
		return backCommandRates;
	}

	public Command getExitCommand() {
		if (cmdCalc6 == null) {
			cmdCalc6 = new Command("Exit", Command.EXIT, 0);
		}
		return cmdCalc6;
	}

	public Command getBackCommand3() {
		if (backCommandPlain == null) {
			backCommandPlain = new Command("Back", Command.BACK, 0);
		}
		return backCommandPlain;
	}

	public Command getSelectCommand_inputform() {
		if (cmdCalc8 == null) {
			cmdCalc8 = new Command("Select", Command.ITEM, 0);
		}
		return cmdCalc8;
	}

	public Ticker getTicker() {
		if (ticker == null) {
			ticker = new Ticker(getTickerString());
		}
		return ticker;
	}

	public TextField getTxtAge() {
		if (ageField == null) {
			// The limit of 2 characters with NUMERIC keeps the age to a whole number from 0 to 99.
			// The label is taken from planCode at creation only.
			ageField = new TextField(getAgeRangeOfPlan(planCode), null, 2,
					TextField.NUMERIC);
		}
		return ageField;
	}

	public TextField getTxtPartnerAge() {
		// This shares the age range rules but takes its label from getAgeRangeOfPlan89. It is
		// likewise fixed on the first call.
		if (dabToggleField == null) {
			dabToggleField = new TextField(getAgeRangeOfPlan89(planCode), null,
					2, TextField.NUMERIC);
		}
		return dabToggleField;
	}

	public TextField getTxtTerm() {
		if (termField == null) {
			termField = new TextField("Term", null, 2, TextField.NUMERIC);
		}
		return termField;
	}

	private TextField checkField;
	private ChoiceGroup calculateReturnsChoice;
	private ChoiceGroup chgPWB;
	private ChoiceGroup chgMediReq;

	public TextField getTxtPremAmt() {
		if (checkField == null) {
			// The limit of 12 digits bounds the premium text. Callers parsing it as an int can
			// still overflow past 2147483647.
			checkField = new TextField("Premium Amount", null, 12,
					TextField.NUMERIC);
		}
		return checkField;
	}

	public ChoiceGroup getChgCalcReturns() {
		if (calculateReturnsChoice == null) {
			calculateReturnsChoice = new ChoiceGroup("Calculate Returns",
					Choice.POPUP);
			calculateReturnsChoice.append("Yes", null);
			calculateReturnsChoice.append("No", null);
			// For a POPUP group, all-false flags result in the first element ("Yes") being
			// selected.
			calculateReturnsChoice.setSelectedFlags(new boolean[] { false,
					false });
		}
		return calculateReturnsChoice;
	}

	public ChoiceGroup getChgMediReq() {
		if (chgMediReq == null) {
			chgMediReq = new ChoiceGroup("Medical Requirement",
					Choice.POPUP);
			chgMediReq.append("Yes", null);
			chgMediReq.append("No", null);
			chgMediReq.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
			chgMediReq.setSelectedFlags(new boolean[] { false, false });
		}
		return chgMediReq;
	}

	public TextField getTxtCIRSA() {
		if (bonusField == null) {
			// A limit of 7 digits caps this sum at 9999999.
			bonusField = new TextField("CIR SA", null, 7, TextField.NUMERIC);
		}
		return bonusField;
	}

	public ChoiceGroup getChgPWB() {
		// getChgPWB and getChgPWB1 fill the same field with opposite orders. Whichever is called
		// first fixes whether index 0 means "NO" or "Yes" for the rest of the run.
		if (chgPWB == null) {
			chgPWB = new ChoiceGroup("PWB Rider", Choice.POPUP);
			chgPWB.append("NO", null);
			chgPWB.append("Yes", null);
			// All-false flags on a POPUP group select index 0, which is "NO" here.
			chgPWB.setSelectedFlags(new boolean[] { false, false });
		}
		return chgPWB;
	}

	public ChoiceGroup getChgPWB1() {
		if (chgPWB == null) {
			chgPWB = new ChoiceGroup("PWB Rider", Choice.POPUP);
			chgPWB.append("Yes", null);
			chgPWB.append("NO", null);
			// Here the same flags select "Yes", because the items are appended in reverse order.
			chgPWB.setSelectedFlags(new boolean[] { false, false });
		}
		return chgPWB;
	}

	public TextField getTxtTRSA() {
		if (extraField2 == null) {
			extraField2 = new TextField("Term Rider SA", null, 7,
					TextField.NUMERIC);
		}
		return extraField2;
	}

	public Command getBackCommand4() {
		if (backCommand3 == null) {
			backCommand3 = new Command("Back", Command.BACK, 0);
		}
		return backCommand3;
	}

	public Display getDisplay() {
		// This is not cached. Display.getDisplay returns the display tied to this MIDlet instance.
		return Display.getDisplay(this);
	}

	public void exitMIDlet() {
		// The current screen is cleared before destroyApp and notifyDestroyed. notifyDestroyed
		// must come last because the MIDlet is treated as destroyed once it returns.
		switchDisplayable(null, null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Called when MIDlet is started. Checks whether the MIDlet was previously
	 * paused and calls resumeMIDlet() in that case, startMIDlet() otherwise.
	 */
	public void startApp() {
		// startApp also runs on resume. The flag sends a resumed MIDlet back to its current state
		// instead of rebuilding it through startMIDlet.
		if (paused) {
			resumeMIDlet();
		} else {
			startMIDlet();
		}
		// The flag is cleared only after dispatch, so a pause that interrupts start-up still leads
		// to a resume next time.
		paused = false;
	}

	/**
	 * Returns the main form
	 */
	public Displayable getMainForm() {
		return getMainform();
	}

	/**
	 * Indicates entry to paused state.
	 */
	public void pauseApp() {
		// Only the flag is recorded here. No resources are released on pause.
		paused = true;
	}

	/**
	 * Called as part of the destruction process.
	 * 
	 * @param unconditional
	 *            - if true then MIDlet must cleanup and release all resources.
	 */
	public void destroyApp(boolean unconditional) {
	}

	/**
	 * returns the ticker string to be displayed.
	 * 
	 * @return ticker string to be displayed.
	 */
	public String getTickerString() {
		return " Mobile Magic-PC by SAMPLESOFT SYSTEMS CO.";
	}

	private TextField dabToggleField;
	private int planIndex;
	private PremiumCalculator jeevanShreeHelper;
	private PriceTable4 jeevanShreeRateHelper;
	private RateTable8 anmolHelper;
	private StringTable ageHelper;
	private ValueTable4 ltdPaymentProfit;
	private PriceTable3 bonusQuote;
	private PriceTable5 jeevanShreePremHelper;
	private PolicyIllustrator3 anmolPlanHelper;
	private RateTable anmolRateHelper;
	private PolicyCalculator jeevanPramukhHelper;
	private JeevanAmritCalculator ageTableA;
	private LookupTable5 ageTableB;
	private ValueTable2 ageTableC;
	private RateTable12 ageTableD;
	private PremiumIllustrator ageTableE;
	private RateTable9 ageTableF;
	private RateTable10 ageTableG;

}
