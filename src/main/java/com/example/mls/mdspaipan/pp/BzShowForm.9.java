package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.view.CharAnalyzer;
import app.chart.view.SelectionState;
import app.hints.AppSettings;
import app.hints.ZodiacConfig;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.FlowMonthAdapter;
import app.ui.listeners.SolarMonthRange;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BzShowForm extends Activity
{

    public TextView titleView = null;
    public ImageView iconIv = null;
    public ImageView iconView = null;
    public RelativeLayout contentLayout = null;

    public TextView bzTextV = null;

    public TextView firstCharView = null;
    public TextView flowLuckZhiText = null;
    public TextView firstCharView2 = null;
    public TextView flowTimeZhiText = null;
    public TextView currentFlowLuckNoteText = null;
    public TextView luckGanShishenText = null;
    public TextView liuTimeGanShishenText = null;
    public TextView explainView = null;

    public CharAnalyzer analyzer = new CharAnalyzer();

    public TextView item1LabelView = null, item2LabelView = null, item3LabelView = null, item4LabelView = null;
    public TextView item1ValueView = null, item2ValueView = null, item3ValueView = null, item4ValueView = null;
    public TextView item1LabelView2 = null, item2LabelView2 = null, item3LabelView2 = null, item4LabelView2 = null;
    public TextView item1ValueView2 = null, item2ValueView2 = null, item3ValueView2 = null, item4ValueView2 = null;
    public TextView customLuckText = null;
    public TextView customLiuTimeText = null;
    public FlowMonthAdapter listAdapter2 = null;
    public List<SolarMonthRange> flowMonths = new ArrayList<SolarMonthRange>();
    public TextView bottomView = null;
    public TextView extraView = null;

    /**
     * Holds the form only through a WeakReference, so a queued message does not keep a finished
     * activity alive; once the form is collected, messages are logged and dropped.
     */
    static class FormHandler extends Handler
    {
        public WeakReference<BzShowForm> WeakRef;

        public FormHandler(BzShowForm FormTemp)
        {
            this.WeakRef = new WeakReference<>(FormTemp);
        }

        @Override
        public void handleMessage(Message msg)
        {
            BzShowForm FormTemp = this.WeakRef.get();
            if (null == FormTemp)
            {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Code 1000111 runs saveHistory and 1000222 runs onResetMessage; any other code goes
            // straight to the base handler.
            switch(msg.what)
            {
                case 1000111:
                    saveHistory(FormTemp);
                    break;
                case 1000222:
                    onResetMessage(FormTemp);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    // Shows a stem-branch pair, its notes and its hidden stems in the upper block
    public final void showChars(String str) {
        String stem = str.substring(0, 1);
        String branch = str.substring(1, 2);
        this.firstCharView.setText(stem);
        this.flowLuckZhiText.setText(branch);
        String stemShishen = CalendarTables.shishenOf(AdConfig.dayMaster, stem);
        this.luckGanShishenText.setText(stemShishen);
        this.applyCharFont(this.firstCharView, stem);
        this.applyCharFontAlt(this.flowLuckZhiText, branch);
        this.firstCharView.getPaint().setFakeBoldText(true);
        this.flowLuckZhiText.getPaint().setFakeBoldText(true);
        this.currentFlowLuckNoteText.setText(str);
        // All analyzer inputs are set before reset(), and the note calls below read the stem and
        // branch back from the analyzer afterwards.
        this.analyzer.setParams(AdConfig.paramL, AdConfig.paramM, AdConfig.paramN, AdConfig.paramO);
        this.analyzer.stemChar = stem;
        this.analyzer.branchChar = branch;
        this.analyzer.prefix = "";
        this.analyzer.suffix = "";
        this.analyzer.reset();
        // The flags below are only ever set to true in this method, so any clearing has to happen
        // here, before the notes are built.
        SelectionState.resetSecondGroup();
        // Each non-empty note is appended with a newline separator and raises its flag. Several
        // notes share a flag, so a flag only records that at least one of its notes was present.
        CharAnalyzer.NoteBuilder builder = this.analyzer.new NoteBuilder("\n");
        String yinResult = this.analyzer.stemPair(this.analyzer.stemChar, this.analyzer.branchChar);
        if(yinResult.length() > 0) {
            builder.append(yinResult);
            SelectionState.sixthFlag = true;
        }
        String xiaoResult = this.analyzer.branchPair(this.analyzer.stemChar, this.analyzer.branchChar);
        if(xiaoResult.length() > 0) {
            builder.append(xiaoResult);
            SelectionState.seventhFlag = true;
        }
        String divByMonth = this.analyzer.monthNote(this.analyzer.branchChar);
        if(divByMonth.length() > 0) {
            builder.append(divByMonth);
            SelectionState.fifthFlag = true;
        }
        String divByDay = this.analyzer.dayNote(this.analyzer.branchChar);
        if(divByDay.length() > 0) {
            builder.append(divByDay);
            SelectionState.fifthFlag = true;
        }
        String divByYear = this.analyzer.yearNote(this.analyzer.branchChar);
        if(divByYear.length() > 0) {
            builder.append(divByYear);
            SelectionState.seventhFlag = true;
        }
        String divByTime = this.analyzer.hourNote(this.analyzer.branchChar);
        if(divByTime.length() > 0) {
            builder.append(divByTime);
            SelectionState.seventhFlag = true;
        }
        String tianshiResult = this.analyzer.stemNote(this.analyzer.stemChar);
        if(tianshiResult.length() > 0) {
            builder.append(tianshiResult);
            SelectionState.seventhFlag = true;
        }
        String dizhiResult = this.analyzer.timeNote(this.analyzer.branchChar);
        if(dizhiResult.length() > 0) {
            builder.append(dizhiResult);
            SelectionState.seventhFlag = true;
        }
        String ganResult = this.analyzer.ganNote(this.analyzer.branchChar);
        if(ganResult.length() > 0) {
            builder.append(ganResult);
            SelectionState.sixthFlag = true;
        }
        String zhiResult = this.analyzer.zhiNote(this.analyzer.branchChar);
        if(zhiResult.length() > 0) {
            builder.append(zhiResult);
            SelectionState.fifthFlag = true;
        }
        String extraResult = this.analyzer.extraNote(this.analyzer.branchChar);
        if(extraResult.length() > 0) {
            builder.append(extraResult);
            SelectionState.eighthFlag = true;
        }
        SelectionState.secondName = builder.result;
        // The text is trimmed only for the emptiness test and display; secondName keeps the
        // untrimmed result.
        String str2 = SelectionState.secondName.trim();
        int measure = str2.length();
        if(measure > 0) {
            explainView.setText(str2);
        } else {
            // This method never sets explainView back to VISIBLE.
            explainView.setVisibility(View.GONE);
        }
        String[] hiddenStems = ZodiacConfig.getBranchValues(branch);
        String master =  AdConfig.dayMaster;
        String[] baseHiddenStems = CalendarTables.hiddenStemsOf(branch);
        boolean sameHidden =  ZodiacConfig.sameValues(hiddenStems, baseHiddenStems);
        // The marker appears only when the configured hidden stems differ from the table's for
        // this branch. This method never hides it again.
        if (!sameHidden) {
            customLuckText.setVisibility(View.VISIBLE);
        }
        // Slots 1 to 3 are blanked first, so a slot whose value is "0" does not keep the previous
        // pair's text. Slot 4 is not blanked because it is hidden in that case.
        item1LabelView.setText("");
        item1ValueView.setText("");
        item2LabelView.setText("");
        item2ValueView.setText("");
        item3LabelView.setText("");
        item3ValueView.setText("");
        // ======================================================================================1
        String val1 = hiddenStems[0];
        if (!val1.equals("0")) {
            String sName1 = formatShishen(CalendarTables.shishenOf(master, val1));
            applyCharFont(item1LabelView, val1);
            applyCharFont(item1ValueView, val1);
            item1LabelView.setText(val1);
            item1ValueView.setText(sName1);
        }
        // ======================================================================================2
        String val2 = hiddenStems[1];
        if (!val2.equals("0")) {
            String sName2 = formatShishen(CalendarTables.shishenOf(master, val2));
            applyCharFont(item2LabelView, val2);
            applyCharFont(item2ValueView, val2);
            item2LabelView.setText(val2);
            item2ValueView.setText(sName2);
        }
        // ======================================================================================3
        String val3 = hiddenStems[2];
        if (!val3.equals("0")) {
            String sName3 = formatShishen(CalendarTables.shishenOf(master, val3));
            applyCharFont(item3LabelView, val3);
            applyCharFont(item3ValueView, val3);
            item3LabelView.setText(val3);
            item3ValueView.setText(sName3);
        } else {
            item3LabelView.setVisibility(View.GONE);
            item3ValueView.setVisibility(View.GONE);
        }
        // ======================================================================================4
        String val4 = hiddenStems[3];
        if (!val4.equals("0")) {
            String sName4 = formatShishen(CalendarTables.shishenOf(master, val4));
            applyCharFont(item4LabelView, val4);
            applyCharFont(item4ValueView, val4);
            item4LabelView.setText(val4);
            item4ValueView.setText(sName4);
            // Slot 4 is made visible again because an earlier pair may have hidden it.
            item4LabelView.setVisibility(View.VISIBLE);
            item4ValueView.setVisibility(View.VISIBLE);
        } else {
            item4LabelView.setVisibility(View.GONE);
            item4ValueView.setVisibility(View.GONE);
        }

        // Shown only when the showzizuo setting is on. The text combines the pair's own stem and
        // branch.
        if (AppSettings.showzizuo) {
            String ziZuo = CalendarTables.combinedText(stem, branch);
            extraView.setText(ziZuo);
            extraView.setVisibility(View.VISIBLE);
        } else {
            extraView.setVisibility(View.GONE);
        }
        // In contrast, this text pairs the day master with the branch.
        String res = CalendarTables.combinedText(master, branch);
        bottomView.setText(res);
    }

    /**
     * An out-of-range or negative pos leaves every enabled flag unchanged. A valid pos leaves
     * exactly one entry enabled. The adapter is notified in both cases, so listAdapter2 must be
     * set before any call.
     */
    public final void selectItem(int pos) {
        if (this.flowMonths != null && pos < this.flowMonths.size() && pos >= 0) {
            for (int pr = 0; pr < this.flowMonths.size(); pr++) {
                this.flowMonths.get(pr).enabled = false;
            }
            this.flowMonths.get(pos).enabled = true;
        }
        this.listAdapter2.notifyDataSetChanged();
    }

    // Shows a stem-branch pair and its hidden stems in the lower block
    public final void showDetails(String str) {
        String stem = str.substring(0, 1);
        String branch = str.substring(1, 2);
        this.firstCharView2.setText(stem);
        this.flowTimeZhiText.setText(branch);
        String stemShishen = CalendarTables.shishenOf(AdConfig.dayMaster, stem);
        this.liuTimeGanShishenText.setText(stemShishen);
        this.applyCharFont(this.firstCharView2, stem);
        this.applyCharFontAlt(this.flowTimeZhiText, branch);
        this.firstCharView2.getPaint().setFakeBoldText(true);
        this.flowTimeZhiText.getPaint().setFakeBoldText(true);
        String[] hiddenStems = ZodiacConfig.getBranchValues(branch);
        String master = AdConfig.dayMaster;
        String[] baseHiddenStems = CalendarTables.hiddenStemsOf(branch);
        boolean sameHidden = ZodiacConfig.sameValues(hiddenStems, baseHiddenStems);
        if (!sameHidden) {
            // As in the upper block, this method only shows the marker and never hides it.
            this.customLiuTimeText.setVisibility(View.VISIBLE);
        }
        item1LabelView2.setText("");
        item1ValueView2.setText("");
        item2LabelView2.setText("");
        item2ValueView2.setText("");
        item3LabelView2.setText("");
        item3ValueView2.setText("");
        // ======================================================================================1
        String val1 = hiddenStems[0];
        if (!val1.equals("0")) {
            String sName1 = formatShishen(CalendarTables.shishenOf(master, val1));
            applyCharFont(item1LabelView2, val1);
            applyCharFont(item1ValueView2, val1);
            item1LabelView2.setText(val1);
            item1ValueView2.setText(sName1);
        }
        // ======================================================================================2
        String val2 = hiddenStems[1];
        if (!val2.equals("0")) {
            String sName2 = formatShishen(CalendarTables.shishenOf(master, val2));
            applyCharFont(item2LabelView2, val2);
            applyCharFont(item2ValueView2, val2);
            item2LabelView2.setText(val2);
            item2ValueView2.setText(sName2);
        }
        // ======================================================================================3
        String val3 = hiddenStems[2];
        if (!val3.equals("0")) {
            String sName3 = formatShishen(CalendarTables.shishenOf(master, val3));
            applyCharFont(item3LabelView2, val3);
            applyCharFont(item3ValueView2, val3);
            item3LabelView2.setText(val3);
            item3ValueView2.setText(sName3);
        } else {
            // As in the upper block, slot 3 is hidden here and never made visible again by this
            // method.
            item3LabelView2.setVisibility(View.GONE);
            item3ValueView2.setVisibility(View.GONE);
        }
        // ======================================================================================4
        String val4 = hiddenStems[3];
        if (!val4.equals("0")) {
            String sName4 = formatShishen(CalendarTables.shishenOf(master, val4));
            applyCharFont(item4LabelView2, val4);
            applyCharFont(item4ValueView2, val4);
            item4LabelView2.setText(val4);
            item4ValueView2.setText(sName4);
            // Slot 4 is made visible again because an earlier pair may have hidden it.
            item4LabelView2.setVisibility(View.VISIBLE);
            item4ValueView2.setVisibility(View.VISIBLE);
        } else {
            item4LabelView2.setVisibility(View.GONE);
            item4ValueView2.setVisibility(View.GONE);
        }
    }

}
