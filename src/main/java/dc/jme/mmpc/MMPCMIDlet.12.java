package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import unnamed.AgeDifferenceTable;
import unnamed.LimitedSumCalculator;
import unnamed.PlanCalculator;
import unnamed.PlanIllustration;
import unnamed.PolicyIllustrator4;
import unnamed.PptIllustration;
import unnamed.PptPlanCalculator;
import unnamed.PremiumIllustration;
import unnamed.ProposalData;
import unnamed.PwbRatesByTerm;
import unnamed.PwbRatesUpTo29;
import unnamed.PwbRatesUpTo50;
import unnamed.TermRiderRates1;
import unnamed.TermRiderRates2;
import unnamed.TermRiderRates3;
import unnamed.TermRiderRates4;

public class MMPCMIDlet extends AppMIDlet implements CommandListener,  ItemStateListener
{

    private boolean hasLoadedData = false;

    private Form inputForm;

    private TextField sumAssuredField;

    private TextField dabSumField;

    // "Term Rider SA" field, present only when the plan has a term rider rate
    private TextField extraField2;

    private TextField ageField;

    private TextField termField;

    // "CIR SA" field, present only when the plan has a critical illness rate
    private TextField bonusField;

    private ChoiceGroup chgPWB;

    private Command cmdLogin;

    private Command cmdLoginCancel;

    private Command cmdLogout;

    private Command cmdRate;

    private Command cmdHelp;

    private Command cmdRefresh;

    private Command cmdImageBack;

    private Command backCommand;

    private String planCode;

    private String quoteResult;

    private String termLabel;

    private String ageText;

    private String ageInput;

    private String selectedPlan;

    private Vector validPptValues;

    private ProposalData dataTable;

    private int minAge;

    private int maxAge;

    private String planName;

    private String userInfoStoreName = "userInfoRecordStore";

    private String registerStoreName = "mRegisterRecordstore";

    private String selectedProductName;

    private String[][] criticalRateTable1;

    private String[][] criticalRateTable2;

    private String[][] criticalRateTable3;

    private String[][] criticalRateTable4;

    private TermRiderRates1 planCalcA;

    private TermRiderRates2 planCalcB;

    private TermRiderRates3 planCalcC;

    private TermRiderRates4 planBenefits;

    private PptPlanCalculator ltdPaymentHelper2;

    private double baseRate;

    private String payMode;

    private double cirRate;

    private String sumAssuredText;

    private PwbRatesUpTo29 ltdPaymentProfit;

    private PwbRatesUpTo50 ageHelper;

    private PwbRatesByTerm commonRates;

    private PlanIllustration planIllustration;

    private double pwbRate;

    private int planIndex;

    private PlanCalculator planCalculator;

    private TextField dabToggleField;

    private LimitedSumCalculator limitedSumCalculator;

    private PolicyIllustrator4 premiumCalc5;

    private PremiumIllustration premiumIllustration;

    private String[][] pwbRateRangeTable;

    private TextField proposerAgeField;

    private PptIllustration healthQuote;

    private TextField pptField;

    private double termRiderRateBase;

    private double criticalRateBase;

    private AgeDifferenceTable ageDiffTable;

    /**
     * Picks one of four rate tables by age band (up to 25, 26–33, 34–42, 43–50); ages above 50
     * find no table and fall through to 0. A blank or non-numeric age throws NumberFormatException
     * before any lookup.
     */
    public double getTermRiderRate6(String age, String term, String ppt) {
        if (Integer.parseInt(age) <= 25) {
            for (int i = 0; i < planCalcA.rows.length; i++) {
                // Matching is by exact string, so "07" does not match a row keyed "7"; the first
                // matching row wins.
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
        // Zero means "no term rider rate", which callers use to remove the Term Rider SA field.
        return 0;
    }

    /**
     * Same lookup shape as the term rider rates, but with band edges at 25, 32 and 41; ages above
     * 50 give 0.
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
        // Zero here makes updateCriticalIllness remove the CIR SA field together with any PWB
        // choice.
        return 0;
    }

    /**
     * Age and term only, with no premium paying term; the first exact string match wins and 0
     * means no PWB rate.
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
     * Two bands: up to 29 and 30–50. Ages above 50 return 0.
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
     * These plan codes never carry a term rider, so the rate is forced to 0 and the field is
     * removed below.
     */
    private void updateTermRider() {
        if (planCode.equals("88")
                || planCode.equals("133")
                || planCode.equals("149")
                || planCode.equals("192")) {
            baseRate = 0;
        } else {
            // The rate for paying term "1" is kept in termRiderRateBase separately from the rate
            // for the chosen paying term.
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
                // Without a paying term field, the term itself is used as the paying term.
                baseRate = getTermRiderRate6(ageField.getString(), termField.getString(), termField.getString());
            }
        }
        // Form positions shift by one for each optional field that is present
        if (baseRate == 0) {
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
     * Computes the CIR rate, then adds or removes the CIR SA field so the form matches it. Slot is
     * 4 plus one for each of the DAB, Term Rider SA and paying term fields that is present; the
     * PWB choice sits right after it.
     */
    private void updateCriticalIllness() {
        if (pptField != null) {
            criticalRateBase = getCriticalIllnessRate(ageField.getString(), termField.getString(), "1");
            cirRate = getCriticalIllnessRate(ageField.getString(), termField.getString(), pptField.getString());
        } else {
            criticalRateBase = getCriticalIllnessRate(ageField.getString(), termField.getString(), "1");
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
                // Always true on this branch, since dabSumField was already found null.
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
            // A non-zero rate adds CIR SA and the PWB choice together, each at one slot apart.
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
     * Plan index 2 uses the age and term table; plan index 3 also needs a paying term, and with a
     * blank paying term field pwbRate keeps its previous value.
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
        // PWB is offered only while sum assured is blank or at most 500000; a non-numeric sum
        // throws NumberFormatException from parseLong.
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
     * Deleting the CIR field slides the PWB choice down into the same index, so the second delete
     * at that index removes it.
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
     * cirIndex and pwbIndex must be adjacent, with CIR inserted first so PWB lands after it.
     */
    private void addCirFields(int cirIndex, int pwbIndex) {
        getChgPWB();
        bonusField = new TextField("CIR SA", "", 7, TextField.NUMERIC);
        inputForm.insert(cirIndex, bonusField);
        inputForm.insert(pwbIndex, chgPWB);
    }

    /**
     * Callers must pass the field's current position; a wrong index deletes some other item.
     */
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
     * Built once and reused. The seven fixed items set the base positions that every insert and
     * delete index in this class counts from.
     */
    public Form getInput_form1() {
        if (inputForm == null) {

            inputForm = new Form("", new Item[] {getTxtName(),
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
     * Collects every paying term listed for the entered age and term, in table order, and shows
     * them at form slot 3. Duplicate rows give duplicate entries.
     */
    private void loadPremiumRates1() {
        validPptValues = new Vector();
        ageInput = this.ageField.getString();
        // String.trim returns a new string, so the stored values stay untrimmed and must match the
        // table exactly.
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

    private void loadPremiumRates2() {
        validPptValues = new Vector();
        ageInput = ageField.getString();
        ageInput.trim();
        selectedPlan = termField.getString();
        selectedPlan.trim();

        for (int i = 0; i < healthQuote.ratesTable.length; i++) {
            if (ageInput.equals(healthQuote.ratesTable[i][0])
                    && selectedPlan.equals(healthQuote.ratesTable[i][1])) {
                validPptValues.addElement(healthQuote.ratesTable[i][2]);
            }
        }
        showPptField(validPptValues, 3);
    }

    /**
     * Needs sum assured of at least 50000; otherwise nothing is calculated and false is returned.
     */
    private boolean calcPremium1() {
        if (!isSumLess(50000)) {

            // The same ProposalData is cleared and refilled on each run so no entry from an
            // earlier quote survives.
            if (dataTable != null) {
                dataTable.clear();
            } else {
                dataTable = new ProposalData();
            }
            try {
                addDataToHashTable();
                quoteResult = ltdPaymentHelper2.calculate(dataTable);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    private boolean calcPremium2() {
        if (!isSumLess(50000)) {
            if (dataTable != null) {
                dataTable.clear();
            } else {
                dataTable = new ProposalData();
            }
            try {
                addDataToHashTable();
                quoteResult = planIllustration.illustrate(dataTable);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    /**
     * Removes the PWB choice from its slot: 5 plus one for each of the DAB, Term Rider SA and
     * paying term fields present, so 5 to 8.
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
     * A blank sum assured counts as 0. PWB is added only when the CIR SA field exists and sum
     * assured is at most 500000.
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

    private boolean calcPremium3() {
        if (!isSumLess(50000)) {

            if (dataTable != null) {
                dataTable.clear();
            } else {
                dataTable = new ProposalData();
            }
            try {
                addDataToHashTable();
                quoteResult = planCalculator.calculate(dataTable);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    private boolean calcPremium4() {
        // Sum assured must lie between 50000 and 1000000 for this calculator.
        if (!isSumLess(50000) && !isSumGreater(1000000)) {

            if (dataTable != null) {
                dataTable.clear();
            } else {
                dataTable = new ProposalData();
            }
            try {
                addDataToHashTable();
                quoteResult = limitedSumCalculator.calculate(dataTable);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    /**
     * Sets ageText for the rate lookups and relabels or clears the term field for that age.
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

        // An age outside minAge..maxAge drops the paying term field and clears the term, so no
        // stale term is kept for an age the plan does not accept.
        if (!ageText.equals("")) {
            if ((Integer.parseInt(ageText) < minAge) || (Integer.parseInt(ageText) > maxAge)) {
                if (pptField != null) {
                    inputForm.delete(3);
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
            // With the proposer age field present the paying term field sits one slot later, at 4
            // instead of 3.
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

    private boolean calcPremium5() {
        if (!isSumLess(50000)) {
            if (dataTable != null) {
                dataTable.clear();
            } else {
                dataTable = new ProposalData();
            }
            try {
                addDataToHashTable();
                quoteResult = premiumCalc5.illustrate(dataTable);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    private boolean calcPremium6() {
        // This calculator needs sum assured of at least 100000.
        if (!isSumLess(100000)) {
            if (dataTable != null) {
                dataTable.clear();
            } else {
                dataTable = new ProposalData();
            }
            try {
                addDataToHashTable();
                quoteResult = premiumIllustration.generateIllustration(dataTable);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }
        return false;
    }

    /**
     * Looks up the PWB rate by proposer age range and a key, and adds or removes the PWB choice to
     * match.
     */
    private void updatePWBRateByAmount() {
        pwbRate = 0;
        int i, pptValue = 0, ageDiff = 0, pwbRowIndex = 0;
        // For these plans the key is the paying term; for the rest it is 18 minus the life's age,
        // e.g. age 10 gives key 8. A blank value leaves the key part at 0.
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
        // Age ranges are inclusive at both ends, and when several rows match the last one wins.
        for (i = 0; i < pwbRateRangeTable.length; i++) {
            if (pwbRowIndex >= Integer.parseInt(pwbRateRangeTable[i][0])
                    && pwbRowIndex <= Integer.parseInt(pwbRateRangeTable[i][1])
                    && Integer.toString(ageDiff + pptValue).equals(pwbRateRangeTable[i][2])) {
                pwbRate = Double.parseDouble(pwbRateRangeTable[i][3]);
            }
        }
        if (pwbRate != 0) {
            // Slots here count only the paying term and Term Rider SA fields: 5 plus one for each
            // present.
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
     * Maps the premium mode label to its one-letter code; any other label returns an empty string.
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
}
