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
	private TextField nameField;
	private List mainMenuList;
	private Form inputForm;
	private TextField dobField;
	private TextField sumAssuredField;
	private TextField dabSumField;
	private ChoiceGroup planChoice;
	private TextField extraField2;
	private ChoiceGroup calculateReturnsChoice;
	private TextField ageField;
	private TextField termField;
	private TextField bonusField;
	private ChoiceGroup chgPWB;
	private ChoiceGroup chgMediReq;
	private List childrenplansList;
	private TextBox resultBox;
	private Form regForm;
	private TextField feeField;
	private TextField nomineeField;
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
	private String planCode;
	private String planCode2;
	private String pendingMessage;
	private String registerData;
	private String currentPlan = "";
	private String lastOutput;
	private String[][] planRates;
	private String termLabel;
	private String ageText;
	private String ageText1;
	private String bonusText;
	private String[] pptValues;
	private Vector validPptValues;
	private int pptNum;
	private TextBox allResults;
	private ProposalData proposal;
	private PlanTables planTables;
	private int minAge;
	private int bonusRate;
	private int maxAge;
	private int minTerm;
	private int maxTerm;
	private int primaryValue;
	private int ppt;
	private int bonusTerm;
	private long bonusAmount;
	private String maxAgeLabel;
	private JeevanKishorePlan csvWriter;
	private MarriageEducationPlan endowmentCalc;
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
	private ChildCareerPlan benefitTableA;
	private ChildFuturePlan benefitTableB;
	private PolicyIllustration5 modeTable;
	private WithProfitsQuote ltdPaymentHelper;
	private LookupTable3 ltdBonusHelper;
	private PriceTable ltdTermHelper;
	private LookupTable2 ltdPremiumHelper;
	private RateTable11 ageRangeRates;
	private DataTable rateTableDelta2;
	private ValueTableTwo bonusRates;
	private ValueTableOne premiumRates;
	private EndowmentIllustration endowmentHelper;
	private PolicyIllustration2 loanQuote;
	private CodeTable partnerPlanTable;
	private double baseRate;
	private Alert errorAlert;
	private RecordStore recordStore;
	private String userInfoStoreName = "userInfoRecordStore";
	private String registerStoreName = "mRegisterRecordstore";
	private String dabSumValue;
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
	private PolicyIllustrator4 premiumCalc5;
	private PremiumIllustration jeevanAnandHelper;
	private ValueTable jeevanAnandRates;
	private BimaBachatQuote annuityQuote;
	private String[][] pwbRateRangeTable;
	private TextField proposerAgeField;
	private double minBaseSum;
	private double accidentRiderBase;
	private double termRiderRate;
	private double hospitalRate;
	private double quarterlyRate;
	private double monthlyRate;
	private String[][] pwbRates;
	private MoneyBackPlan disabilityQuote;
	private MoneyBackCalculator moneyBackQuote;
	private PolicyIllustration termLifeQuote;
	private JeevanSurabhiCalculator criticalIllnessQuote;
	private JeevanSurabhiIllustration healthQuote;
	private PolicyIllustration3 smallPlanQuote;
	private PlanIllustration2 accidentQuote;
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
	private double pwbRate;
	private RateTable12 ageTableD;
	private PremiumIllustrator ageTableE;
	private RateTable9 ageTableF;
	private RateTable10 ageTableG;
	private PolicyIllustrator2 wholeLifeQuote;
	private TextField checkField;
	private MaturityCalculator endowmentQuote;
	private TextField pptField;
	private TextField cdbSaField;
	private double sssRate;
	private double optionRate;
	private String ceasingPpt;
	private PolicyYearIndex ageDiffTable;
	private StringItem costItem;
	private String pendingTitle;
	private Alert infoAlert;
	private SmsSender smsSender;
	private String[][] sumAssuredTable;
	private int ageDiff;

	public void startMIDlet() {
		// Start-up shows the splash image first, and the rest of the flow begins from there.
		new MagicPcMessages(this).start("/icon/mmpc_splash.png");
	}
	
	
	public void resumeMIDlet() {
	}
	
	
	/**
	 * With an alert, the alert is shown first and nextDisplayable appears after it is dismissed or
	 * times out. Without one, the switch happens at once.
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
	 * Events are routed first by the screen they came from, then by command. On each list, the
	 * SELECT_COMMAND and cmdCalc8 branches call the same action, so implicit selection and the
	 * explicit command behave the same.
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
			if (command == backCommandAlt) {
				nameField.setString("");
				// The phone field is only cleared, not dropped, while planForm is set to null.
				// getFrmmsg then builds a new form around the same field on the next send.
				planForm.deleteAll();
				planForm = null;
				switchDisplayable(null, getResultAll());
			}else if (command == okCommand) {
				pendingTitle = nameField.getString();
				
				// The entered number is the SMS destination. An empty entry keeps this form and
				// shows an alert that stays until dismissed.
				if (pendingTitle.equals("")) {
					infoAlert = (new Alert("Info","Enter Mobile No. !", null, AlertType.INFO));
					infoAlert.setTimeout(Alert.FOREVER);
					switchDisplayable(null, infoAlert);
					return;
				}
				smsSender = new SmsSender();
				// The message body is the full text of the result box. A false return from send is
				// treated as a failed delivery.
				boolean flag = smsSender.send(resultBox.getString(), pendingTitle);
				if (!flag) {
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
			if (command == backCommandCmd) {
				planCode = "";
				dobField.setString("");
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
							
				// Emptying and dropping the form makes the next plan selection build a fresh form
				// instead of reusing this plan's fields.
				inputForm.deleteAll();
				inputForm = null;
				// planCode2 records which category list opened this form, and Back returns to that
				// list. Any value other than C, E, M, Sp, Si or W leaves the current screen
				// unchanged.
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
					
				// Per-plan fields, helpers and rate tables are released so the next plan starts
				// from a clean state. Calculators from one plan are never reused for another.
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
				csvWriter = null;
				chhayaCalc = null;
				termLifeQuote = null;
				criticalIllnessQuote = null;
				healthQuote = null;
				premiumCalc5 = null;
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
				loanQuote = null;
				annuityQuote = null;
				smallPlanQuote = null;
				accidentQuote = null;
				benefitTableA = null;
				benefitTableB = null;
				ageTableA = null;
				ageTableB = null;
				ageTableC = null;
				ageTableD = null;
				ageTableE = null;
				ageTableF = null;
				ageTableG = null;
				wholeLifeQuote = null;
				endowmentQuote = null;
				modeTable = null;
				ltdPaymentHelper2 = null;
				ltdPaymentHelper = null;
				ltdBonusHelper = null;
				ltdTermHelper = null;
				ltdPremiumHelper = null;
				disabilityQuote = null;
				jeevanMitraHelper = null;
				jeevanSathiHelper = null;
				endowmentCalc = null;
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
					// screen. An exception shows an error alert but does not return, so the
					// results screen below is still built and shown.
					if (!validate()) {
						return;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					showAlert("Application Error !");
				}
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
			// Back from the registration message form ends the application.
			if (command == backCommand2) {
				exitMIDlet();
			}else if (command == backCommand) {
				
			}
		}else if (displayable == resultBox) {
			if (command == backCommandMain) {
				switchDisplayable(null, inputForm);
			}
			else if (command == sendMsgCommand) {
				try {
					// The registration store is created if it does not exist. Having no records
					// there counts as unregistered, so sending stays blocked until something
					// writes a record to it.
					recordStore = RecordStore.openRecordStore(registerStoreName, true);
					if (recordStore.getNumRecords() == 0) {
						errorAlert = (new Alert("Unregistered","This feature would be available only after regisration", null, AlertType.INFO));
						errorAlert.setTimeout(Alert.FOREVER);
						switchDisplayable(null, errorAlert);
						return;
					}

					// The form is shown before the cost line is added. getFrmmsg creates planForm
					// here if needed, so planForm is never null at the append below.
					switchDisplayable(null, getFrmmsg());
					
					String strmsg = "";
					strmsg = resultBox.getString();
					// one SMS holds 160 characters; a partly filled one still counts
					float f = strmsg.length() / 160.0F;
					// Worked example: 161 characters give 1.00625, which rounds up to 2; exactly
					// 160 gives 1.0 and stays 1; an empty result gives 0.
					if (f > (int) (f))
						f = f + 1;
					int msgCost = (int) (f);
					costItem = msgCost
							== 1 ? new StringItem("THIS MESSAGE WILL COST "
							+ msgCost + " MESSAGE (" + strmsg.length()
							+ " Characters)", null)
							: new StringItem("THIS MESSAGE WILL COST "
							+ msgCost + " MESSAGES (" + strmsg.length()
							+ " Characters)", null);
					planForm.append(costItem);
				} catch (Exception e) {
				
				}
			}
		}else if (displayable == planList) {
			if (command == List.SELECT_COMMAND) {
				singlepremium_listAction();
			}
			else if (command == backCommandList) {
				switchDisplayable(null, getMainform());
			}
			else if (command == cmdCalc8) {
				singlepremium_listAction();
			}
		}else if (displayable == coverageList) {
			if (command == List.SELECT_COMMAND) {
				specialplans_listAction();
			}
			else if (command == backCommandPlans) {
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
	
	
	public Form getFrmmsg() {
		// The form is built lazily and reused until the back command clears it.
		if (planForm == null) {
			planForm = new Form("Send Message", new Item[] { getTxtphone() });
			planForm.addCommand(getBackCommand6());
			planForm.addCommand(getOkCommand1());
			planForm.setCommandListener(this);
		}
		return planForm;
	}

	
	public TextField getTxtphone() {
		if (nameField == null) {
			// The constraint value 3 is TextField.PHONENUMBER, so entry is limited to phone
			// characters, up to 20 of them.
			nameField = new TextField("Enter Mobile No:", "", 20, 3);
		}
		return nameField;
	}

	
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
			// Installing this as the select command makes item selection fire it instead of
			// List.SELECT_COMMAND.
			mainMenuList.setSelectCommand(getSelectCommand_inputform());
			// The flag array must have one entry per list element, six here. Adding a category
			// means adding a flag.
			mainMenuList.setSelectedFlags(new boolean [] { 
					false,
					false,
					false,
					false,
					false,
					false
				});
			
			// The code table is created only once, together with the main menu, because this block
			// runs only on the first call.
			partnerPlanTable = new CodeTable();
		}
		return mainMenuList;
		
	}
	
}
