package app.ui.items;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.lists.ListFactory;

import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The holder of one list row, kept in the row's tag; TextHelper adds each new one to its list.
 * The content screens' rows (layout content_list_item) show an item's title, second line and time.
 */
public class ItemHolder {
    public TextView titleView;
    public TextView infoView;
    public TextView timeView;
    public int position;

    /** A row for the item; a group header is a row with the title only. */
    public static View newRow(Activity activity, Object record, int position) {
        // With a null parent, the root layout parameters of the layout file are dropped, and the
        // list supplies its own.
        View row = LayoutInflater.from(activity).inflate(R.layout.content_list_item, null);
        ItemHolder holder = new ItemHolder();
        holder.titleView = (TextView) row.findViewById(R.id.content_item_title_tv);
        holder.infoView = (TextView) row.findViewById(R.id.content_item_info_tv);
        holder.timeView = (TextView) row.findViewById(R.id.content_item_time_tv);
        holder.position = position;
        if (record instanceof ListFactory.Item) {
            ListFactory.Item item = (ListFactory.Item) record;
            holder.titleView.setText(item.title);
            holder.infoView.setText(item.info);
            // A time of 0 or less leaves the time line empty. Otherwise it is epoch milliseconds,
            // formatted in the default zone.
            if (item.time > 0) holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.time)));
        } else if (record instanceof ListFactory.Group) {
            holder.titleView.setText(((ListFactory.Group) record).title);
        } else {
            // Any other record shows its toString text, and a null record shows "null".
            holder.titleView.setText(String.valueOf(record));
        }
        // The tag is how code finds this row's holder again later.
        row.setTag(holder);
        return row;
    }
}
