/*
 * Builds a chart of cyclic positions from a date and time. Each position lies in 1..9, and 0 means
 * unset. buildChart runs the whole process: it updates a LunarDayInfo, takes year values from
 * digit sums of years and a month value from the second character of the year pillar. It then
 * takes a day value by counting days from the latest anchor instant reached, and twelve further
 * values stepped from a start chosen by the second character of the day pillar. Most of these
 * positions come from cycleOffset, which walks forward or backward around a ring of nine.
 * computeTermAt and computeTermsFlag overwrite the baseTime and termTime fields, so those fields
 * hold whatever the last such call wrote.
 */
package app.bazi;

import android.util.Log;

import app.almanac.data.LunarDayInfo;
import app.compass.ui.PaiPanTerms;
import app.hints.DateDiffer;
import app.ui.listeners.CalendarTables;
import app.util.TextHelper;

import java.util.ArrayList;

public class BaziChart {

    /**
     * Nine entries, indexed 0..8 by yearStarName, so its length must stay nine.
     */
    public static String[] starNames = new String[] {
            PaiPanTerms.keyP, PaiPanTerms.keyO, PaiPanTerms.keyR,
            PaiPanTerms.keyT, PaiPanTerms.keyV, PaiPanTerms.keyN,
            PaiPanTerms.keyS, PaiPanTerms.keyU, PaiPanTerms.keyQ
    };

    static {
        String[] stemNumbers = new String[] {
                PaiPanTerms.keyV, PaiPanTerms.keyN, PaiPanTerms.keyS,
                PaiPanTerms.keyU, PaiPanTerms.keyQ, PaiPanTerms.keyP,
                PaiPanTerms.keyO, PaiPanTerms.keyR, PaiPanTerms.keyT
        };
    }

    /**
     * Returns null when the LunarDayInfo update fails, and callers must handle that. Otherwise
     * every ChartData field it cannot resolve keeps its default of 0 or true.
     */
    public ChartData buildChart(int year, int month, int day, int hour, int minute,
                                boolean useTimezone, int tzHour, int tzMinute, int solarYear, boolean altamen) {
        LunarDayInfo lunar = new LunarDayInfo(year, month, day, hour, minute, 1);
        boolean ok = lunar.update();
        if (!ok) {
            return null;
        }

        ChartData data = new ChartData();
        // lunar.dayOffset is passed where a year is expected. Outside 1900..2099, yearToStem
        // returns 0.
        data.yearStem = yearToStem(lunar.dayOffset);
        // yearStemAlt is filled only when solarYear differs from lunar.dayOffset, so it stays 0
        // when the two years agree.
        if (lunar.dayOffset != solarYear) {
            data.yearStemAlt = yearToStem(solarYear);
        }

        Log.v("test", TextHelper.newBuilderFrom(
                "bz.bzYear bzyearafter"
        ).append(lunar.dayOffset).append(",").append(solarYear).toString());

        data.monthIndex = monthXingIndex(lunar);

        // altamen picks the step count. computeTerms counts days from an anchor moved to a 甲子 day,
        // while computeTermsAlt uses the stem index of the target day's name instead.
        Result term = altamen
                ? this.computeTermsAlt(year, month, day, lunar)
                : this.computeTerms(year, month, day, lunar);
        int idx = term.index;
        boolean flag = term.flag;
        data.dayTermIndex = idx;
        data.dayTermFlag = flag;
        // This call also overwrites this.baseTime and this.termTime with the slot2 and slot5 times
        // of lunar.
        Result compat = this.computeTermsFlag(year, month, day, lunar);
        data.hourIndex = compat.index;
        data.hourFlag = compat.flag;

        // extraIndex stays 0 unless useTimezone is set and the second update succeeds. Only the
        // month value is taken from this second LunarDayInfo.
        if (useTimezone) {
            LunarDayInfo tzInfo = new LunarDayInfo(year, month, day, tzHour, tzMinute, 10);
            boolean ok2 = tzInfo.update();
            if (ok2) {
                data.extraIndex = this.monthXingIndex(tzInfo);
            }
        }

        // The direction and start in computeTermAt do not depend on i, so the twelve results are
        // consecutive steps around the ring. For example, a forward start of 1 gives 1, 2, ..., 9,
        // 1, 2, 3 for i = 0..11.
        Result r0 = this.computeTermAt(year, month, day, lunar, 0);
        data.term0Index = r0.index; data.term0Flag = r0.flag;
        Result r1 = this.computeTermAt(year, month, day, lunar, 1);
        data.term1Index = r1.index; data.term1Flag = r1.flag;
        Result r2 = this.computeTermAt(year, month, day, lunar, 2);
        data.term2Index = r2.index; data.term2Flag = r2.flag;
        Result r3 = this.computeTermAt(year, month, day, lunar, 3);
        data.term3Index = r3.index; data.term3Flag = r3.flag;
        Result r4 = this.computeTermAt(year, month, day, lunar, 4);
        data.term4Index = r4.index; data.term4Flag = r4.flag;
        Result r5 = this.computeTermAt(year, month, day, lunar, 5);
        data.term5Index = r5.index; data.term5Flag = r5.flag;
        Result r6 = this.computeTermAt(year, month, day, lunar, 6);
        data.term6Index = r6.index; data.term6Flag = r6.flag;
        Result r7 = this.computeTermAt(year, month, day, lunar, 7);
        data.term7Index = r7.index; data.term7Flag = r7.flag;
        Result r8 = this.computeTermAt(year, month, day, lunar, 8);
        data.term8Index = r8.index; data.term8Flag = r8.flag;
        Result r9 = this.computeTermAt(year, month, day, lunar, 9);
        data.term9Index = r9.index; data.term9Flag = r9.flag;
        Result r10 = this.computeTermAt(year, month, day, lunar, 10);
        data.term10Index = r10.index; data.term10Flag = r10.flag;
        Result r11 = this.computeTermAt(year, month, day, lunar, 11);
        data.term11Index = r11.index; data.term11Flag = r11.flag;

        return data;
    }

    /**
     * The slot fields are indices into the currentDayItems and previousDayItems lists of a
     * LunarDayInfo. Those lists must be long enough for get(slot6), which is index 22, to succeed.
     */
    public int slot1 = 2;
    public int slot2 = 6;
    public int slot3 = 10;
    public int slot4 = 14;
    public int slot5 = 18;
    public int slot6 = 22;
    /**
     * These defaults are replaced on every computeTermAt or computeTermsFlag call. computeTerms
     * and computeTermsAlt read lunar.baseTime instead and leave these fields alone.
     */
    public long baseTime = 1;
    public long termTime = 4;

    public BaziChart() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * The digit split assumes a non-negative year. For example, 2024 sums to 8, which becomes 7
     * after the decrement, giving starNames[6]. 2017 sums to 10, then 10 % 9 is 1, the decrement
     * makes it 0, which wraps to 9, giving starNames[8].
     */
    public static String yearStarName(int year) {
        int thousands = year / 1000;
        int rem = year - 1000 * thousands;
        int hundreds = rem / 100;
        int rem2 = rem - 100 * hundreds;
        int tens = rem2 / 10;
        int ones = rem2 - 10 * tens;
        // A digit sum mod 9 equals the year mod 9, so this is the year's digital root with 9 in
        // place of 0.
        int reduced = (ones + tens + hundreds + thousands) % 9;
        if (reduced == 0) {
            reduced = 9;
        }
        // Shifts the root down by one around the ring 1..9, so a root of 1 maps to 9.
        --reduced;
        if (reduced == 0) {
            reduced = 9;
        }
        return starNames[reduced - 1];
    }

    public int yearToStem(int year) {
        // Years 1910..1999 reduce to a single digit by summing digits twice, since the largest
        // two-digit sum, 18, reduces to 9. For example, 1987 gives 87, then 15, then 6, and the
        // method returns 4.
        if (year >= 1900 && year <= 1999) {
            int num = year - 1900;
            if (num >= 10) {
                num = num / 10 + num % 10;
                if (num >= 10) {
                    num = num / 10 + num % 10;
                }
                return 10 - num;
            } else {
                return 10 - num;
            }
        }
        // In this century the value counts down from 9 instead. For example, 2024 gives 24, then
        // 6, and 9 - 6 = 3. 2009 gives 9 - 9 = 0, which wraps to 9.
        if (year >= 2000 && year <= 2099) {
            int num = year - 2000;
            if (num >= 10) {
                num = num / 10 + num % 10;
                if (num >= 10) {
                    num = num / 10 + num % 10;
                }
                num = 9 - num;
                if (num == 0) {
                    num = 9;
                }
                return num;
            } else {
                num = 9 - num;
                if (num == 0) {
                    num = 9;
                }
                return num;
            }
        }
        // 0 marks a year outside both supported centuries, matching the unset value in ChartData.
        return 0;
    }

    /**
     * With start in 1..9, the result stays in 1..9. A steps value of 0 returns start unchanged,
     * and a negative steps value is treated as its absolute value, so the direction comes only
     * from forward. For example, a forward step from 7 by 10 gives (7 + 1) % 9 = 8, and a backward
     * step from 6 by 8 gives -2 + 9 = 7.
     */
    public final int cycleOffset(int start, int steps, boolean forward) {
        int result;
        if (steps <= 0) {
            if (steps < 0) {
                steps *= -1;
            } else {
                return start;
            }
        }
        int newnum = steps % 9;
        if (forward) {
            // A forward sum that is a multiple of 9 wraps to 9, not 0. For example, start 4 with 5
            // steps gives 9.
            result = (start + newnum) % 9;
            if (result == 0) {
                result = 9;
            }
        } else {
            result = start - newnum;
            // Backward results of 0 or below wrap by adding 9 once. That suffices because newnum
            // is at most 8 and start is at least 1.
            if (result <= 0) {
                result += 9;
            }
        }
        return result;
    }

    public final int monthXingIndex(LunarDayInfo lunar) {
        // An hourIndex of 0 gives -1, which cycleOffset turns into one step.
        int monthIndexOffset = lunar.hourIndex - 1;
        Log.v("test", "monthIndexOffset " + monthIndexOffset);
        int result = 0;
        // The second character of yearPillar selects one of three groups of four tags, with
        // starting values 8, 2 or 5. The count always runs backward. A tag in none of the groups
        // leaves the result at 0.
        String yearBranch = lunar.yearPillar.substring(1, 2);
        if (yearBranch.equals(PaiPanTerms.tagE) || yearBranch.equals(PaiPanTerms.tagK)
                || yearBranch.equals(PaiPanTerms.tagH) || yearBranch.equals(PaiPanTerms.tagN)) {
            result = this.cycleOffset(8, monthIndexOffset, false);
        }
        if (yearBranch.equals(PaiPanTerms.tagG) || yearBranch.equals(PaiPanTerms.tagM)
                || yearBranch.equals(PaiPanTerms.tagJ) || yearBranch.equals(PaiPanTerms.tagP)) {
            result = this.cycleOffset(2, monthIndexOffset, false);
        }
        if (yearBranch.equals(PaiPanTerms.tagI) || yearBranch.equals(PaiPanTerms.tagO)
                || yearBranch.equals(PaiPanTerms.tagF) || yearBranch.equals(PaiPanTerms.tagL)) {
            result = this.cycleOffset(5, monthIndexOffset, false);
        }
        Log.v("test", "_monthXingIndex " + result);
        return result;
    }

    /**
     * Like cycleOffset, but the roles are swapped. The stem's index from CalendarTables is the
     * number of steps, and the steps argument is the start. For example, index 14 with start 7
     * going forward gives 14 % 9 = 5, then (7 + 5) % 9 = 3.
     */
    public final int cycleOffsetByStem(String stem, int steps, boolean forward) {
        int offset = CalendarTables.indexOfStem(stem);
        int result;
        if (offset <= 0) {
            if (offset < 0) {
                offset *= -1;
            } else {
                // An index of 0 means no movement, so the start value is returned as is.
                return steps;
            }
        }
        int newnum = offset % 9;
        if (forward) {
            result = (steps + newnum) % 9;
            if (result == 0) {
                result = 9;
            }
        } else {
            result = steps - newnum;
            if (result <= 0) {
                result += 9;
            }
        }
        return result;
    }

    /**
     * Reads nine anchor instants: slots 1..6 of the current day items and slots 4..6 of the
     * previous day items. It moves each anchor to its next 甲子 day, then tests them in a fixed
     * order against the target date at 00:01. The first anchor with a non-negative daysBetween
     * count wins, and that count is stepped from the start paired with the anchor. Reordering the
     * checks changes which anchor wins when several qualify. If none qualify, the result is index
     * 0 with flag true.
     */
    public final Result computeTerms(int year, int month, int day, LunarDayInfo lunar) {
        Result result = new Result();
        long t1 = lunar.currentDayItems.get(slot1).time.getTime();
        long t2 = lunar.currentDayItems.get(slot2).time.getTime();
        long t3 = lunar.currentDayItems.get(slot3).time.getTime();
        long t4 = lunar.currentDayItems.get(slot4).time.getTime();
        long t14 = lunar.previousDayItems.get(slot4).time.getTime();
        long t5 = lunar.currentDayItems.get(slot5).time.getTime();
        long t15 = lunar.previousDayItems.get(slot5).time.getTime();
        long t6 = lunar.currentDayItems.get(slot6).time.getTime();
        long t16 = lunar.previousDayItems.get(slot6).time.getTime();
        SolarDate dt6 = this.nextJiaziDay(t6, lunar.baseTime);
        SolarDate dt16 = this.nextJiaziDay(t16, lunar.baseTime);
        SolarDate dt5 = this.nextJiaziDay(t5, lunar.baseTime);
        SolarDate dt15 = this.nextJiaziDay(t15, lunar.baseTime);
        SolarDate dt1 = this.nextJiaziDay(t1, lunar.baseTime);
        SolarDate dt2 = this.nextJiaziDay(t2, lunar.baseTime);
        SolarDate dt3 = this.nextJiaziDay(t3, lunar.baseTime);
        SolarDate dt4 = this.nextJiaziDay(t4, lunar.baseTime);
        SolarDate dt14 = this.nextJiaziDay(t14, lunar.baseTime);
        SolarDate dt8 = new SolarDate(year, month, day, 0, 1);
        SolarDate sd8 = dt8;
        DateDiffer dd = new DateDiffer();
        int dayscount = 0;

        // For example, 10 days after the slot6 anchor gives cycleOffset(7, 10, true), which is 8.
        dayscount = dd.daysBetween(dt6, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(7, dayscount, true);
            result.flag = true;
            return result;
        }
        dayscount = dd.daysBetween(dt5, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(1, dayscount, true);
            result.flag = true;
            return result;
        }
        dayscount = dd.daysBetween(dt4, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(6, dayscount, false);
            result.flag = false;
            return result;
        }
        dayscount = dd.daysBetween(dt3, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(3, dayscount, false);
            result.flag = false;
            return result;
        }
        dayscount = dd.daysBetween(dt2, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(9, dayscount, false);
            result.flag = false;
            return result;
        }
        dayscount = dd.daysBetween(dt1, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(4, dayscount, true);
            result.flag = true;
            return result;
        }
        // The previous-day anchors are checked only after every current-day anchor has failed, and
        // they reuse the starts of the matching current slots.
        dayscount = dd.daysBetween(dt16, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(7, dayscount, true);
            result.flag = true;
            return result;
        }
        dayscount = dd.daysBetween(dt15, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(1, dayscount, true);
            result.flag = true;
            return result;
        }
        dayscount = dd.daysBetween(dt14, sd8);
        if (dayscount >= 0) {
            result.index = this.cycleOffset(6, dayscount, false);
            result.flag = true;
            return result;
        }
        return result;
    }

    /**
     * The direction is true when the target date is on or after the slot5 time. Otherwise it is
     * false, unless the target falls before the slot2 time and on or after the previous day's
     * slot5 time. The second character of dayPillar then picks a pair of starts, and the value
     * moves i steps from the start for that direction. If that character is in no group, the index
     * stays 0.
     */
    public final Result computeTermAt(int year, int month, int day, LunarDayInfo lunar, int i) {
        this.baseTime = lunar.currentDayItems.get(slot2).time.getTime();
        this.termTime = lunar.currentDayItems.get(slot5).time.getTime();
        long t5 = this.termTime;
        long t15 = lunar.previousDayItems.get(slot5).time.getTime();
        long mTime = t5;
        boolean bol = true;
        int ii = 0;
        String gan = lunar.dayPillar.substring(1, 2);
        SolarDate df1 = new SolarDate(this.baseTime);
        SolarDate df2 = new SolarDate(mTime);
        SolarDate df3 = new SolarDate(t15);
        DateDiffer dd1 = new DateDiffer();
        SolarDate df4 = new SolarDate(year, month, day, 0, 1);
        SolarDate df = df4;
        int dayscount = dd1.daysBetween(df2, df);
        int dayscount2 = 0;
        if (dayscount >= 0) {
            bol = true;
        } else {
            // This branch is reached only when the target is before the current slot5 time. Dates
            // between the slot2 and slot5 times count backward.
            dayscount2 = dd1.daysBetween(df1, df);
            if (dayscount2 < 0) {
                dayscount = dd1.daysBetween(df3, df);
                if (dayscount >= 0) {
                    bol = true;
                } else {
                    bol = false;
                }
            } else {
                bol = false;
            }
        }
        if (gan.equals(PaiPanTerms.tagE) || gan.equals(PaiPanTerms.tagK)
                || gan.equals(PaiPanTerms.tagH) || gan.equals(PaiPanTerms.tagN)) {
            if (bol) {
                ii = this.cycleOffset(1, i, bol);
            } else {
                ii = this.cycleOffset(9, i, bol);
            }
        }
        if (gan.equals(PaiPanTerms.tagG) || gan.equals(PaiPanTerms.tagM)
                || gan.equals(PaiPanTerms.tagJ) || gan.equals(PaiPanTerms.tagP)) {
            // For example, a tag in this group with a backward direction and i = 5 gives 3 - 5 =
            // -2, which wraps to 7.
            ii = this.cycleOffset(bol ? 7 : 3, i, bol);
        }
        if (gan.equals(PaiPanTerms.tagI) || gan.equals(PaiPanTerms.tagO)
                || gan.equals(PaiPanTerms.tagF) || gan.equals(PaiPanTerms.tagL)) {
            ii = this.cycleOffset(bol ? 4 : 6, i, bol);
        }
        Result result = new Result();
        result.flag = bol;
        result.index = ii;
        return result;
    }

    /**
     * Whole days are counted by integer division, which truncates toward zero. 1000*60*60*24 fits
     * in an int without overflow. The index stays non-negative only while offsetDays is at least
     * -40. For example, an offset of 20 gives (40 + 20) % 60 = 0.
     */
    public String dayGanzhi(long targetTime, long baseTime) {
        long oneDayMs = 1000 * 60 * 60 * 24; // 86400000L
        int offsetDays = (int) ((targetTime - baseTime) / oneDayMs);
        int index = (40 + offsetDays) % 60;
        return CalendarTables.ganzhiNames[index];
    }

    // Steps forward day by day until the day's stem-branch is 甲子, for at most 61 days
    public final SolarDate nextJiaziDay(long inputTime, long baseTime) {
        // The input keeps its time of day while whole days are added. A day that already matches
        // is returned unchanged, and if nothing matches within 61 steps the instant 61 days later
        // is returned.
        long time = inputTime;
        String gz = this.dayGanzhi(time, baseTime);
        int attempts = 0;
        while (attempts <= 60) {
            if (gz.equals("甲子")) {
                break;
            }
            // The L suffix makes the day length a long before it is added to the time.
            time += 1000 * 60 * 60 * 24L;
            gz = this.dayGanzhi(time, baseTime);
            attempts++;
        }
        SolarDate result = new SolarDate(time);
        return result;
    }

    /**
     * Uses the same anchor order, starts, directions and flags as computeTerms. However, the
     * anchors are used as is, with no move to a 甲子 day. The step count is the stem index of the
     * target day's two-character name, taken from lunar.baseTime, rather than the number of days
     * since the anchor. The day difference only decides which anchor applies.
     */
    public final Result computeTermsAlt(int year, int month, int day, LunarDayInfo lunarInfo) {
        Result result = new Result();

        long time1 = lunarInfo.currentDayItems.get(slot1).time.getTime();
        long time2 = lunarInfo.currentDayItems.get(slot2).time.getTime();
        long time3 = lunarInfo.currentDayItems.get(slot3).time.getTime();
        long time4 = lunarInfo.currentDayItems.get(slot4).time.getTime();
        long time14 = lunarInfo.previousDayItems.get(slot4).time.getTime();
        long time5 = lunarInfo.currentDayItems.get(slot5).time.getTime();
        long time15 = lunarInfo.previousDayItems.get(slot5).time.getTime();
        long time6 = lunarInfo.currentDayItems.get(slot6).time.getTime();
        long time16 = lunarInfo.previousDayItems.get(slot6).time.getTime();

        SolarDate dt6 = new SolarDate(time6);
        SolarDate dt16 = new SolarDate(time16);
        SolarDate dt5 = new SolarDate(time5);
        SolarDate dt15 = new SolarDate(time15);
        SolarDate dt1 = new SolarDate(time1);
        SolarDate dt2 = new SolarDate(time2);
        SolarDate dt3 = new SolarDate(time3);
        SolarDate dt4 = new SolarDate(time4);
        SolarDate dt14 = new SolarDate(time14);
        SolarDate targetDate = new SolarDate(year, month, day, 0, 1);
        DateDiffer dd = new DateDiffer();

        String dayGZ = this.dayGanzhi(targetDate.timestamp, lunarInfo.baseTime);

        int diffDays = 0;

        diffDays = dd.daysBetween(dt6, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 7, true);
            result.index = idx;
            result.flag = true;
            return result;
        }
        diffDays = dd.daysBetween(dt5, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 1, true);
            result.index = idx;
            result.flag = true;
            return result;
        }
        diffDays = dd.daysBetween(dt4, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 6, false);
            result.index = idx;
            result.flag = false;
            return result;
        }
        diffDays = dd.daysBetween(dt3, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 3, false);
            result.index = idx;
            result.flag = false;
            return result;
        }
        diffDays = dd.daysBetween(dt2, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 9, false);
            result.index = idx;
            result.flag = false;
            return result;
        }
        diffDays = dd.daysBetween(dt1, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 4, true);
            result.index = idx;
            result.flag = true;
            return result;
        }
        diffDays = dd.daysBetween(dt16, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 7, true);
            result.index = idx;
            result.flag = true;
            return result;
        }
        diffDays = dd.daysBetween(dt15, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 1, true);
            result.index = idx;
            result.flag = true;
            return result;
        }
        diffDays = dd.daysBetween(dt14, targetDate);
        if (diffDays >= 0) {
            int idx = this.cycleOffsetByStem(dayGZ, 6, false);
            result.index = idx;
            result.flag = true;
            return result;
        }
        return result;
    }

    /**
     * Uses the same direction test and groups as computeTermAt, but steps by lunar.termIndex. The
     * result therefore equals computeTermAt with i set to lunar.termIndex, and it overwrites
     * baseTime and termTime in the same way.
     */
    public final Result computeTermsFlag(int year, int month, int day, LunarDayInfo lunar) {
        this.baseTime = lunar.currentDayItems.get(slot2).time.getTime();
        this.termTime = lunar.currentDayItems.get(slot5).time.getTime();
        long t5 = this.termTime;
        long t15 = lunar.previousDayItems.get(slot5).time.getTime();
        long mTime = t5;
        boolean bol = true;
        int index = 0;
        String dayGan = lunar.dayPillar.substring(1, 2);
        SolarDate df1 = new SolarDate(this.baseTime);
        SolarDate df2 = new SolarDate(mTime);
        SolarDate df3 = new SolarDate(t15);
        DateDiffer dd1 = new DateDiffer();
        SolarDate df4 = new SolarDate(year, month, day, 0, 1);
        SolarDate df = df4;
        int daysDiff = dd1.daysBetween(df2, df);
        int daysDiff2 = 0;
        if (daysDiff >= 0) {
            bol = true;
        } else {
            daysDiff2 = dd1.daysBetween(df1, df);
            if (daysDiff2 < 0) {
                daysDiff = dd1.daysBetween(df3, df);
                bol = daysDiff >= 0;
            } else {
                bol = false;
            }
        }
        int flagIdx = lunar.termIndex;

        if (dayGan.equals(PaiPanTerms.tagE) || dayGan.equals(PaiPanTerms.tagK)
                || dayGan.equals(PaiPanTerms.tagH) || dayGan.equals(PaiPanTerms.tagN)) {
            if (bol) {
                index = this.cycleOffset(1, flagIdx, bol);
            } else {
                index = this.cycleOffset(9, flagIdx, bol);
            }
        }
        if (dayGan.equals(PaiPanTerms.tagG) || dayGan.equals(PaiPanTerms.tagM)
                || dayGan.equals(PaiPanTerms.tagJ) || dayGan.equals(PaiPanTerms.tagP)) {
            index = this.cycleOffset(bol ? 7 : 3, flagIdx, bol);
        }
        if (dayGan.equals(PaiPanTerms.tagI) || dayGan.equals(PaiPanTerms.tagO)
                || dayGan.equals(PaiPanTerms.tagF) || dayGan.equals(PaiPanTerms.tagL)) {
            index = this.cycleOffset(bol ? 4 : 6, flagIdx, bol);
        }

        Result result = new Result();
        result.flag = bol;
        result.index = index;
        return result;
    }

    /**
     * The defaults, index 0 and flag true, are what callers receive when no branch sets a value.
     */
    public class Result {
        public int index = 0;
        public boolean flag = true;
    }
}
