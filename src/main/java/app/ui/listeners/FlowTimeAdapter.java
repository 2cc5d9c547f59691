/*
 * Grid adapter that draws one cell per TextFlag, showing its two-character text stacked over two
 * lines in bold, in red when the entry is enabled. Unlike the month and year grids it shows no
 * ten-god labels.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import java.util.List;

import app.hints.PageUtil;
import app.util.TextHelper;

/** Flow hour grid adapter. */
public class FlowTimeAdapter extends BaseAdapter {
    public Activity activity = null;
    public List<TextFlag> flowTimes = null;

    public FlowTimeAdapter(Activity a, List<TextFlag> flowTimeList) {
        activity = a;
        flowTimes = flowTimeList;
    }

    @Override
    public int getCount() {
        // A null list is logged and shown as an empty grid instead of failing.
        if (flowTimes == null) { Log.v("test", "flowTimeList==null"); return 0; }
        return flowTimes.size();
    }

    @Override
    public Object getItem(int pos) { return null; }

    @Override
    public long getItemId(int pos) { return 0; }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View ftimeGvItemView = activity.getLayoutInflater().inflate(
                R.layout.analysis_ftime_gv_item, null);
        TextView ftime_name_Tv = (TextView) ftimeGvItemView.findViewById(
                R.id.ftime_gv_list_item_ftime_name_tv);

        // text must hold at least two characters, or substring(1, 2) throws
        // StringIndexOutOfBoundsException.
        TextFlag ftime = flowTimes.get(pos);

	    /* 流时名称：*/
        String ganzhi = ftime.text;
        StringBuilder builder = new StringBuilder();
        TextHelper.appendSubstringThen(ganzhi, 0, 1, builder, "\n");
        // appendSubstringThen is given the first character and a newline, then the second
        // character follows, stacking the two.
        ftime_name_Tv.setText(builder.append(ganzhi.substring(1, 2)).toString());

	    /* style */
        ftime_name_Tv.getPaint().setFakeBoldText(true);
        if (ftime.enabled)
            ftime_name_Tv.setTextColor(Color.rgb(240, 10, 10));

        PageUtil.applyStyle(ftime_name_Tv, 0);
        return ftimeGvItemView;
    }

}
