/*
 * Builds and shows a six-line divination chart from the date, pillars and sex held in AdConfig.
 * onCreate turns the lunar year branch, lunar month, lunar day and clock hour into a six-character
 * line code, stores it in ChartState.yaoCode, and derives the present and changed GuaData through
 * HexagramCalculator. It then picks a static or moving layout, binds the present-chart views, and
 * runs fillDivinationInfo before showThisGua, because fillDivinationInfo sets the dayStem that
 * showThisGua reads. The moving layout also fills the changed-chart column. Font changes reach
 * adjustFontSize either directly or through WeakHandler, and static forwarding methods expose
 * finishing, font reset and form opening to other classes.
 */
package com.example.mls.mdspaipan.ly;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.TextHelper;
import app.ui.ChartHolder;
import app.core.base.ui.divination.BackClickListener;
import app.core.base.ui.divination.ChartState;
import app.core.base.ui.divination.FavoriteClickListener;
import app.core.base.ui.divination.FontClickListener;
import app.core.base.ui.divination.FontScale;
import app.core.base.ui.divination.GuaData;
import app.core.base.ui.divination.HexagramCalculator;
import app.core.base.ui.divination.InitThread;
import app.core.base.ui.divination.NoteClickListener;
import app.core.base.ui.divination.YongTiClickListener;
import app.ui.handlers.AdConfig;
import app.hints.AppSettings;
import app.hints.FortuneNotes;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.ChartSymbolLookup;
import app.core.base.ui.listeners.DivinationTime;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.NoteForm;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 六爻排盘结果界面。
 */
public class ShowLiuYaoForm extends Activity {

    /**
     * Created in the constructor with this form. startTask hands this same instance to every
     * ChartHolder it creates.
     */
    public View.OnClickListener favoriteListener;
    /**
     * Replaced by a new ChartHolder on each startTask call.
     */
    public ChartHolder taskRunner;
    /**
     * questionText and the note and button views are bound near the end of onCreate, while the
     * time, shen sha and pillar views are bound in fillDivinationInfo. adjustFontSize reads all of
     * these fields, so before onCreate has bound them it receives null references.
     */
    public TextView questionText = null;
    public TextView shenShaText = null;
    public TextView shenShaNoteText = null;
    public TextView questionTimeLabel = null;
    public TextView questionTimeText = null;
    public TextView yearKeyText = null;
    public TextView monthKeyText = null;
    public TextView dayKeyText = null;
    public TextView xunKongText = null;

    /**
     * Pillars for the device's current time rather than the chart's stored date.
     * fillDivinationInfo writes them only when its whole calculation chain succeeds; otherwise
     * they keep whatever text the layout supplied. adjustFontSize does not include these four
     * views.
     */
    public TextView yearPpKeyText = null;
    public TextView monthPpKeyText = null;
    public TextView dayPpKeyText = null;
    public TextView ppXunKongText = null;

    /**
     * Bound in fillDivinationInfo, which both onCreate branches call, so both layouts must provide
     * these ids.
     */
    public TextView yearKeyLabel = null;
    public TextView monthKeyLabel = null;
    public TextView dayKeyLabel = null;

    /**
     * onCreate sets styleText to the fixed label 终身卦; styleLabel is only bound and font-scaled.
     */
    public TextView styleText = null;
    public TextView styleLabel = null;


    /**
     * In each six-view row the numeric suffix is the character index in the line code that the
     * view shows, matching charAt(n) on GuaData.yaoCode. The six-spirit row is filled by
     * HexagramCalculator.stemAt(dayStem, n).
     */
    public TextView thisLiuShen5Text = null;
    public TextView thisLiuShen4Text = null;
    public TextView thisLiuShen3Text = null;
    public TextView thisLiuShen2Text = null;
    public TextView thisLiuShen1Text = null;
    public TextView thisLiuShen0Text = null;

    /**
     * Relation labels of the present chart, copied from thisGua.liuQin0 to liuQin5. When
     * showDetails is true, a trigram branch is appended to each one.
     */
    public TextView thisLiuQin5Text = null;
    public TextView thisLiuQin4Text = null;
    public TextView thisLiuQin3Text = null;
    public TextView thisLiuQin2Text = null;
    public TextView thisLiuQin1Text = null;
    public TextView thisLiuQin0Text = null;

    /**
     * Changed-chart relation labels. Only the moving-layout branch of onCreate binds them, so they
     * stay null when the static layout is shown.
     */
    public TextView toLiuQin5Text = null;
    public TextView toLiuQin4Text = null;
    public TextView toLiuQin3Text = null;
    public TextView toLiuQin2Text = null;
    public TextView toLiuQin1Text = null;
    public TextView toLiuQin0Text = null;


    /**
     * Each image gets yangYaoDrawable when its code character is '1' and yinYaoDrawable for any
     * other character.
     */
    public ImageView thisYao5Image = null;
    public ImageView thisYao4Image = null;
    public ImageView thisYao3Image = null;
    public ImageView thisYao2Image = null;
    public ImageView thisYao1Image = null;
    public ImageView thisYao0Image = null;
    public ImageView toYao5Image = null;
    public ImageView toYao4Image = null;
    public ImageView toYao3Image = null;
    public ImageView toYao2Image = null;
    public ImageView toYao1Image = null;
    public ImageView toYao0Image = null;

    /**
     * One view per line is shared by both marks. showThisGua writes 世 at shiIndex and afterwards 应
     * at yingIndex, so 应 wins if the two indices are equal.
     */
    public TextView shiYing5Text = null;
    public TextView shiYing4Text = null;
    public TextView shiYing3Text = null;
    public TextView shiYing2Text = null;
    public TextView shiYing1Text = null;
    public TextView shiYing0Text = null;

    /**
     * Moving-line marks, bound only for the moving layout: 'O' where ChartState.yaoCode has '3',
     * 'X' where it has '0', and blank everywhere else.
     */
    public TextView arrow5Text = null;
    public TextView arrow4Text = null;
    public TextView arrow3Text = null;
    public TextView arrow2Text = null;
    public TextView arrow1Text = null;
    public TextView arrow0Text = null;

    /**
     * thisGuaNameText shows "name: key". toGuaNameText is given the changed chart's key, then "
     * :", then its name, through TextHelper.setConvertedText.
     */
    public TextView thisGuaNameText = null;
    public TextView toGuaNameText = null;
    /**
     * Hidden-line views per position. showThisGua writes "伏:" and a name at thisGua.fuIndex1 and
     * at fuIndex2.
     */
    public TextView fuShen0Text = null;
    public TextView fuShen1Text = null;
    public TextView fuShen2Text = null;
    public TextView fuShen3Text = null;
    public TextView fuShen4Text = null;
    public TextView fuShen5Text = null;
    public TextView fuLiuQin0Text = null;
    public TextView fuLiuQin1Text = null;
    public TextView fuLiuQin2Text = null;
    public TextView fuLiuQin3Text = null;
    public TextView fuLiuQin4Text = null;
    public TextView fuLiuQin5Text = null;

    /**
     * Chart-type labels. They are blanked when bound and then set from the liuHe, liuChong, youHun
     * and guiHun flags, with a later flag overwriting an earlier one.
     */
    public TextView thisGuaTzText = null;
    public TextView toGuaTzText = null;

    /**
     * onCreate sets all of these to GONE right after binding them, yet adjustFontSize still scales
     * them.
     */
    public TextView huaKeExpText = null;
    public TextView liuHeExpText = null;
    public TextView liuCongExpText = null;
    public TextView chiShiExpText = null;
    public TextView shiKwExpText = null;
    public TextView yingKwExpText = null;
    public TextView dongYaoExpText = null;

    /**
     * questionForNoteText receives the four pillar stems, the four branches and 乾 or 坤.
     * questionForShowNoteText carries NoteClickListener, fontText carries FontClickListener and
     * yongTiButton carries YongTiClickListener.
     */
    public TextView questionForNoteText = null;
    public TextView noteLabel = null;
    public TextView questionForShowNoteText = null;
    public TextView yongTiButton = null;
    public TextView fontText = null;
    public TextView yaoCiText = null;

    /**
     * The present-chart code: the first six characters of ChartState.yaoCode with the moving marks
     * folded back, '0' to '2' and '3' to '1'. It is null when that code is null or shorter than
     * six characters.
     */
    public String thisGuaCode = "";
    /**
     * The changed-chart code, from HexagramCalculator.changeGua on the still-marked
     * ChartState.yaoCode. It is null whenever thisGuaCode is null.
     */
    public String toGuaCode = "";

    /**
     * Built by HexagramCalculator.newGua from the two codes. onCreate stops with a toast if either
     * is null, so the drawing code that follows can dereference both.
     */
    public GuaData thisGua = null;
    public GuaData toGua = null;

    /**
     * Holds this default only until fillDivinationInfo stores the first character of
     * ChartState.dayPillar. showThisGua passes it to stemAt, so showThisGua must run after
     * fillDivinationInfo.
     */
    public String dayStem = "甲";
    /**
     * Empty-branch text for the chart's day pillar, from CalendarTables.getXunKong. It is kept in
     * this field after being shown.
     */
    public String xunKong = "";

    /**
     * Both are loaded once in onCreate. A null yinYaoDrawable makes onCreate return before any
     * layout is set.
     */
    public Drawable yinYaoDrawable = null;
    public Drawable yangYaoDrawable = null;
    /**
     * Changed-chart line labels, kept in fields so the showDetails branch can build on the same
     * text.
     */
    public String toLiuQin5Name = "";

    public String toLiuQin4Name = "";
    public String toLiuQin3Name = "";
    public String toLiuQin2Name = "";
    public String toLiuQin1Name = "";
    public String toLiuQin0Name = "";
    public TextView shiYingExpText = null;

    /**
     * Created together with the instance, before onCreate runs.
     */
    public ShowLiuYaoForm.WeakHandler handler = new ShowLiuYaoForm.WeakHandler(this);

    /**
     * When true, showThisGua and the changed-chart code in onCreate append trigram branch text to
     * each relation label. When false, only the labels are shown.
     */
    public boolean showDetails = false;

    /**
     * Holds the form through a WeakReference, so a queued message does not keep a finished
     * activity reachable. Once the reference has been cleared, handleMessage logs and drops the
     * message.
     */
    public class WeakHandler extends Handler {
        public WeakReference<ShowLiuYaoForm> formRef;

        public WeakHandler(ShowLiuYaoForm activity) {
            formRef = new WeakReference<ShowLiuYaoForm>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowLiuYaoForm form = formRef.get();
            if (form == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Only message code 0x6f does any work here: it rereads the font scale and reapplies
            // it without writing anything. Every message that gets this far is then passed on to
            // Handler.handleMessage.
            if (msg.what == 0x6f) {
                form.onFontChanged();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Loads FontScale.scale and reapplies it with type 0, which skips both write branches in
     * adjustFontSize.
     */
    public void onFontChanged() {
        FontScale.scale = FontScale.loadScale(this);
        adjustFontSize(0);
    }

    /**
     * Type 0 keeps the value returned by FontScale.loadScale. Type 1 divides that value by 0.95
     * and type 2 multiplies it by 0.95, and each writes the result under "app_font" /
     * "lyy_font_scale_dt". If loadScale returns 1.0, type 1 gives about 1.0526 and type 2 gives
     * 0.95. The same type is then passed to FontScale.applyScale for every view field.
     */
    public final void adjustFontSize(int type) {
        // Because the scale is loaded first, type 0 and any type value other than 1 or 2 leave
        // FontScale.scale at the loaded value.
        FontScale.scale = FontScale.loadScale(this);
        if (type == 1) {
            FontScale.scale = FontScale.loadScale(this) / 0.95f;
            // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, so the new value is
            // stored before the views are scaled.
            SharedPreferences.Editor ed = getSharedPreferences("app_font", 0).edit();
            ed.putFloat("lyy_font_scale_dt", FontScale.scale);
            ed.commit();
            Log.v("test", "addFontSizeScale " + FontScale.scale);
        }

        if (type == 2) {
            FontScale.scale = FontScale.loadScale(this) * 0.95f;
            SharedPreferences.Editor ed = getSharedPreferences("app_font", 0).edit();
            ed.putFloat("lyy_font_scale_dt", FontScale.scale);
            ed.commit();
            Log.v("test", "subFontSizeScale " + FontScale.scale);
        }

        // Views are scaled in groups: header and pillar texts, the six-line rows, the explanation
        // texts, then the line images. A field that is still unbound, such as the changed-chart
        // column under the static layout, is passed as null.
        FontScale.applyScale(questionText, type);
        FontScale.applyScale(shenShaText, type);
        FontScale.applyScale(shenShaNoteText, type);
        FontScale.applyScale(questionTimeLabel, type);
        FontScale.applyScale(questionTimeText, type);
        FontScale.applyScale(yearKeyText, type);
        FontScale.applyScale(monthKeyText, type);
        FontScale.applyScale(dayKeyText, type);
        FontScale.applyScale(xunKongText, type);

        FontScale.applyScale(questionForNoteText, type);
        FontScale.applyScale(questionForShowNoteText, type);
        FontScale.applyScale(fontText, type);
        FontScale.applyScale(yongTiButton, type);
        FontScale.applyScale(noteLabel, type);

        FontScale.applyScale(yearKeyLabel, type);
        FontScale.applyScale(monthKeyLabel, type);
        FontScale.applyScale(dayKeyLabel, type);

        FontScale.applyScale(styleText, type);
        FontScale.applyScale(styleLabel, type);

        FontScale.applyScale(thisLiuShen5Text, type);
        FontScale.applyScale(thisLiuShen4Text, type);
        FontScale.applyScale(thisLiuShen3Text, type);
        FontScale.applyScale(thisLiuShen2Text, type);
        FontScale.applyScale(thisLiuShen1Text, type);
        FontScale.applyScale(thisLiuShen0Text, type);

        FontScale.applyScale(thisLiuQin5Text, type);
        FontScale.applyScale(thisLiuQin4Text, type);
        FontScale.applyScale(thisLiuQin3Text, type);
        FontScale.applyScale(thisLiuQin2Text, type);
        FontScale.applyScale(thisLiuQin1Text, type);
        FontScale.applyScale(thisLiuQin0Text, type);

        FontScale.applyScale(toLiuQin5Text, type);
        FontScale.applyScale(toLiuQin4Text, type);
        FontScale.applyScale(toLiuQin3Text, type);
        FontScale.applyScale(toLiuQin2Text, type);
        FontScale.applyScale(toLiuQin1Text, type);
        FontScale.applyScale(toLiuQin0Text, type);

        FontScale.applyScale(shiYing5Text, type);
        FontScale.applyScale(shiYing4Text, type);
        FontScale.applyScale(shiYing3Text, type);
        FontScale.applyScale(shiYing2Text, type);
        FontScale.applyScale(shiYing1Text, type);
        FontScale.applyScale(shiYing0Text, type);

        FontScale.applyScale(arrow5Text, type);
        FontScale.applyScale(arrow4Text, type);
        FontScale.applyScale(arrow3Text, type);
        FontScale.applyScale(arrow2Text, type);
        FontScale.applyScale(arrow1Text, type);
        FontScale.applyScale(arrow0Text, type);

        FontScale.applyScale(thisGuaNameText, type);
        FontScale.applyScale(toGuaNameText, type);

        FontScale.applyScale(fuShen0Text, type);
        FontScale.applyScale(fuShen1Text, type);
        FontScale.applyScale(fuShen2Text, type);
        FontScale.applyScale(fuShen3Text, type);
        FontScale.applyScale(fuShen4Text, type);
        FontScale.applyScale(fuShen5Text, type);

        FontScale.applyScale(fuLiuQin0Text, type);
        FontScale.applyScale(fuLiuQin1Text, type);
        FontScale.applyScale(fuLiuQin2Text, type);
        FontScale.applyScale(fuLiuQin3Text, type);
        FontScale.applyScale(fuLiuQin4Text, type);
        FontScale.applyScale(fuLiuQin5Text, type);

        FontScale.applyScale(thisGuaTzText, type);
        FontScale.applyScale(toGuaTzText, type);

        FontScale.applyScale(huaKeExpText, type);
        FontScale.applyScale(liuHeExpText, type);
        FontScale.applyScale(liuCongExpText, type);
        FontScale.applyScale(chiShiExpText, type);
        FontScale.applyScale(shiKwExpText, type);
        FontScale.applyScale(yingKwExpText, type);
        FontScale.applyScale(dongYaoExpText, type);

        FontScale.applyScale(shiYingExpText, type);
        FontScale.applyScale(yaoCiText, type);
        // Line images go through the same applyScale call as the text views.
        FontScale.applyScale(thisYao5Image, type);
        FontScale.applyScale(thisYao4Image, type);
        FontScale.applyScale(thisYao3Image, type);
        FontScale.applyScale(thisYao2Image, type);
        FontScale.applyScale(thisYao1Image, type);
        FontScale.applyScale(thisYao0Image, type);

        FontScale.applyScale(toYao5Image, type);
        FontScale.applyScale(toYao4Image, type);
        FontScale.applyScale(toYao3Image, type);
        FontScale.applyScale(toYao2Image, type);
        FontScale.applyScale(toYao1Image, type);
        FontScale.applyScale(toYao0Image, type);
    }

    /**
     * Static forward to adjustFontSize with the same type, for callers that hold only a form
     * reference.
     */
    public static void adjustFontSizeOf(ShowLiuYaoForm form, int type) {
        form.adjustFontSize(type);
    }

    /**
     * Works in two independent parts. First it copies the chart's date and pillars from AdConfig
     * into ChartState and shows them, together with the day's empty branches and thirteen shen sha
     * derived from the day stem, day branch and month branch. Then it recomputes year, month and
     * day pillars for the device's current time from solar-term lists, and shows them in the Pp
     * views only if every step succeeds. It sets dayStem and xunKong along the way, so showThisGua
     * must come after it.
     */
    public final void fillDivinationInfo() {
        // ChartState is accessed through its class, so these assignments replace whatever values
        // an earlier chart left in it.
        ChartState.solarYear = AdConfig.birthYear;
        ChartState.solarMonth = AdConfig.birthMonth;
        ChartState.solarDay = AdConfig.birthDay;
        ChartState.solarHour = AdConfig.birthHour;
        ChartState.solarMinute = AdConfig.birthMinute;

        ChartState.yearPillar = AdConfig.yearGanZhi;
        ChartState.monthPillar = AdConfig.monthGanZhi;
        ChartState.dayPillar = AdConfig.dayGanZhi;
        ChartState.hourPillar = AdConfig.hourGanZhi;
        // ChartState.lunarYear is a string, so concatenating with "" turns the int into decimal
        // text.
        ChartState.lunarYear = "" + AdConfig.lunarYear;
        ChartState.lunarMonth = AdConfig.lunarMonth;
        ChartState.lunarDay = AdConfig.lunarDay;

        // Bound here rather than in bindThisGuaViews, so both layouts must contain these ids.
        yearKeyLabel = (TextView) findViewById(R.id.liuyao_year_key_lab_tv);
        monthKeyLabel = (TextView) findViewById(R.id.liuyao_month_key_lab_tv);
        dayKeyLabel = (TextView) findViewById(R.id.liuyao_day_key_lab_tv);

        TextView yearPpKeyLabel = (TextView) findViewById(R.id.liuyao_year_ppkey_lab_tv);
        TextView monthPpKeyLabel = (TextView) findViewById(R.id.liuyao_month_ppkey_lab_tv);
        TextView dayPpKeyLabel = (TextView) findViewById(R.id.liuyao_day_ppkey_lab_tv);


        questionTimeLabel = (TextView) findViewById(R.id.yao_qustion_time_lab_tv);
        questionTimeText = (TextView) findViewById(R.id.yao_qustion_time_tv);
        yearKeyText = (TextView) findViewById(R.id.liuyao_year_key_tv);
        monthKeyText = (TextView) findViewById(R.id.liuyao_month_key_tv);
        dayKeyText = (TextView) findViewById(R.id.liuyao_day_key_tv);
        xunKongText = (TextView) findViewById(R.id.liuyao_xk_tv);

        yearPpKeyText = (TextView) findViewById(R.id.liuyao_year_ppkey_tv);
        monthPpKeyText = (TextView) findViewById(R.id.liuyao_month_ppkey_tv);
        dayPpKeyText = (TextView) findViewById(R.id.liuyao_day_ppkey_tv);
        ppXunKongText = (TextView) findViewById(R.id.liuyao_ppxk_tv);

        // Produces two lines: the solar date and time with 年/月/日/时/分 suffixes, then the lunar
        // year, month and day numbers followed by the hour pillar. For 2024-03-05 09:07 the first
        // line reads 阳历2024年3月5日9时7分, with no zero padding.
        String qustionTimeAll = "阳历" + ChartState.solarYear + "年" + ChartState.solarMonth + "月"
                + ChartState.solarDay + "日" + ChartState.solarHour + "时" + ChartState.solarMinute + "分"
                + "\n农历" + ChartState.lunarYear + "年" + ChartState.lunarMonth + "月" + ChartState.lunarDay
                + ", " + ChartState.hourPillar + " 时";

        questionTimeText.setText(qustionTimeAll);

        // Each of these holds a full two-character pillar such as 甲子, not a single branch. The day
        // pillar is what getXunKong and the day-key text receive.
        String yearZhi = ChartState.yearPillar;
        String monthZhi = ChartState.monthPillar;
        String dayZhi = ChartState.dayPillar;
        String hourZhi = ChartState.hourPillar;

        // The first character of the day pillar. showThisGua feeds it to stemAt for the six-spirit
        // column.
        dayStem = dayZhi.substring(0, 1);
        yearKeyText.setText("(" + yearZhi + "年)" + " ");
        xunKong = CalendarTables.getXunKong(dayZhi);
        TextHelper.appendTwoToView(new StringBuilder(" (日空 "), xunKong, ")", xunKongText);
        TextHelper.setConcatText3(" ", monthZhi, " ", monthKeyText);
        TextHelper.setConcatText3(" ", dayZhi, " ", dayKeyText);
        shenShaNoteText = (TextView) findViewById(R.id.liuyao_ss_note_tv);
        shenShaText = (TextView) findViewById(R.id.liuyao_ss_tv);

        // 神煞：按日干、日支、月支查取
        String dayGan = ChartState.dayPillar.substring(0, 1);//日干
        // Both substrings need the day pillar to have at least two characters, otherwise substring
        // throws StringIndexOutOfBoundsException. From the month pillar only the branch is used
        // here.
        String dayZhi1 = ChartState.dayPillar.substring(1, 2);//日支
        String ydMonthZhi = ChartState.monthPillar.substring(1, 2);//月支

        // Each shen sha is built the same way: a label, a dash, then a branch picked by an if/else
        // chain. Input that matches none of the listed characters leaves the branch empty, so the
        // label is shown with nothing after the dash. For example, day branch 子 gives 驿马-寅.
        String ss1 = "驿马" + "-";
        String ydZhi = "";
        // This table repeats every four branches: 子, 辰 and 申 give 寅; 丑, 巳 and 酉 give 亥; 寅, 午 and 戌
        // give 申; 卯, 未 and 亥 give 巳. Changing one entry means changing its two partners as well.
        if (dayZhi1.equals("子")) {
            ydZhi = "寅";
        } else if (dayZhi1.equals("丑")) {
            ydZhi = "亥";
        } else if (dayZhi1.equals("寅")) {
            ydZhi = "申";
        } else if (dayZhi1.equals("卯")) {
            ydZhi = "巳";
        } else if (dayZhi1.equals("辰")) {
            ydZhi = "寅";
        } else if (dayZhi1.equals("巳")) {
            ydZhi = "亥";
        } else if (dayZhi1.equals("午")) {
            ydZhi = "申";
        } else if (dayZhi1.equals("未")) {
            ydZhi = "巳";
        } else if (dayZhi1.equals("申")) {
            ydZhi = "寅";
        } else if (dayZhi1.equals("酉")) {
            ydZhi = "亥";
        } else if (dayZhi1.equals("戌")) {
            ydZhi = "申";
        } else if (dayZhi1.equals("亥")) {
            ydZhi = "巳";
        }
        ss1 = ss1 + ydZhi;

        // ss2 to ss4 start with two spaces and ss5 with a newline, so the combined text has four
        // lines: 驿马 to 贵人, 文昌 to 将星, 天喜 to 灾煞, and 谋星 on its own.
        String ss2 = "  " + "桃花" + "-";
        String thZhi = "";
        // Same four-branch period as 驿马: 子, 辰 and 申 give 酉; 丑, 巳 and 酉 give 午; 寅, 午 and 戌 give 卯;
        // 卯, 未 and 亥 give 子.
        if (dayZhi1.equals("子")) {
            thZhi = "酉";
        } else if (dayZhi1.equals("丑")) {
            thZhi = "午";
        } else if (dayZhi1.equals("寅")) {
            thZhi = "卯";
        } else if (dayZhi1.equals("卯")) {
            thZhi = "子";
        } else if (dayZhi1.equals("辰")) {
            thZhi = "酉";
        } else if (dayZhi1.equals("巳")) {
            thZhi = "午";
        } else if (dayZhi1.equals("午")) {
            thZhi = "卯";
        } else if (dayZhi1.equals("未")) {
            thZhi = "子";
        } else if (dayZhi1.equals("申")) {
            thZhi = "酉";
        } else if (dayZhi1.equals("酉")) {
            thZhi = "午";
        } else if (dayZhi1.equals("戌")) {
            thZhi = "卯";
        } else if (dayZhi1.equals("亥")) {
            thZhi = "子";
        }
        ss2 = ss2 + thZhi;

        String ss3 = "  " + "禄神" + "-";
        String LzZhi = "";
        // Keyed by the day stem, with ten entries. 戊 repeats 丙 (巳) and 己 repeats 丁 (午).
        if (dayGan.equals("甲")) {
            LzZhi = "寅";
        } else if (dayGan.equals("乙")) {
            LzZhi = "卯";
        } else if (dayGan.equals("丙")) {
            LzZhi = "巳";
        } else if (dayGan.equals("丁")) {
            LzZhi = "午";
        } else if (dayGan.equals("戊")) {
            LzZhi = "巳";
        } else if (dayGan.equals("己")) {
            LzZhi = "午";
        } else if (dayGan.equals("庚")) {
            LzZhi = "申";
        } else if (dayGan.equals("辛")) {
            LzZhi = "酉";
        } else if (dayGan.equals("壬")) {
            LzZhi = "亥";
        } else if (dayGan.equals("癸")) {
            LzZhi = "子";
        }
        ss3 = ss3 + LzZhi;

        String ss4 = "  " + "贵人" + "-";
        String ddZhi = "";
        // Each stem yields two branches joined by a comma, so for 甲 the entry prints as 贵人-丑,未. 甲,
        // 戊 and 庚 share that pair.
        if (dayGan.equals("甲")) {
            ddZhi = "丑,未";
        } else if (dayGan.equals("乙")) {
            ddZhi = "子,申";
        } else if (dayGan.equals("丙")) {
            ddZhi = "亥,酉";
        } else if (dayGan.equals("丁")) {
            ddZhi = "亥,酉";
        } else if (dayGan.equals("戊")) {
            ddZhi = "丑,未";
        } else if (dayGan.equals("己")) {
            ddZhi = "子,申";
        } else if (dayGan.equals("庚")) {
            ddZhi = "丑,未";
        } else if (dayGan.equals("辛")) {
            ddZhi = "寅,午";
        } else if (dayGan.equals("壬")) {
            ddZhi = "卯,巳";
        } else if (dayGan.equals("癸")) {
            ddZhi = "卯,巳";
        }
        ss4 = ss4 + ddZhi;

        String ss5 = "\n" + "文昌" + "-";
        String wcZhi = "";
        // Keyed by the day stem. 戊 and 己 repeat the results of 丙 and 丁 (申 and 酉).
        if (dayGan.equals("甲")) {
            wcZhi = "巳";
        } else if (dayGan.equals("乙")) {
            wcZhi = "午";
        } else if (dayGan.equals("丙")) {
            wcZhi = "申";
        } else if (dayGan.equals("丁")) {
            wcZhi = "酉";
        } else if (dayGan.equals("戊")) {
            wcZhi = "申";
        } else if (dayGan.equals("己")) {
            wcZhi = "酉";
        } else if (dayGan.equals("庚")) {
            wcZhi = "亥";
        } else if (dayGan.equals("辛")) {
            wcZhi = "子";
        } else if (dayGan.equals("壬")) {
            wcZhi = "寅";
        } else if (dayGan.equals("癸")) {
            wcZhi = "卯";
        }
        ss5 = ss5 + wcZhi;

        String ss6 = "  " + "劫煞" + "-";
        String JsZhi = "";
        // Four-branch period again: 子, 辰 and 申 give 巳; 丑, 巳 and 酉 give 寅; 寅, 午 and 戌 give 亥; 卯, 未
        // and 亥 give 申.
        if (dayZhi1.equals("子")) {
            JsZhi = "巳";
        } else if (dayZhi1.equals("丑")) {
            JsZhi = "寅";
        } else if (dayZhi1.equals("寅")) {
            JsZhi = "亥";
        } else if (dayZhi1.equals("卯")) {
            JsZhi = "申";
        } else if (dayZhi1.equals("辰")) {
            JsZhi = "巳";
        } else if (dayZhi1.equals("巳")) {
            JsZhi = "寅";
        } else if (dayZhi1.equals("午")) {
            JsZhi = "亥";
        } else if (dayZhi1.equals("未")) {
            JsZhi = "申";
        } else if (dayZhi1.equals("申")) {
            JsZhi = "巳";
        } else if (dayZhi1.equals("酉")) {
            JsZhi = "寅";
        } else if (dayZhi1.equals("戌")) {
            JsZhi = "亥";
        } else if (dayZhi1.equals("亥")) {
            JsZhi = "申";
        }
        ss6 = ss6 + JsZhi;

        String ss7 = "  " + "华盖" + "-";
        String hgZhi = "";
        // Period four: 子, 辰 and 申 give 辰; 丑, 巳 and 酉 give 丑; 寅, 午 and 戌 give 戌; 卯, 未 and 亥 give 未.
        if (dayZhi1.equals("子")) {
            hgZhi = "辰";
        } else if (dayZhi1.equals("丑")) {
            hgZhi = "丑";
        } else if (dayZhi1.equals("寅")) {
            hgZhi = "戌";
        } else if (dayZhi1.equals("卯")) {
            hgZhi = "未";
        } else if (dayZhi1.equals("辰")) {
            hgZhi = "辰";
        } else if (dayZhi1.equals("巳")) {
            hgZhi = "丑";
        } else if (dayZhi1.equals("午")) {
            hgZhi = "戌";
        } else if (dayZhi1.equals("未")) {
            hgZhi = "未";
        } else if (dayZhi1.equals("申")) {
            hgZhi = "辰";
        } else if (dayZhi1.equals("酉")) {
            hgZhi = "丑";
        } else if (dayZhi1.equals("戌")) {
            hgZhi = "戌";
        } else if (dayZhi1.equals("亥")) {
            hgZhi = "未";
        }
        ss7 = ss7 + hgZhi;

        String ss8 = "  " + "将星" + "-";
        String jxZhi = "";
        // Period four: 子, 辰 and 申 give 子; 丑, 巳 and 酉 give 酉; 寅, 午 and 戌 give 午; 卯, 未 and 亥 give 卯.
        if (dayZhi1.equals("子")) {
            jxZhi = "子";
        } else if (dayZhi1.equals("丑")) {
            jxZhi = "酉";
        } else if (dayZhi1.equals("寅")) {
            jxZhi = "午";
        } else if (dayZhi1.equals("卯")) {
            jxZhi = "卯";
        } else if (dayZhi1.equals("辰")) {
            jxZhi = "子";
        } else if (dayZhi1.equals("巳")) {
            jxZhi = "酉";
        } else if (dayZhi1.equals("午")) {
            jxZhi = "午";
        } else if (dayZhi1.equals("未")) {
            jxZhi = "卯";
        } else if (dayZhi1.equals("申")) {
            jxZhi = "子";
        } else if (dayZhi1.equals("酉")) {
            jxZhi = "酉";
        } else if (dayZhi1.equals("戌")) {
            jxZhi = "午";
        } else if (dayZhi1.equals("亥")) {
            jxZhi = "卯";
        }
        ss8 = ss8 + jxZhi;

        String ss9 = "\n" + "天喜" + "-";
        String txZhi = "";
        // Keyed by the month branch in groups of three consecutive branches: 寅卯辰 give 戌, 巳午未 give
        // 丑, 申酉戌 give 辰, and 亥子丑 give 未.
        if (ydMonthZhi.equals("寅") || ydMonthZhi.equals("卯") || ydMonthZhi.equals("辰")) {
            txZhi = "戌";
        } else if (ydMonthZhi.equals("巳") || ydMonthZhi.equals("午") || ydMonthZhi.equals("未")) {
            txZhi = "丑";
        } else if (ydMonthZhi.equals("申") || ydMonthZhi.equals("酉") || ydMonthZhi.equals("戌")) {
            txZhi = "辰";
        } else if (ydMonthZhi.equals("亥") || ydMonthZhi.equals("子") || ydMonthZhi.equals("丑")) {
            txZhi = "未";
        }
        ss9 = ss9 + txZhi;

        String ss10 = "  " + "天医" + "-";
        String tyZhi = "";
        // Keyed by the month branch. Each branch maps to the branch just before it in the
        // twelve-branch order, wrapping so that 子 gives 亥.
        if (ydMonthZhi.equals("子")) {
            tyZhi = "亥";
        } else if (ydMonthZhi.equals("丑")) {
            tyZhi = "子";
        } else if (ydMonthZhi.equals("寅")) {
            tyZhi = "丑";
        } else if (ydMonthZhi.equals("卯")) {
            tyZhi = "寅";
        } else if (ydMonthZhi.equals("辰")) {
            tyZhi = "卯";
        } else if (ydMonthZhi.equals("巳")) {
            tyZhi = "辰";
        } else if (ydMonthZhi.equals("午")) {
            tyZhi = "巳";
        } else if (ydMonthZhi.equals("未")) {
            tyZhi = "午";
        } else if (ydMonthZhi.equals("申")) {
            tyZhi = "未";
        } else if (ydMonthZhi.equals("酉")) {
            tyZhi = "申";
        } else if (ydMonthZhi.equals("戌")) {
            tyZhi = "酉";
        } else if (ydMonthZhi.equals("亥")) {
            tyZhi = "戌";
        }
        ss10 = ss10 + tyZhi;

        String ss11 = "  " + "阳刃" + "-";
        String yrZhi = "";
        // Keyed by the day stem. 戊 and 己 repeat the results of 丙 and 丁 (午 and 巳).
        if (dayGan.equals("甲")) {
            yrZhi = "卯";
        } else if (dayGan.equals("乙")) {
            yrZhi = "寅";
        } else if (dayGan.equals("丙")) {
            yrZhi = "午";
        } else if (dayGan.equals("丁")) {
            yrZhi = "巳";
        } else if (dayGan.equals("戊")) {
            yrZhi = "午";
        } else if (dayGan.equals("己")) {
            yrZhi = "巳";
        } else if (dayGan.equals("庚")) {
            yrZhi = "酉";
        } else if (dayGan.equals("辛")) {
            yrZhi = "申";
        } else if (dayGan.equals("壬")) {
            yrZhi = "子";
        } else if (dayGan.equals("癸")) {
            yrZhi = "亥";
        }
        ss11 = ss11 + yrZhi;

        String ss12 = "  " + "灾煞" + "-";
        String zsZhi = "";
        // Period four: 子, 辰 and 申 give 午; 丑, 巳 and 酉 give 卯; 寅, 午 and 戌 give 子; 卯, 未 and 亥 give 酉.
        if (dayZhi1.equals("子")) {
            zsZhi = "午";
        } else if (dayZhi1.equals("丑")) {
            zsZhi = "卯";
        } else if (dayZhi1.equals("寅")) {
            zsZhi = "子";
        } else if (dayZhi1.equals("卯")) {
            zsZhi = "酉";
        } else if (dayZhi1.equals("辰")) {
            zsZhi = "午";
        } else if (dayZhi1.equals("巳")) {
            zsZhi = "卯";
        } else if (dayZhi1.equals("午")) {
            zsZhi = "子";
        } else if (dayZhi1.equals("未")) {
            zsZhi = "酉";
        } else if (dayZhi1.equals("申")) {
            zsZhi = "午";
        } else if (dayZhi1.equals("酉")) {
            zsZhi = "卯";
        } else if (dayZhi1.equals("戌")) {
            zsZhi = "子";
        } else if (dayZhi1.equals("亥")) {
            zsZhi = "酉";
        }
        ss12 = ss12 + zsZhi;

        String ss13 = "\n" + "谋星" + "-";
        String msZhi = "";
        // The day branch's three-branch groups are written out directly, and each of the twelve
        // branches appears in exactly one group.
        if (dayZhi1.equals("申") || dayZhi1.equals("子") || dayZhi1.equals("辰")) {
            msZhi = "戌";
        } else if (dayZhi1.equals("巳") || dayZhi1.equals("酉") || dayZhi1.equals("丑")) {
            msZhi = "未";
        } else if (dayZhi1.equals("寅") || dayZhi1.equals("午") || dayZhi1.equals("戌")) {
            msZhi = "辰";
        } else if (dayZhi1.equals("亥") || dayZhi1.equals("卯") || dayZhi1.equals("未")) {
            msZhi = "丑";
        }
        ss13 = ss13 + msZhi;

        // The line breaks sit at the start of ss5, ss9 and ss13, so reordering these pieces also
        // moves where the breaks fall.
        String shenSha = ss1 + ss2 + ss3 + ss4 + ss5 + ss6 + ss7 + ss8 + ss9 + ss10 + ss11 + ss12 + ss13;
        shenShaText.setText(shenSha);

        // 按当前时间排出年、月、日三柱
        Calendar now = Calendar.getInstance();
        // Calendar.getInstance() uses the device's default time zone, so these are local
        // wall-clock fields.
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1; //Calendar 的月份从0开始
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        // divinationTime carries every intermediate result of the current-time calculation: the
        // term lists, millisecond bounds, month index and the pillars themselves.
        DivinationTime divinationTime = new DivinationTime(year, month, day, hour, minute, 1);
        // male is true only when sex is 1. zaowanzi is compared later against "mpzwz2340" and
        // "mpzwz24" in the 23 o'clock handling.
        divinationTime.male = AdConfig.sex == 1;
        divinationTime.zaowanzi = AppSettings.getZaowanzi(this);
        // isTime records whether the time strings parsed. resultOK becomes true only at the
        // innermost step, after an hour pillar has been found.
        boolean isTime = true;
        boolean resultOK = false;

        // The local wall-clock fields are formatted and then parsed as GMT, and so is the base
        // date. birthMillis minus baseMillis therefore counts local calendar days and time of day,
        // with no zone offset or daylight-saving shift.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Pads to two digits, so month 3 becomes "03" and minute 7 becomes "07", giving for
        // example "2024-03-05 09:07:01". The seconds are fixed at 01.
        String monthStr = "" + divinationTime.month;
        if (divinationTime.month < 10) {
            monthStr = "0" + divinationTime.month;
        }
        String dayStr = "" + divinationTime.day;
        if (divinationTime.day < 10) {
            dayStr = "0" + divinationTime.day;
        }
        String hourStr = "" + divinationTime.hour;
        if (divinationTime.hour < 10) {
            hourStr = "0" + divinationTime.hour;
        }
        String minuteStr = "" + divinationTime.minute;
        if (divinationTime.minute < 10) {
            minuteStr = "0" + divinationTime.minute;
        }
        String birthDateStr = divinationTime.year + "-" + monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr + ":01";
        // SimpleDateFormat.parse throws ParseException on text it cannot read. Any exception here
        // only prints a stack trace and sets isTime false, which skips the whole calculation.
        try {
            divinationTime.birthDate = simpleDate.parse(birthDateStr);
            divinationTime.baseDate = simpleDate.parse("1900-01-31 00:00:00");
            divinationTime.baseMillis = divinationTime.baseDate.getTime();
            divinationTime.birthMillis = divinationTime.birthDate.getTime();
        } catch (Exception exc) {
            exc.printStackTrace();
            isTime = false;
        }

        if (isTime) {
            int base_year = divinationTime.year;

            // Lists with more than one element are cleared before the fields are reassigned below.
            if (divinationTime.monthDays != null && divinationTime.monthDays.size() > 1) {
                divinationTime.monthDays.clear();
            }
            if (divinationTime.prevDays != null && divinationTime.prevDays.size() > 1) {
                divinationTime.prevDays.clear();
            }
            if (divinationTime.nextDays != null && divinationTime.nextDays.size() > 1) {
                divinationTime.nextDays.clear();
            }

            // Term lists for the calendar year and the years on either side, indexed by
            // DivinationTime constants such as LI_CHUN. All three must be non-null for the
            // calculation to continue.
            divinationTime.monthDays = divinationTime.provider.getDays(base_year);
            divinationTime.prevDays = divinationTime.provider.getDays(base_year - 1);
            divinationTime.nextDays = divinationTime.provider.getDays(base_year + 1);

            if (divinationTime.monthDays != null && divinationTime.prevDays != null && divinationTime.nextDays != null) {
                // 以立春为界确定年柱所属的年份
                int lx_year = divinationTime.year;
                long millis = divinationTime.birthMillis;
                if (divinationTime.prevDays != null && divinationTime.monthDays != null) {
                    // The year boundary is 立春, not Jan 1. A term list ends with the next year's
                    // 立春, so prevDays holds this year's and monthDays next year's: a moment before
                    // this year's 立春 counts as the previous year. The third branch can never be
                    // reached once the first two fail.
                    long firstTermDate = divinationTime.prevDays.get(DivinationTime.LI_CHUN).date.getTime();
                    long secondTermDate = divinationTime.monthDays.get(DivinationTime.LI_CHUN).date.getTime();
                    if (millis < firstTermDate) {
                        lx_year--;
                    } else if (millis >= secondTermDate) {
                        lx_year++;
                    } else if (millis < firstTermDate || millis >= secondTermDate) {
                        lx_year = -1;
                    }
                } else {
                    lx_year = -1;
                }
                // termIndex receives the pillar year after the 立春 adjustment, or -1. A value of -1
                // ends the calculation and leaves resultOK false.
                divinationTime.termIndex = lx_year;

                if (divinationTime.termIndex != -1) {
                    //年柱干支
                    int chinese_Zhu = divinationTime.termIndex - 1804;
                    // Maps the pillar year onto the sixty-entry ganZhiTable. For 2024: 2024 - 1804
                    // = 220, and 220 % 60 = 40, so ganZhiTable[40]. Negative offsets count back
                    // from 60: year 1800 gives -4, and 60 - 4 = 56. An offset of -60 first gives
                    // 60, and the outer % 60 turns that into 0.
                    int base_year_ = (chinese_Zhu < 0 ? 60 - Math.abs(chinese_Zhu) % 60 : chinese_Zhu) % 60;
                    divinationTime.yearGanZhi = CalendarTables.ganZhiTable[base_year_];
                    if (divinationTime.yearGanZhi != null) {
                        // 按节气确定月份序号（寅月为1），找到即停止
                        long zhihang = divinationTime.birthMillis;
                        int chinaMonthIndex = -1;
                        // The labelled block lets the first matching window break out. Windows are
                        // half-open, [termStart, termEnd), so a moment exactly on a boundary falls
                        // in the later window. If no window matches, chinaMonthIndex stays -1.
                        termSearch:
                        if (divinationTime.prevDays != null && divinationTime.monthDays != null) {
                            // Window order: prevDays 立春 to 惊蛰 is month 1. Then, ending at
                            // monthDays terms, come months 2 to 12 and month 1 again, and then
                            // months 2 and 3 ending at nextDays terms. termStart, termEnd and
                            // termName keep the values of the matched window, or of the last
                            // window tried. For example, a moment between monthDays 小暑 and 立秋
                            // gives month 6 with termName 立秋.
                            divinationTime.termStart = divinationTime.prevDays.get(DivinationTime.LI_CHUN).date.getTime();
                            divinationTime.termEnd = divinationTime.prevDays.get(DivinationTime.JING_ZHE).date.getTime();
                            divinationTime.termName = "惊蛰";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 1;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.QING_MING).date.getTime();
                            divinationTime.termName = "清明";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 2;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.LI_XIA).date.getTime();
                            divinationTime.termName = "立夏";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 3;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.MANG_ZHONG).date.getTime();
                            divinationTime.termName = "芒种";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 4;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.XIAO_SHU).date.getTime();
                            divinationTime.termName = "小暑";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 5;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.LI_QIU).date.getTime();
                            divinationTime.termName = "立秋";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 6;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.BAI_LU).date.getTime();
                            divinationTime.termName = "白露";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 7;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.HAN_LU).date.getTime();
                            divinationTime.termName = "寒露";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 8;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.LI_DONG).date.getTime();
                            divinationTime.termName = "立冬";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 9;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.DA_XUE).date.getTime();
                            divinationTime.termName = "大雪";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 10;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.XIAO_HAN).date.getTime();
                            divinationTime.termName = "小寒";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 11;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.LI_CHUN).date.getTime();
                            divinationTime.termName = "立春";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 12;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.monthDays.get(DivinationTime.JING_ZHE).date.getTime();
                            divinationTime.termName = "惊蛰";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 1;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.nextDays.get(DivinationTime.QING_MING).date.getTime();
                            divinationTime.termName = "清明";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 2;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.nextDays.get(DivinationTime.LI_XIA).date.getTime();
                            divinationTime.termName = "立夏";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 3;
                                break termSearch;
                            }

                            // This chain does not continue from the previous termEnd. It restarts
                            // at prevDays 立冬 and covers 立冬 to 大雪, 大雪 to 小寒, and 小寒 to 立春 in
                            // prevDays as months 10, 11 and 12.
                            divinationTime.termStart = divinationTime.prevDays.get(DivinationTime.LI_DONG).date.getTime();
                            divinationTime.termEnd = divinationTime.prevDays.get(DivinationTime.DA_XUE).date.getTime();
                            divinationTime.termName = "大雪";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 10;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.prevDays.get(DivinationTime.XIAO_HAN).date.getTime();
                            divinationTime.termName = "小寒";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 11;
                                break termSearch;
                            }

                            divinationTime.termStart = divinationTime.termEnd;
                            divinationTime.termEnd = divinationTime.prevDays.get(DivinationTime.LI_CHUN).date.getTime();
                            divinationTime.termName = "立春";
                            if (zhihang >= divinationTime.termStart && zhihang < divinationTime.termEnd) {
                                chinaMonthIndex = 12;
                                break termSearch;
                            }
                        }
                        // Any value of 0 or below, meaning no window matched, ends the calculation
                        // with resultOK false.
                        divinationTime.monthIndex = chinaMonthIndex;
                        if (divinationTime.monthIndex > 0) {
                            // True when the calendar year is later than the pillar year, which
                            // happens only when the moment lies before the 立春 boundary. Months 11
                            // and 12 use it to choose between prevDays and monthDays for their
                            // bounds.
                            boolean isYeahCycle = (divinationTime.year > divinationTime.termIndex);

                            // 本月起止节气的时刻
                            divinationTime.nextMillis = 0L;
                            divinationTime.prevMillis = 0L;
                            int monthIdx = divinationTime.monthIndex;
                            String termBranch = null;
                            // termStem and prevStem are the month's 中气 and the one before it: the 12
                            // names of ChartSymbolLookup.monthNamesAlt, as LunarCalendar takes them.
                            String termStem = null;
                            String nextBranch = null;
                            String prevStem = null;

                            // Each month block sets nextMillis and prevMillis from term entries
                            // near that month's own term, along with branch and term-name strings.
                            // Month 2 reads index 0 of monthDays for nextMillis. Since months 1 to
                            // 12 each have a block, both millis are set whenever execution reaches
                            // here.
                            if (monthIdx == 1) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.prevDays.get(DivinationTime.LI_CHUN).date.getTime();
                                divinationTime.nextMillis = divinationTime.prevDays.get(DivinationTime.LI_CHUN + 1).date.getTime();
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.prevDays.get(DivinationTime.JING_ZHE).date.getTime();
                                divinationTime.prevMillis = divinationTime.prevDays.get(DivinationTime.LI_CHUN - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[11];
                            }
                            if (monthIdx == 2) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.prevDays.get(DivinationTime.JING_ZHE).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(0).date.getTime();
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.QING_MING).date.getTime();
                                divinationTime.prevMillis = divinationTime.prevDays.get(DivinationTime.JING_ZHE - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[0];
                            }
                            if (monthIdx == 3) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.monthDays.get(DivinationTime.QING_MING).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.QING_MING + 1).date.getTime();
                                divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.QING_MING - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[1];
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.LI_XIA).date.getTime();
                            }
                            if (monthIdx == 4) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.monthDays.get(DivinationTime.LI_XIA).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.LI_XIA + 1).date.getTime();
                                divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.LI_XIA - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[2];
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.MANG_ZHONG).date.getTime();
                            }
                            if (monthIdx == 5) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.monthDays.get(DivinationTime.MANG_ZHONG).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.MANG_ZHONG + 1).date.getTime();
                                divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.MANG_ZHONG - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[3];
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.XIAO_SHU).date.getTime();
                            }
                            if (monthIdx == 6) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.monthDays.get(DivinationTime.XIAO_SHU).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.XIAO_SHU + 1).date.getTime();
                                divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.XIAO_SHU - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[4];
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.LI_QIU).date.getTime();
                            }
                            if (monthIdx == 7) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.monthDays.get(DivinationTime.LI_QIU).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.LI_QIU + 1).date.getTime();
                                divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.LI_QIU - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[5];
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.BAI_LU).date.getTime();
                            }
                            if (monthIdx == 8) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.monthDays.get(DivinationTime.BAI_LU).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.BAI_LU + 1).date.getTime();
                                divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.BAI_LU - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[6];
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.HAN_LU).date.getTime();
                            }
                            if (monthIdx == 9) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.monthDays.get(DivinationTime.HAN_LU).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.HAN_LU + 1).date.getTime();
                                divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.HAN_LU - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[7];
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.LI_DONG).date.getTime();
                            }
                            if (monthIdx == 10) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                divinationTime.monthDays.get(DivinationTime.LI_DONG).date.getTime();
                                divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.LI_DONG + 1).date.getTime();
                                divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.LI_DONG - 1).date.getTime();
                                prevStem = ChartSymbolLookup.monthNamesAlt[8];
                                nextBranch = CalendarTables.branchNames[monthIdx];
                                divinationTime.monthDays.get(DivinationTime.DA_XUE).date.getTime();
                            }
                            if (monthIdx == 11) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                if (isYeahCycle) {
                                    divinationTime.prevDays.get(DivinationTime.DA_XUE).date.getTime();
                                    divinationTime.nextMillis = divinationTime.prevDays.get(DivinationTime.DA_XUE + 1).date.getTime();
                                    divinationTime.prevMillis = divinationTime.prevDays.get(DivinationTime.DA_XUE - 1).date.getTime();
                                    prevStem = ChartSymbolLookup.monthNamesAlt[9];
                                    nextBranch = CalendarTables.branchNames[monthIdx];
                                    divinationTime.prevDays.get(DivinationTime.XIAO_HAN).date.getTime();
                                } else {
                                    divinationTime.monthDays.get(DivinationTime.DA_XUE).date.getTime();
                                    divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.DA_XUE + 1).date.getTime();
                                    divinationTime.prevMillis = divinationTime.monthDays.get(DivinationTime.DA_XUE - 1).date.getTime();
                                    prevStem = ChartSymbolLookup.monthNamesAlt[9];
                                    nextBranch = CalendarTables.branchNames[monthIdx];
                                    divinationTime.monthDays.get(DivinationTime.XIAO_HAN).date.getTime();
                                }
                            }
                            if (monthIdx == 12) {
                                termBranch = CalendarTables.branchNames[monthIdx - 1];
                                termStem = ChartSymbolLookup.monthNamesAlt[monthIdx - 1];
                                if (isYeahCycle) {
                                    divinationTime.prevDays.get(DivinationTime.XIAO_HAN).date.getTime();
                                    divinationTime.nextMillis = divinationTime.prevDays.get(DivinationTime.XIAO_HAN + 1).date.getTime();
                                    divinationTime.prevMillis = divinationTime.prevDays.get(DivinationTime.XIAO_HAN - 1).date.getTime();
                                    prevStem = ChartSymbolLookup.monthNamesAlt[10];
                                    nextBranch = CalendarTables.branchNames[0];
                                    divinationTime.prevDays.get(DivinationTime.LI_CHUN).date.getTime();
                                } else {
                                    divinationTime.monthDays.get(DivinationTime.XIAO_HAN).date.getTime();
                                    divinationTime.nextMillis = divinationTime.monthDays.get(DivinationTime.XIAO_HAN + 1).date.getTime();
                                    divinationTime.prevMillis = divinationTime.prevDays.get(DivinationTime.XIAO_HAN - 1).date.getTime();
                                    prevStem = ChartSymbolLookup.monthNamesAlt[10];
                                    nextBranch = CalendarTables.branchNames[0];
                                    divinationTime.nextDays.get(DivinationTime.LI_CHUN).date.getTime();
                                }
                            }

                            // At most one counter is set. If the moment is at or after nextMillis,
                            // it counts days since nextMillis; otherwise, if at or after
                            // prevMillis, days since prevMillis. Both stay 0 if the moment is
                            // before prevMillis. The count is whole days plus one: 36 hours after
                            // nextMillis gives 129600000 / 86400000 = 1, then 2.
                            divinationTime.daysAfterPrev = 0;
                            divinationTime.daysAfterNext = 0;
                            long currentDate = divinationTime.birthMillis;
                            if (currentDate >= divinationTime.nextMillis) {
                                divinationTime.daysAfterNext = (int) ((currentDate - divinationTime.nextMillis) / 86400000L);
                                divinationTime.daysAfterNext++;
                            } else if (currentDate >= divinationTime.prevMillis) {
                                divinationTime.daysAfterPrev = (int) ((currentDate - divinationTime.prevMillis) / 86400000L);
                                divinationTime.daysAfterPrev++;
                            }

                            //月柱干支（按年干起月）
                            String yearGanZhi = divinationTime.yearGanZhi;
                            int month_index = divinationTime.monthIndex;

                            // Paired year stems share one start table (甲/己, 乙/庚, 丙/辛, 丁/壬, 戊/癸),
                            // indexed by monthIndex - 1. For example, year stem 丙 in month 3 reads
                            // bingXinTable[2]. A stem outside the ten leaves monthGanZhi null and
                            // ends the calculation.
                            String yStem = yearGanZhi.substring(0, 1);
                            String monthStart = null;
                            if (yStem.equals("甲") || yStem.equals("己")) {
                                monthStart = CalendarTables.jiaJiTable[month_index - 1];
                            } else if (yStem.equals("乙") || yStem.equals("庚")) {
                                monthStart = CalendarTables.yiGengTable[month_index - 1];
                            } else if (yStem.equals("丙") || yStem.equals("辛")) {
                                monthStart = CalendarTables.bingXinTable[month_index - 1];
                            } else if (yStem.equals("丁") || yStem.equals("壬")) {
                                monthStart = CalendarTables.dingRenTable[month_index - 1];
                            } else if (yStem.equals("戊") || yStem.equals("癸")) {
                                monthStart = CalendarTables.wuGuiTable[month_index - 1];
                            }
                            divinationTime.monthGanZhi = monthStart;

                            //日柱干支：1900-01-31 为甲子序号40
                            if (divinationTime.monthGanZhi != null) {
                                // The day index comes from whole days since the base date. Ten
                                // days after the base gives (10 + 40) % 60 = 50, and 65 days gives
                                // 105 % 60 = 45. Before the base, the span is shifted back one
                                // more day before the truncating division. Twelve hours before
                                // gives (-43200000 - 86400000) / 86400000 = -1, then 60 - 1 = 59,
                                // and (59 + 40) % 60 = 39.
                                long daysspan = divinationTime.birthMillis - divinationTime.baseMillis;
                                int dayOffset = daysspan >= 0L
                                        ? ((int) (daysspan / 86400000L) + 40) % 60
                                        : (60 - Math.abs((int) ((daysspan - 86400000L) / 86400000L)) % 60 + 40) % 60;
                                divinationTime.dayGanZhi = CalendarTables.ganZhiTable[dayOffset];
                                if (divinationTime.dayGanZhi != null) {
                                    divinationTime.dayGanZhi.substring(0, 1);

                                    // 23点按早晚子时规则处理
                                    int time_slot = divinationTime.hour;
                                    // At 23 o'clock the hour pillar is first taken from the next
                                    // day's pillar with hour 0. When not male, the day pillar
                                    // moves to the next day. When male: "mpzwz2340" moves it only
                                    // if minute > 40, and otherwise recomputes the hour from the
                                    // current day; "mpzwz24" keeps the day and recomputes the hour
                                    // from it. Any other setting keeps the day but uses the
                                    // next-day hour.
                                    if (time_slot == 23) {
                                        // The day pillar's position in the sixty cycle. The next
                                        // day wraps with (index + 1) % 60, so index 59 leads to
                                        // entry 0. A negative index skips the hour pillar and
                                        // leaves resultOK false.
                                        int bs_index = CalendarTables.indexOfStemBranch(divinationTime.dayGanZhi);
                                        if (bs_index >= 0) {
                                            String nextDay = CalendarTables.ganZhiTable[(bs_index + 1) % 60];
                                            divinationTime.hourGanZhi = divinationTime.findSymbol(nextDay, 0, divinationTime.minute);

                                            if (divinationTime.hourGanZhi != null) {
                                                if (!divinationTime.male) {
                                                    divinationTime.dayGanZhi = nextDay;
                                                } else {
                                                    if (divinationTime.zaowanzi.equals("mpzwz2340")) {
                                                        if (divinationTime.minute > 40) {
                                                            divinationTime.dayGanZhi = nextDay;
                                                        } else {
                                                            divinationTime.hourGanZhi = divinationTime.findSymbol(divinationTime.dayGanZhi, 0, divinationTime.minute);
                                                        }
                                                    }

                                                    if (divinationTime.zaowanzi.equals("mpzwz24")) {
                                                        divinationTime.hourGanZhi = divinationTime.findSymbol(divinationTime.dayGanZhi, 0, divinationTime.minute);
                                                    }
                                                }
                                                // resultOK is set once the first lookup from the
                                                // next day's pillar is non-null.
                                                resultOK = true;
                                            }
                                        }
                                    } else {
                                        // For every other hour, the hour pillar comes directly
                                        // from the current day pillar, the hour and the minute.
                                        divinationTime.hourGanZhi = divinationTime.findSymbol(divinationTime.dayGanZhi, time_slot, divinationTime.minute);
                                        if (divinationTime.hourGanZhi != null) {
                                            resultOK = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //显示
        if (resultOK) {
            String year_name = divinationTime.yearGanZhi;
            String month_name = divinationTime.monthGanZhi;
            String day_name = divinationTime.dayGanZhi;

            // The Pp views receive the recomputed year, month and day pillars and the empty
            // branches of the recomputed day pillar. When resultOK is false, they are left
            // untouched.
            yearPpKeyText.setText("(" + year_name + "年)" + " ");
            TextHelper.setConcatText3(" (日空 ", CalendarTables.getXunKong(day_name), ")", ppXunKongText);
            TextHelper.setConcatText3(" ", month_name, " ", monthPpKeyText);
            TextHelper.setConcatText3(" ", day_name, " ", dayPpKeyText);
        }
    }

    /**
     * Loads the line drawables and derives the line code and both charts. If the input yields no
     * chart, it shows a toast and stops before setting any layout. Otherwise it picks the layout
     * from ChartState.isStaticChart, fills the charts, binds the shared controls and listeners,
     * and starts InitThread last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        yinYaoDrawable = getResources().getDrawable(R.drawable.yinyao);
        yangYaoDrawable = getResources().getDrawable(R.drawable.yangyao);

        // initOK here reflects only the yin drawable; it is reassigned below from the chart codes
        // and GuaData objects.
        boolean initOK = (yinYaoDrawable != null);
        if (!initOK) {
            Log.v("test", "!initYaoDb()");
            return;
        }

        HexagramCalculator vo = new HexagramCalculator();

        // The chart is cast from AdConfig: the year pillar's branch, the lunar month and day, and
        // the clock hour from birthHour.
        String nongLiYearZhi = AdConfig.yearGanZhi;
        int nongLiYear = AdConfig.lunarYear;
        int nongLiMonth = AdConfig.lunarMonth;
        int nongLiDay = AdConfig.lunarDay;
        int nongLiHour = AdConfig.birthHour;

        // A result of -1 produces a null code below.
        int chineseYearNumber = CalendarTables.branchIndex(nongLiYearZhi.substring(1, 2));

        // 时辰序号：子=1 ... 亥=12
        int hourNumber;
        // Two clock hours per slot, with 23 and 0 together in slot 1. So 13 or 14 gives 8, and 22
        // gives 12. Any hour outside 0 to 23 gives -1.
        if (nongLiHour == 0 || nongLiHour == 23) {
            hourNumber = 1;
        } else if (nongLiHour == 1 || nongLiHour == 2) {
            hourNumber = 2;
        } else if (nongLiHour == 3 || nongLiHour == 4) {
            hourNumber = 3;
        } else if (nongLiHour == 5 || nongLiHour == 6) {
            hourNumber = 4;
        } else if (nongLiHour == 7 || nongLiHour == 8) {
            hourNumber = 5;
        } else if (nongLiHour == 9 || nongLiHour == 10) {
            hourNumber = 6;
        } else if (nongLiHour == 11 || nongLiHour == 12) {
            hourNumber = 7;
        } else if (nongLiHour == 13 || nongLiHour == 14) {
            hourNumber = 8;
        } else if (nongLiHour == 15 || nongLiHour == 16) {
            hourNumber = 9;
        } else if (nongLiHour == 17 || nongLiHour == 18) {
            hourNumber = 10;
        } else if (nongLiHour == 19 || nongLiHour == 20) {
            hourNumber = 11;
        } else if (nongLiHour == 21 || nongLiHour == 22) {
            hourNumber = 12;
        } else {
            hourNumber = -1;
        }

        // Either lookup failing sets a null code, which the length check below turns into the
        // error toast.
        if (chineseYearNumber == -1 || hourNumber == -1) {
            ChartState.yaoCode = null;
        } else {
            // Worked case: year branch index 4, lunar month 3 and day 15 give sum = 4 + 1 + 3 + 15
            // = 23, so the upper trigram is trigramAt(23 % 8 = 7). Hour 10 is slot 6, so total =
            // 29 and the lower trigram is trigramAt(29 % 8 = 5). The moving line is 29 % 6 = 5,
            // which becomes index 4.
            int sum = chineseYearNumber + 1 + nongLiMonth + nongLiDay;
            String upGua = vo.trigramAt(sum % 8);

            int total = sum + hourNumber;
            String xiaGua = vo.trigramAt(total % 8);
            String yao_code = null;

            if (!(upGua == null || xiaGua == null)) {
                // The lower trigram goes first, matching the later splits that take substring(0,
                // 3) as the lower half and substring(3) as the upper half.
                String upDownCode = TextHelper.concat2(xiaGua, upGua);

                // 动爻位置
                int instead = total % 6;
                // A remainder of 0 becomes 6 before the decrement, so a non-negative total ends in
                // 0 to 5. For example, total 30 gives 0, then 6, then index 5, the last character.
                if (instead == 0) {
                    instead = 6;
                }
                instead--; //6爻转换为数组序号

                yao_code = "";
                // Only the character at the moving index is rewritten: '1' becomes '3' and '2'
                // becomes '0'. Every other character is copied as it is.
                for (int i = 0; i < upDownCode.length(); i++) {
                    char yao_char = upDownCode.charAt(i);
                    if (i == instead) {
                        if (yao_char == '1') {
                            yao_char = '3'; //阳动
                        }

                        if (yao_char == '2') {
                            yao_char = '0'; //阴动
                        }
                    }

                    yao_code = yao_code + yao_char;
                }
            }
            // The marked code is stored in shared static state. The arrow marks later read it
            // again, rather than thisGuaCode.
            ChartState.yaoCode = yao_code;
        }

        // If either trigram was null, yaoCode is left null here, and it is then treated like a
        // code that is too short.
        String yaoCode = ChartState.yaoCode;
        String thisYao_Code;
        // Folds the moving marks back for the present chart, reading only the first six
        // characters. "121321" becomes "121121" and "120112" becomes "122112". A null code or one
        // under six characters gives null, which leads to the error toast.
        if (yaoCode == null || yaoCode.length() < 6) {
            thisYao_Code = null;
        } else {
            thisYao_Code = "";
            for (int idx = 0; idx < 6; idx++) {
                char itemChar = yaoCode.charAt(idx);
                if (itemChar == '0') {
                    thisYao_Code = thisYao_Code + '2';
                } else if (itemChar == '3') {
                    thisYao_Code = thisYao_Code + '1';
                } else {
                    thisYao_Code = thisYao_Code + itemChar;
                }
            }
        }

        thisGuaCode = thisYao_Code;
        // changeGua receives the still-marked ChartState.yaoCode, not the folded copy.
        toGuaCode = thisYao_Code == null ? null : vo.changeGua(ChartState.yaoCode);

        // Either null path logs and falls through to the toast below.
        if (thisGuaCode == null || toGuaCode == null) {
            initOK = false;
            Log.v("test", "thisGuaYao == null ||toGuaYao == null");
        } else {
            thisGua = vo.newGua(thisGuaCode);
            toGua = vo.newGua(toGuaCode);
            if ((thisGua == null || toGua == null)) {
                initOK = false;
                Log.v("test", "thisGua ==null ||toGua == null");
            } else {
                initOK = true;
            }
        }


        if (!initOK) {
            // Returns before setContentView, so after the toast the activity stays open with no
            // layout.
            Toast.makeText(ShowLiuYaoForm.this, "输入数据有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The static layout has only the present chart. The other branch also binds, blanks and
        // fills the changed-chart column, the arrows and its type label.
        boolean staticGua = ChartState.isStaticChart();

        if (staticGua) {
            setContentView(R.layout.activity_show_static_liu_yao_form);
            // Order matters: bindThisGuaViews provides the views that showThisGua writes, and
            // fillDivinationInfo sets the dayStem that showThisGua reads.
            bindThisGuaViews();
            fillDivinationInfo();

            showThisGua();
        } else {
            setContentView(R.layout.activity_show_liu_yao_form);
            bindThisGuaViews();

            toGuaNameText = (TextView) findViewById(R.id.liuyao_toguaname_tv);
            toGuaTzText = (TextView) findViewById(R.id.togua_tz_tv);
            // Cleared first, so it stays blank unless one of the flags below is 1.
            toGuaTzText.setText("");

            toLiuQin5Text = (TextView) findViewById(R.id.liuyao_toliuqin5_tv);
            toLiuQin4Text = (TextView) findViewById(R.id.liuyao_toliuqin4_tv);
            toLiuQin3Text = (TextView) findViewById(R.id.liuyao_toliuqin3_tv);
            toLiuQin2Text = (TextView) findViewById(R.id.liuyao_toliuqin2_tv);
            toLiuQin1Text = (TextView) findViewById(R.id.liuyao_toliuqin1_tv);
            toLiuQin0Text = (TextView) findViewById(R.id.liuyao_toliuqin0_tv);

            toYao5Image = (ImageView) findViewById(R.id.liuyao_toyao5_iv);
            toYao4Image = (ImageView) findViewById(R.id.liuyao_toyao4_iv);
            toYao3Image = (ImageView) findViewById(R.id.liuyao_toyao3_iv);
            toYao2Image = (ImageView) findViewById(R.id.liuyao_toyao2_iv);
            toYao1Image = (ImageView) findViewById(R.id.liuyao_toyao1_iv);
            toYao0Image = (ImageView) findViewById(R.id.liuyao_toyao0_iv);
            arrow5Text = (TextView) findViewById(R.id.liuyao_arraw5_tv);
            arrow4Text = (TextView) findViewById(R.id.liuyao_arraw4_tv);
            arrow3Text = (TextView) findViewById(R.id.liuyao_arraw3_tv);
            arrow2Text = (TextView) findViewById(R.id.liuyao_arraw2_tv);
            arrow1Text = (TextView) findViewById(R.id.liuyao_arraw1_tv);
            arrow0Text = (TextView) findViewById(R.id.liuyao_arraw0_tv);

            toLiuQin5Text.setText("");
            toLiuQin4Text.setText("");
            toLiuQin3Text.setText("");
            toLiuQin2Text.setText("");
            toLiuQin1Text.setText("");
            toLiuQin0Text.setText("");

            arrow5Text.setText("");
            arrow4Text.setText("");
            arrow3Text.setText("");
            arrow2Text.setText("");
            arrow1Text.setText("");
            arrow0Text.setText("");

            fillDivinationInfo();
            showThisGua();

            // The changed chart's label is "key :name", the reverse of the present chart's "name:
            // key".
            TextHelper.setConvertedText(new StringBuilder().append(toGua.key).append(" :"), toGua.name, toGuaNameText);
            // Each label comes from lineLabel, given the present chart's name and the changed
            // chart's relation entry for that line.
            toLiuQin5Name = HexagramCalculator.lineLabel(thisGua.name, toGua.liuQin5);
            toLiuQin4Name = HexagramCalculator.lineLabel(thisGua.name, toGua.liuQin4);
            toLiuQin3Name = HexagramCalculator.lineLabel(thisGua.name, toGua.liuQin3);
            toLiuQin2Name = HexagramCalculator.lineLabel(thisGua.name, toGua.liuQin2);
            toLiuQin1Name = HexagramCalculator.lineLabel(thisGua.name, toGua.liuQin1);
            toLiuQin0Name = HexagramCalculator.lineLabel(thisGua.name, toGua.liuQin0);

            // Split into a lower half (characters 0 to 2) and an upper half (3 to 5) for the
            // showDetails text.
            String xia_yao_code = toGua.yaoCode.substring(0, 3);
            String shang_yao_code = toGua.yaoCode.substring(3);

            toLiuQin5Text.setText(toLiuQin5Name);
            toLiuQin4Text.setText(toLiuQin4Name);
            toLiuQin3Text.setText(toLiuQin3Name);
            toLiuQin2Text.setText(toLiuQin2Name);
            toLiuQin1Text.setText(toLiuQin1Name);
            toLiuQin0Text.setText(toLiuQin0Name);

            if (showDetails) {
                HexagramCalculator vogua = new HexagramCalculator();
                String gua_zhi_01 = " " + vogua.branchAt(shang_yao_code, 1);
                String gua_zhi_23 = " " + vogua.branchAt(xia_yao_code, 2);
                TextHelper.appendTwoToView(new StringBuilder(), toLiuQin5Name, gua_zhi_01, toLiuQin5Text);
                TextHelper.appendTwoToView(new StringBuilder(), toLiuQin4Name, gua_zhi_01, toLiuQin4Text);
                TextHelper.appendTwoToView(new StringBuilder(), toLiuQin3Name, gua_zhi_01, toLiuQin3Text);
                TextHelper.appendTwoToView(new StringBuilder(), toLiuQin2Name, gua_zhi_23, toLiuQin2Text);
                TextHelper.appendTwoToView(new StringBuilder(), toLiuQin1Name, gua_zhi_23, toLiuQin1Text);
                TextHelper.appendTwoToView(new StringBuilder(), toLiuQin0Name, gua_zhi_23, toLiuQin0Text);
            }

            //画变卦图
            if (toGua.yaoCode.charAt(5) == '1') {
                // Any character other than '1' draws a yin line.
                toYao5Image.setImageDrawable(yangYaoDrawable);
            } else {
                toYao5Image.setImageDrawable(yinYaoDrawable);
            }

            if (toGua.yaoCode.charAt(4) == '1') {
                toYao4Image.setImageDrawable(yangYaoDrawable);
            } else {
                toYao4Image.setImageDrawable(yinYaoDrawable);
            }

            if (toGua.yaoCode.charAt(3) == '1') {
                toYao3Image.setImageDrawable(yangYaoDrawable);
            } else {
                toYao3Image.setImageDrawable(yinYaoDrawable);
            }

            if (toGua.yaoCode.charAt(2) == '1') {
                toYao2Image.setImageDrawable(yangYaoDrawable);
            } else {
                toYao2Image.setImageDrawable(yinYaoDrawable);
            }

            if (toGua.yaoCode.charAt(1) == '1') {
                toYao1Image.setImageDrawable(yangYaoDrawable);
            } else {
                toYao1Image.setImageDrawable(yinYaoDrawable);
            }

            if (toGua.yaoCode.charAt(0) == '1') {
                toYao0Image.setImageDrawable(yangYaoDrawable);
            } else {
                toYao0Image.setImageDrawable(yinYaoDrawable);
            }

            //动爻标记：下标0为初爻，5为上爻
            if (ChartState.yaoCode.charAt(5) == '3') {
                // These marks read ChartState.yaoCode, which still holds the moving codes, rather
                // than toGua. Rows without '3' or '0' keep the blank text set above.
                arrow5Text.setText("O");
            }

            if (ChartState.yaoCode.charAt(5) == '0') {
                arrow5Text.setText("X");
            }

            if (ChartState.yaoCode.charAt(4) == '3') {
                arrow4Text.setText("O");
            }

            if (ChartState.yaoCode.charAt(4) == '0') {
                arrow4Text.setText("X");
            }
            if (ChartState.yaoCode.charAt(3) == '3') {
                arrow3Text.setText("O");
            }

            if (ChartState.yaoCode.charAt(3) == '0') {
                arrow3Text.setText("X");
            }

            if (ChartState.yaoCode.charAt(2) == '3') {
                arrow2Text.setText("O");
            }

            if (ChartState.yaoCode.charAt(2) == '0') {
                arrow2Text.setText("X");
            }

            if (ChartState.yaoCode.charAt(1) == '3') {
                arrow1Text.setText("O");
            }

            if (ChartState.yaoCode.charAt(1) == '0') {
                arrow1Text.setText("X");
            }

            if (ChartState.yaoCode.charAt(0) == '3') {
                arrow0Text.setText("O");
            }

            if (ChartState.yaoCode.charAt(0) == '0') {
                arrow0Text.setText("X");
            }

            // Checked in this order, so when more than one flag equals 1 the last one wins: 归魂
            // over 游魂 over 六冲 over 六合. If none is 1, the label stays blank.
            if (toGua.liuHe == 1) {
                toGuaTzText.setText("六合卦");
            }

            if (toGua.liuChong == 1) {
                toGuaTzText.setText("六冲卦");
            }

            if (toGua.youHun == 1) {
                toGuaTzText.setText("游魂卦");
            }

            if (toGua.guiHun == 1) {
                toGuaTzText.setText("归魂卦");
            }
        }

        // Bound after the layout branch, so both layouts must provide these ids.
        yongTiButton = (TextView) findViewById(R.id.liuyao_yongti_btn_tv);
        yongTiButton.setOnClickListener(new YongTiClickListener(this));
        fontText = (TextView) findViewById(R.id.ly_font_tv);
        questionText = (TextView) findViewById(R.id.yao_qustion_for_tv);
        questionForNoteText = (TextView) findViewById(R.id.yao_qustion_for_note_tv);
        noteLabel = (TextView) findViewById(R.id.ly_bz_lab_tv);
        questionForShowNoteText = (TextView) findViewById(R.id.yao_qustion_for_show_note_tv);
        questionText.setText(ChartState.question);
        // 坤 only for sex 0; any other value shows 乾.
        String male = AdConfig.sex == 0 ? "坤" : "乾";

        // The pieces are the four pillar stems separated by two spaces, a newline, and the four
        // branches each followed by two spaces, with 乾 or 坤 at the end. For 甲子, 丙寅, 戊辰, 庚午 and a
        // male chart: "甲  丙  戊  庚" and "子  寅  辰  午  乾". Each AdConfig pillar needs at least two
        // characters.
        String year = AdConfig.yearGanZhi.substring(0, 1) + "  ";
        String month = AdConfig.monthGanZhi.substring(0, 1) + "  ";
        String day = AdConfig.dayGanZhi.substring(0, 1) + "  ";
        String hour = AdConfig.hourGanZhi.substring(0, 1);

        String guaName = year + month + day + hour;

        String year_dizhi = AdConfig.yearGanZhi.substring(1, 2) + "  ";
        String month_dizhi = AdConfig.monthGanZhi.substring(1, 2) + "  ";
        String day_dizhi = AdConfig.dayGanZhi.substring(1, 2) + "  ";
        String hour_dizhi = AdConfig.hourGanZhi.substring(1, 2) + "  ";
        String ganzhi = year_dizhi + month_dizhi + day_dizhi + hour_dizhi;

        TextHelper.setConcatText3(guaName, "\n", ganzhi + male, questionForNoteText);

        fontText.setOnClickListener(new FontClickListener(this));

        questionForShowNoteText.setOnClickListener(new NoteClickListener(this));

        huaKeExpText = (TextView) findViewById(R.id.liuyao_huake_exp_tv);
        liuHeExpText = (TextView) findViewById(R.id.liuyao_liuhe_exp_tv);
        liuCongExpText = (TextView) findViewById(R.id.liuyao_liucong_exp_tv);
        chiShiExpText = (TextView) findViewById(R.id.liuyao_chishi_exp_tv);
        shiKwExpText = (TextView) findViewById(R.id.liuyao_shikw_exp_tv);
        yingKwExpText = (TextView) findViewById(R.id.liuyao_yingkw_exp_tv);
        dongYaoExpText = (TextView) findViewById(R.id.liuyao_dongyao_exp_tv);

        shiYingExpText = (TextView) findViewById(R.id.liuyao_shiying_exp_tv);
        // Every explanation text starts out hidden.
        huaKeExpText.setVisibility(View.GONE);
        liuHeExpText.setVisibility(View.GONE);
        liuCongExpText.setVisibility(View.GONE);
        chiShiExpText.setVisibility(View.GONE);
        shiKwExpText.setVisibility(View.GONE);
        yingKwExpText.setVisibility(View.GONE);
        dongYaoExpText.setVisibility(View.GONE);
        shiYingExpText.setVisibility(View.GONE);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.liuyao_show_form_duanyu_ll);
        yaoCiText = (TextView) findViewById(R.id.liuyao_yaoci_tv);
        HexagramCalculator dataObj = new HexagramCalculator();
        // Looked up by the present chart's key. A null result leaves the layout's own text in
        // place.
        String guaCi = dataObj.yaoCi(thisGua.key);
        if (guaCi != null) {
            yaoCiText.setText(guaCi);
        }

        ImageView titleBack = (ImageView) findViewById(R.id.liuyao_show_form_title_back_iv);

        titleBack.setOnClickListener(new BackClickListener(this));


        //装卦方式
        LinearLayout styleLayout = (LinearLayout) findViewById(R.id.yao_qg_styple_ll);
        // In both layouts the style row is forced visible and labelled 终身卦.
        styleLayout.setVisibility(View.VISIBLE);
        styleText = (TextView) findViewById(R.id.yao_qg_styple_tv);
        styleText.setText("终身卦");
        styleLabel = (TextView) findViewById(R.id.yao_qg_styple_lab_tv);

        // Started last, once every view field used above has been bound and filled.
        InitThread initThread = new InitThread(this);

        initThread.start();
    }

    /**
     * Static forward to finish() on the given form.
     */
    public static void finishForm(ShowLiuYaoForm form) {
        form.finish();
    }

    /**
     * Writes 1.0 under the same key that adjustFontSize writes, commits it, then calls recreate(),
     * which rebuilds the activity so onCreate runs again.
     */
    public static void resetFontScale(ShowLiuYaoForm form) {
        SharedPreferences.Editor ed = form.getSharedPreferences("app_font", 0).edit();
        ed.putFloat("lyy_font_scale_dt", 1.0f);
        ed.commit();
        form.recreate();
    }

    /**
     * Fills the present-chart column: name and key, six spirits, relation labels, line images, the
     * 世 and 应 marks, hidden lines and the chart-type label. It needs bindThisGuaViews and
     * fillDivinationInfo to have run first, and a non-null thisGua.
     */
    public final void showThisGua() {
        this.thisGuaNameText.setText(thisGua.name + ": " + thisGua.key);
        HexagramCalculator vogua = new HexagramCalculator();
        // One stemAt call per line position, from the top line (5) down, all using the same
        // dayStem.
        String liuShen5 = vogua.stemAt(dayStem, 5);
        String liuShen4 = vogua.stemAt(dayStem, 4);
        String liuShen3 = vogua.stemAt(dayStem, 3);
        String liuShen2 = vogua.stemAt(dayStem, 2);
        String liuShen1 = vogua.stemAt(dayStem, 1);
        String liuShen0 = vogua.stemAt(dayStem, 0);

        thisLiuShen5Text.setText(liuShen5);
        thisLiuShen4Text.setText(liuShen4);
        thisLiuShen3Text.setText(liuShen3);
        thisLiuShen2Text.setText(liuShen2);
        thisLiuShen1Text.setText(liuShen1);
        thisLiuShen0Text.setText(liuShen0);

        thisLiuQin5Text.setText(thisGua.liuQin5);
        thisLiuQin4Text.setText(thisGua.liuQin4);
        thisLiuQin3Text.setText(thisGua.liuQin3);
        thisLiuQin2Text.setText(thisGua.liuQin2);
        thisLiuQin1Text.setText(thisGua.liuQin1);
        thisLiuQin0Text.setText(thisGua.liuQin0);

        if (showDetails) {
            String xia_yao_code = thisGua.yaoCode.substring(0, 3);
            String shang_yao_code = thisGua.yaoCode.substring(3);
            String gua_zhi_01 = " " + vogua.branchAt(shang_yao_code, 1);
            String gua_zhi_23 = " " + vogua.branchAt(xia_yao_code, 2);
            TextHelper.appendTwoToView(new StringBuilder(), thisGua.liuQin5, gua_zhi_01, thisLiuQin5Text);
            TextHelper.appendTwoToView(new StringBuilder(), thisGua.liuQin4, gua_zhi_01, thisLiuQin4Text);
            TextHelper.appendTwoToView(new StringBuilder(), thisGua.liuQin3, gua_zhi_01, thisLiuQin3Text);
            TextHelper.appendTwoToView(new StringBuilder(), thisGua.liuQin2, gua_zhi_23, thisLiuQin2Text);
            TextHelper.appendTwoToView(new StringBuilder(), thisGua.liuQin1, gua_zhi_23, thisLiuQin1Text);
            TextHelper.appendTwoToView(new StringBuilder(), thisGua.liuQin0, gua_zhi_23, thisLiuQin0Text);
        }
        // '1' draws a yang line; any other character draws yin.
        if (thisGua.yaoCode.charAt(5) == '1') {
            thisYao5Image.setImageDrawable(yangYaoDrawable);
        } else {
            thisYao5Image.setImageDrawable(yinYaoDrawable);
        }

        if (thisGua.yaoCode.charAt(4) == '1') {
            thisYao4Image.setImageDrawable(yangYaoDrawable);
        } else {
            thisYao4Image.setImageDrawable(yinYaoDrawable);
        }

        if (thisGua.yaoCode.charAt(3) == '1') {
            thisYao3Image.setImageDrawable(yangYaoDrawable);
        } else {
            thisYao3Image.setImageDrawable(yinYaoDrawable);
        }

        if (thisGua.yaoCode.charAt(2) == '1') {
            thisYao2Image.setImageDrawable(yangYaoDrawable);
        } else {
            thisYao2Image.setImageDrawable(yinYaoDrawable);
        }

        if (thisGua.yaoCode.charAt(1) == '1') {
            thisYao1Image.setImageDrawable(yangYaoDrawable);
        } else {
            thisYao1Image.setImageDrawable(yinYaoDrawable);
        }

        if (thisGua.yaoCode.charAt(0) == '1') {
            thisYao0Image.setImageDrawable(yangYaoDrawable);
        } else {
            thisYao0Image.setImageDrawable(yinYaoDrawable);
        }

        //世位置
        if (thisGua.shiIndex == 5) {
            // A shiIndex or yingIndex outside 0 to 5 writes nothing. Because the 应 writes follow
            // the 世 writes, equal indices show only 应.
            shiYing5Text.setText("世");
            String top_yao = thisGua.liuQin5.substring(2, 3);
        }

        if (thisGua.shiIndex == 4) {
            shiYing4Text.setText("世");
            String top_yao = thisGua.liuQin4.substring(2, 3);
        }

        if (thisGua.shiIndex == 3) {
            shiYing3Text.setText("世");
            String top_yao = thisGua.liuQin3.substring(2, 3);
        }

        if (thisGua.shiIndex == 2) {
            shiYing2Text.setText("世");
            String top_yao = thisGua.liuQin2.substring(2, 3);
        }

        if (thisGua.shiIndex == 1) {
            shiYing1Text.setText("世");
            String top_yao = thisGua.liuQin1.substring(2, 3);
        }

        if (thisGua.shiIndex == 0) {
            shiYing0Text.setText("世");
            String top_yao = thisGua.liuQin0.substring(2, 3);
        }

        //应位置
        if (thisGua.yingIndex == 5) {
            shiYing5Text.setText("应");
            String top_yao = thisGua.liuQin5.substring(2, 3);
        }

        if (thisGua.yingIndex == 4) {
            shiYing4Text.setText("应");
            String top_yao = thisGua.liuQin4.substring(2, 3);
        }

        if (thisGua.yingIndex == 3) {
            shiYing3Text.setText("应");
            String top_yao = thisGua.liuQin3.substring(2, 3);
        }

        if (thisGua.yingIndex == 2) {
            shiYing2Text.setText("应");
            String top_yao = thisGua.liuQin2.substring(2, 3);
        }

        if (thisGua.yingIndex == 1) {
            shiYing1Text.setText("应");
            String top_yao = thisGua.liuQin1.substring(2, 3);
        }

        if (thisGua.yingIndex == 0) {
            shiYing0Text.setText("应");
            String top_yao = thisGua.liuQin0.substring(2, 3);
        }

        //伏神
        int fuLiuQinIndex1 = thisGua.fuIndex1;
        int fuLiuQinIndex2 = thisGua.fuIndex2;
        String fuLiuQin1 = thisGua.fuShen1;
        String fuLiuQin2 = thisGua.fuShen2;

        // Each of the two hidden-line indices writes "伏:" and its name at its own position. If
        // both indices are equal, fuShen2 overwrites the first name. An index outside 0 to 5 shows
        // nothing.
        if (fuLiuQinIndex1 == 0) {
            this.fuShen0Text.setText("伏:");
            this.fuLiuQin0Text.setText(fuLiuQin1);
        }

        if (fuLiuQinIndex1 == 1) {
            this.fuShen1Text.setText("伏:");
            this.fuLiuQin1Text.setText(fuLiuQin1);
        }

        if (fuLiuQinIndex1 == 2) {
            this.fuShen2Text.setText("伏:");
            this.fuLiuQin2Text.setText(fuLiuQin1);
        }

        if (fuLiuQinIndex1 == 3) {
            this.fuShen3Text.setText("伏:");
            this.fuLiuQin3Text.setText(fuLiuQin1);
        }

        if (fuLiuQinIndex1 == 4) {
            this.fuShen4Text.setText("伏:");
            this.fuLiuQin4Text.setText(fuLiuQin1);
        }

        if (fuLiuQinIndex1 == 5) {
            this.fuShen5Text.setText("伏:");
            this.fuLiuQin5Text.setText(fuLiuQin1);
        }

        if (fuLiuQinIndex2 == 0) {
            this.fuShen0Text.setText("伏:");
            this.fuLiuQin0Text.setText(fuLiuQin2);
        }

        if (fuLiuQinIndex2 == 1) {
            this.fuShen1Text.setText("伏:");
            this.fuLiuQin1Text.setText(fuLiuQin2);
        }

        if (fuLiuQinIndex2 == 2) {
            this.fuShen2Text.setText("伏:");
            this.fuLiuQin2Text.setText(fuLiuQin2);
        }

        if (fuLiuQinIndex2 == 3) {
            this.fuShen3Text.setText("伏:");
            this.fuLiuQin3Text.setText(fuLiuQin2);
        }

        if (fuLiuQinIndex2 == 4) {
            this.fuShen4Text.setText("伏:");
            this.fuLiuQin4Text.setText(fuLiuQin2);
        }

        if (fuLiuQinIndex2 == 5) {
            this.fuShen5Text.setText("伏:");
            this.fuLiuQin5Text.setText(fuLiuQin2);
        }

        // Same precedence as for the changed chart: a later flag overwrites an earlier one.
        if (thisGua.liuHe == 1) {
            this.thisGuaTzText.setText("六合卦");
        }

        if (thisGua.liuChong == 1) {
            this.thisGuaTzText.setText("六冲卦");
        }

        if (thisGua.youHun == 1) {
            this.thisGuaTzText.setText("游魂卦");
        }

        if (thisGua.guiHun == 1) {
            this.thisGuaTzText.setText("归魂卦");
        }
    }

    /**
     * Runs before onCreate, so the favorite listener receives the instance while no view exists
     * yet.
     */
    public ShowLiuYaoForm() {
        boolean[] itemEnableds = {true, true};
        String[] itemTexts = {"本地收藏", "网络收藏"};
        favoriteListener = new FavoriteClickListener(this);
    }

    /**
     * Each call builds a fresh ChartHolder from this form and the shared favoriteListener, then
     * shows it.
     */
    public void startTask() {
        taskRunner = new ChartHolder(this, favoriteListener);
        taskRunner.show();
    }

    public static void openNoteFormOf(ShowLiuYaoForm activity) {
        activity.openNoteForm();
    }

    /**
     * FortuneNotes.description is static shared state; it is set to "type_lygua" before NoteForm
     * is started.
     */
    public final void openNoteForm() {
        FortuneNotes.description = "type_lygua";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    public static void openYongTiFormOf(ShowLiuYaoForm form) {
        form.openYongTiForm();
    }

    /**
     * Starts YongtiForm through the same TextHelper helper the note form uses.
     */
    public final void openYongTiForm() {
        TextHelper.startActivityFor(this, YongtiForm.class);
    }

    /**
     * Binds the present-chart column and clears every text it binds, so any position that
     * showThisGua does not write stays blank. It must run after setContentView.
     */
    public final void bindThisGuaViews() {
        thisGuaNameText = (TextView) findViewById(R.id.liuyao_thisguaname_tv);
        thisGuaTzText = (TextView) findViewById(R.id.thisgua_tz_tv);
        thisGuaTzText.setText("");
        thisLiuShen5Text = (TextView) findViewById(R.id.liuyao_liushen5_tv);
        thisLiuShen4Text = (TextView) findViewById(R.id.liuyao_liushen4_tv);
        thisLiuShen3Text = (TextView) findViewById(R.id.liuyao_liushen3_tv);
        thisLiuShen2Text = (TextView) findViewById(R.id.liuyao_liushen2_tv);
        thisLiuShen1Text = (TextView) findViewById(R.id.liuyao_liushen1_tv);
        thisLiuShen0Text = (TextView) findViewById(R.id.liuyao_liushen0_tv);
        thisLiuQin5Text = (TextView) findViewById(R.id.liuyao_thisliuqin5_tv);
        thisLiuQin4Text = (TextView) findViewById(R.id.liuyao_thisliuqin4_tv);
        thisLiuQin3Text = (TextView) findViewById(R.id.liuyao_thisliuqin3_tv);

        thisLiuQin2Text = (TextView) findViewById(R.id.liuyao_thisliuqin2_tv);
        thisLiuQin1Text = (TextView) findViewById(R.id.liuyao_thisliuqin1_tv);
        thisLiuQin0Text = (TextView) findViewById(R.id.liuyao_thisliuqin0_tv);
        thisYao5Image = (ImageView) findViewById(R.id.liuyao_thisyao5_iv);
        thisYao4Image = (ImageView) findViewById(R.id.liuyao_thisyao4_iv);
        thisYao3Image = (ImageView) findViewById(R.id.liuyao_thisyao3_iv);
        thisYao2Image = (ImageView) findViewById(R.id.liuyao_thisyao2_iv);
        thisYao1Image = (ImageView) findViewById(R.id.liuyao_thisyao1_iv);
        thisYao0Image = (ImageView) findViewById(R.id.liuyao_thisyao0_iv);
        shiYing5Text = (TextView) findViewById(R.id.liuyao_shiying5_tv);
        shiYing4Text = (TextView) findViewById(R.id.liuyao_shiying4_tv);
        shiYing3Text = (TextView) findViewById(R.id.liuyao_shiying3_tv);
        shiYing2Text = (TextView) findViewById(R.id.liuyao_shiying2_tv);
        shiYing1Text = (TextView) findViewById(R.id.liuyao_shiying1_tv);
        shiYing0Text = (TextView) findViewById(R.id.liuyao_shiying0_tv);

        fuShen0Text = (TextView) findViewById(R.id.liuyao_fushen0_tv);
        fuShen1Text = (TextView) findViewById(R.id.liuyao_fushen1_tv);
        fuShen2Text = (TextView) findViewById(R.id.liuyao_fushen2_tv);
        fuShen3Text = (TextView) findViewById(R.id.liuyao_fushen3_tv);
        fuShen4Text = (TextView) findViewById(R.id.liuyao_fushen4_tv);
        fuShen5Text = (TextView) findViewById(R.id.liuyao_fushen5_tv);

        fuLiuQin0Text = (TextView) findViewById(R.id.liuyao_fuliuqin0_tv);

        fuLiuQin1Text = (TextView) findViewById(R.id.liuyao_fuliuqin1_tv);
        fuLiuQin2Text = (TextView) findViewById(R.id.liuyao_fuliuqin2_tv);
        fuLiuQin3Text = (TextView) findViewById(R.id.liuyao_fuliuqin3_tv);
        fuLiuQin4Text = (TextView) findViewById(R.id.liuyao_fuliuqin4_tv);
        fuLiuQin5Text = (TextView) findViewById(R.id.liuyao_fuliuqin5_tv);

        LinearLayout fu0Linearout = (LinearLayout) findViewById(R.id.liuyao_fu0_ll);

        LinearLayout fu1Linearout = (LinearLayout) findViewById(R.id.liuyao_fu1_ll);

        LinearLayout fu2Linearout = (LinearLayout) findViewById(R.id.liuyao_fu2_ll);
        LinearLayout fu3Linearout = (LinearLayout) findViewById(R.id.liuyao_fu3_ll);
        LinearLayout fu4Linearout = (LinearLayout) findViewById(R.id.liuyao_fu4_ll);
        LinearLayout fu5Linearout = (LinearLayout) findViewById(R.id.liuyao_fu5_ll);

        thisLiuShen5Text.setText("");
        thisLiuShen4Text.setText("");
        thisLiuShen3Text.setText("");
        thisLiuShen2Text.setText("");
        thisLiuShen1Text.setText("");
        thisLiuShen0Text.setText("");

        thisLiuQin5Text.setText("");
        thisLiuQin4Text.setText("");
        thisLiuQin3Text.setText("");
        thisLiuQin2Text.setText("");
        thisLiuQin1Text.setText("");
        thisLiuQin0Text.setText("");

        shiYing5Text.setText("");
        shiYing4Text.setText("");
        shiYing3Text.setText("");
        shiYing2Text.setText("");
        shiYing1Text.setText("");
        shiYing0Text.setText("");

        fuShen0Text.setText("");
        fuShen1Text.setText("");
        fuShen2Text.setText("");
        fuShen3Text.setText("");
        fuShen4Text.setText("");
        fuShen5Text.setText("");

        fuLiuQin0Text.setText("");
        fuLiuQin1Text.setText("");
        fuLiuQin2Text.setText("");
        fuLiuQin3Text.setText("");
        fuLiuQin4Text.setText("");
        fuLiuQin5Text.setText("");

        thisGuaTzText.setText("");
    }

}
