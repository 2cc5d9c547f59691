/*
 * Base list adapter over a caller-owned list, with an optional trailing footer row. getCount adds
 * one row when hasExtraItem is set. getView builds positions inside the list with createItemView
 * and any later position with createFooterView; subclasses supply both.
 */
package app.hints;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// 记录的数据配接器
public abstract class RecordAdapter extends BaseAdapter {
    // 是否尾部还有项
    public boolean hasExtraItem = false;
    // 项的数组
    public ArrayList<Object> items = null;

    @Override
    public int getCount() {
        // A null list reports zero rows, even with hasExtraItem set.
        if (items == null)
            return 0;
        int count = items.size();
        if (hasExtraItem)
            return count + 1;
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Example: three items with hasExtraItem give a count of 4, so position 3 becomes the
        // footer.
        if (position < items.size())
            return createItemView(items.get(position), position);
        return createFooterView();
    }

    // 创建页脚视图
    public abstract View createFooterView();

    // 根据项的对象，创建项的视图
    public abstract View createItemView(Object item, int position);

    // 构造函数
    public RecordAdapter(ArrayList<Object> list, Activity activity) {
        // The list is kept by reference, so later changes to it appear after notifyDataSetChanged.
        this.items = list;
    }
}
