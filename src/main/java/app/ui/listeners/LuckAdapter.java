/*
 * Grid adapter over the entries of a LunarCalendar: each BzLuck cell shows its start year, a
 * starting age, its two-character name stacked and bold, a CalendarTables.branchZsLabel label for
 * the second character, and short ten-god labels, all measured against AdConfig.dayStem. The
 * starting age depends on AppSettings flags, AppSettings.qiyuntype and source.supportsRange, and
 * can be replaced by a decimal age text. Entries flagged selected get a red name.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import app.hints.AppSettings;
import app.hints.PageUtil;
import app.ui.handlers.AdConfig;
import app.util.TextHelper;

/** Luck-cycle (大运) grid adapter. */
public class LuckAdapter extends BaseAdapter {
    public Activity activity = null;
    public LunarCalendar source = null;

    public LuckAdapter(Activity a, LunarCalendar l) {
        activity = a;
        this.source = l;
    }

    /**
     * Maps each of the ten full labels to one character, e.g. 正财 gives 财; any other string yields
     * an empty string.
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
    public int getCount() { return source.getEntryCount(); }

    @Override
    public Object getItem(int pos) { return null; }

    @Override
    public long getItemId(int pos) { return 0; }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View analysisLuckGvItemView = activity.getLayoutInflater().inflate(
                R.layout.analysis_luck_gv_item, null);
        TextView startYear_Tv = (TextView) analysisLuckGvItemView.findViewById(
                R.id.luck_gd_list_item_startyear_tv);
        TextView startAge_Tv = (TextView) analysisLuckGvItemView.findViewById(
                R.id.luck_gd_list_item_startage_tv);
        TextView luck_name_Tv = (TextView) analysisLuckGvItemView.findViewById(
                R.id.luck_gd_list_luck_name_tv);
        TextView luck_zs_Tv = (TextView) analysisLuckGvItemView.findViewById(
                R.id.luck_gd_list_luck_zs_tv);
        TextView luck_sshen_Tv = (TextView) analysisLuckGvItemView.findViewById(
                R.id.luck_gd_list_luck_sshen_tv);

        PageUtil.applyStyle(luck_zs_Tv, 0); //style
        PageUtil.applyStyle(luck_sshen_Tv, 0);
        PageUtil.applyStyle(startYear_Tv, 0);
        PageUtil.applyStyle(startAge_Tv, 0);
        PageUtil.applyStyle(luck_name_Tv, 0);

        BzLuck lk = source.entries.get(pos);

	    /* 大运名称*/
        String ganzhi = lk.ganzhi;
        StringBuilder builder = new StringBuilder();
        TextHelper.appendSubstringThen(lk.ganzhi, 0, 1, builder, "\n");
        luck_name_Tv.setText(builder.append(lk.ganzhi.substring(1, 2)).toString());
        luck_name_Tv.getPaint().setFakeBoldText(true);
        luck_zs_Tv.setText(CalendarTables.branchZsLabel(AdConfig.dayStem, ganzhi.substring(1, 2)));
	    /* 大运十神：*/
        String s1 = CalendarTables.stemTenGod(AdConfig.dayStem, ganzhi.substring(0, 1));
        String s2 = CalendarTables.branchTenGod(AdConfig.dayStem, ganzhi.substring(1, 2));
        luck_sshen_Tv.setText(toShortForm(s1) + "\n" + toShortForm(s2));

        String mj_str = "";
        int startAge = 0;
	    /* 大运年龄 */
        if (!AppSettings.anqyshuisui && source.supportsRange)
            startAge = lk.virtualAgeYear - AdConfig.lunarYear + 1;
        else {
            // Otherwise the age is realAgeYear minus AdConfig.birthYear, raised to 1 when the two
            // are equal.
            startAge = lk.realAgeYear - AdConfig.birthYear;
            if (startAge == 0) startAge = 1;

            // mj_str is filled only on this path: the first cell gets 0.0, later cells with
            // jingqueAnqyshuisui get (pos - 1) * 10 + cycleYearsRaw, a dot, then monthRaw; pos 3,
            // cycleYearsRaw 4 and monthRaw 6 give 24.6.
            if (pos == 0) mj_str = "0.0";
            else if (AppSettings.jingqueAnqyshuisui)
                mj_str = TextHelper.newBuilderFrom("").append((pos - 1) * 10 + source.cycleYearsRaw)
                        .append(".").append(source.monthRaw).toString();
        }

	    /* 按流年换算大运岁数：*/
        if (AppSettings.qiyuntype.equals("as_lj") || AppSettings.qiyuntype.equals("as_simple") ||
                AppSettings.qiyuntype.equals("as_sr")) {
            // For these three qiyuntype values the virtual-year age replaces the result above
            // whenever supportsRange is set, even after the other path ran; mj_str is left
            // untouched.
            if (source.supportsRange)
                startAge = lk.virtualAgeYear - AdConfig.lunarYear + 1;
        }
        // ganzhi is reused to hold the age text; zero or negative ages display as 1.
        ganzhi = TextHelper.concatWithInt("", startAge <= 0 ? 1 : startAge);

        // The decimal text wins only when jingqueAnqyshuisui is on and mj_str was set, so 0.0 on
        // the first cell appears only with that flag.
        if (AppSettings.jingqueAnqyshuisui && mj_str.length() > 0) {
            ganzhi = mj_str;
            startAge_Tv.setText(ganzhi);
        } else
            startAge_Tv.setText(ganzhi);

	    /* 大运年份*/
        TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), lk.startYear, startYear_Tv);

        // Cells are freshly inflated, so entries not selected keep the layout's default colour.
        if (lk.selected)
            luck_name_Tv.setTextColor(Color.rgb(240, 10, 10));

        return analysisLuckGvItemView;
    }

}
