package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import unnamed.MaturityCalculator;
import unnamed.MoneyBackCalculator;
import unnamed.PolicyIllustrator2;
import unnamed.PolicyIllustration;
import unnamed.JeevanSurabhiCalculator;
import unnamed.JeevanSurabhiIllustration;
import unnamed.RateTable6;
import unnamed.RateTable7;
import unnamed.PremiumTable;
import unnamed.LookupTable4;
import unnamed.PriceTable2;
import unnamed.PlanIllustration2;
import unnamed.MoneyBackPlan;
import unnamed.PolicyIllustration2;
import unnamed.BimaBachatQuote;
import unnamed.PolicyIllustration3;
import unnamed.ValueTable3;
import unnamed.RateTable13;

public class MMPCMIDlet extends AppMIDlet implements CommandListener, ItemStateListener {

    private Form planForm;
    private Form inputForm;
    private TextField sumAssuredField;
    private ChoiceGroup planChoice;
    private TextField extraField2;
    private ChoiceGroup calculateReturnsChoice;
    private ChoiceGroup chgMediReq;
    private List singlepremiumList;
    private List specialPlansList;
    private Command calculateCommand;
    private String planCode;
    private String[][] planRates;
    private PolicyIllustration2 loanQuote;
    private LookupTable4 planCalcA;
    private RateTable7 planCalcB;
    private PriceTable2 planCalcC;
    private PremiumTable planBenefits;
    private RateTable6 rateTableOneField;
    private RateTable13 careRates;
    private ValueTable3 commonRates;
    private int planIndex;
    private BimaBachatQuote annuityQuote;
    private String[][] pwbRateRangeTable;
    private String[][] pwbRates;
    private MoneyBackPlan disabilityQuote;
    private MoneyBackCalculator moneyBackQuote;
    private PolicyIllustration termLifeQuote;
    private JeevanSurabhiCalculator criticalIllnessQuote;
    private JeevanSurabhiIllustration healthQuote;
    private PolicyIllustration3 smallPlanQuote;
    private PlanIllustration2 accidentQuote;
    private PolicyIllustrator2 wholeLifeQuote;
    private TextField checkField;
    private MaturityCalculator endowmentQuote;
    private TextField cdbSaField;
    
    /**
     * Handle money back calculator selection action
     */
    public void moneyback_listAction() {
        String currentString = getMoneyback_list().getString(getMoneyback_list().getSelectedIndex());
        
        // getString on a valid index gives the item text, so this check guards only the case where
        // the lookup itself returns null. The labels compared below must match the appended list
        // strings exactly, including the leading "* ".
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
                disabilityQuote = new MoneyBackPlan(this);
                
                // Set plan configuration
                planIndex = disabilityQuote.planIndex;
                // Choices from the previously selected plan are cleared first so that
                // populatePlanOptions, which reads planCode and the plan's tables, lists only this
                // plan's options.
                planChoice.deleteAll();
                populatePlanOptions();
                
                // With null as the first argument, switchDisplayable is given no alert and the
                // input form is shown directly.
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
                planIndex = moneyBackQuote.planIndex;
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 106 (JEEVAN SURABHI -15YEARS)")) {
                // Initialize components for 106 plan
                planCode = "106";
                
                inputForm = getInput_form1();
                inputForm.setTitle("106 (JEEVAN SURABHI -15YEARS)");
                termLifeQuote = new PolicyIllustration(this);
                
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
                criticalIllnessQuote = new JeevanSurabhiCalculator(this);
                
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
                healthQuote = new JeevanSurabhiIllustration(this);
                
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
                rateTableOneField = new RateTable6();
                careRates = new RateTable13();
                planCode = "178";
                
                inputForm = getInput_form();
                inputForm.setTitle("178 (JEEVAN TARANG)");
                smallPlanQuote = new PolicyIllustration3(this);
                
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
                planIndex = smallPlanQuote.maxCount;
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
                
                planChoice.deleteAll();
                populatePlanOptions();
                
                switchDisplayable(null, inputForm);
            } 
            else if (currentString.equals("* 179 (NEW BIMA GOLD)")) {
                // Initialize components for 179 plan
                planCode = "179";
                
                inputForm = getInput_form1();
                inputForm.setTitle("179 (NEW BIMA GOLD)");
                accidentQuote = new PlanIllustration2(this);
                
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
                
                inputForm = getInput_form();
                
                // Remove extra field and add CDB rider SA field
                inputForm.delete(5);
                extraField2 = null;
                cdbSaField = new TextField("CDB Rider SA", "", 15, TextField.NUMERIC);
                inputForm.insert(5, cdbSaField);
                
                inputForm.setTitle("192 (JEEVAN BHARATI -I)");
                commonRates = new ValueTable3();
                wholeLifeQuote = new PolicyIllustrator2(this);
                
                // Set rate table for 192 plan
                planRates = new String[][]{{"50", "15", "20"}, {"51", "15", "15"}};
                
                planIndex = wholeLifeQuote.roundingScale;
                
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
        if (singlepremiumList == null) {
            singlepremiumList = new List("Single Premium Plans", Choice.IMPLICIT);
            singlepremiumList.append("* 171 (BIMA NIVESH- 2005)", null);
            singlepremiumList.append("* 175 (BIMA BACHAT)", null);
            singlepremiumList.append("* 199 (JEEVAN NISCHAY)", null);
            singlepremiumList.addCommand(getSelectCommand_inputform());
            singlepremiumList.addCommand(getBackCommand7());
            singlepremiumList.setCommandListener(this);
            // With the select command set, an IMPLICIT list sends this command to the listener
            // whenever an item is chosen, and that is how the plan action methods are reached.
            singlepremiumList.setSelectCommand(getSelectCommand_inputform());
            // All flags are false so nothing starts out selected. The array length must equal the
            // number of appended items, currently three.
            singlepremiumList.setSelectedFlags(new boolean[]{ false, false, false});
        }
        return singlepremiumList;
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
                // checkField is cleared for 171 and 175. The 199 branch inserts it only when it is
                // non-null, so after either of these plans 199 shows no check field unless
                // something sets it again.
                checkField = null;
                getTxtTRSA();
                // getTxtTRSA() is called only for its effect of building extraField2 before that
                // field is inserted at index 4.
                inputForm.insert(4, extraField2);
                inputForm.setTitle("171 (BIMA NIVESH - 2005)");
                loanQuote = new PolicyIllustration2(this);
                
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
                annuityQuote = new BimaBachatQuote(this);
                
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
                
                // The label is changed before the field is removed from the form and nulled, so
                // that call must stay ahead of the delete.
                sumAssuredField.setLabel("Premium Amount");
                
                // Remove components not needed for this plan
                inputForm.delete(3);
                sumAssuredField = null;
                inputForm.delete(3);
                // planChoice is nulled here, and the other branches call planChoice.deleteAll()
                // without a null check. This branch also never calls populatePlanOptions.
                planChoice = null;
                inputForm.delete(3);
                calculateReturnsChoice = null;
                inputForm.delete(3);
                chgMediReq = null;
                getTxtPremAmt();
                
                // Add check field if available
                if (checkField != null) {
                    inputForm.insert(3, checkField);
                }
                
                inputForm.setTitle("199 (JEEVAN NISCHAY)");
                endowmentQuote = new MaturityCalculator(this);
                
                switchDisplayable(null, inputForm);
            }
        }
    }
    
    /**
     * Returns an initiliazed instance of specialplans_list component.
     * @return the initialized component instance
     */
    public List getSpecialplans_list() {
        if (specialPlansList == null) {
            specialPlansList = new List("Special Plans", Choice.IMPLICIT);
            specialPlansList.append("* 162 (JEEVAN SHREE -I) ", null);
            specialPlansList.append("* 164 (ANMOL JEEVAN -I)", null);
            specialPlansList.append("* 167 (JEEVAN PRAMUKH)", null);
            specialPlansList.append("* 186 (JEEVAN AMRIT)", null);
            specialPlansList.append("* 190 (AMULYA JEEVAN-I)", null);
            specialPlansList.addCommand(getBack_command1());
            specialPlansList.addCommand(getSelectCommand_inputform());
            specialPlansList.setCommandListener(this);
            specialPlansList.setSelectCommand(getSelectCommand_inputform());
            // The array must stay at five entries, one per appended item. The first label ends in
            // a trailing space, so any code that compares it must include that space.
            specialPlansList.setSelectedFlags(new boolean[]{ false, false, false, false, false});
        }
        return specialPlansList;
    }
}
