package javax.microedition.lcdui;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives the MIDlet in MicroEmulator as its user does: reads the screen, picks list entries, types into
 * fields (which tells the form's item listener, as the phone does) and presses commands.
 * It sits in the lcdui package to reach the screen's listeners and commands.
 */
public final class Phone {

    private final MIDlet midlet;

    private Phone(MIDlet midlet) {
        this.midlet = midlet;
    }

    /** Starts the MIDlet in a headless phone with empty record stores; returns after the splash. */
    public static Phone start(String midletClass) {
        return start(new String[] {"--usesystemclassloader", midletClass});
    }

    /** Starts the MIDlet with these emulator arguments. */
    public static Phone start(String[] arguments) {
        Headless.main(arguments);
        Phone phone = new Phone(MIDletBridge.getCurrentMIDlet());
        // the splash shows for three seconds, then the first screen
        for (int i = 0; i < 100 && !(phone.screen() instanceof Screen); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e.toString());
            }
        }
        return phone;
    }

    public MIDlet midlet() {
        return midlet;
    }

    public Displayable screen() {
        // screen changes go through the phone's event queue: let it run first
        for (int i = 0; i < 2; i++) {
            final boolean[] done = {false};
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            });
            synchronized (done) {
                try {
                    if (!done[0]) {
                        done.wait(5000);
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e.toString());
                }
            }
        }
        return Display.getDisplay(midlet).getCurrent();
    }

    public String title() {
        return screen().getTitle();
    }

    /** The text of the alert or text box on screen. */
    public String text() {
        Displayable d = screen();
        return d instanceof Alert ? ((Alert) d).getString() : ((TextBox) d).getString();
    }

    /** Presses the screen's command with this label. */
    public void press(String label) {
        Displayable d = screen();
        Vector commands = d.getCommands();
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                d.getCommandListener().commandAction(c, d);
                return;
            }
        }
        throw new IllegalStateException("no command " + label + " on " + d.getTitle());
    }

    /** Dismisses the alert on screen by pressing its own command, as the phone's OK key does. */
    public void dismiss() {
        Alert alert = (Alert) screen();
        Vector commands = alert.getCommands();
        Command ok = commands.isEmpty() ? Alert.DISMISS_COMMAND : (Command) commands.elementAt(0);
        alert.getCommandListener().commandAction(ok, alert);
    }

    /** The labels of the list on screen. */
    public String[] entries() {
        List list = (List) screen();
        String[] labels = new String[list.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = list.getString(i);
        }
        return labels;
    }

    /** Picks the list entry that starts with this text, as the select key does. */
    public void select(String entry) {
        List list = (List) screen();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).startsWith(entry)) {
                list.setSelectedIndex(i, true);
                Vector commands = list.getCommands();
                Command select = List.SELECT_COMMAND;
                for (int j = 0; j < commands.size(); j++) {
                    Command c = (Command) commands.elementAt(j);
                    if (c.getCommandType() == Command.OK || c.getCommandType() == Command.ITEM) {
                        select = c;
                    }
                }
                list.getCommandListener().commandAction(select, list);
                return;
            }
        }
        throw new IllegalStateException("no entry " + entry + " in " + list.getTitle());
    }

    /** The item of the form on screen whose label starts with this text. */
    public Item item(String label) {
        Form form = (Form) screen();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            if (item.getLabel() != null && item.getLabel().startsWith(label)) {
                return item;
            }
        }
        return null;
    }

    /** The labels of the form on screen. */
    public String labels() {
        Form form = (Form) screen();
        StringBuffer labels = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            labels.append(form.get(i).getLabel()).append('|');
        }
        return labels.toString();
    }

    /** Types into the field with this label. */
    public void type(String label, String text) {
        TextField field = (TextField) item(label);
        if (field == null) {
            throw new IllegalStateException("no field " + label + " in " + labels());
        }
        field.setString(text);
        ((Form) screen()).fireItemStateListener(field);
    }

    /** Picks the option of the choice with this label. */
    public void choose(String label, String option) {
        ChoiceGroup choice = (ChoiceGroup) item(label);
        if (choice == null) {
            throw new IllegalStateException("no choice " + label + " in " + labels());
        }
        for (int i = 0; i < choice.size(); i++) {
            if (choice.getString(i).equals(option)) {
                choice.setSelectedIndex(i, true);
                ((Form) screen()).fireItemStateListener(choice);
                return;
            }
        }
        throw new IllegalStateException("no option " + option + " in " + label);
    }
}
