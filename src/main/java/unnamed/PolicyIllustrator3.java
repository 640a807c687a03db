/*
 * Computes a premium illustration for one proposal. generateIllustration reads age, terms, sum
 * assured, mode and medical flag from a ProposalData and fetches a tabular rate through the owning
 * AppMIDlet. It then has the MIDlet compute yearly, half-yearly and single premiums, raises them
 * to fixed floors and joins them into a text summary, optionally followed by a MedicalReport
 * section. Working values live in instance fields that every call overwrites, and the rate field
 * is switched to the single-payment rate partway through, so the order of steps inside the method
 * matters. Static helpers round doubles through their decimal text, scale values by 1000,
 * approximate powers and map mode names to installments per year.
 */
package unnamed;

import dc.jme.lib.app.AppMIDlet;

public class PolicyIllustrator3 {

    private AppMIDlet midlet;                             // Owning MIDlet

    /**
     * Holds the rate for the requested paying term first. The "All" and "Single" paths then
     * overwrite it with the rate for a paying term of "1", so after a call it may hold either
     * rate.
     */
    private double premiumRate;                       // Tabular premium rate

    private long yearlyPremium;                       // Yearly installment premium

    private long halfYearlyPremium;                   // Half-yearly installment premium

    /**
     * Parsed from the value stored under "Date Of Birth" and passed on as decimal text to the rate
     * lookup.
     */
    private int age;

    /**
     * Read from "PPT". The Single paths force it to 1, and in "All" mode a value of 1 suppresses
     * the premium text.
     */
    private int premiumPayingTerm;

    /**
     * Read from "Term" and used as the second key of each rate lookup.
     */
    private int policyTerm;

    private long sumAssured;                             // Sum assured

    private String premiumMode;                       // Premium mode (All, Yearly, Half-Yearly, Single)

    private String medicalRequirement;                // Medical requirement (Yes/No)

    private double modalFactor;                    // Modal factor for rate conversion

    private double extraPremium;

    private String illustration;                      // Generated illustration text

    private MedicalReport medicalSection;       // Helper for medical requirement part

    private double riderPremium;

    /**
     * Rows of four decimal strings in the order age, term, premium paying term, rate. Only the
     * MIDlet constructor fills it; the no-argument constructor leaves it null.
     */
    public String[][] rateTable;

    /**
     * Computed with the paying-term-1 rate and floored at 75 by applyMinimums.
     */
    private long singlePremium;

    /**
     * Proposal of the most recent call, handed on to MedicalReport when a medical section is
     * built.
     */
    private ProposalData proposal;

    /**
     * Text from the "Result String" key, inserted verbatim between the MIDlet's field text and the
     * premium lines.
     */
    private String resultString;

    /**
     * Keeps the MIDlet, which every premium and rate computation in generateIllustration goes
     * through, and builds this instance's rate table.
     */
    public PolicyIllustrator3(AppMIDlet midlet) {
        this.midlet =  midlet;

        // Ages 18 to 30 and terms 5 to 25 each appear twice: once with a paying term equal to the
        // term and once with a paying term of "1". The two rows of a pair come in either order, so
        // a lookup has to match age, term and paying term together rather than rely on position.
        // All values are strings, so comparisons must be made on text such as "18", not on
        // numbers.
        String[][] est = {
                // age, term, premium paying term, rate
                {"18", "5", "5", "2.23"},
                {"18", "5", "1", "8.96"},

                {"18", "6", "6", "2.23"},
                {"18", "6", "1", "10.14"},

                {"18", "7", "1", "11.29"},
                {"18", "7", "7", "2.23"},

                {"18", "8", "8", "2.23"},
                {"18", "8", "1", "12.38"},

                {"18", "9", "9", "2.23"},
                {"18", "9", "1", "13.42"},

                {"18", "10", "1", "14.42"},
                {"18", "10", "10", "2.23"},

                {"18", "11", "1", "15.36"},
                {"18", "11", "11", "2.23"},

                {"18", "12", "1", "16.26"},
                {"18", "12", "12", "2.23"},

                {"18", "13", "1", "17.14"},
                {"18", "13", "13", "2.23"},

                {"18", "14", "14", "2.23"},
                {"18", "14", "1", "17.99"},

                {"18", "15", "1", "18.84"},
                {"18", "15", "15", "2.23"},

                {"18", "16", "16", "2.23"},
                {"18", "16", "1", "19.69"},

                {"18", "17", "17", "2.23"},
                {"18", "17", "1", "20.54"},

                {"18", "18", "18", "2.23"},
                {"18", "18", "1", "21.41"},

                {"18", "19", "19", "2.23"},
                {"18", "19", "1", "22.29"},

                {"18", "20", "20", "2.23"},
                {"18", "20", "1", "23.18"},

                {"18", "21", "1", "24.11"},
                {"18", "21", "21", "2.25"},

                {"18", "22", "1", "25.06"},
                {"18", "22", "22", "2.28"},

                {"18", "23", "1", "26.02"},
                {"18", "23", "23", "2.32"},

                {"18", "24", "1", "27"},
                {"18", "24", "24", "2.35"},

                {"18", "25", "25", "2.39"},
                {"18", "25", "1", "28"},

                // AGE 19
                {"19", "5", "1", "8.96"},
                {"19", "5", "5", "2.23"},

                {"19", "6", "6", "2.23"},
                {"19", "6", "1", "10.14"},

                {"19", "7", "7", "2.23"},
                {"19", "7", "1", "11.29"},

                {"19", "8", "8", "2.23"},
                {"19", "8", "1", "12.38"},

                {"19", "9", "9", "2.23"},
                {"19", "9", "1", "13.42"},

                {"19", "10", "1", "14.42"},
                {"19", "10", "10", "2.23"},

                {"19", "11", "11", "2.23"},
                {"19", "11", "1", "15.36"},

                {"19", "12", "12", "2.23"},
                {"19", "12", "1", "16.26"},

                {"19", "13", "13", "2.23"},
                {"19", "13", "1", "17.14"},

                {"19", "14", "1", "17.99"},
                {"19", "14", "14", "2.23"},

                {"19", "15", "15", "2.23"},
                {"19", "15", "1", "18.84"},

                {"19", "16", "16", "2.23"},
                {"19", "16", "1", "19.69"},

                {"19", "17", "17", "2.23"},
                {"19", "17", "1", "20.54"},

                {"19", "18", "18", "2.23"},
                {"19", "18", "1", "21.41"},

                {"19", "19", "1", "22.29"},
                {"19", "19", "19", "2.23"},

                {"19", "20", "1", "23.18"},
                {"19", "20", "20", "2.23"},

                {"19", "21", "21", "2.25"},
                {"19", "21", "1", "24.11"},

                {"19", "22", "22", "2.28"},
                {"19", "22", "1", "25.06"},

                {"19", "23", "23", "2.32"},
                {"19", "23", "1", "26.02"},

                {"19", "24", "1", "27"},
                {"19", "24", "24", "2.35"},

                {"19", "25", "25", "2.39"},
                {"19", "25", "1", "28"},

                // AGE 20
                {"20", "5", "5", "2.23"},
                {"20", "5", "1", "8.96"},

                {"20", "6", "1", "10.14"},
                {"20", "6", "6", "2.23"},

                {"20", "7", "1", "11.29"},
                {"20", "7", "7", "2.23"},

                {"20", "8", "1", "12.38"},
                {"20", "8", "8", "2.23"},

                {"20", "9", "1", "13.42"},
                {"20", "9", "9", "2.23"},

                {"20", "10", "1", "14.42"},
                {"20", "10", "10", "2.23"},

                {"20", "11", "1", "15.36"},
                {"20", "11", "11", "2.23"},

                {"20", "12", "12", "2.23"},
                {"20", "12", "1", "16.26"},

                {"20", "13", "13", "2.23"},
                {"20", "13", "1", "17.14"},

                {"20", "14", "14", "2.23"},
                {"20", "14", "1", "17.99"},

                {"20", "15", "15", "2.23"},
                {"20", "15", "1", "18.84"},

                {"20", "16", "16", "2.23"},
                {"20", "16", "1", "19.69"},

                {"20", "17", "17", "2.23"},
                {"20", "17", "1", "20.54"},

                {"20", "18", "18", "2.23"},
                {"20", "18", "1", "21.41"},

                {"20", "19", "1", "22.29"},
                {"20", "19", "19", "2.23"},

                {"20", "20", "1", "23.18"},
                {"20", "20", "20", "2.23"},

                {"20", "21", "1", "24.11"},
                {"20", "21", "21", "2.25"},

                {"20", "22", "1", "25.06"},
                {"20", "22", "22", "2.28"},

                {"20", "23", "23", "2.32"},
                {"20", "23", "1", "26.02"},

                {"20", "24", "24", "2.35"},
                {"20", "24", "1", "27"},

                {"20", "25", "1", "28"},
                {"20", "25", "25", "2.39"},

                // AGE 21
                {"21", "5", "1", "9.11"},
                {"21", "5", "5", "2.28"},

                {"21", "6", "1", "10.31"},
                {"21", "6", "6", "2.28"},

                {"21", "7", "7", "2.28"},
                {"21", "7", "1", "11.46"},

                {"21", "8", "8", "2.28"},
                {"21", "8", "1", "12.56"},

                {"21", "9", "1", "13.6"},
                {"21", "9", "9", "2.28"},

                {"21", "10", "10", "2.28"},
                {"21", "10", "1", "14.6"},

                {"21", "11", "1", "15.55"},
                {"21", "11", "11", "2.28"},

                {"21", "12", "1", "16.46"},
                {"21", "12", "12", "2.28"},

                {"21", "13", "13", "2.28"},
                {"21", "13", "1", "17.37"},

                {"21", "14", "14", "2.28"},
                {"21", "14", "1", "18.26"},

                {"21", "15", "15", "2.28"},
                {"21", "15", "1", "19.15"},

                {"21", "16", "1", "20.05"},
                {"21", "16", "16", "2.28"},

                {"21", "17", "1", "20.96"},
                {"21", "17", "17", "2.28"},

                {"21", "18", "1", "21.41"},
                {"21", "18", "18", "2.28"},

                {"21", "19", "19", "2.28"},
                {"21", "19", "1", "22.83"},

                {"21", "20", "1", "23.8"},
                {"21", "20", "20", "2.28"},

                {"21", "21", "1", "24.8"},
                {"21", "21", "21", "2.31"},

                {"21", "22", "22", "2.35"},
                {"21", "22", "1", "25.82"},

                {"21", "23", "23", "2.38"},
                {"21", "23", "1", "26.85"},

                {"21", "24", "1", "27.9"},
                {"21", "24", "24", "2.42"},

                {"21", "25", "25", "2.47"},
                {"21", "25", "1", "28.99"},

                // AGE 22
                {"22", "5", "5", "2.28"},
                {"22", "5", "1", "9.23"},

                {"22", "6", "1", "10.44"},
                {"22", "6", "6", "2.28"},

                {"22", "7", "7", "2.28"},
                {"22", "7", "1", "11.6"},

                {"22", "8", "1", "12.7"},
                {"22", "8", "8", "2.28"},

                {"22", "9", "1", "13.75"},
                {"22", "9", "9", "2.28"},

                {"22", "10", "10", "2.28"},
                {"22", "10", "1", "14.75"},

                {"22", "11", "1", "15.71"},
                {"22", "11", "11", "2.28"},

                {"22", "12", "12", "2.28"},
                {"22", "12", "1", "16.66"},

                {"22", "13", "1", "17.6"},
                {"22", "13", "13", "2.28"},

                {"22", "14", "14", "2.28"},
                {"22", "14", "1", "18.54"},

                {"22", "15", "15", "2.28"},
                {"22", "15", "1", "19.49"},

                {"22", "16", "16", "2.28"},
                {"22", "16", "1", "20.45"},

                {"22", "17", "17", "2.28"},
                {"22", "17", "1", "21.42"},

                {"22", "18", "1", "21.41"},
                {"22", "18", "18", "2.28"},

                {"22", "19", "1", "23.44"},
                {"22", "19", "19", "2.31"},

                {"22", "20", "1", "24.5"},
                {"22", "20", "20", "2.34"},

                {"22", "21", "1", "25.57"},
                {"22", "21", "21", "2.38"},

                {"22", "22", "1", "26.65"},
                {"22", "22", "22", "2.42"},

                {"22", "23", "23", "2.46"},
                {"22", "23", "1", "27.76"},

                {"22", "24", "1", "28.91"},
                {"22", "24", "24", "2.51"},

                {"22", "25", "25", "2.55"},
                {"22", "25", "1", "30.1"},

                // AGE 23
                {"23", "5", "5", "2.38"},
                {"23", "5", "1", "9.34"},

                {"23", "6", "6", "2.38"},
                {"23", "6", "1", "10.56"},

                {"23", "7", "7", "2.38"},
                {"23", "7", "1", "11.72"},

                {"23", "8", "1", "12.82"},
                {"23", "8", "8", "2.38"},

                {"23", "9", "9", "2.38"},
                {"23", "9", "1", "13.87"},

                {"23", "10", "1", "14.89"},
                {"23", "10", "10", "2.38"},

                {"23", "11", "1", "15.89"},
                {"23", "11", "11", "2.38"},

                {"23", "12", "1", "16.87"},
                {"23", "12", "12", "2.38"},

                {"23", "13", "13", "2.38"},
                {"23", "13", "1", "17.86"},

                {"23", "14", "1", "18.86"},
                {"23", "14", "14", "2.38"},

                {"23", "15", "1", "19.87"},
                {"23", "15", "15", "2.38"},

                {"23", "16", "16", "2.38"},
                {"23", "16", "1", "20.89"},

                {"23", "17", "17", "2.38"},
                {"23", "17", "1", "21.94"},

                {"23", "18", "18", "2.38"},
                {"23", "18", "1", "21.88"},

                {"23", "19", "19", "2.38"},
                {"23", "19", "1", "24.14"},

                {"23", "20", "1", "25.26"},
                {"23", "20", "20", "2.41"},

                {"23", "21", "1", "26.41"},
                {"23", "21", "21", "2.45"},

                {"23", "22", "1", "27.58"},
                {"23", "22", "22", "2.5"},

                {"23", "23", "1", "28.79"},
                {"23", "23", "23", "2.54"},

                {"23", "24", "1", "30.04"},
                {"23", "24", "24", "2.6"},

                {"23", "25", "1", "31.35"},
                {"23", "25", "25", "2.65"},

                // AGE 24
                {"24", "5", "5", "2.38"},
                {"24", "5", "1", "9.43"},

                {"24", "6", "6", "2.38"},
                {"24", "6", "1", "10.65"},

                {"24", "7", "1", "11.81"},
                {"24", "7", "7", "2.38"},

                {"24", "8", "1", "12.91"},
                {"24", "8", "8", "2.38"},

                {"24", "9", "1", "13.98"},
                {"24", "9", "9", "2.38"},

                {"24", "10", "1", "15.03"},
                {"24", "10", "10", "2.38"},

                {"24", "11", "1", "16.08"},
                {"24", "11", "11", "2.38"},

                {"24", "12", "12", "2.38"},
                {"24", "12", "1", "17.12"},

                {"24", "13", "1", "18.17"},
                {"24", "13", "13", "2.38"},

                {"24", "14", "1", "19.23"},
                {"24", "14", "14", "2.38"},

                {"24", "15", "15", "2.38"},
                {"24", "15", "1", "20.31"},

                {"24", "16", "16", "2.38"},
                {"24", "16", "1", "21.41"},

                {"24", "17", "1", "22.55"},
                {"24", "17", "17", "2.38"},

                {"24", "18", "1", "22.41"},
                {"24", "18", "18", "2.41"},

                {"24", "19", "19", "2.45"},
                {"24", "19", "1", "24.91"},

                {"24", "20", "20", "2.49"},
                {"24", "20", "1", "26.12"},

                {"24", "21", "1", "27.35"},
                {"24", "21", "21", "2.53"},

                {"24", "22", "1", "28.62"},
                {"24", "22", "22", "2.58"},

                {"24", "23", "23", "2.64"},
                {"24", "23", "1", "29.95"},

                {"24", "24", "1", "31.33"},
                {"24", "24", "24", "2.7"},

                {"24", "25", "1", "32.77"},
                {"24", "25", "25", "2.76"},

                // AGE 25
                {"25", "5", "5", "2.38"},
                {"25", "5", "1", "9.49"},

                {"25", "6", "1", "10.71"},
                {"25", "6", "6", "2.38"},

                {"25", "7", "7", "2.38"},
                {"25", "7", "1", "11.87"},

                {"25", "8", "1", "13"},
                {"25", "8", "8", "2.38"},

                {"25", "9", "1", "14.11"},
                {"25", "9", "9", "2.38"},

                {"25", "10", "1", "15.21"},
                {"25", "10", "10", "2.38"},

                {"25", "11", "1", "16.3"},
                {"25", "11", "11", "2.38"},

                {"25", "12", "12", "2.38"},
                {"25", "12", "1", "17.41"},

                {"25", "13", "1", "18.53"},
                {"25", "13", "13", "2.38"},

                {"25", "14", "1", "19.66"},
                {"25", "14", "14", "2.38"},

                {"25", "15", "15", "2.38"},
                {"25", "15", "1", "20.82"},

                {"25", "16", "16", "2.4"},
                {"25", "16", "1", "22.03"},

                {"25", "17", "1", "23.26"},
                {"25", "17", "17", "2.44"},

                {"25", "18", "1", "23.02"},
                {"25", "18", "18", "2.48"},

                {"25", "19", "19", "2.53"},
                {"25", "19", "1", "25.78"},

                {"25", "20", "1", "27.08"},
                {"25", "20", "20", "2.57"},

                {"25", "21", "1", "28.43"},
                {"25", "21", "21", "2.63"},

                {"25", "22", "1", "29.82"},
                {"25", "22", "22", "2.68"},

                {"25", "23", "1", "31.28"},
                {"25", "23", "23", "2.75"},

                {"25", "24", "24", "2.82"},
                {"25", "24", "1", "32.8"},

                {"25", "25", "1", "34.38"},
                {"25", "25", "25", "2.89"},

                // AGE 26
                {"26", "5", "5", "2.44"},
                {"26", "5", "1", "9.53"},

                {"26", "6", "1", "10.76"},
                {"26", "6", "6", "2.44"},

                {"26", "7", "7", "2.44"},
                {"26", "7", "1", "11.94"},

                {"26", "8", "1", "13.11"},
                {"26", "8", "8", "2.44"},

                {"26", "9", "9", "2.44"},
                {"26", "9", "1", "14.27"},

                {"26", "10", "10", "2.44"},
                {"26", "10", "1", "15.42"},

                {"26", "11", "11", "2.44"},
                {"26", "11", "1", "16.58"},

                {"26", "12", "12", "2.44"},
                {"26", "12", "1", "17.76"},

                {"26", "13", "1", "18.96"},
                {"26", "13", "13", "2.44"},

                {"26", "14", "14", "2.44"},
                {"26", "14", "1", "20.18"},

                {"26", "15", "15", "2.44"},
                {"26", "15", "1", "21.45"},

                {"26", "16", "16", "2.48"},
                {"26", "16", "1", "22.75"},

                {"26", "17", "1", "24.07"},
                {"26", "17", "17", "2.52"},

                {"26", "18", "18", "2.57"},
                {"26", "18", "1", "25.41"},

                {"26", "19", "19", "2.62"},
                {"26", "19", "1", "26.78"},

                {"26", "20", "20", "2.67"},
                {"26", "20", "1", "28.2"},

                {"26", "21", "1", "29.67"},
                {"26", "21", "21", "2.73"},

                {"26", "22", "1", "31.2"},
                {"26", "22", "22", "2.8"},

                {"26", "23", "23", "2.87"},
                {"26", "23", "1", "32.81"},

                {"26", "24", "1", "34.48"},
                {"26", "24", "24", "2.95"},

                {"26", "25", "1", "36.23"},
                {"26", "25", "25", "3.04"},

                // AGE 27
                {"27", "5", "5", "2.5"},
                {"27", "5", "1", "9.56"},

                {"27", "6", "1", "10.81"},
                {"27", "6", "6", "2.5"},

                {"27", "7", "7", "2.5"},
                {"27", "7", "1", "12.04"},

                {"27", "8", "1", "13.26"},
                {"27", "8", "8", "2.5"},

                {"27", "9", "9", "2.5"},
                {"27", "9", "1", "14.47"},

                {"27", "10", "1", "15.7"},
                {"27", "10", "10", "2.5"},

                {"27", "11", "11", "2.5"},
                {"27", "11", "1", "16.94"},

                {"27", "12", "12", "2.5"},
                {"27", "12", "1", "18.2"},

                {"27", "13", "13", "2.5"},
                {"27", "13", "1", "19.49"},

                {"27", "14", "14", "2.5"},
                {"27", "14", "1", "20.83"},

                {"27", "15", "1", "22.2"},
                {"27", "15", "15", "2.5"},

                {"27", "16", "1", "23.59"},
                {"27", "16", "16", "2.56"},

                {"27", "17", "1", "25"},
                {"27", "17", "17", "2.61"},

                {"27", "18", "1", "26.45"},
                {"27", "18", "18", "2.66"},

                {"27", "19", "1", "27.94"},
                {"27", "19", "19", "2.72"},

                {"27", "20", "1", "29.49"},
                {"27", "20", "20", "2.79"},

                {"27", "21", "21", "2.86"},
                {"27", "21", "1", "31.11"},

                {"27", "22", "22", "2.94"},
                {"27", "22", "1", "32.8"},

                {"27", "23", "23", "3.02"},
                {"27", "23", "1", "34.57"},

                {"27", "24", "24", "3.11"},
                {"27", "24", "1", "36.41"},

                {"27", "25", "1", "38.33"},
                {"27", "25", "25", "3.2"},

                // AGE 28
                {"28", "5", "1", "9.61"},
                {"28", "5", "5", "2.52"},

                {"28", "6", "1", "10.9"},
                {"28", "6", "6", "2.52"},

                {"28", "7", "7", "2.52"},
                {"28", "7", "1", "12.18"},

                {"28", "8", "1", "13.46"},
                {"28", "8", "8", "2.52"},

                {"28", "9", "9", "2.52"},
                {"28", "9", "1", "14.75"},

                {"28", "10", "1", "16.06"},
                {"28", "10", "10", "2.52"},

                {"28", "11", "1", "17.39"},
                {"28", "11", "11", "2.52"},

                {"28", "12", "1", "18.75"},
                {"28", "12", "12", "2.52"},

                {"28", "13", "13", "2.52"},
                {"28", "13", "1", "20.16"},

                {"28", "14", "14", "2.52"},
                {"28", "14", "1", "21.6"},

                {"28", "15", "1", "23.07"},
                {"28", "15", "15", "2.61"},

                {"28", "16", "1", "24.56"},
                {"28", "16", "16", "2.66"},

                {"28", "17", "1", "26.08"},
                {"28", "17", "17", "2.72"},

                {"28", "18", "18", "2.78"},
                {"28", "18", "1", "27.66"},

                {"28", "19", "1", "29.29"},
                {"28", "19", "19", "2.85"},

                {"28", "20", "20", "2.92"},
                {"28", "20", "1", "31"},

                {"28", "21", "21", "3"},
                {"28", "21", "1", "32.78"},

                {"28", "22", "22", "3.09"},
                {"28", "22", "1", "34.64"},

                {"28", "23", "1", "36.59"},
                {"28", "23", "23", "3.19"},

                {"28", "24", "1", "38.61"},
                {"28", "24", "24", "3.29"},

                {"28", "25", "1", "40.72"},
                {"28", "25", "25", "3.39"},

                // AGE 29
                {"29", "5", "1", "9.69"},
                {"29", "5", "5", "2.53"},

                {"29", "6", "1", "11.04"},
                {"29", "6", "6", "2.53"},

                {"29", "7", "7", "2.53"},
                {"29", "7", "1", "12.39"},

                {"29", "8", "1", "13.75"},
                {"29", "8", "8", "2.53"},

                {"29", "9", "9", "2.53"},
                {"29", "9", "1", "15.13"},

                {"29", "10", "10", "2.53"},
                {"29", "10", "1", "16.53"},

                {"29", "11", "11", "2.53"},
                {"29", "11", "1", "17.96"},

                {"29", "12", "12", "2.53"},
                {"29", "12", "1", "19.44"},

                {"29", "13", "13", "2.57"},
                {"29", "13", "1", "20.97"},

                {"29", "14", "14", "2.62"},
                {"29", "14", "1", "22.51"},

                {"29", "15", "1", "24.08"},
                {"29", "15", "15", "2.72"},

                {"29", "16", "1", "25.69"},
                {"29", "16", "16", "2.78"},

                {"29", "17", "17", "2.84"},
                {"29", "17", "1", "27.35"},

                {"29", "18", "18", "2.91"},
                {"29", "18", "1", "29.08"},

                {"29", "19", "1", "30.88"},
                {"29", "19", "19", "2.99"},

                {"29", "20", "1", "32.76"},
                {"29", "20", "20", "3.08"},

                {"29", "21", "21", "3.17"},
                {"29", "21", "1", "34.72"},

                {"29", "22", "1", "36.77"},
                {"29", "22", "22", "3.27"},

                {"29", "23", "23", "3.38"},
                {"29", "23", "1", "38.91"},

                {"29", "24", "1", "41.13"},
                {"29", "24", "24", "3.49"},

                {"29", "25", "1", "43.43"},
                {"29", "25", "25", "3.61"},

                // Age 30
                {"30", "5", "1", "9.83"},
                {"30", "5", "5", "2.59"},

                {"30", "6", "1", "11.25"},
                {"30", "6", "6", "2.59"},

                {"30", "7", "1", "12.68"},
                {"30", "7", "7", "2.59"},

                {"30", "8", "1", "14.14"},
                {"30", "8", "8", "2.59"},

                {"30", "9", "1", "15.61"},
                {"30", "9", "9", "2.59"},

                {"30", "10", "1", "17.12"},
                {"30", "10", "10", "2.59"},

                {"30", "11", "1", "18.68"},
                {"30", "11", "11", "2.59"},

                {"30", "12", "12", "2.63"},
                {"30", "12", "1", "20.29"},

                {"30", "13", "1", "21.93"},
                {"30", "13", "13", "2.68"},

                {"30", "14", "14", "2.74"},
                {"30", "14", "1", "23.58"},

                {"30", "15", "1", "25.27"},
                {"30", "15", "15", "2.84"},

                {"30", "16", "16", "2.91"},
                {"30", "16", "1", "27.03"},

                {"30", "17", "17", "2.99"},
                {"30", "17", "1", "28.85"},

                {"30", "18", "18", "3.07"},
                {"30", "18", "1", "30.74"},

                {"30", "19", "1", "32.73"},
                {"30", "19", "19", "3.16"},

                {"30", "20", "20", "3.26"},
                {"30", "20", "1", "34.8"},

                {"30", "21", "1", "36.97"},
                {"30", "21", "21", "3.37"},

                {"30", "22", "22", "3.48"},
                {"30", "22", "1", "39.22"},

                {"30", "23", "1", "41.56"},
                {"30", "23", "23", "3.6"},

                {"30", "24", "24", "3.72"},
                {"30", "24", "1", "43.99"},

                {"30", "25", "1", "46.49"},
                {"30", "25", "25", "3.86"}
        };

        // The array initializer runs on every constructor call, so each instance gets its own
        // table rather than a shared one.
        rateTable = est;
    }


    /**
     * Fills the working fields from proposalData, computes premiums for the requested mode and
     * returns the text. The values under "Date Of Birth", "PPT" and "Term" must be plain integer
     * text and "Sum Assured" long integer text, or parsing throws NumberFormatException. "Mode"
     * and "MedicalRequirement" must be non-null, because equals is called on them. Every result is
     * written to fields, so each call replaces the figures of the previous one.
     */
    public final String generateIllustration(ProposalData proposalData) {

        proposal = proposalData;

        proposal.get("Name");

        // The value under this key is read as a whole number and treated as the age, for example
        // "25" gives 25. A date-formatted string would throw here.
        age = Integer.parseInt((String) proposal.get("Date Of Birth"));

        premiumPayingTerm = Integer.parseInt((String) proposal.get("PPT"));

        policyTerm = Integer.parseInt((String) proposal.get("Term"));

        // Long is used because sums assured can exceed the int range.
        sumAssured = Long.parseLong((String) proposal.get("Sum Assured"));

        proposal.get("PremiumOption");

        premiumMode = (String) proposal.get("Mode");

        resultString = (String) proposal.get("Result String");

        medicalRequirement = (String) proposal.get("MedicalRequirement");


        // Reset on every call. Only getYearly receives this factor; the half-yearly and single
        // calls pass literal zeros in their extra positions.
        modalFactor = 1.0;

        extraPremium = 0;
        riderPremium = 0.0;

        // Integer.toString turns the parsed numbers back into canonical text, so an input of "018"
        // reaches the lookup as "18", matching the format of the rate table rows.
        premiumRate = midlet.premiumRate164(Integer.toString(age), Integer.toString(policyTerm), Integer.toString(premiumPayingTerm));


        String planName = "ANMOL JEEVAN - I PLAN (Plan No.-164)";

        // Large sums are computed per thousand and scaled back by toPaise
        if (premiumMode.equals("All")) {
            // The threshold is inclusive. A sum of 10,000,000 takes the per-thousand path and
            // 9,999,999 takes the plain path. On the large path the MIDlet result is in thousands,
            // and toPaise moves three decimals into the integer. For example, a per-thousand
            // yearly value of 52.3456 becomes 52346.
            if (sumAssured >= 10000000) {
                yearlyPremium = toPaise(midlet.getYearly((sumAssured / 1000.0), premiumRate, modalFactor, 0));
                halfYearlyPremium = toPaise(midlet.getHalfYearly((sumAssured / 1000.0), premiumRate, 0, 0));
                // Yearly and half-yearly must already be computed before this line, because it
                // replaces the regular-term rate with the paying-term-1 rate that only the single
                // premium uses. Moving it earlier would price all three modes at the single rate.
                premiumRate = midlet.premiumRate164(Integer.toString(age), Integer.toString(policyTerm), "1");
                singlePremium = toPaise(midlet.getSingle((sumAssured / 1000.0), premiumRate, 0));
            } else {
                // roundHalfUp drops an exact half, so a MIDlet result of 2230.5 becomes 2230 and
                // 2230.51 becomes 2231. Its input must stay below 10^7 in magnitude.
                yearlyPremium = roundHalfUp(midlet.getYearly(sumAssured, premiumRate, modalFactor, 0));
                halfYearlyPremium = roundHalfUp(midlet.getHalfYearly(sumAssured , premiumRate, 0, 0));
                premiumRate = midlet.premiumRate164(Integer.toString(age), Integer.toString(policyTerm), "1");
                singlePremium = roundHalfUp(midlet.getSingle(sumAssured , premiumRate, 0));
            }
        }

        // This test is separate from the one above so that the floors are applied only after all
        // three premiums exist. All three values appear in the same text.
        if (premiumMode.equals("All")) {
            applyMinimums();
            // With a paying term of 1 no text is assigned here, so illustration is not set by this
            // branch.
            if (premiumPayingTerm != 1) {
                illustration = midlet.getResult() + " under " + planName + " for SA:" + midlet.getFields()
                        + resultString  + "\nYly- Rs." + yearlyPremium
                        + "\nHly- Rs." + halfYearlyPremium
                        + "\nSng- Rs." + singlePremium  + "\n";
            }
        } else {
            // Stays empty when the mode is none of Yearly, Half-Yearly or Single, for example
            // "Quarterly". In that case no premium is computed and the premium line of the text is
            // blank.
            String premium = "";

            if (sumAssured >= 10000000) {
                // Only the premium for the chosen mode is recomputed. The other two fields keep
                // whatever they held, raised to their floors by applyMinimums.
                if (premiumMode.equals("Yearly"))// Yearly premium
                {
                    yearlyPremium = toPaise(midlet.getYearly((sumAssured / 1000.0), premiumRate, modalFactor, 0));
                    applyMinimums();
                    premium = "Yly- Rs." + yearlyPremium;
                } else if (premiumMode.equals("Half-Yearly")) {
                    halfYearlyPremium = toPaise(midlet.getHalfYearly((sumAssured / 1000.0), premiumRate, 0, 0));
                    applyMinimums();
                    premium = "Hly- Rs." + halfYearlyPremium;
                } else if (premiumMode.equals("Single")) {
                    // Single mode treats the policy as paid once. It sets the paying term to 1 and
                    // fetches the matching rate before pricing, the same rate swap the "All" path
                    // performs.
                    premiumPayingTerm = 1;
                    premiumRate = midlet.premiumRate164(Integer.toString(age), Integer.toString(policyTerm), "1");
                    singlePremium = toPaise(midlet.getSingle((sumAssured / 1000.0), premiumRate, 0));
                    applyMinimums();
                    premium = "Sng- Rs." + singlePremium;
                }
            } else {
                // Same mode dispatch as the large-sum branch above, but the MIDlet is given the
                // full sum and the result is rounded to a whole number with roundHalfUp instead of
                // being scaled by toPaise.
                if (premiumMode.equals("Yearly")) {
                    yearlyPremium = roundHalfUp(midlet.getYearly(sumAssured, premiumRate, modalFactor, 0));
                    applyMinimums();
                    premium = "Yly- Rs." + yearlyPremium;
                } else if (premiumMode.equals("Half-Yearly")) {
                    halfYearlyPremium = roundHalfUp(midlet.getHalfYearly(sumAssured, premiumRate, 0, 0));
                    applyMinimums();
                    premium = "Hly- Rs." + halfYearlyPremium;
                } else if (premiumMode.equals("Single")) {
                    premiumPayingTerm = 1;
                    premiumRate = midlet.premiumRate164(Integer.toString(age), Integer.toString(policyTerm), "1");
                    singlePremium = roundHalfUp(midlet.getSingle(sumAssured, premiumRate, 0));
                    applyMinimums();
                    premium = "Sng- Rs." + singlePremium;
                }
            }

            // Uses the same prefix as the "All" text but carries only the single premium line
            // chosen above, followed by a trailing newline.
            illustration = midlet.getResult() + " under " + planName + " for SA:" + midlet.getFields()
                    + resultString + "\n" + premium + "\n" ;
        }

        // Any value other than exactly "Yes", including "yes", skips the medical section.
        if (medicalRequirement.equals("Yes")) {
            medicalSection = new MedicalReport(proposal, midlet);
            // The section receives the premium of the chosen mode. "All" and any unrecognised mode
            // pass the yearly figure, and "Single" passes the single premium.
            illustration += medicalSection.buildReport(premiumMode.equals("All") ? yearlyPremium :
                                                    (premiumMode.equals("Yearly") ? yearlyPremium :
                                                    (premiumMode.equals("Half-Yearly") ? halfYearlyPremium : (premiumMode.equals("Single") ? singlePremium : yearlyPremium))));
        }

        return illustration;
    }

    /**
     * Raises each premium field to its floor independently, whichever of them the current mode
     * actually computed. Values already above the floor are unchanged, so for example 1199 becomes
     * 1200 and 1201 stays 1201.
     */
    private void applyMinimums() {
        if (yearlyPremium < 1200) {
            yearlyPremium = 1200;
        }
        if (halfYearlyPremium < 600) {
            halfYearlyPremium = 600;
        }
        // Integer division makes 750 / 10 exactly 75, so a single premium of 74 is raised to 75.
        if (singlePremium < 750 / 10) {
            singlePremium = 750 / 10;
        }
    }

    /**
     * Leaves midlet and rateTable null. generateIllustration calls through midlet, so instances
     * made this way are limited to members that do not use it.
     */
    public PolicyIllustrator3() {
        // no action
    }

    // Numerical power helper
    public static double power(double x, double y) {
        // Approximates x^y as x^(y1) followed by sx square roots, which gives x^(y1 / 2^sx) with
        // multiplier kept equal to 2^sx. Any part of y finer than 1/multiplier is truncated. For
        // example x = 2 and y = 0.5 give y1 = 512: 2^512 is finite, and ten square roots yield
        // 2^(512/1024), about 1.414.
        int multiplier = 1024;
        int y1 = (int) (y * multiplier);
        int sx = 10;
        double x1 = Double.MAX_VALUE;
        // Retries with coarser precision while the raw power overflows to infinity, and stops once
        // the result is finite or sx has dropped to 1.
        while (x1 >= Double.MAX_VALUE && sx > 1) {
            x1 = x;
            // Starting from x and multiplying y1 - 1 times yields x^y1. A y1 of 0 or less skips
            // the loop and leaves x1 equal to x. The loop runs about y * 1024 times on the first
            // attempt.
            for (int z = 1; z < y1; z++) {
                x1 = x1 * x;
            }
            // Overflow halves multiplier and decrements sx together, preserving multiplier = 2^sx.
            // For example x = 2 and y = 2 overflow at y1 = 2048 and at 1024, then succeed at 512
            // with sx = 8, and eight square roots give 2^(512/256) = 4.
            if (x1 >= Double.MAX_VALUE) {
                sx--;
                multiplier = multiplier / 2;
                y1 = (int) (y * multiplier);
            }
        }
        // Each square root halves the exponent, so sx roots undo the factor multiplier applied to
        // y. An infinite x1 left after the loop stays infinite.
        for (int z = 0; z < sx; z++) {
            x1 = Math.sqrt(x1);
        }
        return x1;
    }

    // rounding helper
    public static long roundToNearest(double x) {
        int y;
        // Adding 0.5 before floor rounds halves upward, so 2.5 gives 3 and -2.5 gives -2. The cast
        // to int saturates, so results beyond the int range are capped at Integer.MAX_VALUE or
        // MIN_VALUE even though the return type is long.
        y = (int) Math.floor(x + 0.5);
        return y;
    }

    // number of installments per year for a premium mode
    public static int paymentsPerYear(String mode) {
        // Unrecognised mode names leave 0. "All" and "Single" count as one payment, like "Yearly".
        // A null mode throws NullPointerException on the first equals.
        int i = 0;
        if (mode.equals("Yearly") || mode.equals("Single") || mode.equals("All")) {
            i = 1;
        } else if (mode.equals("Half-Yearly")) {
            i = 2;
        } else if (mode.equals("Quarterly")) {
            i = 4;
        } else if (mode.equals("Monthly") || mode.equals("SSS")) {
            i = 12;
        }
        return i;
    }

    /**
     * Scales a value by 1000, rounding it to three decimal places first.
     */
    public static long toPaise(double R) {
        // Works on the text from Double.toString. That text uses exponent form for magnitudes of
        // 10^7 or more and below 10^-3, so input must lie in the plain decimal range for the split
        // at '.' and the later parseLong to work.
        String Rstr = Double.toString(R);
        String before, after;
        long result = 0;
        // Integer digits and fraction digits are rejoined without the point. The fraction is
        // padded or rounded to exactly three digits, which is what multiplies the value by 1000.
        before = Rstr.substring(0, Rstr.indexOf('.'));
        after = Rstr.substring(Rstr.indexOf('.') + 1, Rstr.length());
        // Short fractions are padded with zeros: "12.5" becomes 12500 and "12.34" becomes 12340.
        if (after.length() == 1) {
            result = Long.parseLong(before + after + "00");
        } else if (after.length() == 2) {
            result = Long.parseLong(before + after + "0");
        } else if (after.length() == 3) {
            result = Long.parseLong(before + after);
        } else if (after.length() == 4) {
            // Four fraction digits: the first three become the integer part and the fourth the
            // fraction, for example "3456" becomes 345.6, which rounds to 346.
            Rstr = after;
            String result1 = "";
            String numbers = Rstr.substring(0, 3);
            String digits = Rstr.substring(3, 4);
            String string = numbers + "." + digits;
            double number = Double.parseDouble(string);
            // Rounding uses roundHalfUp, so a fourth digit of exactly 5 rounds down: 345.5 gives
            // 345. A leading-zero group such as "045" parses as 45 and is re-padded below.
            long finalNumberLong = roundHalfUp(number);
            // Lost leading zeros are restored by length, so 45 is written back as "045" before
            // joining with the integer digits.
            if (Long.toString(finalNumberLong).length() == 3) {
                result1 = before + finalNumberLong;
            } else if (Long.toString(finalNumberLong).length() == 2) {
                result1 = before + "0" + finalNumberLong;
            } else if (Long.toString(finalNumberLong).length() == 1) {
                result1 = before + "00" + finalNumberLong;
            } else if (Long.toString(finalNumberLong).length() == 4) {
                result1 = before + numbers;
                long input = Long.parseLong(result1);
                result1 = Long.toString(++input);
            }
            result = Long.parseLong(result1);
        } else if (after.length() >= 5) {
            // Five or more fraction digits: the fourth and fifth decide rounding and any later
            // digits are ignored. For example "7.12351" has "51" after "123", which rounds up to
            // 7124.
            Rstr = after;
            String result1 = "";
            String numbers = Rstr.substring(0, 3);
            String digits = Rstr.substring(3, 5);
            int digitsInteger = Integer.parseInt(digits);
            int numbersInteger;
            // Only a two-digit tail above 50 rounds up, so a tail of exactly 50 keeps the three
            // digits as they are.
            if (digitsInteger > 50) {
                numbersInteger = Integer.parseInt(numbers) + 1;
            } else {
                numbersInteger = Integer.parseInt(numbers);
            }
            if (Integer.toString(numbersInteger).length() == 3) {
                result1 = before + Integer.toString(numbersInteger);
            } else if (Integer.toString(numbersInteger).length() == 2) {
                result1 = before + "0" + Integer.toString(numbersInteger);
            } else if (Long.toString(numbersInteger).length() == 1) {
                result1 = before + "00" + Integer.toString(numbersInteger);
            } else if (Long.toString(numbersInteger).length() == 4) {
                result1 = before + numbers;
                long input = Long.parseLong(result1);
                result1 = Long.toString(++input);
            }
            result = Long.parseLong(result1);
        }
        return result;
    }

    /**
     * Rounds a double to the nearest integer; a fraction of exactly one half rounds down.
     */
    public static long roundHalfUp(double R) {
        // Splits Double.toString text at the point and compares only the fractional part with 0.5.
        // This relies on the plain decimal form, so input must be below 10^7 in magnitude.
        String Rstr = Double.toString(R);
        Rstr = Rstr.substring(0, Rstr.length());
        String Rstr1 = Rstr.substring(0, Rstr.indexOf("."));
        // The fraction keeps its leading point, so ".56" parses directly as 0.56.
        Rstr = Rstr.substring(Rstr.indexOf("."), Rstr.length());
        double nextAfterDecimal = Double.parseDouble(Rstr);
        // Integer.parseInt limits the integer part to the int range, even though the result is a
        // long.
        long integerBefore = Integer.parseInt(Rstr1);
        long result;
        // A strict comparison, so for example 1234.56 gives 1235 while 1234.5 stays 1234.
        if (nextAfterDecimal > 0.5) {
            result = integerBefore + 1;
        } else {
            result = integerBefore;
        }
        return result;
    }
}
