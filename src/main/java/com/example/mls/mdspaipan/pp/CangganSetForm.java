/*
 * Edits the hidden-stem table one spinner at a time. onCreate loads the stored table through
 * ZodiacConfig, fills values and sets each of the 48 spinners to the matching choice. It then
 * attaches the item listeners, which update values through onCangganSelected or one of its four
 * aliases. Nothing is written until saveSettings, which keeps only the branches that differ from
 * CalendarTables' standard stems. restoreDefaults changes only the screen and values, and closing
 * without saving drops every change.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.hints.ZodiacConfig;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.CangganItemSelectListener;
import app.ui.listeners.CangganSetFormBackListener;
import app.ui.listeners.CangganSetFormDefaultListener;
import app.ui.listeners.CangganSetFormItemSelectListener;
import app.ui.listeners.CangganSetFormItemSelectNoon0;
import app.ui.listeners.CangganSetFormItemSelectNoon1;
import app.ui.listeners.CangganSetFormItemSelectNoon2;
import app.ui.listeners.CangganSetFormItemSelectNoon3;
import app.ui.listeners.CangganSetFormSaveListener;
import app.ui.listeners.CangganSetFormSelectAltListener0;
import app.ui.listeners.CangganSetFormSelectAltListener1;
import app.ui.listeners.CangganSetFormSelectListener1;
import app.ui.listeners.CangganSetFormSelectListener2;
import app.ui.listeners.CangganSetFormSelectListener3;
import app.ui.listeners.CangganSetSpinnerAlpha1Listener;
import app.ui.listeners.CangganSetSpinnerAlpha2Listener;
import app.ui.listeners.CangganSetSpinnerAlpha3Listener;
import app.ui.listeners.CangganSetSpinnerBeta0Listener;
import app.ui.listeners.CangganSetSpinnerBeta1Listener;
import app.ui.listeners.CangganSetSpinnerBeta2Listener;
import app.ui.listeners.CangganSetSpinnerBeta3Listener;
import app.ui.listeners.CangganSetSpinnerGamma0Listener;
import app.ui.listeners.CangganSetSpinnerGamma1Listener;
import app.ui.listeners.CangganSetSpinnerGamma2Listener;
import app.ui.listeners.CangganSetSpinnerGamma3Listener;
import app.ui.listeners.CangganSetSpinnerListener;
import app.ui.listeners.SetFormSelectionListener;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Custom hidden stems: four spinners per branch (main, middle and residual qi and a spare slot,
 * "无" for an empty one). The table is stored through ZodiacConfig (prefs bzcgset/cgset) as a JSON
 * object of four-character strings, "0" in an empty slot; a branch left at its standard stems is
 * not stored, so ZodiacConfig falls back to CalendarTables for it.
 */
public class CangganSetForm extends Activity {

    /**
     * Set from the intent extra bfrompp; when true, saving also sets ZodiacConfig.loaded.
     */
    public boolean fromPp = false;

    /** The stems chosen on screen, by branch index (子 first) and slot. */
    public String[][] values = new String[12][4];

    /**
     * Indexed like values; restoreDefaults moves these spinners back.
     */
    public Spinner[][] spinners = new Spinner[12][4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canggan_set_form);

        // A missing intent or extra leaves fromPp false.
        Intent intent = getIntent();
        if (intent != null) {
            fromPp = intent.getBooleanExtra("bfrompp", false);
        }

        ImageView backView = (ImageView) findViewById(R.id.canggan_set_title_back_iv);
        TextView saveView = (TextView) findViewById(R.id.canggan_set_save_tv);
        TextView defaultView = (TextView) findViewById(R.id.canggan_set_default_tv);
        backView.setOnClickListener(new CangganSetFormBackListener(this));
        saveView.setOnClickListener(new CangganSetFormSaveListener(this));
        defaultView.setOnClickListener(new CangganSetFormDefaultListener(this));

        // Rows follow the branch index from 子 to 亥 and columns the four slots, the same order as
        // values and spinners.
        int[][] ids = {
                {R.id.canggan_set_zi0_sp, R.id.canggan_set_zi1_sp, R.id.canggan_set_zi2_sp, R.id.canggan_set_zi3_sp},
                {R.id.canggan_set_chou0_sp, R.id.canggan_set_chou1_sp, R.id.canggan_set_chou2_sp, R.id.canggan_set_chou3_sp},
                {R.id.canggan_set_yin0_sp, R.id.canggan_set_yin1_sp, R.id.canggan_set_yin2_sp, R.id.canggan_set_yin3_sp},
                {R.id.canggan_set_mao0_sp, R.id.canggan_set_mao1_sp, R.id.canggan_set_mao2_sp, R.id.canggan_set_mao3_sp},
                {R.id.canggan_set_chen0_sp, R.id.canggan_set_chen1_sp, R.id.canggan_set_chen2_sp, R.id.canggan_set_chen3_sp},
                {R.id.canggan_set_si0_sp, R.id.canggan_set_si1_sp, R.id.canggan_set_si2_sp, R.id.canggan_set_si3_sp},
                {R.id.canggan_set_wu0_sp, R.id.canggan_set_wu1_sp, R.id.canggan_set_wu2_sp, R.id.canggan_set_wu3_sp},
                {R.id.canggan_set_wei0_sp, R.id.canggan_set_wei1_sp, R.id.canggan_set_wei2_sp, R.id.canggan_set_wei3_sp},
                {R.id.canggan_set_shen0_sp, R.id.canggan_set_shen1_sp, R.id.canggan_set_shen2_sp, R.id.canggan_set_shen3_sp},
                {R.id.canggan_set_you0_sp, R.id.canggan_set_you1_sp, R.id.canggan_set_you2_sp, R.id.canggan_set_you3_sp},
                {R.id.canggan_set_xu0_sp, R.id.canggan_set_xu1_sp, R.id.canggan_set_xu2_sp, R.id.canggan_set_xu3_sp},
                {R.id.canggan_set_hai0_sp, R.id.canggan_set_hai1_sp, R.id.canggan_set_hai2_sp, R.id.canggan_set_hai3_sp}};

        // The stored table is loaded before getBranchValues is read, so the spinners start on the
        // saved stems.
        ZodiacConfig.loadCgSet(this);
        // Eleven choices: 无 at position 0 and the ten stems of CalendarTables.stemNames at
        // positions 1 to 10, which choiceOf and onCangganSelected rely on.
        String[] choices = new String[11];
        choices[0] = "无";
        System.arraycopy(CalendarTables.stemNames, 0, choices, 1, 10);
        for (int b = 0; b < 12; b++) {
            String[] current = ZodiacConfig.getBranchValues(CalendarTables.branchNames[b]);
            for (int slot = 0; slot < 4; slot++) {
                values[b][slot] = current[slot];
                // Each spinner gets its own adapter over the shared choices array.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, choices);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinners[b][slot] = (Spinner) findViewById(ids[b][slot]);
                spinners[b][slot].setAdapter(adapter);
                // values is filled from the same entries the spinners are set to, and listeners
                // are attached only afterwards, so values starts equal to the stored table.
                spinners[b][slot].setSelection(choiceOf(current[slot]), false);
            }
        }

        // The present listeners each serve one spinner; the other spinners get the plain one.
        for (int b = 0; b < 12; b++) {
            for (int slot = 0; slot < 4; slot++) {
                spinners[b][slot].setOnItemSelectedListener(new CangganSetSpinnerListener(this, CalendarTables.branchNames[b], slot));
            }
        }
        // These calls must come after the loop above: each replaces the generic listener on one
        // spinner, and if they ran first the loop would overwrite them.
        setListener("子", 1, new CangganItemSelectListener(this));
        setListener("丑", 0, new SetFormSelectionListener(this));
        setListener("丑", 1, new CangganSetSpinnerAlpha1Listener(this));
        setListener("丑", 2, new CangganSetSpinnerAlpha2Listener(this));
        setListener("丑", 3, new CangganSetSpinnerAlpha3Listener(this));
        setListener("寅", 0, new CangganSetSpinnerBeta0Listener(this));
        setListener("寅", 1, new CangganSetSpinnerBeta1Listener(this));
        setListener("寅", 2, new CangganSetSpinnerBeta2Listener(this));
        setListener("寅", 3, new CangganSetSpinnerBeta3Listener(this));
        setListener("卯", 0, new CangganSetSpinnerGamma0Listener(this));
        setListener("卯", 1, new CangganSetSpinnerGamma1Listener(this));
        setListener("卯", 2, new CangganSetSpinnerGamma2Listener(this));
        setListener("卯", 3, new CangganSetSpinnerGamma3Listener(this));
        setListener("午", 0, new CangganSetFormItemSelectNoon0(this));
        setListener("午", 1, new CangganSetFormItemSelectNoon1(this));
        setListener("午", 2, new CangganSetFormItemSelectNoon2(this));
        setListener("午", 3, new CangganSetFormItemSelectNoon3(this));
        setListener("戌", 1, new CangganSetFormSelectListener1(this));
        setListener("戌", 2, new CangganSetFormSelectListener2(this));
        setListener("戌", 3, new CangganSetFormSelectListener3(this));
        setListener("亥", 0, new CangganSetFormSelectAltListener0(this));
        setListener("亥", 1, new CangganSetFormSelectAltListener1(this));
        setListener("亥", 2, new CangganSetFormItemSelectListener(this));
    }

    public final void setListener(String branch, int slot, AdapterView.OnItemSelectedListener listener) {
        // Looks the branch up by name, so the branch strings passed here must match
        // CalendarTables.branchNames.
        spinners[CalendarTables.branchIndex(branch)][slot].setOnItemSelectedListener(listener);
    }

    /** The spinner position of a stem: 0 for "0" (无), 1..10 for 甲..癸. */
    public static int choiceOf(String stem) {
        // indexOf gives -1 for "0" or any text that is not a stem, so those map to 0 (无); 甲, the
        // first stem, maps to 1.
        return Arrays.asList(CalendarTables.stemNames).indexOf(stem) + 1;
    }

    /** Position 0 of a spinner is "无" (stored as "0"), positions 1..10 are 甲..癸. */
    public static void onCangganSelected(CangganSetForm form, String branch, int slot, int position) {
        int b = CalendarTables.branchIndex(branch);
        // A negative branch index or a slot outside 0 to 3 is ignored, leaving values unchanged.
        if (b < 0 || slot < 0 || slot > 3) {
            return;
        }
        // Position 0 stores "0" and position 3 stores stemNames[2]; for the stems and "0" this is
        // the inverse of choiceOf.
        form.values[b][slot] = position <= 0 ? "0" : CalendarTables.stemNames[position - 1];
    }

    /** The present listeners name the same choice in these four other ways too. */
    public static void onGanSelected(CangganSetForm form, String branch, int slot, int position) {
        onCangganSelected(form, branch, slot, position);
    }

    public static void selectBranchItem(CangganSetForm form, String branch, int slot, int position) {
        onCangganSelected(form, branch, slot, position);
    }

    public static void applySelection(CangganSetForm form, String branch, int slot, int position) {
        onCangganSelected(form, branch, slot, position);
    }

    public static void updateCanggan(CangganSetForm form, String branch, int slot, int position) {
        onCangganSelected(form, branch, slot, position);
    }

    /**
     * Stores the branches that differ from the standard stems and reloads ZodiacConfig; from the
     * chart, ZodiacConfig.loaded tells BzShowForm.onResume to redraw.
     */
    public static void saveSettings(CangganSetForm form) {
        JSONObject json = new JSONObject();
        String[] keys = {ZodiacConfig.ziKey, ZodiacConfig.chouKey, ZodiacConfig.yinKey, ZodiacConfig.maoKey,
                ZodiacConfig.chenKey, ZodiacConfig.siKey, ZodiacConfig.wuKey, ZodiacConfig.weiKey,
                ZodiacConfig.shenKey, ZodiacConfig.youKey, ZodiacConfig.xuKey, ZodiacConfig.haiKey};
        try {
            for (int b = 0; b < 12; b++) {
                // A branch whose four entries equal the standard ones is skipped, so an unchanged
                // table saves as an empty object.
                if (ZodiacConfig.sameValues(form.values[b], CalendarTables.getDefaultValues(CalendarTables.branchNames[b]))) {
                    continue;
                }
                // Each slot holds one character, a stem or "0", so the four join into one entry:
                // the slots 癸, 0, 0, 0 become 癸000.
                json.put(keys[b], form.values[b][0] + form.values[b][1] + form.values[b][2] + form.values[b][3]);
            }
        } catch (Exception e) {
            // If put throws, the branches already added are still written below.
            e.printStackTrace();
        }
        // An empty table is written as "" rather than "{}".
        ZodiacConfig.writeCgSet(form, json.length() > 0 ? json.toString() : "");
        // Reloading right after the write makes ZodiacConfig hold the new table before the form
        // closes.
        ZodiacConfig.loadCgSet(form);
        if (form.fromPp) {
            ZodiacConfig.loaded = true;
        }
        ToastUtil.show(form, "设置已保存");
        form.finish();
    }

    /** Puts every spinner back on the standard stems; saving then clears the stored table. */
    public static void restoreDefaults(CangganSetForm form) {
        for (int b = 0; b < 12; b++) {
            String[] standard = CalendarTables.getDefaultValues(CalendarTables.branchNames[b]);
            for (int slot = 0; slot < 4; slot++) {
                // Only values and the spinners change here; the stored table stays as it was until
                // saveSettings runs.
                form.values[b][slot] = standard[slot];
                form.spinners[b][slot].setSelection(choiceOf(standard[slot]), false);
            }
        }
    }

    /**
     * Closes without writing, so changes held in values are lost.
     */
    public static void closeForm(CangganSetForm form) {
        form.finish();
    }
}
