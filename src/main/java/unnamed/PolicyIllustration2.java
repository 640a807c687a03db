/*
 * Computes a single premium and maturity figures for a 5- or 10-year term from a proposal's string
 * fields, then returns them as a text summary. buildIllustration first parses the inputs into
 * fields. It then derives the guaranteed addition and the base premium from the term and applies a
 * rebate. Next it adds any term rider premium and enforces a minimum before formatting. Fields are
 * overwritten on each call, so the instance holds the state of the most recent call.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

public final class PolicyIllustration2{
private int age;
private int term;
private long sumAssured;
private String mode;
private String medicalRequirement;
private double ratePerThousand;
private String summary;
private MedicalReport medicalReport;
private long singlePremium;
private final AppMIDlet midlet;
private long guaranteedAddition;
private int termRiderSumAssured;
private double termRiderPremium;
private double termRiderRate;
private ProposalData proposal;
private String resultString;

public PolicyIllustration2 (AppMIDlet midlet) {
	this.midlet=midlet;
}
public final  String buildIllustration(ProposalData proposal) {
	this.proposal=proposal;
	proposal.get("Name");
	// Each parsed key must hold a numeric string, or parsing throws NumberFormatException and no
	// summary is built.
	age=Integer.parseInt((String)proposal.get("Date Of Birth"));
    // The parsed value is discarded, but a non-numeric PPT still aborts the call.
    Integer.parseInt((String)proposal.get("PPT"));
	term=Integer.parseInt((String)proposal.get("Term"));
	sumAssured=Long.parseLong((String)proposal.get("Sum Assured"));
	proposal.get("PremiumOption");
	mode=(String)proposal.get("Mode");
	proposal.get("CalculateReturns");
	medicalRequirement=(String)proposal.get("MedicalRequirement");
	termRiderSumAssured=Integer.parseInt((String)proposal.get("Term Rider SA"));
	termRiderRate=Double.parseDouble((String)proposal.get("Term Rider Rate"));
	resultString=(String)proposal.get("Result String");
	if(term==5) {
		// With SA 100000 and term 5 this is (1.05^6 - 1) * 100000, about 34009.6, before rounding.
		guaranteedAddition=PolicyIllustrator3.roundHalfUp(((PolicyIllustrator3.power(1.05,(term+1))-1)*sumAssured));
	} else if(term==10) {
			guaranteedAddition=PolicyIllustrator3.roundHalfUp(((PolicyIllustrator3.power(1.055,(term+1))-1)*sumAssured));
		}
	singlePremium=0;
	if(this.term==10) {
		ratePerThousand=976.00;
	} else if(this.term==5)
			ratePerThousand=995.00;
	if(this.sumAssured>=10000000) {
		// This branch divides by 1000 twice, so 10000000 at 976 gives 9760 thousand, which toPaise
		// scales back to 9760000. The other branch divides once using long division, so 100500 gives 100 * 976.
		singlePremium = PolicyIllustrator3.toPaise(((this.sumAssured/1000.00)/1000)*this.ratePerThousand);
	} else {
		// Long division drops the remainder, so a sum assured below 1000 gives a zero premium
		// here.
		singlePremium = PolicyIllustrator3.roundToNearest((this.sumAssured/1000)*this.ratePerThousand);
		}
	// rebate for large premiums
	if(singlePremium>50000.00 && singlePremium<=100000.00) {
		// The rebate is 1% of the excess over 50000, so 60000 becomes 60000 - 100 = 59900.
		singlePremium=PolicyIllustrator3.roundToNearest(singlePremium-((singlePremium-50000.00)/100));
	} else if (singlePremium>100000.00) {
			if(singlePremium>=10000000) {
				// Works in thousands through int casts: 20000000 gives 20000 - (298.5 + 0.5) =
				// 19701 thousand, which toPaise scales back to 19701000.
				singlePremium=PolicyIllustrator3.toPaise((int)singlePremium/1000-((((int)singlePremium/1000-100)*1.5)/100+0.5));
			} else {
				// For 200001 the rebate is (100000 * 1.5) / 100 + 500 = 2000, giving 198001.
				singlePremium=PolicyIllustrator3.roundToNearest(singlePremium- ((((singlePremium-100001)*1.5)/100)+500));
			}
		}
	// Converting to a string and comparing with "0" is the same as testing for a nonzero rider sum
	// assured.
	if(!Integer.toString(termRiderSumAssured).equals("0")) {
		termRiderPremium=(termRiderSumAssured/1000.00)*termRiderRate;
		singlePremium+=PolicyIllustrator3.roundToNearest(termRiderPremium);
	}
	// This floor runs after the rider premium is added, so a small base plus rider can still fall
	// under it.
	if(singlePremium<75) {
		singlePremium=1200;
	}
	summary=midlet.getResult()+" under BIMA NIVESH - 2005 PLAN (Plan No.-171) for SA:"+midlet.getFields() +resultString +"\n";
	summary+="Sng- Rs."+singlePremium+"\n";
	int returnAge=age+term;
	summary+="\n"+"Appr. Rtns at Age  "+returnAge;
	summary=summary+"\n"+"SA- "+sumAssured+"\n"+"GA- "+guaranteedAddition+"\n"+"Total- "+(sumAssured+guaranteedAddition)+" + LA";
	if(medicalRequirement.equals("Yes") ) {
		medicalReport=new MedicalReport(proposal,midlet);
		mode.equals("Single");
		// The report receives the final premium, after the rebate, rider and minimum have been
		// applied.
		summary+=medicalReport.buildReport(singlePremium);
	}
	return summary;
}
}
