/*
 * Connects ContentListActivity's records to RecordAdapter: getItem reads the shared items list by
 * position, no footer is made, and ItemHolder.newRow builds each row from the record and its
 * position.
 */
package app.ui.lists;

import android.app.Activity;
import android.view.View;

import app.hints.RecordAdapter;
import app.ui.items.ItemHolder;

import java.util.ArrayList;

/** The content screens' lists: each record (a ListFactory.Item or Group) is one ItemHolder row. */
public class ItemListAdapter extends RecordAdapter {
    public final Activity activity;

    public ItemListAdapter(ArrayList<Object> list, Activity activity) {
        super(list, activity);
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View createFooterView() {
        // Returning null leaves the list without a footer row.
        return null;
    }

    @Override
    public View createItemView(Object item, int position) {
        return ItemHolder.newRow(activity, item, position);
    }
}
