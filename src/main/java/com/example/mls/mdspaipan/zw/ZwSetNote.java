/*
 * Settings screen for three chart options: colour mode, month basis and run-month handling.
 * onCreate loads the stored values into ZwPreferences statics and binds the views. It attaches a
 * listener object to each button, checks the buttons that match the stored values, and fills in an
 * explanatory text. The static choose methods take this activity and keep each group to one
 * checked button while saving the choice. The month and run groups clear every button and then
 * check one, while the colour pair only unchecks the other button.
 */
package com.example.mls.mdspaipan.zw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.almanac.ZwPreferences;
import app.almanac.ZwSetNoteCloseListener;
import app.almanac.ZwSetNoteLunarListener;
import app.almanac.ZwSetNoteRunHalfListener;
import app.almanac.ZwSetNoteRunNextListener;
import app.almanac.ZwSetNoteRunThisListener;
import app.almanac.ZwSetNoteSolarTermListener;
import app.almanac.ZwSetNoteWxColorListener;
import app.almanac.ZwSetNoteZhuciListener;

import com.example.mls.mdspaipan.R;

/**
 * The Zi Wei chart options. Its listeners are the ones in app.almanac; the back button's
 * ZwSetNoteBackListener is app.almanac.ZwSetNoteCloseListener. zhuciRadio holds the 五行色 button
 * (zw_color true) and wxColorRadio the 主次色 one, each with the listener that saves its own value.
 */
public class ZwSetNote extends Activity {
    public RadioButton zhuciRadio = null;
    public RadioButton wxColorRadio = null;
    public RadioButton lunarRadio = null;
    public RadioButton solarTermRadio = null;
    public RadioButton runThisRadio = null;
    public RadioButton runNextRadio = null;
    public RadioButton runHalfRadio = null;
    public TextView noteText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zw_set_note);

        // Each stored value is read here and also copied into the noteText, noteDefault and
        // soundEnabled statics.
        ZwPreferences.ppSetting = ZwPreferences.loadPpSetting(this);
        ZwPreferences.runMonth = ZwPreferences.loadRunMonth(this);
        ZwPreferences.colorEnabled = ZwPreferences.loadColorSetting(this);
        ZwPreferences.noteText =ZwPreferences.ppSetting;
        ZwPreferences.noteDefault = ZwPreferences.runMonth;
        ZwPreferences.soundEnabled = ZwPreferences.colorEnabled;
        zhuciRadio = (RadioButton) findViewById(R.id.zwset_view_wxcolor_rb);
        wxColorRadio = (RadioButton) findViewById(R.id.zwset_view_zhuci_rb);
        lunarRadio = (RadioButton)findViewById(R.id.zwset_view_nl_rb);
        solarTermRadio = (RadioButton)findViewById(R.id.zwset_view_jqi_rb);
        runThisRadio = (RadioButton)findViewById(R.id.zwset_view_run_this_rb);
        runNextRadio = (RadioButton)findViewById(R.id.zwset_view_run_next_rb);
        runHalfRadio = (RadioButton)findViewById(R.id.zwset_view_run_half_rb);
        noteText = (TextView)findViewById(R.id.zwset_view_set_note_tv);
        ImageView closeImageView = (ImageView)findViewById(R.id.zwset_view_title_back_iv);
        zhuciRadio.setOnClickListener(new ZwSetNoteZhuciListener(this));
        wxColorRadio.setOnClickListener(new ZwSetNoteWxColorListener(this));
        lunarRadio.setOnClickListener(new ZwSetNoteLunarListener(this));    //lunar
        solarTermRadio.setOnClickListener(new ZwSetNoteSolarTermListener(this));        //solar
        runThisRadio.setOnClickListener(new ZwSetNoteRunThisListener(this));
        runNextRadio.setOnClickListener(new ZwSetNoteRunNextListener(this));
        runHalfRadio.setOnClickListener(new ZwSetNoteRunHalfListener(this));
        closeImageView.setOnClickListener(new ZwSetNoteCloseListener(this));        //back

        // The colour setting is read again from storage rather than from the static. Both buttons
        // are set explicitly, so exactly one starts checked.
        boolean isFullColor = ZwPreferences.loadColorSetting(this);
        if(isFullColor){
            zhuciRadio.setChecked(true);
            wxColorRadio.setChecked(false);
        }else{
            zhuciRadio.setChecked(false);
            wxColorRadio.setChecked(true);
        }
        String ppSetting = ZwPreferences.loadPpSetting(this);
        // The strings "nl_pp" and "jq_pp" match those written by chooseLunar and chooseSolarTerm.
        // Any other value falls back to the lunar button.
        if(ppSetting.equals("nl_pp")){
            lunarRadio.setChecked(true);
        }else if(ppSetting.equals("jq_pp")){
            solarTermRadio.setChecked(true);
        }else{
            lunarRadio.setChecked(true);
        }
        String runMonth = ZwPreferences.loadRunMonth(this);
        // "this", "next" and "half" match the values saved by the chooseRun methods. An
        // unrecognised value falls back to runThisRadio.
        if(runMonth.equals("this")){
            runThisRadio.setChecked(true);
        }else if(runMonth.equals("next")){
            runNextRadio.setChecked(true);
        }else if(runMonth.equals("half")){
            runHalfRadio.setChecked(true);
        }else{
            runThisRadio.setChecked(true);
        }

        // A fixed help text, set once, describing how the lunar and solar-term modes of the month
        // group differ.
        String noteString = "";
        noteString += "1.紫微斗数排盘的时间取定与八字排盘有很大的不同，紫微斗数排盘一般是以农历日期为基准，即：\n";
        noteString += "农历版：\n";
        noteString += "(1)以农历的正月初一为新年的开始，换年柱，而不是以立春节气换年柱；\n";
        noteString += "(2)以农历的每月初一为新月的开始，换月柱，而不是以每个月的节气换月柱；\n";
        noteString += "(3)农历闰月，可以作为本月处理，也可以作为下个月处理，或月中前后分开处理(前半月本月，后半月下月)；\n";
        noteString += "(4)以每个月的初几，作为月后第几日，而不是以节气后第几天，作为月后第几日；\n\n";

        noteString += "2.为了提高趣味性和增加新的分析参考，本软件支持以和八字风格一致的节气排盘方式，即\n";
        noteString += "节气版：\n";
        noteString += "(1)立春节气换年柱，而不是以农历的正月初一换年柱；\n";
        noteString += "(2)以每个月的节气换月柱，而不是以农历的每月初一换月柱；\n";
        noteString += "(3)节气定月的情况下，无需进行闰月处理；\n";
        noteString += "(4)以节气后第几天，作为月后第几日，而不是以每个月的初几，作为月后第几日。\n";

        noteString += "\n3.注意：紫微斗数的命宫、身宫和八字的命宫、身宫排法是不同的，结果也是不一样的，不可混淆。\n";

        noteText.setText(noteString);
    }

    /**
     * Unchecking both first lets the caller check one, leaving a single selection in the group.
     */
    public final void clearMonthModes(){
        lunarRadio.setChecked(false);
        solarTermRadio.setChecked(false);
    }

    /**
     * Same role as clearMonthModes, for the three run-month buttons.
     */
    public final void clearRunModes(){
        runThisRadio.setChecked(false);
        runNextRadio.setChecked(false);
        runHalfRadio.setChecked(false);
    }
    /**
     * Unlike chooseLunar, this does not check zhuciRadio itself. It unchecks the other button and
     * saves true, and onCreate maps true back to zhuciRadio.
     */
    public static void chooseZhuci(ZwSetNote context){
        if(context.wxColorRadio.isChecked()){
            context.wxColorRadio.setChecked(false);
        }
        ZwPreferences.saveColorSetting(context, true);
    }
    /**
     * The mirror of chooseZhuci: it unchecks zhuciRadio and saves false, which onCreate maps to
     * wxColorRadio.
     */
    public static void chooseWxColor(ZwSetNote context){
        if(context.zhuciRadio.isChecked()){
            context.zhuciRadio.setChecked(false);
        }
        ZwPreferences.saveColorSetting(context, false ) ;
    }
    public static void chooseLunar(ZwSetNote context){
        context.clearMonthModes();
        context.lunarRadio.setChecked(true);
        ZwPreferences.savePpSetting(context,"nl_pp");
    }
    public static void chooseSolarTerm(ZwSetNote context){
        context.clearMonthModes();
        context.solarTermRadio.setChecked(true);
        ZwPreferences.savePpSetting(context,"jq_pp");
    }
    public static void chooseRunThis(ZwSetNote context){
        context.clearRunModes();
        context.runThisRadio.setChecked(true);
        ZwPreferences.saveRunMonth(context,"this");
    }
    public static void chooseRunNext(ZwSetNote context){
        context.clearRunModes();
        context.runNextRadio.setChecked(true);
        ZwPreferences.saveRunMonth(context,"next");
    }
    public static void chooseRunHalf(ZwSetNote context){
        context.clearRunModes();
        context.runHalfRadio.setChecked(true);
        ZwPreferences.saveRunMonth(context,"half");
    }
    public static void closeActivity(ZwSetNote context){
        context.finish();
    }
}
