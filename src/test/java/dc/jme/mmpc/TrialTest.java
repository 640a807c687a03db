package dc.jme.mmpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 5: Continue runs the trial, counted in the trial store; after three uses Continue is gone. */
public class TrialTest {

    // record stores kept in files, as on a phone, under a home of this test's own
    private static final String[] START = {"--usesystemclassloader", "--rms", "file", "dc.jme.mmpc.MMPCMIDlet"};

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void continueIsOfferedForThreeUses() {
        System.setProperty("user.home", home.getRoot().getPath());
        Phone phone = Phone.start(START);
        for (int use = 1; use <= 3; use++) {
            assertEquals("Continue", phone.entries()[3]);
            phone.select("Continue");
            phone.press("Accept");
            assertEquals("Select Plan Category", phone.title());
            // the user starts the program again
            phone.press("Exit");
            phone = Phone.start(START);
        }
        assertArrayEquals(new String[] {"Register", "Re-Register", "Unlock App"}, phone.entries());
    }
}
