package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ToastUtil;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.ui.handlers.AdConfig;
import app.ui.listeners.BzLuck;
import app.ui.listeners.LunarCalendar;
import app.util.TextHelper;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.cg.CgShowView;
import com.example.mls.mdspaipan.wnl.WnlSingleForm;
import java.lang.ref.WeakReference;

/**
 * 八字显示界面。
 */
public class BzShowForm extends Activity {

    public RelativeLayout loadingLayout = null;
    public ImageView iconIv = null;
    public RelativeLayout analysisLayout = null;
    public TextView bzTextL = null;
    public TextView bzTextM = null;
    public TextView pillar1StemTv = null, pillar1BranchTv = null;
    public TextView bzTextR = null, bzTextS = null, bzTextT = null;
    public TextView authorView = null;
    public TextView bzTextV = null;
    public TextView monthStemText = null, monthBranchText = null;
    public TextView dayGanTv = null, dayBranchText = null;
    public TextView hourStemText = null, hourBranchText = null;
    public TextView bzTextT2 = null;
    public TextView bzTextLa = null;
    public TextView bzTextMa = null, bzTextNa = null;
    public LinearLayout analysisLayoutUa = null;
    public LinearLayout analysisLayoutLa = null;
    public LinearLayout analysisLayoutMa = null;
    public LinearLayout analysisLayoutPa = null;
    public LunarCalendar baziData = null;
    public String daYunSummary = "";
    public View analysisView = null;

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * form alive; once it has been collected, messages are logged and dropped.
     */
    static class FormHandler extends Handler {
        public WeakReference<BzShowForm> ref;

        public FormHandler(BzShowForm activity) {
            ref = new WeakReference<BzShowForm>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BzShowForm form = ref.get();
            if (form == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            switch(msg.what) {
                case 1000111:
                    BzShowForm.handleCalculateSuccess(form);
                    break;
                case 1000222:
                    BzShowForm.handleResetBazi(form);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public final void hideLoading() {
        // The animation is cleared first so it does not keep running on the hidden view.
        iconIv.clearAnimation(); // 清除动画
        loadingLayout.setVisibility(View.GONE);
    }

    // 复制八字信息到剪切板
    public final void copyBaziInfo() {
        // Builds the full clipboard text. Both pillar rows put two spaces between columns and none
        // after the hour column. The stem row ends with a newline, and the branch row ends with
        // three spaces and 乾 or 坤.
        String yangli = AdConfig.year + "年" + AdConfig.month + "月" + AdConfig.day + "日" + AdConfig.hour + "时" + AdConfig.minute + "分";
        String leadingChar = AdConfig.leap ? "年闰" : "年";
        String yinli = TextHelper.newBuilderFrom("农历").append(AdConfig.lunarYear).append(leadingChar).append(AdConfig.lunarMonth).append("月").append(AdConfig.lunarDay).toString();
        // Only yinYang values 1 and 3 give 乾; every other value, including 0, gives 坤.
        String yinyang = (AdConfig.yinYang == 1 || AdConfig.yinYang == 3) ? "乾" : "坤";
        // 第一行：四柱天干
        StringBuilder ganRow = new StringBuilder();
        TextHelper.appendSubstringVoid(AdConfig.yearGz, 0, 1, ganRow, "  ");
        TextHelper.appendSubstringVoid(AdConfig.monthGz, 0, 1, ganRow, "  ");
        // The day stem comes from AdConfig.dayStem, not from dayGz like the other three columns.
        StringBuilder ganRowWithDay = ganRow.append(AdConfig.dayStem).append("  ");
        // 第二行：四柱地支
        StringBuilder zhiRow = TextHelper.newBuilderFrom(TextHelper.concat2(TextHelper.appendSubstring(AdConfig.hourGz, 0, 1, ganRowWithDay), "\n"));
        TextHelper.appendSubstringVoid(AdConfig.yearGz, 1, 2, zhiRow, "  ");
        TextHelper.appendSubstringVoid(AdConfig.monthGz, 1, 2, zhiRow, "  ");
        TextHelper.appendSubstringVoid(AdConfig.dayGz, 1, 2, zhiRow, "  ");
        String bazi = TextHelper.concat3(TextHelper.appendSubstring(AdConfig.hourGz, 1, 2, zhiRow), "   ", yinyang);

        String yunList = "";
        // Starts at index 1, so entry 0 is never copied; each ganZhi is followed by three spaces.
        for (int i = 1; i < baziData.entries.size(); i++) {
            BzLuck luck = baziData.entries.get(i);
            yunList += TextHelper.concat2(TextHelper.newBuilderFrom("").append(luck.ganZhi).toString(), "   ");
        }
        // Needs at least two entries, otherwise get(1) throws.
        BzLuck firstLuck = baziData.entries.get(1);
        String yuninfo = TextHelper.newBuilderConcat2(TextHelper.newBuilderFrom("").append(firstLuck.startYear).toString(), "年").append(daYunSummary).toString();
        String outinfo = TextHelper.concat2(TextHelper.concat2(TextHelper.concat2(TextHelper.concat2(TextHelper.concat2("", bazi), "\n\n"), yunList), "\n\n"), yuninfo);

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", outinfo);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "八字信息已拷贝至剪切板，可粘贴使用了", Toast.LENGTH_SHORT).show();
    }

    // 打开万年历界面
    public final void openCalendar() {
        // Years before 1901 are refused with a toast instead of opening the calendar.
        if (AdConfig.year < 1901) {
            ToastUtil.show((Context) this, "不支持1901年以前的万年历");
            return;
        }
        TextHelper.startActivityFor(this, WnlSingleForm.class);
    }

    // 切换到排盘分析界面
    public final void openPaiPan() {
        // The mode must be set before initView, which rebuilds the whole content view.
        AdConfig.mode = 3;
        initView();
    }

    // 打开 CgShowView 界面，非免费试用时需先登录并通过权限检查
    public final void openCgShow() {

        // A free trial skips both checks; otherwise a failed login or write-auth check ends the
        // call without opening the view.
        boolean canUse = MembershipManager.canUseFreeTrial();
        if (!canUse) {
            if (!LoginStore.requireLogin(this)) return;
            if (!MembershipManager.checkWriteAuth(this)) {
                return;
            }
        }

        TextHelper.startActivityFor(this, CgShowView.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 起运时间，按年、月、日表示
    public final String formatStartLuckByYear() {
        String mAge = "";
        if (baziData.cycleYearsRaw > 0) {
            mAge = TextHelper.appendIntString(TextHelper.newBuilderFrom(mAge), baziData.cycleYearsRaw, "年").toString();
        }
        if (baziData.monthRaw > 0) {
            mAge = TextHelper.appendIntString(TextHelper.newBuilderFrom(mAge), baziData.monthRaw, "个月").toString();
        }
        if (baziData.dayRaw > 0) {
            if (baziData.monthRaw > 0 || baziData.cycleYearsRaw > 0)
                mAge = TextHelper.appendIntString(TextHelper.newBuilderFrom(mAge).append("零"), baziData.dayRaw, "日").toString();
            else
                mAge = TextHelper.appendIntString(new StringBuilder().append(mAge), baziData.dayRaw, "日").toString();
        } else {
            // With all three parts zero the text becomes 约零日后上运. With 3 years, 0 months and 5 days
            // it becomes 约3年零5日后上运.
            if (baziData.cycleYearsRaw == 0 && baziData.monthRaw == 0) {
                mAge = TextHelper.newBuilderConcat2(mAge, "零日").toString();
            }
        }
        return TextHelper.concat3("约", mAge, "后上运");
    }

    // 起运时间，按岁、月、日表示
    public final String formatYearsAge() {
        String mAge = "";
        if (baziData.cycleYearsRaw > 0) {
            mAge = TextHelper.appendIntString(TextHelper.newBuilderFrom(mAge), baziData.cycleYearsRaw, "岁").toString();
        }
        if (baziData.monthRaw > 0) {
            mAge = TextHelper.appendIntString(TextHelper.newBuilderFrom(mAge), baziData.monthRaw, "个月").toString();
        }
        if (baziData.dayRaw > 0) {
            if (baziData.monthRaw > 0 || baziData.cycleYearsRaw > 0)
                mAge = TextHelper.appendIntString(TextHelper.newBuilderFrom(mAge).append("零"), baziData.dayRaw, "日").toString();
            else
                mAge = TextHelper.appendIntString(new StringBuilder().append(mAge), baziData.dayRaw, "日").toString();
        } else {
            if (baziData.cycleYearsRaw == 0 && baziData.monthRaw == 0) {
                mAge = TextHelper.newBuilderConcat2(mAge, "零日").toString();
            }
        }
        // The branches above only leave mAge empty when a count is negative, so that is the only
        // case returning an empty string.
        if (mAge.length() > 0)
            mAge = TextHelper.concat3("约", mAge, "后上运");
        return mAge;
    }

    // 起运年龄，只按整岁表示（不足一岁按一岁计）
    public final String formatWholeYearsAge() {
        // This writes back into baziData, so later calls to the other formatters also see 1
        // instead of 0.
        if (baziData.cycleYearsRaw == 0) {
            baziData.cycleYearsRaw = 1;
        }
        String mAge = "";
        if (baziData.cycleYearsRaw > 0) {
            mAge = TextHelper.appendIntString(TextHelper.newBuilderFrom(mAge), baziData.cycleYearsRaw, "岁").toString();
        }
        // A negative cycleYearsRaw yields an empty string.
        if (mAge.length() > 0)
            mAge = TextHelper.concat3("约", mAge, "上运");
        return mAge;
    }

    public final void initView() {
        LayoutInflater inflater = getLayoutInflater();
        // A null root means the layout is not attached to a parent here. setContentView must run
        // before the init methods below, which look views up by id.
        analysisView = inflater.inflate(R.layout.activity_bz_show_analysis_form, null);
        setContentView(analysisView);
        initAnalysisViews();
        initAnalysisListeners();
        setAnalysisView(0);
    }

    // 打开本应用的系统设置详情页
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 123 identifies this settings screen in any result handling.
        startActivityForResult(intent, 123);
    }

    public final void hideAnalysisLayoutLa() {
        analysisLayoutLa.setVisibility(View.GONE);
    }

    public final void hideAnalysisLayouts() {
        analysisLayoutMa.setVisibility(View.GONE);
        analysisLayoutUa.setVisibility(View.GONE);
        analysisLayoutPa.setVisibility(View.GONE);
    }

    public final void initLoadingViews() {
        loadingLayout = findViewById(R.id.bz_show_form_load_buffing_rl);
        iconIv = findViewById(R.id.load_buffing_img);
        // The loading overlay starts hidden.
        loadingLayout.setVisibility(View.GONE);
    }

    // 初始化并清空四柱干支文本
    public final void initTextViews() {
        pillar1StemTv = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_tv);
        pillar1BranchTv = (TextView) findViewById(R.id.bz_show_form_bz_yearzhi_tv);
        monthStemText = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_tv);
        monthBranchText = (TextView) findViewById(R.id.bz_show_form_bz_monthzhi_tv);
        dayGanTv = (TextView) findViewById(R.id.bz_show_form_bz_daygan_tv);
        dayBranchText = (TextView) findViewById(R.id.bz_show_form_bz_dayzhi_tv);
        hourStemText = (TextView) findViewById(R.id.bz_show_form_bz_timegan_tv);
        hourBranchText = (TextView) findViewById(R.id.bz_show_form_bz_timezhi_tv);
        // All eight pillar texts start empty, so no text from the layout or an earlier chart is
        // shown.
        pillar1StemTv.setText("");
        pillar1BranchTv.setText("");
        monthStemText.setText("");
        monthBranchText.setText("");
        dayGanTv.setText("");
        dayBranchText.setText("");
        hourStemText.setText("");
        hourBranchText.setText("");
    }

}
