package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;
import dc.jme.lib.app.RegistrationScreen;

/**
 * Fields are separated by '+', so a '+' inside any value adds a field. The encrypted key and key
 * code are joined with no separator between them.
 */
public final class MagicPcMessages extends RegistrationScreen {

    /** Registration message with the selected make. */
    protected final String getRegistrationMessage() {
	return "RM+01+3.0.0+"+pin+"+"+
		name+"+"+state+"+"+city+"+"+
		make+"+"+model+"+"+
		encryptedKey+keyCode;
    }

    /** Re-registration message: all fields empty except the encrypted key and key code. */
    protected final String getReRegistrationMessage() {
	// Seven bare '+' signs keep the field positions of the full registration message, with every
	// field from pin to model left empty.
	return "RM+01+3.0.0"+"+"+"+"+"+"+"+"+"+"+"+"+"+"+
		encryptedKey+keyCode;
    }

    /** Registration message with the make taken from the vendor field. */
    protected final String getOtherMakeMessage() {
	return "RM+01+3.0.0+"+pin+"+"+name+"+"+state+"+"+city+"+"+
		otherVendorField.getString()+"+"+model+"+"+
		encryptedKey+keyCode;
    }

    protected final String getMenuTitle() {return "MOBILE MAGIC-PC";}

    public MagicPcMessages(AppMIDlet midlet) {super(midlet);}
}
