package app.ui.handlers;

import org.json.JSONObject;

/**
 * <p>
 * Chart data of a person, serialized to and from JSON.
 * </p>
 */
public class FortuneProfile {

    public int rank = 0;
    public String name = "";
    public String birthPlace = "";
    public int calendarType = 1;
    public String nickname = "";
    public String remark = "";
    public int birthYear = 0;
    public int birthMonth = 0;
    public int birthDay = 0;
    public int hour = 0;
    public int minute = 0;
    public int dayIndex = 0;
    public int genderCode = 0;
    public int ageGroup = 0;
    public String headline = "";
    public String portrait = "";
    public boolean autoRun = false;
    public boolean autoAnalyze = true;
    public boolean includeLunar = false;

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
    public String extra = "";
    public String other = "";
    public String analysis = "";
    public int version = 0;
    public long timestamp = 0;
    public String note = "";
    public String summary = "";

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("name", this.name);
            json.put("", this.birthYear);
            json.put("", this.birthMonth);
            json.put("", this.birthDay);
            json.put("hour", this.hour);
            json.put("minite", this.minute);
            json.put("", this.dayIndex);
            json.put("", this.genderCode);
            json.put("", this.ageGroup);
            json.put("", this.calendarType);
            json.put("", this.autoAnalyze);
            json.put("run", this.autoRun);
            json.put("real", this.realTime);
            json.put("", this.includeLunar);
            json.put("summer", this.summerTime);
            json.put("real_city", this.realCity);
            json.put("location_set", this.locationSet);
            json.put("", this.locationKnown);
            json.put("real_djjd_str", this.realDjjdStr);
            json.put("summer", this.summerTime);
            json.put("analysis", this.analysis);
            json.put("family", this.family);
            json.put("rich", this.rich);
            json.put("marriage", this.marriage);
            json.put("education", this.education);
            json.put("profession", this.profession);
            json.put("luck", this.luck);
            json.put("", this.extra);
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
            this.birthYear = obj.getInt("");
            this.birthMonth = obj.getInt("");
            this.birthDay = obj.getInt("");
            this.hour = obj.getInt("hour");
            this.minute = obj.getInt("minite");
            this.dayIndex = obj.getInt("");
            this.genderCode = obj.getInt("");
            this.ageGroup = obj.getInt("");
            this.calendarType = obj.getInt("");
            this.autoAnalyze = obj.getBoolean("");
            this.autoRun = obj.getBoolean("run");
            this.realTime = obj.getBoolean("real");
            this.includeLunar = obj.getBoolean("");
            this.summerTime = obj.getBoolean("summer");
            this.realCity = obj.getString("real_city");
            this.locationSet = obj.getString("location_set");
            this.locationKnown = obj.getBoolean("");
            this.realDjjdStr = obj.getString("real_djjd_str");
            this.analysis = obj.getString("analysis");
            this.family = obj.getString("family");
            this.rich = obj.getString("rich");
            this.marriage = obj.getString("marriage");
            this.education = obj.getString("education");
            this.profession = obj.getString("profession");
            this.luck = obj.getString("luck");
            this.extra = obj.getString("");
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
        if (ch >= '1' && ch < '9') {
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
     * Checks whether {@code other} starts with the three-character prefix.
     * </p>
     */
    public boolean hasShortCode() {
        return this.other.length() >= 4 &&
                this.other.substring(0, 3).equals("");
    }

    /**
     * <p>
     * Checks whether {@code other} starts with the four-character prefix.
     * </p>
     */
    public boolean hasLongCode() {
        return this.other.length() >= 4 &&
                this.other.substring(0, 4).equals("");
    }

}
