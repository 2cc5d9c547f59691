/*
 * Shows an explanation of three rules for choosing which month anchors the life palace (ming
 * gong): a set number of days after each mid-month solar term, the mid-month term itself, or the
 * sectional solar term. It lets the user pick one rule with three radio buttons. onCreate fills
 * the text views, wires the listeners and checks the button that matches the saved
 * AppSettings.minggongSet key. The static helpers uncheck every button, check the chosen one and
 * save its key through AppSettings.setMinggongSet, so the screen and the stored setting move
 * together.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import app.hints.AppSettings;
import app.ui.listeners.MingGongNoteBackClick;
import app.ui.listeners.MingGongNoteClickB;
import app.ui.listeners.MingGongNoteClickC;
import app.ui.listeners.MingGongNoteClickD;

import com.example.mls.mdspaipan.R;

public class MingGongNote extends Activity {

    /**
     * These are public; the static helpers below reach them through the activity passed in, not
     * through an instance method.
     */
    public TextView befortv,offsetTv,noOffsetTv,jieqiTv;
    public RadioButton offsetrb,onOffsetRb,jieqiRb;

    @Override
    public void onResume() {
        super.onResume();
        // This runs each time the screen comes back into view, not only when it is first created.
        AppSettings.activate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ming_gong_note);
        // The back-icon listener gets this activity, presumably so it can close it (see _back).
        findViewById(R.id.ming_gong_note_back_iv).setOnClickListener(new MingGongNoteBackClick(this));
        befortv=(TextView)findViewById(R.id.ming_gong_note_before_tv);
        offsetTv=(TextView)findViewById(R.id.ming_gong_note_offset_tv);
        noOffsetTv=(TextView)findViewById(R.id.ming_gong_note_nooffset_tv);
        jieqiTv=(TextView)findViewById(R.id.ming_gong_note_jieqi_tv);

        offsetrb=(RadioButton)findViewById(R.id.ming_gong_note_offset_rb);
        onOffsetRb=(RadioButton)findViewById(R.id.ming_gong_note_on_offset_rb);
        jieqiRb=(RadioButton)findViewById(R.id.ming_gong_note_jieqi_rb);

        offsetrb.setOnClickListener(new MingGongNoteClickB(this));
        onOffsetRb.setOnClickListener(new MingGongNoteClickC(this));
        jieqiRb.setOnClickListener(new MingGongNoteClickD(this));

        // The four texts are fixed and are set only here, so a change to a rule's wording must be
        // made in these literals.
        befortv.setText( "八字命宫排定过程中，多以中气为安命标准，而不是节气（也有少数爱好者以节气安命，也有以月中来替代中气的简化方法）,其中，中气安命又分为：\n" +
                "(1)以中气过后几天为界限；\n" +
                "(2)以过中气为界限；\n" +
                "，本软件支持以下几种安命方式，用户可以根据自己的习惯进行设置，或者根据命主出生时间在中气、节气后的天数，用自己的方法手工排定。\n");
        offsetTv.setText( "以中气后几日为界:\n\n" +
                "大寒后第五天，以正月安命;\n" +
                "雨水后第五天，以二月安命;\n" +
                "春分后第七天，以三月安命;\n" +
                "谷雨后第九天，以四月安命;\n" +
                "小满后第十天，以五月安命;\n" +
                "夏至后第九天，以六月安命;\n" +
                "大暑后第八天，以七月安命;\n" +
                "处暑后第九天，以八月安命;\n" +
                "秋分后第11天，以九月安命;\n" +
                "霜降后第13天，以十月安命;\n" +
                "小雪后第12天，以冬月安命;\n" +
                "冬至后第八天，以腊月安命;\n");

        noOffsetTv.setText("以中气为界:\n\n" +
                "大寒后，以正月安命;\n" +
                "雨水后，以二月安命;\n" +
                "春分后，以三月安命;\n" +
                "谷雨后，以四月安命;\n" +
                "小满后，以五月安命;\n" +
                "夏至后，以六月安命;\n" +
                "大暑后，以七月安命;\n" +
                "处暑后，以八月安命;\n" +
                "秋分后，以九月安命;\n" +
                "霜降后，以十月安命;\n" +
                "小雪后，以冬月安命;\n" +
                "冬至后，以腊月安命;\n");

        jieqiTv.setText("以节气为界:\n\n" +
                "立春后，以正月安命;\n" +
                "惊蛰后，以二月安命;\n" +
                "清明后，以三月安命;\n" +
                "立夏后，以四月安命;\n" +
                "芒种后，以五月安命;\n" +
                "小暑后，以六月安命;\n" +
                "立秋后，以七月安命;\n" +
                "白露后，以八月安命;\n" +
                "寒露后，以九月安命;\n" +
                "立冬后，以十月安命;\n" +
                "大雪后，以冬月安命;\n" +
                "小寒后，以腊月安命;\n");

        // The saved key chooses the button: "mg_mq_offset" checks offsetrb, "mg_mq" checks
        // onOffsetRb, "mg_jieqi" checks jieqiRb. Any other string falls through to offsetrb, so
        // the days-after rule is the default shown.
        if(AppSettings.minggongSet.equals("mg_mq_offset")){
            offsetrb.setChecked(true);
        }else if(AppSettings.minggongSet.equals("mg_mq")){
            onOffsetRb.setChecked(true);
        }else if(AppSettings.minggongSet.equals("mg_jieqi")){
            jieqiRb.setChecked(true);
        }else{
            offsetrb.setChecked(true);   }
        

    }

    /**
     * This ends the activity and returns to the previous screen.
     */
    public static void  _back(MingGongNote note){
        note.finish();
    }

    /**
     * The order is clear, check, then save. Clearing first leaves only this button checked,
     * whatever state the other two were in.
     */
    public static void _setOfsRb(MingGongNote note){
        note.clearRb();
        note.offsetrb.setChecked(true);
        // This key is the one onCreate tests first; it must match that literal exactly or the
        // screen will show the default instead.
        AppSettings.setMinggongSet(note, "mg_mq_offset");//以中气后几日为界安命
    }

    public static void _setOnMqRb(MingGongNote note){
        note.clearRb();
        note.onOffsetRb.setChecked(true);
        AppSettings.setMinggongSet(note, "mg_mq");//以中气为界安命
    }
    public static void _setjRb(MingGongNote note){
        note.clearRb();
        note.jieqiRb.setChecked(true);
        AppSettings.setMinggongSet(note, "mg_jieqi");//设置为以节气为安命标准
    }

    /** The present MingGongNoteClickB/C/D call these names. */
    public static void selectOffsetMode(MingGongNote note){
        // Each wrapper only delegates, so a mode behaves the same whichever name is called.
        _setOfsRb(note);
    }

    public static void selectMqMode(MingGongNote note){
        _setOnMqRb(note);
    }

    public static void selectJieqiMode(MingGongNote note){
        _setjRb(note);
    }

    /**
     * This is final and touches only the check state. It saves no setting, so the caller must
     * check a button and save a key itself.
     */
    public final void clearRb(){
        offsetrb.setChecked(false);
        onOffsetRb.setChecked(false);
        jieqiRb.setChecked(false);
    }


}
