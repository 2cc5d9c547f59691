/*
 * Grid adapter over ItemListHolder entries: each cell shows an age counted from offset, the short
 * ten-god labels of the entry's two characters against the shared AdConfig.dayStem, the string
 * form of its selected value, and its two-character name stacked over two lines. AdConfig.dayStem
 * must be set before the grid is drawn. Entries flagged loaded get a red name.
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
import app.ui.handlers.AdConfig;
import app.util.TextHelper;

/** Flow year grid adapter. */
public class FlowYearAdapter extends BaseAdapter {
    public Activity activity = null;
    public List<ItemListHolder> flowYears = null;
    /**
     * Age shown in the first cell; cell pos shows offset + pos.
     */
    public int offset = 0;

    public FlowYearAdapter(Activity a, List<ItemListHolder> fyearList, int currAge, int offset) {
        activity = a;
        flowYears = fyearList;
        this.offset = offset;
    }

    /**
     * Maps each of the ten full labels to one character, e.g. 七杀 gives 杀; any other string yields
     * an empty string, and null throws NullPointerException.
     */
    public final String toShortForm(String shishen) {
        String s = "";
        if (shishen.equals("正印")) s = "印";
        if (shishen.equals("枭神")) s = "枭";
        if (shishen.equals("比肩")) s = "比";
        if (shishen.equals("劫财")) s = "劫";
        if (shishen.equals("食神")) s = "食";
        if (shishen.equals("伤官")) s = "伤";
        if (shishen.equals("正财")) s = "财";
        if (shishen.equals("偏财")) s = "才";
        if (shishen.equals("正官")) s = "官";
        if (shishen.equals("七杀")) s = "杀";
        return s;
    }

    @Override
    public int getCount() {
        // A null list is logged and shown as an empty grid instead of failing.
        if (flowYears == null) { Log.v("test", "flowYearList==null"); return 0; }
        return flowYears.size();
    }

    @Override
    public Object getItem(int pos) { return null; }

    @Override
    public long getItemId(int pos) { return 0; }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View analysisYearFgGvItemView = activity.getLayoutInflater().inflate(
                R.layout.analysis_fyear_gv_item, null);
        TextView fyear_Tv = (TextView) analysisYearFgGvItemView.findViewById(
                R.id.fyear_gv_list_item_fyear_tv);
        TextView fyear_name_Tv = (TextView) analysisYearFgGvItemView.findViewById(
                R.id.fyear_gv_list_item_fyear_name_tv);
        TextView fyage_Tv = (TextView) analysisYearFgGvItemView.findViewById(
                R.id.fyear_gv_list_item_fyage_tv);
        TextView fyss_Tv = (TextView) analysisYearFgGvItemView.findViewById(
                R.id.fyear_gv_list_item_fyss_tv);

        ItemListHolder fyear = flowYears.get(pos);

	    /* 流年岁数：*/
        fyage_Tv.setText(TextHelper.newBuilderFrom("").append(offset + pos).toString());

        String s1, s2;
	    /* 流年十神：*/
        s1 = CalendarTables.stemTenGod(AdConfig.dayStem, fyear.text.substring(0, 1));
        s2 = CalendarTables.branchTenGod(AdConfig.dayStem, fyear.text.substring(1, 2));
        fyss_Tv.setText(toShortForm(s1) + "\n" + toShortForm(s2));

	    /* 流年年份*/
        fyear_Tv.setText("" + fyear.selected);

	    /* 流年名称*/
        String ganzhi = fyear.text;
        StringBuilder builder = new StringBuilder();
        TextHelper.appendSubstringThen(ganzhi, 0, 1, builder, "\n");
        fyear_name_Tv.setText(builder.append(ganzhi.substring(1, 2)).toString());

        fyear_name_Tv.getPaint().setFakeBoldText(true);
        // Cells are freshly inflated, so entries not loaded keep the layout's default colour.
        if (fyear.loaded)
            fyear_name_Tv.setTextColor(Color.rgb(240, 10, 10));

        PageUtil.applyStyle(fyear_Tv, 0);
        PageUtil.applyStyle(fyear_name_Tv, 0);
        PageUtil.applyStyle(fyss_Tv, 0);
        return analysisYearFgGvItemView;
    }

}
