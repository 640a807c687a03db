package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import unnamed.RateTable2;
import unnamed.RateTable3;
import unnamed.LookupTable;
import unnamed.RateTable4;
import unnamed.TableData;
import unnamed.JeevanKishorePlan;
import unnamed.CodeTable;
import unnamed.PolicyIllustration;
import unnamed.JeevanSurabhiCalculator;
import unnamed.PremiumIllustrator;
import unnamed.ChildCareerPlan;
import unnamed.ChildFuturePlan;
import unnamed.JeevanAmritCalculator;
import unnamed.RateTable9;
import unnamed.RateTable10;
import unnamed.BimaBachatQuote;
import unnamed.RiderRateTable;
import unnamed.PolicyIllustration4;
import unnamed.LookupTable5;
import unnamed.PolicyIllustration5;
import unnamed.ValueTable2;
import unnamed.RateTable12;
import unnamed.KomalJeevanIllustration;
import unnamed.ValueTable5;

public class MMPCMIDlet extends AppMIDlet implements CommandListener, ItemStateListener {

    private boolean hasLoadedData = false;

    private Form inputForm;
    private TextField dobField;
    private ChoiceGroup planChoice;
    private TextField ageField;
    private TextField termField;
    private ChoiceGroup secondaryChoice;
    private ChoiceGroup extraChoice;
    private List planList;
    private List adultPlanList;
    private List coverageList;
    private Command cancelCommand;
    private Command backCommand;
    private Command calculateCommand;
    private Command exitCommand;
    private Command planCommand;
    private String planCode;
    private String[][] planRates;
    private String ageInput;
    private String termInput;
    private String[] pptValues;
    private Vector validPptValues;
    private int termStep;
    private int minAge;
    private int maxAge;
    private int minTerm;
    private int maxTerm;
    private JeevanKishorePlan childrenPlanHandler;
    private KomalJeevanIllustration specialPlanHandler;
    private PolicyIllustration4 wholeLifePlanHandler;
    private TableData anuragRateTable;
    private RateTable4 anuragPolicy;
    private RateTable2 anuragBenefit;
    private ValueTable5 anuragLoan;
    private LookupTable anuragSurrender;
    private RateTable3 anuragBonus;
    private RiderRateTable anuragTax;
    private ChildCareerPlan benefitTableA;
    private ChildFuturePlan modelATable;
    private PolicyIllustration5 modelGA;
    private CodeTable partnerPlanTable;
    private BimaBachatQuote annuityQuote;
    private PolicyIllustration termLifeQuote;
    private JeevanSurabhiCalculator criticalIllnessQuote;
    private JeevanAmritCalculator ageTableA;
    private LookupTable5 ageTableB;
    private ValueTable2 ageTableC;
    private RateTable12 ageTableD;
    private PremiumIllustrator ageTableE;
    private RateTable9 ageTableF;
    private RateTable10 ageTableG;
    private TextField pptField;
    private String ceasingPpt;
    private String[][] ageTable;
    private int maxTermLimit;

    /**
     * Sets minAge and maxAge from the first row whose code matches; returns an empty label and
     * leaves both limits unchanged when no row matches.
     */
    public String getAgeRangeOfPlan89(String s) {
        for (int i = 0; i < partnerPlanTable.codeRows.length; i++) {
            if (s.equals(partnerPlanTable.codeRows[i][0])) {
                minAge = Integer.parseInt(partnerPlanTable.codeRows[i][1]);
                maxAge = Integer.parseInt(partnerPlanTable.codeRows[i][2]);
                return "Partner's Age (From " + partnerPlanTable.codeRows[i][1] + " to " + partnerPlanTable.codeRows[i][2] + ")";
            }
        }
        return "";
    }

    // Builds the term label for the entered age; the age is first mapped to the key used in the plan's rate table.
    private String getTermLabel(String s) {
        // Plan "199" keeps the termStep it already had, because its label is fixed below and does
        // not depend on a step.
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

            // termStep is a field and stays set after this method, for later use with this plan's
            // terms.
            termStep = planStepTable[planNumber];
        }
        // An empty age gives an empty label and leaves minTerm and maxTerm unchanged; a
        // non-numeric age throws NumberFormatException.
        if (s.equals("") == false) {
            int ageValue = Integer.parseInt(s);

            // Ages inside a band share one row in the rate table, so the age is replaced by the
            // key of that band. For example, plan 90 with age 30 looks up the row keyed "18".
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
            // Unlike the earlier bands, here and for plans 162, 167, 164 and 192 some bands map to
            // their upper bound, for example age 20 on plan 190 becomes "35".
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
            // These plans have one fixed term, so the label is returned without a table lookup and
            // minTerm and maxTerm are left unchanged.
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
                // Ages with no row in planRates fall through and return an empty label, leaving
                // minTerm and maxTerm at their previous values.
                for (int iAge = 0; iAge < planRates.length; iAge++) {
                    if (s.equals(planRates[iAge][0])) {
                        minTerm = Integer.parseInt(planRates[iAge][1]);
                        maxTerm = Integer.parseInt(planRates[iAge][2]);
                        // When the minimum and maximum terms are equal, a single value is shown
                        // whatever the step; otherwise the step is written out only when it is not
                        // 1.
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
            // Plan 102 takes its term limits, including maxTermLimit, from ageTable, while the
            // label text comes from column 1 of planRates.
            if (planCode.equals("102")) {
                for (int iAge = 0; iAge < ageTable.length; iAge++) {
                    // No break after a match, so if several rows share the age key, the last
                    // matching row sets the limits.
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

    private void showCurrentItem(Item Item) {
        Display display = Display.getDisplay(this);
        display.setCurrentItem(Item);
    }

    /**
     * Every element must be a String, or the cast throws ClassCastException.
     */
    public String[] convertVectorintoString(Vector v) {
        String[] result = new String[v.size()];
        for (int index = 0; index < v.size(); index++) {
            result[index] = (String) v.elementAt(index);
        }
        return result;
    }

    private void loadPlanOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        // String.trim returns a new string and the result is discarded here, so ageInput keeps any
        // surrounding spaces and must match the table key exactly as typed.
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        for (int iPPT = 0; iPPT < childrenPlanHandler.rates.length; iPPT++) {
            if (ageInput.equals(childrenPlanHandler.rates[iPPT][0]) && termInput.equals(childrenPlanHandler.rates[iPPT][1])) {
                if(childrenPlanHandler.rates[iPPT][2].equals("1")){
                    planChoice.deleteAll();
                    planChoice.append("Single", null);
                }

                validPptValues.addElement(childrenPlanHandler.rates[iPPT][2]);
            }

        }
        // Index 4 is the form position where the PPT field goes for this plan layout; the loaders
        // that pass 3 use a layout with one fewer field before it.
        showPptField(validPptValues, 4);
    }

    private void loadRiderOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        for (int iPPT = 0; iPPT < specialPlanHandler.rateTable.length; iPPT++) {
            if (ageInput.equals(specialPlanHandler.rateTable[iPPT][0]) && termInput.equals(specialPlanHandler.rateTable[iPPT][1])) {
                validPptValues.addElement(specialPlanHandler.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 4);
    }

    private void loadAllOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        // Unlike the other loaders, these values are not trimmed, so the comparison with table
        // keys uses the raw field text.
        termInput = termField.getString();
        // Total row count of all eight tables; the outer loop runs while iPPT is below it, and the
        // reset at its end pushes iPPT past it, giving exactly one pass.
        int length = wholeLifePlanHandler.premiumTable.length + anuragRateTable.rows.length + anuragPolicy.firstTable.length + anuragBenefit.primaryRows.length + anuragLoan.rows.length + anuragSurrender.table.length + anuragBonus.entries.length + anuragTax.ratesTable.length;
        for (int iPPT = 0; iPPT < length; iPPT++) {
            for (; iPPT < wholeLifePlanHandler.premiumTable.length; iPPT++) {
                if (ageInput.equals(wholeLifePlanHandler.premiumTable[iPPT][0]) && termInput.equals(wholeLifePlanHandler.premiumTable[iPPT][1])) {
                    
                    // A row whose PPT is "1" replaces every mode choice with a single "Single"
                    // entry; the list is not restored later in this method, so once such a row
                    // matches, other modes stay removed until something else refills planChoice.
                    if(wholeLifePlanHandler.premiumTable[iPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }
                    
                    validPptValues.addElement(wholeLifePlanHandler.premiumTable[iPPT][2]);
                }
            }
            // The single-pass loop above leaves iPPT equal to the first table's length, so offset
            // starts there and grows by each later table's length.
            int offset = iPPT;
            int jPPT;
            for (jPPT = 0; jPPT < anuragRateTable.rows.length; jPPT++) {
                if (ageInput.equals(anuragRateTable.rows[jPPT][0]) && termInput.equals(anuragRateTable.rows[jPPT][1])) {

                    if(anuragRateTable.rows[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }
                    
                    validPptValues.addElement(anuragRateTable.rows[jPPT][2]);

                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragPolicy.firstTable.length; jPPT++) {
                if (ageInput.equals(anuragPolicy.firstTable[jPPT][0]) && termInput.equals(anuragPolicy.firstTable[jPPT][1])) {

                    if(anuragPolicy.firstTable[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragPolicy.firstTable[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragBenefit.primaryRows.length; jPPT++) {
                if (ageInput.equals(anuragBenefit.primaryRows[jPPT][0]) && termInput.equals(anuragBenefit.primaryRows[jPPT][1])) {

                    if(anuragBenefit.primaryRows[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragBenefit.primaryRows[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragLoan.rows.length; jPPT++) {
                if (ageInput.equals(anuragLoan.rows[jPPT][0]) && termInput.equals(anuragLoan.rows[jPPT][1])) {

                    if(anuragLoan.rows[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragLoan.rows[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragSurrender.table.length; jPPT++) {
                if (ageInput.equals(anuragSurrender.table[jPPT][0]) && termInput.equals(anuragSurrender.table[jPPT][1])) {

                    if(anuragSurrender.table[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragSurrender.table[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragBonus.entries.length; jPPT++) {
                if (ageInput.equals(anuragBonus.entries[jPPT][0]) && termInput.equals(anuragBonus.entries[jPPT][1])) {

                    if(anuragBonus.entries[jPPT][2].equals("1")){
                        planChoice.deleteAll();
                        planChoice.append("Single", null);
                    }

                    validPptValues.addElement(anuragBonus.entries[jPPT][2]);
                }
            }
            offset += jPPT;
            for (jPPT = 0; jPPT < anuragTax.ratesTable.length; jPPT++) {
                if (ageInput.equals(anuragTax.ratesTable[jPPT][0]) && termInput.equals(anuragTax.ratesTable[jPPT][1])) {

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
        // Results from all eight tables are merged into one list, so a PPT that appears in several
        // tables is listed more than once in the label.
        showPptField(validPptValues, 3);
    }

    private void loadBenefitOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        for (int iPPT = 0; iPPT < benefitTableA.rateTable.length; iPPT++) {
            if (ageInput.equals(benefitTableA.rateTable[iPPT][0]) && termInput.equals(benefitTableA.rateTable[iPPT][1])) {
                validPptValues.addElement(benefitTableA.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 4);
    }

    private void loadCoverageOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        for (int iPPT = 0; iPPT < annuityQuote.rateTable.length; iPPT++) {
            if (ageInput.equals(annuityQuote.rateTable[iPPT][0]) && termInput.equals(annuityQuote.rateTable[iPPT][1])) {
                validPptValues.addElement(annuityQuote.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    private void loadSumOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        for (int iPPT = 0; iPPT < criticalIllnessQuote.rateTable.length; iPPT++) {
            if (ageInput.equals(criticalIllnessQuote.rateTable[iPPT][0]) && termInput.equals(criticalIllnessQuote.rateTable[iPPT][1])) {
                validPptValues.addElement(criticalIllnessQuote.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    private void loadOptionsByAge() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        // The age ranges overlap, so a young age is checked against every table whose limit it is
        // under; for example age 15 searches all four tables and can collect the same PPT more
        // than once.
        if (Integer.parseInt(ageField.getString()) <= 17) {
            for (int iPPT = 0; iPPT < ageTableA.rateTable.length; iPPT++) {
                if (ageInput.equals(ageTableA.rateTable[iPPT][0]) && termInput.equals(ageTableA.rateTable[iPPT][1])) {
                    validPptValues.addElement(ageTableA.rateTable[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 27) {
            for (int iPPT = 0; iPPT < ageTableB.table.length; iPPT++) {
                if (ageInput.equals(ageTableB.table[iPPT][0]) && termInput.equals(ageTableB.table[iPPT][1])) {
                    validPptValues.addElement(ageTableB.table[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 40) {
            for (int iPPT = 0; iPPT < ageTableC.rows.length; iPPT++) {
                if (ageInput.equals(ageTableC.rows[iPPT][0]) && termInput.equals(ageTableC.rows[iPPT][1])) {
                    validPptValues.addElement(ageTableC.rows[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 60) {
            for (int iPPT = 0; iPPT < ageTableD.rows.length; iPPT++) {
                if (ageInput.equals(ageTableD.rows[iPPT][0]) && termInput.equals(ageTableD.rows[iPPT][1])) {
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
        // Bubble sort in ascending order, so the label lists the shortest PPT first. For example,
        // input 15,10,12 becomes "PPT (10,12,15)".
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
            // ceasingPpt becomes the smallest PPT; when the list is empty the loop never runs and
            // ceasingPpt keeps its earlier value.
            ceasingPpt = Integer.toString(pptRates[0]);
            ppt[index] = Integer.toString(pptRates[index]);
        }
        pptValues = ppt;
        for (int iPPT = 0; iPPT < pptValues.length; iPPT++) {
            String p = pptValues[iPPT];
            pptString += p + ",";
        }
        if (vec.isEmpty() == false) {

            // Drops the trailing comma that the loop adds after every value.
            pptString = pptString.substring(0, pptString.length() - 1);
            if (pptField == null) {
                // The field takes at most 2 digits, so PPT values of 100 or more cannot be typed
                // in.
                pptField = new TextField("PPT (" + pptString + ")", null, 2, TextField.NUMERIC);
                inputForm.insert(i, pptField);
            } else {
                // A new TextField replaces the old one instead of relabelling it, so any PPT the
                // user already typed is cleared.
                pptField = new TextField("PPT (" + pptString + ")", null, 2, TextField.NUMERIC);
                inputForm.set(i, pptField);
            }
        } else if (pptField != null) {
            inputForm.delete(i);
            pptField = null;
        }
    }

    private void loadOptionsByAgeRange() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        // The age bands overlap as in loadOptionsByAge, so lower ages search more tables and can
        // collect duplicate PPTs.
        if (Integer.parseInt(ageField.getString()) <= 32) {
            for (int iPPT = 0; iPPT < ageTableE.premiumTable.length; iPPT++) {
                if (ageInput.equals(ageTableE.premiumTable[iPPT][0]) && termInput.equals(ageTableE.premiumTable[iPPT][1])) {
                    validPptValues.addElement(ageTableE.premiumTable[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 45) {
            for (int iPPT = 0; iPPT < ageTableF.table.length; iPPT++) {
                if (ageInput.equals(ageTableF.table[iPPT][0]) && termInput.equals(ageTableF.table[iPPT][1])) {
                    validPptValues.addElement(ageTableF.table[iPPT][2]);
                }
            }
        }
        if (Integer.parseInt(ageField.getString()) <= 60) {
            for (int iPPT = 0; iPPT < ageTableG.rateTable.length; iPPT++) {
                if (ageInput.equals(ageTableG.rateTable[iPPT][0]) && termInput.equals(ageTableG.rateTable[iPPT][1])) {
                    validPptValues.addElement(ageTableG.rateTable[iPPT][2]);
                }
            }
        }
        showPptField(validPptValues, 3);
    }

    private void loadMaturityOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        for (int iPPT = 0; iPPT < modelATable.maturityTable.length; iPPT++) {
            if (ageInput.equals(modelATable.maturityTable[iPPT][0]) && termInput.equals(modelATable.maturityTable[iPPT][1])) {
                validPptValues.addElement(modelATable.maturityTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 4);
    }

    private void loadAgeFactorOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        for (int iPPT = 0; iPPT < modelGA.ageFactors.length; iPPT++) {
            if (ageInput.equals(modelGA.ageFactors[iPPT][0]) && termInput.equals(modelGA.ageFactors[iPPT][1])) {

                // As in the other loaders, a PPT of "1" narrows the mode choices to "Single" only.
                if(modelGA.ageFactors[iPPT][2].equals("1")){
                    planChoice.deleteAll();
                    planChoice.append("Single", null);
                }

                validPptValues.addElement(modelGA.ageFactors[iPPT][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    private void loadTermOptions() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        termInput = termField.getString();
        termInput.trim();
        for (int iPPT = 0; iPPT < termLifeQuote.rateTable.length; iPPT++) {
            if (ageInput.equals(termLifeQuote.rateTable[iPPT][0]) && termInput.equals(termLifeQuote.rateTable[iPPT][1])) {
                validPptValues.addElement(termLifeQuote.rateTable[iPPT][2]);
            }
        }
        showPptField(validPptValues, 3);
    }
}
