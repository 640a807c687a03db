package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import unnamed.JeevanKishorePlan;
import unnamed.MarriageEducationPlan;
import unnamed.PolicyIllustrator3;
import unnamed.PlanTables;
import unnamed.ProposalData;

public class MMPCMIDlet extends AppMIDlet implements CommandListener, ItemStateListener {

    private boolean hasLoadedData = false;

    private Command backCommandWholeLife;

    private TextField ageField;
    private TextField sumAssuredField;
    private TextField termField;
    private TextField pptField;

    private ProposalData dataTable;
    private PlanTables rateTable;
    private JeevanKishorePlan csvWriter;
    private MarriageEducationPlan endowmentCalc;
    private int bonusRate, yearsPaying, ppt;

    private String quoteResult;
    private String planCode, bonusFactor;

    // Finds the bonus rate of the row whose plan matches and whose term and premium-paying-term ranges
    // contain the entered values; the last matching row wins.
    public int getBonusRate(int plan)
    {
    	rateTable = new PlanTables();
    	// Without a premium-paying-term field, that term equals the policy term.
    	if(this.pptField != null)
		{
			this.ppt = Integer.parseInt(pptField.getString());
			this.yearsPaying = Integer.parseInt(this.termField.getString());
		}
		else
		{
			this.ppt = Integer.parseInt(this.termField.getString());
			this.yearsPaying = this.ppt;
		}
		
    	// Plans "2" and "5" run to age 80, so term and premium-paying term are both derived from
    	// age; e.g. age 30 gives 50.
    	if(planCode.equals("2") || planCode.equals("5"))
    	{
    		this.yearsPaying = 80 - Integer.parseInt(ageField.getString());
    		this.ppt = this.yearsPaying;
    	}
    		
	    for(int i=0; i< rateTable.ageRateTable.length;i++)
	    {
	    	if(plan == Integer.parseInt(rateTable.ageRateTable[i][0]))
	    	{
	    		if(this.yearsPaying >= Integer.parseInt(rateTable.ageRateTable[i][1]))
	    		{
	    			if(this.yearsPaying <= Integer.parseInt(rateTable.ageRateTable[i][2]))
	    			{
	    				if(this.ppt >= Integer.parseInt(rateTable.ageRateTable[i][3]))
	    				{
	    					if(this.ppt <= Integer.parseInt(rateTable.ageRateTable[i][4]))
	    					{
				    			// No break: a later matching row overwrites an earlier one. If
				    			// nothing matches, the previous bonusRate value is returned
				    			// unchanged.
				    			bonusRate = Integer.parseInt(rateTable.ageRateTable[i][5]);
				    		}
		    			}
	    			}
	    		}
	    	}
	    }
    
    	return bonusRate;
    }

    /**
     * Looks up the bonus amount for the plan's capped term and the entered sum assured; returns 0
     * when no row matches. Plan code "5" uses yearsPaying, so getBonusRate must run first to set
     * it.
     */
    public long getTermBonus(int planCode1)
    {    		
    	String sTerm;
    	int iTerm;
    	
    	if(planCode.equals("5"))
    	{
    		sTerm = Integer.toString(this.yearsPaying);
    		iTerm = this.yearsPaying;
    	}
    	else
    	{
    		sTerm = this.termField.getString();
    		iTerm = Integer.parseInt(sTerm);
    	}
    	
    	// Terms above the table maximum are clamped (40 for plan 1, 25 for plan 2) so long
    	// policies still find a row.
    	if(planCode1 == 1)
    	{
    		if(iTerm> 40)
	    		sTerm = "40";
    	}
    	else if(planCode1 == 2)
    	{
    		if(iTerm> 25)
    			sTerm = "25";	
    	}
    	
    	for(int i=0; i<rateTable.bonusRateTable.length; i++)
    	{
    		if( Integer.parseInt(rateTable.bonusRateTable[i][0]) == planCode1)
    		{
    			// Term is matched as an exact string, so input with leading zeros or spaces finds
    			// no row.
    			if(rateTable.bonusRateTable[i][1].equals(sTerm))
    			{
    				int lowerRange = (Integer.parseInt(rateTable.bonusRateTable[i][2]));
    				int upperRange = (Integer.parseInt(rateTable.bonusRateTable[i][3]));
    				
			    	long sumAssured = Long.parseLong(this.sumAssuredField.getString());
			    	if(sumAssured >= lowerRange)
			    	{
				    	if(sumAssured <= upperRange)
				    	{
					    	bonusFactor = rateTable.bonusRateTable[i][4];
					    	
					    	int bonusRate = Integer.parseInt(bonusFactor);
					    	
					    	// Rate is per thousand of sum assured, further divided by 1000; e.g.
					    	// rate 45 on 200000 gives 45*0.2*1000/1000 = 9.0 before rounding.
					    	return PolicyIllustrator3.toPaise(bonusRate*((sumAssured/1000.0)/1000.0));
				    	}
			    	}
			    }
    	   }
    	}
    	return 0;	
    }
    
    /**
     * Returns alternating entries: amount, then age, for each payout row. Amounts are
     * sumAssureds[i] percent of the sum assured.
     */
    public Vector getSB(int variation, String planVersion, String []ages, String[] sumAssureds)
    {
    	String []finalAges = new String[ages.length];
    	String []bonusSumAssureds = new String[ages.length];
    	Vector returner = new Vector();
    	
    	if(variation == 1)
    	{
			if(planVersion.equals("A"))
			{
				int age = Integer.parseInt(this.ageField.getString());
				
				for(int i=0; i<ages.length; i++)
				{
					finalAges[i] = Integer.toString(Integer.parseInt(ages[i]) + age);
					// Sum assured is divided by 100 before multiplying, truncating; e.g. 150050 at
					// 20% gives 20*1500 = 30000. Version "B" multiplies first and keeps the
					// remainder longer.
					bonusSumAssureds[i] = Long.toString(Integer.parseInt(sumAssureds[i])*(Long.parseLong(sumAssuredField.getString()) / 100l));
    				returner.addElement(bonusSumAssureds[i]);
    				returner.addElement(finalAges[i]);
				}
			}
			else if(planVersion.equals("B"))
			{
				for(int i=0; i<ages.length; i++)
				{
					finalAges[i] = ages[i];
					bonusSumAssureds[i] = Long.toString(Integer.parseInt(sumAssureds[i])*Long.parseLong(sumAssuredField.getString()) / 100l );
    				returner.addElement(bonusSumAssureds[i]);
    				returner.addElement(finalAges[i]);
				}
			}
			else if(planVersion.equals("C"))
			{
				int finalAge = Integer.parseInt(ageField.getString()) + Integer.parseInt(termField.getString());
				
				for(int i=0; i<ages.length; i++)
				{
					// Version "C" counts ages back from maturity age (entry age plus term).
					finalAges[i] =  Integer.toString(finalAge - Integer.parseInt(ages[i]));
					bonusSumAssureds[i] = Long.toString(Integer.parseInt(sumAssureds[i])*(Long.parseLong(sumAssuredField.getString()) / 100l) );				
					returner.addElement(bonusSumAssureds[i]);
					returner.addElement(finalAges[i]);
				}
			}
			else if(planVersion.equals("E"))
			{
				int finalAge = Integer.parseInt(ageField.getString()) + Integer.parseInt(termField.getString());
				
				for(int i=0; i<1; i++)
				{
					finalAges[i] =  Integer.toString(finalAge);
					// Version "E" yields a single payout of 5.5% of the sum assured at maturity;
					// the cast to int truncates and overflows past Integer.MAX_VALUE.
					bonusSumAssureds[i] = Long.toString((int)(5.5 * Long.parseLong(sumAssuredField.getString()) / 100.0));
					returner.addElement(bonusSumAssureds[i]);
					returner.addElement(finalAges[i]);
				}
			}
    	}
    	else if(variation == 2)
    	{
    		if(planVersion.equals("A"))
			{
				// Variation 2 skips the first two rows; amounts are formatted as doubles, e.g.
				// "3000.0".
				for(int i=2; i<ages.length; i++)
				{
					finalAges[i] = Integer.toString(Integer.parseInt(ages[i]) + Integer.parseInt(this.ageField.getString()));
					bonusSumAssureds[i] = Double.toString(Integer.parseInt(sumAssureds[i])*(Long.parseLong(sumAssuredField.getString()) / 100l) );
    				returner.addElement(bonusSumAssureds[i]);
    				returner.addElement(finalAges[i]);
				}
			}
    	}
    	
		return returner;	
    }
    
    private boolean exportXml() {
        // Sums below 50000 are rejected before any calculation and leave quoteResult untouched.
        if(isSumLess(50000L))
        {
            return false;
        }
        else
        {
            // Reuses one ProposalData, cleared so entries from an earlier quote do not leak into
            // this one.
            if(dataTable == null) {
                dataTable = new ProposalData();
            } else {
                dataTable.clear();
            }
            try {
                // populate & calculate
                addDataToHashTable();
                quoteResult = endowmentCalc.calculate(dataTable);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }

            return true;
        }
    }

    private boolean exportCsv() {
        if(isSumLess(50000L))
        {
            return false;
        }
        else
        {
            if(dataTable == null) {
                dataTable = new ProposalData();
            } else {
                dataTable.clear();
            }
            try {
                // populate & calculate
                addDataToHashTable();
                quoteResult = csvWriter.calculate(dataTable);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }

            return true;
        }
    }
}
