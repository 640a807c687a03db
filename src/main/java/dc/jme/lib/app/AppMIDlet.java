package dc.jme.lib.app;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/** The MIDlet as the registration screens and the plan calculators see it. */
public abstract class AppMIDlet extends MIDlet {

    public abstract void switchDisplayable(Alert alert, Displayable nextDisplayable);

    public abstract Displayable getMainForm();

    public abstract void exitMIDlet();

    public abstract double getYearly(double accumReversi, double VPol, double annuCon, double presVal);

    public abstract double getHalfYearly(double accumReversi, double VPol, double annuCon, double presVal);

    public abstract double getQuarterly(double accumReversi, double VPol, double presVal);

    public abstract double getMonthly(double accumReversi, double VPol, double presVal);

    public abstract double getSSS(double accumReversi, double VPol, double presVal);

    public abstract double getSingle(double accumReversi, double VPol, double presVal);

    public abstract String getResult();

    public abstract String getFields();

    public abstract long getBonus(int n);

    public abstract long getTermBonus(int planCode1);

    public abstract Vector getSB(int variation, String planVersion, String[] ages, String[] sumAssureds);

    public abstract double premiumRate5(String age, String term, String mode);

    public abstract double premiumRate14(String age, String term, String mode);

    public abstract double premiumRate48(String age, String term, String mode);

    public abstract double premiumRate149(String age, String term, String mode);

    public abstract double premiumRate162(String age, String term, String mode);

    public abstract double premiumRate164(String age, String term, String mode);

    public abstract double premiumRate168(String age, String term, String mode);

    public abstract double premiumRate186(String age, String term, String mode);

    public abstract double premiumRate190(String age, String term, String mode);

    public abstract double premiumRate186_1();
}
