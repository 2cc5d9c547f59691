/*
 * Shows the strength of each element for one chart. It builds a PillarChart from the four gan-zhi
 * values held in static AdConfig fields, so those must be set before the activity starts. The four
 * stem names and four branch names fill one text view, and each chart result's count with its
 * rounded share of the total fills the other.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.handlers.AdConfig;
import app.ui.listeners.Candidate;
import app.ui.listeners.PillarChart;
import app.ui.listeners.ShowWuXingBackListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

public class ShowWuXingActivity extends Activity {

    public PillarChart wuXingModel = null;

    public TextView bzFxText = null;
    public TextView wxStrengthText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_wu_xing);

        ImageView titleBackIV = (ImageView) findViewById(R.id.about_title_back_iv);
        titleBackIV.setOnClickListener(new ShowWuXingBackListener(this));

        wuXingModel = new PillarChart(
                AdConfig.yearGanZhi, AdConfig.monthGanZhi,
                AdConfig.dayGanZhi, AdConfig.hourGanZhi);
        bzFxText = (TextView) findViewById(R.id.show_bz_fx_bz_tv);
        wxStrengthText = (TextView) findViewById(R.id.show_bz_fx_wx_strength_tv);

        // Stem names in year, month, day, hour order, each separated by four spaces.
        String bzName = TextHelper.newBuilder("").append(wuXingModel.yearStem.name).append("    ")
                .append(wuXingModel.monthStem.name).append("    ").append(wuXingModel.dayStem.name).append("    ")
                .append(wuXingModel.hourStem.name).toString();
        String wxFxInfo = "\n";
        // Adds the four branch names in the same year-to-hour order, with the same spacing, to the
        // stem text.
        bzName = TextHelper.concat2(TextHelper.builderOf(TextHelper.concat2(bzName, ""), "  ")
                .append(wuXingModel.yearBranch.name).append("    ").append(wuXingModel.monthBranch.name).append("    ")
                .append(wuXingModel.dayBranch.name).append("    ").append(wuXingModel.hourBranch.name).toString(), "");

        bzFxText.setText(bzName);

        // If there are no results or every count is zero, total stays 0 and the division is
        // skipped, so the strength view keeps its layout text.
        int total = 0;
        for (int i = 0; i < wuXingModel.results.size(); i++) {
            total += wuXingModel.results.get(i).count;
        }
        if (total > 0) {
            for (int i = 0; i < wuXingModel.results.size(); i++) {
                Candidate candidate = wuXingModel.results.get(i);
                // Rounded on its own, so the shares need not add up to 100. Example: counts 3, 3
                // and 2 of a total of 8 give 37.5, 37.5 and 25, which round to 38, 38 and 25,
                // summing to 101.
                int percent = (int) Math.round(candidate.count * 100.0 / total);
                wxFxInfo = TextHelper.builderOf(wxFxInfo, "   ").append(candidate.name).append(" : ")
                        .append(candidate.count).append("").append(percent).append("%\n\n").toString();
            }
            wxStrengthText.setText(wxFxInfo);
        }
    }


}
