/*
 * Turns a date, an hour and year, month and day codes into indices in 1..12. The hour's branch,
 * the parts of the day number, the month code and the year's branch are each stored raw and also
 * passed through shishenMatch, which moves a value six places. All work happens in the
 * constructor: an hour of 23 first moves the date to the next day and reloads the codes from
 * LunarConverter, and every index a branch leaves unset stays 0.
 */
package app.almanac.data;

import app.ui.listeners.BzFlowDay;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.LunarConverter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class SexagenaryDate {
    public int dm = 0;
    /**
     * On each click passes the held ZwView and the fixed character 辰 to ZwView.setSanFangStatic;
     * the clicked View is ignored.
     */
    public int yi = 0;
    public int mi = 0;
    public int di_a = 0;
    public int di_b = 0;
    public int di_c = 0;
    public int hi = 0;

    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int yz = 0;
    public int mz = 0;
    public int dz = 0;
    public int hour = 0;

    public int iyz = 0;
    public int imz = 0;
    public int dayPartA = 0;
    public int dayPartB = 0;
    public int dayPartC = 0;

    public SexagenaryDate(int y, int m, int d, int yz_, int mz_, int dz_, int h) {
        year = y;
        month = m;
        day = d;
        yz = yz_;
        mz = mz_;
        dz = dz_;
        hour = h;
        String s = "";
        // Hour 23 is counted as hour 0 of the next day
        if (hour == 23) {
            // The date is parsed and stepped in GMT, so adding a day is not shifted by local
            // daylight saving; if parsing fails, the stack trace is printed, the original date and
            // codes stay, and hour remains 23.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                TimeZone timeZone = TimeZone.getTimeZone("GMT");
                sdf.setTimeZone(timeZone);
                Calendar calendar1 = Calendar.getInstance(timeZone);
                calendar1.setTime(sdf.parse((year + "-" + month + "-" + day + " 0:1:2")));
                calendar1.add(Calendar.DATE, 1);
                year = calendar1.get(Calendar.YEAR);
                month = calendar1.get(Calendar.MONTH) + 1;
                day = calendar1.get(Calendar.DAY_OF_MONTH);
                hour = 0;
                // dz becomes the converter's lunarDay for the new date, so the day split below
                // works on that value.
                BzFlowDay wnlBz = LunarConverter.convert(year, month, day);
                yz = wnlBz.yearCode;
                mz = wnlBz.monthCode;
                dz = wnlBz.lunarDay;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 23 stays in this test so an hour left at 23 by a failed roll-over still maps to 子; an
        // hour outside 0..23 leaves s empty and hi and dm at 0.
        if (hour == 0 || hour == 23) s = "子";
        if (hour == 1 || hour == 2) s = "丑";
        if (hour == 3 || hour == 4) s = "寅";
        if (hour == 5 || hour == 6) s = "卯";
        if (hour == 7 || hour == 8) s = "辰";
        if (hour == 9 || hour == 10) s = "巳";
        if (hour == 11 || hour == 12) s = "午";
        if (hour == 13 || hour == 14) s = "未";
        if (hour == 15 || hour == 16) s = "申";
        if (hour == 17 || hour == 18) s = "酉";
        if (hour == 19 || hour == 20) s = "戌";
        if (hour == 21 || hour == 22) s = "亥";
        if (s.length() >= 1) {
            // E.g. hour 9 gives 巳, so hi is 6 and dm is 12.
            hi = shishenIndex(s);
            dm = shishenMatch(hi);
        }
        dayPartA = 0;
        dayPartB = 0;
        dayPartC = 0;
        di_a = 0;
        di_b = 0;
        di_c = 0;
        // Days above 12 are split into numeral parts (e.g. 23 -> 2, 10, 3)
        if (dz <= 12) {
            // The other cases: 15 gives 10 and 5, 20 gives 2 and 10, 30 gives 3 and 10; only days
            // above 20 other than 30 fill dayPartC, and a part left at 0 keeps its di value at 0.
            dayPartA = dz;
            di_a = shishenMatch(dayPartA);
        } else {
            if (dz <= 20) {
                if (dz != 20) {
                    dayPartA = 10;
                    dayPartB = dz - 10;
                } else {
                    dayPartA = 2;
                    dayPartB = 10;
                }
                di_a = shishenMatch(dayPartA);
                di_b = shishenMatch(dayPartB);
            } else {
                if (dz != 30) {
                    dayPartA = 2;
                    dayPartB = 10;
                    dayPartC = dz - 20;
                    di_a = shishenMatch(dayPartA);
                    di_b = shishenMatch(dayPartB);
                    di_c = shishenMatch(dayPartC);
                } else {
                    dayPartA = 3;
                    dayPartB = 10;
                    di_a = shishenMatch(dayPartA);
                    di_b = shishenMatch(dayPartB);
                }
            }
        }
        imz = 0;
        this.mi = 0;
        // The month code is used directly as the index; e.g. a month code of 4 gives mi 10.
        imz = mz;
        this.mi = shishenMatch(imz);
        iyz = 0;
        yi = 0;
        String syz = CalendarTables.yearGanzhi(yz);
        if (syz != null) {
            if (syz.length() >= 1) {
                // Only a two-character result counts: its second character is looked up as a
                // branch, e.g. a year ending in 午 gives iyz 7 and yi 1; null or any other length
                // leaves both at 0.
                if (syz.length() == 2) {
                    iyz = shishenIndex(syz.substring(1, 2));
                    this.yi = shishenMatch(iyz);
                }
            }
        }
    }

    // Shifts an index by six positions within 1..12
    public final int shishenMatch(int i) {
        // E.g. 3 gives 9 and 9 gives 3, so applying it twice returns the start value for 1..12; an
        // input of 0 gives 6.
        int l = 0;
        if (i <= 6) {
            l = i + 6;
        } else {
            l = i - 6;
        }
        return l;
    }

    /**
     * Maps 子 through 亥 to 1 through 12 in order; any other string, including a longer one, gives
     * 0.
     */
    public final int shishenIndex(String s) {
        int l = 0;
        if (s.equals("子")) l = 1;
        if (s.equals("丑")) l = 2;
        if (s.equals("寅")) l = 3;
        if (s.equals("卯")) l = 4;
        if (s.equals("辰")) l = 5;
        if (s.equals("巳")) l = 6;
        if (s.equals("午")) l = 7;
        if (s.equals("未")) l = 8;
        if (s.equals("申")) l = 9;
        if (s.equals("酉")) l = 10;
        if (s.equals("戌")) l = 11;
        if (s.equals("亥")) l = 12;
        return l;
    }


}
