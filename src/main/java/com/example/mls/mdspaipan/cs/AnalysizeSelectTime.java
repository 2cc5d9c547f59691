/*
 * Edits a copy of SpaceAnalysis.hour and hourMode in chosenHour and chosenMode. The shared values
 * change only in confirmTime, so leaving through the back icon keeps the old hour. The static
 * methods act on the form passed to them. The helper objects made in onCreate are attached to the
 * back icon, the time text, the check box and the OK text.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.pay.AnalysizeSelectTimeCheckListener;
import app.pay.AnalysizeSelectTimeCloseClick;
import app.pay.AnalysizeSelectTimeConfirmClick;
import app.pay.AnalysizeSelectTimeDialogListener;
import app.pay.AnalysizeSelectTimeShowDialogClick;
import app.pay.SpaceAnalysis;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

/**
 * Changes the birth hour of the free trial analysis (AnalysizeShowForm). The thirteen periods are
 * BasicAndBeforeForm's, with 子 split into 0-1 and 23-24; the check box asks for the hour to count
 * as set by hand (hour mode 2, as BasicAndBeforeForm sends a changed hour), else mode 0.
 * Confirming sets SpaceAnalysis.hour and hourMode and answers RESULT_OK.
 */
public class AnalysizeSelectTime extends Activity {

    /**
     * Start hour of each period. The list is ascending, and showTime needs that order.
     */
    public int[] hourStarts = {0, 1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23};
    /**
     * Indexed in parallel with hourStarts.
     */
    public String[] branchNames = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子"};
    public int chosenHour;
    public int chosenMode;
    public TextView timeTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysize_select_time);
        chosenHour = SpaceAnalysis.hour;
        chosenMode = SpaceAnalysis.hourMode;
        timeTv = (TextView) findViewById(R.id.analysize_select_time_tv);
        ((ImageView) findViewById(R.id.analysize_select_time_title_back_iv)).setOnClickListener(new AnalysizeSelectTimeCloseClick(this));
        timeTv.setOnClickListener(new AnalysizeSelectTimeShowDialogClick(this));
        CheckBox modeCb = (CheckBox) findViewById(R.id.analysize_select_time_mode_cb);
        // The box is ticked only for mode 2. Any other starting mode is kept unless the box is
        // toggled, which sets 0 or 2.
        modeCb.setChecked(chosenMode == 2);
        modeCb.setOnCheckedChangeListener(new AnalysizeSelectTimeCheckListener(this));
        findViewById(R.id.analysize_select_time_ok_tv).setOnClickListener(new AnalysizeSelectTimeConfirmClick(this));
        showTime();
    }

    /**
     * Index 0 and index 12 are the two one-hour halves of 子. Every other index spans two hours, so
     * 3 gives 卯(5-7时).
     */
    public final String periodName(int i) {
        if (i == 0) return "子(0-1时)";
        if (i == 12) return "子(23-24时)";
        return branchNames[i] + "(" + hourStarts[i] + "-" + (hourStarts[i] + 2) + "时)";
    }

    /**
     * Picks the last period whose start is not after chosenHour. For 8, the starts 0, 1, 3, 5 and
     * 7 qualify, so index 4 shows 辰(7-9时). For 23 the index is 12. An hour below 0 leaves index 0.
     */
    public final void showTime() {
        int index = 0;
        for (int i = 0; i < hourStarts.length; i++) {
            if (hourStarts[i] <= chosenHour) index = i;
        }
        timeTv.setText(periodName(index));
    }

    public static void closeForm(AnalysizeSelectTime form) {
        form.finish();
    }

    public static void onCheckChanged(AnalysizeSelectTime form, boolean checked) {
        form.chosenMode = checked ? 2 : 0;
    }

    public static void showTimeDialog(AnalysizeSelectTime form) {
        String[] names = new String[form.hourStarts.length];
        // Names follow hourStarts' order, so the dialog's position maps straight back in
        // onDialogSelect.
        for (int i = 0; i < names.length; i++) names[i] = form.periodName(i);
        TextHelper.newTitleDialog(form, "请选择出生时间").setItems(names, new AnalysizeSelectTimeDialogListener(form))
                .setNegativeButton("取消", null).show();
    }

    public static void onDialogSelect(AnalysizeSelectTime form, int which) {
        // Stores the period's start hour, for example position 12 gives 23.
        form.chosenHour = form.hourStarts[which];
        form.showTime();
    }

    public static void confirmTime(AnalysizeSelectTime form) {
        SpaceAnalysis.hour = form.chosenHour;
        SpaceAnalysis.hourMode = form.chosenMode;
        // RESULT_OK is what makes AnalysizeShowForm recompute with the new hour.
        form.setResult(RESULT_OK);
        form.finish();
    }
}
