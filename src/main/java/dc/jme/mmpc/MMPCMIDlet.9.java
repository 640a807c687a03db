package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import unnamed.RateTable5;

/**
 * MMPCMIDlet class using lcdui Forms, using an ItemStateListener to
 * dynamically update the input form.
 */
public class MMPCMIDlet extends AppMIDlet implements CommandListener, ItemStateListener {
    private boolean appStarted = false;
    private Form startForm;
    private TextField startField;

    /**
     * Form holding the policy inputs (ages, term, PPT, sum assured and riders)
     */
    private Form inputForm;

    private TextField dobField;
    private TextField sumAssuredField;
    private TextField dabSumField;
    private ChoiceGroup planChoice;
    private TextField extraField2;
    private TextField ageField;
    private TextField termField;
    private TextField bonusField;

    /**
     * ChoiceGroups on the inputForm for the PWB and medical requirement options
     */
    private ChoiceGroup chgPWB;
    private ChoiceGroup chgMediReq;

    private List mainList;
    private List planList;
    private List rateList;

    /**
     * Various Commands used in MMPCMIDlet
     */
    private Command showPlansCommand, showPlansCommand2, backCommand,
            backCommandWholeLife, backCommandInput, cancelCommand,
            backCommandList, backCommandHome, backCommandRates,
            exitCommand, okCommand;

    private String planCode;
    private Vector validPptValues;
    private String minorFlag;
    private RateTable5 komalRates;
    private double baseRate;
    private double cirRate;
    private double pwbRate;
    private TextField dabToggleField;
    private TextField proposerAgeField;
    private double termRiderRate;
    private double hospitalRate;
    private double quarterlyRate;
    private double monthlyRate;
    private double sssRate;
    private double optionRate;
    private TextField checkField;
    private TextField pptField;
    private TextField cdbSaField;

    /**
     * Modify the input form depending on the item updated
     * @param item the item updated
     */
    public void itemStateChanged(Item item) {
        // The form calls this on each user edit. Optional items are inserted and deleted by
        // position, so each delete index depends on which optional fields sit ahead of the target.
        // Any change to the form layout must update every index below.
        if (item.equals(pptField)) {
            if (planCode.equals("102") || planCode.equals("178")
                    || planCode.equals("159")) {
                // A PPT of "1" means a single premium, which has no PWB option, so the PWB choice
                // is removed for these plans.
                if (!(pptField.getString().equals(""))) {
                    if (pptField.getString().equals("1")) {
                        if (chgPWB != null) {
                            if (pptField != null) {
                                if (extraField2 != null) {
                                    // With both pptField and extraField2 on the form, the PWB
                                    // choice sits one slot further down. Without extraField2 it
                                    // moves up one.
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
            if (planCode.equals("102")) {
                if (!(pptField.getString().equals(""))) {
                    if (!(pptField.getString().equals("1"))) {
                        updatePWBRateByAmount();
                    }
                }
            }
            if (planCode.equals("159")) {
                // Both values stay 0 when their field is empty. The lookup then matches only table
                // rows whose age range starts at 0 and whose term is "0".
                int Term = 0, Age = 0;
                // Only the term rider rate is reset before the lookup. The other rates keep their
                // previous value when no row of their kind matches.
                termRiderRate = 0;
                if (!termField.getString().equals("")) {
                    // For terms over 18 the rate table is keyed by term minus 8. For example, a
                    // term of 21 looks up "13", while a term of 18 looks up "18".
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
                // A term rider field is shown only for ages 20 to 50 and only when a term rider
                // rate was found. Its position at index 6 follows the layout used for this plan.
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

            // This only shows an alert. The checks below still run when the term is empty.
            if (termField.getString().equals("")) {
                showAlert("Please Enter Term !");
            }
            if (!(pptField == null)) {
                if (!pptField.getString().equals("")) {
                    // The commas around both the list and the plan code make this an exact match,
                    // so "8" does not match inside "48".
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

            if (planCode.equals("48") || planCode.equals("168")
                    || planCode.equals("162")) {
                updateTermRider();
                updateCriticalIllness();
                updatePWB();
            }
            if (planCode.equals("184") || planCode.equals("185")) {
                updatePWBRateByAmount();
            }
            if (planCode.equals("178")) {
                if (!ageField.getString().equals("")) {
                    // Plan 178 uses different riders depending on the life assured's age. Ages 0
                    // to 17 use the amount-based PWB rate, and ages 18 to 60 use term rider,
                    // critical illness and PWB.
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
        if (item.equals(dabToggleField)) {
            updateAge();
        }

        if (item.equals(proposerAgeField)) {
            if (planCode.equals("178")) {
                // For a minor under plan 178, the term rider, bonus and PWB items are removed.
                // Each delete uses the same index because removing an item shifts the next one up
                // into that slot.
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
        if (item.equals(ageField)) {
            updateAge();
            // The plans listed here handle the DAB field separately or not at all. For every other
            // plan, the DAB field is shown only for ages 18 and over.
            if (!(planCode.equals("91") || planCode.equals("149")
                    || planCode.equals("102") || planCode.equals("159")
                    || planCode.equals("184") || planCode.equals("185")
                    || planCode.equals("175") || planCode.equals("171")
                    || planCode.equals("164") || planCode.equals("167")
                    || planCode.equals("186") || planCode.equals("190")
                    || planCode.equals("199") || planCode.equals("178"))) {
                if (!ageField.getString().equals("")) {
                    // These parse calls assume the field holds digits only. Any other text throws
                    // NumberFormatException.
                    if (Integer.parseInt(ageField.getString()) < 18) {
                        minorFlag = "0";
                        if (dabSumField != null) {
                            if (planCode.equals("89")) {
                                if (dabToggleField != null) {
                                    if (pptField != null) {
                                        // Plan 89 has one more item ahead of the DAB field than
                                        // other plans, so its delete indices are one higher.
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
                                    // Inserting an item may move focus, so focus is put back on
                                    // the age field the user was editing.
                                    showCurrentItem(ageField);
                                } else {
                                    // When the field already exists, a fresh one replaces it with
                                    // set, which recomputes the default without adding a second
                                    // DAB field.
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
                            // Plan 178 puts the DAB field at 6 when a PPT field exists and at 5
                            // otherwise, and limits it to 7 digits.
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
                            inputForm.set(2, proposerAgeField);
                        } else {
                            proposerAgeField = new TextField("Proposer's Age (From 18 to 55)",
                                    null, 2, TextField.NUMERIC);
                            inputForm.insert(2, proposerAgeField);
                        }
                    }
                    // Once the life assured is an adult, the proposer's age no longer applies and
                    // is removed.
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

        if (item.equals(termField)) {
            // The rider options for each plan are loaded only when validateAge returns false.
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
                    loadTermOptionsE();
                } else if (planCode.equals("2")) {
                    // Plan 2 loads its mode table only for entry ages 41 to 60.
                    if (Integer.parseInt(ageField.getString())
                            >= 41 && Integer.parseInt(ageField.getString()) <= 60) {
                        loadModeTableOptions();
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
                    // The CDB rider is offered only for ages 18 to 35. Above 35 it is removed, and
                    // for ages under 18 nothing changes.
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
                    // A critical illness rate of 0 means no CIR rider for this age and term. The
                    // CIR field then sits at 6 or 5, depending on whether the CDB field is
                    // present.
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
                    // With no PWB rate, the PWB choice is removed. Its index is 5 plus one for
                    // each of the CDB and CIR fields present.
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
                            // Sums assured over 500000 do not get a PWB choice here.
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

        if (item.equals(checkField)) {
            if (validateTermForPlan()) {
            }
        }


        if (item.equals(planChoice)) {
            if (!(pptField == null)) {
                // Choosing "Single" forces the PPT to 1. Leaving "Single" clears the PPT only when
                // it still reads 1, so a PPT the user typed is kept.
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
                // A single premium offers only "No" for PWB. Every other option offers "No" and
                // "Yes".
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

        if (item.equals(sumAssuredField)) {
            if (!(pptField == null)) {
                if (!(planCode.equals("171"))) {
                    // Plan 171 skips the check of the PPT against validPptValues.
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
                    if (planCode.equals("89")) {
                        // For plan 89 the DAB sum is twice the sum assured, with a floor and a
                        // cap. For example, 100000 gives 200000. Any amount of 5000000 or more
                        // gives 10000000, and any amount under 50000 gives 0.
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
                        // For other plans the DAB sum equals the sum assured, capped at 5000000,
                        // and is 0 below 50000. For example, 300000 gives 300000 and 8000000 gives
                        // 5000000.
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
                    // Clearing the sum assured also clears the DAB sum, so no stale value remains.
                    dabSumField.setString("");
                }
            }
            if (planCode.equals("159")) {
                if (!(extraField2 == null)) {
                    if (!(sumAssuredField.getString().equals(""))) {
                        if (planCode.equals("159")) {
                            // For plan 159 the term rider sum is 20% of the sum assured. The
                            // division by 100 happens first, so 250050 gives 2500 * 20 = 50000. It
                            // is capped at 100000, reached from a sum of 500000, and is 0 below
                            // 100000.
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
            if (!(chgPWB == null)) {
                if (!(",102,159,178,184,185,".indexOf(","
                        + planCode + ",") >= 0)) {
                    if (!sumAssuredField.getString().equals("")) {
                        // Sums over 500000 allow only "NO" for PWB. The plans excluded above
                        // manage their PWB choice elsewhere.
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
     * The yearly premium is the rate per 1000 of sum assured, less a rebate of annuCon percent,
     * less presVal. For example, a sum of 100000 at rate 50 gives 5000. A 2% rebate brings this to
     * 4900, and presVal is then subtracted.
     */
    public double getYearly(double accumReversi, double VPol, double annuCon, double presVal) {
        return (((accumReversi / 1000) * VPol) - ((annuCon / 100) * accumReversi / 1000 * VPol)) - presVal;
    }

    /**
     * The half-yearly premium is the rebated yearly amount and presVal, both halved. Using the
     * example above, 4900 / 2 = 2450, minus presVal / 2.
     */
    public double getHalfYearly(double accumReversi, double VPol, double annuCon, double presVal) {
        return ((((accumReversi / 1000) * VPol) - ((annuCon / 100) * accumReversi / 1000 * VPol)) / 2) - (presVal / 2);
    }

    /**
     * The quarterly premium has no rebate. It is a quarter of the gross yearly amount, less a
     * quarter of presVal.
     */
    public double getQuarterly(double accumReversi, double VPol, double presVal) {
        return (((accumReversi / 1000) * VPol) / 4) - (presVal / 4);
    }

    /**
     * The monthly premium adds a 5% loading before dividing by 12. For example, 5000 + 250 = 5250
     * gives 437.5 a month, less presVal / 12.
     */
    public double getMonthly(double accumReversi, double VPol, double presVal) {
        return ((((accumReversi / 1000) * VPol) + ((accumReversi * 0.05 / 1000) * VPol)) / 12) - (presVal / 12);
    }

    /**
     * This is the monthly amount without the 5% loading. For example, 5000 / 12 is about 416.67,
     * less presVal / 12.
     */
    public double getSSS(double accumReversi, double VPol, double presVal) {
        return (((accumReversi / 1000) * VPol) / 12) - (presVal / 12);
    }

    /**
     * The single premium is the gross amount for the sum assured at this rate, with no rebate,
     * less presVal.
     */
    public double getSingle(double accumReversi, double VPol, double presVal) {
        return (((accumReversi / 1000) * VPol)) - presVal;
    }
}
