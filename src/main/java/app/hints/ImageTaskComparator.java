package app.hints;

import app.ui.handlers.TimedLabel;

import java.util.Comparator;

// 按 start 值从大到小排序的比较器
// Its owner, named TimedLabelSorter in the first commit, is DbFileManager (which constructs it).
public class ImageTaskComparator implements Comparator {
    /**
     * Sorts by start in descending order; equal starts give 0, so a stable sort keeps their order.
     * Non-TimedLabel items throw ClassCastException.
     */
    @Override
    public int compare(Object v1, Object v2) {
        TimedLabel t1 = (TimedLabel) v1;
        TimedLabel t2 = (TimedLabel) v2;
        if (t1.start > t2.start)
            return -1;
        if (t1.start < t2.start)
            return 1;
        return 0;
    }

    /**
     * The argument is not used.
     */
    public ImageTaskComparator(DbFileManager sorter) {
    }
}
