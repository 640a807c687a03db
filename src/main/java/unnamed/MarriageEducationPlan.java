/*
 * Works out the premiums for one annuity-with-profit plan from a ProposalData form and returns
 * them as display text. It reads the form into fields and derives bonus units from the sum
 * assured. It then looks up a rate in the built-in table by age, term and premium term, and asks
 * the AppMIDlet for the base premium of each payment mode. Optional rider amounts are added into
 * the same five running amount fields, and each amount is raised to a floor. Approximate returns
 * and a medical report can be appended. All working values are instance fields that each calculate
 * call overwrites, and applyPwbRider reads values that applyDab and applyTermRider leave behind,
 * so the rider steps must keep their order.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Holds every intermediate value in fields, so one instance serves one calculate call at a time
 * and keeps the last call's amounts until the next call.
 */
public final class MarriageEducationPlan {

	/**
	 * Created afresh inside calculate only when the form asks for a medical requirement; otherwise
	 * it keeps the report object from an earlier call.
	 */
	private MedicalReport medicalReport;

	// Plan variables
	private int term, premiumTerm, age, dabSum, bonusPeriod, termBonusPeriod, termRiderSa, cirSa;
	/**
	 * Long because the large-sum branches compare it against 10,000,000 and scale it by 1000.
	 */
	private long sumAssured;
	/**
	 * bonusUnits comes from the sum assured bands in calculate, and interestRate is the rate
	 * picked from rateTable, or 0.0 when no row matches.
	 */
	private double yearlyFactor, halfYearlyFactor, bonusRate, bonusUnits, interestRate;
	/**
	 * termRiderPremium is reset to 0.0 on every call and only set by applyTermRider, so
	 * applyPwbRider sees zero for it when no term rider was chosen.
	 */
	private double termRiderRate, cirRate, pwbRiderRate, termRiderPremium;

	/**
	 * Running premium per mode; the base premium is stored first, then rider helpers add to it and
	 * applyMinimumAmounts raises it, so the final value is base plus riders, floored.
	 */
	private long yearlyAmount, halfYearlyAmount, quarterlyAmount, monthlyAmount, sssAmount;
	/**
	 * Copies of the five amounts taken before any rider is added, so applyPwbRider can charge on
	 * the base rather than on a total that already includes CIR or its own addition.
	 */
	private long yearlyBase, halfYearlyBase, quarterlyBase, monthlyBase, sssBase;
	/**
	 * DAB share per mode, zeroed at the start of each calculate call so a previous call's DAB
	 * never reaches applyPwbRider.
	 */
	private long dabYearly, dabHalfYearly, dabQuarterly, dabMonthly, dabSss;

	/**
	 * mode picks between the all-modes path and one named mode; calculateReturns,
	 * medicalRequirement and pwbRider are compared against "Yes", and resultNote is pasted
	 * straight after the PPT figure in the heading.
	 */
	private String mode, calculateReturns, medicalRequirement, pwbRider,resultNote;
	private String resultText;

	/**
	 * Rows of four strings: age, term, premium term and rate, matched by exact string comparison
	 * in calculate.
	 */
	private String[][] rateTable;

	private ProposalData formData;
	/**
	 * Supplies the base premium formulas, the result prefix and the bonus figures; every premium
	 * in this class starts from one of its calls.
	 */
	private AppMIDlet midlet;

	public final int precision;

	/**
	 * Only sets fixed constants and fills rateTable; the per-proposal fields are read later by
	 * calculate.
	 */
	public MarriageEducationPlan(AppMIDlet midlet) {
		this.midlet  = midlet;

		// Passed to midlet.getBonus when returns are calculated.
		bonusPeriod  = 2;
		// Passed to midlet.getTermBonus when returns are calculated.
		termBonusPeriod  = 1;
		precision    = 2;

		// Each age from 18 has its own block of terms, and from age 46 the blocks get shorter,
		// down to terms 5 to 10 at age 60. Any age, term and premium-term combination without a
		// row gives interestRate 0.0. Values are compared as strings, so a form value such as "05"
		// would not match the row "5".
		rateTable    = new String[][]
						{
							{"18","5","5" ,"216.65"},
{"18","6","6" ,"178.80"},
{"18","7","7" ,"152.05"},
{"18","8","8" ,"132.05"},
{"18","9","9" ,"116.55"},
{"18","10","10" ,"106.40"},
{"18","11","11" ,"95.90"},
{"18","12","12" ,"87.20"},
{"18","13","13" ,"79.80"},
{"18","14","14" ,"73.45"},
{"18","15","15" ,"69.10"},
{"18","16","16" ,"64.15"},
{"18","17","17" ,"59.80"},
{"18","18","18" ,"55.95"},
{"18","19","19" ,"52.50"},
{"18","20","20" ,"49.40"},
{"18","21","21" ,"46.75"},
{"18","22","22" ,"44.35"},
{"18","23","23" ,"42.15"},
{"18","24","24" ,"40.15"},
{"18","25","25" ,"38.30"},

{"19","5","5" ,"216.65"},
{"19","6","6" ,"178.80"},
{"19","7","7" ,"152.05"},
{"19","8","8" ,"132.05"},
{"19","9","9" ,"116.55"},
{"19","10","10" ,"106.40"},
{"19","11","11" ,"95.90"},
{"19","12","12" ,"87.20"},
{"19","13","13" ,"79.80"},
{"19","14","14" ,"73.45"},
{"19","15","15" ,"69.10"},
{"19","16","16" ,"64.15"},
{"19","17","17" ,"59.85"},
{"19","18","18" ,"55.95"},
{"19","19","19" ,"52.50"},
{"19","20","20" ,"49.40"},
{"19","21","21" ,"46.80"},
{"19","22","22" ,"44.40"},
{"19","23","23" ,"42.20"},
{"19","24","24" ,"40.15"},
{"19","25","25" ,"38.30"},

{"20","5","5" ,"216.65"},
{"20","6","6" ,"178.80"},
{"20","7","7" ,"152.05"},
{"20","8","8" ,"132.05"},
{"20","9","9" ,"116.55"},
{"20","10","10" ,"106.40"},
{"20","11","11" ,"95.90"},
{"20","12","12" ,"87.20"},
{"20","13","13" ,"79.80"},
{"20","14","14" ,"73.45"},
{"20","15","15" ,"69.10"},
{"20","16","16" ,"64.20"},
{"20","17","17" ,"59.85"},
{"20","18","18" ,"56.00"},
{"20","19","19" ,"52.55"},
{"20","20","20" ,"49.40"},
{"20","21","21" ,"46.80"},
{"20","22","22" ,"44.40"},
{"20","23","23" ,"42.20"},
{"20","24","24" ,"40.20"},
{"20","25","25" ,"38.30"},

{"21","5","5" ,"216.80"},
{"21","6","6" ,"178.80"},
{"21","7","7" ,"152.05"},
{"21","8","8" ,"132.05"},
{"21","9","9" ,"116.55"},
{"21","10","10" ,"106.40"},
{"21","11","11" ,"95.90"},
{"21","12","12" ,"87.20"},
{"21","13","13" ,"79.80"},
{"21","14","14" ,"73.50"},
{"21","15","15" ,"69.10"},
{"21","16","16" ,"64.20"},
{"21","17","17" ,"59.85"},
{"21","18","18" ,"56.00"},
{"21","19","19" ,"52.55"},
{"21","20","20" ,"49.45"},
{"21","21","21" ,"46.80"},
{"21","22","22" ,"44.40"},
{"21","23","23" ,"42.20"},
{"21","24","24" ,"40.20"},
{"21","25","25" ,"38.35"},

{"22","5","5" ,"216.65"},
{"22","6","6" ,"178.80"},
{"22","7","7" ,"152.05"},
{"22","8","8" ,"132.05"},
{"22","9","9" ,"116.55"},
{"22","10","10" ,"106.40"},
{"22","11","11" ,"95.90"},
{"22","12","12" ,"87.20"},
{"22","13","13" ,"79.80"},
{"22","14","14" ,"73.50"},
{"22","15","15" ,"69.10"},
{"22","16","16" ,"64.20"},
{"22","17","17" ,"59.85"},
{"22","18","18" ,"56.00"},
{"22","19","19" ,"52.55"},
{"22","20","20" ,"49.45"},
{"22","21","21" ,"46.85"},
{"22","22","22" ,"44.45"},
{"22","23","23" ,"42.25"},
{"22","24","24" ,"40.25"},
{"22","25","25" ,"38.35"},

{"23","5","5" ,"216.65"},
{"23","6","6" ,"178.80"},
{"23","7","7" ,"152.05"},
{"23","8","8" ,"132.05"},
{"23","9","9" ,"116.60"},
{"23","10","10" ,"106.40"},
{"23","11","11" ,"95.95"},
{"23","12","12" ,"87.20"},
{"23","13","13" ,"79.85"},
{"23","14","14" ,"73.50"},
{"23","15","15" ,"69.15"},
{"23","16","16" ,"64.20"},
{"23","17","17" ,"59.90"},
{"23","18","18" ,"56.05"},
{"23","19","19" ,"52.60"},
{"23","20","20" ,"49.50"},
{"23","21","21" ,"46.85"},
{"23","22","22" ,"44.45"},
{"23","23","23" ,"42.25"},
{"23","24","24" ,"40.25"},
{"23","25","25" ,"38.40"},

{"24","5","5" ,"216.65"},
{"24","6","6" ,"178.85"},
{"24","7","7" ,"152.05"},
{"24","8","8" ,"132.10"},
{"24","9","9" ,"116.60"},
{"24","10","10" ,"106.45"},
{"24","11","11" ,"95.95"},
{"24","12","12" ,"87.20"},
{"24","13","13" ,"79.85"},
{"24","14","14" ,"73.55"},
{"24","15","15" ,"69.15"},
{"24","16","16" ,"64.25"},
{"24","17","17" ,"59.90"},
{"24","18","18" ,"56.05"},
{"24","19","19" ,"52.60"},
{"24","20","20" ,"49.50"},
{"24","21","21" ,"46.90"},
{"24","22","22" ,"44.50"},
{"24","23","23" ,"42.30"},
{"24","24","24" ,"40.30"},
{"24","25","25" ,"38.45"},

{"25","5","5" ,"216.65"},
{"25","6","6" ,"178.85"},
{"25","7","7" ,"152.05"},
{"25","8","8" ,"132.10"},
{"25","9","9" ,"116.60"},
{"25","10","10" ,"106.45"},
{"25","11","11" ,"95.95"},
{"25","12","12" ,"87.25"},
{"25","13","13" ,"79.90"},
{"25","14","14" ,"73.55"},
{"25","15","15" ,"69.20"},
{"25","16","16" ,"64.30"},
{"25","17","17" ,"59.95"},
{"25","18","18" ,"56.10"},
{"25","19","19" ,"52.65"},
{"25","20","20" ,"49.55"},
{"25","21","21" ,"46.95"},
{"25","22","22" ,"44.55"},
{"25","23","23" ,"42.35"},
{"25","24","24" ,"40.35"},
{"25","25","25" ,"38.50"},

{"26","5","5" ,"216.65"},
{"26","6","6" ,"178.85"},
{"26","7","7" ,"152.10"},
{"26","8","8" ,"132.10"},
{"26","9","9" ,"116.65"},
{"26","10","10" ,"106.50"},
{"26","11","11" ,"96.00"},
{"26","12","12" ,"87.30"},
{"26","13","13" ,"79.90"},
{"26","14","14" ,"73.60"},
{"26","15","15" ,"69.25"},
{"26","16","16" ,"64.30"},
{"26","17","17" ,"60.00"},
{"26","18","18" ,"56.15"},
{"26","19","19" ,"52.70"},
{"26","20","20" ,"49.60"},
{"26","21","21" ,"47.00"},
{"26","22","22" ,"44.60"},
{"26","23","23" ,"42.40"},
{"26","24","24" ,"40.40"},
{"26","25","25" ,"38.55"},

{"27","5","5" ,"216.70"},
{"27","6","6" ,"178.90"},
{"27","7","7" ,"152.10"},
{"27","8","8" ,"132.15"},
{"27","9","9" ,"116.65"},
{"27","10","10" ,"106.50"},
{"27","11","11" ,"96.05"},
{"27","12","12" ,"87.30"},
{"27","13","13" ,"79.95"},
{"27","14","14" ,"73.65"},
{"27","15","15" ,"69.25"},
{"27","16","16" ,"64.35"},
{"27","17","17" ,"60.05"},
{"27","18","18" ,"56.20"},
{"27","19","19" ,"52.75"},
{"27","20","20" ,"49.65"},
{"27","21","21" ,"47.05"},
{"27","22","22" ,"44.65"},
{"27","23","23" ,"42.45"},
{"27","24","24" ,"40.45"},
{"27","25","25" ,"38.60"},

{"28","5","5" ,"216.70"},
{"28","6","6" ,"178.90"},
{"28","7","7" ,"152.15"},
{"28","8","8" ,"132.20"},
{"28","9","9" ,"116.70"},
{"28","10","10" ,"106.55"},
{"28","11","11" ,"96.10"},
{"28","12","12" ,"87.35"},
{"28","13","13" ,"80.00"},
{"28","14","14" ,"73.70"},
{"28","15","15" ,"69.35"},
{"28","16","16" ,"64.40"},
{"28","17","17" ,"60.10"},
{"28","18","18" ,"56.25"},
{"28","19","19" ,"52.80"},
{"28","20","20" ,"49.70"},
{"28","21","21" ,"47.10"},
{"28","22","22" ,"44.70"},
{"28","23","23" ,"42.50"},
{"28","24","24" ,"40.50"},
{"28","25","25" ,"38.65"},

{"29","5","5" ,"216.75"},
{"29","6","6" ,"178.95"},
{"29","7","7" ,"152.20"},
{"29","8","8" ,"132.25"},
{"29","9","9" ,"116.75"},
{"29","10","10" ,"106.75"},
{"29","11","11" ,"96.15"},
{"29","12","12" ,"87.40"},
{"29","13","13" ,"80.05"},
{"29","14","14" ,"73.75"},
{"29","15","15" ,"69.40"},
{"29","16","16" ,"64.50"},
{"29","17","17" ,"60.15"},
{"29","18","18" ,"56.30"},
{"29","19","19" ,"52.85"},
{"29","20","20" ,"49.80"},
{"29","21","21" ,"47.15"},
{"29","22","22" ,"44.80"},
{"29","23","23" ,"42.60"},
{"29","24","24" ,"40.60"},
{"29","25","25" ,"38.75"},

{"30","5","5" ,"216.80"},
{"30","6","6" ,"179.00"},
{"30","7","7" ,"152.25"},
{"30","8","8" ,"132.30"},
{"30","9","9" ,"116.80"},
{"30","10","10" ,"106.65"},
{"30","11","11" ,"96.20"},
{"30","12","12" ,"87.50"},
{"30","13","13" ,"80.10"},
{"30","14","14" ,"73.80"},
{"30","15","15" ,"69.45"},
{"30","16","16" ,"64.55"},
{"30","17","17" ,"60.25"},
{"30","18","18" ,"56.40"},
{"30","19","19" ,"52.95"},
{"30","20","20" ,"49.85"},
{"30","21","21" ,"47.25"},
{"30","22","22" ,"44.85"},
{"30","23","23" ,"42.7"},
{"30","24","24" ,"40.7"},
{"30","25","25" ,"38.8"},

{"31","5","5" ,"216.85"},
{"31","6","6" ,"179.05"},
{"31","7","7" ,"152.3"},
{"31","8","8" ,"132.35"},
{"31","9","9" ,"116.85"},
{"31","10","10" ,"106.75"},
{"31","11","11" ,"96.25"},
{"31","12","12" ,"87.55"},
{"31","13","13" ,"80.2"},
{"31","14","14" ,"73.9"},
{"31","15","15" ,"69.55"},
{"31","16","16" ,"64.65"},
{"31","17","17" ,"60.3"},
{"31","18","18" ,"56.5"},
{"31","19","19" ,"53.05"},
{"31","20","20" ,"49.95"},
{"31","21","21" ,"47.35"},
{"31","22","22" ,"44.95"},
{"31","23","23" ,"42.8"},
{"31","24","24" ,"40.75"},
{"31","25","25" ,"38.9"},

{"32","5","5" ,"216.9"},
{"32","6","6" ,"179.1"},
{"32","7","7" ,"152.35"},
{"32","8","8" ,"132.4"},
{"32","9","9" ,"116.95"},
{"32","10","10" ,"106.8"},
{"32","11","11" ,"96.35"},
{"32","12","12" ,"87.65"},
{"32","13","13" ,"80.3"},
{"32","14","14" ,"74"},
{"32","15","15" ,"69.65"},
{"32","16","16" ,"64.75"},
{"32","17","17" ,"60.4"},
{"32","18","18" ,"56.6"},
{"32","19","19" ,"53.15"},
{"32","20","20" ,"50.05"},
{"32","21","21" ,"47.45"},
{"32","22","22" ,"45.05"},
{"32","23","23" ,"42.9"},
{"32","24","24" ,"40.9"},
{"32","25","25" ,"39.05"},

{"33","5","5" ,"217"},
{"33","6","6" ,"179.2"},
{"33","7","7" ,"152.45"},
{"33","8","8" ,"132.5"},
{"33","9","9" ,"117.05"},
{"33","10","10" ,"106.9"},
{"33","11","11" ,"96.45"},
{"33","12","12" ,"87.75"},
{"33","13","13" ,"80.4"},
{"33","14","14" ,"74.1"},
{"33","15","15" ,"69.75"},
{"33","16","16" ,"64.85"},
{"33","17","17" ,"60.55"},
{"33","18","18" ,"56.7"},
{"33","19","19" ,"53.25"},
{"33","20","20" ,"50.15"},
{"33","21","21" ,"47.55"},
{"33","22","22" ,"45.2"},
{"33","23","23" ,"43"},
{"33","24","24" ,"41"},
{"33","25","25" ,"39.15"},

{"34","5","5" ,"217.05"},
{"34","6","6" ,"179.3"},
{"34","7","7" ,"152.55"},
{"34","8","8" ,"132.6"},
{"34","9","9" ,"117.15"},
{"34","10","10" ,"107"},
{"34","11","11" ,"96.55"},
{"34","12","12" ,"87.85"},
{"34","13","13" ,"80.5"},
{"34","14","14" ,"74.2"},
{"34","15","15" ,"69.85"},
{"34","16","16" ,"64.95"},
{"34","17","17" ,"60.65"},
{"34","18","18" ,"56.8"},
{"34","19","19" ,"53.4"},
{"34","20","20" ,"50.3"},
{"34","21","21" ,"47.7"},
{"34","22","22" ,"45.3"},
{"34","23","23" ,"43.15"},
{"34","24","24" ,"41.15"},
{"34","25","25" ,"39.3"},

{"35","5","5" ,"217.15"},
{"35","6","6" ,"179.4"},
{"35","7","7" ,"152.65"},
{"35","8","8" ,"132.7"},
{"35","9","9" ,"117.25"},
{"35","10","10" ,"107.15"},
{"35","11","11" ,"96.7"},
{"35","12","12" ,"88"},
{"35","13","13" ,"80.65"},
{"35","14","14" ,"74.35"},
{"35","15","15" ,"70"},
{"35","16","16" ,"65.1"},
{"35","17","17" ,"60.8"},
{"35","18","18" ,"56.95"},
{"35","19","19" ,"53.5"},
{"35","20","20" ,"50.45"},
{"35","21","21" ,"47.85"},
{"35","22","22" ,"45.45"},
{"35","23","23" ,"43.3"},
{"35","24","24" ,"41.3"},
{"35","25","25" ,"39.45"},

{"36","5","5" ,"217.25"},
{"36","6","6" ,"179.5"},
{"36","7","7" ,"152.75"},
{"36","8","8" ,"132.85"},
{"36","9","9" ,"117.35"},
{"36","10","10" ,"107.3"},
{"36","11","11" ,"96.8"},
{"36","12","12" ,"88.1"},
{"36","13","13" ,"80.75"},
{"36","14","14" ,"74.5"},
{"36","15","15" ,"70.15"},
{"36","16","16" ,"65.25"},
{"36","17","17" ,"60.95"},
{"36","18","18" ,"57.1"},
{"36","19","19" ,"53.7"},
{"36","20","20" ,"50.6"},
{"36","21","21" ,"48"},
{"36","22","22" ,"45.6"},
{"36","23","23" ,"43.45"},
{"36","24","24" ,"41.45"},
{"36","25","25" ,"39.6"},

{"37","5","5" ,"217.4"},
{"37","6","6" ,"179.65"},
{"37","7","7" ,"152.6"},
{"37","8","8" ,"132.95"},
{"37","9","9" ,"117.5"},
{"37","10","10" ,"107.45"},
{"37","11","11" ,"96.95"},
{"37","12","12" ,"88.3"},
{"37","13","13" ,"80.95"},
{"37","14","14" ,"74.65"},
{"37","15","15" ,"70.35"},
{"37","16","16" ,"65.45"},
{"37","17","17" ,"61.1"},
{"37","18","18" ,"57.3"},
{"37","19","19" ,"53.85"},
{"37","20","20" ,"50.75"},
{"37","21","21" ,"48.15"},
{"37","22","22" ,"45.8"},
{"37","23","23" ,"43.65"},
{"37","24","24" ,"41.65"},
{"37","25","25" ,"39.8"},

{"38","5","5" ,"217.55"},
{"38","6","6" ,"179.8"},
{"38","7","7" ,"153.05"},
{"38","8","8" ,"133.1"},
{"38","9","9" ,"117.65"},
{"38","10","10" ,"107.6"},
{"38","11","11" ,"97.15"},
{"38","12","12" ,"88.45"},
{"38","13","13" ,"81.1"},
{"38","14","14" ,"74.8"},
{"38","15","15" ,"70.5"},
{"38","16","16" ,"65.65"},
{"38","17","17" ,"61.3"},
{"38","18","18" ,"57.5"},
{"38","19","19" ,"54.05"},
{"38","20","20" ,"50.95"},
{"38","21","21" ,"48.35"},
{"38","22","22" ,"46"},
{"38","23","23" ,"43.85"},
{"38","24","24" ,"41.85"},
{"38","25","25" ,"40"},

{"39","5","5" ,"217.7"},
{"39","6","6" ,"179.95"},
{"39","7","7" ,"153.2"},
{"39","8","8" ,"133.3"},
{"39","9","9" ,"117.85"},
{"39","10","10" ,"107.8"},
{"39","11","11" ,"97.35"},
{"39","12","12" ,"88.65"},
{"39","13","13" ,"81.3"},
{"39","14","14" ,"75"},
{"39","15","15" ,"70.75"},
{"39","16","16" ,"65.85"},
{"39","17","17" ,"61.5"},
{"39","18","18" ,"57.7"},
{"39","19","19" ,"54.25"},
{"39","20","20" ,"51.2"},
{"39","21","21" ,"48.6"},
{"39","22","22" ,"46.2"},
{"39","23","23" ,"44.05"},
{"39","24","24" ,"42.05"},
{"39","25","25" ,"40.2"},

{"40","5","5" ,"217.85"},
{"40","6","6" ,"180.1"},
{"40","7","7" ,"153.4"},
{"40","8","8" ,"133.5"},
{"40","9","9" ,"118.05"},
{"40","10","10" ,"108"},
{"40","11","11" ,"97.55"},
{"40","12","12" ,"88.85"},
{"40","13","13" ,"81.5"},
{"40","14","14" ,"75.25"},
{"40","15","15" ,"70.95"},
{"40","16","16" ,"66.05"},
{"40","17","17" ,"61.75"},
{"40","18","18" ,"57.95"},
{"40","19","19" ,"54.5"},
{"40","20","20" ,"51.4"},
{"40","21","21" ,"48.8"},
{"40","22","22" ,"46.45"},
{"40","23","23" ,"44.3"},
{"40","24","24" ,"42.3"},
{"40","25","25" ,"40.45"},

{"41","5","5" ,"218.05"},
{"41","6","6" ,"180.3"},
{"41","7","7" ,"153.6"},
{"41","8","8" ,"133.7"},
{"41","9","9" ,"118.25"},
{"41","10","10" ,"108.2"},
{"41","11","11" ,"97.8"},
{"41","12","12" ,"89.1"},
{"41","13","13" ,"81.75"},
{"41","14","14" ,"75.5"},
{"41","15","15" ,"71.2"},
{"41","16","16" ,"66.3"},
{"41","17","17" ,"62"},
{"41","18","18" ,"58.2"},
{"41","19","19" ,"54.75"},
{"41","20","20" ,"51.7"},
{"41","21","21" ,"49.1"},
{"41","22","22" ,"46.7"},
{"41","23","23" ,"44.55"},
{"41","24","24" ,"42.55"},
{"41","25","25" ,"40.7"},

{"42","5","5" ,"218.25"},
{"42","6","6" ,"180.55"},
{"42","7","7" ,"153.85"},
{"42","8","8" ,"133.95"},
{"42","9","9" ,"118.5"},
{"42","10","10" ,"108.5"},
{"42","11","11" ,"98.05"},
{"42","12","12" ,"89.35"},
{"42","13","13" ,"82"},
{"42","14","14" ,"75.75"},
{"42","15","15" ,"71.5"},
{"42","16","16" ,"66.6"},
{"42","17","17" ,"62.3"},
{"42","18","18" ,"58.45"},
{"42","19","19" ,"55.05"},
{"42","20","20" ,"51.95"},
{"42","21","21" ,"49.35"},
{"42","22","22" ,"47"},
{"42","23","23" ,"44.85"},
{"42","24","24" ,"42.85"},
{"42","25","25" ,"41"},

{"43","5","5" ,"218.5"},
{"43","6","6" ,"180.8"},
{"43","7","7" ,"154.1"},
{"43","8","8" ,"134.2"},
{"43","9","9" ,"118.75"},
{"43","10","10" ,"108.75"},
{"43","11","11" ,"98.3"},
{"43","12","12" ,"89.65"},
{"43","13","13" ,"82.3"},
{"43","14","14" ,"76.05"},
{"43","15","15" ,"71.8"},
{"43","16","16" ,"66.9"},
{"43","17","17" ,"62.6"},
{"43","18","18" ,"58.8"},
{"43","19","19" ,"55.35"},
{"43","20","20" ,"52.25"},
{"43","21","21" ,"49.7"},
{"43","22","22" ,"47.3"},
{"43","23","23" ,"45.15"},
{"43","24","24" ,"43.15"},
{"43","25","25" ,"41.3"},

{"44","5","5" ,"218.75"},
{"44","6","6" ,"181.05"},
{"44","7","7" ,"154.35"},
{"44","8","8" ,"134.45"},
{"44","9","9" ,"119.05"},
{"44","10","10" ,"109.05"},
{"44","11","11" ,"98.65"},
{"44","12","12" ,"89.95"},
{"44","13","13" ,"82.65"},
{"44","14","14" ,"76.35"},
{"44","15","15" ,"72.15"},
{"44","16","16" ,"67.25"},
{"44","17","17" ,"62.95"},
{"44","18","18" ,"59.1"},
{"44","19","19" ,"55.7"},
{"44","20","20" ,"52.6"},
{"44","21","21" ,"50.05"},
{"44","22","22" ,"47.65"},
{"44","23","23" ,"45.5"},
{"44","24","24" ,"43.5"},
{"44","25","25" ,"41.65"},

{"45","5","5" ,"219.05"},
{"45","6","6" ,"181.35"},
{"45","7","7" ,"154.65"},
{"45","8","8" ,"134.8"},
{"45","9","9" ,"119.35"},
{"45","10","10" ,"109.4"},
{"45","11","11" ,"99"},
{"45","12","12" ,"90.3"},
{"45","13","13" ,"83"},
{"45","14","14" ,"76.7"},
{"45","15","15" ,"72.5"},
{"45","16","16" ,"67.6"},
{"45","17","17" ,"63.3"},
{"45","18","18" ,"59.5"},
{"45","19","19" ,"56.05"},
{"45","20","20" ,"53"},
{"45","21","21" ,"50.4"},
{"45","22","22" ,"48.05"},
{"45","23","23" ,"45.9"},
{"45","24","24" ,"43.9"},
{"45","25","25" ,"42.05"},

{"46","5","5" ,"219.35"},
{"46","6","6" ,"181.65"},
{"46","7","7" ,"155"},
{"46","8","8" ,"135.1"},
{"46","9","9" ,"119.7"},
{"46","10","10" ,"109.8"},
{"46","11","11" ,"99.35"},
{"46","12","12" ,"90.7"},
{"46","13","13" ,"83.35"},
{"46","14","14" ,"77.1"},
{"46","15","15" ,"72.9"},
{"46","16","16" ,"68.05"},
{"46","17","17" ,"63.75"},
{"46","18","18" ,"59.9"},
{"46","19","19" ,"56.5"},
{"46","20","20" ,"53.4"},
{"46","21","21" ,"50.8"},
{"46","22","22" ,"48.45"},
{"46","23","23" ,"46.3"},
{"46","24","24" ,"44.3"},

{"47","5","5" ,"219.7"},
{"47","6","6" ,"182"},
{"47","7","7" ,"155.35"},
{"47","8","8" ,"135.5"},
{"47","9","9" ,"120.1"},
{"47","10","10" ,"110.2"},
{"47","11","11" ,"99.75"},
{"47","12","12" ,"91.1"},
{"47","13","13" ,"83.8"},
{"47","14","14" ,"77.55"},
{"47","15","15" ,"73.35"},
{"47","16","16" ,"68.5"},
{"47","17","17" ,"64.2"},
{"47","18","18" ,"60.35"},
{"47","19","19" ,"56.95"},
{"47","20","20" ,"53.85"},
{"47","21","21" ,"51.25"},
{"47","22","22" ,"48.9"},
{"47","23","23" ,"46.75"},

{"48","5","5" ,"220.05"},
{"48","6","6" ,"182.4"},
{"48","7","7" ,"155.75"},
{"48","8","8" ,"135.9"},
{"48","9","9" ,"120.5"},
{"48","10","10" ,"110.65"},
{"48","11","11" ,"100.2"},
{"48","12","12" ,"91.55"},
{"48","13","13" ,"84.25"},
{"48","14","14" ,"78"},
{"48","15","15" ,"73.85"},
{"48","16","16" ,"68.95"},
{"48","17","17" ,"64.65"},
{"48","18","18" ,"60.85"},
{"48","19","19" ,"57.45"},
{"48","20","20" ,"54.35"},
{"48","21","21" ,"51.75"},
{"48","22","22" ,"49.4"},

{"49","5","5" ,"220.45"},
{"49","6","6" ,"182.85"},
{"49","7","7" ,"156.2"},
{"49","8","8" ,"136.25"},
{"49","9","9" ,"121"},
{"49","10","10" ,"111.15"},
{"49","11","11" ,"100.7"},
{"49","12","12" ,"92.05"},
{"49","13","13" ,"84.75"},
{"49","14","14" ,"78.5"},
{"49","15","15" ,"74.4"},
{"49","16","16" ,"69.5"},
{"49","17","17" ,"65.2"},
{"49","18","18" ,"61.4"},
{"49","19","19" ,"57.95"},
{"49","20","20" ,"54.9"},
{"49","21","21" ,"52.3"},

{"50","5","5" ,"220.9"},
{"50","6","6" ,"183.3"},
{"50","7","7" ,"156.7"},
{"50","8","8" ,"136.85"},
{"50","9","9" ,"121.5"},
{"50","10","10" ,"111.65"},
{"50","11","11" ,"101.25"},
{"50","12","12" ,"92.6"},
{"50","13","13" ,"85.3"},
{"50","14","14" ,"79.05"},
{"50","15","15" ,"74.95"},
{"50","16","16" ,"70.1"},
{"50","17","17" ,"65.8"},
{"50","18","18" ,"62"},
{"50","19","19" ,"58.55"},
{"50","20","20" ,"55.45"},

{"51","5","5" ,"221.4"},
{"51","6","6" ,"183.8"},
{"51","7","7" ,"157.2"},
{"51","8","8" ,"137.4"},
{"51","9","9" ,"122.05"},
{"51","10","10" ,"112.25"},
{"51","11","11" ,"101.85"},
{"51","12","12" ,"93.25"},
{"51","13","13" ,"85.95"},
{"51","14","14" ,"79.7"},
{"51","15","15" ,"75.6"},
{"51","16","16" ,"70.75"},
{"51","17","17" ,"66.45"},
{"51","18","18" ,"62.6"},
{"51","19","19" ,"59.2"},

{"52","5","5" ,"221.95"},
{"52","6","6" ,"184.35"},
{"52","7","7" ,"157.8"},
{"52","8","8" ,"138"},
{"52","9","9" ,"122.65"},
{"52","10","10" ,"112.9"},
{"52","11","11" ,"102.5"},
{"52","12","12" ,"93.9"},
{"52","13","13" ,"86.6"},
{"52","14","14" ,"80.35"},
{"52","15","15" ,"76.3"},
{"52","16","16" ,"71.45"},
{"52","17","17" ,"67.15"},
{"52","18","18" ,"63.3"},

{"53","5","5" ,"222.55"},
{"53","6","6" ,"185"},
{"53","7","7" ,"158.45"},
{"53","8","8" ,"138.65"},
{"53","9","9" ,"123.3"},
{"53","10","10" ,"113.6"},
{"53","11","11" ,"103.25"},
{"53","12","12" ,"94.6"},
{"53","13","13" ,"87.35"},
{"53","14","14" ,"81.1"},
{"53","15","15" ,"77.05"},
{"53","16","16" ,"72.2"},
{"53","17","17" ,"67.9"},

{"54","5","5" ,"223.15"},
{"54","6","6" ,"185.65"},
{"54","7","7" ,"159.15"},
{"54","8","8" ,"139.35"},
{"54","9","9" ,"124.05"},
{"54","10","10" ,"114.4"},
{"54","11","11" ,"104"},
{"54","12","12" ,"95.4"},
{"54","13","13" ,"88.1"},
{"54","14","14" ,"81.9"},
{"54","15","15" ,"77.9"},
{"54","16","16" ,"73.05"},

{"55","5","5" ,"223.9"},
{"55","6","6" ,"186.4"},
{"55","7","7" ,"159.9"},
{"55","8","8" ,"140.15"},
{"55","9","9" ,"124.8"},
{"55","10","10" ,"115.25"},
{"55","11","11" ,"104.85"},
{"55","12","12" ,"96.25"},
{"55","13","13" ,"89"},
{"55","14","14" ,"82.75"},
{"55","15","15" ,"78.8"},

{"56","5","5" ,"224.65"},
{"56","6","6" ,"187.2"},
{"56","7","7" ,"160.7"},
{"56","8","8" ,"141"},
{"56","9","9" ,"125.7"},
{"56","10","10" ,"116.15"},
{"56","11","11" ,"105.8"},
{"56","12","12" ,"97.2"},
{"56","13","13" ,"89.95"},
{"56","14","14" ,"83.7"},

{"57","5","5" ,"225.5"},
{"57","6","6" ,"188.05"},
{"57","7","7" ,"161.6"},
{"57","8","8" ,"141.9"},
{"57","9","9" ,"126.65"},
{"57","10","10" ,"117.15"},
{"57","11","11" ,"106.8"},
{"57","12","12" ,"98.25"},
{"57","13","13" ,"91"},

{"58","5","5" ,"226.4"},
{"58","6","6" ,"189"},
{"58","7","7" ,"162.6"},
{"58","8","8" ,"142.9"},
{"58","9","9" ,"127.65"},
{"58","10","10" ,"118.25"},
{"58","11","11" ,"107.95"},
{"58","12","12" ,"99.35"},

{"59","5","5" ,"227.4"},
{"59","6","6" ,"190.05"},
{"59","7","7" ,"163.65"},
{"59","8","8" ,"144"},
{"59","9","9" ,"128.8"},
{"59","10","10" ,"119.45"},
{"59","11","11" ,"109.15"},

{"60","5","5" ,"228.5"},
{"60","6","6" ,"191.2"},
{"60","7","7" ,"164.85"},
{"60","8","8" ,"145.2"},
{"60","9","9" ,"130"},
{"60","10","10" ,"120.75"},

		};
	}

	/**
	 * Runs the whole quote in a fixed order: read inputs, bonus units, rate lookup, base premiums,
	 * riders, minimums, text, then optional returns and medical report. Every numeric field is
	 * parsed with parseInt, parseLong or parseDouble, so a missing or non-numeric entry throws
	 * before any text is built.
	 */
	public final String calculate(ProposalData formData) {

		this.formData = formData;

		// Getting user's data
		formData.get("Name");
		// The value stored under the date-of-birth key must already be a whole number of years; it
		// is both the lookup key for rateTable column 0 and the start of the returns age.
		age                 = Integer.parseInt((String)formData.get("Date Of Birth"));
		term                = Integer.parseInt((String)formData.get("Term"));
		sumAssured          = Long.parseLong((String)formData.get("Sum Assured"));
		// Zero means DAB was not chosen; any other value, including a negative one, makes
		// calculate call applyDab.
		dabSum              = Integer.parseInt((String)formData.get("DabSum"));
		formData.get("PremiumOption");
		mode                = (String)formData.get("Mode");
		calculateReturns	= (String)formData.get("CalculateReturns");
		medicalRequirement  = (String)formData.get("MedicalRequirement");
		// Like dabSum, zero turns the term rider off and CIR SA zero turns CIR off.
		termRiderSa         = Integer.parseInt((String)formData.get("Term Rider SA"));
		cirSa               = Integer.parseInt((String)formData.get("CIR SA"));
		pwbRider            = (String)formData.get("PWB Rider");
		resultNote			= (String)formData.get("Result String");

		// Premium paying term equals the policy term
		premiumTerm = term;

                // Fixed factors handed only to getYearly and getHalfYearly; the quarterly, monthly
                // and SSS formulas take no factor.
                yearlyFactor  = 3.0;
                halfYearlyFactor  = 1.5;

		// Parsing riders
		termRiderRate       = 	Double.parseDouble((String)formData.get("Term Rider Rate"));
		cirRate             = 	Double.parseDouble((String)formData.get("CIR Rate"));
		pwbRiderRate        = 	Double.parseDouble((String)formData.get("PWB Rider Rate"));
		// Reset here so applyPwbRider adds nothing for DAB when DAB is off.
		dabYearly = dabHalfYearly = dabQuarterly = dabMonthly = dabSss = 0L;
		termRiderPremium    = 0.0;

		// Starting from zero means a sum assured of 50,000 or less gets no bonus units, since
		// neither band below matches it.
		bonusRate           = 0.0;
		bonusUnits          = 0.0;

		// Calculating units
		if (sumAssured >= 50001 && sumAssured <= 100000) {
			// Long division truncates before the rate is applied, e.g. 75,500 gives 75500/1000 =
			// 75, times 1.0 = 75.0 units.
			bonusRate  = 1.0;
			bonusUnits = (sumAssured / 1000) * bonusRate;
		}
		else if (sumAssured >= 100001) {
			// From 10,000,000 up the sum is first scaled by 1000 and then divided by 1000 again,
			// e.g. 20,000,000 gives 20000.0, then 20.0, times 2.0 = 40.0 units.
			if (sumAssured >= 10000000) {
				double sumAssured1 = this.sumAssured/1000.0;
				bonusRate  = 2.0;
				bonusUnits = (sumAssured1 / 1000) * bonusRate;
			}
			else {
				bonusRate  = 2.0;
				// For 100,001 to 9,999,999 the truncated thousands are doubled, e.g. 250,000 gives
				// 250 times 2.0 = 500.0 units, and 100,500 gives 100 times 2.0 = 200.0.
				bonusUnits = (sumAssured / 1000) * bonusRate;
			}
		}

		// Fetching the interest rate for given age, term and premium paying term
		String ageString     = Integer.toString(age);
		// The table stores numbers as text, so the keys are turned into strings once, outside the
		// loop.
		String termString    = Integer.toString(term);
		String premByString  = Integer.toString(premiumTerm);

		// A matching row sets the rate and breaks out before the reset line runs; each
		// non-matching row sets 0.0, so after the loop interestRate is either the matched rate or
		// 0.0.
		for (int i=0; i<rateTable.length; i++) {
			if (rateTable[i][0].equals(ageString) && rateTable[i][1].equals(termString) && rateTable[i][2].equals(premByString)) {
				interestRate = Double.parseDouble(rateTable[i][3]);
				break;
			}
			interestRate = 0.0;
		}


		// The all-modes path computes every mode's base premium, so the bases that applyPwbRider
		// needs are refreshed here.
		if (mode.equals("All")) {
			// Large sums go to the midlet scaled down by 1000 and are converted with toPaise,
			// while smaller sums go in whole and are converted with roundHalfUp.
			if (sumAssured >= 10000000) {
				double sumAssured1 = this.sumAssured/1000.0;

				// Calculating yearly premium
				yearlyAmount         = PolicyIllustrator3.toPaise(midlet.getYearly( sumAssured1, interestRate,
												yearlyFactor, bonusUnits));

				// Calculating half-yearly premium
				halfYearlyAmount     = PolicyIllustrator3.toPaise(midlet.getHalfYearly(sumAssured1,
												interestRate, halfYearlyFactor, bonusUnits));

				// Calculating quarterly premium
				quarterlyAmount      = PolicyIllustrator3.toPaise(midlet.getQuarterly(sumAssured1, interestRate, bonusUnits));

				// Calculating monthly premium
				monthlyAmount        = PolicyIllustrator3.toPaise(midlet.getMonthly( sumAssured1, interestRate, bonusUnits));

				// Calculating SSS premium
				sssAmount            = PolicyIllustrator3.toPaise(midlet.getSSS(     sumAssured1, interestRate, bonusUnits));

				// Bases are copied before any rider is added; moving this below the rider calls
				// would make applyPwbRider charge on riders too.
				yearlyBase           = yearlyAmount;
				halfYearlyBase       = halfYearlyAmount;
				quarterlyBase        = quarterlyAmount;
				monthlyBase          = monthlyAmount;
				sssBase              = sssAmount;
			}
			else {
				// Calculating yearly premium
				yearlyAmount         = PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, interestRate,
												yearlyFactor, bonusUnits));

				// Calculating half-yearly premium
				halfYearlyAmount     = PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured,
												interestRate, halfYearlyFactor, bonusUnits));

				// Calculating quarterly premium
				quarterlyAmount      = PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, interestRate, bonusUnits));

				// Calculating monthly premium
				monthlyAmount        = PolicyIllustrator3.roundHalfUp(midlet.getMonthly( sumAssured, interestRate, bonusUnits));

				// Calculating SSS premium
				sssAmount            = PolicyIllustrator3.roundHalfUp(midlet.getSSS(     sumAssured, interestRate, bonusUnits));

				yearlyBase           = yearlyAmount;
				halfYearlyBase       = halfYearlyAmount;
				quarterlyBase        = quarterlyAmount;
				monthlyBase          = monthlyAmount;
				sssBase              = sssAmount;
			}

			// Calculating DAB premium, if user has opted for it
			if (!Integer.toString(dabSum).equals("0")) {
				// DAB is applied first because it sets the dab fields that applyPwbRider reads.
				applyDab();
			}

			// Calculating Term Rider premium if user has opted for it
			if (!Integer.toString(termRiderSa).equals("0")) {
				// Must run before applyPwbRider, which recomputes the rounded term rider share
				// from termRiderPremium.
				applyTermRider();
			}

			// Calculating CIR premium if user has opted for it
			if (!Integer.toString(cirSa).equals("0")) {
				// CIR is added to the amounts but never enters the bases, so PWB is not charged on
				// it.
				applyCir();
			}

			// Calculating PWB Rider premium if user has opted for it
			if (pwbRider.equals("Yes")) {
				// Kept last among the riders because it reads both the DAB shares and
				// termRiderPremium set above.
				applyPwbRider();
			}

		}

		// Compiling the results
		if (mode.equals("All")) {
			// Floors are applied after the riders, so they test the total. For example, a base of
			// 1,000 plus 100 of DAB gives 1,100, which is raised to 1,200. Flooring first would
			// instead give 1,300.
			applyMinimumAmounts();
			// Compiling the results
			if (premiumTerm!=1) {
				// Built only when the premium term is not 1; the term is printed for both Term and
				// PPT because premiumTerm equals term.
				resultText = this.midlet.getResult() + " under MARRIAGE/EDUCATION ANNUITY WITH PROFIT PLAN (Plan No.-90) for SA:" + sumAssured +
					" Term:" + term + " PPT:" + term + ""+resultNote+"\n" + "Yly- Rs." + yearlyAmount + "\n" + "Hly- Rs." + halfYearlyAmount + "\n" +
					"Qly- Rs." + quarterlyAmount + "\n" + "Mly- Rs." + monthlyAmount + "\n" + "SSS- Rs." + sssAmount + "\n";
			}
		}
		else {
			// Stays empty when mode matches none of the five names, which leaves a blank line
			// under the heading.
			String otherAmount = "";

			// Same large-sum split as the all-modes path: scaled by 1000 with toPaise, or whole
			// with roundHalfUp.
			if (sumAssured >= 10000000) {
				if (mode.equals("Yearly")) {
					// Only the chosen mode's amount is computed; the other four fields keep their
					// previous values.
					yearlyAmount     	= PolicyIllustrator3.toPaise(midlet.getYearly(	sumAssured/1000.0, interestRate,
													yearlyFactor, bonusUnits));
					// applyRiders adds rider charges to all five amount fields, but only the
					// chosen mode is shown.
					applyRiders();
					// Floors come after the riders here too, so each floor is compared with the
					// amount including riders.
					applyMinimumAmounts();
					otherAmount = "Yly- Rs." + yearlyAmount;
				}
				else if (mode.equals("Half-Yearly")) {
					halfYearlyAmount	= PolicyIllustrator3.toPaise(midlet.getHalfYearly(sumAssured/1000.0,
													interestRate, halfYearlyFactor, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "Hly- Rs." + halfYearlyAmount;
				}
				else if (mode.equals("Quarterly")) {
					quarterlyAmount	= PolicyIllustrator3.toPaise(midlet.getQuarterly(sumAssured/1000.0, interestRate, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "Qly- Rs." + quarterlyAmount;
				}
				else if (mode.equals("Monthly")) {
					monthlyAmount	= PolicyIllustrator3.toPaise(midlet.getMonthly(sumAssured/1000.0, interestRate, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "Mly- Rs." + monthlyAmount;
				}
				else if (mode.equals("SSS")) {
					sssAmount	= PolicyIllustrator3.toPaise(midlet.getSSS(sumAssured/1000.0, interestRate, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "SSS- Rs." + sssAmount;
				}
			}
			else {
				// For sums under 10,000,000 each branch runs the same three steps in order:
				// compute, add riders, floor.
				if (mode.equals("Yearly")) {
					yearlyAmount     	= PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, interestRate,
													yearlyFactor, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "Yly- Rs." + yearlyAmount;
				}
				else if (mode.equals("Half-Yearly")) {
					halfYearlyAmount	= PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, interestRate,
													halfYearlyFactor, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "Hly- Rs." + halfYearlyAmount;
				}
				else if (mode.equals("Quarterly")) {
					quarterlyAmount	= PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, interestRate, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "Qly- Rs." + quarterlyAmount;
				}
				else if (mode.equals("Monthly")) {
					monthlyAmount	= PolicyIllustrator3.roundHalfUp(midlet.getMonthly(sumAssured, interestRate, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "Mly- Rs." + monthlyAmount;
				}
				else if (mode.equals("SSS")) {
					sssAmount	= PolicyIllustrator3.roundHalfUp(midlet.getSSS(sumAssured, interestRate, bonusUnits));
					applyRiders();
					applyMinimumAmounts();
					otherAmount = "SSS- Rs." + sssAmount;
				}
			}

			// Single-mode heading, with the one mode line that the branch above put in
			// otherAmount.
			resultText = midlet.getResult() + " under MARRIAGE/EDUCATION ANNUITY WITH PROFIT PLAN (Plan No.-90) for SA:" + sumAssured +
				" Term:" + term + " PPT:" + term + ""+resultNote+"\n" + otherAmount + "\n";
		}

		// Returns are appended after the premium text, so they print below the premiums and above
		// any medical report.
		if (calculateReturns.equals("Yes")) {
			// Age at maturity, e.g. entry age 30 with term 20 gives 50.
			int appRtnsAge = age+term;
			// Both bonus figures come from the midlet, using the constructor's fixed periods of 2
			// and 1.
			long bonus     = midlet.getBonus(bonusPeriod);
			long termBonus = midlet.getTermBonus(termBonusPeriod);
			long subTotal  = termBonus + bonus;
			// For example, SA 100,000 with bonus 40,000 and term bonus 5,000 gives a total of
			// 145,000.
			long total     = sumAssured + subTotal;

			String appRtnsString;
			// The FAB line is printed only when the term bonus is positive; the total still adds
			// termBonus either way.
			if (termBonus > 0) {
				appRtnsString = "Appr. Rtns at Age " + appRtnsAge + "\n" + "SA- " + sumAssured + "\n" + "Bonus- " + bonus + "\n" + "FAB- " + termBonus + "\n" + "Total- " + total;
			}
			else {
				appRtnsString = "Appr. Rtns at Age " + appRtnsAge + "\n" + "SA- " + sumAssured + "\n" + "Bonus- " + bonus + "\n" + "Total- " + total;
			}

			// A blank line separates the returns block from the premium lines.
			resultText = resultText + "\n" + appRtnsString;
		}

		/* Checking for Medical Requirement */
		if (medicalRequirement.equals("Yes")) {
			// The report gets the same form data and midlet, plus one premium figure chosen below.
			medicalReport = new MedicalReport(formData, midlet);
			long requiredAmount;
			// Picks the premium of the chosen mode for the medical report. All uses the yearly
			// amount, and any other name also falls to the yearly amount.
			if (mode.equals("All") || mode.equals("Yearly")) {
				requiredAmount = yearlyAmount;
			}
			else if (mode.equals("Half-Yearly")) {
				requiredAmount = halfYearlyAmount;
			}
			else if (mode.equals("Monthly")) {
				requiredAmount = monthlyAmount;
			}
			else if (mode.equals("Quarterly")) {
				requiredAmount = quarterlyAmount;
			}
			else if (mode.equals("SSS")) {
				requiredAmount = sssAmount;
			}
			else {
				requiredAmount = yearlyAmount;
			}
			// Appended with no separator, so any spacing must come from buildReport itself.
			resultText = resultText + medicalReport.buildReport(requiredAmount);
		}

		// Returns the same text that stays in resultText until the next call.
		return resultText;
	}

	/**
	 * Raises each mode to its floor: 1,200 yearly, 600 half-yearly, 300 quarterly, and 75 for
	 * monthly and SSS. For example, a yearly amount of 950 becomes 1,200, while 1,500 is left as
	 * it is.
	 */
	private void applyMinimumAmounts() {
		if (yearlyAmount < 1200) {
			yearlyAmount      = 1200;
		}
		if (halfYearlyAmount < 600) {
			halfYearlyAmount  = 600;
		}
		if (quarterlyAmount < 300) {
			quarterlyAmount   = 300;
		}
		if (monthlyAmount < 75) {
			monthlyAmount     = 75;
		}
		if (sssAmount < 75) {
			sssAmount         = 75;
		}
	}

	/**
	 * Charges DAB as a fixed fraction of the DAB sum per mode and adds each share to its amount.
	 * The shares are also kept in fields for applyPwbRider.
	 */
	private void applyDab() {
		// For example, a DAB sum of 100,000 gives 100 before rounding, then 50 half-yearly and 25
		// quarterly.
		dabYearly         		= PolicyIllustrator3.roundToNearest((double)dabSum*0.001);
		dabHalfYearly       	= PolicyIllustrator3.roundToNearest((double)dabSum*0.0005);
		dabQuarterly      		= PolicyIllustrator3.roundToNearest((double)dabSum*0.00025);
		// This factor is the yearly 0.001 split over 12, so 100,000 gives about 8.33 before
		// rounding; monthly and SSS share it.
		dabMonthly        		= PolicyIllustrator3.roundToNearest((double)dabSum*8.333333333333333e-05);
		dabSss            		= PolicyIllustrator3.roundToNearest((double)dabSum*8.333333333333333e-05);
		yearlyAmount      		+= dabYearly;
		halfYearlyAmount  		+= dabHalfYearly;
		quarterlyAmount   		+= dabQuarterly;
		monthlyAmount     		+= dabMonthly;
		sssAmount         		+= dabSss;
	}

	/**
	 * Splits one yearly term rider charge across modes by plain division, with no loading for
	 * paying more often.
	 */
	private void applyTermRider() {
		// Rate per thousand of rider cover, e.g. cover 200,000 at rate 1.5 gives 300, which splits
		// to 150, 75, 25 and 25 before rounding.
		termRiderPremium 		= (((double)termRiderSa/1000.0) * termRiderRate);
		yearlyAmount     		+= PolicyIllustrator3.roundToNearest( (double)termRiderPremium);
		halfYearlyAmount 		+= PolicyIllustrator3.roundToNearest( (double)termRiderPremium/2.0);
		quarterlyAmount  		+= PolicyIllustrator3.roundToNearest( (double)termRiderPremium/4.0);
		monthlyAmount    		+= PolicyIllustrator3.roundToNearest( (double)termRiderPremium/12.0);
		sssAmount        		+= PolicyIllustrator3.roundToNearest( (double)termRiderPremium/12.0);
	}

	/**
	 * Uses a different loading per mode: yearly takes the rate less 2%, half-yearly less 1%,
	 * quarterly and SSS the plain rate, and monthly the rate plus 5%.
	 */
	private void applyCir() {
		// For example, CIR cover 100,000 at rate 5.0 gives 100 times 4.9 = 490 yearly. Half-yearly
		// is 247.5, quarterly 125, monthly 43.75 and SSS about 41.67, all before rounding.
		yearlyAmount      += PolicyIllustrator3.roundToNearest( ((double)cirSa/1000.0) * (cirRate - cirRate * 0.02));
		halfYearlyAmount  += PolicyIllustrator3.roundToNearest( ((double)cirSa/1000.0) * (cirRate - cirRate * 0.01)/2.0);
		quarterlyAmount   += PolicyIllustrator3.roundToNearest( ((double)cirSa/1000.0) * (cirRate)/4.0);
		monthlyAmount     += PolicyIllustrator3.roundToNearest( ((double)cirSa/1000.0) * (cirRate + cirRate * 0.05)/12.0);
		sssAmount         += PolicyIllustrator3.roundToNearest( ((double)cirSa/1000.0) * (cirRate)/12.0);
	}

	/**
	 * Charges the PWB rate as a percentage of base premium plus DAB share plus term rider share.
	 * CIR and the PWB charge itself are left out of what it charges on.
	 */
	private void applyPwbRider() {
		// For example, a yearly base of 5,000 plus 100 of DAB plus 300 of term rider at rate 2.0
		// gives 5,400/100 × 2.0 = 108 added to the yearly amount.
		yearlyAmount     += PolicyIllustrator3.roundToNearest(((double)(yearlyBase + dabYearly + PolicyIllustrator3.roundToNearest( (double)termRiderPremium))/100.0) * (double)(pwbRiderRate));
		halfYearlyAmount += PolicyIllustrator3.roundToNearest(((double)(halfYearlyBase + dabHalfYearly + PolicyIllustrator3.roundToNearest( (double)termRiderPremium/2.0))/100.0) * (double)(pwbRiderRate));
		quarterlyAmount  += PolicyIllustrator3.roundToNearest(((double)(quarterlyBase + dabQuarterly + PolicyIllustrator3.roundToNearest( (double)termRiderPremium/4.0))/100.0) * (double)(pwbRiderRate));
		monthlyAmount    += PolicyIllustrator3.roundToNearest(((double)(monthlyBase + dabMonthly + PolicyIllustrator3.roundToNearest( (double)termRiderPremium/12.0))/100.0) * (double)(pwbRiderRate));
		sssAmount        += PolicyIllustrator3.roundToNearest(((double)(sssBase + dabSss + PolicyIllustrator3.roundToNearest( (double)termRiderPremium/12.0))/100.0) * (double)(pwbRiderRate));
	}

	/**
	 * Same rider order as the all-modes path: DAB and term rider first, because applyPwbRider
	 * reads the values they set.
	 */
	private void applyRiders() {
		// A check on the decimal text for "0" that behaves like a zero test, so any nonzero sum,
		// negative included, turns the rider on.
		if (!Integer.toString(dabSum).equals("0")) {
			applyDab();
		}
		if (!Integer.toString(termRiderSa).equals("0")) {
			applyTermRider();
		}
		if (!Integer.toString(cirSa).equals("0")) {
			applyCir();
		}
		if (pwbRider.equals("Yes")) {
			applyPwbRider();
		}
	}

}
