package app.bazi;

/**
 * Holds the results of buildChart. An index of 0 means it was not set or could not be found,
 * because every real cycle position lies in 1..9. A flag of true matches the forward direction
 * used by cycleOffset.
 *
 * WnlSingleForm read these (from a BaziChart.compute) as yearNumber, nextYearNumber, monthNumber,
 * nextMonthNumber, dayNumber/dayForward, chujianNumber/chujianForward and zi..haiNumber/Forward;
 * it is pointed at buildChart and these names, in the same order.
 */
public class ChartData {

    public int yearStem = 0;
    public int yearStemAlt = 0;
    public int monthIndex = 0;
    public int extraIndex = 0;

    public int dayTermIndex = 0;
    public boolean dayTermFlag = true;

    public int hourIndex = 0;
    public boolean hourFlag = true;

    /**
     * term0 to term11 hold the positions for i = 0..11, taken from computeTermAt.
     */
    public int term0Index = 0;
    public boolean term0Flag = true;

    public int term1Index = 0;
    public boolean term1Flag = true;

    public int term2Index = 0;
    public boolean term2Flag = true;

    public int term3Index = 0;
    public boolean term3Flag = true;

    public int term4Index = 0;
    public boolean term4Flag = true;

    public int term5Index = 0;
    public boolean term5Flag = true;

    public int term6Index = 0;
    public boolean term6Flag = true;

    public int term7Index = 0;
    public boolean term7Flag = true;

    public int term8Index = 0;
    public boolean term8Flag = true;

    public int term9Index = 0;
    public boolean term9Flag = true;

    public int term10Index = 0;
    public boolean term10Flag = true;

    public int term11Index = 0;
    public boolean term11Flag = true;

}
