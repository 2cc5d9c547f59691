package app.ui.handlers;

import org.json.JSONObject;

/**
 * <p>
 * Chart data of a person, serialized to and from JSON.
 * </p>
 * One record of a chart collection, a row of the collection's user table (UserDb). Fields by
 * column: id, name, sex (user_sex: 1 male, 0 female), birthYear..minute (user_yal_bothday),
 * lunarYear/lunarMonth/lunarDay (user_nl_bothday), solar (user_yangli), realTime, realCity,
 * leapMonth (user_month_run), zaowanTime, summerTime, the notes family..liuYear, other, analysis,
 * sourceType (user_share), saveTime. Other names the first commit uses for these are pointed here
 * (rank, calendarType/gender, solarYear/year, dayIndex/genderCode/ageGroup, autoAnalyze/yangli,
 * trueSolarTime/adjustedTime, autoRun/monthRun, includeLunar/startTalent/zoneOffset,
 * startRich/daylightSaving, cells1..cells9, extra/liuyear, version/intTags, note, district/
 * birthplace -> birthPlace, location -> realCity, toContent/fromContent -> toJson/fromJson).
 */
public class FortuneProfile {

    public int id = 0;
    public String name = "";
    public String birthPlace = "";
    public int sex = 1;
    public String nickname = "";
    public String remark = "";
    public int birthYear = 0;
    public int birthMonth = 0;
    public int birthDay = 0;
    public int hour = 0;
    public int minute = 0;
    public int lunarYear = 0;
    public int lunarMonth = 0;
    public int lunarDay = 0;
    public String headline = "";
    public String portrait = "";
    public boolean leapMonth = false;
    public boolean solar = true;
    public boolean zaowanTime = false;

    /**
     * <p>
     * TRUE if <b>summer</b> time is included.
     * </p>
     */
    public boolean summerTime = false;
    public boolean realTime = false;
    public boolean locationKnown = false;
    public String realDjjdStr = "";
    public String realCity = "";
    public String locationSet = "";
    public String family = "";
    public String education = "";
    public String profession = "";
    public String marriage = "";
    public String rich = "";
    public String luck = "";
    public String liuYear = "";
    public String other = "";
    public String analysis = "";
    public int sourceType = 0;
    public long timestamp = 0;
    public String saveTime = "";
    public String summary = "";
    /**
     * The collection list's reading of a record (UserCollectionListForm): the stored date strings,
     * and realCity split at '#' into the place for true solar time (city, or a longitude when it
     * starts with a digit) and the birthplace (birthPlace).
     */
    public String solarInfo = "";
    public String lunarInfo = "";
    public String city = "";
    public boolean byLongitude = false;
    public double longitude = 0;

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("name", this.name);
            json.put("year", this.birthYear);
            json.put("month", this.birthMonth);
            json.put("day", this.birthDay);
            json.put("hour", this.hour);
            json.put("minite", this.minute);
            json.put("nl_year", this.lunarYear);
            json.put("nl_month", this.lunarMonth);
            json.put("nl_day", this.lunarDay);
            json.put("sex", this.sex);
            json.put("yangli", this.solar);
            json.put("run", this.leapMonth);
            json.put("real", this.realTime);
            json.put("zaowan", this.zaowanTime);
            json.put("summer", this.summerTime);
            json.put("real_city", this.realCity);
            json.put("location_set", this.locationSet);
            json.put("known", this.locationKnown);
            json.put("real_djjd_str", this.realDjjdStr);
            json.put("summer", this.summerTime);
            json.put("analysis", this.analysis);
            json.put("family", this.family);
            json.put("rich", this.rich);
            json.put("marriage", this.marriage);
            json.put("education", this.education);
            json.put("profession", this.profession);
            json.put("luck", this.luck);
            json.put("liuyear", this.liuYear);
            json.put("other", this.other);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            this.name = obj.getString("name");
            this.birthYear = obj.getInt("year");
            this.birthMonth = obj.getInt("month");
            this.birthDay = obj.getInt("day");
            this.hour = obj.getInt("hour");
            this.minute = obj.getInt("minite");
            this.lunarYear = obj.getInt("nl_year");
            this.lunarMonth = obj.getInt("nl_month");
            this.lunarDay = obj.getInt("nl_day");
            this.sex = obj.getInt("sex");
            this.solar = obj.getBoolean("yangli");
            this.leapMonth = obj.getBoolean("run");
            this.realTime = obj.getBoolean("real");
            this.zaowanTime = obj.getBoolean("zaowan");
            this.summerTime = obj.getBoolean("summer");
            this.realCity = obj.getString("real_city");
            this.locationSet = obj.getString("location_set");
            this.locationKnown = obj.getBoolean("known");
            this.realDjjdStr = obj.getString("real_djjd_str");
            this.analysis = obj.getString("analysis");
            this.family = obj.getString("family");
            this.rich = obj.getString("rich");
            this.marriage = obj.getString("marriage");
            this.education = obj.getString("education");
            this.profession = obj.getString("profession");
            this.luck = obj.getString("luck");
            this.liuYear = obj.getString("liuyear");
            this.other = obj.getString("other");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getDigitCode() {
        if (!this.hasShortCode()) {
            return -1;
        }
        char ch = this.other.charAt(3);
        if (ch >= '1' && ch <= '9') {
            return Integer.parseInt(this.other.substring(3, 4));
        }
        return -1;
    }

    public int getFlagCode() {
        if (!this.hasShortCode()) {
            return -1;
        }
        char ch = this.other.charAt(3);
        if (ch == 'z') {
            return 1;
        }
        if (ch == 'f') {
            return 0;
        }
        return -1;
    }

    /**
     * <p>
     * Checks whether {@code other} starts with the three-character prefix "[qm" (a Qimen chart).
     * </p>
     */
    public boolean hasShortCode() {
        return this.other.length() >= 4 &&
                this.other.substring(0, 3).equals("[qm");
    }

    /**
     * <p>
     * Checks whether {@code other} starts with the four-character prefix "[zw]" (a Zi Wei chart).
     * </p>
     */
    public boolean hasLongCode() {
        return this.other.length() >= 4 &&
                this.other.substring(0, 4).equals("[zw]");
    }

}
