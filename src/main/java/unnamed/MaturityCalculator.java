/*
 * Computes a maturity figure for a proposal from two lookup tables and returns it as display text.
 * describeMaturity reads age, term and premium, takes a base value from the age/term table and a
 * bonus percentage from the term/premium band table, then scales the result by the premium in
 * thousands. Each call overwrites the instance fields, so the last call's intermediate values stay
 * on the object.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Calculates the maturity under Jeevan Nischay (Plan No. 199)
 */
public final class MaturityCalculator {

    /* Instance Variables */

    private int age, term;
    private long premium;

    /**
     * Rows are {age, term, base value} for ages 18 to 50 and terms 5, 7 and 10; lookups compare
     * these as strings.
     */
    private final String[][] ageTermTable = {
	{"18","5","1257"},{"19","5","1257"},{"20","5","1257"},
	{"21","5","1257"},{"22","5","1256"},{"23","5","1256"},
	{"24","5","1256"},{"25","5","1256"},{"26","5","1256"},
	{"27","5","1256"},{"28","5","1256"},{"29","5","1256"},
	{"30","5","1256"},{"31","5","1256"},{"32","5","1255"},
	{"33","5","1255"},{"34","5","1255"},{"35","5","1254"},
	{"36","5","1253"},{"37","5","1252"},{"38","5","1252"},
	{"39","5","1251"},{"40","5","1249"},{"41","5","1248"},
	{"42","5","1247"},{"43","5","1245"},{"44","5","1244"},
	{"45","5","1242"},{"46","5","1239"},{"47","5","1236"},
	{"48","5","1233"},{"49","5","1230"},{"50","5","1226"},
	{"18","7","1411"},{"19","7","1411"},{"20","7","1410"},
	{"21","7","1410"},{"22","7","1410"},{"23","7","1409"},
	{"24","7","1409"},{"25","7","1409"},{"26","7","1409"},
	{"27","7","1409"},{"28","7","1409"},{"29","7","1409"},
	{"30","7","1409"},{"31","7","1409"},{"32","7","1408"},
	{"33","7","1408"},{"34","7","1407"},{"35","7","1406"},
	{"36","7","1405"},{"37","7","1404"},{"38","7","1403"},
	{"39","7","1402"},{"40","7","1400"},{"41","7","1398"},
	{"42","7","1397"},{"43","7","1395"},{"44","7","1392"},
	{"45","7","1390"},{"46","7","1386"},{"47","7","1383"},
	{"48","7","1379"},{"49","7","1374"},{"50","7","1369"},
	{"18","10","1719"},{"19","10","1718"},{"20","10","1718"},
	{"21","10","1718"},{"22","10","1717"},{"23","10","1717"},
	{"24","10","1717"},{"25","10","1716"},{"26","10","1716"},
	{"27","10","1716"},{"28","10","1716"},{"29","10","1716"},
	{"30","10","1715"},{"31","10","1715"},{"32","10","1714"},
	{"33","10","1713"},{"34","10","1712"},{"35","10","1710"},
	{"36","10","1709"},{"37","10","1707"},{"38","10","1705"},
	{"39","10","1702"},{"40","10","1699"},{"41","10","1696"},
	{"42","10","1693"},{"43","10","1689"},{"44","10","1685"},
	{"45","10","1680"},{"46","10","1674"},{"47","10","1668"},
	{"48","10","1661"},{"49","10","1653"},{"50","10","1645"}
    };
    
    /**
     * Rows are {term, lowest premium, highest premium, bonus percent}, and both premium bounds are
     * inclusive.
     */
    private final String[][] premiumBandTable = {
	{"5","25000","49999","3"},{"5","50000","99999","4"},
	{"5","100000","1999999999","5.25"},{"7","25000","49999","3.75"},
	{"7","50000","99999","5.25"},{"7","100000","1999999999","6.75"},
	{"10","25000","49999","4.5"},{"10","50000","99999","6.5"},
	{"10","100000","1999999999","8.5"}
    };

    private int baseUnits;
    private double bonusRate,bonusAmount,maturityPerUnit;


    /** Returns a description of the maturity for the given proposal */
    public final String describeMaturity(ProposalData proposal) {
	
	// extract proposer's information for calculation
	proposal.get("Name");
	// The "Date Of Birth" entry is parsed directly as an age in years; a non-numeric value here or
	// in the next two lines throws NumberFormatException.
	age 		= Integer.parseInt((String)proposal.get("Date Of Birth"));
	term		= Integer.parseInt((String)proposal.get("Term"));
	premium 	= Long.parseLong((String)proposal.get("Premium Amount"));

	// Stays 0 when the age or term is not in the table, which makes the final figure 0.
	int units = 0;
	for(int i=0;i<ageTermTable.length;i++) {
	    if(ageTermTable[i][0].equals(Integer.toString(age)) && ageTermTable[i][1].equals(Integer.toString(term))) {
		units = Integer.parseInt(ageTermTable[i][2]);
		break;
	    }
	}
	baseUnits = units;

	// A premium below 25000, or a term with no band, keeps a 0 percent bonus.
	double bonusRate = 0;
	for(int i=0;i<premiumBandTable.length;i++) {
	    if(premiumBandTable[i][0].equals(Integer.toString(term))) {
		if(premium >= Long.parseLong(premiumBandTable[i][1])
			&& premium <= Long.parseLong(premiumBandTable[i][2])) {
		    bonusRate = Double.parseDouble(premiumBandTable[i][3]);
		    break;
		}
	    }
	}
	
	this.bonusRate = bonusRate;
	// Example: age 30 and term 10 give 1715, and premium 50000 gives 6.5, so the bonus is 111.475
	// and the per-thousand value is 1826.475.
	bonusAmount = baseUnits * (bonusRate/100.0);
	maturityPerUnit = baseUnits + bonusAmount;

	String commonPrint = "Your Maturity Under Jeevan Nischay (Plan No.-199) For ";
		
	// age+term is the age at maturity; in the example above the figure is 1826.475 × 50 = 91323.75
	// before rounding.
	return commonPrint +"" +
		"\nPremium:" + premium + "" +
		"\nTerm:"+term+ " at Age " +(age+term) + " will be "+
		"\nMaturity Sum Assured- "+
		PolicyIllustrator3.roundToNearest(maturityPerUnit*(premium/1000.0))+" + LA";
    }


    /** This class instance constructor */
    public MaturityCalculator(AppMIDlet app) {
	// no initialization to be done here
    }
}
