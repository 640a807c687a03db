package dc.jme.mmpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Phone;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1, 6 and 7: start-up, the trial menu, the main menu, the six plan lists and Back, Exit. */
public class StartAndMenusTest {

    private static final String[][] LISTS = {
        {"Children Plans", "* 103", "Term"},
        {"Endowment Plans", "* 89", "Partner"},
        {"Money Back Plans", "* 75", "Term"},
        {"Special Plans", "* 162", "Term"},
        {"Single Premium Plans", "* 171", "Term"},
        {"Whole Life Plans", "* 2 ", "Age"},
    };

    @Test
    public void startShowsTheRegistrationMenuAndEachCategoryOpensItsListAndFormsWithBack() {
        Phone phone = Phone.start("dc.jme.mmpc.MMPCMIDlet");
        assertEquals("MOBILE MAGIC-PC", phone.title());
        assertArrayEquals(new String[] {"Register", "Re-Register", "Unlock App", "Continue"}, phone.entries());

        phone.select("Continue");
        assertEquals("Terms & Conditions", phone.title());
        phone.press("Accept");
        assertEquals("Select Plan Category", phone.title());

        for (int i = 0; i < LISTS.length; i++) {
            phone.select(LISTS[i][0]);
            assertEquals(LISTS[i][0], phone.title());
            phone.select(LISTS[i][1]);
            assertEquals(LISTS[i][1], true, phone.item(LISTS[i][2]) != null);
            phone.press("Back");
            assertEquals(LISTS[i][0], phone.title());
            phone.press("Back");
            assertEquals("Select Plan Category", phone.title());
        }

        phone.press("Exit");
        assertNotSame(phone.midlet(), MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void exitFromTheRegistrationMenuEndsTheMidlet() {
        Phone phone = Phone.start("dc.jme.mmpc.MMPCMIDlet");
        phone.press("Exit");
        assertNotSame(phone.midlet(), MIDletBridge.getCurrentMIDlet());
    }
}
