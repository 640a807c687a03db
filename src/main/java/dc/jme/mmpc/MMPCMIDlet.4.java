package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import unnamed.JanarakshaHelper;
import unnamed.StringTable;
import unnamed.EndowmentIllustration;
import unnamed.PremiumIllustration;
import unnamed.ValueTable;
import unnamed.PlanCalculator;
import unnamed.PlanIllustration;
import unnamed.RateTable7;
import unnamed.PremiumTable;
import unnamed.LookupTable4;
import unnamed.PolicyIllustrator4;
import unnamed.PriceTable2;
import unnamed.PolicyYearIndex;
import unnamed.ValueTableOne;
import unnamed.ValueTableTwo;
import unnamed.DataTable;
import unnamed.RateTable11;
import unnamed.ValueTable3;
import unnamed.ValueTable4;
import unnamed.EndowmentPlan48Calculator;

public class MMPCMIDlet extends AppMIDlet
        implements CommandListener, ItemStateListener {

    private Form planForm;
    private Form inputForm;
    private TextField dabSumField;
    private ChoiceGroup planChoice;
    private TextField extraField2;
    private TextField bonusField;
    private TextField nomineeField;
    private TextField feeField;
    private Form regMessageForm;
    private StringItem messageItem;
    private List moneybackList;
    private Command calcCommand;
    private Command backCommand2;
    private Command cmdBack;
    private Command cmdCalc;
    private String planCode;
    private String currentPlan = "";
    /** Rows of age, minimum term and maximum term for the selected plan. */
    private String[][] planRates;
    private RateTable11 ageRangeRates;
    private DataTable rateTableDelta2;
    private ValueTableTwo bonusRates;
    private ValueTableOne premiumRates;
    private EndowmentIllustration endowmentHelper;
    private LookupTable4 planCalcA;
    private RateTable7 planCalcB;
    private PriceTable2 planCalcC;
    private PremiumTable planBenefits;
    private EndowmentPlan48Calculator ltdPaymentHelper2;
    private ValueTable4 ltdPaymentProfit;
    private StringTable ageHelper;
    private ValueTable3 commonRates;
    private PlanIllustration jeevanMitraHelper;
    private int planIndex;
    private PlanCalculator jeevanSathiHelper;
    private JanarakshaHelper janarakshaHelper;
    private PolicyIllustrator4 premiumCalc5;
    private PremiumIllustration jeevanAnandHelper;
    private ValueTable jeevanAnandRates;
    private PolicyYearIndex ageDiffTable;

    /**
     * Performs an action assigned to the selected list element in the 
     * {@code endowmentplans_list} component.
     */
    public void endowmentplans_listAction() {
        // getSelectedIndex returns -1 when nothing is selected, and getString then throws instead
        // of returning null. The null check below does not cover that case.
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
                // Each row holds entry age, minimum term and maximum term. Here the maximum term
                // shrinks by one per year after age 20, so age plus maximum term stays at 75, for
                // example 40 + 35. Age 65 can take only terms from 5 to 10.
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
                ageRangeRates = new RateTable11();
                rateTableDelta2 = new DataTable();
                bonusRates = new ValueTableTwo();
                premiumRates = new ValueTableOne();
                // The plan index is copied from the helper after the helper is built, so it must
                // follow the constructor call.
                planIndex = endowmentHelper.planIndex;
                // The options are cleared before populatePlanOptions, so options from the previous
                // plan never stay alongside the new ones.
                planChoice.deleteAll();
                populatePlanOptions();
                // The form is shown only after its title, tables and options are set.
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
                // Unlike plan 14, the maximum term here falls in steps of five ages. Ages 30 to 35
                // allow up to 45 or 40, and 61 to 65 allow up to 10. Rows are read by entry age,
                // so the list must keep one row per age from 12 to 65.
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
                // Plans 88, 133 and 149 reuse the common rates table. Each fresh instance replaces
                // the one left by the previous plan.
                commonRates = new ValueTable3();
                planCode = "88";
                inputForm = getInput_form();
                inputForm.setTitle("88 (JEEVAN MITRA)");
                jeevanMitraHelper = new PlanIllustration(this);
                // The first row covers ages 18 to 40 together. From 41 on each row lowers the
                // maximum term by one, so age plus maximum term stays at 70 (50 + 20). The minimum
                // term is 15 for every age.
                planRates = new String[][]{{"18", "15", "30"}, {"41", "15", "29"}, {"42", "15", "28"}, {"43", "15", "27"},
                    {"44", "15", "26"}, {"45", "15", "25"}, {"46", "15", "24"}, {"47", "15", "23"},
                    {"48", "15", "22"}, {"49", "15", "21"}, {"50", "15", "20"}};
                planIndex = jeevanMitraHelper.planIndex;
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);
            } else if (selectedPlan.equals("* 89 (JEEVAN SATHI)")) {
                planCode = "89";
                // Only this branch sets currentPlan, so the other plans leave it holding whatever
                // plan last set it, "" at startup.
                currentPlan = "89";
                inputForm = getInput_form1();
                // Puts the partner age field at position 2 on the shared second input form.
                // Nothing here removes it, so picking this plan twice inserts it twice.
                inputForm.insert(2, getTxtPartnerAge());
                inputForm.setTitle("89 (JEEVAN SATHI)");
                jeevanSathiHelper = new PlanCalculator(this);
                ageDiffTable = new PolicyYearIndex();
                // Same layout as plan 88, but the first row starts at age 20, not 18.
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
                janarakshaHelper = new JanarakshaHelper(this);
                // The minimum term is 12 here, not 15. Otherwise the age bands match plan 88.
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
                premiumCalc5 = new PolicyIllustrator4(this);
                planRates = new String[][]{{"18", "15", "30"}, {"41", "15", "29"}, {"42", "15", "28"}, {"43", "15", "27"},
                    {"44", "15", "26"}, {"45", "15", "25"}, {"46", "15", "24"}, {"47", "15", "23"},
                    {"48", "15", "22"}, {"49", "15", "21"}, {"50", "15", "20"}};
                planIndex = premiumCalc5.planIndex;
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);
            } else if (selectedPlan.equals("* 149 (JEEVAN ANAND)")) {
                commonRates = new ValueTable3();
                planCode = "149";
                inputForm = getInput_form();
                // Remove the extra fields other plans may have added to the form
                if (dabSumField != null) {
                    // Index 4 is the first slot after the base input fields; each delete shifts
                    // the next extra field down into slot 4, so removing dabSumField and then
                    // extraField2 both use the same index. Changing the base field count breaks
                    // this.
                    inputForm.delete(4);
                    dabSumField = null;
                }
                // Checked after dabSumField so the two deletes run in this order; each field is
                // nulled once removed so a second selection of this plan does not delete a base
                // field.
                if (extraField2 != null) {
                    inputForm.delete(4);
                    extraField2 = null;
                }
                inputForm.setTitle("149 (JEEVAN ANAND)");
                jeevanAnandHelper = new PremiumIllustration(this);
                jeevanAnandRates = new ValueTable();
                // Entry ages run from 18 to 65 and age plus maximum term stays at 75, for example
                // 18 + 57 and 65 + 10.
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
                planIndex = jeevanAnandHelper.planIndex;
                planChoice.deleteAll();
                populatePlanOptions();
                switchDisplayable(null, inputForm);

            }
        }
    }

    /** Returns an initialized instance of regmsg component.
     * @return the initialized component */
    public Form getRegmsg() {
        if (regMessageForm == null) {
            // Built once and cached, so the Send and Exit commands and the listener are attached
            // only on first use.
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
            // IMPLICIT makes a tap fire the select command set below.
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
            // The same command is both added and set as the select command, so a tap and the menu
            // action reach commandAction as the same command.
            moneybackList.setSelectCommand(getSelectCommand_inputform());
            // Eight flags, one for each appended entry. A count that differs from the list size
            // throws IllegalArgumentException, so adding or removing a plan here means changing
            // this array too.
            moneybackList.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false, false});
        }
        return moneybackList;
    }
}
