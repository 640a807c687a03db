package dc.jme.mmpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Phone;

import org.junit.Before;
import org.junit.Test;

/** The rules the quotes rest on: validation messages, rider fields by age, the PPT lists. */
public class FormRulesTest {

    private Phone phone;

    @Before
    public void mainMenu() {
        phone = Phone.start("dc.jme.mmpc.MMPCMIDlet");
        phone.select("Continue");
        phone.press("Accept");
    }

    private void open(String list, String plan) {
        phone.select(list);
        phone.select(plan);
        phone.type("Name", "Ravi");
    }

    private void back() {
        phone.press("Back");
        phone.press("Back");
    }

    @Test
    public void outOfRangeEntriesGiveThePlansValidationErrors() {
        open("Children Plans", "* 103");
        phone.type("Age", "");
        phone.type("Age", "50");
        phone.type("Term", "20");
        assertEquals("Please Enter Age between 18 to 47 !", phone.text());
        phone.dismiss();
        back();

        open("Children Plans", "* 168");
        PlanQuotesTest.fill(phone, "Age=30;Term=15;PPT=20;Sum Assured=100000");
        phone.press("Calculate");
        assertEquals("Invalid PPT Enter !", phone.text());
        phone.dismiss();
        back();

        open("Endowment Plans", "* 89");
        PlanQuotesTest.fill(phone, "Age=30;Partner's Age=28;Term=20;Sum Assured=100000");
        assertEquals("200000", ((javax.microedition.lcdui.TextField) phone.item("DAB SUM")).getString());
        phone.press("Calculate");
        assertEquals("Result", phone.title());
        phone.press("Back");
        back();

        // plan 89's DAB limit of twice the SA does not carry over to the next plan
        open("Endowment Plans", "* 48 ");
        PlanQuotesTest.fill(phone, "Age=30;Term=20;Sum Assured=100000;DAB SUM=200000");
        phone.press("Calculate");
        assertEquals("DAB Sum cannot be more than Sum Assured", phone.text());
    }

    @Test
    public void twoAlertsInOneEventLeadBackToTheForm() {
        open("Children Plans", "* 168");
        phone.type("Age", "40");
        phone.type("Term", "15");
        phone.type("Sum Assured", "150000");
        assertEquals("Validation Error!", phone.title());
        phone.dismiss();
        assertTrue(phone.screen() instanceof Form);
        PlanQuotesTest.fill(phone, "PPT=15");
        phone.press("Calculate");
        assertEquals("Result", phone.title());
    }

    @Test
    public void aSecondQuoteLeavesOutTheRidersOfTheFirstAndSssReportsOnTheSssPremium() {
        open("Money Back Plans", "* 75 ");
        PlanQuotesTest.fill(phone, "Age=30;Term=20;Sum Assured=100000;Term Rider SA=100000;CIR SA=100000;choose:PWB Rider=Yes");
        phone.press("Calculate");
        assertTrue(phone.text(), phone.text().indexOf("Yly- Rs.7376") >= 0);
        phone.press("Back");
        PlanQuotesTest.fill(phone, "Term Rider SA=0");
        phone.press("Calculate");
        assertTrue(phone.text(), phone.text().indexOf("Yly- Rs.7065") >= 0);
        phone.press("Back");
        back();

        // term 5 pays five years: SSS and monthly premiums, both twelve a year, need no medical
        open("Endowment Plans", "* 14 ");
        PlanQuotesTest.fill(phone, "Age=30;Term=5;Sum Assured=3000000;choose:Premium Mode=SSS;choose:Medical Requirement=Yes");
        phone.press("Calculate");
        assertTrue(phone.text(), phone.text().indexOf("SSS- Rs.54087") >= 0);
        assertTrue(phone.text(), phone.text().indexOf("Medical by DMR/TPA- No") >= 0);
    }

    @Test
    public void theLastAgeFindsItsRateAndTheGuaranteedAdditionCountsEveryThousand() {
        // plan 90's age-60 row {"60","5","5","228.5"}: 22850 - 3% - 100 + DAB 100
        open("Children Plans", "* 90 ");
        PlanQuotesTest.fill(phone, "Age=60;Term=5;Sum Assured=100000");
        phone.press("Calculate");
        assertTrue(phone.text(), phone.text().indexOf("Yly- Rs.22164") >= 0);
        phone.press("Back");
        back();

        // 50 a thousand for 5 years
        open("Special Plans", "* 162");
        PlanQuotesTest.fill(phone, "Age=30;Term=20;PPT=10;Sum Assured=2500000");
        phone.press("Calculate");
        assertTrue(phone.text(), phone.text().indexOf("GA- 625000") >= 0);
        phone.press("Back");
        back();

        open("Special Plans", "* 167");
        PlanQuotesTest.fill(phone, "Age=30;Term=20;Sum Assured=2500000");
        phone.press("Calculate");
        assertTrue(phone.text(), phone.text().indexOf("GA- 625000") >= 0);
    }

    @Test
    public void riderFieldsComeAndGoWithTheAge() {
        open("Endowment Plans", "* 14 ");
        PlanQuotesTest.fill(phone, "Age=30;Term=20");
        assertNotNull(phone.item("DAB SUM"));
        assertNotNull(phone.item("Term Rider SA"));
        assertNotNull(phone.item("CIR SA"));
        assertNotNull(phone.item("PWB Rider"));
        PlanQuotesTest.fill(phone, "Age=45;Term=20");
        assertNotNull(phone.item("DAB SUM"));
        assertNull(phone.item("Term Rider SA"));
        assertNull(phone.item("CIR SA"));
        assertNull(phone.item("PWB Rider"));
        PlanQuotesTest.fill(phone, "Age=15;Term=20");
        assertNull(phone.item("DAB SUM"));
        back();

        // with the proposer's age on the form, an age out of range drops the PPT field, not the term
        open("Children Plans", "* 185");
        PlanQuotesTest.fill(phone, "Age=5;Proposer's Age=30;Term=20");
        assertNotNull(phone.item("PPT"));
        phone.type("Age", "40");
        assertNull(phone.item("PPT"));
        assertNotNull(phone.item("Term"));
    }

    @Test
    public void thePaymentTermsOfferedFollowAgeAndTermAndASinglePaymentLeavesOnlySingle() {
        open("Children Plans", "* 168");
        PlanQuotesTest.fill(phone, "Age=30;Term=20");
        assertEquals("PPT (1,17,20)", phone.item("PPT").getLabel());
        PlanQuotesTest.fill(phone, "Term=15");
        assertEquals("PPT (1,12,15)", phone.item("PPT").getLabel());
        back();

        open("Special Plans", "* 162");
        PlanQuotesTest.fill(phone, "Age=60;Term=10");
        assertEquals("PPT (1,2,3,4,6)", phone.item("PPT").getLabel());
        PlanQuotesTest.fill(phone, "PPT=1");
        ChoiceGroup mode = (ChoiceGroup) phone.item("Premium Mode");
        assertEquals(1, mode.size());
        assertEquals("Single", mode.getString(0));
    }
}
