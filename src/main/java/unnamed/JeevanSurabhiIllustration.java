/*
 * Builds a premium illustration text for one plan from a proposal's fields. The constructor fills
 * a rate table keyed by age, term and PPT, and a table of survival-benefit ages and shares.
 * calculate parses the proposal, looks up the annual rate and derives a bonus amount from the
 * sum-assured band. It then asks the AppMIDlet for the per-mode premiums, adds any DAB rider
 * through addDabSum, raises amounts to per-mode floors and formats them, optionally appending
 * return, maturity and MedicalReport lines. The premium amounts live in fields, so they persist
 * from one calculate call to the next.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

public final class JeevanSurabhiIllustration
{
	

	/**
	 * Annual rate taken from the premiumTable row matched in calculate, or 0.0 when no row
	 * matches; it is passed into every midlet premium call.
	 */
	private double baseRate;

	/**
	 * The five per-mode premiums are fields, not locals. In a single-mode request only the
	 * selected one is recomputed, but addDabSum and the floor checks still change the other four,
	 * which keep what an earlier call left.
	 */
	private long yearlyAmount;
	private long halfYearlyAmount;
	private long quarterlyAmount;
	private long monthlyAmount;
	private long sssAmount;

	/**
	 * Read as an age, not a date: it is matched against the age column of premiumTable and added
	 * to policyTerm to get the maturity age.
	 */
	private int dateOfBirth; 
	private int premiumPayingTerm;
	private int policyTerm; 
	private long sumAssured; 
	/**
	 * Rider sum; zero means addDabSum is never called.
	 */
	private int dabSum; 
	/**
	 * "All" prints all five modes, and "Yearly", "Half-Yearly", "Quarterly", "Monthly" or "SSS"
	 * prints one. Any other value gets no premium computed and an empty premium line.
	 */
	private String paymentMode; 
	private String calculateReturns; 
	private String medicalRequirement; 

	/**
	 * Set to 3 and 1.5 on each calculate and passed only to getYearly and getHalfYearly; the
	 * quarterly, monthly and SSS calls take no factor.
	 */
	private double yearlyFactor;
	private double halfYearlyFactor;

	private String resultText;

	/**
	 * Both are derived from the sum-assured band in calculate, and bonusAmount is passed to every
	 * midlet premium call.
	 */
	private double sumAssuredFactor;
	private double bonusAmount;

	/**
	 * sbPlan is passed to midlet.getSB, bonusIndex to getBonus and termBonusIndex to getTermBonus
	 * when the returns section is printed.
	 */
	private final String sbPlan; private final int startIndex ; private final int bonusIndex ; private final int termBonusIndex ; 

	/**
	 * Filled from returnTable's first column on each calculate and passed with returnShares to
	 * midlet.getSB.
	 */
	private String[] returnAges; 

	private String[] returnShares;

	/**
	 * Rows hold age, term, PPT and annual rate as strings, matched by exact text in calculate.
	 */
	public String[][] premiumTable ; private String[][] returnTable;

	/**
	 * Kept so the MedicalReport built at the end of calculate receives the same proposal.
	 */
	private ProposalData proposal;
	/**
	 * Appended after midlet.getFields() in the header line of the result.
	 */
	private String resultSuffix ;
	
	private MedicalReport medicalReport;

 
	/**
	 * Supplies the premium formulas, header text, survival-benefit list and bonus figures that
	 * calculate combines.
	 */
	private final AppMIDlet midlet;

	public JeevanSurabhiIllustration( final AppMIDlet thisMidlet )
	{
		midlet = thisMidlet;
		// Every row has term 25 and PPT 18, so only proposals with exactly that term and PPT and
		// an age of 13 to 45 find a rate.
		premiumTable = new String[][]
		{
//  AGE    TERM  PPT   ANNUAL 
			{
				"13","25","18","77.1"},{

				"14","25","18","77.1"},{

				"15","25","18","77.1"},{

				"16","25","18","77.3"},{

				"17","25","18","77.5"},{

				"18","25","18","77.8"},{

				"19","25","18","78.05"},{

				"20","25","18","78.4"},{

				"21","25","18","78.8"},{

				"22","25","18","79.2"},{

				"23","25","18","79.7"},{

				"24","25","18","80.25"},{

				"25","25","18","80.85"},{

				"26","25","18","81.55"},{

				"27","25","18","82.25"},{

				"28","25","18","83.1"},{

				"29","25","18","84"},{

				"30","25","18","85"},{

				"31","25","18","86.1"},{

				"32","25","18","87.3"},{

				"33","25","18","88.55"},{
			
				"34","25","18","89.95"},{
			
				"35","25","18","91.5"},{
			
				"36","25","18","93.1"},{
			
				"37","25","18","94.85"},{
			
				"38","25","18","96.75"},{
			
				"39","25","18","98.75"},{
			
				"40","25","18","100.9"},{
			
				"41","25","18","103.2"},{
			
				"42","25","18","105.65"},{
			
				"43","25","18","108.25"},{
			
				"44","25","18","110.95"},{
			
				"45","25","18","113.85"}
			
		};
		// Each row pairs an age string with a share string. The row count fixes how many return
		// lines are printed, five here.
		returnTable = new String[][]
		{
				{
					"4","20"},{
					"8","20"},{
					"12","20"},{
					"15","20"},{
					"18","20"}
		};

		startIndex = 0;
		bonusIndex = 4;
		termBonusIndex = 2;
		sbPlan = "A";


	}

	
	// Builds the premium illustration text for the given proposal.
	public final String calculate( final ProposalData thisProposal)
	{
		// Stored for the MedicalReport created at the end.
		proposal = thisProposal;
		
		thisProposal.get("Name");

		// Numeric fields go through parseInt or parseLong, so non-numeric text throws
		// NumberFormatException before any output is built.
		dateOfBirth = Integer.parseInt((String) thisProposal.get("Date Of Birth") );
		premiumPayingTerm = Integer.parseInt( (String) thisProposal.get("PPT") );
		policyTerm = Integer.parseInt( (String) thisProposal.get("Term") );
		sumAssured = Long.parseLong( (String) thisProposal.get("Sum Assured") );
		dabSum = Integer.parseInt( (String) thisProposal.get("DabSum") );
		   
		thisProposal.get("PremiumOption");	 
		// These three strings are dereferenced by equals calls below, so each must be non-null.
		paymentMode = (String) thisProposal.get("Mode");	
		calculateReturns = (String) thisProposal.get("CalculateReturns");
		medicalRequirement = (String) thisProposal.get("MedicalRequirement");
		resultSuffix = (String) thisProposal.get("Result String");	

		// Rebuilt on every call from returnTable so the arrays always match its current length.
		returnAges = new String[ returnTable.length ];

		int i;
		for(i=0; i<returnTable.length; i++)
		{
			returnAges[i] = returnTable[i][0];
		}

		returnShares = new String[ returnTable.length ];

		for(i=0; i<returnTable.length; i++)
		{
			returnShares[i]= returnTable[i][1];
		}

		yearlyFactor = 3;
		halfYearlyFactor = 1.5;
		

		// Reset on each call, so a sum assured of 50000 or less carries a bonus amount of 0 and no
		// value from an earlier call survives.
		sumAssuredFactor = bonusAmount = 0;
		
		// Example: 75000 falls in the first band, giving 75000/1000 = 75 times factor 1, a bonus
		// amount of 75.
		if( sumAssured >= 50001 && sumAssured <= 100000 )
		{
			sumAssuredFactor = 1;
			bonusAmount = ( sumAssured/1000) * sumAssuredFactor; 
		}
		else
			if( sumAssured >= 100001 )
			{
				// From ten million up the amount is scaled down by a further thousand, the same
				// band in which premiums use sumAssured / 1000.0. For example, 20000000 gives 20.0
				// * 2 = 40.
				if( sumAssured >= 10000000 )
				{
					sumAssuredFactor = 2;
					bonusAmount = ( sumAssured/1000.0/1000 ) * sumAssuredFactor; 
				}
				else
				{
					sumAssuredFactor = 2;
					// Integer division drops the remainder before doubling: 150500 gives 150, then
					// 300.
					bonusAmount = ( sumAssured/1000 ) * sumAssuredFactor; 	
				}
			}

		////			-------	   AGE & TERM ----------
		
		String age = Integer.toString( dateOfBirth );
		String term = Integer.toString( policyTerm );
		String ppt = Integer.toString( premiumPayingTerm );

		// Stays -1 when no table row matches, which selects the 0.0 rate below.
		int referenceIndex = -1;

		// 	-------	   ANNUAL rate from the (Age, Term, PPT) premium table; 0 when no row matches ----------
	
		
		for(i=0; i<premiumTable.length; i++)
	    {
	        // Integer.toString never produces leading zeros, so the table strings must be plain
	        // decimal to match.
	        if(premiumTable[i][0].equals(age) && premiumTable[i][1].equals(term) && premiumTable[i][2].equals(ppt))
	            {referenceIndex = i; break;}
	    }

		// Example: age 30, term 25 and PPT 18 match row "30", giving 85.0, while age 50 matches
		// nothing and gives 0.0.
		baseRate = referenceIndex >= 0 ? Double.parseDouble(premiumTable[referenceIndex][3]) : 0.0;

		//	 -------	   MODE for the Premium ----------
		
		if( paymentMode.equals("All"))   
		{
			// From ten million up, the midlet gets the sum assured divided by 1000.0 and results
			// go through toPaise. Below that it gets the raw sum assured and results go through
			// roundHalfUp.
			if( sumAssured >= 10000000 )  
			{
				yearlyAmount = PolicyIllustrator3.toPaise( midlet.getYearly( sumAssured / 1000.0,baseRate,yearlyFactor,bonusAmount ) );

				halfYearlyAmount = PolicyIllustrator3.toPaise( midlet.getHalfYearly( sumAssured / 1000.0,baseRate,halfYearlyFactor,bonusAmount ) ); 

				quarterlyAmount = PolicyIllustrator3.toPaise( midlet.getQuarterly( sumAssured / 1000.0, baseRate, bonusAmount) ); 

				monthlyAmount = PolicyIllustrator3.toPaise( midlet.getMonthly( sumAssured / 1000.0, baseRate,bonusAmount ) ); 

				sssAmount = PolicyIllustrator3.toPaise( midlet.getSSS( sumAssured / 1000.0, baseRate, bonusAmount) );
			}
			else 
			{
				yearlyAmount = PolicyIllustrator3.roundHalfUp( midlet.getYearly( sumAssured,baseRate,yearlyFactor,bonusAmount ) );
				
				halfYearlyAmount = PolicyIllustrator3.roundHalfUp( midlet.getHalfYearly( sumAssured,baseRate,halfYearlyFactor,bonusAmount ) ); 

				quarterlyAmount = PolicyIllustrator3.roundHalfUp( midlet.getQuarterly( sumAssured, baseRate, bonusAmount) ); 

				monthlyAmount = PolicyIllustrator3.roundHalfUp( midlet.getMonthly( sumAssured, baseRate,bonusAmount ) ); 

				sssAmount = PolicyIllustrator3.roundHalfUp( midlet.getSSS( sumAssured, baseRate, bonusAmount) );
			}
			

	   		// Equivalent to dabSum != 0. The rider is added before the floors below, so each floor
	   		// is compared with the premium including the rider.
	   		if( !Integer.toString( dabSum ).equals("0") )   
			{
	   			addDabSum();
			}
		}


		if( paymentMode.equals("All"))   
		{
			// Minimum premium per mode: Yly, Hly, Qly, Mly, SSS
			final int values[] = { 1200, 600, 300, 75, 75 };
			// Each amount below its floor is raised to it; for example, a monthly 60 becomes 75.
			long periodWiseAmount[] = { yearlyAmount, halfYearlyAmount, quarterlyAmount, monthlyAmount, sssAmount };
			
			
			for( i=0; i<periodWiseAmount.length; i++ )
			{
				if( periodWiseAmount[i] < values[i] )
				{
					periodWiseAmount[i] = values[i]; 
				}
			}
			
			
			yearlyAmount = periodWiseAmount[0];
			halfYearlyAmount = periodWiseAmount[1];
			quarterlyAmount = periodWiseAmount[2];
			monthlyAmount = periodWiseAmount[3];
			sssAmount = periodWiseAmount[4];
			
			if( premiumPayingTerm == 1 )
			{
				
			}
			else
			{
				// Header line followed by one line per mode in the order Yly, Hly, Qly, Mly, SSS.
				resultText = midlet.getResult() + " under JEEVAN SURABHI - 25 YEARS PLAN (Plan No.-108) for SA:" + midlet.getFields() + resultSuffix + "\n"
				+"Yly- Rs." + yearlyAmount + "\n"
				+"Hly- Rs." + halfYearlyAmount + "\n"
				+"Qly- Rs." + quarterlyAmount + "\n"
				+"Mly- Rs." + monthlyAmount + "\n"
				+"SSS- Rs." + sssAmount + "\n";
			}
		}
		else
		{
			// Only the array lengths are used, as the inner loop bound below.
			String names[] = {"Yly", "Hly", "Qly", "Mly", "SSS"};                       
			final int values[] =
			{
				1200, 600, 300,75, 75
			};

			int l;
			String rB = "";
			String result = "";
			// Only the premium for the selected mode is computed; the others keep their field
			// values.
			if( sumAssured >= 10000000 )
			{
					if( paymentMode.equals("Yearly"))   
					{
						yearlyAmount = PolicyIllustrator3.toPaise( midlet.getYearly( sumAssured / 1000.0,baseRate,yearlyFactor,bonusAmount ) );
					}
					else
						{
			if( paymentMode.equals("Half-Yearly"))   
			{
				halfYearlyAmount = PolicyIllustrator3.toPaise( midlet.getHalfYearly( sumAssured / 1000.0,baseRate,halfYearlyFactor,bonusAmount ) ); 	
			}
			else
			{
			if( paymentMode.equals("Quarterly"))   
			{
				quarterlyAmount = PolicyIllustrator3.toPaise( midlet.getQuarterly( sumAssured / 1000.0, baseRate, bonusAmount) ); 
			    		
			}
			else
			{
			if( paymentMode.equals("Monthly"))   
			{
				monthlyAmount = PolicyIllustrator3.toPaise( midlet.getMonthly( sumAssured / 1000.0, baseRate,bonusAmount ) ); 						
	
			}
			else
			{
			if( paymentMode.equals("SSS"))   
			{
				 sssAmount = PolicyIllustrator3.toPaise( midlet.getSSS( sumAssured / 1000.0, baseRate, bonusAmount) );
			}
							}
						}
					}
				}
				// Rider and minimums apply only for a known mode
				if( paymentMode.equals("Yearly") || paymentMode.equals("Half-Yearly") || paymentMode.equals("Quarterly")
						|| paymentMode.equals("Monthly") || paymentMode.equals("SSS") )
				{
				if( !Integer.toString( dabSum ).equals("0") )   
				{
					addDabSum();	   		
				}
					
				// The nested loops act only when i equals l, so each of the five amounts is
				// compared with its floor exactly once.
				for( i=0; i<values.length; i++ )
					{
						for( l=0; l<names.length; l++ ) 
						{
							if( i == l )
							{
								if ( i == 0 )
								{
									if( yearlyAmount < values[i])
									{
										yearlyAmount = values[i];
													
									}
								}
								else
								if ( i == 1 )
								{
									if( halfYearlyAmount < values[i])
									{
										halfYearlyAmount = values[i];
													
									}
								}
								else
								if ( i == 2 )
								{
									if( quarterlyAmount < values[i])
									{
										quarterlyAmount = values[i];
													
									}
								}
								else
								if ( i == 3 )
								{
									if( monthlyAmount < values[i])
									{
										monthlyAmount = values[i];
													
									}
								}
								else
								if ( i == 4 )
								{
									if( sssAmount < (values[i])*1 )
										sssAmount = values[i]*1;
												
								}
							}
						}
					}
				}
						
					// Picks the single output line for the selected mode; with any other mode,
					// result stays empty.
					if( paymentMode.equals("Yearly"))   
					{
						rB = "Yly- Rs." + yearlyAmount;
						result = rB;
					}
					else
					{
				if( paymentMode.equals("Half-Yearly"))   
				{
					rB = "Hly- Rs." + halfYearlyAmount;
					result = rB;
				}	
				else
				{
			if( paymentMode.equals("Quarterly"))   
			{
				rB = "Qly- Rs." + quarterlyAmount;
				result = rB;
			    		
			}
			else
			{
		if( paymentMode.equals("Monthly"))   
		{
			rB = "Mly- Rs." + monthlyAmount;
			result = rB;						

		}
		else
		{
			if( paymentMode.equals("SSS"))   
					{
				rB = "SSS- Rs." + sssAmount;
				result = rB;
					}
					}
					}
					}
					}
					}
					else
					{
				// Below ten million, each mode branch computes its premium, adds the rider,
				// applies every floor and formats one line, in that order.
				if( paymentMode.equals("Yearly"))   
				{
					yearlyAmount = PolicyIllustrator3.roundHalfUp( midlet.getYearly( sumAssured,baseRate,yearlyFactor,bonusAmount ) );	
					

					if( !Integer.toString( dabSum ).equals("0") )   
					{
						addDabSum();	   		
					}
										
					for( i=0; i<values.length; i++ )
						{
							for( l=0; l<names.length; l++ ) 
							{
								if( i == l )
								{
									if ( i == 0 )
									{
										if( yearlyAmount < values[i])
										{
											yearlyAmount = values[i];
														
										}
									}
									else
									if ( i == 1 )
									{
										if( halfYearlyAmount < values[i])
										{
											halfYearlyAmount = values[i];
														
										}
									}
									else
									if ( i == 2 )
									{
										if( quarterlyAmount < values[i])
										{
											quarterlyAmount = values[i];
														
										}
									}
									else
									if ( i == 3 )
									{
										if( monthlyAmount < values[i])
										{
											monthlyAmount = values[i];
														
										}
									}
									else
									if ( i == 4 )
									{
										if( sssAmount < (values[i])*1 )
											sssAmount = values[i]*1;
													
									}
								}
							}
						}
							
					
					rB = "Yly- Rs." + yearlyAmount;

					result = rB;
				}
				else
				{
			if( paymentMode.equals("Half-Yearly"))   
			{
				halfYearlyAmount = PolicyIllustrator3.roundHalfUp( midlet.getHalfYearly( sumAssured,baseRate,halfYearlyFactor,bonusAmount ) ); 

				if( !Integer.toString( dabSum ).equals("0") )   
				{
					addDabSum();	   		
				}
				
				for( i=0; i<values.length; i++ )
					{
						for( l=0; l<names.length; l++ ) 
						{
							if( i == l )
							{
								if ( i == 0 )
								{
									if( yearlyAmount < values[i])
									{
										yearlyAmount = values[i];
													
									}
								}
								else
								if ( i == 1 )
								{
									if( halfYearlyAmount < values[i])
									{
										halfYearlyAmount = values[i];
													
									}
								}
								else
								if ( i == 2 )
								{
									if( quarterlyAmount < values[i])
									{
										quarterlyAmount = values[i];
													
									}
								}
								else
								if ( i == 3 )
								{
									if( monthlyAmount < values[i])
									{
										monthlyAmount = values[i];
													
									}
								}
								else
								if ( i == 4 )
								{
									if( sssAmount < (values[i])*1 )
										sssAmount = values[i]*1;
												
								}
							}
						}
					}
						

				rB = "Hly- Rs." + halfYearlyAmount;
				result = rB;
			}	
			else
			{
		if( paymentMode.equals("Quarterly"))   
		{
	 		quarterlyAmount = PolicyIllustrator3.roundHalfUp( midlet.getQuarterly( sumAssured, baseRate, bonusAmount) ); 


			if( !Integer.toString( dabSum ).equals("0") )   
			{
				addDabSum();	   		
			}
			
			for( i=0; i<values.length; i++ )
				{
					for( l=0; l<names.length; l++ ) 
					{
						if( i == l )
						{
							if ( i == 0 )
							{
								if( yearlyAmount < values[i])
								{
									yearlyAmount = values[i];
												
								}
							}
							else
							if ( i == 1 )
							{
								if( halfYearlyAmount < values[i])
								{
									halfYearlyAmount = values[i];
												
								}
							}
							else
							if ( i == 2 )
							{
								if( quarterlyAmount < values[i])
								{
									quarterlyAmount = values[i];
												
								}
							}
							else
							if ( i == 3 )
							{
								if( monthlyAmount < values[i])
								{
									monthlyAmount = values[i];
												
								}
							}
							else
							if ( i == 4 )
							{
								if( sssAmount < (values[i])*1 )
									sssAmount = values[i]*1;
											
							}
						}
					}
				}
					
			
			rB = "Qly- Rs." + quarterlyAmount;
			result = rB;
		}
		else
		{
	if( paymentMode.equals("Monthly"))   
	{
		monthlyAmount = PolicyIllustrator3.roundHalfUp( midlet.getMonthly( sumAssured, baseRate,bonusAmount ) ); 						
		
		if( !Integer.toString( dabSum ).equals("0") )   
		{
			addDabSum();	   		
		}
			

						
		for( i=0; i<values.length; i++ )
			{
				for( l=0; l<names.length; l++ ) 
				{
					if( i == l )
					{
						if ( i == 0 )
						{
							if( yearlyAmount < values[i])
							{
								yearlyAmount = values[i];
											
							}
						}
						else
						if ( i == 1 )
						{
							if( halfYearlyAmount < values[i])
							{
								halfYearlyAmount = values[i];
											
							}
						}
						else
						if ( i == 2 )
						{
							if( quarterlyAmount < values[i])
							{
								quarterlyAmount = values[i];
											
							}
						}
						else
						if ( i == 3 )
						{
							if( monthlyAmount < values[i])
							{
								monthlyAmount = values[i];
											
							}
						}
						else
						if ( i == 4 )
						{
							if( sssAmount < (values[i])*1 )
								sssAmount = values[i]*1;
										
						}
					}
				}
			}
				
		
		rB = "Mly- Rs." + monthlyAmount;
		result = rB;

	}
	else
	{
if( paymentMode.equals("SSS"))   
		{
		sssAmount = PolicyIllustrator3.roundHalfUp( midlet.getSSS( sumAssured, baseRate, bonusAmount) );

		if( !Integer.toString( dabSum ).equals("0") )   
		{
			addDabSum();	   		
		}
		
						
		for( i=0; i<values.length; i++ )
			{
				for( l=0; l<names.length; l++ ) 
				{
					if( i == l )
					{
						if ( i == 0 )
						{
							if( yearlyAmount < values[i])
							{
								yearlyAmount = values[i];
											
							}
						}
						else
						if ( i == 1 )
						{
							if( halfYearlyAmount < values[i])
							{
								halfYearlyAmount = values[i];
											
							}
						}
						else
						if ( i == 2 )
						{
							if( quarterlyAmount < values[i])
							{
								quarterlyAmount = values[i];
											
							}
						}
						else
						if ( i == 3 )
						{
							if( monthlyAmount < values[i])
							{
								monthlyAmount = values[i];
											
							}
						}
						else
						if ( i == 4 )
						{
							if( sssAmount < (values[i])*1 )
								sssAmount = values[i]*1;
										
						}
					}
				}
			}
			
		

			rB = "SSS- Rs." + sssAmount;
			result = rB;
				}
				}
				}
				}
				}
				}

		// The single-mode output is the header plus the one selected line.
		resultText = midlet.getResult() + " under JEEVAN SURABHI - 25 YEARS PLAN (Plan No.-108) for SA:" + midlet.getFields() + resultSuffix + "\n"
			+result + "\n";

		}

 	// 	-------	   To Calculate RETURNS as per Given AGES ----------	   				
		
		if(calculateReturns.equals("Yes"))
		{
			// Example: age 30 with a 25-year term gives a maturity age of 55.
			int newAge = dateOfBirth + policyTerm;

		         	Vector sb = new Vector();
		         	
		         	int o;
		         	
		         	
		         	// The returned Vector is read as consecutive pairs, so it must hold at least
		         	// twice returnTable.length elements (10 here) or elementAt throws
		         	// ArrayIndexOutOfBoundsException.
		         	sb = midlet.getSB(1, sbPlan, returnAges, returnShares );
		            
		      	       	       		     	         	
		         	// #       	       	PRINT OUT ANNUAL RETURN
		         	
		         	resultText = resultText + "\n" + "Appr. Rtns as per Age " ;

		         	// sb holds pairs of (amount, age)
		         	for( o=0; o< (( returnTable.length ) << 1 ) ; o++, o++ )   
                 { 
		       
		         	   // o advances by two each pass, reading pairs (0,1), (2,3) up to (8,9).
		         	   resultText = resultText + "\n" + sb.elementAt( o ) + " at Age " + sb.elementAt( o+1 );
                   
                                       	   
		         	}

			         	
			         	// #       	       	PRINT OUT MATURITY RETURN
			         	
			         	long mV = midlet.getBonus( bonusIndex );
			         	// mV and fab are printed both inside the bracket and as the summed
			         	// maturity figure.
			         	long fab = midlet.getTermBonus( termBonusIndex );

		         	long val = 0;
		        long sa = sumAssured;

		        // val is 0, so the first product is 0 and the maturity figure is mV + fab; for
		        // example, mV 40000 and fab 5000 print 45000.
		        resultText = resultText  + "\n" + ( val * (sa / 100) + ( mV + fab ) )  + " at age " + newAge + " as Maturity ( Incl. Bonus- " + mV + " FAB- " + fab +" )";		    

		}
		
		// #       	       	PRINT OUT MR Charge
		
		if( medicalRequirement.equals("Yes"))
			{		
				// Built from the stored proposal and midlet; buildReport receives the premium of
				// the chosen mode.
				medicalReport = new MedicalReport(proposal, midlet);
			
	
				// The medical charge is based on the yearly amount for All and Yearly. It also
				// uses the yearly amount for any unlisted mode.
				if( paymentMode.equals("All") || paymentMode.equals("Yearly") )
					{
						resultText = resultText +  medicalReport.buildReport(yearlyAmount );
					}
				else if( paymentMode.equals("Half-Yearly") )
						{
					resultText = resultText + medicalReport.buildReport(halfYearlyAmount );
				}
				else if( paymentMode.equals("Monthly") )
						{
					resultText = resultText + medicalReport.buildReport(monthlyAmount );
				}
				else
					if( paymentMode.equals("Quarterly") )
					{
						resultText = resultText + medicalReport.buildReport(quarterlyAmount );
					}
					else if( paymentMode.equals("SSS") )
					{
						resultText = resultText + medicalReport.buildReport(sssAmount );
					}
					else
							{
						resultText = resultText + medicalReport.buildReport(yearlyAmount );
							}
		}

				// The returned string is the resultText field, which the next call overwrites or
				// appends to.
				return resultText;
	}


	/**
	 * Adds the rider premium at 1 per 1000 of dabSum yearly, halved, quartered and divided by
	 * twelve for the other modes, each rounded through roundToNearest. For example, dabSum 100000
	 * adds 100, 50, 25, and 8.33 before rounding for monthly and SSS, to all five amounts whatever
	 * the mode.
	 */
	private void addDabSum()
	{
		yearlyAmount += PolicyIllustrator3.roundToNearest( dabSum * 0.0010 );
   		halfYearlyAmount += PolicyIllustrator3.roundToNearest( dabSum * 0.0005 );
   		quarterlyAmount += PolicyIllustrator3.roundToNearest( dabSum * 0.00025 );
   		monthlyAmount += PolicyIllustrator3.roundToNearest( dabSum * 8.333333333333333e-05 );
   		sssAmount += PolicyIllustrator3.roundToNearest( dabSum * 8.333333333333333e-05 );   		
	}
}
