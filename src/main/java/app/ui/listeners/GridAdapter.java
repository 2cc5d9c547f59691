/*
 * Turns a list of BzFlowDay values into bold TextView cells, in list order, so a cell's position
 * is its index in days.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mls.mdspaipan.pp.BzShowForm;

import java.util.List;

/**
 * Flow day (流日) grid of the chart: one cell per day of the selected flow month, the day pillar
 * over the solar date; the selected day in red.
 */
public class GridAdapter extends BaseAdapter {
    public BzShowForm form;
    public List<BzFlowDay> days;

    public GridAdapter(BzShowForm form, List<BzFlowDay> days) {
        this.form = form;
        this.days = days;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of failing.
        return days == null ? 0 : days.size();
    }

    @Override
    public Object getItem(int pos) {
        return days.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is offered; otherwise builds a new one with the
        // chart screen as its Context.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(form);
        BzFlowDay day = days.get(pos);
        String gz = day.ganZhi == null ? "" : day.ganZhi;
        StringBuilder sb = new StringBuilder();
        // Only a pillar of at least two characters is split, e.g. 甲子 on 3.15 gives 甲, 子 and 3.15
        // on three lines; a null or shorter pillar shows the date alone.
        if (gz.length() >= 2) {
            sb.append(gz.charAt(0)).append('\n').append(gz.charAt(1)).append('\n');
        }
        sb.append(day.month).append('.').append(day.day);
        tv.setText(sb.toString());
        tv.setGravity(Gravity.CENTER);
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(day.selected ? Color.rgb(240, 10, 10) : Color.rgb(8, 8, 8));
        return tv;
    }
}
