package dc.jme.mmpc;

import dc.jme.lib.app.AppMIDlet;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import unnamed.RateTable2;
import unnamed.RateTable3;
import unnamed.LookupTable;
import unnamed.RateTable4;
import unnamed.TableData;
import unnamed.LookupTable2;
import unnamed.PolicyIllustrator;
import unnamed.PriceTable;
import unnamed.CodeTable;
import unnamed.LookupTable3;
import unnamed.PremiumIllustrator;
import unnamed.EndowmentIllustration;
import unnamed.PremiumIllustration;
import unnamed.ValueTable;
import unnamed.PolicyIllustrator3;
import unnamed.ChildCareerPlan;
import unnamed.ChildFuturePlan;
import unnamed.JeevanAmritCalculator;
import unnamed.RateTable9;
import unnamed.ProposalData;
import unnamed.RateTable10;
import unnamed.RiderRateTable;
import unnamed.PremiumCalculator;
import unnamed.PolicyIllustration4;
import unnamed.ValueTableOne;
import unnamed.ValueTableTwo;
import unnamed.DataTable;
import unnamed.RateTable11;
import unnamed.LookupTable5;
import unnamed.PolicyIllustration5;
import unnamed.ValueTable2;
import unnamed.EndowmentPlan48Calculator;
import unnamed.PriceTable3;
import unnamed.RateTable12;
import unnamed.KomalJeevanIllustration;
import unnamed.PriceTable4;
import unnamed.WithProfitsQuote;
import unnamed.PriceTable5;
import unnamed.ValueTable5;
import unnamed.RateTable;

public class MMPCMIDlet extends AppMIDlet implements CommandListener, ItemStateListener {
  private ProposalData dataTable;
  private int minAge;
  private int maxAge;

  private Form planForm;
  private ChoiceGroup planChoice;

  private TextField ageField;
  private TextField termField;
  private TextField sumAssuredField;
  private TextField dabSumField;
  private TextField moneyBackField;
  private TextField premiumTermField;
  private TextField riderSumField;
  private TextField riderTermField;

  private String planCode;
  private String quoteResult;

  private PolicyIllustrator chhayaCalc;
  private KomalJeevanIllustration komalCalc;
  private PolicyIllustration4 anuragCalc;
  private TableData rates168Age27;
  private RateTable4 rates168Age32;
  private RateTable2 rates168Age37;
  private ValueTable5 rates168Age42;
  private LookupTable rates168Age47;
  private RateTable3 rates168Age53;
  private RiderRateTable rates168Age60;
  private ChildCareerPlan childCareerPlan;
  private ChildFuturePlan childFuturePlan;
  private PolicyIllustration5 policyIllustration5;
  private WithProfitsQuote withProfitsQuote;
  private LookupTable3 rates5Age28;
  private PriceTable rates5Age48;
  private LookupTable2 rates5Age60;
  private RateTable11 rates14Age26;
  private DataTable rates14Age41;
  private ValueTableTwo rates14Age47;
  private ValueTableOne rates14Age65;
  private EndowmentIllustration endowmentIllustration;
  private CodeTable partnerPlanTable;
  private EndowmentPlan48Calculator plan48Rates;
  private PremiumIllustration rates149Age31;
  private ValueTable rates149Age65;
  private PremiumCalculator rates162Age22;
  private PriceTable4 rates162Age34;
  private PriceTable3 rates162Age46;
  private PriceTable5 rates162Age65;
  private PolicyIllustrator3 rates164Age30;
  private RateTable rates164Age55;
  private JeevanAmritCalculator rates186Age17;
  private LookupTable5 rates186Age27;
  private ValueTable2 rates186Age40;
  // Column 4 of the last row matched by premiumRate186
  private double secondaryRate186;
  private RateTable12 rates186Age60;
  private PremiumIllustrator rates190Age32;
  private RateTable9 rates190Age45;
  private RateTable10 rates190Age60;

  /**
   * Items are only appended, never removed. Calling this twice without resetting planChoice
   * duplicates the entries. The append order defines each option's index, so code reading the
   * selected index depends on this order staying fixed per plan. A plan code not listed here adds
   * no options at all.
   */
  private void populatePlanOptions() {
    // Each code appears in only one group below, so no code receives two sets of options.
    if (planCode.equals("192")) {
      planChoice.append("Yearly", null);
    }
    if (planCode.equals("90") || planCode.equals("103") || planCode.equals("2") || planCode.equals("5") || planCode.equals("14")
        || planCode.equals("88") || planCode.equals("89") || planCode.equals("91") || planCode.equals("133") || planCode.equals("149")
        || planCode.equals("75") || planCode.equals("93") || planCode.equals("106") || planCode.equals("107") || planCode.equals("108")
        || planCode.equals("179")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("Monthly", null);
      planChoice.append("SSS", null);
    }
    if (planCode.equals("102")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("Monthly", null);
      planChoice.append("Single", null);
    }
    if (planCode.equals("168") || planCode.equals("159") || planCode.equals("48") || planCode.equals("178") || planCode.equals("162")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("Monthly", null);
      planChoice.append("Single", null);
      planChoice.append("SSS", null);
    }
    if (planCode.equals("184") || planCode.equals("185")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("SSS", null);
    }
    if (planCode.equals("164") || planCode.equals("190")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Single", null);
    }

    if (planCode.equals("167")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
      planChoice.append("Quarterly", null);
      planChoice.append("Monthly", null);
    }
    if (planCode.equals("186")) {
      planChoice.append("All", null);
      planChoice.append("Yearly", null);
      planChoice.append("Half-Yearly", null);
    }
    // These plans offer only a single premium option.
    if (planCode.equals("171") || planCode.equals("175")) {
      planChoice.append("Single", null);
    }
  }

  /**
   * The sum limit is checked before the shared ProposalData is touched. A rejected quote therefore
   * returns false with the previous data and quoteResult intact.
   */
  private boolean computeQuoteA() {
    if(isSumLess(50000L)) return false;

    // One ProposalData instance is reused across quotes. Clearing it first keeps fields from a
    // previous plan from leaking into this calculation.
    if(dataTable != null) {
      dataTable.clear();
    } else {
      dataTable = new ProposalData();
    }

    try {
      addDataToHashTable();
      quoteResult = chhayaCalc.calculate(dataTable);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  /**
   * This plan accepts sums only within both the lower and the upper limit. Either check failing
   * returns false before any data is built.
   */
  private boolean computeQuoteB() {
    if(isSumLess(100000L)) return false;
    if(isSumGreater(2500000L)) return false;

    if(dataTable != null) {
      dataTable.clear();
    } else {
      dataTable = new ProposalData();
    }

    try {
      addDataToHashTable();
      quoteResult = komalCalc.computeResult(dataTable);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  private boolean computeQuoteC() {
    if(isSumLess(50000L)) return false;

    if(dataTable != null) {
      dataTable.clear();
    } else {
      dataTable = new ProposalData();
    }

    try {
      addDataToHashTable();
      quoteResult = anuragCalc.illustrate(dataTable);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  /**
   * Same flow as the other quote methods, with sum limits of 100000 and 10000000.
   */
  private boolean computeChildCareerQuote() {
    if(isSumLess(100000L)) return false;
    if(isSumGreater(10000000L)) return false;

    if(dataTable != null) {
      dataTable.clear();
    } else {
      dataTable = new ProposalData();
    }

    try {
      addDataToHashTable();
      quoteResult = childCareerPlan.calculate(dataTable);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  /**
   * Same flow and limits as computeChildCareerQuote, but it uses the childFuturePlan calculator.
   */
  private boolean computeChildFutureQuote() {
    if(isSumLess(100000L)) return false;
    if(isSumGreater(10000000L)) return false;

    if(dataTable != null) {
      dataTable.clear();
    } else {
      dataTable = new ProposalData();
    }

    try {
      addDataToHashTable();
      quoteResult = childFuturePlan.calculate(dataTable);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  // Rate tables are split by age band; each row is {age, term, mode, rate}
  public double premiumRate168(String age, String term, String mode) {
    // The bands are tested in ascending order, so each branch covers only the ages above the
    // previous limit. For example, age 25 fails "<= 22" and lands in the "<= 27" table. Reordering
    // the branches would send ages to the wrong table. Rows are matched by string equality, not by
    // number, so "025" will not match a row keyed "25" even though it parses to the same band.
    // Ages above 60 match no band and yield 0.0.
    if(Integer.parseInt(age) <= 22) {
      // Ages up to 22 for this plan are read from the anuragCalc rate rows rather than a dedicated
      // field.
      for(int i = 0; i < anuragCalc.rates.length; i++) {
        if(anuragCalc.rates[i][0].equals(age) && anuragCalc.rates[i][1].equals(term) && anuragCalc.rates[i][2].equals(mode)) {
          return Double.parseDouble(anuragCalc.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 27) {
      for(int i = 0; i < rates168Age27.rates.length; i++) {
        if(rates168Age27.rates[i][0].equals(age) && rates168Age27.rates[i][1].equals(term) && rates168Age27.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates168Age27.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 32) {
      for(int i = 0; i < rates168Age32.rates.length; i++) {
        if(rates168Age32.rates[i][0].equals(age) && rates168Age32.rates[i][1].equals(term) && rates168Age32.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates168Age32.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 37) {
      for(int i = 0; i < rates168Age37.rates.length; i++) {
        if(rates168Age37.rates[i][0].equals(age) && rates168Age37.rates[i][1].equals(term) && rates168Age37.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates168Age37.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 42) {
      for(int i = 0; i < rates168Age42.rates.length; i++) {
        if(rates168Age42.rates[i][0].equals(age) && rates168Age42.rates[i][1].equals(term) && rates168Age42.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates168Age42.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 47) {
      for(int i = 0; i < rates168Age47.rates.length; i++) {
        if(rates168Age47.rates[i][0].equals(age) && rates168Age47.rates[i][1].equals(term) && rates168Age47.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates168Age47.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 53) {
      for(int i = 0; i < rates168Age53.rates.length; i++) {
        if(rates168Age53.rates[i][0].equals(age) && rates168Age53.rates[i][1].equals(term) && rates168Age53.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates168Age53.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 60) {
      for(int i = 0; i < rates168Age60.rates.length; i++) {
        if(rates168Age60.rates[i][0].equals(age) && rates168Age60.rates[i][1].equals(term) && rates168Age60.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates168Age60.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Same band-and-match lookup as premiumRate168, with limits 19, 28, 48 and 60. It returns 0.0
   * when no row matches or the age is above 60.
   */
  public double premiumRate5(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 19) {
      // Ages up to 19 for this plan are read from the withProfitsQuote rate rows.
      for(int i = 0; i < withProfitsQuote.rates.length; i++) {
        if(withProfitsQuote.rates[i][0].equals(age) && withProfitsQuote.rates[i][1].equals(term) && withProfitsQuote.rates[i][2].equals(mode)) {
          return Double.parseDouble(withProfitsQuote.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 28) {
      for(int i = 0; i < rates5Age28.rates.length; i++) {
        if(rates5Age28.rates[i][0].equals(age) && rates5Age28.rates[i][1].equals(term) && rates5Age28.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates5Age28.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 48) {
      for(int i = 0; i < rates5Age48.rates.length; i++) {
        if(rates5Age48.rates[i][0].equals(age) && rates5Age48.rates[i][1].equals(term) && rates5Age48.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates5Age48.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 60) {
      for(int i = 0; i < rates5Age60.rates.length; i++) {
        if(rates5Age60.rates[i][0].equals(age) && rates5Age60.rates[i][1].equals(term) && rates5Age60.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates5Age60.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Same lookup with limits 17, 26, 41, 47 and 65. It returns 0.0 when no row matches or the age
   * is above 65.
   */
  public double premiumRate14(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 17) {
      // Ages up to 17 for this plan are read from the endowmentIllustration rate rows.
      for(int i = 0; i < endowmentIllustration.rates.length; i++) {
        if(endowmentIllustration.rates[i][0].equals(age) && endowmentIllustration.rates[i][1].equals(term) && endowmentIllustration.rates[i][2].equals(mode)) {
          return Double.parseDouble(endowmentIllustration.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 26) {
      for(int i = 0; i < rates14Age26.rates.length; i++) {
        if(rates14Age26.rates[i][0].equals(age) && rates14Age26.rates[i][1].equals(term) && rates14Age26.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates14Age26.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 41) {
      for(int i = 0; i < rates14Age41.rates.length; i++) {
        if(rates14Age41.rates[i][0].equals(age) && rates14Age41.rates[i][1].equals(term) && rates14Age41.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates14Age41.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 47) {
      for(int i = 0; i < rates14Age47.rates.length; i++) {
        if(rates14Age47.rates[i][0].equals(age) && rates14Age47.rates[i][1].equals(term) && rates14Age47.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates14Age47.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 65) {
      for(int i = 0; i < rates14Age65.rates.length; i++) {
        if(rates14Age65.rates[i][0].equals(age) && rates14Age65.rates[i][1].equals(term) && rates14Age65.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates14Age65.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * A single table serves every age, so there is no band check and no parsing of the age. A
   * non-numeric age simply finds no row and yields 0.0.
   */
  public double premiumRate48(String age, String term, String mode) {
    for(int i = 0; i < plan48Rates.rates.length; i++) {
      if(plan48Rates.rates[i][0].equals(age) && plan48Rates.rates[i][1].equals(term) && plan48Rates.rates[i][2].equals(mode)) {
        return Double.parseDouble(plan48Rates.rates[i][3]);
      }
    }
    return 0.0;
  }

  /**
   * Two bands, up to 31 and up to 65. Anything outside them, or an unmatched row, yields 0.0.
   */
  public double premiumRate149(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 31) {
      for(int i = 0; i < rates149Age31.rates.length; i++) {
        if(rates149Age31.rates[i][0].equals(age) && rates149Age31.rates[i][1].equals(term) && rates149Age31.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates149Age31.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 65) {
      for(int i = 0; i < rates149Age65.rates.length; i++) {
        if(rates149Age65.rates[i][0].equals(age) && rates149Age65.rates[i][1].equals(term) && rates149Age65.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates149Age65.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Bands are limited at 22, 34, 46 and 65. It returns 0.0 when no row matches.
   */
  public double premiumRate162(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 22) {
      for(int i = 0; i < rates162Age22.rates.length; i++) {
        if(rates162Age22.rates[i][0].equals(age) && rates162Age22.rates[i][1].equals(term) && rates162Age22.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates162Age22.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 34) {
      for(int i = 0; i < rates162Age34.rates.length; i++) {
        if(rates162Age34.rates[i][0].equals(age) && rates162Age34.rates[i][1].equals(term) && rates162Age34.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates162Age34.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 46) {
      for(int i = 0; i < rates162Age46.rates.length; i++) {
        if(rates162Age46.rates[i][0].equals(age) && rates162Age46.rates[i][1].equals(term) && rates162Age46.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates162Age46.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 65) {
      for(int i = 0; i < rates162Age65.rates.length; i++) {
        if(rates162Age65.rates[i][0].equals(age) && rates162Age65.rates[i][1].equals(term) && rates162Age65.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates162Age65.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Bands are limited at 30 and 55. Ages above 55 yield 0.0.
   */
  public double premiumRate164(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 30) {
      for(int i = 0; i < rates164Age30.rates.length; i++) {
        if(rates164Age30.rates[i][0].equals(age) && rates164Age30.rates[i][1].equals(term) && rates164Age30.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates164Age30.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 55) {
      for(int i = 0; i < rates164Age55.rates.length; i++) {
        if(rates164Age55.rates[i][0].equals(age) && rates164Age55.rates[i][1].equals(term) && rates164Age55.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates164Age55.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  // Also keeps column 4 of the matched row for premiumRate186_1()
  public double premiumRate186(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 17) {
      for(int i = 0; i < rates186Age17.rates.length; i++) {
        if(rates186Age17.rates[i][0].equals(age) && rates186Age17.rates[i][1].equals(term) && rates186Age17.rates[i][2].equals(mode)) {
          // This assignment sits before the return so the two columns always come from the same
          // row. Parsing column 4 first means a bad value there throws before any rate is
          // returned.
          secondaryRate186 = Double.parseDouble(rates186Age17.rates[i][4]);
          return Double.parseDouble(rates186Age17.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 27) {
      for(int i = 0; i < rates186Age27.rates.length; i++) {
        if(rates186Age27.rates[i][0].equals(age) && rates186Age27.rates[i][1].equals(term) && rates186Age27.rates[i][2].equals(mode)) {
          secondaryRate186 = Double.parseDouble(rates186Age27.rates[i][4]);
          return Double.parseDouble(rates186Age27.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 40) {
      for(int i = 0; i < rates186Age40.rates.length; i++) {
        if(rates186Age40.rates[i][0].equals(age) && rates186Age40.rates[i][1].equals(term) && rates186Age40.rates[i][2].equals(mode)) {
          secondaryRate186 = Double.parseDouble(rates186Age40.rates[i][4]);
          return Double.parseDouble(rates186Age40.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 60) {
      for(int i = 0; i < rates186Age60.rates.length; i++) {
        if(rates186Age60.rates[i][0].equals(age) && rates186Age60.rates[i][1].equals(term) && rates186Age60.rates[i][2].equals(mode)) {
          secondaryRate186 = Double.parseDouble(rates186Age60.rates[i][4]);
          return Double.parseDouble(rates186Age60.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Bands are limited at 32, 45 and 60. Ages above 60 yield 0.0.
   */
  public double premiumRate190(String age, String term, String mode) {
    if(Integer.parseInt(age) <= 32) {
      for(int i = 0; i < rates190Age32.rates.length; i++) {
        if(rates190Age32.rates[i][0].equals(age) && rates190Age32.rates[i][1].equals(term) && rates190Age32.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates190Age32.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 45) {
      for(int i = 0; i < rates190Age45.rates.length; i++) {
        if(rates190Age45.rates[i][0].equals(age) && rates190Age45.rates[i][1].equals(term) && rates190Age45.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates190Age45.rates[i][3]);
        }
      }
    } else if(Integer.parseInt(age) <= 60) {
      for(int i = 0; i < rates190Age60.rates.length; i++) {
        if(rates190Age60.rates[i][0].equals(age) && rates190Age60.rates[i][1].equals(term) && rates190Age60.rates[i][2].equals(mode)) {
          return Double.parseDouble(rates190Age60.rates[i][3]);
        }
      }
    }
    return 0.0;
  }

  /**
   * Returns whatever the most recent matching call to premiumRate186 stored. Call that method
   * first for the same age, term and mode. A lookup that found no row leaves the value from an
   * earlier quote in place.
   */
  public double premiumRate186_1() {
    return secondaryRate186;
  }

  /**
   * Same flow as computeQuoteA with a lower limit of 50000 and no upper limit.
   */
  private boolean computeIllustration5Quote() {
    if(isSumLess(50000L)) return false;

    if(dataTable != null) {
      dataTable.clear();
    } else {
      dataTable = new ProposalData();
    }

    try {
      addDataToHashTable();
      quoteResult = policyIllustration5.calculate(dataTable);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  private boolean computeWithProfitsQuote() {
    if(isSumLess(50000L)) return false;

    if(dataTable != null) {
      dataTable.clear();
    } else {
      dataTable = new ProposalData();
    }

    try {
      addDataToHashTable();
      quoteResult = withProfitsQuote.calculate(dataTable);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  private boolean computeEndowmentQuote() {
    if(isSumLess(50000L)) return false;

    if(dataTable != null) {
      dataTable.clear();
    } else {
      dataTable = new ProposalData();
    }

    try {
      addDataToHashTable();
      quoteResult = endowmentIllustration.calculate(dataTable);
      return true;
    } catch(NumberFormatException nfe) {
      nfe.printStackTrace();
      throw nfe;
    }
  }

  /**
   * Finds the first row whose code column equals the key. It stores columns 1 and 2 as minAge and
   * maxAge and builds the label from the same unparsed strings. With no match it returns an empty
   * string and leaves minAge and maxAge as they were. A non-numeric bound throws
   * NumberFormatException before either field is changed.
   */
  public String getAgeRangeOfPlan(final String key) {
    for(int i = 0; i < partnerPlanTable.codeRows.length; i++) {
      if(key.equals(partnerPlanTable.codeRows[i][0])) {
        // Both bounds are parsed before the label is built, so a bad maxAge can leave minAge
        // already updated.
        minAge = Integer.parseInt(partnerPlanTable.codeRows[i][1]);
        maxAge = Integer.parseInt(partnerPlanTable.codeRows[i][2]);
        return "Age (From " + partnerPlanTable.codeRows[i][1] + " to " + partnerPlanTable.codeRows[i][2] + ")";
      }
    }
    return "";
  }
}
