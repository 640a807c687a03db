/*
 * Builds a premium quote text for a single 20-year plan from a ProposalData map. quote reads the
 * proposal into fields, derives a sum-assured rebate and a table rate, and asks the AppMIDlet for
 * each mode's premium. It then adds any DAB amount, raises premiums to fixed minimums, and
 * assembles the text. It optionally appends survival-benefit and maturity lines and a medical
 * report. The fields carry state from one quote call to the next, and the helper methods read and
 * change them in place.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

//premium and returns quote for Jeevan Surabhi - 20 years plan (Plan No.-107)
public final class JeevanSurabhiCalculator
{
	/**
	 * Rows are age, term, premium paying term and rate, all held as strings and matched by string
	 * equality in quote. Every row has term 20 and PPT 15.
	 */
	public String[][] rateTable;
	private final AppMIDlet midlet;
	private double rate;
	private long yearlyAmount;
	private long halfYearlyAmount;
	private long quarterlyAmount;
	private long monthlyAmount;
	private long sssAmount;
	private int dateOfBirth;
	private int premiumPayingTerm;
	private int term;
	private long sumAssured;
	private int dabSum;
	private String mode;
	private String calculateReturns;
	private String medicalRequirement;
	private double yearlyFactor;
	private double halfYearlyFactor;
	private String resultText;
	/**
	 * Created afresh on each quote call that asks for medical requirements.
	 */
	private MedicalReport medicalRider;
	/**
	 * Set per quote call: 0 up to 50,000 SA, 1 up to 100,000, and 2 above that.
	 */
	private double bonusRate;
	private double bonus;
	private final String planCode;
	private final int initialBonusYear;
	private final int bonusYears;
	private final int termBonusYears;
	private String[] sbAges;
	private String[] sbAmounts;
	/**
	 * Each row's first column is copied into sbAges and its second into sbAmounts before these are
	 * passed to getSB.
	 */
	private final String[][] sbTable;
	private ProposalData policy;
	private String resultString;
	
	public JeevanSurabhiCalculator(AppMIDlet midlet_)
	{
		this.midlet = midlet_;
		//age, term, premium paying term, rate
		rateTable = new String[][]
		{{"13","20","15","90.1"},
		{"14","20","15","90.1"}, 
		{"15","20","15","90.1"},		
		{"16","20","15","90.2"},
		{"17","20","15","90.35"},
		{"18","20","15","90.45"},
		{"19","20","15","90.6"},
		{"20","20","15","90.8"},
		{"21","20","15","91.05"},
		{"22","20","15","91.3"},
		{"23","20","15","91.6"},
		{"24","20","15","91.95"},
		{"25","20","15","92.35"},
		{"26","20","15","92.8"},
		{"27","20","15","93.3"},
		{"28","20","15","93.85"},
		{"29","20","15","94.45"},
		{"30","20","15","95.15"},
		{"31","20","15","95.95"},
		{"32","20","15","96.75"},
		{"33","20","15","97.7"},
		{"34","20","15","98.7"},
		{"35","20","15","99.8"},
		{"36","20","15","101"},
		{"37","20","15","102.35"},
		{"38","20","15","103.75"},
		{"39","20","15","105.3"},
		{"40","20","15","107"},
		{"41","20","15","108.8"},
		{"42","20","15","110.75"},
		{"43","20","15","112.8"},
		{"44","20","15","115.05"},
		{"45","20","15","117.45"},
		{"46","20","15","120"},
		{"47","20","15","122.7"},
		{"48","20","15","125.6"},
		{"49","20","15","128.65"},
		{"50","20","15","131.9"}};
		this.sbTable = new String[][]{{"4","25"},{"8","25"},{"12","25"},{"15","25"}};
		this.initialBonusYear = 0;
		this.bonusYears = 4;
		this.termBonusYears = 2;
		this.planCode = "A";
	}
	
	/**
	 * Every value read here overwrites the fields, so the helper methods see this proposal's data.
	 * Premium fields of modes not computed in this call keep their earlier values, apart from the
	 * minimums applied below.
	 */
	public final String quote(ProposalData policy)
	{
		this.policy = policy;
		policy.get("Name");
		this.dateOfBirth = Integer.parseInt((String)policy.get("Date Of Birth"));
		this.premiumPayingTerm = Integer.parseInt((String)policy.get("PPT"));
		this.term = Integer.parseInt((String)policy.get("Term"));
		this.sumAssured = Long.parseLong((String)policy.get("Sum Assured"));
		this.dabSum = Integer.parseInt((String)policy.get("DabSum"));
		policy.get("PremiumOption");
		this.mode = (String)policy.get("Mode");
		this.calculateReturns = (String)policy.get("CalculateReturns");
		this.medicalRequirement = (String)policy.get("MedicalRequirement");
		this.resultString = (String)policy.get("Result String");
		
		this.sbAges = new String[this.sbTable.length];
		for(int i=0;i<this.sbTable.length;i++)
		{
			this.sbAges[i] = this.sbTable[i][0];
		}
		
		this.sbAmounts = new String[this.sbTable.length];
		for(int i=0;i<this.sbTable.length;i++)
		{
			this.sbAmounts[i] = this.sbTable[i][1];
		}
		
		this.yearlyFactor = 3.0;
		this.halfYearlyFactor = 1.5;
		
		//rate 1 per thousand for SA from 50,001 to 1 lakh, 2 per thousand above 1 lakh
		this.bonusRate = 0D;
		this.bonus = 0D;
		if(this.sumAssured >= 50001 && this.sumAssured <= 100000)
		{
			this.bonusRate = 1D;
			this.bonus = (this.sumAssured/1000) * this.bonusRate;
		}
		else if(this.sumAssured >= 100001)	
		{
			// At 10,000,000 and above, the sum is divided by a million instead of a thousand, so
			// 10,000,000 gives 10.0 × 2 = 20. The premiums below then also pass SA/1000.
			if(this.sumAssured >= 10000000)
			{
				this.bonusRate = 2D;
				this.bonus = (this.sumAssured/1000D/1000D) * this.bonusRate;
			}
			else
			{
				this.bonusRate = 2D;
				this.bonus = (this.sumAssured/1000) * this.bonusRate;
			}
		}
		
		String dobText = Integer.toString(this.dateOfBirth);
		String termText = Integer.toString(this.term);
		String pptText = Integer.toString(this.premiumPayingTerm);
		double rowRate = 0D;
		// Only an exact string match on all three keys is accepted. For example, age 30, term 20
		// and PPT 15 give a rate of 95.15. Any unmatched combination leaves the rate at 0.
		for(int i=0;i<this.rateTable.length;i++)
		{
			if(this.rateTable[i][0].equals(dobText)&&this.rateTable[i][1].equals(termText)&&this.rateTable[i][2].equals(pptText))
			{
				rowRate = Double.parseDouble(this.rateTable[i][3]);
				break;
			}
		}
		
		this.rate  = rowRate;
		if(mode.equals("All"))
		{
			if(this.sumAssured >= 10000000)
			{
				this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured/1000D,this.rate,this.yearlyFactor,this.bonus));
				this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured/1000D,this.rate,this.halfYearlyFactor,this.bonus));
				this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured/1000D,this.rate,this.bonus));
				this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured/1000D,this.rate,this.bonus));
				this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured/1000D,this.rate,this.bonus));
			}
			else
			{
				this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured,this.rate,this.yearlyFactor,this.bonus));
				this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured,this.rate,this.halfYearlyFactor,this.bonus));
				this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured,this.rate,this.bonus));
				this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured,this.rate,this.bonus));
				this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured,this.rate,this.bonus));
			}
			
			// The check is the same as dabSum != 0. The DAB amount is added before applyMinimums,
			// so the floors apply to the total.
			if(!Integer.toString(this.dabSum).equals("0"))
			{
				this.addDabBonus();
			}
		}
		if(mode.equals("All"))
		{
			this.applyMinimums();
			// The text is built only when the premium paying term is not 1.
			if(this.premiumPayingTerm != 1)
			{
				this.resultText = this.midlet.getResult()+" under JEEVAN SURABHI - 20 YEARS PLAN (Plan No.-107) for SA:"+this.midlet.getFields()+this.resultString
						+"\n"+"Yly- Rs."+yearlyAmount+"\n"+"Hly- Rs."+halfYearlyAmount+"\n"+"Qly- Rs."+quarterlyAmount+"\n"+"Mly- Rs."+monthlyAmount+"\n"+"SSS- Rs."+sssAmount+"\n";
			}
		}
		else
		{
			// If the mode is none of the five names checked, this stays empty, and the result
			// holds only the header line.
			String string = "";
			if(this.sumAssured >= 10000000)
			{
				if(this.mode.equals("Yearly"))
				{
					this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured/1000D,this.rate,this.yearlyFactor,this.bonus));
					this.applyDabBonusIfSet();
					// applyMinimums raises all five fields, but only the selected mode's amount is
					// shown.
					this.applyMinimums();
					string = "Yly- Rs."+this.yearlyAmount;
				}
				else if(this.mode.equals("Half-Yearly"))
				{
					this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured/1000D,this.rate,this.halfYearlyFactor,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "Hly- Rs."+this.halfYearlyAmount;
				}
				else if(this.mode.equals("Quarterly"))
				{
					this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured/1000D,this.rate,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "Qly- Rs."+this.quarterlyAmount;
				}
				else if(this.mode.equals("Monthly"))
				{
					this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured/1000D,this.rate,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "Mly- Rs."+this.monthlyAmount;
				}
				else if(this.mode.equals("SSS"))
				{
					this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured/1000D,this.rate,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "SSS- Rs."+this.sssAmount;
				}
			}
			else
			{
				if(this.mode.equals("Yearly"))
				{
					this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured,this.rate,this.yearlyFactor,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "Yly- Rs."+this.yearlyAmount;
				}
				else if(this.mode.equals("Half-Yearly"))
				{
					this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured,this.rate,this.halfYearlyFactor,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "Hly- Rs."+this.halfYearlyAmount;
				}
				else if(this.mode.equals("Quarterly"))
				{
					this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured,this.rate,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "Qly- Rs."+this.quarterlyAmount;
				}
				else if(this.mode.equals("Monthly"))
				{
					this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured,this.rate,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "Mly- Rs."+this.monthlyAmount;
				}
				else if(this.mode.equals("SSS"))
				{
					this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured,this.rate,this.bonus));
					this.applyDabBonusIfSet();
					this.applyMinimums();
					string = "SSS- Rs."+this.sssAmount;
				}
			}
			
			this.resultText = this.midlet.getResult()+" under JEEVAN SURABHI - 20 YEARS PLAN (Plan No.-107) for SA:"+this.midlet.getFields()+this.resultString
					+"\n"+string+"\n";
		}
		// Runs for every mode, after resultText has been set above.
		this.appendBonusSummary();
		if(this.medicalRequirement.equals("Yes"))
		{
			this.medicalRider = new MedicalReport(this.policy,this.midlet);
			//premium of the selected mode, yearly when all modes are shown
			long premium = 0;
			// Any other unlisted mode falls back to the yearly amount.
			if(this.mode.equals("All") || this.mode.equals("Yearly"))
			{
				premium = this.yearlyAmount;
			}
			else if(this.mode.equals("Half-Yearly"))
			{
				premium = this.halfYearlyAmount;
			}
			else if(this.mode.equals("Monthly"))
			{
				premium = this.monthlyAmount;
			}
			else if(this.mode.equals("Quarterly"))
			{
				premium = this.quarterlyAmount;
			}
			else if(this.mode.equals("SSS"))
			{
				premium = this.sssAmount;
			}
			else
			{
				premium = this.yearlyAmount;
			}
			this.resultText += this.medicalRider.buildReport(premium);
		}
		
		return this.resultText;
	}
	
	/**
	 * Sets floors per mode: yearly 1200, half-yearly 600, quarterly 300, and monthly and SSS 75.
	 * For example, a yearly figure of 1100 plus a DAB amount of 100 reaches 1200 and is left as
	 * is.
	 */
	private void applyMinimums()
	{
		if(this.yearlyAmount < 1200)
		{
			this.yearlyAmount = 1200;
		}
		if(this.halfYearlyAmount < 600)
		{
			this.halfYearlyAmount = 600;
		}
		if(this.quarterlyAmount < 300)
		{
			this.quarterlyAmount = 300;
		}
		if(this.monthlyAmount < 75)
		{
			this.monthlyAmount = 75;
		}
		if(this.sssAmount < 75)
		{
			this.sssAmount = 75;
		}
	}
	
	private void appendBonusSummary()
	{
		if(this.calculateReturns.equals("Yes"))
		{
			// Adds the term to the value read as Date Of Birth, which is matched against the
			// table's age column. For example, 30 + 20 gives 50.
			int maturityAge = this.dateOfBirth + this.term;
			Vector vector = this.midlet.getSB(1,this.planCode,this.sbAges,this.sbAmounts);
			this.resultText += "\n"+"Appr. Rtns as per Age ";
			// The loop steps i by two up to twice the sbTable length, which is 8 entries here. It
			// reads each element as an amount and the next as an age, so the Vector from getSB
			// must hold at least that many elements.
			for(int i=0;i<(this.sbTable.length<<1);i++,i++)
			{
				this.resultText += "\n"+vector.elementAt(i)+" at Age "+vector.elementAt(i+1);
			}
			
			long bonusAmount = this.midlet.getBonus(this.bonusYears);
			long termBonusAmount = this.midlet.getTermBonus(this.termBonusYears);
			int otherBenefitRate = 0;
			// With the other-benefit rate at 0, the SA term drops out, and maturity equals the
			// bonus plus the term bonus from the AppMIDlet.
			long maturityAmount = 0 + (bonusAmount + termBonusAmount) + this.sumAssured/100 * otherBenefitRate;
			this.resultText += "\n"+maturityAmount+" at age "+maturityAge+" as Maturity ( Incl. Bonus- "+bonusAmount+" FAB- "+termBonusAmount+" )";
		}
	}
	
	/**
	 * Used by the single-mode branches. The All branch makes the same check inline.
	 */
	private void applyDabBonusIfSet()
	{
		if(!Integer.toString(this.dabSum).equals("0"))
		{
			this.addDabBonus();
		}
	}
	
	/**
	 * Adds to every mode at once. The factors are 0.001 of the DAB sum per year, split in half, in
	 * quarters, and in twelfths (0.001 / 12) for monthly and SSS. For example, 100,000 adds 100,
	 * 50, 25 and about 8.33 before rounding.
	 */
	private void addDabBonus()
	{
		this.yearlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 0.001);
		this.halfYearlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 0.0005);
		this.quarterlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 0.00025);
		this.monthlyAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333e-05);
		this.sssAmount += PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333e-05);
	}
}
