package dc.jme.mmpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 2, 3, 4, 8 and 9: registering, re-registering and unlocking through the phone's SMS stand-in
 * (stubs/), and the result screen's Back and Send. No test makes or reads an unlock key.
 */
public class RegistrationTest {

    private static final File OUTBOX = new File("sms-outbox.txt");

    private Phone phone;

    @Before
    public void start() {
        OUTBOX.delete();
        phone = Phone.start("dc.jme.mmpc.MMPCMIDlet");
    }

    /** The last message the SMS stand-in recorded. */
    private static String lastSms() throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(OUTBOX));
        String line;
        String last = null;
        while ((line = in.readLine()) != null) {
            last = line;
        }
        in.close();
        return last;
    }

    @Test
    public void registerSendsTheRegistrationMessageToTheRegistrationNumber() throws IOException {
        phone.select("Register");
        phone.press("Accept");
        assertEquals("Registration", phone.title());
        phone.press("Register");
        assertEquals("Please fill all the fields", phone.text());
        phone.dismiss();

        phone.type("Name", "Ravi");
        phone.choose("State", "Delhi");
        phone.type("City", "Pune");
        phone.type("Registration PIN", "4321");
        phone.type("Model", "X1");
        phone.choose("Make", "Other");
        TextField vendor = (TextField) ((Form) phone.screen()).get(5);
        assertEquals("", vendor.getLabel());
        phone.press("Register");
        assertEquals("Please select vendor", phone.text());
        phone.dismiss();

        vendor.setString("Acme");
        phone.press("Register");
        assertEquals("Registration Request", phone.title());
        String message = phone.text();
        assertTrue(message, message.startsWith("RM+01+3.0.0+4321+Ravi+Delhi+Pune+Acme+X1+"));
        phone.press("Send");
        assertEquals("Report Sent", phone.title());
        assertEquals("SMS to 09000000000: " + message, lastSms());
    }

    @Test
    public void reRegisterSendsTheKeyCodeAloneAndReturnsToTheMenu() throws IOException {
        phone.select("Re-Register");
        assertEquals("Re-Registration Request", phone.title());
        String message = phone.text();
        assertTrue(message, message.startsWith("RM+01+3.0.0+++++++"));
        phone.press("Send");
        assertEquals("Report Sent", phone.title());
        assertEquals("SMS to 09000000000: " + message, lastSms());
        phone.dismiss();
        assertEquals("MOBILE MAGIC-PC", phone.title());
    }

    @Test
    public void unlockRefusesEmptyFieldsAndAKeyThatIsNotTheStoredOne() {
        phone.select("Re-Register");
        phone.press("Send");
        phone.dismiss();
        phone.select("Unlock App");
        assertEquals("Manual Registration", phone.title());
        phone.press("Submit");
        assertEquals("Please fill all the fields", phone.text());
        phone.dismiss();
        phone.type("Name", "Ravi");
        // a stored key has eight digits, so one digit is never it
        phone.type("Unlock Key", "1");
        phone.press("Submit");
        assertEquals("Registration Failed", phone.text());
    }

    @Test
    public void theResultScreenGoesBackToTheFormAndSendsOnlyWhenRegistered() {
        phone.select("Continue");
        phone.press("Accept");
        phone.select("Children Plans");
        phone.select("* 103");
        phone.type("Name", "Ravi");
        PlanQuotesTest.fill(phone, "Age=30;Term=20;Sum Assured=100000");
        phone.press("Calculate");
        assertEquals("Result", phone.title());
        phone.press("Send");
        assertEquals("This feature would be available only after regisration", phone.text());
        phone.dismiss();
        phone.press("Back");
        assertEquals("103 (JEEVAN CHHAYA)", phone.title());
    }
}
