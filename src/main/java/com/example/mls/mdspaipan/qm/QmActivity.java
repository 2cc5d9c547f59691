/*
 * Builds a nine-palace chart screen and shows it. It works out a corrected chart time and calendar
 * data, builds a QimenChart from the pillars held in the static AdConfig fields, and then fills
 * each plate into text views and styles them. Those plates are the earth and heaven stems, the
 * stars, the doors, the gods and the twelve-slot outer rows. On the normal path onCreate shows a
 * loading overlay and starts QmActivityWorkerThread. runCalculation runs calculate() and posts
 * code 12367 or 13447 to nPaiPanHandler, which then either builds the chart through initChart or
 * shows a failure and finishes. With the from_bz extra, initChart runs at once and calculate() is
 * skipped. initChart calls its fill steps in a fixed order, because later steps read values that
 * earlier ones store on the chart, such as zhifu, zhishi, doorPlate and yuejiangPlate.
 */
package com.example.mls.mdspaipan.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ChartHelper;
import app.ui.ChartHolder;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.DateTimeValue;
import app.ui.listeners.LunarCalendar;
import app.ui.listeners.LunarConverter;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.RealtimeCalculator;
import app.ui.listeners.RegionRepository;
import app.ui.listeners.SolarTimeCalculator;
import app.hints.AppConfig;
import app.hints.AppSettings;
import app.hints.ChartInfo;
import app.hints.FortuneNotes;
import app.hints.MembershipManager;
import app.ui.handlers.AdConfig;
import app.paipan.impl.core.data.FortuneItem;
import app.ui.handlers.FortuneProfile;
import app.paipan.impl.core.qimen.BackClickListener;
import app.paipan.impl.core.qimen.BashenDizhiCheckListener;
import app.paipan.impl.core.qimen.ChartHelperClickListener;
import app.paipan.impl.core.qimen.ChartHolderClickListener;
import app.paipan.impl.core.qimen.CollectClickListener;
import app.ui.settings.FontAdjustClickListener;
import app.ui.settings.FontScale;
import app.paipan.impl.core.qimen.GanganMoreClickListener;
import app.paipan.impl.core.qimen.GuirenCheckListener;
import app.paipan.impl.core.qimen.JiangxingCheckListener;
import app.paipan.impl.core.qimen.JishaCheckListener;
import app.paipan.impl.core.qimen.NianshaCheckListener;
import app.paipan.impl.core.qimen.NoteClickListener;
import app.ui.settings.PaipanSettings;
import app.paipan.impl.core.qimen.QimenChart;
import app.ui.settings.QmActivityBzShowClickListener;
import app.ui.settings.QmActivityCloseClickListener;
import app.ui.settings.QmActivityDialogClickListener;
import app.ui.settings.QmActivityExtraCheckedChangeListener;
import app.ui.settings.QmActivitySettingsClickListener;
import app.ui.settings.QmActivityEightClickListener;
import app.ui.settings.QmActivityFiveClickListener;
import app.ui.settings.QmActivityOneClickListener;
import app.ui.settings.QmActivitySevenClickListener;
import app.ui.settings.QmActivitySixClickListener;
import app.ui.settings.QmActivityThreeClickListener;
import app.ui.settings.QmActivityTwoClickListener;
import app.ui.settings.QmActivityWorkerThread;
import app.ui.settings.QmActivityZeroClickListener;
import app.paipan.impl.core.qimen.ShowBzClickListener;
import app.paipan.impl.core.qimen.YinganSetClickListener;
import app.paipan.impl.core.qimen.ZhangshengCheckListener;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.EditableUserNote;
import com.example.mls.mdspaipan.Us.UserCollectionListForm;
import com.example.mls.mdspaipan.pp.BzShowForm;
import com.example.mls.mdspaipan.pp.NoteForm;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Every view is a public field so the listener classes and the static entry points can reach them.
 * Plate arrays on chart use 0-based indexes 0–8, while the numbered view fields and
 * npLayout1–npLayout9 use the index plus one. Index 4 has no zhangsheng, god-branch, sanzha, sihai
 * or ji-stem badge view, and several lookups that land on it use index 2 instead.
 */
public class QmActivity extends Activity {
    /**
     * Set by openSettings and read once by onResume, which uses it to decide whether to offer a
     * rebuild after the settings screen returns. It is static, so a value can outlive one
     * instance; onCreate resets it for that reason.
     */
    public static boolean openedSettings;
    /**
     * Palace rows use a suffix 1–9 equal to the plate index plus one, so jiuxingTv1 shows
     * starPlate[0]. The twelve-slot rows are named by branch and take plate slots 0 to 11 in the
     * order Si, Wu, Wei, Shen, You, Xu, Hai, Zi, Chou, Yin, Mao, Chen. Every view field stays null
     * until initChart or one of its helpers binds it.
     */
    public TextView jiuxingTv6;
    public TextView bamenTv6;
    public TextView yuejiangWu;
    public TextView tg7Zs2;
    public TextView showBzTv;
    public TextView jiuxingTv7;
    public TextView bamenTv7;
    public TextView yuejiangWei;
    public TextView tg8Zs1;
    public TextView shoucTv;
    public TextView jiuxingTv8;
    public TextView bamenTv8;
    public TextView yuejiangShen;
    public TextView tg8Zs2;
    public TextView ganganGjTv;
    public TextView jiuxingTv9;
    public TextView bamenTv9;
    public TextView yuejiangYou;
    public TextView tg9Zs1;
    public TextView ganganGjLabTv;
    public TextView tianganTv1;
    public TextView maxingTv1;
    public TextView yuejiangXu;
    public TextView tg9Zs2;
    public TextView ganganGjMoreLabTv;
    public TextView tianganTv2;
    public TextView maxingTv3;
    public TextView yuejiangHai;
    public TextView dp1Zs1;
    public TextView tianganTv3;
    public TextView maxingTvExtra;
    public TextView nianshaZi;
    public TextView dp1Zs2;
    public TextView tianganTv4;
    public TextView maxingTv7;
    public TextView nianshaChou;
    public TextView dp2Zs1;
    public TextView tianganTv5;
    public TextView maxingTv8;
    public TextView nianshaYin;
    public TextView dp2Zs2;
    public TextView tianganTv6;
    public TextView maxingTv9;
    public TextView nianshaMao;
    public TextView dp3Zs1;
    public TextView tianganTv7;
    public TextView juyanTv1;
    public TextView nianshaChen;
    public TextView dp3Zs2;
    public TextView tianganTv8;
    public TextView juyanTv2;
    public TextView nianshaSi;
    public TextView dp4Zs1;
    public TextView tianganTv9;
    public TextView juyanTv3;
    public TextView nianshaWu;
    public TextView dp4Zs2;
    public TextView tianganJgTv1;
    public TextView juyanTv4;
    public TextView nianshaWei;
    public TextView dp6Zs1;
    public TextView tianganJgTv2;
    public TextView juyanTv5;
    public TextView nianshaShen;
    public TextView dp6Zs2;
    public TextView tianganJgTv3;
    public TextView juyanTv6;
    public TextView nianshaYou;
    public TextView dp7Zs1;
    /**
     * Created anew on each showChartHolder call; its clicks go to holderClickListener.
     */
    public ChartHolder chartHolder;
    public TextView tianganJgTv4;
    public TextView juyanTv7;
    public TextView nianshaXu;
    public TextView dp7Zs2;
    public TextView tianganJgTv6;
    public TextView juyanTv8;
    public TextView nianshaHai;
    public TextView dp8Zs1;
    public TextView tianganJgTv7;
    public TextView juyanTv9;
    public TextView jishaZi;
    public TextView dp8Zs2;
    /**
     * Replaced on every showCollectDialog call, so it always reflects the profile chosen at that
     * moment.
     */
    public ChartHelper chartHelper;
    public TextView tianganJgTv8;
    public TextView sanzhaTv1;
    public TextView jishaChou;
    public TextView dp9Zs1;
    public TextView tianganJgTv9;
    public TextView sanzhaTv2;
    public TextView jishaYin;
    public TextView dp9Zs2;
    public TextView yinganTv1;
    public TextView sanzhaTv3;
    public TextView jishaMao;
    /**
     * The nine palace containers, npLayout1 for palace number 1 through npLayout9. palaceLayout
     * maps numbers to them, and markPalaces, highlightPalace and the palace click listeners use
     * them; the click listeners are attached to all of them except npLayout5.
     */
    public RelativeLayout npLayout1;
    public TextView yinganTv2;
    public TextView sanzhaTv4;
    public TextView jishaChen;
    public RelativeLayout npLayout2;
    public TextView yinganTv3;
    public TextView sanzhaTv6;
    public TextView jishaSi;
    public RelativeLayout npLayout3;
    public TextView yinganTv4;
    public TextView sanzhaTv7;
    public TextView jishaWu;
    public RelativeLayout npLayout4;
    public TextView yinganTv5;
    public TextView sanzhaTv8;
    public TextView jishaWei;
    public RelativeLayout npLayout5;
    public TextView sanzhaTv9;
    public TextView jishaShen;
    public RelativeLayout npLayout6;
    public TextView yinganTv6;
    public TextView sihaiTv1;
    public TextView jishaYou;
    public RelativeLayout npLayout7;
    public TextView yinganTv7;
    public TextView sihaiTv2;
    public TextView jishaXu;
    public RelativeLayout npLayout8;
    public TextView yinganTv8;
    public TextView sihaiTv3;
    public TextView jishaHai;
    public RelativeLayout npLayout9;
    public TextView yinganTv9;
    public TextView sihaiTv4;
    public TextView guirenZi;
    public TextView paipanTypeTv;
    public TextView bashenTv1;
    public TextView sihaiTv6;
    public TextView guirenChou;
    public TextView realTimeTv;
    public TextView bashenTv2;
    public TextView sihaiTv7;
    public TextView guirenYin;
    public TextView bothTimeYal;
    public TextView bashenTv3;
    public TextView sihaiTv8;
    public TextView guirenMao;
    public TextView bothTimeNl;
    public TextView bashenTv4;
    public TextView sihaiTv9;
    public TextView guirenChen;
    public TextView bzTv;
    public TextView bashenTv5;
    public TextView kongwangZi;
    public TextView guirenSi;
    public TextView zhongBzTv;
    public TextView bashenTv6;
    public TextView kongwangChou;
    public TextView guirenWu;
    public TextView xkTv;
    public TextView bashenTv7;
    public TextView kongwangYin;
    public TextView guirenWei;
    public TextView juBeforeQiTv;
    public TextView dpTv1;
    public TextView bashenTv8;
    public TextView kongwangMao;
    public TextView guirenShen;
    public TextView juNoteTv;
    public TextView dpTv2;
    public TextView bashenTv9;
    public TextView kongwangChen;
    public TextView guirenYou;
    public TextView zhifuTv;
    public TextView dpTv3;
    public TextView bashenDizhiTv1;
    public TextView kongwangSi;
    public TextView guirenXu;
    public TextView zhishiTv;
    public TextView dpTv4;
    public TextView bashenDizhiTv2;
    public TextView kongwangWu;
    public TextView guirenHai;
    public TextView xunshouTv;
    public TextView dpTv5;
    public TextView bashenDizhiTv3;
    public TextView kongwangWei;
    public TextView tg1Zs1;
    public TextView zhifuTvLab;
    public TextView dpTv6;
    public TextView bashenDizhiTv4;
    public TextView kongwangShen;
    public TextView tg1Zs2;
    public TextView zhishiTvLab;
    public TextView dpTv7;
    public TextView bashenDizhiTv6;
    public TextView kongwangYou;
    public TextView tg2Zs1;
    public TextView xunshouTvLab;
    public TextView dpTv8;
    public TextView bashenDizhiTv7;
    public TextView kongwangXu;
    public TextView tg2Zs2;
    public TextView gejuTv;
    public TextView dpTv9;
    public TextView bashenDizhiTv8;
    public TextView kongwangHai;
    public TextView tg3Zs1;
    public TextView gejuTvLab;
    public TextView dpjgTv3;
    public TextView bashenDizhiTv9;
    public TextView yuejiangZi;
    public TextView tg3Zs2;
    public TextView juyanTv;
    public TextView jiuxingTv1;
    public TextView bamenTv1;
    public TextView yuejiangChou;
    public TextView tg4Zs1;
    public TextView juyanTvLab;
    public TextView jiuxingTv2;
    public TextView bamenTv2;
    public TextView yuejiangYin;
    public TextView tg4Zs2;
    public TextView yinganSetTv;
    public TextView jiuxingTv3;
    public TextView bamenTv3;
    public TextView yuejiangMao;
    public TextView tg6Zs1;
    public TextView yinganSetNoteTv;
    public TextView jiuxingTv4;
    public TextView bamenTv4;
    public TextView yuejiangChen;
    public TextView tg6Zs2;
    public TextView adjustFontTv;
    public TextView jiuxingTv5;
    public TextView bamenTv5;
    public TextView yuejiangSi;
    public TextView tg7Zs1;
    public TextView noteTv;
    /**
     * True when the intent carries from_bz. In that case onCreate builds the chart at once,
     * initChart reads beforeQi from the intent, the show-bazi button is hidden, and the show-bazi
     * entry point finishes instead of opening BzShowForm.
     */
    public boolean fromBz = false;
    /**
     * Read from the qm_num extra, with -1 when the extra is absent. Any value above 0 forces
     * paipanType 2 and is appended to the type label, and collect and restart pass it on.
     */
    public int qmNum = 0;
    /**
     * Read from the qm_yy extra. When it is 0 or more and qmNum is not positive, it overrides the
     * saved paipanType. restart passes the requested value on, not the resolved one.
     */
    public int requestedType = -1;
    /**
     * Term name that QimenChart.juTextOf turns into juText. A null or empty value makes initChart
     * show a toast and finish.
     */
    public String beforeQi = "";
    public String juText = "";
    /**
     * Chart type after settings and overrides. 0 and 1 choose the two fixed labels and 2 the
     * numbered label. Only type 1 shows the god-branch row, its toggle and the juHead/juTail
     * header.
     */
    public int paipanType = 0;
    /**
     * These four options are loaded from PaipanSettings in initChart and handed to the QimenChart
     * constructor. initYinganSet chooses its note from yinganType, or from yinganTypeFy when the
     * chart is fuyin.
     */
    public int yinganType = 1;
    public int yinganTypeFy = 2;
    public int yinganTypeFyjg = 1;
    public int jianyueType = 2;
    /**
     * The six display toggles. initCheckBoxes binds them, so they are null until then; adjustFont
     * passes them to FontScale.apply along with the text views.
     */
    public CheckBox dizhiBashenShowCb = null;
    public CheckBox jiangxingShowCb = null;
    public CheckBox guirenShowCb = null;
    public CheckBox nianshaShowCb = null;
    public CheckBox jishaShowCb = null;
    public CheckBox zhangshengShowCb = null;
    /**
     * Holds every computed plate. initChart creates it, and each fill step writes its result into
     * one of its arrays before copying that array to views, so later steps can read earlier
     * results from here.
     */
    public QimenChart chart = null;
    /**
     * Overlay with a spinning image, shown while the background calculation runs. hideLoading and
     * showFailure both stop the animation and hide the overlay.
     */
    public RelativeLayout loadingLayout = null;
    public ImageView loadingImage = null;
    /**
     * Created only on the non-from_bz path of onCreate. runCalculation posts to it, so it must be
     * set before that call.
     */
    public nPaiPanHandler paipanHandler = null;
    /**
     * Created together with the instance and holding this activity, so it exists before
     * showChartHolder needs it.
     */
    public View.OnClickListener holderClickListener = new ChartHolderClickListener(this);
    /**
     * Profile handed to ChartHelper. For shared saved records the same object is refilled from
     * JSON; for own records it is replaced by the stored entry.
     */
    public FortuneProfile profile = null;
    /**
     * Created together with the instance, like holderClickListener, and passed to every
     * ChartHelper that showCollectDialog builds.
     */
    public View.OnClickListener helperClickListener = new ChartHelperClickListener(this);
    /**
     * Set only by calculate(). initChart reads its term fields on the non-from_bz path, so
     * calculate must have succeeded first.
     */
    public LunarCalendar lunarCalendar = null;
    /**
     * Corrected chart time: true solar time when realtime is on, otherwise the entered time,
     * possibly after the daylight-saving correction. calculate copies it to AdConfig.res* and into
     * the LunarCalendar constructor.
     */
    public int realYear = 0;
    public int realMonth = 0;
    public int realDay = 0;
    public int realHour = 0;
    public int realMinute = 0;
    /**
     * Description from RealtimeCalculator.describe on the single-part location path. It is also
     * stored as AdConfig.realtimeLabel, which initChart may append to the realtime line.
     */
    public String realTimeNote = "";

    /**
     * Writes scale 1.0 under qm_font_scale_dt in the private app_font preferences (mode 0).
     * commit() writes synchronously, so the value is stored before recreate() rebuilds the
     * activity and the new initChart reads it back through FontScale.load.
     */
    public static void resetFontScale(QmActivity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("app_font", 0).edit();
        editor.putFloat("qm_font_scale_dt", 1.0F);
        editor.commit();
        activity.recreate();
    }

    /**
     * Runs calculate() on whatever thread calls it and reports the outcome as message 12367 on
     * success or 13447 on failure. The handler was created on the main thread in onCreate, so the
     * follow-up work that touches views runs there. paipanHandler must be non-null, which holds
     * only on the non-from_bz path.
     */
    public static void runCalculation(QmActivity activity) {
        Handler handler;
        int what;
        if (activity.calculate()) {
            handler = activity.paipanHandler;
            what = 12367;
        } else {
            handler = activity.paipanHandler;
            what = 13447;
        }
        handler.sendEmptyMessage(what);
    }

    /**
     * Success path of the handler. The chart is built before the overlay is removed, so the
     * overlay covers the screen until the views are filled. If initChart finishes the activity on
     * bad input, the overlay is still hidden afterwards.
     */
    public static void onCalculationDone(QmActivity activity) {
        activity.initChart();
        activity.hideLoading();
    }

    /**
     * Entry point for the close action; ends the screen.
     */
    public static void onBackClick(QmActivity activity) {
        activity.finish();
    }

    /**
     * When this screen was opened from the bazi screen, finishing returns to it instead of
     * stacking another copy. Otherwise non-members get AdConfig.limitedMode set to true before
     * BzShowForm opens with from_qm set.
     */
    public static void onShowBzClick(QmActivity activity) {
        if (activity.fromBz) {
            activity.finish();
        } else {
            if (!activity.isMember()) {
                AdConfig.limitedMode = true;
            }
            Intent intent = new Intent(activity, BzShowForm.class);
            intent.putExtra("from_qm", true);
            activity.startActivity(intent);
        }
    }

    /**
     * Computes yinganPlate and shows it. A fuyin chart chooses by fuyinType: 1 lays the sequence
     * out by hand, and every other value uses arrangeFuyinYingan. A non-fuyin chart lays it out by
     * hand only for yinganType 1 or 3 with a non-empty yinganStem; otherwise it uses
     * arrangeYingan(false). Views change only when filled ends true, so a failed layout leaves the
     * earlier text. It reads doorPlate and zhishi, so showZhifuZhishi and fillDoors must run
     * first.
     */
    public final void showYingan() {
        QimenChart qimen = chart;
        boolean filled;
        if (qimen.isFuyin()) {
            int type = qimen.fuyinType;
            // fuyinType 2 arranges with true, and every value other than 1 and 2 arranges with
            // false.
            if (type == 2) {
                filled = qimen.arrangeFuyinYingan(true);
            } else if (type != 1) {
                filled = qimen.arrangeFuyinYingan(false);
            } else {
                // An empty yinganStem falls back to the stem of the hour pillar, so the hand
                // layout still has a starting stem.
                String s1 = qimen.yinganStem;
                if (s1.equals("")) {
                    s1 = qimen.stemOf(qimen.hourPillar);
                }
                int i1;
                // i1 becomes the plate index of the palace whose door equals zhishi; 9 means it
                // was not found, and the layout fails.
                for (i1 = 0; i1 < 9 && !qimen.doorPlate[i1].equals(qimen.zhishi); i1++) {}
                if (i1 < 0 || i1 >= 9) {
                    filled = false;
                } else {
                    int i2;
                    // i2 is where the chosen stem sits on the earth plate. Index 4 is replaced by
                    // 2 before yinganStart, and a negative start ends the layout as a failure.
                    for (i2 = 0; i2 < 9 && !qimen.earthPlate[i2].equals(s1); i2++) {}
                    if (i2 < 0 || i2 >= 9) {
                        filled = false;
                    } else {
                        int start = qimen.yinganStart(i2 == 4 ? 2 : i2);
                        if (start < 0) {
                            filled = false;
                        } else {
                            // Reached only after every lookup has succeeded, so a failure earlier
                            // never clears the previous plate.
                            qimen.resetYingan();
                            int i3;
                            // i3 is the ring position (0–7) of the zhishi palace within
                            // palaceOrder; the sequence is laid around the ring starting there.
                            for (i3 = 0; i3 < 8 && qimen.palaceOrder[i3] != i1; i3++) {}
                            if (i3 < 0 || i3 >= 8) {
                                filled = false;
                            } else {
                                for (int i4 = 0; i4 < 8; i4++) {
                                    // Ring position for step i4 runs forward from i3, or backward
                                    // when yinganType is 3 and dunType is not 1. With i3 = 2 and
                                    // i4 = 1, forward gives 3 and backward gives (8 - 1 + 2) % 8 =
                                    // 1. Adding 8 first keeps the backward value non-negative.
                                    int i5 = (qimen.yinganType == 3 && qimen.dunType != 1 ? 8 - i4 + i3 : i3 + i4) % 8;
                                    int i6 = qimen.palaceOrder[i5];
                                    String[] sequence = qimen.yinganSequence;
                                    // Entries advance from start, so with start 6 step 3 takes
                                    // entry (6 + 3) % 8 = 1. yinganType 3 with dunType 0 indexes
                                    // through TextHelper.diffMod instead.
                                    String s2 = sequence[(start + i4) % 8];
                                    if (qimen.yinganType == 3 && qimen.dunType == 0) {
                                        s2 = sequence[TextHelper.diffMod(8, i4, start, 8)];
                                    }
                                    // A two-character entry is rebuilt with "\n" between its
                                    // characters so it shows on two lines; colorYingan later
                                    // colors it by its first character.
                                    if (s2.length() == 2) {
                                        StringBuilder builder = new StringBuilder();
                                        TextHelper.appendPart(s2, 0, 1, builder, "\n");
                                        s2 = TextHelper.appendLastPart(s2, 1, 2, builder);
                                    }
                                    qimen.yinganPlate[i6] = s2;
                                }
                                // With fuyinJgType 1, if the hand layout leaves the same stem in
                                // slot 0 as the earth plate has there, the result is replaced by
                                // arrangeFuyinYingan(true).
                                if (qimen.fuyinJgType == 1 && qimen.yinganPlate[0].equals(qimen.earthPlate[0])) {
                                    filled = qimen.arrangeFuyinYingan(true);
                                } else {
                                    filled = true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            int type = qimen.yinganType;
            // Types other than 1 and 3 always use the chart's own arrangement.
            if (type != 1 && type != 3) {
                filled = qimen.arrangeYingan(false);
            } else {
                String s1 = qimen.yinganStem;
                if (s1.equals("")) {
                    // Unlike the fuyin branch there is no hour-pillar fallback here; an empty
                    // yinganStem uses the chart's arrangement instead.
                    filled = qimen.arrangeYingan(false);
                } else {
                    int i1;
                    // Same two lookups as the fuyin hand layout: the zhishi palace on doorPlate
                    // and the stem's palace on earthPlate, with index 4 read as 2.
                    for (i1 = 0; i1 < 9 && !qimen.doorPlate[i1].equals(qimen.zhishi); i1++) {}
                    if (i1 < 0 || i1 >= 9) {
                        filled = false;
                    } else {
                        int i2;
                        for (i2 = 0; i2 < 9 && !qimen.earthPlate[i2].equals(s1); i2++) {}
                        if (i2 >= 0 && i2 < 9) {
                            int start = qimen.yinganStart(i2 == 4 ? 2 : i2);
                            if (start >= 0) {
                                qimen.resetYingan();
                                int i3;
                                for (i3 = 0; i3 < 8 && qimen.palaceOrder[i3] != i1; i3++) {}
                                if (i3 >= 0 && i3 < 8) {
                                    // Same ring walk as the fuyin hand layout, including the
                                    // backward direction for type 3 and the two-line split of
                                    // two-character entries.
                                    for (int i4 = 0; i4 < 8; i4++) {
                                        int i5 = (qimen.yinganType == 3 && qimen.dunType != 1 ? 8 - i4 + i3 : i3 + i4) % 8;
                                        int i6 = qimen.palaceOrder[i5];
                                        String[] sequence = qimen.yinganSequence;
                                        String s2 = sequence[(start + i4) % 8];
                                        if (qimen.yinganType == 3 && qimen.dunType == 0) {
                                            s2 = sequence[TextHelper.diffMod(8, i4, start, 8)];
                                        }
                                        if (s2.length() == 2) {
                                            StringBuilder builder = new StringBuilder();
                                            TextHelper.appendPart(s2, 0, 1, builder, "\n");
                                            s2 = TextHelper.appendLastPart(s2, 1, 2, builder);
                                        }
                                        qimen.yinganPlate[i6] = s2;
                                    }
                                    filled = true;
                                } else {
                                    filled = false;
                                }
                            } else {
                                filled = false;
                            }
                        } else {
                            filled = false;
                        }
                    }
                }
            }
        }
        // Plate index k goes to yinganTv(k + 1), and text and color are set for all nine including
        // index 4.
        if (filled) {
            yinganTv1.setText(chart.yinganPlate[0]);
            yinganTv2.setText(chart.yinganPlate[1]);
            yinganTv3.setText(chart.yinganPlate[2]);
            yinganTv4.setText(chart.yinganPlate[3]);
            yinganTv5.setText(chart.yinganPlate[4]);
            yinganTv6.setText(chart.yinganPlate[5]);
            yinganTv7.setText(chart.yinganPlate[6]);
            yinganTv8.setText(chart.yinganPlate[7]);
            yinganTv9.setText(chart.yinganPlate[8]);
            colorYingan(yinganTv1, chart.yinganPlate[0]);
            colorYingan(yinganTv2, chart.yinganPlate[1]);
            colorYingan(yinganTv3, chart.yinganPlate[2]);
            colorYingan(yinganTv4, chart.yinganPlate[3]);
            colorYingan(yinganTv5, chart.yinganPlate[4]);
            colorYingan(yinganTv6, chart.yinganPlate[5]);
            colorYingan(yinganTv7, chart.yinganPlate[6]);
            colorYingan(yinganTv8, chart.yinganPlate[7]);
            colorYingan(yinganTv9, chart.yinganPlate[8]);
        }
    }

    /**
     * Lays the twelve yuejiang names on the outer ring, anchored at the hour branch. The starting
     * branch comes from the solar term when jianyueType is 1, or from the lunar month through a
     * fixed month-to-term table when it is 2. Any other type, or a term with no matching branch,
     * leaves s2 empty and changes nothing.
     */
    public final void fillYuejiang() {
        QimenChart qimen = chart;
        int mode = qimen.jianyueType;
        String s1 = "";
        String s2;
        found: {
            // Mode 1 takes the first of the twelve branches that CalendarTables.matches pairs with
            // the chart's solar term. The labelled break skips the reset to empty that follows the
            // loop.
            if (mode == 1) {
                for (int i1 = 0; i1 < 12; i1++) {
                    if (CalendarTables.matches(qimen.solarTerm, QimenChart.branches[i1])) {
                        s2 = QimenChart.branches[i1];
                        break found;
                    }
                }
            }
            s2 = "";
        }
        // Mode 2 maps each lunar month name to one term, for example 三月 to 谷雨 and 冬月 to 冬至. The
        // later checks overwrite the first, and an unknown month leaves s3 empty, so no branch
        // matches and s2 ends empty.
        if (qimen.jianyueType == 2) {
            String s3 = qimen.lunarMonthName.equals("正月") ? "雨水" : "";
            if (qimen.lunarMonthName.equals("二月")) {
                s3 = "春分";
            }
            if (qimen.lunarMonthName.equals("三月")) {
                s3 = "谷雨";
            }
            if (qimen.lunarMonthName.equals("四月")) {
                s3 = "小满";
            }
            if (qimen.lunarMonthName.equals("五月")) {
                s3 = "夏至";
            }
            if (qimen.lunarMonthName.equals("六月")) {
                s3 = "大暑";
            }
            if (qimen.lunarMonthName.equals("七月")) {
                s3 = "处暑";
            }
            if (qimen.lunarMonthName.equals("八月")) {
                s3 = "秋分";
            }
            if (qimen.lunarMonthName.equals("九月")) {
                s3 = "霜降";
            }
            if (qimen.lunarMonthName.equals("十月")) {
                s3 = "小雪";
            }
            if (qimen.lunarMonthName.equals("冬月")) {
                s3 = "冬至";
            }
            if (qimen.lunarMonthName.equals("腊月")) {
                s3 = "大寒";
            }
            for (int i1 = 0; i1 < 12; i1++) {
                if (CalendarTables.matches(s3, QimenChart.branches[i1])) {
                    s1 = QimenChart.branches[i1];
                    break;
                }
            }
            s2 = s1;
        }
        // Debug log of the mode and the chosen branch under the tag test.
        Log.v("test", TextHelper.builder("").append(qimen.jianyueType).append(" ").append(s2).toString());
        int start;
        int hourIndex;
        int filled;
        // The start branch and the hour branch must both resolve through branchIndex; otherwise
        // filled stays 0 and the row keeps its earlier text.
        if (s2.length() >= 1 && (start = qimen.branchIndex(s2)) >= 0 && (hourIndex = qimen.branchIndex(qimen.hourBranch)) >= 0) {
            for (int i2 = 0; i2 < 12; i2++) {
                // Slot i3 walks forward from the hour branch, and the name index comes from
                // TextHelper.sumMod over start and i2. In slots 3–5 and 9–11 (Shen, You, Xu and
                // Yin, Mao, Chen in the view mapping below), two-character names are split onto
                // two lines.
                int i3 = (hourIndex + i2) % 12;
                String s3 = qimen.yuejiangNames[TextHelper.sumMod(start, i2, 5, 12)];
                if ((i3 == 3 || i3 == 4 || i3 == 5 || i3 == 9 || i3 == 10 || i3 == 11) && s3.length() == 2) {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendPart(s3, 0, 1, builder, "\n");
                    s3 = TextHelper.appendLastPart(s3, 1, 2, builder);
                }
                qimen.yuejiangPlate[i3] = s3;
            }
            filled = 1;
        } else {
            filled = 0;
        }
        if (filled == 0) {
            return;
        }
        // Slot 0 feeds the Si view and slot 11 the Chen view. fillJisha reads these plate entries
        // back later and undoes the split.
        yuejiangSi.setText(chart.yuejiangPlate[0]);
        yuejiangWu.setText(chart.yuejiangPlate[1]);
        yuejiangWei.setText(chart.yuejiangPlate[2]);
        yuejiangShen.setText(chart.yuejiangPlate[3]);
        yuejiangYou.setText(chart.yuejiangPlate[4]);
        yuejiangXu.setText(chart.yuejiangPlate[5]);
        yuejiangHai.setText(chart.yuejiangPlate[6]);
        yuejiangZi.setText(chart.yuejiangPlate[7]);
        yuejiangChou.setText(chart.yuejiangPlate[8]);
        yuejiangYin.setText(chart.yuejiangPlate[9]);
        yuejiangMao.setText(chart.yuejiangPlate[10]);
        yuejiangChen.setText(chart.yuejiangPlate[11]);
        colorYuejiang(yuejiangSi, chart.yuejiangPlate[0]);
        colorYuejiang(yuejiangWu, chart.yuejiangPlate[1]);
        colorYuejiang(yuejiangWei, chart.yuejiangPlate[2]);
        colorYuejiang(yuejiangShen, chart.yuejiangPlate[3]);
        colorYuejiang(yuejiangYou, chart.yuejiangPlate[4]);
        colorYuejiang(yuejiangXu, chart.yuejiangPlate[5]);
        colorYuejiang(yuejiangHai, chart.yuejiangPlate[6]);
        colorYuejiang(yuejiangZi, chart.yuejiangPlate[7]);
        colorYuejiang(yuejiangChou, chart.yuejiangPlate[8]);
        colorYuejiang(yuejiangYin, chart.yuejiangPlate[9]);
        colorYuejiang(yuejiangMao, chart.yuejiangPlate[10]);
        colorYuejiang(yuejiangChen, chart.yuejiangPlate[11]);
    }

    /**
     * Derives zhifu and zhishi from xunshou. Its third character is looked up on the earth plate,
     * index 4 becomes 2, and the palace index selects from zhifuStars and zhishiDoors. A xunshou
     * that is not exactly three characters long, or a character missing from the plate, returns
     * before any field or view changes. fillStars, fillDoors, showYingan, markZhifu and markZhishi
     * all read the two stored values.
     */
    public final void showZhifuZhishi() {
        QimenChart qimen = chart;
        int length = qimen.xunshou.length();
        int filled = 0;
        if (length == 3) {
            String s1 = qimen.xunshou.substring(2, 3);
            int i2 = -1;
            int i3 = 0;
            while (true) {
                String[] plate = qimen.earthPlate;
                if (i3 >= plate.length) {
                    break;
                }
                if (plate[i3].equals(s1)) {
                    i2 = i3;
                    break;
                }
                i3++;
            }
            // A match at index 4 is treated as index 2, as in the other lookups that start from
            // the earth plate.
            if (i2 == 4) {
                i2 = 2;
            }
            if (i2 >= 0) {
                qimen.zhifu = qimen.zhifuStars[i2];
                qimen.zhishi = qimen.zhishiDoors[i2];
                filled = 1;
            }
        }
        if (filled == 0) {
            return;
        }
        zhifuTv.setText(chart.zhifu);
        zhishiTv.setText(chart.zhishi);
        xunshouTv.setText(chart.xunshou);
    }

    /**
     * For an already saved record the profile is reloaded first. Shared records are parsed from
     * the profileData JSON of the ChartInfo.items entry at recordIndex into a FortuneProfile that
     * is reused when it exists. Own records are taken from UserCollectionListForm.collections at
     * the same index. For an unsaved chart, profile keeps its current value, which may be null.
     */
    public void showCollectDialog() {
        if (AdConfig.isSavedRecord) {
            if (AdConfig.isSharedRecord) {
                if (profile == null) {
                    profile = new FortuneProfile();
                }
                profile.fromJson(((FortuneItem) ChartInfo.items.get(AdConfig.recordIndex)).profileData);
            } else {
                profile = UserCollectionListForm.collections.get(AdConfig.recordIndex);
            }
        }
        chartHelper = new ChartHelper(this, helperClickListener, profile);
        chartHelper.show();
    }

    /**
     * Builds the chart and fills the whole screen. It reads the intent, derives beforeQi and
     * juText, loads PaipanSettings and creates the QimenChart. A missing intent or an empty term
     * or ju text shows a toast and finishes before any view is touched. It then binds views,
     * writes the header lines, computes the earth plate, runs the fill and mark steps in
     * dependency order and ends with adjustFont(0).
     */
    public final void initChart() {
        Intent intent = getIntent();
        int valid = 0;
        if (intent != null) {
            qmNum = intent.getIntExtra("qm_num", -1);
            this.fromBz = intent.getBooleanExtra("from_bz", false);
            this.requestedType = intent.getIntExtra("qm_yy", -1);
            String stringExtra;
            // from_bz callers pass beforeqi in the intent. Otherwise lunarCalendar, which
            // calculate() built, supplies prevTermName when daysSinceTerm is positive, and
            // monthNameAlt replaces it when daysUntilTerm is positive.
            if (this.fromBz) {
                stringExtra = intent.getStringExtra("beforeqi");
            } else {
                LunarCalendar calendar = lunarCalendar;
                stringExtra = calendar.daysSinceTerm > 0 ? calendar.prevTermName : "";
                LunarCalendar calendar2 = lunarCalendar;
                if (calendar2.daysUntilTerm > 0) {
                    stringExtra = calendar2.monthNameAlt;
                }
            }
            beforeQi = stringExtra;
            // The derived ju text is stored both in AdConfig.juText and in the field; the header
            // view later shows the AdConfig copy.
            AdConfig.juText = QimenChart.juTextOf(beforeQi);
            juText = AdConfig.juText;
            String qi = beforeQi;
            if (qi != null && qi.length() >= 1) {
                String ju = juText;
                if (ju != null && ju.length() >= 1) {
                    // Saved settings seed the options, and the type may then be overridden: a
                    // qmNum above 0 forces 2, otherwise a requestedType of 0 or more wins. For
                    // example, qm_num 5 with qm_yy 1 still gives type 2, while qm_num -1 with
                    // qm_yy 1 gives 1.
                    PaipanSettings settings = new PaipanSettings(this);
                    settings.loadSettings();
                    yinganType = settings.yinganType;
                    yinganTypeFy = settings.yinganTypeFy;
                    yinganTypeFyjg = settings.yinganTypeFyjg;
                    jianyueType = settings.jianyueType;
                    paipanType = settings.paipanType;
                    int type;
                    if (qmNum > 0) {
                        type = 2;
                        paipanType = type;
                    } else {
                        type = this.requestedType;
                        if (type >= 0) {
                            paipanType = type;
                        }
                    }
                    // The pillars and the lunar date come from the static AdConfig fields, which
                    // calculate() or the caller of a from_bz launch must already have filled.
                    chart = new QimenChart(AdConfig.yearGanZhi, AdConfig.monthGanZhi, AdConfig.dayGanZhi, AdConfig.hourGanZhi,
                            AdConfig.lunarYear, AdConfig.lunarMonth, AdConfig.lunarDay, juText, beforeQi, paipanType,
                            yinganType, yinganTypeFy, yinganTypeFyjg, jianyueType, qmNum);
                    valid = 1;
                } else {
                    valid = 0;
                }
            } else {
                valid = 0;
            }
        }
        // Returning here skips every view lookup, so no fill step runs without a chart.
        if (valid == 0) {
            ToastUtil.show(this, "");
            finish();
            return;
        }
        // Binds the palace containers and the header, plate and ring views that the fill steps
        // below write to; any view not bound here is bound by the helper that first uses it.
        npLayout1 = (RelativeLayout) findViewById(R.id.qm_np_rl1);
        npLayout2 = (RelativeLayout) findViewById(R.id.qm_np_rl2);
        npLayout3 = (RelativeLayout) findViewById(R.id.qm_np_rl3);
        npLayout4 = (RelativeLayout) findViewById(R.id.qm_np_rl4);
        npLayout5 = (RelativeLayout) findViewById(R.id.qm_np_rl5);
        npLayout6 = (RelativeLayout) findViewById(R.id.qm_np_rl6);
        npLayout7 = (RelativeLayout) findViewById(R.id.qm_np_rl7);
        npLayout8 = (RelativeLayout) findViewById(R.id.qm_np_rl8);
        npLayout9 = (RelativeLayout) findViewById(R.id.qm_np_rl9);
        LinearLayout layout = (LinearLayout) findViewById(R.id.qm_waip_top_ll1);
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.qm_waip_top_ll2);
        LinearLayout layout2 = (LinearLayout) findViewById(R.id.qm_waip_top_ll3);
        LinearLayout layout3 = (LinearLayout) findViewById(R.id.qm_waip_bottom_ll1);
        LinearLayout layout4 = (LinearLayout) findViewById(R.id.qm_waip_bottom_ll2);
        LinearLayout layout5 = (LinearLayout) findViewById(R.id.qm_waip_bottom_ll3);
        LinearLayout layout6 = (LinearLayout) findViewById(R.id.qm_waip_left_ll1);
        LinearLayout layout7 = (LinearLayout) findViewById(R.id.qm_waip_left_ll2);
        LinearLayout layout8 = (LinearLayout) findViewById(R.id.qm_waip_left_ll3);
        LinearLayout layout9 = (LinearLayout) findViewById(R.id.qm_waip_right_ll1);
        LinearLayout layout10 = (LinearLayout) findViewById(R.id.qm_waip_right_ll2);
        LinearLayout layout11 = (LinearLayout) findViewById(R.id.qm_waip_right_ll3);
        paipanTypeTv = (TextView) findViewById(R.id.qm_paipan_type_tv);
        bothTimeYal = (TextView) findViewById(R.id.qm_bothtime_yal);
        bothTimeNl = (TextView) findViewById(R.id.qm_bothtime_nl);
        realTimeTv = (TextView) findViewById(R.id.qm_bothtime_reattime_tv);
        bzTv = (TextView) findViewById(R.id.qm_bz_tv);
        this.juNoteTv = (TextView) findViewById(R.id.qm_ju_note_tv);
        xkTv = (TextView) findViewById(R.id.qm_xk_tv);
        this.juBeforeQiTv = (TextView) findViewById(R.id.qm_ju_biforeqi_tv);
        zhongBzTv = (TextView) findViewById(R.id.qm_zhong_bz_tv);
        zhifuTv = (TextView) findViewById(R.id.qm_zhifu_tv);
        zhishiTv = (TextView) findViewById(R.id.qm_zhishi_tv);
        xunshouTv = (TextView) findViewById(R.id.qm_xunshou_tv);
        zhifuTvLab = (TextView) findViewById(R.id.qm_zhifu_tv_lab);
        zhishiTvLab = (TextView) findViewById(R.id.qm_zhishi_tv_lab);
        xunshouTvLab = (TextView) findViewById(R.id.qm_xunshou_tv_lab);
        dpTv1 = (TextView) findViewById(R.id.qm_dp_tv1);
        dpTv2 = (TextView) findViewById(R.id.qm_dp_tv2);
        dpTv3 = (TextView) findViewById(R.id.qm_dp_tv3);
        dpTv4 = (TextView) findViewById(R.id.qm_dp_tv4);
        dpTv5 = (TextView) findViewById(R.id.qm_dp_tv5);
        dpTv6 = (TextView) findViewById(R.id.qm_dp_tv6);
        dpTv7 = (TextView) findViewById(R.id.qm_dp_tv7);
        dpTv8 = (TextView) findViewById(R.id.qm_dp_tv8);
        dpTv9 = (TextView) findViewById(R.id.qm_dp_tv9);
        dpjgTv3 = (TextView) findViewById(R.id.qm_dpjg_tv3);
        bashenTv1 = (TextView) findViewById(R.id.qm_bashen_tv1);
        bashenTv2 = (TextView) findViewById(R.id.qm_bashen_tv2);
        bashenTv3 = (TextView) findViewById(R.id.qm_bashen_tv3);
        bashenTv4 = (TextView) findViewById(R.id.qm_bashen_tv4);
        bashenTv5 = (TextView) findViewById(R.id.qm_bashen_tv5);
        bashenTv6 = (TextView) findViewById(R.id.qm_bashen_tv6);
        bashenTv7 = (TextView) findViewById(R.id.qm_bashen_tv7);
        bashenTv8 = (TextView) findViewById(R.id.qm_bashen_tv8);
        bashenTv9 = (TextView) findViewById(R.id.qm_bashen_tv9);
        jiuxingTv1 = (TextView) findViewById(R.id.qm_jiuxing_tv1);
        jiuxingTv2 = (TextView) findViewById(R.id.qm_jiuxing_tv2);
        jiuxingTv3 = (TextView) findViewById(R.id.qm_jiuxing_tv3);
        jiuxingTv4 = (TextView) findViewById(R.id.qm_jiuxing_tv4);
        jiuxingTv5 = (TextView) findViewById(R.id.qm_jiuxing_tv5);
        jiuxingTv6 = (TextView) findViewById(R.id.qm_jiuxing_tv6);
        jiuxingTv7 = (TextView) findViewById(R.id.qm_jiuxing_tv7);
        jiuxingTv8 = (TextView) findViewById(R.id.qm_jiuxing_tv8);
        jiuxingTv9 = (TextView) findViewById(R.id.qm_jiuxing_tv9);
        tianganTv1 = (TextView) findViewById(R.id.qm_tiangan_tv1);
        tianganTv2 = (TextView) findViewById(R.id.qm_tiangan_tv2);
        tianganTv3 = (TextView) findViewById(R.id.qm_tiangan_tv3);
        tianganTv4 = (TextView) findViewById(R.id.qm_tiangan_tv4);
        tianganTv5 = (TextView) findViewById(R.id.qm_tiangan_tv5);
        tianganTv6 = (TextView) findViewById(R.id.qm_tiangan_tv6);
        tianganTv7 = (TextView) findViewById(R.id.qm_tiangan_tv7);
        tianganTv8 = (TextView) findViewById(R.id.qm_tiangan_tv8);
        tianganTv9 = (TextView) findViewById(R.id.qm_tiangan_tv9);
        tianganJgTv1 = (TextView) findViewById(R.id.qm_tiangan_jg_tv1);
        tianganJgTv2 = (TextView) findViewById(R.id.qm_tiangan_jg_tv2);
        tianganJgTv3 = (TextView) findViewById(R.id.qm_tiangan_jg_tv3);
        tianganJgTv4 = (TextView) findViewById(R.id.qm_tiangan_jg_tv4);
        tianganJgTv6 = (TextView) findViewById(R.id.qm_tiangan_jg_tv6);
        tianganJgTv7 = (TextView) findViewById(R.id.qm_tiangan_jg_tv7);
        tianganJgTv8 = (TextView) findViewById(R.id.qm_tiangan_jg_tv8);
        tianganJgTv9 = (TextView) findViewById(R.id.qm_tiangan_jg_tv9);
        bamenTv1 = (TextView) findViewById(R.id.qm_bamen_tv1);
        bamenTv2 = (TextView) findViewById(R.id.qm_bamen_tv2);
        bamenTv3 = (TextView) findViewById(R.id.qm_bamen_tv3);
        bamenTv4 = (TextView) findViewById(R.id.qm_bamen_tv4);
        bamenTv5 = (TextView) findViewById(R.id.qm_bamen_tv5);
        bamenTv6 = (TextView) findViewById(R.id.qm_bamen_tv6);
        bamenTv7 = (TextView) findViewById(R.id.qm_bamen_tv7);
        bamenTv8 = (TextView) findViewById(R.id.qm_bamen_tv8);
        bamenTv9 = (TextView) findViewById(R.id.qm_bamen_tv9);
        bashenDizhiTv1 = (TextView) findViewById(R.id.qm_bashen_dizhi_tv1);
        bashenDizhiTv2 = (TextView) findViewById(R.id.qm_bashen_dizhi_tv2);
        bashenDizhiTv3 = (TextView) findViewById(R.id.qm_bashen_dizhi_tv3);
        bashenDizhiTv4 = (TextView) findViewById(R.id.qm_bashen_dizhi_tv4);
        bashenDizhiTv6 = (TextView) findViewById(R.id.qm_bashen_dizhi_tv6);
        bashenDizhiTv7 = (TextView) findViewById(R.id.qm_bashen_dizhi_tv7);
        bashenDizhiTv8 = (TextView) findViewById(R.id.qm_bashen_dizhi_tv8);
        bashenDizhiTv9 = (TextView) findViewById(R.id.qm_bashen_dizhi_tv9);
        yinganTv1 = (TextView) findViewById(R.id.qm_yingan_tv1);
        yinganTv2 = (TextView) findViewById(R.id.qm_yingan_tv2);
        yinganTv3 = (TextView) findViewById(R.id.qm_yingan_tv3);
        yinganTv4 = (TextView) findViewById(R.id.qm_yingan_tv4);
        yinganTv5 = (TextView) findViewById(R.id.qm_yingan_tv5);
        yinganTv6 = (TextView) findViewById(R.id.qm_yingan_tv6);
        yinganTv7 = (TextView) findViewById(R.id.qm_yingan_tv7);
        yinganTv8 = (TextView) findViewById(R.id.qm_yingan_tv8);
        yinganTv9 = (TextView) findViewById(R.id.qm_yingan_tv9);
        maxingTv1 = (TextView) findViewById(R.id.qm_maxing_tv1);
        maxingTv3 = (TextView) findViewById(R.id.qm_maxing_tv3);
        maxingTv7 = (TextView) findViewById(R.id.qm_maxing_tv7);
        maxingTv8 = (TextView) findViewById(R.id.qm_maxing_tv8);
        maxingTv9 = (TextView) findViewById(R.id.qm_maxing_tv9);
        sanzhaTv1 = (TextView) findViewById(R.id.qm_sanzha_tv1);
        sanzhaTv2 = (TextView) findViewById(R.id.qm_sanzha_tv2);
        sanzhaTv3 = (TextView) findViewById(R.id.qm_sanzha_tv3);
        sanzhaTv4 = (TextView) findViewById(R.id.qm_sanzha_tv4);
        sanzhaTv6 = (TextView) findViewById(R.id.qm_sanzha_tv6);
        sanzhaTv7 = (TextView) findViewById(R.id.qm_sanzha_tv7);
        sanzhaTv8 = (TextView) findViewById(R.id.qm_sanzha_tv8);
        sanzhaTv9 = (TextView) findViewById(R.id.qm_sanzha_tv9);
        sihaiTv1 = (TextView) findViewById(R.id.qm_sihai_tv1);
        sihaiTv2 = (TextView) findViewById(R.id.qm_sihai_tv2);
        sihaiTv3 = (TextView) findViewById(R.id.qm_sihai_tv3);
        sihaiTv4 = (TextView) findViewById(R.id.qm_sihai_tv4);
        sihaiTv6 = (TextView) findViewById(R.id.qm_sihai_tv6);
        sihaiTv7 = (TextView) findViewById(R.id.qm_sihai_tv7);
        sihaiTv8 = (TextView) findViewById(R.id.qm_sihai_tv8);
        sihaiTv9 = (TextView) findViewById(R.id.qm_sihai_tv9);
        kongwangZi = (TextView) findViewById(R.id.qm_kongwang_tv_zi);
        kongwangChou = (TextView) findViewById(R.id.qm_kongwang_tv_chou);
        kongwangYin = (TextView) findViewById(R.id.qm_kongwang_tv_yin);
        kongwangMao = (TextView) findViewById(R.id.qm_kongwang_tv_mao);
        kongwangChen = (TextView) findViewById(R.id.qm_kongwang_tv_chen);
        kongwangSi = (TextView) findViewById(R.id.qm_kongwang_tv_si);
        kongwangWu = (TextView) findViewById(R.id.qm_kongwang_tv_wu);
        kongwangWei = (TextView) findViewById(R.id.qm_kongwang_tv_wei);
        kongwangShen = (TextView) findViewById(R.id.qm_kongwang_tv_shen);
        kongwangYou = (TextView) findViewById(R.id.qm_kongwang_tv_you);
        kongwangXu = (TextView) findViewById(R.id.qm_kongwang_tv_xu);
        kongwangHai = (TextView) findViewById(R.id.qm_kongwang_tv_hai);
        yuejiangZi = (TextView) findViewById(R.id.qm_yuejiang_zi);
        yuejiangChou = (TextView) findViewById(R.id.qm_yuejiang_chou);
        yuejiangYin = (TextView) findViewById(R.id.qm_yuejiang_yin);
        yuejiangMao = (TextView) findViewById(R.id.qm_yuejiang_mao);
        yuejiangChen = (TextView) findViewById(R.id.qm_yuejiang_chen);
        yuejiangSi = (TextView) findViewById(R.id.qm_yuejiang_si);
        yuejiangWu = (TextView) findViewById(R.id.qm_yuejiang_wu);
        yuejiangWei = (TextView) findViewById(R.id.qm_yuejiang_wei);
        yuejiangShen = (TextView) findViewById(R.id.qm_yuejiang_shen);
        yuejiangYou = (TextView) findViewById(R.id.qm_yuejiang_you);
        yuejiangXu = (TextView) findViewById(R.id.qm_yuejiang_xu);
        yuejiangHai = (TextView) findViewById(R.id.qm_yuejiang_hai);
        nianshaZi = (TextView) findViewById(R.id.qm_niansha_zi);
        nianshaChou = (TextView) findViewById(R.id.qm_niansha_chou);
        nianshaYin = (TextView) findViewById(R.id.qm_niansha_yin);
        nianshaMao = (TextView) findViewById(R.id.qm_niansha_mao);
        nianshaChen = (TextView) findViewById(R.id.qm_niansha_chen);
        nianshaSi = (TextView) findViewById(R.id.qm_niansha_si);
        nianshaWu = (TextView) findViewById(R.id.qm_niansha_wu);
        nianshaWei = (TextView) findViewById(R.id.qm_niansha_wei);
        nianshaShen = (TextView) findViewById(R.id.qm_niansha_shen);
        nianshaYou = (TextView) findViewById(R.id.qm_niansha_you);
        nianshaXu = (TextView) findViewById(R.id.qm_niansha_xu);
        nianshaHai = (TextView) findViewById(R.id.qm_niansha_hai);
        jishaZi = (TextView) findViewById(R.id.qm_jisha_zi);
        jishaChou = (TextView) findViewById(R.id.qm_jisha_chou);
        jishaYin = (TextView) findViewById(R.id.qm_jisha_yin);
        jishaMao = (TextView) findViewById(R.id.qm_jisha_mao);
        jishaChen = (TextView) findViewById(R.id.qm_jisha_chen);
        jishaSi = (TextView) findViewById(R.id.qm_jisha_si);
        jishaWu = (TextView) findViewById(R.id.qm_jisha_wu);
        jishaWei = (TextView) findViewById(R.id.qm_jisha_wei);
        jishaShen = (TextView) findViewById(R.id.qm_jisha_shen);
        jishaYou = (TextView) findViewById(R.id.qm_jisha_you);
        jishaXu = (TextView) findViewById(R.id.qm_jisha_xu);
        jishaHai = (TextView) findViewById(R.id.qm_jisha_hai);
        guirenZi = (TextView) findViewById(R.id.qm_guiren_zi);
        guirenChou = (TextView) findViewById(R.id.qm_guiren_chou);
        guirenYin = (TextView) findViewById(R.id.qm_guiren_yin);
        guirenMao = (TextView) findViewById(R.id.qm_guiren_mao);
        guirenChen = (TextView) findViewById(R.id.qm_guiren_chen);
        guirenSi = (TextView) findViewById(R.id.qm_guiren_si);
        guirenWu = (TextView) findViewById(R.id.qm_guiren_wu);
        guirenWei = (TextView) findViewById(R.id.qm_guiren_wei);
        guirenShen = (TextView) findViewById(R.id.qm_guiren_shen);
        guirenYou = (TextView) findViewById(R.id.qm_guiren_you);
        guirenXu = (TextView) findViewById(R.id.qm_guiren_xu);
        guirenHai = (TextView) findViewById(R.id.qm_guiren_hai);
        // Type label: 0 and 1 pick fixed texts, and type 2 or a positive qmNum uses the numbered
        // text with qmNum appended and a longer span.
        String s1 = paipanType == 0 ? "排盘：阴盘奇门" : "";
        if (paipanType == 1) {
            s1 = "排盘：阳盘奇门";
        }
        int spanLength;
        if (paipanType != 2 && qmNum <= 0) {
            spanLength = 2;
        } else {
            s1 = TextHelper.builder("排盘：数字奇门").append(qmNum).toString();
            spanLength = 4;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(s1);
        // Colors characters from index 3 up to spanLength + 4, using flag 34
        // (SPAN_EXCLUSIVE_INCLUSIVE). For the seven-character labels that is indices 3–5. For the
        // numbered label it is 3–7, so with qmNum 12 the span reaches the digit 1.
        builder.setSpan(new ForegroundColorSpan(Color.rgb(250, 10, 10)), 3, spanLength + 4, 34);
        paipanTypeTv.setText(builder);
        String s2;
        // Line for the entered time. With a known hour it includes hour and minute, otherwise only
        // year, month and day, and a daylight-saving entry gets an extra suffix.
        if (!AdConfig.hourUnknown) {
            s2 = TextHelper.build(TextHelper.builder("").append(AdConfig.birthYear).append("").append(AdConfig.birthMonth)
                    .append("").append(AdConfig.birthDay).append("").append(AdConfig.birthHour).append(""), AdConfig.birthMinute, "");
            if (AdConfig.daylightSaving) {
                s2 = TextHelper.concat(s2, "");
            }
        } else {
            s2 = TextHelper.build(TextHelper.builder("").append(AdConfig.birthYear).append("").append(AdConfig.birthMonth)
                    .append(""), AdConfig.birthDay, "");
        }
        bothTimeYal.setText(s2);
        String s3;
        if (AdConfig.lunarLeap) {
            s3 = "";
        } else {
            s3 = "";
        }
        StringBuilder builder1;
        // The lunar line ends with the second character of hourGanZhi only when the hour is known.
        if (!AdConfig.hourUnknown) {
            builder1 = TextHelper.builder("");
            builder1.append(AdConfig.lunarYear);
            builder1.append(s3);
            builder1.append(AdConfig.lunarMonthName);
            builder1.append("");
            builder1.append(AdConfig.lunarDayName);
            builder1.append(",");
            TextHelper.appendPart(AdConfig.hourGanZhi, 1, 2, builder1, "");
        } else {
            builder1 = TextHelper.builder("");
            builder1.append(AdConfig.lunarYear);
            builder1.append(s3);
            builder1.append(AdConfig.lunarMonthName);
            builder1.append("");
            builder1.append(AdConfig.lunarDayName);
        }
        String s4 = builder1.toString();
        bothTimeNl.setText(s4);
        // Hidden by default (8 is GONE) and shown (0 is VISIBLE) only when the chart uses
        // corrected real time.
        realTimeTv.setVisibility(8);
        if (AdConfig.useRealtime) {
            realTimeTv.setVisibility(0);
            // Shows the corrected res* time that calculate() stored, with the hour name appended
            // when CalendarTables.hourName returns one.
            String s5 = TextHelper.build(new StringBuilder().append("").append(AdConfig.resYear)
                    .append("").append(AdConfig.resMonth).append("").append(AdConfig.resDay).append("").append(AdConfig.resHour)
                    .append(""), AdConfig.resMinute, "");
            String s6 = CalendarTables.hourName(AdConfig.resHour);
            if (s6.length() > 0) {
                s5 = TextHelper.concat(s5, "", s6, "");
            }
            StringBuilder builder2;
            String s7;
            // The longitude path appends the longitude and a closing parenthesis. The location
            // path adds, on a new line, the region name and the repository's longitude text that
            // calculate() stored.
            if (AdConfig.useLongitude) {
                builder2 = TextHelper.builder(s5, "");
                builder2.append(AdConfig.longitude);
                builder2.append(")");
                s7 = builder2.toString();
            } else {
                s7 = TextHelper.build(TextHelper.builder(s5, "\n(").append(AdConfig.regionDetail), AdConfig.regionText, "");
                // With no region text, the AppSettings.jingdu flag on and a label from the
                // single-part location path, that label is appended instead.
                if (AdConfig.regionText.length() < 1 && AppSettings.jingdu && AdConfig.realtimeLabel.length() > 0) {
                    builder2 = TextHelper.builder(s7, "");
                    builder2.append(AdConfig.realtimeLabel);
                    s7 = builder2.toString();
                }
            }
            realTimeTv.setText(s7);
        }
        // The four pillars on one line, separated by two spaces, and the xunKong result of each
        // pillar on the next view in the same order.
        String s5 = TextHelper.builder("").append(AdConfig.yearGanZhi).append("  ").append(AdConfig.monthGanZhi).append("  ").append(AdConfig.dayGanZhi)
                .append("  ").append(AdConfig.hourGanZhi).toString();
        bzTv.setText(s5);
        String s6 = "" + CalendarTables.xunKong(AdConfig.yearGanZhi) + "  " + CalendarTables.xunKong(AdConfig.monthGanZhi) + "  "
                + CalendarTables.xunKong(AdConfig.dayGanZhi) + "  " + CalendarTables.xunKong(AdConfig.hourGanZhi);
        xkTv.setText(s6);
        this.juBeforeQiTv.setText(AdConfig.juText);
        // For type 1 the header becomes juHead followed by juTail, but only when both are
        // non-empty; otherwise the plain ju text stays.
        if (paipanType == 1 && chart.juTail.length() > 0 && chart.juHead.length() > 0) {
            TextView view = this.juBeforeQiTv;
            TextHelper.appendAndShow(new StringBuilder().append(chart.juHead), chart.juTail, view);
        }
        // Collects the first character of each pillar, then continues from that text with the
        // second character of each, giving the stem row and the branch row in one string for
        // zhongBzTv.
        StringBuilder builder2 = new StringBuilder();
        TextHelper.appendPart(AdConfig.yearGanZhi, 0, 1, builder2, "  ");
        TextHelper.appendPart(AdConfig.monthGanZhi, 0, 1, builder2, "  ");
        TextHelper.appendPart(AdConfig.dayGanZhi, 0, 1, builder2, "  ");
        StringBuilder builder3 = TextHelper.builder(TextHelper.concat(TextHelper.appendLastPart(AdConfig.hourGanZhi, 0, 1, builder2), ""));
        TextHelper.appendPart(AdConfig.yearGanZhi, 1, 2, builder3, "  ");
        TextHelper.appendPart(AdConfig.monthGanZhi, 1, 2, builder3, "  ");
        TextHelper.appendPart(AdConfig.dayGanZhi, 1, 2, builder3, "  ");
        String s7 = TextHelper.appendLastPart(AdConfig.hourGanZhi, 1, 2, builder3);
        zhongBzTv.setText(s7);
        // Fake bold is applied through the view's paint rather than a typeface.
        zhongBzTv.getPaint().setFakeBoldText(true);
        adjustFontTv = (TextView) findViewById(R.id.qm_adjust_font_tv);
        noteTv = (TextView) findViewById(R.id.qm_note_tv);
        showBzTv = (TextView) findViewById(R.id.qm_showbz_tv);
        shoucTv = (TextView) findViewById(R.id.qm_shouc_tv);
        // For a saved record the collect button text is replaced, and collect() then opens the
        // collect dialog instead of the note editor.
        if (AdConfig.isSavedRecord) {
            shoucTv.setText("");
        }
        if (this.fromBz) {
            showBzTv.setVisibility(8);
        }
        // Each listener holds this activity and calls back into the static entry points or
        // instance methods.
        showBzTv.setOnClickListener(new QmActivityBzShowClickListener(this));
        shoucTv.setOnClickListener(new CollectClickListener(this));
        adjustFontTv.setOnClickListener(new FontAdjustClickListener(this));
        noteTv.setOnClickListener(new NoteClickListener(this));
        // Ju number note: dunType 0 and 1 each build their own text around juNumber, and any other
        // dunType leaves the note empty.
        QimenChart noteChart = chart;
        if (noteChart != null) {
            TextView noteView = this.juNoteTv;
            String s8 = noteChart.dunType == 0 ? TextHelper.build(TextHelper.builder(""), noteChart.juNumber, "") : "";
            noteView.setText(noteChart.dunType == 1 ? TextHelper.build(TextHelper.builder(""), noteChart.juNumber, "") : s8);
        }
        // Fills the earth plate from stemSequence by the ju number. For dunType 1, entry i5 goes
        // to number (ju + i5) mod length, with 0 read as 9. With nine entries and ju 3, entry 0
        // lands on 3, entry 6 on 9 and entry 7 on 1. palaceIndex turns the number into a 1-based
        // palace, and results outside 1–9 are skipped.
        QimenChart plateChart = chart;
        if (plateChart != null) {
            int ju = plateChart.juNumber;
            int dun = plateChart.dunType;
            int length = QimenChart.stemSequence.length;
            if (dun == 1) {
                for (int i5 = 0; i5 < length; i5++) {
                    int i6 = (ju + i5) % length;
                    if (i6 == 0) {
                        i6 = 9;
                    }
                    int palace = plateChart.palaceIndex(i6);
                    if (palace <= 9 && palace >= 1) {
                        String[] plate = plateChart.earthPlate;
                        palace--;
                        plate[palace] = QimenChart.stemSequence[i5];
                    }
                }
            }
            // dunType 0 counts through TextHelper.diffMod instead, with the same rule that 0 is
            // read as 9.
            if (dun == 0) {
                for (int i5 = 0; i5 < length; i5++) {
                    int number = TextHelper.diffMod(length, i5, ju, length);
                    if (number == 0) {
                        number = 9;
                    }
                    int palace = plateChart.palaceIndex(number);
                    if (palace <= 9 && palace >= 1) {
                        String[] plate = plateChart.earthPlate;
                        palace--;
                        plate[palace] = QimenChart.stemSequence[i5];
                    }
                }
            }
            // The stem at index 4 is kept as jiStem. fillHeavenPlate and showGanganNote use it
            // beside whichever palace jiPalace names, and dpjgTv3 shows it with the badge style.
            plateChart.jiStem = plateChart.earthPlate[4];
            dpTv1.setText(chart.earthPlate[0]);
            dpTv2.setText(chart.earthPlate[1]);
            dpTv3.setText(chart.earthPlate[2]);
            dpTv4.setText(chart.earthPlate[3]);
            dpTv5.setText(chart.earthPlate[4]);
            dpTv6.setText(chart.earthPlate[5]);
            dpTv7.setText(chart.earthPlate[6]);
            dpTv8.setText(chart.earthPlate[7]);
            dpTv9.setText(chart.earthPlate[8]);
            dpjgTv3.setText(chart.jiStem);
            styleJiStem(dpjgTv3);
            colorStem(dpTv1, chart.earthPlate[0]);
            colorStem(dpTv2, chart.earthPlate[1]);
            colorStem(dpTv3, chart.earthPlate[2]);
            colorStem(dpTv4, chart.earthPlate[3]);
            colorStem(dpTv5, chart.earthPlate[4]);
            colorStem(dpTv6, chart.earthPlate[5]);
            colorStem(dpTv7, chart.earthPlate[6]);
            colorStem(dpTv8, chart.earthPlate[7]);
            colorStem(dpTv9, chart.earthPlate[8]);
        }
        // Order matters here. zhifu and zhishi must exist before stars, doors and yingan; doors
        // before yingan; the heaven plate before its zhangsheng; yuejiang before jisha; zhangsheng
        // views bound before initCheckBoxes toggles them; juyan views bound before markJuyan.
        // markPalaces installs the GradientDrawable backgrounds that highlightPalace casts, and
        // adjustFont comes last, after every view it scales is bound.
        showZhifuZhishi();
        fillGods();
        fillStars();
        fillHeavenPlate();
        fillDoors();
        fillGodBranches();
        showYingan();
        fillMaxing();
        fillKongwang();
        findJuyanViews();
        initGanganNote();
        // Patterns and juyan are computed on the chart before fillPatterns reads juyanText and
        // markJuyan reads juyanPalace.
        chart.calcPatterns();
        chart.calcJuyan();
        fillPatterns();
        fillSihaiAll();
        fillSanzhaAll();
        markPalaces();
        markZhifu();
        markZhishi();
        markJuyan();
        fillHeavenZhangSheng();
        fillEarthZhangSheng();
        fillYuejiang();
        fillNiansha();
        fillJisha();
        fillGuiren();
        // Toggles start off, which hides the optional rows; hideJiZhangSheng then removes the ji
        // palace's pair again.
        initCheckBoxes();
        hideJiZhangSheng();
        initYinganSet();
        // The stored scale is loaded before adjustFont(0), which only reapplies it to the views.
        FontScale.scale = FontScale.load(this);
        adjustFont(0);
    }

    /**
     * A saved record opens the collect dialog. Otherwise the note editor opens in mode 2 with the
     * type and qm number it needs to store this chart.
     */
    public final void collect() {
        if (AdConfig.isSavedRecord) {
            showCollectDialog();
        } else {
            AppConfig.noteEditMode = 2;
            Intent intent = new Intent(this, EditableUserNote.class);
            intent.putExtra("pp_type", 1);
            intent.putExtra("qm_num", qmNum);
            intent.putExtra("qm_yy", paipanType);
            startActivity(intent);
        }
    }

    /**
     * Opens the editable note in mode 4 through TextHelper.startActivityFor.
     */
    public final void openUserNote() {
        AppConfig.noteEditMode = 4;
        TextHelper.startActivityFor(this, EditableUserNote.class);
    }

    /**
     * Failure path of the handler: a long toast (1 is LENGTH_LONG), then the loading animation
     * stops, the overlay is hidden and the screen closes.
     */
    public final void showFailure() {
        Toast.makeText(this, "", 1).show();
        loadingImage.clearAnimation();
        loadingLayout.setVisibility(8);
        finish();
    }

    /**
     * Lays the eight doors around the ring. It finds the palace of xunshou's third character on
     * the earth plate and asks doorStart for a starting number. That number then moves one palace
     * per branch step, from xunshou's second character to the hour branch, forward for dunType 1
     * and backward otherwise. The zhishi door goes in the resulting palace and the rest follow
     * along palaceOrder. Any failed lookup leaves doorPlate and the views unchanged.
     */
    public final void fillDoors() {
        QimenChart qimen = chart;
        int start;
        if (qimen.xunshou.length() == 3) {
            String s1 = qimen.xunshou.substring(2, 3);
            int i1;
            for (i1 = 0; i1 < 9 && !qimen.earthPlate[i1].equals(s1); i1++) {}
            if (i1 < 9) {
                // doorStart takes a 1-based palace number, hence i1 + 1; only a positive result
                // continues.
                start = qimen.doorStart(i1 + 1);
            } else {
                start = -1;
            }
        } else {
            start = -1;
        }
        int filled;
        if (start > 0) {
            int i2;
            if (qimen.xunshou.length() == 3) {
                // The second character of xunshou names the branch the step count starts from; a
                // character outside the twelve branches ends the layout.
                String s1 = qimen.xunshou.substring(1, 2);
                for (i2 = 0; i2 < 12 && !QimenChart.branches[i2].equals(s1); i2++) {}
                if (i2 >= 12) {
                    i2 = -1;
                }
            } else {
                i2 = -1;
            }
            if (i2 >= 0) {
                int forward = qimen.dunType == 1 ? 1 : 0;
                String hour = qimen.hourBranch;
                found: {
                    if (i2 >= 0 && i2 <= 12) {
                        // If the hour branch is the starting branch, start stays as doorStart gave
                        // it. Otherwise each step adds one palace. Forward is (start + i4) % 9
                        // with 0 read as 9, so start 8 at step 1 gives 9. Backward goes through
                        // TextHelper.diffMod. The loop stops when branch (i2 + i4) % 12 equals the
                        // hour branch, and twelve steps without a match give -1.
                        if (!QimenChart.branches[i2].equals(hour)) {
                            for (int i4 = 1; i4 <= 12; i4++) {
                                int i5;
                                if (forward != 0) {
                                    i5 = (start + i4) % 9;
                                    if (i5 == 0) {
                                        i5 = 9;
                                    }
                                } else {
                                    i5 = TextHelper.diffMod(18, i4, start, 9);
                                    if (i5 == 0) {
                                        i5 = 9;
                                    }
                                }
                                int i6 = (i2 + i4) % 12;
                                if (QimenChart.branches[i6].equals(hour)) {
                                    start = i5;
                                    break found;
                                }
                            }
                            start = -1;
                        }
                    } else {
                        start = -1;
                    }
                }
                if (start >= 0) {
                    // Number 5 is treated as 2 before palaceIndex, and the 1-based result is
                    // turned into a plate index.
                    int palace = qimen.palaceIndex(start == 5 ? 2 : start);
                    if (palace > 0) {
                        int i4 = palace - 1;
                        int i5 = 0;
                        // Finds the ring slot of that palace; a palace outside palaceOrder ends
                        // the layout.
                        while (true) {
                            if (i5 >= 8) {
                                i5 = -1;
                                break;
                            }
                            if (qimen.palaceOrder[i5] == i4) {
                                break;
                            }
                            i5++;
                        }
                        if (i5 >= 0) {
                            int i6;
                            // i6 is the zhishi door's position in the eight-door list. Doors are
                            // read from there while the ring is walked from the zhishi palace:
                            // with ring slot 2 and door index 5, slot 2 gets doors[5], slot 3
                            // doors[6] and slot 5 doors[0].
                            for (i6 = 0; i6 < 8 && !QimenChart.doors[i6].equals(qimen.zhishi); i6++) {}
                            if (i6 < 8) {
                                for (int i7 = 0; i7 < 8; i7++) {
                                    int i8 = (i7 + i5) % 8;
                                    int i9 = qimen.palaceOrder[i8];
                                    qimen.doorPlate[i9] = QimenChart.doors[(i6 + i7) % 8];
                                }
                                filled = 1;
                            } else {
                                filled = 0;
                            }
                        } else {
                            filled = 0;
                        }
                    } else {
                        filled = 0;
                    }
                } else {
                    filled = 0;
                }
            } else {
                filled = 0;
            }
        } else {
            filled = 0;
        }
        if (filled == 0) {
            return;
        }
        bamenTv1.setText(chart.doorPlate[0]);
        bamenTv2.setText(chart.doorPlate[1]);
        bamenTv3.setText(chart.doorPlate[2]);
        bamenTv4.setText(chart.doorPlate[3]);
        bamenTv5.setText(chart.doorPlate[4]);
        bamenTv6.setText(chart.doorPlate[5]);
        bamenTv7.setText(chart.doorPlate[6]);
        bamenTv8.setText(chart.doorPlate[7]);
        bamenTv9.setText(chart.doorPlate[8]);
        colorDoor(bamenTv1, chart.doorPlate[0]);
        colorDoor(bamenTv2, chart.doorPlate[1]);
        colorDoor(bamenTv3, chart.doorPlate[2]);
        colorDoor(bamenTv4, chart.doorPlate[3]);
        colorDoor(bamenTv5, chart.doorPlate[4]);
        colorDoor(bamenTv6, chart.doorPlate[5]);
        colorDoor(bamenTv7, chart.doorPlate[6]);
        colorDoor(bamenTv8, chart.doorPlate[7]);
        colorDoor(bamenTv9, chart.doorPlate[8]);
        // Palace 3's view keeps only the first character for now. initCheckBoxes later restores
        // the full name with setShortDoorText(false), and onShortDoorChecked switches between the
        // two forms.
        bamenTv3.setText(chart.doorPlate[2].substring(0, 1));
    }

    /**
     * Asks the chart to arrange the eight gods from the zhifu palace, passing true for dunType 1
     * and false otherwise. A negative palace, or false from arrangeGods, leaves the views as they
     * were. Each god's view is then colored by its element through colorGod.
     */
    public final void fillGods() {
        QimenChart qimen = chart;
        int palace = qimen.zhifuPalace();
        if (palace < 0 ? true : qimen.dunType == 1 ? !qimen.arrangeGods(palace, true) : !qimen.arrangeGods(palace, false)) {
            return;
        }
        bashenTv1.setText(chart.godPlate[0]);
        bashenTv2.setText(chart.godPlate[1]);
        bashenTv3.setText(chart.godPlate[2]);
        bashenTv4.setText(chart.godPlate[3]);
        bashenTv5.setText(chart.godPlate[4]);
        bashenTv6.setText(chart.godPlate[5]);
        bashenTv7.setText(chart.godPlate[6]);
        bashenTv8.setText(chart.godPlate[7]);
        bashenTv9.setText(chart.godPlate[8]);
        colorGod(bashenTv1, chart.godPlate[0]);
        colorGod(bashenTv2, chart.godPlate[1]);
        colorGod(bashenTv3, chart.godPlate[2]);
        colorGod(bashenTv4, chart.godPlate[3]);
        colorGod(bashenTv5, chart.godPlate[4]);
        colorGod(bashenTv6, chart.godPlate[5]);
        colorGod(bashenTv7, chart.godPlate[6]);
        colorGod(bashenTv8, chart.godPlate[7]);
        colorGod(bashenTv9, chart.godPlate[8]);
    }

    /**
     * Arranges the god-branch row from the earth-plate palace of xunshou's third character, with
     * index 4 read as 2 and true passed for dunType 1. It assumes xunshou has at least three
     * characters. The row is computed for every type but shown only for paipanType 1, which
     * matches initCheckBoxes hiding its toggle otherwise.
     */
    public final void fillGodBranches() {
        QimenChart qimen = chart;
        String s1 = qimen.xunshou.substring(2, 3);
        int i1 = 0;
        while (true) {
            if (i1 >= 9) {
                i1 = -1;
                break;
            }
            if (qimen.earthPlate[i1].equals(s1)) {
                break;
            }
            i1++;
        }
        if (i1 == 4) {
            i1 = 2;
        }
        if (i1 < 0 ? true : qimen.dunType == 1 ? !qimen.arrangeGodBranches(i1, true) : !qimen.arrangeGodBranches(i1, false)) {
            return;
        }
        // For other types the computed godBranchPlate stays on the chart and the views keep their
        // layout text.
        if (paipanType != 1) {
            return;
        }
        bashenDizhiTv1.setText(chart.godBranchPlate[0]);
        bashenDizhiTv2.setText(chart.godBranchPlate[1]);
        bashenDizhiTv3.setText(chart.godBranchPlate[2]);
        bashenDizhiTv4.setText(chart.godBranchPlate[3]);
        bashenDizhiTv6.setText(chart.godBranchPlate[5]);
        bashenDizhiTv7.setText(chart.godBranchPlate[6]);
        bashenDizhiTv8.setText(chart.godBranchPlate[7]);
        bashenDizhiTv9.setText(chart.godBranchPlate[8]);
        colorGodBranch(bashenDizhiTv1, chart.godBranchPlate[0]);
        colorGodBranch(bashenDizhiTv2, chart.godBranchPlate[1]);
        colorGodBranch(bashenDizhiTv3, chart.godBranchPlate[2]);
        colorGodBranch(bashenDizhiTv4, chart.godBranchPlate[3]);
        colorGodBranch(bashenDizhiTv6, chart.godBranchPlate[5]);
        colorGodBranch(bashenDizhiTv7, chart.godBranchPlate[6]);
        colorGodBranch(bashenDizhiTv8, chart.godBranchPlate[7]);
        colorGodBranch(bashenDizhiTv9, chart.godBranchPlate[8]);
    }

    /**
     * Looks for two hour patterns in the day stem and hour pillar and lists them, hiding the
     * pattern row when neither applies. It also shows juyanText, or hides that row when it is
     * empty. The views are bound here, so adjustFont must run after this.
     */
    public final void fillPatterns() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.qm_geju_ll);
        gejuTv = (TextView) findViewById(R.id.qm_geju_tv);
        gejuTvLab = (TextView) findViewById(R.id.qm_geju_tv_lab);
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.qm_juyan_ll);
        juyanTv = (TextView) findViewById(R.id.qm_juyan_tv);
        juyanTvLab = (TextView) findViewById(R.id.qm_juyan_tv_lab);
        QimenChart qimen = chart;
        // First pattern, 天显时格: the day-stem pairs match fixed hour pillars. 甲 or 己 match 甲子 or 甲戌,
        // 乙 or 庚 match 甲申, 丙 or 辛 match 甲午, 丁 or 壬 match 甲辰, and 戊 or 癸 match 甲寅. The condition is
        // true when no pair matches, giving i2 0. For example, day 丙 with hour 甲午 gives i2 1.
        boolean equals = qimen.dayStem.equals("甲");
        int i1 = 1;
        int i2;
        if ((!equals && !qimen.dayStem.equals("己") || !qimen.hourPillar.equals("甲子") && !qimen.hourPillar.equals("甲戌"))
                && ((!qimen.dayStem.equals("乙") && !qimen.dayStem.equals("庚") || !qimen.hourPillar.equals("甲申"))
                && (!qimen.dayStem.equals("丙") && !qimen.dayStem.equals("辛") || !qimen.hourPillar.equals("甲午"))
                && (!qimen.dayStem.equals("丁") && !qimen.dayStem.equals("壬") || !qimen.hourPillar.equals("甲辰"))
                && (!qimen.dayStem.equals("戊") && !qimen.dayStem.equals("癸") || !qimen.hourPillar.equals("甲寅")))) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        String s1;
        if (i2 != 0) {
            s1 = "天显时格";
        } else {
            s1 = "";
        }
        QimenChart qimen2 = chart;
        // Second pattern, 五不遇时: each day stem has one hour pillar, 甲 with 庚午 through 癸 with 己未.
        // Both patterns can hold at once: day 戊 with hour 甲寅 gives 天显时格、五不遇时.
        if (((!qimen2.dayStem.equals("甲") || !qimen2.hourPillar.equals("庚午"))
                && (!qimen2.dayStem.equals("乙") || !qimen2.hourPillar.equals("辛巳"))
                && (!qimen2.dayStem.equals("丙") || !qimen2.hourPillar.equals("壬辰"))
                && (!qimen2.dayStem.equals("丁") || !qimen2.hourPillar.equals("癸卯"))
                && (!qimen2.dayStem.equals("戊") || !qimen2.hourPillar.equals("甲寅"))
                && (!qimen2.dayStem.equals("己") || !qimen2.hourPillar.equals("乙丑"))
                && (!qimen2.dayStem.equals("庚") || !qimen2.hourPillar.equals("丙子"))
                && (!qimen2.dayStem.equals("辛") || !qimen2.hourPillar.equals("丁酉"))
                && (!qimen2.dayStem.equals("壬") || !qimen2.hourPillar.equals("戊申"))
                && (!qimen2.dayStem.equals("癸") || !qimen2.hourPillar.equals("己未")) ? 0 : i1) != 0) {
            StringBuilder builder;
            String s2;
            if (s1.length() > 0) {
                builder = TextHelper.builder(s1);
                s2 = "、五不遇时";
            } else {
                builder = TextHelper.builder(s1);
                s2 = "五不遇时";
            }
            s1 = builder.append(s2).toString();
        }
        if (s1.length() > 0) {
            gejuTv.setText(s1);
        } else {
            layout.setVisibility(8);
        }
        // juyanText was set earlier by chart.calcJuyan in initChart.
        if (chart.juyanText.length() > 0) {
            juyanTv.setText(chart.juyanText);
        } else {
            layout1.setVisibility(8);
        }
    }

    /**
     * Sets up the layout, the back button and the hidden loading overlay, then builds the chart at
     * once for from_bz or starts the background calculation otherwise. A null intent shows a toast
     * and finishes before either.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qm);
        // Reset because the flag is static and may still be set by an earlier instance.
        openedSettings = false;
        fromBz = false;
        ((ImageView) findViewById(R.id.activity_qm_title_back_iv))
                .setOnClickListener(new QmActivityCloseClickListener(this));
        // The overlay starts hidden; only the background path shows it.
        loadingLayout = (RelativeLayout) findViewById(R.id.bz_show_form_load_buffing_rl);
        loadingImage = (ImageView) findViewById(R.id.load_buffing_img);
        loadingLayout.setVisibility(8);
        Intent intent = getIntent();
        int valid;
        if (intent == null) {
            valid = 0;
        } else {
            fromBz = intent.getBooleanExtra("from_bz", false);
            valid = 1;
        }
        if (valid == 0) {
            ToastUtil.show(this, "");
            finish();
            return;
        }
        // from_bz launches rely on AdConfig already holding the pillars and dates, so no
        // calculation is needed.
        if (fromBz) {
            initChart();
        } else {
            // When recreated from saved state, AdConfig.restoreEnteredTime is called before the
            // worker starts, so the calculation reads the entered time.
            if (bundle != null) AdConfig.restoreEnteredTime();
            // Created here on the main thread, so its messages are handled there. It exists only
            // on this path, which is also the only path that starts the worker.
            paipanHandler = new nPaiPanHandler(this);
            loadingLayout.setVisibility(0);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
            loadingImage.startAnimation(animation);
            // The worker receives this activity; the overlay and animation stay until hideLoading
            // or showFailure.
            new QmActivityWorkerThread(this).start();
        }
    }

    /**
     * Only the first resume after openSettings checks PaipanSettings.changed. When it is set, a
     * dialog offers a rebuild, with QmActivityDialogClickListener on the positive button.
     * openedSettings is cleared in either case, so later resumes skip the check.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (openedSettings) {
            if (PaipanSettings.changed) {
                PaipanSettings.changed = true;
                new AlertDialog.Builder(this)
                        .setMessage("\u8bbe\u7f6e\u5df2\u7ecf\u6539\u53d8\uff0c\u662f\u5426\u91cd\u6392")
                        .setNegativeButton("", null).setPositiveButton("", new QmActivityDialogClickListener(this)).show();
            }
            openedSettings = false;
        }
    }

    /**
     * Chooses a direction from the hour branch, and a start branch from the day-stem group and
     * from which stems the chart has (hasStem). It then lays the twelve guiren names around the
     * ring from that branch, forward or backward. If no start branch is chosen, or branchIndex
     * cannot find it, the views stay unchanged.
     */
    public final void fillGuiren() {
        QimenChart qimen = chart;
        String hour = qimen.hourBranch;
        String s1 = "";
        boolean equals = hour.equals("");
        String s2 = "";
        int forward;
        // forward is 1 when the hour branch equals one of the listed values and 0 otherwise. It
        // decides both which hasStem tests apply below and the layout direction.
        if (!equals && !qimen.hourBranch.equals("") && !qimen.hourBranch.equals("") && !qimen.hourBranch.equals("")
                && !qimen.hourBranch.equals("") && !qimen.hourBranch.equals("")) {
            forward = 0;
        } else {
            forward = 1;
        }
        // Each day-stem group tests two stems in turn, with hasStem in the forward case and its
        // negation otherwise. The first test that settles s1 leaves the labelled block, and a
        // group whose tests all fail falls through to the next group.
        found: {
            if (qimen.dayStem.equals("") || qimen.dayStem.equals("") || qimen.dayStem.equals("")) {
                if (forward != 0) {
                    if (qimen.hasStem("")) {
                        s1 = s2;
                        break found;
                    }
                    if (qimen.hasStem("")) {
                        s1 = "";
                        break found;
                    }
                } else {
                    if (!qimen.hasStem("")) {
                        s1 = s2;
                        break found;
                    }
                    if (!qimen.hasStem("")) {
                        s1 = "";
                        break found;
                    }
                }
            }
            if (qimen.dayStem.equals("") || qimen.dayStem.equals("")) {
                s2 = "";
                if (forward != 0) {
                    if (qimen.hasStem("")) {
                        s1 = "";
                        break found;
                    }
                    if (qimen.hasStem("")) {
                        s1 = s2;
                        break found;
                    }
                } else {
                    if (!qimen.hasStem("")) {
                        s1 = "";
                        break found;
                    }
                    if (!qimen.hasStem("")) {
                        s1 = s2;
                        break found;
                    }
                }
            }
            if (qimen.dayStem.equals("") || qimen.dayStem.equals("")) {
                s2 = "";
                if (forward != 0) {
                    if (qimen.hasStem("")) {
                        break found;
                    }
                    if (qimen.hasStem("")) {
                        s1 = s2;
                        break found;
                    }
                } else {
                    if (!qimen.hasStem("")) {
                        break found;
                    }
                    if (!qimen.hasStem("")) {
                        s1 = s2;
                        break found;
                    }
                }
            }
            if (qimen.dayStem.equals("") || qimen.dayStem.equals("")) {
                s1 = "";
                if (forward != 0) {
                    if (qimen.hasStem("")) {
                        s1 = "";
                        break found;
                    }
                    if (qimen.hasStem("")) {
                        break found;
                    }
                } else {
                    if (!qimen.hasStem("")) {
                        s1 = "";
                        break found;
                    }
                    if (!qimen.hasStem("")) {
                        break found;
                    }
                }
            }
            if (qimen.dayStem.equals("")) {
                s1 = "";
                if (forward != 0) {
                    if (qimen.hasStem("")) {
                        s1 = "";
                    } else if (!qimen.hasStem("")) {
                        s1 = "";
                    }
                } else if (!qimen.hasStem("")) {
                    s1 = "";
                } else if (qimen.hasStem("")) {
                    s1 = "";
                }
            } else {
                s1 = "";
            }
        }
        int filled;
        int start;
        // branchIndex must accept the chosen branch; otherwise filled stays 0.
        if (s1.length() >= 1 && (start = qimen.branchIndex(s1)) >= 0) {
            // Forward places name i3 at slot (i3 + start) % 12; with start 10, name 0 goes to slot
            // 10 and name 2 to slot 0. Backward uses TextHelper.diffMod(12, i3, start, 12). Slots
            // 3–5 and 9–11 split two-character names as in the yuejiang row.
            for (int i3 = 0; i3 < 12; i3++) {
                String s3 = qimen.guirenNames[i3];
                if (forward != 0) {
                    int i4 = (i3 + start) % 12;
                    if ((i4 == 3 || i4 == 4 || i4 == 5 || i4 == 9 || i4 == 10 || i4 == 11) && s3.length() == 2) {
                        StringBuilder builder = new StringBuilder();
                        TextHelper.appendPart(s3, 0, 1, builder, "\n");
                        s3 = TextHelper.appendLastPart(s3, 1, 2, builder);
                    }
                    qimen.guirenPlate[i4] = s3;
                } else {
                    int index = TextHelper.diffMod(12, i3, start, 12);
                    if ((index == 3 || index == 4 || index == 5 || index == 9 || index == 10 || index == 11) && s3.length() == 2) {
                        StringBuilder builder = new StringBuilder();
                        TextHelper.appendPart(s3, 0, 1, builder, "\n");
                        s3 = TextHelper.appendLastPart(s3, 1, 2, builder);
                    }
                    qimen.guirenPlate[index] = s3;
                }
            }
            filled = 1;
        } else {
            filled = 0;
        }
        if (filled == 0) {
            return;
        }
        // Same slot-to-view mapping as the yuejiang row: slot 0 to the Si view through slot 11 to
        // the Chen view.
        guirenSi.setText(chart.guirenPlate[0]);
        guirenWu.setText(chart.guirenPlate[1]);
        guirenWei.setText(chart.guirenPlate[2]);
        guirenShen.setText(chart.guirenPlate[3]);
        guirenYou.setText(chart.guirenPlate[4]);
        guirenXu.setText(chart.guirenPlate[5]);
        guirenHai.setText(chart.guirenPlate[6]);
        guirenZi.setText(chart.guirenPlate[7]);
        guirenChou.setText(chart.guirenPlate[8]);
        guirenYin.setText(chart.guirenPlate[9]);
        guirenMao.setText(chart.guirenPlate[10]);
        guirenChen.setText(chart.guirenPlate[11]);
        colorGuiren(guirenSi, chart.guirenPlate[0]);
        colorGuiren(guirenWu, chart.guirenPlate[1]);
        colorGuiren(guirenWei, chart.guirenPlate[2]);
        colorGuiren(guirenShen, chart.guirenPlate[3]);
        colorGuiren(guirenYou, chart.guirenPlate[4]);
        colorGuiren(guirenXu, chart.guirenPlate[5]);
        colorGuiren(guirenHai, chart.guirenPlate[6]);
        colorGuiren(guirenZi, chart.guirenPlate[7]);
        colorGuiren(guirenChou, chart.guirenPlate[8]);
        colorGuiren(guirenYin, chart.guirenPlate[9]);
        colorGuiren(guirenMao, chart.guirenPlate[10]);
        colorGuiren(guirenChen, chart.guirenPlate[11]);
    }

    /**
     * Places the twelve jisha names, starting from the slot whose yuejiang name maps to a key
     * derived from the month's term. The term is solarTerm for jianyueType 1 or comes from the
     * month table for type 2. Chains of comparisons turn it into a target s2 and each yuejiang
     * entry into a key, and the first slot whose key equals s2 anchors the layout. It reads
     * yuejiangPlate, so fillYuejiang must run first. No match leaves the views unchanged.
     */
    public final void fillJisha() {
        QimenChart qimen = chart;
        String s1 = qimen.jianyueType == 1 ? qimen.solarTerm : "";
        // Same month-to-term table as fillYuejiang, for example 六月 to 大暑.
        if (qimen.jianyueType == 2) {
            s1 = qimen.lunarMonthName.equals("正月") ? "雨水" : "";
            if (qimen.lunarMonthName.equals("二月")) {
                s1 = "春分";
            }
            if (qimen.lunarMonthName.equals("三月")) {
                s1 = "谷雨";
            }
            if (qimen.lunarMonthName.equals("四月")) {
                s1 = "小满";
            }
            if (qimen.lunarMonthName.equals("五月")) {
                s1 = "夏至";
            }
            if (qimen.lunarMonthName.equals("六月")) {
                s1 = "大暑";
            }
            if (qimen.lunarMonthName.equals("七月")) {
                s1 = "处暑";
            }
            if (qimen.lunarMonthName.equals("八月")) {
                s1 = "秋分";
            }
            if (qimen.lunarMonthName.equals("九月")) {
                s1 = "霜降";
            }
            if (qimen.lunarMonthName.equals("十月")) {
                s1 = "小雪";
            }
            if (qimen.lunarMonthName.equals("冬月")) {
                s1 = "冬至";
            }
            if (qimen.lunarMonthName.equals("腊月")) {
                s1 = "大寒";
            }
        }
        // Each later matching condition overrides the earlier choice of s2.
        String s2 = !s1.equals("") && !s1.equals("") && !s1.equals("") ? "" : "";
        if (s1.equals("") || s1.equals("") || s1.equals("")) {
            s2 = "";
        }
        if (s1.equals("") || s1.equals("") || s1.equals("")) {
            s2 = "";
        }
        if (s1.equals("") || s1.equals("") || s1.equals("")) {
            s2 = "";
        }
        for (int i1 = 0; i1 < 12; i1++) {
            String[] keys = qimen.yuejiangKeys;
            String s3 = qimen.yuejiangPlate[i1];
            // A three-character entry is one that fillYuejiang split with "\n". Keeping the first
            // and third characters restores the two-character name before the comparisons.
            if (s3.length() == 3) {
                s3 = s3.substring(0, 1) + s3.substring(2, 3);
            }
            String s4 = s3.equals("") ? "" : "";
            if (s3.equals("")) {
                s4 = "";
            }
            if (s3.equals("")) {
                s4 = "";
            }
            if (s3.equals("")) {
                s4 = "";
            }
            if (s3.equals("")) {
                s4 = "";
            }
            // The second chain starts from the first chain's result and overrides it on a match.
            // The outcome is stored per slot in yuejiangKeys.
            String s5 = s3.equals("") ? "" : s4;
            if (s3.equals("")) {
                s5 = "";
            }
            if (s3.equals("")) {
                s5 = "";
            }
            if (s3.equals("")) {
                s5 = "";
            }
            if (s3.equals("")) {
                s5 = "";
            }
            if (s3.equals("")) {
                s5 = "";
            }
            if (s3.equals("")) {
                s5 = "";
            }
            keys[i1] = s5;
        }
        int i1;
        // i1 reaches 12 when no slot's key equals s2, which skips the layout.
        for (i1 = 0; i1 < 12 && !qimen.yuejiangKeys[i1].equals(s2); i1++) {}
        int filled;
        if (i1 >= 0 && i1 < 12) {
            for (int i3 = 0; i3 < 12; i3++) {
                String s3 = qimen.jishaNames[i3];
                // Name i3 goes to slot (i3 + i1) % 12, with the same side-slot split. Unlike the
                // other ring rows, no element color is applied here.
                int i4 = (i3 + i1) % 12;
                if ((i4 == 3 || i4 == 4 || i4 == 5 || i4 == 9 || i4 == 10 || i4 == 11) && s3.length() == 2) {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendPart(s3, 0, 1, builder, "\n");
                    s3 = TextHelper.appendLastPart(s3, 1, 2, builder);
                }
                qimen.jishaPlate[i4] = s3;
            }
            filled = 1;
        } else {
            filled = 0;
        }
        if (filled == 0) {
            return;
        }
        jishaSi.setText(chart.jishaPlate[0]);
        jishaWu.setText(chart.jishaPlate[1]);
        jishaWei.setText(chart.jishaPlate[2]);
        jishaShen.setText(chart.jishaPlate[3]);
        jishaYou.setText(chart.jishaPlate[4]);
        jishaXu.setText(chart.jishaPlate[5]);
        jishaHai.setText(chart.jishaPlate[6]);
        jishaZi.setText(chart.jishaPlate[7]);
        jishaChou.setText(chart.jishaPlate[8]);
        jishaYin.setText(chart.jishaPlate[9]);
        jishaMao.setText(chart.jishaPlate[10]);
        jishaChen.setText(chart.jishaPlate[11]);
    }

    /**
     * Rotates the eight stars around the ring so that zhifu sits in the zhifu palace. i2 is that
     * palace's ring slot, i3 the zhifu star's position in the star list, and slot (i4 + i2) % 8
     * receives star (i4 + i3) % 8. With i2 6 and i3 1, star 1 goes to slot 6, star 2 to slot 7 and
     * star 3 to slot 0. A palace outside 0–8 or outside the ring, or an unknown zhifu, leaves the
     * views unchanged.
     */
    public final void fillStars() {
        QimenChart qimen = chart;
        int palace = qimen.zhifuPalace();
        int filled;
        if (palace >= 0 && palace < 9 && palace >= 0) {
            int i2 = -1;
            for (int i3 = 0; i3 < 8; i3++) {
                if (qimen.palaceOrder[i3] == palace) {
                    i2 = i3;
                    break;
                }
            }
            if (i2 >= 0) {
                int i3;
                for (i3 = 0; i3 < 8 && !QimenChart.stars[i3].equals(qimen.zhifu); i3++) {}
                if (i3 < 8) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        int i5 = (i4 + i2) % 8;
                        int i6 = qimen.palaceOrder[i5];
                        qimen.starPlate[i6] = QimenChart.stars[(i4 + i3) % 8];
                    }
                    filled = 1;
                } else {
                    filled = 0;
                }
            } else {
                filled = 0;
            }
        } else {
            filled = 0;
        }
        if (filled == 0) {
            return;
        }
        jiuxingTv1.setText(chart.starPlate[0]);
        jiuxingTv2.setText(chart.starPlate[1]);
        jiuxingTv3.setText(chart.starPlate[2]);
        jiuxingTv4.setText(chart.starPlate[3]);
        jiuxingTv5.setText(chart.starPlate[4]);
        jiuxingTv6.setText(chart.starPlate[5]);
        jiuxingTv7.setText(chart.starPlate[6]);
        jiuxingTv8.setText(chart.starPlate[7]);
        jiuxingTv9.setText(chart.starPlate[8]);
        colorStar(jiuxingTv1, chart.starPlate[0]);
        colorStar(jiuxingTv2, chart.starPlate[1]);
        colorStar(jiuxingTv3, chart.starPlate[2]);
        colorStar(jiuxingTv4, chart.starPlate[3]);
        colorStar(jiuxingTv5, chart.starPlate[4]);
        colorStar(jiuxingTv6, chart.starPlate[5]);
        colorStar(jiuxingTv7, chart.starPlate[6]);
        colorStar(jiuxingTv8, chart.starPlate[7]);
        colorStar(jiuxingTv9, chart.starPlate[8]);
    }

    /**
     * Marks one of four palaces by the hour branch's group: 巳酉丑 give 9, 亥卯未 give 1, 申子辰 give 7 and
     * 寅午戌 give 3. The four views are cleared first. On a match all four are styled and made
     * INVISIBLE (4), and only the chosen one gets 马 and is shown. An hour branch outside the four
     * groups returns after clearing.
     */
    public final void fillMaxing() {
        maxingTv1.setText("");
        maxingTv3.setText("");
        maxingTv7.setText("");
        maxingTv9.setText("");
        QimenChart qimen = chart;
        int palace;
        if (!qimen.hourBranch.equals("巳") && !qimen.hourBranch.equals("酉") && !qimen.hourBranch.equals("丑")) {
            if (!qimen.hourBranch.equals("亥") && !qimen.hourBranch.equals("卯") && !qimen.hourBranch.equals("未")) {
                if (!qimen.hourBranch.equals("申") && !qimen.hourBranch.equals("子") && !qimen.hourBranch.equals("辰")) {
                    if (!qimen.hourBranch.equals("寅") && !qimen.hourBranch.equals("午") && !qimen.hourBranch.equals("戌")) {
                        palace = -1;
                    } else {
                        palace = 3;
                    }
                } else {
                    palace = 7;
                }
            } else {
                palace = 1;
            }
        } else {
            palace = 9;
        }
        if (palace <= 0) {
            return;
        }
        styleMaxing(maxingTv1);
        styleMaxing(maxingTv3);
        styleMaxing(maxingTv7);
        styleMaxing(maxingTv9);
        maxingTv1.setVisibility(4);
        maxingTv3.setVisibility(4);
        maxingTv7.setVisibility(4);
        maxingTv9.setVisibility(4);
        if (palace == 1) {
            maxingTv1.setText("马");
            maxingTv1.setVisibility(0);
        }
        if (palace == 3) {
            maxingTv3.setText("马");
            maxingTv3.setVisibility(0);
        }
        if (palace == 7) {
            maxingTv7.setText("马");
            maxingTv7.setVisibility(0);
        }
        if (palace == 9) {
            maxingTv9.setText("马");
            maxingTv9.setVisibility(0);
        }
    }

    /**
     * Gives the four dimPalaces one rounded background and the four markedPalaces another. The
     * entries are 1-based palace numbers, and any number palaceLayout does not know is skipped.
     * The marked loop runs second, so a palace in both lists keeps the marked style. These
     * GradientDrawable backgrounds are what highlightPalace later casts and restrokes.
     */
    public final void markPalaces() {
        if (chart == null) {
            return;
        }
        // i1 is declared here and drives the second loop.
        int i1 = 0;
        for (int i2 = 0; i2 < 4; i2++) {
            RelativeLayout layout = palaceLayout(chart.dimPalaces[i2]);
            if (layout != null) {
                int parseColor = Color.parseColor("#ECEDF1");
                int parseColor1 = Color.parseColor("#ECEDF1");
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(parseColor1);
                drawable.setCornerRadius(8);
                drawable.setStroke(1, parseColor);
                layout.setBackground(drawable);
            }
        }
        for (; i1 < 4; i1++) {
            RelativeLayout layout = palaceLayout(chart.markedPalaces[i1]);
            if (layout != null) {
                int parseColor = Color.parseColor("#F0B43C");
                int parseColor1 = Color.parseColor("#FFF6E0");
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(parseColor1);
                drawable.setCornerRadius(8);
                drawable.setStroke(1, parseColor);
                layout.setBackground(drawable);
            }
        }
    }

    /**
     * Lays the twelve niansha names from the year branch: name i2 goes to slot (start + i2) % 12.
     * With start 7, name 0 lands in slot 7 and name 5 in slot 0. A year branch that branchIndex
     * cannot find leaves the row unchanged. Names are neither split nor colored here.
     */
    public final void fillNiansha() {
        QimenChart qimen = chart;
        int start = qimen.branchIndex(qimen.yearBranch);
        int filled;
        if (start < 0) {
            filled = 0;
        } else {
            for (int i2 = 0; i2 < 12; i2++) {
                qimen.nianshaPlate[(start + i2) % 12] = qimen.nianshaNames[i2];
            }
            filled = 1;
        }
        if (filled == 0) {
            return;
        }
        nianshaSi.setText(chart.nianshaPlate[0]);
        nianshaWu.setText(chart.nianshaPlate[1]);
        nianshaWei.setText(chart.nianshaPlate[2]);
        nianshaShen.setText(chart.nianshaPlate[3]);
        nianshaYou.setText(chart.nianshaPlate[4]);
        nianshaXu.setText(chart.nianshaPlate[5]);
        nianshaHai.setText(chart.nianshaPlate[6]);
        nianshaZi.setText(chart.nianshaPlate[7]);
        nianshaChou.setText(chart.nianshaPlate[8]);
        nianshaYin.setText(chart.nianshaPlate[9]);
        nianshaMao.setText(chart.nianshaPlate[10]);
        nianshaChen.setText(chart.nianshaPlate[11]);
    }

    // mode 1 enlarges the stored scale, mode 2 shrinks it, any other value only reapplies it
    public final void adjustFont(int mode) {
        // Each step divides or multiplies the stored value by 0.95 and commits it, so one enlarge
        // from 1.0 gives about 1.0526 and one shrink gives 0.95. Repeated steps compound. The
        // static FontScale.scale is kept equal to the stored value.
        FontScale.scale = FontScale.load(this);
        if (mode == 1) {
            float scale = FontScale.load(this) / 0.95F;
            SharedPreferences.Editor editor = getSharedPreferences("app_font", 0).edit();
            editor.putFloat("qm_font_scale_dt", scale);
            editor.commit();
            FontScale.scale = scale;
            Log.v("test", TextHelper.builder("").append(FontScale.scale).toString());
        }
        if (mode == 2) {
            float scale = FontScale.load(this) * 0.95F;
            SharedPreferences.Editor editor = getSharedPreferences("app_font", 0).edit();
            editor.putFloat("qm_font_scale_dt", scale);
            editor.commit();
            FontScale.scale = scale;
            Log.v("test", TextHelper.builder("").append(FontScale.scale).toString());
        }
        // Every bound text view and checkbox goes to FontScale.apply with the same mode. The views
        // must already be bound, which is why initChart calls this last.
        FontScale.apply(showBzTv, mode);
        FontScale.apply(shoucTv, mode);
        FontScale.apply(adjustFontTv, mode);
        FontScale.apply(noteTv, mode);
        FontScale.apply(bothTimeYal, mode);
        FontScale.apply(realTimeTv, mode);
        FontScale.apply(bothTimeNl, mode);
        FontScale.apply(paipanTypeTv, mode);
        FontScale.apply(bzTv, mode);
        FontScale.apply(zhongBzTv, mode);
        FontScale.apply(xkTv, mode);
        FontScale.apply(juBeforeQiTv, mode);
        FontScale.apply(juNoteTv, mode);
        FontScale.apply(zhifuTv, mode);
        FontScale.apply(zhishiTv, mode);
        FontScale.apply(xunshouTv, mode);
        FontScale.apply(zhifuTvLab, mode);
        FontScale.apply(zhishiTvLab, mode);
        FontScale.apply(xunshouTvLab, mode);
        FontScale.apply(gejuTv, mode);
        FontScale.apply(gejuTvLab, mode);
        FontScale.apply(juyanTv, mode);
        FontScale.apply(juyanTvLab, mode);
        FontScale.apply(yinganSetTv, mode);
        FontScale.apply(yinganSetNoteTv, mode);
        FontScale.apply(dpTv1, mode);
        FontScale.apply(dpTv2, mode);
        FontScale.apply(dpTv3, mode);
        FontScale.apply(dpTv4, mode);
        FontScale.apply(dpTv5, mode);
        FontScale.apply(dpTv6, mode);
        FontScale.apply(dpTv7, mode);
        FontScale.apply(dpTv8, mode);
        FontScale.apply(dpTv9, mode);
        FontScale.apply(dpjgTv3, mode);
        FontScale.apply(jiuxingTv1, mode);
        FontScale.apply(jiuxingTv2, mode);
        FontScale.apply(jiuxingTv3, mode);
        FontScale.apply(jiuxingTv4, mode);
        FontScale.apply(jiuxingTv5, mode);
        FontScale.apply(jiuxingTv6, mode);
        FontScale.apply(jiuxingTv7, mode);
        FontScale.apply(jiuxingTv8, mode);
        FontScale.apply(jiuxingTv9, mode);
        FontScale.apply(tianganTv1, mode);
        FontScale.apply(tianganTv2, mode);
        FontScale.apply(tianganTv3, mode);
        FontScale.apply(tianganTv4, mode);
        FontScale.apply(tianganTv5, mode);
        FontScale.apply(tianganTv6, mode);
        FontScale.apply(tianganTv7, mode);
        FontScale.apply(tianganTv8, mode);
        FontScale.apply(tianganTv9, mode);
        FontScale.apply(tianganJgTv1, mode);
        FontScale.apply(tianganJgTv2, mode);
        FontScale.apply(tianganJgTv3, mode);
        FontScale.apply(tianganJgTv4, mode);
        FontScale.apply(tianganJgTv6, mode);
        FontScale.apply(tianganJgTv7, mode);
        FontScale.apply(tianganJgTv8, mode);
        FontScale.apply(tianganJgTv9, mode);
        FontScale.apply(yinganTv1, mode);
        FontScale.apply(yinganTv2, mode);
        FontScale.apply(yinganTv3, mode);
        FontScale.apply(yinganTv4, mode);
        FontScale.apply(yinganTv5, mode);
        FontScale.apply(yinganTv6, mode);
        FontScale.apply(yinganTv7, mode);
        FontScale.apply(yinganTv8, mode);
        FontScale.apply(yinganTv9, mode);
        FontScale.apply(bashenTv1, mode);
        FontScale.apply(bashenTv2, mode);
        FontScale.apply(bashenTv3, mode);
        FontScale.apply(bashenTv4, mode);
        FontScale.apply(bashenTv5, mode);
        FontScale.apply(bashenTv6, mode);
        FontScale.apply(bashenTv7, mode);
        FontScale.apply(bashenTv8, mode);
        FontScale.apply(bashenTv9, mode);
        FontScale.apply(bamenTv1, mode);
        FontScale.apply(bamenTv2, mode);
        FontScale.apply(bamenTv3, mode);
        FontScale.apply(bamenTv4, mode);
        FontScale.apply(bamenTv5, mode);
        FontScale.apply(bamenTv6, mode);
        FontScale.apply(bamenTv7, mode);
        FontScale.apply(bamenTv8, mode);
        FontScale.apply(bamenTv9, mode);
        FontScale.apply(maxingTv1, mode);
        FontScale.apply(maxingTv3, mode);
        FontScale.apply(maxingTvExtra, mode);
        FontScale.apply(maxingTv7, mode);
        FontScale.apply(maxingTv8, mode);
        FontScale.apply(maxingTv9, mode);
        FontScale.apply(juyanTv1, mode);
        FontScale.apply(juyanTv2, mode);
        FontScale.apply(juyanTv3, mode);
        FontScale.apply(juyanTv4, mode);
        FontScale.apply(juyanTv5, mode);
        FontScale.apply(juyanTv6, mode);
        FontScale.apply(juyanTv7, mode);
        FontScale.apply(juyanTv8, mode);
        FontScale.apply(juyanTv9, mode);
        FontScale.apply(sanzhaTv1, mode);
        FontScale.apply(sanzhaTv2, mode);
        FontScale.apply(sanzhaTv3, mode);
        FontScale.apply(sanzhaTv4, mode);
        FontScale.apply(sanzhaTv6, mode);
        FontScale.apply(sanzhaTv7, mode);
        FontScale.apply(sanzhaTv8, mode);
        FontScale.apply(sanzhaTv9, mode);
        FontScale.apply(sihaiTv1, mode);
        FontScale.apply(sihaiTv2, mode);
        FontScale.apply(sihaiTv3, mode);
        FontScale.apply(sihaiTv4, mode);
        FontScale.apply(sihaiTv6, mode);
        FontScale.apply(sihaiTv7, mode);
        FontScale.apply(sihaiTv8, mode);
        FontScale.apply(sihaiTv9, mode);
        FontScale.apply(kongwangZi, mode);
        FontScale.apply(kongwangChou, mode);
        FontScale.apply(kongwangYin, mode);
        FontScale.apply(kongwangMao, mode);
        FontScale.apply(kongwangChen, mode);
        FontScale.apply(kongwangSi, mode);
        FontScale.apply(kongwangWu, mode);
        FontScale.apply(kongwangWei, mode);
        FontScale.apply(kongwangShen, mode);
        FontScale.apply(kongwangYou, mode);
        FontScale.apply(kongwangXu, mode);
        FontScale.apply(kongwangHai, mode);
        FontScale.apply(ganganGjTv, mode);
        FontScale.apply(ganganGjLabTv, mode);
        FontScale.apply(yuejiangZi, mode);
        FontScale.apply(yuejiangChou, mode);
        FontScale.apply(yuejiangYin, mode);
        FontScale.apply(yuejiangMao, mode);
        FontScale.apply(yuejiangChen, mode);
        FontScale.apply(yuejiangSi, mode);
        FontScale.apply(yuejiangWu, mode);
        FontScale.apply(yuejiangWei, mode);
        FontScale.apply(yuejiangShen, mode);
        FontScale.apply(yuejiangYou, mode);
        FontScale.apply(yuejiangXu, mode);
        FontScale.apply(yuejiangHai, mode);
        FontScale.apply(nianshaZi, mode);
        FontScale.apply(nianshaChou, mode);
        FontScale.apply(nianshaYin, mode);
        FontScale.apply(nianshaMao, mode);
        FontScale.apply(nianshaChen, mode);
        FontScale.apply(nianshaSi, mode);
        FontScale.apply(nianshaWu, mode);
        FontScale.apply(nianshaWei, mode);
        FontScale.apply(nianshaShen, mode);
        FontScale.apply(nianshaYou, mode);
        FontScale.apply(nianshaXu, mode);
        FontScale.apply(nianshaHai, mode);
        FontScale.apply(guirenZi, mode);
        FontScale.apply(guirenChou, mode);
        FontScale.apply(guirenYin, mode);
        FontScale.apply(guirenMao, mode);
        FontScale.apply(guirenChen, mode);
        FontScale.apply(guirenSi, mode);
        FontScale.apply(guirenWu, mode);
        FontScale.apply(guirenWei, mode);
        FontScale.apply(guirenShen, mode);
        FontScale.apply(guirenYou, mode);
        FontScale.apply(guirenXu, mode);
        FontScale.apply(guirenHai, mode);
        FontScale.apply(tg1Zs1, mode);
        FontScale.apply(tg1Zs2, mode);
        FontScale.apply(tg2Zs1, mode);
        FontScale.apply(tg2Zs2, mode);
        FontScale.apply(tg3Zs1, mode);
        FontScale.apply(tg3Zs2, mode);
        FontScale.apply(tg4Zs1, mode);
        FontScale.apply(tg4Zs2, mode);
        FontScale.apply(tg6Zs1, mode);
        FontScale.apply(tg6Zs2, mode);
        FontScale.apply(tg7Zs1, mode);
        FontScale.apply(tg7Zs2, mode);
        FontScale.apply(tg8Zs1, mode);
        FontScale.apply(tg8Zs2, mode);
        FontScale.apply(tg9Zs1, mode);
        FontScale.apply(tg9Zs2, mode);
        FontScale.apply(dp1Zs1, mode);
        FontScale.apply(dp1Zs2, mode);
        FontScale.apply(dp2Zs1, mode);
        FontScale.apply(dp2Zs2, mode);
        FontScale.apply(dp3Zs1, mode);
        FontScale.apply(dp3Zs2, mode);
        FontScale.apply(dp4Zs1, mode);
        FontScale.apply(dp4Zs2, mode);
        FontScale.apply(dp6Zs1, mode);
        FontScale.apply(dp6Zs2, mode);
        FontScale.apply(dp7Zs1, mode);
        FontScale.apply(dp7Zs2, mode);
        FontScale.apply(dp8Zs1, mode);
        FontScale.apply(dp8Zs2, mode);
        FontScale.apply(dp9Zs1, mode);
        FontScale.apply(dp9Zs2, mode);
        FontScale.apply(jishaZi, mode);
        FontScale.apply(jishaChou, mode);
        FontScale.apply(jishaYin, mode);
        FontScale.apply(jishaMao, mode);
        FontScale.apply(jishaChen, mode);
        FontScale.apply(jishaSi, mode);
        FontScale.apply(jishaWu, mode);
        FontScale.apply(jishaWei, mode);
        FontScale.apply(jishaShen, mode);
        FontScale.apply(jishaYou, mode);
        FontScale.apply(jishaXu, mode);
        FontScale.apply(jishaHai, mode);
        FontScale.apply(dizhiBashenShowCb, mode);
        FontScale.apply(jiangxingShowCb, mode);
        FontScale.apply(guirenShowCb, mode);
        FontScale.apply(nianshaShowCb, mode);
        FontScale.apply(jishaShowCb, mode);
        FontScale.apply(zhangshengShowCb, mode);
    }

    /**
     * Turns the entered date into the chart's time and calendar data, writing results into the
     * static AdConfig fields and the real* fields. It converts between lunar and solar dates,
     * undoes daylight saving when flagged, and optionally shifts to true solar time by longitude
     * or location. It then builds a LunarCalendar and returns the result of computeDetails. Every
     * null result from a converter or calculator returns false, which runCalculation reports as
     * failure.
     */
    public boolean calculate() {
        // Cleared first, so display text from an earlier run does not survive a run that does no
        // region lookup.
        AdConfig.regionText = "";
        AdConfig.regionDetail = "";
        RealtimeCalculator realtimeCalculator = new RealtimeCalculator();
        // Lunar input: toSolar fills the solar date and the names, and a null result fails. Solar
        // input converts to lunar only for years after 1900; earlier years keep the lunar fields
        // already there.
        if (!AdConfig.solarInput) {
            BzFlowDay date = LunarConverter.toSolar(AdConfig.lunarYear, AdConfig.lunarMonth, AdConfig.lunarDay, AdConfig.lunarLeap);
            if (date == null) {
                return false;
            }
            AdConfig.birthYear = date.solarYear;
            AdConfig.birthMonth = date.solarMonth;
            AdConfig.birthDay = date.solarDay;
            AdConfig.lunarYearText = TextHelper.builder("").append(date.lunarYear).toString();
            AdConfig.lunarMonthName = date.lunarMonthName;
            AdConfig.lunarDayName = date.lunarDayName;
        } else {
            int year = AdConfig.birthYear;
            if (year > 1900) {
                BzFlowDay date = LunarConverter.toLunar(year, AdConfig.birthMonth, AdConfig.birthDay);
                AdConfig.lunarYear = date.lunarYear;
                AdConfig.lunarMonth = date.lunarMonth;
                AdConfig.lunarDay = date.lunarDay;
                AdConfig.lunarYearText = TextHelper.builder("").append(date.lunarYear).toString();
                AdConfig.lunarMonthName = date.lunarMonthName;
                AdConfig.lunarDayName = date.lunarDayName;
                AdConfig.lunarLeap = date.leapMonth;
            }
        }
        // The entered time is saved in orig* before the daylight-saving correction can change the
        // birth fields.
        AdConfig.origYear = AdConfig.birthYear;
        AdConfig.origMonth = AdConfig.birthMonth;
        AdConfig.origDay = AdConfig.birthDay;
        AdConfig.origHour = AdConfig.birthHour;
        AdConfig.origMinute = AdConfig.birthMinute;
        // Only a time that ToastUtil.isSummerTime accepts moves to standard time. A null
        // conversion is logged and the time kept as entered.
        if (AdConfig.daylightSaving) {
            DateTimeValue value = new DateTimeValue(AdConfig.birthYear, AdConfig.birthMonth, AdConfig.birthDay, AdConfig.birthHour, AdConfig.birthMinute);
            if (ToastUtil.isSummerTime(value)) {
                DateTimeValue standard = ToastUtil.toStandardTime(value);
                if (standard != null) {
                    AdConfig.birthYear = standard.year;
                    AdConfig.birthMonth = standard.month;
                    AdConfig.birthDay = standard.day;
                    AdConfig.birthHour = standard.hour;
                    AdConfig.birthMinute = standard.minute;
                } else {
                    Log.v("test", "tDate!=null");
                }
            }
        }
        int minute;
        // The time is formatted as year-month-day hour:minute:00 for the solar-time calculators.
        if (AdConfig.useRealtime) {
            String s1 = TextHelper.build(TextHelper.builder("").append(AdConfig.birthYear).append("-").append(AdConfig.birthMonth).append("-").append(AdConfig.birthDay)
                    .append(" ").append(AdConfig.birthHour).append(":"), AdConfig.birthMinute, ":00");
            // Longitude path. Calendar fields 1, 2, 5, 11, 12 and 13 are YEAR, MONTH (0-based,
            // hence + 1), DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND. More than 30 seconds
            // rounds the minute up, so 10:24:45 gives minute 25.
            if (AdConfig.useLongitude) {
                Calendar calendar = new SolarTimeCalculator().calcSolarTime(AdConfig.longitude, s1);
                if (calendar == null) {
                    return false;
                }
                realYear = calendar.get(1);
                realMonth = calendar.get(2) + 1;
                realDay = calendar.get(5);
                realHour = calendar.get(11);
                realMinute = calendar.get(12);
                if (calendar.get(13) > 30) {
                    minute = realMinute + 1;
                    realMinute = minute;
                }
            } else {
                // Location path; it needs a non-empty locationText. A comma-separated value with
                // more than one part goes through RegionRepository for a longitude and a region
                // name. A single part uses the older RealtimeCalculator.
                if (AdConfig.locationText.length() < 1) {
                    return false;
                }
                String[] parts = AdConfig.locationText.split(",");
                if (parts.length > 1) {
                    Log.v("test", "new realtime");
                    SolarTimeCalculator solarTimeCalculator = new SolarTimeCalculator();
                    RegionRepository repository = new RegionRepository();
                    // The repository result is stored as regionText for the header line; only its
                    // first comma-separated field is used as the longitude.
                    AdConfig.regionText = repository.longitudeOf(AdConfig.locationText);
                    String[] longitudes = AdConfig.regionText.split(",");
                    if (longitudes.length < 1) {
                        return false;
                    }
                    String s2 = longitudes[0];
                    // Three parts pass all three to nameOf, two parts pass an empty third; other
                    // part counts leave regionDetail as cleared above.
                    if (parts.length == 3) {
                        AdConfig.regionDetail = repository.nameOf(parts[0], parts[1], parts[2]);
                    }
                    if (parts.length == 2) {
                        AdConfig.regionDetail = repository.nameOf(parts[0], parts[1], "");
                    }
                    Calendar calendar = solarTimeCalculator.calcSolarTime(s2, s1);
                    if (calendar == null) {
                        return false;
                    }
                    realYear = calendar.get(1);
                    realMonth = calendar.get(2) + 1;
                    realDay = calendar.get(5);
                    realHour = calendar.get(11);
                    realMinute = calendar.get(12);
                    if (calendar.get(13) > 30) {
                        minute = realMinute + 1;
                        realMinute = minute;
                    }
                } else {
                    Log.v("test", "old realtime");
                    // realTimeNote, regionDetail and realtimeLabel are set before the null check,
                    // so they change even when this calculation fails.
                    Calendar calendar = realtimeCalculator.calculate(s1, AdConfig.locationText);
                    realTimeNote = realtimeCalculator.describe(AdConfig.locationText);
                    AdConfig.regionDetail = AdConfig.locationText;
                    AdConfig.realtimeLabel = realTimeNote;
                    if (calendar == null) {
                        return false;
                    }
                    realYear = calendar.get(1);
                    realMonth = calendar.get(2) + 1;
                    realDay = calendar.get(5);
                    realHour = calendar.get(11);
                    realMinute = calendar.get(12);
                    // Same seconds rounding as the other realtime paths.
                    if (calendar.get(13) > 30) {
                        minute = realMinute + 1;
                        realMinute = minute;
                    }
                }
            }
        } else {
            // Without realtime, the entered time, possibly corrected for daylight saving, is used
            // as it is.
            realYear = AdConfig.birthYear;
            realMonth = AdConfig.birthMonth;
            realDay = AdConfig.birthDay;
            realHour = AdConfig.birthHour;
            minute = AdConfig.birthMinute;
            realMinute = minute;
        }
        // An unknown hour is replaced by hour 1 for the calendar calculation.
        if (AdConfig.hourUnknown) {
            realHour = 1;
        }
        // The final time is copied to AdConfig.res*, which initChart shows in the realtime line.
        int year = AdConfig.resYear = realYear;
        int month = AdConfig.resMonth = realMonth;
        int day = AdConfig.resDay = realDay;
        int hour = AdConfig.resHour = realHour;
        int chartMinute = AdConfig.resMinute = realMinute;
        lunarCalendar = new LunarCalendar(year, month, day, hour, chartMinute, AdConfig.sex);
        LunarCalendar calendar = lunarCalendar;
        // lateZiEnabled and the AppSettings.getZaowanzi value are set on the calendar before
        // computeDetails is called.
        calendar.lunarCorrection = AdConfig.lateZiEnabled;
        calendar.extraInfo = AppSettings.getZaowanzi(this);
        return lunarCalendar.computeDetails();
    }

    /**
     * For a tapped palace (plate index 0–8), shows notes from three sources. The first is the
     * ganganNotes entry for heaven stem + earth stem. The second is the entry for jiStem + earth
     * stem when this palace is jiPalace. The third is the comboNotes entries for the names in the
     * palace's sanzha view. Other indexes do nothing. The views are made visible only when text
     * was found, so an empty result leaves the previous note on screen.
     */
    public final void showGanganNote(int palace) {
        if (palace >= 0 && palace <= 8) {
            QimenChart qimen = chart;
            // The key is three characters, heaven stem, "+" and earth stem, matched against the
            // first three characters of each note; notes shorter than three characters would make
            // substring throw.
            String s1 = TextHelper.concat(qimen.heavenPlate[palace], "+", qimen.earthPlate[palace]);
            int i2 = 0;
            String s2;
            String s3;
            while (true) {
                String[] notes = chart.ganganNotes;
                int length = notes.length;
                s2 = "";
                if (i2 >= length) {
                    s3 = "";
                    break;
                }
                if (notes[i2].substring(0, 3).equals(s1)) {
                    s3 = chart.ganganNotes[i2];
                    break;
                }
                i2++;
            }
            QimenChart qimen2 = chart;
            String s4;
            jiFound: {
                // Only the palace that holds the ji stem gets this second lookup; elsewhere s4
                // stays empty.
                if (qimen2.jiPalace == palace) {
                    String key = TextHelper.concat(qimen2.jiStem, "+", qimen2.earthPlate[palace]);
                    int i3 = 0;
                    while (true) {
                        String[] notes = chart.ganganNotes;
                        if (i3 >= notes.length) {
                            break;
                        }
                        if (notes[i3].substring(0, 3).equals(key)) {
                            s4 = chart.ganganNotes[i3];
                            break jiFound;
                        }
                        i3++;
                    }
                }
                s4 = "";
            }
            String s5;
            // Index 4 has no sanzha view, so s5 stays empty there and no combo notes are looked
            // up.
            if (palace == 0) {
                s5 = sanzhaTv1.getText().toString();
            } else {
                s5 = "";
            }
            if (palace == 1) {
                s5 = sanzhaTv2.getText().toString();
            }
            if (palace == 2) {
                s5 = sanzhaTv3.getText().toString();
            }
            if (palace == 3) {
                s5 = sanzhaTv4.getText().toString();
            }
            if (palace == 5) {
                s5 = sanzhaTv6.getText().toString();
            }
            if (palace == 6) {
                s5 = sanzhaTv7.getText().toString();
            }
            if (palace == 7) {
                s5 = sanzhaTv8.getText().toString();
            }
            if (palace == 8) {
                s5 = sanzhaTv9.getText().toString();
            }
            if (s5 != null) {
                s5 = s5.trim();
            }
            int length = s5.length();
            // setSanzhaText joins one to three two-character names with "\n", so lengths 2, 5 and
            // 8 hold one, two and three names at offsets 0, 3 and 6. Other lengths leave s2 empty.
            if (length > 0) {
                if (length == 2) {
                    s2 = findCombo(s5);
                } else {
                    String s6;
                    StringBuilder builder;
                    String s7;
                    if (length == 5) {
                        String s8 = s5.substring(0, 2);
                        s6 = s5.substring(3, 5);
                        builder = new StringBuilder();
                        s7 = findCombo(s8);
                        s2 = builder.append(s7).append("\n").append(findCombo(s6)).toString();
                    } else if (length == 8) {
                        String s8 = s5.substring(0, 2);
                        s6 = s5.substring(3, 5);
                        String s9 = s5.substring(6, 8);
                        builder = new StringBuilder();
                        builder.append(findCombo(s8));
                        builder.append("\n");
                        s7 = findCombo(s6);
                        s2 = builder.append(s7).append("\n").append(findCombo(s9)).toString();
                    }
                }
            }
            // Stem notes are joined first and then combined with the combo notes. When only combo
            // notes exist, s2 keeps them as they are; when only stem notes exist, s2 takes those.
            if (s3.length() > 0 && s4.length() > 0) {
                s3 = TextHelper.concat(s3, "", s4);
            } else if (s3.length() == 0 && s4.length() > 0) {
                s3 = s4;
            }
            if (s3.length() > 0 && s2.length() > 0) {
                s2 = TextHelper.concat(s3, "", s2);
            } else if (s3.length() != 0 || s2.length() <= 0) {
                s2 = s3;
            }
            if (s2.length() > 0) {
                ganganGjTv.setText(s2);
                ganganGjMoreLabTv.setVisibility(0);
                ganganGjLabTv.setVisibility(0);
                ganganGjTv.setVisibility(0);
            }
            return;
        }
    }

    /**
     * Static entry points; each forwards to the instance method that does the work.
     */
    public static void onNoteClick(QmActivity activity) {
        activity.openNoteForm();
    }

    /**
     * palace is a plate index; showGanganNote ignores values outside 0–8.
     */
    public static void onPalaceClick(QmActivity activity, int palace) {
        activity.showGanganNote(palace);
    }

    public static void onGodBranchChecked(QmActivity activity, boolean checked) {
        activity.setGodBranchVisible(checked);
    }

    /**
     * checked shows the zhangsheng views; when unchecked, gone chooses GONE over INVISIBLE.
     */
    public static void onZhangShengChecked(QmActivity activity, boolean checked, boolean gone) {
        activity.setZhangShengVisible(checked, gone);
    }

    public static void onSettingsClick(QmActivity activity) {
        activity.openSettings();
    }

    public static void onFontAdjust(QmActivity activity, int mode) {
        activity.adjustFont(mode);
    }

    public static void onYuejiangChecked(QmActivity activity, boolean checked) {
        activity.setYuejiangVisible(checked);
    }

    public static void onGuirenChecked(QmActivity activity, boolean checked) {
        activity.setGuirenVisible(checked);
    }

    /**
     * Relaunches the screen with the same extras, so settings are reloaded by the new initChart.
     */
    public static void onRearrangeClick(QmActivity activity) {
        activity.restart();
    }

    public static void onNianshaChecked(QmActivity activity, boolean checked) {
        activity.setNianshaVisible(checked);
    }

    public static void onJishaChecked(QmActivity activity, boolean checked) {
        activity.setJishaVisible(checked);
    }

    public static void onNoteEditClick(QmActivity activity) {
        activity.openUserNote();
    }

    public static void onShortDoorChecked(QmActivity activity, boolean checked) {
        activity.setShortDoorText(checked);
    }

    /**
     * Failure path called by nPaiPanHandler for code 13447.
     */
    public static void onCalculationFailed(QmActivity activity) {
        activity.showFailure();
    }

    public static void onCollectClick(QmActivity activity) {
        activity.collect();
    }

    public static void onQimenNoteClick(QmActivity activity) {
        activity.openQimenNoteForm();
    }

    /**
     * Aliases under other names for entry points above, with the same behaviour.
     */
    public static void openBzShow(QmActivity activity) { onShowBzClick(activity); }
    public static void closeActivity(QmActivity activity) { onBackClick(activity); }
    public static void openSettings(QmActivity activity) { onSettingsClick(activity); }
    public static void setShowDetail(QmActivity activity, boolean checked, boolean gone) { onZhangShengChecked(activity, checked, gone); }
    public static void setShowExtra(QmActivity activity, boolean checked) { onShortDoorChecked(activity, checked); }

    /**
     * Binds the heaven-plate zhangsheng views and fills each from CalendarTables.zhangSheng of the
     * palace's heaven stem against that palace's fixed branches. Index 0 uses 辰 and 巳, 2 uses 未
     * and 申, 6 uses 丑 and 寅, and 8 uses 戌 and 亥. Indexes 1, 3, 5 and 7 have one branch each (午, 卯,
     * 酉, 子), and their first view is blanked. Index 4 has none. fillHeavenPlate must have run
     * first.
     */
    public final void fillHeavenZhangSheng() {
        tg1Zs1 = (TextView) findViewById(R.id.qm_tg1_zs1);
        tg1Zs2 = (TextView) findViewById(R.id.qm_tg1_zs2);
        tg2Zs1 = (TextView) findViewById(R.id.qm_tg2_zs1);
        tg2Zs2 = (TextView) findViewById(R.id.qm_tg2_zs2);
        tg3Zs1 = (TextView) findViewById(R.id.qm_tg3_zs1);
        tg3Zs2 = (TextView) findViewById(R.id.qm_tg3_zs2);
        tg4Zs1 = (TextView) findViewById(R.id.qm_tg4_zs1);
        tg4Zs2 = (TextView) findViewById(R.id.qm_tg4_zs2);
        tg6Zs1 = (TextView) findViewById(R.id.qm_tg6_zs1);
        tg6Zs2 = (TextView) findViewById(R.id.qm_tg6_zs2);
        tg7Zs1 = (TextView) findViewById(R.id.qm_tg7_zs1);
        tg7Zs2 = (TextView) findViewById(R.id.qm_tg7_zs2);
        tg8Zs1 = (TextView) findViewById(R.id.qm_tg8_zs1);
        tg8Zs2 = (TextView) findViewById(R.id.qm_tg8_zs2);
        tg9Zs1 = (TextView) findViewById(R.id.qm_tg9_zs1);
        tg9Zs2 = (TextView) findViewById(R.id.qm_tg9_zs2);
        String s1 = chart.heavenPlate[0];
        String s2 = CalendarTables.zhangSheng(s1, "辰");
        String s3 = CalendarTables.zhangSheng(s1, "巳");
        tg1Zs1.setText(s2);
        tg1Zs2.setText(s3);
        String s4 = CalendarTables.zhangSheng(chart.heavenPlate[1], "午");
        tg2Zs1.setText("");
        tg2Zs2.setText(s4);
        String s5 = chart.heavenPlate[2];
        String s6 = CalendarTables.zhangSheng(s5, "未");
        String s7 = CalendarTables.zhangSheng(s5, "申");
        tg3Zs1.setText(s6);
        tg3Zs2.setText(s7);
        String s8 = CalendarTables.zhangSheng(chart.heavenPlate[3], "卯");
        tg4Zs1.setText("");
        tg4Zs2.setText(s8);
        String s9 = CalendarTables.zhangSheng(chart.heavenPlate[5], "酉");
        tg6Zs1.setText("");
        tg6Zs2.setText(s9);
        String s10 = chart.heavenPlate[6];
        String s11 = CalendarTables.zhangSheng(s10, "丑");
        String s12 = CalendarTables.zhangSheng(s10, "寅");
        tg7Zs1.setText(s11);
        tg7Zs2.setText(s12);
        String s13 = CalendarTables.zhangSheng(chart.heavenPlate[7], "子");
        tg8Zs1.setText("");
        tg8Zs2.setText(s13);
        String s14 = chart.heavenPlate[8];
        String s15 = CalendarTables.zhangSheng(s14, "戌");
        String s16 = CalendarTables.zhangSheng(s14, "亥");
        tg9Zs1.setText(s15);
        tg9Zs2.setText(s16);
    }

    /**
     * Highlights each star view whose plate entry equals zhifu, in the same box style markZhishi
     * uses. If fillStars failed, the plate keeps whatever it held before.
     */
    public final void markZhifu() {
        if (chart.starPlate[0].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv1);
        }
        if (chart.starPlate[1].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv2);
        }
        if (chart.starPlate[2].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv3);
        }
        if (chart.starPlate[3].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv4);
        }
        if (chart.starPlate[4].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv5);
        }
        if (chart.starPlate[5].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv6);
        }
        if (chart.starPlate[6].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv7);
        }
        if (chart.starPlate[7].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv8);
        }
        if (chart.starPlate[8].equals(chart.zhifu)) {
            highlightLeader(jiuxingTv9);
        }
    }

    /**
     * Compares doorPlate rather than the view text, so the shortened text in palace 3 does not
     * stop a match.
     */
    public final void markZhishi() {
        if (chart.doorPlate[0].equals(chart.zhishi)) {
            highlightLeader(bamenTv1);
        }
        if (chart.doorPlate[1].equals(chart.zhishi)) {
            highlightLeader(bamenTv2);
        }
        if (chart.doorPlate[2].equals(chart.zhishi)) {
            highlightLeader(bamenTv3);
        }
        if (chart.doorPlate[3].equals(chart.zhishi)) {
            highlightLeader(bamenTv4);
        }
        if (chart.doorPlate[4].equals(chart.zhishi)) {
            highlightLeader(bamenTv5);
        }
        if (chart.doorPlate[5].equals(chart.zhishi)) {
            highlightLeader(bamenTv6);
        }
        if (chart.doorPlate[6].equals(chart.zhishi)) {
            highlightLeader(bamenTv7);
        }
        if (chart.doorPlate[7].equals(chart.zhishi)) {
            highlightLeader(bamenTv8);
        }
        if (chart.doorPlate[8].equals(chart.zhishi)) {
            highlightLeader(bamenTv9);
        }
    }

    /**
     * Builds a new ChartHolder dialog with holderClickListener on every call and shows it.
     */
    public void showChartHolder() {
        chartHolder = new ChartHolder(this, holderClickListener);
        chartHolder.show();
    }

    /**
     * Clears FortuneNotes.description before opening NoteForm; openQimenNoteForm sets it to
     * type_qimengua for the same form.
     */
    public final void openNoteForm() {
        FortuneNotes.description = "";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    public final void openQimenNoteForm() {
        FortuneNotes.description = "type_qimengua";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    /**
     * The flag is set after QmSetActivity is started, so onResume can check PaipanSettings.changed
     * when the user comes back.
     */
    public final void openSettings() {
        TextHelper.startActivityFor(this, QmSetActivity.class);
        openedSettings = true;
    }

    /**
     * Returns the first comboNotes entry whose first two characters equal key. A missing chart, a
     * null or empty key, or no match all give an empty string. Entries need at least two
     * characters for substring.
     */
    public final String findCombo(String key) {
        if (chart == null) {
            return "";
        }
        if (key != null && key.length() >= 1) {
            int i1 = 0;
            while (true) {
                String[] notes = chart.comboNotes;
                if (i1 >= notes.length) {
                    return "";
                }
                if (notes[i1].substring(0, 2).equals(key)) {
                    return chart.comboNotes[i1];
                }
                i1++;
            }
        }
        return "";
    }

    /**
     * Restrokes the palace's current background with width 3 and changes the drawable in place.
     * The cast requires a GradientDrawable background, such as markPalaces installs.
     */
    public final void highlightPalace(RelativeLayout layout) {
        int parseColor = Color.parseColor("#E60A0A");
        GradientDrawable background = (GradientDrawable) layout.getBackground();
        background.setStroke(3, parseColor);
        layout.setBackground(background);
    }

    /**
     * Round badge for the ji stem, a filled background with light text; radius 360 rounds a small
     * view fully.
     */
    public final void styleJiStem(TextView view) {
        Color.parseColor("#8C8C8C");
        int parseColor1 = Color.parseColor("#8C8C8C");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parseColor1);
        drawable.setCornerRadius(360);
        view.setBackground(drawable);
        view.setTextColor(Color.rgb(254, 253, 252));
    }

    /**
     * Joins the three sanzha entries for a plate index with "\n", skipping empty ones, so parts
     * "", X and Y give X\nY. An all-empty result leaves the view as it was, which is why
     * fillSanzhaAll clears every view first. An index outside 0–8 or a missing chart does nothing.
     */
    public final void setSanzhaText(TextView view, int palace) {
        if (palace >= 0 && palace <= 8) {
            QimenChart qimen = chart;
            if (qimen == null) {
                return;
            }
            String s1 = qimen.sanzhaFirst[palace];
            String s2 = qimen.sanzhaSecond[palace];
            String s3 = qimen.sanzhaThird[palace];
            String s4 = (s1.length() > 0 && s2.length() > 0 ? TextHelper.builder(s1, "\n") : TextHelper.builder(s1)).append(s2)
                    .toString();
            String s5 = (s4.length() > 0 && s3.length() > 0 ? TextHelper.builder(s4, "\n") : TextHelper.builder(s4)).append(s3)
                    .toString();
            if (s5.length() > 0) {
                view.setText(s5);
            }
        }
    }

    /**
     * Maps the five element names 木, 火, 土, 水 and 金 to fixed text colors. Any other value returns
     * without touching the view. The colorX helpers resolve an element first and then call this.
     */
    public final void setElementColor(TextView view, String element) {
        Color.rgb(8, 8, 8);
        int red;
        int green;
        int blue;
        int color;
        if (element.equals("木")) {
            red = 34;
            green = 160;
            blue = 54;
            color = Color.rgb(red, green, blue);
        } else if (element.equals("火")) {
            color = Color.rgb(230, 10, 10);
        } else if (!element.equals("土")) {
            if (element.equals("水")) {
                color = Color.rgb(0, 0, 205);
            } else {
                if (!element.equals("金")) {
                    return;
                }
                color = Color.rgb(10, 10, 10);
            }
        } else {
            red = 199;
            green = 97;
            blue = 20;
            color = Color.rgb(red, green, blue);
        }
        view.setTextColor(color);
    }

    /**
     * Shows (0, VISIBLE) or removes (8, GONE) all eight god-branch views; index 4 has no view.
     */
    public final void setGodBranchVisible(boolean visible) {
        TextView view;
        int visibility;
        if (visible) {
            view = this.bashenDizhiTv1;
            visibility = 0;
        } else {
            view = this.bashenDizhiTv1;
            visibility = 8;
        }
        view.setVisibility(visibility);
        bashenDizhiTv2.setVisibility(visibility);
        bashenDizhiTv3.setVisibility(visibility);
        bashenDizhiTv4.setVisibility(visibility);
        bashenDizhiTv6.setVisibility(visibility);
        bashenDizhiTv7.setVisibility(visibility);
        bashenDizhiTv8.setVisibility(visibility);
        bashenDizhiTv9.setVisibility(visibility);
    }

    /**
     * Applies one visibility to all 32 zhangsheng views: VISIBLE when shown, GONE when hidden with
     * gone set, and INVISIBLE otherwise so the space stays. hideJiZhangSheng then hides the ji
     * palace's heaven pair again, so showing the row never reveals it.
     */
    public final void setZhangShengVisible(boolean visible, boolean gone) {
        TextView view;
        int visibility;
        if (visible) {
            view = this.tg1Zs1;
            visibility = 0;
        } else if (gone) {
            view = this.tg1Zs1;
            visibility = 8;
        } else {
            view = this.tg1Zs1;
            visibility = 4;
        }
        view.setVisibility(visibility);
        tg1Zs2.setVisibility(visibility);
        tg2Zs1.setVisibility(visibility);
        tg2Zs2.setVisibility(visibility);
        tg3Zs1.setVisibility(visibility);
        tg3Zs2.setVisibility(visibility);
        tg4Zs1.setVisibility(visibility);
        tg4Zs2.setVisibility(visibility);
        tg6Zs1.setVisibility(visibility);
        tg6Zs2.setVisibility(visibility);
        tg7Zs1.setVisibility(visibility);
        tg7Zs2.setVisibility(visibility);
        tg8Zs1.setVisibility(visibility);
        tg8Zs2.setVisibility(visibility);
        tg9Zs1.setVisibility(visibility);
        tg9Zs2.setVisibility(visibility);
        dp1Zs1.setVisibility(visibility);
        dp1Zs2.setVisibility(visibility);
        dp2Zs1.setVisibility(visibility);
        dp2Zs2.setVisibility(visibility);
        dp3Zs1.setVisibility(visibility);
        dp3Zs2.setVisibility(visibility);
        dp4Zs1.setVisibility(visibility);
        dp4Zs2.setVisibility(visibility);
        dp6Zs1.setVisibility(visibility);
        dp6Zs2.setVisibility(visibility);
        dp7Zs1.setVisibility(visibility);
        dp7Zs2.setVisibility(visibility);
        dp8Zs1.setVisibility(visibility);
        dp8Zs2.setVisibility(visibility);
        dp9Zs1.setVisibility(visibility);
        dp9Zs2.setVisibility(visibility);
        hideJiZhangSheng();
    }

    /**
     * Maps a 1-based palace number to its container and returns null outside 1–9; markPalaces
     * checks for null.
     */
    public final RelativeLayout palaceLayout(int palace) {
        if (palace == 1) {
            return npLayout1;
        }
        if (palace == 2) {
            return npLayout2;
        }
        if (palace == 3) {
            return npLayout3;
        }
        if (palace == 4) {
            return npLayout4;
        }
        if (palace == 5) {
            return npLayout5;
        }
        if (palace == 6) {
            return npLayout6;
        }
        if (palace == 7) {
            return npLayout7;
        }
        if (palace == 8) {
            return npLayout8;
        }
        if (palace == 9) {
            return npLayout9;
        }
        return null;
    }

    /**
     * Hides the heaven-plate zhangsheng pair of the palace whose 0-based index equals jiPalace;
     * index 4 has no pair. The earth-plate pairs are left alone.
     */
    public final void hideJiZhangSheng() {
        if (chart.jiPalace == 0) {
            tg1Zs1.setVisibility(8);
            tg1Zs2.setVisibility(8);
        }
        if (chart.jiPalace == 1) {
            tg2Zs1.setVisibility(8);
            tg2Zs2.setVisibility(8);
        }
        if (chart.jiPalace == 2) {
            tg3Zs1.setVisibility(8);
            tg3Zs2.setVisibility(8);
        }
        if (chart.jiPalace == 3) {
            tg4Zs1.setVisibility(8);
            tg4Zs2.setVisibility(8);
        }
        if (chart.jiPalace == 5) {
            tg6Zs1.setVisibility(8);
            tg6Zs2.setVisibility(8);
        }
        if (chart.jiPalace == 6) {
            tg7Zs1.setVisibility(8);
            tg7Zs2.setVisibility(8);
        }
        if (chart.jiPalace == 7) {
            tg8Zs1.setVisibility(8);
            tg8Zs2.setVisibility(8);
        }
        if (chart.jiPalace == 8) {
            tg9Zs1.setVisibility(8);
            tg9Zs2.setVisibility(8);
        }
    }

    /**
     * Round badge for the juyan marker, with a one-pixel stroke and light text.
     */
    public final void styleJuyan(TextView view) {
        int parseColor = Color.parseColor("#C81E1E");
        int parseColor1 = Color.parseColor("#E60A0A");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parseColor1);
        drawable.setCornerRadius(360);
        drawable.setStroke(1, parseColor);
        view.setBackground(drawable);
        view.setTextColor(Color.rgb(253, 252, 252));
    }

    /**
     * Builds the text from three boolean flags for the plate index. The first flag chooses the
     * starting text, and each later set flag either joins onto it through TextHelper.concat or
     * starts it. Unlike setSanzhaText, it always sets the text, even when empty. There is no
     * bounds check; fillSihaiAll passes 0–3 and 5–8.
     */
    public final void setSihaiText(TextView view, int palace) {
        QimenChart qimen = chart;
        if (qimen == null) {
            return;
        }
        String s1;
        if (qimen.sihaiFirst[palace]) {
            s1 = "";
        } else {
            s1 = "";
        }
        if (chart.sihaiSecond[palace]) {
            if (s1.length() > 0) {
                s1 = TextHelper.concat(s1, "");
            } else {
                s1 = "";
            }
        }
        if (chart.sihaiThird[palace]) {
            if (s1.length() > 0) {
                s1 = TextHelper.concat(s1, "");
            } else {
                s1 = "";
            }
        }
        view.setText(s1);
    }

    /**
     * Colors a door by the chart's element for it; an empty element leaves the color unchanged.
     * colorGod, colorGodBranch, colorStar, colorGuiren and colorYuejiang follow the same pattern
     * with their own lookups.
     */
    public final void colorDoor(TextView view, String door) {
        String element = chart.doorElement(door);
        if (element.length() < 1) {
            return;
        }
        setElementColor(view, element);
    }

    /**
     * VISIBLE or GONE for all twelve guiren views.
     */
    public final void setGuirenVisible(boolean visible) {
        TextView view;
        int visibility;
        if (visible) {
            view = this.guirenZi;
            visibility = 0;
        } else {
            view = this.guirenZi;
            visibility = 8;
        }
        view.setVisibility(visibility);
        guirenChou.setVisibility(visibility);
        guirenYin.setVisibility(visibility);
        guirenMao.setVisibility(visibility);
        guirenChen.setVisibility(visibility);
        guirenSi.setVisibility(visibility);
        guirenWu.setVisibility(visibility);
        guirenWei.setVisibility(visibility);
        guirenShen.setVisibility(visibility);
        guirenYou.setVisibility(visibility);
        guirenXu.setVisibility(visibility);
        guirenHai.setVisibility(visibility);
    }

    /**
     * Round filled badge with light text for the empty-branch markers.
     */
    public final void styleKongwang(TextView view) {
        Color.parseColor("#5A5A5A");
        int parseColor1 = Color.parseColor("#5A5A5A");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parseColor1);
        drawable.setCornerRadius(360);
        view.setBackground(drawable);
        view.setTextColor(Color.rgb(254, 253, 252));
    }

    public final void colorGod(TextView view, String god) {
        String element = chart.godElement(god);
        if (element.length() < 1) {
            return;
        }
        setElementColor(view, element);
    }

    /**
     * VISIBLE or GONE for all twelve jisha views.
     */
    public final void setJishaVisible(boolean visible) {
        TextView view;
        int visibility;
        if (visible) {
            view = jishaZi;
            visibility = 0;
        } else {
            view = jishaZi;
            visibility = 8;
        }
        view.setVisibility(visibility);
        jishaChou.setVisibility(visibility);
        jishaYin.setVisibility(visibility);
        jishaMao.setVisibility(visibility);
        jishaChen.setVisibility(visibility);
        jishaSi.setVisibility(visibility);
        jishaWu.setVisibility(visibility);
        jishaWei.setVisibility(visibility);
        jishaShen.setVisibility(visibility);
        jishaYou.setVisibility(visibility);
        jishaXu.setVisibility(visibility);
        jishaHai.setVisibility(visibility);
    }

    /**
     * Round badge with stroke width 3 for the four marker views; fillMaxing styles all four and
     * then shows one.
     */
    public final void styleMaxing(TextView view) {
        int parseColor = Color.parseColor("#1E6EC8");
        int parseColor1 = Color.parseColor("#2A82E4");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parseColor1);
        drawable.setCornerRadius(360);
        drawable.setStroke(3, parseColor);
        view.setBackground(drawable);
        view.setTextColor(Color.rgb(254, 253, 252));
    }

    public final void colorGodBranch(TextView view, String branch) {
        String element = chart.godBranchElement(branch);
        if (element.length() < 1) {
            return;
        }
        setElementColor(view, element);
    }

    /**
     * VISIBLE or GONE for all twelve niansha views.
     */
    public final void setNianshaVisible(boolean visible) {
        TextView view;
        int visibility;
        if (visible) {
            view = nianshaZi;
            visibility = 0;
        } else {
            view = nianshaZi;
            visibility = 8;
        }
        view.setVisibility(visibility);
        nianshaChou.setVisibility(visibility);
        nianshaYin.setVisibility(visibility);
        nianshaMao.setVisibility(visibility);
        nianshaChen.setVisibility(visibility);
        nianshaSi.setVisibility(visibility);
        nianshaWu.setVisibility(visibility);
        nianshaWei.setVisibility(visibility);
        nianshaShen.setVisibility(visibility);
        nianshaYou.setVisibility(visibility);
        nianshaXu.setVisibility(visibility);
        nianshaHai.setVisibility(visibility);
    }

    /**
     * Loads the stored membership state into MembershipManager before asking isPaidMember, so the
     * answer reflects what is stored.
     */
    public boolean isMember() {
        new MembershipManager();
        MembershipManager.loadMemberState((Context) this);
        return MembershipManager.isPaidMember();
    }

    /**
     * Clears the animation started in onCreate and hides the overlay.
     */
    public final void hideLoading() {
        loadingImage.clearAnimation();
        loadingLayout.setVisibility(8);
    }

    /**
     * Filled box with small corners, used for the zhifu star and the zhishi door.
     */
    public final void highlightLeader(TextView view) {
        int parseColor = Color.parseColor("#FABF03");
        int parseColor1 = Color.parseColor("#FABF03");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parseColor1);
        drawable.setCornerRadius(2);
        drawable.setStroke(3, parseColor);
        view.setBackground(drawable);
    }

    public final void colorGuiren(TextView view, String guiren) {
        String element = chart.guirenElement(guiren);
        if (element.length() < 1) {
            return;
        }
        setElementColor(view, element);
    }

    /**
     * Hides with INVISIBLE (4) rather than GONE, so the ring keeps its layout space; the guiren,
     * niansha and jisha rows use GONE.
     */
    public final void setYuejiangVisible(boolean visible) {
        TextView view;
        int visibility;
        if (visible) {
            view = this.yuejiangZi;
            visibility = 0;
        } else {
            view = this.yuejiangZi;
            visibility = 4;
        }
        view.setVisibility(visibility);
        yuejiangChou.setVisibility(visibility);
        yuejiangYin.setVisibility(visibility);
        yuejiangMao.setVisibility(visibility);
        yuejiangChen.setVisibility(visibility);
        yuejiangSi.setVisibility(visibility);
        yuejiangWu.setVisibility(visibility);
        yuejiangWei.setVisibility(visibility);
        yuejiangShen.setVisibility(visibility);
        yuejiangYou.setVisibility(visibility);
        yuejiangXu.setVisibility(visibility);
        yuejiangHai.setVisibility(visibility);
    }

    /**
     * Binds the note views and hides them until showGanganNote finds text. It then attaches a
     * click listener to each palace container except npLayout5, and one to the more label.
     */
    public final void initGanganNote() {
        ganganGjTv = (TextView) findViewById(R.id.qm_ganagn_gj_tv);
        ganganGjLabTv = (TextView) findViewById(R.id.qm_ganagn_gj_labtv);
        ganganGjMoreLabTv = (TextView) findViewById(R.id.qm_ganagn_gj_more_labtv);
        ganganGjLabTv.setVisibility(8);
        ganganGjTv.setVisibility(8);
        ganganGjMoreLabTv.setVisibility(8);
        npLayout1.setOnClickListener(new QmActivityZeroClickListener(this));
        npLayout2.setOnClickListener(new QmActivityOneClickListener(this));
        npLayout3.setOnClickListener(new QmActivityTwoClickListener(this));
        npLayout4.setOnClickListener(new QmActivityThreeClickListener(this));
        npLayout6.setOnClickListener(new QmActivityFiveClickListener(this));
        npLayout7.setOnClickListener(new QmActivitySixClickListener(this));
        npLayout8.setOnClickListener(new QmActivitySevenClickListener(this));
        npLayout9.setOnClickListener(new QmActivityEightClickListener(this));
        ganganGjMoreLabTv.setOnClickListener(new GanganMoreClickListener(this));
    }

    public final void colorStar(TextView view, String star) {
        String element = chart.starElement(star);
        if (element.length() < 1) {
            return;
        }
        setElementColor(view, element);
    }

    /**
     * Switches palace 3's door view between the first character and the full name from doorPlate;
     * the short form needs doorPlate[2] to be non-empty.
     */
    public final void setShortDoorText(boolean shortText) {
        TextView view;
        String text;
        if (shortText) {
            view = this.bamenTv3;
            text = chart.doorPlate[2].substring(0, 1);
        } else {
            view = this.bamenTv3;
            text = chart.doorPlate[2];
        }
        view.setText(text);
    }

    /**
     * Must run before markJuyan and adjustFont, which both use these views.
     */
    public final void findJuyanViews() {
        juyanTv1 = (TextView) findViewById(R.id.qm_juyan_tv1);
        juyanTv2 = (TextView) findViewById(R.id.qm_juyan_tv2);
        juyanTv3 = (TextView) findViewById(R.id.qm_juyan_tv3);
        juyanTv4 = (TextView) findViewById(R.id.qm_juyan_tv4);
        juyanTv5 = (TextView) findViewById(R.id.qm_juyan_tv5);
        juyanTv6 = (TextView) findViewById(R.id.qm_juyan_tv6);
        juyanTv7 = (TextView) findViewById(R.id.qm_juyan_tv7);
        juyanTv8 = (TextView) findViewById(R.id.qm_juyan_tv8);
        juyanTv9 = (TextView) findViewById(R.id.qm_juyan_tv9);
    }

    /**
     * CalendarTables.elementOf returns null for values it does not know, which leaves the color
     * unchanged.
     */
    public final void colorStem(TextView view, String stem) {
        String element = CalendarTables.elementOf(stem);
        if (element == null) {
            return;
        }
        setElementColor(view, element);
    }

    /**
     * Binds the yingan settings link, which opens settings when clicked, and sets its note from
     * the mode in use: yinganTypeFy for a fuyin chart, yinganType otherwise. Modes 1–3 each set a
     * text; any other mode leaves the note as laid out.
     */
    public final void initYinganSet() {
        yinganSetTv = (TextView) findViewById(R.id.qm_yingan_set_tv);
        yinganSetTv.setOnClickListener(new QmActivitySettingsClickListener(this));
        this.yinganSetNoteTv = (TextView) findViewById(R.id.qm_yingan_set_note_tv);
        TextView view;
        String text;
        if (chart.isFuyin()) {
            if (yinganTypeFy == 1) {
                this.yinganSetNoteTv.setText("");
            }
            if (yinganTypeFy == 2) {
                this.yinganSetNoteTv.setText("");
            }
            if (yinganTypeFy != 3) {
                return;
            }
            view = this.yinganSetNoteTv;
            text = "";
        } else {
            if (yinganType == 1) {
                this.yinganSetNoteTv.setText("");
            }
            if (yinganType == 2) {
                this.yinganSetNoteTv.setText("");
            }
            if (yinganType != 3) {
                return;
            }
            view = this.yinganSetNoteTv;
            text = "";
        }
        view.setText(text);
    }

    /**
     * Skips null, empty and single-space entries. Longer entries, including the two-line form, are
     * colored by their first character.
     */
    public final void colorYingan(TextView view, String stem) {
        if (stem != null && stem.length() >= 1 && !stem.equals(" ")) {
            colorStem(view, stem.length() > 1 ? stem.substring(0, 1) : stem);
        }
    }

    /**
     * Binds the six toggles and their listeners, and hides the god-branch toggle unless paipanType
     * is 1. It then starts with every optional row hidden: god branches, yuejiang, guiren, niansha
     * and jisha off, zhangsheng GONE, and palace 3's door shown in full.
     */
    public final void initCheckBoxes() {
        dizhiBashenShowCb = (CheckBox) findViewById(R.id.qm_dizhi_bashen_show_cb);
        jiangxingShowCb = (CheckBox) findViewById(R.id.qm_waipan_jiangxing_show_cb);
        guirenShowCb = (CheckBox) findViewById(R.id.qm_waipan_guiren_show_cb);
        nianshaShowCb = (CheckBox) findViewById(R.id.qm_waipan_niansha_show_cb);
        jishaShowCb = (CheckBox) findViewById(R.id.qm_waipan_jisha_show_cb);
        zhangshengShowCb = (CheckBox) findViewById(R.id.qm_waipan_zhangsheng_show_cb);
        dizhiBashenShowCb.setOnCheckedChangeListener(new BashenDizhiCheckListener(this));
        jiangxingShowCb.setOnCheckedChangeListener(new JiangxingCheckListener(this));
        guirenShowCb.setOnCheckedChangeListener(new GuirenCheckListener(this));
        nianshaShowCb.setOnCheckedChangeListener(new NianshaCheckListener(this));
        jishaShowCb.setOnCheckedChangeListener(new JishaCheckListener(this));
        zhangshengShowCb.setOnCheckedChangeListener(new QmActivityExtraCheckedChangeListener(this));
        if (paipanType != 1) {
            dizhiBashenShowCb.setVisibility(8);
        }
        setGodBranchVisible(false);
        setYuejiangVisible(false);
        setGuirenVisible(false);
        setNianshaVisible(false);
        setJishaVisible(false);
        setZhangShengVisible(false, true);
        setShortDoorText(false);
    }

    public final void colorYuejiang(TextView view, String yuejiang) {
        String element = chart.yuejiangElement(yuejiang);
        if (element.length() < 1) {
            return;
        }
        setElementColor(view, element);
    }

    /**
     * Starts a fresh instance with the same extras and finishes this one. A non-from_bz restart
     * runs the full calculation again, so initChart picks up changed settings.
     */
    public final void restart() {
        Intent intent = new Intent(this, QmActivity.class);
        intent.putExtra("from_bz", fromBz);
        intent.putExtra("beforeqi", beforeQi);
        intent.putExtra("qm_num", qmNum);
        intent.putExtra("qm_yy", requestedType);
        startActivity(intent);
        finish();
    }

    /**
     * Same palace-to-branch layout as fillHeavenZhangSheng, but from the earth plate. These pairs
     * are not hidden for the ji palace.
     */
    public final void fillEarthZhangSheng() {
        dp1Zs1 = (TextView) findViewById(R.id.qm_dp1_zs1);
        dp1Zs2 = (TextView) findViewById(R.id.qm_dp1_zs2);
        dp2Zs1 = (TextView) findViewById(R.id.qm_dp2_zs1);
        dp2Zs2 = (TextView) findViewById(R.id.qm_dp2_zs2);
        dp3Zs1 = (TextView) findViewById(R.id.qm_dp3_zs1);
        dp3Zs2 = (TextView) findViewById(R.id.qm_dp3_zs2);
        dp4Zs1 = (TextView) findViewById(R.id.qm_dp4_zs1);
        dp4Zs2 = (TextView) findViewById(R.id.qm_dp4_zs2);
        dp6Zs1 = (TextView) findViewById(R.id.qm_dp6_zs1);
        dp6Zs2 = (TextView) findViewById(R.id.qm_dp6_zs2);
        dp7Zs1 = (TextView) findViewById(R.id.qm_dp7_zs1);
        dp7Zs2 = (TextView) findViewById(R.id.qm_dp7_zs2);
        dp8Zs1 = (TextView) findViewById(R.id.qm_dp8_zs1);
        dp8Zs2 = (TextView) findViewById(R.id.qm_dp8_zs2);
        dp9Zs1 = (TextView) findViewById(R.id.qm_dp9_zs1);
        dp9Zs2 = (TextView) findViewById(R.id.qm_dp9_zs2);
        String s1 = chart.earthPlate[0];
        String s2 = CalendarTables.zhangSheng(s1, "辰");
        String s3 = CalendarTables.zhangSheng(s1, "巳");
        dp1Zs1.setText(s2);
        dp1Zs2.setText(s3);
        String s4 = CalendarTables.zhangSheng(chart.earthPlate[1], "午");
        dp2Zs1.setText("");
        dp2Zs2.setText(s4);
        String s5 = chart.earthPlate[2];
        String s6 = CalendarTables.zhangSheng(s5, "未");
        String s7 = CalendarTables.zhangSheng(s5, "申");
        dp3Zs1.setText(s6);
        dp3Zs2.setText(s7);
        String s8 = CalendarTables.zhangSheng(chart.earthPlate[3], "卯");
        dp4Zs1.setText("");
        dp4Zs2.setText(s8);
        String s9 = CalendarTables.zhangSheng(chart.earthPlate[5], "酉");
        dp6Zs1.setText("");
        dp6Zs2.setText(s9);
        String s10 = chart.earthPlate[6];
        String s11 = CalendarTables.zhangSheng(s10, "丑");
        String s12 = CalendarTables.zhangSheng(s10, "寅");
        dp7Zs1.setText(s11);
        dp7Zs2.setText(s12);
        String s13 = CalendarTables.zhangSheng(chart.earthPlate[7], "子");
        dp8Zs1.setText("");
        dp8Zs2.setText(s13);
        String s14 = chart.earthPlate[8];
        String s15 = CalendarTables.zhangSheng(s14, "戌");
        String s16 = CalendarTables.zhangSheng(s14, "亥");
        dp9Zs1.setText(s15);
        dp9Zs2.setText(s16);
    }

    /**
     * juyanPalace is a 1-based palace number, unlike the 0-based jiPalace. The matching badge view
     * is styled, and the palace container gets a width-3 stroke through highlightPalace. A value
     * outside 1–9 marks nothing.
     */
    public final void markJuyan() {
        if (chart.juyanPalace == 1) {
            juyanTv1.setText("");
            styleJuyan(juyanTv1);
            highlightPalace(npLayout1);
        }
        if (chart.juyanPalace == 2) {
            juyanTv2.setText("");
            styleJuyan(juyanTv2);
            highlightPalace(npLayout2);
        }
        if (chart.juyanPalace == 3) {
            juyanTv3.setText("");
            styleJuyan(juyanTv3);
            highlightPalace(npLayout3);
        }
        if (chart.juyanPalace == 4) {
            juyanTv4.setText("");
            styleJuyan(juyanTv4);
            highlightPalace(npLayout4);
        }
        if (chart.juyanPalace == 5) {
            juyanTv5.setText("");
            styleJuyan(juyanTv5);
            highlightPalace(npLayout5);
        }
        if (chart.juyanPalace == 6) {
            juyanTv6.setText("");
            styleJuyan(juyanTv6);
            highlightPalace(npLayout6);
        }
        if (chart.juyanPalace == 7) {
            juyanTv7.setText("");
            styleJuyan(juyanTv7);
            highlightPalace(npLayout7);
        }
        if (chart.juyanPalace == 8) {
            juyanTv8.setText("");
            styleJuyan(juyanTv8);
            highlightPalace(npLayout8);
        }
        if (chart.juyanPalace == 9) {
            juyanTv9.setText("");
            styleJuyan(juyanTv9);
            highlightPalace(npLayout9);
        }
    }

    /**
     * Styles and hides all twelve markers, then shows 空 on the two branches in
     * CalendarTables.xunKong of the hour pillar, read as its first and second characters. A null
     * result leaves every marker hidden.
     */
    public final void fillKongwang() {
        styleKongwang(kongwangZi);
        styleKongwang(kongwangChou);
        styleKongwang(kongwangYin);
        styleKongwang(kongwangMao);
        styleKongwang(kongwangChen);
        styleKongwang(kongwangSi);
        styleKongwang(kongwangWu);
        styleKongwang(kongwangWei);
        styleKongwang(kongwangShen);
        styleKongwang(kongwangYou);
        styleKongwang(kongwangXu);
        styleKongwang(kongwangHai);
        kongwangZi.setVisibility(8);
        kongwangChou.setVisibility(8);
        kongwangYin.setVisibility(8);
        kongwangMao.setVisibility(8);
        kongwangChen.setVisibility(8);
        kongwangSi.setVisibility(8);
        kongwangWu.setVisibility(8);
        kongwangWei.setVisibility(8);
        kongwangShen.setVisibility(8);
        kongwangYou.setVisibility(8);
        kongwangXu.setVisibility(8);
        kongwangHai.setVisibility(8);
        String s1 = CalendarTables.xunKong(chart.hourPillar);
        if (s1 == null) {
            return;
        }
        String s2 = s1.substring(0, 1);
        String s3 = s1.substring(1, 2);
        if (s2.equals("子") || s3.equals("子")) {
            kongwangZi.setText("空");
            kongwangZi.setVisibility(0);
        }
        if (s2.equals("丑") || s3.equals("丑")) {
            kongwangChou.setText("空");
            kongwangChou.setVisibility(0);
        }
        if (s2.equals("寅") || s3.equals("寅")) {
            kongwangYin.setText("空");
            kongwangYin.setVisibility(0);
        }
        if (s2.equals("卯") || s3.equals("卯")) {
            kongwangMao.setText("空");
            kongwangMao.setVisibility(0);
        }
        if (s2.equals("辰") || s3.equals("辰")) {
            kongwangChen.setText("空");
            kongwangChen.setVisibility(0);
        }
        if (s2.equals("巳") || s3.equals("巳")) {
            kongwangSi.setText("空");
            kongwangSi.setVisibility(0);
        }
        if (s2.equals("午") || s3.equals("午")) {
            kongwangWu.setText("空");
            kongwangWu.setVisibility(0);
        }
        if (s2.equals("未") || s3.equals("未")) {
            kongwangWei.setText("空");
            kongwangWei.setVisibility(0);
        }
        if (s2.equals("申") || s3.equals("申")) {
            kongwangShen.setText("空");
            kongwangShen.setVisibility(0);
        }
        if (s2.equals("酉") || s3.equals("酉")) {
            kongwangYou.setText("空");
            kongwangYou.setVisibility(0);
        }
        if (s2.equals("戌") || s3.equals("戌")) {
            kongwangXu.setText("空");
            kongwangXu.setVisibility(0);
        }
        if (s2.equals("亥") || s3.equals("亥")) {
            kongwangHai.setText("空");
            kongwangHai.setVisibility(0);
        }
    }

    /**
     * chart.calcSanzha fills the three sanzha arrays first. Each view is cleared because
     * setSanzhaText leaves a view unchanged when its result is empty, and showGanganNote later
     * reads these views back.
     */
    public final void fillSanzhaAll() {
        chart.calcSanzha();
        sanzhaTv1.setText("");
        sanzhaTv2.setText("");
        sanzhaTv3.setText("");
        sanzhaTv4.setText("");
        sanzhaTv6.setText("");
        sanzhaTv7.setText("");
        sanzhaTv8.setText("");
        sanzhaTv9.setText("");
        setSanzhaText(sanzhaTv1, 0);
        setSanzhaText(sanzhaTv2, 1);
        setSanzhaText(sanzhaTv3, 2);
        setSanzhaText(sanzhaTv4, 3);
        setSanzhaText(sanzhaTv6, 5);
        setSanzhaText(sanzhaTv7, 6);
        setSanzhaText(sanzhaTv8, 7);
        setSanzhaText(sanzhaTv9, 8);
    }

    /**
     * Clears and then fills the eight sihai views by plate index, skipping 4, which has no view.
     */
    public final void fillSihaiAll() {
        sihaiTv1.setText("");
        sihaiTv2.setText("");
        sihaiTv3.setText("");
        sihaiTv4.setText("");
        sihaiTv6.setText("");
        sihaiTv7.setText("");
        sihaiTv8.setText("");
        sihaiTv9.setText("");
        setSihaiText(sihaiTv1, 0);
        setSihaiText(sihaiTv2, 1);
        setSihaiText(sihaiTv3, 2);
        setSihaiText(sihaiTv4, 3);
        setSihaiText(sihaiTv6, 5);
        setSihaiText(sihaiTv7, 6);
        setSihaiText(sihaiTv8, 7);
        setSihaiText(sihaiTv9, 8);
    }

    /**
     * Computes the heaven plate on the chart, shows and colors it, then puts the ji stem badge on
     * the palace whose 0-based index equals jiPalace. Index 4 has no badge view, so nothing is
     * shown there.
     */
    public final void fillHeavenPlate() {
        chart.calcHeavenPlate();
        tianganTv1.setText(chart.heavenPlate[0]);
        tianganTv2.setText(chart.heavenPlate[1]);
        tianganTv3.setText(chart.heavenPlate[2]);
        tianganTv4.setText(chart.heavenPlate[3]);
        tianganTv5.setText(chart.heavenPlate[4]);
        tianganTv6.setText(chart.heavenPlate[5]);
        tianganTv7.setText(chart.heavenPlate[6]);
        tianganTv8.setText(chart.heavenPlate[7]);
        tianganTv9.setText(chart.heavenPlate[8]);
        colorStem(tianganTv1, chart.heavenPlate[0]);
        colorStem(tianganTv2, chart.heavenPlate[1]);
        colorStem(tianganTv3, chart.heavenPlate[2]);
        colorStem(tianganTv4, chart.heavenPlate[3]);
        colorStem(tianganTv5, chart.heavenPlate[4]);
        colorStem(tianganTv6, chart.heavenPlate[5]);
        colorStem(tianganTv7, chart.heavenPlate[6]);
        colorStem(tianganTv8, chart.heavenPlate[7]);
        colorStem(tianganTv9, chart.heavenPlate[8]);
        if (chart.jiPalace == 0) {
            tianganJgTv1.setText(chart.jiStem);
            tianganJgTv1.setVisibility(0);
            styleJiStem(tianganJgTv1);
        }
        if (chart.jiPalace == 1) {
            tianganJgTv2.setText(chart.jiStem);
            tianganJgTv2.setVisibility(0);
            styleJiStem(tianganJgTv2);
        }
        if (chart.jiPalace == 2) {
            tianganJgTv3.setText(chart.jiStem);
            tianganJgTv3.setVisibility(0);
            styleJiStem(tianganJgTv3);
        }
        if (chart.jiPalace == 3) {
            tianganJgTv4.setText(chart.jiStem);
            tianganJgTv4.setVisibility(0);
            styleJiStem(tianganJgTv4);
        }
        if (chart.jiPalace == 5) {
            tianganJgTv6.setText(chart.jiStem);
            tianganJgTv6.setVisibility(0);
            styleJiStem(tianganJgTv6);
        }
        if (chart.jiPalace == 6) {
            tianganJgTv7.setText(chart.jiStem);
            tianganJgTv7.setVisibility(0);
            styleJiStem(tianganJgTv7);
        }
        if (chart.jiPalace == 7) {
            tianganJgTv8.setText(chart.jiStem);
            tianganJgTv8.setVisibility(0);
            styleJiStem(tianganJgTv8);
        }
        if (chart.jiPalace == 8) {
            tianganJgTv9.setText(chart.jiStem);
            tianganJgTv9.setVisibility(0);
            styleJiStem(tianganJgTv9);
        }
    }

    // 12367: the background calculation succeeded, 13447: it failed
    static class nPaiPanHandler extends Handler {
        /**
         * Weak reference, so a pending message does not keep a finished activity alive. When the
         * reference has been cleared, handleMessage logs and drops the message.
         */
        public WeakReference<QmActivity> activityRef;

        public nPaiPanHandler(QmActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            QmActivity activity = activityRef.get();
            if (activity == null) {
                Log.v("", "Activity WeakReference fail");
                return;
            }
            int what = message.what;
            // Codes other than 12367 and 13447 are passed on without action.
            if (what != 12367) {
                if (what == 13447) {
                    QmActivity.onCalculationFailed(activity);
                }
            } else {
                QmActivity.onCalculationDone(activity);
            }
            super.handleMessage(message);
        }
    }
}
