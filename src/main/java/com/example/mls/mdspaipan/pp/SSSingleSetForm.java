/*
 * Lets the user change the saved settings of one entry named by the "ss_name" intent extra: its
 * shown flag and a choice among up to four options. onCreate turns the name into
 * store.canonicalName, loads the saved values through findOrDefault, finds the SSList.ssList
 * element with that exact name to fill the texts, and copies the saved values into the current
 * ones. Listeners route each change through setOption or setPPShowFlag, which update the current
 * values and show the save controls only while needSave finds a difference. Saving writes a new
 * SetEntry, raises the SettingsStore flags that SSListForm checks on resume, and closes the
 * screen; going back with unsaved changes asks first.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.hints.SetEntry;
import app.hints.SettingsStore;
import app.ui.listeners.SSSingleSetFormClickFour;
import app.ui.listeners.SSSingleSetFormClickOne;
import app.ui.listeners.SSSingleSetFormClickThree;
import app.ui.listeners.SSSingleSetFormClickTwo;
import app.ui.listeners.SSSingleSetFormDialogClick;
import app.util.TextHelper;
import app.widget.ToastUtil;

import shared.app.core.base.data.SSList;
import shared.app.core.base.ui.SS;
import shared.app.core.base.ui.SingleSetCancelListener;
import shared.app.core.base.ui.SingleSetClickedOne;
import shared.app.core.base.ui.SingleSetClickedThree;
import shared.app.core.base.ui.SingleSetClickedTwo;
import shared.app.core.base.ui.SingleSetOnCheckChangedListener;

import com.example.mls.mdspaipan.R;

public class SSSingleSetForm extends Activity {

    public String setName = "";
    /**
     * Values loaded from the store; needSave compares the current values with these.
     */
    public int savedOption = 0;
    public boolean savedShow = false;
    /**
     * Never edited here; it is written back unchanged on save.
     */
    public int savedExtra = 0;

    /**
     * Current choices, changed by the listeners through setOption and setPPShowFlag.
     */
    public int currentOption = 0;
    public boolean currentShow = false;

    public TextView updateText = null;
    public ImageView updateIcon = null;

    public SettingsStore store = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sssingle_set_form);

        ImageView backIv = (ImageView)findViewById(R.id.ss_set_form_title_back_iv);
        updateText = (TextView) findViewById(R.id.ss_set_update_tv);
        updateIcon = (ImageView)findViewById(R.id.ss_set_form_title_update_iv);
        updateText.setOnClickListener(new SingleSetClickedOne(this));
        updateIcon.setOnClickListener(new SingleSetClickedTwo(this));
        backIv.setOnClickListener(new SingleSetClickedThree(this));
        // The save controls start hidden because current and saved values are equal until the user
        // changes something.
        updateText.setVisibility(View.GONE);
        updateIcon.setVisibility(View.GONE);

        store = new SettingsStore(this);


        Intent intent = getIntent();
        boolean initOK = false;
        setName = intent.getStringExtra("ss_name");
        // A missing or empty name shows an error toast and stops, leaving the rest of the screen
        // unfilled.
        if (setName != null && setName.length() >= 1) {
            initOK = true;
            StringBuilder test = TextHelper.newBuilderFrom("initSetSsName ");
            TextHelper.logAppend(test,setName,"test");
            // The canonical name is the one used for the SSList lookup below and for saving.
            setName = store.canonicalName(setName);
            test = TextHelper.newBuilderFrom("initSetSsName ");
            TextHelper.logAppend(test,setName,"test");
            SetEntry entry = store.findOrDefault(setName);
            // With no entry found the saved values stay at 0 and false.
            if (entry != null) {
                savedOption = entry.op;
                savedShow = entry.show;
                savedExtra = entry.tier;
            }
            currentOption = savedOption;
            currentShow = savedShow;

        }

        if (!initOK) {
            ToastUtil.show(this, "数据错误");
            return ;
        }

        SS ss = null;
        String input = setName;
        // Needs an exact name match; with none, onCreate returns after the update and back
        // controls are wired but before the options are.
        for (int i=0; i<SSList.ssList.length; i++) {
            if (SSList.ssList[i].name.equals(input)) {
                ss = SSList.ssList[i];
                break;
            }
        }

        if (ss == null) {
            return ;
        }

        TextView setNameTv = (TextView)findViewById(R.id.ss_set_name_tv);
        TextView setTitleTv = (TextView)findViewById(R.id.ss_set_name_title_tv);
        TextView setDesTv = (TextView)findViewById(R.id.ss_set_des_tv);

        CheckBox ppShowCheckBox = (CheckBox)findViewById(R.id.ss_set_ppshow_cb);
        RadioButton op1 = (RadioButton)findViewById(R.id.ss_set_op1_rb1);
        RadioButton op2 = (RadioButton)findViewById(R.id.ss_set_op2_rb2);
        RadioButton op3 = (RadioButton)findViewById(R.id.ss_set_op3_rb3);
        RadioButton op4 = (RadioButton)findViewById(R.id.ss_set_op4_rb4);
        TextView dscpOne = (TextView)findViewById(R.id.ss_set_op1_tv1);
        TextView dscpTwo = (TextView)findViewById(R.id.ss_set_op2_tv2);
        TextView dscpThree = (TextView)findViewById(R.id.ss_set_op3_tv3);
        TextView dscpFour = (TextView)findViewById(R.id.ss_set_op4_tv4);
        TextView sepOne = (TextView)findViewById(R.id.ss_set_sep11_tv);
        TextView sepTwo = (TextView)findViewById(R.id.ss_set_sep2_tv);
        TextView sepThree = (TextView)findViewById(R.id.ss_set_sep3_tv);
        TextView sepFour = (TextView)findViewById(R.id.ss_set_sep4_tv);


        ppShowCheckBox.setOnCheckedChangeListener(new SingleSetOnCheckChangedListener(this));
        op1.setOnClickListener(new SSSingleSetFormClickOne(this));
        op2.setOnClickListener(new SSSingleSetFormClickTwo(this));
        op3.setOnClickListener(new SSSingleSetFormClickThree(this));
        op4.setOnClickListener(new SSSingleSetFormClickFour(this));

        // Options are handled from 4 down to 1, and each empty text hides its radio button,
        // description and separator; hideNextOp is set only when option 2 is empty. For example,
        // with texts "a", "", "", "" only dscpOne stays, showing "a" with no number and no radio
        // button.
        boolean hideNextOp = false;
        if (ss.option4Text.length() < 1) {
            op4.setVisibility(View.GONE);
            dscpFour.setVisibility(View.GONE);
            sepFour.setVisibility(View.GONE);
        }
        else {
            TextHelper.appendToView(TextHelper.newBuilderFrom("4."),ss.option4Text, dscpFour);
        }
        if (ss.option3Text.length() < 1) {
            op3.setVisibility(View.GONE);
            dscpThree.setVisibility(View.GONE);
            sepThree.setVisibility(View.GONE);
        }
        else {
            TextHelper.appendToView(TextHelper.newBuilderFrom("3."),ss.option3Text, dscpThree);
        }
        if (ss.option2Text.length() < 1) {
            op2.setVisibility(View.GONE);
            dscpTwo.setVisibility(View.GONE);
            sepTwo.setVisibility(View.GONE);
            hideNextOp = true;
        }
        else {
            TextHelper.appendToView(TextHelper.newBuilderFrom("2."),ss.option2Text, dscpTwo);
        }
        if (ss.option1Text.length() < 1) {
            op1.setVisibility(View.GONE);
            dscpOne.setVisibility(View.GONE);
        }
        else {
            String text = null;
            // A single option is shown without a radio button or number
            if (hideNextOp) {
                op1.setVisibility(View.GONE);
                sepOne.setVisibility(View.GONE);
                text = ss.option1Text;
            }
            else {
                text = TextHelper.newBuilderFrom("1.").append(ss.option1Text).toString();
            }
            dscpOne.setText(text);
        }
        setDesTv.setText(ss.description);



        if (savedShow) {
            ppShowCheckBox.setChecked(true);
        }
        else {
            ppShowCheckBox.setChecked(false);
        }


        setTitleTv.setText(ss.name);
        setNameTv.setText(ss.name);
        // A saved option outside 1 to 4, such as the default 0, leaves every radio button
        // unchecked.
        if (savedOption == 1) {
            op1.setChecked(true);
        }
        if (savedOption == 2) {
            op2.setChecked(true);
        }
        if (savedOption == 3) {
            op3.setChecked(true);
        }
        if (savedOption == 4) {
            op4.setChecked(true);
        }



    }

    /**
     * Called after every change so the save controls track needSave.
     */
    public final void updateButtonVisibility() {
        if (needSave()) {
            updateText.setVisibility(View.VISIBLE);
            updateIcon.setVisibility(View.VISIBLE);
        }
        else {
            updateText.setVisibility(View.GONE);
            updateIcon.setVisibility(View.GONE);
        }
    }

    public static void setPPShowFlag(SSSingleSetForm form, boolean showFlag) {

        form.currentShow = showFlag;
        form.updateButtonVisibility();
    }

    public static void setOption(SSSingleSetForm form, int option) {

        form.currentOption = option;
        form.updateButtonVisibility();
    }

    /**
     * Does nothing without a change; otherwise saves the current show flag and option under
     * setName with the tier kept as loaded. vipEnabled makes SSListForm reread its highlights on
     * resume, and lifetimeEnabled is raised only when trialEnabled is already set.
     */
    public static void updateSettings(SSSingleSetForm form) {
        if (!form.needSave()) {
            return;
        }
        SetEntry entry = new SetEntry();
        entry.name = form.setName;
        entry.show = form.currentShow;
        entry.op = form.currentOption;
        entry.tier = form.savedExtra;
        form.store.updateEntry(form, entry);
        ToastUtil.show(form, "修改成功");
        // Mark the settings as changed so other screens reload them
        SettingsStore.vipEnabled = true;
        SettingsStore.proEnabled = true;
        if (SettingsStore.trialEnabled) {
            SettingsStore.lifetimeEnabled = true;
        }
        form.finish();
    }

    /** The present SSSingleSetFormDialogClick calls this name. */
    public static void saveSettings(SSSingleSetForm form) {
        updateSettings(form);
    }

    /**
     * Same check as onBackPressed, for the back icon.
     */
    public static void onBackClick(SSSingleSetForm form) {
        if (form.needSave()) {
            form.showSaveAlert();
        }
        else {
            form.finish();
        }
    }

    /**
     * Finishes without saving, discarding any current changes.
     */
    public static void closeForm(SSSingleSetForm form) {
        form.finish();
    }

    /**
     * Only the option and the show flag are compared; the tier is not.
     */
    public final boolean needSave() {
        if (currentOption != savedOption || currentShow != savedShow) {
            return true;
        }
        return false;
    }

    public final void showSaveAlert() {
        TextHelper.newMessageDialog(this, "是否保存本次修改？")
                .setNegativeButton("不保存", new SingleSetCancelListener(this))
                .setPositiveButton("保存", new SSSingleSetFormDialogClick(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        if (needSave()) {
            showSaveAlert();
        }
        else {
            super.onBackPressed();
        }

    }
}
