package app.ui.handlers;

/**
 * The chart input and display flags that the screens hand to each other through static fields.
 * The main screen writes the birth data here before it opens a chart.
 */
public class AdConfig {
    // year range of the main screen's pickers
    public static int rangeStart = 1901;
    public static int rangeEnd = 2099;
    // 1 = solar input picked on the main screen, 0 = lunar
    public static int radioMode = 1;
    public static boolean wholeMode = false;
    public static boolean showLuck = false;
    public static boolean showSick = false;
    public static boolean showFlowYear = false;
    public static boolean showFlowMonth = false;
    public static boolean showFlowDay = false;
    // The birth data of the chart to open. One name per value: the other names the first commit
    // uses for these are pointed here (sex: gender, genderIndex, sexCode, genderCode, male;
    // hourUnknown: timeUnknown, unknownHour; solarInput: isSolarInput, isSolar, solar;
    // birthYear..birthMinute: solarYear.., year..).
    public static String name = "";
    // 1 = male (乾), 0 = female (坤)
    public static int sex = 1;
    public static boolean hourUnknown = false;
    // true: birthYear.. is the solar date; false: lunarYear.. is the lunar date
    public static boolean solarInput = true;
    public static int birthYear = 2000;
    public static int birthMonth = 1;
    public static int birthDay = 1;
    public static int birthHour = 12;
    public static int birthMinute = 0;
    public static int lunarYear = 2000;
    public static int lunarMonth = 1;
    public static int lunarDay = 1;
    public static boolean lunarLeap = false;
    // true solar time: by the place "province,city[,area]" or by a longitude
    public static boolean useRealtime = false;
    public static String locationText = "";
    public static double longitude = 120.0;
    // the four pillars of the chart being shown, written by LunarCalendar (also read as Ad.yearPillar ... in ResultPanel)
    public static String yearGanZhi = "";
    public static String monthGanZhi = "";
    public static String dayGanZhi = "";
    public static String hourGanZhi = "";
    /** Written by LunarCalendar: the 节 the birth falls after, the day stem, the 立春 year of birth. */
    public static String termName = "";
    public static String dayStem = "";
    public static int yearNumber = 0;
    /** 2 selects the compact luck grid cell (LuckGdAdapter). */
    public static int anlSimple = 0;

    // -- chart
    // The chart screen's own values. Its reads of other names for the birth data are pointed at
    // the names above (solarYear/year/startYear/featureLevel/minYear -> birthYear, timeUnknown ->
    // hourUnknown, isSolarInput -> solarInput, gender/genderIndex/yinYang -> sex, yearPillar/yearGz
    // -> yearGanZhi ..., leapMonth/leap -> lunarLeap, personName -> name, birthPlace/birthLocation
    // -> locationText, trueSolarTime -> useRealtime, dayMaster -> dayStem, chartType -> mode,
    // needsTimeAdjust -> daylightSaving, useLocalSolarTime -> useLongitude).
    /** Display mode of the chart: 0 传统, 1 全屏, 2 精简, 3 分析. */
    public static int mode = 0;
    /** True solar time by the longitude field rather than by the place. */
    public static boolean useLongitude = false;
    /** Take 1986-1991 daylight saving off the entered time. */
    public static boolean daylightSaving = false;
    public static boolean calcMode = false;
    public static boolean lateZiEnabled = false;
    public static boolean limitedMode = false;
    public static boolean compactMode = false;
    public static boolean dateHidden = false;
    public static boolean hideFxNotes = false;
    public static boolean dFlag = false;
    public static boolean showMzNote = false;
    public static boolean isSavedRecord = false;
    public static boolean isSharedRecord = false;
    public static int calendarMode = 0;
    public static int recordIndex = 0;
    public static int pendingRefresh = 0;
    public static int popupOption = 0;
    public static String titleText = "";
    /** Set by BzShowForm.computeChart: the place found for true solar time, as looked up and as shown. */
    public static String regionText = "";
    public static String regionDetail = "";
    public static String prevDateText = "";
    /** Set by computeChart: the lunar year shown and the lunar date / solar term of the birthday. */
    public static String lunarDisplay = "";
    public static String sideText1 = "";
    public static String sideText2 = "";
    /** The time as entered (orig*) and the time the chart was built from (res*), set by computeChart. */
    public static int origYear, origMonth, origDay, origHour, origMinute;
    public static int resYear, resMonth, resDay, resHour, resMinute;

    /**
     * Puts the entered time back into the birth fields when a recreated chart screen computes
     * again: with daylightSaving the last computation left them one hour earlier.
     */
    public static void restoreEnteredTime() {
        if (!daylightSaving) return;
        birthYear = origYear;
        birthMonth = origMonth;
        birthDay = origDay;
        birthHour = origHour;
        birthMinute = origMinute;
    }

    /** The four pillars for the history record, e.g. "己卯 丙子 戊午 戊午". */
    public static String getBaziText() {
        return yearGanZhi + " " + monthGanZhi + " " + dayGanZhi + " " + hourGanZhi;
    }

    /**
     * The birth data for the history record: sex, solarInput, the solar date and time, the lunar
     * date and leap flag, hourUnknown, useRealtime and the place, comma-separated.
     */
    public static String getParamText() {
        return sex + "," + (solarInput ? 1 : 0) + "," + birthYear + "," + birthMonth + "," + birthDay + ","
                + birthHour + "," + birthMinute + "," + lunarYear + "," + lunarMonth + "," + lunarDay + ","
                + (lunarLeap ? 1 : 0) + "," + (hourUnknown ? 1 : 0) + "," + (useRealtime ? 1 : 0) + "," + locationText;
    }

    /** The chart's four pillars in one line, shown at the top of the 追魂铲度 page (ZuiChanForm). */
    public static String getAdText() {
        return yearGanZhi + "  " + monthGanZhi + "  " + dayGanZhi + "  " + hourGanZhi;
    }
    // -- settings

    // -- main
    // BzReConInput.openResult: the chart is of a searched time (reversed: its hour pillar is
    // the next day's 子 hour), with the display flags it sets before it opens the chart.
    public static boolean reversed = false;
    public static boolean showSolarTerms = false;
    public static boolean noCache = false;
    public static boolean skipHint = false;
    public static boolean saveOnExit = false;
    public static boolean isDebug = false;
    public static boolean useCache = false;
    public static boolean vectBz = false;

    // -- qimen
    // Qimen and Xiao Liu Ren read the birth data under the names above (nlYear.. -> lunarYear..,
    // nlMode -> solarInput, labelA..D / yearPillar.. -> yearGanZhi.., cal*/chart* -> res*,
    // input* -> orig*, convertDate/summerTime -> daylightSaving, extraFlag/calendarOption -> sex,
    // realtimeInput/region -> locationText, useSolarTime -> useLongitude, location -> longitude,
    // regionLongitude -> regionText, regionName -> regionDetail, regionNote -> realtimeLabel).
    /** The lunar date as shown: year number, month name (正月..腊月) and day name (初一..三十). */
    public static String lunarYearText = "";
    public static String lunarMonthName = "";
    public static String lunarDayName = "";
    /** The place and longitude of an old-style true-solar-time entry, as shown. */
    public static String realtimeLabel = "";
    /** The 局 of the Qimen chart being shown, e.g. "冬至 阳遁" (QimenChart.juTextOf). */
    public static String juText = "";

    // -- liuyao

    // -- ziwei

    // -- compass

    // -- calendar
    /** The date the perpetual calendar (WnlSingleForm) opens on: today until a screen sets it. */
    public static int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    public static int currentMonth = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    public static int currentDay = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);

    // -- account
    // SelfView clears it before it opens the login screen
    public static boolean showAds = true;

    // -- content
    /** The user's posting state from the server (2: may not comment), read by ArticShowNoEdit. */
    public static int userState = 0;
    /** False when the chart screen shows a chart of someone else's article. */
    public static boolean bzEditable = true;

    /**
     * Takes the chart of an article (bz_param: JSON with name, y_y, y_m, y_d, hour, minite, n_y,
     * n_m, n_d, sex, yal, run, real, zao, summer, city) into the birth data above; false when
     * there is none or it cannot be read.
     */
    public static boolean prepareBz(String param, String str) {
        if (param == null || param.length() == 0) return false;
        try {
            org.json.JSONObject json = new org.json.JSONObject(param);
            name = json.getString("name");
            birthYear = json.getInt("y_y");
            birthMonth = json.getInt("y_m");
            birthDay = json.getInt("y_d");
            birthHour = json.getInt("hour");
            birthMinute = json.getInt("minite");
            lunarYear = json.getInt("n_y");
            lunarMonth = json.getInt("n_m");
            lunarDay = json.getInt("n_d");
            sex = json.getInt("sex");
            solarInput = json.getBoolean("yal");
            lunarLeap = json.getBoolean("run");
            useRealtime = json.getBoolean("real");
            lateZiEnabled = json.getBoolean("zao");
            daylightSaving = json.getBoolean("summer");
            locationText = json.getString("city");
            hourUnknown = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The birth data above as the chart JSON prepareBz reads. */
    public static String bzParamJson() {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("name", name).put("y_y", birthYear).put("y_m", birthMonth).put("y_d", birthDay)
                    .put("hour", birthHour).put("minite", birthMinute).put("n_y", lunarYear).put("n_m", lunarMonth)
                    .put("n_d", lunarDay).put("sex", sex).put("yal", solarInput).put("run", lunarLeap)
                    .put("real", useRealtime).put("zao", lateZiEnabled).put("summer", daylightSaving).put("city", locationText);
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // -- collection
    // The record a chart was opened from in the collection lists is isSavedRecord (and
    // isSharedRecord for the online list) with recordIndex above; the other names the collection
    // screens use are pointed there (fromLocalCollection/editMode, fromNetCollection/netItem,
    // collectionIndex/itemIndex), and their birth-data writes at the settled names (city ->
    // locationText, byLongitude/useAltLocation -> useLongitude, altLocation -> longitude,
    // startTalent/zoneOffset -> lateZiEnabled, startRich -> daylightSaving, adjustedTime ->
    // useRealtime, adjYear.. -> origYear..).
    /** The birthplace of the record shown (the part of its place after '#'). */
    public static String placeName = "";
    /** The record's user_share value. */
    public static int tags = 0;
    /** The online item being edited (c_id), and the result of an edit: 1 and the new name. */
    public static long collectionId = 0;
    public static int modifyResult = 0;
    public static String userName = "";

    // -- payment
    /** Set 0 when a membership is confirmed (UpdateHuiyuanNote). */
    public static int adMode = 0;
}
