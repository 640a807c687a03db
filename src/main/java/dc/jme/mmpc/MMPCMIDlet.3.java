package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.RateTable2;
import unnamed.RateTable3;
import unnamed.MarriageEducationPlan;
import unnamed.LookupTable;
import unnamed.RateTable4;
import unnamed.TableData;
import unnamed.JeevanKishorePlan;
import unnamed.StringTable;
import unnamed.PolicyIllustrator;
import unnamed.RateTable5;
import unnamed.ChildCareerPlan;
import unnamed.ChildFuturePlan;
import unnamed.RateTable7;
import unnamed.PremiumTable;
import unnamed.LookupTable4;
import unnamed.PriceTable2;
import unnamed.RiderRateTable;
import unnamed.PolicyIllustration4;
import unnamed.ValueTable3;
import unnamed.ValueTable4;
import unnamed.KomalJeevanIllustration;
import unnamed.ValueTable5;

/**
 * Screen controller for the plan quote flow. Each plan branch swaps in its own calculator and
 * tables, and later steps read from these shared fields. That means only the fields set by the
 * most recent plan selection hold meaningful data.
 */
public class MMPCMIDlet extends AppMIDlet implements CommandListener, ItemStateListener {
   private Form planForm;
   private Form inputForm;
   private ChoiceGroup planChoice;
   private TextField extraField2;
   private TextField termField;
   private ChoiceGroup chgPWB;
   private TextBox resultBox;
   private Form regForm;
   private TextField feeField;
   private TextField nomineeField;
   private List endowmentPlansList;
   private Command backCommandRates;
   private Command backCommand3;
   private String planCode;
   private String quoteResult;
   private String[][] planRates;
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
   private LookupTable4 planCalcA;
   private RateTable7 planCalcB;
   private PriceTable2 planCalcC;
   private PremiumTable planBenefits;
   private RateTable5 komalRates;
   private ValueTable4 ltdPaymentProfit;
   private StringTable ageHelper;
   private ValueTable3 commonRates;
   private int planIndex;
   private String[][] pwbRateRangeTable;
   private TextField proposerAgeField;
   private String[][] ageTable;

   /**
    * Fires when a children's plan is picked. Matching is by exact display string, so any change to
    * the list labels must be mirrored here, or the selection silently does nothing. Every branch
    * follows the same order: set planCode, pick the input form, then load the plan tables. After
    * that it clears planChoice, refills it through populatePlanOptions, and finally shows the
    * form.
    */
   public void childrenplans_listAction() {
      String selection;
      // A null label skips all branches, and the current screen stays as it is.
      if ((selection = this.getChildrenplans_list().getString(this.getChildrenplans_list().getSelectedIndex())) != null) {
         if (selection.equals("* 90  (MARRIAGE/EDUCATION ANNUITY WITH PROFIT)")) {
            this.commonRates = new ValueTable3();
            this.planCalcA = new LookupTable4();
            this.planCalcB = new RateTable7();
            this.planCalcC = new PriceTable2();
            this.planBenefits = new PremiumTable();
            this.planCode = "90";
            // Plans 90 and 168 use getInput_form. The other plans use getInput_form1, which gets
            // plan-specific fields inserted at fixed positions.
            this.inputForm = this.getInput_form();
            this.inputForm.setTitle("(90) MARRIAGE/EDUCATION ANNUITY WITH PROFIT  Plan");
            this.endowmentCalc = new MarriageEducationPlan(this);
            MarriageEducationPlan rateSource = this.endowmentCalc;
            // Each row here holds three values, such as {"46", "5", "24"}. The first row, {"18",
            // "5", "25"}, breaks the sequence that the later rows follow, where the first value
            // rises by one as the last falls by one. Whatever reads planRates has to expect that
            // shape.
            this.planRates = new String[][]{{"18", "5", "25"}, {"46", "5", "24"}, {"47", "5", "23"}, {"48", "5", "22"}, {"49", "5", "21"}, {"50", "5", "20"}, {"51", "5", "19"}, {"52", "5", "18"}, {"53", "5", "17"}, {"54", "5", "16"}, {"55", "5", "15"}, {"56", "5", "14"}, {"57", "5", "13"}, {"58", "5", "12"}, {"59", "5", "11"}, {"60", "5", "10"}};
            // planIndex is copied from the calculator just built, so the calculator must be
            // constructed before this line.
            this.planIndex = this.endowmentCalc.precision;
            // The choices are cleared before populatePlanOptions refills them. Without this,
            // options from the previously chosen plan would remain.
            this.planChoice.deleteAll();
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 102 (JEEVAN KISHORE)")) {
            this.planCode = "102";
            this.inputForm = this.getInput_form1();
            // The second argument, 2, is the TextField constraint NUMERIC, and the first 2 is the
            // maximum length. Together they limit input to two digits, so an age of 100 or more
            // cannot be typed.
            this.proposerAgeField = new TextField("Proposer's Age (From 18 to 50)", null, 2, 2);
            // Insert positions are absolute indexes into the form's item list. Changing the order
            // here (2, then 5 or 6) shifts where later items land. Re-selecting a plan inserts
            // again into whatever form getInput_form1 returns.
            this.inputForm.insert(2, this.proposerAgeField);
            // getChgPWB1 is called for its side effect of filling this.chgPWB, which is then
            // inserted next.
            this.getChgPWB1();
            this.inputForm.insert(5, this.chgPWB);
            this.inputForm.setTitle("102 (JEEVAN KISHORE)");
            this.planChoice.deleteAll();
            this.csvWriter = new JeevanKishorePlan(this);
            JeevanKishorePlan rateSource = this.csvWriter;
            // The first value of each row appears to be a key from 0 to 12. The second is the
            // label text shown for that key.
            this.planRates = new String[][]{{"0", "(20 to 30, 35, 40, 45)"}, {"1", "(19 to 29, 34, 39, 44)"}, {"2", "(18 to 28, 33, 38, 43)"}, {"3", "(17 to 27, 32, 37, 42)"}, {"4", "(16 to 26, 31, 36, 41)"}, {"5", "(15 to 25, 30, 35, 40)"}, {"6", "(15 to 24, 29, 34, 39)"}, {"7", "(15 to 23, 28, 33, 38)"}, {"8", "(15 to 22, 27, 32, 37)"}, {"9", "(15 to 21, 26, 31, 36)"}, {"10", "(15 to 20, 25, 30, 35)"}, {"11", "(15 to 19, 24, 29, 34)"}, {"12", "(15 to 18, 23, 28, 33)"}};
            JeevanKishorePlan ageSource = this.csvWriter;
            // ageTable mirrors planRates, with the bounds as separate numbers. Row {"3", "17",
            // "27", "42"} matches the label "(17 to 27, 32, 37, 42)". Both tables must be edited
            // together to stay in step.
            this.ageTable = new String[][]{{"0", "20", "30", "45"}, {"1", "19", "29", "44"}, {"2", "18", "28", "43"}, {"3", "17", "27", "42"}, {"4", "16", "26", "41"}, {"5", "15", "25", "40"}, {"6", "15", "24", "39"}, {"7", "15", "23", "38"}, {"8", "15", "22", "37"}, {"9", "15", "21", "36"}, {"10", "15", "20", "35"}, {"11", "15", "19", "34"}, {"12", "15", "18", "33"}};
            JeevanKishorePlan pwbSource = this.csvWriter;
            // Each row is {from, to, key, rate}, with the rate held as a decimal string. For
            // example, {"31", "35", "10", "3.4"} gives 3.4 for a first value from 31 to 35 and a
            // key of 10. The bands for this plan are 0-25, 26-30, 31-35, 36-40, 41-45 and 46-50.
            // The range of keys differs from band to band: 14-21 in the first band, 9-21 in the
            // second, and 4-21 in the rest.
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
            PolicyIllustrator rateSource = this.chhayaCalc;
            this.planRates = new String[][]{{"18", "18", "25"}, {"41", "18", "24"}, {"42", "18", "23"}, {"43", "18", "22"}, {"44", "18", "21"}, {"45", "18", "20"}, {"46", "18", "19"}, {"47", "18", "18"}};
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 159 (KOMAL JEEVAN)")) {
            this.komalRates = new RateTable5();
            this.planCode = "159";
            this.inputForm = this.getInput_form1();
            this.proposerAgeField = new TextField("Proposer's Age (From 20 to 50)", null, 2, 2);
            this.inputForm.insert(2, this.proposerAgeField);
            this.inputForm.setTitle("159 (KOMAL JEEVAN)");
            // getTxtTRSA fills extraField2, which is inserted at 5. That pushes chgPWB to index 6
            // for this plan only.
            this.getTxtTRSA();
            this.inputForm.insert(5, this.extraField2);
            this.getChgPWB1();
            this.inputForm.insert(6, this.chgPWB);
            this.planChoice.deleteAll();
            this.komalCalc = new KomalJeevanIllustration(this);
            KomalJeevanIllustration rateSource = this.komalCalc;
            this.planRates = new String[][]{{"0", "26", "26"}, {"1", "25", "25"}, {"2", "24", "24"}, {"3", "23", "23"}, {"4", "22", "22"}, {"5", "21", "21"}, {"6", "20", "20"}, {"7", "19", "19"}, {"8", "18", "18"}, {"9", "17", "17"}, {"10", "16", "16"}};
            KomalJeevanIllustration pwbSource = this.komalCalc;
            // This uses the same {from, to, key, rate} layout as plan 102. Here the bands run from
            // 20 to 50, and every band uses keys 8-18.
            this.pwbRateRangeTable = new String[][]{{"20", "25", "8", "1.75"}, {"20", "25", "9", "1.8"}, {"20", "25", "10", "1.9"}, {"20", "25", "11", "1.95"}, {"20", "25", "12", "1.95"}, {"20", "25", "13", "2"}, {"20", "25", "14", "2.05"}, {"20", "25", "15", "2.15"}, {"20", "25", "16", "2.2"}, {"20", "25", "17", "2.25"}, {"20", "25", "18", "2.35"}, {"26", "30", "8", "1.85"}, {"26", "30", "9", "1.9"}, {"26", "30", "10", "2"}, {"26", "30", "11", "2.05"}, {"26", "30", "12", "2.15"}, {"26", "30", "13", "2.2"}, {"26", "30", "14", "2.3"}, {"26", "30", "15", "2.4"}, {"26", "30", "16", "2.5"}, {"26", "30", "17", "2.6"}, {"26", "30", "18", "2.7"}, {"31", "35", "8", "2.05"}, {"31", "35", "9", "2.15"}, {"31", "35", "10", "2.3"}, {"31", "35", "11", "2.45"}, {"31", "35", "12", "2.55"}, {"31", "35", "13", "2.65"}, {"31", "35", "14", "2.8"}, {"31", "35", "15", "3"}, {"31", "35", "16", "3.1"}, {"31", "35", "17", "3.3"}, {"31", "35", "18", "3.45"}, {"36", "40", "8", "2.45"}, {"36", "40", "9", "2.6"}, {"36", "40", "10", "2.85"}, {"36", "40", "11", "3.05"}, {"36", "40", "12", "3.25"}, {"36", "40", "13", "3.45"}, {"36", "40", "14", "3.7"}, {"36", "40", "15", "4"}, {"36", "40", "16", "4.25"}, {"36", "40", "17", "4.5"}, {"36", "40", "18", "4.75"}, {"41", "45", "8", "3.15"}, {"41", "45", "9", "3.45"}, {"41", "45", "10", "3.9"}, {"41", "45", "11", "4.2"}, {"41", "45", "12", "4.55"}, {"41", "45", "13", "4.9"}, {"41", "45", "14", "5.25"}, {"41", "45", "15", "5.7"}, {"41", "45", "16", "6.1"}, {"41", "45", "17", "6.5"}, {"41", "45", "18", "6.95"}, {"46", "50", "8", "4.35"}, {"46", "50", "9", "4.8"}, {"46", "50", "10", "5.45"}, {"46", "50", "11", "5.95"}, {"46", "50", "12", "6.5"}, {"46", "50", "13", "7.05"}, {"46", "50", "14", "7.65"}, {"46", "50", "15", "8.4"}, {"46", "50", "16", "9"}, {"46", "50", "17", "9.65"}, {"46", "50", "18", "10.35"}};
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 168 (JEEVAN ANURAG)")) {
            // Plan 168 builds its full set of helper tables on every selection. A repeat selection
            // therefore starts from fresh objects, not from earlier state.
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
            PolicyIllustration4 rateSource = this.anuragCalc;
            this.planRates = new String[][]{{"20", "5", "25"}, {"46", "5", "24"}, {"47", "5", "23"}, {"48", "5", "22"}, {"49", "5", "21"}, {"50", "5", "20"}, {"51", "5", "19"}, {"52", "5", "18"}, {"53", "5", "17"}, {"54", "5", "16"}, {"55", "5", "15"}, {"56", "5", "14"}, {"57", "5", "13"}, {"58", "5", "12"}, {"59", "5", "11"}, {"60", "5", "10"}};
            // This must run after anuragCalc has been constructed.
            this.planIndex = this.anuragCalc.roundingDigits;
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 184 (CHILD CAREER PLAN)")) {
            this.planCode = "184";
            this.inputForm = this.getInput_form1();
            this.proposerAgeField = new TextField("Proposer's Age (From 18 to 55)", null, 2, 2);
            this.inputForm.insert(2, this.proposerAgeField);
            this.inputForm.setTitle("184 (CHILD CAREER PLAN)");
            this.getChgPWB1();
            this.inputForm.insert(5, this.chgPWB);
            this.planChoice.deleteAll();
            this.benefitTableA = new ChildCareerPlan(this);
            ChildCareerPlan rateSource = this.benefitTableA;
            this.planRates = new String[][]{{"0", "23", "27"}, {"1", "22", "26"}, {"2", "21", "25"}, {"3", "20", "24"}, {"4", "19", "23"}, {"5", "18", "22"}, {"6", "17", "21"}, {"7", "16", "20"}, {"8", "15", "19"}, {"9", "14", "18"}, {"10", "13", "17"}, {"11", "12", "16"}, {"12", "11", "15"}};
            // For plans 184 and 185, the tables come from the plan object rather than literals.
            // Those objects must be constructed first.
            this.pwbRateRangeTable = this.benefitTableA.getBonusTable();
            this.populatePlanOptions();
            this.switchDisplayable(null, this.inputForm);
            return;
         }

         if (selection.equals("* 185 (CHILD FUTURE PLAN)")) {
            this.planCode = "185";
            this.inputForm = this.getInput_form1();
            this.proposerAgeField = new TextField("Proposer's Age (From 18 to 55)", null, 2, 2);
            this.inputForm.insert(2, this.proposerAgeField);
            this.inputForm.setTitle("185 (CHILD FUTURE PLAN)");
            this.getChgPWB1();
            this.inputForm.insert(5, this.chgPWB);
            this.planChoice.deleteAll();
            this.benefitTableB = new ChildFuturePlan(this);
            this.planRates = this.benefitTableB.maturityRows();
            this.pwbRateRangeTable = this.benefitTableB.bonusRateTable();
            this.populatePlanOptions();
            // This is the last branch, so falling out of the if block ends the method just like
            // the earlier returns do.
            this.switchDisplayable(null, this.inputForm);
         }
      }

   }

   /**
    * This is built once and cached. Because the user name is appended only at creation, a later
    * change to quoteResult is not shown unless resultBox is reset to null.
    */
   public TextBox getResultAll() {
      if (this.resultBox == null) {
         this.quoteResult = this.quoteResult + this.getUserName();
         // The maximum size is 9999 characters, and the constraint 0 is ANY. TextBox throws
         // IllegalArgumentException if the text is longer than the maximum size.
         this.resultBox = new TextBox("Result", this.quoteResult, 9999, 0);
         this.resultBox.addCommand(this.getBackCommand5());
         this.resultBox.addCommand(this.getSend_msg());
         this.resultBox.setCommandListener(this);
         this.resultBox.setInitialInputMode("131072");
      }

      return this.resultBox;
   }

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
    * This lazily creates the name field, which is stored in feeField. Later calls return the same
    * instance, keeping what was typed.
    */
   public TextField getRegname() {
      if (this.feeField == null) {
         this.feeField = new TextField("Enter Name", "", 32, 0);
      }

      return this.feeField;
   }

   public TextField getRegphone() {
      if (this.nomineeField == null) {
         // Constraint 3 is PHONENUMBER, and entry is capped at 32 characters.
         this.nomineeField = new TextField("Enter Your Phone Nuimber", "", 32, 3);
      }

      return this.nomineeField;
   }

   public List getEndowmentplans_list() {
      if (this.endowmentPlansList == null) {
         // List type 3 is IMPLICIT, so selecting an item fires the select command set below.
         this.endowmentPlansList = new List("Endowment Plans", 3);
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
         // The flags array must have exactly one entry per appended item, currently seven. Adding
         // or removing a plan without updating it makes setSelectedFlags throw
         // IllegalArgumentException.
         this.endowmentPlansList.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false});
      }

      return this.endowmentPlansList;
   }
}
