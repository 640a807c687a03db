/*
 * Maps each number from 1 to 30 to a second number through a fixed table of string pairs, and
 * holds no other logic.
 */
package unnamed;

public final class PolicyYearIndex {

    public PolicyYearIndex() {
    }

    /**
     * Rows are {first value, mapped value}. The mapped column never decreases and climbs from 1 to
     * 24, and the values 1, 2, 3, 5, 8 and 11 each map from two consecutive first values. A final
     * {"0", "0"} row follows the 30 entries.
     */
    public String indexMap[][] = {
        {
            "1", "1"
        },
        {
            "2", "1"
        },
        {
            "3", "2"
        },
        {
            "4", "2"
        },
        {
            "5", "3"
        },
        {
            "6", "3"
        },
        {
            "7", "4"
        },
        {
            "8", "5"
        },
        {
            "9", "5"
        },
        {
            "10", "6"
        },
        {
            "11", "7"
        },
        {
            "12", "8"
        },
        {
            "13", "8"
        },
        {
            "14", "9"
        },
        {
            "15", "10"
        },
        {
            "16", "11"
        },
        {
            "17", "11"
        },
        {
            "18", "12"
        },
        {
            "19", "13"
        },
        {
            "20", "14"
        },
        {
            "21", "15"
        },
        {
            "22", "16"
        },
        {
            "23", "17"
        },
        {
            "24", "18"
        },
        {
            "25", "19"
        },
        {
            "26", "20"
        },
        {
            "27", "21"
        },
        {
            "28", "22"
        },
        {
            "29", "23"
        },
        {
            "30", "24"
        },
        {
            "0", "0"
        }
    };
}
