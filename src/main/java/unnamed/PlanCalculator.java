/*
 * Quotes premiums for a policy on two lives. calculate reads string inputs from a ProposalData and
 * folds both ages into one joint age through ageGapTable. It then looks up a rate in rateTable,
 * works out a fee from the sum-assured band, and passes these to the AppMIDlet premium methods.
 * The results fill the five premium fields; DAB additions and then minimum floors adjust them
 * before they are formatted into resultText. Optional maturity-return and MedicalReport sections
 * are appended last. Every working value is an instance field overwritten on each call, so calls
 * on one instance share the same state.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Holds no static state; each calculate call rewrites the fields below and builds its quote text
 * from them.
 */
public final class PlanCalculator {
	/**
	 * Supplies the premium formulas, bonus amounts and header text used by calculate; every
	 * premium figure passes through it.
	 */
	private final AppMIDlet midlet;

	/**
	 * Fixed at 5 by the constructor and passed unchanged to midlet.getBonus when returns are
	 * requested.
	 */
	private final int bonusPeriod;

	/**
	 * Fixed at 1 by the constructor and passed to midlet.getTermBonus; a positive result adds an
	 * extra FAB line to the returns section.
	 */
	private final int termBonusMode;

	/**
	 * Rate found in rateTable for the current joint age, term and PPT; it stays 0.0 when no row
	 * matches.
	 */
	private double rate;

	// Premiums per payment mode
	private long yearlyPremium;

	/**
	 * Like the other premium fields, these are set by calculate, then raised by addDabBonus and
	 * floored by enforceMinimums.
	 */
	private long halfYearlyPremium;

	private long quarterlyPremium;

	private long monthlyPremium;

	/**
	 * Floored at 75 like the monthly premium, and given the same DAB factor.
	 */
	private long sssPremium;

	// Input Data
	private int age;

	/**
	 * Premium-paying term in years; it must equal term for the rateTable lookup to succeed.
	 */
	private int ppt;

	private int term;

	/**
	 * Held as a long; the value 10,000,000 switches every premium call to amounts in thousands.
	 */
	private long sumAssured;

	/**
	 * Must be non-null, because calculate calls equals on it. Recognised values are "All",
	 * "Yearly", "Half-Yearly", "Quarterly", "Monthly" and "SSS".
	 */
	private String mode;

	/**
	 * Only the exact string "Yes" adds the returns section; a null value would throw when
	 * compared.
	 */
	private String calculateReturns;

	/**
	 * Only the exact string "Yes" appends the medical report; like mode, it must not be null.
	 */
	private String medicalRequirement;

	/**
	 * Set to 3.0 on each calculate and passed only to midlet.getYearly.
	 */
	private double yearlyFactor;

	/**
	 * Set to 1.5 on each calculate and passed only to midlet.getHalfYearly.
	 */
	private double halfYearlyFactor;

	/**
	 * Final quote text returned by calculate; each section is appended to it in turn.
	 */
	private String resultText;

	private MedicalReport medicalReport;

	/**
	 * 1.0 for sums from 50,001 to 100,000 and 2.0 above that; 0 otherwise.
	 */
	private double feeRate;

	/**
	 * Amount passed to every premium method. See calculate for how each band derives it.
	 */
	private double fee;

	/**
	 * Each row is joint age, term, PPT and rate, all as strings, so lookups compare text. Ages run
	 * from 20 to 50, and in every row the term equals the PPT. From age 41 the longest listed term
	 * shrinks so that age plus term never passes 70; for example, age 45 lists terms 15 to 25 and
	 * age 50 lists 15 to 20.
	 */
	private final String[][] rateTable = { { "20", "15", "15",
			"73.2" }//
			, { "20", "16", "16", "68.35" }//
			, { "20", "17", "17", "64.1" }//
			, { "20", "18", "18", "60.3" }//
			, { "20", "19", "19", "56.95" }//
			, { "20", "20", "20", "53.95" }//
			, { "20", "21", "21", "51.45" }//
			, { "20", "22", "22", "49.15" }//
			, { "20", "23", "23", "47.1" }//
			, { "20", "24", "24", "45.2" }//
			, { "20", "25", "25", "43.5" }//
			, { "20", "26", "26", "41.9" }//
			, { "20", "27", "27", "40.45" }//
			, { "20", "28", "28", "39.15" }//
			, { "20", "29", "29", "37.95" }//
			, { "20", "30", "30", "36.85" }//
			, { "21", "15", "15", "73.35" }//
			, { "21", "16", "16", "68.5" }//
			, { "21", "17", "17", "64.25" }//
			, { "21", "18", "18", "60.5" }//
			, { "21", "19", "19", "57.15" }//
			, { "21", "20", "20", "54.15" }//
			, { "21", "21", "21", "51.65" }//
			, { "21", "22", "22", "49.4" }//
			, { "21", "23", "23", "47.35" }//
			, { "21", "24", "24", "45.5" }//
			, { "21", "25", "25", "43.8" }//
			, { "21", "26", "26", "42.25" }//
			, { "21", "27", "27", "40.85" }//
			, { "21", "28", "28", "39.55" }//
			, { "21", "29", "29", "38.35" }//
			, { "21", "30", "30", "37.25" }//
			, { "22", "15", "15", "73.5" }//
			, { "22", "16", "16", "68.7" }//
			, { "22", "17", "17", "64.45" }//
			, { "22", "18", "18", "60.7" }//
			, { "22", "19", "19", "57.4" }//
			, { "22", "20", "20", "54.4" }//
			, { "22", "21", "21", "51.95" }//
			, { "22", "22", "22", "49.7" }//
			, { "22", "23", "23", "47.7" }//
			, { "22", "24", "24", "45.85" }//
			, { "22", "25", "25", "44.15" }//
			, { "22", "26", "26", "42.65" }//
			, { "22", "27", "27", "41.25" }//
			, { "22", "28", "28", "39.95" }//
			, { "22", "29", "29", "38.8" }//
			, { "22", "30", "30", "37.7" }//
			, { "23", "15", "15", "73.7" }//
			, { "23", "16", "16", "68.9" }//
			, { "23", "17", "17", "64.7" }//
			, { "23", "18", "18", "61" }//
			, { "23", "19", "19", "57.7" }//
			, { "23", "20", "20", "54.75" }//
			, { "23", "21", "21", "52.3" }//
			, { "23", "22", "22", "50.05" }//
			, { "23", "23", "23", "48.05" }//
			, { "23", "24", "24", "46.25" }//
			, { "23", "25", "25", "44.6" }//
			, { "23", "26", "26", "43.05" }//
			, { "23", "27", "27", "41.7" }//
			, { "23", "28", "28", "40.45" }//
			, { "23", "29", "29", "39.3" }//
			, { "23", "30", "30", "38.25" }//
			, { "24", "15", "15", "73.95" }//
			, { "24", "16", "16", "69.2" }//
			, { "24", "17", "17", "65" }//
			, { "24", "18", "18", "61.3" }//
			, { "24", "19", "19", "58" }//
			, { "24", "20", "20", "55.1" }//
			, { "24", "21", "21", "52.65" }//
			, { "24", "22", "22", "50.45" }//
			, { "24", "23", "23", "48.5" }//
			, { "24", "24", "24", "46.7" }//
			, { "24", "25", "25", "45.05" }//
			, { "24", "26", "26", "43.6" }//
			, { "24", "27", "27", "42.25" }//
			, { "24", "28", "28", "41" }//
			, { "24", "29", "29", "39.85" }//
			, { "24", "30", "30", "38.85" }//
			, { "25", "15", "15", "74.3" }//
			, { "25", "16", "16", "69.55" }//
			, { "25", "17", "17", "65.35" }//
			, { "25", "18", "18", "61.7" }//
			, { "25", "19", "19", "58.45" }//
			, { "25", "20", "20", "55.55" }//
			, { "25", "21", "21", "53.1" }//
			, { "25", "22", "22", "50.95" }//
			, { "25", "23", "23", "49" }//
			, { "25", "24", "24", "47.2" }//
			, { "25", "25", "25", "45.6" }//
			, { "25", "26", "26", "44.15" }//
			, { "25", "27", "27", "42.85" }//
			, { "25", "28", "28", "41.6" }//
			, { "25", "29", "29", "40.5" }//
			, { "25", "30", "30", "39.5" }//
			, { "26", "15", "15", "74.65" }//
			, { "26", "16", "16", "69.9" }//
			, { "26", "17", "17", "65.8" }//
			, { "26", "18", "18", "62.15" }//
			, { "26", "19", "19", "58.9" }//
			, { "26", "20", "20", "56" }//
			, { "26", "21", "21", "53.65" }//
			, { "26", "22", "22", "51.5" }//
			, { "26", "23", "23", "49.55" }//
			, { "26", "24", "24", "47.8" }//
			, { "26", "25", "25", "46.25" }//
			, { "26", "26", "26", "44.8" }//
			, { "26", "27", "27", "43.5" }//
			, { "26", "28", "28", "42.35" }//
			, { "26", "29", "29", "41.25" }//
			, { "26", "30", "30", "40.3" }//
			, { "27", "15", "15", "75.1" }//
			, { "27", "16", "16", "70.4" }//
			, { "27", "17", "17", "66.25" }//
			, { "27", "18", "18", "62.65" }//
			, { "27", "19", "19", "59.45" }//
			, { "27", "20", "20", "56.6" }//
			, { "27", "21", "21", "54.25" }//
			, { "27", "22", "22", "52.15" }//
			, { "27", "23", "23", "50.2" }//
			, { "27", "24", "24", "48.5" }//
			, { "27", "25", "25", "46.95" }//
			, { "27", "26", "26", "45.55" }//
			, { "27", "27", "27", "44.25" }//
			, { "27", "28", "28", "43.1" }//
			, { "27", "29", "29", "42.05" }//
			, { "27", "30", "30", "41.1" }//
			, { "28", "15", "15", "75.6" }//
			, { "28", "16", "16", "70.95" }//
			, { "28", "17", "17", "66.85" }//
			, { "28", "18", "18", "63.25" }//
			, { "28", "19", "19", "60.05" }//
			, { "28", "20", "20", "57.25" }//
			, { "28", "21", "21", "54.9" }//
			, { "28", "22", "22", "52.85" }//
			, { "28", "23", "23", "50.95" }//
			, { "28", "24", "24", "49.25" }//
			, { "28", "25", "25", "47.75" }//
			, { "28", "26", "26", "46.35" }//
			, { "28", "27", "27", "45.1" }//
			, { "28", "28", "28", "44" }//
			, { "28", "29", "29", "43" }//
			, { "28", "30", "30", "42.05" }//
			, { "29", "15", "15", "76.2" }//
			, { "29", "16", "16", "71.55" }//
			, { "29", "17", "17", "67.5" }//
			, { "29", "18", "18", "63.9" }//
			, { "29", "19", "19", "60.75" }//
			, { "29", "20", "20", "58" }//
			, { "29", "21", "21", "55.7" }//
			, { "29", "22", "22", "53.65" }//
			, { "29", "23", "23", "51.8" }//
			, { "29", "24", "24", "50.15" }//
			, { "29", "25", "25", "48.65" }//
			, { "29", "26", "26", "47.3" }//
			, { "29", "27", "27", "46.05" }//
			, { "29", "28", "28", "45" }//
			, { "29", "29", "29", "44" }//
			, { "29", "30", "30", "43.1" }//
			, { "30", "15", "15", "76.85" }//
			, { "30", "16", "16", "72.25" }//
			, { "30", "17", "17", "68.2" }//
			, { "30", "18", "18", "64.7" }//
			, { "30", "19", "19", "61.55" }//
			, { "30", "20", "20", "58.8" }//
			, { "30", "21", "21", "56.55" }//
			, { "30", "22", "22", "54.5" }//
			, { "30", "23", "23", "52.7" }//
			, { "30", "24", "24", "51.1" }//
			, { "30", "25", "25", "49.6" }//
			, { "30", "26", "26", "48.3" }//
			, { "30", "27", "27", "47.1" }//
			, { "30", "28", "28", "46.05" }//
			, { "30", "29", "29", "45.1" }//
			, { "30", "30", "30", "44.25" }//
			, { "31", "15", "15", "77.65" }//
			, { "31", "16", "16", "73.05" }//
			, { "31", "17", "17", "69.05" }//
			, { "31", "18", "18", "65.55" }//
			, { "31", "19", "19", "62.45" }//
			, { "31", "20", "20", "59.75" }//
			, { "31", "21", "21", "57.5" }//
			, { "31", "22", "22", "55.5" }//
			, { "31", "23", "23", "53.75" }//
			, { "31", "24", "24", "52.15" }//
			, { "31", "25", "25", "50.7" }//
			, { "31", "26", "26", "49.45" }//
			, { "31", "27", "27", "48.3" }//
			, { "31", "28", "28", "47.25" }//
			, { "31", "29", "29", "46.3" }//
			, { "31", "30", "30", "45.5" }//
			, { "32", "15", "15", "78.5" }//
			, { "32", "16", "16", "73.95" }//
			, { "32", "17", "17", "69.95" }//
			, { "32", "18", "18", "66.5" }//
			, { "32", "19", "19", "63.45" }//
			, { "32", "20", "20", "60.75" }//
			, { "32", "21", "21", "58.55" }//
			, { "32", "22", "22", "56.6" }//
			, { "32", "23", "23", "54.9" }//
			, { "32", "24", "24", "53.3" }//
			, { "32", "25", "25", "51.95" }//
			, { "32", "26", "26", "50.7" }//
			, { "32", "27", "27", "49.55" }//
			, { "32", "28", "28", "48.55" }//
			, { "32", "29", "29", "47.65" }//
			, { "32", "30", "30", "46.85" }//
			, { "33", "15", "15", "79.45" }//
			, { "33", "16", "16", "74.95" }//
			, { "33", "17", "17", "71" }//
			, { "33", "18", "18", "67.6" }//
			, { "33", "19", "19", "64.55" }//
			, { "33", "20", "20", "61.9" }//
			, { "33", "21", "21", "59.75" }//
			, { "33", "22", "22", "57.85" }//
			, { "33", "23", "23", "56.15" }//
			, { "33", "24", "24", "54.6" }//
			, { "33", "25", "25", "53.25" }//
			, { "33", "26", "26", "52.05" }//
			, { "33", "27", "27", "50.95" }//
			, { "33", "28", "28", "50" }//
			, { "33", "29", "29", "49.1" }//
			, { "33", "30", "30", "48.35" }//
			, { "34", "15", "15", "80.5" }//
			, { "34", "16", "16", "76.05" }//
			, { "34", "17", "17", "72.15" }//
			, { "34", "18", "18", "68.75" }//
			, { "34", "19", "19", "65.8" }//
			, { "34", "20", "20", "63.2" }//
			, { "34", "21", "21", "61.05" }//
			, { "34", "22", "22", "59.2" }//
			, { "34", "23", "23", "57.5" }//
			, { "34", "24", "24", "56.05" }//
			, { "34", "25", "25", "54.7" }//
			, { "34", "26", "26", "53.55" }//
			, { "34", "27", "27", "52.5" }//
			, { "34", "28", "28", "51.55" }//
			, { "34", "29", "29", "50.7" }//
			, { "34", "30", "30", "49.95" }//
			, { "35", "15", "15", "81.7" }//
			, { "35", "16", "16", "77.25" }//
			, { "35", "17", "17", "73.45" }//
			, { "35", "18", "18", "70.1" }//
			, { "35", "19", "19", "67.15" }//
			, { "35", "20", "20", "64.6" }//
			, { "35", "21", "21", "62.5" }//
			, { "35", "22", "22", "60.65" }//
			, { "35", "23", "23", "59.05" }//
			, { "35", "24", "24", "57.6" }//
			, { "35", "25", "25", "56.3" }//
			, { "35", "26", "26", "55.15" }//
			, { "35", "27", "27", "54.15" }//
			, { "35", "28", "28", "53.25" }//
			, { "35", "29", "29", "52.45" }//
			, { "35", "30", "30", "51.7" }//
			, { "36", "15", "15", "83.05" }//
			, { "36", "16", "16", "78.65" }//
			, { "36", "17", "17", "74.85" }//
			, { "36", "18", "18", "71.55" }//
			, { "36", "19", "19", "68.65" }//
			, { "36", "20", "20", "66.1" }//
			, { "36", "21", "21", "64.1" }//
			, { "36", "22", "22", "62.3" }//
			, { "36", "23", "23", "60.7" }//
			, { "36", "24", "24", "59.3" }//
			, { "36", "25", "25", "58.05" }//
			, { "36", "26", "26", "56.95" }//
			, { "36", "27", "27", "56" }//
			, { "36", "28", "28", "55.1" }//
			, { "36", "29", "29", "54.35" }//
			, { "36", "30", "30", "53.65" }//
			, { "37", "15", "15", "84.5" }//
			, { "37", "16", "16", "80.15" }//
			, { "37", "17", "17", "76.4" }//
			, { "37", "18", "18", "73.15" }//
			, { "37", "19", "19", "70.3" }//
			, { "37", "20", "20", "67.8" }//
			, { "37", "21", "21", "65.8" }//
			, { "37", "22", "22", "64.05" }//
			, { "37", "23", "23", "62.55" }//
			, { "37", "24", "24", "61.15" }//
			, { "37", "25", "25", "59.95" }//
			, { "37", "26", "26", "58.9" }//
			, { "37", "27", "27", "57.95" }//
			, { "37", "28", "28", "57.1" }//
			, { "37", "29", "29", "56.35" }//
			, { "37", "30", "30", "55.7" }//
			, { "38", "15", "15", "86.1" }//
			, { "38", "16", "16", "81.8" }//
			, { "38", "17", "17", "78.1" }//
			, { "38", "18", "18", "74.9" }//
			, { "38", "19", "19", "72.1" }//
			, { "38", "20", "20", "69.65" }//
			, { "38", "21", "21", "67.7" }//
			, { "38", "22", "22", "66" }//
			, { "38", "23", "23", "64.5" }//
			, { "38", "24", "24", "63.2" }//
			, { "38", "25", "25", "62.05" }//
			, { "38", "26", "26", "61" }//
			, { "38", "27", "27", "60.1" }//
			, { "38", "28", "28", "59.3" }//
			, { "38", "29", "29", "58.55" }//
			, { "38", "30", "30", "57.95" }//
			, { "39", "15", "15", "87.85" }//
			, { "39", "16", "16", "83.6" }//
			, { "39", "17", "17", "79.95" }//
			, { "39", "18", "18", "76.8" }//
			, { "39", "19", "19", "74.05" }//
			, { "39", "20", "20", "71.7" }//
			, { "39", "21", "21", "69.8" }//
			, { "39", "22", "22", "68.15" }//
			, { "39", "23", "23", "66.7" }//
			, { "39", "24", "24", "65.4" }//
			, { "39", "25", "25", "64.3" }//
			, { "39", "26", "26", "63.3" }//
			, { "39", "27", "27", "62.4" }//
			, { "39", "28", "28", "61.65" }//
			, { "39", "29", "29", "60.95" }//
			, { "39", "30", "30", "60.35" }//
			, { "40", "15", "15", "89.8" }//
			, { "40", "16", "16", "85.6" }//
			, { "40", "17", "17", "82.05" }//
			, { "40", "18", "18", "78.95" }//
			, { "40", "19", "19", "76.25" }//
			, { "40", "20", "20", "73.9" }//
			, { "40", "21", "21", "72.05" }//
			, { "40", "22", "22", "70.45" }//
			, { "40", "23", "23", "69.05" }//
			, { "40", "24", "24", "67.8" }//
			, { "40", "25", "25", "66.75" }//
			, { "40", "26", "26", "65.8" }//
			, { "40", "27", "27", "64.95" }//
			, { "40", "28", "28", "64.2" }//
			, { "40", "29", "29", "63.55" }//
			, { "40", "30", "30", "62.95" }//
			, { "41", "15", "15", "91.95" }//
			, { "41", "16", "16", "87.8" }//
			, { "41", "17", "17", "84.25" }//
			, { "41", "18", "18", "81.25" }//
			, { "41", "19", "19", "78.6" }//
			, { "41", "20", "20", "76.3" }//
			, { "41", "21", "21", "74.55" }//
			, { "41", "22", "22", "72.95" }//
			, { "41", "23", "23", "71.6" }//
			, { "41", "24", "24", "70.4" }//
			, { "41", "25", "25", "69.4" }//
			, { "41", "26", "26", "68.45" }//
			, { "41", "27", "27", "67.65" }//
			, { "41", "28", "28", "66.95" }//
			, { "41", "29", "29", "66.3" }//
			, { "42", "15", "15", "94.25" }//
			, { "42", "16", "16", "90.2" }//
			, { "42", "17", "17", "86.75" }//
			, { "42", "18", "18", "83.75" }//
			, { "42", "19", "19", "81.15" }//
			, { "42", "20", "20", "78.95" }//
			, { "42", "21", "21", "77.2" }//
			, { "42", "22", "22", "75.7" }//
			, { "42", "23", "23", "74.4" }//
			, { "42", "24", "24", "73.25" }//
			, { "42", "25", "25", "72.25" }//
			, { "42", "26", "26", "71.35" }//
			, { "42", "27", "27", "70.6" }//
			, { "42", "28", "28", "69.9" }//
			, { "43", "15", "15", "96.8" }//
			, { "43", "16", "16", "92.8" }//
			, { "43", "17", "17", "89.4" }//
			, { "43", "18", "18", "86.5" }//
			, { "43", "19", "19", "83.95" }//
			, { "43", "20", "20", "81.8" }//
			, { "43", "21", "21", "80.1" }//
			, { "43", "22", "22", "78.65" }//
			, { "43", "23", "23", "77.4" }//
			, { "43", "24", "24", "76.3" }//
			, { "43", "25", "25", "75.35" }//
			, { "43", "26", "26", "74.5" }//
			, { "43", "27", "27", "73.75" }//
			, { "44", "15", "15", "99.6" }//
			, { "44", "16", "16", "95.7" }//
			, { "44", "17", "17", "92.35" }//
			, { "44", "18", "18", "89.5" }//
			, { "44", "19", "19", "87" }//
			, { "44", "20", "20", "84.9" }//
			, { "44", "21", "21", "83.3" }//
			, { "44", "22", "22", "81.9" }//
			, { "44", "23", "23", "80.65" }//
			, { "44", "24", "24", "79.6" }//
			, { "44", "25", "25", "78.65" }//
			, { "44", "26", "26", "77.85" }//
			, { "45", "15", "15", "102.65" }//
			, { "45", "16", "16", "98.8" }//
			, { "45", "17", "17", "95.5" }//
			, { "45", "18", "18", "92.75" }//
			, { "45", "19", "19", "90.35" }//
			, { "45", "20", "20", "88.3" }//
			, { "45", "21", "21", "86.7" }//
			, { "45", "22", "22", "85.35" }//
			, { "45", "23", "23", "84.2" }//
			, { "45", "24", "24", "83.15" }//
			, { "45", "25", "25", "82.25" }//
			, { "46", "15", "15", "106" }//
			, { "46", "16", "16", "102.2" }//
			, { "46", "17", "17", "99" }//
			, { "46", "18", "18", "96.25" }//
			, { "46", "19", "19", "93.95" }//
			, { "46", "20", "20", "91.95" }//
			, { "46", "21", "21", "90.4" }//
			, { "46", "22", "22", "89.1" }//
			, { "46", "23", "23", "88" }//
			, { "46", "24", "24", "87" }//
			, { "47", "15", "15", "109.6" }//
			, { "47", "16", "16", "105.9" }//
			, { "47", "17", "17", "102.75" }//
			, { "47", "18", "18", "100.1" }//
			, { "47", "19", "19", "97.85" }//
			, { "47", "20", "20", "95.9" }//
			, { "47", "21", "21", "94.45" }//
			, { "47", "22", "22", "93.2" }//
			, { "47", "23", "23", "92.1" }//
			, { "48", "15", "15", "113.5" }//
			, { "48", "16", "16", "109.9" }//
			, { "48", "17", "17", "106.85" }//
			, { "48", "18", "18", "104.25" }//
			, { "48", "19", "19", "102.05" }//
			, { "48", "20", "20", "100.15" }//
			, { "48", "21", "21", "98.75" }//
			, { "48", "22", "22", "97.55" }//
			, { "49", "15", "15", "117.8" }//
			, { "49", "16", "16", "114.25" }//
			, { "49", "17", "17", "111.25" }//
			, { "49", "18", "18", "108.75" }//
			, { "49", "19", "19", "106.65" }//
			, { "49", "20", "20", "104.8" }//
			, { "49", "21", "21", "103.45" }//
			, { "50", "15", "15", "122.45" }//
			, { "50", "16", "16", "119" }//
			, { "50", "17", "17", "116.1" }//
			, { "50", "18", "18", "113.65" }//
			, { "50", "19", "19", "111.55" }//
			, { "50", "20", "20", "109.8" } //
	};

	/**
	 * Second life's age, read from "Partner Age"; together with age it decides the joint age.
	 */
	private int partnerAge;

	/**
	 * Absolute difference between the two ages, always zero or more.
	 */
	private int ageGap;

	/**
	 * Maps an age gap to the years added to the younger age; for example, a gap of 5 adds 3 and a
	 * gap of 30 adds 24. Gaps above 30 have no row.
	 */
	private final String[][] ageGapTable = { { "1", "1" }//
			, { "2", "1" }//
			, { "3", "2" }//
			, { "4", "2" }//
			, { "5", "3" }//
			, { "6", "3" }//
			, { "7", "4" }//
			, { "8", "5" }//
			, { "9", "5" }//
			, { "10", "6" }//
			, { "11", "7" }//
			, { "12", "8" }//
			, { "13", "8" }//
			, { "14", "9" }//
			, { "15", "10" }//
			, { "16", "11" }//
			, { "17", "11" }//
			, { "18", "12" }//
			, { "19", "13" }//
			, { "20", "14" }//
			, { "21", "15" }//
			, { "22", "16" }//
			, { "23", "17" }//
			, { "24", "18" }//
			, { "25", "19" }//
			, { "26", "20" }//
			, { "27", "21" }//
			, { "28", "22" }//
			, { "29", "23" }//
			, { "30", "24" }//
			, { "0", "0" } //
	};

	/**
	 * Filled from ageGapTable during the loop in calculate. It is not reset first, so a gap with
	 * no row leaves the value from the previous call.
	 */
	private int ageAdjustment;

	/**
	 * Kept so the MedicalReport built later can read the same proposal.
	 */
	private ProposalData inputData;

	/**
	 * Read from "Result String" and placed after midlet.getFields() in the header line.
	 */
	private String resultString;

	/**
	 * Accident benefit amount. Zero means no DAB addition; any other value makes addDabBonus add a
	 * share to every premium field.
	 */
	private int dabSum;

	/**
	 * Only the midlet and the two bonus settings are fixed here; everything else is filled on each
	 * calculate call.
	 */
	public PlanCalculator(AppMIDlet midlet) {
		this.midlet = midlet;

		bonusPeriod = 5;
		termBonusMode = 1;
	}

	/**
	 * Reads inputs and derives the joint age and fee, then fills the premiums, adds DAB and
	 * applies the minimums. It formats the header and premium lines, then optionally appends
	 * returns and the medical report. Non-numeric strings make the parse calls throw
	 * NumberFormatException, and a missing mode, "CalculateReturns" or "MedicalRequirement" entry
	 * makes the later equals calls throw.
	 */
	public final String calculate(ProposalData inputData) {
		// Save input data
		this.inputData = inputData;

		/*
		 * Extract data
		 */
		// proposer's name => not used
		inputData.get("Name");

		// age
		age = Integer.parseInt((String) inputData.get("Date Of Birth"));
		// "Date Of Birth" above holds an age as a plain integer string, as does this entry.
		partnerAge = Integer.parseInt((String) inputData.get("Partner Age"));

		// premium paying term
		ppt = Integer.parseInt((String) inputData.get("PPT"));

		// policy term
		term = Integer.parseInt((String) inputData.get("Term"));

		// sum assured
		sumAssured = Long.parseLong((String) inputData.get("Sum Assured"));
		// Parsed as an int, unlike sumAssured, so a DAB value beyond int range throws.
		dabSum = Integer.parseInt((String) inputData.get("DabSum"));

		// premium option => not used
		inputData.get("PremiumOption");

		// premium payment mode
		mode = (String) inputData.get("Mode");

		// choice to calculate returns
		calculateReturns = (String) inputData.get("CalculateReturns");

		// choice to show medical requirement
		medicalRequirement = (String) inputData.get("MedicalRequirement");

		resultString = (String) inputData.get("Result String");

		// Both factors are reset on every call, so they cannot drift between calculations.
		yearlyFactor = 3.0;

		halfYearlyFactor = 1.50;

		// Example: age 30 and partner 35 give a gap of -5, which the next branch turns into 5.
		ageGap = age - partnerAge;

		if (ageGap < 0) {
			ageGap = partnerAge - age;
		}

		// The loop does not break, but gap values are unique in the table, so at most one row
		// matches. A gap of 0 matches the final row and adds nothing.
		for (int i = 0; i < ageGapTable.length; i++) {
			if (ageGap == Integer.parseInt(ageGapTable[i][0])) {
				ageAdjustment = Integer.parseInt(ageGapTable[i][1]);
			}
		}

		// joint age: younger partner's age plus the adjustment for the age gap
		age = Math.min(age, partnerAge) + ageAdjustment;

		// Both values are cleared first, so sums of 50,000 or less quote with no fee.
		feeRate = 0;
		fee = 0;

		// Band 50,001 to 100,000. The long division truncates before the multiply; for example,
		// 75,500 gives 75 and a fee of 75.0.
		if ((sumAssured >= 50001) && (sumAssured <= 100000)) {
			// 1 per thousand of sum assured
			feeRate = 1.0;
			fee = (sumAssured / 1000) * feeRate;

		} else if (sumAssured >= 100001) {
			// From 10,000,000 up, the premium methods receive the sum in thousands, so this fee is
			// divided by a further 1,000. For example, 10,000,000 gives 10 × 2.0 = 20.0.
			if (sumAssured >= 10000000) {
				feeRate = 2.0;
				fee = (sumAssured / 1000.0 / 1000.0) * feeRate;
			} else { // 2 per thousand of sum assured
				// Band 100,001 to 9,999,999: for example, 500,000 / 1000 = 500, giving a fee of
				// 1000.0.
				feeRate = 2.0;
				fee = (sumAssured / 1000) * feeRate;
			}
		}

		// These local strings shadow the fields so they can be compared with the string cells of
		// rateTable; the fields keep their int values.
		String age = Integer.toString(this.age);

		String term = Integer.toString(this.term);

		String ppt = Integer.toString(this.ppt);

		// Starts at 0.0, so an unmatched combination quotes with a zero rate rather than failing.
		double rate = 0.0D;

		for (int i = 0; i < rateTable.length; i++) {
			// All three keys must match. Because every row has term equal to PPT, a PPT that
			// differs from the term never finds a rate.
			if (rateTable[i][0].equals(age)//
					&& rateTable[i][1].equals(term)//
					&& rateTable[i][2].equals(ppt)) { //

				rate = Double.parseDouble(rateTable[i][3]);
				break;
			}
		}

		this.rate = rate;

		// Calculate premium
		if (mode.equals("All")) { // Calculate all premiums (yearly, half-yearly, quarterly, monthly & sss)
			// Both branches fill all five premium fields from the same rate and fee. Only the sum
			// passed differs, and the conversion applied to the result differs with it.
			if (sumAssured >= 10000000) {
				// Here the amount is in thousands, and the result goes through toPaise rather than
				// roundHalfUp.
				yearlyPremium = PolicyIllustrator3.toPaise(midlet.getYearly((sumAssured / 1000.0), this.rate,
						yearlyFactor, fee));
				halfYearlyPremium = PolicyIllustrator3.toPaise(midlet.getHalfYearly((sumAssured / 1000.0),
						this.rate, halfYearlyFactor, fee));
				quarterlyPremium = PolicyIllustrator3.toPaise(midlet.getQuarterly((sumAssured / 1000.0),
						this.rate, fee));
				monthlyPremium = PolicyIllustrator3.toPaise(midlet.getMonthly((sumAssured / 1000.0), this.rate,
						fee));
				sssPremium = PolicyIllustrator3.toPaise(midlet.getSSS((sumAssured / 1000.0), this.rate, fee));
			} else {
				// Below 10,000,000 the full sum is passed, and each result is rounded with
				// roundHalfUp.
				yearlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, this.rate, yearlyFactor, fee));
				halfYearlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, this.rate,
						halfYearlyFactor, fee));
				quarterlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, this.rate, fee));
				monthlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getMonthly(sumAssured, this.rate, fee));
				sssPremium = PolicyIllustrator3.roundHalfUp(midlet.getSSS(sumAssured, this.rate, fee));
			}

			// The string comparison is the same test as dabSum != 0.
			if (!Integer.toString(dabSum).equals("0")) {
				addDabBonus();
			}
		}

		// enforceMinimums runs after the DAB addition, so the floor applies to the total. For
		// example, a yearly 1,000 plus 100 DAB becomes 1,100 and is then raised to 1,200.
		if (mode.equals("All")) {
			enforceMinimums();
			// When ppt is 1 in "All" mode, resultText is not rebuilt here and keeps whatever value
			// it already held.
			if (this.ppt != 1) {
				resultText = midlet.getResult() + " under JEEVAN SAATHI PLAN (Plan No.-89) for SA:"
						+ midlet.getFields() + resultString + "\n" //
						+ "Yly- Rs." + yearlyPremium + "\n" //
						+ "Hly- Rs." + halfYearlyPremium + "\n" //
						+ "Qly- Rs." + quarterlyPremium + "\n" //
						+ "Mly- Rs." + monthlyPremium + "\n" //
						+ "SSS- Rs." + sssPremium + "\n";
			}
		} else {
			// Calculate only one premium based on chosen mode (yearly / half-yearly / quarterly / monthly / sss)
			String premiumMode = ""; // e.g. "Yly- Rs.1200"

			// Only the chosen mode's premium is recomputed below. addDabBonusIfSet and
			// enforceMinimums still adjust all five fields, but only the chosen one is printed.
			if (sumAssured >= 10000000) {
				if (mode.equals("Yearly")) {
					yearlyPremium = PolicyIllustrator3.toPaise(midlet.getYearly((sumAssured / 1000.0), this.rate,
							yearlyFactor, fee));
					// DAB is added before the minimum floor in every branch, matching the "All"
					// path.
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "Yly- Rs." + yearlyPremium;
				} else if (mode.equals("Half-Yearly")) {
					halfYearlyPremium = PolicyIllustrator3.toPaise(midlet.getHalfYearly((sumAssured / 1000.0),
							this.rate, halfYearlyFactor, fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "Hly- Rs." + halfYearlyPremium;
				} else if (mode.equals("Quarterly")) {
					quarterlyPremium = PolicyIllustrator3.toPaise(midlet.getQuarterly((sumAssured / 1000.0),
							this.rate, fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "Qly- Rs." + quarterlyPremium;
				} else if (mode.equals("Monthly")) {
					monthlyPremium = PolicyIllustrator3.toPaise(midlet.getMonthly((sumAssured / 1000.0),
							this.rate, fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "Mly- Rs." + monthlyPremium;
				} else if (mode.equals("SSS")) {
					sssPremium = PolicyIllustrator3.toPaise(midlet.getSSS((sumAssured / 1000.0), this.rate, fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "SSS- Rs." + sssPremium;
				}
			} else {
				// Same five cases as above, but with the full sum assured and roundHalfUp instead
				// of toPaise.
				if (mode.equals("Yearly")) {
					yearlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getYearly(sumAssured, this.rate, yearlyFactor,
							fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "Yly- Rs." + yearlyPremium;
				} else if (mode.equals("Half-Yearly")) {
					halfYearlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getHalfYearly(sumAssured, this.rate,
							halfYearlyFactor, fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "Hly- Rs." + halfYearlyPremium;
				} else if (mode.equals("Quarterly")) {
					quarterlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getQuarterly(sumAssured, this.rate, fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "Qly- Rs." + quarterlyPremium;
				} else if (mode.equals("Monthly")) {
					monthlyPremium = PolicyIllustrator3.roundHalfUp(midlet.getMonthly(sumAssured, this.rate, fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "Mly- Rs." + monthlyPremium;
				} else if (mode.equals("SSS")) {
					sssPremium = PolicyIllustrator3.roundHalfUp(midlet.getSSS(sumAssured, this.rate, fee));
					addDabBonusIfSet();
					enforceMinimums();
					premiumMode = "SSS- Rs." + sssPremium;
				}
			}

			// If mode names none of the five cases, premiumMode stays empty and the quote shows a
			// blank line in place of a premium.
			resultText = midlet.getResult() + " under JEEVAN SAATHI PLAN (Plan No.-89) for SA:" + midlet.getFields()
					+ resultString + "\n" //
					+ premiumMode + "\n";
		}

		// Appends approximate maturity values. For example, SA 100,000 with bonus 40,000 and FAB 0
		// gives a total of 140,000 and no FAB line.
		if (calculateReturns.equals("Yes")) {
			// Approximate returns at maturity: sum assured plus bonus and final additional bonus
			int age1 = this.age + this.term;

			// Bonus and terminal bonus come from the midlet using the fixed constructor settings,
			// not from this proposal's inputs.
			long bonus = midlet.getBonus(this.bonusPeriod);

			long terminalBonus = midlet.getTermBonus(this.termBonusMode);

			long total = sumAssured + (bonus + terminalBonus);

			// The FAB line is printed only for a positive terminal bonus, though the total adds
			// the bonus either way.
			if (terminalBonus > 0L) {
				resultText = resultText + "\n" //
						+ "Appr. Rtns at Age " + age1 + "\n" //
						+ "SA- " + sumAssured + "\n" //
						+ "Bonus- " + bonus + "\n" //
						+ "FAB- " + terminalBonus + "\n" //
						+ "Total- " + total;
			} else {
				resultText = resultText + "\n" //
						+ "Appr. Rtns at Age " + age1 + "\n" //
						+ "SA- " + sumAssured + "\n" //
						+ "Bonus- " + bonus + "\n" //
						+ "Total- " + total;
			}
		}

		// add medical requirement report to quoted result
		if (medicalRequirement.equals("Yes")) {
			// The medical report is based on one premium. "All" and "Yearly" use the yearly
			// amount. Any other mode also falls back to the yearly amount.
			medicalReport = new MedicalReport(inputData, midlet);
			// Holds the single premium passed to buildReport, chosen from the fields as they stand
			// after DAB and minimums.
			long primium;
			if (mode.equals("All") || mode.equals("Yearly")) {
				primium = yearlyPremium;
			} else if (mode.equals("Half-Yearly")) {
				primium = halfYearlyPremium;
			} else if (mode.equals("Monthly")) {
				primium = monthlyPremium;
			} else if (mode.equals("Quarterly")) {
				primium = quarterlyPremium;
			} else if (mode.equals("SSS")) {
				primium = sssPremium;
			} else {
				primium = yearlyPremium;
			}
			// A new MedicalReport is made on each call from the same inputData and midlet, and its
			// text is appended after the earlier sections.
			resultText = resultText + medicalReport.buildReport(primium);
		}

		// return the premium quoted
		return resultText;
	}

	/**
	 * Raises each mode's premium to its floor: 1,200 yearly, 600 half-yearly, 300 quarterly and 75
	 * monthly or SSS. It runs after any DAB addition, so the floors apply to the final amount.
	 */
	private void enforceMinimums() {
		if (yearlyPremium < 1200) {
			yearlyPremium = 1200;
		}

		if (halfYearlyPremium < 600) {
			halfYearlyPremium = 600;
		}

		if (quarterlyPremium < 300) {
			quarterlyPremium = 300;
		}

		if (monthlyPremium < 75) {
			monthlyPremium = 75;
		}

		if (sssPremium < 75) { // minimum premium for "SSS" paying mode is 75
			sssPremium = 75;
		}
	}

	/**
	 * Wraps addDabBonus with the zero check so the single-mode branches add DAB only when a DAB
	 * sum was given.
	 */
	private void addDabBonusIfSet() {
		if (!Integer.toString(dabSum).equals("0")) {
			addDabBonus();
		}
	}

	/**
	 * Adds the accident benefit (DAB) premium to each mode's premium.
	 */
	private void addDabBonus() {
		// Mode Yly Hly Qly Mly/SSS
		// Factor 0.001 0.0005 0.00025 0.001/12

		yearlyPremium += PolicyIllustrator3.roundToNearest(dabSum * 0.001);
		// Each mode gets dabSum times its factor, with the result passed through roundToNearest.
		// For example, 100,000 gives 100 yearly, 50 half-yearly, 25 quarterly and 8.33 before
		// rounding for monthly.
		halfYearlyPremium += PolicyIllustrator3.roundToNearest(dabSum * 0.0005);
		quarterlyPremium += PolicyIllustrator3.roundToNearest(dabSum * 0.00025);
		// This factor is 0.001 / 12, so monthly and SSS each carry one twelfth of the yearly DAB
		// share.
		monthlyPremium += PolicyIllustrator3.roundToNearest(dabSum * 8.333333333333333e-05);
		sssPremium += PolicyIllustrator3.roundToNearest(dabSum * 8.333333333333333e-05);
	}
}
