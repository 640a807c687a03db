/*
 * Works out which medical examination and special test reports an insurance proposal needs.
 * buildReport reads the term, payment term, age, plan, sum assured, rider sums and mode from the
 * proposal. It derives an underwriting amount from a plan factor, less a premium deduction for
 * short payment terms, and then picks a report table by plan and age. loadReportTable must run
 * before selectReports, because selection scans whatever table the shared reportTable field last
 * held. selectReports writes into the shared specialReports field, which buildReport may extend
 * with extra tests before formatting the two-line result.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

public final class MedicalReport {

private ProposalData policy;
private int age;
private int plan;
private String medicalRequired;
private String specialReports;
private long underwritingAmount;
/**
 * Each row holds group, lower amount, upper amount (0 means no upper limit), minimum age, maximum
 * age and report list, all as strings parsed during selection.
 */
private String[][] reportTable;
private int termRiderSa, cirSa;
private long sumAssured;
private double adjustedAmount;
/**
 * Kept between calls and reassigned only when the payment term is at most 5 and nonzero; otherwise
 * the value already held is used.
 */
private double deduction;
private int premiumPaymentTerm;
private String mode;

/**
 * The AppMIDlet argument is neither stored nor used.
 */
public MedicalReport(ProposalData policy, AppMIDlet dlet){
	this.policy = policy;
}

public final String buildReport(long premium){
	policy.get("Name");
	// The result is discarded, but the parse still throws NumberFormatException if Term is not an
	// integer string.
	Integer.parseInt((String) policy.get("Term"));
	premiumPaymentTerm = Integer.parseInt((String) policy.get("PPT"));
	// The Date Of Birth entry is parsed directly as an integer age in years, which is matched
	// against the table age bands.
	age = Integer.parseInt((String) policy.get("Date Of Birth"));
	plan = Integer.parseInt((String) policy.get("Plan"));
	sumAssured = Long.parseLong((String)policy.get("Sum Assured"));
	termRiderSa = Integer.parseInt((String) policy.get("Term Rider SA"));
	cirSa = Integer.parseInt((String) policy.get("CIR SA"));
	mode = (String) policy.get("Mode");
	
	//Calculate UND AMOUNT
	if(sumAssured >= 1000000*10){
		// Sums of ten million or more are first cut by integer division by 1000, so 12,345,678
		// becomes 12345 before the plan factor; the premium is scaled the same way below.
		adjustedAmount = (sumAssured / 1000) * getPlanFactor();
		if(premiumPaymentTerm <= 5 && premiumPaymentTerm != 0){
			deduction = (premium / 1000) * PolicyIllustrator3.paymentsPerYear(mode) * premiumPaymentTerm;
		}
		long roundedAmount = PolicyIllustrator3.toPaise(adjustedAmount - deduction);
		// A negative amount skips the table lookup and returns the fixed No / Not Applicable text,
		// leaving medicalRequired and specialReports unchanged.
		if(roundedAmount < 0){
			return "\n\nMedical by DMR/TPA- No\nSpecial Reports- Not Applicable";
		}else{
			// Rider sums are added only after the negative check, so they cannot lift a negative
			// base amount into a lookup.
			underwritingAmount = roundedAmount + termRiderSa + cirSa;
		}
	}else{
		// For example, plan 88 with sum assured 500000 gives 1000000.0 before the deduction.
		adjustedAmount = sumAssured * getPlanFactor();
		if(premiumPaymentTerm <= 5 && premiumPaymentTerm != 0){
			deduction = premium * PolicyIllustrator3.paymentsPerYear(mode) * premiumPaymentTerm;
		}
		adjustedAmount -= deduction;
		if(adjustedAmount < 0){
			return "\n\nMedical by DMR/TPA- No\nSpecial Reports- Not Applicable";
		}else{
			underwritingAmount = PolicyIllustrator3.roundToNearest(adjustedAmount) +  termRiderSa + cirSa;
		}
	}
	
	// The threshold is tested on the final amount including riders: 2,500,000 or more means Yes.
	if(underwritingAmount >= 2500000){
		medicalRequired = "Yes";
	}else{
		medicalRequired = "No";
	}
	
	// Plans 901 and 902 use the 901 table at any age; other plans use table A from age 18, and
	// minors get B, C or A depending on the plan.
	if(plan != 901 && plan != 902){
		if(age >= 18){
			loadReportTable("A");
			selectReports("A");
			String restECG = ",Rest ECG,";
			String hBPer = ",Hb%,";
			String fBS = ",FBS,";
			String haemoGram = ",Haemogram,";
			String bST = ",BST,";
			String notApplicable = "Not Applicable,";

			// Wrapping the list in commas lets indexOf match whole entries only, so ",Hb%," cannot
			// hit a longer test name.
			String reportList = ","+specialReports+",";
			// Critical illness cover over age 35 forces Rest ECG, Hb% and FBS into the list if the
			// table did not already include them.
			if(cirSa != 0 && age > 35){
				if(reportList.indexOf(restECG) < 0){
					specialReports += "," + "Rest ECG";
				}
				if(reportList.indexOf(hBPer) < 0){
					specialReports += "," + "Hb%";
				}
				if(reportList.indexOf(fBS) < 0){
					specialReports += "," + "FBS";
				}
				// drop the leading "Not Applicable," once tests were added
				if(reportList.indexOf(notApplicable) >= 0){
					// 15 is the length of "Not Applicable,", so "Not Applicable,Rest ECG,Hb%,FBS"
					// becomes "Rest ECG,Hb%,FBS". The check uses the list built before the
					// appends, so it fires only when the table gave Not Applicable.
					specialReports = specialReports.substring(15, specialReports.length());
				}
			}

			// Rebuilt so plan 192's checks see tests added by the step above and do not append
			// them a second time.
			reportList = ","+specialReports+",";
			if(plan == 192){
				if(reportList.indexOf(restECG) < 0){
					specialReports += "," + "Rest ECG";
				}
				if(reportList.indexOf(haemoGram) < 0){
					specialReports += "," + "Haemogram";
				}
				if(reportList.indexOf(bST) < 0){
					specialReports += "," + "BST";
				}
				if(reportList.indexOf(notApplicable) >= 0){
					specialReports = specialReports.substring(15, specialReports.length());
				}
			}

		}else{
			if(plan == 41 || plan == 50){
				loadReportTable("B");
				selectReports("B");
			}else{
				if(plan == 102 || plan == 159){
					loadReportTable("C");
					selectReports("C");					
				}else{					
					loadReportTable("A");
					selectReports("A");
				}
			}
		}
	}else{
		loadReportTable("901");
		selectReports("901");
	}
	return "\n\nMedical by DMR/TPA- " + medicalRequired + "\nSpecial Reports- " + specialReports;
}

/**
 * Scans every row of the loaded table, and the last row whose amount band and age band both fit
 * wins.
 */
private void selectReports(String reportGroup){
	specialReports = "";
	for(int indexTable = 0; indexTable < reportTable.length; indexTable++){
		
		if(reportGroup.equals(reportTable[indexTable][0])){
			// An upper bound of 0 marks the open-ended top band, where only the lower amount and
			// the age range are checked.
			if(Long.parseLong(reportTable[indexTable][2]) == 0){
				// For example, an underwriting amount of 600000 at age 50 in group A matches only
				// the 500001–1000000, 46–55 row.
				if(underwritingAmount >= Long.parseLong(reportTable[indexTable][1]) 
						&& age >= Long.parseLong(reportTable[indexTable][3]) 
						&& age <= Long.parseLong(reportTable[indexTable][4])){
					specialReports = reportTable[indexTable][5];
				}
			}else{
				if(underwritingAmount >= Long.parseLong(reportTable[indexTable][1]) && 
						underwritingAmount <= Long.parseLong(reportTable[indexTable][2]) &&
						age >= Long.parseLong(reportTable[indexTable][3]) && 
						age <= Long.parseLong(reportTable[indexTable][4])){
					specialReports = reportTable[indexTable][5];
				}
			}
		}
		

		// Sitting inside the loop, this fallback is set after non-matching rows, but a later
		// matching row still overwrites it.
		if(specialReports.length() == 0){
			specialReports = "Not Applicable";
		}
	}
}

/**
 * A group name with no table here leaves reportTable as it was.
 */
private void loadReportTable(String group){
	if(group.equals("A")){ 
		reportTable = new String[][] {
				{"A","0","200000","0","35","Not Applicable"}, 
				{"A","0","200000","36","45","Not Applicable"}, 
				{"A","0","200000","46","55","Not Applicable"}, 
				{"A","0","200000","56","99","Rest ECG,FBS"}, 
				{"A","200001","500000","0","35","Not Applicable"}, 
				{"A","200001","500000","36","45","Not Applicable"}, 
				{"A","200001","500000","46","55","Rest ECG,FBS"}, 
				{"A","200001","500000","56","99","Rest ECG,Lipidogram,FBS,RUA,Hb%"}, 
				{"A","500001","1000000","0","35","Not Applicable"}, 
				{"A","500001","1000000","36","45","Not Applicable"}, 
				{"A","500001","1000000","46","55","Rest ECG,Lipidogram,FBS,RUA,Hb%"},
				{"A","500001","1000000","56","99","Rest ECG,Lipidogram,FBS,RUA,Hb%"}, 
				{"A","1000001","1500000","0","35","Not Applicable"}, 
				{"A","1000001","1500000","36","45","Lipidogram,FBS,RUA,Elisa for HIV,Hb%"}, 
				{"A","1000001","1500000","46","55","Rest ECG,SBT-13,RUA,Hb%"}, 
				{"A","1000001","1500000","56","99","Rest ECG,Haemogram,SBT-13,RUA,CTMT"},
				{"A","1500001","3500000","0","35","FBS,Lipidogram,Elisa for HIV,Hb%"},
				{"A","1500001","3500000","36","45","Rest ECG,SBT-13,RUA,Hb%"},
				{"A","1500001","3500000","46","55","Rest ECG,Haemogram,SBT-13,RUA,CTMT"},
				{"A","1500001","3500000","56","99","Rest ECG,Haemogram,SBT-13,RUA,CTMT,HbA1c"},
				{"A","3500001","5000000","0","35","Rest ECG,SBT-13,RUA,Hb%"},
				{"A","3500001","5000000","36","45","Rest ECG,Haemogram,SBT-13,RUA,CTMT"},
				{"A","3500001","5000000","46","55","Rest ECG,Haemogram,SBT-13,RUA,CTMT,HbA1c"},
				{"A","3500001","5000000","56","99","Rest ECG,Haemogram,SBT-13,RUA,CTMT,HbA1c,Chest X-Ray"},
				{"A","5000001","0","0","35","Rest ECG,Haemogram,SBT-13,RUA"},
				{"A","5000001","0","36","45","Rest ECG,Haemogram,SBT-13,RUA,CTMT,HbA1c"},
				{"A","5000001","0","46","55","Rest ECG,Haemogram,SBT-13,RUA,CTMT,HbA1c,Chest X-Ray"},
				{"A","5000001","0","56","99","Rest ECG,Haemogram,SBT-13,RUA,CTMT,HbA1c,Chest X-Ray"}
		};
	}else if(group.equals("B")){
		// Group B has a single amount break at 10,000,000 and covers ages 0 to 17.
		reportTable = new String[][] {
				{"B","0","10000000","0","4","Not Applicable"},
				{"B","0","10000000","5","9","Height and weight to be mentioned in the ACR, Copy of latest school report"},
				{"B","0","10000000","10","17","Height and weight to be mentioned in the ACR, Copy of latest school report"},
				{"B","10000001","0","0","4","Juvenile FMR, Immunization record of the child, Copy of latest school report if attending school"},
				{"B","10000001","0","5","9","Juvenile FMR, Copy of latest school report"},
				{"B","10000001","0","10","17","Juvenile FMR, Haemogram, SBT-13, Rest ECG, Copy of latest school report"},
		};
	}else if(group.equals("C")){
		reportTable = new String[][] {
				{"C","0","800000","0","4","Not Applicable"}, 
				{"C","0","800000","5","9","Height and Weight to be mentioned in the ACR, Copy of latest school report"}, 
				{"C","0","800000","10","17","Height and weight to be mentioned in the ACR, Copy of latest school report"}, 

				{"C","800001","2500000","0","4","Immunization record of the child"}, 
				{"C","800001","2500000","5","9","Height and Weight to be mentioned in the ACR, Copy of latest school report"}, 
				{"C","800001","2500000","10","17","Juvenile FMR, Copy of latest school report"}, 

				{"C","2500001","4999999","0","4","Juvenile FMR, Immunization record of the child, Copy of latest school report if attending school"}, 
				{"C","2500001","4999999","5","9","Juvenile FMR, Copy of latest school report"}, 
				{"C","2500001","4999999","10","17","Juvenile FMR, Copy of latest school report"},
				
				{"C","5000000","0","0","4","Juvenile FMR, Immunization record of the child, Copy of latest school report if attending school"}, 
				{"C","5000000","0","5","9","Juvenile FMR, Rest ECG, Haemogram, Serum Creatinine, RUA, Elisa test for HIV, HbsAg, Copy of latest school report"}, 
				{"C","5000000","0","10","17","Juvenile FMR, Rest ECG, Haemogram, SBT-13, Copy of latest school report"}			 
		};
	}else if(group.equals("901")){
		// Amounts below 50000 or ages above 55 match no row, so selection falls back to Not
		// Applicable.
		reportTable = new String[][] {
				{"901","50000","100000","0","35","FMR"},
				{"901","50000","100000","36","45","FMR"},
				{"901","50000","100000","46","50","FMR"},
				{"901","50000","100000","51","55","FMR, FBS, RUA"},
				
				{"901","100001","200000","0","35","FMR"},
				{"901","100001","200000","36","45","FMR"},
				{"901","100001","200000","46","50","FMR, FBS, RUA"},
				{"901","100001","200000","51","55","FMR, FBS, ECG, RUA, HbA1c"},

				{"901","200001","300000","0","35","FMR"},
				{"901","200001","300000","36","45","FMR, FBS, RUA"},
				{"901","200001","300000","46","50","FMR, FBS, ECG, RUA," + "HbA1c"},
				{"901","200001","300000","51","55","FMR, FBS, ECG, RUA," + "HbA1c"},

				{"901","300001","0","0","35","FMR"},
				{"901","300001","0","36","45","FMR, FBS, ECG, RUA," + "HbA1c "},
				{"901","300001","0","46","50","FMR, FBS, ECG, RUA," + "HbA1c"},
				{"901","300001","0","51","55","FMR, FBS, ECG, RUA," + "HbA1c, CTMT"},
		};
	}
}

/**
 * Multiplier applied to the sum assured before the deduction: plan 88 doubles it, 103 and 168
 * scale it by 1.5, 133 triples it, and every other plan leaves it unchanged.
 */
private double getPlanFactor(){
	if(plan == 88){
		return 2;
	}else if(plan == 103){
		return 1.5;
	}else if(plan == 133){
		return 3;
	}else if(plan == 168){
		return 1.5;
	}else{
		return 1;
	}
	
}
}
