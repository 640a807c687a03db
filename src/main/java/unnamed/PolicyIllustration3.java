/*
 * Builds a premium illustration text for one proposal. illustrate reads the proposal's string
 * fields and finds a tabular factor in rateTable through lookupFactor. It then picks a loading
 * from the sum assured and premium paying term through computeLoading, and asks the app object for
 * the base premium of each payment mode. applyAdditions adds DAB, term rider, CIR and PWB amounts
 * to those figures, and enforceMinimums raises them to fixed floors. The figures are formatted
 * into resultText, which appendReturns and an optional medical report extend. All working values
 * are instance fields shared by these private methods, so the steps depend on the order illustrate
 * calls them, and two calls on one instance overwrite each other's state.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

import java.util.Vector;

/**
 * Holds the app reference, three fixed lookup tables and the per-call premium state; only
 * illustrate is called from outside.
 */
public final class PolicyIllustration3 {

	
	/**
	 * Supplies the premium formulas (getYearly, getSingle and the rest), the header text and the
	 * survival benefit data; this class only chooses inputs and combines results.
	 */
	private final AppMIDlet app;
	
	
	/**
	 * Rows are {entry age, policy term, premium paying term, factor}, with the premium paying term
	 * being 1, 6 or equal to the term. Ages 0–2 list only term 20, ages 51–55 only terms 10 and
	 * 15, and ages 56–60 only term 10, so lookupFactor returns 0 for combinations such as age 52
	 * with term 20.
	 */
	public String[][] rateTable;

	
	/**
	 * Passed to app.getBonus in appendReturns.
	 */
	private final int bonusCode ;
	/**
	 * Passed to app.getTermBonus in appendReturns.
	 */
	private final int baseIndex ;
	
	/**
	 * Passed to app.getSB in appendReturns.
	 */
	private final String sbType;
	
	
	/**
	 * Built in illustrate and then extended by appendReturns and the medical report.
	 */
	private String resultText;

	private int entryAge;
	private int premiumPayingTerm;
	private int policyTerm;
	/**
	 * A value of 10,000,000 or more switches every premium call to a sum in thousands and toPaise
	 * conversion.
	 */
	private long sumAssured;
	/**
	 * Compared against "All", "Yearly", "Half-Yearly", "Quarterly", "Monthly", "SSS" and "Single";
	 * equals on a null mode throws NullPointerException.
	 */
	private String premiumMode;
	private String calculateReturns;
	private String medicalRequirement;
	private int dabSum;
	/**
	 * Rate per thousand chosen by computeLoading; kept only alongside loading.
	 */
	private double loadingRate;
	/**
	 * Amount passed to every app premium call, scaled by computeLoading to match the sum those
	 * calls receive.
	 */
	private double loading;
	/**
	 * Set to 2 on each illustrate call and passed only to app.getYearly.
	 */
	private double yearlyFactor;
	/**
	 * Set to 1 on each illustrate call and passed only to app.getHalfYearly.
	 */
	private double halfYearlyFactor;
	/**
	 * After the "All" branch this holds the factor for premium paying term 1, not the entered
	 * term.
	 */
	private double annuityFactor;
	/**
	 * The six premium figures are instance fields and are not cleared at the start of illustrate,
	 * so a single-mode run leaves the other five at whatever they last held.
	 */
	private long yearly;
	private long halfYearly;
	private long quarterly;
	private long monthly;
	private long sss;
	private MedicalReport medicalReport;
	private int termRiderSum;
	private int cirSum;
	private String pwbRider;
	private double termRiderRate;
	private double cirRate;
	private double pwbRiderRate;
	private double termRiderPremium;
	/**
	 * Per-mode DAB amounts are stored so that the PWB branch for entry ages above 17 can include
	 * them.
	 */
	private long dabYearly;
	private long dabHalfYearly;
	private long dabQuarterly;
	private long monthlyAdd;
	private long sssAdd;
	/**
	 * Premiums before any addition; the PWB branch for entry ages above 17 charges its rate on
	 * these plus the DAB and term rider parts, leaving CIR out.
	 */
	private long yearlyBase;
	private long halfYearlyBase;
	private long quarterlyBase;
	private long monthlyBase;
	private long sssBase;
	
	public int maxCount;
	
	/**
	 * Rows are {policy term, premium paying term, DAB rate per thousand}; applyAdditions matches
	 * them against the current term values.
	 */
	private final String[][] termBonusTable;
	/**
	 * Rows are {age code, rate}; the columns are split into ageCodes and ageRates, and the row
	 * count also bounds the loop in appendReturns.
	 */
	private final String[][] ageRateTable;
	private String[] ageCodes;
	private String[] ageRates;
	/**
	 * Last rate read from termBonusTable by applyAdditions.
	 */
	private double tableRate;
	private long singleBonus;
	private long single;
	private double cirSingleRate;
	private double termRiderSingleRate;
	private ProposalData proposal;
	/**
	 * Holds the entered premium paying term while the "All" branch prices the single premium with
	 * a term of 1.
	 */
	private int savedPpt;
	/**
	 * Only assigned when termBonusTable has a row for the policy term with premium paying term 1.
	 */
	private double dabSingleAmount;
	private String resultSuffix;	

	/**
	 * Fills the tables and constants only; no proposal data is read until illustrate runs.
	 */
	public PolicyIllustration3(AppMIDlet a) {
		app=a;
	rateTable=new String[][] {
		{"0","20","1","548"},
		{"0","20","6","115.2"},
		{"0","20","20","51.5"},
		{"1","20","1","548"},
		{"1","20","6","115.2"},
		{"1","20","20","51.5"},
		{"2","20","1","548"},
		{"2","20","20","51.5"},
		{"2","20","6","115.2"},
		{"3","15","1","644"},
		{"3","15","6","134.8"},
		{"3","15","15","71.4"},
		{"3","20","20","51.5"},
		{"3","20","6","115.2"},
		{"3","20","1","548"},
		{"4","15","6","134.8"},
		{"4","15","1","644"},
		{"4","15","15","71.4"},
		{"4","20","20","51.5"},
		{"4","20","6","115.2"},
		{"4","20","1","548"},
		{"5","15","6","134.8"},
		{"5","15","1","644"},
		{"5","15","15","71.4"},
		{"5","20","20","51.5"},
		{"5","20","6","115.2"},
		{"5","20","1","548"},
		{"6","15","15","71.4"},
		{"6","15","1","644"},
		{"6","15","6","134.8"},
		{"6","20","20","51.5"},
		{"6","20","6","115.2"},
		{"6","20","1","548"},
		{"7","15","1","644"},
		{"7","15","6","134.8"},
		{"7","15","15","71.4"},
		{"7","20","6","115.2"},
		{"7","20","1","548"},
		{"7","20","20","51.5"},
		{"8","10","1","756"},
		{"8","10","6","158.35"},
		{"8","10","10","109.1"},
		{"8","15","15","71.4"},
		{"8","15","6","134.8"},
		{"8","15","1","644"},
		{"8","20","6","115.2"},
		{"8","20","1","548"},
		{"8","20","20","51.5"},
		{"9","10","10","109.1"},
		{"9","10","1","756"},
		{"9","10","6","158.35"},
		{"9","15","1","644"},
		{"9","15","15","71.4"},
		{"9","15","6","134.8"},
		{"9","20","6","115.2"},
		{"9","20","1","548"},
		{"9","20","20","51.5"},
		{"10","10","6","158.35"},
		{"10","10","1","756"},
		{"10","10","10","109.1"},
		{"10","15","6","134.8"},
		{"10","15","15","71.4"},
		{"10","15","1","644"},
		{"10","20","20","51.5"},
		{"10","20","6","115.2"},
		{"10","20","1","548"},
		{"11","10","1","756"},
		{"11","10","10","109.1"},
		{"11","10","6","158.35"},
		{"11","15","1","644"},
		{"11","15","15","71.4"},
		{"11","15","6","134.8"},
		{"11","20","20","51.5"},
		{"11","20","6","115.2"},
		{"11","20","1","548"},
		{"12","10","10","109.1"},
		{"12","10","6","158.35"},
		{"12","10","1","756"},
		{"12","15","15","71.4"},
		{"12","15","1","644"},
		{"12","15","6","134.8"},
		{"12","20","6","115.2"},
		{"12","20","20","51.5"},
		{"12","20","1","548"},
		{"13","10","6","158.35"},
		{"13","10","10","109.1"},
		{"13","10","1","756"},
		{"13","15","15","71.4"},
		{"13","15","1","644"},
		{"13","15","6","134.8"},
		{"13","20","6","115.2"},
		{"13","20","1","548"},
		{"13","20","20","51.5"},
		{"14","10","6","158.35"},
		{"14","10","1","756"},
		{"14","10","10","109.1"},
		{"14","15","1","644"},
		{"14","15","6","134.8"},
		{"14","15","15","71.4"},
		{"14","20","6","115.2"},
		{"14","20","1","548"},
		{"14","20","20","51.5"},
		{"15","10","1","756"},
		{"15","10","10","109.1"},
		{"15","10","6","158.35"},
		{"15","15","15","71.4"},
		{"15","15","6","134.8"},
		{"15","15","1","644"},
		{"15","20","1","548"},
		{"15","20","6","115.2"},
		{"15","20","20","51.5"},
		{"16","10","6","158.35"},
		{"16","10","10","109.1"},
		{"16","10","1","756"},
		{"16","15","1","644"},
		{"16","15","6","134.8"},
		{"16","15","15","71.4"},
		{"16","20","6","115.2"},
		{"16","20","20","51.5"},
		{"16","20","1","548"},
		{"17","10","10","109.1"},
		{"17","10","6","158.35"},
		{"17","10","1","756"},
		{"17","15","15","71.4"},
		{"17","15","1","644"},
		{"17","15","6","134.8"},
		{"17","20","1","548"},
		{"17","20","20","51.5"},
		{"17","20","6","115.2"},
		{"18","10","1","756"},
		{"18","10","10","109.1"},
		{"18","10","6","158.35"},
		{"18","15","15","71.4"},
		{"18","15","6","134.8"},
		{"18","15","1","644"},
		{"18","20","6","115.2"},
		{"18","20","1","548"},
		{"18","20","20","51.5"},
		{"19","10","1","756"},
		{"19","10","6","158.35"},
		{"19","10","10","109.1"},
		{"19","15","6","134.8"},
		{"19","15","15","71.4"},
		{"19","15","1","644"},
		{"19","20","1","548"},
		{"19","20","20","51.5"},
		{"19","20","6","115.2"},
		{"20","10","1","756"},
		{"20","10","6","158.35"},
		{"20","10","10","109.1"},
		{"20","15","15","71.4"},
		{"20","15","6","134.8"},
		{"20","15","1","644"},
		{"20","20","1","548"},
		{"20","20","6","115.2"},
		{"20","20","20","51.5"},
		{"21","10","6","158.35"},
		{"21","10","10","109.1"},
		{"21","10","1","756"},
		{"21","15","15","71.4"},
		{"21","15","6","134.8"},
		{"21","15","1","644"},
		{"21","20","20","51.5"},
		{"21","20","1","548"},
		{"21","20","6","115.2"},
		{"22","10","6","158.35"},
		{"22","10","10","109.1"},
		{"22","10","1","756"},
		{"22","15","6","134.8"},
		{"22","15","1","644"},
		{"22","15","15","71.4"},
		{"22","20","6","115.2"},
		{"22","20","20","51.5"},
		{"22","20","1","548"},
		{"23","10","6","158.35"},
		{"23","10","1","756"},
		{"23","10","10","109.1"},
		{"23","15","15","71.4"},
		{"23","15","6","134.8"},
		{"23","15","1","644"},
		{"23","20","1","548"},
		{"23","20","6","115.2"},
		{"23","20","20","51.5"},
		{"24","10","10","109.1"},
		{"24","10","6","158.35"},
		{"24","10","1","756"},
		{"24","15","15","71.4"},
		{"24","15","1","644"},
		{"24","15","6","134.8"},
		{"24","20","1","548"},
		{"24","20","20","51.5"},
		{"24","20","6","115.2"},
		{"25","10","1","756"},
		{"25","10","10","109.1"},
		{"25","10","6","158.35"},
		{"25","15","6","134.8"},
		{"25","15","15","71.4"},
		{"25","15","1","644"},
		{"25","20","6","115.2"},
		{"25","20","20","51.5"},
		{"25","20","1","548"},
		{"26","10","10","109.1"},
		{"26","10","1","756"},
		{"26","10","6","158.35"},
		{"26","15","1","644"},
		{"26","15","6","134.8"},
		{"26","15","15","71.4"},
		{"26","20","20","51.5"},
		{"26","20","1","548"},
		{"26","20","6","115.2"},
		{"27","10","10","109.1"},
		{"27","10","1","756"},
		{"27","10","6","158.35"},
		{"27","15","6","134.8"},
		{"27","15","15","71.4"},
		{"27","15","1","644"},
		{"27","20","20","51.5"},
		{"27","20","1","548"},
		{"27","20","6","115.2"},
		{"28","10","6","158.35"},
		{"28","10","10","109.1"},
		{"28","10","1","756"},
		{"28","15","15","71.4"},
		{"28","15","6","134.8"},
		{"28","15","1","644"},
		{"28","20","6","115.2"},
		{"28","20","1","548"},
		{"28","20","20","51.5"},
		{"29","10","6","158.35"},
		{"29","10","1","756"},
		{"29","10","10","109.1"},
		{"29","15","15","71.4"},
		{"29","15","6","134.8"},
		{"29","15","1","644"},
		{"29","20","1","548"},
		{"29","20","6","115.2"},
		{"29","20","20","51.5"},
		{"30","10","10","109.1"},
		{"30","10","1","756"},
		{"30","10","6","158.35"},
		{"30","15","6","134.8"},
		{"30","15","1","644"},
		{"30","15","15","71.4"},
		{"30","20","20","51.5"},
		{"30","20","1","548"},
		{"30","20","6","115.2"},
		{"31","10","6","158.35"},
		{"31","10","10","109.1"},
		{"31","10","1","756"},
		{"31","15","1","644"},
		{"31","15","15","71.4"},
		{"31","15","6","134.8"},
		{"31","20","1","548"},
		{"31","20","6","115.2"},
		{"31","20","20","51.5"},
		{"32","10","1","756"},
		{"32","10","6","158.35"},
		{"32","10","10","109.1"},
		{"32","15","15","71.4"},
		{"32","15","6","134.8"},
		{"32","15","1","644"},
		{"32","20","1","548"},
		{"32","20","6","115.2"},
		{"32","20","20","51.5"},
		{"33","10","1","756"},
		{"33","10","10","109.1"},
		{"33","10","6","158.35"},
		{"33","15","1","644"},
		{"33","15","6","134.8"},
		{"33","15","15","71.4"},
		{"33","20","20","51.5"},
		{"33","20","6","115.2"},
		{"33","20","1","548"},
		{"34","10","6","158.35"},
		{"34","10","10","109.1"},
		{"34","10","1","756"},
		{"34","15","6","134.8"},
		{"34","15","1","644"},
		{"34","15","15","71.4"},
		{"34","20","1","548"},
		{"34","20","20","51.5"},
		{"34","20","6","115.2"},
		{"35","10","10","109.1"},
		{"35","10","6","158.35"},
		{"35","10","1","756"},
		{"35","15","1","644"},
		{"35","15","15","71.4"},
		{"35","15","6","134.8"},
		{"35","20","6","115.2"},
		{"35","20","1","548"},
		{"35","20","20","51.5"},
		{"36","10","1","756"},
		{"36","10","10","109.1"},
		{"36","10","6","158.35"},
		{"36","15","6","134.8"},
		{"36","15","1","644"},
		{"36","15","15","71.4"},
		{"36","20","1","548"},
		{"36","20","6","115.2"},
		{"36","20","20","51.5"},
		{"37","10","1","756"},
		{"37","10","6","158.35"},
		{"37","10","10","109.1"},
		{"37","15","6","134.8"},
		{"37","15","1","644"},
		{"37","15","15","71.4"},
		{"37","20","6","115.2"},
		{"37","20","1","548"},
		{"37","20","20","51.5"},
		{"38","10","1","756"},
		{"38","10","10","109.1"},
		{"38","10","6","158.35"},
		{"38","15","1","644"},
		{"38","15","6","134.8"},
		{"38","15","15","71.4"},
		{"38","20","6","115.2"},
		{"38","20","1","548"},
		{"38","20","20","51.5"},
		{"39","10","6","158.35"},
		{"39","10","1","756"},
		{"39","10","10","109.1"},
		{"39","15","15","71.4"},
		{"39","15","1","644"},
		{"39","15","6","134.8"},
		{"39","20","1","548"},
		{"39","20","20","51.5"},
		{"39","20","6","115.2"},
		{"40","10","10","109.1"},
		{"40","10","1","756"},
		{"40","10","6","158.35"},
		{"40","15","6","134.8"},
		{"40","15","1","644"},
		{"40","15","15","71.4"},
		{"40","20","20","51.5"},
		{"40","20","6","115.2"},
		{"40","20","1","548"},
		{"41","10","1","756"},
		{"41","10","6","158.35"},
		{"41","10","10","109.1"},
		{"41","15","15","71.4"},
		{"41","15","6","134.8"},
		{"41","15","1","644"},
		{"41","20","1","548"},
		{"41","20","20","53.4"},
		{"41","20","6","115.2"},
		{"42","10","1","756"},
		{"42","10","6","158.35"},
		{"42","10","10","109.1"},
		{"42","15","6","134.8"},
		{"42","15","1","644"},
		{"42","15","15","71.4"},
		{"42","20","1","548"},
		{"42","20","6","115.2"},
		{"42","20","20","53.4"},
		{"43","10","1","756"},
		{"43","10","10","109.1"},
		{"43","10","6","158.35"},
		{"43","15","6","134.8"},
		{"43","15","15","71.4"},
		{"43","15","1","644"},
		{"43","20","20","53.4"},
		{"43","20","6","115.2"},
		{"43","20","1","548"},
		{"44","10","1","756"},
		{"44","10","6","158.35"},
		{"44","10","10","109.1"},
		{"44","15","6","134.8"},
		{"44","15","1","644"},
		{"44","15","15","71.4"},
		{"44","20","6","115.2"},
		{"44","20","1","548"},
		{"44","20","20","53.4"},
		{"45","10","6","158.35"},
		{"45","10","10","109.1"},
		{"45","10","1","756"},
		{"45","15","1","644"},
		{"45","15","6","134.8"},
		{"45","15","15","71.4"},
		{"45","20","1","548"},
		{"45","20","6","115.2"},
		{"45","20","20","53.4"},
		{"46","10","1","756"},
		{"46","10","6","158.35"},
		{"46","10","10","109.1"},
		{"46","15","6","134.8"},
		{"46","15","15","73.8"},
		{"46","15","1","644"},
		{"46","20","20","56.6"},
		{"46","20","1","548"},
		{"46","20","6","119.2"},
		{"47","10","6","158.35"},
		{"47","10","10","109.1"},
		{"47","10","1","756"},
		{"47","15","1","644"},
		{"47","15","15","73.8"},
		{"47","15","6","134.8"},
		{"47","20","20","56.6"},
		{"47","20","6","119.2"},
		{"47","20","1","549"},
		{"48","10","10","109.1"},
		{"48","10","1","756"},
		{"48","10","6","158.35"},
		{"48","15","6","134.8"},
		{"48","15","1","644"},
		{"48","15","15","73.8"},
		{"48","20","6","119.2"},
		{"48","20","1","552"},
		{"48","20","20","56.6"},
		{"49","10","6","158.35"},
		{"49","10","1","756"},
		{"49","10","10","109.1"},
		{"49","15","15","73.8"},
		{"49","15","1","644"},
		{"49","15","6","134.8"},
		{"49","20","6","119.2"},
		{"49","20","20","56.6"},
		{"49","20","1","555.2"},
		{"50","10","1","756"},
		{"50","10","10","109.1"},
		{"50","10","6","158.35"},
		{"50","15","6","134.8"},
		{"50","15","15","73.8"},
		{"50","15","1","644"},
		{"50","20","20","56.6"},
		{"50","20","6","119.2"},
		{"50","20","1","558.9"},
		{"51","10","1","756"},
		{"51","10","10","111.8"},
		{"51","10","6","158.35"},
		{"51","15","1","644"},
		{"51","15","6","138.7"},
		{"51","15","15","77.9"},
		{"52","10","1","756"},
		{"52","10","10","111.8"},
		{"52","10","6","158.35"},
		{"52","15","1","644"},
		{"52","15","15","77.9"},
		{"52","15","6","138.7"},
		{"53","10","10","111.8"},
		{"53","10","1","756"},
		{"53","10","6","158.35"},
		{"53","15","1","644"},
		{"53","15","15","77.9"},
		{"53","15","6","138.7"},
		{"54","10","1","756"},
		{"54","10","6","158.35"},
		{"54","10","10","111.8"},
		{"54","15","1","644"},
		{"54","15","6","138.7"},
		{"54","15","15","77.9"},
		{"55","10","1","756"},
		{"55","10","6","158.35"},
		{"55","10","10","111.8"},
		{"55","15","6","138.7"},
		{"55","15","15","77.9"},
		{"55","15","1","644"},
		{"56","10","1","756"},
		{"56","10","6","162.1"},
		{"56","10","10","116.6"},
		{"57","10","1","756"},
		{"57","10","6","162.1"},
		{"57","10","10","116.6"},
		{"58","10","10","116.6"},
		{"58","10","6","162.1"},
		{"58","10","1","756"},
		{"59","10","10","116.6"},
		{"59","10","6","162.1"},
		{"59","10","1","756"},
		{"60","10","10","116.6"},
		{"60","10","6","162.1"},
		{"60","10","1","756"}
	};
	// Each row adds dabSum / 1000 * rate; for example term 20 with premium paying term 6 uses 2.4
	// per thousand.
	termBonusTable=new String[][] {
		{"10","6","1.55"},
		{"10","10","1"},
		{"15","6","2.05"},
		{"15","15","1"},
		{"20","6","2.4"},
		{"20","20","1"}
	};
	// One row, so ageCodes and ageRates each hold one entry and appendReturns prints one returns
	// line.
	ageRateTable=new String[][] {
		{"0","5.5"}
	};
	// Fixed per instance and read only by appendReturns.
	bonusCode = 14;
	baseIndex=0;
	sbType="E";
	// maxCount is public and is not read anywhere in this class.
	maxCount = 3;
		
	}
	
	/**
	 * Returns the full illustration text; the proposal's values must be numeric strings where they
	 * are parsed, or parseInt and parseDouble throw.
	 */
	public final String illustrate(ProposalData proposal) {
		// Kept in a field, but the medical report receives the proposal argument directly.
		this.proposal = proposal;
		proposal.get("Name");                                
		// The "Date Of Birth" value is parsed as a whole number and used as the entry age in table
		// lookups, so it must already be an age such as "30".
		entryAge = Integer.parseInt((String) proposal.get("Date Of Birth")); 
		premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));    
		policyTerm = Integer.parseInt((String) proposal.get("Term"));        
		sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));    
		dabSum = Integer.parseInt((String) proposal.get("DabSum"));          
		proposal.get("PremiumOption");                     
		premiumMode = (String) proposal.get("Mode");                  
		calculateReturns = (String) proposal.get("CalculateReturns");        	
		medicalRequirement= (String) proposal.get("MedicalRequirement");         
		termRiderSum = Integer.parseInt((String) proposal.get("Term Rider SA")); 	
		cirSum = Integer.parseInt((String) proposal.get("CIR SA"));           
		pwbRider = (String) proposal.get("PWB Rider");         
		cirSingleRate = Double.parseDouble((String) proposal.get("CIR Rate Single")); 
		termRiderSingleRate = Double.parseDouble((String) proposal.get("Term Rider Rate Single")); 
		resultSuffix = (String) proposal.get("Result String");     	
    // Rebuilt on every call from ageRateTable so that app.getSB receives parallel arrays of codes
    // and rates.
    ageCodes = new String[ageRateTable.length];        
	for (int i = 0; i < ageRateTable.length; i++) {
	ageCodes[i]=ageRateTable[i][0];
	}        
	ageRates = new String[ageRateTable.length];
	for (int i = 0; i < ageRateTable.length; i++) {
	ageRates[i]=ageRateTable[i][1];
	} 
	// Reset on every call, so the factors passed to app never depend on an earlier run.
	yearlyFactor=2;
	halfYearlyFactor = 1;
	
	// Parsed for every proposal, even when the matching rider sum is 0, so these rates must be
	// numeric strings.
	termRiderRate = Double.parseDouble((String) proposal.get("Term Rider Rate"));
	cirRate = Double.parseDouble((String) proposal.get("CIR Rate"));
	pwbRiderRate = Double.parseDouble((String) proposal.get("PWB Rider Rate"));
	
    // Uses the entered premium paying term; for example age 30, term 15, premium paying term 15
    // gives 71.4.
    annuityFactor=lookupFactor(Integer.toString(entryAge),Integer.toString(policyTerm),Integer.toString(premiumPayingTerm));
    // Must follow the parsing of sumAssured and premiumPayingTerm, because computeLoading reads
    // both.
    computeLoading();
  	if (premiumMode.equals("All")) {
		// Sums of 10,000,000 or more are passed in thousands and converted with toPaise; smaller
		// sums are passed whole and rounded with roundHalfUp, and computeLoading scales loading to
		// match each case.
		if(sumAssured>=10000000) {
			yearly = PolicyIllustrator3.toPaise(app.getYearly((sumAssured/1000.0),annuityFactor,yearlyFactor,loading));                         
			halfYearly = PolicyIllustrator3.toPaise(app.getHalfYearly((sumAssured/1000.0),annuityFactor,halfYearlyFactor,loading));
			quarterly = PolicyIllustrator3.toPaise(app.getQuarterly((sumAssured/1000.0),annuityFactor,loading)) ;                      
			monthly = PolicyIllustrator3.toPaise(app.getMonthly((sumAssured/1000.0),annuityFactor,loading));    
			sss=PolicyIllustrator3.toPaise(app.getSSS((sumAssured/1000.0),annuityFactor,loading));
			// The bases are saved before applyAdditions changes the figures, because the adult PWB
			// charge reads them.
			yearlyBase = yearly;
			halfYearlyBase = halfYearly;
			quarterlyBase = quarterly;
			monthlyBase = monthly;
			sssBase = sss;    		    
			// The single premium needs its own loading band and factor, so the premium paying term
			// is set to 1 and both are recomputed; for age 30 and term 15 the factor moves from
			// 71.4 to 644.
			savedPpt = premiumPayingTerm;		            
			premiumPayingTerm = 1;		            		            
			computeLoading();		            		            
			annuityFactor = lookupFactor(Integer.toString(entryAge),Integer.toString(policyTerm),Integer.toString(premiumPayingTerm));		            		            		            			               		                	
			single=PolicyIllustrator3.toPaise(app.getSingle((sumAssured/1000.0),annuityFactor,loading));		            		            		            			            
            // Restored so that applyAdditions takes the regular DAB branch; loading and
            // annuityFactor keep their single-premium values.
            premiumPayingTerm = savedPpt;                
			}

			else{		
			// Same sequence as above, but with the whole sum assured and roundHalfUp.
			yearly = PolicyIllustrator3.roundHalfUp(app.getYearly((sumAssured),annuityFactor,yearlyFactor,loading));                         
			halfYearly =PolicyIllustrator3.roundHalfUp(app.getHalfYearly((sumAssured),annuityFactor,halfYearlyFactor,loading));
			quarterly = PolicyIllustrator3.roundHalfUp(app.getQuarterly((sumAssured),annuityFactor,loading)) ;                      
			monthly = PolicyIllustrator3.roundHalfUp(app.getMonthly((sumAssured),annuityFactor,loading));    
			sss=PolicyIllustrator3.roundHalfUp(app.getSSS((sumAssured),annuityFactor,loading));
			yearlyBase = yearly;
			halfYearlyBase = halfYearly;
			quarterlyBase = quarterly;
			monthlyBase = monthly;
			sssBase = sss;		            
			savedPpt = premiumPayingTerm;		            
			premiumPayingTerm = 1;			            		            
			computeLoading();		            		            
			annuityFactor = lookupFactor(Integer.toString(entryAge),Integer.toString(policyTerm),Integer.toString(premiumPayingTerm));		            		            		            			               		                	
			single=PolicyIllustrator3.roundHalfUp(app.getSingle((sumAssured),annuityFactor,loading));		            		            		            			      
            premiumPayingTerm = savedPpt;
		}								        		
		// Runs once for all six figures, so every rider amount is added to each mode.
		applyAdditions();				        
	}
	// Floors are applied after the additions, so they bind on the totals, not on the base
	// premiums.
	if (premiumMode.equals("All")) {
		enforceMinimums();                
		
		if(premiumPayingTerm!=1)
		resultText = app.getResult()+
				" under"+
				" JEEVAN TARANG PLAN (Plan No.-178)"+" for SA:" +
				app.getFields()+resultSuffix+
				"\n"+
				"Yly- Rs."+yearly +"\n"+
				"Hly- Rs."+halfYearly+"\n"+
				"Qly- Rs."+quarterly+"\n"+
				  "Mly- Rs."+monthly+"\n"+
				  "SSS- Rs."+ sss +"\n"+
				  "Sng- Rs."+ single + "\n";
		
	}
	else {		
		// Holds the one line for the chosen mode; an unrecognised mode leaves it empty and the
		// result shows only the header.
		String nx="";
		if(sumAssured>=10000000) {
			// Each branch computes only its own figure, records it as the base, and then adds
			// riders and applies floors; the other figures still get additions and floors but are
			// not printed.
			if(premiumMode.equals("Yearly")) {
				yearly = PolicyIllustrator3.toPaise(app.getYearly((sumAssured/1000.0),annuityFactor,yearlyFactor,loading)); 
				yearlyBase =yearly;
				applyAdditions();                
				enforceMinimums();                                
				nx = "Yly- Rs."+yearly ;
			}				              
			else if(premiumMode.equals("Half-Yearly")) { 
				halfYearly = PolicyIllustrator3.toPaise(app.getHalfYearly((sumAssured/1000.0),annuityFactor,halfYearlyFactor,loading));
				halfYearlyBase = halfYearly;
				applyAdditions();
				enforceMinimums();
				 nx = "Hly- Rs."+halfYearly;		                
			}				                  
			else if(premiumMode.equals("Quarterly")) {					
				quarterly = PolicyIllustrator3.toPaise(app.getQuarterly((sumAssured/1000.0),annuityFactor,loading));
				quarterlyBase = quarterly;
				applyAdditions();
				enforceMinimums();
				 nx = "Qly- Rs."+ quarterly ;		                
			}			                      
			else if(premiumMode.equals("Monthly")) {
				monthly = PolicyIllustrator3.toPaise(app.getMonthly((sumAssured/1000.0),annuityFactor,loading));
				monthlyBase = monthly;
				applyAdditions();
				enforceMinimums();
				nx = "Mly- Rs."+ monthly ;
			}
			else if(premiumMode.equals("SSS")) {
				sss = PolicyIllustrator3.toPaise(app.getSSS((sumAssured/1000.0),annuityFactor,loading));
				sssBase = sss;
				applyAdditions();
				enforceMinimums();
				nx = "SSS- Rs."+ sss ;
			}
			else if(premiumMode.equals("Single")) {
				// Setting the term to 1 selects the single-premium row in lookupFactor and routes
				// applyAdditions to its single-premium DAB branch; the field stays 1 for the rest
				// of the call.
				premiumPayingTerm=1;
				annuityFactor  = lookupFactor(Integer.toString(entryAge),Integer.toString(policyTerm),Integer.toString(premiumPayingTerm));		        		    			
				single = PolicyIllustrator3.toPaise(app.getSingle((sumAssured/1000.0),annuityFactor,loading));			     
				applyAdditions();
				enforceMinimums();
				nx = "Sng- Rs."+single ;		                
			}		  			                     			                
		}					        
		else {
			 // Mirrors the branches above for sums under 10,000,000: the whole sum is passed and
			 // results are rounded with roundHalfUp.
			 if(premiumMode.equals("Yearly")) {				            
					yearly = PolicyIllustrator3.roundHalfUp(app.getYearly((sumAssured),annuityFactor,yearlyFactor,loading));     
					yearlyBase =yearly;
					applyAdditions();	               
					enforceMinimums();                   
					nx =  "Yly- Rs."+yearly; 								               
				}					              
			 else if(premiumMode.equals("Half-Yearly")) {					              
					halfYearly = PolicyIllustrator3.roundHalfUp(app.getHalfYearly((sumAssured),annuityFactor,halfYearlyFactor,loading));
					halfYearlyBase = halfYearly;
					applyAdditions();
					enforceMinimums();
					 nx ="Hly- Rs."+halfYearly;				              
				}				              
			 else if(premiumMode.equals("Quarterly")) {				              
					quarterly = PolicyIllustrator3.roundHalfUp(app.getQuarterly((sumAssured),annuityFactor,loading));
					quarterlyBase=quarterly;
					applyAdditions();
					enforceMinimums();
					 nx = "Qly- Rs."+ quarterly ;		              
				}					              
			 else if(premiumMode.equals("Monthly")) {					              
					monthly = PolicyIllustrator3.roundHalfUp(app.getMonthly((sumAssured),annuityFactor,loading));
					monthlyBase = monthly;
					applyAdditions();
					enforceMinimums();
					 nx = "Mly- Rs."+ monthly ;                 			              
				}
			 else if(premiumMode.equals("SSS")) {					              
					sss = PolicyIllustrator3.roundHalfUp(app.getSSS((sumAssured),annuityFactor,loading));
					sssBase = sss;
					applyAdditions();
					enforceMinimums();
					 nx = "SSS- Rs."+sss ;			              
				}		       
			 else if(premiumMode.equals("Single")) {					              
					// As in the large-sum branch, the term is forced to 1 before the factor is
					// looked up and the riders are added.
					premiumPayingTerm=1;
					annuityFactor  = lookupFactor(Integer.toString(entryAge),Integer.toString(policyTerm),Integer.toString(premiumPayingTerm));		        		    			
					single = PolicyIllustrator3.roundHalfUp(app.getSingle((sumAssured),annuityFactor,loading));			     
					applyAdditions();
					enforceMinimums();
					 nx = "Sng- Rs."+single ;			              
				}		       
			
			                    
		}                
		// The header comes from app.getResult and app.getFields, followed by resultSuffix and the
		// single mode line.
		resultText = app.getResult()+
                " under"+
                " JEEVAN TARANG PLAN (Plan No.-178)"+" for SA:" +
                app.getFields()+resultSuffix +
                "\n"+nx+"\n";                
	}
	// Must run after resultText is assigned, because it appends to it.
	appendReturns();           
	// The report receives the figure of the chosen mode; for "All" that is the yearly figure after
	// floors.
	if (medicalRequirement.equals("Yes")) {                

        medicalReport = new MedicalReport(proposal,app);
        // Any mode not named in the chain passes the yearly figure to the medical report.
        resultText = resultText+medicalReport.buildReport((premiumMode.equals("All") || premiumMode.equals("Yearly"))?yearly:
        	premiumMode.equals("Half-Yearly")?halfYearly:premiumMode.equals("Monthly")?monthly:
    			premiumMode.equals("Quarterly")?quarterly:premiumMode.equals("Single")?single:premiumMode.equals("SSS")?sss:yearly);
	}
	

	return resultText;
}             
	
	/**
	 * Both values are reset first, so sums under 200,000 leave a loading of 0. The bands are
	 * 200,000–499,999 and 500,000 or more, with higher rates when the premium paying term is 1.
	 */
	private void computeLoading() {
		loadingRate = 0.0D;
		loading = 0.0D;
		if (sumAssured >= 200000 && sumAssured <= 499999 && premiumPayingTerm == 1) {
			loadingRate = 7.5D;
			// sumAssured / 1000 is long division and truncates first: 250,500 gives 250 * 7.5 =
			// 1875.
			loading = sumAssured / 1000 * loadingRate;
			return;
		}
		if (sumAssured >= 500000 && premiumPayingTerm == 1) {
			if (sumAssured >= 10000000) {
				loadingRate = 12.5D;
				// At 10,000,000 or more the callers pass the sum in thousands, so loading is
				// divided by a further thousand: 10,000,000 gives 10 * 12.5 = 125.
				loading = sumAssured / 1000.0 / 1000.0 * loadingRate;
				return;
			}
			loadingRate = 12.5D;
			loading = sumAssured / 1000 * loadingRate;
			return;
		}
		if (sumAssured >= 200000 && sumAssured <= 499999 && premiumPayingTerm != 1) {
			loadingRate = 1.25D;
			// For example 300,000 over a premium paying term of 20 gives 300 * 1.25 = 375.
			loading = sumAssured / 1000 * loadingRate;
			return;
		}
		if (sumAssured >= 500000 && premiumPayingTerm != 1) {
			if (sumAssured >= 10000000) {
				loadingRate = 2.25D;
				// For example 20,000,000 over a regular term gives 20 * 2.25 = 45.
				loading = sumAssured / 1000.0 / 1000.0 * loadingRate;
				return;
			}
			loadingRate = 2.25D;
			loading = sumAssured / 1000 * loadingRate;
			
		}
	}
	
	
    
    /**
     * Does nothing unless the proposal's CalculateReturns value is exactly "Yes".
     */
    private void appendReturns() {
		  if (calculateReturns.equals("Yes")) {
              // Age at the end of the policy term, used in the header and, plus one, as the start
              // age of the yearly benefit.
              int age = entryAge + policyTerm;              
              Vector v = new Vector();
              // The vector comes from app.getSB with ageCodes and ageRates, so it is only
              // meaningful after illustrate has rebuilt those arrays.
              v = app.getSB(1, sbType, ageCodes,ageRates);     
                
              
              // The value printed is whatever app.getBonus(bonusCode) +
              // app.getTermBonus(baseIndex) yields, followed by the maturity age.
              resultText =resultText+"\nAppr. Rtns as per Age "+"\n"+
                      (app.getBonus (bonusCode)+app.getTermBonus(baseIndex) )+
                      " at age "+age;
              // every second entry of the returned vector is listed
              for (int i = 0; i < ((ageRateTable.length)<< 1); i++) {
              	// With the single row of ageRateTable the loop bound is 2, so only element 0 is
              	// printed; the vector must hold at least 2 * rows - 1 elements or elementAt
              	// throws.
              	resultText =resultText+"\n"+ 
                  v.elementAt(i) +" yly from age "+(age+1)+" For Lifetime + LA at age 100";                          
                  i++;               
            }
          
       
          
          }
      }
    /**
     * Raises each figure to a fixed floor (yearly 1200, half-yearly 600, quarterly 300, monthly
     * and SSS 75); figures not printed in a single-mode run are raised too.
     */
    private void enforceMinimums() {
		if (yearly < 1200) {
			yearly = 1200;
		}
		if (halfYearly < 600) {
			halfYearly =600;
		}
		if (quarterly < 300) {
			quarterly = 300;
		}
		if (monthly < 75) {
			monthly = 75;
		}
		if (sss < 75) {
			sss = 75;
		}
		
	    if (single < 75) {
	      single = 1200;
	    }
	}
    
	/**
	 * x carries the DAB amount from the table lookup into the rounding below; it stays 0 when no
	 * row matches.
	 */
	private void applyAdditions() {
			double x=0;
		    // The string test amounts to dabSum != 0.
		    if (!Integer.toString(dabSum).equals("0")) {
		      if (premiumPayingTerm != 1) {
		        // There is no break, so a later row with the same term and premium paying term
		        // would override an earlier one.
		        for (int i = 0; i < termBonusTable.length; i++) {
		          if ((termBonusTable[i][0].equals(Integer.toString(policyTerm))) && 
		            (termBonusTable[i][1].equals(Integer.toString(premiumPayingTerm)))) {
		            tableRate = Double.parseDouble(termBonusTable[i][2]);
		            // Term 20, premium paying term 6 and dabSum 40,000 give 40 * 2.4 = 96.
		            x = dabSum / 1000.0 * tableRate; 
		          }
		        }
		        // Continuing the example, 96 adds 96 yearly, 48 half-yearly, 24 quarterly, and 8
		        // each to monthly and SSS.
		        dabYearly=  PolicyIllustrator3.roundToNearest(x); 
		        dabHalfYearly=  PolicyIllustrator3.roundToNearest(x/2.0);
		        dabQuarterly=  PolicyIllustrator3.roundToNearest(x/4.0);
		        monthlyAdd=  PolicyIllustrator3.roundToNearest(x/12.0);
		        sssAdd=  PolicyIllustrator3.roundToNearest(x/12.0);
 
		        yearly= yearly + dabYearly;
		        halfYearly = halfYearly + dabHalfYearly;
		        quarterly = quarterly + dabQuarterly; 
		        monthly = monthly + monthlyAdd;
		        sss = sss + sssAdd;
		        
		        
		        // Looks for a row with premium paying term "1" for the same policy term.
		        for (int i = 0; i < termBonusTable.length; i++) {
			          if ((termBonusTable[i][0].equals(Integer.toString(policyTerm))) && 
		            (termBonusTable[i][1].equals("1"))) {
		            tableRate = Double.parseDouble(termBonusTable[i][2]);
		            dabSingleAmount = dabSum / 1000.0 * tableRate; 
		          }
		        }
		        		        
		         // dabSingleAmount is set only when such a row matches; the addition to single
		         // then uses the regular amount x.
		         if(dabSingleAmount !=0) {
				     singleBonus = PolicyIllustrator3.roundToNearest(x);
				     single = single + singleBonus;
				     }
		            }
		      else {
		        // Single-premium path, used when the term is 1: x comes only from a row with
		        // premium paying term "1", otherwise it stays 0 and single is unchanged.
		        for (int i = 0; i < termBonusTable.length; i++) {
		          if ((termBonusTable[i][0].equals(Integer.toString(policyTerm))) && 
		            (termBonusTable[i][1].equals("1"))) {
		            tableRate = Double.parseDouble(termBonusTable[i][2]);
		            x = dabSum / 1000.0 * tableRate; 
		          }
		        }
							
			   if(x !=0) {
			     singleBonus = PolicyIllustrator3.roundToNearest(x);
			     single = single + singleBonus;
			  	   }
			  }               
	  
		}
		    // The string test amounts to termRiderSum != 0; termRiderPremium is assigned only here
		    // and is read again by the adult PWB branch.
		    if (!Integer.toString(termRiderSum).equals("0")) {
		      // The premium is the sum in thousands times the rate; each mode gets a rounded share
		      // (half, quarter, twelfth), and single uses its own rate instead.
		      termRiderPremium = termRiderSum / 1000.0 * termRiderRate;
		      yearly = yearly + PolicyIllustrator3.roundToNearest(termRiderPremium);
		      halfYearly = halfYearly + PolicyIllustrator3.roundToNearest(termRiderPremium / 2.0);
		      quarterly = quarterly + PolicyIllustrator3.roundToNearest(termRiderPremium / 4.0);
		      monthly = monthly + PolicyIllustrator3.roundToNearest(termRiderPremium / 12.0);
		      sss = sss + PolicyIllustrator3.roundToNearest(termRiderPremium / 12.0);
		      single = single + PolicyIllustrator3.roundToNearest(termRiderSum / 1000.0 * termRiderSingleRate);
			    
		    }
		    // The CIR rate is lowered 2% for yearly and 1% for half-yearly, kept flat for
		    // quarterly and SSS, and raised 5% for monthly; cirSum 400,000 at rate 3 adds about
		    // 1176, 594, 300, 105 and 100.
		    if (!Integer.toString(cirSum).equals("0")) {
		      yearly = yearly + PolicyIllustrator3.roundToNearest(cirSum / 1000.0 * (cirRate - cirRate * 0.02));
		      halfYearly = halfYearly + PolicyIllustrator3.roundToNearest(cirSum / 1000.0 * (cirRate - cirRate * 0.01) / 2.0);
		      quarterly = quarterly + PolicyIllustrator3.roundToNearest(cirSum / 1000.0 * cirRate / 4.0);
		      monthly = monthly + PolicyIllustrator3.roundToNearest(cirSum / 1000.0 * (cirRate + cirRate * 0.05) / 12.0);
		      sss = sss + PolicyIllustrator3.roundToNearest(cirSum / 1000.0 * cirRate / 12.0);
		      // The single figure uses the separate single CIR rate on the same sum in thousands.
		      single = single + PolicyIllustrator3.roundToNearest(cirSum / 1000.0 * cirSingleRate);
		      
		    }
		    // PWB is charged as a percentage of premium and adds nothing to the single figure.
		    if (pwbRider.equals("Yes")) {
		      // For entry ages 0–17 the charge is taken on the running totals, which already
		      // include DAB, term rider and CIR, with the same mode adjustments used for CIR.
		      if ((entryAge >= 0) && (entryAge <= 17)) {
		        // For example, a rate of 5 on a yearly total of 10,000 adds 4.9% of it, about 490.
		        long yly = PolicyIllustrator3.roundToNearest((pwbRiderRate - pwbRiderRate * 0.02) / 100.0 * yearly);
		        long hly = PolicyIllustrator3.roundToNearest((pwbRiderRate - pwbRiderRate * 0.01) / 100.0 * halfYearly);
		        long qly = PolicyIllustrator3.roundToNearest(pwbRiderRate * quarterly / 100.0);
		        long mly = PolicyIllustrator3.roundToNearest((pwbRiderRate + pwbRiderRate * 0.05) / 100.0 * monthly);
		        long sss1 = PolicyIllustrator3.roundToNearest(pwbRiderRate * sss /  100.0);
		        
		        

		        yearly = yearly + yly;
		        halfYearly = halfYearly + hly;
		        quarterly = quarterly + qly;
		        monthly = monthly + mly;
		        sss = sss + sss1;
		        
		      }
		      else {
		        // For other ages the flat rate applies to the base plus DAB plus the rounded term
		        // rider share, so CIR is not charged; this is why the bases and DAB parts are kept
		        // in fields.
		        yearly = yearly + PolicyIllustrator3.roundToNearest((yearlyBase + dabYearly + PolicyIllustrator3.roundToNearest(termRiderPremium)) / 100.0 * pwbRiderRate);
		        halfYearly = halfYearly + PolicyIllustrator3.roundToNearest((halfYearlyBase + dabHalfYearly + PolicyIllustrator3.roundToNearest(termRiderPremium / 2.0)) / 100.0 * pwbRiderRate);
		        quarterly = quarterly + PolicyIllustrator3.roundToNearest((quarterlyBase + dabQuarterly + PolicyIllustrator3.roundToNearest(termRiderPremium / 4.0)) / 100.0 * pwbRiderRate);
		        monthly = monthly + PolicyIllustrator3.roundToNearest((monthlyBase + monthlyAdd + PolicyIllustrator3.roundToNearest(termRiderPremium / 12.0)) / 100.0 * pwbRiderRate);
		        sss = sss + PolicyIllustrator3.roundToNearest((sssBase + sssAdd + PolicyIllustrator3.roundToNearest(termRiderPremium / 12.0)) / 100.0 * pwbRiderRate);
		        
		      }
		    }
	

	}

    // Tabular factor for age, term and premium paying term; 0 when not listed.
    private double lookupFactor(final String age, final String pt, final String ppt) {
        // The scan compares strings, so the callers' Integer.toString values must match the table
        // text exactly.
        for (int i = 0; i < rateTable.length; i++) {
            if (rateTable[i][0].equals(age) &&
            	rateTable[i][1].equals(pt) &&
            	rateTable[i][2].equals(ppt)) {           	
                // The first matching row wins, and the text is parsed into the factor.
                return Double.parseDouble(rateTable[i][3]);
            }
        }
        // A zero factor is passed on unchanged into the app premium calls.
        return 0.0d;
    }


}
