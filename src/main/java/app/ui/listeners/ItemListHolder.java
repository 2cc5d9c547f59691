package app.ui.listeners;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

//加载指定年的月份列表

public class ItemListHolder {
    public String yearName = "";//年份名称
    public int itemCount = 0;
    public int selectedRow = 0;
    public boolean loaded = false;
    public List<FlowMonthItem> items = new ArrayList<>();
    public List<JieQiEntry> setsJingShuo = null;
    public List<JieQiEntry> setsState = null;
    /** The flow year's pillar (as text and ganZhi), its 立春 year, its place in the list. */
    public String text = "";
    public String ganZhi = "";
    public int selected = 0;
    public int count = 0;
    public int offset = 0;
    /** Solar terms of the year (primary) and of the year before (secondary), see SolarMonthRange. */
    public List<DayItem> primary = null;
    public List<DayItem> secondary = null;
    /** The same list as items. */
    public List<FlowMonthItem> months = items;



    /**
     * Fills items once per holder: later calls return true without reloading, so set yearName
     * before the first call.
     */
    public boolean loadItems() {
        // 当 loadItems() 执行结束后：
        // 成功 → 返回 true，items 被填充。
        // 失败 → 返回 false

        if (yearName.length() < 1) {
            Log.v("test", "yearName.length() < 1");
            return false;
        }

        // Items already loaded, so return at once rather than add the months a second time.
        if (items.size() >= 1) {//已经完成了加载
            return true;
        }


        String[] month = GanZhiUtil.getMonths(yearName);
        if (month == null) {
            Log.v("test", "month == null");
            return false;
        }

        for (int i = 0; i < month.length; i++) {
            FlowMonthItem item = new FlowMonthItem();
            item.name = month[i];
            // Month numbers are 1-based, so the first name gets 1 and the twelfth gets 12.
            item.number = i + 1;
            item.month = i + 1;
            item.ganZhi = month[i];
            items.add(item);
        }
        return true;
    }

    /** The months of the year, as loadItems. */
    public boolean initYearMonth() {
        return loadItems();
    }
}
