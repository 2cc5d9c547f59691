/*
 * Writes a short analysis of one pillar from static chart state. onCreate wires the back and 神煞
 * buttons and calls showAnalysis. showAnalysis picks PillarCalculator.luckPillar or flowYearPillar
 * by SelectionState.analysisType and lists the pillar's 十神, 纳音 and branch relations. The 神煞 button
 * stores a display mode in PillarCalculator.displayMode before starting ShenShaView.
 */
package com.example.mls.mdspaipan.liunian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.view.PillarCalculator;
import app.chart.view.SelectionState;
import app.chart.view.SimpleAnalysisClickListener;
import app.chart.view.SimpleAnalysisSecondClickListener;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;

import com.example.mls.mdspaipan.R;

/**
 * A short reading of the current luck pillar (SelectionState.analysisType "luck") or flow year
 * ("liuyear"): its 十神 seen from the day stem, its 纳音, and what its branch does to the natal
 * branches (and, for a flow year, to the luck pillar's). The second button opens its 神煞 sheet.
 */
public class SimpleAnalysizeView extends Activity {
    public TextView titleText = null;
    public TextView pillarText = null;
    public TextView contentText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_analysize_view);

        ImageView backIv = (ImageView) findViewById(R.id.simple_anl_title_back_iv);
        backIv.setOnClickListener(new SimpleAnalysisClickListener(this));
        TextView shenShaTv = (TextView) findViewById(R.id.simple_anl_shensha_tv);
        shenShaTv.setOnClickListener(new SimpleAnalysisSecondClickListener(this));
        titleText = (TextView) findViewById(R.id.simple_anl_title_tv);
        pillarText = (TextView) findViewById(R.id.simple_anl_pillar_tv);
        contentText = (TextView) findViewById(R.id.simple_anl_content_tv);
        showAnalysis();
    }

    public final void showAnalysis() {
        // Only the exact string "luck" selects the luck pillar; any other value, including
        // "liuyear", reads the flow year.
        boolean luck = SelectionState.analysisType.equals("luck");
        String pillar = luck ? PillarCalculator.luckPillar : PillarCalculator.flowYearPillar;
        titleText.setText(luck ? "大运简析" : "流年简析");
        // With no usable pillar or day pillar both text views are cleared, so no earlier reading
        // is left on screen; the title is still set.
        if (pillar == null || pillar.length() < 2 || AdConfig.dayGanZhi.length() < 2) {
            pillarText.setText("");
            contentText.setText("");
            return;
        }
        String stem = pillar.substring(0, 1);
        String branch = pillar.substring(1, 2);
        String dayStem = AdConfig.dayGanZhi.substring(0, 1);
        // A luck pillar 甲子 shows as 甲子运; a flow year shows its pillar with
        // PillarCalculator.flowYear in brackets, followed by 年.
        pillarText.setText(luck ? pillar + "运" : pillar + "(" + PillarCalculator.flowYear + ")年");

        StringBuilder sb = new StringBuilder();
        // Both the stem and the branch go to CalendarTables.tenGod against the day stem; for a
        // pillar 甲子 the second line starts 地支子.
        sb.append("天干").append(stem).append(": ").append(CalendarTables.tenGod(dayStem, stem)).append("\n");
        sb.append("地支").append(branch).append(": ").append(CalendarTables.tenGod(dayStem, branch)).append("\n");
        sb.append("纳音: ").append(CalendarTables.naYin(pillar)).append("\n");
        String[] names = {"年支", "月支", "日支", "时支"};
        String[] natal = {AdConfig.yearGanZhi, AdConfig.monthGanZhi, AdConfig.dayGanZhi, AdConfig.hourGanZhi};
        // Compares the pillar's branch with each natal branch in year, month, day, hour order. A
        // natal pillar shorter than two characters is skipped, and an empty relation adds no line,
        // so only related branches are listed.
        for (int i = 0; i < 4; i++) {
            if (natal[i].length() < 2) continue;
            String relation = CalendarTables.branchRelation(branch, natal[i].substring(1, 2));
            if (relation.length() > 0) {
                sb.append("与").append(names[i]).append(natal[i].substring(1, 2)).append(": ").append(relation).append("\n");
            }
        }
        // A flow year is also checked against the current luck pillar's branch and shown with the
        // whole luck pillar; a luck reading skips this step.
        if (!luck && PillarCalculator.luckPillar != null && PillarCalculator.luckPillar.length() >= 2) {
            String relation = CalendarTables.branchRelation(branch, PillarCalculator.luckPillar.substring(1, 2));
            if (relation.length() > 0) {
                sb.append("与大运").append(PillarCalculator.luckPillar).append(": ").append(relation).append("\n");
            }
        }
        contentText.setText(sb.toString());
    }

    public static void handleFirstClick(SimpleAnalysizeView view) {
        view.finish();
    }

    /** Opens the 神煞 sheet of the pillar read here: 2 for the luck pillar, 1 for the flow year. */
    public static void handleSecondClick(SimpleAnalysizeView view) {
        PillarCalculator.displayMode = SelectionState.analysisType.equals("luck") ? 2 : 1;
        view.startActivity(new Intent(view, ShenShaView.class));
    }
}
