package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.view.CharAnalyzer;
import app.hints.FortuneNotes;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.LuMaFormClickListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

/**
 * The 禄马 of the chart (BzShowForm.openLuMa), by the method its help page ("luma") gives: 甲己
 * start at 虚岁 5 on 壬申, 乙庚 at 4 on 辛巳, 丙辛 at 3 on 丙申, 丁壬 at 2 on 辛亥, 戊癸 at 1 on 甲寅;
 * 禄 counts forward from the day stem's start, 马 backward from the hour stem's. A year whose 禄
 * and 马 are 天克地冲 is 马倒禄斜.
 */
public class LuMaForm extends Activity {
    public static final int MAX_AGE = 100;
    static final String[] STARTS = {"壬申", "辛巳", "丙申", "辛亥", "甲寅"};
    static final int[] START_AGES = {5, 4, 3, 2, 1};

    public TextView bzText;
    public TextView listText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_ma_form);
        LuMaFormClickListener listener = new LuMaFormClickListener(this);
        ((ImageView) findViewById(R.id.lu_ma_form_title_back_iv)).setOnClickListener(listener);
        findViewById(R.id.lu_ma_form_note_tv).setOnClickListener(listener);
        bzText = (TextView) findViewById(R.id.lu_ma_form_bz_tv);
        listText = (TextView) findViewById(R.id.lu_ma_form_list_tv);
        bzText.setText(AdConfig.getAdText());

        // A day pillar that is not exactly two characters gives an empty stem, so pillarAt returns
        // "" and the 禄 column is blank.
        String dayStem = AdConfig.dayGanZhi.length() == 2 ? AdConfig.dayGanZhi.substring(0, 1) : "";
        String hourStem = AdConfig.hourGanZhi.length() == 2 ? AdConfig.hourGanZhi.substring(0, 1) : "";
        StringBuilder sb = new StringBuilder();
        for (int age = 1; age <= MAX_AGE; age++) {
            String lu = pillarAt(dayStem, age, 1);
            String ma = pillarAt(hourStem, age, -1);
            // 虚岁 1 is the lunar birth year, so the year shown is lunarYear + age - 1.
            sb.append("虚岁").append(age).append(" (").append(AdConfig.lunarYear + age - 1).append(")  禄 ").append(lu);
            // 马 and the 马倒禄斜 check are left out when the hour pillar gave no stem.
            if (ma.length() > 0) {
                sb.append("  马 ").append(ma);
                if (isMaDaoLuXie(lu, ma)) {
                    sb.append("  马倒禄斜");
                }
            }
            sb.append('\n');
        }
        listText.setText(sb.toString());
    }

    /** The 禄 (direction 1, from the day stem) or 马 (-1, from the hour stem) at this 虚岁. */
    public static String pillarAt(String stem, int age, int direction) {
        int group = CalendarTables.indexOfStem(stem);
        if (group < 0) return "";
        // Stems five apart share a start (甲己, 乙庚 and so on), matching STARTS and START_AGES.
        group = group % 5;
        int start = CalendarTables.cycleIndexOf(STARTS[group]);
        // Adding 60 keeps backward steps in 0..59, since Java's % can be negative. For example, 甲
        // at 虚岁 7 moves 2 forward from 壬申 to 甲戌, and 戊 at 虚岁 3 moves 2 back from 甲寅 to 壬子.
        int index = ((start + direction * (age - START_AGES[group])) % 60 + 60) % 60;
        return CalendarTables.sixtyCycle[index];
    }

    /** 禄 and 马 天克地冲. */
    public static boolean isMaDaoLuXie(String lu, String ma) {
        // Both must be full two-character pillars; the stems must control and the branches clash.
        return lu.length() == 2 && ma.length() == 2
                && CharAnalyzer.isStemControl(lu.substring(0, 1), ma.substring(0, 1))
                && CharAnalyzer.isClash(lu.substring(1, 2), ma.substring(1, 2));
    }

    public static void closeForm(LuMaForm form) {
        form.finish();
    }

    public static void openNote(LuMaForm form) {
        FortuneNotes.description = "luma";
        TextHelper.startActivityFor(form, NoteForm.class);
    }
}
