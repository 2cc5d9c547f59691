/*
 * Builds the twelve-palace screen from static chart state. onCreate first prints the four natal
 * pillars and the 命宫, 身宫 and 胎元 pillars in the info text. Then, when the 命宫 pillar and the year
 * pillar each have at least two characters, it inflates seg_view_small and fills its twelve outer
 * cells. For each cell, the pillar comes from CalendarTables.pairWithBranch with the year stem,
 * the palace name from CalendarTables.gongName with the 命宫 branch, and the 纳音 from that pillar.
 * The four parallel arrays must keep the same index order.
 */
package com.example.mls.mdspaipan.liunian;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.view.PillarCalculator;
import app.chart.view.ShiErGongClickListener;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;

import com.example.mls.mdspaipan.R;

/**
 * The twelve palaces (十二宫) of the chart: 命宫 on the branch of PillarCalculator.mingGongPillar,
 * the other palaces following it backwards through the branches, each with its pillar (stem from
 * the year stem, 五虎遁) and 纳音. The ring is seg_view_small: 巳 top left, clockwise.
 */
public class ShiErGongView extends Activity {
    // the branches of seg_view_small's cells 0,1,2,3,4,7,8,11,12,13,14,15
    public static String[] ringBranches = {"巳", "午", "未", "申", "辰", "酉", "卯", "戌", "寅", "丑", "子", "亥"};
    /**
     * Each id array follows ringBranches index for index, so index 5 is cell 7 (酉) in all of them;
     * reordering one array without the others puts names and pillars on the wrong branch.
     */
    public static int[] nameIds = {R.id.seg_gong_name_tv_0, R.id.seg_gong_name_tv_1, R.id.seg_gong_name_tv_2, R.id.seg_gong_name_tv_3, R.id.seg_gong_name_tv_4, R.id.seg_gong_name_tv_7, R.id.seg_gong_name_tv_8, R.id.seg_gong_name_tv_11, R.id.seg_gong_name_tv_12, R.id.seg_gong_name_tv_13, R.id.seg_gong_name_tv_14, R.id.seg_gong_name_tv_15};
    public static int[] ssIds = {R.id.seg_gong_ss_tv_0, R.id.seg_gong_ss_tv_1, R.id.seg_gong_ss_tv_2, R.id.seg_gong_ss_tv_3, R.id.seg_gong_ss_tv_4, R.id.seg_gong_ss_tv_7, R.id.seg_gong_ss_tv_8, R.id.seg_gong_ss_tv_11, R.id.seg_gong_ss_tv_12, R.id.seg_gong_ss_tv_13, R.id.seg_gong_ss_tv_14, R.id.seg_gong_ss_tv_15};
    public static int[] dizhiIds = {R.id.seg_gong_dizhi_tv_0, R.id.seg_gong_dizhi_tv_1, R.id.seg_gong_dizhi_tv_2, R.id.seg_gong_dizhi_tv_3, R.id.seg_gong_dizhi_tv_4, R.id.seg_gong_dizhi_tv_7, R.id.seg_gong_dizhi_tv_8, R.id.seg_gong_dizhi_tv_11, R.id.seg_gong_dizhi_tv_12, R.id.seg_gong_dizhi_tv_13, R.id.seg_gong_dizhi_tv_14, R.id.seg_gong_dizhi_tv_15};

    public TextView infoText = null;
    public LinearLayout ringLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_er_gong_view);

        ImageView backIv = (ImageView) findViewById(R.id.shi_er_gong_title_back_iv);
        backIv.setOnClickListener(new ShiErGongClickListener(this));
        infoText = (TextView) findViewById(R.id.shi_er_gong_info_tv);
        ringLayout = (LinearLayout) findViewById(R.id.shi_er_gong_ring_ll);

        StringBuilder sb = new StringBuilder();
        sb.append(AdConfig.yearGanZhi).append(" ").append(AdConfig.monthGanZhi).append(" ")
                .append(AdConfig.dayGanZhi).append(" ").append(AdConfig.hourGanZhi);
        sb.append("\n命宫: ").append(PillarCalculator.mingGongPillar)
                .append("  身宫: ").append(PillarCalculator.shenGongPillar)
                .append("  胎元: ").append(PillarCalculator.taiYuanPillar);
        infoText.setText(sb.toString());

        // The info text above is set even when this check fails; the ring area then keeps only
        // what the layout declares.
        if (PillarCalculator.mingGongPillar == null || PillarCalculator.mingGongPillar.length() < 2
                || AdConfig.yearGanZhi.length() < 2) {
            return;
        }
        // A pillar is stem then branch, so character 1 is the branch: a 命宫 pillar 丙寅 gives 寅 here,
        // and a year pillar 甲子 gives the stem 甲 below.
        String lifeBranch = PillarCalculator.mingGongPillar.substring(1, 2);
        String yearStem = AdConfig.yearGanZhi.substring(0, 1);
        // Inflating with a null parent ignores the root's layout_ attributes, so the ring takes
        // ringLayout's default parameters when it is added.
        View ring = getLayoutInflater().inflate(R.layout.seg_view_small, null);
        for (int i = 0; i < 12; i++) {
            String branch = ringBranches[i];
            String pillar = CalendarTables.pairWithBranch(yearStem, branch);
            TextView nameTv = (TextView) ring.findViewById(nameIds[i]);
            TextView ssTv = (TextView) ring.findViewById(ssIds[i]);
            TextView dizhiTv = (TextView) ring.findViewById(dizhiIds[i]);
            nameTv.setText(CalendarTables.gongName(lifeBranch, branch));
            ssTv.setText(CalendarTables.naYin(pillar));
            dizhiTv.setText(pillar);
        }
        ringLayout.removeAllViews();
        ringLayout.addView(ring);
    }

    public static void handleClick(ShiErGongView view) {
        view.finish();
    }
}
