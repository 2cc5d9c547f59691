package app.ui.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of dated entries of a year.
 */
public class DayListProvider {

    /**
     * The 24 solar terms of year in JieQiTable's order (春分 first, the last six already the next
     * year's, so slot 21 is the next 立春); null when the calendar cannot give them.
     */
    public List<DayItem> buildTermList(int year) {
        List<JieQiEntry> terms = new JieQiTable().termsOfYear(year);
        // The calendar's failure is passed on as null, not as an empty list.
        if (terms == null) {
            return null;
        }
        List<DayItem> list = new ArrayList<>();
        for (JieQiEntry term : terms) {
            DayItem item = new DayItem();
            // Keeps JieQiTable's order, so index 21 is still the next 立春.
            item.date = term.time;
            list.add(item);
        }
        return list;
    }
}
