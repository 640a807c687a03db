package dc.jme.lib.app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public abstract class RegistrationScreen implements ItemStateListener, CommandListener {

    private AppMIDlet midlet;
    private ImageCanvas splashScreen;
    private SmsSender smsSender;
    private CodeGenerator codeGenerator;
    private DigitCipher keyEncryptor;
    private RecordStore recordStore;
    protected String name;
    protected String city;
    protected String pin;
    public String make;
    public String model;
    protected String state;
    protected String encryptedKey;
    private String unlockKey;
    private String registerStoreName = "mRegisterRecordstore";
    private String trialStoreName = "trialRecordStore";
    private String userInfoStoreName = "userInfoRecordStore";
    private String keyStoreName = "keyRecordStore";
    private int registerRecordCount;
    private int trialRecordCount;
    private int menuMode;
    private Command exitCommand;
    private Command acceptCommand;
    private Command rejectCommand;
    private Command selectCommand;
    private Command registerCommand;
    private Command submitCommand;
    private Command okCommand;
    private Command sendCommand;
    private Command resendCommand;
    private TextField nameField;
    private TextField cityField;
    private TextField pinField;
    private TextField unlockKeyField;
    private TextField modelField;
    protected TextField otherVendorField;
    private ChoiceGroup stateChoice;
    private ChoiceGroup makeChoice;
    private Form termsForm;
    private Form registrationForm;
    private Form manualForm;
    private Alert alert;
    private String message;
    private String appName;
    private List menuList;
    protected int keyCode;

    public RegistrationScreen(AppMIDlet midlet) {
        this.midlet = midlet;
        Display.getDisplay(midlet);
        exitCommand = new Command("Exit", Command.EXIT, 0);
        sendCommand = new Command("Send", Command.OK, 0);
        resendCommand = new Command("Send", Command.OK, 0);
    }

    public final void start(String appName) {
        registerRecordCount = 0;
        try {
            recordStore = RecordStore.openRecordStore(registerStoreName, true);
            registerRecordCount = recordStore.getNumRecords();
            recordStore.closeRecordStore();

            recordStore = RecordStore.openRecordStore(trialStoreName, true);
            trialRecordCount = recordStore.getNumRecords();
            recordStore.closeRecordStore();
        } catch (RecordStoreException e) {
        }

        this.appName = appName;
        midlet.switchDisplayable(null, new ImageCanvas(appName));
        midlet.switchDisplayable(null, getSplashScreen());
        try {
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
        }
        selectCommand = new Command("Select", Command.OK, 0);
        if (trialRecordCount <= 2) {
            if (registerRecordCount == 0) {
                menuList = new List(getMenuTitle(), List.IMPLICIT);
                menuList.append("Register", null);
                menuList.append("Re-Register", null);
                menuList.append("Unlock App", null);
                menuList.append("Continue", null);
                menuList.addCommand(selectCommand);
                menuList.addCommand(exitCommand);
                menuList.setCommandListener(this);
                menuMode = 1;
                midlet.switchDisplayable(null, menuList);
                return;
            }
            menuMode = 2;
            midlet.switchDisplayable(null, createTermsForm());
            return;
        } else {
            // trial period used up: no "Continue" option
            if (registerRecordCount == 0) {
                menuList = new List(getMenuTitle(), List.IMPLICIT);
                menuList.append("Register", null);
                menuList.append("Re-Register", null);
                menuList.append("Unlock App", null);
                menuList.addCommand(selectCommand);
                menuList.addCommand(exitCommand);
                menuList.setCommandListener(this);
                midlet.switchDisplayable(null, menuList);
                return;
            }
            menuMode = 2;
            midlet.switchDisplayable(null, createTermsForm());
            return;
        }
    }

    private ImageCanvas getSplashScreen() {
        if (splashScreen == null) {
            splashScreen = new ImageCanvas(appName);
            splashScreen.setFullScreenMode(true);
        }
        return splashScreen;
    }

    protected abstract String getOtherMakeMessage();

    protected abstract String getRegistrationMessage();

    protected abstract String getReRegistrationMessage();

    protected abstract String getMenuTitle();

    public void commandAction(Command com, Displayable disp) {
        if (disp == menuList) {
            if (com.equals(selectCommand)) {
                handleMenuSelection();
            }
            if (com.equals(List.SELECT_COMMAND)) {
                handleMenuSelection();
            }
        }
        if (com.equals(exitCommand)) {
            midlet.exitMIDlet();
            return;
        }
        if (com.equals(acceptCommand)) {

            if (menuMode == 1) {

                String trialStr = "trial";
                try {
                    recordStore = RecordStore.openRecordStore(trialStoreName, true);
                    recordStore.addRecord(trialStr.getBytes(), 0, trialStr.getBytes().length);
                    recordStore.closeRecordStore();
                    midlet.switchDisplayable(null, midlet.getMainForm());
                    return;
                } catch (RecordStoreException ex) {
                }
                return;
            }

            if (menuMode == 2) {
                midlet.switchDisplayable(null, midlet.getMainForm());
                return;
            }

            if (menuMode == 3) {
                if (registrationForm == null) {
                    registrationForm = new Form("Registration");
                    registerCommand = new Command("Register", Command.SCREEN, 0);
                    exitCommand = new Command("Exit", Command.EXIT, 0);
                    nameField = new TextField("Name:", "", 20, TextField.ANY);
                    cityField = new TextField("City:", "", 20, TextField.ANY);
                    pinField = new TextField("Registration PIN Number:", "", 30, TextField.ANY);
                    modelField = new TextField("Model Name:", "", 20, TextField.ANY);
                    String[] stateString = {"Select State", "Andaman and Nocobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chattisgarh", "Delhi", "Goa", "Gujarat", "Haryana",
                        "Himachal Pradesh", "Jammu & Kashmir", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "New Delhi", "Orissa", "Pondicherry",
                        "Punjab", "Rajasthan", "Sikkim", "Tamilnadu", "Tripura", "Uttaranchal", "Uttar Pradesh", "West Bengal"};
                    stateChoice = new ChoiceGroup("State:", ChoiceGroup.POPUP, stateString, null);
                    String[] vendorNames = {"Select Vendor", "Nokia", "LG", "Motorola", "Samsung", "Sony Ericsson", "Other"};
                    makeChoice = new ChoiceGroup("Make:", ChoiceGroup.POPUP, vendorNames, null);
                    registrationForm.append(nameField);
                    registrationForm.append(stateChoice);
                    registrationForm.append(cityField);
                    registrationForm.append(pinField);
                    registrationForm.append(makeChoice);
                    registrationForm.append(modelField);
                    registrationForm.addCommand(registerCommand);
                    registrationForm.addCommand(exitCommand);
                    registrationForm.setCommandListener(this);
                    registrationForm.setItemStateListener(this);
                    midlet.switchDisplayable(null, registrationForm);
                    return;
                }
                return;
            }
        } else if (com.equals(rejectCommand)) {
            midlet.exitMIDlet();
            return;
        } else if (com.equals(registerCommand)) {
            name = nameField.getString();
            city = cityField.getString();
            pin = pinField.getString();
            state = stateChoice.getString(stateChoice.getSelectedIndex());
            make = makeChoice.getString(makeChoice.getSelectedIndex());
            model = modelField.getString();
            if (name.equals("") || city.equals("") || pin.equals("") || model.equals("") || state.equals("Select State") || make.equals("Select Vendor")) {
                alert = new Alert("Info", "Please fill all the fields", null, AlertType.WARNING);
                alert.setTimeout(2000);
                midlet.switchDisplayable(null, alert);
                return;
            }
            if (makeChoice.getSelectedIndex() == 6 && otherVendorField.getString().equals("")) {
                alert = new Alert("Info", "Please select vendor", null, AlertType.WARNING);
                alert.setTimeout(2000);
                midlet.switchDisplayable(null, alert);
                return;
            } else {
                codeGenerator = new CodeGenerator();
                unlockKey = codeGenerator.generateCode();
                saveKey(unlockKey);

                keyEncryptor = new DigitCipher();
                encryptedKey = keyEncryptor.decode(unlockKey);
                keyCode = keyEncryptor.mapKey(unlockKey.charAt(0));
                String m = makeChoice.getString(makeChoice.getSelectedIndex());
                if (m.equals("Other")) {
                    message = getOtherMakeMessage();
                } else {
                    message = getRegistrationMessage();
                }

                alert = new Alert("Registration Request", message, null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(sendCommand);
                alert.addCommand(exitCommand);
                alert.setCommandListener(this);
                midlet.switchDisplayable(null, alert);
                return;
            }
        } else if (com.equals(submitCommand)) {
            if (nameField != null) {
                String unlockingKey = unlockKeyField.getString();
                String nameOfUser = nameField.getString();

                if (unlockingKey.compareTo("") != 0 && nameOfUser.compareTo("") != 0) {
                    try {
                        recordStore = RecordStore.openRecordStore(keyStoreName, true);
                        if (recordStore.getNumRecords() == 0) {
                            alert = new Alert("Alert", "Registration Failed ", null, AlertType.INFO);
                            alert.setTimeout(Alert.FOREVER);
                            midlet.switchDisplayable(null, alert);
                        } else {
                            okCommand = new Command("OK", Command.OK, 0);
                            byte[] b = new byte[recordStore.getRecordSize(1)];
                            recordStore.getRecord(1, b, 0);
                            String recordKey = new String(b);
                            recordStore.closeRecordStore();
                            if (recordKey.equals(unlockingKey)) {
                                alert = new Alert("Alert", "Register Successfully", null, AlertType.INFO);
                                alert.setTimeout(Alert.FOREVER);
                                alert.addCommand(okCommand);
                                alert.setCommandListener(this);
                                midlet.switchDisplayable(null, alert);
                            } else {
                                alert = new Alert("Alert", "Registration Failed", null, AlertType.INFO);
                                alert.setTimeout(Alert.FOREVER);
                                midlet.switchDisplayable(null, alert);
                                return;
                            }
                        }
                    } catch (RecordStoreException e) {
                        e.printStackTrace();
                    }

                } else {
                    alert = new Alert("Alert", "Please fill all the fields", null, AlertType.WARNING);
                    alert.setTimeout(Alert.FOREVER);
                    midlet.switchDisplayable(null, alert);
                }
            } else {
                String u = unlockKeyField.getString();
                if (u.compareTo("") != 0) {
                    try {
                        recordStore = RecordStore.openRecordStore(keyStoreName, true);
                        if (recordStore.getNumRecords() == 0) {
                            alert = new Alert("Alert", "Registration Failed ", null, AlertType.INFO);
                            alert.setTimeout(Alert.FOREVER);
                            midlet.switchDisplayable(null, alert);
                        } else {
                            okCommand = new Command("OK", Command.OK, 0);
                            byte[] b = new byte[recordStore.getRecordSize(1)];
                            recordStore.getRecord(1, b, 0);
                            String recordKey = new String(b);
                            recordStore.closeRecordStore();
                            if (recordKey.equals(u)) {
                                alert = new Alert("Alert", "Register Successfully", null, AlertType.INFO);
                                alert.setTimeout(Alert.FOREVER);
                                alert.addCommand(okCommand);
                                alert.setCommandListener(this);
                                midlet.switchDisplayable(null, alert);
                            } else {
                                alert = new Alert("Alert", "Registration Failed", null, AlertType.INFO);
                                alert.setTimeout(Alert.FOREVER);
                                midlet.switchDisplayable(null, alert);
                                return;
                            }
                        }
                    } catch (RecordStoreException e) {
                        e.printStackTrace();
                    }

                } else {
                    alert = new Alert("Alert", "Please fill all the fields", null, AlertType.WARNING);
                    alert.setTimeout(Alert.FOREVER);
                    midlet.switchDisplayable(null, alert);
                }
            }
        } else if (com.equals(okCommand)) {
            try {
                String auth = "authenticate";
                recordStore = RecordStore.openRecordStore(registerStoreName, true);
                recordStore.addRecord(auth.getBytes(), 0, auth.getBytes().length);
                recordStore.closeRecordStore();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
            if (nameField != null) {
                String nameOfUser = nameField.getString();
                try {
                    recordStore = RecordStore.openRecordStore(userInfoStoreName, true);
                    recordStore.addRecord(nameOfUser.getBytes(), 0, nameOfUser.getBytes().length);
                    recordStore.closeRecordStore();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }
            midlet.switchDisplayable(null, midlet.getMainForm());
            return;
        } else if (com.equals(sendCommand)) {
            SmsSender smsSender2 = new SmsSender();
            boolean result = smsSender2.send(message, null);
            if (result) {
                alert = new Alert("Report Sent", "Message send successfully,Your Registration Code will be sent to you shortly via SMS.Please use it to Unlock the application using 'Unlock App' option from the Main Menu. Please wait for a few minutes to receive your Registration Code.", null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                midlet.switchDisplayable(alert, registrationForm);
            } else {
                alert = new Alert("Info", "SMS not sent...  Please re-send the Registration data", null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                midlet.switchDisplayable(alert, registrationForm);
                return;
            }
            try {
                recordStore = RecordStore.openRecordStore(userInfoStoreName, true);
                recordStore.addRecord(name.getBytes(), 0, name.getBytes().length);
                recordStore.closeRecordStore();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        } else if (com.equals(resendCommand)) {
            smsSender = new SmsSender();
            boolean result = smsSender.send(message, null);
            if (result) {
                alert = new Alert("Report Sent", "Message send successfully,Your Registration Code will be sent to you shortly via SMS.Please use it to Unlock the application using 'Unlock App' option from the Main Menu. Please wait for a few minutes to receive your Registration Code.", null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                midlet.switchDisplayable(alert, menuList);
                return;
            } else {
                alert = new Alert("Info", "SMS not sent... Please re-send  ", null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                midlet.switchDisplayable(alert, menuList);
                return;
            }
        }
    }

    private Form createTermsForm() {
        termsForm = new Form("Terms & Conditions");
        acceptCommand = new Command("Accept", Command.OK, 0);
        rejectCommand = new Command("Reject", Command.BACK, 0);
        StringItem terms = new StringItem(null, "THE SOFTWARE IS PROVIDED 'AS IS'." + "\nEXAMPLESOFT AND ITS AFFILIATES DO NOT WARRANT THAT: \na) YOUR USE OF THE SOFTWARE WILL BE UNINTERRUPTED OR ERROR-FREE, \nb) THE SOFTWARE WILL MEET YOUR REQUIREMENTS,OR\nc) THE SOFTWARE WILL OPERATE WITH THE HARDWARE OR SOFTWARE CONFIGURATION YOU CHOOSE. NO REFUNDS ON THE PURCHASE OF THIS SOFTWARE SHALL BE ENTERTAINED UNDER ANY CIRCUMSTANCES. THE USE OF THIS APPLICATION IS ALSO SUBJECT TO YOUR ACCEPTANCE OF TERMS PRINTED ON THE LICENCE CARD.");
        terms.setLayout(Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);

        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        terms.setFont(font);
        termsForm.append(terms);
        termsForm.addCommand(acceptCommand);
        termsForm.addCommand(rejectCommand);
        termsForm.setCommandListener(this);
        return termsForm;
    }

    private void saveKey(String key) {
        try {
            recordStore = RecordStore.openRecordStore(keyStoreName, true);
            int numRecords = recordStore.getNumRecords();
            if (numRecords != 0) {
                // recreate the store so the new key becomes record 1
                recordStore.closeRecordStore();
                RecordStore.deleteRecordStore(keyStoreName);
                recordStore = RecordStore.openRecordStore(keyStoreName, true);
                recordStore.addRecord(key.getBytes(), 0, key.getBytes().length);
            }
            recordStore.addRecord(key.getBytes(), 0, key.getBytes().length);
            recordStore.closeRecordStore();
        } catch (RecordStoreException ex) {
        }
    }

    private void focusItem(Item item) {
        Display display = Display.getDisplay(midlet);
        display.setCurrentItem(item);
    }

    private void handleMenuSelection() {
        String selectedItem = menuList.getString(menuList.getSelectedIndex());
        if (selectedItem != null) {
            if (selectedItem.equals("Register")) {
                menuMode = 3;
                midlet.switchDisplayable(null, createTermsForm());
                return;
            }
            if (selectedItem.equals("Re-Register")) {
                codeGenerator = new CodeGenerator();
                unlockKey = codeGenerator.generateCode();
                saveKey(unlockKey);

                keyEncryptor = new DigitCipher();
                encryptedKey = keyEncryptor.decode(unlockKey);
                keyCode = keyEncryptor.mapKey(unlockKey.charAt(0));

                message = getReRegistrationMessage();

                alert = new Alert("Re-Registration Request", message, null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(resendCommand);
                alert.addCommand(exitCommand);
                alert.setCommandListener(this);
                midlet.switchDisplayable(null, alert);
                return;
            }
            if (selectedItem.equals("Unlock App")) {
                manualForm = new Form("Manual Registration");
                unlockKeyField = new TextField("Unlock Key : ", "", 20, TextField.NUMERIC);
                exitCommand = new Command("Exit", Command.EXIT, 0);
                submitCommand = new Command("Submit", Command.SCREEN, 0);
                try {
                    recordStore = RecordStore.openRecordStore(userInfoStoreName, true);
                    if (recordStore.getNumRecords() == 0) {
                        nameField = new TextField("Name:", "", 20, TextField.ANY);
                        manualForm.append(nameField);
                        manualForm.append(unlockKeyField);

                        manualForm.addCommand(submitCommand);
                        manualForm.addCommand(exitCommand);
                        manualForm.setCommandListener(this);
                    } else {
                        manualForm.append(unlockKeyField);
                        manualForm.addCommand(submitCommand);
                        manualForm.addCommand(exitCommand);
                        manualForm.setCommandListener(this);
                    }
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
                midlet.switchDisplayable(null, manualForm);
                return;
            }
            if (selectedItem.equals("Continue")) {
                midlet.switchDisplayable(null, createTermsForm());
                return;
            }
            if (selectedItem.equals("Exit")) {
                midlet.exitMIDlet();
                return;
            }
        }
    }

    public void itemStateChanged(Item item) {
        if (item.equals(makeChoice)) {
            int i = makeChoice.getSelectedIndex();
            String make = makeChoice.getString(i);
            if (make.equals("Other")) {
                if (otherVendorField == null) {
                    otherVendorField = new TextField("", "", 20, TextField.ANY);
                    registrationForm.insert(5, otherVendorField);
                    focusItem(otherVendorField);
                    midlet.switchDisplayable(null, registrationForm);
                    return;
                } else if (otherVendorField != null) {
                    midlet.switchDisplayable(null, registrationForm);
                    return;
                }
            } else {
                if (otherVendorField != null) {
                    registrationForm.delete(5);
                    otherVendorField = null;
                    focusItem(modelField);
                    midlet.switchDisplayable(null, registrationForm);
                    return;
                } else if (otherVendorField == null) {
                    midlet.switchDisplayable(null, registrationForm);
                }
            }
        }
    }
}
