/*
 * Holds one month's day list and builds it on first use. loadRanges reads the month's start and
 * end times from two term lists kept on an ItemListHolder, then asks LunarConverter.buildDayList
 * for the days in between. The holder's primary and secondary lists are shared state: loadRanges
 * fills them when either is null, using holder.selected and holder.selected minus one. Later calls
 * for other months on the same holder reuse those lists.
 */
package app.ui.listeners;

import android.util.Log;

import java.util.List;

public class SolarMonthRange {
    public String label = "";
    /**
     * Must be from 1 to 12, or loadRanges fails without touching the holder.
     */
    public int month = 0;
    public boolean enabled = false;
    /**
     * The cached day list. Null or empty means the next loadRanges call will build it.
     */
    public List<BzFlowDay> ranges = null;
    /** The month's pillar. */
    public String ganZhi = "";
    /** The same list as ranges, once constructMonthDayList built it. */
    public List<BzFlowDay> days = null;

    public boolean loadRanges(ItemListHolder holder) {

        // A list that is already built counts as success, and the holder and month are not
        // consulted again.
        if (ranges != null && ranges.size() > 0) {
            return true;
        }
        if (month<1 || month>12) {
            return false;
        }
        // A null primary or a null secondary triggers a rebuild of both term lists.
        if (holder.primary == null || holder.secondary == null) {
            Log.v("test", "currentyear.beforeYearjieQiList==null");
            DayListProvider necs = new DayListProvider();
            // Both lists are replaced even when only one was null, and they stay on the holder for
            // later months.
            holder.primary = necs.buildTermList(holder.selected);
            holder.secondary = necs.buildTermList(holder.selected -1);
            // A failed build is reported as false. The null stays on the holder, so the next call
            // tries both lists again.
            if (holder.primary==null || holder.secondary==null) {
                Log.v("test", "!currentyear.constructJqList()");
                return false;
            }
        }
        // 取该月起止节气的时间
        long l = 0, m = 0;
        // Month 1 uses only the secondary list and month 2 crosses into the primary list. Months 3
        // to 12 run from primary termSlot(2n−5) to termSlot(2n−3); for example, month 4 runs from
        // termSlot3 to termSlot5. The lists must hold entries at every slot used here, or get
        // throws.
        if (month == 1) {//1
            l = holder.secondary.get(LunarCalendar.termSlot21).date.getTime();
            m = holder.secondary.get(LunarCalendar.termSlot23).date.getTime();
        }
        if (month == 2) {//2
            l = holder.secondary.get(LunarCalendar.termSlot23).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot1).date.getTime();
        }
        if (month == 3) {//3
            l = holder.primary.get(LunarCalendar.termSlot1).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot3).date.getTime();
        }
        if (month == 4) {//4
            l = holder.primary.get(LunarCalendar.termSlot3).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot5).date.getTime();
        }
        if (month == 5) {//5
            l = holder.primary.get(LunarCalendar.termSlot5).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot7).date.getTime();
        }
        if (month == 6) {//6
            l = holder.primary.get(LunarCalendar.termSlot7).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot9).date.getTime();
        }
        if (month == 7) {//7
            l = holder.primary.get(LunarCalendar.termSlot9).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot11).date.getTime();
        }
        if (month == 8) {//8
            l = holder.primary.get(LunarCalendar.termSlot11).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot13).date.getTime();
        }
        if (month == 9) {//9
            l = holder.primary.get(LunarCalendar.termSlot13).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot15).date.getTime();
        }
        if (month == 10) {//10
            l = holder.primary.get(LunarCalendar.termSlot15).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot17).date.getTime();
        }
        if (month == 11) {//11
            l = holder.primary.get(LunarCalendar.termSlot17).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot19).date.getTime();
        }
        if (month == 12) {//12
            l = holder.primary.get(LunarCalendar.termSlot19).date.getTime();
            m = holder.primary.get(LunarCalendar.termSlot21).date.getTime();
        }
        // Each month's end time is the next month's start time; for example, month 4 ends and
        // month 5 begins at primary termSlot5.
        ranges = LunarConverter.buildDayList(l, m);
        // A non-null but empty list still returns true. The cache check above skips only non-empty
        // lists, so that month is built again on the next call.
        return ranges != null;
    }

    /** loadRanges, keeping the list in days too. */
    public boolean constructMonthDayList(ItemListHolder holder) {
        boolean loaded = loadRanges(holder);
        // days is set even when loading fails, so it then holds whatever ranges holds, which is
        // null when nothing was built.
        days = ranges;
        return loaded;
    }
}
