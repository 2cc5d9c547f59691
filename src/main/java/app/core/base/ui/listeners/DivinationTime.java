package app.core.base.ui.listeners;

import app.ui.listeners.JieQiEntry;
import app.ui.listeners.JieQiTable;
import app.ui.listeners.LunarCalendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The pillars of a moment as the Liu Yao screen works them out (ShowLiuYaoForm.fillDivinationInfo).
 * It is the engine's LunarCalendar under the names that screen uses: the same constructor, the
 * pillar and term fields, and its hour-pillar lookup as findSymbol. The solar terms are the
 * engine's JieQiTable years; the constants name its slots (LI_CHUN = 21 is the 立春 that ends the
 * list's 立春 year, see JieQiTable).
 */
public class DivinationTime extends LunarCalendar {
    /**
     * These are every other slot: the twelve 节 that open the months, with no constant for the 中气
     * between them. They are plain static ints, not final, so assigning one changes it for every
     * reader.
     */
    public static int QING_MING = LunarCalendar.termSlot1;
    public static int LI_XIA = LunarCalendar.termSlot3;
    public static int MANG_ZHONG = LunarCalendar.termSlot5;
    public static int XIAO_SHU = LunarCalendar.termSlot7;
    public static int LI_QIU = LunarCalendar.termSlot9;
    public static int BAI_LU = LunarCalendar.termSlot11;
    public static int HAN_LU = LunarCalendar.termSlot13;
    public static int LI_DONG = LunarCalendar.termSlot15;
    public static int DA_XUE = LunarCalendar.termSlot17;
    public static int XIAO_HAN = LunarCalendar.termSlot19;
    public static int LI_CHUN = LunarCalendar.termSlot21;
    public static int JING_ZHE = LunarCalendar.termSlot23;

    /** True for a male chart: at 23h the 早晚子 setting then decides the day (the engine's lunarCorrection). */
    public boolean male = false;
    /** The 早晚子 setting (AppSettings.getZaowanzi), the engine's extraInfo. */
    public String zaowanzi = "";
    public Date birthDate = null;
    public Date baseDate = null;
    public long baseMillis = 0L;
    public long birthMillis = 0L;
    /**
     * Null until assigned. A list taken from provider.getDays is also null for a year the table
     * lacks.
     */
    public List<TermDay> monthDays = null;
    public List<TermDay> prevDays = null;
    public List<TermDay> nextDays = null;
    public TermDays provider = new TermDays();
    public String termName = "";
    public int termIndex = -1;
    public int monthIndex = -1;
    public long prevMillis = 0L;
    public long nextMillis = 0L;
    public int daysAfterPrev = 0;
    public int daysAfterNext = 0;

    /**
     * mode goes to LunarCalendar as given. male and zaowanzi are set afterwards, not here.
     */
    public DivinationTime(int year, int month, int day, int hour, int minute, int mode) {
        super(year, month, day, hour, minute, mode);
    }

    /** The hour pillar of a clock hour on a day pillar (五鼠遁), the engine's branchSymbol. */
    public final String findSymbol(String dayGanZhi, int hour, int minute) {
        // Only a rename of branchSymbol, so both give the same pillar for the same day, hour and
        // minute.
        return branchSymbol(dayGanZhi, hour, minute);
    }

    /** One solar term of a JieQiTable year: date is the term's instant (JieQiEntry.time). */
    public static class TermDay {
        public Date date = null;
    }

    /** The 24 terms of a year from the engine's JieQiTable, in its order; null when it has none. */
    public static class TermDays {
        /**
         * Each TermDays builds its own JieQiTable, and each DivinationTime its own TermDays.
         */
        public final JieQiTable table = new JieQiTable();

        public List<TermDay> getDays(int year) {
            List<JieQiEntry> terms = table.termsOfYear(year);
            if (terms == null) {
                return null;
            }
            // Builds a new list on every call, one TermDay per entry, in the table's order. Only
            // the instant is carried over.
            List<TermDay> days = new ArrayList<>();
            for (JieQiEntry term : terms) {
                TermDay day = new TermDay();
                // Reference assignment: the entry and the TermDay share one Date.
                day.date = term.time;
                days.add(day);
            }
            return days;
        }
    }
}
