/*
 * Builds a text quote of first-year and later-year premiums from the values in a ProposalData, and
 * can add approximate returns and a medical report. calculate is the entry point. It reads the
 * proposal and picks bonus rebates by sum-assured band and premium paying term. It then gets the
 * two base rates from the AppMIDlet, applies the premium formulas for the chosen mode, raises the
 * results to fixed floors in applyMinimums, and finally lets appendReturns and MedicalReport
 * extend the text. All intermediate values live in instance fields shared by these methods, so a
 * premium field that a call does not recompute keeps whatever an earlier call left in it.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * One instance keeps the state of its latest calculation in its fields, so two calculate calls
 * running at once on the same instance would overwrite each other's values.
 */
public final class JeevanAmritCalculator {
/**
 * Supplies the base rate lookups and the heading text (getResult and getFields) placed in front of
 * every quote, and is handed on to MedicalReport.
 */
private final AppMIDlet app;
  
  /**
   * Each row holds five strings. Rows are grouped by the first column (12 to 17) and then by the
   * third (3, 4 or 5), and the second column runs 10 to 30 inside each group. Within a group the
   * two decimal columns fall as the second column rises.
   */
  public String[][] rateTable = {
      {"12" , "10" , "3" ,"53.15" , "26.6"},
{"12" , "11" , "3" ,"50.2" , "25.1"},
{"12" , "12" , "3" ,"47.85" , "23.95"},
{"12" , "13" , "3" ,"45.95" , "23"},
{"12" , "14" , "3" ,"44.35" , "22.2"},
{"12" , "15" , "3" ,"43" , "21.5"},
{"12" , "16" , "3" ,"41.8" , "20.89"},
{"12" , "17" , "3" ,"40.8" , "20.4"},
{"12" , "18" , "3" ,"39.9" , "19.93"},
{"12" , "19" , "3" ,"39.1" , "19.55"},
{"12" , "20" , "3" ,"38.35" , "19.2"},
{"12" , "21" , "3" ,"37.75" , "18.9"},
{"12" , "22" , "3" ,"37.15" , "18.6"},
{"12" , "23" , "3" ,"36.65" , "18.35"},
{"12" , "24" , "3" ,"36.25" , "18.15"},
{"12" , "25" , "3" ,"35.85" , "17.95"},
{"12" , "26" , "3" ,"35.55" , "17.8"},
{"12" , "27" , "3" ,"35.3" , "17.65"},
{"12" , "28" , "3" ,"35.05" , "17.55"},
{"12" , "29" , "3" ,"34.9" , "17.45"},
{"12" , "30" , "3" ,"34.75" , "17.4"},

{"12" , "10" , "4" ,"59.5" , "18.35"},
{"12" , "11" , "4" ,"55.9" , "17.2"},
{"12" , "12" , "4" ,"53.05" , "16.35"},
{"12" , "13" , "4" ,"50.75" , "15.65"},
{"12" , "14" , "4" ,"48.8" , "15.05"},
{"12" , "15" , "4" ,"47.2" , "14.55"},
{"12" , "16" , "4" ,"45.8" , "14.1"},
{"12" , "17" , "4" ,"44.6" , "13.75"},
{"12" , "18" , "4" ,"43.55" , "13.4"},
{"12" , "19" , "4" ,"42.6" , "13.1"},
{"12" , "20" , "4" ,"41.75" , "12.85"},
{"12" , "21" , "4" ,"41" , "12.65"},
{"12" , "22" , "4" ,"40.35" , "12.45"},
{"12" , "23" , "4" ,"39.75" , "12.25"},
{"12" , "24" , "4" ,"39.25" , "12.1"},
{"12" , "25" , "4" ,"38.8" , "11.95"},
{"12" , "26" , "4" ,"38.45" , "11.85"},
{"12" , "27" , "4" ,"38.1" , "11.75"},
{"12" , "28" , "4" ,"37.85" , "11.65"},
{"12" , "29" , "4" ,"37.65" , "11.6"},
{"12" , "30" , "4" ,"37.45" , "11.55"},

{"12" , "10" , "5" ,"84.45" , "21.15"},
{"12" , "11" , "5" ,"75.65" , "18.95"},
{"12" , "12" , "5" ,"69.25" , "17.35"},
{"12" , "13" , "5" ,"64.4" , "16.1"},
{"12" , "14" , "5" ,"60.55" , "15.15"},
{"12" , "15" , "5" ,"57.5" , "14.4"},
{"12" , "16" , "5" ,"54.95" , "13.75"},
{"12" , "17" , "5" ,"52.8" , "13.2"},
{"12" , "18" , "5" ,"50.95" , "12.75"},
{"12" , "19" , "5" ,"49.35" , "12.35"},
{"12" , "20" , "5" ,"47.95" , "12"},
{"12" , "21" , "5" ,"46.75" , "11.7"},
{"12" , "22" , "5" ,"45.7" , "11.45"},
{"12" , "23" , "5" ,"44.8" , "11.2"},
{"12" , "24" , "5" ,"43.95" , "11"},
{"12" , "25" , "5" ,"43.3" , "10.85"},
{"12" , "26" , "5" ,"42.65" , "10.7"},
{"12" , "27" , "5" ,"42.15" , "10.55"},
{"12" , "28" , "5" ,"41.7" , "10.45"},
{"12" , "29" , "5" ,"41.3" , "10.35"},
{"12" , "30" , "5" ,"41" , "10.25"},

{"13" , "10" , "3" ,"54.35" , "27.2"},
{"13" , "11" , "3" ,"51.3" , "25.65"},
{"13" , "12" , "3" ,"48.9" , "24.45"},
{"13" , "13" , "3" ,"46.9" , "23.45"},
{"13" , "14" , "3" ,"45.25" , "22.65"},
{"13" , "15" , "3" ,"43.85" , "21.95"},
{"13" , "16" , "3" ,"42.6" , "21.3"},
{"13" , "17" , "3" ,"41.55" , "20.8"},
{"13" , "18" , "3" ,"40.6" , "20.29"},
{"13" , "19" , "3" ,"39.8" , "19.9"},
{"13" , "20" , "3" ,"39.05" , "19.55"},
{"13" , "21" , "3" ,"38.4" , "19.2"},
{"13" , "22" , "3" ,"37.8" , "18.9"},
{"13" , "23" , "3" ,"37.35" , "18.7"},
{"13" , "24" , "3" ,"36.9" , "18.45"},
{"13" , "25" , "3" ,"36.55" , "18.3"},
{"13" , "26" , "3" ,"36.25" , "18.15"},
{"13" , "27" , "3" ,"36" , "18"},
{"13" , "28" , "3" ,"35.8" , "17.9"},
{"13" , "29" , "3" ,"35.65" , "17.85"},
{"13" , "30" , "3" ,"35.5" , "17.75"},

{"13" , "10" , "4" ,"60.8" , "18.75"},
{"13" , "11" , "4" ,"57.1" , "17.6"},
{"13" , "12" , "4" ,"54.15" , "16.7"},
{"13" , "13" , "4" ,"51.75" , "15.95"},
{"13" , "14" , "4" ,"49.8" , "15.35"},
{"13" , "15" , "4" ,"48.1" , "14.8"},
{"13" , "16" , "4" ,"46.65" , "14.4"},
{"13" , "17" , "4" ,"45.4" , "14"},
{"13" , "18" , "4" ,"44.3" , "13.65"},
{"13" , "19" , "4" ,"43.3" , "13.35"},
{"13" , "20" , "4" ,"42.45" , "13.1"},
{"13" , "21" , "4" ,"41.7" , "12.85"},
{"13" , "22" , "4" ,"41.05" , "12.65"},
{"13" , "23" , "4" ,"40.45" , "12.45"},
{"13" , "24" , "4" ,"39.95" , "12.3"},
{"13" , "25" , "4" ,"39.5" , "12.2"},
{"13" , "26" , "4" ,"39.15" , "12.05"},
{"13" , "27" , "4" ,"38.85" , "11.95"},
{"13" , "28" , "4" ,"38.6" , "11.9"},
{"13" , "29" , "4" ,"38.4" , "11.85"},
{"13" , "30" , "4" ,"38.25" , "11.8"},

{"13" , "10" , "5" ,"86.15" , "21.55"},
{"13" , "11" , "5" ,"77.15" , "19.3"},
{"13" , "12" , "5" ,"70.6" , "17.65"},
{"13" , "13" , "5" ,"65.65" , "16.45"},
{"13" , "14" , "5" ,"61.7" , "15.45"},
{"13" , "15" , "5" ,"58.55" , "14.65"},
{"13" , "16" , "5" ,"55.95" , "14"},
{"13" , "17" , "5" ,"53.7" , "13.45"},
{"13" , "18" , "5" ,"51.8" , "12.95"},
{"13" , "19" , "5" ,"50.2" , "12.55"},
{"13" , "20" , "5" ,"48.75" , "12.2"},
{"13" , "21" , "5" ,"47.55" , "11.9"},
{"13" , "22" , "5" ,"46.45" , "11.65"},
{"13" , "23" , "5" ,"45.55" , "11.4"},
{"13" , "24" , "5" ,"44.75" , "11.2"},
{"13" , "25" , "5" ,"44.05" , "11.05"},
{"13" , "26" , "5" ,"43.45" , "10.9"},
{"13" , "27" , "5" ,"42.95" , "10.75"},
{"13" , "28" , "5" ,"42.5" , "10.65"},
{"13" , "29" , "5" ,"42.15" , "10.55"},
{"13" , "30" , "5" ,"41.85" , "10.5"},

{"14" , "10" , "3" ,"55.3" , "27.65"},
{"14" , "11" , "3" ,"52.2" , "26.1"},
{"14" , "12" , "3" ,"49.7" , "24.85"},
{"14" , "13" , "3" ,"47.7" , "23.85"},
{"14" , "14" , "3" ,"46" , "23"},
{"14" , "15" , "3" ,"44.5" , "22.25"},
{"14" , "16" , "3" ,"43.25" , "21.62"},
{"14" , "17" , "3" ,"42.15" , "21.1"},
{"14" , "18" , "3" ,"41.2" , "20.58"},
{"14" , "19" , "3" ,"40.35" , "20.2"},
{"14" , "20" , "3" ,"39.6" , "19.8"},
{"14" , "21" , "3" ,"38.95" , "19.5"},
{"14" , "22" , "3" ,"38.4" , "19.2"},
{"14" , "23" , "3" ,"37.9" , "18.95"},
{"14" , "24" , "3" ,"37.5" , "18.75"},
{"14" , "25" , "3" ,"37.15" , "18.6"},
{"14" , "26" , "3" ,"36.85" , "18.45"},
{"14" , "27" , "3" ,"36.65" , "18.35"},
{"14" , "28" , "3" ,"36.45" , "18.25"},
{"14" , "29" , "3" ,"36.3" , "18.15"},
{"14" , "30" , "3" ,"36.2" , "18.1"},

{"14" , "10" , "4" ,"61.85" , "19.05"},
{"14" , "11" , "4" ,"58.05" , "17.9"},
{"14" , "12" , "4" ,"55.05" , "16.95"},
{"14" , "13" , "4" ,"52.6" , "16.2"},
{"14" , "14" , "4" ,"50.55" , "15.6"},
{"14" , "15" , "4" ,"48.85" , "15.05"},
{"14" , "16" , "4" ,"47.35" , "14.6"},
{"14" , "17" , "4" ,"46.05" , "14.2"},
{"14" , "18" , "4" ,"44.9" , "13.85"},
{"14" , "19" , "4" ,"43.9" , "13.55"},
{"14" , "20" , "4" ,"43.05" , "13.25"},
{"14" , "21" , "4" ,"42.3" , "13.05"},
{"14" , "22" , "4" ,"41.65" , "12.85"},
{"14" , "23" , "4" ,"41.05" , "12.65"},
{"14" , "24" , "4" ,"40.6" , "12.5"},
{"14" , "25" , "4" ,"40.15" , "12.35"},
{"14" , "26" , "4" ,"39.8" , "12.25"},
{"14" , "27" , "4" ,"39.55" , "12.2"},
{"14" , "28" , "4" ,"39.3" , "12.1"},
{"14" , "29" , "4" ,"39.15" , "12.05"},
{"14" , "30" , "4" ,"39" , "12"},

{"14" , "10" , "5" ,"87.55" , "21.9"},
{"14" , "11" , "5" ,"78.4" , "19.6"},
{"14" , "12" , "5" ,"71.75" , "17.95"},
{"14" , "13" , "5" ,"66.65" , "16.7"},
{"14" , "14" , "5" ,"62.65" , "15.7"},
{"14" , "15" , "5" ,"59.4" , "14.85"},
{"14" , "16" , "5" ,"56.75" , "14.2"},
{"14" , "17" , "5" ,"54.45" , "13.65"},
{"14" , "18" , "5" ,"52.5" , "13.15"},
{"14" , "19" , "5" ,"50.85" , "12.75"},
{"14" , "20" , "5" ,"49.45" , "12.4"},
{"14" , "21" , "5" ,"48.2" , "12.05"},
{"14" , "22" , "5" ,"47.15" , "11.8"},
{"14" , "23" , "5" ,"46.2" , "11.55"},
{"14" , "24" , "5" ,"45.45" , "11.4"},
{"14" , "25" , "5" ,"44.75" , "11.2"},
{"14" , "26" , "5" ,"44.15" , "11.05"},
{"14" , "27" , "5" ,"43.7" , "10.95"},
{"14" , "28" , "5" ,"43.25" , "10.85"},
{"14" , "29" , "5" ,"42.95" , "10.75"},
{"14" , "30" , "5" ,"42.65" , "10.7"},

{"15" , "10" , "3" ,"56.2" , "28.1"},
{"15" , "11" , "3" ,"53.05" , "26.55"},
{"15" , "12" , "3" ,"50.5" , "25.25"},
{"15" , "13" , "3" ,"48.4" , "24.2"},
{"15" , "14" , "3" ,"46.65" , "23.35"},
{"15" , "15" , "3" ,"45.15" , "22.6"},
{"15" , "16" , "3" ,"43.85" , "21.91"},
{"15" , "17" , "3" ,"42.7" , "21.35"},
{"15" , "18" , "3" ,"41.75" , "20.85"},
{"15" , "19" , "3" ,"40.9" , "20.45"},
{"15" , "20" , "3" ,"40.15" , "20.1"},
{"15" , "21" , "3" ,"39.5" , "19.75"},
{"15" , "22" , "3" ,"38.95" , "19.5"},
{"15" , "23" , "3" ,"38.5" , "19.25"},
{"15" , "24" , "3" ,"38.1" , "19.05"},
{"15" , "25" , "3" ,"37.75" , "18.9"},
{"15" , "26" , "3" ,"37.5" , "18.75"},
{"15" , "27" , "3" ,"37.3" , "18.65"},
{"15" , "28" , "3" ,"37.1" , "18.55"},
{"15" , "29" , "3" ,"37" , "18.5"},
{"15" , "30" , "3" ,"36.9" , "18.45"},

{"15" , "10" , "4" ,"62.8" , "19.35"},
{"15" , "11" , "4" ,"58.95" , "18.15"},
{"15" , "12" , "4" ,"55.9" , "17.2"},
{"15" , "13" , "4" ,"53.35" , "16.45"},
{"15" , "14" , "4" ,"51.3" , "15.8"},
{"15" , "15" , "4" ,"49.5" , "15.25"},
{"15" , "16" , "4" ,"48" , "14.8"},
{"15" , "17" , "4" ,"46.65" , "14.35"},
{"15" , "18" , "4" ,"45.5" , "14"},
{"15" , "19" , "4" ,"44.5" , "13.7"},
{"15" , "20" , "4" ,"43.6" , "13.45"},
{"15" , "21" , "4" ,"42.85" , "13.2"},
{"15" , "22" , "4" ,"42.2" , "13"},
{"15" , "23" , "4" ,"41.65" , "12.85"},
{"15" , "24" , "4" ,"41.2" , "12.7"},
{"15" , "25" , "4" ,"40.8" , "12.55"},
{"15" , "26" , "4" ,"40.5" , "12.45"},
{"15" , "27" , "4" ,"40.25" , "12.4"},
{"15" , "28" , "4" ,"40" , "12.35"},
{"15" , "29" , "4" ,"39.85" , "12.3"},
{"15" , "30" , "4" ,"39.75" , "12.25"},

{"15" , "10" , "5" ,"88.8" , "22.2"},
{"15" , "11" , "5" ,"79.5" , "19.9"},
{"15" , "12" , "5" ,"72.75" , "18.2"},
{"15" , "13" , "5" ,"67.6" , "16.9"},
{"15" , "14" , "5" ,"63.5" , "15.9"},
{"15" , "15" , "5" ,"60.2" , "15.05"},
{"15" , "16" , "5" ,"57.45" , "14.4"},
{"15" , "17" , "5" ,"55.15" , "13.8"},
{"15" , "18" , "5" ,"53.15" , "13.3"},
{"15" , "19" , "5" ,"51.5" , "12.9"},
{"15" , "20" , "5" ,"50.05" , "12.55"},
{"15" , "21" , "5" ,"48.85" , "12.25"},
{"15" , "22" , "5" ,"47.8" , "11.95"},
{"15" , "23" , "5" ,"46.9" , "11.75"},
{"15" , "24" , "5" ,"46.1" , "11.55"},
{"15" , "25" , "5" ,"45.45" , "11.4"},
{"15" , "26" , "5" ,"44.9" , "11.25"},
{"15" , "27" , "5" ,"44.45" , "11.15"},
{"15" , "28" , "5" ,"44.05" , "11.05"},
{"15" , "29" , "5" ,"43.7" , "10.95"},
{"15" , "30" , "5" ,"43.45" , "10.9"},

{"16" , "10" , "3" ,"57" , "28.5"},
{"16" , "11" , "3" ,"53.75" , "26.9"},
{"16" , "12" , "3" ,"51.15" , "25.6"},
{"16" , "13" , "3" ,"49" , "24.5"},
{"16" , "14" , "3" ,"47.25" , "23.65"},
{"16" , "15" , "3" ,"45.7" , "22.85"},
{"16" , "16" , "3" ,"44.35" , "22.17"},
{"16" , "17" , "3" ,"43.2" , "21.6"},
{"16" , "18" , "3" ,"42.25" , "21.1"},
{"16" , "19" , "3" ,"41.4" , "20.7"},
{"16" , "20" , "3" ,"40.65" , "20.35"},
{"16" , "21" , "3" ,"40.05" , "20.05"},
{"16" , "22" , "3" ,"39.5" , "19.75"},
{"16" , "23" , "3" ,"39.05" , "19.55"},
{"16" , "24" , "3" ,"38.65" , "19.35"},
{"16" , "25" , "3" ,"38.35" , "19.2"},
{"16" , "26" , "3" ,"38.15" , "19.1"},
{"16" , "27" , "3" ,"37.95" , "19"},
{"16" , "28" , "3" ,"37.8" , "18.9"},
{"16" , "29" , "3" ,"37.7" , "18.85"},
{"16" , "30" , "3" ,"37.65" , "18.85"},

{"16" , "10" , "4" ,"63.7" , "19.6"},
{"16" , "11" , "4" ,"59.75" , "18.4"},
{"16" , "12" , "4" ,"56.6" , "17.45"},
{"16" , "13" , "4" ,"54.05" , "16.65"},
{"16" , "14" , "4" ,"51.9" , "16"},
{"16" , "15" , "4" ,"50.1" , "15.45"},
{"16" , "16" , "4" ,"48.55" , "14.95"},
{"16" , "17" , "4" ,"47.2" , "14.55"},
{"16" , "18" , "4" ,"46" , "14.2"},
{"16" , "19" , "4" ,"45.05" , "13.85"},
{"16" , "20" , "4" ,"44.15" , "13.6"},
{"16" , "21" , "4" ,"43.45" , "13.4"},
{"16" , "22" , "4" ,"42.8" , "13.2"},
{"16" , "23" , "4" ,"42.25" , "13"},
{"16" , "24" , "4" ,"41.8" , "12.9"},
{"16" , "25" , "4" ,"41.45" , "12.75"},
{"16" , "26" , "4" ,"41.15" , "12.7"},
{"16" , "27" , "4" ,"40.95" , "12.6"},
{"16" , "28" , "4" ,"40.75" , "12.55"},
{"16" , "29" , "4" ,"40.6" , "12.5"},
{"16" , "30" , "4" ,"40.5" , "12.5"},

{"16" , "10" , "5" ,"89.95" , "22.5"},
{"16" , "11" , "5" ,"80.5" , "20.15"},
{"16" , "12" , "5" ,"73.65" , "18.45"},
{"16" , "13" , "5" ,"68.4" , "17.1"},
{"16" , "14" , "5" ,"64.25" , "16.1"},
{"16" , "15" , "5" ,"60.9" , "15.25"},
{"16" , "16" , "5" ,"58.1" , "14.55"},
{"16" , "17" , "5" ,"55.75" , "13.95"},
{"16" , "18" , "5" ,"53.8" , "13.45"},
{"16" , "19" , "5" ,"52.1" , "13.05"},
{"16" , "20" , "5" ,"50.7" , "12.7"},
{"16" , "21" , "5" ,"49.45" , "12.4"},
{"16" , "22" , "5" ,"48.45" , "12.15"},
{"16" , "23" , "5" ,"47.55" , "11.9"},
{"16" , "24" , "5" ,"46.8" , "11.7"},
{"16" , "25" , "5" ,"46.15" , "11.55"},
{"16" , "26" , "5" ,"45.65" , "11.45"},
{"16" , "27" , "5" ,"45.2" , "11.3"},
{"16" , "28" , "5" ,"44.8" , "11.2"},
{"16" , "29" , "5" ,"44.5" , "11.15"},
{"16" , "30" , "5" ,"44.3" , "11.1"},

{"17" , "10" , "3" ,"57.7" , "28.85"},
{"17" , "11" , "3" ,"54.4" , "27.2"},
{"17" , "12" , "3" ,"51.75" , "25.9"},
{"17" , "13" , "3" ,"49.6" , "24.8"},
{"17" , "14" , "3" ,"47.75" , "23.9"},
{"17" , "15" , "3" ,"46.2" , "23.1"},
{"17" , "16" , "3" ,"44.85" , "22.41"},
{"17" , "17" , "3" ,"43.7" , "21.85"},
{"17" , "18" , "3" ,"42.7" , "21.34"},
{"17" , "19" , "3" ,"41.9" , "20.95"},
{"17" , "20" , "3" ,"41.15" , "20.6"},
{"17" , "21" , "3" ,"40.55" , "20.3"},
{"17" , "22" , "3" ,"40.05" , "20.05"},
{"17" , "23" , "3" ,"39.65" , "19.85"},
{"17" , "24" , "3" ,"39.3" , "19.65"},
{"17" , "25" , "3" ,"39" , "19.5"},
{"17" , "26" , "3" ,"38.8" , "19.4"},
{"17" , "27" , "3" ,"38.65" , "19.35"},
{"17" , "28" , "3" ,"38.5" , "19.25"},
{"17" , "29" , "3" ,"38.45" , "19.25"},
{"17" , "30" , "3" ,"38.45" , "19.25"},

{"17" , "10" , "4" ,"64.45" , "19.85"},
{"17" , "11" , "4" ,"60.45" , "18.6"},
{"17" , "12" , "4" ,"57.25" , "17.65"},
{"17" , "13" , "4" ,"54.65" , "16.85"},
{"17" , "14" , "4" ,"52.45" , "16.15"},
{"17" , "15" , "4" ,"50.6" , "15.6"},
{"17" , "16" , "4" ,"49.05" , "15.1"},
{"17" , "17" , "4" ,"47.7" , "14.7"},
{"17" , "18" , "4" ,"46.55" , "14.35"},
{"17" , "19" , "4" ,"45.55" , "14.05"},
{"17" , "20" , "4" ,"44.7" , "13.75"},
{"17" , "21" , "4" ,"44" , "13.55"},
{"17" , "22" , "4" ,"43.4" , "13.35"},
{"17" , "23" , "4" ,"42.9" , "13.2"},
{"17" , "24" , "4" ,"42.45" , "13.1"},
{"17" , "25" , "4" ,"42.15" , "13"},
{"17" , "26" , "4" ,"41.85" , "12.9"},
{"17" , "27" , "4" ,"41.65" , "12.85"},
{"17" , "28" , "4" ,"41.5" , "12.8"},
{"17" , "29" , "4" ,"41.4" , "12.75"},
{"17" , "30" , "4" ,"41.35" , "12.75"},

{"17" , "10" , "5" ,"90.95" , "22.75"},
{"17" , "11" , "5" ,"81.4" , "20.35"},
{"17" , "12" , "5" ,"74.45" , "18.65"},
{"17" , "13" , "5" ,"69.15" , "17.3"},
{"17" , "14" , "5" ,"64.9" , "16.25"},
{"17" , "15" , "5" ,"61.5" , "15.4"},
{"17" , "16" , "5" ,"58.65" , "14.7"},
{"17" , "17" , "5" ,"56.35" , "14.1"},
{"17" , "18" , "5" ,"54.35" , "13.6"},
{"17" , "19" , "5" ,"52.7" , "13.2"},
{"17" , "20" , "5" ,"51.3" , "12.85"},
{"17" , "21" , "5" ,"50.1" , "12.55"},
{"17" , "22" , "5" ,"49.1" , "12.3"},
{"17" , "23" , "5" ,"48.2" , "12.05"},
{"17" , "24" , "5" ,"47.5" , "11.9"},
{"17" , "25" , "5" ,"46.9" , "11.75"},
{"17" , "26" , "5" ,"46.4" , "11.6"},
{"17" , "27" , "5" ,"45.95" , "11.5"},
{"17" , "28" , "5" ,"45.65" , "11.45"},
{"17" , "29" , "5" ,"45.35" , "11.35"},
{"17" , "30" , "5" ,"45.15" , "11.3"}
      
  };
  
  /**
   * Base rate per 1000 of sum assured, because every formula multiplies it by sumAssured / 1000
   * before rounding.
   */
  private double premiumRate;
  /**
   * First-year amounts; the yearly one has the 2% discount applied, the half-yearly one does not.
   */
  private long yearlyPremium;
  private long halfYearlyPremium; 
  /**
   * Parsed as a plain int and later added to term to print the age shown in the returns line.
   */
  private int dateOfBirth; 
  /**
   * Chooses the bonus band (only 3, 4 and 5 have bands below a sum assured of 1000000), and caps
   * how many yearly premiums appendReturns counts.
   */
  private int premiumPayingTerm; 
  private int term; 
  private long sumAssured; 
  private String mode;
  private String medicalRequirement;
  /**
   * Set to 2.0 on each calculate call and used only in the yearly formulas.
   */
  private double discountPercent;
  private double extraPercent;
  /**
   * Built by calculate and then extended in turn by appendReturns and the medical report, so it is
   * complete only once calculate returns.
   */
  private String result;
  private MedicalReport medicalForm;
  
  /**
   * Amount per 1000 of sum assured subtracted from premiumRate for the first-year premiums.
   */
  private double bonusRate;
      
  // for sub year calculation
  private double subBonusRate;
  /**
   * Base rate for subsequent years, fetched right after premiumRate and reduced by subBonusRate
   * the same way.
   */
  private double subPremiumRate;
  private long yearlySubPremium;
  private long halfYearlySubPremium; 
  /**
   * Only the exact value "Yes" makes appendReturns add anything to the text.
   */
  private String calculateReturns;
 
  /**
   * Kept so that MedicalReport can be built from the same proposal.
   */
  private ProposalData proposal;
        
  public JeevanAmritCalculator(AppMIDlet app) {
    this.app = app;
  }
  
  /**
   * Recomputes the bonus rates and base rates, then only the premium pairs the mode asks for, and
   * assembles the text. Mode "All" fills all four amounts; "Yearly" or "Half-Yearly" fills only
   * two. The returned string is also kept in result.
   */
  public final String calculate(ProposalData proposal) {
    this.proposal = proposal;
    proposal.get("Name");
    // Each numeric entry must be a String holding a plain integer. Otherwise the cast throws
    // ClassCastException or the parse throws NumberFormatException, and nothing is computed.
    dateOfBirth = Integer.parseInt((String) proposal.get("Date Of Birth"));
    premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));
    term = Integer.parseInt((String) proposal.get("Term"));
    sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));
    proposal.get("PremiumOption");
    mode = (String) proposal.get("Mode");
    medicalRequirement = (String) proposal.get("MedicalRequirement");
    calculateReturns = (String) proposal.get("CalculateReturns");
    
    // These values are reset on every call, so bands from a previous proposal never carry over.
    discountPercent = 2.0;
    extraPercent = 0.0;
    // bonusRate stays 0 when the sum assured is under 200000. It also stays 0 when
    // premiumPayingTerm is outside 3 to 5 and the sum assured is under 1000000. The first chain's
    // last branch gives 15 for any premium paying term once the sum assured reaches 1000000.
    this.bonusRate = 0;
    this.subBonusRate = 0;
    
    // bonus calculation
    
         if(sumAssured >=200000 && sumAssured <= 299999 && premiumPayingTerm == 3)
          this.bonusRate = 7.5;
        else if(sumAssured >=300000 && sumAssured <= 499999 && premiumPayingTerm == 3)
          this.bonusRate = 10;
        else if(sumAssured >=500000 && sumAssured <= 999999 && premiumPayingTerm == 3)
          this.bonusRate = 12.5;
        else if(sumAssured >=1000000)
          this.bonusRate = 15;
         
         // For a premium paying term of 3, subBonusRate is half of bonusRate in every band, for
         // example 12.5 / 2 = 6.25.
         if(sumAssured >=200000 && sumAssured <= 299999 && premiumPayingTerm == 3)
          this.subBonusRate = 3.75;
        else if(sumAssured >=300000 && sumAssured <= 499999 && premiumPayingTerm == 3)
          this.subBonusRate = 5;
        else if(sumAssured >=500000 && sumAssured <= 999999 && premiumPayingTerm == 3)
          this.subBonusRate = 6.25;
        else if(sumAssured >=1000000 && premiumPayingTerm == 3)
          this.subBonusRate = 7.5;
         
         // four years
         
         if(sumAssured >=200000 && sumAssured <= 299999 && premiumPayingTerm == 4)
          this.bonusRate = 7.5;
        else if(sumAssured >=300000 && sumAssured <= 499999 && premiumPayingTerm == 4)
          this.bonusRate = 10;
        else if(sumAssured >=500000 && sumAssured <= 999999 && premiumPayingTerm == 4)
          this.bonusRate = 12.5;
        else if(sumAssured >=1000000 && premiumPayingTerm == 4)
          this.bonusRate = 15;
         
         // For a premium paying term of 4, the values equal bonusRate / 3 rounded down to a
         // multiple of 0.05, for example 12.5 / 3 = 4.1667 gives 4.15 and 10 / 3 gives 3.3.
         if(sumAssured >=200000 && sumAssured <= 299999 && premiumPayingTerm == 4)
          this.subBonusRate = 2.5;
        else if(sumAssured >=300000 && sumAssured <= 499999 && premiumPayingTerm == 4)
          this.subBonusRate = 3.3;
        else if(sumAssured >=500000 && sumAssured <= 999999 && premiumPayingTerm == 4)
          this.subBonusRate = 4.15;
        else if(sumAssured >=1000000 && premiumPayingTerm == 4)
          this.subBonusRate = 5;
         
         
         //five years
         
         if(sumAssured >=200000 && sumAssured <= 299999 && premiumPayingTerm == 5)
          this.bonusRate = 7.5;
        else if(sumAssured >=300000 && sumAssured <= 499999 && premiumPayingTerm == 5)
          this.bonusRate = 10;
        else if(sumAssured >=500000 && sumAssured <= 999999 && premiumPayingTerm == 5)
          this.bonusRate = 12.5;
        else if(sumAssured >=1000000 && premiumPayingTerm == 5)
          this.bonusRate = 15;
         
         // For a premium paying term of 5, the values equal bonusRate / 4 rounded down to a
         // multiple of 0.05, for example 7.5 / 4 = 1.875 gives 1.85. Any premium paying term
         // outside 3 to 5 leaves subBonusRate at 0, even above 1000000.
         if(sumAssured >=200000 && sumAssured <= 299999 && premiumPayingTerm == 5)
          this.subBonusRate = 1.85;
        else if(sumAssured >=300000 && sumAssured <= 499999 && premiumPayingTerm == 5)
          this.subBonusRate = 2.5;
        else if(sumAssured >=500000 && sumAssured <= 999999 && premiumPayingTerm == 5)
          this.subBonusRate = 3.1;
        else if(sumAssured >=1000000 && premiumPayingTerm == 5)
          this.subBonusRate = 3.75;
         
    
    // The lookup takes age, term and premium paying term as strings, in that order.
    premiumRate = app.premiumRate186(Integer.toString(dateOfBirth), Integer.toString(term), Integer.toString(premiumPayingTerm));
    
    // Takes no arguments, so nothing from this proposal is passed to it; it is called after
    // premiumRate186 in every path.
    subPremiumRate = app.premiumRate186_1();
    
    // Yearly is (rate − 2% of rate − bonus) × sumAssured / 1000. Half-yearly drops the discount
    // and halves the result. Example: a rate of 50 with bonus 12.5 and a sum assured of 500000
    // gives (50 − 1 − 12.5) × 500 = 18250 yearly and (50 − 12.5) × 500 / 2 = 9375 half-yearly,
    // before rounding.
    if (this.mode.equals("All")) {
        // From 10000000 upwards the same product is divided by a further 1000 and passed to
        // toPaise instead of roundToNearest.
        if (sumAssured >= 10000000) {
            this.yearlyPremium = PolicyIllustrator3.toPaise((this.premiumRate - this.discountPercent / 100 * this.premiumRate - this.bonusRate ) * (this.sumAssured / 1000d) / 1000);
            // The 0 / 100 × rate term is always zero, so half-yearly amounts never get the
            // discount.
            this.halfYearlyPremium = PolicyIllustrator3.toPaise((this.premiumRate - (double)0 / 100 * this.premiumRate - this.bonusRate ) * (this.sumAssured / 1000d) / 1000 / 2);
            
            this.yearlySubPremium = PolicyIllustrator3.toPaise((this.subPremiumRate - this.discountPercent / 100 * this.subPremiumRate - this.subBonusRate ) * (this.sumAssured / 1000d) / 1000);
            this.halfYearlySubPremium = PolicyIllustrator3.toPaise((this.subPremiumRate - (double)0 / 100 * this.subPremiumRate - this.subBonusRate ) * (this.sumAssured / 1000d) / 1000 / 2);
            
        } else {
            // Below 10000000 the unscaled product goes through roundToNearest.
            this.yearlyPremium = PolicyIllustrator3.roundToNearest((this.premiumRate - this.discountPercent / 100 * this.premiumRate - this.bonusRate ) * this.sumAssured / 1000d);
            this.halfYearlyPremium = PolicyIllustrator3.roundToNearest((this.premiumRate - 0d / 100 * this.premiumRate - this.bonusRate ) * this.sumAssured / 1000d / 2);
            
            this.yearlySubPremium = PolicyIllustrator3.roundToNearest((this.subPremiumRate - this.discountPercent / 100 * this.subPremiumRate - this.subBonusRate ) * this.sumAssured / 1000d);
            this.halfYearlySubPremium = PolicyIllustrator3.roundToNearest((this.subPremiumRate - 0d / 100 * this.subPremiumRate - this.subBonusRate ) * this.sumAssured / 1000d / 2);
            
            
        }
    }
    
    
    // Floors are applied only after all four amounts exist, and before they are written into the
    // text.
    if (this.mode.equals("All")) {
     
        applyMinimums();
        
      if (premiumPayingTerm != 1) {
        this.result = app.getResult() + " under JEEVAN AMRIT PLAN (Plan No.-186) for SA:" + app.getFields()
            + " will be" + "\n"
            + "Yly(1st Yr)- Rs." + this.yearlyPremium + "\n"
            + "Yly(sub Yr)- Rs." + this.yearlySubPremium + "\n"
            + "Hly(1st Yr)- Rs." + this.halfYearlyPremium + "\n"
            + "Hly(sub Yr)- Rs." + this.halfYearlySubPremium + "\n";
      }

    } else {
        // Stays empty for any mode other than "Yearly" or "Half-Yearly", so the result then
        // carries only the heading.
        String body = "";
      if (sumAssured >= 10000000) {
        if (this.mode.equals("Yearly")) {
            
            this.yearlyPremium = PolicyIllustrator3.toPaise((this.premiumRate - this.discountPercent / 100 * this.premiumRate - this.bonusRate ) * (this.sumAssured / 1000d) / 1000);
            
            this.yearlySubPremium = PolicyIllustrator3.toPaise((this.subPremiumRate - this.discountPercent / 100 * this.subPremiumRate - this.subBonusRate ) * (this.sumAssured / 1000d) / 1000);
            
            // applyMinimums also raises the half-yearly fields, which this branch does not
            // recompute. They keep earlier values or become at least 600.
            applyMinimums();
            
          body = "Yly(1st Yr)- Rs." + this.yearlyPremium + "\n" + "Yearly(sub Yr)- Rs." + this.yearlySubPremium;
        } else if (this.mode.equals("Half-Yearly")) {
          // Same large-sum scaling as the "All" branch, with no discount and a final division by
          // 2.
          this.halfYearlyPremium = PolicyIllustrator3.toPaise((this.premiumRate - (double)0 / 100 * this.premiumRate - this.bonusRate ) * (this.sumAssured / 1000d) / 1000 / 2);
          this.halfYearlySubPremium = PolicyIllustrator3.toPaise((this.subPremiumRate - (double)0 / 100 * this.subPremiumRate - this.subBonusRate ) * (this.sumAssured / 1000d) / 1000 / 2);
          
          applyMinimums();
          
            body = "Half-Yearly(1st Yr)- Rs." + this.halfYearlyPremium + "\n" + "Half-Yearly(sub Yr)- Rs." + this.halfYearlySubPremium;
          
        }

      } else {
        if (this.mode.equals("Yearly")) {
          // Only the yearly pair is recomputed here; the half-yearly fields keep whatever they
          // held before.
          this.yearlyPremium = PolicyIllustrator3.roundToNearest((this.premiumRate - this.discountPercent / 100 * this.premiumRate - this.bonusRate ) * this.sumAssured / 1000d);
          this.yearlySubPremium = PolicyIllustrator3.roundToNearest((this.subPremiumRate - this.discountPercent / 100 * this.subPremiumRate - this.subBonusRate ) * this.sumAssured / 1000d);
          
          
          applyMinimums();
          
          body = "Yearly(1st Yr)- Rs." + this.yearlyPremium + "\n" + "Yearly(sub Yr))- Rs." + this.yearlySubPremium;
          
        } else if (this.mode.equals("Half-Yearly")) {
          // Half-yearly amounts for sums below 10000000: the undiscounted product is halved and
          // passed to roundToNearest.
          this.halfYearlyPremium = PolicyIllustrator3.roundToNearest((this.premiumRate - 0d / 100 * this.premiumRate - this.bonusRate ) * this.sumAssured / 1000d / 2);
          this.halfYearlySubPremium = PolicyIllustrator3.roundToNearest((this.subPremiumRate - 0d / 100 * this.subPremiumRate - this.subBonusRate ) * this.sumAssured / 1000d / 2);
          
          applyMinimums();
          
            body = "Half-Yearly(1st Yr)- Rs." + this.halfYearlyPremium + "\n" + "Half-Yearly(sub Yr)- Rs." + this.halfYearlySubPremium;
          
        }

      }
      // The heading from app comes first, then the mode-specific body, with a trailing newline.
      this.result = app.getResult() + " under JEEVAN AMRIT PLAN (Plan No.-186) for SA:" + app.getFields()
          + " will be" + "\n" + body + "\n";
      
    }

    // Runs for every mode, after result has been assigned, because it appends to it.
    appendReturns();
    
    // Mode, MedicalRequirement and CalculateReturns are compared with equals on the field, so a
    // missing (null) entry throws NullPointerException here or in appendReturns.
    if (this.medicalRequirement.equals("Yes")) {
      medicalForm = new MedicalReport(proposal, app);
      // The half-yearly premium is passed only when mode is exactly "Half-Yearly". "All", "Yearly"
      // and any other mode pass yearlyPremium.
      this.result = this.result + medicalForm.buildReport(!mode.equals("All") && !mode.equals("Yearly") ? (mode.equals("Half-Yearly") ?
          halfYearlyPremium : yearlyPremium) : yearlyPremium);
    }
    
    return this.result;
  }  

  /**
   * Raises each of the four stored amounts to a floor of 1200 yearly or 600 half-yearly. This
   * includes the fields the current mode did not recompute.
   */
  private void applyMinimums() {
    if (this.yearlyPremium < 1200) 
            this.yearlyPremium = 1200;

        if (this.halfYearlyPremium < 600) 
            this.halfYearlyPremium = 600;
        
        if (this.yearlySubPremium < 1200) 
            this.yearlySubPremium = 1200;

        if (this.halfYearlySubPremium < 600) 
            this.halfYearlySubPremium = 600;
  }
  
  /**
   * Adds approximate totals over the whole term. It always uses the yearly premium fields,
   * whatever the mode.
   */
  private void appendReturns() {
      if (calculateReturns.equals("Yes")) {
        long bonus = 0;
        double bonusSum = 0;
        long premCharged = 0;

        // Printed as the age at the end of the term: the parsed date-of-birth value plus term.
        int age = dateOfBirth + term;       
            
            // The first premium counted is the first-year amount. Every later one counted within
            // the premium paying term is yearlySubPremium.
            long payPrem = this.yearlyPremium;
            
            // premiums are charged only during the premium paying term
            int years = 0;
            // Premiums accumulate only for the first premiumPayingTerm years, and a bonus accrues
            // in every year of the term. Example: yearly 10000, subsequent 9000, premium paying
            // term 3, term 10 gives premCharged 28000. If term is 0 the loop never runs, so bonus
            // and premCharged stay 0.
            for (int i = 0 ; i < term ; i++) {
                if (years < premiumPayingTerm) {
                    years++;
                    premCharged = premCharged + payPrem;
                    payPrem = this.yearlySubPremium;
                }
                // Each year adds 3 × premCharged / 100000 on the premiums paid so far. In the
                // example the years add 0.3, 0.57 and 0.84, then 0.84 for seven more years, so
                // bonusSum reaches 7.59 before toPaise.
                bonusSum = bonusSum + 3 * (premCharged / 100d) / 1000;
                bonus = (PolicyIllustrator3.toPaise(bonusSum));
            
            }

        // Total is the converted bonus plus the premiums counted, both as whole longs.
        this.result = this.result + "\n" + "Appr. Rtns at Age " + age + "\n"
            + "Prem- " + premCharged + "\n"
            + "Bonus- " + bonus + "\n"
            + "Total- " + (bonus + premCharged);
      }
  }
 
}
