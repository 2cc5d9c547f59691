package app.ui.handlers;

/** A shared sample as SampleShow reads it from the server: owner, birth data and the notes. */
public class ChartData {
    public String ownerId = "";
    public String name = "";
    /**
     * Defaults to 1, the same default as AdConfig.sex.
     */
    public int sex = 1;
    public int birthYear = 0;
    public int birthMonth = 0;
    public int birthDay = 0;
    public int birthHour = 0;
    public int birthMinute = 0;
    /** "year#month#day" */
    public String lunarBirthday = "";
    /**
     * Kept as ints as the server sends them, whereas AdConfig keeps the matching birth flags as
     * booleans.
     */
    public int yangli = 0;
    public int realTime = 0;
    public String realCity = "";
    public int monthRun = 0;
    public int zaowanTime = 0;
    public int summerTime = 0;
    public String family = "";
    public String education = "";
    public String profession = "";
    public String marriage = "";
    public String rich = "";
    public String luck = "";
    public String liuyear = "";
    public String other = "";
    public String analysis = "";
}
