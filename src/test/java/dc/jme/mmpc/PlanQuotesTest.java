package dc.jme.mmpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.Test;

/**
 * Every plan's quote, as the user gets it: pick the plan in its list, fill the form (riders where the
 * form offers them), Premium Mode All, Calculate Returns Yes, Medical Requirement Yes, Calculate; then
 * one harmless mistake on the same form gives the plan's Validation Error.
 *
 * Two of the figures worked by hand:
 * - Plan 103, age 30, term 20, SA 100000: PolicyIllustrator's rate row {"30","20","20","56.75"}; the
 *   DAB field is filled with the SA, so the DAB sum is 100000, and a SA of 50001 to 100000 gives a
 *   rebate of SA/1000 x 1 = 100. Yearly: getYearly(100000, 56.75, 3, 100) = 5675 - 3% of 5675 - 100 =
 *   5404.75, rounded 5405, plus DAB 100000 x 0.001 = 100: 5505. Half-yearly: (5675 - 1.5%) / 2 - 50 =
 *   2744.94, rounded 2745, plus 50: 2795.
 * - Plan 171, age 30, term 10, SA 100000: single rate 976 a thousand, 100 x 976 = 97600; over 50000,
 *   less 1% of the excess: 97600 - 476 = 97124; term rider 100000 at 13.95 a thousand (the 171 table
 *   row {"30","10","1","13.95"}) adds 1395: 98519.
 * Plans 48, 91 and 167 have no rate rows in the source: their premiums are the mode minimums.
 */
public class PlanQuotesTest {

    // list, plan, entries after Name (choose:label=option picks an option), premium lines of the result
    private static final String[][] PLANS = {
        {"Children Plans", "* 90 ", "Age=30;Term=15;Sum Assured=100000;Term Rider SA=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.7427\nHly- Rs.3767\nQly- Rs.1912\nMly- Rs.668\nSSS- Rs.636"},
        {"Children Plans", "* 102", "Age=5;Proposer's Age=30;Term=15;PPT=15;Sum Assured=100000;choose:PWB Rider=Yes",
            "Yly- Rs.6683\nHly- Rs.3396\nQly- Rs.1725\nMly- Rs.604\nSng- Rs.63795"},
        {"Children Plans", "* 103", "Age=30;Term=20;Sum Assured=100000",
            "Yly- Rs.5505\nHly- Rs.2795\nQly- Rs.1419\nMly- Rs.496\nSSS- Rs.473"},
        {"Children Plans", "* 159", "Age=5;Proposer's Age=30;Term=21;PPT=13;Sum Assured=100000;Term Rider SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.10711\nHly- Rs.5410\nQly- Rs.2734\nMly- Rs.956\nSSS- Rs.912\nSng- Rs.88830"},
        {"Children Plans", "* 168", "Age=30;Term=20;PPT=20;Sum Assured=100000;Term Rider SA=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.6544\nHly- Rs.3303\nQly- Rs.1668\nMly- Rs.581\nSSS- Rs.556\nSng- Rs.71675"},
        {"Children Plans", "* 184", "Age=5;Proposer's Age=30;Term=20;PPT=15;Sum Assured=100000;choose:PWB Rider=Yes",
            "Yly- Rs.6563\nHly- Rs.3316\nQly- Rs.1674\nSSS- Rs.558"},
        {"Children Plans", "* 185", "Age=5;Proposer's Age=30;Term=20;PPT=15;Sum Assured=100000;choose:PWB Rider=Yes",
            "Yly- Rs.6730\nHly- Rs.3400\nQly- Rs.1717\nSSS- Rs.573"},
        {"Endowment Plans", "* 14 ", "Age=30;Term=20;Sum Assured=100000;Term Rider SA=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.5850\nHly- Rs.2966\nQly- Rs.1504\nMly- Rs.524\nSSS- Rs.501"},
        {"Endowment Plans", "* 48 ", "Age=30;Term=20;Sum Assured=100000;Term Rider SA=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.1200\nHly- Rs.600\nQly- Rs.300\nMly- Rs.75\nSSS- Rs.75"},
        {"Endowment Plans", "* 88 ", "Age=30;Term=20;Sum Assured=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.5908\nHly- Rs.2999\nQly- Rs.1522\nMly- Rs.532\nSSS- Rs.508"},
        {"Endowment Plans", "* 89 ", "Age=30;Partner's Age=28;Term=20;Sum Assured=100000",
            "Yly- Rs.5726\nHly- Rs.2906\nQly- Rs.1475\nMly- Rs.516\nSSS- Rs.492"},
        {"Endowment Plans", "* 91 ", "Age=30;Term=20;Sum Assured=100000",
            "Yly- Rs.1200\nHly- Rs.600\nQly- Rs.300\nMly- Rs.75\nSSS- Rs.75"},
        {"Endowment Plans", "* 133", "Age=30;Term=20;Sum Assured=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.6272\nHly- Rs.3183\nQly- Rs.1615\nMly- Rs.565\nSSS- Rs.538"},
        {"Endowment Plans", "* 149", "Age=30;Term=20;Sum Assured=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.6223\nHly- Rs.3158\nQly- Rs.1603\nMly- Rs.561\nSSS- Rs.534"},
        {"Money Back Plans", "* 75 ", "Age=30;Term=20;Sum Assured=100000;Term Rider SA=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.7376\nHly- Rs.3741\nQly- Rs.1898\nMly- Rs.662\nSSS- Rs.632"},
        {"Money Back Plans", "* 93 ", "Age=30;Term=25;Sum Assured=100000;Term Rider SA=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.6479\nHly- Rs.3284\nQly- Rs.1665\nMly- Rs.581\nSSS- Rs.554"},
        {"Money Back Plans", "* 106", "Age=30;Term=15;PPT=12;Sum Assured=100000",
            "Yly- Rs.10772\nHly- Rs.5469\nQly- Rs.2776\nMly- Rs.971\nSSS- Rs.925"},
        {"Money Back Plans", "* 107", "Age=30;Term=20;PPT=15;Sum Assured=100000",
            "Yly- Rs.9230\nHly- Rs.4686\nQly- Rs.2379\nMly- Rs.832\nSSS- Rs.793"},
        {"Money Back Plans", "* 108", "Age=30;Term=25;PPT=18;Sum Assured=100000",
            "Yly- Rs.8245\nHly- Rs.4186\nQly- Rs.2125\nMly- Rs.743\nSSS- Rs.708"},
        {"Money Back Plans", "* 178", "Age=30;Term=20;PPT=20;Sum Assured=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.5696\nHly- Rs.2875\nQly- Rs.1452\nMly- Rs.508\nSSS- Rs.484\nSng- Rs.59255"},
        {"Money Back Plans", "* 179", "Age=30;Term=20;Sum Assured=100000",
            "Yly- Rs.3932\nHly- Rs.1988\nQly- Rs.1005\nMly- Rs.353\nSSS- Rs.335"},
        {"Money Back Plans", "* 192", "Age=30;Term=20;Sum Assured=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.6945"},
        {"Special Plans", "* 162", "Age=30;Term=20;PPT=10;Sum Assured=500000;Term Rider SA=100000;CIR SA=100000;choose:PWB Rider=Yes",
            "Yly- Rs.43242\nHly- Rs.21836\nQly- Rs.11023\nMly- Rs.3677\nSng- RS.298290\nSSS- Rs.3674"},
        {"Special Plans", "* 164", "Age=30;Term=20;PPT=20;Sum Assured=500000",
            "Yly- Rs.1614\nHly- Rs.815\nSng- Rs.17400"},
        {"Special Plans", "* 167", "Age=30;Term=20;Sum Assured=1000000",
            "Yly- Rs.1200\nHly- Rs.600\nQly- Rs.300\nMly- Rs.75"},
        {"Special Plans", "* 186", "Age=30;Term=20;PPT=4;Sum Assured=100000",
            "Yly(1st Yr)- Rs.5748\nYly(sub Yr)- Rs.1769\nHly(1st Yr)- Rs.2933\nHly(sub Yr)- Rs.903"},
        {"Special Plans", "* 190", "Age=30;Term=20;PPT=20;Sum Assured=2500000",
            "Yly- Rs.6425\nHly- Rs.3277\nSng- Rs.72475"},
        {"Single Premium Plans", "* 171", "Age=30;Term=10;Sum Assured=100000;Term Rider SA=100000",
            "Sng- Rs.98519"},
        {"Single Premium Plans", "* 175", "Age=30;Term=15;PPT=1;Sum Assured=100000",
            "Sng- Rs.74967"},
        {"Single Premium Plans", "* 199", "Age=30;Term=10;Premium Amount=100000",
            "Maturity Sum Assured- 186078 + LA"},
        {"Whole Life Plans", "* 2 ", "Age=30;Term=50;Sum Assured=100000",
            "Yly- Rs.2570\nHly- Rs.1305\nQly- Rs.662\nMly- Rs.232\nSSS- Rs.220"},
        {"Whole Life Plans", "* 5 ", "Age=30;Term=20;Sum Assured=100000",
            "Yly- Rs. 3424\nHly- Rs.1739\nQly- Rs.882\nMly- Rs.309\nSSS- Rs.294"}
    };

    @Test
    public void everyPlanQuotesItsPremiumsReturnsAndMedicalReportAndRejectsASumNotInFiveThousands() {
        Phone phone = Phone.start("dc.jme.mmpc.MMPCMIDlet");
        phone.select("Continue");
        phone.press("Accept");
        for (int i = 0; i < PLANS.length; i++) {
            String plan = PLANS[i][1];
            phone.select(PLANS[i][0]);
            phone.select(plan);
            phone.type("Name", "Ravi");
            fill(phone, PLANS[i][2]);
            phone.press("Calculate");
            assertEquals(plan, "Result", phone.title());
            String quote = phone.text();
            assertTrue(plan + ": " + quote, quote.indexOf(PLANS[i][3]) >= 0);
            if (quote.startsWith("Dear Ravi")) {
                assertTrue(plan + ": " + quote, quote.indexOf("Medical by DMR/TPA-") >= 0);
            }
            if (plan.equals("* 199")) {
                assertTrue(quote, quote.indexOf("Term:10 at Age 40") >= 0);
            } else if (!plan.equals("* 164") && !plan.equals("* 190")) {
                assertTrue(plan + ": " + quote, quote.indexOf("Appr. Rtns") >= 0);
            }

            phone.press("Back");
            if (plan.equals("* 199")) {
                phone.type("Premium Amount", "5000");
                phone.press("Calculate");
                assertEquals("Minimum Prem Amt is Rs. 10000 !", phone.text());
            } else {
                phone.type("Sum Assured", "102500");
                phone.press("Calculate");
                assertEquals(plan, "Please Enter SA in multiples of 5000", phone.text());
            }
            phone.dismiss();
            phone.press("Back");
            phone.press("Back");
        }
    }

    /** Types or picks each entry, dismissing what the form says on the way. */
    static void fill(Phone phone, String entries) {
        String[] steps = entries.split(";");
        for (int j = 0; j < steps.length; j++) {
            String[] entry = steps[j].split("=");
            if (entry[0].startsWith("choose:")) {
                phone.choose(entry[0].substring(7), entry[1]);
            } else {
                phone.type(entry[0], entry[1]);
            }
            while (!(phone.screen() instanceof javax.microedition.lcdui.Form)) {
                phone.dismiss();
            }
        }
    }
}
