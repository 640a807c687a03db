/*
 * Works out insurance premium amounts for one proposal and returns them as display text.
 * illustrate copies the proposal's values into instance fields. It then finds a tabular rate in
 * rateTable by entry age, term and paying term, and works out a sum-assured loading. The AppMIDlet
 * then computes the base premium, either for all five payment modes ("All") or for the one chosen
 * mode. The private helpers add DAB, CIR and PWB rider charges on top, and applyMinimums raises
 * each amount to a floor. Returns and medical-report text are appended last. The helpers share
 * data only through fields, so they must run after the amount and *Base fields are set, with DAB
 * before PWB.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

/**
 * Every result comes from illustrate. The fields it fills stay set between calls, so amounts for
 * modes that a call does not compute keep the values from an earlier call.
 */
public final class PlanIllustration
{
    // Each row: entry age, policy term, premium paying term, tabular premium rate.
    private String[][] rateTable = {

        { "18", "15", "15", "71.40" },
        { "18", "16", "16", "66.55" },
        { "18", "17", "17", "62.25" },
        { "18", "18", "18", "58.45" },
        { "18", "19", "19", "55.05" },
        { "18", "20", "20", "52.05" },
        { "18", "21", "21", "49.45" },
        { "18", "22", "22", "47.15" },
        { "18", "23", "23", "45.05" },
        { "18", "24", "24", "43.10" },
        { "18", "25", "25", "41.35" },
        { "18", "26", "26", "39.70" },
        { "18", "27", "27", "38.25" },
        { "18", "28", "28", "36.85" },
        { "18", "29", "29", "35.60" },
        { "18", "30", "30", "34.40" },

        { "19", "15", "15", "71.45" },
        { "19", "16", "16", "66.60" },
        { "19", "17", "17", "62.30" },
        { "19", "18", "18", "58.50" },
        { "19", "19", "19", "55.15" },
        { "19", "20", "20", "52.10" },
        { "19", "21", "21", "49.55" },
        { "19", "22", "22", "47.25" },
        { "19", "23", "23", "45.15" },
        { "19", "24", "24", "43.25" },
        { "19", "25", "25", "41.50" },
        { "19", "26", "26", "39.85" },
        { "19", "27", "27", "38.40" },
        { "19", "28", "28", "37.05" },
        { "19", "29", "29", "35.80" },
        { "19", "30", "30", "34.65" },

        { "20", "15", "15", "71.50" },
        { "20", "16", "16", "66.65" },
        { "20", "17", "17", "62.40" },
        { "20", "18", "18", "58.60" },
        { "20", "19", "19", "55.25" },
        { "20", "20", "20", "52.20" },
        { "20", "21", "21", "49.70" },
        { "20", "22", "22", "47.40" },
        { "20", "23", "23", "45.30" },
        { "20", "24", "24", "43.40" },
        { "20", "25", "25", "41.65" },
        { "20", "26", "26", "40.05" },
        { "20", "27", "27", "38.60" },
        { "20", "28", "28", "37.25" },
        { "20", "29", "29", "36.00" },
        { "20", "30", "30", "34.85" },

        { "21", "15", "15", "71.55" },
        { "21", "16", "16", "66.70" },
        { "21", "17", "17", "62.45" },
        { "21", "18", "18", "58.70" },
        { "21", "19", "19", "55.35" },
        { "21", "20", "20", "52.35" },
        { "21", "21", "21", "49.85" },
        { "21", "22", "22", "47.55" },
        { "21", "23", "23", "45.45" },
        { "21", "24", "24", "43.55" },
        { "21", "25", "25", "41.85" },
        { "21", "26", "26", "40.25" },
        { "21", "27", "27", "38.80" },
        { "21", "28", "28", "37.50" },
        { "21", "29", "29", "36.25" },
        { "21", "30", "30", "35.15" },

        { "22", "15", "15", "71.65" },
        { "22", "16", "16", "66.85" },
        { "22", "17", "17", "62.60" },
        { "22", "18", "18", "58.85" },
        { "22", "19", "19", "55.50" },
        { "22", "20", "20", "52.50" },
        { "22", "21", "21", "50.00" },
        { "22", "22", "22", "47.75" },
        { "22", "23", "23", "45.65" },
        { "22", "24", "24", "43.80" },
        { "22", "25", "25", "42.05" },
        { "22", "26", "26", "40.50" },
        { "22", "27", "27", "39.05" },
        { "22", "28", "28", "37.75" },
        { "22", "29", "29", "36.55" },
        { "22", "30", "30", "35.45" },

        { "23", "15", "15", "71.80" },
        { "23", "16", "16", "66.95" },
        { "23", "17", "17", "62.75" },
        { "23", "18", "18", "59.00" },
        { "23", "19", "19", "55.65" },
        { "23", "20", "20", "52.70" },
        { "23", "21", "21", "50.20" },
        { "23", "22", "22", "47.95" },
        { "23", "23", "23", "45.90" },
        { "23", "24", "24", "44.05" },
        { "23", "25", "25", "42.35" },
        { "23", "26", "26", "40.80" },
        { "23", "27", "27", "39.35" },
        { "23", "28", "28", "38.10" },
        { "23", "29", "29", "36.90" },
        { "23", "30", "30", "35.80" },

        { "24", "15", "15", "71.90" },
        { "24", "16", "16", "67.10" },
        { "24", "17", "17", "62.90" },
        { "24", "18", "18", "59.20" },
        { "24", "19", "19", "55.85" },
        { "24", "20", "20", "52.90" },
        { "24", "21", "21", "50.45" },
        { "24", "22", "22", "48.20" },
        { "24", "23", "23", "46.15" },
        { "24", "24", "24", "44.30" },
        { "24", "25", "25", "42.65" },
        { "24", "26", "26", "41.10" },
        { "24", "27", "27", "39.70" },
        { "24", "28", "28", "38.45" },
        { "24", "29", "29", "37.30" },
        { "24", "30", "30", "36.20" },

        { "25", "15", "15", "72.10" },
        { "25", "16", "16", "67.30" },
        { "25", "17", "17", "63.10" },
        { "25", "18", "18", "59.40" },
        { "25", "19", "19", "56.10" },
        { "25", "20", "20", "53.15" },
        { "25", "21", "21", "50.70" },
        { "25", "22", "22", "48.50" },
        { "25", "23", "23", "46.50" },
        { "25", "24", "24", "44.65" },
        { "25", "25", "25", "43.00" },
        { "25", "26", "26", "41.50" },
        { "25", "27", "27", "40.10" },
        { "25", "28", "28", "38.85" },
        { "25", "29", "29", "37.70" },
        { "25", "30", "30", "36.70" },

        { "26", "15", "15", "72.30" },
        { "26", "16", "16", "67.55" },
        { "26", "17", "17", "63.35" },
        { "26", "18", "18", "59.65" },
        { "26", "19", "19", "56.40" },
        { "26", "20", "20", "53.45" },
        { "26", "21", "21", "51.05" },
        { "26", "22", "22", "48.85" },
        { "26", "23", "23", "46.85" },
        { "26", "24", "24", "45.05" },
        { "26", "25", "25", "43.40" },
        { "26", "26", "26", "41.90" },
        { "26", "27", "27", "40.55" },
        { "26", "28", "28", "39.35" },
        { "26", "29", "29", "38.20" },
        { "26", "30", "30", "37.20" },

        { "27", "15", "15", "72.55" },
        { "27", "16", "16", "67.80" },
        { "27", "17", "17", "63.65" },
        { "27", "18", "18", "59.95" },
        { "27", "19", "19", "56.70" },
        { "27", "20", "20", "53.80" },
        { "27", "21", "21", "51.40" },
        { "27", "22", "22", "49.20" },
        { "27", "23", "23", "47.25" },
        { "27", "24", "24", "45.45" },
        { "27", "25", "25", "43.85" },
        { "27", "26", "26", "42.40" },
        { "27", "27", "27", "41.05" },
        { "27", "28", "28", "39.85" },
        { "27", "29", "29", "38.75" },
        { "27", "30", "30", "37.80" },

        { "28", "15", "15", "72.85" },
        { "28", "16", "16", "68.15" },
        { "28", "17", "17", "64.00" },
        { "28", "18", "18", "60.35" },
        { "28", "19", "19", "57.10" },
        { "28", "20", "20", "54.20" },
        { "28", "21", "21", "51.80" },
        { "28", "22", "22", "49.65" },
        { "28", "23", "23", "47.70" },
        { "28", "24", "24", "45.95" },
        { "28", "25", "25", "44.35" },
        { "28", "26", "26", "42.95" },
        { "28", "27", "27", "41.65" },
        { "28", "28", "28", "40.45" },
        { "28", "29", "29", "39.40" },
        { "28", "30", "30", "38.45" },

        { "29", "15", "15", "73.20" },
        { "29", "16", "16", "68.50" },
        { "29", "17", "17", "64.35" },
        { "29", "18", "18", "60.75" },
        { "29", "19", "19", "57.50" },
        { "29", "20", "20", "54.65" },
        { "29", "21", "21", "52.30" },
        { "29", "22", "22", "50.15" },
        { "29", "23", "23", "48.25" },
        { "29", "24", "24", "46.50" },
        { "29", "25", "25", "44.95" },
        { "29", "26", "26", "43.55" },
        { "29", "27", "27", "42.25" },
        { "29", "28", "28", "41.10" },
        { "29", "29", "29", "40.10" },
        { "29", "30", "30", "39.15" },

        { "30", "15", "15", "73.60" },
        { "30", "16", "16", "68.90" },
        { "30", "17", "17", "64.80" },
        { "30", "18", "18", "61.20" },
        { "30", "19", "19", "58.00" },
        { "30", "20", "20", "55.20" },
        { "30", "21", "21", "52.85" },
        { "30", "22", "22", "50.70" },
        { "30", "23", "23", "48.85" },
        { "30", "24", "24", "47.15" },
        { "30", "25", "25", "45.60" },
        { "30", "26", "26", "44.20" },
        { "30", "27", "27", "42.95" },
        { "30", "28", "28", "41.85" },
        { "30", "29", "29", "40.85" },
        { "30", "30", "30", "39.95" },

        { "31", "15", "15", "74.05" },
        { "31", "16", "16", "69.35" },
        { "31", "17", "17", "65.30" },
        { "31", "18", "18", "61.70" },
        { "31", "19", "19", "58.55" },
        { "31", "20", "20", "55.75" },
        { "31", "21", "21", "53.45" },
        { "31", "22", "22", "51.35" },
        { "31", "23", "23", "49.50" },
        { "31", "24", "24", "47.80" },
        { "31", "25", "25", "46.30" },
        { "31", "26", "26", "44.95" },
        { "31", "27", "27", "43.75" },
        { "31", "28", "28", "42.65" },
        { "31", "29", "29", "41.70" },
        { "31", "30", "30", "40.80" },

        { "32", "15", "15", "74.55" },
        { "32", "16", "16", "69.90" },
        { "32", "17", "17", "65.85" },
        { "32", "18", "18", "62.30" },
        { "32", "19", "19", "59.15" },
        { "32", "20", "20", "56.40" },
        { "32", "21", "21", "54.10" },
        { "32", "22", "22", "52.05" },
        { "32", "23", "23", "50.20" },
        { "32", "24", "24", "48.55" },
        { "32", "25", "25", "47.10" },
        { "32", "26", "26", "45.80" },
        { "32", "27", "27", "44.60" },
        { "32", "28", "28", "43.55" },
        { "32", "29", "29", "42.60" },
        { "32", "30", "30", "41.80" },

        { "33", "15", "15", "75.10" },
        { "33", "16", "16", "70.45" },
        { "33", "17", "17", "66.45" },
        { "33", "18", "18", "62.95" },
        { "33", "19", "19", "59.85" },
        { "33", "20", "20", "57.10" },
        { "33", "21", "21", "54.85" },
        { "33", "22", "22", "52.80" },
        { "33", "23", "23", "51.00" },
        { "33", "24", "24", "49.40" },
        { "33", "25", "25", "48.00" },
        { "33", "26", "26", "46.70" },
        { "33", "27", "27", "45.55" },
        { "33", "28", "28", "44.55" },
        { "33", "29", "29", "43.65" },
        { "33", "30", "30", "42.85" },

        { "34", "15", "15", "75.70" },
        { "34", "16", "16", "71.15" },
        { "34", "17", "17", "67.15" },
        { "34", "18", "18", "63.65" },
        { "34", "19", "19", "60.60" },
        { "34", "20", "20", "57.90" },
        { "34", "21", "21", "55.65" },
        { "34", "22", "22", "53.65" },
        { "34", "23", "23", "51.90" },
        { "34", "24", "24", "50.35" },
        { "34", "25", "25", "48.95" },
        { "34", "26", "26", "47.70" },
        { "34", "27", "27", "46.60" },
        { "34", "28", "28", "45.60" },
        { "34", "29", "29", "44.75" },
        { "34", "30", "30", "44.00" },

        { "35", "15", "15", "76.40" },
        { "35", "16", "16", "71.85" },
        { "35", "17", "17", "67.90" },
        { "35", "18", "18", "64.45" },
        { "35", "19", "19", "61.40" },
        { "35", "20", "20", "58.75" },
        { "35", "21", "21", "56.55" },
        { "35", "22", "22", "54.60" },
        { "35", "23", "23", "52.90" },
        { "35", "24", "24", "51.35" },
        { "35", "25", "25", "50.00" },
        { "35", "26", "26", "48.80" },
        { "35", "27", "27", "47.75" },
        { "35", "28", "28", "46.80" },
        { "35", "29", "29", "45.95" },
        { "35", "30", "30", "45.25" },

        { "36", "15", "15", "77.15" },
        { "36", "16", "16", "72.65" },
        { "36", "17", "17", "68.75" },
        { "36", "18", "18", "65.35" },
        { "36", "19", "19", "62.35" },
        { "36", "20", "20", "59.70" },
        { "36", "21", "21", "57.55" },
        { "36", "22", "22", "55.65" },
        { "36", "23", "23", "53.95" },
        { "36", "24", "24", "52.50" },
        { "36", "25", "25", "51.15" },
        { "36", "26", "26", "50.00" },
        { "36", "27", "27", "49.00" },
        { "36", "28", "28", "48.10" },
        { "36", "29", "29", "47.30" },
        { "36", "30", "30", "46.60" },

        { "37", "15", "15", "78.00" },
        { "37", "16", "16", "73.55" },
        { "37", "17", "17", "69.65" },
        { "37", "18", "18", "66.30" },
        { "37", "19", "19", "63.35" },
        { "37", "20", "20", "60.75" },
        { "37", "21", "21", "58.65" },
        { "37", "22", "22", "56.80" },
        { "37", "23", "23", "55.15" },
        { "37", "24", "24", "53.70" },
        { "37", "25", "25", "52.45" },
        { "37", "26", "26", "51.30" },
        { "37", "27", "27", "50.35" },
        { "37", "28", "28", "49.50" },
        { "37", "29", "29", "48.75" },
        { "37", "30", "30", "48.10" },

        { "38", "15", "15", "78.95" },
        { "38", "16", "16", "74.55" },
        { "38", "17", "17", "70.70" },
        { "38", "18", "18", "67.35" },
        { "38", "19", "19", "64.45" },
        { "38", "20", "20", "61.90" },
        { "38", "21", "21", "59.85" },
        { "38", "22", "22", "58.05" },
        { "38", "23", "23", "56.45" },
        { "38", "24", "24", "55.05" },
        { "38", "25", "25", "53.80" },
        { "38", "26", "26", "52.75" },
        { "38", "27", "27", "51.80" },
        { "38", "28", "28", "51.00" },
        { "38", "29", "29", "50.30" },
        { "38", "30", "30", "49.75" },

        { "39", "15", "15", "80.00" },
        { "39", "16", "16", "75.60" },
        { "39", "17", "17", "71.80" },
        { "39", "18", "18", "68.55" },
        { "39", "19", "19", "65.70" },
        { "39", "20", "20", "63.20" },
        { "39", "21", "21", "61.20" },
        { "39", "22", "22", "59.40" },
        { "39", "23", "23", "57.85" },
        { "39", "24", "24", "56.50" },
        { "39", "25", "25", "55.35" },
        { "39", "26", "26", "54.30" },
        { "39", "27", "27", "53.45" },
        { "39", "28", "28", "52.65" },
        { "39", "29", "29", "52.00" },
        { "39", "30", "30", "51.50" },

        { "40", "15", "15", "81.15" },
        { "40", "16", "16", "76.80" },
        { "40", "17", "17", "73.05" },
        { "40", "18", "18", "69.85" },
        { "40", "19", "19", "67.00" },
        { "40", "20", "20", "64.60" },
        { "40", "21", "21", "62.60" },
        { "40", "22", "22", "60.90" },
        { "40", "23", "23", "59.40" },
        { "40", "24", "24", "58.10" },
        { "40", "25", "25", "57.00" },
        { "40", "26", "26", "56.00" },
        { "40", "27", "27", "55.20" },
        { "40", "28", "28", "54.45" },
        { "40", "29", "29", "53.85" },
        { "40", "30", "30", "53.35" },

        { "41", "15", "15", "82.40" },
        { "41", "16", "16", "78.10" },
        { "41", "17", "17", "74.40" },
        { "41", "18", "18", "71.25" },
        { "41", "19", "19", "68.50" },
        { "41", "20", "20", "66.10" },
        { "41", "21", "21", "64.20" },
        { "41", "22", "22", "62.55" },
        { "41", "23", "23", "61.10" },
        { "41", "24", "24", "59.85" },
        { "41", "25", "25", "58.75" },
        { "41", "26", "26", "57.85" },
        { "41", "27", "27", "57.05" },
        { "41", "28", "28", "56.40" },
        { "41", "29", "29", "55.85" },

        { "42", "15", "15", "83.75" },
        { "42", "16", "16", "79.50" },
        { "42", "17", "17", "75.90" },
        { "42", "18", "18", "72.80" },
        { "42", "19", "19", "70.10" },
        { "42", "20", "20", "67.75" },
        { "42", "21", "21", "65.90" },
        { "42", "22", "22", "64.30" },
        { "42", "23", "23", "62.90" },
        { "42", "24", "24", "61.75" },
        { "42", "25", "25", "60.70" },
        { "42", "26", "26", "59.85" },
        { "42", "27", "27", "59.10" },
        { "42", "28", "28", "58.50" },

        { "43", "15", "15", "85.25" },
        { "43", "16", "16", "81.10" },
        { "43", "17", "17", "77.50" },
        { "43", "18", "18", "74.45" },
        { "43", "19", "19", "71.85" },
        { "43", "20", "20", "69.55" },
        { "43", "21", "21", "67.80" },
        { "43", "22", "22", "66.25" },
        { "43", "23", "23", "64.90" },
        { "43", "24", "24", "63.80" },
        { "43", "25", "25", "62.80" },
        { "43", "26", "26", "62.00" },
        { "43", "27", "27", "61.35" },

        { "44", "15", "15", "86.90" },
        { "44", "16", "16", "82.80" },
        { "44", "17", "17", "79.30" },
        { "44", "18", "18", "76.30" },
        { "44", "19", "19", "73.75" },
        { "44", "20", "20", "71.55" },
        { "44", "21", "21", "69.80" },
        { "44", "22", "22", "68.35" },
        { "44", "23", "23", "67.05" },
        { "44", "24", "24", "66.00" },
        { "44", "25", "25", "65.10" },
        { "44", "26", "26", "64.35" },

        { "45", "15", "15", "88.70" },
        { "45", "16", "16", "84.65" },
        { "45", "17", "17", "81.25" },
        { "45", "18", "18", "78.30" },
        { "45", "19", "19", "75.80" },
        { "45", "20", "20", "73.70" },
        { "45", "21", "21", "72.00" },
        { "45", "22", "22", "70.60" },
        { "45", "23", "23", "69.40" },
        { "45", "24", "24", "68.40" },
        { "45", "25", "25", "67.55" },

        { "46", "15", "15", "90.65" },
        { "46", "16", "16", "86.70" },
        { "46", "17", "17", "83.35" },
        { "46", "18", "18", "80.50" },
        { "46", "19", "19", "78.05" },
        { "46", "20", "20", "76.00" },
        { "46", "21", "21", "74.40" },
        { "46", "22", "22", "73.05" },
        { "46", "23", "23", "71.95" },
        { "46", "24", "24", "71.00" },

        { "47", "15", "15", "92.80" },
        { "47", "16", "16", "88.90" },
        { "47", "17", "17", "85.60" },
        { "47", "18", "18", "82.85" },
        { "47", "19", "19", "80.50" },
        { "47", "20", "20", "78.55" },
        { "47", "21", "21", "77.00" },
        { "47", "22", "22", "75.75" },
        { "47", "23", "23", "74.65" },

        { "48", "15", "15", "95.10" },
        { "48", "16", "16", "91.30" },
        { "48", "17", "17", "88.10" },
        { "48", "18", "18", "85.45" },
        { "48", "19", "19", "83.15" },
        { "48", "20", "20", "81.30" },
        { "48", "21", "21", "79.85" },
        { "48", "22", "22", "78.60" },

        { "49", "15", "15", "97.65" },
        { "49", "16", "16", "93.95" },
        { "49", "17", "17", "90.80" },
        { "49", "18", "18", "88.20" },
        { "49", "19", "19", "86.05" },
        { "49", "20", "20", "84.25" },
        { "49", "21", "21", "82.85" },

        { "50", "15", "15", "100.40" },
        { "50", "16", "16", "96.80" },
        { "50", "17", "17", "93.75" },
        { "50", "18", "18", "91.25" },
        { "50", "19", "19", "89.15" },
        { "50", "20", "20", "87.45" }
    };

    /**
     * Result text. It is built in stages within one call (premium lines, header, returns, medical
     * report) and then returned.
     */
    private String output;

    /**
     * Parsed from the "Date Of Birth" entry and used directly as an age. It serves both as a
     * rate-table key and as the starting point for the returns age.
     */
    private int entryAge;

    /**
     * A rate-table key. Every table row has a paying term equal to its policy term, so a proposal
     * where the two differ finds no row.
     */
    private int premiumPayingTerm;

    /**
     * A rate-table key, and added to entryAge to give the age shown in the returns block.
     */
    private int policyTerm;

    /**
     * Chooses the loading band. It also chooses the premium path: 10,000,000 and above goes in
     * scaled to thousands and through toPaise; smaller sums go in unscaled and through
     * roundHalfUp.
     */
    private long sumAssured;

    /**
     * Sum for the CIR rider. Zero means addCirBonus is not called.
     */
    private int cirSumAssured;

    /**
     * Only the exact, case-sensitive text "Yes" adds the PWB charge.
     */
    private String pwbRider;

    /**
     * CIR rate per 1000 of cirSumAssured. addCirBonus adjusts it differently for each mode.
     */
    private double cirRate;

    /**
     * PWB rate, applied as a percentage of each mode's base premium plus its DAB charge.
     */
    private double pwbRiderRate;

    /**
     * DAB charge for each mode. Each is zeroed at the start of illustrate, so addPwbRider adds
     * nothing for DAB when no DAB rider is added in that call.
     */
    private long dabYearly;

    private long dabHalfYearly;

    private long dabQuarterly;

    private long dabMonthly;

    private long dabSss;

    /**
     * Premium per mode before any rider, copied from the amount as soon as it is computed.
     * addPwbRider reads these, so the PWB charge never includes the CIR charge or PWB itself.
     */
    private long yearlyBase;

    private long halfYearlyBase;

    private long quarterlyBase;

    private long monthlyBase;

    private long sssBase;

    /**
     * Running premium per mode. It starts as the base, gains each rider charge and is then raised
     * to its floor. These are the figures shown.
     */
    private long yearlyAmount;

    private long halfYearlyAmount;

    private long quarterlyAmount;

    private long monthlyAmount;

    private long sssAmount;

    /**
     * Built anew on each call whose medical flag is "Yes".
     */
    private MedicalReport medicalReport;

    /**
     * DAB rider sum. Any nonzero value makes its text differ from "0", which adds the DAB charges.
     */
    private int dabSum;

    /**
     * "All" computes five modes. "Yearly", "Half-Yearly", "Quarterly", "Monthly" or "SSS" computes
     * only one. Any other text gives an empty premium line. All comparisons are exact and
     * case-sensitive.
     */
    private String premiumMode;

    /**
     * Only "Yes" appends the medical report.
     */
    private String medicalRequirementFlag;

    /**
     * Only "Yes" appends the approximate-returns block.
     */
    private String calculateReturns;

    /**
     * Set to 3.0 on every call and passed only to the midlet's yearly calculation.
     */
    private double yearlyFactor;

    /**
     * Set to 1.5 on every call and passed only to the midlet's half-yearly calculation.
     */
    private double halfYearlyFactor;
    /**
     * Tabular rate for the age/term/PPT triple, or 0.0 when no row matches.
     */
    private double baseRate;
    /**
     * 0 up to 50000, 1.0 for 50001 to 100000, and 2.0 from 100001 up.
     */
    private double saFactor;
    /**
     * Loading passed to each midlet premium call. The worked cases are in the band logic in
     * illustrate.
     */
    private double sumAssuredLoading;
    public int planOption;
    /**
     * Kept so MedicalReport can be built from the same proposal later in the call.
     */
    private ProposalData proposal;
    /**
     * Appended right after the midlet's field text in the header line.
     */
    private String resultString;
    /**
     * Supplies the premium formulas, header text and bonus figures. This class only picks the
     * inputs and combines the results.
     */
    private final AppMIDlet midlet;
    /**
     * Fixed code passed to midlet.getBonus when returns are requested.
     */
    private final int bonusCode;
    /**
     * Fixed code passed to midlet.getTermBonus when returns are requested.
     */
    private final int termBonusCode;

    /**
     * Only stores the midlet and fixed codes. Calculation state exists only once illustrate has
     * run.
     */
    public PlanIllustration(final AppMIDlet midlet)
    {

        this.midlet = midlet;
        this.bonusCode = 5;
        this.termBonusCode = 1;
        this.planOption = 2;
    }

    /**
     * Prices one proposal and returns the full text. All numeric values are parsed first, so
     * missing or non-numeric text throws before any premium is worked out, and nothing here
     * catches it. Steps run in a fixed order: parse, rate lookup, loading, premiums and riders,
     * floors, header, returns, medical report. Later steps read fields set by earlier ones.
     */
    public final String illustrate(final ProposalData proposal)
    {
        // Stored here because MedicalReport is built from it near the end of the call.
        this.proposal = proposal;

        proposal.get("Name");

        this.entryAge = Integer.parseInt((String) proposal.get("Date Of Birth"));

        this.premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));

        this.policyTerm = Integer.parseInt((String) proposal.get("Term"));

        this.sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));

        // Parsed as an int, so the text must be a whole number within int range.
        this.dabSum = Integer.parseInt((String) proposal.get("DabSum"));

        proposal.get("PremiumOption");

        // Mode and flags stay as text and are later compared with equals, so each must be present
        // for those comparisons to run.
        this.premiumMode = (String) proposal.get("Mode");

        this.calculateReturns = (String) proposal.get("CalculateReturns");

        this.medicalRequirementFlag = (String) proposal.get("MedicalRequirement");

        // Parsed as an int, like dabSum.
        this.cirSumAssured = Integer.parseInt((String) proposal.get("CIR SA"));

        this.pwbRider = (String) proposal.get("PWB Rider");

        this.resultString = (String) proposal.get("Result String");

        // Both factors are reset every call, not carried over from the constructor.
        this.yearlyFactor = 3.0D;

        this.halfYearlyFactor = 1.5D;

        // Each rider rate is parsed on every call but used only when its rider is added.
        this.cirRate = Double.parseDouble((String) proposal.get("CIR Rate"));

        this.pwbRiderRate = Double.parseDouble((String) proposal.get("PWB Rider Rate"));
        // Clears DAB charges left by an earlier call. addPwbRider adds these fields into its base,
        // so stale values would otherwise raise the PWB charge.
        this.dabYearly = this.dabHalfYearly = this.dabQuarterly = this.dabMonthly = this.dabSss = 0L;



        // Stays 0.0 when no row matches, and that 0.0 becomes the base rate. An unsupported
        // combination raises no error.
        double calculatedRate = 0.0D;

        // Table keys are compared as text, so the parsed numbers are turned back into plain
        // decimal strings to match rows such as "25".
        final String ageString = Integer.toString(this.entryAge);

        final String termString = Integer.toString(this.policyTerm);

        final String pptString = Integer.toString(this.premiumPayingTerm);


        // Linear scan that stops at the first row matching all three keys. For example, age 25,
        // term 20 and PPT 20 matches the row holding 53.15. Rows cover ages 18 to 50, terms 15 to
        // 30 with PPT equal to term, and age plus term never above 70. So age 45 with term 30
        // finds nothing.
        for (int i = 0; i < this.rateTable.length; i++)
        {

            if (!this.rateTable[i][0].equals(ageString)) {
                continue;
            }
            if (!this.rateTable[i][1].equals(termString)) {
                continue;
            }
            if (!this.rateTable[i][2].equals(pptString)) {
                continue;
            }
            calculatedRate = Double.parseDouble(this.rateTable[i][3]);

            break;
        }
        this.baseRate = calculatedRate;


        // Loading bands: none up to 50000; one per thousand from 50001 to 100000; two per thousand
        // from 100001 to 9999999; two per million from 10,000,000 up.
        this.saFactor = 0.0D;

        this.sumAssuredLoading = 0.0D;

        if ((this.sumAssured >= 50001L) && (this.sumAssured <= 100000L)) {
            this.saFactor = 1.0D;

            // Long division truncates before the factor applies: 75500 gives 75, not 75.5.
            this.sumAssuredLoading = (this.sumAssured / 1000L * this.saFactor);
        } else if (this.sumAssured >= 100001L) {
            if (this.sumAssured >= 10000000L) {
                this.saFactor = 2.0D;

                // Floating division, so nothing is truncated: 12,500,000 gives 12.5 * 2 = 25.0.
                this.sumAssuredLoading = (this.sumAssured / 1000.0D / 1000.0D * this.saFactor);
            }
            else
            {
                this.saFactor = 2.0D;

                // Truncating again: 250,000 gives 250 * 2 = 500, and 250,999 also gives 500.
                this.sumAssuredLoading = (this.sumAssured / 1000L * this.saFactor);
            }
        }


        // Computes all five modes, then adds riders to each.
        if (this.premiumMode.equals("All")) {
            // From 10,000,000 up, the sum goes in as thousands and each result passes through
            // toPaise. Below that, the raw sum goes in and each result passes through roundHalfUp.
            // Either way the amounts are stored as longs.
            if (this.sumAssured >= 10000000L) {
                this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0D, this.baseRate, this.yearlyFactor, this.sumAssuredLoading));

                this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0D, this.baseRate, this.halfYearlyFactor, this.sumAssuredLoading));

                this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0D, this.baseRate, this.sumAssuredLoading));

                this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0D, this.baseRate, this.sumAssuredLoading));

                this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0D, this.baseRate, this.sumAssuredLoading));

                // Snapshot taken before any rider is added. addPwbRider reads these.
                this.yearlyBase = this.yearlyAmount;

                this.halfYearlyBase = this.halfYearlyAmount;

                this.quarterlyBase = this.quarterlyAmount;

                this.monthlyBase = this.monthlyAmount;

                this.sssBase = this.sssAmount;
            } else {
                this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.sumAssuredLoading));

                this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.sumAssuredLoading));

                this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.baseRate, this.sumAssuredLoading));

                this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.baseRate, this.sumAssuredLoading));

                this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.baseRate, this.sumAssuredLoading));

                this.yearlyBase = this.yearlyAmount;

                this.halfYearlyBase = this.halfYearlyAmount;

                this.quarterlyBase = this.quarterlyAmount;

                this.monthlyBase = this.monthlyAmount;

                this.sssBase = this.sssAmount;
            }

            // DAB must come before PWB because PWB reads the dab* fields. CIR sits between them
            // and has no effect on PWB.
            if (!Integer.toString(this.dabSum).equals("0")) {
                addDabBonus();
            }
            if (!Integer.toString(this.cirSumAssured).equals("0")) {
                addCirBonus();
            }
            if (this.pwbRider.equals("Yes")) {
                addPwbRider();
            }
        }

        // Floors apply after all riders, so they bound the final total. For example, a yearly
        // total of 1100 becomes 1200.
        if (this.premiumMode.equals("All")) {
            applyMinimums();
        
            // The header and one line per mode are built only when the paying term is not 1. The
            // header comes from the midlet's getResult and getFields text plus resultString.
            if (this.premiumPayingTerm != 1)
            {
                this.output = (
                this.midlet.getResult() +
                        " under JEEVAN MITRA (Double Cover) PLAN (Plan No.-88) for SA:" +
                        this.midlet.getFields() +
                        this.resultString + "\n" +
                        "Yly- Rs." +
                        this.yearlyAmount + "\n" +
                        "Hly- Rs." +
                        this.halfYearlyAmount + "\n" +
                        "Qly- Rs." +
                        this.quarterlyAmount + "\n" +
                        "Mly- Rs." +
                        this.monthlyAmount + "\n" +
                        "SSS- Rs." +
                        this.sssAmount + "\n");
            }
        } else
        {
            // Uses the same two scaling paths as "All", but computes only the chosen mode and only
            // its base. applyBonuses and applyMinimums still change all five amount fields, while
            // only the chosen one is printed.
            if (this.sumAssured >= 10000000L) {
                if (this.premiumMode.equals("Yearly")) {
                    this.yearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getYearly(this.sumAssured / 1000.0D, this.baseRate, this.yearlyFactor, this.sumAssuredLoading));

                    this.yearlyBase = this.yearlyAmount;

                    // Riders go on after the base snapshot and before the floor, in the same order
                    // as in the "All" branch.
                    applyBonuses();

                    applyMinimums();

                    this.output = ("Yly- Rs." + this.yearlyAmount);
                }
                else if (this.premiumMode.equals("Half-Yearly")) {
                    this.halfYearlyAmount = PolicyIllustrator3.toPaise(this.midlet.getHalfYearly(this.sumAssured / 1000.0D, this.baseRate, this.halfYearlyFactor, this.sumAssuredLoading));

                    this.halfYearlyBase = this.halfYearlyAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("Hly- Rs." + this.halfYearlyAmount);
                }
                else if (this.premiumMode.equals("Quarterly")) {
                    this.quarterlyAmount = PolicyIllustrator3.toPaise(this.midlet.getQuarterly(this.sumAssured / 1000.0D, this.baseRate, this.sumAssuredLoading));

                    this.quarterlyBase = this.quarterlyAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("Qly- Rs." + this.quarterlyAmount);
                }
                else if (this.premiumMode.equals("Monthly")) {
                    this.monthlyAmount = PolicyIllustrator3.toPaise(this.midlet.getMonthly(this.sumAssured / 1000.0D, this.baseRate, this.sumAssuredLoading));

                    this.monthlyBase = this.monthlyAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("Mly- Rs." + this.monthlyAmount);
                }
                else if (this.premiumMode.equals("SSS")) {

                    this.sssAmount = PolicyIllustrator3.toPaise(this.midlet.getSSS(this.sumAssured / 1000.0D, this.baseRate, this.sumAssuredLoading));

                    this.sssBase = this.sssAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("SSS- Rs." + this.sssAmount);
                }
                else
                {
                    // Unknown mode, so there is no premium line. The header is still added below.
                    this.output = "";
                }
            }
            else
            {
                if (this.premiumMode.equals("Yearly")) {
                    this.yearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getYearly(this.sumAssured, this.baseRate, this.yearlyFactor, this.sumAssuredLoading));

                    this.yearlyBase = this.yearlyAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("Yly- Rs." + this.yearlyAmount);
                }
                else if (this.premiumMode.equals("Half-Yearly")) {
                    this.halfYearlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getHalfYearly(this.sumAssured, this.baseRate, this.halfYearlyFactor, this.sumAssuredLoading));

                    this.halfYearlyBase = this.halfYearlyAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("Hly- Rs." + this.halfYearlyAmount);
                }
                else if (this.premiumMode.equals("Quarterly")) {
                    this.quarterlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getQuarterly(this.sumAssured, this.baseRate, this.sumAssuredLoading));

                    this.quarterlyBase = this.quarterlyAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("Qly- Rs." + this.quarterlyAmount);
                }
                else if (this.premiumMode.equals("Monthly")) {
                    this.monthlyAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getMonthly(this.sumAssured, this.baseRate, this.sumAssuredLoading));

                    this.monthlyBase = this.monthlyAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("Mly- Rs." + this.monthlyAmount);
                }
                else if (this.premiumMode.equals("SSS")) {

                    this.sssAmount = PolicyIllustrator3.roundHalfUp(this.midlet.getSSS(this.sumAssured, this.baseRate, this.sumAssuredLoading));

                    this.sssBase = this.sssAmount;

                    applyBonuses();

                    applyMinimums();

                    this.output = ("SSS- Rs." + this.sssAmount);
                }
                else
                {
                    this.output = "";
                }

            }



            // Wraps the single premium line with the same header text used for "All".
            this.output = (
                this.midlet.getResult() +
                    " under JEEVAN MITRA (Double Cover) PLAN (Plan No.-88) for SA:" +
                    this.midlet.getFields() +
                    this.resultString + "\n" +
                    this.output + "\n");
        }





        // Returns block. The age is entry age plus term, for example 30 + 20 = 50. The total adds
        // the sum assured, the midlet's cumulative bonus and its term bonus (shown as FAB). It is
        // appended whatever the premium result was.
        if (this.calculateReturns.equals("Yes")) {
            final int retOnEntAge = this.policyTerm + this.entryAge;

            final long cumBonus = this.midlet.getBonus(this.bonusCode);

            final long fab = this.midlet.getTermBonus(this.termBonusCode);

            final long totRetOnEntAge = this.sumAssured + cumBonus + fab;

            // The FAB line appears only when fab is positive. The total includes fab in both
            // branches.
            if (fab > 0L) {
                this.output = (this.output + "\n" +
                        "Appr. Rtns at Age " + retOnEntAge + "\n" +
                        "SA- " + this.sumAssured + "\n" +
                        "Bonus- " + cumBonus + "\n" +
                        "FAB- " + fab + "\n" +
                        "Total- " + totRetOnEntAge);
            }
            else
            {
                this.output = (this.output + "\n" +
                        "Appr. Rtns at Age " + retOnEntAge + "\n" +
                        "SA- " + this.sumAssured + "\n" +
                        "Bonus- " + cumBonus + "\n" +
                        "Total- " + totRetOnEntAge);
            }
        }

        // The report text is appended last, after any returns block.
        if (this.medicalRequirementFlag.equals("Yes"))
        {
            this.medicalReport = new MedicalReport(this.proposal, this.midlet);

            // The medical report gets one premium figure: the yearly amount for "All" and
            // "Yearly", otherwise the chosen mode's amount. Any other mode falls back to the
            // yearly amount.
            this.output += this.medicalReport.buildReport(this.premiumMode.equals("All") ? this.yearlyAmount : this.premiumMode.equals("Yearly") ? this.yearlyAmount : this.premiumMode.equals("Half-Yearly") ? this.halfYearlyAmount : this.premiumMode.equals("Monthly") ? this.monthlyAmount : this.premiumMode.equals("Quarterly") ? this.quarterlyAmount : this.premiumMode.equals("SSS") ? this.sssAmount : this.yearlyAmount);
        }



        // The same text stays in output until the next call replaces it.
        return this.output;
    }

    /**
     * DAB charge is 1 per 1000 of dabSum for yearly, half that for half-yearly, a quarter for
     * quarterly and a twelfth for monthly and SSS. For example, dabSum 100000 gives 100, 50, 25
     * and about 8.33 for both monthly and SSS before roundToNearest. All five amounts get their
     * charge, whichever mode was chosen.
     */
    private void addDabBonus() {
        this.dabYearly = PolicyIllustrator3.roundToNearest(this.dabSum * 0.001D);
        this.dabHalfYearly = PolicyIllustrator3.roundToNearest(this.dabSum * 0.0005D);
        this.dabQuarterly = PolicyIllustrator3.roundToNearest(this.dabSum * 0.00025D);
        this.dabMonthly = PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333E-005D);
        this.dabSss = PolicyIllustrator3.roundToNearest(this.dabSum * 8.333333333333333E-005D);

        // The dab* fields keep their values after being added, because addPwbRider includes them
        // in its base.
        this.yearlyAmount += this.dabYearly;

        this.halfYearlyAmount += this.dabHalfYearly;

        this.quarterlyAmount += this.dabQuarterly;

        this.monthlyAmount += this.dabMonthly;

        this.sssAmount += this.dabSss;
    }

    /**
     * CIR charge per mode is cirSumAssured/1000 times an adjusted rate. Yearly takes 2% off,
     * half-yearly takes 1% off then halves, quarterly divides by 4, monthly adds 5% then divides
     * by 12, and SSS divides by 12 with no adjustment. For example, 100000 at rate 10 gives 980,
     * 495, 250, 87.5 and about 83.33 before roundToNearest.
     */
    private void addCirBonus() {
        final long cirYearly = PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * (this.cirRate - this.cirRate * 0.02D));

        final long cirHalfYearly = PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * (this.cirRate - this.cirRate * 0.01D) / 2.0D);

        final long cirQuarterly = PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * this.cirRate / 4.0D);

        final long cirMonthly = PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * (this.cirRate + this.cirRate * 0.05D) / 12.0D);

        final long cirSss = PolicyIllustrator3.roundToNearest(this.cirSumAssured / 1000.0D * this.cirRate / 12.0D);

        // The CIR charges live only in locals, so addPwbRider can never include them.
        this.yearlyAmount += cirYearly;

        this.halfYearlyAmount += cirHalfYearly;

        this.quarterlyAmount += cirQuarterly;

        this.monthlyAmount += cirMonthly;

        this.sssAmount += cirSss;
    }

    /**
     * PWB charge per mode is pwbRiderRate percent of that mode's base plus its DAB charge, with a
     * rounded constant added in. For example, a yearly base of 5000 plus DAB 100 at rate 5 gives
     * 255 before rounding. Running amounts are not read, so CIR and earlier rider additions are
     * excluded.
     */
    private void addPwbRider() {
        final long pwbRiderYearly = PolicyIllustrator3.roundToNearest((this.yearlyBase + this.dabYearly + PolicyIllustrator3.roundToNearest(0.0D)) / 100.0D * this.pwbRiderRate);

        final long pwbRiderHalfYearly = PolicyIllustrator3.roundToNearest((this.halfYearlyBase + this.dabHalfYearly + PolicyIllustrator3.roundToNearest(0.0D)) / 100.0D * this.pwbRiderRate);

        final long pwbRiderQuarterly = PolicyIllustrator3.roundToNearest((this.quarterlyBase + this.dabQuarterly + PolicyIllustrator3.roundToNearest(0.0D)) / 100.0D * this.pwbRiderRate);

        final long pwbRiderMonthly = PolicyIllustrator3.roundToNearest((this.monthlyBase + this.dabMonthly + PolicyIllustrator3.roundToNearest(0.0D)) / 100.0D * this.pwbRiderRate);

        final long pwbRiderSss = PolicyIllustrator3.roundToNearest((this.sssBase + this.dabSss + PolicyIllustrator3.roundToNearest(0.0D)) / 100.0D * this.pwbRiderRate);

        // Added last, so applyMinimums sees totals that already include PWB.
        this.yearlyAmount += pwbRiderYearly;

        this.halfYearlyAmount += pwbRiderHalfYearly;

        this.quarterlyAmount += pwbRiderQuarterly;

        this.monthlyAmount += pwbRiderMonthly;

        this.sssAmount += pwbRiderSss;
    }

    /**
     * Same rider order as the inline steps in the "All" branch. DAB goes first so addPwbRider sees
     * this call's DAB charges.
     */
    private void applyBonuses() {
        if (!Integer.toString(this.dabSum).equals("0")) {
            addDabBonus();
        }
        if (!Integer.toString(this.cirSumAssured).equals("0")) {
            addCirBonus();
        }
        if (this.pwbRider.equals("Yes"))
            addPwbRider();
    }

    /**
     * Raises each mode's total to a fixed floor: 1200 yearly, 600 half-yearly, 300 quarterly, and
     * 75 for monthly and SSS. Totals at or above the floor are unchanged. It runs on all five
     * fields even when only one mode was priced.
     */
    private void applyMinimums()
    {
        if (this.yearlyAmount < 1200L) {
            this.yearlyAmount = 1200L;
        }

        if (this.halfYearlyAmount < 600L) {
            this.halfYearlyAmount = 600L;
        }

        if (this.quarterlyAmount < 300L) {
            this.quarterlyAmount = 300L;
        }

        if (this.monthlyAmount < 75L) {
            this.monthlyAmount = 75L;
        }
        if (this.sssAmount < 75L)
            this.sssAmount = 75L;
    }
}
