/*
 * Builds a premium illustration text for one proposal. It reads age, terms, sum assured, mode and
 * rider inputs from ProposalData and gets a premium rate from the AppMIDlet. It then adds a
 * loading from sum-assured bands to a surcharge that depends on the term, and asks the midlet for
 * the premium at each payment frequency. The chosen frequencies get CIR and PWB additions and
 * minimum floors, and are then formatted, optionally followed by an approximate returns block and
 * a MedicalReport section. Every intermediate value lives in instance fields that
 * generateIllustration sets before its private helpers read them.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Each generateIllustration call overwrites nearly every field, so results from one call can only
 * be read before the next call starts, and one instance cannot serve two calls at the same time.
 */
public final class PremiumIllustration {
	/**
	 * Filled once in the constructor with the rows listed there; public, so callers may read or
	 * replace it.
	 */
	public String[][] premiumTable;
	/**
	 * Fixed at 1 in the constructor and passed only to midlet.getTermBonus when returns are
	 * requested.
	 */
	private final int termBonusCode;
	/**
	 * Fixed at 6 in the constructor and passed only to midlet.getBonus when returns are requested.
	 */
	private final int bonusCode;
	/**
	 * The illustration being assembled: set from the premium section, then extended by the returns
	 * and medical sections before being returned.
	 */
	private String resultText;
	/**
	 * Parsed from the proposal's "Date Of Birth" value and used both as the rate lookup key and as
	 * the base for the maturity age.
	 */
	private int age;
	private int premiumPayingTerm;
	private int policyTerm;
	/**
	 * Kept as a long because it is compared against thresholds up to 10000000 and divided by 1000
	 * in several places.
	 */
	private long sumAssured;
	/**
	 * A value of 0 means no CIR addition is made to any premium.
	 */
	private int cirSumAssured;
	private String pwbRider;
	private double cirRate;
	private double pwbRiderRate;
	/**
	 * The five base fields hold each premium before CIR and PWB additions. addPwbBonuses reads
	 * them, so they must be assigned before the CIR step changes the matching amount fields.
	 */
	private long yearlyBase;
	private long halfYearlyBase;
	private long quarterlyBase;
	private long monthlyBase;
	private long sssBase;
	/**
	 * The five amount fields hold the displayed premiums. Each goes through base calculation,
	 * rider additions and then the floors in enforceMinimumPayouts.
	 */
	private long yearlyAmount;
	private long halfYearlyAmount;
	private long quarterlyAmount;
	private long monthlyAmount;
	private long sssAmount;
	private MedicalReport medicalReport;
	private String mode;
	private String medicalRequirement;
	private String calculateReturns;
	/**
	 * Reset to 3.0 and 1.5 on every call and passed only to getYearly and getHalfYearly.
	 */
	private double yearlyFactor;
	private double halfYearlyFactor;
	private final AppMIDlet midlet;
	/**
	 * Returned by midlet.premiumRate149 for the current age, policy term and premium paying term.
	 */
	private double premiumRate;
	private double loadingRate;
	/**
	 * Sum of the band loading and the term surcharge, passed unchanged to every premium call of
	 * the midlet.
	 */
	private double totalLoading;
	public int statusCode;
	private double surcharge;
	private ProposalData proposal;
	private String resultString;
    
	/**
	 * The midlet reference is kept for every later rate, premium, bonus and text lookup. Each
	 * table row is four strings, with the age running from 18 to 31.
	 */
	public PremiumIllustration(final AppMIDlet midlet) {
		this.midlet=midlet;
		// rows: age, policy term, premium paying term, rate
		String[][] rates485={              
				{"18","5","5","241.75"},{"18","6","6","199.3"},{"18","7","7","169.3"},{"18","8","8","146.9"},{"18","9","9","129.55"},{"18","10","10","118.2"},{"18","11","11","106.5"},{"18","12","12","96.75"},{"18","13","13","88.55"},{"18","14","14","81.5"},{"18","15","15","76.65"},{"18","16","16","71.15"},{"18","17","17","66.35"},{"18","18","18","62.05"},{"18","19","19","58.25"},{"18","20","20","54.8"},{"18","21","21","51.7"},{"18","22","22","48.85"},{"18","23","23","46.3"},{"18","24","24","43.95"},{"18","25","25","41.8"},{"18","26","26","39.8"},{"18","27","27","37.95"},{"18","28","28","36.25"},{"18","29","29","34.65"},{"18","30","30","33.2"},{"18","31","31","31.8"},{"18","32","32","30.55"},{"18","33","33","29.35"},{"18","34","34","28.2"},{"18","35","35","27.15"},{"18","36","36","26.2"},{"18","37","37","25.25"},{"18","38","38","24.4"},{"18","39","39","23.6"},{"18","40","40","22.8"},{"18","41","41","22.1"},{"18","42","42","21.45"},{"18","43","43","20.8"},{"18","44","44","20.2"},{"18","45","45","19.65"},{"18","46","46","19.1"},{"18","47","47","18.6"},{"18","48","48","18.15"},{"18","49","49","17.7"},{"18","50","50","17.3"},{"18","51","51","16.9"},{"18","52","52","16.55"},{"18","53","53","16.25"},{"18","54","54","15.9"},{"18","55","55","15.65"},{"18","56","56","15.35"},{"18","57","57","15.1"},
				{"19","5","5","242.4"},{"19","6","6","199.85"},{"19","7","7","169.8"},{"19","8","8","147.35"},{"19","9","9","130"},{"19","10","10","118.6"},{"19","11","11","106.85"},{"19","12","12","97.1"},{"19","13","13","88.85"},{"19","14","14","81.8"},{"19","15","15","76.9"},{"19","16","16","71.45"},{"19","17","17","66.6"},{"19","18","18","62.3"},{"19","19","19","58.5"},{"19","20","20","55.05"},{"19","21","21","51.9"},{"19","22","22","49.1"},{"19","23","23","46.5"},{"19","24","24","44.15"},{"19","25","25","41.95"},{"19","26","26","39.95"},{"19","27","27","38.15"},{"19","28","28","36.4"},{"19","29","29","34.85"},{"19","30","30","33.35"},{"19","31","31","31.95"},{"19","32","32","30.7"},{"19","33","33","29.5"},{"19","34","34","28.35"},{"19","35","35","27.3"},{"19","36","36","26.35"},{"19","37","37","25.4"},{"19","38","38","24.55"},{"19","39","39","23.75"},{"19","40","40","23"},{"19","41","41","22.25"},{"19","42","42","21.6"},{"19","43","43","20.95"},{"19","44","44","20.35"},{"19","45","45","19.8"},{"19","46","46","19.3"},{"19","47","47","18.8"},{"19","48","48","18.3"},{"19","49","49","17.9"},{"19","50","50","17.45"},{"19","51","51","17.1"},{"19","52","52","16.75"},{"19","53","53","16.4"},{"19","54","54","16.1"},{"19","55","55","15.8"},{"19","56","56","15.55"},
				{"20","5","5","243.1"},{"20","6","6","200.45"},{"20","7","7","170.3"},{"20","8","8","147.85"},{"20","9","9","130.4"},{"20","10","10","119"},{"20","11","11","107.2"},{"20","12","12","97.45"},{"20","13","13","89.15"},{"20","14","14","82.1"},{"20","15","15","77.2"},{"20","16","16","71.7"},{"20","17","17","66.85"},{"20","18","18","62.55"},{"20","19","19","58.7"},{"20","20","20","55.25"},{"20","21","21","52.15"},{"20","22","22","49.3"},{"20","23","23","46.7"},{"20","24","24","44.35"},{"20","25","25","42.15"},{"20","26","26","40.15"},{"20","27","27","38.3"},{"20","28","28","36.6"},{"20","29","29","35"},{"20","30","30","33.5"},{"20","31","31","32.15"},{"20","32","32","30.85"},{"20","33","33","29.65"},{"20","34","34","28.55"},{"20","35","35","27.5"},{"20","36","36","26.5"},{"20","37","37","25.55"},{"20","38","38","24.7"},{"20","39","39","23.9"},{"20","40","40","23.15"},{"20","41","41","22.4"},{"20","42","42","21.75"},{"20","43","43","21.1"},{"20","44","44","20.5"},{"20","45","45","19.95"},{"20","46","46","19.45"},{"20","47","47","18.95"},{"20","48","48","18.5"},{"20","49","49","18.05"},{"20","50","50","17.65"},{"20","51","51","17.25"},{"20","52","52","16.9"},{"20","53","53","16.6"},{"20","54","54","16.3"},{"20","55","55","16"},
				{"21","5","5","243.35"},{"21","6","6","201.1"},{"21","7","7","170.85"},{"21","8","8","148.35"},{"21","9","9","130.85"},{"21","10","10","119.4"},{"21","11","11","107.6"},{"21","12","12","97.8"},{"21","13","13","89.5"},{"21","14","14","82.4"},{"21","15","15","77.5"},{"21","16","16","72"},{"21","17","17","67.15"},{"21","18","18","62.85"},{"21","19","19","58.95"},{"21","20","20","55.5"},{"21","21","21","52.35"},{"21","22","22","49.55"},{"21","23","23","46.95"},{"21","24","24","44.55"},{"21","25","25","42.4"},{"21","26","26","40.35"},{"21","27","27","38.5"},{"21","28","28","36.8"},{"21","29","29","35.2"},{"21","30","30","33.7"},{"21","31","31","32.3"},{"21","32","32","31.05"},{"21","33","33","29.85"},{"21","34","34","28.7"},{"21","35","35","27.65"},{"21","36","36","26.65"},{"21","37","37","25.75"},{"21","38","38","24.9"},{"21","39","39","24.05"},{"21","40","40","23.3"},{"21","41","41","22.6"},{"21","42","42","21.9"},{"21","43","43","21.3"},{"21","44","44","20.7"},{"21","45","45","20.15"},{"21","46","46","19.6"},{"21","47","47","19.15"},{"21","48","48","18.65"},{"21","49","49","18.25"},{"21","50","50","17.85"},{"21","51","51","17.45"},{"21","52","52","17.1"},{"21","53","53","16.8"},{"21","54","54","16.5"},
				{"22","5","5","244.6"},{"22","6","6","201.75"},{"22","7","7","171.45"},{"22","8","8","148.85"},{"22","9","9","131.35"},{"22","10","10","119.85"},{"22","11","11","108"},{"22","12","12","98.15"},{"22","13","13","89.85"},{"22","14","14","82.75"},{"22","15","15","77.85"},{"22","16","16","72.3"},{"22","17","17","67.45"},{"22","18","18","63.1"},{"22","19","19","59.25"},{"22","20","20","55.75"},{"22","21","21","52.6"},{"22","22","22","49.75"},{"22","23","23","47.15"},{"22","24","24","44.8"},{"22","25","25","42.6"},{"22","26","26","40.6"},{"22","27","27","38.7"},{"22","28","28","37"},{"22","29","29","35.4"},{"22","30","30","33.9"},{"22","31","31","32.5"},{"22","32","32","31.2"},{"22","33","33","30"},{"22","34","34","28.9"},{"22","35","35","27.85"},{"22","36","36","26.85"},{"22","37","37","25.95"},{"22","38","38","25.05"},{"22","39","39","24.25"},{"22","40","40","23.5"},{"22","41","41","22.75"},{"22","42","42","22.1"},{"22","43","43","21.45"},{"22","44","44","20.9"},{"22","45","45","20.35"},{"22","46","46","19.8"},{"22","47","47","19.3"},{"22","48","48","18.85"},{"22","49","49","18.45"},{"22","50","50","18.05"},{"22","51","51","17.65"},{"22","52","52","17.35"},{"22","53","53","17.05"},
				{"23","5","5","245.45"},{"23","6","6","202.5"},{"23","7","7","172.05"},{"23","8","8","149.4"},{"23","9","9","131.85"},{"23","10","10","120.3"},{"23","11","11","108.45"},{"23","12","12","98.55"},{"23","13","13","90.25"},{"23","14","14","83.1"},{"23","15","15","78.15"},{"23","16","16","72.6"},{"23","17","17","67.75"},{"23","18","18","63.4"},{"23","19","19","59.5"},{"23","20","20","56.05"},{"23","21","21","52.9"},{"23","22","22","50"},{"23","23","23","47.4"},{"23","24","24","45"},{"23","25","25","42.8"},{"23","26","26","40.8"},{"23","27","27","38.9"},{"23","28","28","37.2"},{"23","29","29","35.6"},{"23","30","30","34.1"},{"23","31","31","32.7"},{"23","32","32","31.4"},{"23","33","33","30.2"},{"23","34","34","29.1"},{"23","35","35","28.05"},{"23","36","36","27.05"},{"23","37","37","26.1"},{"23","38","38","25.25"},{"23","39","39","24.45"},{"23","40","40","23.65"},{"23","41","41","22.95"},{"23","42","42","22.3"},{"23","43","43","21.65"},{"23","44","44","21.1"},{"23","45","45","20.5"},{"23","46","46","20"},{"23","47","47","19.5"},{"23","48","48","19.05"},{"23","49","49","18.65"},{"23","50","50","18.25"},{"23","51","51","17.9"},{"23","52","52","17.55"},
				{"24","5","5","246.35"},{"24","6","6","203.25"},{"24","7","7","172.7"},{"24","8","8","150"},{"24","9","9","132.35"},{"24","10","10","120.8"},{"24","11","11","108.9"},{"24","12","12","99"},{"24","13","13","90.6"},{"24","14","14","83.45"},{"24","15","15","78.5"},{"24","16","16","72.95"},{"24","17","17","68.05"},{"24","18","18","63.7"},{"24","19","19","59.8"},{"24","20","20","56.3"},{"24","21","21","53.15"},{"24","22","22","50.3"},{"24","23","23","47.65"},{"24","24","24","45.25"},{"24","25","25","43.05"},{"24","26","26","41"},{"24","27","27","39.15"},{"24","28","28","37.4"},{"24","29","29","35.8"},{"24","30","30","34.3"},{"24","31","31","32.9"},{"24","32","32","31.6"},{"24","33","33","30.4"},{"24","34","34","29.3"},{"24","35","35","28.25"},{"24","36","36","27.25"},{"24","37","37","26.3"},{"24","38","38","25.45"},{"24","39","39","24.65"},{"24","40","40","23.9"},{"24","41","41","23.15"},{"24","42","42","22.5"},{"24","43","43","21.85"},{"24","44","44","21.3"},{"24","45","45","20.75"},{"24","46","46","20.2"},{"24","47","47","19.75"},{"24","48","48","19.3"},{"24","49","49","18.9"},{"24","50","50","18.5"},{"24","51","51","18.15"},
				{"25","5","5","247.25"},{"25","6","6","204"},{"25","7","7","173.4"},{"25","8","8","150.6"},{"25","9","9","132.9"},{"25","10","10","121.3"},{"25","11","11","109.35"},{"25","12","12","99.4"},{"25","13","13","91.05"},{"25","14","14","83.85"},{"25","15","15","78.9"},{"25","16","16","73.3"},{"25","17","17","68.4"},{"25","18","18","64"},{"25","19","19","60.1"},{"25","20","20","56.6"},{"25","21","21","53.45"},{"25","22","22","50.55"},{"25","23","23","47.9"},{"25","24","24","45.5"},{"25","25","25","43.3"},{"25","26","26","41.25"},{"25","27","27","39.4"},{"25","28","28","37.65"},{"25","29","29","36.05"},{"25","30","30","34.55"},{"25","31","31","33.15"},{"25","32","32","31.85"},{"25","33","33","30.65"},{"25","34","34","29.5"},{"25","35","35","28.45"},{"25","36","36","27.45"},{"25","37","37","26.55"},{"25","38","38","25.65"},{"25","39","39","24.85"},{"25","40","40","24.1"},{"25","41","41","23.4"},{"25","42","42","22.7"},{"25","43","43","22.1"},{"25","44","44","21.5"},{"25","45","45","20.95"},{"25","46","46","20.45"},{"25","47","47","19.95"},{"25","48","48","19.55"},{"25","49","49","19.15"},{"25","50","50","18.75"},
				{"26","5","5","248.25"},{"26","6","6","204.85"},{"26","7","7","174.15"},{"26","8","8","151.25"},{"26","9","9","133.5"},{"26","10","10","121.85"},{"26","11","11","109.85"},{"26","12","12","99.9"},{"26","13","13","91.45"},{"26","14","14","84.25"},{"26","15","15","79.25"},{"26","16","16","73.7"},{"26","17","17","68.75"},{"26","18","18","64.35"},{"26","19","19","60.45"},{"26","20","20","56.9"},{"26","21","21","53.75"},{"26","22","22","50.85"},{"26","23","23","48.2"},{"26","24","24","45.8"},{"26","25","25","43.55"},{"26","26","26","41.5"},{"26","27","27","39.65"},{"26","28","28","37.9"},{"26","29","29","36.25"},{"26","30","30","34.75"},{"26","31","31","33.4"},{"26","32","32","32.1"},{"26","33","33","30.85"},{"26","34","34","29.75"},{"26","35","35","28.7"},{"26","36","36","27.7"},{"26","37","37","26.75"},{"26","38","38","25.9"},{"26","39","39","25.1"},{"26","40","40","24.35"},{"26","41","41","23.6"},{"26","42","42","22.95"},{"26","43","43","22.35"},{"26","44","44","21.75"},{"26","45","45","21.2"},{"26","46","46","20.7"},{"26","47","47","20.25"},{"26","48","48","19.8"},{"26","49","49","19.4"},
				{"27","5","5","249.3"},{"27","6","6","205.7"},{"27","7","7","174.9"},{"27","8","8","151.9"},{"27","9","9","134.1"},{"27","10","10","122.4"},{"27","11","11","110.35"},{"27","12","12","100.35"},{"27","13","13","91.9"},{"27","14","14","84.7"},{"27","15","15","79.7"},{"27","16","16","74.05"},{"27","17","17","69.1"},{"27","18","18","64.7"},{"27","19","19","60.8"},{"27","20","20","57.25"},{"27","21","21","54.05"},{"27","22","22","51.15"},{"27","23","23","48.5"},{"27","24","24","46.05"},{"27","25","25","43.85"},{"27","26","26","41.8"},{"27","27","27","39.9"},{"27","28","28","38.15"},{"27","29","29","36.55"},{"27","30","30","35.05"},{"27","31","31","33.65"},{"27","32","32","32.35"},{"27","33","33","31.1"},{"27","34","34","30"},{"27","35","35","28.95"},{"27","36","36","27.95"},{"27","37","37","27"},{"27","38","38","26.15"},{"27","39","39","25.35"},{"27","40","40","24.6"},{"27","41","41","23.85"},{"27","42","42","23.2"},{"27","43","43","22.6"},{"27","44","44","22"},{"27","45","45","21.45"},{"27","46","46","20.95"},{"27","47","47","20.5"},{"27","48","48","20.1"},
				{"28","5","5","250.4"},{"28","6","6","206.65"},{"28","7","7","175.7"},{"28","8","8","152.6"},{"28","9","9","134.75"},{"28","10","10","123"},{"28","11","11","110.9"},{"28","12","12","100.9"},{"28","13","13","92.4"},{"28","14","14","85.15"},{"28","15","15","80.15"},{"28","16","16","74.5"},{"28","17","17","69.5"},{"28","18","18","65.1"},{"28","19","19","61.15"},{"28","20","20","57.6"},{"28","21","21","54.4"},{"28","22","22","51.45"},{"28","23","23","48.8"},{"28","24","24","46.35"},{"28","25","25","44.15"},{"28","26","26","42.1"},{"28","27","27","40.2"},{"28","28","28","38.45"},{"28","29","29","36.8"},{"28","30","30","35.3"},{"28","31","31","33.9"},{"28","32","32","32.6"},{"28","33","33","31.4"},{"28","34","34","30.25"},{"28","35","35","29.2"},{"28","36","36","28.2"},{"28","37","37","27.3"},{"28","38","38","26.4"},{"28","39","39","25.6"},{"28","40","40","24.85"},{"28","41","41","24.15"},{"28","42","42","23.45"},{"28","43","43","22.85"},{"28","44","44","22.3"},{"28","45","45","21.75"},{"28","46","46","21.25"},{"28","47","47","20.8"},
				{"29","5","5","251.55"},{"29","6","6","207.6"},{"29","7","7","176.55"},{"29","8","8","153.35"},{"29","9","9","135.4"},{"29","10","10","123.65"},{"29","11","11","111.5"},{"29","12","12","101.45"},{"29","13","13","92.9"},{"29","14","14","85.6"},{"29","15","15","80.6"},{"29","16","16","74.95"},{"29","17","17","69.95"},{"29","18","18","65.5"},{"29","19","19","61.55"},{"29","20","20","57.95"},{"29","21","21","54.75"},{"29","22","22","51.8"},{"29","23","23","49.15"},{"29","24","24","46.7"},{"29","25","25","44.45"},{"29","26","26","42.4"},{"29","27","27","40.5"},{"29","28","28","38.75"},{"29","29","29","37.1"},{"29","30","30","35.6"},{"29","31","31","34.2"},{"29","32","32","32.9"},{"29","33","33","31.65"},{"29","34","34","30.55"},{"29","35","35","29.5"},{"29","36","36","28.5"},{"29","37","37","27.55"},{"29","38","38","26.7"},{"29","39","39","25.9"},{"29","40","40","25.15"},{"29","41","41","24.4"},{"29","42","42","23.75"},{"29","43","43","23.15"},{"29","44","44","22.6"},{"29","45","45","22.05"},{"29","46","46","21.6"},
				{"30","5","5","252.75"},{"30","6","6","208.65"},{"30","7","7","177.45"},{"30","8","8","154.15"},{"30","9","9","136.1"},{"30","10","10","124.3"},{"30","11","11","112.15"},{"30","12","12","102"},{"30","13","13","93.45"},{"30","14","14","86.1"},{"30","15","15","81.1"},{"30","16","16","75.4"},{"30","17","17","70.35"},{"30","18","18","65.9"},{"30","19","19","61.9"},{"30","20","20","58.35"},{"30","21","21","55.1"},{"30","22","22","52.15"},{"30","23","23","49.5"},{"30","24","24","47"},{"30","25","25","44.8"},{"30","26","26","42.7"},{"30","27","27","40.8"},{"30","28","28","39.05"},{"30","29","29","37.4"},{"30","30","30","35.9"},{"30","31","31","34.5"},{"30","32","32","33.2"},{"30","33","33","31.95"},{"30","34","34","30.85"},{"30","35","35","29.8"},{"30","36","36","28.8"},{"30","37","37","27.85"},{"30","38","38","27"},{"30","39","39","26.2"},{"30","40","40","25.45"},{"30","41","41","24.75"},{"30","42","42","24.1"},{"30","43","43","23.5"},{"30","44","44","22.95"},{"30","45","45","22.4"},
				{"31","5","5","254.05"},{"31","6","6","209.75"},{"31","7","7","178.4"},{"31","8","8","155"},{"31","9","9","136.85"},{"31","10","10","125"},{"31","11","11","112.8"},{"31","12","12","102.6"},{"31","13","13","94"},{"31","14","14","86.65"},{"31","15","15","81.6"},{"31","16","16","75.85"},{"31","17","17","70.8"},{"31","18","18","66.35"},{"31","19","19","62.35"},{"31","20","20","58.75"},{"31","21","21","55.5"},{"31","22","22","52.55"},{"31","23","23","49.85"},{"31","24","24","47.4"},{"31","25","25","45.15"},{"31","26","26","43.05"},{"31","27","27","41.15"},{"31","28","28","39.4"},{"31","29","29","37.75"},{"31","30","30","36.25"},{"31","31","31","34.8"},{"31","32","32","33.5"},{"31","33","33","32.3"},{"31","34","34","31.15"},{"31","35","35","30.1"},{"31","36","36","29.1"},{"31","37","37","28.2"},{"31","38","38","27.3"},{"31","39","39","26.5"},{"31","40","40","25.75"},{"31","41","41","25.05"},{"31","42","42","24.4"},{"31","43","43","23.85"},{"31","44","44","23.3"}
        };
		// The local table is built on every construction and then exposed through the public
		// field.
		this.premiumTable=rates485;
		this.bonusCode=6;
		this.termBonusCode=1;
		// Set to 2 at construction.
		this.statusCode=2;
	}
	
	/**
	 * Returns the illustration text for one proposal. Numeric entries are parsed with parseInt,
	 * parseLong or parseDouble, so a non-numeric string throws NumberFormatException before any
	 * text is built. Mode, CalculateReturns, MedicalRequirement and PWB Rider are later compared
	 * with equals, so each must be present.
	 */
	public final String generateIllustration(final ProposalData proposal) {
		// The proposal is stored because the medical section later passes it to MedicalReport.
		this.proposal=proposal;
		proposal.get("Name");
		this.age=Integer.parseInt((String)proposal.get("Date Of Birth"));
		this.premiumPayingTerm=Integer.parseInt((String)proposal.get("PPT"));
		this.policyTerm=Integer.parseInt((String)proposal.get("Term"));
		this.sumAssured=Long.parseLong((String)proposal.get("Sum Assured"));
		proposal.get("PremiumOption");
		this.mode=(String)proposal.get("Mode");
		this.calculateReturns=(String)proposal.get("CalculateReturns");
		this.medicalRequirement=(String)proposal.get("MedicalRequirement");
		// CIR SA is parsed as an int, so a value larger than Integer.MAX_VALUE throws
		// NumberFormatException.
		this.cirSumAssured=Integer.parseInt((String)proposal.get("CIR SA"));
		this.pwbRider=(String)proposal.get("PWB Rider");
		this.resultString=(String)proposal.get("Result String");
		// The factors are reassigned on every call, so getYearly and getHalfYearly always receive
		// 3.0 and 1.5.
		this.yearlyFactor=3.0;
		this.halfYearlyFactor=1.5;
		this.cirRate=Double.parseDouble((String)proposal.get("CIR Rate"));
		this.pwbRiderRate=Double.parseDouble((String)proposal.get("PWB Rider Rate"));
		// Age and terms are turned back into strings because the midlet's rate lookup takes string
		// keys.
		this.premiumRate=this.midlet.premiumRate149(Integer.toString(this.age),Integer.toString(this.policyTerm),Integer.toString(this.premiumPayingTerm));
		// The term surcharge applies only when the sum assured is above 500000, and its multiplier
		// falls as the policy term grows: 2.25, 1.50, 1.25, 1.15 and then 1 from 25 years up.
		// Terms below 5 get 0.
		if(this.sumAssured > 500000L){
        	// From 10000000 up, the surcharge is on a scale 1000 times smaller, in double
        	// arithmetic, which matches the sumAssured/1000.0 passed to the premium calls for this
        	// band. For example, SA 20000000 with term 7 gives ((20000 - 500) / 1000) * 2.25 =
        	// 43.875.
        	if(this.sumAssured>=10000000L){
				if((this.policyTerm>=5)&&(this.policyTerm<=9)){
					this.surcharge=(((this.sumAssured/1000.0)-500.0)/1000.0)*2.25;
				}
				else if((this.policyTerm>=10)&&(this.policyTerm<=14)){
					this.surcharge=(((this.sumAssured/1000.0)-500.0)/1000.0)*1.50;
				}
				else if((this.policyTerm>=15)&&(this.policyTerm<=19)){
					this.surcharge=(((this.sumAssured/1000.0)-500.0)/1000.0)*1.25;
				}
				else if((this.policyTerm>=20)&&(this.policyTerm<=24)){
					this.surcharge=(((this.sumAssured/1000.0)-500.0)/1000.0)*1.15;
				}
				else if(this.policyTerm>=25){
					this.surcharge=((this.sumAssured/1000.0)-500.0)/1000.0;
				}
				else {
					this.surcharge=0.0;
				}            
        	}
		    else{
				// Below 10000000, the excess over 500000 is divided with long arithmetic, which
				// truncates. For example, SA 750500 with term 22 gives 250500/1000 = 250, and 250
				// * 1.15 = 287.5.
				if((this.policyTerm>=5)&&(this.policyTerm<=9)){
					this.surcharge=((this.sumAssured-500000L)/1000L)*2.25;
				}
				else if((this.policyTerm>=10)&&(this.policyTerm<=14)){
					this.surcharge=((this.sumAssured-500000L)/1000L)*1.50;
				}
				else if((this.policyTerm>=15)&&(this.policyTerm<=19)){
					this.surcharge=((this.sumAssured-500000L)/1000L)*1.25;
				}
				else if((this.policyTerm>=20)&&(this.policyTerm<=24)){
					this.surcharge=((this.sumAssured-500000L)/1000L)*1.15;
				}
				else if(this.policyTerm>=25){
					this.surcharge=(this.sumAssured-500000L)/1000L;
				}
				else {
					this.surcharge=0.0;
				}            
        	}            
        }
        // Both loading values are reset on every call so that a band from an earlier proposal
        // cannot leak into this one.
        this.loadingRate=0;
        this.totalLoading=0;
	    // Band loading: 300000 to 499999 uses 1.0 per thousand, 500000 to 999999 uses 1.50, and
	    // 1000000 upward uses 1.75. For example, SA 800000 gives 800 * 1.5 = 1200, and with term
	    // 12 the surcharge (300 * 1.50 = 450) makes totalLoading 1650.
	    if((this.sumAssured >= 300000L) && ( this.sumAssured <= 499999L)){
            this.loadingRate=1.0;
            this.totalLoading=(this.sumAssured/1000L)*this.loadingRate;
       	}
        else if((this.sumAssured >= 500000L)&&(this.sumAssured <= 999999L)){
            this.loadingRate=1.50;
            this.totalLoading=(this.sumAssured/1000L)*this.loadingRate;
        }
        else if(this.sumAssured >= 1000000L){
            // At 10000000 and above, the loading is counted per million instead of per thousand,
            // with long division truncating first. For example, SA 12500000 gives 12500/1000 = 12,
            // and 12 * 1.75 = 21.
            if(this.sumAssured>=10000000L){
                this.loadingRate=1.75;
                this.totalLoading=((this.sumAssured/1000L)/1000L)*this.loadingRate;
            }
            else {
                this.loadingRate=1.75;
                this.totalLoading=(this.sumAssured/1000L)*this.loadingRate;
            }
        }
        else {
            this.totalLoading=0.0;
        }
		// The surcharge is added after the band loading, so both reach the midlet as one combined
		// loading figure.
		this.totalLoading=this.totalLoading+this.surcharge;
        // In "All" mode every frequency is computed, and each base is copied before the riders are
        // added, so the PWB addition is worked out on premiums that do not yet include CIR.
        if(this.mode.equals("All")){
                    // Large sums assured pass the sum in thousands and convert the result with
                    // toPaise; smaller ones pass the full sum and round with roundHalfUp. The two
                    // helpers must stay paired with the sum scale they were written for.
                    if(this.sumAssured>=10000000L){
                        this.yearlyAmount  = PolicyIllustrator3.toPaise(this.midlet.getYearly((this.sumAssured/1000.0),this.premiumRate,this.yearlyFactor,this.totalLoading));
	                	this.halfYearlyAmount   = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly((this.sumAssured/1000.0),this.premiumRate,this.halfYearlyFactor,this.totalLoading));
	                	this.quarterlyAmount  = PolicyIllustrator3.toPaise(this.midlet.getQuarterly((this.sumAssured/1000.0),this.premiumRate,this.totalLoading));
	                	this.monthlyAmount  = PolicyIllustrator3.toPaise(this.midlet.getMonthly((this.sumAssured/1000.0),this.premiumRate,this.totalLoading));
	                	this.sssAmount  = PolicyIllustrator3.toPaise(this.midlet.getSSS((this.sumAssured/1000.0),this.premiumRate,this.totalLoading));
	                    this.yearlyBase=this.yearlyAmount;
                        this.halfYearlyBase=this.halfYearlyAmount;
                        this.quarterlyBase=this.quarterlyAmount;
                        this.monthlyBase=this.monthlyAmount;
                        this.sssBase=this.sssAmount;
                    }
                    else{

                        this.yearlyAmount  = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured,this.premiumRate,this.yearlyFactor,this.totalLoading));
	                	this.halfYearlyAmount   = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured,this.premiumRate,this.halfYearlyFactor,this.totalLoading));
	                	this.quarterlyAmount  = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured,this.premiumRate,this.totalLoading));
	                	this.monthlyAmount  = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured,this.premiumRate,this.totalLoading));
	                	this.sssAmount  = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured,this.premiumRate,this.totalLoading));
                        this.yearlyBase   = this.yearlyAmount;
                        this.halfYearlyBase  = this.halfYearlyAmount;
                        this.quarterlyBase = this.quarterlyAmount;
                        this.monthlyBase  = this.monthlyAmount;
                        this.sssBase  = this.sssAmount;
                    }
                    // The string comparison with "0" is the same as checking that cirSumAssured is
                    // not zero.
                    if(!Integer.toString(this.cirSumAssured).equals("0")){
	                    this.addCirBonuses();
                    }
					// The rider is added only for the exact text "Yes"; any other value, including
					// other letter case, skips it.
					if(this.pwbRider.equals("Yes")){
	                    this.addPwbBonuses();
					}
                }
        // The floors are applied after the riders, so a small premium plus rider is raised to at
        // least 1200 yearly, 600 half-yearly, 300 quarterly and 75 for monthly and SSS.
        if(this.mode.equals("All")){
                    this.enforceMinimumPayouts();
                    // The premium text is built only when the premium paying term is not 1. With a
                    // term of 1, resultText is not assigned in this branch.
                    if(this.premiumPayingTerm!=1) {
                    	this.resultText=this.midlet.getResult()+" under JEEVAN ANAND PLAN (Plan No.-149) for SA:"+this.midlet.getFields()+this.resultString+"\n"
                 		+"Yly- "+"Rs."+this.yearlyAmount+"\n"
                    	+"Hly- "+"Rs."+this.halfYearlyAmount+"\n"
                    	+"Qly- "+"Rs."+this.quarterlyAmount+"\n"
                    	+"Mly- "+"Rs."+this.monthlyAmount+"\n"
                    	+"SSS- "+"Rs."+this.sssAmount+"\n";
                    	
                    }
                }
        else {
                // If the mode matches none of the five names, summaryText stays empty and the
                // result shows only the header line.
                String summaryText="";
                // Single-frequency modes follow the same order as "All": compute one premium, copy
                // it to its base, add riders, then apply floors. enforceMinimumPayouts also clamps
                // the four frequencies that were not computed, but only the chosen one is printed.
                if(this.sumAssured>=10000000L){
                    if(this.mode.equals("Yearly")){
                        this.yearlyAmount  = PolicyIllustrator3.toPaise(this.midlet.getYearly((this.sumAssured/1000.0),this.premiumRate,this.yearlyFactor,this.totalLoading));
						this.yearlyBase=this.yearlyAmount;
						// applyOptionalBonuses updates all five amount fields, using whatever
						// values the frequencies not chosen still hold. Only the chosen frequency
						// is shown in summaryText.
						this.applyOptionalBonuses();
                        this.enforceMinimumPayouts();
                        summaryText="Yly- "+"Rs."+this.yearlyAmount;
                    }
                    else if(this.mode.equals("Half-Yearly")){
	                	this.halfYearlyAmount   = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly((this.sumAssured/1000.0),this.premiumRate,this.halfYearlyFactor,this.totalLoading));
	            		this.halfYearlyBase=this.halfYearlyAmount;
						this.applyOptionalBonuses();
                        this.enforceMinimumPayouts();
	                	summaryText="Hly- "+"Rs."+this.halfYearlyAmount;
	                }
                    else if(this.mode.equals("Quarterly")){
	            	this.quarterlyAmount  = PolicyIllustrator3.toPaise(this.midlet.getQuarterly((this.sumAssured/1000.0),this.premiumRate,this.totalLoading));
					this.quarterlyBase=this.quarterlyAmount;
		    		this.applyOptionalBonuses();
                    this.enforceMinimumPayouts();
	                summaryText="Qly- "+"Rs."+this.quarterlyAmount;
                }
                    else if(this.mode.equals("Monthly")){
	                this.monthlyAmount  = PolicyIllustrator3.toPaise(this.midlet.getMonthly((this.sumAssured/1000.0),this.premiumRate,this.totalLoading));
	                this.monthlyBase=this.monthlyAmount;
		    		this.applyOptionalBonuses();
                    this.enforceMinimumPayouts();
	                summaryText="Mly- "+"Rs."+this.monthlyAmount;
	                }
                    else if(this.mode.equals("SSS")){
	                this.sssAmount  = PolicyIllustrator3.toPaise(this.midlet.getSSS((this.sumAssured/1000.0),this.premiumRate,this.totalLoading));
	                this.sssBase=this.sssAmount;
		    		this.applyOptionalBonuses();
                    this.enforceMinimumPayouts();
	                summaryText="SSS- "+"Rs."+this.sssAmount;
	                }
                }
                else {
                    // Same steps as the large-sum branch, but with the full sum assured and
                    // roundHalfUp.
                    if(this.mode.equals("Yearly")){
                                        this.yearlyAmount  = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured,this.premiumRate,this.yearlyFactor,this.totalLoading));
										this.yearlyBase=this.yearlyAmount;
										this.applyOptionalBonuses();
	                                                    this.enforceMinimumPayouts();
                                        summaryText="Yly- "+"Rs."+this.yearlyAmount;
                    }
                    else if(this.mode.equals("Half-Yearly")){
                	this.halfYearlyAmount   = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured,this.premiumRate,this.halfYearlyFactor,this.totalLoading));
            		this.halfYearlyBase=this.halfYearlyAmount;
					this.applyOptionalBonuses();
                                        this.enforceMinimumPayouts();
                	summaryText="Hly- "+"Rs."+this.halfYearlyAmount;
                }
                    else if(this.mode.equals("Quarterly")){
                this.quarterlyAmount  = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured,this.premiumRate,this.totalLoading));
				this.quarterlyBase=this.quarterlyAmount;
                this.applyOptionalBonuses();
                                    this.enforceMinimumPayouts();
                summaryText="Qly- "+"Rs."+this.quarterlyAmount;
                }
                    else if(this.mode.equals("Monthly")){
                this.monthlyAmount  = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured,this.premiumRate,this.totalLoading));
                this.monthlyBase=this.monthlyAmount;
                this.applyOptionalBonuses();
                                    this.enforceMinimumPayouts();
                summaryText="Mly- "+"Rs."+this.monthlyAmount;
                }
                    else if(this.mode.equals("SSS")){
                this.sssAmount  = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured,this.premiumRate,this.totalLoading));
                this.sssBase=this.sssAmount;
                this.applyOptionalBonuses();
                                    this.enforceMinimumPayouts();
                summaryText="SSS- "+"Rs."+this.sssAmount;
                }
                }
                // The header is the midlet's result and field texts, the resultString from the
                // proposal, and then the single frequency line.
                this.resultText=this.midlet.getResult()+" under JEEVAN ANAND PLAN (Plan No.-149) for SA:"+this.midlet.getFields()+this.resultString+"\n"
                +summaryText+"\n";
        }
        // Approximate returns use the maturity age (entry age plus policy term) and a total of sum
        // assured, bonus and final additional bonus. For example, age 30, term 20, SA 500000,
        // bonus 400000 and FAB 50000 give "Age 50" and a total of 950000.
        if(this.calculateReturns.equals("Yes")){
                    final int maturityAge=this.age+this.policyTerm;
                    final long bonus=this.midlet.getBonus(this.bonusCode);
                    final long finalAdditionalBonus=this.midlet.getTermBonus(this.termBonusCode);
                    final long totalAmount=this.sumAssured+bonus+finalAdditionalBonus;
                    
                    // The FAB line is printed only when the term bonus is positive; otherwise the
                    // total is still shown, with that zero or negative value included.
                    if(finalAdditionalBonus > 0){
                    this.resultText=this.resultText+"\n"+"Appr. Rtns at Age "+maturityAge+"\n"
                                    +"SA- "+this.sumAssured+"\n"+"Bonus- "+bonus
                                    +"\nFAB- "+finalAdditionalBonus+"\n"
                                    +"Total- "+totalAmount;
                    }
                    else {
                            this.resultText=this.resultText+"\n"+"Appr. Rtns at Age "+maturityAge+"\n"
                                    +"SA- "+this.sumAssured+"\n"+"Bonus- "+bonus+"\n"
                                    +"Total- "+totalAmount;
                    }
                }	
				
				// The medical section gets the premium that matches the mode. "All" and any mode
				// it does not recognise fall back to the yearly amount.
				if(this.medicalRequirement.equals("Yes")) {
                	// A new MedicalReport is made on each call from the same proposal and midlet,
                	// after the floors have been applied, so the premium it gets is the final
                	// displayed figure.
                	this.medicalReport=new MedicalReport(this.proposal,this.midlet);
                    long premium ;
                    if(this.mode.equals("All")||this.mode.equals("Yearly")){
                        premium=this.yearlyAmount;
                    }
                    else if(this.mode.equals("Half-Yearly")){
                        premium=this.halfYearlyAmount;
                    }
                    else if(this.mode.equals("Monthly")) {
                        premium=this.monthlyAmount;
                    }
					else if(this.mode.equals("Quarterly")) {
                        premium=this.quarterlyAmount;
                    }
                    else if(this.mode.equals("SSS")) {
                        premium=this.sssAmount;
                    }
                    else {
                        premium=this.yearlyAmount;
                    }
                    // The report text is appended directly, with no added line break, so any
                    // separator must come from buildReport.
                    this.resultText=this.resultText+this.medicalReport.buildReport(premium);
                        }
		return this.resultText;
    }
    
    /**
     * Adds the CIR premium to each frequency, from the CIR sum in thousands times cirRate. The
     * rate is adjusted per frequency: 2% off yearly, 1% off then halved for half-yearly, quartered
     * for quarterly, 5% extra then divided by 12 for monthly, and divided by 12 for SSS. For
     * example, 100000 at rate 5.0 gives 490 yearly, 247.5 half-yearly, 125 quarterly, 43.75
     * monthly and about 41.67 SSS before roundToNearest.
     */
    private void addCirBonuses() {
	this.yearlyAmount+= PolicyIllustrator3.roundToNearest((this.cirSumAssured/1000.0)*(this.cirRate-(this.cirRate*0.02)))+0;
        this.halfYearlyAmount+= PolicyIllustrator3.roundToNearest((this.cirSumAssured/1000.0)*(this.cirRate-(this.cirRate*0.01))/2.0)+0;
        this.quarterlyAmount+= PolicyIllustrator3.roundToNearest((this.cirSumAssured/1000.0)*this.cirRate/4.0)+0;
        this.monthlyAmount+= PolicyIllustrator3.roundToNearest((this.cirSumAssured/1000.0)*(this.cirRate+(this.cirRate*0.05))/12.0)+0;
        this.sssAmount+= PolicyIllustrator3.roundToNearest((this.cirSumAssured/1000.0)*this.cirRate/12.0)+0;
    }

	/**
	 * Adds the PWB rider as pwbRiderRate percent of each base premium. For example, a yearly base
	 * of 10000 at rate 2.5 adds 250. It reads the base fields rather than the amounts, so any CIR
	 * addition already made is not counted.
	 */
	private void addPwbBonuses() {
		this.yearlyAmount+= PolicyIllustrator3.roundToNearest((this.yearlyBase+PolicyIllustrator3.roundToNearest(0.0))/100.0*this.pwbRiderRate);
       	this.halfYearlyAmount+= PolicyIllustrator3.roundToNearest((this.halfYearlyBase+PolicyIllustrator3.roundToNearest(0.0))/100.0*this.pwbRiderRate);
        this.quarterlyAmount+= PolicyIllustrator3.roundToNearest((this.quarterlyBase+PolicyIllustrator3.roundToNearest(0.0))/100.0*this.pwbRiderRate);
        this.monthlyAmount+= PolicyIllustrator3.roundToNearest((this.monthlyBase+PolicyIllustrator3.roundToNearest(0.0))/100.0*this.pwbRiderRate);
        this.sssAmount+= PolicyIllustrator3.roundToNearest((this.sssBase+PolicyIllustrator3.roundToNearest(0.0))/100.0*this.pwbRiderRate);
	}
    
    /**
     * Used by the single-mode paths. It keeps the same CIR-then-PWB order and the same conditions
     * as the inline code in "All" mode, and it touches all five amount fields whichever mode is
     * active.
     */
    private void applyOptionalBonuses() {
	if(!Integer.toString(this.cirSumAssured).equals("0")){
	    this.addCirBonuses();
        }
		
	if(this.pwbRider.equals("Yes")){
	    this.addPwbBonuses();
	}
      
    }
     
    /**
     * Raises each frequency independently to its floor, and amounts already above a floor are left
     * unchanged. It must run after the rider additions, or a rider could be added on top of a
     * floor that was meant to be the final minimum.
     */
    private void enforceMinimumPayouts(){
        if(this.yearlyAmount < 1200L){
             this.yearlyAmount=1200L;
        }
        if(this.halfYearlyAmount < 600L){
             this.halfYearlyAmount=600L;
        }   
        if(this.quarterlyAmount < 300L){
             this.quarterlyAmount=300L; 
        }   
        if(this.monthlyAmount < 75L){
             this.monthlyAmount=75L;
        } 
        if(this.sssAmount < 75L ){
             this.sssAmount=75L;
        } 
    }
    
        
}
