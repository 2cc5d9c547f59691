package com.example.mls.mdspaipan.cg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.pay.CgShowViewCloseClick;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;

import com.example.mls.mdspaipan.R;

/**
 * 称骨: the traditional weights (in 钱, tenths of a 两) of the lunar year (by its stem-branch),
 * the lunar month, the lunar day and the hour (by its branch) of the chart AdConfig holds, and
 * their sum. The verse of each total is not in the code, so none is shown.
 */
public class CgShowView extends Activity {

    /**
     * 子 is at index 0, so indexOf on the hour's branch gives the HOUR_WEIGHTS index directly.
     */
    public static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    /** By the sixty stem-branch years, 甲子 first. */
    public static final int[] YEAR_WEIGHTS = {
            12, 9, 6, 7, 12, 5, 9, 8, 7, 8, 15, 9, 16, 8, 8, 19, 12, 6, 8, 7,
            5, 15, 6, 16, 15, 7, 9, 12, 10, 7, 15, 6, 5, 14, 14, 9, 7, 7, 9, 12,
            8, 7, 13, 5, 14, 5, 9, 17, 5, 7, 12, 8, 8, 6, 19, 6, 8, 16, 10, 7};
    /** Lunar months 1-12. */
    public static final int[] MONTH_WEIGHTS = {6, 7, 18, 9, 5, 16, 9, 15, 18, 8, 9, 5};
    /** Lunar days 1-30. */
    public static final int[] DAY_WEIGHTS = {
            5, 10, 8, 15, 16, 15, 8, 16, 8, 16, 9, 17, 8, 17, 10,
            8, 9, 18, 5, 15, 10, 9, 8, 9, 15, 18, 7, 8, 16, 6};
    /** Hours by branch, 子 first. */
    public static final int[] HOUR_WEIGHTS = {16, 6, 7, 10, 9, 16, 10, 8, 8, 9, 6, 6};

    public int yearWeight, monthWeight, dayWeight, hourWeight, total;

    /** 四两二钱 for 42. */
    public static String weightText(int qian) {
        String digits = "零一二三四五六七八九";
        String text = "";
        // Examples: 42 gives 四两二钱, 40 gives 四两 and 7 gives 七钱. The largest total, 19+18+18+16=71,
        // keeps the tens to one digit.
        if (qian >= 10) text += (qian / 10 == 2 ? "二" : String.valueOf(digits.charAt(qian / 10))) + "两";
        if (qian % 10 != 0) text += digits.charAt(qian % 10) + "钱";
        return text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cg_show_view);
        findViewById(R.id.cg_show_title_back_iv).setOnClickListener(new CgShowViewCloseClick(this));
        // 4 is a 甲子 year, so 1984 gives (1980) mod 60 = 0, 甲子. floorMod keeps years before 4 in
        // 0-59, so year is never negative.
        int year = Math.floorMod(AdConfig.lunarYear - 4, 60);
        // An hourGanZhi shorter than two chars, or a second char that is not a branch, gives -1
        // and marks the chart as not known.
        int hour = AdConfig.hourGanZhi.length() > 1 ? BRANCHES.indexOf(AdConfig.hourGanZhi.charAt(1)) : -1;
        boolean known = year >= 0 && hour >= 0 && !AdConfig.hourUnknown
                && AdConfig.lunarMonth >= 1 && AdConfig.lunarMonth <= 12 && AdConfig.lunarDay >= 1 && AdConfig.lunarDay <= 30;
        TextView bzTv = (TextView) findViewById(R.id.cg_show_bz_tv);
        // This header is shown even when the chart is not known; year is always 0-59 here.
        bzTv.setText(AdConfig.name + " " + CalendarTables.sixtyCycle[year] + "年 农历" + AdConfig.lunarMonth + "月" + AdConfig.lunarDay
                + "日 " + AdConfig.hourGanZhi + "时");
        if (!known) {
            ((TextView) findViewById(R.id.cg_show_all_tv)).setText("需要确定的出生年、月、日、时");
            return;
        }
        // Month and day are 1-based, hence the -1. The known check above keeps both indexes in
        // range.
        yearWeight = YEAR_WEIGHTS[year];
        monthWeight = MONTH_WEIGHTS[AdConfig.lunarMonth - 1];
        dayWeight = DAY_WEIGHTS[AdConfig.lunarDay - 1];
        hourWeight = HOUR_WEIGHTS[hour];
        total = yearWeight + monthWeight + dayWeight + hourWeight;
        ((TextView) findViewById(R.id.cg_show_year_tv)).setText("年: " + weightText(yearWeight));
        ((TextView) findViewById(R.id.cg_show_month_tv)).setText("月: " + weightText(monthWeight));
        ((TextView) findViewById(R.id.cg_show_day_tv)).setText("日: " + weightText(dayWeight));
        ((TextView) findViewById(R.id.cg_show_hour_tv)).setText("时: " + weightText(hourWeight));
        ((TextView) findViewById(R.id.cg_show_all_tv)).setText("共: " + weightText(total));
    }

    public static void closeView(CgShowView view) {
        view.finish();
    }
}
