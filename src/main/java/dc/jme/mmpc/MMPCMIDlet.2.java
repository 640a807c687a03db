package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import unnamed.RateTable2;
import unnamed.RateTable4;
import unnamed.TableData;
import unnamed.ValueTable5;

public class MMPCMIDlet extends AppMIDlet implements CommandListener,
		ItemStateListener {

	private Form input_form;
	private TextField txtname;
	private TextField txtSA;
	private TextField txtDabsum;
	private ChoiceGroup chgPremium_Mode;

	private List childrenplans_list;

	private String planCode2;

	private TableData RT1;
	private RateTable4 RT2;
	private RateTable2 RT3;
    private ValueTable5 RT4;

	private String RT11[][];
	private String RT22[][];
	private String RT33[][];
	private String RT44[][];

	public void mainformAction() {
		/*
		 * Creating the rate table instances and loading their tables
		 */

		RT1 = new TableData();
		RT2 = new RateTable4();
		RT3 = new RateTable2();
		RT4 = new ValueTable5();

		// These tables are rebuilt every time the main form acts, before the selection is checked,
		// so they are set even when no plan group is chosen.
		RT11 = RT1.a();
		RT22 = RT2.a();
		RT33 = RT3.a();
		// Rows of { age, term, premium paying term, rate }
		RT44 = new String[][] {{"42","10","10","9.45"},
                    {"42","11","11","9.85"},
                    {"42","12","12","10.2"},
                    {"42","13","13","10.65"},
                    {"42","14","14","11.15"},
                    {"42","15","15","11.85"},
                    {"42","16","16","12.35"},
                    {"42","17","17","12.85"},
                    {"42","18","18","13.35"},
                    {"42","15","5","25.55"},
                    {"42","15","10","15.2"},
                    {"42","11","1","71.85"},
                    {"42","12","1","79.35"},
                    {"42","17","1","121.05"},
                    {"42","18","1","129.5"},
                    {"42","13","1","87.25"},
                    {"42","14","1","95.5"},
                    {"42","15","1","103.95"},
                    {"42","16","1","112.55"},
                    {"42","10","1","64.55"},
                    {"42","10","7","11.95"},
                    {"42","11","8","12"},
                    {"42","12","9","12.1"},
                    {"42","13","10","12.8"},
                    {"42","14","11","13.05"},
                    {"42","15","12","13.4"},
                    {"42","16","13","13.75"},
                    {"42","17","14","14.1"},
                    {"42","18","15","14.75"},
                    {"42","10","6","13.6"},
                    {"42","15","6","21.85"},
                    {"43","10","10","10.4"},
                    {"43","11","11","10.8"},
                    {"43","12","12","11.3"},
                    {"43","13","13","11.8"},
                    {"43","14","14","12.3"},
                    {"43","15","15","13.05"},
                    {"43","16","16","13.6"},
                    {"43","17","17","14.15"},
                    {"43","15","5","28.1"},
                    {"43","15","10","16.75"},
                    {"43","11","1","78.8"},
                    {"43","12","1","87.2"},
                    {"43","17","1","132.25"},
                    {"43","13","1","95.95"},
                    {"43","14","1","105"},
                    {"43","15","1","114.15"},
                    {"43","16","1","123.25"},
                    {"43","10","1","70.75"},
                    {"43","10","7","13.15"},
                    {"43","11","8","13.15"},
                    {"43","12","9","13.35"},
                    {"43","13","10","14.1"},
                    {"43","14","11","14.4"},
                    {"43","15","12","14.75"},
                    {"43","16","13","15.1"},
                    {"43","17","14","15.5"},
                    {"43","10","6","14.9"},
                    {"43","15","6","24.05"},
                    {"44","10","10","11.4"},
                    {"44","11","11","11.9"},
                    {"44","12","12","12.45"},
                    {"44","13","13","13"},
                    {"44","14","14","13.6"},
                    {"44","15","15","14.4"},
                    {"44","16","16","14.95"},
                    {"44","15","5","30.8"},
                    {"44","15","10","18.4"},
                    {"44","11","1","86.4"},
                    {"44","12","1","95.8"},
                    {"44","13","1","105.45"},
                    {"44","14","1","115.2"},
                    {"44","15","1","124.9"},
                    {"44","16","1","134.5"},
                    {"44","10","1","77.45"},
                    {"44","10","7","14.4"},
                    {"44","11","8","14.5"},
                    {"44","12","9","14.7"},
                    {"44","13","10","15.55"},
                    {"44","14","11","15.85"},
                    {"44","15","12","16.2"},
                    {"44","16","13","16.6"},
                    {"44","10","6","16.35"},
                    {"44","15","6","26.35"},
                    {"45","10","10","12.55"},
                    {"45","11","11","13.15"},
                    {"45","12","12","13.7"},
                    {"45","13","13","14.35"},
                    {"45","14","14","14.95"},
                    {"45","15","15","15.8"},
                    {"45","15","5","33.65"},
                    {"45","15","10","20.15"},
                    {"45","11","1","94.9"},
                    {"45","12","1","105.2"},
                    {"45","13","1","115.6"},
                    {"45","14","1","125.95"},
                    {"45","15","1","136.2"},
                    {"45","10","1","84.9"},
                    {"45","10","7","15.85"},
                    {"45","11","8","15.95"},
                    {"45","12","9","16.2"},
                    {"45","13","10","17.1"},
                    {"45","14","11","17.4"},
                    {"45","15","12","17.75"},
                    {"45","10","6","17.95"},
                    {"45","15","6","28.8"},
                    {"46","10","10","13.8"},
                    {"46","11","11","14.45"},
                    {"46","12","12","15.1"},
                    {"46","13","13","15.7"},
                    {"46","14","14","16.35"},
                    {"46","11","1","104"},
                    {"46","12","1","115.15"},
                    {"46","13","1","126.15"},
                    {"46","14","1","137.15"},
                    {"46","10","1","93"},
                    {"46","10","7","17.4"},
                    {"46","11","8","17.5"},
                    {"46","12","9","17.75"},
                    {"46","13","10","18.75"},
                    {"46","14","11","19.05"},
                    {"46","10","6","19.7"},
                    {"47","10","10","15.25"},
                    {"47","11","11","15.9"},
                    {"47","12","12","16.6"},
                    {"47","13","13","17.25"},
                    {"47","11","1","114"},
                    {"47","12","1","125.85"},
                    {"47","13","1","137.55"},
                    {"47","10","1","102.1"},
                    {"47","10","7","19.15"},
                    {"47","11","8","19.25"},
                    {"47","12","9","19.5"},
                    {"47","13","10","20.5"},
                    {"47","10","6","21.7"},
                    {"48","10","10","16.85"},
                    {"48","11","11","17.55"},
                    {"48","12","12","18.25"},
                    {"48","11","1","125"},
                    {"48","12","1","137.55"},
                    {"48","10","1","112.4"},
                    {"48","10","7","21.1"},
                    {"48","11","8","21.2"},
                    {"48","12","9","21.4"},
                    {"48","10","6","23.9"},
                    {"49","10","10","18.6"},
                    {"49","11","11","19.3"},
                    {"49","11","1","136.75"},
                    {"49","10","1","123.35"},
                    {"49","10","7","23.25"},
                    {"49","11","8","23.25"},
                    {"49","10","6","26.3"},
                    {"50","10","10","20.5"},
                    {"50","10","1","135.1"},
                    {"50","10","7","25.55"},
                    {"50","10","6","28.9"}};

		/* Checking For Users Navigation */
		String str;
		// The group is chosen by its displayed text. Each label below must match the main form's
		// entry exactly, or no branch runs and the screen stays unchanged.
		if ((str = getMainform().getString(getMainform().getSelectedIndex())) == null) {
			return;
		}
		if (str.equals("Children Plans")) {
			// The plan group code is set before the switch so the next screen can read it. "Sp"
			// and "Si" use two letters to tell the special and single premium groups apart.
			planCode2 = new String("C");
			// Selecting the first entry again means the list doesn't keep the highlight from an
			// earlier visit.
			getChildrenplans_list().setSelectedIndex(0, true);
			switchDisplayable(null, getChildrenplans_list());
			return;
		}
		if (str.equals("Endowment Plans")) {
			planCode2 = new String("E");
			getEndowmentplans_list().setSelectedIndex(0, true);
			switchDisplayable(null, getEndowmentplans_list());
			return;
		}
		if (str.equals("Money Back Plans")) {
			planCode2 = new String("M");
			getMoneyback_list().setSelectedIndex(0, true);
			switchDisplayable(null, getMoneyback_list());
			return;
		}
		if (str.equals("Special Plans")) {
			planCode2 = new String("Sp");
			getSpecialplans_list().setSelectedIndex(0, true);
			switchDisplayable(null, getSpecialplans_list());
			return;
		}
		if (str.equals("Single Premium Plans")) {
			planCode2 = new String("Si");
			getSinglepremium_list().setSelectedIndex(0, true);
			switchDisplayable(null, getSinglepremium_list());
			return;
		}
		if (str.equals("Whole Life Plans")) {
			planCode2 = new String("W");
			getWholelife_list().setSelectedIndex(0, true);
			switchDisplayable(null, getWholelife_list());
		}
	}

	/**
	 * Returns an initiliazed instance of input_form component.
	 * 
	 * @return the initialized component instance
	 */
	public Form getInput_form() {
		if (input_form == null) {
			// The item order here is the order the fields appear on screen. The form is built only
			// once, so the ticker, commands and listeners are attached a single time.
			input_form = new Form("", new Item[] {
					getTxtName(), getTxtAge(), getTxtTerm(), getTxtSA(),
					getTxtDabsum(), getTxtTRSA(), getTxtCIRSA(), getChgPWB(),
					getChgPremium_Mode(), getChgCalcReturns(), getChgMediReq() });
			input_form.setTicker(getTicker());
			input_form.addCommand(getCmdBACK());
			input_form.addCommand(getInput_Ok());
			// This class handles both the back and OK commands and the field edits through these
			// two listeners.
			input_form.setCommandListener(this);
			input_form.setItemStateListener(this);
		}
		return input_form;
	}

	/**
	 * Returns an initiliazed instance of TxtName component.
	 * 
	 * @return the initialized component instance
	 */
	public TextField getTxtName() {
		if (txtname == null) {
			// The name takes at most 15 characters of any kind and may be left empty.
			txtname = new TextField("Name", "", 15, TextField.ANY);
		}
		return txtname;
	}

	/**
	 * Returns an initiliazed instance of TxtSA component.
	 * 
	 * @return the initialized component instance
	 */
	public TextField getTxtSA() {
		if (txtSA == null) {
			// NUMERIC takes whole numbers only, with an optional minus sign, and at most 10
			// characters. The text can be empty, so any parsing has to allow for that.
			txtSA = new TextField("Sum Assured", "", 10, TextField.NUMERIC);
		}
		return txtSA;
	}

	/**
	 * Returns an initiliazed instance of TxtDabsum component.
	 * 
	 * @return the initialized component instance
	 */
	public TextField getTxtDabsum() {
		if (txtDabsum == null) {
			// The DAB sum is limited to 7 characters and follows the same whole number rules as
			// the sum assured.
			txtDabsum = new TextField("DAB SUM", "", 7, TextField.NUMERIC);
		}
		return txtDabsum;
	}

	/**
	 * Builds the premium mode popup once and returns the same instance after that. Index 0, "All",
	 * comes first and is selected at the start. Code that reads the selected index depends on the
	 * order of the entries below.
	 */
	public ChoiceGroup getChgPremium_Mode() {
		if (chgPremium_Mode == null) {
			chgPremium_Mode = new ChoiceGroup("Premium Mode",
					Choice.POPUP);
			chgPremium_Mode.append("All", null);
			chgPremium_Mode.append("Yearly", null);
			chgPremium_Mode.append("Half-Yearly", null);
			chgPremium_Mode.append("Quarterly", null);
			chgPremium_Mode.append("Monthly", null);
			chgPremium_Mode.append("Single", null);
			chgPremium_Mode.append("SSS", null);
			// The flags array must have exactly as many entries as the group has, here 7, or the
			// call throws IllegalArgumentException. Adding or removing a mode means changing this
			// array too.
			chgPremium_Mode.setSelectedFlags(new boolean[] {true, false, false, false, false, false, false});
		}
		return chgPremium_Mode;
	}

	/**
	 * Returns an initiliazed instance of children_plans component.
	 * 
	 * @return the initialized component instance
	 */

	public List getChildrenplans_list() {
		if (childrenplans_list == null) {
			// An IMPLICIT list fires its select command as soon as an entry is chosen, so picking
			// a plan moves straight on without a second key press.
			childrenplans_list = new List("Children Plans", Choice.IMPLICIT);
			// The number in each label comes before the name. The entry order sets the index that
			// later code reads.
			childrenplans_list.append("* 90  (MARRIAGE/EDUCATION ANNUITY WITH PROFIT)", null);
			childrenplans_list.append("* 102 (JEEVAN KISHORE)", null);
			childrenplans_list.append("* 103 (JEEVAN CHHAYA)", null);
			childrenplans_list.append("* 159 (KOMAL JEEVAN)", null);
			childrenplans_list.append("* 168 (JEEVAN ANURAG)", null);
			childrenplans_list.append("* 184 (CHILD CAREER PLAN)", null);
			childrenplans_list.append("* 185 (CHILD FUTURE PLAN)", null);
			childrenplans_list.addCommand(getBackCommand3());
			childrenplans_list.addCommand(getSelectCommand_inputform());
			childrenplans_list.setCommandListener(this);
			// The select command is also added above, so it shows as a soft key as well as running
			// when an entry is activated.
			childrenplans_list.setSelectCommand(getSelectCommand_inputform());
			// The flags array must have the same length as the 7 entries above, or the call throws
			// IllegalArgumentException.
			childrenplans_list.setSelectedFlags(new boolean[] {false, false,
					false, false, false, false, false});
		}
		return childrenplans_list;
	}
}
