/*
 * Builds the small twelve-palace chart view. The constructor inflates seg_view_small once, and
 * fillAndGetView binds three TextViews per palace, writes each palace's branch label, then fills
 * in its name and its cycle entry. Names come from CalendarTables.gongName, keyed on the branch of
 * PillarCalculator.hourPillar, so that static field must be set before fillAndGetView runs.
 * Entries come from PillarCalculator.lookupBranch, counted from dayStemName to the palace's
 * branch. Calling fillAndGetView again rebinds the same views and overwrites their text.
 */
package app.chart.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import app.ui.listeners.CalendarTables;

/**
 * 分段视图类
 * 负责填充 seg_view_small 布局中的十二宫信息
 */
public class SegmentView {

    // 十二宫地支值
    // 巳在左上角，沿四边顺时针排列
    public String gongLabel0 = "巳";
    /**
     * Labels are applied in field order, so gongLabel0 to gongLabel4 go to id suffixes 0 to 4, and
     * gongLabel5 to gongLabel11 go to suffixes 7, 8 and 11 to 15. Changing a label changes both
     * the text shown and the lookups made for that palace.
     */
    public String gongLabel1 = "午";
    public String gongLabel2 = "未";
    public String gongLabel3 = "申";
    public String gongLabel4 = "辰";
    public String gongLabel5 = "酉";
    public String gongLabel6 = "卯";
    public String gongLabel7 = "戌";
    public String gongLabel8 = "寅";
    public String gongLabel9 = "丑";
    public String gongLabel10 = "子";
    public String gongLabel11 = "亥";

    // 名字显示控件
    public TextView nameTv0 = null;
    /**
     * Suffixes follow the layout ids, not the palace number, and skip 5, 6, 9 and 10; every view
     * field stays null until fillAndGetView runs.
     */
    public TextView nameTv1 = null;
    public TextView nameTv2 = null;
    public TextView nameTv3 = null;
    public TextView nameTv4 = null;
    public TextView nameTv7 = null;
    public TextView nameTv8 = null;
    public TextView nameTv11 = null;
    public TextView nameTv12 = null;
    public TextView nameTv13 = null;
    public TextView nameTv14 = null;
    public TextView nameTv15 = null;

    // 宫位显示控件
    public TextView ssTv0 = null;
    /**
     * These show the lookupBranch entry for each palace, while the dizhiTv fields below show the
     * gongLabel text, using the same suffixes.
     */
    public TextView ssTv1 = null;
    public TextView ssTv2 = null;
    public TextView ssTv3 = null;
    public TextView ssTv4 = null;
    public TextView ssTv7 = null;
    public TextView ssTv8 = null;
    public TextView ssTv11 = null;
    public TextView ssTv12 = null;
    public TextView ssTv13 = null;
    public TextView ssTv14 = null;
    public TextView ssTv15 = null;

    // 地支显示控件
    public TextView dizhiTv0 = null;
    public TextView dizhiTv1 = null;
    public TextView dizhiTv2 = null;
    public TextView dizhiTv3 = null;
    public TextView dizhiTv4 = null;
    public TextView dizhiTv7 = null;
    public TextView dizhiTv8 = null;
    public TextView dizhiTv11 = null;
    public TextView dizhiTv12 = null;
    public TextView dizhiTv13 = null;
    public TextView dizhiTv14 = null;
    public TextView dizhiTv15 = null;

    public Activity activity = null;
    /**
     * Inflated once in the constructor and returned by every fillAndGetView call.
     */
    public View rootView = null;

    /**
     * 构造函数
     * @param activity 活动上下文
     */
    public SegmentView(Activity activity) {
        this.activity = activity;
        // Inflating with a null parent means the view is not attached to any parent here, and the
        // XML root's layout parameters are not applied.
        this.rootView = this.activity.getLayoutInflater().inflate(
                R.layout.seg_view_small, null);
    }

    /**
     * 填充并返回视图
     * @param dayStemName 查找宫位项所用的名称
     */
    public View fillAndGetView(String dayStemName) {
        // 初始化控件
        nameTv0 = this.rootView.findViewById(R.id.seg_gong_name_tv_0);
        // findViewById returns null for an id absent from seg_view_small, and the setText calls
        // below would then throw NullPointerException.
        nameTv1 = this.rootView.findViewById(R.id.seg_gong_name_tv_1);
        nameTv2 = this.rootView.findViewById(R.id.seg_gong_name_tv_2);
        nameTv3 = this.rootView.findViewById(R.id.seg_gong_name_tv_3);
        nameTv4 = this.rootView.findViewById(R.id.seg_gong_name_tv_4);
        nameTv7 = this.rootView.findViewById(R.id.seg_gong_name_tv_7);
        nameTv8 = this.rootView.findViewById(R.id.seg_gong_name_tv_8);
        nameTv11 = this.rootView.findViewById(R.id.seg_gong_name_tv_11);
        nameTv12 = this.rootView.findViewById(R.id.seg_gong_name_tv_12);
        nameTv13 = this.rootView.findViewById(R.id.seg_gong_name_tv_13);
        nameTv14 = this.rootView.findViewById(R.id.seg_gong_name_tv_14);
        nameTv15 = this.rootView.findViewById(R.id.seg_gong_name_tv_15);

        ssTv0 = this.rootView.findViewById(R.id.seg_gong_ss_tv_0);
        ssTv1 = this.rootView.findViewById(R.id.seg_gong_ss_tv_1);
        ssTv2 = this.rootView.findViewById(R.id.seg_gong_ss_tv_2);
        ssTv3 = this.rootView.findViewById(R.id.seg_gong_ss_tv_3);
        ssTv4 = this.rootView.findViewById(R.id.seg_gong_ss_tv_4);
        ssTv7 = this.rootView.findViewById(R.id.seg_gong_ss_tv_7);
        ssTv8 = this.rootView.findViewById(R.id.seg_gong_ss_tv_8);
        ssTv11 = this.rootView.findViewById(R.id.seg_gong_ss_tv_11);
        ssTv12 = this.rootView.findViewById(R.id.seg_gong_ss_tv_12);
        ssTv13 = this.rootView.findViewById(R.id.seg_gong_ss_tv_13);
        ssTv14 = this.rootView.findViewById(R.id.seg_gong_ss_tv_14);
        ssTv15 = this.rootView.findViewById(R.id.seg_gong_ss_tv_15);

        dizhiTv0 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_0);
        dizhiTv1 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_1);
        dizhiTv2 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_2);
        dizhiTv3 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_3);
        dizhiTv4 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_4);
        dizhiTv7 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_7);
        dizhiTv8 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_8);
        dizhiTv11 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_11);
        dizhiTv12 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_12);
        dizhiTv13 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_13);
        dizhiTv14 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_14);
        dizhiTv15 = this.rootView.findViewById(R.id.seg_gong_dizhi_tv_15);

        // 设置十二宫地支
        dizhiTv0.setText(this.gongLabel0);
        dizhiTv1.setText(this.gongLabel1);
        dizhiTv2.setText(this.gongLabel2);
        dizhiTv3.setText(this.gongLabel3);
        dizhiTv4.setText(this.gongLabel4);
        dizhiTv7.setText(this.gongLabel5);
        dizhiTv8.setText(this.gongLabel6);
        dizhiTv11.setText(this.gongLabel7);
        dizhiTv12.setText(this.gongLabel8);
        dizhiTv13.setText(this.gongLabel9);
        dizhiTv14.setText(this.gongLabel10);
        dizhiTv15.setText(this.gongLabel11);

        // 计算并设置宫位信息
        new CalendarTables();
        // One calculator serves all twelve palaces, because lookupBranch only reads its branches
        // table and keeps no state between calls.
        PillarCalculator pillarCalculator = new PillarCalculator();

        // 处理第0宫
        String hourBranch = PillarCalculator.hourPillar.substring(1, 2);
        String nayin0 = CalendarTables.gongName(hourBranch, this.gongLabel0);
        nameTv0.setText(nayin0);
        // This uses lookupBranch, not lookupBranchByName, so dayStemName is located as given, with
        // no stem-to-branch conversion. When CalendarTables.branches at dayStemName's index
        // already equals the palace label, the offset is 0 and 太岁 is shown.
        String ss0 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel0);
        ssTv0.setText(ss0);

        // 处理第1宫
        String nayin1 = CalendarTables.gongName(hourBranch, this.gongLabel1);
        nameTv1.setText(nayin1);
        String ss1 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel1);
        ssTv1.setText(ss1);

        // 处理第2宫
        String nayin2 = CalendarTables.gongName(hourBranch, this.gongLabel2);
        nameTv2.setText(nayin2);
        String ss2 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel2);
        ssTv2.setText(ss2);

        // 处理第3宫
        String nayin3 = CalendarTables.gongName(hourBranch, this.gongLabel3);
        nameTv3.setText(nayin3);
        String ss3 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel3);
        ssTv3.setText(ss3);

        // 处理第4宫
        String nayin4 = CalendarTables.gongName(hourBranch, this.gongLabel4);
        nameTv4.setText(nayin4);
        String ss4 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel4);
        ssTv4.setText(ss4);

        // 处理第5宫（在界面上是第7）
        String nayin5 = CalendarTables.gongName(hourBranch, this.gongLabel5);
        // From here the palace number and the TextView suffix diverge: palace 5 (酉) goes to the
        // suffix-7 views.
        nameTv7.setText(nayin5);
        String ss5 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel5);
        ssTv7.setText(ss5);

        // 处理第6宫（在界面上是第8）
        String nayin6 = CalendarTables.gongName(hourBranch, this.gongLabel6);
        nameTv8.setText(nayin6);
        String ss6 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel6);
        ssTv8.setText(ss6);

        // 处理第7宫（在界面上是第11）
        String nayin7 = CalendarTables.gongName(hourBranch, this.gongLabel7);
        nameTv11.setText(nayin7);
        String ss7 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel7);
        ssTv11.setText(ss7);

        // 处理第8宫（在界面上是第12）
        String nayin8 = CalendarTables.gongName(hourBranch, this.gongLabel8);
        nameTv12.setText(nayin8);
        String ss8 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel8);
        ssTv12.setText(ss8);

        // 处理第9宫（在界面上是第13）
        String nayin9 = CalendarTables.gongName(hourBranch, this.gongLabel9);
        nameTv13.setText(nayin9);
        String ss9 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel9);
        ssTv13.setText(ss9);

        // 处理第10宫（在界面上是第14）
        String nayin10 = CalendarTables.gongName(hourBranch, this.gongLabel10);
        nameTv14.setText(nayin10);
        String ss10 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel10);
        ssTv14.setText(ss10);

        // 处理第11宫（在界面上是第15）
        String nayin11 = CalendarTables.gongName(hourBranch, this.gongLabel11);
        nameTv15.setText(nayin11);
        String ss11 = pillarCalculator.lookupBranch(dayStemName, this.gongLabel11);
        ssTv15.setText(ss11);

        // The same rootView instance is returned on each call, now holding the text written above.
        return this.rootView;
    }
}
