/*
 * Works out four pillar strings from a Gregorian date and time. update() parses the stored fields
 * in GMT and loads the term lists for the year before, the year itself and the year after from a
 * JieQiTable. It then compares the timestamp with entries of those lists to pick an adjusted year
 * and a month index from 1 to 12. The year and day pillars are positions in
 * CalendarTables.sixtyCycle, while the month and hour pillars come from group tables chosen by the
 * first character of the year or day pillar. Results and intermediate values are left in public
 * fields, so callers must call update() and check for a true result before reading them;
 * buildPillar and the static ganzhi can also be called on their own.
 */
package app.almanac.data;

import app.ui.listeners.CalendarTables;
import app.ui.listeners.JieQiEntry;
import app.ui.listeners.JieQiTable;
import app.util.TextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * LunarDayInfo - Computes the year, month, day and hour pillars for a date and time
 *
 * The solar-term lists come from JieQiTable (the code named it DayListProvider, its entries DayItem
 * with date for JieQiEntry's time). WnlSingleForm read the pillars as yearGanzhi, monthGanzhi,
 * dayGanzhi and the 立春 year as yearIndex; it is pointed at yearPillar, monthPillar, dayPillar and
 * dayOffset.
 */
public class LunarDayInfo {
    /**
     * Positions in a year's term list. update() uses the odd entries from 1 to 23 as the
     * boundaries of consecutive month ranges, so every list it reads must hold at least 24 entries
     * or get() throws. Because these are static and not final, changing one changes it for every
     * instance.
     */
    public static int SLOT_21 = 21; public static int SLOT_23 = 23; public static int SLOT_01 = 1; public static int SLOT_03 = 3; public static int SLOT_05 = 5; public static int SLOT_07 = 7; public static int SLOT_09 = 9; public static int SLOT_11 = 11; public static int SLOT_13 = 13; public static int SLOT_15 = 15; public static int SLOT_17 = 17; public static int SLOT_19 = 19;

    /**
     * Term lists for the stored year, the year before and the year after. Each update() call
     * replaces them with the results of JieQiTable.termsOfYear.
     */
    public List<JieQiEntry> currentDayItems = null;
    public List<JieQiEntry> previousDayItems = null;
    public List<JieQiEntry> nextDayItems = null;
    /**
     * Source of the term lists; the time of each JieQiEntry is the instant that update() compares
     * against timestampMs.
     */
    public JieQiTable dayListProvider = new JieQiTable();
    /**
     * Input date and time, which update() reads as a GMT wall-clock time. month is 1-based because
     * it is written into the MM position of a yyyy-MM-dd pattern.
     */
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int hour = 0;
    public int minute = 0;
    /**
     * Adjusted year set by update(): the stored year, one less or one more, depending on where
     * timestampMs falls against entry SLOT_21 of the previous and current year's lists.
     */
    public int dayOffset = 0;
    /**
     * Holds the month range index from 1 to 12 found by update(); it is used as the 1-based row of
     * the month pillar table.
     */
    public int hourIndex = 0;
    /**
     * Results of update(). A false return can leave the earlier pillars assigned while the later
     * ones keep whatever they held before, which is null on a new object.
     */
    public String yearPillar = null;
    public String monthPillar = null;
    public String dayPillar = null;
    public String hourPillar = null;
    /**
     * Target instant in milliseconds since the epoch, obtained by parsing the stored fields in
     * GMT.
     */
    public long timestampMs = 0;
    /**
     * Bounds of the last month range that update() tested: the matching range on success,
     * otherwise the last range it tried.
     */
    public long rangeStart = 0;
    public long rangeEnd = 0;
    public String rangeLabel = null;

    /**
     * The fixed base instant and the parsed Date objects, set by update(); the day pillar counts
     * whole days from baseTime.
     */
    public long baseTime;
    public Date baseDate;
    public Date targetDate;


    /**
     * Two-hour slot from 0 to 11 last chosen by buildPillar, stored as a side effect of that call.
     */
    public int termIndex = 0;

    /**
     * Stores the date and time fields and resets the base and slot fields; no pillar is computed
     * until update() runs.
     */
    public LunarDayInfo(int year, int month, int day, int hour, int minute, int dayOffset){
        List<JieQiEntry> currentDayItems = new ArrayList<JieQiEntry>();
        List<JieQiEntry> previousDayItems = new ArrayList<JieQiEntry>();
        this.baseTime = 0L;
        this.baseDate = null;
        this.targetDate = null;
        this.termIndex = 0;


        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;

    }


    /**
     * Computes the pillars for the stored date and time.
     *
     * @return false if a date cannot be parsed or a value cannot be found
     */
    public boolean update() {

        String timeString = "";

        SimpleDateFormat dateFormatter = null;

        // Parsing both the target and the base in GMT means the difference between them is not
        // shifted by any local offset or daylight-saving change.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        String monthStr = "" + this.month;
        String dayStr = TextHelper.newBuilder("").append(this.day).toString();
        String hourStr = TextHelper.newBuilder("").append(this.hour).toString();
        String minuteStr = TextHelper.newBuilder("").append(this.minute).toString();

        if (this.month < 10) {
            monthStr = TextHelper.newBuilder("").append(this.month).toString();
        }
        if (this.day < 10) {
            dayStr = TextHelper.newBuilder("").append(this.day).toString();
        }
        if (hour < 10) {
            hourStr = TextHelper.newBuilder("").append(this.hour).toString();
        }
        if (minute < 10) {
            minuteStr = TextHelper.newBuilder("").append(this.minute).toString();
        }

        StringBuilder timeStringBuilder = new StringBuilder();
        // The builder is laid out to match the formatter pattern, with dashes between the date
        // parts and a space before the hour.
        timeStringBuilder.append(this.year).append("-").append(monthStr).append("-").append(dayStr).append(" ").append(hourStr).append(":");
        timeString = TextHelper.appendString(timeStringBuilder, minuteStr, ":00");

        // If either string fails to parse, the stack trace is printed and update() returns false
        // before any pillar is assigned.
        try {
            this.targetDate = dateFormatter.parse(timeString);
            this.baseDate = dateFormatter.parse("1900-01-31 00:00:00");
            this.baseTime = this.baseDate.getTime();
            this.timestampMs = this.targetDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        int lunarYearGanZhiIndex = -1;
        String lunarYearGanZhi = null;
        String lunarMonthGanZhi = null;

        int dayGZInt = this.year;
        // Lists left from an earlier update() are cleared before the fields are replaced with
        // freshly fetched ones.
        if (this.currentDayItems != null && this.currentDayItems.size() > 1) {
            this.currentDayItems.clear();
        }
        if (this.previousDayItems != null && this.previousDayItems.size() > 1) {
            this.previousDayItems.clear();
        }
        if (this.nextDayItems != null && this.nextDayItems.size() > 1) {
            this.nextDayItems.clear();
        }
        // Three consecutive years are needed because the month ranges run from the previous year's
        // SLOT_15 entry to the next year's SLOT_03 entry.
        this.currentDayItems = this.dayListProvider.termsOfYear(dayGZInt);
        this.previousDayItems = this.dayListProvider.termsOfYear(dayGZInt - 1);
        this.nextDayItems = this.dayListProvider.termsOfYear(dayGZInt + 1);

        // A null list from termsOfYear ends the calculation with false.
        boolean daysLoaded = this.currentDayItems != null && this.previousDayItems != null && this.nextDayItems != null;
        if (!daysLoaded) {
            return false;
        }

        // Shift the year by comparing with entry SLOT_21 of the previous and the current year
        int currentTime = dayGZInt;
        long timestampMs = this.timestampMs;
        if (this.previousDayItems != null && this.currentDayItems != null) {
            long previousStart = this.previousDayItems.get(SLOT_21).time.getTime();
            long currentStart = this.currentDayItems.get(SLOT_21).time.getTime();
            // Example: if the current year's entry 21 is at time T, a timestamp at or after T
            // gives year + 1. A timestamp before the previous year's entry 21 gives year - 1, and
            // anything in between keeps year.
            if (timestampMs < previousStart) {
                currentTime -= 1;
            } else if (timestampMs >= currentStart) {
                currentTime += 1;
            } else if (timestampMs < previousStart || timestampMs >= currentStart) {
                currentTime = -1;
            }
        } else {
            currentTime = -1;
        }
        // A value of -1 marks a failed year lookup and ends update() with false.
        this.dayOffset = currentTime;
        if (this.dayOffset == -1) {
            return false;
        }

        // The year pillar index is (dayOffset - 1804) taken modulo 60. For example, 2024 gives 220
        // and so index 40. A negative difference such as 1800 - 1804 = -4 becomes 60 - 4 = 56.
        int indexStart = 1804;
        int yearGz24xzh = (this.dayOffset - indexStart);
        if (yearGz24xzh < 0) {
            // An exact negative multiple of 60, such as -60, gives 60 here; the % 60 below folds
            // it back to 0.
            yearGz24xzh = 60 - (Math.abs(yearGz24xzh) % 60);
        }

        lunarYearGanZhiIndex = yearGz24xzh % 60;
        lunarYearGanZhi = CalendarTables.sixtyCycle[lunarYearGanZhiIndex];
        this.yearPillar = lunarYearGanZhi;

        // A null table entry ends update() with false, although yearPillar has already been
        // assigned by then.
        if (lunarYearGanZhi == null) {
            return false;
        }

        // Find the range of entries that contains the time; each range gives the month index
        long sTimeTemp = this.timestampMs;
        int dayGZInt2 = this.year;
        List<JieQiEntry> preDayItems = this.previousDayItems;
        List<JieQiEntry> currentItems = this.currentDayItems;
        List<JieQiEntry> nextItems = this.nextDayItems;
        if (this.previousDayItems != null && this.currentDayItems != null) {
            // Ranges include their start and exclude their end, and each end becomes the next
            // start, so consecutive ranges meet without overlapping. The first twelve run from the
            // previous year's entry 21 through the current year's entries up to 21 and are
            // numbered 1 to 12.
            this.rangeStart = preDayItems.get(SLOT_21).time.getTime();
            this.rangeEnd = preDayItems.get(SLOT_23).time.getTime();
            rangeLabel = "";
            if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                currentTime = 1;
            } else {
                // Example: a timestamp at or after the current year's entry 1 but before entry 3
                // fails the first two tests and matches the third, which gives 3.
                this.rangeStart = this.rangeEnd;
                this.rangeEnd = currentItems.get(SLOT_01).time.getTime();
                rangeLabel = "";
                if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                    currentTime = 2;
                } else {
                    this.rangeStart = this.rangeEnd;
                    this.rangeEnd = currentItems.get(SLOT_03).time.getTime();
                    rangeLabel = "";
                    if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                        currentTime = 3;
                    } else {
                        this.rangeStart = this.rangeEnd;
                        this.rangeEnd = currentItems.get(SLOT_05).time.getTime();
                        rangeLabel = "";
                        if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                            currentTime = 4;
                        } else {
                            this.rangeStart = this.rangeEnd;
                            this.rangeEnd = currentItems.get(SLOT_07).time.getTime();
                            rangeLabel = "";
                            if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                currentTime = 5;
                            } else {
                                this.rangeStart = this.rangeEnd;
                                this.rangeEnd = currentItems.get(SLOT_09).time.getTime();
                                rangeLabel = "";
                                if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                    currentTime = 6;
                                } else {
                                    this.rangeStart = this.rangeEnd;
                                    this.rangeEnd = currentItems.get(SLOT_11).time.getTime();
                                    rangeLabel = "";
                                    if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                        currentTime = 7;
                                    } else {
                                        this.rangeStart = this.rangeEnd;
                                        this.rangeEnd = currentItems.get(SLOT_13).time.getTime();
                                        rangeLabel = "";
                                        if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                            currentTime = 8;
                                        } else {
                                            this.rangeStart = this.rangeEnd;
                                            this.rangeEnd = currentItems.get(SLOT_15).time.getTime();
                                            rangeLabel = "";
                                            if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                currentTime = 9;
                                            } else {
                                                this.rangeStart = this.rangeEnd;
                                                this.rangeEnd = currentItems.get(SLOT_17).time.getTime();
                                                rangeLabel = "";
                                                if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                    currentTime = 10;
                                                } else {
                                                    this.rangeStart = this.rangeEnd;
                                                    this.rangeEnd = currentItems.get(SLOT_19).time.getTime();
                                                    rangeLabel = "";
                                                    if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                        currentTime = 11;
                                                    } else {
                                                        this.rangeStart = this.rangeEnd;
                                                        this.rangeEnd = currentItems.get(SLOT_21).time.getTime();
                                                        rangeLabel = "";
                                                        if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                            currentTime = 12;
                                                        } else {
                                                            // After the current year's entry 21 the numbering
                                                            // starts again at 1. This matches the year pillar,
                                                            // which was already moved to year + 1 for such
                                                            // timestamps.
                                                            this.rangeStart = this.rangeEnd;
                                                            this.rangeEnd = currentItems.get(SLOT_23).time.getTime();
                                                            rangeLabel = "";
                                                            if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                                currentTime = 1;
                                                            } else {
                                                                this.rangeStart = this.rangeEnd;
                                                                this.rangeEnd = nextItems.get(SLOT_01).time.getTime();
                                                                rangeLabel = "";
                                                                if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                                    currentTime = 2;
                                                                } else {
                                                                    this.rangeStart = this.rangeEnd;
                                                                    this.rangeEnd = nextItems.get(SLOT_03).time.getTime();
                                                                    rangeLabel = "";
                                                                    if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                                        currentTime = 3;
                                                                    } else {
                                                                        // Timestamps before the previous year's entry 21 are
                                                                        // checked against that year's entries 15 to 21 as
                                                                        // ranges 10, 11 and 12. This matches the year
                                                                        // pillar, which was already moved to year - 1 for
                                                                        // them.
                                                                        this.rangeStart = preDayItems.get(SLOT_15).time.getTime();
                                                                        this.rangeEnd = preDayItems.get(SLOT_17).time.getTime();
                                                                        rangeLabel = "";
                                                                        if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                                            currentTime = 10;
                                                                        } else {
                                                                            this.rangeStart = this.rangeEnd;
                                                                            this.rangeEnd = preDayItems.get(SLOT_19).time.getTime();
                                                                            rangeLabel = "";
                                                                            if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                                                currentTime = 11;
                                                                            } else {
                                                                                this.rangeStart = this.rangeEnd;
                                                                                this.rangeEnd = preDayItems.get(SLOT_21).time.getTime();
                                                                                rangeLabel = "";
                                                                                if (sTimeTemp >= this.rangeStart && sTimeTemp < this.rangeEnd) {
                                                                                    currentTime = 12;
                                                                                } else {
                                                                                    // A timestamp that matches none of the eighteen
                                                                                    // ranges gives -1.
                                                                                    currentTime = -1;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            currentTime = -1;
        }
        // A value of 0 or less, including -1 from a failed search, ends update() with false before
        // the month table is indexed.
        this.hourIndex = currentTime;
        if (this.hourIndex <= 0) {
            return false;
        }

        // The month pillar table is chosen by the first character of the year pillar
        String firstTwo;
        String yearGanZhiStr = lunarYearGanZhi;
        int index = this.hourIndex;
        // The year pillar must be non-empty. Its first character picks one of five month tables,
        // each shared by two characters, and hourIndex - 1 picks the row, so range 1 reads row 0.
        firstTwo = yearGanZhiStr.substring(0, 1);
        if (firstTwo.equals("甲") || firstTwo.equals("己")) {
            lunarMonthGanZhi = CalendarTables.monthPillarsFirstGroup[index - 1];
        } else if (firstTwo.equals("乙") || firstTwo.equals("庚")) {
            lunarMonthGanZhi = CalendarTables.monthPillarsSecondGroup[index - 1];
        } else if (firstTwo.equals("丙") || firstTwo.equals("辛")) {
            lunarMonthGanZhi = CalendarTables.monthPillarsThirdGroup[index - 1];
        } else if (firstTwo.equals("丁") || firstTwo.equals("壬")) {
            lunarMonthGanZhi = CalendarTables.monthPillarsFourthGroup[index - 1];
        } else if (firstTwo.equals("戊") || firstTwo.equals("癸")) {
            lunarMonthGanZhi = CalendarTables.monthPillarsFifthGroup[index - 1];
        } else {
            // A first character outside the ten listed leaves monthPillar null, and the check
            // below then returns false.
            lunarMonthGanZhi = null;
        }
        this.monthPillar = lunarMonthGanZhi;
        if (lunarMonthGanZhi == null) {
            return false;
        }

        // Whole days since the base date, shifted into the sixty cycle
        long timeDiffMs = this.timestampMs - this.baseTime;
        // For a non-negative difference, integer division drops the hours: a target 10 days and 15
        // hours after the base gives 10, then 40 + 10 = 50, so sixtyCycle[50]. Earlier targets use
        // the second expression, which turns the negative count into a positive value before the
        // same offset is added. The day length 86,400,000 fits in an int.
        int dayOffsetCalculated = 40 + (timeDiffMs >= 0
                ? (int) (timeDiffMs / (1000 * 60 * 60 * 24))
                : 60 - (Math.abs((int) ((timeDiffMs - (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 * 24))) % 60));
        // The % 60 keeps the index inside the table: the base itself gives 40, and 20 days later
        // gives 60 % 60 = 0.
        dayGZInt2 = dayOffsetCalculated % 60;
        this.dayPillar = CalendarTables.sixtyCycle[dayGZInt2];
        String monthStringQ = this.dayPillar;
        if (monthStringQ == null) {
            return false;
        }
        firstTwo = monthStringQ.substring(0, 1);

        // Hour 23 uses the pillar of the following day
        int dayOffset = hour;
        if (hour == 23) {
            // A negative index is treated as failure and returns false.
            int dayIndex = CalendarTables.indexInSixtyCycle(this.dayPillar);
            if (dayIndex < 0) {
                return false;
            }
            // Stepping to the next pillar wraps from 59 back to 0. The hour passed is 0, so
            // buildPillar takes slot 0 from the next day's table.
            dayIndex = (dayIndex + 1) % 60;
            this.hourPillar = buildPillar(CalendarTables.sixtyCycle[dayIndex], 0, minute);
        } else {
            // Other hours pass the stored hour, which buildPillar maps to a two-hour slot; a null
            // result returns false.
            this.hourPillar = buildPillar(this.dayPillar, dayOffset, minute);
            if (this.hourPillar == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the hour pillar for the given day pillar and hour.
     *
     * @param dayPillar the day pillar
     * @param hour  current hour
     * @param minute current minute (not used)
     *
     */
    public final String buildPillar(String dayPillar, int hour, int minute) {
        int termIndex = 0;


        // Slots are two hours wide and start on odd hours: 23 and 0 give 0, 1 and 2 give 1, and so
        // on up to 21 and 22, which give 11. For example, 14 gives 7. Hours below 0 or above 23
        // also end up in slot 0, because only this first test matches them.
        if (hour >= 23 || hour < 1) {
            termIndex = 0;
        }
        if (hour >= 1 && hour < 3) {
            termIndex = 1;
        }
        if (hour >= 3 && hour < 5) {
            termIndex = 2;
        }
        if (hour >= 5 && hour < 7) {
            termIndex = 3;
        }
        if (hour >= 7 && hour < 9) {
            termIndex = 4;
        }
        if (hour >= 9 && hour < 11) {
            termIndex = 5;
        }
        if (hour >= 11 && hour < 13) {
            termIndex = 6;
        }
        if (hour >= 13 && hour < 15) {
            termIndex = 7;
        }
        if (hour >= 15 && hour < 17) {
            termIndex = 8;
        }
        if (hour >= 17 && hour < 19) {
            termIndex = 9;
        }
        if (hour >= 19 && hour < 21) {
            termIndex = 10;
        }
        if (hour >= 21 && hour < 23) {
            termIndex = 11;
        }
        // Storing the slot in the termIndex field means each call also changes the object's state.
        this.termIndex = termIndex;


        // dayPillar must be non-null and non-empty. Its first character picks one of five hour
        // tables, each shared by two characters, and the slot picks the entry; a character outside
        // the ten listed returns null.
        String monthStr = dayPillar.substring(0, 1);
        if (monthStr.equals("甲") || monthStr.equals("己")) {
            return CalendarTables.hourPillarsFirstGroup[termIndex];
        } else if (monthStr.equals("乙") || monthStr.equals("庚")) {
            return CalendarTables.hourPillarsSecondGroup[termIndex];
        } else if (monthStr.equals("丙") || monthStr.equals("辛")) {
            return CalendarTables.hourPillarsThirdGroup[termIndex];
        } else if (monthStr.equals("丁") || monthStr.equals("壬")) {
            return CalendarTables.hourPillarsFourthGroup[termIndex];
        } else if (monthStr.equals("戊") || monthStr.equals("癸")) {
            return CalendarTables.hourPillarsFifthGroup[termIndex];
        } else {
            return null;
        }

    }


    /**
     * Returns only the day pillar for a date, using the same GMT parse and day count as update()
     * but no term lists and no instance state. If parsing fails, it prints the stack trace and
     * returns an empty string rather than null.
     */
    public static String ganzhi(int year, int month, int day) {
        Date baseDate;
        Date targetDate;
        long baseTime = 0;
        long timestampMs;

        SimpleDateFormat dateFormatter = null;

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        StringBuilder timeStringBuilder = new StringBuilder();
        timeStringBuilder.append(year).append("-").append(month).append("-");
        // The TextHelper helpers complete the time part with fixed arguments, so only the date
        // fields vary with the inputs.
        TextHelper.appendMixed(timeStringBuilder, day, " ", 0, ":");
        String timeString = TextHelper.appendIntString(timeStringBuilder, 2, ":00");

        try {
            targetDate = dateFormatter.parse(timeString);
            baseDate = dateFormatter.parse("1900-01-31 00:00:00");
            baseTime = baseDate.getTime();
            timestampMs = targetDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        long timeDiffMs = timestampMs - baseTime;
        // Whole days since the base date, shifted into the sixty cycle
        int dayOffsetCalculated = 40 + (timeDiffMs >= 0
                ? (int) (timeDiffMs / (1000 * 60 * 60 * 24))
                : 60 - (Math.abs((int) ((timeDiffMs - (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 * 24))) % 60));
        // Uses the same modulo step as update() to bring the index into the sixty-entry table.
        int dayIndex = dayOffsetCalculated % 60;
        String dayGanZhi = CalendarTables.sixtyCycle[dayIndex];
        return dayGanZhi;

    }
}
