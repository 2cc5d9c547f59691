/*
 * An Android screen that shows several month-branch day-allotment tables as fixed text and lets
 * the user choose one with five radio buttons. The choice is stored through AppSettings.setRenyuan
 * under one of the keys "zdyy", "zpzq", "smth", "yhzp" or "sftk". Each select method unchecks all
 * five radios and then checks one, so the on-screen selection matches the stored key. The custom
 * option depends on a summary built by AlmanacTable, and the radio stays disabled while that
 * summary is missing. The custom editor is opened with request code 199, and onActivityResult
 * rebuilds the summary when result code 32 comes back for that request.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.hints.AppSettings;
import app.ui.listeners.AlmanacTable;
import app.ui.listeners.RenYuanSiLingNoteButtonAListener;
import app.ui.listeners.RenYuanSiLingNoteButtonBListener;
import app.ui.listeners.RenYuanSiLingNoteButtonCListener;
import app.ui.listeners.RenYuanSiLingNoteButtonDListener;
import app.ui.listeners.RenYuanSiLingNoteButtonEListener;
import app.ui.listeners.RenYuanSiLingNoteButtonFListener;
import app.ui.listeners.RenYuanSiLingNoteButtonGListener;

import com.example.mls.mdspaipan.R;

public class RenYuanSiLingNote extends Activity {
    /**
     * Heading labels for the five tables; onCreate sets their text from literals rather than from
     * the layout.
     */
    public TextView zdyyTitleTv, zpzqTitleTv, smthTitleTv, yhzpTitleTv, sftkTitleTv;
    /**
     * Bodies of the tables; zdyyTv holds the AlmanacTable summary, beforeTv an introductory note
     * and otherTv extra tables that have no radio.
     */
    public TextView zdyyTv, zpzqTv, smthTv, yhzpTv, sftkTv, beforeTv, otherTv;
    /**
     * Tappable link that opens the custom-table editor through listener G.
     */
    public TextView zdyySetTv;

    /**
     * Only one of these is meant to be checked; the code keeps that by calling clearSelections
     * before checking one, not by relying on the layout.
     */
    public RadioButton zdyyCb, zpzqCb, smthCb, yhzpCb, sftkCb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ren_yuan_si_ling_note);

        ImageView rysl_back_iv = (ImageView) findViewById(R.id.ren_yuan_si_ling_note_back_iv);
        // Listener A is given this activity so it can close the screen.
        rysl_back_iv.setOnClickListener(new RenYuanSiLingNoteButtonAListener(this));

        zdyyTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_zdyy_tv);
        zpzqTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_zpzq_tv);
        smthTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_smth_tv);
        yhzpTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_yhzp_tv);
        sftkTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_sftk_tv);

        beforeTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_before_tv);
        otherTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_other_tv);
        zdyySetTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_zdyy_set_tv);

        zdyyTitleTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_zdyy_title_tv);
        zpzqTitleTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_zpzq_title_tv);
        smthTitleTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_smth_title_tv);
        yhzpTitleTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_yhzp_title_tv);
        sftkTitleTv = (TextView) findViewById(R.id.ren_yuan_si_ling_note_sftk_title_tv);

        zpzqCb = (RadioButton) findViewById(R.id.ren_yuan_si_ling_note_zpzq_cb);
        smthCb = (RadioButton) findViewById(R.id.ren_yuan_si_ling_note_smth_cb);
        yhzpCb = (RadioButton) findViewById(R.id.ren_yuan_si_ling_note_yhzp_cb);
        sftkCb = (RadioButton) findViewById(R.id.ren_yuan_si_ling_note_sftk_cb);
        zdyyCb = (RadioButton) findViewById(R.id.ren_yuan_si_ling_note_zdyy_cb);

        // The order is B for custom, then C to F for the four book tables, which matches the
        // onButtonB..FClick routing below.
        zdyyCb.setOnClickListener(new RenYuanSiLingNoteButtonBListener(this));
        zpzqCb.setOnClickListener(new RenYuanSiLingNoteButtonCListener(this));
        smthCb.setOnClickListener(new RenYuanSiLingNoteButtonDListener(this));
        yhzpCb.setOnClickListener(new RenYuanSiLingNoteButtonEListener(this));
        sftkCb.setOnClickListener(new RenYuanSiLingNoteButtonFListener(this));

        zdyyTitleTv.setText("自定义 ：");
        zpzqTitleTv.setText("《子平真诠》：");
        smthTitleTv.setText("《三命通会》：");
        yhzpTitleTv.setText("《渊海子平》：");
        sftkTitleTv.setText("《神峰通考》：");
        // Each line is one month branch followed by stems and their day counts; for example the
        // first line gives 7 + 7 + 16 = 30 days.
        zpzqTv.setText("寅：戊七日，丙七日，甲十六日；\n" + "卯：甲十日，乙二十日；\n"
                + "辰：乙九日，癸三日，戊十八日；\n" + "巳：戊五日，庚九日，丙十六日；\n" + "午：丙十日，己九日，丁十一日；\n"
                + "未：丁九日，乙三日，己十八日；\n" + "申：戊己十日，壬三日，庚十七日；\n" + "酉：庚十日，辛二十日；\n"
                + "戌：辛九日，丁三日，戊十八日；\n" + "亥：戊七日，甲五日，壬十八日；\n" + "子：壬十日，癸二十日；\n"
                + "丑：癸九日，辛三日，己十八日；\n");
        smthTv.setText("寅：己七日，丙五日，甲十八日；\n" + "卯：甲九日，癸三日，乙十八日；\n"
                + "辰：乙九日，癸三日，戊十八日；\n" + "巳：戊七日，庚五日，丙十八日；\n" + "午：丙九日，己三日，丁十八日；\n"
                + "未：丁七日，乙五日，己十八日；\n" + "申：己七日，戊三日，壬三日，庚十七日；\n" + "酉：庚七日，丁三日，辛二十日；\n"
                + "戌：辛七日，丁五日，戊十八日；\n" + "亥：戊七日，甲五日，壬十八日；\n" + "子：壬九日，辛三日，癸十八日；\n"
                + "丑：癸七日，辛五日，己十八日；\n");
        yhzpTv.setText("寅：戊七日，丙七日，甲十六日；\n" + "卯：甲十日，乙二十日；\n"
                + "辰：乙九日，癸三日，戊十八日；\n" + "巳：戊五日，庚九日，丙十六日；\n" + "午：丙十日，己十日，丁十日；\n"
                + "未：丁九日，乙三日，己十八日；\n" + "申：己七日，戊三日，壬三日，庚十七日；\n" + "酉：庚十日，辛二十日；\n"
                + "戊：辛九日，丁三日，戊十八日；\n" + "亥：戊七日，甲五日，壬十八日；\n" + "子：壬十日，癸二十日；\n"
                + "丑：癸九日，辛三日，己十八日；\n");
        sftkTv.setText("寅：戊七日，丙七日，甲十六日；\n" + "卯：甲十日，乙二十日；\n"
                + "辰：乙九日，癸三日，戊十八日；\n" + "巳：戊七日，庚七日，丙十六日；\n" + "午：丙十日，己七日，丁十三日；\n"
                + "未：丁九日，乙三日，己十八日；\n" + "申：戊七日，壬七日，庚十六日；\n" + "酉：庚十日，辛二十日；\n"
                + "戌：辛九日，丁三日，戊十八日；\n" + "亥：戊七日，甲七日，壬十六日；\n" + "子：壬十日，癸二十日；\n"
                + "丑：癸九日，辛三日，己十八日；\n");

        beforeTv.setText(
                "月令分日用事诀法不一，古籍和坊间传法多种，软件选取了几种供大家参考。\n" + "大家可以根据自己的习惯选取设置，也可以根据自己习惯自定义设置，也可以参照出生在节后的时间手工排定。");
        // These two tables are for reading only; no radio or settings key refers to them.
        otherTv.setText(
                "其他:\n\n" + "《星平会海》分日诀：\n"
                        + "寅：戊七日，丙七日，甲十六日；\n" + "卯：甲十日，乙二十日；\n"
                        + "辰：乙九日，癸三日，戊十八日；\n" + "巳：戊五日，庚九日，丙十六日；\n"
                        + "午：丙十日，己九日，丁十一日；\n" + "未：丁九日，乙二日，己十八日；\n"
                        + "申：己七日，戊三日，壬三日，庚十七日；\n" + "酉：庚十日，辛二十日；\n"
                        + "戌：辛九日，丁三日，戊十八日；\n" + "亥：戊七日，甲五日，壬十八日；\n"
                        + "子：壬十日，癸二十日；\n" + "丑：癸九日，辛三日，己十八日；\n\n"
                        + "万育吾之法诀：\n" + "寅：己五日，丙五日，甲二十日；\n"
                        + "卯：甲七日，乙二十三日；\n" + "辰：乙七日，壬五日，戊十八日；\n"
                        + "巳：戊七日，庚五日，丙十八日；\n" + "午：丙七日，丁二十三日；\n"
                        + "未：丁七日，甲五日，己十八日；\n" + "申：己五日，壬五日，庚二十日；\n"
                        + "酉：庚七日，辛二十三日；\n" + "戌：辛七日，丙五日，戊十八日；\n"
                        + "亥：戊五日，甲五日，壬二十日；\n" + "子：壬七日，癸二十三日；\n"
                        + "丑：癸七日，庚五日，己十八日；\n");

        // The summary is built from stored settings each time the screen is created, so a custom
        // table saved earlier shows up here.
        String zdyySetStr = new AlmanacTable().buildSummary(RenYuanSiLingNote.this);
        zdyyTv.setText(zdyySetStr);

        // Without a saved custom table the custom option is disabled and falls back to zpzq
        if (zdyySetStr == null || zdyySetStr.length() < 2) {
            // A null value, an empty string or a single character all count as no custom table.
            Log.v("test", "(zdyySetStr==null || zdyySetStr.length()<2)");
            zdyyCb.setEnabled(false);
            // A stored "zdyy" choice with no table behind it is rewritten to "zpzq" both on screen
            // and in settings, so no selection ever points at a disabled option.
            if (AppSettings.renyuan.equals("zdyy")) {
                zpzqCb.setChecked(true);
                AppSettings.setRenyuan(this, "zpzq");
            }
        } else {
            zdyyCb.setEnabled(true);
            if (AppSettings.renyuan.equals("zdyy")) {
                zdyyCb.setChecked(true);
            }
        }

        // These checks run after the custom branch; a stored key that matches none of the five
        // leaves every radio unchecked.
        if (AppSettings.renyuan.equals("zpzq")) {
            zpzqCb.setChecked(true);
        }
        if (AppSettings.renyuan.equals("smth")) {
            smthCb.setChecked(true);
        }
        if (AppSettings.renyuan.equals("yhzp")) {
            yhzpCb.setChecked(true);
        }
        if (AppSettings.renyuan.equals("sftk")) {
            sftkCb.setChecked(true);
        }

        zdyySetTv.setOnClickListener(new RenYuanSiLingNoteButtonGListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the custom editor closes.
        AppSettings.activate();
    }

    public static void closeNote(RenYuanSiLingNote note) {
        note.finish();
    }

    /**
     * Custom selection goes through an instance method that logs, then follows the same
     * clear-check-store pattern as the static select methods.
     */
    public static void handleZdyyClick(RenYuanSiLingNote note) {
        note.onZdyyClick2();
    }

    public static void selectZpzq(RenYuanSiLingNote note) {
        // Clearing first is needed because the radios are not tied together; without it, the
        // previous choice would stay checked next to the new one.
        note.clearSelections();
        note.zpzqCb.setChecked(true);
        // Stores the key after updating the screen; onCreate reads the same key back to restore
        // the selection.
        AppSettings.setRenyuan(note, "zpzq");
    }

    public static void selectSmth(RenYuanSiLingNote note) {
        note.clearSelections();
        note.smthCb.setChecked(true);
        AppSettings.setRenyuan(note, "smth");
    }

    public static void selectYhzp(RenYuanSiLingNote note) {
        note.clearSelections();
        note.yhzpCb.setChecked(true);
        AppSettings.setRenyuan(note, "yhzp");
    }

    public static void selectSftk(RenYuanSiLingNote note) {
        note.clearSelections();
        note.sftkCb.setChecked(true);
        AppSettings.setRenyuan(note, "sftk");
    }

    public static void openZdySettings(RenYuanSiLingNote note) {
        note.startZdyActivity();
    }

    /**
     * The present RenYuanSiLingNoteButtonA..GListener call these: A the back arrow, B..F the five
     * table radios in the order onCreate sets them, G the custom-table link.
     */
    public static void onButtonAClick(RenYuanSiLingNote note) {
        closeNote(note);
    }

    public static void onButtonBClick(RenYuanSiLingNote note) {
        handleZdyyClick(note);
    }

    public static void onButtonCClick(RenYuanSiLingNote note) {
        selectZpzq(note);
    }

    public static void onButtonDClick(RenYuanSiLingNote note) {
        selectSmth(note);
    }

    public static void onButtonEClick(RenYuanSiLingNote note) {
        selectYhzp(note);
    }

    public static void onButtonFClick(RenYuanSiLingNote note) {
        selectSftk(note);
    }

    public static void onButtonGClick(RenYuanSiLingNote note) {
        openZdySettings(note);
    }

    /**
     * Unchecks all five radios without touching the stored setting, so it must be followed by
     * checking one radio and calling setRenyuan.
     */
    public final void clearSelections() {
        zdyyCb.setChecked(false);
        zpzqCb.setChecked(false);
        smthCb.setChecked(false);
        yhzpCb.setChecked(false);
        sftkCb.setChecked(false);
    }

    public final void onZdyyClick2() {
        Log.v("test", "onZdyyClick()");
        clearSelections();
        zdyyCb.setChecked(true);
        AppSettings.setRenyuan(this, "zdyy");
    }

    public final void startZdyActivity() {
        Intent intent = new Intent(this, ZdyRenYuanSiLing.class);
        // Request code 199 must match the check in onActivityResult, or the returned table is
        // never shown.
        startActivityForResult(intent, 199);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts empty so the log line has a value even if the extra is absent.
        String set_str = "";
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 32 for request 199 is handled; every other pair leaves the screen
        // unchanged.
        switch (resultCode) {
            case 32:
                if (requestCode == 199) {
                    // The returned string is only logged; the displayed summary is rebuilt from
                    // AlmanacTable instead.
                    set_str = data.getStringExtra("set_str");

                    String zdyySetStr = new AlmanacTable().buildSummary(RenYuanSiLingNote.this);
                    zdyyTv.setText(zdyySetStr);
                    // Enables the custom radio after an edit but does not select it; the stored
                    // choice changes only when the user taps it.
                    zdyyCb.setEnabled(true);

                    Log.v("test", "renyuanslilingnote :\n" + set_str);
                    break;
                }

        }
    }
}
