/*
 * Grid adapter that draws one cell per SolarMonthRange: the two-character ganZhi name stacked over
 * two lines in bold, and beneath it the short labels CalendarTables gives for each character
 * against the shared AdConfig.dayStem. AdConfig.dayStem must be set before the grid is drawn,
 * since every cell reads it. Months flagged enabled get a red name.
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

/** Flow month grid adapter. */
public class FlowMonthAdapter extends BaseAdapter {
    public Activity activity = null;
    public List<SolarMonthRange> flowMonths = null;
    public int offset = 0;

    public FlowMonthAdapter(Activity a, List<SolarMonthRange> m, int offset) {
        this.activity = a;
        this.flowMonths = m;
        this.offset = offset;
        this.offset--;
    }

    /**
     * Maps each of the ten full labels to one character, e.g. 偏财 gives 才; any other string yields
     * an empty string, and a null argument throws NullPointerException.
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
        if (flowMonths == null) { Log.v("test", "flowMonthList==null"); return 0; }
        return flowMonths.size();
    }

    @Override
    public Object getItem(int pos) { return null; }

    @Override
    public long getItemId(int pos) { return 0; }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View analysisMonthFgGvItemView = activity.getLayoutInflater().inflate(
                R.layout.analysis_fmonth_gv_item, null);
        TextView fmonth_name_Tv = (TextView) analysisMonthFgGvItemView.findViewById(
                R.id.fmonth_gv_list_item_fmonth_name_tv);
        TextView fmonth_ss_Tv = (TextView) analysisMonthFgGvItemView.findViewById(
                R.id.fmonth_gv_list_item_fmonth_ss_tv);

        // ganZhi must hold at least two characters, or substring(1, 2) throws
        // StringIndexOutOfBoundsException.
        SolarMonthRange fmonth = flowMonths.get(pos);

	    /* 流月名称：*/
        String ganzhi = fmonth.ganZhi;
        StringBuilder builder = new StringBuilder();
        TextHelper.appendSubstringThen(ganzhi, 0, 1, builder, "\n");
        // appendSubstringThen is given the first character and a newline, then the second
        // character is appended, so a value such as 甲子 reads as two stacked lines.
        fmonth_name_Tv.setText(builder.append(ganzhi.substring(1, 2)).toString());

	    /* 流月十神：*/
        String s1 = CalendarTables.stemTenGod(AdConfig.dayStem, ganzhi.substring(0, 1));
        String s2 = CalendarTables.branchTenGod(AdConfig.dayStem, ganzhi.substring(1, 2));
        // A lookup result outside the ten known names shows as an empty line here.
        fmonth_ss_Tv.setText(toShortForm(s1) + "\n" + toShortForm(s2));

	    /* style */
        fmonth_name_Tv.getPaint().setFakeBoldText(true);
        // Each cell is freshly inflated, so months not enabled keep the layout's default colour.
        if (fmonth.enabled)
            fmonth_name_Tv.setTextColor(Color.rgb(240, 10, 10));

        PageUtil.applyStyle(fmonth_name_Tv, 0);
        PageUtil.applyStyle(fmonth_ss_Tv, 0);
        return analysisMonthFgGvItemView;
    }

}
