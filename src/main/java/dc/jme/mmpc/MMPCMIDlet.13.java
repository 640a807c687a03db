package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import unnamed.MaturityCalculator;
import unnamed.MoneyBackCalculator;
import unnamed.PolicyIllustrator2;
import unnamed.PolicyIllustration;
import unnamed.JeevanSurabhiCalculator;
import unnamed.PremiumIllustrator;
import unnamed.JeevanSurabhiIllustration;
import unnamed.PolicyIllustrator3;
import unnamed.RateTable6;
import unnamed.RateTable8;
import unnamed.JeevanAmritCalculator;
import unnamed.PlanIllustration2;
import unnamed.ProposalData;
import unnamed.MoneyBackPlan;
import unnamed.PolicyIllustration2;
import unnamed.BimaBachatQuote;
import unnamed.PolicyIllustration3;
import unnamed.PolicyCalculator;
import unnamed.PremiumCalculator;
import unnamed.PriceTable3;
import unnamed.PriceTable4;
import unnamed.PriceTable5;
import unnamed.RateTable13;
import unnamed.RateTable;

public class MMPCMIDlet extends AppMIDlet implements CommandListener, ItemStateListener {
    private boolean hidePRTbl = false;

    private TextField nameField, sumAssuredField, ageField, termField, bonusField;
    
    private ChoiceGroup planChoice;
    private ChoiceGroup chgPWB;
    private Form inputForm;
    private Vector validPptValues;
    
    private String planCode;
    
    private String quoteResult;
    private String ageInput;
    private String selectedPlan;
    
    private int termStep;
    
    private ProposalData dataTable;
    
    private int minAge;
    private int maxAge;
    private int minTerm;
    private int maxTerm;
    
    
    private PolicyIllustration2 loanQuote;
    private RecordStore recordStore;
    private String userInfoStoreName = "userInfoRecordStore";
    private String registerStoreName = "mRegisterRecordstore";
    private String pendingMessage;
    private RateTable6 rateTableOneField;
    private RateTable13 careRates;
    private TextField dabToggleField;
    private BimaBachatQuote annuityQuote;
    private TextField proposerAgeField;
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
    private PremiumIllustrator ageTableE;
    private PolicyIllustrator2 wholeLifeQuote;
    
    private TextField cdbSaField;
    private String ceasingPpt;
    private String pendingTitle;
    private int maxTermLimit;
    
    /**
     * Each quote method follows one pattern: reject a sum assured below the plan minimum, reset
     * the shared dataTable, fill it from the form, then hand it to the plan calculator and keep
     * the text in quoteResult.
     */
    private boolean quoteAnnuity() {
        // A false return means the minimum check failed; quoteResult is left holding whatever the
        // previous quote put there.
        if (isSumLess(20000L)) {
            return false;
        }
        // dataTable is shared across every plan, so it must be cleared first or values from an
        // earlier plan would leak into this quote.
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = annuityQuote.calculateQuote(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteLoan() {
        if (isSumLess(25000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = loanQuote.buildIllustration(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    
    private double lookupRate(String key, String quoteType, String pptYear) {
        // Linear scan over rows of {key, type, year, rate}; the first row matching all three
        // strings wins, so a duplicate row later in the table is never read.
        for (int i = 0; i < pwbRates.length; i++) {
            if (key.equals(pwbRates[i][0]) 
                    && quoteType.equals(pwbRates[i][1])
                    && pptYear.equals(pwbRates[i][2])) {
                return Double.parseDouble(pwbRates[i][3]);
            }
        }
        // No matching row yields 0.0 rather than an error, so callers cannot tell a missing rate
        // from a zero rate.
        return 0.0;
    }
    
    private double lookupRateFromTable(String type, String key, String label) {
        // Same lookup shape as lookupRate but over anmolHelper.rows: column 0 type, 1 key, 2
        // label, 3 the rate parsed as a double.
        for (int i = 0; i < anmolHelper.rows.length; i++) {
            if (type.equals(anmolHelper.rows[i][0]) 
                    && key.equals(anmolHelper.rows[i][1])
                    && label.equals(anmolHelper.rows[i][2])) {
                return Double.parseDouble(anmolHelper.rows[i][3]);
            }
        }
        // A miss returns 0.0, the same value a stored zero would give.
        return 0.0;
    }
    
    private boolean quoteDisability() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = disabilityQuote.calculatePlan(dataTable);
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
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        try {
            addDataToHashTable();
            quoteResult = moneyBackQuote.calculate(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        return true;
    }
    
    private boolean quoteTermLife() {
        if (isSumLess(50000L)) {
            return false;
        }
      
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            
            quoteResult = termLifeQuote.illustrate(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    } 
    
    private boolean quoteCriticalIllness() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = criticalIllnessQuote.quote(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteHealth() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = healthQuote.calculate(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * Rebuilds validPptValues from smallPlanQuote.rateTable rows whose age and term columns match
     * the form, then shows them as choices.
     */
    private void loadTermOptionsA() {
        validPptValues = new Vector();
        TextField field = ageField;
        ageInput = field.getString();
        
        
        // trim() returns a new string that is discarded here, so ageInput keeps any surrounding
        // spaces and an age typed with a space matches no row.
        ageInput.trim();
        
       
        field = termField;
        selectedPlan = field.getString();
        
        
        selectedPlan.trim();
        
        
        // Rows are {age, term, ppt}; every matching row adds its ppt, so repeated rows give
        // repeated choices.
        for (int i = 0; i < smallPlanQuote.rateTable.length; i++) {
            if (ageInput.equals(smallPlanQuote.rateTable[i][0])
                    && selectedPlan.equals(smallPlanQuote.rateTable[i][1])) {
                // A ppt of "1" replaces all plan choices with just "Single"; any ppt found after
                // it is still added to validPptValues.
                if (smallPlanQuote.rateTable[i][2].equals("1")) {
                    planChoice.deleteAll();
                    
                    planChoice.append("Single", null);
                }
                validPptValues.addElement(smallPlanQuote.rateTable[i][2]);
            }
        }
        
        
        // The field position passed to showPptField is one further down when the proposer-age
        // field is on the form.
        if (proposerAgeField != null) {
            showPptField(validPptValues, 4);
        } else {
            showPptField(validPptValues, 3);
        }
    }
    
    private boolean quoteSmallPlan() {
        if (isSumLess(100000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = smallPlanQuote.illustrate(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteAccident() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = accidentQuote.illustrate(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteJeevanShree() {
        if (isSumLess(500000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = jeevanShreeHelper.calculate(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * Picks which of four rate tables to search by age: up to 22, 23 to 34, 35 to 46, 47 to 65. An
     * age above 65 searches nothing and shows an empty list.
     */
    private void loadTermOptionsB() {
        validPptValues = new Vector();
        TextField field = ageField;
        ageInput = field.getString();
        
        
        ageInput.trim();
        
       
        field = termField;
        selectedPlan = field.getString();
        
        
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
    
    /**
     * Same as loadTermOptionsB with two bands: up to 30 uses anmolPlanHelper, 31 to 55 uses
     * anmolRateHelper; older ages give an empty list.
     */
    private void loadTermOptionsC() {
        validPptValues = new Vector();
        TextField field = ageField;
        ageInput = field.getString();
        
        
        ageInput.trim();
        
       
        field = termField;
        selectedPlan = field.getString();
        
        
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
     * This plan has both a floor of 500000 and a ceiling of 2400000 on the sum assured.
     */
    private boolean quoteChildPlan() {
        if (isSumLess(500000L)) {
            return false;
        }
        if (isSumGreater(2400000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = anmolPlanHelper.generateIllustration(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * Single-table version: every row of jeevanPramukhHelper.rateTable matching age and term adds
     * its ppt.
     */
    private void loadTermOptionsD() {
        validPptValues = new Vector();
        TextField field = ageField;
        ageInput = field.getString();
        
        
        ageInput.trim();
        
       
        field = termField;
        selectedPlan = field.getString();
        
        
        selectedPlan.trim();
        
        for (int i = 0; i < jeevanPramukhHelper.rateTable.length; i++) {
            if (ageInput.equals(jeevanPramukhHelper.rateTable[i][0])
                    && selectedPlan.equals(jeevanPramukhHelper.rateTable[i][1])) {
                validPptValues.addElement(jeevanPramukhHelper.rateTable[i][2]);
            }
        }
        
        showPptField(validPptValues, 3);
    }
    
    private boolean quoteSumAssured() {
        if (isSumLess(1000000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = jeevanPramukhHelper.calculate(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quoteRateThree() {
        if (isSumLess(100000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = ageTableA.calculate(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private boolean quotePension() {
        if (isSumLess(2500000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = ageTableE.buildQuote(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    /**
     * The whole-life quote accepts sums from 50000 up to 2500000 only.
     */
    private boolean quoteWholeLife() {
        if (isSumLess(50000L)) {
            return false;
        }
        if (isSumGreater(2500000L)) {
            return false;
        }
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = wholeLifeQuote.generateIllustration(dataTable);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            throw numberFormatException;
        }
        
        return true;
    }
    
    private MaturityCalculator endowmentQuote;
    /**
     * Unlike every other quote method this one has no minimum sum check and always returns true
     * unless parsing throws.
     */
    private boolean quoteEndowment() {
        if (dataTable != null) {
            dataTable.clear();
        } else {
            dataTable = new ProposalData();
        }
        
        try {
            addDataToHashTable();
            quoteResult = endowmentQuote.describeMaturity(dataTable);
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
        if ((Integer.parseInt(termField.getString()) >= minTerm) && (Integer.parseInt(termField.getString()) <= maxTerm)) {
            // When minTerm equals maxTerm the range check alone is enough and the step walk is
            // skipped.
            if (minTerm != maxTerm) {
                // termStep must be positive; at 0 the walk would never reach the term and the loop
                // would not end.
                while (termCheckValue < Integer.parseInt(termField.getString())) {
                    termCheckValue = termCheckValue + termStep;
                    // Only the last step counts, because every step overwrites isValidTerm.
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
        
        
        
        // Above maxTerm the walk starts at maxTerm itself; with maxTerm 20 and maxTermLimit 35,
        // 25, 30 and 35 pass and 27 fails.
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
            
            // Within the normal range the step is 1, so any whole term between minTerm and maxTerm
            // passes.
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
     * checked here. Age and term are parsed without a blank check, so validateAge must run first.
     */
    private boolean validateTermForPlan() {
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
        // Plan 199 allows terms 5, 7 or 10 for ages 18 to 50 only.
        if (planCode.equals("199") && ((Integer.parseInt(ageField.getString()) >= 18) && (Integer.parseInt(ageField.getString()) <= 50)) && (!termField.getString().equals("5") && !termField.getString().equals("7") && !termField.getString().equals("10"))) {
            showAlert("Please Enter Term 5 or 7 or 10 !");
            return true;
        }
        return false;
    }
    
    
    /**
     * Age up to 29 reads rateTableOneField, 30 to 50 reads careRates; any other age, or no
     * matching row, gives 0.0.
     */
    public double getPWBRate2(String age,String bonustype,String year){
        if(Integer.parseInt(age)<=29){
            for(int i=0;i<rateTableOneField.ratesTable.length;i++){
                if(age.equals(rateTableOneField.ratesTable[i][0])
                    && bonustype.equals(rateTableOneField.ratesTable[i][1])
                    && year.equals(rateTableOneField.ratesTable[i][2])){
                          return Double.parseDouble(rateTableOneField.ratesTable[i][3]);

                }
        }
        }else  if(Integer.parseInt(age)<=50){
            for(int i=0;i<careRates.entries.length;i++){
                if(age.equals(careRates.entries[i][0])
                    && bonustype.equals(careRates.entries[i][1])
                    && year.equals(careRates.entries[i][2])){
                    return Double.parseDouble(careRates.entries[i][3]);

                }
        }
        }
        return 0.0;
    }
    
    private boolean validateAge()
    {
         if (ageField.getString().equals("")) {
            showAlert("Please Enter Age !");
            return true;
        } else if (!ageField.getString().equals("") && ((Integer.parseInt(ageField.getString()) < minAge) || (Integer.parseInt(ageField.getString()) > maxAge))) {
            showAlert("Please Enter Age between " + minAge + " to " + maxAge + " !");
            return true;
        }
         // Wrapping the code in commas makes the match exact, so "15" does not match inside
         // ",159,".
         if (",102,159,184,185,178,".indexOf("," + planCode + ",") >= 0) {
            // The proposer age is checked only when that field exists on the form; a plan in this
            // list without the field skips the check.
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
         // For plan 89 dabToggleField holds the spouse age, checked against the same minAge and
         // maxAge as the life assured.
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
        int checkSumMultiple = 0;
        boolean isValidSumMultiple = false;
        // Parsed as int, so a sum above Integer.MAX_VALUE throws, and a large sum takes one loop
        // pass per 5000.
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
    
    public String getUserName()
    {
        String message = "";
        try
        {
            // An empty register store returns "" at once without closing the open store.
            recordStore = RecordStore.openRecordStore(registerStoreName,false);
            if(recordStore.getNumRecords() == 0)
            {
                return "";
            }
            recordStore.closeRecordStore();
            recordStore = RecordStore.openRecordStore(userInfoStoreName,false);
            // Record 1 of the user info store holds the contact text; it is decoded with the
            // platform default charset.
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
                // Exactly 5000000 is caught by this branch and returned as typed, so the cap
                // branch only sees larger values.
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
