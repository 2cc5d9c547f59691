package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.almanac.data.SexagenaryDate;
import app.chart.view.PillarCalculator;
import app.hints.AppConfig;
import app.hints.AppSettings;
import app.hints.FileCopier;
import app.hints.LoginStore;
import app.hints.PageUtil;
import app.hints.SettingsStore;
import app.hints.StorageFiles;
import app.hints.ZodiacConfig;
import app.support.ToastUtil;
import app.ui.handlers.AdConfig;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.BzLuck;
import app.ui.listeners.CancelPermissionListener;
import app.ui.listeners.ContentLoader;
import app.ui.listeners.DateTimeValue;
import app.ui.listeners.FullChartNeverListener;
import app.ui.listeners.FullChartYesListener;
import app.ui.listeners.LuckGdAdapter;
import app.ui.listeners.LunarCalendar;
import app.ui.listeners.LunarConverter;
import app.ui.listeners.MingGongAdjustListener;
import app.ui.listeners.MingGongNeverListener;
import app.ui.listeners.OpenPermissionSettingsListener;
import app.ui.listeners.RealtimeCalculator;
import app.ui.listeners.RegionRepository;
import app.ui.listeners.SolarTimeCalculator;
import app.util.TextHelper;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.cs.CeSuanNoteForm;
import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

import java.io.File;
import java.util.Calendar;

// This part of the class holds the date and chart calculation, mode switching,
// view refresh and the storage permission and settings handling of the bazi screen.
// Members used here but declared in other parts:
//   public final void refreshModeView()
//   public final void showFullLayout()
//   public final void showAnalysisMode()
//   public final void onCreateStep2()
//   public final void onCreateStep3()
//   public final void createLayoutLa()
//   public final void applyTextSize(int i)
//   public final void prepareMainViews()
//   public final void updateMainViews()
//   public final void hideLayoutLa()
//   public final void hideAnalysisLayouts()
//   public final void refreshSettings()
//   public final void saveScreenshot()
//   public boolean hasStoragePermission()
//   public final boolean isStorageDenied()
public class BzShowForm extends Activity {
    public TextView mzNameTv;
    public TextView hintView;
    public RelativeLayout bottomBar = null;
    public ImageView iconIv = null;
    public TextView zhiXingTv = null;
    public TextView zhiChuanTv = null;
    public RelativeLayout contentLayout = null;
    public RelativeLayout analysisLayout = null;
    public LinearLayout detailLayout = null;
    public TextView labelView1 = null;
    public TextView bzTextL = null;
    public TextView bzTextM = null;
    public TextView countView = null;
    public TextView zhiJiaGongTv = null;
    public TextView sideView2 = null;
    public TextView sideView4 = null;
    public TextView monthBranchText = null;
    public TextView monthHidden1Text = null;
    public TextView dayBranchText = null;
    public TextView hourBranchText = null;
    public TextView hourHidden2Text = null;
    public TextView hourHidden3Text = null;
    public TextView bottomShiGanTv = null;
    public LinearLayout baziLayout = null;
    public LinearLayout dayRowLayout = null;
    public LinearLayout footerBarLayout = null;
    public TextView bottomShiZhiTv = null;
    public TextView pillarView1 = null;
    public TextView pillarView4 = null;
    public TextView pillarView6 = null;
    public TextView dayBranchBigText = null;
    public TextView hourBranchBigText = null;
    public LinearLayout optionLayout = null;
    public TextView extraLayout = null;
    public TextView footerLayout = null;
    public TextView cellView1 = null;
    public TextView cellView2 = null;
    public TextView cellView3 = null;
    public TextView btnTv = null;
    public LinearLayout analysisLayoutLa = null;
    public LinearLayout analysisLayoutMa = null;
    public LinearLayout hiddenLayout = null;
    public TextView footerLayout2 = null;
    public TextView extraView = null;
    public TextView footerView = null;
    public TextView cutImgTitle = null;
    public TextView caption = null;
    public LinearLayout buttonSection = null;
    public LinearLayout emptyLayout = null;
    public GridView detailGrid = null;
    public TextView cutImageTv = null;
    public LunarCalendar baziData = null;
    public TextView flowLuckZhiText = null;
    public TextView luckSsBtnText = null;
    public TextView dayCgText = null;
    public TextView authorView = null;
    public LinearLayout groupLayout = null;
    public TextView groupA0Tv = null;
    public TextView groupD2Tv = null;
    public GridView chartGrid = null;
    public int solarYear = 0;
    public int month = 0;
    public int day = 0;
    public int hour = 0;
    public int minute = 0;
    public String dateText = "";
    public LuckGdAdapter adapter = null;
    public BzLuck currentLuck = null;
    public TextView noteView = null;
    public View mainView = null;
    public View analysisView = null;
    public boolean fromZw = false;
    public boolean fromQm = false;
    public String dialogPrefix = "";

    /**
     * Switches the chart between modes 0 to 3. The mode being left decides which views are
     * restored first, then the views for the new mode are shown. The same mode returns at once;
     * the new mode is saved to AppSettings and the title refreshed only after a switch.
     */
    public final void changeMode(int newMode) {
        int oldMode = AdConfig.mode;
        if (newMode == oldMode) {
            return;
        }
        // AdConfig.mode is not changed until the end, so it still equals oldMode in the checks
        // below and exactly one of them runs.
        if (oldMode == 0) {
            if (newMode == 1) {
                showFullLayout();
            }
            if (newMode == 2) {
                showEmptyState();
                adapter.notifyDataSetChanged();
            }
            if (newMode == 3) {
                showAnalysisMode();
            }
        }
        if (AdConfig.mode == 1) {
            showDetailViews();
            if (newMode == 2) {
                showEmptyState();
                adapter.notifyDataSetChanged();
            }
            if (newMode == 3) {
                showAnalysisMode();
            }
        }
        if (AdConfig.mode == 2) {
            showDetailViews();
            adapter.notifyDataSetChanged();
            if (newMode == 1) {
                showFullLayout();
            }
            if (newMode == 3) {
                showAnalysisMode();
            }
        }
        // Mode 3 shows the analysis layout, so leaving it must inflate the main layout again and
        // repeat the main setup steps before any other mode's views can be shown.
        if (AdConfig.mode == 3) {
            mainView = getLayoutInflater().inflate(R.layout.activity_bz_show_form, null);
            setContentView(mainView);
            onCreateStep3();
            createLayoutLa();
            applyTextSize(0);
            showDetailViews();
            prepareMainViews();
            updateMainViews();
            if (newMode == 1) {
                showFullLayout();
            }
            if (newMode == 2) {
                showEmptyState();
                adapter.notifyDataSetChanged();
            }
        }
        // Set only after the view work, because the branches above read AdConfig.mode as the old
        // mode.
        AdConfig.mode = newMode;
        AppSettings.setBzPaiPanType(this, newMode);
        mzNameTv.setText(AdConfig.titleText);
    }

    /**
     * Visibility values: 0 is visible, 4 is invisible, 8 is gone. This undoes showEmptyState and
     * hides the analysis layout.
     */
    public final void showDetailViews() {
        contentLayout.setVisibility(0);
        // extraLayout is only made visible here, never hidden, so it keeps whatever state it had
        // when the range is not supported.
        if (baziData.supportsRange) {
            extraLayout.setVisibility(0);
        }
        analysisLayout.setVisibility(8);
        cellView1.setVisibility(0);
        cellView2.setVisibility(0);
        cellView3.setVisibility(0);
        btnTv.setVisibility(0);
        hintView.setVisibility(0);
        labelView1.setVisibility(0);
        bzTextL.setVisibility(0);
        bzTextM.setVisibility(0);
        countView.setVisibility(0);
        detailLayout.setVisibility(0);
        buttonSection.setVisibility(0);
        footerLayout.setVisibility(0);
        emptyLayout.setVisibility(8);
        analysisLayoutLa.setVisibility(0);
        analysisLayoutMa.setVisibility(0);
    }

    public final void showEmptyState() {
        labelView1.setVisibility(8);
        bzTextL.setVisibility(8);
        bzTextM.setVisibility(8);
        countView.setVisibility(8);
        cellView1.setVisibility(8);
        cellView2.setVisibility(8);
        cellView3.setVisibility(8);
        btnTv.setVisibility(8);
        // Invisible rather than gone, so the hint keeps its space in the layout.
        hintView.setVisibility(4);
        hideLayoutLa();
        hideAnalysisLayouts();
        hiddenLayout.setVisibility(8);
        detailLayout.setVisibility(8);
        footerLayout.setVisibility(8);
        emptyLayout.setVisibility(0);
        buttonSection.setVisibility(8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageUtil.applyPageSettings(this);
        // Settings are loaded before the saved mode is read from them.
        AppSettings.load(this);
        ZodiacConfig.loadCgSet(this);
        new PillarCalculator();

        fromZw = false;
        fromQm = false;
        Intent intent = getIntent();
        if (intent != null) {
            fromQm = intent.getBooleanExtra("from_qm",false);
            fromZw = intent.getBooleanExtra("from_zw",false);
        }
        AdConfig.mode = AppSettings.getBzPaiPanType(this);
        // Modes 0 to 2 share the main layout; mode 3 uses the analysis layout. A mode outside 0 to
        // 3 sets no content view here.
        if (AdConfig.mode == 0 || AdConfig.mode == 1 || AdConfig.mode == 2) {
            if (mainView == null) {
                this.mainView = getLayoutInflater().inflate(R.layout.activity_bz_show_form, null);
                setContentView(mainView);
                onCreateStep3();
                prepareMainViews();
                // The loading bar and animation run while ContentLoader builds the chart;
                // showInputError stops them on failure.
                bottomBar.setVisibility(View.VISIBLE);
                Animation	animation	= AnimationUtils.loadAnimation(this, R.anim.loading_animation);
                iconIv.startAnimation(animation);
                new ContentLoader(this).start();
	        } else {
                setContentView(mainView);
            }
        }

        if (AdConfig.mode == 3) {
            if (analysisView == null) {
                this.analysisView = getLayoutInflater().inflate(R.layout.activity_bz_show_analysis_form, null);
                setContentView(analysisView);
                onCreateStep2();
                bottomBar.setVisibility(View.VISIBLE);
                Animation	animation	= AnimationUtils.loadAnimation(this, R.anim.loading_animation);
                iconIv.startAnimation(animation);
                new ContentLoader(this).start();
	        } else {
                setContentView(analysisView);
            }
        }
        boolean flagCopy = AdConfig.dFlag;
        // Offered only outside mode 0, with storage permission granted, and unless the user chose
        // not to be reminded again.
        if(AdConfig.mode != 0 && hasStoragePermission() && !AppSettings.getNosBzpPtypeSet(this)) {
            TextHelper.newMessageDialog(BzShowForm.this,
                    "您当前排盘模式不是全盘模式，不显示神煞和身宫，是否需要显示全盘信息吗？"
            ).setPositiveButton("需要", new FullChartYesListener(BzShowForm.this)).setNegativeButton("不需要", null).setNeutralButton("不再提醒", new FullChartNeverListener(BzShowForm.this)
            ).show();
        }
        // The shensha order prompt is offered only in mode 0.
        if (AdConfig.mode == 0) {
            if(AppSettings.getTypeShensha(this) && !AppSettings.getNosShenshaSet(this)) {
                TextHelper.newMessageDialog(BzShowForm.this,
                        "您当前排盘神煞不是按年月日时柱排列，是否需要调整为按年月日时排列？"
                ).setPositiveButton("调整", new MingGongAdjustListener(BzShowForm.this)).setNegativeButton("不调整", null).setNeutralButton("不再提醒", new MingGongNeverListener(BzShowForm.this)
                ).show();
            }
        }
    }

    /**
     * Copies the database to the backup path only when no backup file exists, so an existing
     * backup is never overwritten. Always returns true.
     */
    public boolean copyDataFileIfMissing() {
        StorageFiles storage = new StorageFiles();
        FileCopier copier = new FileCopier();

        String dbPath = storage.getDbDir();
        String backupPath = storage.resolvePath(storage.backupDbDir);
        if (!new File(backupPath).exists()) {
            copier.copyFile(dbPath, backupPath);
        }
        return true;
    }

    public final void openSettings() {
        SettingsStore.trialEnabled = true;
        Intent intent = new Intent(this, SetForm.class);
        intent.putExtra("bfrompp", true);
        startActivity(intent);
        // Set after starting the settings screen so onResume compares the settings when the user
        // comes back.
        AppSettings.pendingRefresh  = true;
    }

    public final void openRenYuanSiLingNote() {
        TextHelper.startActivityFor(this, RenYuanSiLingNote.class);
        AppSettings.pendingRefresh  = true;
    }

    public final void setModeAndRefresh() {
        AppConfig.displayMode = 2;
        refreshModeView();
    }

    public final void openMingGongNote() {
        TextHelper.startActivityFor(this, MingGongNote.class);
        AppSettings.pendingRefresh  = true;
    }

    /**
     * Stops the loading animation and hides the bar before closing, since the chart could not be
     * built.
     */
    public final void showInputError() {
        Toast.makeText(this, "输入数据有误", Toast.LENGTH_LONG).show();
        iconIv.clearAnimation();
        bottomBar.setVisibility(View.GONE);
        finish();
    }

    public final void openCeSuanNote() {
        boolean blocked = false;
        // A chart without a known birth time cannot be sent on; the login check is skipped in that
        // case.
        if (AdConfig.timeUnknown) {
            ToastUtil.showMessage(this, "请输入确定的出生点时");
            blocked = true;
        }
        if (blocked) {
            return;
        }

        if (!LoginStore.requireLogin(this)) {
            return;
        }
        TextHelper.startActivityFor(this, CeSuanNoteForm.class);
    }

    /**
     * Fills the solar and lunar birth fields, applies any date adjustment and solar time, then
     * builds baziData for the resulting instant. Returns false when a conversion or time lookup
     * fails, otherwise the result of computeDetails.
     */
    public boolean computeChart() {
        // Reset so a failed or single-part location lookup leaves no region from an earlier run.
        AdConfig.regionText = "";
        AdConfig.regionDetail = "";
        RealtimeCalculator realtimeCalc = new RealtimeCalculator();

        if (!AdConfig.isSolarInput) {
            BzFlowDay flowDay = LunarConverter.lunarToSolar(
                    AdConfig.lunarYear, AdConfig.lunarMonth, AdConfig.lunarDay, AdConfig.lunarLeap);
            // Null means the lunar date could not be converted, so no chart is built.
            if (flowDay == null) {
                return false;
            }
            AdConfig.birthYear = flowDay.year;
            AdConfig.birthMonth = flowDay.month;
            AdConfig.birthDay = flowDay.day;
            AdConfig.lunarDisplay = TextHelper.newBuilderFrom("").append(flowDay.lunarYear).toString();
            AdConfig.sideText1 = flowDay.sideText1;
            AdConfig.sideText2 = flowDay.sideText2;
        } else {
            // Solar years up to 1900 are not converted, and the lunar fields keep their earlier
            // values.
            if (AdConfig.birthYear > 1900) {
                BzFlowDay flowDay = LunarConverter.solarToLunar(
                        AdConfig.birthYear, AdConfig.birthMonth, AdConfig.birthDay);
                AdConfig.lunarYear = flowDay.lunarYear;
                AdConfig.lunarMonth = flowDay.lunarMonth;
                AdConfig.lunarDay = flowDay.lunarDay;
                AdConfig.lunarDisplay = TextHelper.newBuilderFrom("").append(flowDay.lunarYear).toString();
                AdConfig.sideText1 = flowDay.sideText1;
                AdConfig.sideText2 = flowDay.sideText2;
                AdConfig.lunarLeap = flowDay.lunarLeap;
            }
        }
        // The entered time is saved before any adjustment so both the entered and the adjusted
        // time stay available.
        AdConfig.origYear = AdConfig.birthYear;
        AdConfig.origMonth = AdConfig.birthMonth;
        AdConfig.origDay = AdConfig.birthDay;
        AdConfig.origHour = AdConfig.birthHour;
        AdConfig.origMinute = AdConfig.birthMinute;
        if (AdConfig.needsTimeAdjust) {
            DateTimeValue dateTime = new DateTimeValue(AdConfig.birthYear, AdConfig.birthMonth, AdConfig.birthDay, AdConfig.birthHour, AdConfig.birthMinute);
            if (ToastUtil.needsAdjust(dateTime)) {
                DateTimeValue adjusted = ToastUtil.adjustDate(dateTime);
                if (adjusted != null) {
                    AdConfig.birthYear = adjusted.year;
                    AdConfig.birthMonth = adjusted.month;
                    AdConfig.birthDay = adjusted.day;
                    AdConfig.birthHour = adjusted.hour;
                    AdConfig.birthMinute = adjusted.minute;
                } else {
                    // When no adjusted value comes back, the birth fields keep the entered time.
                    Log.v("test", "tDate!=null");
                }
            }

        }

        // Solar time is applied only when the hour is known; otherwise the birth fields are used
        // as they are.
        if (AdConfig.useRealtime && !AdConfig.timeUnknown) {
            // Built from the birth fields without zero padding, e.g. "1990-5-3 8:" followed by the
            // minute and ":01".
            String timeText = TextHelper.appendIntString(TextHelper.newBuilderFrom("")
                    .append(AdConfig.birthYear)
                    .append("-")
                    .append(AdConfig.birthMonth)
                    .append("-")
                    .append(AdConfig.birthDay)
                    .append(" ")
                    .append(AdConfig.birthHour)
                    .append(":"), AdConfig.birthMinute, ":01");
            if (AdConfig.useLocalSolarTime) {
                Calendar calendar = new SolarTimeCalculator().calcSolarTime(AdConfig.longitude, timeText);
                if (calendar == null) {
                    return false;
                }
                solarYear = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minuteVal = calendar.get(Calendar.MINUTE);
                // Seconds above 30 round the minute up, e.g. 12:34:45 gives minute 35; exactly 30
                // seconds keeps 34.
                if (calendar.get(Calendar.SECOND) > 30) {
                    minuteVal++;
                }
                minute = minuteVal;
            } else {
                // An empty location cannot give a solar time, so the chart is not built.
                if (AdConfig.locationText.length() < 1) {
                    return false;
                }
                String[] parts = AdConfig.locationText.split(",");
                // A comma-separated location is looked up as a region path; a single name goes to
                // the realtime calculator.
                if (parts.length > 1) {
                    Log.v("test", "new realtime");
                    SolarTimeCalculator solarCalc = new SolarTimeCalculator();
                    RegionRepository regionRepo = new RegionRepository();
                    AdConfig.regionText = regionRepo.lookupRegion(AdConfig.locationText);
                    String[] regionParts = AdConfig.regionText.split(",");
                    if (regionParts.length < 1) {
                        return false;
                    }
                    // Only the first region of the lookup result is used for the solar time.
                    String firstRegion = regionParts[0];
                    // With other part counts regionDetail stays empty from the reset above.
                    if (parts.length == 3) {
                        AdConfig.regionDetail = regionRepo.buildRegionPath(parts[0], parts[1], parts[2]);
                    }
                    if (parts.length == 2) {
                        AdConfig.regionDetail = regionRepo.buildRegionPath(parts[0], parts[1], "");
                    }

                    Calendar calendar = solarCalc.calcSolarTime(firstRegion, timeText);
                    if (calendar == null) {
                        return false;
                    }
                    solarYear = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minuteVal = calendar.get(Calendar.MINUTE);
                    if (calendar.get(Calendar.SECOND) > 30) {
                        minuteVal++;
                    }
                    minute = minuteVal;
                } else {
                    Log.v("test", "old realtime");

                    Calendar calendar = realtimeCalc.calcRealtime(timeText, AdConfig.locationText);
                    // Set before the null check, so these fields keep the location even when the
                    // time lookup fails.
                    dateText = realtimeCalc.normalizeLocation(AdConfig.locationText);
                    AdConfig.regionDetail = AdConfig.locationText;
                    AdConfig.prevDateText = dateText;
                    if (calendar == null) {
                        return false;
                    }
                    solarYear = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minuteVal = calendar.get(Calendar.MINUTE);
                    if (calendar.get(Calendar.SECOND) > 30) {
                        minuteVal++;
                    }
                    minute = minuteVal;
                }
            }

        } else {
            solarYear = AdConfig.birthYear;
            month = AdConfig.birthMonth;
            day = AdConfig.birthDay;
            hour = AdConfig.birthHour;
            minute = AdConfig.birthMinute;
        }
        // With an unknown birth time the hour is always forced to 1, whatever hour was entered.
        if (AdConfig.timeUnknown) {
            hour = 1;
        }
        // The res fields record the instant the chart is actually built from.
        AdConfig.resYear=solarYear;
        AdConfig.resMonth=month;
        AdConfig.resDay=day;
        AdConfig.resHour=hour;
        AdConfig.resMinute=minute;
        baziData = new LunarCalendar(solarYear, month, day, hour, minute, AdConfig.genderIndex);
        baziData.lunarCorrection = AdConfig.calcMode;
        baziData.extraInfo = AppSettings.getZaowanzi(this);
        return baziData.computeDetails();
    }

    /**
     * Returns the luck entry at currentEntryIndex, or null when the index is negative or past the
     * end; the result is also kept in currentLuck.
     */
    public BzLuck getSelectedItem() {
        LunarCalendar cal = baziData;
        int index = cal.currentEntryIndex;
        currentLuck = index >= 0 && index < cal.entries.size() ? cal.entries.get(cal.currentEntryIndex) : null;
        return currentLuck;
    }

    /**
     * Builds two lines from the sexagenary indexes of the birth date; years up to 1901 give an
     * empty string.
     */
    public final String buildDateSummary() {
        if (AdConfig.birthYear <= 1901) {
            return "";
        }
        SexagenaryDate sexa = new SexagenaryDate(
                AdConfig.birthYear,
                AdConfig.birthMonth,
                AdConfig.birthDay,
                AdConfig.lunarYear,
                AdConfig.lunarMonth,
                AdConfig.lunarDay,
                AdConfig.birthHour);

        String line1 = TextHelper.newBuilderFrom("").append(sexa.yearIndexA).append("-").append(sexa.monthValue).toString();
        StringBuilder builder1;
        // The day part has one, two or three numbers; two or three are put in parentheses. For
        // example year 3, month 7, day tens 2, day ones 0 and hour 5 give "3-7-2-5"; with day ones
        // 4 it becomes "3-7-(2-4)-5".
        if (sexa.dayExtra > 0) {
            builder1 = TextHelper.newBuilderConcat2(line1, "-(").append(sexa.dayTens).append("-").append(sexa.dayOnes).append("-").append(sexa.dayExtra).append(")-");
        } else if (sexa.dayOnes <= 0) {
            builder1 = TextHelper.newBuilderConcat2(line1, "-").append(sexa.dayTens).append("-");
        } else {
            builder1 = TextHelper.newBuilderConcat2(line1, "-(").append(sexa.dayTens).append("-").append(sexa.dayOnes).append(")-");
        }
        line1 = builder1.append(sexa.hourIndex).toString();

        String line2 = TextHelper.newBuilderFrom("").append(sexa.yearIndexB).append("-").append(sexa.monthIndex).toString();
        StringBuilder builder2;
        if (sexa.dayExtraIndex > 0) {
            // In the three-number case this line opens with "-( " including a space, unlike the
            // first line.
            builder2 = TextHelper.newBuilderConcat2(line2, "-( ").append(sexa.dayTensIndex).append("-").append(sexa.dayOnesIndex).append("-").append(sexa.dayExtraIndex).append(")-");
        } else if (sexa.dayOnesIndex <= 0) {
            builder2 = TextHelper.newBuilderConcat2(line2, "-").append(sexa.dayTensIndex).append("-");
        } else {
            builder2 = TextHelper.newBuilderConcat2(line2, "-(").append(sexa.dayTensIndex).append("-").append(sexa.dayOnesIndex).append(")-");
        }
        return TextHelper.concat3(line1, "\n", builder2.append(sexa.hourOpposite).toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 321 is the request code handled here; other codes only reach the superclass.
        if (requestCode == 321) {
            if (isStorageDenied()) {
                TextHelper.newTitleDialog(this, "权限不可用")
                        .setMessage(TextHelper.newBuilderFrom("请在-应用设置-权限-中，设置:\n").append(dialogPrefix).toString())
                        .setPositiveButton("立即开启", new OpenPermissionSettingsListener(BzShowForm.this))
                        .setNegativeButton("取消", new CancelPermissionListener(BzShowForm.this)).show();
            } else {
                // Directories are created before the data file is copied and the screenshot saved,
                // since both write into them.
                StorageFiles storage = new StorageFiles();
                storage.ensureDirs();
                copyDataFileIfMissing();
                saveScreenshot();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A title changed elsewhere is shown once, then the flag is cleared.
        if (AdConfig.pendingRefresh == 1) {
            mzNameTv.setText(AdConfig.titleText);
            AdConfig.pendingRefresh = 0;
        }
        if (AppSettings.pendingRefresh) {
            boolean flag = false;
            // The chart is refreshed only when a display setting differs from the one the chart
            // was built with, or when skipCheck asks for one refresh anyway.
            if (AppSettings.activeCuncolor == AppSettings.cuncolor &&
                    AppSettings.activeCanggan == AppSettings.canggan &&
                    AppSettings.activeNayin == AppSettings.nayin &&
                    AppSettings.activeShowzizuo == AppSettings.showzizuo &&
                    AppSettings.activeFxMidqi == AppSettings.fxMidqi &&
                    AppSettings.activeShowsizhuKw == AppSettings.showSizhuKw  &&
                    AppSettings.activeMinggong == AppSettings.minggong &&
                    AppSettings.activeZaowanzi.equals(AppSettings.zaowanzi) &&
                    AppSettings.activeMinggua == AppSettings.minggua &&
                    AppSettings.activeFeixing == AppSettings.feixing &&
                    AppSettings.activeSanjiao == AppSettings.sanjiao  &&
                    AppSettings.activeGuanka == AppSettings.guanka &&
                    AppSettings.activeHuagen == AppSettings.huagen &&
                    AppSettings.activeShensha == AppSettings.shensha  &&
                    AppSettings.activeLuckss == AppSettings.luckss &&
                    AppSettings.activeShowfx == AppSettings.showfx &&
                    AppSettings.activeLuckcolor == AppSettings.luckcolor &&
                    AppSettings.activeTypeShensha == AppSettings.typeShensha  &&
                    AppSettings.activeJingdu == AppSettings.jingdu &&
                    AppSettings.activeShangyun == AppSettings.shangyun &&
                    AppSettings.activeAnqyshuisui == AppSettings.anqyshuisui &&
                    AppSettings.activeJingqueAnqyshuisui == AppSettings.jingqueAnqyshuisui &&
                    AppSettings.activeOffset == AppSettings.offset &&
                    AppSettings.activeMinggongSet.equals(AppSettings.minggongSet) &&
                    AppSettings.activeQiyuntype.equals(AppSettings.qiyuntype) &&
                    AppSettings.activeRenyuan.equals(AppSettings.renyuan)
            ) {
                // 设置一样，不刷新
                if (!AppSettings.skipCheck) {
                    flag = false;
                } else {
                    flag = true;
                    // skipCheck forces a single refresh and is cleared so the next return compares
                    // settings again.
                    AppSettings.skipCheck = false;
                }
            } else {
                // 设置不一样，则刷新
                flag = true;
            }
            if (flag) {
                refreshSettings();
                // Cleared here so the check below does not refresh a second time.
                SettingsStore.lifetimeEnabled = false;
            }
            AppSettings.pendingRefresh = false;
        }
        if (SettingsStore.lifetimeEnabled) {
            refreshSettings();
            SettingsStore.lifetimeEnabled = false;
        }
        if (ZodiacConfig.loaded) {
            refreshSettings();
            ZodiacConfig.loaded = false;
        }
        // The flag is cleared after recreate is requested; the restart happens after this method
        // returns, so the new instance sees it cleared.
        if (UpdateHuiyuanNote.upgradeDone) {
            recreate();
            UpdateHuiyuanNote.upgradeDone = false;
        }
    }
}
