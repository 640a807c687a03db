/*
 * Runs a MIDP premium quotation flow for numbered insurance plans. A category menu leads to a plan
 * list, and the list action sets planCode, loads that plan's age, term and rate rows, and adapts a
 * shared input form. While the user types, itemStateChanged adds or removes rider and PPT fields
 * and looks up rider rates; items are found by position, so each nullable field reference also
 * records which items are on the form. Calculate runs validate(), which checks the entries, fills
 * the shared ProposalData through addDataToHashTable and hands it to the plan's calculator, whose
 * text is kept in lastOutput and shown by getResultAll. From the result screen the text can be
 * sent by SMS once the registration record store holds a record, and Back on the input form clears
 * every plan-specific reference so the next plan starts from nothing.
 */
package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;
import dc.jme.lib.app.SmsSender;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.rms.RecordStore;

import unnamed.RateTable;
import unnamed.RateTable2;
import unnamed.JanarakshaPlan;
import unnamed.MaturityCalculator;
import unnamed.RateTable3;
import unnamed.MarriageEducationPlan;
import unnamed.LookupTable;
import unnamed.MoneyBackCalculator;
import unnamed.RateTable4;
import unnamed.TableData;
import unnamed.JeevanKishorePlan;
import unnamed.StringTable;
import unnamed.LookupTable2;
import unnamed.PolicyIllustrator;
import unnamed.PriceTable;
import unnamed.CodeTable;
import unnamed.LookupTable3;
import unnamed.PolicyIllustrator2;
import unnamed.PolicyIllustration;
import unnamed.JeevanSurabhiCalculator;
import unnamed.PremiumIllustrator;
import unnamed.JeevanSurabhiIllustration;
import unnamed.EndowmentIllustration;
import unnamed.PremiumIllustration;
import unnamed.ValueTable;
import unnamed.RateTable5;
import unnamed.PlanCalculator;
import unnamed.PolicyIllustrator3;
import unnamed.PlanIllustration;
import unnamed.ChildCareerPlan;
import unnamed.ChildFuturePlan;
import unnamed.RateTable6;
import unnamed.RateTable7;
import unnamed.RateTable8;
import unnamed.PremiumTable;
import unnamed.LookupTable4;
import unnamed.JeevanAmritCalculator;
import unnamed.PolicyIllustrator4;
import unnamed.RateTable9;
import unnamed.PriceTable2;
import unnamed.PlanIllustration2;
import unnamed.ProposalData;
import unnamed.MoneyBackPlan;
import unnamed.RateTable10;
import unnamed.PolicyIllustration2;
import unnamed.BimaBachatQuote;
import unnamed.PolicyIllustration3;
import unnamed.PolicyCalculator;
import unnamed.PolicyYearIndex;
import unnamed.RiderRateTable;
import unnamed.PremiumCalculator;
import unnamed.PolicyIllustration4;
import unnamed.ValueTableOne;
import unnamed.ValueTableTwo;
import unnamed.DataTable;
import unnamed.RateTable11;
import unnamed.PlanTables;
import unnamed.LookupTable5;
import unnamed.PolicyIllustration5;
import unnamed.ValueTable2;
import unnamed.ValueTable3;
import unnamed.ValueTable4;
import unnamed.EndowmentPlan48Calculator;
import unnamed.PriceTable3;
import unnamed.RateTable12;
import unnamed.KomalJeevanIllustration;
import unnamed.PriceTable4;
import unnamed.WithProfitsQuote;
import unnamed.PriceTable5;
import unnamed.RateTable13;
import unnamed.ValueTable5;

/** MMPCMIDlet midlet application. */
public class MMPCMIDlet extends AppMIDlet implements CommandListener, ItemStateListener {
	private boolean hasLoadedData = false;
	private Form planForm;
	private TextField phoneField;
	private List mainMenuList;
	private Form inputForm;
	private TextField nameField;
	private TextField sumAssuredField;
	private TextField dabSumField;
	private ChoiceGroup planChoice;
	/**
	 * Holds the Term Rider SA field while it is on the input form and null otherwise. The insert
	 * and delete positions used throughout this class count it as present only when it is
	 * non-null, so every path that deletes its item must also null this reference, or later
	 * positions shift by one.
	 */
	private TextField extraField2;
	private ChoiceGroup calculateReturnsChoice;
	private TextField ageField;
	private TextField termField;
	/**
	 * Holds the field labelled CIR SA, not a bonus value. validate copies its text into
	 * cirSumValue, isSumLess bounds it, and removeCirFields deletes it together with the PWB
	 * choice that follows it on the form.
	 */
	private TextField bonusField;
	/**
	 * PWB Rider choice. getChgPWB lists NO then Yes, getChgPWB1 lists Yes then NO, and whichever
	 * builder runs while this is null fixes the order. validate and addDataToHashTable read the
	 * selected string, and only the exact text Yes counts as the rider being chosen.
	 */
	private ChoiceGroup chgPWB;
	private ChoiceGroup chgMediReq;
	private List childrenplansList;
	private TextBox resultBox;
	private Form regForm;
	private TextField regNameField;
	private TextField regPhoneField;
	private List endowmentPlansList;
	private Form regMessageForm;
	private StringItem messageItem;
	private List moneybackList;
	private List planList;
	private List coverageList;
	private List optionList;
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
	private Command backCommandList;
	private Command backCommandPlans;
	private Command backCommandInput;
	private Command backCommand3;
	private Command backCommandHome;
	private Command backCommandRates;
	private Command backCommandWholeLife;
	private Command cmdCalc6;
	private Command backCommandPlain;
	private Command cmdCalc8;
	private Ticker ticker;
	/**
	 * Code of the selected plan as text, such as 149. Each list action sets it before building the
	 * input form, because getTxtAge builds its label from it; nearly every branch below compares
	 * against it.
	 */
	private String planCode;
	/**
	 * Category letter set by mainformAction: C, E, M, Sp, Si or W. Back on the input form uses it
	 * to return to the list the plan was picked from.
	 */
	private String planCode2;
	private String pwbRider;
	private String registerData;
	/**
	 * Read only by isSumLess, where the value 89 selects the doubled DAB limits.
	 */
	private String currentPlan = "";
	/**
	 * Text returned by the last successful quote method; getResultAll appends the contact line
	 * from getUserName when it builds the result box.
	 */
	private String lastOutput;
	/**
	 * Rows keyed by an age or age-band key in column 0. For most plans columns 1 and 2 are the
	 * shortest and longest term, which getTermLabel copies into minTerm and maxTerm; plan 102
	 * instead keeps a ready-made term label in column 1.
	 */
	private String[][] planRates;
	private String termLabel;
	/**
	 * Age text used to build the term label; for plan 89 it is the joint age worked out by
	 * updateAge rather than the typed age.
	 */
	private String ageText = "";
	private String ageText1;
	private String bonusText;
	private String[] pptValues;
	/**
	 * PPT values allowed for the entered age and term, collected by the load methods; validate and
	 * the sum-assured listener reject any PPT text not found here, except for plan 171.
	 */
	private Vector validPptValues;
	private int pptNum;
	private TextBox allResults;
	/**
	 * One input bag shared by every calculator; each quote method clears it, or creates it on
	 * first use, before addDataToHashTable fills it, so keys from an earlier quote never reach the
	 * next one.
	 */
	private ProposalData proposal;
	private PlanTables planTables;
	/**
	 * minAge and maxAge are set by getAgeRangeOfPlan or getAgeRangeOfPlan89 whenever an age field
	 * is built; validateAge and updateAge test the entered ages against them.
	 */
	private int minAge;
	private int bonusRate;
	private int maxAge;
	/**
	 * minTerm and maxTerm come from the planRates or ageTable row matched in getTermLabel and
	 * bound the term in validateTermRange and validateTermRangeOrStep.
	 */
	private int minTerm;
	private int maxTerm;
	private int primaryValue;
	private int ppt;
	private int bonusTerm;
	private long bonusAmount;
	private String maxAgeLabel;
	private JeevanKishorePlan kishoreCalc;
	private MarriageEducationPlan marriageEducationCalc;
	private PolicyIllustrator chhayaCalc;
	private KomalJeevanIllustration komalCalc;
	private PolicyIllustration4 anuragCalc;
	private TableData anuragRateTable;
	private RateTable4 anuragPolicy;
	private RateTable2 anuragBenefit;
	private ValueTable5 anuragLoan;
	private LookupTable anuragSurrender;
	private RateTable3 anuragBonus;
	private RiderRateTable anuragTax;
	private ChildCareerPlan childCareerCalc;
	private ChildFuturePlan childFutureCalc;
	private PolicyIllustration5 wholeLifeCalc;
	private WithProfitsQuote ltdPaymentHelper;
	private LookupTable3 ltdBonusHelper;
	private PriceTable ltdTermHelper;
	private LookupTable2 ltdPremiumHelper;
	private RateTable11 ageRangeRates;
	private DataTable rateTableDelta2;
	private ValueTableTwo bonusRates;
	private ValueTableOne premiumRates;
	private EndowmentIllustration endowmentHelper;
	private PolicyIllustration2 bimaNiveshCalc;
	private CodeTable partnerPlanTable;
	/**
	 * Term rider rate for the entered PPT, or for PPT 1 on plan 171; updateTermRider sets it, a
	 * zero removes the Term Rider SA field, and addDataToHashTable passes it on as Term Rider
	 * Rate.
	 */
	private double baseRate;
	private Alert errorAlert;
	private RecordStore recordStore;
	private String userInfoStoreName = "userInfoRecordStore";
	private String registerStoreName = "mRegisterRecordstore";
	private String dabSumValue;
	/**
	 * Four critical illness rate tables split by age band, filled by mainformAction and read by
	 * getCriticalIllnessRate; they stay null until a category has been picked from the main menu.
	 */
	private String[][] criticalRateTable1;
	private String[][] criticalRateTable2;
	private String[][] criticalRateTable3;
	private String[][] criticalRateTable4;
	private LookupTable4 planCalcA;
	private RateTable7 planCalcB;
	private PriceTable2 planCalcC;
	private PremiumTable planBenefits;
	private RateTable5 komalRates;
	private EndowmentPlan48Calculator ltdPaymentHelper2;
	private double sumValue;
	private String cdbSumValue;
	/**
	 * Critical illness rate for the entered age, term and PPT; zero means no row matched, and the
	 * update code then takes the CIR SA field off the form.
	 */
	private double cirRate;
	private String cirSumValue;
	private String cirSumText;
	private ValueTable4 ltdPaymentProfit;
	private StringTable ageHelper;
	private RateTable6 ageRateTableOne;
	private RateTable13 premiumRateTable;
	private ValueTable3 commonRates;
	private PlanIllustration jeevanMitraHelper;
	private double termValue;
	private int criticalSumAssuredThreshold;
	private PlanCalculator jeevanSathiHelper;
	private TextField dabToggleField;
	private JanarakshaPlan janarakshaHelper;
	private PolicyIllustrator4 tripleCoverCalc;
	private PremiumIllustration jeevanAnandHelper;
	private ValueTable jeevanAnandRates;
	private BimaBachatQuote bimaBachatCalc;
	/**
	 * Rows of age from, age to, key and rate, read by updatePWBRateByAmount. The key column is
	 * compared with 18 minus the entered age, or with the PPT for plans 178, 184 and 185.
	 */
	private String[][] pwbRateRangeTable;
	private TextField proposerAgeField;
	private double minBaseSum;
	private double accidentRiderBase;
	private double termRiderRate;
	private double hospitalRate;
	private double quarterlyRate;
	private double monthlyRate;
	/**
	 * Plan 171 rows of age, term, PPT and rate, searched by lookupRate with PPT 1 to give
	 * baseRate.
	 */
	private String[][] pwbRates;
	private MoneyBackPlan moneyBackPlan;
	private MoneyBackCalculator moneyBackQuote;
	private PolicyIllustration surabhi15Calc;
	private JeevanSurabhiCalculator surabhi20Calc;
	private JeevanSurabhiIllustration surabhi25Calc;
	private PolicyIllustration3 tarangCalc;
	private PlanIllustration2 bimaGoldCalc;
	private PremiumCalculator jeevanShreeHelper;
	private PriceTable4 jeevanShreeRateHelper;
	private PriceTable3 bonusQuote;
	private PriceTable5 jeevanShreePremHelper;
	private RateTable8 anmolHelper;
	private PolicyIllustrator3 anmolPlanHelper;
	private RateTable anmolRateHelper;
	private PolicyCalculator jeevanPramukhHelper;
	private JeevanAmritCalculator ageTableA;
	private LookupTable5 ageTableB;
	private ValueTable2 ageTableC;
	/**
	 * PWB rider rate from the latest lookup; zero removes the PWB choice from the form and a
	 * non-zero value adds it back, subject to the sum and CIR rules.
	 */
	private double pwbRate;
	private RateTable12 ageTableD;
	private PremiumIllustrator ageTableE;
	private RateTable9 ageTableF;
	private RateTable10 ageTableG;
	private PolicyIllustrator2 bharatiCalc;
	private TextField checkField;
	private MaturityCalculator nischayCalc;
	private TextField pptField;
	private TextField cdbSaField;
	private double sssRate;
	private double optionRate;
	/**
	 * Smallest PPT from the last showPptField call, or 0 after addDataToHashTable found no
	 * ceasing-age case; written to the proposal as PPT for Ceasing Age.
	 */
	private String ceasingPpt;
	private PolicyYearIndex ageDiffTable;
	private StringItem costItem;
	private String smsNumber;
	private Alert infoAlert;
	private SmsSender smsSender;
	private String[][] sumAssuredTable;
	private int ageDiff;

	private TableData RT1;
	private RateTable4 RT2;
	private RateTable2 RT3;
    private ValueTable5 RT4;
   private int planIndex;
   private String[][] ageTable;
    private Command calcCommand;
    private Command cmdBack;
    private Command cmdCalc;

	/**
	 * Set by pauseApp so the next startApp call resumes instead of starting over.
	 */
	private boolean paused = false;

	// Term Rider SA
	private String termRiderSumValue;
	// Bonus Base
	private double bonusBase;
	/* CIR Rate Sinlge */
	private double cirRateSingle;
	/* Term Rider Rate Single */
	private double termRiderRateBase;
    /**
     * Payment years counted by getBonusRate; getTermBonus reuses it for plan 5, so getBonusRate
     * must run first.
     */
    private int yearsPaying;
    private String bonusFactor;
    private boolean appStarted = false;
    private Form startForm;
    private TextField startField;

    private List mainList;
    private List rateList;

    /**
     * Various Commands used in MMPCMIDlet
     */
    private Command showPlansCommand, showPlansCommand2, exitCommand;
    private String minorFlag;
  private TextField moneyBackField;
  private TextField premiumTermField;
  private TextField riderSumField;
  private TextField riderTermField;
  // Column 4 of the last row matched by premiumRate186
  private double secondaryRate186;
    private ChoiceGroup secondaryChoice;
    private ChoiceGroup extraChoice;
    private List adultPlanList;
    private Command planCommand;
    private String ageInput;
    private String selectedPlan;
    /**
     * Term step from the table in getTermLabel; validateTermRange counts up from 0 in steps of
     * this size.
     */
    private int termStep;
    /**
     * Longest allowed term for plan 102, from column 3 of ageTable; terms above maxTerm up to this
     * value are accepted only in steps of 5 from maxTerm.
     */
    private int maxTermLimit;

    private Command cmdLogin;

    private Command cmdLoginCancel;

    private Command cmdLogout;

    private Command cmdRate;

    private Command cmdHelp;

    private Command cmdRefresh;

    private Command cmdImageBack;

    private String planName;

    private String selectedProductName;

    private String payMode;

    private String sumAssuredText;
    private boolean hidePRTbl = false;

	/**
	 * Start-up is handed to MagicPcMessages with this MIDlet and a splash image resource path; no
	 * screen is built here, since every getter creates its screen on first use.
	 */
	public void startMIDlet() {
		new MagicPcMessages(this).start("/icon/mmpc_splash.png");
	}
	
	
	/**
	 * Called by startApp after a pause; it changes nothing, so the screen that was current before
	 * the pause stays current.
	 */
	public void resumeMIDlet() {
	}
	
	
	/**
	 * With an alert, MIDP shows the alert first and moves to nextDisplayable once it is dismissed;
	 * without one, nextDisplayable becomes current at once. exitMIDlet passes null for both.
	 */
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
		Display display = getDisplay();
		if (alert == null) {
			display.setCurrent(nextDisplayable);
		} else {
			display.setCurrent(alert, nextDisplayable);
		}
	}

	
	
	/**
	 * Events are routed first by the screen they came from and then by command. Every plan list
	 * treats the implicit select command and the shared Select command, cmdCalc8, the same way, so
	 * each list keeps both mapped to its action method.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (displayable == childrenplansList) {
			if (command == List.SELECT_COMMAND) {
				childrenplans_listAction();
			}
			else if (command == backCommandPlain) {
				switchDisplayable(null, getMainform());
			}
			else if (command == cmdCalc8) {
				childrenplans_listAction();
			}
		}else if (displayable == endowmentPlansList) {
			if (command == List.SELECT_COMMAND) {
					endowmentplans_listAction();
			}
			else if (command == backCommandRates) {
				switchDisplayable(null, getMainform());
			}
			else if (command == cmdCalc8) {
				endowmentplans_listAction();
			}
		}else if (displayable == planForm) {
			// Back from the SMS form. deleteAll detaches phoneField, which is kept and reused by
			// getTxtphone, and nulling planForm makes getFrmmsg build a fresh form; MIDP lets an
			// item belong to only one form at a time, so the detach must come first.
			if (command == backCommandAlt) {
				phoneField.setString("");
				planForm.deleteAll();
				planForm = null;
				switchDisplayable(null, getResultAll());
			}else if (command == okCommand) {
				// OK sends the result box text to the typed number. An empty number or a false
				// from SmsSender.send shows an alert with Alert.FOREVER; when dismissed, MIDP
				// returns to the screen that was current, the SMS form.
				smsNumber = phoneField.getString();
				
				if (smsNumber.equals("")) {
					infoAlert = (new Alert("Info","Enter Mobile No. !", null, AlertType.INFO));
					infoAlert.setTimeout(Alert.FOREVER);
					switchDisplayable(null, infoAlert);
					return;
				}
				smsSender = new SmsSender();
				boolean sent = smsSender.send(resultBox.getString(), smsNumber);
				if (!sent) {
					infoAlert = (new Alert("Failure","Unable to sent Message !", null, AlertType.INFO));
					infoAlert.setTimeout(Alert.FOREVER);
					switchDisplayable(null, infoAlert);
					return;
				}else{
					System.out.println("result str" + resultBox.getString());
					infoAlert = (new Alert("Success","Message sent !", null, AlertType.INFO));
					infoAlert.setTimeout(Alert.FOREVER);
					switchDisplayable(null, infoAlert);
				}

			}
		}else if (displayable == inputForm) {
			// Back from the input form resets every entry, detaches all items and returns to the
			// list chosen by planCode2, then drops the plan-specific calculators, tables and rider
			// values so the next plan starts clean.
			if (command == backCommandCmd) {
				planCode = "";
				currentPlan = "";
				nameField.setString("");
				ageField.setString("");
				termField.setString("");

				
				if (sumAssuredField != null) {
					sumAssuredField.setString("");
				}
				
				if (checkField != null) 
					checkField.setString("");
				
				if (planCode.equals("89")) {
					if (dabToggleField != null) {
						dabToggleField.setString("");
					}
				}
				if (dabSumField != null)
					 dabSumField.setString("");
				if (extraField2 != null) {
					extraField2.setString(""); 
				}
				if (bonusField != null)
					bonusField.setString("");
				
				termLabel = "";
				if (chgPWB != null) {
					chgPWB.setSelectedIndex(0, true);
				}
				if (planChoice != null) {
					planChoice.setSelectedIndex(0, true);
				}
				if (calculateReturnsChoice != null) {
					calculateReturnsChoice.setSelectedIndex(0, true);
				}
				if (chgMediReq != null)
					chgMediReq.setSelectedIndex(0, true);
							
				// deleteAll frees the items so the ones kept below (name, mode, returns and
				// medical choices are not nulled) can join the next form; nulling inputForm makes
				// the next getInput_form or getInput_form1 call build the form again.
				inputForm.deleteAll();
				inputForm = null;
				// The category letter set in mainformAction picks the list to go back to.
				if (planCode2.equals("C")) {
					switchDisplayable(null, childrenplansList);
				}else if (planCode2.equals("E")) {
					switchDisplayable(null, endowmentPlansList);
				} else if (planCode2.equals("M")) {
					switchDisplayable(null, moneybackList);
				} else if (planCode2.equals("Sp")) {
					switchDisplayable(null, coverageList);
				} else if (planCode2.equals("Si")) {
					switchDisplayable(null, planList);
				} else if (planCode2.equals("W")) {
					switchDisplayable(null, optionList);
				}
					
				// Null marks an item as absent for the positional insert and delete code, and it
				// makes the lazy getters create fresh fields, such as an age field whose label
				// shows the next plan's age range.
				ageField = null;
				termField = null;
				planRates = null;
				pptField = null;
				dabSumField = null;
				sumAssuredField = null;
				extraField2 = null;
				bonusField = null;
				chgPWB = null;
				cdbSaField = null;
				proposerAgeField = null;
				dabToggleField = null;
				proposal = null;
				checkField = null;
				planCode = "";
				kishoreCalc = null;
				chhayaCalc = null;
				surabhi15Calc = null;
				surabhi20Calc = null;
				surabhi25Calc = null;
				tripleCoverCalc = null;
				endowmentHelper = null;
				jeevanAnandHelper = null;
				jeevanAnandRates = null;
				ageRangeRates = null;
				rateTableDelta2 = null;
				bonusRates = null;
				premiumRates = null;
				komalCalc = null;
				jeevanShreeHelper = null;
				jeevanShreeRateHelper = null;
				bonusQuote = null;
				jeevanShreePremHelper = null;
				anmolPlanHelper = null;
				anmolRateHelper = null;
				jeevanPramukhHelper = null;
				anuragCalc = null;
				anuragRateTable = null;
				anuragPolicy = null;
				anuragBenefit = null;
				anuragLoan = null;
				anuragSurrender = null;
				anuragBonus = null;
				anuragTax = null;
				bimaNiveshCalc = null;
				bimaBachatCalc = null;
				tarangCalc = null;
				bimaGoldCalc = null;
				childCareerCalc = null;
				childFutureCalc = null;
				ageTableA = null;
				ageTableB = null;
				ageTableC = null;
				ageTableD = null;
				ageTableE = null;
				ageTableF = null;
				ageTableG = null;
				bharatiCalc = null;
				nischayCalc = null;
				wholeLifeCalc = null;
				ltdPaymentHelper2 = null;
				ltdPaymentHelper = null;
				ltdBonusHelper = null;
				ltdTermHelper = null;
				ltdPremiumHelper = null;
				moneyBackPlan = null;
				jeevanMitraHelper = null;
				jeevanSathiHelper = null;
				marriageEducationCalc = null;
				janarakshaHelper = null;
				moneyBackQuote = null;	
				cdbSumValue ="";
				cirSumValue = "";
				dabSumValue = "";
				pwbRateRangeTable = null;
				commonRates = null;
				ltdPaymentProfit = null;
				ageHelper = null;
				bonusRate = 0;
				termLabel = "";
				lastOutput = "";
				komalRates = null;
				pwbRates = null;
				anmolHelper = null;
				planCalcA = null;
				planCalcB = null;
				planCalcC = null;
				planBenefits = null;
				ageText = "";
				proposal =null;
			}else if (command == calculateCommand) {
				try {
					// A false result from validate() stops here and leaves the input form on
					// screen. An exception shows an error alert and also stops here, leaving
					// the input form on screen.
					if (!validate()) {
						return;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					showAlert("Application Error !");
					return;
				}
				// getResultAll caches resultBox, so it is dropped first; otherwise the old result
				// text would be shown instead of the new lastOutput.
				resultBox = null;
				allResults = getResultAll();
				switchDisplayable(null, allResults);
			}
			
			
		}else if (displayable == mainMenuList) {
			if (command == List.SELECT_COMMAND) {
				mainformAction();
			}else if (command == cmdCalc6) {
				exitMIDlet();
			}
			else if (command == cmdCalc8) {
				mainformAction();
			}
		}else if (displayable == moneybackList) {
			if (command == List.SELECT_COMMAND) {
				moneyback_listAction();
			}
			else if (command == backCommandHome) {
				switchDisplayable(null, getMainform());
			}
			else if (command == cmdCalc8) {
				moneyback_listAction();
			}
		}else if (displayable == regForm) {
			if (command == cancelCommand) {
				// cancel leaves the registration form as it is
			}else if (command == regCommand) {
				switchDisplayable(null, getRegmsg());
			}
		}else if (displayable == regMessageForm) {
			if (command == backCommand2) {
				exitMIDlet();
			}else if (command == backCommand) {
				
			}
		}else if (displayable == resultBox) {
			// Back returns to the input form, which still holds the entered values, so the user
			// can change one entry and calculate again.
			if (command == backCommandMain) {
				switchDisplayable(null, inputForm);
			}
			else if (command == sendMsgCommand) {
				// Sending needs at least one record in the registration store; openRecordStore
				// with true creates an empty store when none exists, so an unregistered user gets
				// the Unregistered alert and nothing else happens.
				try {
					recordStore = RecordStore.openRecordStore(registerStoreName, true);
					if (recordStore.getNumRecords() == 0) {
						errorAlert = (new Alert("Unregistered","This feature would be available only after regisration", null, AlertType.INFO));
						errorAlert.setTimeout(Alert.FOREVER);
						switchDisplayable(null, errorAlert);
						return;
					}

					switchDisplayable(null, getFrmmsg());
					
					String strmsg = "";
					strmsg = resultBox.getString();
					// one SMS holds 160 characters; a partly filled one still counts
					float f = strmsg.length() / 160.0F;
					if (f > (int) (f))
						f = f + 1;
					// Example: 350 characters give 2.1875, which is raised to 3.1875 and truncated
					// to 3 messages; exactly 320 characters give 2.0 and stay at 2.
					int msgCost = (int) (f);
					costItem = msgCost
							== 1 ? new StringItem("THIS MESSAGE WILL COST "
							+ msgCost + " MESSAGE (" + strmsg.length()
							+ " Characters)", null)
							: new StringItem("THIS MESSAGE WILL COST "
							+ msgCost + " MESSAGES (" + strmsg.length()
							+ " Characters)", null);
					// Each visit appends another cost line to the cached form; its Back handler
					// clears the form with deleteAll before it is used again.
					planForm.append(costItem);
				} catch (Exception e) {
				
				}
			}
		}else if (displayable == planList) {
			if (command == List.SELECT_COMMAND) {
				singlepremium_listAction();
			}
			else if (command == backCommandPlans) {
				switchDisplayable(null, getMainform());
			}
			else if (command == cmdCalc8) {
				singlepremium_listAction();
			}
		}else if (displayable == coverageList) {
			if (command == List.SELECT_COMMAND) {
				specialplans_listAction();
			}
			else if (command == backCommandWholeLife) {
				switchDisplayable(null, getMainform());
			}
			else if (command == cmdCalc8) {
				specialplans_listAction();
			}
		}else if (displayable == optionList) {
			if (command == List.SELECT_COMMAND) {
				wholelife_listAction();
			}
			else if (command == backCommandInput) {
				switchDisplayable(null, getMainform());
			}
			else if (command == cmdCalc8) {
				wholelife_listAction();
			}
		}

	}
	
	
	/**
	 * Built once with the phone field, Back and OK, and kept until its Back handler sets planForm
	 * to null.
	 */
	public Form getFrmmsg() {
		if (planForm == null) {
			planForm = new Form("Send Message", new Item[] { getTxtphone() });
			planForm.addCommand(getBackCommand6());
			planForm.addCommand(getOkCommand1());
			planForm.setCommandListener(this);
		}
		return planForm;
	}

	
	/**
	 * Phone number entry of up to 20 characters. The same field is reused across rebuilds of the
	 * SMS form, so a typed number stays until Back clears it.
	 */
	public TextField getTxtphone() {
		if (phoneField == null) {
			phoneField = new TextField("Enter Mobile No:", "", 20, TextField.PHONENUMBER);
		}
		return phoneField;
	}

	
	/**
	 * Creates the category menu once; the strings appended here must match those compared in
	 * mainformAction. It also creates partnerPlanTable, which getAgeRangeOfPlan reads, so the menu
	 * must be built before any input form.
	 */
	public List getMainform() {
		if (mainMenuList == null) {
			mainMenuList = new List("Select Plan Category", Choice.IMPLICIT);
			mainMenuList.append("Children Plans", null);
			mainMenuList.append("Endowment Plans", null);
			mainMenuList.append("Money Back Plans", null);
			mainMenuList.append("Special Plans", null);
			mainMenuList.append("Single Premium Plans", null);
			mainMenuList.append("Whole Life Plans", null);
			mainMenuList.addCommand(getExitCommand());
			mainMenuList.addCommand(getSelectCommand_inputform());
			mainMenuList.setCommandListener(this);
			mainMenuList.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
			mainMenuList.setSelectCommand(getSelectCommand_inputform());
			mainMenuList.setSelectedFlags(new boolean [] { 
					false,
					false,
					false,
					false,
					false,
					false
				});
			
			partnerPlanTable = new CodeTable();
		}
		return mainMenuList;
		
	}

	/**
	 * Runs on each menu selection. It rebuilds the critical illness tables that
	 * getCriticalIllnessRate reads, then opens the chosen category list with its first plan
	 * preselected.
	 */
	public void mainformAction() {
		/*
		 * Creating the rate table instances and loading their tables
		 */

		RT1 = new TableData();
		RT2 = new RateTable4();
		RT3 = new RateTable2();
		RT4 = new ValueTable5();

		criticalRateTable1 = RT1.alternateRows();
		criticalRateTable2 = RT2.createSecondTable();
		criticalRateTable3 = RT3.getSecondaryRows();
		// Rows of { age, term, premium paying term, rate }
		criticalRateTable4 = new String[][] {{"42","10","10","9.45"},
                    {"42","11","11","9.85"},
                    {"42","12","12","10.2"},
                    {"42","13","13","10.65"},
                    {"42","14","14","11.15"},
                    {"42","15","15","11.85"},
                    {"42","16","16","12.35"},
                    {"42","17","17","12.85"},
                    {"42","18","18","13.35"},
                    {"42","15","5","25.55"},
                    {"42","15","10","15.2"},
                    {"42","11","1","71.85"},
                    {"42","12","1","79.35"},
                    {"42","17","1","121.05"},
                    {"42","18","1","129.5"},
                    {"42","13","1","87.25"},
                    {"42","14","1","95.5"},
                    {"42","15","1","103.95"},
                    {"42","16","1","112.55"},
                    {"42","10","1","64.55"},
                    {"42","10","7","11.95"},
                    {"42","11","8","12"},
                    {"42","12","9","12.1"},
                    {"42","13","10","12.8"},
                    {"42","14","11","13.05"},
                    {"42","15","12","13.4"},
                    {"42","16","13","13.75"},
                    {"42","17","14","14.1"},
                    {"42","18","15","14.75"},
                    {"42","10","6","13.6"},
                    {"42","15","6","21.85"},
                    {"43","10","10","10.4"},
                    {"43","11","11","10.8"},
                    {"43","12","12","11.3"},
                    {"43","13","13","11.8"},
                    {"43","14","14","12.3"},
                    {"43","15","15","13.05"},
                    {"43","16","16","13.6"},
                    {"43","17","17","14.15"},
                    {"43","15","5","28.1"},
                    {"43","15","10","16.75"},
                    {"43","11","1","78.8"},
                    {"43","12","1","87.2"},
                    {"43","17","1","132.25"},
                    {"43","13","1","95.95"},
                    {"43","14","1","105"},
                    {"43","15","1","114.15"},
                    {"43","16","1","123.25"},
                    {"43","10","1","70.75"},
                    {"43","10","7","13.15"},
                    {"43","11","8","13.15"},
                    {"43","12","9","13.35"},
                    {"43","13","10","14.1"},
                    {"43","14","11","14.4"},
                    {"43","15","12","14.75"},
                    {"43","16","13","15.1"},
                    {"43","17","14","15.5"},
                    {"43","10","6","14.9"},
                    {"43","15","6","24.05"},
                    {"44","10","10","11.4"},
                    {"44","11","11","11.9"},
                    {"44","12","12","12.45"},
                    {"44","13","13","13"},
                    {"44","14","14","13.6"},
                    {"44","15","15","14.4"},
                    {"44","16","16","14.95"},
                    {"44","15","5","30.8"},
                    {"44","15","10","18.4"},
                    {"44","11","1","86.4"},
                    {"44","12","1","95.8"},
                    {"44","13","1","105.45"},
                    {"44","14","1","115.2"},
                    {"44","15","1","124.9"},
                    {"44","16","1","134.5"},
                    {"44","10","1","77.45"},
                    {"44","10","7","14.4"},
                    {"44","11","8","14.5"},
                    {"44","12","9","14.7"},
                    {"44","13","10","15.55"},
                    {"44","14","11","15.85"},
                    {"44","15","12","16.2"},
                    {"44","16","13","16.6"},
                    {"44","10","6","16.35"},
                    {"44","15","6","26.35"},
                    {"45","10","10","12.55"},
                    {"45","11","11","13.15"},
                    {"45","12","12","13.7"},
                    {"45","13","13","14.35"},
                    {"45","14","14","14.95"},
                    {"45","15","15","15.8"},
                    {"45","15","5","33.65"},
                    {"45","15","10","20.15"},
                    {"45","11","1","94.9"},
                    {"45","12","1","105.2"},
                    {"45","13","1","115.6"},
                    {"45","14","1","125.95"},
                    {"45","15","1","136.2"},
                    {"45","10","1","84.9"},
                    {"45","10","7","15.85"},
                    {"45","11","8","15.95"},
                    {"45","12","9","16.2"},
                    {"45","13","10","17.1"},
                    {"45","14","11","17.4"},
                    {"45","15","12","17.75"},
                    {"45","10","6","17.95"},
                    {"45","15","6","28.8"},
                    {"46","10","10","13.8"},
                    {"46","11","11","14.45"},
                    {"46","12","12","15.1"},
                    {"46","13","13","15.7"},
                    {"46","14","14","16.35"},
                    {"46","11","1","104"},
                    {"46","12","1","115.15"},
                    {"46","13","1","126.15"},
                    {"46","14","1","137.15"},
                    {"46","10","1","93"},
                    {"46","10","7","17.4"},
                    {"46","11","8","17.5"},
                    {"46","12","9","17.75"},
                    {"46","13","10","18.75"},
                    {"46","14","11","19.05"},
                    {"46","10","6","19.7"},
                    {"47","10","10","15.25"},
                    {"47","11","11","15.9"},
                    {"47","12","12","16.6"},
                    {"47","13","13","17.25"},
                    {"47","11","1","114"},
                    {"47","12","1","125.85"},
                    {"47","13","1","137.55"},
                    {"47","10","1","102.1"},
                    {"47","10","7","19.15"},
                    {"47","11","8","19.25"},
                    {"47","12","9","19.5"},
                    {"47","13","10","20.5"},
                    {"47","10","6","21.7"},
                    {"48","10","10","16.85"},
                    {"48","11","11","17.55"},
                    {"48","12","12","18.25"},
                    {"48","11","1","125"},
                    {"48","12","1","137.55"},
                    {"48","10","1","112.4"},
                    {"48","10","7","21.1"},
                    {"48","11","8","21.2"},
                    {"48","12","9","21.4"},
                    {"48","10","6","23.9"},
                    {"49","10","10","18.6"},
                    {"49","11","11","19.3"},
                    {"49","11","1","136.75"},
                    {"49","10","1","123.35"},
                    {"49","10","7","23.25"},
                    {"49","11","8","23.25"},
                    {"49","10","6","26.3"},
                    {"50","10","10","20.5"},
                    {"50","10","1","135.1"},
                    {"50","10","7","25.55"},
                    {"50","10","6","28.9"}};

		/* Checking For Users Navigation */
		String str;
		// The selected menu text decides the category; a null string stops here without changing
		// screens.
		if ((str = getMainform().getString(getMainform().getSelectedIndex())) == null) {
			return;
		}
		if (str.equals("Children Plans")) {
			// planCode2 records the category so Back on the input form can return to this list.
			planCode2 = new String("C");
			getChildrenplans_list().setSelectedIndex(0, true);
			switchDisplayable(null, getChildrenplans_list());
			return;
		}
		if (str.equals("Endowment Plans")) {
			planCode2 = new String("E");
			getEndowmentplans_list().setSelectedIndex(0, true);
			switchDisplayable(null, getEndowmentplans_list());
			return;
		}
		if (str.equals("Money Back Plans")) {
			planCode2 = new String("M");
			getMoneyback_list().setSelectedIndex(0, true);
			switchDisplayable(null, getMoneyback_list());
			return;
		}
		if (str.equals("Special Plans")) {
			planCode2 = new String("Sp");
			getSpecialplans_list().setSelectedIndex(0, true);
			switchDisplayable(null, getSpecialplans_list());
			return;
		}
		if (str.equals("Single Premium Plans")) {
			planCode2 = new String("Si");
			getSinglepremium_list().setSelectedIndex(0, true);
			switchDisplayable(null, getSinglepremium_list());
			return;
		}
		if (str.equals("Whole Life Plans")) {
			planCode2 = new String("W");
			getWholelife_list().setSelectedIndex(0, true);
			switchDisplayable(null, getWholelife_list());
		}
	}

		/**
	 * A titleless form holding these items, built by appending them: MicroEmulator's Form.insert
	 * fails on a form that was built full from an item array, and the plans insert fields.
	 */
	private Form newForm(Item[] items) {
		Form form = new Form("");
		for (int i = 0; i < items.length; i++) {
			form.append(items[i]);
		}
		return form;
	}

/**
	 * Returns an initiliazed instance of inputForm component.
	 * 
	 * @return the initialized component instance
	 */
	public Form getInput_form() {
		if (inputForm == null) {
			inputForm = newForm(new Item[] {
					getTxtName(), getTxtAge(), getTxtTerm(), getTxtSA(),
					getTxtDabsum(), getTxtTRSA(), getTxtCIRSA(), getChgPWB(),
					getChgPremium_Mode(), getChgCalcReturns(), getChgMediReq() });
			inputForm.setTicker(getTicker());
			inputForm.addCommand(getCmdBACK());
			inputForm.addCommand(getInput_Ok());
			inputForm.setCommandListener(this);
			inputForm.setItemStateListener(this);
		}
		return inputForm;
	}

	/**
	 * Returns an initiliazed instance of TxtName component.
	 * 
	 * @return the initialized component instance
	 */
	public TextField getTxtName() {
		if (nameField == null) {
			nameField = new TextField("Name", "", 15, TextField.ANY);
		}
		return nameField;
	}

	/**
	 * Returns an initiliazed instance of TxtSA component.
	 * 
	 * @return the initialized component instance
	 */
	public TextField getTxtSA() {
		if (sumAssuredField == null) {
			sumAssuredField = new TextField("Sum Assured", "", 10, TextField.NUMERIC);
		}
		return sumAssuredField;
	}

	/**
	 * Returns an initiliazed instance of TxtDabsum component.
	 * 
	 * @return the initialized component instance
	 */
	public TextField getTxtDabsum() {
		if (dabSumField == null) {
			dabSumField = new TextField("DAB SUM", "", 7, TextField.NUMERIC);
		}
		return dabSumField;
	}

	/**
	 * Starts with seven modes and All selected; each plan's list action empties it and refills it
	 * through populatePlanOptions, and getPayMode later turns the chosen label into one letter.
	 */
	public ChoiceGroup getChgPremium_Mode() {
		if (planChoice == null) {
			planChoice = new ChoiceGroup("Premium Mode",
					Choice.POPUP);
			planChoice.append("All", null);
			planChoice.append("Yearly", null);
			planChoice.append("Half-Yearly", null);
			planChoice.append("Quarterly", null);
			planChoice.append("Monthly", null);
			planChoice.append("Single", null);
			planChoice.append("SSS", null);
			planChoice.setSelectedFlags(new boolean[] {true, false, false, false, false, false, false});
		}
		return planChoice;
	}

	/**
	 * Returns an initiliazed instance of children_plans component.
	 * 
	 * @return the initialized component instance
	 */

	public List getChildrenplans_list() {
		// Built once; the entry strings must match those compared in childrenplans_listAction
		// exactly, spaces included.
		if (childrenplansList == null) {
			childrenplansList = new List("Children Plans", Choice.IMPLICIT);
			childrenplansList.append("* 90  (MARRIAGE/EDUCATION ANNUITY WITH PROFIT)", null);
			childrenplansList.append("* 102 (JEEVAN KISHORE)", null);
			childrenplansList.append("* 103 (JEEVAN CHHAYA)", null);
			childrenplansList.append("* 159 (KOMAL JEEVAN)", null);
			childrenplansList.append("* 168 (JEEVAN ANURAG)", null);
			childrenplansList.append("* 184 (CHILD CAREER PLAN)", null);
			childrenplansList.append("* 185 (CHILD FUTURE PLAN)", null);
			childrenplansList.addCommand(getBackCommand3());
			childrenplansList.addCommand(getSelectCommand_inputform());
			childrenplansList.setCommandListener(this);
			childrenplansList.setSelectCommand(getSelectCommand_inputform());
			childrenplansList.setSelectedFlags(new boolean[] {false, false,
					false, false, false, false, false});
		}
		return childrenplansList;
	}

   /**
    * For the chosen plan this sets planCode, builds or reuses the input form, inserts the plan's
    * extra fields at fixed positions and loads its age and term rows, then shows the form. Each
    * branch empties planChoice before populatePlanOptions so the modes are not appended twice.
    */
   public void childrenplans_listAction() {
      String selection;
      if ((selection = this.getChildrenplans_list().getString(this.getChildrenplans_list().getSelectedIndex())) != null) {
         if (selection.equals("* 90  (MARRIAGE/EDUCATION ANNUITY WITH PROFIT)")) {
            this.commonRates = new ValueTable3();
            this.planCalcA = new LookupTable4();
            this.planCalcB = new RateTable7();
            this.planCalcC = new PriceTable2();
            this.planBenefits = new PremiumTable();
            this.planCode = "90";
            this.inputForm = this.getInput_form();
            this.inputForm.setTitle("(90) MARRIAGE/EDUCATION ANNUITY WITH PROFIT  Plan");
            this.marriageEducationCalc = new MarriageEducationPlan(this);
            // Rows of age key, shortest and longest term. getTermLabel maps ages 18 to 45 to key
            // 18, so age 30 reads Term (From 5 to 25), while age 50 uses its own row and reads
            // Term (From 5 to 20).
            this.planRates = new String[][]{{"18", "5", "25"}, {"46", "5", "24"}, {"47", "5", "23"}, {"48", "5", "22"}, {"49", "5", "21"}, {"50", "5", "20"}, {"51", "5", "19"}, {"52", "5", "18"}, {"53", "5", "17"}, {"54", "5", "16"}, {"55", "5", "15"}, {"56", "5", "14"}, {"57", "5", "13"}, {"58", "5", "12"}, {"59", "5", "11"}, {"60", "5", "10"}};
            // planIndex later picks the PWB lookup in updatePWB: 2 looks up by age and term, 3
            // also uses the PPT; the value is taken from the calculator.
            this.planIndex = this.marriageEducationCalc.precision;
            this.planChoice.deleteAll();
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 102 (JEEVAN KISHORE)")) {
            this.planCode = "102";
            this.inputForm = this.getInput_form1();
            // A maximum length of 2 with the NUMERIC constraint limits input to two digits, so an
            // age of 100 or more cannot be typed.
            this.proposerAgeField = new TextField("Proposer's Age (From 18 to 50)", null, 2, TextField.NUMERIC);
            // Inserting at 2 puts the proposer's age before the term, so term moves to 3 and every
            // later item shifts by one.
            this.inputForm.insert(2, this.proposerAgeField);
            this.getChgPWB1();
            // After name, age, proposer age, term and sum, the PWB choice lands at 5, listing Yes
            // first because getChgPWB1 builds it.
            this.inputForm.insert(5, this.chgPWB);
            this.inputForm.setTitle("102 (JEEVAN KISHORE)");
            this.planChoice.deleteAll();
            this.kishoreCalc = new JeevanKishorePlan(this);
            // Plan 102 rows of age and a ready-made label; getTermLabel shows column 1 as it is,
            // so age 5 reads Term (15 to 25, 30, 35, 40).
            this.planRates = new String[][]{{"0", "(20 to 30, 35, 40, 45)"}, {"1", "(19 to 29, 34, 39, 44)"}, {"2", "(18 to 28, 33, 38, 43)"}, {"3", "(17 to 27, 32, 37, 42)"}, {"4", "(16 to 26, 31, 36, 41)"}, {"5", "(15 to 25, 30, 35, 40)"}, {"6", "(15 to 24, 29, 34, 39)"}, {"7", "(15 to 23, 28, 33, 38)"}, {"8", "(15 to 22, 27, 32, 37)"}, {"9", "(15 to 21, 26, 31, 36)"}, {"10", "(15 to 20, 25, 30, 35)"}, {"11", "(15 to 19, 24, 29, 34)"}, {"12", "(15 to 18, 23, 28, 33)"}};
            // Rows of age, shortest term, longest term and longest stepped term; for age 5 terms
            // 15 to 25 pass, and above 25 only 30, 35 and 40, as traced in
            // validateTermRangeOrStep.
            this.ageTable = new String[][]{{"0", "20", "30", "45"}, {"1", "19", "29", "44"}, {"2", "18", "28", "43"}, {"3", "17", "27", "42"}, {"4", "16", "26", "41"}, {"5", "15", "25", "40"}, {"6", "15", "24", "39"}, {"7", "15", "23", "38"}, {"8", "15", "22", "37"}, {"9", "15", "21", "36"}, {"10", "15", "20", "35"}, {"11", "15", "19", "34"}, {"12", "15", "18", "33"}};
            // For plan 102 updatePWBRateByAmount matches the proposer age against columns 0 and 1,
            // and 18 minus the entered age against column 2. Example: age 4 with proposer age 33
            // gives key 14 and row 31, 35, 14, 3.95, so pwbRate becomes 3.95.
            this.pwbRateRangeTable = new String[][]{{"0", "25", "14", "2.7"}, {"0", "25", "15", "2.75"}, {"0", "25", "16", "2.8"}, {"0", "25", "17", "2.85"}, {"0", "25", "18", "2.9"}, {"0", "25", "19", "3"}, {"0", "25", "20", "3.05"}, {"0", "25", "21", "3.15"}, {"26", "30", "9", "2.9"}, {"26", "30", "10", "2.9"}, {"26", "30", "11", "2.95"}, {"26", "30", "12", "3"}, {"26", "30", "13", "3.05"}, {"26", "30", "14", "3.15"}, {"26", "30", "15", "3.2"}, {"26", "30", "16", "3.3"}, {"26", "30", "17", "3.45"}, {"26", "30", "18", "3.55"}, {"26", "30", "19", "3.7"}, {"26", "30", "20", "3.8"}, {"26", "30", "21", "3.95"}, {"31", "35", "4", "3.6"}, {"31", "35", "5", "3.35"}, {"31", "35", "6", "3.25"}, {"31", "35", "7", "3.2"}, {"31", "35", "8", "3.25"}, {"31", "35", "9", "3.3"}, {"31", "35", "10", "3.4"}, {"31", "35", "11", "3.5"}, {"31", "35", "12", "3.65"}, {"31", "35", "13", "3.8"}, {"31", "35", "14", "3.95"}, {"31", "35", "15", "4.15"}, {"31", "35", "16", "4.35"}, {"31", "35", "17", "4.55"}, {"31", "35", "18", "4.75"}, {"31", "35", "19", "5"}, {"31", "35", "20", "5.25"}, {"31", "35", "21", "5.5"}, {"36", "40", "4", "3.9"}, {"36", "40", "5", "3.75"}, {"36", "40", "6", "3.75"}, {"36", "40", "7", "3.85"}, {"36", "40", "8", "4"}, {"36", "40", "9", "4.2"}, {"36", "40", "10", "4.45"}, {"36", "40", "11", "4.7"}, {"36", "40", "12", "4.95"}, {"36", "40", "13", "5.25"}, {"36", "40", "14", "5.6"}, {"36", "40", "15", "5.9"}, {"36", "40", "16", "6.3"}, {"36", "40", "17", "6.65"}, {"36", "40", "18", "7.05"}, {"36", "40", "19", "7.45"}, {"36", "40", "20", "7.85"}, {"36", "40", "21", "8.25"}, {"41", "45", "4", "4.45"}, {"41", "45", "5", "4.5"}, {"41", "45", "6", "4.7"}, {"41", "45", "7", "5"}, {"41", "45", "8", "5.35"}, {"41", "45", "9", "5.75"}, {"41", "45", "10", "6.2"}, {"41", "45", "11", "6.65"}, {"41", "45", "12", "7.2"}, {"41", "45", "13", "7.7"}, {"41", "45", "14", "8.3"}, {"41", "45", "15", "8.85"}, {"41", "45", "16", "9.45"}, {"41", "45", "17", "10.1"}, {"41", "45", "18", "10.75"}, {"41", "45", "19", "11.4"}, {"41", "45", "20", "12.05"}, {"41", "45", "21", "12.75"}, {"46", "50", "4", "5.35"}, {"46", "50", "5", "5.7"}, {"46", "50", "6", "6.2"}, {"46", "50", "7", "6.8"}, {"46", "50", "8", "7.5"}, {"46", "50", "9", "8.2"}, {"46", "50", "10", "9"}, {"46", "50", "11", "9.85"}, {"46", "50", "12", "10.7"}, {"46", "50", "13", "11.6"}, {"46", "50", "14", "12.55"}, {"46", "50", "15", "13.5"}, {"46", "50", "16", "14.5"}, {"46", "50", "17", "15.5"}, {"46", "50", "18", "16.55"}, {"46", "50", "19", "17.55"}, {"46", "50", "20", "18.6"}, {"46", "50", "21", "19.7"}};
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 103 (JEEVAN CHHAYA)")) {
            this.planCode = "103";
            this.inputForm = this.getInput_form1();
            this.inputForm.setTitle("103 (JEEVAN CHHAYA)");
            this.planChoice.deleteAll();
            this.chhayaCalc = new PolicyIllustrator(this);
            this.planRates = new String[][]{{"18", "18", "25"}, {"41", "18", "24"}, {"42", "18", "23"}, {"43", "18", "22"}, {"44", "18", "21"}, {"45", "18", "20"}, {"46", "18", "19"}, {"47", "18", "18"}};
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 159 (KOMAL JEEVAN)")) {
            this.komalRates = new RateTable5();
            this.planCode = "159";
            this.inputForm = this.getInput_form1();
            // Proposer age again sits at 2; Term Rider SA goes in at 5, right after the sum, and
            // the PWB choice at 6.
            this.proposerAgeField = new TextField("Proposer's Age (From 20 to 50)", null, 2, TextField.NUMERIC);
            this.inputForm.insert(2, this.proposerAgeField);
            this.inputForm.setTitle("159 (KOMAL JEEVAN)");
            this.getTxtTRSA();
            this.inputForm.insert(5, this.extraField2);
            this.getChgPWB1();
            this.inputForm.insert(6, this.chgPWB);
            this.planChoice.deleteAll();
            this.komalCalc = new KomalJeevanIllustration(this);
            // Each age has one fixed term, shortest equal to longest, so age 0 reads Term (26) and
            // validateTermRange accepts only 26.
            this.planRates = new String[][]{{"0", "26", "26"}, {"1", "25", "25"}, {"2", "24", "24"}, {"3", "23", "23"}, {"4", "22", "22"}, {"5", "21", "21"}, {"6", "20", "20"}, {"7", "19", "19"}, {"8", "18", "18"}, {"9", "17", "17"}, {"10", "16", "16"}};
            // Read like plan 102's table: proposer age 20 to 50 in columns 0 and 1, and 18 minus
            // the entered age in column 2. Example: age 5 with proposer age 28 gives key 13, row
            // 26, 30, 13, 2.2.
            this.pwbRateRangeTable = new String[][]{{"20", "25", "8", "1.75"}, {"20", "25", "9", "1.8"}, {"20", "25", "10", "1.9"}, {"20", "25", "11", "1.95"}, {"20", "25", "12", "1.95"}, {"20", "25", "13", "2"}, {"20", "25", "14", "2.05"}, {"20", "25", "15", "2.15"}, {"20", "25", "16", "2.2"}, {"20", "25", "17", "2.25"}, {"20", "25", "18", "2.35"}, {"26", "30", "8", "1.85"}, {"26", "30", "9", "1.9"}, {"26", "30", "10", "2"}, {"26", "30", "11", "2.05"}, {"26", "30", "12", "2.15"}, {"26", "30", "13", "2.2"}, {"26", "30", "14", "2.3"}, {"26", "30", "15", "2.4"}, {"26", "30", "16", "2.5"}, {"26", "30", "17", "2.6"}, {"26", "30", "18", "2.7"}, {"31", "35", "8", "2.05"}, {"31", "35", "9", "2.15"}, {"31", "35", "10", "2.3"}, {"31", "35", "11", "2.45"}, {"31", "35", "12", "2.55"}, {"31", "35", "13", "2.65"}, {"31", "35", "14", "2.8"}, {"31", "35", "15", "3"}, {"31", "35", "16", "3.1"}, {"31", "35", "17", "3.3"}, {"31", "35", "18", "3.45"}, {"36", "40", "8", "2.45"}, {"36", "40", "9", "2.6"}, {"36", "40", "10", "2.85"}, {"36", "40", "11", "3.05"}, {"36", "40", "12", "3.25"}, {"36", "40", "13", "3.45"}, {"36", "40", "14", "3.7"}, {"36", "40", "15", "4"}, {"36", "40", "16", "4.25"}, {"36", "40", "17", "4.5"}, {"36", "40", "18", "4.75"}, {"41", "45", "8", "3.15"}, {"41", "45", "9", "3.45"}, {"41", "45", "10", "3.9"}, {"41", "45", "11", "4.2"}, {"41", "45", "12", "4.55"}, {"41", "45", "13", "4.9"}, {"41", "45", "14", "5.25"}, {"41", "45", "15", "5.7"}, {"41", "45", "16", "6.1"}, {"41", "45", "17", "6.5"}, {"41", "45", "18", "6.95"}, {"46", "50", "8", "4.35"}, {"46", "50", "9", "4.8"}, {"46", "50", "10", "5.45"}, {"46", "50", "11", "5.95"}, {"46", "50", "12", "6.5"}, {"46", "50", "13", "7.05"}, {"46", "50", "14", "7.65"}, {"46", "50", "15", "8.4"}, {"46", "50", "16", "9"}, {"46", "50", "17", "9.65"}, {"46", "50", "18", "10.35"}};
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 168 (JEEVAN ANURAG)")) {
            this.ltdPaymentProfit = new ValueTable4();
            this.ageHelper = new StringTable();
            this.planCalcA = new LookupTable4();
            this.planCalcB = new RateTable7();
            this.planCalcC = new PriceTable2();
            this.planBenefits = new PremiumTable();
            this.planCode = "168";
            this.inputForm = this.getInput_form();
            this.inputForm.setTitle("168 (JEEVAN ANURAG))");
            this.planChoice.deleteAll();
            this.anuragCalc = new PolicyIllustration4(this);
            this.anuragRateTable = new TableData();
            this.anuragPolicy = new RateTable4();
            this.anuragBenefit = new RateTable2();
            this.anuragLoan = new ValueTable5();
            this.anuragSurrender = new LookupTable();
            this.anuragBonus = new RateTable3();
            this.anuragTax = new RiderRateTable();
            // getTermLabel maps ages 20 to 45 to key 20, so a 30-year-old reads Term (From 5 to
            // 25); ages 46 to 60 use their own rows.
            this.planRates = new String[][]{{"20", "5", "25"}, {"46", "5", "24"}, {"47", "5", "23"}, {"48", "5", "22"}, {"49", "5", "21"}, {"50", "5", "20"}, {"51", "5", "19"}, {"52", "5", "18"}, {"53", "5", "17"}, {"54", "5", "16"}, {"55", "5", "15"}, {"56", "5", "14"}, {"57", "5", "13"}, {"58", "5", "12"}, {"59", "5", "11"}, {"60", "5", "10"}};
            this.planIndex = this.anuragCalc.roundingDigits;
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 184 (CHILD CAREER PLAN)")) {
            this.planCode = "184";
            this.inputForm = this.getInput_form1();
            // validateAge holds plan 184's proposer to 18 through 55, matching this label.
            this.proposerAgeField = new TextField("Proposer's Age (From 18 to 55)", null, 2, TextField.NUMERIC);
            this.inputForm.insert(2, this.proposerAgeField);
            this.inputForm.setTitle("184 (CHILD CAREER PLAN)");
            this.getChgPWB1();
            this.inputForm.insert(5, this.chgPWB);
            this.planChoice.deleteAll();
            this.childCareerCalc = new ChildCareerPlan(this);
            // Rows of age, shortest and longest term with step 1; age 5 reads Term (From 18 to
            // 22).
            this.planRates = new String[][]{{"0", "23", "27"}, {"1", "22", "26"}, {"2", "21", "25"}, {"3", "20", "24"}, {"4", "19", "23"}, {"5", "18", "22"}, {"6", "17", "21"}, {"7", "16", "20"}, {"8", "15", "19"}, {"9", "14", "18"}, {"10", "13", "17"}, {"11", "12", "16"}, {"12", "11", "15"}};
            // The PWB rows come from the calculator; for this plan updatePWBRateByAmount keys them
            // on the PPT instead of on the age.
            this.pwbRateRangeTable = this.childCareerCalc.getRiderRateTable();
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 185 (CHILD FUTURE PLAN)")) {
            this.planCode = "185";
            this.inputForm = this.getInput_form1();
            this.proposerAgeField = new TextField("Proposer's Age (From 18 to 55)", null, 2, TextField.NUMERIC);
            this.inputForm.insert(2, this.proposerAgeField);
            this.inputForm.setTitle("185 (CHILD FUTURE PLAN)");
            this.getChgPWB1();
            this.inputForm.insert(5, this.chgPWB);
            this.planChoice.deleteAll();
            this.childFutureCalc = new ChildFuturePlan(this);
            // Both the term rows and the PWB rows come from the plan's calculator instead of
            // literals, so their content is set there.
            this.planRates = this.childFutureCalc.maturityRows();
            this.pwbRateRangeTable = this.childFutureCalc.bonusRateTable();
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
         }
      }

   }

   /**
    * This is built once and cached. Because the user name is appended only at creation, a later
    * change to lastOutput is not shown unless resultBox is reset to null.
    */
   public TextBox getResultAll() {
      if (this.resultBox == null) {
         this.lastOutput = this.lastOutput + this.getUserName();
         this.resultBox = new TextBox("Result", this.lastOutput, 9999, TextField.ANY);
         this.resultBox.addCommand(this.getBackCommand5());
         this.resultBox.addCommand(this.getSend_msg());
         this.resultBox.setCommandListener(this);
         this.resultBox.setInitialInputMode("131072");
      }

      return this.resultBox;
   }

   /**
    * Registration form with name and phone fields, built once; Registration moves on to the
    * message screen from getRegmsg.
    */
   public Form getRegform() {
      if (this.regForm == null) {
         this.regForm = new Form("Regisration Form", new Item[]{this.getRegname(), this.getRegphone()});
         this.regForm.addCommand(this.getRegcommand());
         this.regForm.addCommand(this.getExitreg());
         this.regForm.setCommandListener(this);
      }

      return this.regForm;
   }

   /**
    * This lazily creates the name field, which is stored in regNameField. Later calls return the
    * same instance, keeping what was typed.
    */
   public TextField getRegname() {
      if (this.regNameField == null) {
         this.regNameField = new TextField("Enter Name", "", 32, TextField.ANY);
      }

      return this.regNameField;
   }

   public TextField getRegphone() {
      if (this.regPhoneField == null) {
         // Entry is capped at 32 characters.
         this.regPhoneField = new TextField("Enter Your Phone Nuimber", "", 32, TextField.PHONENUMBER);
      }

      return this.regPhoneField;
   }

   /**
    * Built once; entry strings must match endowmentplans_listAction exactly.
    */
   public List getEndowmentplans_list() {
      if (this.endowmentPlansList == null) {
         this.endowmentPlansList = new List("Endowment Plans", Choice.IMPLICIT);
         this.endowmentPlansList.append("* 14 (ENDOWMENT WITH PROFIT)", null);
         this.endowmentPlansList.append("* 48 (LTD. PAYMENT END PROFIT)", null);
         this.endowmentPlansList.append("* 88 (JEEVAN MITRA)", null);
         this.endowmentPlansList.append("* 89 (JEEVAN SATHI)", null);
         this.endowmentPlansList.append("* 91 (NEW JANARAKSHA POLICY)", null);
         this.endowmentPlansList.append("* 133 (JEEVAN MITRA-TRIPLE COVER)", null);
         this.endowmentPlansList.append("* 149 (JEEVAN ANAND)", null);
         this.endowmentPlansList.addCommand(this.getBackCommand1());
         this.endowmentPlansList.addCommand(this.getSelectCommand_inputform());
         this.endowmentPlansList.setCommandListener(this);
         this.endowmentPlansList.setSelectCommand(this.getSelectCommand_inputform());
         this.endowmentPlansList.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false});
      }

      return this.endowmentPlansList;
   }

    /**
     * Performs an action assigned to the selected list element in the 
     * {@code endowmentplans_list} component.
     */
    public void endowmentplans_listAction() {
        // Plans on the full form from getInput_form carry DAB, Term Rider SA, CIR SA and PWB from
        // the start, while getInput_form1 starts with name, age, term, sum and the three choices,
        // and riders are inserted later.
        int selectedIndex = getEndowmentplans_list().getSelectedIndex();
        String selectedPlan = getEndowmentplans_list().getString(selectedIndex);
        if (selectedPlan != null) {
            // Check the endowment plan 14 and perform action accordingly
            if (selectedPlan.equals("* 14 (ENDOWMENT WITH PROFIT)")) {
                planCalcA = new LookupTable4();
                planCalcB = new RateTable7();
                planCalcC = new PriceTable2();
                planBenefits = new PremiumTable();
                commonRates = new ValueTable3();
                planCode = "14";
                inputForm = getInput_form();
                inputForm.setTitle("14 (ENDOWMENT WITH PROFIT)");
                endowmentHelper = new EndowmentIllustration(this);
                // Ages 12 to 65 each have a row with shortest term 5, and the longest falls with
                // age; age 30 reads Term (From 5 to 45) in steps of 1.
                planRates = new String[][]{{"12", "5", "55"}, {"13", "5", "55"}, {"14", "5", "55"}, {"15", "5", "55"},
                    {"16", "5", "55"}, {"17", "5", "55"}, {"18", "5", "55"}, {"19", "5", "55"}, {"20", "5", "55"},
                    {"21", "5", "54"}, {"22", "5", "53"}, {"23", "5", "52"}, {"24", "5", "51"}, {"25", "5", "50"},
                    {"26", "5", "49"}, {"27", "5", "48"}, {"28", "5", "47"}, {"29", "5", "46"}, {"30", "5", "45"},
                    {"31", "5", "44"}, {"32", "5", "43"}, {"33", "5", "42"}, {"34", "5", "41"}, {"35", "5", "40"},
                    {"36", "5", "39"}, {"37", "5", "38"}, {"38", "5", "37"}, {"39", "5", "36"}, {"40", "5", "35"},
                    {"41", "5", "34"}, {"42", "5", "33"}, {"43", "5", "32"}, {"44", "5", "31"}, {"45", "5", "30"},
                    {"46", "5", "29"}, {"47", "5", "28"}, {"48", "5", "27"}, {"49", "5", "26"}, {"50", "5", "25"},
                    {"51", "5", "24"}, {"52", "5", "23"}, {"53", "5", "22"}, {"54", "5", "21"}, {"55", "5", "20"},
                    {"56", "5", "19"}, {"57", "5", "18"}, {"58", "5", "17"}, {"59", "5", "16"}, {"60", "5", "15"},
                    {"61", "5", "14"}, {"62", "5", "13"}, {"63", "5", "12"}, {"64", "5", "11"}, {"65", "5", "10"}};
                // These four tables and endowmentHelper's own rows are the age bands searched by
                // premiumRate14.
                ageRangeRates = new RateTable11();
                rateTableDelta2 = new DataTable();
                bonusRates = new ValueTableTwo();
                premiumRates = new ValueTableOne();
                planIndex = endowmentHelper.planVersion;
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);
            } else if (selectedPlan.equals("* 48 (LTD. PAYMENT END PROFIT)")) {
                planCalcA = new LookupTable4();
                planCalcB = new RateTable7();
                planCalcC = new PriceTable2();
                planBenefits = new PremiumTable();
                ltdPaymentProfit = new ValueTable4();
                ageHelper = new StringTable();
                planCode = "48";
                inputForm = getInput_form();
                inputForm.setTitle("48 (LTD. PAYMENT END PROFIT)");
                ltdPaymentHelper2 = new EndowmentPlan48Calculator(this);
                planIndex = ltdPaymentHelper2.planIndex;
                // Step 5 from getTermLabel applies here, so age 30 reads Term (From 5 to 45 in
                // step of 5); validateTermRange then accepts 20 but not 22.
                planRates = new String[][]{{"12", "5", "50"}, {"13", "5", "50"}, {"14", "5", "50"}, {"15", "5", "55"},
                    {"16", "5", "55"}, {"17", "5", "55"}, {"18", "5", "55"}, {"19", "5", "55"}, {"20", "5", "55"},
                    {"21", "5", "55"}, {"22", "5", "55"}, {"23", "5", "55"}, {"24", "5", "55"}, {"25", "5", "50"},
                    {"26", "5", "55"}, {"27", "5", "55"}, {"28", "5", "55"}, {"29", "5", "55"}, {"30", "5", "45"},
                    {"31", "5", "40"}, {"32", "5", "40"}, {"33", "5", "40"}, {"34", "5", "40"}, {"35", "5", "40"},
                    {"36", "5", "35"}, {"37", "5", "35"}, {"38", "5", "35"}, {"39", "5", "35"}, {"40", "5", "35"},
                    {"41", "5", "30"}, {"42", "5", "30"}, {"43", "5", "30"}, {"44", "5", "30"}, {"45", "5", "30"},
                    {"46", "5", "25"}, {"47", "5", "25"}, {"48", "5", "25"}, {"49", "5", "25"}, {"50", "5", "25"},
                    {"51", "5", "20"}, {"52", "5", "20"}, {"53", "5", "20"}, {"54", "5", "20"}, {"55", "5", "20"},
                    {"56", "5", "15"}, {"57", "5", "15"}, {"58", "5", "15"}, {"59", "5", "15"}, {"60", "5", "15"},
                    {"61", "5", "10"}, {"62", "5", "10"}, {"63", "5", "10"}, {"64", "5", "10"}, {"65", "5", "10"}};
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);
            } else if (selectedPlan.equals("* 88 (JEEVAN MITRA)")) {
                commonRates = new ValueTable3();
                planCode = "88";
                inputForm = getInput_form();
                inputForm.setTitle("88 (JEEVAN MITRA)");
                jeevanMitraHelper = new PlanIllustration(this);
                planRates = new String[][]{{"18", "15", "30"}, {"41", "15", "29"}, {"42", "15", "28"}, {"43", "15", "27"},
                    {"44", "15", "26"}, {"45", "15", "25"}, {"46", "15", "24"}, {"47", "15", "23"},
                    {"48", "15", "22"}, {"49", "15", "21"}, {"50", "15", "20"}};
                planIndex = jeevanMitraHelper.planOption;
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);
            } else if (selectedPlan.equals("* 89 (JEEVAN SATHI)")) {
                planCode = "89";
                // Only this branch sets currentPlan; Back from the form clears it again.
                currentPlan = "89";
                inputForm = getInput_form1();
                // The partner's age field goes in at 2; its label comes from getAgeRangeOfPlan89,
                // which also resets minAge and maxAge from the same row as the main age.
                inputForm.insert(2, getTxtPartnerAge());
                inputForm.setTitle("89 (JEEVAN SATHI)");
                jeevanSathiHelper = new PlanCalculator(this);
                // ageDiffTable supplies the value updateAge adds to the younger of the two ages
                // for a given age gap.
                ageDiffTable = new PolicyYearIndex();
                // Ages 20 to 40 share key 20 and read Term (From 15 to 30); age 45 uses its own
                // row and reads Term (From 15 to 25).
                planRates = new String[][]{{"20", "15", "30"}, {"41", "15", "29"}, {"42", "15", "28"}, {"43", "15", "27"},
                    {"44", "15", "26"}, {"45", "15", "25"}, {"46", "15", "24"}, {"47", "15", "23"},
                    {"48", "15", "22"}, {"49", "15", "21"}, {"50", "15", "20"}};
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);
            } else if (selectedPlan.equals("* 91 (NEW JANARAKSHA POLICY)")) {
                planCode = "91";
                inputForm = getInput_form1();
                inputForm.setTitle("91 (NEW JANARAKSHA POLICY)");
                janarakshaHelper = new JanarakshaPlan(this);
                // Ages 18 to 40 share key 18 and read Term (From 12 to 30); older ages use their
                // own rows.
                planRates = new String[][]{{"18", "12", "30"}, {"41", "12", "29"}, {"42", "12", "28"}, {"43", "12", "27"},
                    {"44", "12", "26"}, {"45", "12", "25"}, {"46", "12", "24"}, {"47", "12", "23"},
                    {"48", "12", "22"}, {"49", "12", "21"}, {"50", "12", "20"}};
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);
            } else if (selectedPlan.equals("* 133 (JEEVAN MITRA-TRIPLE COVER)")) {
                commonRates = new ValueTable3();
                planCode = "133";
                inputForm = getInput_form();
                inputForm.setTitle("133 (JEEVAN MITRA-TRIPLE COVER)");
                tripleCoverCalc = new PolicyIllustrator4(this);
                // Plan 133 maps ages 18 to 40 to key 18 in getTermLabel, as plans 103 and 88 do.
                planRates = new String[][]{{"18", "15", "30"}, {"41", "15", "29"}, {"42", "15", "28"}, {"43", "15", "27"},
                    {"44", "15", "26"}, {"45", "15", "25"}, {"46", "15", "24"}, {"47", "15", "23"},
                    {"48", "15", "22"}, {"49", "15", "21"}, {"50", "15", "20"}};
                planIndex = tripleCoverCalc.variant;
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);
            } else if (selectedPlan.equals("* 149 (JEEVAN ANAND)")) {
                commonRates = new ValueTable3();
                planCode = "149";
                inputForm = getInput_form();
                // Remove the extra fields other plans may have added to the form
                if (dabSumField != null) {
                    // On a freshly built full form DAB SUM is at 4 and Term Rider SA at 5; once
                    // DAB is deleted the rider slides to 4, so both deletes use index 4.
                    inputForm.delete(4);
                    dabSumField = null;
                }
                if (extraField2 != null) {
                    inputForm.delete(4);
                    extraField2 = null;
                }
                inputForm.setTitle("149 (JEEVAN ANAND)");
                jeevanAnandHelper = new PremiumIllustration(this);
                jeevanAnandRates = new ValueTable();
                // One row per age from 18 to 65 with the longest term falling by one a year, so
                // age 40 reads Term (From 5 to 35).
                planRates = new String[][]{{"18", "5", "57"}, {"19", "5", "56"}, {"20", "5", "55"}, {"21", "5", "54"},
                    {"22", "5", "53"}, {"23", "5", "52"}, {"24", "5", "51"}, {"25", "5", "50"}, {"26", "5", "49"},
                    {"27", "5", "48"}, {"28", "5", "47"}, {"29", "5", "46"}, {"30", "5", "45"}, {"31", "5", "44"},
                    {"32", "5", "43"}, {"33", "5", "42"}, {"34", "5", "41"}, {"35", "5", "40"}, {"36", "5", "39"},
                    {"37", "5", "38"}, {"38", "5", "37"}, {"39", "5", "36"}, {"40", "5", "35"}, {"41", "5", "34"},
                    {"42", "5", "33"}, {"43", "5", "32"}, {"44", "5", "31"}, {"45", "5", "30"}, {"46", "5", "29"},
                    {"47", "5", "28"}, {"48", "5", "27"}, {"49", "5", "26"}, {"50", "5", "25"}, {"51", "5", "24"},
                    {"52", "5", "23"}, {"53", "5", "22"}, {"54", "5", "21"}, {"55", "5", "20"}, {"56", "5", "19"},
                    {"57", "5", "18"}, {"58", "5", "17"}, {"59", "5", "16"}, {"60", "5", "15"}, {"61", "5", "14"},
                    {"62", "5", "13"}, {"63", "5", "12"}, {"64", "5", "11"}, {"65", "5", "10"}};
                planIndex = jeevanAnandHelper.statusCode;
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);

            }
        }
    }

    /** Returns an initialized instance of regmsg component.
     * @return the initialized component */
    public Form getRegmsg() {
        // Message screen with Send and Quit, built once; the text tells the user one message will
        // be sent.
        if (regMessageForm == null) {
            regMessageForm = new Form("form", new Item[]{getStringItem()});
            regMessageForm.addCommand(getSend());
            regMessageForm.addCommand(getExitCommand1());
            regMessageForm.setCommandListener(this);
        }
        return regMessageForm;
    }

    /** Returns an initialized instance of messageItem component.
     * @return the initialized component */
    public StringItem getStringItem() {
        if (messageItem == null) {

            messageItem = new StringItem("Message", "For Regisration,application will sent one message.If you would like to register yourself,press  'Send' .");

        }
        return messageItem;
    }

    /** Returns an initialized instance of moneyback_list component.
     * @return the initialized component */
    public List getMoneyback_list() {
        if (moneybackList == null) {
            moneybackList = new List("Money Back Plans", Choice.IMPLICIT);

            moneybackList.append("* 75 (MONEY-BACK)", null);
            moneybackList.append("* 93 (NEW MONEY BACK)", null);
            moneybackList.append("* 106 (JEEVAN SURABHI -15YEARS)", null);
            moneybackList.append("* 107 (JEEVAN SURABHI -20YEARS)", null);
            moneybackList.append("* 108 (JEEVAN SURABHI -25YEARS)", null);
            moneybackList.append("* 178 (JEEVAN TARANG)", null);
            moneybackList.append("* 179 (NEW BIMA GOLD)", null);
            moneybackList.append("* 192 (JEEVAN BHARATI -I)", null);
            moneybackList.addCommand(getBackCommand());
            moneybackList.addCommand(getSelectCommand_inputform());
            moneybackList.setCommandListener(this);
            moneybackList.setSelectCommand(getSelectCommand_inputform());
            moneybackList.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false, false});
        }
        return moneybackList;
    }
    
    /**
     * Handle money back calculator selection action
     */
    public void moneyback_listAction() {
        // Plans 75 and 93 use the full form and set no planRates rows; their label comes from
        // getTermLabel's fixed cases and their term is checked by validateTermForPlan.
        String currentString = getMoneyback_list().getString(getMoneyback_list().getSelectedIndex());
        
        if (currentString != null) {
            // Handle different money-back plan selections
            if (currentString.equals("* 75 (MONEY-BACK)")) {
                // Initialize components for 75 plan
                planCalcA = new LookupTable4();
                planCalcB = new RateTable7();
                planCalcC = new PriceTable2();
                planBenefits = new PremiumTable();
                commonRates = new ValueTable3();
                planCode = "75";
                
                inputForm = getInput_form();
                inputForm.setTitle("75 (MONEY-BACK)");
                moneyBackPlan = new MoneyBackPlan(this);
                
                // Set plan configuration
                planIndex = moneyBackPlan.roundingMode;
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 93 (NEW MONEY BACK)")) {
                // Initialize components for 93 plan
                planCalcA = new LookupTable4();
                planCalcB = new RateTable7();
                planCalcC = new PriceTable2();
                planBenefits = new PremiumTable();
                commonRates = new ValueTable3();
                planCode = "93";
                
                inputForm = getInput_form();
                inputForm.setTitle("93 (NEW MONEY BACK)");
                moneyBackQuote = new MoneyBackCalculator(this);
                
                // Set plan configuration
                planIndex = moneyBackQuote.planVariant;
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 106 (JEEVAN SURABHI -15YEARS)")) {
                // Initialize components for 106 plan
                planCode = "106";
                
                // Plans 106 to 108 build the short form and load no planRates; getTermLabel gives
                // each a fixed Term label, and loadTermOptions, loadSumOptions or
                // loadPremiumRates2 fill the PPT choices.
                inputForm = getInput_form1();
                inputForm.setTitle("106 (JEEVAN SURABHI -15YEARS)");
                surabhi15Calc = new PolicyIllustration(this);
                
                // Set plan configuration
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 107 (JEEVAN SURABHI -20YEARS)")) {
                // Initialize components for 107 plan
                planCode = "107";
                
                inputForm = getInput_form1();
                inputForm.setTitle("107 (JEEVAN SURABHI -20YEARS)");
                surabhi20Calc = new JeevanSurabhiCalculator(this);
                
                // Set plan configuration
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 108 (JEEVAN SURABHI -25YEARS)")) {
                // Initialize components for 108 plan
                planCode = "108";
                
                inputForm = getInput_form1();
                inputForm.setTitle("108 (JEEVAN SURABHI -25YEARS)");
                surabhi25Calc = new JeevanSurabhiIllustration(this);
                
                // Set plan configuration
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 178 (JEEVAN TARANG)")) {
                // Initialize components for 178 plan
                planCalcA = new LookupTable4();
                planCalcB = new RateTable7();
                planCalcC = new PriceTable2();
                planBenefits = new PremiumTable();
                ageRateTableOne = new RateTable6();
                premiumRateTable = new RateTable13();
                planCode = "178";
                
                inputForm = getInput_form();
                inputForm.setTitle("178 (JEEVAN TARANG)");
                // The term rows that follow have step 5, so age 30 reads Term (From 10 to 20 in
                // step of 5) and validateTermRange accepts 10, 15 and 20.
                tarangCalc = new PolicyIllustration3(this);
                
                // Set rate table for 178 plan
                planRates = new String[][]{{"0", "20", "20"}, {"1", "20", "20"}, {"2", "20", "20"}, {"3", "15", "20"},
                        {"4", "15", "20"}, {"5", "15", "20"}, {"6", "15", "20"}, {"7", "15", "20"}, {"8", "10", "20"},
                        {"9", "10", "20"}, {"10", "10", "20"}, {"11", "10", "20"}, {"12", "10", "20"},
                        {"13", "10", "20"}, {"14", "10", "20"}, {"15", "10", "20"}, {"16", "10", "20"},
                        {"17", "10", "20"}, {"18", "10", "20"}, {"19", "10", "20"}, {"20", "10", "20"},
                        {"21", "10", "20"}, {"22", "10", "20"}, {"23", "10", "20"}, {"24", "10", "20"},
                        {"25", "10", "20"}, {"26", "10", "20"}, {"27", "10", "20"}, {"28", "10", "20"},
                        {"29", "10", "20"}, {"30", "10", "20"}, {"31", "10", "20"}, {"32", "10", "20"},
                        {"33", "10", "20"}, {"34", "10", "20"}, {"35", "10", "20"}, {"36", "10", "20"},
                        {"37", "10", "20"}, {"38", "10", "20"}, {"39", "10", "20"}, {"40", "10", "20"},
                        {"41", "10", "20"}, {"42", "10", "20"}, {"43", "10", "20"}, {"44", "10", "20"},
                        {"45", "10", "20"}, {"46", "10", "20"}, {"47", "10", "20"}, {"48", "10", "20"},
                        {"49", "10", "20"}, {"50", "10", "20"}, {"51", "10", "15"}, {"52", "10", "15"},
                        {"53", "10", "15"}, {"54", "10", "15"}, {"55", "10", "15"}, {"56", "10", "10"},
                        {"57", "10", "10"}, {"58", "10", "10"}, {"59", "10", "10"}, {"60", "10", "10"}};
                
                // Set plan configuration
                planIndex = tarangCalc.maxCount;
                // Rows: age from, age to, term, rate
                pwbRateRangeTable = new String[][]{{"18", "25", "2", "1.3"}, {"18", "25", "3", "1.35"}, {"18", "25", "4", "1.4"},
                        {"18", "25", "5", "1.45"}, {"18", "25", "6", "1.5"}, {"18", "25", "7", "1.6"},
                        {"18", "25", "8", "1.65"}, {"18", "25", "9", "1.7"}, {"18", "25", "10", "1.85"},
                        {"18", "25", "11", "1.9"}, {"18", "25", "12", "1.95"}, {"18", "25", "13", "2.05"},
                        {"18", "25", "14", "2.1"}, {"18", "25", "15", "2.2"}, {"18", "25", "16", "2.25"},
                        {"18", "25", "17", "2.35"}, {"18", "25", "18", "2.4"}, {"18", "25", "19", "2.45"},
                        {"18", "25", "20", "2.55"}, {"26", "30", "2", "1.3"}, {"26", "30", "3", "1.35"},
                        {"26", "30", "4", "1.4"}, {"26", "30", "5", "1.5"}, {"26", "30", "6", "1.55"},
                        {"26", "30", "7", "1.65"}, {"26", "30", "8", "1.7"}, {"26", "30", "9", "1.75"},
                        {"26", "30", "10", "1.9"}, {"26", "30", "11", "2"}, {"26", "30", "12", "2.05"},
                        {"26", "30", "13", "2.15"}, {"26", "30", "14", "2.25"}, {"26", "30", "15", "2.35"},
                        {"26", "30", "16", "2.45"}, {"26", "30", "17", "2.55"}, {"26", "30", "18", "2.65"},
                        {"26", "30", "19", "2.75"}, {"26", "30", "20", "2.9"}, {"31", "35", "2", "1.3"},
                        {"31", "35", "3", "1.35"}, {"31", "35", "4", "1.45"}, {"31", "35", "5", "1.55"},
                        {"31", "35", "6", "1.65"}, {"31", "35", "7", "1.75"}, {"31", "35", "8", "1.85"},
                        {"31", "35", "9", "1.95"}, {"31", "35", "10", "2.15"}, {"31", "35", "11", "2.3"},
                        {"31", "35", "12", "2.4"}, {"31", "35", "13", "2.55"}, {"31", "35", "14", "2.65"},
                        {"31", "35", "15", "2.85"}, {"31", "35", "16", "3"}, {"31", "35", "17", "3.15"},
                        {"31", "35", "18", "3.35"}, {"31", "35", "19", "3.5"}, {"31", "35", "20", "3.7"},
                        {"36", "40", "2", "1.35"}, {"36", "40", "3", "1.45"}, {"36", "40", "4", "1.6"},
                        {"36", "40", "5", "1.75"}, {"36", "40", "6", "1.9"}, {"36", "40", "7", "2.05"},
                        {"36", "40", "8", "2.2"}, {"36", "40", "9", "2.4"}, {"36", "40", "10", "2.65"},
                        {"36", "40", "11", "2.85"}, {"36", "40", "12", "3.05"}, {"36", "40", "13", "3.3"},
                        {"36", "40", "14", "3.5"}, {"36", "40", "15", "3.8"}, {"36", "40", "16", "4.05"},
                        {"36", "40", "17", "4.3"}, {"36", "40", "18", "4.6"}, {"36", "40", "19", "4.85"},
                        {"36", "40", "20", "5.15"}, {"41", "45", "2", "1.45"}, {"41", "45", "3", "1.6"},
                        {"41", "45", "4", "1.85"}, {"41", "45", "5", "2.05"}, {"41", "45", "6", "2.3"},
                        {"41", "45", "7", "2.55"}, {"41", "45", "8", "2.85"}, {"41", "45", "9", "3.15"},
                        {"41", "45", "10", "3.6"}, {"41", "45", "11", "3.9"}, {"41", "45", "12", "4.25"},
                        {"41", "45", "13", "4.6"}, {"41", "45", "14", "5"}, {"41", "45", "15", "5.45"},
                        {"41", "45", "16", "5.85"}, {"41", "45", "17", "6.25"}, {"41", "45", "18", "6.7"},
                        {"41", "45", "19", "7.15"}, {"41", "45", "20", "7.6"}, {"46", "50", "2", "1.6"},
                        {"46", "50", "3", "1.9"}, {"46", "50", "4", "2.3"}, {"46", "50", "5", "2.7"},
                        {"46", "50", "6", "3.1"}, {"46", "50", "7", "3.55"}, {"46", "50", "8", "4.05"},
                        {"46", "50", "9", "4.5"}, {"46", "50", "10", "5.2"}, {"46", "50", "11", "5.75"},
                        {"46", "50", "12", "6.3"}, {"46", "50", "13", "6.85"}, {"46", "50", "14", "7.45"},
                        {"46", "50", "15", "8.2"}, {"46", "50", "16", "8.8"}, {"46", "50", "17", "9.5"},
                        {"46", "50", "18", "10.2"}, {"46", "50", "19", "10.9"}, {"46", "50", "20", "11.65"},
                        {"51", "55", "2", "1.8"}, {"51", "55", "3", "2.4"}, {"51", "55", "4", "3"},
                        {"51", "55", "5", "3.65"}, {"51", "55", "6", "4.35"}, {"51", "55", "7", "5.05"},
                        {"51", "55", "8", "5.75"}, {"51", "55", "9", "6.5"}, {"51", "55", "10", "7.6"},
                        {"51", "55", "11", "8.45"}, {"51", "55", "12", "9.3"}, {"51", "55", "13", "10.2"},
                        {"51", "55", "14", "11.15"}, {"51", "55", "15", "12.35"}, {"51", "55", "16", "13.4"},
                        {"51", "55", "17", "14.45"}, {"51", "55", "18", "15.6"}, {"51", "55", "19", "16.8"}};
                
                // For minors updatePWBRateByAmount matches the proposer's age against the age
                // columns and the PPT against the third column; adults go through the term rider,
                // CIR and PWB updates instead.
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 179 (NEW BIMA GOLD)")) {
                // Initialize components for 179 plan
                planCode = "179";
                
                inputForm = getInput_form1();
                inputForm.setTitle("179 (NEW BIMA GOLD)");
                // Three age bands with terms in steps of 4: ages 14 to 45 read Term (From 12 to 20
                // in step of 4), and validateTermRange, counting 4, 8, 12, accepts 12, 16 and 20
                // but rejects 14. Ages 52 to 57 allow only 12.
                bimaGoldCalc = new PlanIllustration2(this);
                
                // Set rate table for 179 plan
                planRates = new String[][]{{"14", "12", "20"}, {"46", "12", "16"}, {"52", "12", "12"}};
                
                // Set plan configuration
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 192 (JEEVAN BHARATI -I)")) {
                // Initialize components for 192 plan
                planCode = "192";
                
                // The full form is reused, but the Term Rider SA at position 5 is swapped for a
                // CDB Rider SA field, which the term listener later keeps only for ages 18 to 35.
                inputForm = getInput_form();
                
                // Remove extra field and add CDB rider SA field
                inputForm.delete(5);
                extraField2 = null;
                cdbSaField = new TextField("CDB Rider SA", "", 15, TextField.NUMERIC);
                inputForm.insert(5, cdbSaField);
                
                inputForm.setTitle("192 (JEEVAN BHARATI -I)");
                commonRates = new ValueTable3();
                bharatiCalc = new PolicyIllustrator2(this);
                
                // Set rate table for 192 plan
                planRates = new String[][]{{"50", "15", "20"}, {"51", "15", "15"}};
                
                // Ages 18 to 50 map to key 50 in getTermLabel, giving Term (From 15 to 20 in step
                // of 5), so only 15 and 20 pass.
                planIndex = bharatiCalc.roundingScale;
                
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            }
        }
    }
    
    /**
     * Returns an initiliazed instance of singlepremium_list component.
     * @return the initialized component instance
     */
    public List getSinglepremium_list() {
        if (planList == null) {
            planList = new List("Single Premium Plans", Choice.IMPLICIT);
            planList.append("* 171 (BIMA NIVESH- 2005)", null);
            planList.append("* 175 (BIMA BACHAT)", null);
            planList.append("* 199 (JEEVAN NISCHAY)", null);
            planList.addCommand(getSelectCommand_inputform());
            planList.addCommand(getBackCommand7());
            planList.setCommandListener(this);
            planList.setSelectCommand(getSelectCommand_inputform());
            planList.setSelectedFlags(new boolean[]{ false, false, false});
        }
        return planList;
    }
    
    
    /**
     * Handle single premium plan selection action
     */
    public void singlepremium_listAction() {
        String currentString = getSinglepremium_list().getString(getSinglepremium_list().getSelectedIndex());
        
        if (currentString != null) {
            if (currentString.equals("* 171 (BIMA NIVESH- 2005)")) {
                // Initialize components for 171 plan
                planCode = "171";
                
                inputForm = getInput_form1();
                // validate and addDataToHashTable test checkField for null, so clearing it keeps
                // any earlier premium amount field out of this quote.
                checkField = null;
                getTxtTRSA();
                // Term Rider SA goes in at 4, straight after the sum on the short form.
                inputForm.insert(4, extraField2);
                inputForm.setTitle("171 (BIMA NIVESH - 2005)");
                // Ages 13 to 65 share key 13 and 66 to 70 share key 66, so terms run 5 to 10 in
                // steps of 5, and then only 5.
                bimaNiveshCalc = new PolicyIllustration2(this);
                
                // Set rate table for 171 plan
                planRates = new String[][]{{"13", "5", "10"}, {"66", "5", "5"}};
                
                // Set PWB rates configuration
                pwbRates = new String[][]{{"18", "5", "1", "7.05"}, {"18", "10", "1", "10.3"}, {"19", "5", "1", "7.15"},
                        {"19", "10", "1", "10.4"}, {"20", "5", "1", "7.2"}, {"20", "10", "1", "10.5"},
                        {"21", "5", "1", "7.3"}, {"21", "10", "1", "10.6"}, {"22", "5", "1", "7.35"},
                        {"22", "10", "1", "10.7"}, {"23", "5", "1", "7.35"}, {"23", "10", "1", "10.85"},
                        {"24", "5", "1", "7.4"}, {"24", "10", "1", "11.05"}, {"25", "5", "1", "7.45"},
                        {"25", "10", "1", "11.3"}, {"26", "5", "1", "7.5"}, {"26", "10", "1", "11.6"},
                        {"27", "5", "1", "7.6"}, {"27", "10", "1", "12"}, {"28", "5", "1", "7.75"},
                        {"28", "10", "1", "12.55"}, {"29", "5", "1", "8"}, {"29", "10", "1", "13.2"},
                        {"30", "5", "1", "8.3"}, {"30", "10", "1", "13.95"}, {"31", "5", "1", "8.7"},
                        {"31", "10", "1", "14.85"}, {"32", "5", "1", "9.15"}, {"32", "10", "1", "15.8"},
                        {"33", "5", "1", "9.7"}, {"33", "10", "1", "16.9"}, {"34", "5", "1", "10.3"},
                        {"34", "10", "1", "18.15"}, {"35", "5", "1", "10.95"}, {"35", "10", "1", "19.55"},
                        {"36", "5", "1", "11.7"}, {"36", "10", "1", "21.15"}, {"37", "5", "1", "12.45"},
                        {"37", "10", "1", "22.95"}, {"38", "5", "1", "13.3"}, {"38", "10", "1", "24.95"},
                        {"39", "5", "1", "14.25"}, {"39", "10", "1", "27.15"}, {"40", "5", "1", "15.35"},
                        {"40", "10", "1", "29.65"}, {"41", "5", "1", "16.65"}, {"41", "10", "1", "32.45"},
                        {"42", "5", "1", "18.2"}, {"42", "10", "1", "35.6"}, {"43", "5", "1", "19.9"},
                        {"43", "10", "1", "39.05"}, {"44", "5", "1", "21.8"}, {"44", "10", "1", "42.8"},
                        {"45", "5", "1", "23.9"}, {"45", "10", "1", "46.85"}, {"46", "5", "1", "26.2"},
                        {"46", "10", "1", "51.15"}, {"47", "5", "1", "28.65"}, {"47", "10", "1", "55.7"},
                        {"48", "5", "1", "31.35"}, {"48", "10", "1", "60.6"}, {"49", "5", "1", "34.2"},
                        {"49", "10", "1", "65.85"}, {"50", "5", "1", "37.25"}, {"50", "10", "1", "71.6"}};
                
                // populatePlanOptions gives plan 171 only the Single mode.
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 175 (BIMA BACHAT)")) {
                // Initialize components for 175 plan
                planCode = "175";
                
                inputForm = getInput_form1();
                checkField = null;
                inputForm.setTitle("175 (BIMA BACHAT)");
                // Ages 15 to 60 read Term (From 9 to 15 in step of 3): validateTermRange counts 3,
                // 6, 9, 12, 15, so 9, 12 and 15 pass. Ages 61 to 63 allow 9 or 12, and 64 to 66
                // only 9.
                bimaBachatCalc = new BimaBachatQuote(this);
                
                // Set rate table for 175 plan
                planRates = new String[][]{{"15", "9", "15"}, {"61", "9", "12"}, {"64", "9", "9"}};
                
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 199 (JEEVAN NISCHAY)")) {
                // Initialize components for 199 plan
                planCode = "199";
                
                inputForm = getInput_form1();
                
                sumAssuredField.setLabel("Premium Amount");
                
                // Remove components not needed for this plan
                inputForm.delete(3);
                // The four deletes at index 3 take off sum, mode, returns and medical in turn,
                // each sliding the next into place; the references are nulled so validate,
                // addDataToHashTable and the listeners skip them.
                sumAssuredField = null;
                inputForm.delete(3);
                planChoice = null;
                inputForm.delete(3);
                calculateReturnsChoice = null;
                inputForm.delete(3);
                chgMediReq = null;
                // The premium amount field goes in at 3, after name, age and term; validate bounds
                // it to 10000 through 1000000.
                getTxtPremAmt();
                
                // Add check field if available
                if (checkField != null) {
                    inputForm.insert(3, checkField);
                }
                
                inputForm.setTitle("199 (JEEVAN NISCHAY)");
                // No populatePlanOptions call follows, because plan 199's form no longer has a
                // mode choice.
                nischayCalc = new MaturityCalculator(this);
                
                switchDisplayable(null, inputForm);
            }
        }
    }
    
    /**
     * Returns an initiliazed instance of specialplans_list component.
     * @return the initialized component instance
     */
    public List getSpecialplans_list() {
        if (coverageList == null) {
            coverageList = new List("Special Plans", Choice.IMPLICIT);
            coverageList.append("* 162 (JEEVAN SHREE -I) ", null);
            coverageList.append("* 164 (ANMOL JEEVAN -I)", null);
            coverageList.append("* 167 (JEEVAN PRAMUKH)", null);
            coverageList.append("* 186 (JEEVAN AMRIT)", null);
            coverageList.append("* 190 (AMULYA JEEVAN-I)", null);
            coverageList.addCommand(getBack_command1());
            coverageList.addCommand(getSelectCommand_inputform());
            coverageList.setCommandListener(this);
            coverageList.setSelectCommand(getSelectCommand_inputform());
            coverageList.setSelectedFlags(new boolean[]{ false, false, false, false, false});
        }
        return coverageList;
    }

	/**
	 * The 162 entry string ends with a space, both in the list and in the comparison below, and
	 * the two must stay equal.
	 */
	public void specialplans_listAction() {
		String item = getSpecialplans_list().getString(
				getSpecialplans_list().getSelectedIndex());
		if (item != null) {
			if (item.equals("* 162 (JEEVAN SHREE -I) ")) {
				planCode = "162";
				inputForm = getInput_form();
				inputForm.setTitle("162 (JEEVAN SHREE -I) ");
				anmolHelper = new RateTable8();
				ltdPaymentProfit = new ValueTable4();
				ageHelper = new StringTable();
				jeevanShreeHelper = new PremiumCalculator(this);
				jeevanShreeRateHelper = new PriceTable4();
				bonusQuote = new PriceTable3();
				jeevanShreePremHelper = new PriceTable5();
				// getTermLabel maps ages 18 to 50 to key 50 and older bands to 51, 56 and 61, each
				// with step 5, so age 40 reads Term (From 5 to 25 in step of 5).
				planRates = new String[][] { { "50", "5", "25" },
						{ "51", "5", "20" },
						{ "56", "5", "15" },
						{ "61", "5", "10" } };
				planIndex = jeevanShreeHelper.planVariant;
				planChoice.deleteAll();
				populatePlanOptions();
				switchDisplayable(null, inputForm);
			} else if (item.equals("* 164 (ANMOL JEEVAN -I)")) {
				planCode = "164";
				inputForm = getInput_form1();
				inputForm.setTitle("164 (ANMOL JEEVAN -I) ");
				anmolPlanHelper = new PolicyIllustrator3(this);
				anmolRateHelper = new RateTable();
				// Ages 18 to 40 share key 40, so age 30 reads Term (From 5 to 25); ages 41 to 55
				// use their own rows.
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
				switchDisplayable(null, inputForm);
			} else if (item.equals("* 167 (JEEVAN PRAMUKH)")) {
				planCode = "167";
				inputForm = getInput_form1();
				inputForm.setTitle("167 (JEEVAN PRAMUKH) ");
				jeevanPramukhHelper = new PolicyCalculator(this);
				// Same age bands and step 5 as plan 162, so ages 51 to 55 read Term (From 5 to 20
				// in step of 5).
				planRates = new String[][] {
						{ "50", "5", "25" },
						{ "51", "5", "20" },
						{ "56", "5", "15" },
						{ "61", "5", "10" } };
				planChoice.deleteAll();
				populatePlanOptions();
				switchDisplayable(null, inputForm);
			} else if (item.equals("* 186 (JEEVAN AMRIT)")) {
				planCode = "186";
				inputForm = getInput_form1();
				inputForm.setTitle("186 (JEEVAN AMRIT) ");
				ageTableA = new JeevanAmritCalculator(this);
				ageTableB = new LookupTable5();
				ageTableC = new ValueTable2();
				ageTableD = new RateTable12();
				// Ages 12 to 40 read Term (From 10 to 30); from 41 the longest term falls by one a
				// year, down to a single term of 10 at age 60.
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
				switchDisplayable(null, inputForm);
			} else if (item.equals("* 190 (AMULYA JEEVAN-I)")) {
				planCode = "190";
				inputForm = getInput_form1();
				inputForm.setTitle("190 (AMULYA JEEVAN \u2013I) ");
				ageTableE = new PremiumIllustrator(this);
				ageTableF = new RateTable9();
				ageTableG = new RateTable10();
				// Ages 18 to 35 map to key 35 and read Term (From 5 to 35); older ages use their
				// own rows.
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
				switchDisplayable(null, inputForm);
			}
						
		}

	}

	/**
	 * Returns a initiliazed instance of wholelife_list component.
	 * 
	 * @return the initialized component instance
	 */

	public List getWholelife_list() {
		if (optionList == null) {
			optionList = new List("Whole Life Plans", Choice.IMPLICIT);
			optionList.append("* 2 (WHOLE LIFE WITH PROFIT)", null);
			optionList
					.append("* 5 (LTD. PAYMENT WHOLE LIFE WITH PROFIT)", null);
			optionList.addCommand(getBack_command());
			optionList.addCommand(getSelectCommand_inputform());
			optionList.setCommandListener(this);
			optionList.setSelectCommand(getSelectCommand_inputform());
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
				inputForm = getInput_form1();
				inputForm.setTitle("2 (WHOLE LIFE WITH PROFIT)");
				wholeLifeCalc = new PolicyIllustration5(this);
				// Shortest equals longest on every row, so each age has one allowed term: age 20
				// reads Term (60), and ages 40 to 60 all map to key 40, Term (40).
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
				switchDisplayable(null, inputForm);
			} else if (item.equals("* 5 (LTD. PAYMENT WHOLE LIFE WITH PROFIT)")) {
				planCode = "5";
				inputForm = getInput_form1();
				inputForm
						.setTitle("5 (LTD. PAYMENT WHOLE LIFE WITH PROFIT)");
				ltdPaymentHelper = new WithProfitsQuote(this);
				ltdBonusHelper = new LookupTable3();
				ltdTermHelper = new PriceTable();
				ltdPremiumHelper = new LookupTable2();
				// Rows by age with shortest term 5; age 30 reads Term (From 5 to 40) in steps of
				// 1.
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
				switchDisplayable(null, inputForm);
			}
		}

	}
	

	/**
	 * Send on the result box; commandAction checks the registration store before opening the SMS
	 * form.
	 */
	public Command getSend_msg() {
		if (sendMsgCommand == null) {
			sendMsgCommand = new Command("Send", Command.OK, 0);
		}
		return sendMsgCommand;
	}

	/**
	 * Back on the result box returns to the input form with its entries kept.
	 */
	public Command getBackCommand5() {
		if (backCommandMain == null) {
			backCommandMain = new Command("Back", Command.BACK, 0);
		}
		return backCommandMain;
	}

	/**
	 * Back on the SMS form, which clears the phone number and rebuilds the form next time.
	 */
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

	/**
	 * Back on the input form, which triggers the full reset in commandAction.
	 */
	public Command getCmdBACK() {
		if (backCommandCmd == null) {
			backCommandCmd = new Command("Back", Command.BACK, 0);
		}
		return backCommandCmd;
	}

	/**
	 * Calculate on the input form, which runs validate and shows the result on success.
	 */
	public Command getInput_Ok() {
		if (calculateCommand == null) {
			calculateCommand = new Command("Calculate", Command.OK, 0);
		}
		return calculateCommand;
	}

	public Command getRegcommand() {
		if (regCommand == null) {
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

	/**
	 * Send command of the registration message screen, held in backCommand.
	 */
	public Command getSend() {
		if (backCommand == null) {
			backCommand = new Command("Send", Command.SCREEN, 0);
		}
		return backCommand;
	}

	/**
	 * Quit on the registration message screen exits the MIDlet.
	 */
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

	/**
	 * Exit on the main menu, held in cmdCalc6; commandAction calls exitMIDlet for it.
	 */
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

	/**
	 * One Select command shared by all six lists and set as their select command; commandAction
	 * tells the lists apart by the displayable.
	 */
	public Command getSelectCommand_inputform() {
		if (cmdCalc8 == null) {
			cmdCalc8 = new Command("Select", Command.ITEM, 0);
		}
		return cmdCalc8;
	}

	/**
	 * One Ticker object is shared by every input form.
	 */
	public Ticker getTicker() {
		if (ticker == null) {
			ticker = new Ticker(getTickerString());
		}
		return ticker;
	}

	/**
	 * Two-digit numeric age. Its label and, as a side effect, minAge and maxAge come from
	 * planCode's row in partnerPlanTable, so planCode must be set before the first call.
	 */
	public TextField getTxtAge() {
		if (ageField == null) {
			ageField = new TextField(getAgeRangeOfPlan(planCode), null, 2,
					TextField.NUMERIC);
		}
		return ageField;
	}

	/**
	 * Partner's age for plan 89, held in dabToggleField; building it resets minAge and maxAge from
	 * the same table row as the main age.
	 */
	public TextField getTxtPartnerAge() {
		if (dabToggleField == null) {
			dabToggleField = new TextField(getAgeRangeOfPlan89(planCode), null,
					2, TextField.NUMERIC);
		}
		return dabToggleField;
	}

	/**
	 * Term is limited to two digits; its label is replaced by updateAge once an age is entered.
	 */
	public TextField getTxtTerm() {
		if (termField == null) {
			termField = new TextField("Term", null, 2, TextField.NUMERIC);
		}
		return termField;
	}

	/**
	 * Premium amount for plan 199, held in checkField; twelve digits leave room above the 1000000
	 * limit validate enforces.
	 */
	public TextField getTxtPremAmt() {
		if (checkField == null) {
			checkField = new TextField("Premium Amount", null, 12,
					TextField.NUMERIC);
		}
		return checkField;
	}

	/**
	 * Both flags false: for a POPUP choice MIDP then selects the first entry, Yes.
	 */
	public ChoiceGroup getChgCalcReturns() {
		if (calculateReturnsChoice == null) {
			calculateReturnsChoice = new ChoiceGroup("Calculate Returns",
					Choice.POPUP);
			calculateReturnsChoice.append("Yes", null);
			calculateReturnsChoice.append("No", null);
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

	/**
	 * CIR SA field, held in bonusField; seven digits cover the 500000 cap that isSumLess applies.
	 */
	public TextField getTxtCIRSA() {
		if (bonusField == null) {
			bonusField = new TextField("CIR SA", null, 7, TextField.NUMERIC);
		}
		return bonusField;
	}

	/**
	 * NO first; used by the rider update paths, addCirFields and ensurePwbChoice.
	 */
	public ChoiceGroup getChgPWB() {
		if (chgPWB == null) {
			chgPWB = new ChoiceGroup("PWB Rider", Choice.POPUP);
			chgPWB.append("NO", null);
			chgPWB.append("Yes", null);
			chgPWB.setSelectedFlags(new boolean[] { false, false });
		}
		return chgPWB;
	}

	/**
	 * Yes first; used by the child plans and updatePWBRateByAmount. Both builders return an
	 * existing choice unchanged, so the order depends on which ran while chgPWB was null.
	 */
	public ChoiceGroup getChgPWB1() {
		if (chgPWB == null) {
			chgPWB = new ChoiceGroup("PWB Rider", Choice.POPUP);
			chgPWB.append("Yes", null);
			chgPWB.append("NO", null);
			chgPWB.setSelectedFlags(new boolean[] { false, false });
		}
		return chgPWB;
	}

	/**
	 * Term Rider SA field of seven digits; several paths create a replacement field directly
	 * instead of calling this getter.
	 */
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
		return Display.getDisplay(this);
	}

	/**
	 * Clears the display, runs the empty destroyApp and tells the platform the MIDlet has
	 * finished.
	 */
	public void exitMIDlet() {
		switchDisplayable(null, null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Called when MIDlet is started. Checks whether the MIDlet was previously
	 * paused and calls resumeMIDlet() in that case, startMIDlet() otherwise.
	 */
	public void startApp() {
		if (paused) {
			resumeMIDlet();
		} else {
			startMIDlet();
		}
		paused = false;
	}

	/**
	 * Returns the main form
	 */
	public Displayable getMainForm() {
		// Returns the menu from getMainform, building it and partnerPlanTable on the first call.
		return getMainform();
	}

	/**
	 * Indicates entry to paused state.
	 */
	public void pauseApp() {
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
		// Text shown by the ticker on every input form.
		return " Mobile Magic-PC by SAMPLESOFT SYSTEMS CO.";
	}
	
	
	
	/**
	 * Checks run in the order age, term, PPT, sum, multiple of 5000, premium amount, then CIR with
	 * PWB; the first failure shows an alert and returns false. Rider sums are then copied into
	 * their value fields, with 0 for absent or blank fields, and the plan's quote method decides
	 * the result. A parse failure throws to commandAction, which shows Application Error.
	 */
	public boolean validate() {

		if (ageField.getString().equals("")) {

			showAlert("Please Enter Age !");
			return (false);

		} else {

			// validateAge returns true when it has shown an error, hence the test without
			// negation.
			if (validateAge()) {
				return (false);
			}
		}

		if (termField.getString().equals("")) {

			showAlert("Please Enter Term !");
			return (false);

		} else {

			// Fixed-term plans check against their allowed terms, plan 102 allows stepped long
			// terms, and all other plans use minTerm, maxTerm and termStep.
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

				// Plan 171 is single premium, so its PPT is not checked against the list;
				// addDataToHashTable records it as 1.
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

		// Plan 199 has no sum field, so the multiple-of-5000 check is skipped for it.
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

				// Example: 9999 is refused as below the minimum and 1000001 as above the maximum;
				// 10000 and 1000000 both pass.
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

		// Whenever the CIR field is on the form, a PWB choice of Yes needs a CIR SA that is
		// neither blank nor 0.
		if (bonusField != null) {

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

		// addDataToHashTable calls equals on these copies and reads the fields only when a copy is
		// not 0, so validate must run before it.
		if ((dabSumField != null) && !dabSumField.getString().equals("")) {

			dabSumValue = dabSumField.getString();

		} else {

			dabSumValue = "0";
		}

		if ((extraField2 != null) && !extraField2.getString().equals("")) {

			termRiderSumValue = extraField2.getString();

		} else {

			termRiderSumValue = "0";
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

		// With no PWB choice on the form the rider is recorded as No.
		if ((chgPWB != null)) {

			pwbRider = chgPWB.getString(chgPWB.getSelectedIndex());

		} else {

			pwbRider = "No";
		}

		// For plan 171 the term rider rate is looked up again with the latest age and term before
		// quoting.
		if (planCode.equals("171")) {

			baseRate = lookupRate(
					ageField.getString(),
					termField.getString(),
					"1");
		}

		boolean isProcessed = false;

		// Each plan code dispatches to its quote method, which returns false after showing a sum
		// alert and true once lastOutput is set.
		if (planCode.equals("90")) {

			isProcessed = quoteMarriageEducation();

		} else if (planCode.equals("102")) {

			isProcessed = quoteKishore();

		} else if (planCode.equals("103")) {

			isProcessed = quoteChhaya();

		} else if (planCode.equals("159")) {

			isProcessed = quoteKomal();

		} else if (planCode.equals("168")) {

			isProcessed = quoteAnurag();

		} else if (planCode.equals("184")) {

			isProcessed = computeChildCareerQuote();

		} else if (planCode.equals("185")) {

			isProcessed = computeChildFutureQuote();

		} else if (planCode.equals("2")) {

			isProcessed = computeIllustration5Quote();

		} else if (planCode.equals("5")) {

			isProcessed = computeWithProfitsQuote();

		} else if (planCode.equals("14")) {

			isProcessed = computeEndowmentQuote();

		} else if (planCode.equals("48")) {

			isProcessed = quoteLtdPaymentEndowment();

		} else if (planCode.equals("88")) {

			isProcessed = quoteJeevanMitra();

		} else if (planCode.equals("89")) {

			isProcessed = quoteJeevanSathi();

		} else if (planCode.equals("91")) {

			isProcessed = quoteJanaraksha();

		} else if (planCode.equals("133")) {

			isProcessed = quoteTripleCover();

		} else if (planCode.equals("149")) {

			isProcessed = quoteJeevanAnand();

		} else if (planCode.equals("175")) {

			isProcessed = quoteBimaBachat();

		} else if (planCode.equals("171")) {

			isProcessed = quoteBimaNivesh();

		} else if (planCode.equals("75")) {

			isProcessed = quoteMoneyBackPlan();

		} else if (planCode.equals("93")) {

			isProcessed = quoteMoneyBack();

		} else if (planCode.equals("106")) {

			isProcessed = quoteSurabhi15();

		} else if (planCode.equals("107")) {

			isProcessed = quoteSurabhi20();

		} else if (planCode.equals("108")) {

			isProcessed = quoteSurabhi25();

		} else if (planCode.equals("178")) {

			isProcessed = quoteTarang();

		} else if (planCode.equals("179")) {

			isProcessed = quoteBimaGold();

		} else if (planCode.equals("162")) {

			isProcessed = quoteJeevanShree();

		} else if (planCode.equals("164")) {

			isProcessed = quoteAnmol();

		} else if (planCode.equals("167")) {

			isProcessed = quotePramukh();

		} else if (planCode.equals("186")) {

			isProcessed = quoteAmrit();

		} else if (planCode.equals("190")) {

			isProcessed = quoteAmulya();

		} else if (planCode.equals("192")) {

			isProcessed = quoteBharati();

		} else if (planCode.equals("199")) {

			// result is ignored; this plan always proceeds
			quoteEndowment();
			isProcessed = true;

		} else {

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

		// MIDP shows the alert until dismissed and then makes the input form current again.
		errorAlert = new Alert("Validation Error!", x, null, AlertType.ERROR);

		errorAlert.setTimeout(Alert.FOREVER);

		switchDisplayable(errorAlert, inputForm);
	}

	// this method loads field data to hashtable for processing and showing them
	// to result form
	public void addDataToHashTable() {

		// Must run after validate(), which sets dabSumValue, termRiderSumValue, cdbSumValue, cirSumValue
		// and pwbRider. If any of them is still null, this method throws.
		proposal.put("Name", nameField.getString());

		proposal.put("Plan", planCode);

		// The key says Date Of Birth, but the value is the age field text.
		proposal.put("Date Of Birth", ageField.getString());

		if (planCode.equals("89") && (dabToggleField != null)) {

			proposal.put("Partner Age", dabToggleField.getString());
		}

		if (proposerAgeField != null) {

			proposal.put("Proposer Age",
					proposerAgeField.getString());
		}

		proposal.put("Term", termField.getString());

		if (checkField != null) {

			proposal.put(
					"Premium Amount",
					checkField.getString());
		}

		// PPT falls back to the term when there is no PPT field; plan 171 always records 1.
		if (planCode.equals("171")) {

			proposal.put("PPT", "1");

		} else {

			if (pptField != null) {

				proposal.put("PPT", pptField.getString());

			} else {

				proposal.put("PPT", termField.getString());
			}
		}

		if (sumAssuredField != null) {

			proposal.put(
					"Sum Assured",
					sumAssuredField.getString());
		}

		// Rider sums are read from their fields only when validate recorded a non-zero copy;
		// otherwise 0 is stored.
		if (dabSumValue.equals("0")) {

			proposal.put("DabSum", "0");

		} else {

			proposal.put(
					"DabSum",
					dabSumField.getString());
		}

		// Term Rider Sum Assured
		if (termRiderSumValue.equals("0")) {

			proposal.put("Term Rider SA", "0");

		} else {

			proposal.put(
					"Term Rider SA",
					extraField2.getString());
		}

		// CDB SA
		if (cdbSumValue.equals("0")) {

			proposal.put("CDB SA", "0");

		} else {

			proposal.put(
					"CDB SA",
					cdbSaField.getString());
		}

		// CIR SA
		if (cirSumValue.equals("0")) {

			proposal.put("CIR SA", "0");

		} else {

			proposal.put(
					"CIR SA",
					bonusField.getString());
		}

		proposal.put("PWB Rider", pwbRider);

		if (planChoice != null) {

			proposal.put(
					"Mode",
					planChoice.getString(
							planChoice.getSelectedIndex()));
		}

		if (calculateReturnsChoice != null) {

			proposal.put(
					"CalculateReturns",
					calculateReturnsChoice.getString(
							calculateReturnsChoice.getSelectedIndex()));
		}

		if (chgMediReq != null) {

			proposal.put(
					"MedicalRequirement",
					chgMediReq.getString(
							chgMediReq.getSelectedIndex()));
		}

		proposal.put("CIR Rate", Double.toString(cirRate));

		proposal.put(
				"CIR Rate Single",
				Double.toString(cirRateSingle));

		proposal.put(
				"PWB Rider Rate",
				Double.toString(pwbRate));

		// Plan 159 carries one term rider rate per payment mode, read in itemStateChanged from the
		// plan's rate rows; every other plan sends the rate for its PPT and the rate for PPT 1.
		if (planCode.equals("159")) {

			proposal.put(
					"Term Rider Rate Yearly",
					Double.toString(termRiderRate));

			proposal.put(
					"Term Rider Rate Half-Yearly",
					Double.toString(hospitalRate));

			proposal.put(
					"Term Rider Rate Quarterly",
					Double.toString(quarterlyRate));

			proposal.put(
					"Term Rider Rate Monthly",
					Double.toString(monthlyRate));

			proposal.put(
					"Term Rider Rate SSS",
					Double.toString(sssRate));

			proposal.put(
					"Term Rider Rate Single",
					Double.toString(optionRate));

		} else {

			proposal.put(
					"Term Rider Rate",
					Double.toString(baseRate));

			proposal.put(
					"Term Rider Rate Single",
					Double.toString(termRiderRateBase));
		}

		// For these plans the ceasing age is 70: when age plus PPT passes it, both ceasing values
		// become 70 minus the age, else 0. Example: age 55 with PPT 20 gives 75, so both are 15.
		// Without a PPT field the PPT counts as 0 here.
		String ceasingPlans = ",14,149,179,2,5,48,89,";

		int ppt = 0;
		int ageValue = Integer.parseInt(ageField.getString());
		int termValue = Integer.parseInt(termField.getString());
		String ceasingText;

		if (pptField != null) {
			ppt = Integer.parseInt(pptField.getString());
		}

		if (ceasingPlans.indexOf("," + planCode + ",") >= 0) {

			if ((ppt + ageValue) > 70) {

				ceasingText = Integer.toString(70 - ageValue);

				proposal.put(
						"Term for Ceasing Age", ceasingText);

				proposal.put(
						"PPT for Ceasing Age", ceasingText);

			} else {

				ceasingText = Integer.toString(0);
				ceasingPpt = Integer.toString(0);

				proposal.put(
						"Term for Ceasing Age", ceasingText);

				proposal.put(
						"PPT for Ceasing Age", ceasingPpt);
			}

		} else if ((planCode.equals("162"))) {

			// Plan 162 uses age plus term and records the excess over 70 as the term value;
			// example: age 60 with term 15 gives 75, so 5. The PPT value is the smallest PPT kept
			// by showPptField.
			if ((ageValue + termValue) > 70) {

				ceasingText = Integer.toString((ageValue + termValue) - 70);

				proposal.put(
						"Term for Ceasing Age", ceasingText);

				proposal.put(
						"PPT for Ceasing Age", ceasingPpt);

			} else {

				ceasingText = Integer.toString(0);
				ceasingPpt = Integer.toString(0);

				proposal.put(
						"Term for Ceasing Age", ceasingText);

				proposal.put(
						"PPT for Ceasing Age", ceasingPpt);
			}
		}

		// summary of the selected riders
		String resultString = "";

		if (!dabSumValue.equals("0")) {

			resultString += "DAB:" + dabSumValue + ";";
		}

		if (!termRiderSumValue.equals("0")) {

			resultString += "Term Rider SA:" + termRiderSumValue + ";";
		}

		if (!cdbSumValue.equals("0")) {

			resultString += "CDB SA:" + cdbSumValue + ";";
		}

		if (!cirSumValue.equals("0")) {

			resultString += "CIR SA:" + cirSumValue + ";";
		}

		if (pwbRider.equals("Yes")) {

			resultString += "PWB Selected";
		}

		if (!resultString.equals("")) {

			// Example: DAB 100000 with PWB Yes gives a newline, with, a newline, then
			// DAB:100000;PWB Selected and a final newline.
			resultString = "\n" + "with" + "\n" + resultString + "\n";
		}

		proposal.put("Result String", resultString);
	}

	/**
	 * Greeting with the name when one was typed, otherwise the plain Your Premium.
	 */
	public String getResult() {

		String result = "Your Premium";

		 if ((nameField.getString() != null) && !nameField.getString().equals("")) {
			result = "Dear " + nameField.getString() + ", Your Premium";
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

				byte[] rmsRegister = new byte[recordStore.
						getRecordSize(2)];

				recordStore.getRecord(2, rmsRegister, 0);

				registerData = new String(rmsRegister);
			}

			// Any exception, such as record 2 not existing, is swallowed, and registerData keeps
			// its earlier value, null if it was never set.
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

		// A Single mode sets PPT to 1. Example: sum 100000, term 20, no PPT field and Yearly give
		// 100000 Term:20 PPT:20.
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

		// Returns true after an alert and false when all checks pass. A blank sum skips every
		// check, including the rider sums.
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

						// Plan 89 allows DAB up to twice the sum and 10000000; example: sum 300000
						// with DAB 700000 fails because 700000 exceeds 600000. Other plans cap DAB
						// at the sum and 5000000, and any non-zero DAB below 50000 fails.
						if (currentPlan.equals("89")) {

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

						// The sum cap does not apply to plan 162; plan 159 caps the rider at
						// 100000 and other plans at 2500000.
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

							// Plan 159 rejects a non-zero rider only when it is below both 100000
							// and 20 percent of the sum: with sum 300000 a rider of 50000 fails
							// with minimum 60000, while 70000 passes. Other plans need at least
							// 100000 when non-zero.
							if (planCode.equals("159")) {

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

				// CIR sum: at most the sum and 500000, and at least 50000 when non-zero.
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

				// CDB sum is checked only for plan 192, with the same limits as the CIR sum.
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
	 * Returns true after an alert when the sum is above c; a blank sum passes.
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

	/**
	 * Bonus equals bonusTerm times the rate from getBonusRate times the sum over 1000000, passed
	 * through PolicyIllustrator3.toPaise. Plans 162, 167 and 184 count 5 years fewer and plan 5
	 * uses 80 minus the age. Example: term 20, rate 45 and sum 100000 give 20 × 45 × 0.1 = 90.0
	 * before conversion.
	 */
	public long getBonus(int n) {

		bonusBase = 0.00D;
		bonusAmount = 0L;
		int x = Integer.parseInt(termField.getString());

		if (planCode.equals("162") //
				|| planCode.equals("167")//
				|| planCode.equals("184")) {

			x -= 5;
			bonusTerm = x;

		} else if (planCode.equals("5")) {

			bonusTerm = (80 - Integer.parseInt(ageField.getString()));

		} else {

			bonusTerm = x;
		}

		bonusRate = getBonusRate(n);

		bonusBase = (bonusTerm * //
		bonusRate * (Long.parseLong(//
				sumAssuredField.getString()) / 1000.0D / 1000.0D));

		bonusAmount = PolicyIllustrator3.toPaise(bonusBase);

		return bonusAmount;
	}

    // Finds the bonus rate of the row whose plan matches and whose term and premium-paying-term ranges
    // contain the entered values; the last matching row wins.
    public int getBonusRate(int plan)
    {
    	// planTables is created here and read again by getTermBonus, so getTermBonus needs this
    	// method to have run first.
    	planTables = new PlanTables();
    	if(this.pptField != null)
		{
			this.ppt = Integer.parseInt(pptField.getString());
			this.yearsPaying = Integer.parseInt(this.termField.getString());
		}
		else
		{
			this.ppt = Integer.parseInt(this.termField.getString());
			this.yearsPaying = this.ppt;
		}
		
    	// Plans 2 and 5 set both counts to 80 minus the age; example: age 35 gives 45 for both.
    	if(planCode.equals("2") || planCode.equals("5"))
    	{
    		this.yearsPaying = 80 - Integer.parseInt(ageField.getString());
    		this.ppt = this.yearsPaying;
    	}
    		
	    // Columns: 0 plan, 1 and 2 the range for yearsPaying, 3 and 4 the range for ppt, 5 the
	    // rate. With no matching row bonusRate keeps its previous value, which is 0 after Back on
	    // the input form.
	    for(int i=0; i< planTables.ageRateTable.length;i++)
	    {
	    	if(plan == Integer.parseInt(planTables.ageRateTable[i][0]))
	    	{
	    		if(this.yearsPaying >= Integer.parseInt(planTables.ageRateTable[i][1]))
	    		{
	    			if(this.yearsPaying <= Integer.parseInt(planTables.ageRateTable[i][2]))
	    			{
	    				if(this.ppt >= Integer.parseInt(planTables.ageRateTable[i][3]))
	    				{
	    					if(this.ppt <= Integer.parseInt(planTables.ageRateTable[i][4]))
	    					{
				    			bonusRate = Integer.parseInt(planTables.ageRateTable[i][5]);
				    		}
		    			}
	    			}
	    		}
	    	}
	    }
    
    	return bonusRate;
    }

    /**
     * Looks up one row by plan number, term text and a sum range and returns the rate times the
     * sum over 1000000 through PolicyIllustrator3.toPaise; 0 when nothing matches. The first
     * matching row wins.
     */
    public long getTermBonus(int planCode1)
    {    		
    	String sTerm;
    	int iTerm;
    	
    	if(planCode.equals("5"))
    	{
    		sTerm = Integer.toString(this.yearsPaying);
    		iTerm = this.yearsPaying;
    	}
    	else
    	{
    		sTerm = this.termField.getString();
    		iTerm = Integer.parseInt(sTerm);
    	}
    	
    	// The term is capped for the lookup: 40 for table 1 and 25 for table 2; example: table 1
    	// with term 45 looks up term 40.
    	if(planCode1 == 1)
    	{
    		if(iTerm> 40)
	    		sTerm = "40";
    	}
    	else if(planCode1 == 2)
    	{
    		if(iTerm> 25)
    			sTerm = "25";	
    	}
    	
    	for(int i=0; i<planTables.bonusRateTable.length; i++)
    	{
    		if( Integer.parseInt(planTables.bonusRateTable[i][0]) == planCode1)
    		{
    			if(planTables.bonusRateTable[i][1].equals(sTerm))
    			{
    				int lowerRange = (Integer.parseInt(planTables.bonusRateTable[i][2]));
    				int upperRange = (Integer.parseInt(planTables.bonusRateTable[i][3]));
    				
			    	long sumAssured = Long.parseLong(this.sumAssuredField.getString());
			    	if(sumAssured >= lowerRange)
			    	{
				    	if(sumAssured <= upperRange)
				    	{
					    	bonusFactor = planTables.bonusRateTable[i][4];
					    	
					    	int bonusRate = Integer.parseInt(bonusFactor);
					    	
					    	return PolicyIllustrator3.toPaise(bonusRate*((sumAssured/1000.0)/1000.0));
				    	}
			    	}
			    }
    	   }
    	}
    	return 0;	
    }
    
    /**
     * Builds a Vector alternating amount and age for each entry, both as strings; each amount is
     * the percentage in sumAssureds applied to the sum.
     */
    public Vector getSB(int variation, String planVersion, String []ages, String[] sumAssureds)
    {
    	String []finalAges = new String[ages.length];
    	String []bonusSumAssureds = new String[ages.length];
    	Vector returner = new Vector();
    	
    	if(variation == 1)
    	{
			// Version A adds the entered age to each offset; example: offsets 5 and 10, percents
			// 15 and 15, age 30 and sum 100000 give 15000, 35, 15000, 40.
			if(planVersion.equals("A"))
			{
				int age = Integer.parseInt(this.ageField.getString());
				
				for(int i=0; i<ages.length; i++)
				{
					finalAges[i] = Integer.toString(Integer.parseInt(ages[i]) + age);
					bonusSumAssureds[i] = Long.toString(Integer.parseInt(sumAssureds[i])*(Long.parseLong(sumAssuredField.getString()) / 100l));
    				returner.addElement(bonusSumAssureds[i]);
    				returner.addElement(finalAges[i]);
				}
			}
			else if(planVersion.equals("B"))
			{
				// Version B keeps the ages as given and multiplies before dividing by 100;
				// example: sum 50050 at 10 gives 5005 here, while version A would give 5000.
				for(int i=0; i<ages.length; i++)
				{
					finalAges[i] = ages[i];
					bonusSumAssureds[i] = Long.toString(Integer.parseInt(sumAssureds[i])*Long.parseLong(sumAssuredField.getString()) / 100l );
    				returner.addElement(bonusSumAssureds[i]);
    				returner.addElement(finalAges[i]);
				}
			}
			else if(planVersion.equals("C"))
			{
				// Version C counts back from the maturity age, age plus term; example: age 30,
				// term 20 and offset 5 give 45.
				int finalAge = Integer.parseInt(ageField.getString()) + Integer.parseInt(termField.getString());
				
				for(int i=0; i<ages.length; i++)
				{
					finalAges[i] =  Integer.toString(finalAge - Integer.parseInt(ages[i]));
					bonusSumAssureds[i] = Long.toString(Integer.parseInt(sumAssureds[i])*(Long.parseLong(sumAssuredField.getString()) / 100l) );				
					returner.addElement(bonusSumAssureds[i]);
					returner.addElement(finalAges[i]);
				}
			}
			else if(planVersion.equals("E"))
			{
				// Version E gives a single entry: 5.5 percent of the sum, truncated, at the
				// maturity age; sum 200000 gives 11000.
				int finalAge = Integer.parseInt(ageField.getString()) + Integer.parseInt(termField.getString());
				
				for(int i=0; i<1; i++)
				{
					finalAges[i] =  Integer.toString(finalAge);
					bonusSumAssureds[i] = Long.toString((int)(5.5 * Long.parseLong(sumAssuredField.getString()) / 100.0));
					returner.addElement(bonusSumAssureds[i]);
					returner.addElement(finalAges[i]);
				}
			}
    	}
    	else if(variation == 2)
    	{
    		if(planVersion.equals("A"))
			{
				// Variation 2 with version A skips the first two entries and writes amounts with
				// Double.toString, so 15000 appears as 15000.0.
				for(int i=2; i<ages.length; i++)
				{
					finalAges[i] = Integer.toString(Integer.parseInt(ages[i]) + Integer.parseInt(this.ageField.getString()));
					bonusSumAssureds[i] = Double.toString(Integer.parseInt(sumAssureds[i])*(Long.parseLong(sumAssuredField.getString()) / 100l) );
    				returner.addElement(bonusSumAssureds[i]);
    				returner.addElement(finalAges[i]);
				}
			}
    	}
    	
		return returner;	
    }
    
    private boolean quoteMarriageEducation() {
        // Sums below 50000 are rejected before any calculation and leave lastOutput untouched.
        if(isSumLess(50000L))
        {
            return false;
        }
        else
        {
            if(proposal == null) {
                proposal = new ProposalData();
            } else {
                proposal.clear();
            }
            try {
                // populate & calculate
                addDataToHashTable();
                lastOutput = marriageEducationCalc.calculate(proposal);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }

            return true;
        }
    }

    /**
     * Plan 102: minimum 50000 and no maximum. A NumberFormatException is logged and rethrown, and
     * commandAction turns it into the Application Error alert.
     */
    private boolean quoteKishore() {
        if(isSumLess(50000L))
        {
            return false;
        }
        else
        {
            if(proposal == null) {
                proposal = new ProposalData();
            } else {
                proposal.clear();
            }
            try {
                // populate & calculate
                addDataToHashTable();
                lastOutput = kishoreCalc.calculate(proposal);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }

            return true;
        }
    }

    /**
     * Modify the input form depending on the item updated
     * @param item the item updated
     */
    public void itemStateChanged(Item item) {
        // A PPT entry drives the rider fields. For plans 102, 178 and 159 a PPT of 1 drops the PWB
        // choice; pptField is the changed item, so the inner null test always takes its first arm,
        // where the choice sits at 7 with Term Rider SA present and at 6 without it.
        if (item.equals(pptField)) {
            if (planCode.equals("102") || planCode.equals("178")
                    || planCode.equals("159")) {
                if (!(pptField.getString().equals(""))) {
                    if (pptField.getString().equals("1")) {
                        if (chgPWB != null) {
                            if (pptField != null) {
                                if (extraField2 != null) {
                                    inputForm.delete(7);
                                    chgPWB = null;
                                } else {
                                    inputForm.delete(6);
                                    chgPWB = null;
                                }
                            } else {
                                if (extraField2 != null) {
                                    inputForm.delete(6);
                                    chgPWB = null;
                                } else {
                                    inputForm.delete(5);
                                    chgPWB = null;
                                }
                            }
                        }
                    }
                }
            }
            // Plan 102 with a PPT other than 1 refreshes the PWB rate from the proposer's age.
            if (planCode.equals("102")) {
                if (!(pptField.getString().equals(""))) {
                    if (!(pptField.getString().equals("1"))) {
                        updatePWBRateByAmount();
                    }
                }
            }
            // Plan 159 looks up its term rider rates by proposer age and a term key: terms above
            // 18 use term minus 8, so term 20 reads key 12. Column 3 holds a mode letter as from
            // getPayMode and column 4 the rate; only the yearly rate is reset first, so other
            // modes without a match keep their earlier rate.
            if (planCode.equals("159")) {
                int Term = 0, Age = 0;
                termRiderRate = 0;
                if (!termField.getString().equals("")) {
                    if (Integer.parseInt(termField.getString()) > 18) {
                        Term = Integer.parseInt(termField.getString()) - 8;
                    } else {
                        Term = Integer.parseInt(termField.getString());
                    }
                }
                if (!proposerAgeField.getString().equals("")) {
                    Age = Integer.parseInt(proposerAgeField.getString());
                }
                // Pick the rider and mode rates whose age range and term match
                for (int i = 0; i < komalRates.table.length; i++) {
                    if (Age >= Integer.parseInt(komalRates.table[i][0])
                            && Age <= Integer.parseInt(komalRates.table[i][1])
                            && Integer.toString(Term).equals(komalRates.table[i][2])) {
                        if (komalRates.table[i][3].equals("Y")) {
                            termRiderRate = Double.parseDouble(komalRates.table[i][4]);
                        }
                        if (komalRates.table[i][3].equals("H")) {
                            hospitalRate = Double.parseDouble(komalRates.table[i][4]);
                        }
                        if (komalRates.table[i][3].equals("Q")) {
                            quarterlyRate = Double.parseDouble(komalRates.table[i][4]);
                        }
                        if (komalRates.table[i][3].equals("M")) {
                            monthlyRate = Double.parseDouble(komalRates.table[i][4]);
                        }
                        if (komalRates.table[i][3].equals("O")) {
                            optionRate = Double.parseDouble(komalRates.table[i][4]);
                        }
                        if (komalRates.table[i][3].equals("S")) {
                            sssRate = Double.parseDouble(komalRates.table[i][4]);
                        }
                    }
                }
                // For proposer ages 20 to 50 a zero yearly rate removes Term Rider SA at 6 and a
                // non-zero one puts it back at 6, after name, age, proposer age, term, PPT and
                // sum.
                if ((Age >= 20 && Age <= 50)) {
                    if (termRiderRate == 0) {
                        if (extraField2 != null) {
                            inputForm.delete(6);
                            extraField2 = null;
                        }
                    } else {
                        if (extraField2 == null) {
                            extraField2 = new TextField("Term Rider SA",
                                    null, 7, TextField.ANY);
                            inputForm.insert(6, extraField2);
                        }
                    }
                }
                if (!(pptField.getString().equals(""))) {
                    if (!(pptField.getString().equals("1"))) {
                        updatePWBRateByAmount();
                    }
                }
            }

            // The validators below run for their alerts only; their results are not used.
            if (termField.getString().equals("")) {
                showAlert("Please Enter Term !");
            }
            if (!(pptField == null)) {
                if (!pptField.getString().equals("")) {
                    if (",75,93,106,107,108,199,".indexOf(","
                            + planCode + ",") >= 0) {
                        if (validateTermForPlan()) {
                        }
                    } else if (planCode.equals("102")) {
                        if (validateTermRangeOrStep()) {
                        }
                    } else {
                        if (validateTermRange()) {
                        }
                    }
                }
            }

            // A PPT of 1 means a single premium
            if (",48,102,159,162,164,168,178,190,".indexOf(","
                    + planCode + ",") >= 0) {

                // A PPT of 1 leaves only Single among the modes, and any other PPT restores the
                // plan's full list of modes.
                if (!pptField.getString().equals("")) {
                    if (pptField.getString().equals("1")) {
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    } else {
                        planChoice.deleteAll();
                        populatePlanOptions();
                    }
                }
            }

            // Plans 48, 168 and 162 refresh riders in this order because each step counts the
            // fields the previous one left on the form to find its own positions.
            if (planCode.equals("48") || planCode.equals("168")
                    || planCode.equals("162")) {
                updateTermRider();
                updateCriticalIllness();
                updatePWB();
            }
            if (planCode.equals("184") || planCode.equals("185")) {
                updatePWBRateByAmount();
            }
            // Plan 178 uses the proposer-age PWB table for ages 0 to 17 and the rider updates for
            // ages 18 to 60.
            if (planCode.equals("178")) {
                if (!ageField.getString().equals("")) {
                    if (Integer.parseInt(ageField.getString()) >= 0
                            && Integer.parseInt(ageField.getString()) <= 17) {
                        updatePWBRateByAmount();
                    } else {
                        if (Integer.parseInt(ageField.getString()) >= 18
                                && Integer.parseInt(ageField.getString()) <= 60) {
                            updateTermRider();
                            updateCriticalIllness();
                            updatePWB();
                        }
                    }
                }
            }
        }
        // A partner age change recomputes the joint age and the term label for plan 89.
        if (item.equals(dabToggleField)) {
            updateAge();
        }

        // For plan 178 with a minor, Term Rider SA, CIR SA and PWB are removed from position 6, or
        // 5 without PPT, each delete sliding the next into place; every plan then recomputes the
        // PWB rate.
        if (item.equals(proposerAgeField)) {
            if (planCode.equals("178")) {
                if (!ageField.getString().equals("") && (Integer.parseInt(ageField.getString()) >= 0
                        && Integer.parseInt(ageField.getString()) <= 17)) {
                    if (pptField != null) {
                        if (extraField2 != null) {
                            inputForm.delete(6);
                            extraField2 = null;
                        }
                        if (bonusField != null) {
                            inputForm.delete(6);
                            bonusField = null;
                        }
                        if (chgPWB != null) {
                            inputForm.delete(6);
                            chgPWB = null;
                        }
                    } else {
                        if (extraField2 != null) {
                            inputForm.delete(5);
                            extraField2 = null;
                        }
                        if (bonusField != null) {
                            inputForm.delete(5);
                            bonusField = null;
                        }
                        if (chgPWB != null) {
                            inputForm.delete(5);
                            chgPWB = null;
                        }
                    }
                }
            }
            updatePWBRateByAmount();
        }
        // For plans outside this list an age under 18 removes the DAB field and 18 or more adds
        // it, or replaces it to refresh its value, prefilled by adjustSumAssured. DAB sits at 4 on
        // the full form, one further on with PPT or, for plan 89, after the partner age.
        if (item.equals(ageField)) {
            updateAge();
            if (!(planCode.equals("91") || planCode.equals("149")
                    || planCode.equals("102") || planCode.equals("159")
                    || planCode.equals("184") || planCode.equals("185")
                    || planCode.equals("175") || planCode.equals("171")
                    || planCode.equals("164") || planCode.equals("167")
                    || planCode.equals("186") || planCode.equals("190")
                    || planCode.equals("199") || planCode.equals("178"))) {
                if (!ageField.getString().equals("")) {
                    if (Integer.parseInt(ageField.getString()) < 18) {
                        minorFlag = "0";
                        if (dabSumField != null) {
                            if (planCode.equals("89")) {
                                if (dabToggleField != null) {
                                    if (pptField != null) {
                                        inputForm.delete(6);
                                        dabSumField = null;
                                    } else {
                                        inputForm.delete(5);
                                        dabSumField = null;
                                    }
                                }
                            } else {
                                if (pptField != null) {
                                    inputForm.delete(5);
                                    dabSumField = null;
                                } else {
                                    inputForm.delete(4);
                                    dabSumField = null;
                                }
                            }
                        }
                    } else {
                        if (planCode.equals("89")) {
                            if (dabToggleField != null) {
                                if (dabSumField == null) {
                                    dabSumField = new TextField("DAB SUM",
                                            adjustSumAssured(), 8, TextField.NUMERIC);
                                    inputForm.insert(5, dabSumField);
                                    // showCurrentItem puts focus back on the age field after the
                                    // form has changed.
                                    showCurrentItem(ageField);
                                } else {
                                    dabSumField = new TextField("DAB SUM",
                                            adjustSumAssured(), 8, TextField.NUMERIC);
                                    inputForm.set(5, dabSumField);
                                    showCurrentItem(ageField);
                                }
                            }
                        } else {
                            if (dabSumField == null) {
                                dabSumField = new TextField("DAB SUM",
                                        adjustSumAssured(), 8, TextField.NUMERIC);
                                inputForm.insert(4, dabSumField);
                                showCurrentItem(ageField);
                            } else {
                                dabSumField = new TextField("DAB SUM",
                                        adjustSumAssured(), 8, TextField.NUMERIC);
                                inputForm.set(4, dabSumField);
                                showCurrentItem(ageField);
                            }
                        }
                    }
                }
            }
            // Plan 178 places DAB after an optional proposer age and PPT, then keeps a proposer
            // age field at 2 for ages 0 to 17 and removes it for ages 18 to 60.
            if (planCode.equals("178")) {
                if (!ageField.getString().equals("")) {
                    if (!ageField.getString().equals("")) {
                        if (Integer.parseInt(ageField.getString()) < 18) {
                            minorFlag = "0";
                            if (dabSumField != null) {
                                if (proposerAgeField != null) {
                                    if (pptField != null) {
                                        inputForm.delete(6);
                                        dabSumField = null;
                                    } else {
                                        inputForm.delete(5);
                                        dabSumField = null;
                                    }
                                } else {
                                    if (pptField != null) {
                                        inputForm.delete(5);
                                        dabSumField = null;
                                    } else {
                                        inputForm.delete(4);
                                        dabSumField = null;
                                    }
                                }
                            }
                        } else {
                            if (pptField != null) {
                                if (dabSumField == null) {
                                    dabSumField = new TextField("DAB SUM",
                                            adjustSumAssured(), 7, TextField.NUMERIC);
                                    inputForm.insert(6, dabSumField);
                                    showCurrentItem(ageField);
                                } else {
                                    dabSumField = new TextField("DAB SUM",
                                            adjustSumAssured(), 7, TextField.NUMERIC);
                                    inputForm.set(6, dabSumField);
                                    showCurrentItem(ageField);
                                }
                            } else {
                                if (dabSumField == null) {
                                    dabSumField = new TextField("DAB SUM",
                                            adjustSumAssured(), 7, TextField.NUMERIC);
                                    inputForm.insert(5, dabSumField);
                                    showCurrentItem(ageField);
                                } else {
                                    dabSumField = new TextField("DAB SUM",
                                            adjustSumAssured(), 7, TextField.NUMERIC);
                                    inputForm.set(5, dabSumField);
                                    showCurrentItem(ageField);
                                }
                            }
                        }
                    }

                    // A minor needs the proposer's age
                    if (Integer.parseInt(ageField.getString()) >= 0
                            && Integer.parseInt(ageField.getString()) <= 17) {
                        if (proposerAgeField != null) {
                            proposerAgeField = new TextField("Proposer's Age (From 18 to 55)",
                                    null, 2, TextField.NUMERIC);
                            // set swaps the existing field at 2 for a blank one, clearing the
                            // proposer age.
                            inputForm.set(2, proposerAgeField);
                        } else {
                            proposerAgeField = new TextField("Proposer's Age (From 18 to 55)",
                                    null, 2, TextField.NUMERIC);
                            inputForm.insert(2, proposerAgeField);
                        }
                    }
                    if (Integer.parseInt(ageField.getString()) >= 18
                            && Integer.parseInt(ageField.getString()) <= 60) {
                        if (proposerAgeField != null) {
                            inputForm.delete(2);
                            proposerAgeField = null;
                        }
                    }
                }
            }
        }

        // Once the age passes validateAge, a term entry loads the plan's PPT choices or refreshes
        // its rider fields; validateAge shows its own alert when it fails and nothing else runs.
        if (item.equals(termField)) {
            if (!validateAge()) {
                if (planCode.equals("171")) {
                    baseRate = lookupRate(ageField.getString(),
                            termField.getString(), "1");
                }
                if (planCode.equals("102")) {
                    loadPlanOptions();
                } else if (planCode.equals("159")) {
                    loadRiderOptions();
                } else if (planCode.equals("168")) {
                    loadAllOptions();
                } else if (planCode.equals("184")) {
                    loadBenefitOptions();
                } else if (planCode.equals("185")) {
                    loadMaturityOptions();
                } else if (planCode.equals("2")) {
                    // Plan 2 offers PPT choices only for ages 41 to 60.
                    if (Integer.parseInt(ageField.getString())
                            >= 41 && Integer.parseInt(ageField.getString()) <= 60) {
                        loadAgeFactorOptions();
                    }
                } else if (planCode.equals("48")) {
                    loadPremiumRates1();
                } else if (planCode.equals("175")) {
                    loadCoverageOptions();
                } else if (planCode.equals("106")) {
                    loadTermOptions();
                } else if (planCode.equals("107")) {
                    loadSumOptions();
                } else if (planCode.equals("108")) {
                    loadPremiumRates2();
                } else if (planCode.equals("178")) {
                    loadTermOptionsA();
                } else if (planCode.equals("162")) {
                    loadTermOptionsB();
                } else if (planCode.equals("164")) {
                    loadTermOptionsC();
                } else if (planCode.equals("167")) {
                    loadTermOptionsD();
                } else if (planCode.equals("186")) {
                    loadOptionsByAge();
                } else if (planCode.equals("190")) {
                    loadOptionsByAgeRange();
                } else if (planCode.equals("14") || planCode.equals("88")
                        || planCode.equals("133") || planCode.equals("149")
                        || planCode.equals("90") || planCode.equals("75")
                        || planCode.equals("93")) {
                    updateTermRider();
                    updateCriticalIllness();
                    updatePWB();
                } else if (planCode.equals("192")) {
                    if (Integer.parseInt(ageField.getString()) > 35) {
                        if (cdbSaField != null) {
                            inputForm.delete(5);
                            cdbSaField = null;
                        }
                    } else {
                        if (Integer.parseInt(ageField.getString()) >= 18
                                && Integer.parseInt(ageField.getString()) <= 35) {
                            if (cdbSaField == null) {
                                cdbSaField = new TextField("CDB Rider SA",
                                        "", 15, TextField.NUMERIC);
                                inputForm.insert(5, cdbSaField);
                            }
                        }
                    }
                    cirRate = getCriticalIllnessRate(ageField.getString(),
                            termField.getString(), termField.getString());
                    if (cirRate == 0.0) {
                        if (cdbSaField != null) {
                            if (!(bonusField == null)) {
                                inputForm.delete(6);
                                bonusField = null;
                            }
                        } else {
                            if (!(bonusField == null)) {
                                inputForm.delete(5);
                                bonusField = null;
                            }
                        }
                    } else {
                        if (cdbSaField != null) {
                            if (bonusField == null) {
                                bonusField = new TextField(
                                        "CIR SA", "", 7, TextField.NUMERIC);
                                inputForm.insert(6, bonusField);
                            }
                        } else {
                            if (bonusField == null) {
                                bonusField = new TextField(
                                        "CIR SA", "", 7, TextField.NUMERIC);
                                inputForm.insert(5, bonusField);
                            }
                        }
                    }
                    pwbRate = getPWBRate2(ageField.getString(),
                            termField.getString());
                    if (pwbRate == 0) {
                        if (cdbSaField != null) {
                            if (bonusField != null) {
                                if (chgPWB != null) {
                                    inputForm.delete(7);
                                    chgPWB = null;
                                }
                            } else {
                                if (chgPWB != null) {
                                    inputForm.delete(6);
                                    chgPWB = null;
                                }
                            }
                        } else {
                            if (bonusField != null) {
                                if (chgPWB != null) {
                                    inputForm.delete(6);
                                    chgPWB = null;
                                }
                            } else {
                                if (chgPWB != null) {
                                    inputForm.delete(5);
                                    chgPWB = null;
                                }
                            }
                        }
                    } else {
                        if (sumAssuredField.getString().equals("")) {
                            ensurePwbChoice();
                        } else {
                            if (Long.parseLong(
                                    sumAssuredField.getString()) > 500000) {
                            } else {
                                ensurePwbChoice();
                            }
                        }
                    }
                }
            }
        }

        // Premium amount edits for plan 199 only trigger the fixed-term alert.
        if (item.equals(checkField)) {
            if (validateTermForPlan()) {
            }
        }


        // Choosing Single fills PPT with 1, and leaving Single clears a PPT of 1. The PWB choice
        // is cut to No under Single and rebuilt as No and Yes otherwise.
        if (item.equals(planChoice)) {
            if (!(pptField == null)) {
                if (planChoice.getString(
                        planChoice.getSelectedIndex()).equals("Single")) {
                    if (!(pptField == null)) {
                        pptField.setString("1");
                    }
                }
                if (!planChoice.getString(
                        planChoice.getSelectedIndex()).equals("Single")) {
                    if (pptField.getString().equals("1")) {
                        if (!(pptField == null)) {
                            pptField.setString("");
                        }
                    }
                }
            }
            if (!(chgPWB == null)) {
                if (planChoice.getString(
                        planChoice.getSelectedIndex()).equals("Single")) {
                    chgPWB.deleteAll();
                    chgPWB.append("No", null);
                } else {
                    chgPWB.deleteAll();
                    chgPWB.append("No", null);
                    chgPWB.append("Yes", null);
                }
            }
        }

        // A sum change rechecks PPT and term for their alerts, then refreshes the DAB, Term Rider
        // SA and PWB defaults.
        if (item.equals(sumAssuredField)) {
            if (!(pptField == null)) {
                if (!(planCode.equals("171"))) {
                    if (!(validPptValues.contains(pptField.getString()))) {
                        showAlert("Invalid PPT Enter !");
                    }
                }
            }
            if (pptField == null) {
                if (",75,93,106,107,108,199,".indexOf(","
                        + planCode + ",") >= 0) {
                    if (validateTermForPlan()) {
                    }
                } else if (planCode.equals("102")) {
                    if (validateTermRangeOrStep()) {
                    }
                } else {
                    if (validateTermRange()) {
                    }
                }
            } else {
                if (pptField.getString().equals("")) {
                    showAlert("Please Enter PPT !");
                }
            }
            if (!(dabSumField == null)) {
                if (!(sumAssuredField.getString().equals(""))) {
                    // Plan 89 DAB default: twice the sum, 10000000 from a sum of 5000000 up, and 0
                    // below 50000; example: 300000 gives 600000. Other plans default to the sum,
                    // capped at 5000000, and 0 below 50000.
                    if (planCode.equals("89")) {
                        if (Long.parseLong(
                                sumAssuredField.getString()) >= 5000000) {
                            dabSumField.setString("10000000");
                        } else if (Long.parseLong(sumAssuredField.getString()) < 50000) {
                            dabSumField.setString("0");
                        } else {
                            dabSumField.setString(
                                    Long.toString(Long.parseLong(sumAssuredField.getString()) << 1));
                        }
                    } else {
                        if (Long.parseLong(sumAssuredField.getString()) <= 5000000) {
                            if (Long.parseLong(sumAssuredField.getString()) < 50000) {
                                dabSumField.setString("0");
                            } else {
                                dabSumField.setString(sumAssuredField.getString());
                            }
                        }
                        if (Long.parseLong(sumAssuredField.getString()) >= 5000000) {
                            dabSumField.setString("5000000");
                        }

                    }
                } else {
                    dabSumField.setString("");
                }
            }
            // Plan 159 Term Rider SA default: 20 percent of the sum, capped at 100000, and 0 below
            // a sum of 100000. Example: 300000 gives 60000, 600000 gives 100000 and 90000 gives 0.
            if (planCode.equals("159")) {
                if (!(extraField2 == null)) {
                    if (!(sumAssuredField.getString().equals(""))) {
                        if (planCode.equals("159")) {
                            if (Long.parseLong(sumAssuredField.getString()) / 100 * 20 >= 100000) {
                                extraField2.setString("100000");
                            } else if (Long.parseLong(sumAssuredField.getString()) < 100000) {
                                extraField2.setString("0");
                            } else {
                                extraField2.setString(Long.toString(Long.parseLong(sumAssuredField.getString()) / 100 * 20));
                            }
                        } else {
                            if (planCode.equals("162")) {
                                if (Long.parseLong(sumAssuredField.getString()) <= 2500000) {
                                    if (Long.parseLong(sumAssuredField.getString()) <= 50000) {
                                        extraField2.setString("0");
                                    } else {
                                        extraField2.setString(Long.toString(Long.parseLong(sumAssuredField.getString()) << 1));
                                    }
                                }
                                if (Long.parseLong(sumAssuredField.getString()) >= 2500000) {
                                    extraField2.setString("2500000");
                                }
                            } else {
                                if (Long.parseLong(sumAssuredField.getString()) <= 2500000) {
                                    if (Long.parseLong(sumAssuredField.getString()) <= 50000) {
                                        extraField2.setString("0");
                                    } else {
                                        extraField2.setString(sumAssuredField.getString());
                                    }
                                }
                                if (Long.parseLong(sumAssuredField.getString()) >= 2500000) {
                                    extraField2.setString("2500000");
                                }
                            }
                        }
                    } else {
                        extraField2.setString("");
                    }
                }
            }
            // For plans outside this list a sum above 500000 leaves only NO in the PWB choice;
            // 500000 or less offers NO and Yes.
            if (!(chgPWB == null)) {
                if (!(",102,159,178,184,185,".indexOf(","
                        + planCode + ",") >= 0)) {
                    if (!sumAssuredField.getString().equals("")) {
                        if (Long.parseLong(sumAssuredField.getString()) > 500000) {
                            chgPWB.deleteAll();
                            chgPWB.append("NO", null);
                        } else {
                            chgPWB.deleteAll();
                            chgPWB.append("NO", null);
                            chgPWB.append("Yes", null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Result: accumReversi / 1000 × VPol, reduced by annuCon percent, minus presVal. Example:
     * 100000, 50, 2 and 0 give 5000 − 100 = 4900.
     */
    public double getYearly(double accumReversi, double VPol, double annuCon, double presVal) {
        return (((accumReversi / 1000) * VPol) - ((annuCon / 100) * accumReversi / 1000 * VPol)) - presVal;
    }

    /**
     * Same base as getYearly, halved, with presVal halved too: the example above gives 2450.
     */
    public double getHalfYearly(double accumReversi, double VPol, double annuCon, double presVal) {
        return ((((accumReversi / 1000) * VPol) - ((annuCon / 100) * accumReversi / 1000 * VPol)) / 2) - (presVal / 2);
    }

    /**
     * No annuCon deduction: 100000 and 50 give 5000 / 4 = 1250, less a quarter of presVal.
     */
    public double getQuarterly(double accumReversi, double VPol, double presVal) {
        return (((accumReversi / 1000) * VPol) / 4) - (presVal / 4);
    }

    /**
     * Adds 5 percent before dividing by 12: 100000 and 50 give 5250 / 12 = 437.5, less presVal /
     * 12.
     */
    public double getMonthly(double accumReversi, double VPol, double presVal) {
        return ((((accumReversi / 1000) * VPol) + ((accumReversi * 0.05 / 1000) * VPol)) / 12) - (presVal / 12);
    }

    /**
     * Plain base over 12: 100000 and 50 give about 416.67, less presVal / 12.
     */
    public double getSSS(double accumReversi, double VPol, double presVal) {
        return (((accumReversi / 1000) * VPol) / 12) - (presVal / 12);
    }

    /**
     * Whole base less presVal: 100000 and 50 give 5000 when presVal is 0.
     */
    public double getSingle(double accumReversi, double VPol, double presVal) {
        return (((accumReversi / 1000) * VPol)) - presVal;
    }

  /**
   * Appends the mode labels a plan offers; callers empty planChoice first, and getPayMode maps
   * each label to a letter. Plan 192 gets only Yearly, plans 171 and 175 only Single, and plan 199
   * none, since its form has no mode choice.
   */
  private void populatePlanOptions() {
    if (planCode.equals("192")) {
      planChoice.append("Yearly", null);
    }
    if (planCode.equals("90") || planCode.equals("103") || planCode.equals("2") || planCode.equals("5") || planCode.equals("14")
        || planCode.equals("88") || planCode.equals("89") || planCode.equals("91") || planCode.equals("133") || planCode.equals("149")
        || planCode.equals("75") || planCode.equals("93") || planCode.equals("106") || planCode.equals("107") || planCode.equals("108")
        || planCode.equals("179")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("Monthly", null);
      planChoice.append("SSS", null);
    }
    if (planCode.equals("102")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("Monthly", null);
      planChoice.append("Single", null);
    }
    if (planCode.equals("168") || planCode.equals("159") || planCode.equals("48") || planCode.equals("178") || planCode.equals("162")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("Monthly", null);
      planChoice.append("Single", null);
      planChoice.append("SSS", null);
    }
    if (planCode.equals("184") || planCode.equals("185")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("SSS", null);
    }
    if (planCode.equals("164") || planCode.equals("190")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Single", null);
    }

    if (planCode.equals("167")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("Monthly", null);
    }
    if (planCode.equals("186")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
    }
    if (planCode.equals("171") || planCode.equals("175")) {
      planChoice.append("Single", null);
    }
  }

  /**
   * The sum limit is checked before the shared ProposalData is touched. A rejected quote therefore
   * returns false with the previous data and lastOutput intact.
   */
  private boolean quoteChhaya() {
    if(isSumLess(50000L)) return false;

    if(proposal != null) {
      proposal.clear();
    } else {
      proposal = new ProposalData();
    }

    try {
      addDataToHashTable();
      lastOutput = chhayaCalc.calculate(proposal);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  /**
   * Plan 159 needs a sum from 100000 through 2500000; the minimum check runs first, so at most one
   * alert shows.
   */
  private boolean quoteKomal() {
    if(isSumLess(100000L)) return false;
    if(isSumGreater(2500000L)) return false;

    if(proposal != null) {
      proposal.clear();
    } else {
      proposal = new ProposalData();
    }

    try {
      addDataToHashTable();
      lastOutput = komalCalc.computeResult(proposal);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  private boolean quoteAnurag() {
    if(isSumLess(50000L)) return false;

    if(proposal != null) {
      proposal.clear();
    } else {
      proposal = new ProposalData();
    }

    try {
      addDataToHashTable();
      lastOutput = anuragCalc.illustrate(proposal);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  /**
   * Plans 184 and 185 allow a sum from 100000 through 10000000.
   */
  private boolean computeChildCareerQuote() {
    if(isSumLess(100000L)) return false;
    if(isSumGreater(10000000L)) return false;

    if(proposal != null) {
      proposal.clear();
    } else {
      proposal = new ProposalData();
    }

    try {
      addDataToHashTable();
      lastOutput = childCareerCalc.illustrate(proposal);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  /**
   * Same flow and limits as computeChildCareerQuote, but it uses the childFutureCalc calculator.
   */
  private boolean computeChildFutureQuote() {
    if(isSumLess(100000L)) return false;
    if(isSumGreater(10000000L)) return false;

    if(proposal != null) {
      proposal.clear();
    } else {
      proposal = new ProposalData();
    }

    try {
      addDataToHashTable();
      lastOutput = childFutureCalc.illustrate(proposal);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  // Rate tables are split by age band; each row is {age, term, mode, rate}
  public double premiumRate168(String age, String term, String mode) {
    // Bands run to 22, 27, 32, 37, 42, 47, 53 and 60, each in its own table; only that band's
    // table is searched, the first exact text match wins, and ages above 60 or no match give 0.0.
    if(Integer.parseInt(age) <= 22) {
      for(int i = 0; i < anuragCalc.premiumTable.length; i++) {
        if(anuragCalc.premiumTable[i][0].equals(age) && anuragCalc.premiumTable[i][1].equals(term) && anuragCalc.premiumTable[i][2].equals(mode)) {
          return Double.parseDouble(anuragCalc.premiumTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 27) {
      for(int i = 0; i < anuragRateTable.rows.length; i++) {
        if(anuragRateTable.rows[i][0].equals(age) && anuragRateTable.rows[i][1].equals(term) && anuragRateTable.rows[i][2].equals(mode)) {
          return Double.parseDouble(anuragRateTable.rows[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 32) {
      for(int i = 0; i < anuragPolicy.firstTable.length; i++) {
        if(anuragPolicy.firstTable[i][0].equals(age) && anuragPolicy.firstTable[i][1].equals(term) && anuragPolicy.firstTable[i][2].equals(mode)) {
          return Double.parseDouble(anuragPolicy.firstTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 37) {
      for(int i = 0; i < anuragBenefit.primaryRows.length; i++) {
        if(anuragBenefit.primaryRows[i][0].equals(age) && anuragBenefit.primaryRows[i][1].equals(term) && anuragBenefit.primaryRows[i][2].equals(mode)) {
          return Double.parseDouble(anuragBenefit.primaryRows[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 42) {
      for(int i = 0; i < anuragLoan.rows.length; i++) {
        if(anuragLoan.rows[i][0].equals(age) && anuragLoan.rows[i][1].equals(term) && anuragLoan.rows[i][2].equals(mode)) {
          return Double.parseDouble(anuragLoan.rows[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 47) {
      for(int i = 0; i < anuragSurrender.table.length; i++) {
        if(anuragSurrender.table[i][0].equals(age) && anuragSurrender.table[i][1].equals(term) && anuragSurrender.table[i][2].equals(mode)) {
          return Double.parseDouble(anuragSurrender.table[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 53) {
      for(int i = 0; i < anuragBonus.entries.length; i++) {
        if(anuragBonus.entries[i][0].equals(age) && anuragBonus.entries[i][1].equals(term) && anuragBonus.entries[i][2].equals(mode)) {
          return Double.parseDouble(anuragBonus.entries[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 60) {
      for(int i = 0; i < anuragTax.ratesTable.length; i++) {
        if(anuragTax.ratesTable[i][0].equals(age) && anuragTax.ratesTable[i][1].equals(term) && anuragTax.ratesTable[i][2].equals(mode)) {
          return Double.parseDouble(anuragTax.ratesTable[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Bands to 19, 28, 48 and 60; exact text match on age, term and mode, and 0.0 otherwise.
   */
  public double premiumRate5(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 19) {
      // Ages up to 19 for this plan are read from the ltdPaymentHelper rate rows.
      for(int i = 0; i < ltdPaymentHelper.rateTable.length; i++) {
        if(ltdPaymentHelper.rateTable[i][0].equals(age) && ltdPaymentHelper.rateTable[i][1].equals(term) && ltdPaymentHelper.rateTable[i][2].equals(mode)) {
          return Double.parseDouble(ltdPaymentHelper.rateTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 28) {
      for(int i = 0; i < ltdBonusHelper.table.length; i++) {
        if(ltdBonusHelper.table[i][0].equals(age) && ltdBonusHelper.table[i][1].equals(term) && ltdBonusHelper.table[i][2].equals(mode)) {
          return Double.parseDouble(ltdBonusHelper.table[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 48) {
      for(int i = 0; i < ltdTermHelper.PRICE_ROWS.length; i++) {
        if(ltdTermHelper.PRICE_ROWS[i][0].equals(age) && ltdTermHelper.PRICE_ROWS[i][1].equals(term) && ltdTermHelper.PRICE_ROWS[i][2].equals(mode)) {
          return Double.parseDouble(ltdTermHelper.PRICE_ROWS[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 60) {
      for(int i = 0; i < ltdPremiumHelper.table.length; i++) {
        if(ltdPremiumHelper.table[i][0].equals(age) && ltdPremiumHelper.table[i][1].equals(term) && ltdPremiumHelper.table[i][2].equals(mode)) {
          return Double.parseDouble(ltdPremiumHelper.table[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Bands to 17, 26, 41, 47 and 65, searched the same way as premiumRate5.
   */
  public double premiumRate14(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 17) {
      // Ages up to 17 for this plan are read from the endowmentHelper rate rows.
      for(int i = 0; i < endowmentHelper.rateTable.length; i++) {
        if(endowmentHelper.rateTable[i][0].equals(age) && endowmentHelper.rateTable[i][1].equals(term) && endowmentHelper.rateTable[i][2].equals(mode)) {
          return Double.parseDouble(endowmentHelper.rateTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 26) {
      for(int i = 0; i < ageRangeRates.rows.length; i++) {
        if(ageRangeRates.rows[i][0].equals(age) && ageRangeRates.rows[i][1].equals(term) && ageRangeRates.rows[i][2].equals(mode)) {
          return Double.parseDouble(ageRangeRates.rows[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 41) {
      for(int i = 0; i < rateTableDelta2.rows.length; i++) {
        if(rateTableDelta2.rows[i][0].equals(age) && rateTableDelta2.rows[i][1].equals(term) && rateTableDelta2.rows[i][2].equals(mode)) {
          return Double.parseDouble(rateTableDelta2.rows[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 47) {
      for(int i = 0; i < bonusRates.rows.length; i++) {
        if(bonusRates.rows[i][0].equals(age) && bonusRates.rows[i][1].equals(term) && bonusRates.rows[i][2].equals(mode)) {
          return Double.parseDouble(bonusRates.rows[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 65) {
      for(int i = 0; i < premiumRates.rows.length; i++) {
        if(premiumRates.rows[i][0].equals(age) && premiumRates.rows[i][1].equals(term) && premiumRates.rows[i][2].equals(mode)) {
          return Double.parseDouble(premiumRates.rows[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Plan 48 uses one table for all ages; 0.0 when no row matches.
   */
  public double premiumRate48(String age, String term, String mode) {
    for(int i = 0; i < ltdPaymentHelper2.premiumRateTable.length; i++) {
      if(ltdPaymentHelper2.premiumRateTable[i][0].equals(age) && ltdPaymentHelper2.premiumRateTable[i][1].equals(term) && ltdPaymentHelper2.premiumRateTable[i][2].equals(mode)) {
        return Double.parseDouble(ltdPaymentHelper2.premiumRateTable[i][3]);
      }
    }
    return 0.0;
  }

  /**
   * Two bands, to 31 and to 65; 0.0 outside them or without a match.
   */
  public double premiumRate149(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 31) {
      for(int i = 0; i < jeevanAnandHelper.premiumTable.length; i++) {
        if(jeevanAnandHelper.premiumTable[i][0].equals(age) && jeevanAnandHelper.premiumTable[i][1].equals(term) && jeevanAnandHelper.premiumTable[i][2].equals(mode)) {
          return Double.parseDouble(jeevanAnandHelper.premiumTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 65) {
      for(int i = 0; i < jeevanAnandRates.rates.length; i++) {
        if(jeevanAnandRates.rates[i][0].equals(age) && jeevanAnandRates.rates[i][1].equals(term) && jeevanAnandRates.rates[i][2].equals(mode)) {
          return Double.parseDouble(jeevanAnandRates.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Bands to 22, 34, 46 and 65; loadTermOptionsB collects PPT choices from the same bands.
   */
  public double premiumRate162(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 22) {
      for(int i = 0; i < jeevanShreeHelper.premiumTable.length; i++) {
        if(jeevanShreeHelper.premiumTable[i][0].equals(age) && jeevanShreeHelper.premiumTable[i][1].equals(term) && jeevanShreeHelper.premiumTable[i][2].equals(mode)) {
          return Double.parseDouble(jeevanShreeHelper.premiumTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 34) {
      for(int i = 0; i < jeevanShreeRateHelper.prices.length; i++) {
        if(jeevanShreeRateHelper.prices[i][0].equals(age) && jeevanShreeRateHelper.prices[i][1].equals(term) && jeevanShreeRateHelper.prices[i][2].equals(mode)) {
          return Double.parseDouble(jeevanShreeRateHelper.prices[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 46) {
      for(int i = 0; i < bonusQuote.entries.length; i++) {
        if(bonusQuote.entries[i][0].equals(age) && bonusQuote.entries[i][1].equals(term) && bonusQuote.entries[i][2].equals(mode)) {
          return Double.parseDouble(bonusQuote.entries[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 65) {
      for(int i = 0; i < jeevanShreePremHelper.entries.length; i++) {
        if(jeevanShreePremHelper.entries[i][0].equals(age) && jeevanShreePremHelper.entries[i][1].equals(term) && jeevanShreePremHelper.entries[i][2].equals(mode)) {
          return Double.parseDouble(jeevanShreePremHelper.entries[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Two bands, to 30 and to 55, as in loadTermOptionsC.
   */
  public double premiumRate164(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 30) {
      for(int i = 0; i < anmolPlanHelper.rateTable.length; i++) {
        if(anmolPlanHelper.rateTable[i][0].equals(age) && anmolPlanHelper.rateTable[i][1].equals(term) && anmolPlanHelper.rateTable[i][2].equals(mode)) {
          return Double.parseDouble(anmolPlanHelper.rateTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 55) {
      for(int i = 0; i < anmolRateHelper.rows.length; i++) {
        if(anmolRateHelper.rows[i][0].equals(age) && anmolRateHelper.rows[i][1].equals(term) && anmolRateHelper.rows[i][2].equals(mode)) {
          return Double.parseDouble(anmolRateHelper.rows[i][3]);
        }
      }
    }
    return 0.0;
  }

  // Also keeps column 4 of the matched row for premiumRate186_1()
  public double premiumRate186(String age, String term, String mode) {
    // Bands to 17, 27, 40 and 60; secondaryRate186 changes only on a match, so after a miss
    // premiumRate186_1 still returns the earlier value.
    if(Integer.parseInt(age) <= 17) {
      for(int i = 0; i < ageTableA.rateTable.length; i++) {
        if(ageTableA.rateTable[i][0].equals(age) && ageTableA.rateTable[i][1].equals(term) && ageTableA.rateTable[i][2].equals(mode)) {
          secondaryRate186 = Double.parseDouble(ageTableA.rateTable[i][4]);
          return Double.parseDouble(ageTableA.rateTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 27) {
      for(int i = 0; i < ageTableB.table.length; i++) {
        if(ageTableB.table[i][0].equals(age) && ageTableB.table[i][1].equals(term) && ageTableB.table[i][2].equals(mode)) {
          secondaryRate186 = Double.parseDouble(ageTableB.table[i][4]);
          return Double.parseDouble(ageTableB.table[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 40) {
      for(int i = 0; i < ageTableC.rows1.length; i++) {
        if(ageTableC.rows1[i][0].equals(age) && ageTableC.rows1[i][1].equals(term) && ageTableC.rows1[i][2].equals(mode)) {
          secondaryRate186 = Double.parseDouble(ageTableC.rows1[i][4]);
          return Double.parseDouble(ageTableC.rows1[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 60) {
      for(int i = 0; i < ageTableD.rows.length; i++) {
        if(ageTableD.rows[i][0].equals(age) && ageTableD.rows[i][1].equals(term) && ageTableD.rows[i][2].equals(mode)) {
          secondaryRate186 = Double.parseDouble(ageTableD.rows[i][4]);
          return Double.parseDouble(ageTableD.rows[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Bands to 32, 45 and 60, the same bounds as loadOptionsByAgeRange.
   */
  public double premiumRate190(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 32) {
      for(int i = 0; i < ageTableE.premiumTable.length; i++) {
        if(ageTableE.premiumTable[i][0].equals(age) && ageTableE.premiumTable[i][1].equals(term) && ageTableE.premiumTable[i][2].equals(mode)) {
          return Double.parseDouble(ageTableE.premiumTable[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 45) {
      for(int i = 0; i < ageTableF.table.length; i++) {
        if(ageTableF.table[i][0].equals(age) && ageTableF.table[i][1].equals(term) && ageTableF.table[i][2].equals(mode)) {
          return Double.parseDouble(ageTableF.table[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 60) {
      for(int i = 0; i < ageTableG.rateTable.length; i++) {
        if(ageTableG.rateTable[i][0].equals(age) && ageTableG.rateTable[i][1].equals(term) && ageTableG.rateTable[i][2].equals(mode)) {
          return Double.parseDouble(ageTableG.rateTable[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Meaningful only after premiumRate186 has run for the same age, term and mode.
   */
  public double premiumRate186_1() {
    return secondaryRate186;
  }

  /**
   * Same flow as quoteChhaya with a lower limit of 50000 and no upper limit.
   */
  private boolean computeIllustration5Quote() {
    if(isSumLess(50000L)) return false;

    if(proposal != null) {
      proposal.clear();
    } else {
      proposal = new ProposalData();
    }

    try {
      addDataToHashTable();
      lastOutput = wholeLifeCalc.illustrate(proposal);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  private boolean computeWithProfitsQuote() {
    if(isSumLess(50000L)) return false;

    if(proposal != null) {
      proposal.clear();
    } else {
      proposal = new ProposalData();
    }

    try {
      addDataToHashTable();
      lastOutput = ltdPaymentHelper.buildResult(proposal);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  private boolean computeEndowmentQuote() {
    if(isSumLess(50000L)) return false;

    if(proposal != null) {
      proposal.clear();
    } else {
      proposal = new ProposalData();
    }

    try {
      addDataToHashTable();
      lastOutput = endowmentHelper.illustrate(proposal);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  /**
   * Finds the first CODE_ROWS row whose column 0 equals key, stores columns 1 and 2 in minAge and
   * maxAge and returns the label; a row with key, 18 and 50 gives Age (From 18 to 50). With no row
   * the label is blank and the bounds stay as they were.
   */
  public String getAgeRangeOfPlan(final String key) {
    for(int i = 0; i < partnerPlanTable.CODE_ROWS.length; i++) {
      if(key.equals(partnerPlanTable.CODE_ROWS[i][0])) {
        minAge = Integer.parseInt(partnerPlanTable.CODE_ROWS[i][1]);
        maxAge = Integer.parseInt(partnerPlanTable.CODE_ROWS[i][2]);
        return "Age (From " + partnerPlanTable.CODE_ROWS[i][1] + " to " + partnerPlanTable.CODE_ROWS[i][2] + ")";
      }
    }
    return "";
  }

    /**
     * Same lookup for the partner's age; callers pass the same plan code, so both ages share one
     * range.
     */
    public String getAgeRangeOfPlan89(String s) {
        for (int i = 0; i < partnerPlanTable.CODE_ROWS.length; i++) {
            if (s.equals(partnerPlanTable.CODE_ROWS[i][0])) {
                minAge = Integer.parseInt(partnerPlanTable.CODE_ROWS[i][1]);
                maxAge = Integer.parseInt(partnerPlanTable.CODE_ROWS[i][2]);
                return "Partner's Age (From " + partnerPlanTable.CODE_ROWS[i][1] + " to " + partnerPlanTable.CODE_ROWS[i][2] + ")";
            }
        }
        return "";
    }

    // Builds the term label for the entered age; the age is first mapped to the key used in the plan's rate table.
    private String getTermLabel(String s) {
        if (planCode.equals("199") == false) {
            int planNumber = Integer.parseInt(planCode);
            // term step per plan number
            int[] planStepTable = new int[193];
            planStepTable[90] = 1;
            planStepTable[102] = 1;
            planStepTable[103] = 1;
            planStepTable[159] = 1;
            planStepTable[168] = 1;
            planStepTable[184] = 1;
            planStepTable[185] = 1;
            planStepTable[14] = 1;
            planStepTable[48] = 5;
            planStepTable[88] = 1;
            planStepTable[89] = 1;
            planStepTable[91] = 1;
            planStepTable[133] = 1;
            planStepTable[149] = 1;
            planStepTable[75] = 1;
            planStepTable[93] = 1;
            planStepTable[106] = 1;
            planStepTable[107] = 1;
            planStepTable[108] = 1;
            planStepTable[178] = 5;
            planStepTable[179] = 4;
            planStepTable[192] = 5;
            planStepTable[162] = 5;
            planStepTable[164] = 1;
            planStepTable[167] = 5;
            planStepTable[186] = 1;
            planStepTable[190] = 1;
            planStepTable[171] = 5;
            planStepTable[175] = 3;
            planStepTable[2] = 1;
            planStepTable[5] = 1;

            termStep = planStepTable[planNumber];
        }
        if (s.equals("") == false) {
            int ageValue = Integer.parseInt(s);

            // Age bands that share one planRates row are mapped to that row's key. Example: for
            // plan 90 age 30 becomes 18 and reads row 18, 5, 25.
            if (planCode.equals("90") && ageValue >= 18 && ageValue <= 45) {
                s = "18";
            }
            if ((planCode.equals("103")) || (planCode.equals("88")) || (planCode.equals("133"))) {
                if (ageValue >= 18 && ageValue <= 40) {
                    s = "18";
                }
            }
            if (planCode.equals("168") && ageValue >= 20 && ageValue <= 45) {
                s = "20";
            }
            if (planCode.equals("2") && ageValue >= 40 && ageValue <= 60) {
                s = "40";
            }
            if (planCode.equals("89") && ageValue >= 20 && ageValue <= 40) {
                s = "20";
            }
            if (planCode.equals("91") && ageValue >= 18 && ageValue <= 40) {
                s = "18";
            }
            if (planCode.equals("175")) {
                if (ageValue >= 15 && ageValue <= 60) {
                    s = "15";
                } else if (ageValue >= 61 && ageValue <= 63) {
                    s = "61";
                } else if (ageValue >= 64 && ageValue <= 66) {
                    s = "64";
                }
            }
            if (planCode.equals("171")) {
                if (ageValue >= 13 && ageValue <= 65) {
                    s = "13";
                } else if (ageValue >= 66 && ageValue <= 70) {
                    s = "66";
                }
            }
            if (planCode.equals("179")) {
                if (ageValue >= 14 && ageValue <= 45) {
                    s = "14";
                } else if (ageValue >= 46 && ageValue <= 51) {
                    s = "46";
                } else if (ageValue >= 52 && ageValue <= 57) {
                    s = "52";
                }
            }
            if (planCode.equals("190")) {
                if (ageValue >= 18 && ageValue <= 35) {
                    s = "35";
                }
            }
            if ((planCode.equals("162")) || (planCode.equals("167"))) {
                if (ageValue >= 18 && ageValue <= 50) {
                    s = "50";
                } else if (ageValue >= 51 && ageValue <= 55) {
                    s = "51";
                } else if (ageValue >= 56 && ageValue <= 60) {
                    s = "56";
                } else if (ageValue >= 61 && ageValue <= 65) {
                    s = "61";
                }
            }
            if (planCode.equals("164")) {
                if (ageValue >= 18 && ageValue <= 40) {
                    s = "40";
                }
            }
            if (planCode.equals("192")) {
                if (ageValue >= 18 && ageValue <= 50) {
                    s = "50";
                } else if (ageValue >= 51 && ageValue <= 55) {
                    s = "51";
                }
            }
            // Fixed-term plans return their label here without touching minTerm or maxTerm.
            if (planCode.equals("75") || (planCode.equals("107"))) {
                return "Term (20)";
            } else if (planCode.equals("93") || (planCode.equals("108"))) {
                return "Term (25)";
            } else if (planCode.equals("106")) {
                return "Term (15)";
            } else if (planCode.equals("199")) {
                return "Term (5,7,10)";
            }
            else if (planCode.equals("75") == false && planCode.equals("93") == false && planCode.equals("106") == false && (planCode.equals("102")) == false) {
                // minTerm and maxTerm come from the matched row; with step 1 the label shows the
                // range, a larger step is added to the label, and a single term shows alone.
                // Example: plan 48, age 30 gives Term (From 5 to 45 in step of 5).
                for (int iAge = 0; iAge < planRates.length; iAge++) {
                    if (s.equals(planRates[iAge][0])) {
                        minTerm = Integer.parseInt(planRates[iAge][1]);
                        maxTerm = Integer.parseInt(planRates[iAge][2]);
                        if (termStep == 1) {
                            if (planRates[iAge][1].equals(planRates[iAge][2])) {
                                return "Term (" + planRates[iAge][1] + ")";
                            }
                            return "Term (From " + planRates[iAge][1] + " to " + planRates[iAge][2] + ")";
                        }
                        if (planRates[iAge][1].equals(planRates[iAge][2])) {
                            return "Term (" + planRates[iAge][1] + ")";
                        }
                        return "Term (From " + planRates[iAge][1] + " to " + planRates[iAge][2] + " in step of " + termStep + ")";
                    }
                }
            }
            // Plan 102 takes its bounds from ageTable and its label text from planRates; an age
            // with no row keeps the previous bounds and gives a blank label.
            if (planCode.equals("102")) {
                for (int iAge = 0; iAge < ageTable.length; iAge++) {
                    if (s.equals(ageTable[iAge][0])) {
                        minTerm = Integer.parseInt(ageTable[iAge][1]);
                        maxTerm = Integer.parseInt(ageTable[iAge][2]);
                        maxTermLimit = Integer.parseInt(ageTable[iAge][3]);
                    }
                }
                for (int iAge = 0; iAge < planRates.length; iAge++) {
                    if (s.equals(planRates[iAge][0])) {
                        return "Term " + planRates[iAge][1];
                    }
                }
            }
        }
        return "";
    }

    /**
     * Display.setCurrentItem brings the item's form to the screen and scrolls to the item.
     */
    private void showCurrentItem(Item Item) {
        Display display = Display.getDisplay(this);
        display.setCurrentItem(Item);
    }

    /**
     * Each element must be a String, or the cast throws.
     */
    public String[] convertVectorintoString(Vector v) {
        String[] result = new String[v.size()];
        for (int index = 0; index < v.size(); index++) {
            result[index] = (String) v.elementAt(index);
        }
        return result;
    }

    /**
     * Plan 102 PPT choices for the exact age and term text; a PPT of 1 among them narrows the mode
     * to Single. The PPT field goes in at 4, after the proposer age and term.
     */
    private void loadPlanOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        for (int iPPT = 0; iPPT < kishoreCalc.rates.length; iPPT++) {
            if (ageInput.equals(kishoreCalc.rates[iPPT][0]) && selectedPlan.equals(kishoreCalc.rates[iPPT][1])) {
                if(kishoreCalc.rates[iPPT][2].equals("1")){
                    planChoice.deleteAll();
                    planChoice.append("Single", null);
                }

                validPptValues.addElement(kishoreCalc.rates[iPPT][2]);
            }

        }
        showPptField(validPptValues, 4);
    }

    private void loadRiderOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        for (int iPPT = 0; iPPT < komalCalc.rateTable.length; iPPT++) {
            if (ageInput.equals(komalCalc.rateTable[iPPT][0]) && selectedPlan.equals(komalCalc.rateTable[iPPT][1])) {
                validPptValues.addElement(komalCalc.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 4);
    }

    /**
     * Plan 168 searches all eight rate tables whatever the age, collecting every PPT whose row has
     * this age and term; a PPT of 1 narrows the mode to Single. The PPT field goes in at 3, right
     * after the term.
     */
    private void loadAllOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        selectedPlan = termField.getString();
        int length = anuragCalc.premiumTable.length + anuragRateTable.rows.length + anuragPolicy.firstTable.length + anuragBenefit.primaryRows.length + anuragLoan.rows.length + anuragSurrender.table.length + anuragBonus.entries.length + anuragTax.ratesTable.length;
        for (int iPPT = 0; iPPT < length; iPPT++) {
            for (; iPPT < anuragCalc.premiumTable.length; iPPT++) {
                if (ageInput.equals(anuragCalc.premiumTable[iPPT][0]) && selectedPlan.equals(anuragCalc.premiumTable[iPPT][1])) {
                    
                    if(anuragCalc.premiumTable[iPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }
                    
                    validPptValues.addElement(anuragCalc.premiumTable[iPPT][2]);
                }
            }
            int offset = iPPT;
            int jPPT;
            for (jPPT = 0; jPPT < anuragRateTable.rows.length; jPPT++) {
                if (ageInput.equals(anuragRateTable.rows[jPPT][0]) && selectedPlan.equals(anuragRateTable.rows[jPPT][1])) {

                    if(anuragRateTable.rows[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }
                    
                    validPptValues.addElement(anuragRateTable.rows[jPPT][2]);

                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragPolicy.firstTable.length; jPPT++) {
                if (ageInput.equals(anuragPolicy.firstTable[jPPT][0]) && selectedPlan.equals(anuragPolicy.firstTable[jPPT][1])) {

                    if(anuragPolicy.firstTable[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragPolicy.firstTable[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragBenefit.primaryRows.length; jPPT++) {
                if (ageInput.equals(anuragBenefit.primaryRows[jPPT][0]) && selectedPlan.equals(anuragBenefit.primaryRows[jPPT][1])) {

                    if(anuragBenefit.primaryRows[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragBenefit.primaryRows[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragLoan.rows.length; jPPT++) {
                if (ageInput.equals(anuragLoan.rows[jPPT][0]) && selectedPlan.equals(anuragLoan.rows[jPPT][1])) {

                    if(anuragLoan.rows[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragLoan.rows[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragSurrender.table.length; jPPT++) {
                if (ageInput.equals(anuragSurrender.table[jPPT][0]) && selectedPlan.equals(anuragSurrender.table[jPPT][1])) {

                    if(anuragSurrender.table[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragSurrender.table[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragBonus.entries.length; jPPT++) {
                if (ageInput.equals(anuragBonus.entries[jPPT][0]) && selectedPlan.equals(anuragBonus.entries[jPPT][1])) {

                    if(anuragBonus.entries[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragBonus.entries[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragTax.ratesTable.length; jPPT++) {
                if (ageInput.equals(anuragTax.ratesTable[jPPT][0]) && selectedPlan.equals(anuragTax.ratesTable[jPPT][1])) {

                    if(anuragTax.ratesTable[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragTax.ratesTable[jPPT][2]);
                }
            }
            // the offset now equals the combined length of all tables, so the outer loop makes a single pass
            iPPT = offset + jPPT;
        }
        showPptField(validPptValues, 3);
    }

    /**
     * Plan 184 PPT choices, placed at 4 after the proposer age and term.
     */
    private void loadBenefitOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        for (int iPPT = 0; iPPT < childCareerCalc.rateTable.length; iPPT++) {
            if (ageInput.equals(childCareerCalc.rateTable[iPPT][0]) && selectedPlan.equals(childCareerCalc.rateTable[iPPT][1])) {
                validPptValues.addElement(childCareerCalc.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 4);
    }

    /**
     * Plan 175 PPT choices, placed at 3 after the term.
     */
    private void loadCoverageOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        for (int iPPT = 0; iPPT < bimaBachatCalc.rateTable.length; iPPT++) {
            if (ageInput.equals(bimaBachatCalc.rateTable[iPPT][0]) && selectedPlan.equals(bimaBachatCalc.rateTable[iPPT][1])) {
                validPptValues.addElement(bimaBachatCalc.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    /**
     * Plan 107 PPT choices, placed at 3 after the term.
     */
    private void loadSumOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        for (int iPPT = 0; iPPT < surabhi20Calc.rateTable.length; iPPT++) {
            if (ageInput.equals(surabhi20Calc.rateTable[iPPT][0]) && selectedPlan.equals(surabhi20Calc.rateTable[iPPT][1])) {
                validPptValues.addElement(surabhi20Calc.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    /**
     * Unlike premiumRate186 these tests are not exclusive: an age of 17 or less searches all four
     * tables, 18 to 27 the last three, and so on; only rows whose age text equals the entry add
     * values.
     */
    private void loadOptionsByAge() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        if (Integer.parseInt(ageField.getString()) <= 17) {
            for (int iPPT = 0; iPPT < ageTableA.rateTable.length; iPPT++) {
                if (ageInput.equals(ageTableA.rateTable[iPPT][0]) && selectedPlan.equals(ageTableA.rateTable[iPPT][1])) {
                    validPptValues.addElement(ageTableA.rateTable[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 27) {
            for (int iPPT = 0; iPPT < ageTableB.table.length; iPPT++) {
                if (ageInput.equals(ageTableB.table[iPPT][0]) && selectedPlan.equals(ageTableB.table[iPPT][1])) {
                    validPptValues.addElement(ageTableB.table[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 40) {
            for (int iPPT = 0; iPPT < ageTableC.rows1.length; iPPT++) {
                if (ageInput.equals(ageTableC.rows1[iPPT][0]) && selectedPlan.equals(ageTableC.rows1[iPPT][1])) {
                    validPptValues.addElement(ageTableC.rows1[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 60) {
            for (int iPPT = 0; iPPT < ageTableD.rows.length; iPPT++) {
                if (ageInput.equals(ageTableD.rows[iPPT][0]) && selectedPlan.equals(ageTableD.rows[iPPT][1])) {
                    validPptValues.addElement(ageTableD.rows[iPPT][2]);
                }
            }
        }

        showPptField(validPptValues, 3);
    }

    // Sorts the PPT values, lists them in the PPT field's label and inserts, replaces or removes that field at the given form index.
    private void showPptField(Vector vec, int i) {
        int count = 0;
        String pptString = "";
        String[] ppt = convertVectorintoString(vec);
        int[] pptRates = new int[ppt.length];
        for (int index = 0; index < ppt.length; index++) {
            pptRates[index] = Integer.parseInt(ppt[index]);
        }
        count = pptRates.length;
        // Bubble sort into ascending order; example: 15, 5, 10 become 5, 10, 15, giving the label
        // PPT (5,10,15) and ceasingPpt 5.
        for (int j = 0; j < count - 1; j++) {
            for (int k = 0; k < count - 1 - j; k++) {
                if (pptRates[k + 1] < pptRates[k]) {
                    int temp = pptRates[k];
                    pptRates[k] = pptRates[k + 1];
                    pptRates[k + 1] = temp;
                }
            }
        }
        for (int index = 0; index < pptRates.length; index++) {
            ceasingPpt = Integer.toString(pptRates[0]);
            ppt[index] = Integer.toString(pptRates[index]);
        }
        pptValues = ppt;
        for (int iPPT = 0; iPPT < pptValues.length; iPPT++) {
            String p = pptValues[iPPT];
            pptString += p + ",";
        }
        // With values, a new blank field replaces any old one, so a typed PPT is cleared; with
        // none, an existing field is removed and pptField nulled so later positions count it out.
        if (vec.isEmpty() == false) {

            pptString = pptString.substring(0, pptString.length() - 1);
            if (pptField == null) {
                pptField = new TextField("PPT (" + pptString + ")", null, 2, TextField.NUMERIC);
                inputForm.insert(i, pptField);
            } else {
                pptField = new TextField("PPT (" + pptString + ")", null, 2, TextField.NUMERIC);
                inputForm.set(i, pptField);
            }
        } else if (pptField != null) {
            inputForm.delete(i);
            pptField = null;
        }
    }

    /**
     * Plan 190 uses the same cumulative tests, with bounds 32, 45 and 60.
     */
    private void loadOptionsByAgeRange() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        if (Integer.parseInt(ageField.getString()) <= 32) {
            for (int iPPT = 0; iPPT < ageTableE.premiumTable.length; iPPT++) {
                if (ageInput.equals(ageTableE.premiumTable[iPPT][0]) && selectedPlan.equals(ageTableE.premiumTable[iPPT][1])) {
                    validPptValues.addElement(ageTableE.premiumTable[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 45) {
            for (int iPPT = 0; iPPT < ageTableF.table.length; iPPT++) {
                if (ageInput.equals(ageTableF.table[iPPT][0]) && selectedPlan.equals(ageTableF.table[iPPT][1])) {
                    validPptValues.addElement(ageTableF.table[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 60) {
            for (int iPPT = 0; iPPT < ageTableG.rateTable.length; iPPT++) {
                if (ageInput.equals(ageTableG.rateTable[iPPT][0]) && selectedPlan.equals(ageTableG.rateTable[iPPT][1])) {
                    validPptValues.addElement(ageTableG.rateTable[iPPT][2]);
                }
            }
        }
        showPptField(validPptValues, 3);
    }

    /**
     * Plan 185 PPT choices from the calculator's maturity rows, placed at 4 after the proposer
     * age.
     */
    private void loadMaturityOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        for (int iPPT = 0; iPPT < childFutureCalc.maturityTable.length; iPPT++) {
            if (ageInput.equals(childFutureCalc.maturityTable[iPPT][0]) && selectedPlan.equals(childFutureCalc.maturityTable[iPPT][1])) {
                validPptValues.addElement(childFutureCalc.maturityTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 4);
    }

    /**
     * Plan 2 PPT choices at 3; a PPT of 1 narrows the mode to Single.
     */
    private void loadAgeFactorOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        for (int iPPT = 0; iPPT < wholeLifeCalc.ageFactors.length; iPPT++) {
            if (ageInput.equals(wholeLifeCalc.ageFactors[iPPT][0]) && selectedPlan.equals(wholeLifeCalc.ageFactors[iPPT][1])) {

                if(wholeLifeCalc.ageFactors[iPPT][2].equals("1")){
                    planChoice.deleteAll();
                    planChoice.append("Single", null);
                }

                validPptValues.addElement(wholeLifeCalc.ageFactors[iPPT][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    /**
     * Plan 106 PPT choices, placed at 3 after the term.
     */
    private void loadTermOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();
        for (int iPPT = 0; iPPT < surabhi15Calc.rateTable.length; iPPT++) {
            if (ageInput.equals(surabhi15Calc.rateTable[iPPT][0]) && selectedPlan.equals(surabhi15Calc.rateTable[iPPT][1])) {
                validPptValues.addElement(surabhi15Calc.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    /**
     * Term rider rate by age band, to 25, 33, 42 and 50, with an exact text match on age, term and
     * PPT; 0 when nothing matches, which updateTermRider treats as no rider.
     */
    public double getTermRiderRate6(String age, String term, String ppt) {
        if (Integer.parseInt(age) <= 25) {
            for (int i = 0; i < planCalcA.rows.length; i++) {
                if (age.equals(planCalcA.rows[i][0])
                        && term.equals(planCalcA.rows[i][1])
                        && ppt.equals(planCalcA.rows[i][2])) {
                    return Double.parseDouble(planCalcA.rows[i][3]);
                }
            }
        } else if (Integer.parseInt(age) <= 33) {
            for (int i = 0; i < planCalcB.rows.length; i++) {
                if (age.equals(planCalcB.rows[i][0])
                        && term.equals(planCalcB.rows[i][1])
                        && ppt.equals(planCalcB.rows[i][2])) {
                    return Double.parseDouble(planCalcB.rows[i][3]);
                }
            }
        } else if (Integer.parseInt(age) <= 42) {
            for (int i = 0; i < planCalcC.priceRows.length; i++) {
                if (age.equals(planCalcC.priceRows[i][0])
                        && term.equals(planCalcC.priceRows[i][1])
                        && ppt.equals(planCalcC.priceRows[i][2])) {
                    return Double.parseDouble(planCalcC.priceRows[i][3]);
                }
            }
        } else if (Integer.parseInt(age) <= 50) {
            for (int i = 0; i < planBenefits.premiumTable.length; i++) {
                if (age.equals(planBenefits.premiumTable[i][0])
                        && term.equals(planBenefits.premiumTable[i][1])
                        && ppt.equals(planBenefits.premiumTable[i][2])) {
                    return Double.parseDouble(planBenefits.premiumTable[i][3]);
                }
            }
        }
        return 0;
    }

    /**
     * Critical illness rate from the tables loaded in mainformAction; example: age 45, term 15 and
     * PPT 15 give 15.8, and PPT 1 gives 136.2. Ages above 50 give 0.
     */
    public double getCriticalIllnessRate(String age, String term, String ppt) {
        if (Integer.parseInt(age) <= 25) {
            for (int i = 0; i < criticalRateTable1.length; i++) {
                if (age.equals(criticalRateTable1[i][0])
                        && term.equals(criticalRateTable1[i][1])
                        && ppt.equals(criticalRateTable1[i][2])) {
                    return Double.parseDouble(criticalRateTable1[i][3]);
                }
            }
        } else if (Integer.parseInt(age) <= 32) {
            for (int i = 0; i < criticalRateTable2.length; i++) {
                if (age.equals(criticalRateTable2[i][0])
                        && term.equals(criticalRateTable2[i][1])
                        && ppt.equals(criticalRateTable2[i][2])) {
                    return Double.parseDouble(criticalRateTable2[i][3]);
                }
            }
        } else if (Integer.parseInt(age) <= 41) {
            for (int i = 0; i < criticalRateTable3.length; i++) {
                if (age.equals(criticalRateTable3[i][0])
                        && term.equals(criticalRateTable3[i][1])
                        && ppt.equals(criticalRateTable3[i][2])) {
                    return Double.parseDouble(criticalRateTable3[i][3]);
                }
            }
        } else if (Integer.parseInt(age) <= 50) {
            for (int i = 0; i < criticalRateTable4.length; i++) {
                if (age.equals(criticalRateTable4[i][0])
                        && term.equals(criticalRateTable4[i][1])
                        && ppt.equals(criticalRateTable4[i][2])) {
                    return Double.parseDouble(criticalRateTable4[i][3]);
                }
            }
        }
        return 0;
    }

    /**
     * Two-key lookup by age and term in commonRates, returning column 2, or 0 without a match.
     */
    public double getPWBRate2(String age, String term) {
        for (int i = 0; i < commonRates.table.length; i++) {
            if (age.equals(commonRates.table[i][0])
                    && term.equals(commonRates.table[i][1])) {
                return Double.parseDouble(commonRates.table[i][2]);
            }
        }
        return 0;
    }

    /**
     * PPT-aware PWB rate in two bands, to 29 and to 50; 0 outside them or without a match.
     */
    public double getPWBRate1(String age, String term, String ppt) {
        if (Integer.parseInt(age) <= 29) {
            for (int i = 0; i < ltdPaymentProfit.rows.length; i++) {
                if (age.equals(ltdPaymentProfit.rows[i][0])
                        && term.equals(ltdPaymentProfit.rows[i][1])
                        && ppt.equals(ltdPaymentProfit.rows[i][2])) {
                    return Double.parseDouble(ltdPaymentProfit.rows[i][3]);
                }
            }
        } else if (Integer.parseInt(age) <= 50) {
            for (int i = 0; i < ageHelper.rows.length; i++) {
                if (age.equals(ageHelper.rows[i][0])
                        && term.equals(ageHelper.rows[i][1])
                        && ppt.equals(ageHelper.rows[i][2])) {
                    return Double.parseDouble(ageHelper.rows[i][3]);
                }
            }
        }
        return 0;
    }

    /**
     * Plans 88, 133, 149 and 192 never offer the term rider. Otherwise baseRate is read for the
     * entered PPT, or for PPT equal to the term when there is no PPT field, and termRiderRateBase
     * for PPT 1.
     */
    private void updateTermRider() {
        if (planCode.equals("88")
                || planCode.equals("133")
                || planCode.equals("149")
                || planCode.equals("192")) {
            baseRate = 0;
        } else {
            if (pptField != null) {
                if (planCode.equals("171")) {
                    baseRate = lookupRate(ageField.getString(), termField.getString(), "1");
                } else if (planCode.equals("162")) {
                    termRiderRateBase = lookupRateFromTable(ageField.getString(), termField.getString(), "1");
                    baseRate = lookupRateFromTable(ageField.getString(), termField.getString(), pptField.getString());
                } else {
                    termRiderRateBase = getTermRiderRate6(ageField.getString(), termField.getString(), "1");
                    baseRate = getTermRiderRate6(ageField.getString(), termField.getString(), pptField.getString());
                }
            } else {
                termRiderRateBase = getTermRiderRate6(ageField.getString(), termField.getString(), "1");
                baseRate = getTermRiderRate6(ageField.getString(), termField.getString(), termField.getString());
            }
        }
        // Form positions shift by one for each optional field that is present
        if (baseRate == 0) {
            // Term Rider SA belongs at 4 after name, age, term and sum, plus one each for DAB and
            // PPT; example: DAB present without PPT gives 5.
            if (dabSumField != null) {
                if (pptField != null) {
                    if (extraField2 != null) {
                        removeTermRiderField(6);
                    }
                } else {
                    if (extraField2 != null) {
                        removeTermRiderField(5);
                    }
                }
            } else {
                if (pptField != null) {
                    if (extraField2 != null) {
                        removeTermRiderField(5);
                    }
                } else {
                    if (extraField2 != null) {
                        removeTermRiderField(4);
                    }
                }
            }
        } else {
            if (dabSumField != null) {
                if (pptField != null) {
                    if (extraField2 == null) {
                        addTermRiderField(6);
                    }
                } else {
                    if (extraField2 == null) {
                        addTermRiderField(5);
                    }
                }
            } else {
                if (pptField != null) {
                    if (extraField2 == null) {
                        addTermRiderField(5);
                    }
                } else {
                    if (extraField2 == null) {
                        addTermRiderField(4);
                    }
                }
            }
        }
    }

    /**
     * CIR SA sits at 4 plus one each for DAB, Term Rider SA and PPT, with the PWB choice right
     * after it. A zero rate removes both, and a non-zero rate adds both when CIR SA is absent.
     */
    private void updateCriticalIllness() {
        if (pptField != null) {
            cirRateSingle = getCriticalIllnessRate(ageField.getString(), termField.getString(), "1");
            cirRate = getCriticalIllnessRate(ageField.getString(), termField.getString(), pptField.getString());
        } else {
            cirRateSingle = getCriticalIllnessRate(ageField.getString(), termField.getString(), "1");
            cirRate = getCriticalIllnessRate(ageField.getString(), termField.getString(), termField.getString());
        }
        if (cirRate == 0) {
            if (dabSumField != null) {
                if (extraField2 != null) {
                    if (pptField != null) {
                        if (bonusField != null) {
                            removeCirFields(7);
                        }
                    } else {
                        if (bonusField != null) {
                            removeCirFields(6);
                        }
                    }
                } else {
                    if (pptField != null) {
                        if (bonusField != null) {
                            removeCirFields(6);
                        }
                    } else {
                        if (bonusField != null) {
                            removeCirFields(5);
                        }
                    }
                }
            } else {
                if (dabSumField == null) {
                    if (extraField2 == null) {
                        if (pptField != null) {
                            if (bonusField != null) {
                                removeCirFields(5);
                            }
                        } else {
                            if (bonusField != null) {
                                removeCirFields(4);
                            }
                        }
                    } else {
                        if (pptField != null) {
                            if (bonusField != null) {
                                removeCirFields(6);
                            }
                        } else {
                            if (bonusField != null) {
                                removeCirFields(5);
                            }
                        }
                    }
                }
            }
        } else {
            if (dabSumField != null) {
                if (extraField2 != null) {
                    if (pptField != null) {
                        if (bonusField == null) {
                            addCirFields(7, 8);
                        }
                    } else {
                        if (bonusField == null) {
                            addCirFields(6, 7);
                        }
                    }
                } else {
                    if (pptField != null) {
                        if (bonusField == null) {
                            addCirFields(6, 7);
                        }
                    } else {
                        if (bonusField == null) {
                            addCirFields(5, 6);
                        }
                    }
                }
            } else {
                if (dabSumField == null) {
                    if (extraField2 == null) {
                        if (pptField != null) {
                            if (bonusField == null) {
                                addCirFields(5, 6);
                            }
                        } else {
                            if (bonusField == null) {
                                addCirFields(4, 5);
                            }
                        }
                    } else {
                        if (pptField != null) {
                            if (bonusField == null) {
                                addCirFields(6, 7);
                            }
                        } else {
                            if (bonusField == null) {
                                addCirFields(5, 6);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * planIndex, taken from the calculator when the plan was picked, chooses the lookup: 2 uses
     * age and term, 3 adds the PPT, with plan 178 on its own tables; any other value leaves
     * pwbRate unchanged. A zero rate or a sum above 500000 removes the choice.
     */
    private void updatePWB() {

        if (pptField != null) {
            if (planIndex == 2) {
                pwbRate = getPWBRate2(ageField.getString(), termField.getString());
            } else {
                if (planIndex == 3) {
                    if (!pptField.getString().equals("")) {
                        if (planCode.equals("178")) {
                            pwbRate = getPWBRate2(ageField.getString(), termField.getString(), pptField.getString());
                        } else {
                            pwbRate = getPWBRate1(ageField.getString(), termField.getString(), pptField.getString());
                        }
                    }
                }
            }
        } else {
            if (planIndex == 2) {
                pwbRate = getPWBRate2(ageField.getString(), termField.getString());
            } else {
                if (planIndex == 3) {
                    if (planCode.equals("178")) {
                        pwbRate = getPWBRate2(ageField.getString(), termField.getString(), termField.getString());
                    } else {
                        pwbRate = getPWBRate1(ageField.getString(), termField.getString(), termField.getString());
                    }
                }
            }
        }
        if (pwbRate == 0) {
            clearChgPWBField();
        } else {
            if (!sumAssuredField.getString().equals("")) {
                if (Long.parseLong(sumAssuredField.getString()) > 500000) {
                    clearChgPWBField();
                } else {
                    addChgPWBIfNeeded();
                }
            } else {
                addChgPWBIfNeeded();
            }
        }

    }

    /**
     * Deletes CIR SA, then the PWB choice that has slid into the same index.
     */
    private void removeCirFields(int index) {
        inputForm.delete(index);
        bonusField = null;
        if (chgPWB != null) {

            inputForm.delete(index);
            chgPWB = null;
        }
    }

    /**
     * Every caller passes pwbIndex one above cirIndex, so the PWB choice lands straight after CIR
     * SA.
     */
    private void addCirFields(int cirIndex, int pwbIndex) {
        getChgPWB();
        bonusField = new TextField("CIR SA", "", 7, TextField.NUMERIC);
        inputForm.insert(cirIndex, bonusField);
        inputForm.insert(pwbIndex, chgPWB);
    }

    private void removeTermRiderField(int index) {

        inputForm.delete(index);
        extraField2 = null;
    }

    private void addTermRiderField(int index) {
        extraField2 = new TextField("Term Rider SA", "", 7, TextField.NUMERIC);
        inputForm.insert(index, extraField2);
    }

    private void removeChgPWBField(int index) {
        inputForm.delete(index);
        chgPWB = null;
    }

    private void addChgPWBField(int index) {
        getChgPWB();
        inputForm.insert(index, chgPWB);
    }

    /**
     * Short form: name 0, age 1, term 2, sum 3, mode 4, returns 5, medical 6; rider, proposer and
     * PPT fields are inserted later by position.
     */
    public Form getInput_form1() {
        if (inputForm == null) {

            inputForm = newForm(new Item[] {getTxtName(),
                getTxtAge(),
                getTxtTerm(),
                getTxtSA(),
                getChgPremium_Mode(),
                getChgCalcReturns(),
                getChgMediReq()});

            inputForm.setTicker(getTicker());
            inputForm.addCommand(getCmdBACK());
            inputForm.addCommand(getInput_Ok());
            inputForm.setCommandListener(this);
            inputForm.setItemStateListener(this);
        }
        return inputForm;
    }

    /**
     * Plan 48 PPT choices, placed at 3 after the term.
     */
    private void loadPremiumRates1() {
        validPptValues = new Vector();
        ageInput = this.ageField.getString();
        ageInput.trim();
        selectedPlan = this.termField.getString();
        selectedPlan.trim();

        for (int i = 0; i < ltdPaymentHelper2.premiumRateTable.length; i++) {
            if (ageInput.equals(ltdPaymentHelper2.premiumRateTable[i][0])
                    && selectedPlan.equals(ltdPaymentHelper2.premiumRateTable[i][1])) {
                validPptValues.addElement(ltdPaymentHelper2.premiumRateTable[i][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    /**
     * Plan 108 PPT choices, placed at 3 after the term.
     */
    private void loadPremiumRates2() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();

        for (int i = 0; i < surabhi25Calc.premiumTable.length; i++) {
            if (ageInput.equals(surabhi25Calc.premiumTable[i][0])
                    && selectedPlan.equals(surabhi25Calc.premiumTable[i][1])) {
                validPptValues.addElement(surabhi25Calc.premiumTable[i][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    private boolean quoteLtdPaymentEndowment() {
        if (!isSumLess(50000)) {

            if (proposal != null) {
                proposal.clear();
            } else {
                proposal = new ProposalData();
            }
            try {
                addDataToHashTable();
                lastOutput = ltdPaymentHelper2.calculate(proposal);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    private boolean quoteJeevanMitra() {
        if (!isSumLess(50000)) {
            if (proposal != null) {
                proposal.clear();
            } else {
                proposal = new ProposalData();
            }
            try {
                addDataToHashTable();
                lastOutput = jeevanMitraHelper.illustrate(proposal);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    /**
     * The PWB choice sits at 5 plus one each for DAB, Term Rider SA and PPT, counting CIR SA as
     * present before it; example: DAB and PPT without Term Rider SA give 7.
     */
    private void clearChgPWBField() {
        if (dabSumField != null) {
            if (extraField2 != null) {
                if (pptField != null) {
                    if (chgPWB != null) {
                        removeChgPWBField(8);
                    }
                } else {
                    if (chgPWB != null) {
                        removeChgPWBField(7);
                    }
                }
            } else {
                if (pptField != null) {
                    if (chgPWB != null) {
                        removeChgPWBField(7);
                    }
                } else {
                    if (chgPWB != null) {
                        removeChgPWBField(6);
                    }
                }
            }
        } else {
            if (extraField2 != null) {
                if (pptField != null) {
                    if (chgPWB != null) {
                        removeChgPWBField(7);
                    }
                } else {
                    if (chgPWB != null) {
                        removeChgPWBField(6);
                    }
                }
            } else {
                if (pptField != null) {
                    if (chgPWB != null) {
                        removeChgPWBField(6);
                    }
                } else {
                    if (chgPWB != null) {
                        removeChgPWBField(5);
                    }
                }
            }
        }
    }

    /**
     * Adds the PWB choice at the same index clearChgPWBField uses, only when CIR SA is on the form
     * and the sum, blank counting as 0, is 500000 or less.
     */
    private void addChgPWBIfNeeded() {
        long tSA;
        if (sumAssuredField.getString().equals("")) {
            tSA = 0;
        } else {
            tSA = Long.parseLong(sumAssuredField.getString());
        }

        if ((bonusField != null) && (tSA <= 500000)) {
            if (dabSumField != null) {
                if (extraField2 != null) {
                    if (pptField != null) {
                        if (chgPWB == null) {
                            addChgPWBField(8);
                        }
                    } else {
                        if (chgPWB == null) {
                            addChgPWBField(7);
                        }
                    }
                } else {
                    if (pptField != null) {
                        if (chgPWB == null) {
                            addChgPWBField(7);
                        }
                    } else {
                        if (chgPWB == null) {
                            addChgPWBField(6);
                        }
                    }
                }
            } else {
                if (extraField2 != null) {
                    if (pptField != null) {
                        if (chgPWB == null) {
                            addChgPWBField(7);
                        }
                    } else {
                        if (chgPWB == null) {
                            addChgPWBField(6);
                        }
                    }
                } else {
                    if (pptField != null) {
                        if (chgPWB == null) {
                            addChgPWBField(6);
                        }
                    } else {
                        if (chgPWB == null) {
                            addChgPWBField(5);
                        }
                    }
                }
            }
        }
    }

    private boolean quoteJeevanSathi() {
        if (!isSumLess(50000)) {

            if (proposal != null) {
                proposal.clear();
            } else {
                proposal = new ProposalData();
            }
            try {
                addDataToHashTable();
                lastOutput = jeevanSathiHelper.calculate(proposal);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    /**
     * Plan 91 needs a sum from 50000 through 1000000; the && skips the maximum check when the
     * minimum already failed, so at most one alert shows.
     */
    private boolean quoteJanaraksha() {
        if (!isSumLess(50000) && !isSumGreater(1000000)) {

            if (proposal != null) {
                proposal.clear();
            } else {
                proposal = new ProposalData();
            }
            try {
                addDataToHashTable();
                lastOutput = janarakshaHelper.calculate(proposal);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    /**
     * Works out the age used for the term label, then either clears the term and PPT when it lies
     * outside minAge to maxAge, or relabels the term field through getTermLabel.
     */
    private void updateAge() {
        if (planCode.equals("89")) {
            // Two lives: the younger age plus a loading looked up by the age difference
            int a1 = 0;
            int a2 = 0;
            if (!ageField.getString().equals("")) {
                a1 = Integer.parseInt(ageField.getString());
            }
            if (!dabToggleField.getString().equals("")) {
                a2 = Integer.parseInt(dabToggleField.getString());
            }
            int diff = a1 - a2;
            if (diff < 0) {
                diff = a2 - a1;
            }
            int ageDiffIndex = 0;
            // The last matching row wins and a gap with no row adds 0. Example: ages 40 and 35
            // give a gap of 5, and a row 5, 2 would make the age 37.
            for (int i = 0; i < ageDiffTable.indexMap.length; i++) {
                if (diff == Integer.parseInt(ageDiffTable.indexMap[i][0])) {
                    ageDiffIndex = Integer.parseInt(ageDiffTable.indexMap[i][1]);
                }
            }
            ageText = Integer.toString(Math.min(a1, a2) + ageDiffIndex);
        } else {
            if (!ageField.getString().equals("")) {

                ageText = ageField.getString();
                System.out.println("Age Selected :: " + ageText);
            }
        }

        if (!ageText.equals("")) {
            if ((Integer.parseInt(ageText) < minAge) || (Integer.parseInt(ageText) > maxAge)) {
                if (pptField != null) {
                    // PPT sits at 4 when a proposer age field is on the form, else at 3.
                    inputForm.delete(proposerAgeField != null ? 4 : 3);
                    pptField = null;
                }

                termField.setLabel("Term");
                termField.setString("");
            } else {
                termLabel = getTermLabel(ageText);
                if (!termLabel.equals("")) {
                    termField.setLabel(termLabel);
                }
            }
        } else {
            if (pptField != null) {
                if (proposerAgeField != null) {
                    inputForm.delete(4);
                    pptField = null;
                } else {
                    inputForm.delete(3);
                    pptField = null;
                }
            }
            termField.setLabel("Term");
            termField.setString("");
        }
    }

    private boolean quoteTripleCover() {
        if (!isSumLess(50000)) {
            if (proposal != null) {
                proposal.clear();
            } else {
                proposal = new ProposalData();
            }
            try {
                addDataToHashTable();
                lastOutput = tripleCoverCalc.illustrate(proposal);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    /**
     * Plan 149 needs a sum of at least 100000, with no maximum.
     */
    private boolean quoteJeevanAnand() {
        if (!isSumLess(100000)) {
            if (proposal != null) {
                proposal.clear();
            } else {
                proposal = new ProposalData();
            }
            try {
                addDataToHashTable();
                lastOutput = jeevanAnandHelper.generateIllustration(proposal);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    /**
     * For plans 184, 185 and 178 the key is the PPT, blank counting as 0; for other plans it is 18
     * minus the entered age. The proposer age must fall within columns 0 and 1, and the last
     * matching row wins; example: proposer 40 with key 15 selects a row 36, 40, 15 and its rate.
     */
    private void updatePWBRateByAmount() {
        pwbRate = 0;
        int i, pptValue = 0, ageDiff = 0, pwbRowIndex = 0;
        if (planCode.equals("184") || planCode.equals("185") || planCode.equals("178")) {
            if (pptField != null) {
                if (pptField.getString().equals("")) {
                    pptValue = 0;
                } else {
                    pptValue = Integer.parseInt(pptField.getString());
                }
            }
        } else {
            if (!ageField.getString().equals("")) {
                ageDiff = 18 - Integer.parseInt(ageField.getString());
            }
        }
        if (!proposerAgeField.getString().equals("")) {
            pwbRowIndex = Integer.parseInt(proposerAgeField.getString());
        }
        for (i = 0; i < pwbRateRangeTable.length; i++) {
            if (pwbRowIndex >= Integer.parseInt(pwbRateRangeTable[i][0])
                    && pwbRowIndex <= Integer.parseInt(pwbRateRangeTable[i][1])
                    && Integer.toString(ageDiff + pptValue).equals(pwbRateRangeTable[i][2])) {
                pwbRate = Double.parseDouble(pwbRateRangeTable[i][3]);
            }
        }
        // PWB goes at 5, after name, age, proposer age, term and sum, plus one each for PPT and
        // Term Rider SA; getChgPWB1 lists Yes first.
        if (pwbRate != 0) {
            if (chgPWB == null) {
                if (pptField != null) {
                    if (extraField2 != null) {
                        getChgPWB1();
                        inputForm.insert(7, chgPWB);
                    } else {
                        getChgPWB1();
                        inputForm.insert(6, chgPWB);
                    }
                } else {
                    if (extraField2 != null) {
                        getChgPWB1();
                        inputForm.insert(6, chgPWB);
                    } else {
                        getChgPWB1();
                        inputForm.insert(5, chgPWB);
                    }
                }
            }
        } else {
            if (chgPWB != null) {
                if (pptField != null) {
                    if (extraField2 != null) {
                        inputForm.delete(7);
                        chgPWB = null;
                    } else {
                        inputForm.delete(6);
                        chgPWB = null;
                    }
                } else {
                    if (extraField2 != null) {
                        inputForm.delete(6);
                        chgPWB = null;
                    } else {
                        inputForm.delete(5);
                        chgPWB = null;
                    }
                }
            }
        }
    }

    /**
     * Maps a mode label to one letter; All or any other label gives an empty string.
     */
    public String getPayMode(String val) {
        if (val.equals("Yearly")) {
            return "Y";
        } else if (val.equals("Half-Yearly")) {
            return "H";
        } else if (val.equals("Quarterly")) {
            return "Q";
        } else if (val.equals("Monthly")) {
            return "M";
        } else if (val.equals("Single")) {
            return "O";
        } else if ((val.equals("SSS"))) {
            return "S";
        }
        return "";
    }
    
    /**
     * Each quote method follows one pattern: reject a sum assured below the plan minimum, reset
     * the shared proposal, fill it from the form, then hand it to the plan calculator and keep
     * the text in lastOutput.
     */
    private boolean quoteBimaBachat() {
        // A false return means the minimum check failed; lastOutput is left holding whatever the
        // previous quote put there.
        if (isSumLess(20000L)) {
            return false;
        }
        // proposal is shared across every plan, so it must be cleared first or values from an
        // earlier plan would leak into this quote.
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = bimaBachatCalc.calculateQuote(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * Plan 171 needs a sum of at least 25000.
     */
    private boolean quoteBimaNivesh() {
        if (isSumLess(25000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = bimaNiveshCalc.buildIllustration(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    
    /**
     * Exact text match on age, term and PPT in pwbRates; example: age 30, term 10 and PPT 1 give
     * 13.95. No match gives 0.0.
     */
    private double lookupRate(String key, String quoteType, String pptYear) {
        for (int i = 0; i < pwbRates.length; i++) {
            if (key.equals(pwbRates[i][0]) 
                    && quoteType.equals(pwbRates[i][1])
                    && pptYear.equals(pwbRates[i][2])) {
                return Double.parseDouble(pwbRates[i][3]);
            }
        }
        return 0.0;
    }
    
    /**
     * Same three-key lookup in anmolHelper's rows, used for plan 162's term rider rates.
     */
    private double lookupRateFromTable(String type, String key, String label) {
        for (int i = 0; i < anmolHelper.rows.length; i++) {
            if (type.equals(anmolHelper.rows[i][0]) 
                    && key.equals(anmolHelper.rows[i][1])
                    && label.equals(anmolHelper.rows[i][2])) {
                return Double.parseDouble(anmolHelper.rows[i][3]);
            }
        }
        return 0.0;
    }
    
    private boolean quoteMoneyBackPlan() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = moneyBackPlan.calculatePlan(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteMoneyBack() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        try {
            addDataToHashTable();
            lastOutput = moneyBackQuote.calculate(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        return true;
    }
    
    private boolean quoteSurabhi15() {
        if (isSumLess(50000L)) {
            return false;
        }
      
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            
            lastOutput = surabhi15Calc.illustrate(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    } 
    
    private boolean quoteSurabhi20() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = surabhi20Calc.quote(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteSurabhi25() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = surabhi25Calc.calculate(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * Rebuilds validPptValues from tarangCalc.rateTable rows whose age and term columns match
     * the form, then shows them as choices.
     */
    private void loadTermOptionsA() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        
        
        ageInput.trim();
        
       
        selectedPlan = termField.getString();
        
        
        selectedPlan.trim();
        
        
        for (int i = 0; i < tarangCalc.rateTable.length; i++) {
            if (ageInput.equals(tarangCalc.rateTable[i][0])
                    && selectedPlan.equals(tarangCalc.rateTable[i][1])) {
                if (tarangCalc.rateTable[i][2].equals("1")) {
                    planChoice.deleteAll();
                    
                    planChoice.append("Single", null);
                }
                validPptValues.addElement(tarangCalc.rateTable[i][2]);
            }
        }
        
        
        // PPT goes at 4 when the proposer age field is on the form, else at 3.
        if (proposerAgeField != null) {
            showPptField(validPptValues, 4);
        } else {
            showPptField(validPptValues, 3);
        }
    }
    
    private boolean quoteTarang() {
        if (isSumLess(100000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = tarangCalc.illustrate(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteBimaGold() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = bimaGoldCalc.illustrate(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * Plan 162 needs a sum of at least 500000.
     */
    private boolean quoteJeevanShree() {
        if (isSumLess(500000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = jeevanShreeHelper.calculate(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private void loadTermOptionsB() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        
        
        ageInput.trim();
        
       
        selectedPlan = termField.getString();
        
        
        selectedPlan.trim();
        
        // the rate tables are split by age band
        if (Integer.parseInt(ageInput) <= 22) {
            for (int i = 0; i < jeevanShreeHelper.premiumTable.length; i++) {
                if (ageInput.equals(jeevanShreeHelper.premiumTable[i][0]) 
                        && selectedPlan.equals(jeevanShreeHelper.premiumTable[i][1])) {
                    validPptValues.addElement(jeevanShreeHelper.premiumTable[i][2]);
                }
            }
        } else if (Integer.parseInt(ageInput) <= 34) {
            for (int i = 0; i < jeevanShreeRateHelper.prices.length; i++) {
                if (ageInput.equals(jeevanShreeRateHelper.prices[i][0])
                        && selectedPlan.equals(jeevanShreeRateHelper.prices[i][1])) {
                    validPptValues.addElement(jeevanShreeRateHelper.prices[i][2]);
                }
            }
        } else if (Integer.parseInt(ageInput) <= 46) {
            for (int i = 0; i < bonusQuote.entries.length; i++) {
                if (ageInput.equals(bonusQuote.entries[i][0])
                        && selectedPlan.equals(bonusQuote.entries[i][1])) {
                    validPptValues.addElement(bonusQuote.entries[i][2]);
                }
            }
        } else if (Integer.parseInt(ageInput) <= 65) {
            for (int i = 0; i < jeevanShreePremHelper.entries.length; i++) {
                if (ageInput.equals(jeevanShreePremHelper.entries[i][0])
                        && selectedPlan.equals(jeevanShreePremHelper.entries[i][1])) {
                    validPptValues.addElement(jeevanShreePremHelper.entries[i][2]);
                }
            }
        }
        
        showPptField(validPptValues, 3);
    }
    
    private void loadTermOptionsC() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        
        
        ageInput.trim();
        
       
        selectedPlan = termField.getString();
        
        
        selectedPlan.trim();
        
        if (Integer.parseInt(ageInput) <= 30) {
            for (int i = 0; i < anmolPlanHelper.rateTable.length; i++) {
                if (ageInput.equals(anmolPlanHelper.rateTable[i][0])
                        && selectedPlan.equals(anmolPlanHelper.rateTable[i][1])) {
                    validPptValues.addElement(anmolPlanHelper.rateTable[i][2]);
                }
            }
        } else if (Integer.parseInt(ageInput) <= 55) {
            for (int i = 0; i < anmolRateHelper.rows.length; i++) {
                if (ageInput.equals(anmolRateHelper.rows[i][0])
                        && selectedPlan.equals(anmolRateHelper.rows[i][1])) {
                    validPptValues.addElement(anmolRateHelper.rows[i][2]);
                }
            }
        }
        
        showPptField(validPptValues, 3);
    }
    
    /**
     * Plan 164 needs a sum from 500000 through 2400000.
     */
    private boolean quoteAnmol() {
        if (isSumLess(500000L)) {
            return false;
        }
        if (isSumGreater(2400000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = anmolPlanHelper.generateIllustration(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private void loadTermOptionsD() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        
        
        ageInput.trim();
        
       
        selectedPlan = termField.getString();
        
        
        selectedPlan.trim();
        
        for (int i = 0; i < jeevanPramukhHelper.rateTable.length; i++) {
            if (ageInput.equals(jeevanPramukhHelper.rateTable[i][0])
                    && selectedPlan.equals(jeevanPramukhHelper.rateTable[i][1])) {
                validPptValues.addElement(jeevanPramukhHelper.rateTable[i][2]);
            }
        }
        
        showPptField(validPptValues, 3);
    }
    
    /**
     * Plan 167 needs a sum of at least 1000000.
     */
    private boolean quotePramukh() {
        if (isSumLess(1000000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = jeevanPramukhHelper.calculate(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteAmrit() {
        if (isSumLess(100000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = ageTableA.calculate(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * Plan 190 needs a sum of at least 2500000.
     */
    private boolean quoteAmulya() {
        if (isSumLess(2500000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = ageTableE.buildQuote(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * Plan 192 needs a sum from 50000 through 2500000.
     */
    private boolean quoteBharati() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (isSumGreater(2500000L)) {
            return false;
        }
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = bharatiCalc.generateIllustration(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    /**
     * Plan 199 has no sum checks here; validate has already bounded the premium amount.
     */
    private boolean quoteEndowment() {
        if (proposal != null) {
            proposal.clear();
        } else {
            proposal = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            lastOutput = nischayCalc.describeMaturity(proposal);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    // returns true when the entered term is missing or not an allowed step within [minTerm, maxTerm]
    private boolean validateTermRange() {
        if (termField.getString().equals("")) {
            showAlert("Please Enter Term !");
            return true;
        }
        int termCheckValue = 0;
        boolean isValidTerm = true;
        // Counts from 0 in termStep steps; example: step 5 with range 5 to 45 accepts 20 after 5,
        // 10, 15, 20, but rejects 22 because the count passes it at 25. When minTerm equals
        // maxTerm only that term passes.
        if ((Integer.parseInt(termField.getString()) >= minTerm) && (Integer.parseInt(termField.getString()) <= maxTerm)) {
            if (minTerm != maxTerm) {
                while (termCheckValue < Integer.parseInt(termField.getString())) {
                    termCheckValue = termCheckValue + termStep;
                    if (termCheckValue == Integer.parseInt(termField.getString())) {
                        isValidTerm = true;
                    } else {
                        isValidTerm = false;
                    }
                }
            }
            if (isValidTerm == false) {
                showAlert("Invalid Term Enter !");
                return true;
            }
        } else {
            showAlert("Invalid Term Entered !");
            return true;
        }
        return false;
    }
    
    
    // terms above maxTerm up to maxTermLimit must be maxTerm plus a multiple of 5
    private boolean validateTermRangeOrStep() {
        if (termField.getString().equals("")) {
            showAlert("Please Enter Term !");
            return true;
        }
        int termCheckValue = 0;
        int startYear = maxTerm;
        int stepValue = 5;
        
        boolean isValidTerm = true;
        
        
        
        // Example for plan 102, age 5, terms 15 to 25 and stepped limit 40: term 30 passes as 25
        // and then 30 are tried, while term 28 fails because 25 and then 30 both miss it.
        if ((Integer.parseInt(termField.getString()) > maxTerm) && (Integer.parseInt(termField.getString()) <= maxTermLimit)) {
            while (startYear <= Integer.parseInt(termField.getString())) {
                if (startYear == Integer.parseInt(termField.getString())) {
                    isValidTerm = true;
                } else {
                    isValidTerm = false;
                }
                startYear += stepValue;
            }
            if (isValidTerm == false) {
                showAlert("Invalid Term Enter !");
                return true;
            }
        } else {
            if (Integer.parseInt(termField.getString()) > maxTermLimit) {
                showAlert("Invalid Term Enter !");
                return true;
            }
            
            if ((Integer.parseInt(termField.getString()) >= minTerm) && (Integer.parseInt(termField.getString()) <= maxTerm)) {
                if (minTerm != maxTerm) {
                    while (termCheckValue < Integer.parseInt(termField.getString())) {
                        termCheckValue += 1;
                        if (termCheckValue == Integer.parseInt(termField.getString())) {
                            isValidTerm = true;
                        } else {
                            isValidTerm = false;
                        }
                    }
                }
                if (isValidTerm == false) {
                    showAlert("Invalid Term Enter !");
                    return true;
                }
            } else {
                showAlert("Invalid Term Entered !");
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Some plan codes force one fixed term inside an age band; outside that band the term is not
     * checked here. A blank age is not checked here either.
     */
    private boolean validateTermForPlan() {
        if (ageField.getString().equals("")) {
            return false;
        }
        if (planCode.equals("75") && (Integer.parseInt(ageField.getString()) >= 12) && (Integer.parseInt(ageField.getString()) <= 50) && !termField.getString().equals("20")) {
            showAlert("Please Enter Term 20 !");
            return true;
        }
        if (planCode.equals("93") && (Integer.parseInt(ageField.getString()) >= 12) && (Integer.parseInt(ageField.getString()) <= 45) && !termField.getString().equals("25")) {
            showAlert("Please Enter Term 25 !");
            return true;
        }
        if (planCode.equals("106") && (Integer.parseInt(ageField.getString()) >= 13) && (Integer.parseInt(ageField.getString()) <= 55) && !termField.getString().equals("15")) {
            showAlert("Please Enter Term 15 !");
            return true;
        }
        if (planCode.equals("107") && (Integer.parseInt(ageField.getString()) >= 13) && (Integer.parseInt(ageField.getString()) <= 50) && !termField.getString().equals("20")) {
            showAlert("Please Enter Term 20 !");
            return true;
        }
        if (planCode.equals("108") && (Integer.parseInt(ageField.getString()) >= 13) && (Integer.parseInt(ageField.getString()) <= 45) && !termField.getString().equals("25")) {
            showAlert("Please Enter Term 25 !");
            return true;
        }
        if (planCode.equals("199") && ((Integer.parseInt(ageField.getString()) >= 18) && (Integer.parseInt(ageField.getString()) <= 50)) && (!termField.getString().equals("5") && !termField.getString().equals("7") && !termField.getString().equals("10"))) {
            showAlert("Please Enter Term 5 or 7 or 10 !");
            return true;
        }
        return false;
    }
    
    
    /**
     * Age up to 29 reads ageRateTableOne, 30 to 50 reads premiumRateTable; any other age, or no
     * matching row, gives 0.0.
     */
    public double getPWBRate2(String age,String bonustype,String year){
        if(Integer.parseInt(age)<=29){
            for(int i=0;i<ageRateTableOne.ratesTable.length;i++){
                if(age.equals(ageRateTableOne.ratesTable[i][0])
                    && bonustype.equals(ageRateTableOne.ratesTable[i][1])
                    && year.equals(ageRateTableOne.ratesTable[i][2])){
                          return Double.parseDouble(ageRateTableOne.ratesTable[i][3]);

                }
        }
        }else  if(Integer.parseInt(age)<=50){
            for(int i=0;i<premiumRateTable.entries.length;i++){
                if(age.equals(premiumRateTable.entries[i][0])
                    && bonustype.equals(premiumRateTable.entries[i][1])
                    && year.equals(premiumRateTable.entries[i][2])){
                    return Double.parseDouble(premiumRateTable.entries[i][3]);

                }
        }
        }
        return 0.0;
    }
    
    /**
     * Returns true after an alert. The main age must lie within minAge to maxAge; plans 102, 159,
     * 184, 185 and 178 also check the proposer age when that field is on the form, and plan 89
     * checks the spouse age against the same bounds.
     */
    private boolean validateAge()
    {
         if (ageField.getString().equals("")) {
            showAlert("Please Enter Age !");
            return true;
        } else if (!ageField.getString().equals("") && ((Integer.parseInt(ageField.getString()) < minAge) || (Integer.parseInt(ageField.getString()) > maxAge))) {
            showAlert("Please Enter Age between " + minAge + " to " + maxAge + " !");
            return true;
        }
         if (",102,159,184,185,178,".indexOf("," + planCode + ",") >= 0) {
            if (proposerAgeField != null && proposerAgeField.getString().equals("")) {
                showAlert("Please Enter Proposer's Age !");
                return true;
            } else if (proposerAgeField != null) {
                if (planCode.equals("159") && ((Integer.parseInt(proposerAgeField.getString()) < 20) || (Integer.parseInt(proposerAgeField.getString()) > 50))) {
                    showAlert("Please Enter Proposer Age between 20 to 50 !");
                    return true;
                } else if ((planCode.equals("184") || planCode.equals("185") || planCode.equals("178")) && ((Integer.parseInt(proposerAgeField.getString()) < 18) || (Integer.parseInt(proposerAgeField.getString()) > 55))) {
                    showAlert("Please Enter Proposer Age between 18 to 55 !");
                    return true;
                } else if (planCode.equals("102") && ((Integer.parseInt(proposerAgeField.getString()) < 18) || (Integer.parseInt(proposerAgeField.getString()) > 50))) {
                    showAlert("Please Enter Proposer Age between 18 to 50 !");
                    return true;
                }
            }
        }
         if(planCode.equals("89")){
        if (dabToggleField != null && dabToggleField.getString().equals("")) {
            showAlert("Please Enter Spouse Age !");
            return true;
        } else if (dabToggleField != null && ((Integer.parseInt(dabToggleField.getString()) < minAge) || (Integer.parseInt(dabToggleField.getString()) > maxAge))) {
            showAlert("Please Enter Spouse Age between " + minAge + " to " + maxAge + " !");
            return true;
        }
         }

        return false;
    }
   
    // inserts the PWB choice after whichever optional fields are on the form
    private void ensurePwbChoice() {
        
        if (cdbSaField != null) {
            if (bonusField != null) {
                if (chgPWB == null) {
                    getChgPWB();
                    inputForm.insert(7, chgPWB);
                }
            } else if (chgPWB == null) {
                getChgPWB();
                inputForm.insert(6, chgPWB);
            }
        } else if (bonusField != null) {
            if (chgPWB == null) {
                getChgPWB();
                inputForm.insert(6, chgPWB);
            }
        } else if (chgPWB == null) {
            getChgPWB();
            inputForm.insert(5, chgPWB);
        }
    }
    
    // returns true when the sum assured is not a positive multiple of 5000
    private boolean validateSumMultiple() {
        // Counts up in 5000s; example: 15000 is reached exactly and passes, while 12000 is passed
        // at 15000 and fails. A sum of 0 never enters the loop and fails.
        int checkSumMultiple = 0;
        boolean isValidSumMultiple = false;
        while (checkSumMultiple < Integer.parseInt(sumAssuredField.getString())) {
            checkSumMultiple = checkSumMultiple + 5000;
            if (checkSumMultiple == Integer.parseInt(sumAssuredField.getString())) {
                isValidSumMultiple = true;
            } else {
                isValidSumMultiple = false;
            }
        }
        if (isValidSumMultiple == false) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Appends a contact line only when the registration store has records, reading record 1 of the
     * user info store. Any exception, such as a store that does not exist when opened with false,
     * returns the message built so far, normally empty.
     */
    public String getUserName()
    {
        String message = "";
        try
        {
            recordStore = RecordStore.openRecordStore(registerStoreName,false);
            if(recordStore.getNumRecords() == 0)
            {
                return "";
            }
            recordStore.closeRecordStore();
            recordStore = RecordStore.openRecordStore(userInfoStoreName,false);
            byte[] userDetailsInBytes = new byte[recordStore.getRecordSize(1)];
            recordStore.getRecord(1,userDetailsInBytes, 0);
            String userInfo = new String(userDetailsInBytes);

            if(userInfo.length() == 0)
            {
                message = "";
            }
            else
            {
                message = "\n\nPls contact - "+userInfo;
            }
            recordStore.closeRecordStore();
        }
        catch(Exception exp)
        {
            return message;
        }
        return message;
    }
    
    // plan 89 doubles the sum assured; other plans are capped at 5000000
    private String adjustSumAssured() {
        // Example: sum 30000 gives 0, 200000 gives 200000 or 400000 for plan 89, and 6000000 gives
        // 5000000 or 10000000 for plan 89.
        if (sumAssuredField.getString().equals("")) {
            return "";
        } else if (!sumAssuredField.getString().equals("")) {
            if (planCode.equals("89")) {
                if (Long.parseLong(sumAssuredField.getString()) >= 5000000) {
                    return "10000000";
                } else if (Long.parseLong(sumAssuredField.getString()) < 50000) {
                    return "0";
                } else {
                    return Long.toString((Long.parseLong(sumAssuredField.getString()) << 1));
                }
            } else {
                if (Long.parseLong(sumAssuredField.getString()) <= 5000000) {
                    if (Long.parseLong(sumAssuredField.getString()) < 50000) {
                        return "0";
                    } else {
                        return sumAssuredField.getString();
                    }
                } else if (Long.parseLong(sumAssuredField.getString()) >= 5000000) {
                    return "5000000";
                }
            }
        }
        return "";
    }
	
}
