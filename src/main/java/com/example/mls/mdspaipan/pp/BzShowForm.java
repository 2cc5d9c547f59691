package com.example.mls.mdspaipan.pp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.almanac.data.LunarDayInfo;
import app.almanac.data.SexagenaryDate;
import app.bazi.BaziChart;
import app.bazi.ChartData;
import app.chart.view.CharAnalyzer;
import app.chart.view.PillarCalculator;
import app.chart.view.SelectionState;
import app.core.AppSession;
import app.core.AppStore;
import app.hints.AppConfig;
import app.hints.AppSettings;
import app.hints.ChartInfo;
import app.hints.FileCopier;
import app.hints.GuaTable;
import app.hints.HistoryDatabase;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.hints.PageUtil;
import app.hints.SettingsStore;
import app.hints.HintBuilder;
import app.hints.StorageFiles;
import app.hints.ZodiacConfig;
import app.widget.ToastUtil;
import app.ui.ChartHelper;
import app.ui.ChartHolder;
import app.ui.handlers.AdConfig;
import app.ui.handlers.FortuneProfile;
import app.ui.handlers.JieQiEntry;
import app.ui.listeners.AlmanacTable;
import app.ui.listeners.AnalysizeLyListener;
import app.ui.listeners.AnalysizeQmListener;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.BirthdayJieqiClickListener;
import app.ui.listeners.BottomPopupMenu;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.BzLuck;
import app.ui.listeners.BzShowFormButtonFListener;
import app.ui.listeners.BzShowFormButtonGListener;
import app.ui.listeners.BzShowFormButtonHListener;
import app.ui.listeners.BzShowFormButtonIListener;
import app.ui.listeners.BzShowFormButtonLListener;
import app.ui.listeners.BzShowFormButtonQListener;
import app.ui.listeners.BzShowFormButtonYListener;
import app.ui.listeners.BzShowFormClickA;
import app.ui.listeners.BzShowFormClickListener;
import app.ui.listeners.BzShowFormClickN;
import app.ui.listeners.BzShowFormConfirmListener;
import app.ui.listeners.BzShowFormRefreshListener;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.CancelPermissionListener;
import app.ui.listeners.Candidate;
import app.ui.listeners.ChartItemClickListener;
import app.ui.listeners.ChartSymbolLookup;
import app.ui.listeners.CollectionClickListener;
import app.ui.listeners.ContentLoader;
import app.ui.listeners.CsClickListener;
import app.ui.listeners.CutImageClickListener;
import app.ui.listeners.DateTimeValue;
import app.ui.listeners.DayShensaClickListener;
import app.ui.listeners.EnablePermissionListener;
import app.ui.listeners.FlowDayClickListener;
import app.ui.listeners.FlowMonthAdapter;
import app.ui.listeners.FlowMonthClickListener;
import app.ui.listeners.FlowMonthItem;
import app.ui.listeners.FlowTimeAdapter;
import app.ui.listeners.FlowTimeClickListener;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.FlowYearClickListener;
import app.ui.listeners.FlowYearItem;
import app.ui.listeners.FormClickListener;
import app.ui.listeners.FormRecord;
import app.ui.listeners.FullChartNeverListener;
import app.ui.listeners.FullChartYesListener;
import app.ui.listeners.FxNoteClickListener;
import app.ui.listeners.GridAdapter;
import app.ui.listeners.GuankaShensaClickListener;
import app.ui.listeners.ItemListHolder;
import app.ui.listeners.JpNoteListener;
import app.ui.listeners.LuckAdapter;
import app.ui.listeners.LuckGdAdapter;
import app.ui.listeners.LuckItem;
import app.ui.listeners.LuckSsListener;
import app.ui.listeners.LunarCalendar;
import app.ui.listeners.LunarConverter;
import app.ui.listeners.MingGongAdjustListener;
import app.ui.listeners.MingGongNeverListener;
import app.ui.listeners.MingGongNoteClickListener;
import app.ui.listeners.ModeSelectListener;
import app.ui.listeners.MonthShensaClickListener;
import app.ui.listeners.NoteCopyClickListener;
import app.ui.listeners.NoteCopyShusiClickListener;
import app.ui.listeners.NoteJpClickListener;
import app.ui.listeners.NoteJpShusiClickListener;
import app.ui.listeners.NoteZwClickListener;
import app.ui.listeners.OpenPermissionSettingsListener;
import app.ui.listeners.OtherShensaClickListener;
import app.ui.listeners.PillarChart;
import app.ui.listeners.RealtimeCalculator;
import app.ui.listeners.RegionRepository;
import app.ui.listeners.RenYuanNoteClickListener;
import app.ui.listeners.ShensaQueryClickListener;
import app.ui.listeners.ShowFormButtonListener;
import app.ui.listeners.ShowFormClickListener;
import app.ui.listeners.ShowFormDeleteDialogListener;
import app.ui.listeners.ShowFormEditNoteClickListener;
import app.ui.listeners.ShowFormFontAdjustClickListener;
import app.ui.listeners.ShowFormLActionListener;
import app.ui.listeners.ShowFormMActionListener;
import app.ui.listeners.ShowFormSecondaryActionListener;
import app.ui.listeners.ShowFormToolbarClickListener;
import app.ui.listeners.SolarMonthRange;
import app.ui.listeners.SolarTimeCalculator;
import app.ui.listeners.SwitchToAnalysisClickListener;
import app.ui.listeners.SwitchTraditionListener;
import app.ui.listeners.TextFlag;
import app.ui.listeners.TimeShensaClickListener;
import app.ui.listeners.WuXingCountListener;
import app.ui.listeners.YearGanSegListener;
import app.ui.listeners.YearShensaClickListener;
import app.ui.listeners.YearSsMoreListener;
import app.util.TextHelper;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.ArticInput;
import com.example.mls.mdspaipan.Us.EditableUserNote;
import com.example.mls.mdspaipan.Us.UserCollectionListForm;
import com.example.mls.mdspaipan.cg.CgShowView;
import com.example.mls.mdspaipan.cs.CeSuanNoteForm;
import com.example.mls.mdspaipan.liunian.ShiErGongView;
import com.example.mls.mdspaipan.liunian.SimpleAnalysizeView;
import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;
import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;
import com.example.mls.mdspaipan.qm.QmActivity;
import com.example.mls.mdspaipan.wnl.WnlSingleForm;
import com.example.mls.mdspaipan.zw.ZwView;
import com.paipan.core.base.settings.QueryFlags;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * This activity keeps every view of the show form in a public field. Each field is null until
 * initViews assigns it. Every listener attached here gets this activity as its only constructor
 * argument.
 */

/**
 * Chart display screen. Its static helpers take the activity as a parameter and are the targets of
 * the click listeners created below.
 */
public class BzShowForm extends Activity {
	/** Handler of incoming messages. */
	static class FormHandler extends Handler {
		/**
		 * Weak so that pending messages do not keep a finished activity alive. Once the activity
		 * is collected, messages are dropped and only logged.
		 */
		public WeakReference<BzShowForm> formRef;

		public FormHandler(BzShowForm form) {
			formRef = new WeakReference<BzShowForm>(form);
		}

		@Override
		public void handleMessage(Message msg) {
			BzShowForm formA = formRef.get();
			if(formA==null){
				Log.v("mds","Activity WeakReference fail");
				return;
			}

			// Only codes 1000111 and 1000222 are acted on. Any other code falls through to the
			// default handling.
			switch (msg.what) {
				case 1000111:
					saveHistory(formA);
					break;
				case 1000222:
					onResetMessage(formA);
					break;
			}
			super.handleMessage(msg);
		}
	}

	public TextView menuTitleText;
	public TextView menuSubtitleText;
	public TextView menuNoteText;
	public TextView infoTextTop;
	public TextView infoTextMiddle;
	public TextView infoTextBottom;
	public FormRecord formRecord;
	public AppStore appStore;
	public AppSession appSession;
	public TextView toolbarLeftText;
	public TextView toolbarCenterText;
	public TextView toolbarRightText;
	/**
	 * Created with the instance, so messages can be posted before the views exist. The handlers
	 * they reach must tolerate that.
	 */
	public FormHandler handler = new FormHandler(this);
	public TextView titleView = null;
	public RelativeLayout bottomBar = null;
	public ImageView iconIv = null;
	public ImageView iconView = null;
	public TextView cutImgTitle = null;
	public TextView caption = null;
	public RelativeLayout contentLayout = null;
	public RelativeLayout analysisLayout = null;
	public LinearLayout detailLayout = null;
	public TextView labelView1 = null;
	public TextView bzTextL = null;
	public TextView bzTextM = null;
	public TextView countView = null;
    // 年柱
	public TextView combinedPillar1Tv = null;
	public TextView pillar1StemTv = null;
	public TextView pillar1BranchTv = null;
	public TextView bzTextR = null;
	public TextView bzTextS = null;
	public TextView bzTextT = null;
	public TextView authorView = null;
	public TextView bzTextV = null;
	public TextView dayTitleText = null;
	public TextView monthBranchText = null;
	public TextView monthHidden1Text = null;
	public TextView monthHidden2Text = null;
	public TextView monthHidden3Text = null;
	public TextView monthHidden4Text = null;
    // 日柱
	public TextView categoryView = null;
	public TextView dayGanTv = null;
	public TextView dayBranchText = null;
	public TextView dayHidden1Text = null;
	public TextView dayHidden2Text = null;
	public TextView dayHidden3Text = null;
	public TextView dayHidden4Text = null;
    // 时柱
	public TextView combinedPillar4Tv = null;
	public TextView hourStemText = null;
	public TextView hourBranchText = null;
	public TextView hourHidden1Text = null;
	public TextView hourHidden2Text = null;
	public TextView hourHidden3Text = null;
	public TextView hourHidden4Text = null;
	public TextView customYearCang = null;
	public TextView customMonthCang = null;
	public TextView customDayCang = null;
	public TextView bzTextT2 = null;
	public LinearLayout hiddenLayout = null;
	public LinearLayout baziLayout = null;
	public LinearLayout dayRowLayout = null;
	public TextView pillarView1 = null;
	public TextView monthStemBigText = null;
	public TextView dayStemBigText = null;
	public TextView hourStemBigText = null;
	public TextView ssYearZhi = null;
	public TextView monthBranchBigText = null;
	public TextView dayBranchBigText = null;
	public TextView hourBranchBigText = null;
	public TextView genderValueText = null;
	public TextView emptyNoteText2 = null;
	public TextView pillarView4 = null;
	public LinearLayout footerSection = null;
	public TextView footerView = null;
	public TextView pillarView6 = null;
	public TextView bzTextLa = null;
	public TextView bzTextMa = null;
	public TextView bzTextNa = null;
	public LinearLayout extraSection = null;
	public TextView szkwNote = null;
	public TextView szkwYear = null;
	public TextView monthTenGodText = null;
	public TextView dayTenGodText = null;
	public TextView extraValue = null;
	public LinearLayout analysisLayoutUa = null;
	public TextView feiXingNote = null;
	public TextView feiXingYear = null;
	public TextView feiXingMonth = null;
	public TextView birthLuckNoteText = null;
	public TextView birthYearNoteText = null;
	public TextView birthMonthNoteText = null;
	public TextView zishiNoteText = null;
	public TextView lunarDateTv = null;
	public TextView birthDayNoteText = null;
	public TextView birthHourNoteText = null;
	public TextView rstBirthday = null;
	public LinearLayout nongliLayout = null;
	public TextView cellView1 = null;
	public TextView cellView2 = null;
	public TextView cellView3 = null;
	public TextView btnTv = null;
	public LinearLayout analysisLayoutLa = null;
	public LinearLayout analysisLayoutMa = null;
	public TextView mingGuaLabel = null;
	public TextView dayTv = null;
	public LinearLayout analysisLayoutPa = null;
	public TextView baziTv = null;
	public TextView sanJiao = null;
	public TextView huaGen = null;
	public TextView huaGenLabel = null;
	public LinearLayout actionSection = null;
	public TextView taoHuaLabel = null;
	public TextView fiveElementRelationText = null;
	public TextView wenChangLabel = null;
	public TextView starText = null;
	public TextView fortuneText1 = null;
	public TextView fortuneText2 = null;
	public TextView dayShensa = null;
	public TextView fortuneText4 = null;
	public TextView fortuneText5 = null;
	public TextView fortuneText6 = null;
	public TextView sheiTv = null;
	public TextView ganHeTv = null;
	public TextView ganHeLabTv = null;
	public TextView zhi3HuiTv = null;
	public TextView birthTimeNoteText = null;
	public TextView zhi3HeTv = null;
	public TextView zhi3HeLabTv = null;
	public TextView zhi6HeTv = null;
	public TextView zhi6HeLabTv = null;
	public TextView zhiCongTv = null;
	public TextView zhiCongLabTv = null;
	public TextView zhiXingTv = null;
	public TextView sideView2 = null;
	public TextView zhiChuanTv = null;
	public TextView sideView4 = null;
	public TextView zhiJiaGongTv = null;
	public TextView zhiJiaGongLabTv = null;
	public TextView daYunSummaryText = null;
	public TextView daYunDetailText = null;
	public TextView currentLuckNameTv = null;
	public TextView currentLuckNoteTv = null;
	public TextView qyTypeSetTv = null;
	public LinearLayout buttonSection = null;
	public LinearLayout emptyLayout = null;
	public GridView chartGrid = null;
	public TextView firstCharView = null;
	public TextView flowLuckZhiText = null;
	public TextView flowYearGanText = null;
	public TextView flowYearZhiText = null;
	public TextView flowMonthGanText = null;
	public TextView flowMonthZhiText = null;
	public TextView flowDayGanText = null;
	public TextView flowDayZhiText = null;
	public TextView firstCharView2 = null;
	public TextView flowTimeZhiText = null;
	public TextView currentFlowLuckNoteText = null;
	public TextView currentFlowYearNoteText = null;
	public TextView currentFlowMonthNoteText = null;
	public TextView currentFlowDayNoteText = null;
	public TextView currentFlowLuckNote1Text = null;
	public TextView currentFlowYearNote1Text = null;
	public TextView currentFlowMonthNote1Text = null;
	public TextView currentFlowDayNote1Text = null;
	public LinearLayout currentFlowYearNoteLayout = null;
	public LinearLayout currentFlowMonthNoteLayout = null;
	public LinearLayout currentFlowDayNoteLayout = null;
	public LinearLayout birthdayJieqiLayout = null;
	public TextView birthdayJieqi = null;
	public TextView lunarBirthdayJieqiButton = null;
	/**
	 * Expansion flags start collapsed. Each toggle below flips its flag together with the view
	 * visibility and the button label, so the three stay in step.
	 */
	public boolean jieqiPanelExpanded = false;
	public TextView luckGanShishenText = null;
	public TextView liuYearGanShishenText = null;
	public TextView ganShiTopTv = null;
	public TextView ganShiBottomTv = null;
	public TextView liuTimeGanShishenText = null;
	public LunarCalendar baziData = null;
	public TextView explainView = null;
	public TextView liuYearZyNoteText = null;
	public boolean detailExpanded = false;
	public boolean extraExpanded = false;
	public TextView dayGanShenshaBtnText = null;
	public TextView luckSsBtnText = null;
	public TextView yearSsBtnText = null;
	public TextView luckSsMoreBtnText = null;
	public TextView yearSsMoreBtnText = null;
    /**
     * One analyzer per form, reused by every showBazi call. Its pillars and flow fields are
     * overwritten at the start of each call.
     */
	public CharAnalyzer analyzer = new CharAnalyzer();
	public LinearLayout flowLuckLayout = null;
	public LinearLayout flowYearLayout = null;
	public LinearLayout flowMonthLayout = null;
	public LinearLayout flowDayLayout = null;
	public LinearLayout flowTimeLayout = null;
    // 年支藏干
	public TextView groupA0Tv = null;
	public TextView groupA1Tv = null;
	public TextView groupA2Tv = null;
	public TextView groupA3Tv = null;
	public TextView groupA0DetailTv = null;
	public TextView groupA1DetailTv = null;
	public TextView groupA2DetailTv = null;
	public TextView groupA3DetailTv = null;
    // 月支藏干
	public TextView groupB0Tv = null;
	public TextView groupB1Tv = null;
	public TextView groupB2Tv = null;
	public TextView groupB3Tv = null;
	public TextView groupB0DetailTv = null;
	public TextView groupB1DetailTv = null;
	public TextView groupB2DetailTv = null;
	public TextView groupB3DetailTv = null;
	public TextView dayCg00Text = null;
	public TextView dayCg11Text = null;
	public TextView dayCg22Text = null;
	public TextView dayCg33Text = null;
	public TextView dayCgss00Text = null;
	public TextView dayCgss11Text = null;
	public TextView dayCgss22Text = null;
	public TextView ageLabelText = null;
    // 时支藏干
	public TextView groupD0Tv = null;
	public TextView groupD1Tv = null;
	public TextView groupD2Tv = null;
	public TextView groupD3Tv = null;
	public TextView groupD0DetailTv = null;
	public TextView groupD1DetailTv = null;
	public TextView groupD2DetailTv = null;
	public TextView groupD3DetailTv = null;

	public LinearLayout groupRow0Layout = null;
	public LinearLayout groupRow1Layout = null;
	public LinearLayout dayCgLayout = null;
	public LinearLayout footerBarLayout = null;
	public TextView item1LabelView = null;
	public TextView item2LabelView = null;
	public TextView item3LabelView = null;
	public TextView item4LabelView = null;
	public TextView item1ValueView = null;
	public TextView item2ValueView = null;
	public TextView item3ValueView = null;
	public TextView item4ValueView = null;
	public TextView cell1Top = null;
	public TextView cell2Top = null;
	public TextView cell3Top = null;
	public TextView cell4Top = null;
	public TextView cell1Bottom = null;
	public TextView cell2Bottom = null;
	public TextView cell3Bottom = null;
	public TextView cell4Bottom = null;
	public TextView liuMonthCg00Text = null;
	public TextView liuMonthCg11Text = null;
	public TextView liuMonthCg22Text = null;
	public TextView liuMonthCg33Text = null;
	public TextView liuMonthCgss00Text = null;
	public TextView liuMonthCgss11Text = null;
	public TextView liuMonthCgss22Text = null;
	public TextView liuMonthCgss33Text = null;
	public TextView bottomShiGanTv = null;
	public TextView bottomShiZhiTv = null;
	public TextView bottomThirdTv = null;
	public TextView bottomFourthTv = null;
	public TextView bottomShiGanSubTv = null;
	public TextView bottomShiZhiSubTv = null;
	public TextView bottomThirdSubTv = null;
	public TextView bottomFourthSubTv = null;
	public TextView item1LabelView2 = null;
	public TextView item2LabelView2 = null;
	public TextView item3LabelView2 = null;
	public TextView item4LabelView2 = null;
	public TextView item1ValueView2 = null;
	public TextView item2ValueView2 = null;
	public TextView item3ValueView2 = null;
	public TextView item4ValueView2 = null;

	public LinearLayout liuLuckCgLayout = null;
	public LinearLayout liuYearCgLayout = null;
	public LinearLayout liuMonthCgLayout = null;
	public LinearLayout liuDayCgLayout = null;
	public LinearLayout liuTimeCgLayout = null;
	public TextView customYearText = null;
	public TextView customMonthText = null;
	public TextView customDayText = null;
	public TextView customTimeText = null;
	public TextView customLuckText = null;
	public TextView customLiuYearText = null;
	public TextView customLiuMonthText = null;
	public TextView bottomGanHeHintTv = null;
	public TextView customLiuTimeText = null;
	public TextView mingGong = null;
	public TextView mingGongNote = null;
	public TextView dayPillarRawText = null;
	public TextView taiYuan = null;
	public TextView renYuan = null;
	public TextView renYuanNote = null;

	public LinearLayout bzFxLayout=null;
	public TextView fxNoteTv=null;
	public TextView fxNoteTv1=null;
	public boolean luckPanelExpanded = false;
	public String baziText = "";

    /**
     * This grid and the other fields assigned in initViews stay null if it has not run.
     */
	public GridView flowYearListGrid = null;
	public FlowYearAdapter listAdapter = null;

	public GridView detailGrid = null;
	public FlowMonthAdapter listAdapter2 = null;

	public GridView flowDayListGrid = null;
	public GridAdapter monthFlowAdapter = null;

	public GridView dayFlowGrid = null;
	public FlowTimeAdapter dayFlowAdapter = null;

	/**
	 * The position in this array is the index passed to ModeSelectListener. Reordering it changes
	 * which mode each entry selects.
	 */
	public String[] modeNames = { "传统", "全屏", "精简", "分析" };

	public int solarYear = 0;
	public int month = 0;
	public int day = 0;
	public int hour = 0;
	public int minute = 0;
	public String dateText = "";

	public LuckGdAdapter adapter = null;
    /**
     * Set only on the paths other than as_simple and as_sr.
     */
	public String daYunSummary = "";
	public String trueSolarTimeString = "";

	public LuckAdapter maAdapter = null;
	public BzFlowDay currentDay = null;
	public BzLuck currentLuck = null;
	public ItemListHolder currentFlowYear = null;
	public SolarMonthRange currentFlowMonth = null;
	public List<ItemListHolder> flowYears = new ArrayList<>();
	public List<SolarMonthRange> flowMonths = new ArrayList<>();
	public List<BzFlowDay> flowDays = new ArrayList<>();
	public List<TextFlag> flowTimes = new ArrayList<>();

	public TextView bottomView = null;
	public TextView extraView = null;
	public TextView footerText = null;

	public TextView liuYearZzTv = null;
	public TextView yearXyzzTv = null;
	public TextView yearZzTv = null;
	public TextView yearKwTv = null;
	public TextView monthXyzzTv = null;
	public TextView monthZzTv = null;
	public TextView monthKwTv = null;
	public TextView dayXyzzTv = null;
	public TextView dayZzTv = null;
	public TextView dayKwTv = null;
	public TextView timeXyzzTv = null;
	public TextView timeZzTv = null;
	public TextView timeKwTv = null;
	public TextView bzNoteLabZzText = null;
	public TextView bzNoteLabTv6Text = null;

	public View mainView = null;
	public View analysisView = null;
	public boolean fromZw = false;
	public boolean fromQm = false;
	public FortuneProfile articleData = null;

	public View.OnClickListener popupClickListener = new ShowFormToolbarClickListener(this);
	public View.OnClickListener contentClickListener = new ShowFormEditNoteClickListener(this);
	public View.OnClickListener menuClickListener = new ShowFormFontAdjustClickListener(this);

	public TextView shiErGongBtnTv = null;
	public TextView ziWeiBtnTv = null;
	public TextView qmBtnTv = null;
	public TextView liuYaoBtnTv = null;
	public TextView wnlBtnTv = null;
	public TextView moreBtnTv = null;

	public TextView switchToTraditionText = null;
	public TextView switchToAnalysis = null;

	public TextView liuNianLabel = null;
	public TextView label1 = null;
	public TextView label2 = null;
	public TextView label3 = null;
	public TextView label4 = null;

	public TextView wxCountTv = null;
	public TextView wxCountLabTv = null;
	public TextView mdlxTv = null;
	public TextView zhcdTv = null;
	public TextView csButton = null;

	public TextView fortuneLabel1 = null;
	public TextView fortuneLabel2 = null;
	public TextView fortuneLabel3 = null;
	public TextView fortuneLabel4 = null;
	public TextView fortuneLabelGuanKou = null;
	public TextView fortuneLabelOther = null;

	public TextView lab16Tv = null;
	public TextView lab17Tv = null;
	public TextView yearGanSegText = null;

	public TextView analysizeLbQmText = null;
	public TextView analysizeLbLyText = null;
	public TextView analysizeLbTv3Text = null;
	public TextView analysizeLbTv4Text = null;
	public TextView analysizeLbTv5Text = null;
	public TextView analysizeLbTv6Text = null;
	public TextView analysizeLbTv7Text = null;

	// 开启权限
	public String[] storagePermissions = {
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * Built by collectMissingPermissions; empty when nothing is missing.
	 */
	public String dialogPrefix = "";
	public List<String> pendingPermissions = new ArrayList<>();
	public List<String> permissionItems = new ArrayList<>();

	public static void resetFontScale(BzShowForm ff) {
		SharedPreferences prefs = ff.getSharedPreferences("app_font", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// commit() writes synchronously, so 1.0 is stored before recreate() rebuilds the activity.
		editor.putFloat("font_scale_dt", 1.0F);

		editor.commit();
		ff.recreate();
	}

	/** 申请权限 */
	public static void requestStoragePermissions(BzShowForm ff) {
		String[] permsArr = new String[ff.pendingPermissions.size()];
		ff.pendingPermissions.toArray(permsArr);
		// The result callback receives request code 0x141 (321). A handler for it must compare
		// against the same value.
		ActivityCompat.requestPermissions(ff, permsArr, 0x141);
	}

	/**
	 * Opens the ziwei chart for this birth data. When this screen was itself opened from the ziwei
	 * chart, it finishes instead, returning to that chart rather than stacking a new one.
	 */
	public static void openLuckChart(BzShowForm ff) {
		if (ff.fromZw) {
			ff.finish();
			return;
		}

		String errorMsg;
		// Charts before 1901 or with an unknown hour are rejected. Only then is the error message
		// shown at the end.
		if (AdConfig.birthYear < 1901) {
			errorMsg = "不支持1901年以前的紫微排盘";
		} else if (AdConfig.hourUnknown) {
			errorMsg = "不支持时辰不确定的紫微排盘";
		} else {
			Intent jmp = new Intent(ff, ZwView.class);
			jmp.putExtra("from_bz", true);
			String liunian = "";
			// With no baziData, "bz_luck" is sent as an empty string.
			if (ff.baziData != null) {
				String s1_o = "";
				String s2_o = "";
				int startAge = 0;
				// Entry 0 is skipped. The start age comes from entry 1 only. Each later pillar
				// contributes its first character to s1 and its second to s2, space-separated.
				for (int i = 1; i < ff.baziData.entries.size(); i++) {
					if (i == 1) {
						startAge = ff.baziData.entries.get(i).startAge;
					}
					String currentPillar = ff.baziData.entries.get(i).pillar;
					s1_o = TextHelper.appendSubstringThen(currentPillar, 0, 1, TextHelper.newBuilderFrom(s1_o), " ");
					s2_o = TextHelper.appendSubstringThen(currentPillar, 1, 2, TextHelper.newBuilderFrom(s2_o), " ");
				}
				// trim() drops the separator left after the last pillar.
				String s1 = s1_o.trim();
				String s2 = s2_o.trim();

				// Extra layout is three lines: start age, first characters, second characters.
				// With one or no entries it is "0\n\n".
				StringBuilder stringBuilder_1 = new StringBuilder();
				stringBuilder_1.append("").append(startAge).append("\n");
				stringBuilder_1.append("").append(s1);
				stringBuilder_1.append("\n").append(s2);
				liunian = stringBuilder_1.toString();

			}
			jmp.putExtra("bz_luck", liunian);
			ff.startActivity(jmp);
			return;
		}

		ToastUtil.showMessage((Context) ff, errorMsg);
	}

	/**
	 * The label names what the next tap does: "[展开]" while collapsed, "[收起]" while open.
	 */
	public static void toggleDetailRow(BzShowForm ff) {
		if (ff.detailExpanded) {
			ff.luckSsMoreBtnText.setText("[展开]");
			ff.explainView.setVisibility(View.GONE);
			ff.detailExpanded = false;
		} else {
			ff.luckSsMoreBtnText.setText("[收起]");
			ff.explainView.setVisibility(View.VISIBLE);
			ff.detailExpanded = true;
		}
	}

	public static void closeForm(BzShowForm gg) {
		gg.finish();
	}

	//刷新
	public static void refreshView(BzShowForm hh) {
		hh.loadContent();
	}

	/**
	 * i indexes flowYears within the current luck period. A null list does nothing. An empty list
	 * or i >= size is only logged under "test". currentLuck must be set before this is called.
	 */
	public static void showLuckYear(final BzShowForm hd, int i) {
		String str = null;
		if (hd.flowYears == null) {

		} else if (hd.flowYears.size() < 1) {
			str = "currentLuckFYearList<1";
		} else if (i >= hd.flowYears.size()) {
			StringBuilder ff = TextHelper.newBuilderFrom("currentLuckFYearListsize<=pos,size ");
			ff.append(hd.flowYears.size());
			ff.append(",pos ");
			ff.append(i);
			str = ff.toString();
		} else {
			ItemListHolder newYear = hd.flowYears.get(i);
			// Views are reset before the visibilities below are set, so the month, day and time
			// rows end hidden for a freshly chosen year.
			hd.resetFlowViews();
			hd.currentFlowYearNoteLayout.setVisibility(View.VISIBLE);
			hd.detailGrid.setVisibility(View.VISIBLE);
			hd.flowLuckLayout.setVisibility(View.VISIBLE);
			hd.flowYearLayout.setVisibility(View.VISIBLE);
			hd.flowMonthLayout.setVisibility(View.GONE);
			hd.flowDayLayout.setVisibility(View.GONE);
			hd.flowTimeLayout.setVisibility(View.GONE);
			if (newYear != null) {
				// Example: startYear 2020, i 3, lunarYear 1990 gives flowYear 2023 and
				// virtualAge 34, counting the birth year as 1, as the loader does. These statics
				// are set before loadItems() and showBazi() run.
				PillarCalculator.flowYear = hd.currentLuck.startYear + i;
				PillarCalculator.virtualAge = PillarCalculator.flowYear - AdConfig.lunarYear + 1;
				PillarCalculator.flowYearPillar = newYear.text;
				newYear.loadItems();
				// The list is refilled in place rather than replaced, so any adapter holding this
				// list instance sees the new months after notifyDataSetChanged().
				hd.flowMonths.clear();
				hd.flowMonths.addAll(newYear.items);
				hd.currentFlowYear = newYear;
				if (hd.listAdapter2 == null) {
					// Start-up sets the month grid up only when this year falls in the luck it opens
					// on; a year picked later sets it up here the same way.
					hd.flowMonthAdapter = new FlowMonthAdapter(hd, hd.flowMonths, hd.baziData.currentMonth);
					hd.flowMonthGrid.setAdapter(hd.flowMonthAdapter);
					hd.flowMonthGrid.setNumColumns(12);
					hd.flowMonthGrid.setOnItemClickListener(new FlowMonthClickListener(hd));
					hd.listAdapter2 = hd.flowMonthAdapter;
				}
				hd.listAdapter2.notifyDataSetChanged();
				hd.showBazi(hd.currentFlowYear.text);
				hd.refreshFlowViews();
				hd.selectListItem(i);
				return;
			} else {
				str = "newYear == null";
			}
		}
		if (str != null) {
			Log.v("test", str);
		}
		return;
	}

	/**
	 * Does nothing when bzFxLayout is absent from the current layout. Unlike
	 * toggleLuckPanelIfValid, it skips the chart check and leaves fxNoteTv1 unchanged.
	 */
	public static void toggleLuckPanel(BzShowForm bb) {
		if (bb.bzFxLayout != null) {
			TextView targetView;
			String buttonText;
			if (!bb.luckPanelExpanded) {
				bb.bzFxLayout.setVisibility(View.VISIBLE);
				bb.luckPanelExpanded = true;
				targetView = bb.fxNoteTv;
				buttonText = "[收起]";
			} else {
				bb.bzFxLayout.setVisibility(View.GONE);
				bb.luckPanelExpanded = false;
				targetView = bb.fxNoteTv;
				buttonText = "[展开]";
			}
			targetView.setText(buttonText);
		}
	}

	/**
	 * Same toggle, but only for a valid chart, and it keeps both label views (fxNoteTv and
	 * fxNoteTv1) showing the same text.
	 */
	public static void toggleLuckPanelIfValid(BzShowForm bb) {
		if (!bb.isChartValid()) return;

		if (bb.bzFxLayout != null) {
			TextView targetView;
			String buttonText;
			if (!bb.luckPanelExpanded) {
				bb.bzFxLayout.setVisibility(View.VISIBLE);
				bb.luckPanelExpanded = true;
				targetView = bb.fxNoteTv;
				buttonText = "[收起]";
			} else {
				bb.bzFxLayout.setVisibility(View.GONE);
				bb.luckPanelExpanded = false;
				targetView = bb.fxNoteTv;
				buttonText = "[展开]";
			}
			targetView.setText(buttonText);
			bb.fxNoteTv1.setText(buttonText);
		}
	}

	/**
	 * "[节气]" is shown while collapsed, "[收起]" while open. birthdayJieqiLayout and
	 * lunarBirthdayJieqiButton must be bound, since neither is null-checked.
	 */
	public static void toggleSolarTerms(BzShowForm bb) {
		TextView targetView;
		String buttonText;
		if (bb.jieqiPanelExpanded) {
			bb.birthdayJieqiLayout.setVisibility(View.GONE);
			bb.jieqiPanelExpanded = false;
			targetView = bb.lunarBirthdayJieqiButton;
			buttonText = "[节气]";
		} else {
			bb.birthdayJieqiLayout.setVisibility(View.VISIBLE);
			bb.jieqiPanelExpanded = true;
			targetView = bb.lunarBirthdayJieqiButton;
			buttonText = "[收起]";
		}
		targetView.setText(buttonText);
	}

	/**
	 * No dialog is shown for an invalid chart.
	 */
	public static void showModeDialog(BzShowForm bb) {
		if (!bb.isChartValid()) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(bb);
		builder.setItems(bb.modeNames, new ModeSelectListener(bb));
		builder.show();
	}

	/**
	 * Mirrors openLuckChart for the qimen chart: finishes when opened from it, and rejects
	 * pre-1901 or unknown-hour charts. baziData must be non-null here, because it is read without
	 * a check.
	 */
	public static void openQimenChart(BzShowForm b) {
		if (b.fromQm) {
			b.finish();
			return;
		}
		String errorMsg;
		if (AdConfig.birthYear < 1901) {
			errorMsg = "不支持1901年以前的奇门排盘";
		} else if (AdConfig.hourUnknown) {
			errorMsg = "不支持时辰不确定的奇门排盘";
		} else {
			String beforeqi = "";
			// When both day counts are positive, monthNameAlt wins because it is assigned last.
			// When neither is positive, "beforeqi" is empty.
			if (b.baziData.daysSinceTerm > 0) {
				beforeqi = b.baziData.prevTermName;
			}
			if (b.baziData.daysUntilTerm > 0) {
				beforeqi = b.baziData.monthNameAlt;
			}

			Intent jmp = new Intent(b, QmActivity.class);
			String showDate = beforeqi;
			jmp.putExtra("beforeqi", showDate);
			jmp.putExtra("from_bz", true);
			b.startActivity(jmp);
			return;
		}
		ToastUtil.showMessage((Context) b, errorMsg);
	}
    public TextView labelView2 = null;
    public TextView labelView3 = null;
    public TextView detailTextView = null;
    public TextView summaryTextView = null;
    public TextView remarkTextView = null;
    public TextView noteTextView = null;
    public LinearLayout extraAnalysisLayout = null;
    public LinearLayout mainAnalysisLayout = null;
    public LinearLayout subAnalysisLayout = null;
    public LinearLayout auxAnalysisLayout = null;
    public BottomPopupMenu sharePopup;
    public ChartHelper contentLoader;
    /**
     * Work is posted to the handler rather than run inline, so it runs later on the handler's
     * looper. Code 1000111 means the chart was computed; 1000222 means the input could not be.
     */
    public static void sendStatusMessage(BzShowForm form)
    {
        if (form.computeChart())
        {
            form.handler.sendEmptyMessage(1000111);
        }
        else
        {
            form.handler.sendEmptyMessage(1000222);
        }
    }
    public static void saveHistory(BzShowForm form)
    {
        form.hideLoading();

        // Types 0 to 2 share the chart path. Type 1 adds the primary layout and type 2 the empty
        // state, both before fonts and text size are applied. Every other type takes the plain
        // display path.
        if (AdConfig.mode == 0 || AdConfig.mode == 1 || AdConfig.mode == 2)
        {

            form.renderChart();

            if (AdConfig.mode == 1)
                form.showPrimaryLayout();

            if (AdConfig.mode == 2)
                form.showEmptyState();

            form.applyViewFonts();

            form.applyTextSize(0);
        }
        else
        {
            form.updateDisplay();
            form.setDisplayMode(0);
        }
        // 每次打开只记录一条历史
        if (HistoryDatabase.tableCreated)
        {
            // The enabled flag is set even when the database is not open or the insert throws, so
            // a failed write is never retried on this pass.
            if (!HistoryDatabase.enabled)
            {
                HistoryDatabase historyDB = new HistoryDatabase();
                String name = AdConfig.name;
                String location = AdConfig.locationText;
                if (historyDB.isDatabaseOpen())
                {
                    String bz = AdConfig.getBaziText();
                    String param = AdConfig.getParamText();
                    ContentValues values = new ContentValues();
                    values.put("h_name", name);
                    values.put("h_location", location);
                    values.put("h_bz", bz);
                    values.put("h_param", param);
                    // Stored in epoch milliseconds.
                    values.put("h_time", Long.valueOf(System.currentTimeMillis()));
                    String tableName = historyDB.historyTableName;
                    SQLiteDatabase db = historyDB.database;
                    if (db != null)
                    {
                        try
                        {
                            // Insert errors are only printed; the flag below is still set.
                            db.insert(tableName, null, values);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    historyDB.database.close();
                }
                HistoryDatabase.enabled = true;
            }
        }
    }

    public static void requestScreenshotPermission(BzShowForm form)
    {
        // The permission items are refilled before each check, so every check sees the current
        // grant state.
        form.fillPermissionItems();
        if (!form.lacksPermissions())
        {
            // The directories are ensured here too, as on the other two paths to saveScreenshot.
            new StorageFiles().ensureDirs();
            form.saveScreenshot();
        }
        else
        {
            Log.v("test", "requestPermission()");
            form.fillPermissionItems();

            // If permissions were granted between the two checks, the form reloads instead of
            // showing the dialog, and it does not save the screenshot on this call.
            if (form.lacksPermissions())
            {
                TextHelper.newTitleDialog(form, "请开启权限：")
                        .setMessage(form.dialogPrefix + "\n\n以保存截屏图片")
                        .setPositiveButton("立即开启", new EnablePermissionListener(form))
                        .setNegativeButton("取消", new CancelPermissionListener(form))
                        .show();
            }
            else
                form.reloadAfterPermission();
        }

    }

    /**
     * Share functionality: requires login and membership, then delegates to
     * ArticInput Activity for post creation.
     */
    public final void shareArticle()
    {
        // Login is checked before membership. Either check failing ends the call without starting
        // the activity.
        if (!LoginStore.requireLogin(this))
        {
            return;
        }

        if (!MembershipManager.checkAuthContext(this))
        {
            return;
        }

        Intent intent = new Intent(this, ArticInput.class);
        // The extra is only added for saved records; otherwise the target activity gets no
        // saved_content at all.
        if (AdConfig.isSavedRecord)
            intent.putExtra("saved_content", (AdConfig.isSavedRecord ? articleData.analysis : ""));
        intent.putExtra("b_share", true);
        startActivity(intent);
    }
    public final void updateSectionVisibility()
    {

        if (AppSettings.showHiddenLayout)
            hiddenLayout.setVisibility(View.VISIBLE);
        else
            hiddenLayout.setVisibility(View.GONE);

        if (AppSettings.showLabels)
        {
            labelView1.setVisibility(View.VISIBLE);
            labelView2.setVisibility(View.VISIBLE);
            labelView3.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);

        }
        else
        {
            labelView1.setVisibility(View.GONE);
            labelView2.setVisibility(View.GONE);
            labelView3.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);

        }

        // Hiding the main and sub sections goes through helper methods rather than setting GONE
        // directly, so any extra hiding they do also applies here.
        if (AppSettings.showMainAnalysis)
            mainAnalysisLayout.setVisibility(View.VISIBLE);
        else
            hideMainAnalysisLayout();

        if (AppSettings.showSubAnalysis)
            subAnalysisLayout.setVisibility(View.VISIBLE);
        else
            hideAnalysisLayouts();

        if (AppSettings.showExtraAnalysis)
            extraAnalysisLayout.setVisibility(View.VISIBLE);
        else
            extraAnalysisLayout.setVisibility(View.GONE);
        if (AppSettings.showAuxAnalysis)
            auxAnalysisLayout.setVisibility(View.VISIBLE);
        else
            auxAnalysisLayout.setVisibility(View.GONE);
        if (AppSettings.showActionSection)
            actionSection.setVisibility(View.VISIBLE);
        else
            actionSection.setVisibility(View.GONE);
        // Both branches are tested separately but together always leave the footer in exactly one
        // state.
        if (AppSettings.showFooter)
            footerSection.setVisibility(View.VISIBLE);
        if (!AppSettings.showFooter)
            footerSection.setVisibility(View.GONE);
        Log.v("test", TextHelper.newBuilderFrom("sizhu ").append(AppSettings.showSizhu).toString());
        if (AppSettings.showSizhu)
            extraSection.setVisibility(View.VISIBLE);
        else
            extraSection.setVisibility(View.GONE);
        if (AppSettings.showDetail)
            detailLayout.setVisibility(View.VISIBLE);
        else
            detailLayout.setVisibility(View.GONE);

    }

    public void showSharePopup()
    {
        // A new popup is built on every call, reading the current saved-record flag and popup
        // option.
        sharePopup = new BottomPopupMenu(this, popupClickListener, AdConfig.isSavedRecord, AdConfig.popupOption);
        BottomPopupMenu popup = sharePopup;
        // 以内容根视图为锚点，在底部居中弹出
        View anchor = ((ViewGroup) popup.activity.findViewById(android.R.id.content)).getChildAt(0);
        popup.popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void loadContent()
    {
        // For records that are not saved, articleData is left as it is, possibly null, before it
        // is handed to the loader.
        if (AdConfig.isSavedRecord)
        {
            if (AdConfig.isSharedRecord)
            {
                // A shared record reuses an existing profile object and overwrites it from the
                // stored JSON. recordIndex must be a valid index into ChartInfo.records.
                if (articleData == null)
                    articleData = new FortuneProfile();
                articleData.fromJson(((JieQiEntry) ChartInfo.records.get(AdConfig.recordIndex)).content);
            }
            else
                articleData = UserCollectionListForm.collections.get(AdConfig.recordIndex);
        }
        contentLoader = new ChartHelper(this, contentClickListener, articleData);
        contentLoader.show();
    }
    public TextView infoTv = null;
    public TextView pillar1ExtraTv = null;

    // 月柱
    public TextView pillar2ExtraTv = null;
    public TextView combinedPillar2Tv = null;
    public TextView pillar2StemTv = null;
    public TextView pillar2BranchTv = null;
    public TextView hourExtraTv = null;

    public TextView footerTv = null;
    public TextView remarkTv = null;
    public TextView commentTv = null;
    public TextView solarDateTv = null;
    public LinearLayout dateLayout = null;
    public TextView zhi3HuiLabTv = null;
    public TextView zhiXingLabTv = null;
    public TextView zhiChuanLabTv = null;
    public TextView luckTitleTv = null;

    // 日支藏干
    public TextView groupC0Tv = null;
    public TextView groupC1Tv = null;
    public TextView groupC2Tv = null;
    public TextView groupC3Tv = null;
    public TextView groupC0DetailTv = null;
    public TextView groupC1DetailTv = null;
    public TextView groupC2DetailTv = null;
    public TextView groupC3DetailTv = null;

    public LinearLayout cgRow0Layout = null;
    public LinearLayout cgRow1Layout = null;
    public LinearLayout cgRow2Layout = null;
    public LinearLayout cgRow3Layout = null;
    public FlowYearAdapter flowYearAdapter = null;
    public GridView flowMonthGrid = null;
    public FlowMonthAdapter flowMonthAdapter = null;
    public GridAdapter flowDayAdapter = null;
    public GridView flowTimeGrid = null;
    public FlowTimeAdapter flowTimeAdapter = null;
    public LuckAdapter luckAdapter = null;
    public BzFlowDay currentFlowDay = null;

    // 星运、自坐、空亡
    public TextView luckXyzzTv = null;
    public TextView luckZzTv = null;
    public TextView liuYearXyzzTv = null;

    /**
     * Fills the whole chart view from AdConfig, AppSettings and baziData. Steps run top to bottom.
     * The luck and flow-grid part stops at the first stage that yields nothing, so the grids after
     * it keep their previous state.
     */
    public final void updateDisplay() {
        // Any value other than 1 shows 坤.
        if (AdConfig.sex == 1) {
            titleView.setText("乾: ");
        } else {
            titleView.setText("坤: ");
        }

        // Each pillar must be at least two characters, stem then branch, or substring throws.
        String dayGan = AdConfig.dayGanZhi.substring(0, 1);  // 日柱干
        String dayZhi = AdConfig.dayGanZhi.substring(1, 2);  // 日柱支
        String yearGan = AdConfig.yearGanZhi.substring(0, 1);  // 年柱干
        String yearZhi = AdConfig.yearGanZhi.substring(1, 2);  // 年柱支
        String monthGan = AdConfig.monthGanZhi.substring(0, 1);  // 月柱干
        String monthZhi = AdConfig.monthGanZhi.substring(1, 2);  // 月柱支
        String hourGan = AdConfig.hourGanZhi.substring(0, 1);  // 时柱干
        String hourZhi = AdConfig.hourGanZhi.substring(1, 2);  // 时柱支

        String yearShi = ChartSymbolLookup.shiShen(dayGan, yearGan);  // 年十神
        String monthShi = ChartSymbolLookup.shiShen(dayGan, monthGan);  // 月十神
        String hourShi = ChartSymbolLookup.shiShen(dayGan, hourGan);  // 时十神

        // 阳历
        String str;
        // With unknown time the solar line ends in 时辰不详 and omits hour and minute.
        if (!AdConfig.hourUnknown) {
            str = TextHelper.newBuilder("阳历").append(AdConfig.birthYear).append("年").append(AdConfig.birthMonth)
                    .append("月").append(AdConfig.birthDay).append("日").append(AdConfig.birthHour)
                    .append("时").append(AdConfig.birthMinute).append("分").toString();
        } else {
            str = TextHelper.newBuilder("阳历").append(AdConfig.birthYear).append("年").append(AdConfig.birthMonth)
                    .append("月").append(AdConfig.birthDay).append("日，时辰不详").toString();
        }
        solarDateTv.setText(str);

        // 农历
        String str3 = AdConfig.lunarLeap ? "年闰" : "年";
        if (!AdConfig.hourUnknown) {
            StringBuilder lunarBuilder = TextHelper.newBuilder("农历").append(AdConfig.lunarYear).append(str3)
                    .append(AdConfig.lunarMonth).append("月").append(AdConfig.lunarDay).append(",");
            // Uses the same 1..2 range taken as the branch elsewhere, followed by 时.
            str = TextHelper.appendRange(AdConfig.hourGanZhi, 1, 2, lunarBuilder, "时");
        } else {
            str = TextHelper.newBuilder("农历").append(AdConfig.lunarYear).append(str3).append(AdConfig.lunarMonth)
                    .append("月").append(AdConfig.lunarDay).toString();
        }
        lunarDateTv.setText(str);

        // The lunar line is only ever hidden here, never shown again.
        if (!this.baziData.supportsRange) {
            Log.v("test", "!bz.bNongliUsed analysize");
            lunarDateTv.setVisibility(View.GONE);
        }

        combinedPillar1Tv.setText(yearShi);  // 年十神

        pillar1StemTv.setText(yearGan);  // 年柱干
        pillar1BranchTv.setText(yearZhi);  // 年柱支

        pillar1StemTv.getPaint().setFakeBoldText(true); // 加粗
        pillar1BranchTv.getPaint().setFakeBoldText(true);
        setGanColor(pillar1StemTv, yearGan);
        setZhiColor(pillar1BranchTv, yearZhi);

        combinedPillar2Tv.setText(monthShi);  // 月十神

        pillar2StemTv.setText(monthGan);  // 月柱干
        pillar2BranchTv.setText(monthZhi);  // 月柱支

        pillar2StemTv.getPaint().setFakeBoldText(true);
        pillar2BranchTv.getPaint().setFakeBoldText(true);
        setGanColor(pillar2StemTv, monthGan);
        setZhiColor(pillar2BranchTv, monthZhi);

        categoryView.setText("日干");

        dayGanTv.setText(dayGan);  // 日柱干
        dayBranchText.setText(dayZhi);  // 日柱支

        dayGanTv.getPaint().setFakeBoldText(true);  // 加粗
        dayBranchText.getPaint().setFakeBoldText(true);
        setGanColor(dayGanTv, dayGan);
        setZhiColor(dayBranchText, dayZhi);

        combinedPillar4Tv.setText(hourShi);  // 时十神

        hourStemText.setText(hourGan);  // 时柱干
        hourBranchText.setText(hourZhi);  // 时柱支

        // 时辰不详
        if (AdConfig.hourUnknown) {
            combinedPillar4Tv.setText("");
            hourStemText.setText("");
            hourBranchText.setText("");
        }

        hourStemText.getPaint().setFakeBoldText(true);  // 加粗
        hourBranchText.getPaint().setFakeBoldText(true);
        setGanColor(hourStemText, hourGan);
        setZhiColor(hourBranchText, hourZhi);

        // The 藏干 switch also covers the five flow rows, not just the four pillars.
        if (!AppSettings.canggan) { // 藏干开关
            cgRow0Layout.setVisibility(View.GONE);
            cgRow1Layout.setVisibility(View.GONE);
            cgRow2Layout.setVisibility(View.GONE);
            cgRow3Layout.setVisibility(View.GONE);
            liuLuckCgLayout.setVisibility(View.GONE);
            liuYearCgLayout.setVisibility(View.GONE);
            liuMonthCgLayout.setVisibility(View.GONE);
            liuDayCgLayout.setVisibility(View.GONE);
            liuTimeCgLayout.setVisibility(View.GONE);
        } else {
            // 显示藏干
            cgRow0Layout.setVisibility(View.VISIBLE);
            cgRow1Layout.setVisibility(View.VISIBLE);
            cgRow2Layout.setVisibility(View.VISIBLE);
            cgRow3Layout.setVisibility(View.VISIBLE);
            liuLuckCgLayout.setVisibility(View.VISIBLE);
            liuYearCgLayout.setVisibility(View.VISIBLE);
            liuMonthCgLayout.setVisibility(View.VISIBLE);
            liuDayCgLayout.setVisibility(View.VISIBLE);
            liuTimeCgLayout.setVisibility(View.VISIBLE);

            // These read the branch from baziData's pillars, while the pillar rows above use
            // AdConfig. Both are expected to describe the same chart.
            String[] yearDefaultCgGans = ZodiacConfig.getBranchValues(this.baziData.yearGanZhi.substring(1, 2));
            String[] monthDefaultCgGans = ZodiacConfig.getBranchValues(this.baziData.monthGanZhi.substring(1, 2));
            String[] dayDefaultCgGans = ZodiacConfig.getBranchValues(this.baziData.dayGanZhi.substring(1, 2));
            String[] timeDefaultCgGans = ZodiacConfig.getBranchValues(this.baziData.hourGanZhi.substring(1, 2));

            String[] yearCgGans = ChartSymbolLookup.hiddenStems(this.baziData.yearGanZhi.substring(1, 2));
            String[] monthCgGans = ChartSymbolLookup.hiddenStems(this.baziData.monthGanZhi.substring(1, 2));
            String[] dayCgGans = ChartSymbolLookup.hiddenStems(this.baziData.dayGanZhi.substring(1, 2));
            String[] timeCgGans = ChartSymbolLookup.hiddenStems(this.baziData.hourGanZhi.substring(1, 2));

            // 藏干与默认不同时显示标记
            if (!ZodiacConfig.sameValues(yearDefaultCgGans, yearCgGans)) {
                customYearText.setVisibility(View.VISIBLE);
            }
            if (!ZodiacConfig.sameValues(monthDefaultCgGans, monthCgGans)) {
                customMonthText.setVisibility(View.VISIBLE);
            }
            if (!ZodiacConfig.sameValues(dayDefaultCgGans, dayCgGans)) {
                customDayText.setVisibility(View.VISIBLE);
            }
            if (!ZodiacConfig.sameValues(timeDefaultCgGans, timeCgGans)) {
                customTimeText.setVisibility(View.VISIBLE);
            }

            // Hidden-stem ten-gods use AdConfig.dayStem, while 星运 below uses baziData.dayMaster.
            String dayMaster = AdConfig.dayStem;

            // 年支藏干
            String strYearGan0 = yearCgGans[0];
            // "0" marks an empty hidden-stem slot, and each array must hold at least four entries.
            // Slots 0 and 1 are not hidden when empty, so they keep whatever the layout or an
            // earlier call left in them.
            if (!strYearGan0.equals("0")) {
                String strYearGanShi0 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strYearGan0));
                setGanColor(groupA0Tv, strYearGan0);
                setGanColor(groupA0DetailTv, strYearGan0);
                groupA0Tv.setText(strYearGan0);
                groupA0DetailTv.setText(strYearGanShi0);
            }

            String strYearGan1 = yearCgGans[1];
            if (!strYearGan1.equals("0")) {
                String strYearGanShi1 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strYearGan1));
                setGanColor(groupA1Tv, strYearGan1);
                setGanColor(groupA1DetailTv, strYearGan1);
                groupA1Tv.setText(strYearGan1);
                groupA1DetailTv.setText(strYearGanShi1);
            }

            String strYearGan2 = yearCgGans[2];
            if (!strYearGan2.equals("0")) {
                String strYearGanShi2 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strYearGan2));
                setGanColor(groupA2Tv, strYearGan2);
                setGanColor(groupA2DetailTv, strYearGan2);
                groupA2Tv.setText(strYearGan2);
                groupA2DetailTv.setText(strYearGanShi2);
            } else {
                groupA2Tv.setVisibility(View.GONE);
                groupA2DetailTv.setVisibility(View.GONE);
            }

            String strYearGan3 = yearCgGans[3];
            if (!strYearGan3.equals("0")) {
                String strYearGanShi3 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strYearGan3));
                setGanColor(groupA3Tv, strYearGan3);
                setGanColor(groupA3DetailTv, strYearGan3);
                groupA3Tv.setText(strYearGan3);
                groupA3DetailTv.setText(strYearGanShi3);
                // Slot 3 is switched visible explicitly when filled and set to GONE when empty.
                groupA3Tv.setVisibility(View.VISIBLE);
                groupA3DetailTv.setVisibility(View.VISIBLE);
            } else {
                groupA3Tv.setVisibility(View.GONE);
                groupA3DetailTv.setVisibility(View.GONE);
            }

            // 月支藏干
            String strMonthGan0 = monthCgGans[0];
            if (!strMonthGan0.equals("0")) {
                String strMonthGanShi0 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strMonthGan0));
                setGanColor(groupB0Tv, strMonthGan0);
                setGanColor(groupB0DetailTv, strMonthGan0);
                groupB0Tv.setText(strMonthGan0);
                groupB0DetailTv.setText(strMonthGanShi0);
            }

            String strMonthGan1 = monthCgGans[1];
            if (!strMonthGan1.equals("0")) {
                String strMonthGanShi1 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strMonthGan1));
                setGanColor(groupB1Tv, strMonthGan1);
                setGanColor(groupB1DetailTv, strMonthGan1);
                groupB1Tv.setText(strMonthGan1);
                groupB1DetailTv.setText(strMonthGanShi1);
            }

            String strMonthGan2 = monthCgGans[2];
            if (!strMonthGan2.equals("0")) {
                String strMonthGanShi2 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strMonthGan2));
                setGanColor(groupB2Tv, strMonthGan2);
                setGanColor(groupB2DetailTv, strMonthGan2);
                groupB2Tv.setText(strMonthGan2);
                groupB2DetailTv.setText(strMonthGanShi2);
            } else {
                groupB2Tv.setVisibility(View.GONE);
                groupB2DetailTv.setVisibility(View.GONE);
            }

            String strMonthGan3 = monthCgGans[3];
            if (!strMonthGan3.equals("0")) {
                String strMonthGanShi3 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strMonthGan3));
                setGanColor(groupB3Tv, strMonthGan3);
                setGanColor(groupB3DetailTv, strMonthGan3);
                groupB3Tv.setText(strMonthGan3);
                groupB3DetailTv.setText(strMonthGanShi3);
                groupB3Tv.setVisibility(View.VISIBLE);
                groupB3DetailTv.setVisibility(View.VISIBLE);
            } else {
                groupB3Tv.setVisibility(View.GONE);
                groupB3DetailTv.setVisibility(View.GONE);
            }

            // 日支藏干
            String strDayGan0 = dayCgGans[0];
            if (!strDayGan0.equals("0")) {
                String strDayGanShi0 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strDayGan0));
                setGanColor(groupC0Tv, strDayGan0);
                setGanColor(groupC0DetailTv, strDayGan0);
                groupC0Tv.setText(strDayGan0);
                groupC0DetailTv.setText(strDayGanShi0);
            }

            String strDayGan1 = dayCgGans[1];
            if (!strDayGan1.equals("0")) {
                String strDayGanShi1 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strDayGan1));
                setGanColor(groupC1Tv, strDayGan1);
                setGanColor(groupC1DetailTv, strDayGan1);
                groupC1Tv.setText(strDayGan1);
                groupC1DetailTv.setText(strDayGanShi1);
            }

            String strDayGan2 = dayCgGans[2];
            if (!strDayGan2.equals("0")) {
                String strDayGanShi2 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strDayGan2));
                setGanColor(groupC2Tv, strDayGan2);
                setGanColor(groupC2DetailTv, strDayGan2);
                groupC2Tv.setText(strDayGan2);
                groupC2DetailTv.setText(strDayGanShi2);
            } else {
                groupC2Tv.setVisibility(View.GONE);
                groupC2DetailTv.setVisibility(View.GONE);
            }

            String strDayGan3 = dayCgGans[3];
            if (!strDayGan3.equals("0")) {
                String strDayGanShi3 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strDayGan3));
                setGanColor(groupC3Tv, strDayGan3);
                setGanColor(groupC3DetailTv, strDayGan3);
                groupC3Tv.setText(strDayGan3);
                groupC3DetailTv.setText(strDayGanShi3);
                groupC3Tv.setVisibility(View.VISIBLE);
                groupC3DetailTv.setVisibility(View.VISIBLE);
            } else {
                groupC3Tv.setVisibility(View.GONE);
                groupC3DetailTv.setVisibility(View.GONE);
            }

            // 时支藏干
            String strTimeGan0 = timeCgGans[0];
            if (!strTimeGan0.equals("0")) {
                String strTimeGanShi0 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strTimeGan0));
                setGanColor(groupD0Tv, strTimeGan0);
                setGanColor(groupD0DetailTv, strTimeGan0);
                groupD0Tv.setText(strTimeGan0);
                groupD0DetailTv.setText(strTimeGanShi0);
            }

            String strTimeGan1 = timeCgGans[1];
            if (!strTimeGan1.equals("0")) {
                String strTimeGanShi1 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strTimeGan1));
                setGanColor(groupD1Tv, strTimeGan1);
                setGanColor(groupD1DetailTv, strTimeGan1);
                groupD1Tv.setText(strTimeGan1);
                groupD1DetailTv.setText(strTimeGanShi1);
            }

            String strTimeGan2 = timeCgGans[2];
            if (!strTimeGan2.equals("0")) {
                String strTimeGanShi2 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strTimeGan2));
                setGanColor(groupD2Tv, strTimeGan2);
                setGanColor(groupD2DetailTv, strTimeGan2);
                groupD2Tv.setText(strTimeGan2);
                groupD2DetailTv.setText(strTimeGanShi2);
            } else {
                groupD2Tv.setVisibility(View.GONE);
                groupD2DetailTv.setVisibility(View.GONE);
            }

            String strTimeGan3 = timeCgGans[3];
            if (!strTimeGan3.equals("0")) {
                String strTimeGanShi3 = formatShiShen(ChartSymbolLookup.shiShen(dayMaster, strTimeGan3));
                setGanColor(groupD3Tv, strTimeGan3);
                setGanColor(groupD3DetailTv, strTimeGan3);
                groupD3Tv.setText(strTimeGan3);
                groupD3DetailTv.setText(strTimeGanShi3);
                groupD3Tv.setVisibility(View.VISIBLE);
                groupD3DetailTv.setVisibility(View.VISIBLE);
            } else {
                groupD3Tv.setVisibility(View.GONE);
                groupD3DetailTv.setVisibility(View.GONE);
            }

            // 时辰不详
            if (AdConfig.hourUnknown) {
                // INVISIBLE rather than GONE keeps the hour column's space, so the four pillars
                // stay aligned while its hidden stems are blank.
                groupD0Tv.setVisibility(View.INVISIBLE);
                groupD1Tv.setVisibility(View.INVISIBLE);
                groupD2Tv.setVisibility(View.INVISIBLE);
                groupD3Tv.setVisibility(View.INVISIBLE);

                groupD0DetailTv.setVisibility(View.INVISIBLE);
                groupD1DetailTv.setVisibility(View.INVISIBLE);
                groupD2DetailTv.setVisibility(View.INVISIBLE);
                groupD3DetailTv.setVisibility(View.INVISIBLE);
            }
        }

        // 分析
        bzFxLayout = (LinearLayout) findViewById(R.id.bz_show_form_bz_fx_ll);
        fxNoteTv = (TextView) findViewById(R.id.bz_show_form_fx_note_tv);
        fxNoteTv.setOnClickListener(new FxNoteClickListener(this));

        // 干合
        LinearLayout ganHeLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_gan_he_ll);
        ganHeTv = (TextView) findViewById(R.id.bz_show_form_fx_gan_he_tv);
        ganHeLabTv = (TextView) findViewById(R.id.bz_show_form_fx_ganhe_lab_tv);
        // 支三会
        LinearLayout zhi3HuiLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_3hui_ll);
        zhi3HuiTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_3hui_tv);
        zhi3HuiLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi3hui_lab_tv);
        // 支三合
        LinearLayout zhi3HeLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_3he_ll);
        zhi3HeTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_3he_tv);
        zhi3HeLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi3he_lab_tv);
        // 支六合
        LinearLayout zhi6HeLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_6he_ll);
        zhi6HeTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_6he_tv);
        zhi6HeLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi6he_lab_tv);
        // 支冲
        LinearLayout zhiCongLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_cong_ll);
        zhiCongTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_cong_tv);
        zhiCongLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhicong_lab_tv);
        // 支刑
        LinearLayout zhiXingLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_xing_ll);
        zhiXingTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_xing_tv);
        zhiXingLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhixing_lab_tv);
        // 支穿
        LinearLayout zhiChuanLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_chuan_ll);
        zhiChuanTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_chuan_tv);
        zhiChuanLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhichuan_lab_tv);
        // 支夹拱
        LinearLayout zhiJiaGongLayout = (LinearLayout) findViewById(R.id.bz_show_form_fx_zhi_jiagong_ll);
        zhiJiaGongTv = (TextView) findViewById(R.id.bz_show_form_fx_zhi_jiagong_tv);
        zhiJiaGongLabTv = (TextView) findViewById(R.id.bz_show_form_fx_zhijiagong_lab_tv);

        // Same split as at the top of the method, taken again from AdConfig.
        String yGan = AdConfig.yearGanZhi.substring(0, 1);  // 年柱干
        String yBranch = AdConfig.yearGanZhi.substring(1, 2);  // 年柱支
        String mGan = AdConfig.monthGanZhi.substring(0, 1);  // 月柱干
        String mBranch = AdConfig.monthGanZhi.substring(1, 2);  // 月柱支
        String dGan = AdConfig.dayGanZhi.substring(0, 1);  // 日柱干
        String dBranch = AdConfig.dayGanZhi.substring(1, 2);  // 日柱支
        String hGan = AdConfig.hourGanZhi.substring(0, 1);  // 时柱干
        String hBranch = AdConfig.hourGanZhi.substring(1, 2);  // 时柱支

        Log.v("test", "initFxViewAnalysize");

        String strGanHe = ChartSymbolLookup.ganHe(yGan, mGan, dGan, hGan);
        String strZhiSanHui = ChartSymbolLookup.zhiSanHui(yBranch, mBranch, dBranch, hBranch);
        String strZhiSanHe = ChartSymbolLookup.zhiSanHe(yBranch, mBranch, dBranch, hBranch);
        String strZhiLiuHe = ChartSymbolLookup.zhiLiuHe(yBranch, mBranch, dBranch, hBranch);
        String strZhiCong = ChartSymbolLookup.zhiCong(yBranch, mBranch, dBranch, hBranch);
        String strZhiXing = ChartSymbolLookup.zhiXing(yBranch, mBranch, dBranch, hBranch);
        String strZhiChuan = ChartSymbolLookup.zhiChuan(yBranch, mBranch, dBranch, hBranch);
        String strZhiJiagong = ChartSymbolLookup.zhiJiaGong(yBranch, mBranch, dBranch, hBranch);

        // Trimming makes a result of only whitespace count as empty, so its row is hidden below.
        if (strGanHe != null)
            strGanHe = strGanHe.trim();
        if (strZhiSanHui != null)
            strZhiSanHui = strZhiSanHui.trim();
        if (strZhiSanHe != null)
            strZhiSanHe = strZhiSanHe.trim();
        if (strZhiLiuHe != null)
            strZhiLiuHe = strZhiLiuHe.trim();
        if (strZhiCong != null)
            strZhiCong = strZhiCong.trim();
        if (strZhiXing != null)
            strZhiXing = strZhiXing.trim();
        if (strZhiChuan != null)
            strZhiChuan = strZhiChuan.trim();
        if (strZhiJiagong != null)
            strZhiJiagong = strZhiJiagong.trim();

        if (strGanHe.length() > 0) {
            ganHeTv.setText(strGanHe);
        } else {
            ganHeLayout.setVisibility(View.GONE);
        }
        if (strZhiSanHui.length() > 0) {
            zhi3HuiTv.setText(strZhiSanHui);
        } else {
            zhi3HuiLayout.setVisibility(View.GONE);
        }
        if (strZhiSanHe.length() > 0) {
            zhi3HeTv.setText(strZhiSanHe);
        } else {
            zhi3HeLayout.setVisibility(View.GONE);
        }
        if (strZhiLiuHe.length() > 0) {
            zhi6HeTv.setText(strZhiLiuHe);
        } else {
            zhi6HeLayout.setVisibility(View.GONE);
        }
        if (strZhiCong.length() > 0) {
            zhiCongTv.setText(strZhiCong);
        } else {
            zhiCongLayout.setVisibility(View.GONE);
        }
        if (strZhiXing.length() > 0) {
            zhiXingTv.setText(strZhiXing);
        } else {
            zhiXingLayout.setVisibility(View.GONE);
        }
        if (strZhiChuan.length() > 0) {
            zhiChuanTv.setText(strZhiChuan);
        } else {
            zhiChuanLayout.setVisibility(View.GONE);
        }
        if (strZhiJiagong.length() > 0) {
            zhiJiaGongTv.setText(strZhiJiagong);
        } else {
            zhiJiaGongLayout.setVisibility(View.GONE);
        }

        // The analysis block is hidden at the end of every call, even when rows were filled.
        bzFxLayout.setVisibility(View.GONE);

        // 星运、自坐、空亡
        yearXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_year_xyzz_tv);
        yearZzTv = (TextView) findViewById(R.id.bz_show_form_bz_year_zz_tv);
        yearKwTv = (TextView) findViewById(R.id.bz_show_form_bz_year_kw_tv);
        monthXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_month_xyzz_tv);
        monthZzTv = (TextView) findViewById(R.id.bz_show_form_bz_month_zz_tv);
        monthKwTv = (TextView) findViewById(R.id.bz_show_form_bz_month_kw_tv);
        dayXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_day_xyzz_tv);
        dayZzTv = (TextView) findViewById(R.id.bz_show_form_bz_day_zz_tv);
        dayKwTv = (TextView) findViewById(R.id.bz_show_form_bz_day_kw_tv);
        timeXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_time_xyzz_tv);
        timeZzTv = (TextView) findViewById(R.id.bz_show_form_bz_time_zz_tv);
        timeKwTv = (TextView) findViewById(R.id.bz_show_form_bz_time_kw_tv);

        luckZzTv = (TextView) findViewById(R.id.bz_show_form_bz_luck_zz_tv);
        liuYearZzTv = (TextView) findViewById(R.id.bz_show_form_bz_liuyear_zz_tv);
        luckXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_luck_xyzz_tv);
        liuYearXyzzTv = (TextView) findViewById(R.id.bz_show_form_bz_liuyear_xyzz_tv);
        extraView = luckZzTv;
        bottomView = luckXyzzTv;
        footerText = liuYearXyzzTv;

        // 星运 pairs the day master with each pillar's branch. 自坐 below pairs each pillar's own stem
        // with its own branch.
        String yearXyzz = ChartSymbolLookup.changSheng(this.baziData.branchChar, this.baziData.yearGanZhi.substring(1, 2));  // 年柱星运
        String monthXyzz = ChartSymbolLookup.changSheng(this.baziData.branchChar, this.baziData.monthGanZhi.substring(1, 2));  // 月柱星运
        String dayXyzz = ChartSymbolLookup.changSheng(this.baziData.branchChar, this.baziData.dayGanZhi.substring(1, 2));  // 日柱星运
        String timeXyzz = ChartSymbolLookup.changSheng(this.baziData.branchChar, this.baziData.hourGanZhi.substring(1, 2));  // 时柱星运

        yearXyzzTv.setText(yearXyzz);
        monthXyzzTv.setText(monthXyzz);
        dayXyzzTv.setText(dayXyzz);
        timeXyzzTv.setText(timeXyzz);

        // The 自坐 label follows the four cells. The hour cell alone becomes INVISIBLE when the time
        // is unknown, keeping its width.
        if (AppSettings.showzizuo) {
            String yearZz = ChartSymbolLookup.changSheng(this.baziData.yearGanZhi.substring(0, 1), this.baziData.yearGanZhi.substring(1, 2));  // 年柱自坐
            String monthZz = ChartSymbolLookup.changSheng(this.baziData.monthGanZhi.substring(0, 1), this.baziData.monthGanZhi.substring(1, 2));  // 月柱自坐
            String dayZz = ChartSymbolLookup.changSheng(this.baziData.dayGanZhi.substring(0, 1), this.baziData.dayGanZhi.substring(1, 2));  // 日柱自坐
            String timeZz = ChartSymbolLookup.changSheng(this.baziData.hourGanZhi.substring(0, 1), this.baziData.hourGanZhi.substring(1, 2));  // 时柱自坐

            yearZzTv.setText(yearZz);
            monthZzTv.setText(monthZz);
            dayZzTv.setText(dayZz);
            timeZzTv.setText(timeZz);

            yearZzTv.setVisibility(View.VISIBLE);
            monthZzTv.setVisibility(View.VISIBLE);
            dayZzTv.setVisibility(View.VISIBLE);
            timeZzTv.setVisibility(View.VISIBLE);
            bzNoteLabZzText.setVisibility(View.VISIBLE);
            if (AdConfig.hourUnknown) {
                if (timeZzTv != null)
                    timeZzTv.setVisibility(View.INVISIBLE);
            }
        } else {
            yearZzTv.setVisibility(View.GONE);
            monthZzTv.setVisibility(View.GONE);
            dayZzTv.setVisibility(View.GONE);
            timeZzTv.setVisibility(View.GONE);
            bzNoteLabZzText.setVisibility(View.GONE);
        }

        // kongWang takes the whole two-character pillar, not just the branch.
        String yearKw = ChartSymbolLookup.kongWang(this.baziData.yearGanZhi); // 年柱空亡
        String monthKw = ChartSymbolLookup.kongWang(this.baziData.monthGanZhi);  // 月柱空亡
        String dayKw = ChartSymbolLookup.kongWang(this.baziData.dayGanZhi);  // 日柱空亡
        String timeKw = ChartSymbolLookup.kongWang(this.baziData.hourGanZhi);  // 时柱空亡

        yearKwTv.setText(yearKw);
        monthKwTv.setText(monthKw);
        dayKwTv.setText(dayKw);
        timeKwTv.setText(timeKw);

        // The hour cells are made INVISIBLE, not GONE, matching the hidden-stem row so the column
        // keeps its width.
        if (AdConfig.hourUnknown) {
            if (timeXyzzTv != null)
                timeXyzzTv.setVisibility(View.INVISIBLE);

            if (timeKwTv != null)
                timeKwTv.setVisibility(View.INVISIBLE);
        }

        // 起运方式
        if (AppSettings.qiyuntype.equals("as_simple")) {
            daYunSummaryText.setText(formatAgeYears() + " (按岁简化)");
            updateLuckStartNote();
        } else if (AppSettings.qiyuntype.equals("as_sr")) { // 按岁舍入
            daYunSummaryText.setText(formatAgeYears() + " (按岁舍入)");
            updateLuckStartNote();
        } else {
            // as_lj uses formatYearsAge with a suffix. Any other value, including unrecognised
            // ones, falls to formatFullAge.
            String daYunErLi = AppSettings.qiyuntype.equals("as_lj") ? formatYearsAge() : formatFullAge();

            String prefix;
            // An empty age text hides the summary line and switches the prefix from 即 to 约. Both
            // prefixes must stay three characters for the span offsets below.
            if (daYunErLi.length() > 0) {
                String summary = AppSettings.qiyuntype.equals("as_lj")
                        ? TextHelper.concat(daYunErLi, " (按岁累加)") : daYunErLi;
                daYunSummaryText.setText(summary);
                prefix = "即每逢";
            } else {
                daYunSummaryText.setVisibility(View.GONE);
                prefix = "约每逢";
            }

            // luckStartDay is shown one-based: a stored 0 prints as day 1.
            String teShuMsg = TextHelper.newBuilder("").append(this.baziData.dayInTerm + 1).toString();
            String luckStartYear = this.baziData.stemChar;
            String daYunName = this.baziData.getMonthName();
            String detail = TextHelper.appendAndFinish(
                    TextHelper.builderOf(prefix, luckStartYear, "年", daYunName, "后第"), teShuMsg, "日交脱大运");
            // The short form drops the prefix and year, e.g. term + "后" + day + "日交运".
            daYunSummary = TextHelper.join(daYunName, "后", teShuMsg, "日交运");

            // 年份、节气、日数分别着色
            int startPos = prefix.length();
            int endPos = luckStartYear.length() + startPos;

            // The +1 skips the single "年" character. Changing that literal shifts every later
            // span.
            int startPos2 = endPos + 1;
            int endPos2 = daYunName.length() + startPos2;

            // The +2 skips "后第". Both prefixes are three characters long, so either one yields the
            // same offsets.
            int startPos3 = endPos2 + 2;
            int endPos3 = teShuMsg.length() + startPos3;

            SpannableStringBuilder style = new SpannableStringBuilder(detail);
            style.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), startPos, endPos,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.rgb(34, 180, 100)), startPos2, endPos2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), startPos3, endPos3,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            daYunDetailText.setText(style);
        }

        // 大运列表
        PillarCalculator.fatePillar = this.baziData.yearGanZhi;
        PillarCalculator.hourPillar = this.baziData.hourGanZhi;
        PillarCalculator.dayPillar = this.baziData.dayGanZhi;

        luckAdapter = new LuckAdapter(this, this.baziData);
        chartGrid.setNumColumns(this.baziData.getEntryCount());
        chartGrid.setAdapter(luckAdapter);
        maAdapter = luckAdapter;
        chartGrid.setOnItemClickListener(new ChartItemClickListener(this));

        // From here each stage needs the one before it. A missing luck, flow year, month or day
        // returns early and leaves the later grids untouched.
        showPillarNote(this.baziData.currentEntryIndex);
        currentLuck = findCurrentLuck();
        if (currentLuck == null) {
            Log.v("test", "currentBzLuck == null");
            return;
        }

        PillarCalculator.luckPillar = currentLuck.ganZhi;  // 大运
        selectLuck(PillarCalculator.luckPillar);

        int currentBzYear = this.baziData.currentYear;

        // 流年列表
        fillFlowYears(flowYears, currentLuck.flowYears);
        // The current luck's position, handed to the adapter along with the current year.
        int index = indexOfLuck(currentLuck);

        flowYearAdapter = new FlowYearAdapter(this, flowYears, currentBzYear, index);
        flowYearListGrid.setAdapter(flowYearAdapter);
        listAdapter = flowYearAdapter;
        // Column counts: 11 flow years and 11 days per row, 12 months and 12 hours.
        flowYearListGrid.setNumColumns(11);
        flowYearListGrid.setOnItemClickListener(new FlowYearClickListener(this));

        // 当前的流年
        currentFlowYear = findFlowYear(flowYears, currentBzYear);
        if (currentFlowYear == null) {
            Log.v("test", TextHelper.concatNumber("currentBzFlowYear == null currentBzYear ", currentBzYear));
            return;
        }
        int offset = currentFlowYear.offset;
        // The flow year is the luck period's start year plus this item's offset. The age counts
        // the birth lunar year as 1. For example, start 2018, offset 3 and lunar year 1990 give
        // 2021 and age 32.
        PillarCalculator.flowYear = currentLuck.startYear + offset;
        PillarCalculator.virtualAge = PillarCalculator.flowYear - AdConfig.lunarYear + 1;

        PillarCalculator.flowYearPillar = currentFlowYear.ganZhi;  // 流年
        scrollToPosition(offset);
        showPillarNote(currentFlowYear.ganZhi);

        if (!currentFlowYear.initYearMonth()) {
            Log.v("test", "!currentBzFlowYear.initYearMonth()");
            return;
        }

        // 流月列表
        flowMonths.clear();
        flowMonths.addAll(currentFlowYear.months);
        flowMonthAdapter = new FlowMonthAdapter(this, flowMonths, this.baziData.currentMonth);
        flowMonthGrid.setAdapter(flowMonthAdapter);
        listAdapter2 = flowMonthAdapter;
        flowMonthGrid.setNumColumns(12);
        flowMonthGrid.setOnItemClickListener(new FlowMonthClickListener(this));

        // currentMonth() is one-based while the selection is an index, so month 3 selects position
        // 2. The ganZhi overload below selects it again once the item is found.
        selectFlowMonth(this.baziData.currentMonth - 1);
        currentFlowMonth = findFlowMonth(currentFlowYear, this.baziData.currentMonth);
        if (currentFlowMonth == null) {
            Log.v("test", "currentBzFlowMonth == null");
            return;
        }

        selectFlowMonth(currentFlowMonth.ganZhi);
        if (!currentFlowMonth.constructMonthDayList(currentFlowYear)) {
            Log.v("test", "!currentBzFlowMonth.constructMonthDayList");
            return;
        }

        // 流日列表
        flowDays.clear();
        flowDays.addAll(currentFlowMonth.days);
        flowDayAdapter = new GridAdapter(this, flowDays);
        flowDayListGrid.setAdapter(flowDayAdapter);
        monthFlowAdapter = flowDayAdapter;
        flowDayListGrid.setNumColumns(11);
        configureDayGrid(flowDayListGrid);
        flowDayListGrid.setOnItemClickListener(new FlowDayClickListener(this));

        currentFlowDay = findFlowDay(currentFlowMonth);
        if (currentFlowDay == null) {
            Log.v("test", "currentBzFlowDay  == null");
            return;
        }

        selectFlowDay(currentFlowDay.ganZhi);
        if (!currentFlowDay.initTimeList()) {
            Log.v("test", "!currentBzFlowDay.initTimeList()");
            return;
        }

        // 流时列表
        flowTimes.clear();
        flowTimes.addAll(currentFlowDay.timeList);
        flowTimeAdapter = new FlowTimeAdapter(this, flowTimes);
        flowTimeGrid.setAdapter(flowTimeAdapter);
        dayFlowAdapter = flowTimeAdapter;
        flowTimeGrid.setNumColumns(12);
        flowTimeGrid.setOnItemClickListener(new FlowTimeClickListener(this));
        // Scrolls to the hour containing baziData's current hour and minute.
        scrollToPosition(timeIndex(currentFlowDay.ganZhi, this.baziData.currentHour, this.baziData.currentMinute));

        // Reached only when every stage succeeded. The month note, day grid, day note and hour
        // grid start hidden.
        currentFlowMonthNoteLayout.setVisibility(View.GONE);
        flowDayListGrid.setVisibility(View.GONE);
        currentFlowDayNoteLayout.setVisibility(View.GONE);
        flowTimeGrid.setVisibility(View.GONE);
    }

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
    public TextView mzNameTv;
    public TextView hintView;
    public LinearLayout optionLayout = null;
    public TextView extraLayout = null;
    public TextView footerLayout = null;
    public TextView footerLayout2 = null;
    public TextView cutImageTv = null;
    public TextView dayCgText = null;
    public LinearLayout groupLayout = null;
    public TextView noteView = null;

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
        if (oldMode == 1) {
            showDetailViews();
            if (newMode == 2) {
                showEmptyState();
                adapter.notifyDataSetChanged();
            }
            if (newMode == 3) {
                showAnalysisMode();
            }
        }
        if (oldMode == 2) {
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
        if (oldMode == 3) {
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
        if (savedInstanceState != null) AdConfig.restoreEnteredTime();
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
        if (AdConfig.hourUnknown) {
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

        if (!AdConfig.solarInput) {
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
        if (AdConfig.daylightSaving) {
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
        if (AdConfig.useRealtime && !AdConfig.hourUnknown) {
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
            if (AdConfig.useLongitude) {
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
        if (AdConfig.hourUnknown) {
            hour = 1;
        }
        // The res fields record the instant the chart is actually built from.
        AdConfig.resYear=solarYear;
        AdConfig.resMonth=month;
        AdConfig.resDay=day;
        AdConfig.resHour=hour;
        AdConfig.resMinute=minute;
        baziData = new LunarCalendar(solarYear, month, day, hour, minute, AdConfig.sex);
        bz = baziData;
        baziData.lunarCorrection = AdConfig.lateZiEnabled;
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

        String line1 = TextHelper.newBuilderFrom("").append(sexa.iyz).append("-").append(sexa.imz).toString();
        StringBuilder builder1;
        // The day part has one, two or three numbers; two or three are put in parentheses. For
        // example year 3, month 7, day tens 2, day ones 0 and hour 5 give "3-7-2-5"; with day ones
        // 4 it becomes "3-7-(2-4)-5".
        if (sexa.dayPartC > 0) {
            builder1 = TextHelper.newBuilderConcat2(line1, "-(").append(sexa.dayPartA).append("-").append(sexa.dayPartB).append("-").append(sexa.dayPartC).append(")-");
        } else if (sexa.dayPartB <= 0) {
            builder1 = TextHelper.newBuilderConcat2(line1, "-").append(sexa.dayPartA).append("-");
        } else {
            builder1 = TextHelper.newBuilderConcat2(line1, "-(").append(sexa.dayPartA).append("-").append(sexa.dayPartB).append(")-");
        }
        line1 = builder1.append(sexa.hi).toString();

        String line2 = TextHelper.newBuilderFrom("").append(sexa.yi).append("-").append(sexa.mi).toString();
        StringBuilder builder2;
        if (sexa.di_c > 0) {
            // In the three-number case this line opens with "-( " including a space, unlike the
            // first line.
            builder2 = TextHelper.newBuilderConcat2(line2, "-( ").append(sexa.di_a).append("-").append(sexa.di_b).append("-").append(sexa.di_c).append(")-");
        } else if (sexa.di_b <= 0) {
            builder2 = TextHelper.newBuilderConcat2(line2, "-").append(sexa.di_a).append("-");
        } else {
            builder2 = TextHelper.newBuilderConcat2(line2, "-(").append(sexa.di_a).append("-").append(sexa.di_b).append(")-");
        }
        return TextHelper.concat3(line1, "\n", builder2.append(sexa.dm).toString());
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
    public GridView flowTimeListGrid = null;
    /**
     * This field has no explicit initializer, but as an instance field it still starts null like
     * its neighbours.
     */
    public TextView jpNote;

    // Looks up the form's views from the layout and attaches their click listeners.
    public final void initViews() {
        // These helpers run before any field in this method is assigned. findViewById resolves ids
        // only against the content view, so initViews has to be called after setContentView.
        // Otherwise the lookups return null and the first setText throws.
        initLoadingViews();
        initTitleBar();
        initMzView();
        this.mingGongNote = ((TextView)findViewById(R.id.bz_show_form_bz_minggong_note_tv));
        this.renYuanNote = ((TextView)findViewById(R.id.bz_show_form_bz_renyuan_note_tv));
        this.renYuanNote.setOnClickListener(new RenYuanNoteClickListener(this));
        this.mingGongNote.setOnClickListener(new MingGongNoteClickListener(this));

        lunarDateTv = (TextView) findViewById(R.id.bz_show_form_yalbothday_tv);
        // Each cast must match the view type declared in the layout for that id, or a
        // ClassCastException is thrown here.
        extraLayout = (TextView) findViewById(R.id.bz_show_form_nlbothday_tv);
        solarDateTv = (TextView) findViewById(R.id.bz_show_form_solar_birth_tv);
        combinedPillar2Tv = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_shishen_tv);
        pillar2StemTv = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_tv);
        pillar2BranchTv = (TextView) findViewById(R.id.bz_show_form_bz_monthzhi_tv);

        titleView = (TextView) findViewById(R.id.bz_show_form_bz_note_sex_tv);
        // This clears any text the layout defines, so the view stays blank until it is filled
        // later.
        titleView.setText("");
        combinedPillar1Tv = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_shishen_tv);
        bzTextV = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_shishen_tv);
        categoryView = (TextView) findViewById(R.id.bz_show_form_bz_daygan_shishen_tv);
        combinedPillar4Tv = (TextView) findViewById(R.id.bz_show_form_bz_timegan_shishen_tv);
        luckGanShishenText = (TextView) findViewById(R.id.bz_show_form_bz_luck_gan_shishen_tv);
        liuYearGanShishenText = (TextView) findViewById(R.id.bz_show_form_bz_liuyear_gan_shishen_tv);
        ganShiTopTv = (TextView) findViewById(R.id.bz_show_form_bz_liumonth_gan_shishen_tv);
        ganShiBottomTv = (TextView) findViewById(R.id.bz_show_form_bz_liuday_gan_shishen_tv);
        liuTimeGanShishenText =
                (TextView) findViewById(R.id.bz_show_form_bz_liutime_gan_shishen_tv);
        yearGanSegText = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_seg_tv);
        // The listener is attached before the visibility gate below. Hiding the view therefore
        // leaves it attached but unreachable.
        yearGanSegText.setOnClickListener(new YearGanSegListener(this));
        // The shishen texts are blanked here and filled later. The yearGanSegText lookup and its
        // listener sit between the lookups and these calls, but they do not depend on this order.
        combinedPillar1Tv.setText("");
        bzTextV.setText("");
        categoryView.setText("");
        combinedPillar4Tv.setText("");
        luckGanShishenText.setText("");
        liuYearGanShishenText.setText("");
        ganShiTopTv.setText("");
        ganShiBottomTv.setText("");
        liuTimeGanShishenText.setText("");

        analysizeLbQmText =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_qm);
        analysizeLbLyText =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_ly);
        analysizeLbTv3Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv3);
        analysizeLbTv4Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv4);
        analysizeLbTv5Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv5);
        analysizeLbTv6Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv6);
        analysizeLbTv7Text =
                (TextView) findViewById(R.id.bz_show_form_analysize_lb_tv7);
        analysizeLbQmText.setOnClickListener(new AnalysizeQmListener(this));
        analysizeLbLyText.setOnClickListener(new AnalysizeLyListener(this));

        // The gate is featureLevel below 1901 or limitedMode set: at 1900 these three are hidden,
        // and at 1901 they stay visible only while limitedMode is false. The same condition guards
        // dayGanShenshaBtnText further down, so change both together.
        if (AdConfig.birthYear < 1901 || AdConfig.limitedMode) {
            // INVISIBLE rather than GONE keeps each hidden view's space, so the neighbouring
            // labels keep their positions. An invisible view also gets no touch events, so the
            // listener attached to it stays in place but cannot fire.
            analysizeLbQmText.setVisibility(View.INVISIBLE);
            analysizeLbLyText.setVisibility(View.INVISIBLE);
            yearGanSegText.setVisibility(View.INVISIBLE);
        }

        bzNoteLabZzText =
                (TextView) findViewById(R.id.bz_show_form_analysizebz_notelab_zz);
        bzNoteLabTv6Text =
                (TextView) findViewById(R.id.bz_show_form_analysizebz_notelab_tv6);

        // The year group takes four cg views (00 to 33) and four matching cgss detail views. The
        // month, day and time groups below repeat this pattern.
        groupA0Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg00_tv);

        groupA1Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg11_tv);
        groupA2Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg22_tv);
        groupA3Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg33_tv);
        groupA0DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cgss00_tv);
        groupA1DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cgss11_tv);
        groupA2DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cgss22_tv);
        groupA3DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cgss33_tv);

        groupB0Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg00_tv);
        groupB1Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg11_tv);
        groupB2Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg22_tv);
        groupB3Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg33_tv);
        groupB0DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cgss00_tv);
        groupB1DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cgss11_tv);
        groupB2DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cgss22_tv);
        groupB3DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cgss33_tv);

        dayCg00Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg00_tv);
        dayCg11Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg11_tv);
        dayCg22Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg22_tv);
        dayCg33Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg33_tv);
        dayCgss00Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cgss00_tv);
        dayCgss11Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cgss11_tv);
        dayCgss22Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cgss22_tv);
        // The fourth day detail slot, day_cgss33, is held by ageLabelText. There is no
        // dayCgss33Text field.
        ageLabelText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cgss33_tv);

        groupD0Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg00_tv);
        groupD1Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg11_tv);
        groupD2Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg22_tv);
        groupD3Tv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg33_tv);
        groupD0DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cgss00_tv);
        groupD1DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cgss11_tv);
        groupD2DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cgss22_tv);
        groupD3DetailTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cgss33_tv);

        // These four row containers are held in the same year, month, day, time order as the
        // groups above.
        groupRow0Layout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_year_cg_ll);
        groupRow1Layout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_month_cg_ll);
        dayCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_day_cg_ll);
        footerBarLayout =
                (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_time_cg_ll);
        cgRow0Layout = groupRow0Layout;
        cgRow1Layout = groupRow1Layout;
        cgRow2Layout = dayCgLayout;
        cgRow3Layout = footerBarLayout;
        groupC0Tv = dayCg00Text;
        groupC1Tv = dayCg11Text;
        groupC2Tv = dayCg22Text;
        groupC3Tv = dayCg33Text;
        groupC0DetailTv = dayCgss00Text;
        groupC1DetailTv = dayCgss11Text;
        groupC2DetailTv = dayCgss22Text;
        groupC3DetailTv = ageLabelText;

        // The liuluck, liuyear, liumonth, liuday and liutime groups each bind four cg views and
        // four cgss views in the same 00 to 33 order.
        item1LabelView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg00_tv);
        item2LabelView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg11_tv);
        item3LabelView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg22_tv);
        item4LabelView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg33_tv);
        item1ValueView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cgss00_tv);
        item2ValueView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cgss11_tv);
        item3ValueView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cgss22_tv);
        item4ValueView = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cgss33_tv);

        cell1Top = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg00_tv);
        cell2Top = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg11_tv);
        cell3Top = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg22_tv);
        cell4Top = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg33_tv);
        cell1Bottom = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cgss00_tv);
        cell2Bottom = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cgss11_tv);
        cell3Bottom = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cgss22_tv);
        cell4Bottom = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cgss33_tv);

        liuMonthCg00Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg00_tv);
        liuMonthCg11Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg11_tv);
        liuMonthCg22Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg22_tv);
        liuMonthCg33Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg33_tv);
        liuMonthCgss00Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cgss00_tv);
        liuMonthCgss11Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cgss11_tv);
        liuMonthCgss22Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cgss22_tv);
        liuMonthCgss33Text = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cgss33_tv);

        bottomShiGanTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg00_tv);
        bottomShiZhiTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg11_tv);
        bottomThirdTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg22_tv);
        bottomFourthTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg33_tv);
        bottomShiGanSubTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cgss00_tv);
        bottomShiZhiSubTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cgss11_tv);
        bottomThirdSubTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cgss22_tv);
        bottomFourthSubTv = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liuday_cgss33_tv);

        item1LabelView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg00_tv);
        item2LabelView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg11_tv);
        item3LabelView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg22_tv);
        item4LabelView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg33_tv);
        item1ValueView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cgss00_tv);
        item2ValueView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cgss11_tv);
        item3ValueView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cgss22_tv);
        item4ValueView2 = (TextView) findViewById(R.id.bz_analysize_show_form_bz_liutime_cgss33_tv);

        // These containers follow the same liuluck-to-liutime order as the view groups above.
        liuLuckCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liuluck_cg_ll);
        liuYearCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liuyear_cg_ll);
        liuMonthCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liumonth_cg_ll);
        liuDayCgLayout = (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liuday_cg_ll);
        liuTimeCgLayout =
                (LinearLayout) findViewById(R.id.bz_analysize_show_form_bz_liutime_cg_ll);

        // The custom text views are bound in year, month, day, time order, then luck, liuyear,
        // liumonth, liuday and liutime.
        customYearText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_yeartv);
        customMonthText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_monthtv);
        customDayText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_daytv);
        customTimeText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_timetv);
        customLuckText = (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_lucktv);
        customLiuYearText =
                (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_liuyeartv);
        customLiuMonthText =
                (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_liumonthtv);
        // The liuday custom slot, cgzdy_liuday, is held by bottomGanHeHintTv. It follows the
        // year-to-time order of its neighbours.
        bottomGanHeHintTv =
                (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_liudaytv);
        customLiuTimeText =
                (TextView) findViewById(R.id.bz_analysize_show_form_bz_cgzdy_liutimetv);

        jpNote = (TextView) findViewById(R.id.bz_show_form_bz_note_jp_tv);
        // The listener is attached without any gate, so this note always responds to clicks.
        jpNote.setOnClickListener(new JpNoteListener(this));

        // There is one container per flow row: luck, year, month, day and time.
        flowLuckLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_luck_ll);
        flowYearLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_year_ll);
        flowMonthLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_month_ll);
        flowDayLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_day_ll);
        flowTimeLayout = (LinearLayout) findViewById(R.id.analysize_bz_show_flow_time_ll);

        explainView = (TextView) findViewById(R.id.bz_analysize_show_form_liuluck_zy_note_tv);
        liuYearZyNoteText =
                (TextView) findViewById(R.id.bz_analysize_show_form_liuyear_zy_note_tv);

        dayGanShenshaBtnText = (TextView) findViewById(R.id.bz_show_form_bz_daygan_shensha_btn_tv);
        luckSsBtnText = (TextView) findViewById(R.id.analysize_bz_show_flow_luck_ss_btn_tv);
        yearSsBtnText = (TextView) findViewById(R.id.analysize_bz_show_flow_year_ss_btn_tv);
        luckSsMoreBtnText = (TextView) findViewById(R.id.analysize_bz_show_flow_luck_ss_morebtn_tv);
        yearSsMoreBtnText = (TextView) findViewById(R.id.analysize_bz_show_flow_year_ss_morebtn_tv);
        // This repeats the gate used for the analysis labels: below 1901 or in limited mode, the
        // shensha button is hidden.
        if (AdConfig.birthYear < 1901 || AdConfig.limitedMode) {
            dayGanShenshaBtnText.setVisibility(View.INVISIBLE);
        }
        // These two notes start GONE, so they take no room in the layout until some other code
        // shows them.
        explainView.setVisibility(View.GONE);
        liuYearZyNoteText.setVisibility(View.GONE);
        // Each button gets its own listener, built with this activity.
        luckSsBtnText.setOnClickListener(new LuckSsListener(this));
        yearSsBtnText.setOnClickListener(new ShowFormSecondaryActionListener(this));
        // This listener is set even when the gate above has hidden the button. It takes effect
        // only when the view is made VISIBLE again.
        dayGanShenshaBtnText.setOnClickListener(new ShowFormLActionListener(this));
        luckSsMoreBtnText.setOnClickListener(new ShowFormMActionListener(this));
        yearSsMoreBtnText.setOnClickListener(new YearSsMoreListener(this));

        initTextViews();

        firstCharView = (TextView) findViewById(R.id.bz_show_form_bz_flowluck_gan_tv);
        flowLuckZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowluck_zhi_tv);
        flowYearGanText = (TextView) findViewById(R.id.bz_show_form_bz_flowyear_gan_tv);
        flowYearZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowyear_zhi_tv);
        flowMonthGanText = (TextView) findViewById(R.id.bz_show_form_bz_flowmonth_gan_tv);
        flowMonthZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowmonth_zhi_tv);
        flowDayGanText = (TextView) findViewById(R.id.bz_show_form_bz_flowday_gan_tv);
        flowDayZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowday_zhi_tv);
        firstCharView2 = (TextView) findViewById(R.id.bz_show_form_bz_flowtime_gan_tv);
        flowTimeZhiText = (TextView) findViewById(R.id.bz_show_form_bz_flowtime_zhi_tv);

        // The plain note texts and their Note1 counterparts are bound for luck, year, month and
        // day. There is no time note.
        currentFlowLuckNoteText =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowluck_note_tv);
        currentFlowYearNoteText =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowyear_note_tv);
        currentFlowMonthNoteText =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowmonth_note_tv);
        currentFlowDayNoteText =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowday_note_tv);
        currentFlowLuckNote1Text =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowluck_note_tv1);
        currentFlowYearNote1Text =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowyear_note_tv1);
        currentFlowMonthNote1Text =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowmonth_note_tv1);
        currentFlowDayNote1Text =
                (TextView) findViewById(R.id.bz_show_form_bz_current_flowday_note_tv1);

        // Note layouts exist only for year, month and day. There is no luck layout.
        currentFlowYearNoteLayout =
                (LinearLayout) findViewById(R.id.bz_show_form_bz_current_flowyear_note_ll);
        currentFlowMonthNoteLayout =
                (LinearLayout) findViewById(R.id.bz_show_form_bz_current_flowmonth_note_ll);
        currentFlowDayNoteLayout =
                (LinearLayout) findViewById(R.id.bz_show_form_bz_current_flowday_note_ll);

        // The gan and zhi texts of the five flow rows start empty.
        firstCharView.setText("");
        flowLuckZhiText.setText("");
        flowYearGanText.setText("");
        flowYearZhiText.setText("");
        flowMonthGanText.setText("");
        flowMonthZhiText.setText("");
        flowDayGanText.setText("");
        flowDayZhiText.setText("");
        firstCharView2.setText("");
        flowTimeZhiText.setText("");

        // Only these four notes are blanked. The Note1 texts and the note layouts keep whatever
        // the layout defines.
        currentFlowLuckNoteText.setText("");
        currentFlowYearNoteText.setText("");
        currentFlowMonthNoteText.setText("");
        currentFlowDayNoteText.setText("");

        // initLuckView runs while the four grid fields below are still null. They are assigned
        // only after it returns.
        initLuckView();
        flowYearListGrid = (GridView) findViewById(R.id.bz_show_form_flowyear_list_gv);
        // The flow month grid id is held by detailGrid.
        detailGrid = (GridView) findViewById(R.id.bz_show_form_flowmonth_list_gv);
        flowDayListGrid = (GridView) findViewById(R.id.bz_show_form_flowday_list_gv);
        flowTimeListGrid = (GridView) findViewById(R.id.bz_show_form_flowtime_list_gv);
        flowMonthGrid = detailGrid;
        flowTimeGrid = flowTimeListGrid;
        dayFlowGrid = flowTimeListGrid;
        switchToTraditionText = (TextView) findViewById(R.id.bz_show_form_switch_to_tradition_tv);
        // This is the last listener attached in the method, after all the grids have been
        // assigned.
        switchToTraditionText.setOnClickListener(new SwitchTraditionListener(this));
    }

    /**
     * These five fields have no initializer, but as object fields they still start null, the same
     * as the fields below.
     */
    public TextView jpNoteShusi;
    public TextView copyNoteShusi;
    public TextView copyNote;
    public TextView sexNoteView = null;
    public RelativeLayout titleLayout = null;
    public RelativeLayout simpleTitleLayout = null;
    public LinearLayout shensaLayout = null;
    public TextView yearNayinView = null;
    public TextView monthNayinView = null;
    public TextView dayNayinView = null;
    public TextView timeNayinView = null;
    public TextView yearGanShishenView = null;
    public TextView yearCang0View = null;
    public TextView yearCang1View = null;
    public TextView yearCang2View = null;
    public TextView yearCang3View = null;
    public TextView monthGanShishenView = null;
    public TextView monthCang0View = null;
    public TextView monthCang1View = null;
    public TextView monthCang2View = null;
    public TextView monthCang3View = null;
    public TextView dayGanShishenView = null;
    public TextView dayCang0View = null;
    public TextView dayCang1View = null;
    public TextView dayCang2View = null;
    public TextView dayCang3View = null;
    public TextView timeGanShishenView = null;
    public TextView timeCang0View = null;
    public TextView timeCang1View = null;
    public TextView timeCang2View = null;
    public TextView timeCang3View = null;
    public TextView customTimeCang = null;
    public LinearLayout ssLayout = null;
    public TextView ssYearGan = null;
    public TextView ssMonthGan = null;
    public TextView ssDayGan = null;
    public TextView ssTimeGan = null;
    public TextView ssMonthZhi = null;
    public TextView ssDayZhi = null;
    public TextView ssTimeZhi = null;
    public TextView ssSexNoteView = null;
    public TextView ssKongWangView = null;
    public TextView ssZiShiView = null;
    public LinearLayout zzzsLayout = null;
    public TextView zzzsNote = null;
    public TextView zzzsYear = null;
    public TextView zzzsMonth = null;
    public TextView zzzsDay = null;
    public TextView zzzsTime = null;
    public LinearLayout szkwLayout = null;
    public TextView szkwMonth = null;
    public TextView szkwDay = null;
    public TextView szkwTime = null;
    public LinearLayout feiXingLayout = null;
    public TextView feiXingDay = null;
    public TextView feiXingTime = null;
    public TextView kongWangView = null;
    public TextView ziShiView = null;
    public TextView solarBirthdayView = null;
    public TextView lunarBirthdayView = null;
    public TextView jieqiBirthdayView = null;
    public LinearLayout rstBirthdayLayout = null;
    public TextView yearZsView = null;
    public TextView monthZsView = null;
    public TextView dayZsView = null;
    public TextView timeZsView = null;
    public LinearLayout mingGongLayout = null;
    public LinearLayout mingGuaLayout = null;
    public TextView mingGua = null;
    public LinearLayout sanJiaoLayout = null;
    public TextView sanJiaoLabel = null;
    public LinearLayout huaGenLayout = null;
    public TextView taoHua = null;
    public TextView wenChang = null;
    public TextView yearShensa = null;
    public TextView monthShensa = null;
    public TextView timeShensa = null;
    public TextView guankaShensa = null;
    public TextView otherShensa = null;
    public TextView shensaQuery = null;
    public LinearLayout luckNoteLayout = null;
    public LinearLayout luckNoteSepLayout = null;
    public TextView shenGong = null;
    public TextView wuXingTv;
    public TextView mzLocationTv;
    public TextView mzInfoTv;
    public TextView mzNoteTv;
    public RelativeLayout headerLayout = null;
    public TextView customHourCang = null;
    public TextView noteTv1 = null;
    public TextView noteTv2 = null;
    public TextView noteTv3 = null;
    public TextView noteTv4 = null;

    public static void showLuck(BzShowForm form, int position) {
        BzLuck newLuck = form.baziData.getEntry(position);
        if (newLuck == null) {
            Log.v("test", "OnLuckGvClick currentBzLuck == null");
            return;
        }
        // A new luck invalidates any open year, month, day or hour, so every level below the luck
        // is hidden.
        form.currentFlowYearNoteLayout.setVisibility(View.GONE);
        form.detailGrid.setVisibility(View.GONE);
        form.currentFlowMonthNoteLayout.setVisibility(View.GONE);
        form.flowDayListGrid.setVisibility(View.GONE);
        form.currentFlowDayNoteLayout.setVisibility(View.GONE);
        form.dayFlowGrid.setVisibility(View.GONE);
        form.flowLuckLayout.setVisibility(View.VISIBLE);
        form.flowYearLayout.setVisibility(View.GONE);
        form.flowMonthLayout.setVisibility(View.GONE);
        form.flowDayLayout.setVisibility(View.GONE);
        form.flowTimeLayout.setVisibility(View.GONE);
        // The year list is rebuilt from the new luck before currentLuck is reassigned. It gets one
        // extra year beyond the luck's own years.
        form.extendYearList(form.flowYears, newLuck.yearList);
        form.currentLuck = newLuck;
        BzLuck tempLuck = form.currentLuck;
        // This writes a static field, so every user of PillarCalculator sees the last luck picked
        // here.
        PillarCalculator.luckPillar = tempLuck.ganZhi;
        int offsetIndex = form.luckIndexOf(tempLuck);
        if (form.listAdapter != null) {
            // The offset has to be set before notifyDataSetChanged so the redraw already uses the
            // new luck's position.
            form.listAdapter.offset = offsetIndex;
            form.listAdapter.notifyDataSetChanged();
        }
        form.showChars(form.currentLuck.ganZhi);
        form.refreshYearFlow();
        form.selectMaItem(position);
    }

    public static void selectMonth(BzShowForm form, int position) {
        if (form.currentFlowYear == null) {
            return;
        }
        if (form.currentFlowYear.items.size() < 1) {
            Log.v("test", "currentBzFlowYear.monthList.size() <1");
            return;
        }
        form.currentFlowMonthNoteLayout.setVisibility(View.VISIBLE);
        form.flowDayListGrid.setVisibility(View.VISIBLE);
        form.currentFlowDayNoteLayout.setVisibility(View.GONE);
        form.dayFlowGrid.setVisibility(View.GONE);
        form.flowLuckLayout.setVisibility(View.VISIBLE);
        form.flowYearLayout.setVisibility(View.VISIBLE);
        form.flowMonthLayout.setVisibility(View.VISIBLE);
        form.flowDayLayout.setVisibility(View.GONE);
        form.flowTimeLayout.setVisibility(View.GONE);
        // Position is not range-checked here, so it must fall within currentFlowYear.items. The
        // layouts above are already visible if this lookup returns null and the method exits.
        SolarMonthRange newMonth = form.currentFlowYear.items.get(position);
        if (newMonth == null) {
            Log.v("test", "newMonth == null");
            return;
        }
        // If loading fails, flowDays and currentFlowMonth keep the previous month's values, and
        // the pillar and flow views below are redrawn from that previous month.
        if (newMonth.loadRanges(form.currentFlowYear)) {
            form.flowDays.clear();
            // addAll copies references, so the days in flowDays are the same objects as the
            // month's ranges. Selection flags set through flowDays show up on the month as well.
            form.flowDays.addAll(newMonth.ranges);
            form.currentFlowMonth = newMonth;
        } else {
            Log.v("test", "newMonth.initMonthDayList(currentBzFlowYear) fall");
        }
        BaseAdapter monthAdapter = form.monthFlowAdapter;
        if (monthAdapter == null) {
            // Start-up sets the day grid up only when today falls in the year it opens on; a month
            // picked later sets it up here the same way.
            form.flowDayAdapter = new GridAdapter(form, form.flowDays);
            form.flowDayListGrid.setAdapter(form.flowDayAdapter);
            form.flowDayListGrid.setNumColumns(11);
            form.configureDayGrid(form.flowDayListGrid);
            form.flowDayListGrid.setOnItemClickListener(new FlowDayClickListener(form));
            form.monthFlowAdapter = form.flowDayAdapter;
        }
        if (monthAdapter != null) {
            monthAdapter.notifyDataSetChanged();
        }
        form.showPillarTop(form.currentFlowMonth.ganZhi);
        form.refreshMonthFlow();
        form.selectItem(position);
    }

    public static void selectDay(BzShowForm form, int position) {
        if (form.currentFlowMonth == null) {
            return;
        }
        if (form.currentFlowMonth.ranges.size() < 1) {
            Log.v("test", "currentBzFlowMonth.dayList.size() <1");
            return;
        }
        // Position is checked only against ranges being non-empty, not against its size.
        BzFlowDay newDay = form.currentFlowMonth.ranges.get(position);
        if (newDay == null) {
            Log.v("test", "newDay == null");
            return;
        }
        form.currentFlowDayNoteLayout.setVisibility(View.VISIBLE);
        form.dayFlowGrid.setVisibility(View.VISIBLE);
        form.flowLuckLayout.setVisibility(View.VISIBLE);
        form.flowYearLayout.setVisibility(View.VISIBLE);
        form.flowMonthLayout.setVisibility(View.VISIBLE);
        form.flowDayLayout.setVisibility(View.VISIBLE);
        form.flowTimeLayout.setVisibility(View.GONE);
        // If building the hour list fails, flowTimes and currentDay stay as they were for the
        // previously chosen day.
        if (newDay.initTimeList()) {
            form.flowTimes.clear();
            form.flowTimes.addAll(newDay.timeList);
            form.currentDay = newDay;
        } else {
            Log.v("test", "newDay.initTimeList() fall");
        }
        BaseAdapter dayAdapter = form.dayFlowAdapter;
        if (dayAdapter == null) {
            // Start-up sets the hour grid up only when today falls in the month it opens on; a day
            // picked later sets it up here the same way.
            form.flowTimeAdapter = new FlowTimeAdapter(form, form.flowTimes);
            form.flowTimeGrid.setAdapter(form.flowTimeAdapter);
            form.flowTimeGrid.setNumColumns(12);
            form.flowTimeGrid.setOnItemClickListener(new FlowTimeClickListener(form));
            form.dayFlowAdapter = form.flowTimeAdapter;
        }
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        }
        form.showPillarBottom(form.currentDay.ganZhi);
        form.refreshDayFlow();
        // The bounds check uses flowDays, which mirrors the ranges of the month last loaded
        // successfully. Exactly one day ends up selected.
        if (!(form.flowDays == null || position >= form.flowDays.size() || position < 0)) {
            for (int i = 0; i < form.flowDays.size(); i++) {
                form.flowDays.get(i).selected = false;
            }
            form.flowDays.get(position).selected = true;
        }
        form.monthFlowAdapter.notifyDataSetChanged();
    }

    public final void updateTitle() {
        // luckChangeYear must not be null, because its length is read below.
        String yearName = this.baziData.stemChar;
        String title4dyt = TextHelper.concat4("\u5373\u6bcf\u9022", yearName, "\u5e74", "\u4ea4\u8131\u5927\u8fd0");
        // These offsets assume the first literal, three characters long, comes first in the joined
        // title. The red span then covers exactly the year name, so a four-character name spans 3
        // to 7.
        int yearStart = 3;
        int yearEnd = 3 + yearName.length();
        SpannableStringBuilder ssbDyt = new SpannableStringBuilder(title4dyt);
        // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at the end of the year also takes
        // the red colour.
        ssbDyt.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), yearStart, yearEnd, 34);
        daYunDetailText.setText(ssbDyt);
        String luckName = this.baziData.currentEntryName;
        int luckIndex = this.baziData.currentEntryIndex;
        // With no current luck name or a negative index, the two views keep whatever text they
        // already had.
        if (luckName != null && luckName.length() > 0 && luckIndex >= 0) {
            currentLuckNoteTv.setText(",\u5f53\u524d: ");
            currentLuckNameTv.setText(luckName);
        }
        Log.v("test", TextHelper.newBuilderFrom("bz.bDefaultTime ").append(this.baziData.useAlternate).toString());
        // For a default birth time the current-luck views are hidden even when they were filled in
        // above.
        if (this.baziData.useAlternate) {
            currentLuckNoteTv.setVisibility(View.GONE);
            currentLuckNameTv.setVisibility(View.GONE);
        }
    }

    // Copies the source years into target and appends one more year after the last one,
    // advancing its sexagenary index by one.
    public final void extendYearList(List<ItemListHolder> target, List<ItemListHolder> source) {
        int sourceSize = source.size();
        if (sourceSize < 1) {
            return;
        }
        ItemListHolder extraYear = new ItemListHolder();
        ItemListHolder lastYear = source.get(sourceSize - 1);
        // The appended year's selected value is one more than the last year's, and its count is
        // copied unchanged.
        extraYear.selected = lastYear.selected + 1;
        extraYear.count = lastYear.count;
        int lastIndex = CalendarTables.indexOfJiaZi(lastYear.ganZhi);
        // Wraps the sixty-entry cycle: a last year at index 59 gives index 0 for the appended
        // year, and index 10 gives 11.
        int nextIndex = (lastIndex + 1) % 60;
        extraYear.ganZhi = CalendarTables.jiaZi[nextIndex];
        extraYear.text = extraYear.yearName = extraYear.ganZhi;
        target.clear();
        target.addAll(source);
        target.add(extraYear);
    }

    public static void selectTime(BzShowForm form, int position) {
        if (form.currentDay == null) {
            Log.v("test", "currentBzFlowDay == null");
            return;
        }
        if (form.currentDay.timeList.size() < 1) {
            Log.v("test", "currentBzFlowDay.timeList.size()<1");
            return;
        }
        // Position must be within timeList; only an empty list is rejected.
        TextFlag newTime = form.currentDay.timeList.get(position);
        form.flowLuckLayout.setVisibility(View.VISIBLE);
        form.flowYearLayout.setVisibility(View.VISIBLE);
        form.flowMonthLayout.setVisibility(View.VISIBLE);
        form.flowDayLayout.setVisibility(View.VISIBLE);
        form.flowTimeLayout.setVisibility(View.VISIBLE);
        form.showDetails(newTime.text);
        // Selection is applied to flowTimes, which holds the same objects as the day's timeList
        // once selectDay has loaded that day. Exactly one hour ends up selected.
        if (!(form.flowTimes == null || position >= form.flowTimes.size() || position < 0)) {
            for (int i = 0; i < form.flowTimes.size(); i++) {
                form.flowTimes.get(i).enabled = false;
            }
            form.flowTimes.get(position).enabled = true;
        }
        form.dayFlowAdapter.notifyDataSetChanged();
    }

    public final void saveScreenshot() {
        StorageFiles bitmapFile = new StorageFiles();
        // The millisecond timestamp in the name keeps successive screenshots from overwriting each
        // other.
        String fileName = TextHelper.concatObject("mds_", Long.valueOf(System.currentTimeMillis()));
        String filePath = bitmapFile.bzDir;
        String fullPath = bitmapFile.resolvePath(bitmapFile.bzDir + fileName + ".jpg");
        View decor = getWindow().getDecorView();
        // The drawing cache has to be enabled before it is built, or getDrawingCache has nothing
        // to return.
        decor.setDrawingCacheEnabled(true);
        decor.buildDrawingCache();
        Bitmap bitmap = decor.getDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is the status bar height, which is cropped off the capture.
        int statusBarHeight = frame.top;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The crop size comes from display metrics, not from the captured bitmap. createBitmap
        // throws if width, or height minus the status bar, goes past the decor's bitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, metrics.widthPixels, metrics.heightPixels - statusBarHeight);
        // The cache is released only after the cropped bitmap has been made from it.
        decor.destroyDrawingCache();
        boolean saved = true;
        try {
            FileOutputStream out = new FileOutputStream(fullPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception err) {
            err.printStackTrace();
            saved = false;
        }
        if (saved) {
            // The media scanner is told only about a file that was written, so it appears in
            // galleries.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(fullPath))));
        } else {
            // Clearing filePath is what selects the failure text in the toast. On success the
            // toast names the directory, not the file.
            filePath = null;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, filePath != null ? TextHelper.concat3("\u5df2\u7ecf\u622a\u5c4f\u4fdd\u5b58\u5728\u5230", filePath, "\u6587\u4ef6\u5939\u4e0b") : "\u622a\u5c4f\u5931\u8d25\uff01", 0).show();
    }

    public final void fillDateInfo(TextView bz_year_txt, TextView bz_month_txt, TextView bz_day_txt, TextView bz_time_txt) {
        // Only for birth years after 1901 and when the date is not hidden. Otherwise, and when
        // update() fails, the four views keep their previous text.
        if (AdConfig.birthYear > 1901 && !AdConfig.dateHidden) {
            boolean isMidnightSwitchingDay = AppSettings.getFxMidqi(this);
            BaziChart dateOperate = new BaziChart();
            int baziYear = AdConfig.birthYear;
            int baziMonth = AdConfig.birthMonth;
            int baziDay = AdConfig.birthDay;
            int baziHour = AdConfig.birthHour;
            int baziMinute = AdConfig.birthMinute;
            LunarDayInfo newLunarCal = new LunarDayInfo(baziYear, baziMonth, baziDay, baziHour, baziMinute, 1);
            ChartData mBzEntry;
            if (!newLunarCal.update()) {
                mBzEntry = null;
            } else {
                ChartData chartData = new ChartData();
                // The year value is derived from the day offset of the lunar record, not directly
                // from the birth year.
                chartData.yearStem = dateOperate.yearToStem(newLunarCal.dayOffset);
                chartData.monthIndex = dateOperate.monthXingIndex(newLunarCal);
                BaziChart.Result r;
                // The setting read above picks between the two term calculations for the day
                // value. The hour value below always uses computeTermsFlag, whatever the setting.
                if (isMidnightSwitchingDay) {
                    r = dateOperate.computeTermsAlt(baziYear, baziMonth, baziDay, newLunarCal);
                } else {
                    r = dateOperate.computeTerms(baziYear, baziMonth, baziDay, newLunarCal);
                }
                int dayTermIndex = r.index;
                boolean dayTermDerived = r.flag;
                chartData.dayTermIndex = dayTermIndex;
                chartData.hourIndex = dateOperate.computeTermsFlag(baziYear, baziMonth, baziDay, newLunarCal).index;
                mBzEntry = chartData;
            }
            if (mBzEntry != null) {
                bz_year_txt.setText(TextHelper.newBuilderFrom("").append(mBzEntry.yearStem).toString());
                bz_month_txt.setText("" + mBzEntry.monthIndex);
                bz_day_txt.setText("" + mBzEntry.dayTermIndex);
                TextHelper.appendIntToView(new StringBuilder().append(""), mBzEntry.hourIndex, bz_time_txt);
            }
        }
    }

    public final void applyTextSize(int sizeLevel) {
        PageUtil.loadTextScale(this);
        // Level 1 raises the stored scale and level 2 lowers it. Any other level only loads the
        // stored scale before it is applied to every view below.
        if (sizeLevel == 1) {
            PageUtil.increaseTextScale(this);
        }
        if (sizeLevel == 2) {
            PageUtil.decreaseTextScale(this);
        }
        PageUtil.applyTextScale(this.labelView1, sizeLevel);
        PageUtil.applyTextScale(this.bzTextL, sizeLevel);
        PageUtil.applyTextScale(this.bzTextM, sizeLevel);
        PageUtil.applyTextScale(this.countView, sizeLevel);
        PageUtil.applyTextScale(this.combinedPillar1Tv, sizeLevel);
        PageUtil.applyTextScale(this.pillar1StemTv, sizeLevel);
        PageUtil.applyTextScale(this.pillar1BranchTv, sizeLevel);
        PageUtil.applyTextScale(this.bzTextR, sizeLevel);
        PageUtil.applyTextScale(this.bzTextS, sizeLevel);
        PageUtil.applyTextScale(this.bzTextT, sizeLevel);
        PageUtil.applyTextScale(this.authorView, sizeLevel);
        PageUtil.applyTextScale(this.bzTextV, sizeLevel);
        PageUtil.applyTextScale(this.dayTitleText, sizeLevel);
        PageUtil.applyTextScale(this.monthBranchText, sizeLevel);
        PageUtil.applyTextScale(this.monthHidden1Text, sizeLevel);
        PageUtil.applyTextScale(this.monthHidden2Text, sizeLevel);
        PageUtil.applyTextScale(this.monthHidden3Text, sizeLevel);
        PageUtil.applyTextScale(this.monthHidden4Text, sizeLevel);
        PageUtil.applyTextScale(this.categoryView, sizeLevel);
        PageUtil.applyTextScale(this.dayGanTv, sizeLevel);
        PageUtil.applyTextScale(this.dayBranchText, sizeLevel);
        PageUtil.applyTextScale(this.dayHidden1Text, sizeLevel);
        PageUtil.applyTextScale(this.dayHidden2Text, sizeLevel);
        PageUtil.applyTextScale(this.dayHidden3Text, sizeLevel);
        PageUtil.applyTextScale(this.dayHidden4Text, sizeLevel);
        PageUtil.applyTextScale(this.combinedPillar4Tv, sizeLevel);
        PageUtil.applyTextScale(this.hourStemText, sizeLevel);
        PageUtil.applyTextScale(this.hourBranchText, sizeLevel);
        PageUtil.applyTextScale(this.hourHidden1Text, sizeLevel);
        PageUtil.applyTextScale(this.hourHidden2Text, sizeLevel);
        PageUtil.applyTextScale(this.hourHidden3Text, sizeLevel);
        PageUtil.applyTextScale(this.hourHidden4Text, sizeLevel);
        PageUtil.applyTextScale(this.customYearCang, sizeLevel);
        PageUtil.applyTextScale(this.customHourCang, sizeLevel);
        PageUtil.applyTextScale(this.customDayCang, sizeLevel);
        PageUtil.applyTextScale(this.bzTextT2, sizeLevel);
        PageUtil.applyTextScale(this.pillarView1, sizeLevel);
        PageUtil.applyTextScale(this.monthStemBigText, sizeLevel);
        PageUtil.applyTextScale(this.dayStemBigText, sizeLevel);
        PageUtil.applyTextScale(this.hourStemBigText, sizeLevel);
        PageUtil.applyTextScale(this.ssYearZhi, sizeLevel);
        PageUtil.applyTextScale(this.monthBranchBigText, sizeLevel);
        PageUtil.applyTextScale(this.dayBranchBigText, sizeLevel);
        PageUtil.applyTextScale(this.hourBranchBigText, sizeLevel);
        PageUtil.applyTextScale(this.genderValueText, sizeLevel);
        PageUtil.applyTextScale(this.emptyNoteText2, sizeLevel);
        PageUtil.applyTextScale(this.pillarView4, sizeLevel);
        PageUtil.applyTextScale(this.birthMonthNoteText, sizeLevel);
        PageUtil.applyTextScale(this.zishiNoteText, sizeLevel);
        PageUtil.applyTextScale(this.lunarDateTv, sizeLevel);
        PageUtil.applyTextScale(this.extraLayout, sizeLevel);
        PageUtil.applyTextScale(this.footerLayout, sizeLevel);
        PageUtil.applyTextScale(this.rstBirthday, sizeLevel);
        PageUtil.applyTextScale(this.cellView1, sizeLevel);
        PageUtil.applyTextScale(this.cellView2, sizeLevel);
        PageUtil.applyTextScale(this.cellView3, sizeLevel);
        PageUtil.applyTextScale(this.btnTv, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText1, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText2, sizeLevel);
        PageUtil.applyTextScale(this.dayShensa, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText4, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText5, sizeLevel);
        PageUtil.applyTextScale(this.fortuneText6, sizeLevel);
        PageUtil.applyTextScale(this.mingGong, sizeLevel);
        PageUtil.applyTextScale(this.mingGongNote, sizeLevel);
        PageUtil.applyTextScale(this.dayPillarRawText, sizeLevel);
        PageUtil.applyTextScale(this.taiYuan, sizeLevel);
        PageUtil.applyTextScale(this.renYuan, sizeLevel);
        PageUtil.applyTextScale(this.renYuanNote, sizeLevel);
        PageUtil.applyTextScale(this.ganHeTv, sizeLevel);
        PageUtil.applyTextScale(this.ganHeLabTv, sizeLevel);
        PageUtil.applyTextScale(this.zhi3HuiTv, sizeLevel);
        PageUtil.applyTextScale(this.birthTimeNoteText, sizeLevel);
        PageUtil.applyTextScale(this.zhi3HeTv, sizeLevel);
        PageUtil.applyTextScale(this.zhi3HeLabTv, sizeLevel);
        PageUtil.applyTextScale(this.zhi6HeTv, sizeLevel);
        PageUtil.applyTextScale(this.zhi6HeLabTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiCongTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiCongLabTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiXingTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiChuanTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiJiaGongTv, sizeLevel);
        PageUtil.applyTextScale(this.zhiJiaGongLabTv, sizeLevel);
        PageUtil.applyTextScale(this.mingGuaLabel, sizeLevel);
        PageUtil.applyTextScale(this.dayTv, sizeLevel);
        PageUtil.applyTextScale(this.baziTv, sizeLevel);
        PageUtil.applyTextScale(this.sanJiao, sizeLevel);
        PageUtil.applyTextScale(this.huaGen, sizeLevel);
        PageUtil.applyTextScale(this.huaGenLabel, sizeLevel);
        PageUtil.applyTextScale(this.taoHuaLabel, sizeLevel);
        PageUtil.applyTextScale(this.fiveElementRelationText, sizeLevel);
        PageUtil.applyTextScale(this.wenChangLabel, sizeLevel);
        PageUtil.applyTextScale(this.starText, sizeLevel);
        PageUtil.applyTextScale(this.footerView, sizeLevel);
        PageUtil.applyTextScale(this.pillarView6, sizeLevel);
        PageUtil.applyTextScale(this.bzTextLa, sizeLevel);
        PageUtil.applyTextScale(this.bzTextMa, sizeLevel);
        PageUtil.applyTextScale(this.bzTextNa, sizeLevel);
        PageUtil.applyTextScale(this.szkwNote, sizeLevel);
        PageUtil.applyTextScale(this.szkwYear, sizeLevel);
        PageUtil.applyTextScale(this.monthTenGodText, sizeLevel);
        PageUtil.applyTextScale(this.dayTenGodText, sizeLevel);
        PageUtil.applyTextScale(this.extraValue, sizeLevel);
        PageUtil.applyTextScale(this.feiXingNote, sizeLevel);
        PageUtil.applyTextScale(this.feiXingYear, sizeLevel);
        PageUtil.applyTextScale(this.feiXingMonth, sizeLevel);
        PageUtil.applyTextScale(this.birthLuckNoteText, sizeLevel);
        PageUtil.applyTextScale(this.birthYearNoteText, sizeLevel);
        PageUtil.applyTextScale(this.birthdayJieqi, sizeLevel);
        PageUtil.applyTextScale(this.mzNameTv, sizeLevel);
        PageUtil.applyTextScale(this.mzNameNoteTv, sizeLevel);
        PageUtil.applyTextScale(this.mzLocationTv, sizeLevel);
        PageUtil.applyTextScale(this.mzInfoTv, sizeLevel);
        PageUtil.applyTextScale(this.mzNoteTv, sizeLevel);
        PageUtil.applyTextScale(this.caption, sizeLevel);
        PageUtil.applyTextScale(this.qyTypeSetTv, sizeLevel);
        PageUtil.applyTextScale(this.titleView, sizeLevel);
        PageUtil.applyTextScale(this.daYunDetailText, sizeLevel);
        PageUtil.applyTextScale(this.daYunSummaryText, sizeLevel);
        PageUtil.applyTextScale(this.currentLuckNameTv, sizeLevel);
        PageUtil.applyTextScale(this.currentLuckNoteTv, sizeLevel);
        PageUtil.applyTextScale(this.caption, sizeLevel);
        PageUtil.applyTextScale(this.lunarBirthdayJieqiButton, sizeLevel);
        PageUtil.applyTextScale(this.fxNoteTv, sizeLevel);
        PageUtil.applyTextScale(this.fxNoteTv1, sizeLevel);
        PageUtil.applyTextScale(this.sheiTv, sizeLevel);
        PageUtil.applyTextScale(this.jpNote, sizeLevel);
        PageUtil.applyTextScale(this.hintView, sizeLevel);
        PageUtil.applyTextScale(this.copyNote, sizeLevel);
        PageUtil.applyTextScale(this.jpNoteShusi, sizeLevel);
        PageUtil.applyTextScale(this.copyNoteShusi, sizeLevel);
        PageUtil.applyTextScale(this.wuXingTv, sizeLevel);
        PageUtil.applyTextScale(this.switchToTraditionText, sizeLevel);
        PageUtil.applyTextScale(this.switchToAnalysis, sizeLevel);
        PageUtil.applyTextScale(this.chartSwitchTv, sizeLevel);
        PageUtil.applyTextScale(this.shiErGongBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.ziWeiBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.liuYaoBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.wnlBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.qmBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.moreBtnTv, sizeLevel);
        PageUtil.applyTextScale(this.csButton, sizeLevel);
        PageUtil.applyTextScale(this.wxCountTv, sizeLevel);
        PageUtil.applyTextScale(this.wxCountLabTv, sizeLevel);
        PageUtil.applyTextScale(this.mdlxTv, sizeLevel);
        PageUtil.applyTextScale(this.zhcdTv, sizeLevel);
        PageUtil.applyTextScale(this.label1, sizeLevel);
        PageUtil.applyTextScale(this.label2, sizeLevel);
        PageUtil.applyTextScale(this.label3, sizeLevel);
        PageUtil.applyTextScale(this.label4, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabel1, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabel2, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabel3, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabel4, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabelGuanKou, sizeLevel);
        PageUtil.applyTextScale(this.fortuneLabelOther, sizeLevel);
        PageUtil.applyTextScale(this.lab16Tv, sizeLevel);
        PageUtil.applyTextScale(this.lab17Tv, sizeLevel);
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        int viewWidth = ((LinearLayout.LayoutParams) this.chartGrid.getLayoutParams()).width;
        // A width of 0 in the layout params falls back to a value converted with unit 1 (dip)
        // against the current display metrics.
        if (viewWidth == 0) {
            viewWidth = (int) TypedValue.applyDimension(1, com.example.mls.mdspaipan.R.dimen.luck_gv_whole_width, getResources().getDisplayMetrics());
        }
        // Level 1 widens the grid, level 2 narrows it, level 0 uses the stored scale.
        if (sizeLevel == 1) {
            // Each step truncates to int, so a shrink does not undo a grow. A width of 400 becomes
            // 421 at level 1 (400 / 0.95 = 421.05), and a level-2 step after that gives 399, not
            // 400.
            viewWidth = (int) (viewWidth / 0.95f);
        } else if (sizeLevel == 2) {
            viewWidth = (int) (viewWidth * 0.95f);
        } else if (sizeLevel == 0) {
            viewWidth = (int) (viewWidth * PageUtil.textScale);
        }
        // The -1 height is MATCH_PARENT. The column width is set to the whole grid width, so the
        // grid lays out one column.
        this.chartGrid.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, -1));
        this.chartGrid.setColumnWidth(viewWidth);
    }
	public TextView mingGuaTv=null;

	public final void bindViews() {
		bzFxLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_fx_ll);
		fxNoteTv=(TextView)findViewById(R.id.bz_show_form_fx_note_tv);
		fxNoteTv1=(TextView)findViewById(R.id.bz_show_form_fx_note_tv1);
		fxNoteTv.setOnClickListener(new FormClickListener(this));
		fxNoteTv1.setOnClickListener(new BzShowFormClickListener(this));
		LinearLayout ganHeLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_gan_he_ll);
		ganHeTv=(TextView)findViewById(R.id.bz_show_form_fx_gan_he_tv);
		ganHeLabTv=(TextView)findViewById(R.id.bz_show_form_fx_ganhe_lab_tv);
		LinearLayout zhi3HuiLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_3hui_ll);
		zhi3HuiTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_3hui_tv);
		birthTimeNoteText =(TextView)findViewById(R.id.bz_show_form_fx_zhi3hui_lab_tv);
		LinearLayout zhi3HeLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_3he_ll);
		zhi3HeTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_3he_tv);
		zhi3HeLabTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi3he_lab_tv);
		LinearLayout zhi6HeLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_6he_ll);
		zhi6HeTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_6he_tv);
		zhi6HeLabTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi6he_lab_tv);
		LinearLayout zhiCongLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_cong_ll);
		zhiCongTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_cong_tv);
		zhiCongLabTv=(TextView)findViewById(R.id.bz_show_form_fx_zhicong_lab_tv);		
		LinearLayout zhiXingLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_xing_ll);
		zhiXingTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_xing_tv);
		sideView2 = (TextView)findViewById(R.id.bz_show_form_fx_zhixing_lab_tv);

		LinearLayout zhiChuanLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_chuan_ll);
		zhiChuanTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_chuan_tv);
		sideView4 = (TextView)findViewById(R.id.bz_show_form_fx_zhichuan_lab_tv);
		LinearLayout zhiJiaGongLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_jiagong_ll);
		zhiJiaGongTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_jiagong_tv);
		zhiJiaGongLabTv=(TextView)findViewById(R.id.bz_show_form_fx_zhijiagong_lab_tv);
		wxCountTv =(TextView)findViewById(R.id.bz_show_form_fx_wx_count_tv);
		wxCountLabTv=(TextView ) findViewById(R.id.bz_show_form_fx_wx_count_lab_tv);
		wxCountTv.setOnClickListener(new WuXingCountListener(this));
		mdlxTv=(TextView ) findViewById(R.id.bz_show_form_fx_mdlx_tv);
		zhcdTv=(TextView ) findViewById(R.id.bz_show_form_fx_zhcd_tv);
		wuXingTv=(TextView)findViewById(R.id.bz_show_form_fx_wx_tv);
		lab17Tv=(TextView)findViewById(R.id.bz_show_form_lab17_tv);
		shiErGongBtnTv = (TextView)findViewById(R.id.bz_show_form_bz_shiergong_btn_tv);
		ziWeiBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_ziwei_btn_tv);
		qmBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_qm_btn_tv);
		liuYaoBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_liuyao_btn_tv);
		wnlBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_wnl_btn_tv);
		moreBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_more_btn_tv);
		shiErGongBtnTv.setOnClickListener(new BzShowFormButtonFListener(this));
		ziWeiBtnTv.setOnClickListener(new BzShowFormButtonLListener(this));
		qmBtnTv.setOnClickListener(new BzShowFormButtonQListener(this));
		liuYaoBtnTv.setOnClickListener(new BzShowFormButtonYListener(this));
		wnlBtnTv.setOnClickListener(new BzShowFormButtonGListener(this));
		if(AdConfig.birthYear<1901){
			ziWeiBtnTv.setVisibility(View.GONE);
			qmBtnTv.setVisibility(View.GONE);
			liuYaoBtnTv.setVisibility(View.GONE);
			shiErGongBtnTv.setVisibility(View.GONE);
		}
		moreBtnTv.setOnClickListener(new BzShowFormButtonHListener(this));
        String ynlgz = AdConfig.yearGanZhi.substring(0, 1);
        String ynlzz = AdConfig.yearGanZhi.substring(1, 2);
        String ymlgz = AdConfig.monthGanZhi.substring(0, 1);
        String ymlzz = AdConfig.monthGanZhi.substring(1, 2);
        String dlgz = AdConfig.dayGanZhi.substring(0, 1);
        String dlzz = AdConfig.dayGanZhi.substring(1, 2);
        String slgz = AdConfig.hourGanZhi.substring(0, 1);
        String slzz = AdConfig.hourGanZhi.substring(1, 2);

        String ganHeText = CalendarTables.ganHe(ynlgz, ymlgz, dlgz, slgz);
        String zhi3HuiText = CalendarTables.zhi3Hui(ynlzz, ymlzz, dlzz, slzz);
        String zhi3HeText = CalendarTables.zhi3He(ynlzz, ymlzz, dlzz, slzz);
        String zhi6HeText = CalendarTables.zhi6He(ynlzz, ymlzz, dlzz, slzz);
        String zhiCongText = CalendarTables.zhiCong(ynlzz, ymlzz, dlzz, slzz);
        String zhiXingText = CalendarTables.zhiXing(ynlzz, ymlzz, dlzz, slzz);
        String zhiChuanText = CalendarTables.zhiChuan(ynlzz, ymlzz, dlzz, slzz);
        String zhiJiaGongText = CalendarTables.zhiJiaGong(ynlzz, ymlzz, dlzz, slzz);
        if(ganHeText!=null){
	        ganHeText=ganHeText.trim();
		}
        if(zhi3HuiText!=null){
	        zhi3HuiText=zhi3HuiText.trim();
		}
        if(zhi3HeText!=null){
	        zhi3HeText=zhi3HeText.trim();
		}
        if(zhi6HeText!=null){
        zhi6HeText=zhi6HeText.trim();
		}
		if(zhiCongText!=null) {
			zhiCongText = zhiCongText.trim();
		}
        if(zhiXingText!=null){
	        zhiXingText=zhiXingText.trim();
		}
        if(zhiChuanText!=null){
        zhiChuanText=zhiChuanText.trim();
		}
        if(zhiJiaGongText!=null){
	        zhiJiaGongText=zhiJiaGongText.trim();
		}

		if(ganHeText.length()>0) {
			ganHeTv.setText(ganHeText);
		}else{
			ganHeLa.setVisibility(LinearLayout.GONE);
		}
		if(zhi3HuiText.length()>0){
			zhi3HuiTv.setText(zhi3HuiText);
		}else{
			zhi3HuiLa.setVisibility(LinearLayout.GONE);
		}
		if(zhi3HeText.length()>0){
			zhi3HeTv.setText(zhi3HeText);
		}else{
			zhi3HeLa.setVisibility(LinearLayout.GONE);
		}
		if(zhi6HeText.length()>0){
			zhi6HeTv.setText(zhi6HeText);
		}else{
			zhi6HeLa.setVisibility(LinearLayout.GONE);
		}
        if(zhiCongText.length()>0){
			zhiCongTv.setText(zhiCongText);
		}else{
			zhiCongLa.setVisibility(LinearLayout.GONE);
		}
		if(zhiXingText.length()>0){
			zhiXingTv.setText(zhiXingText);
		}else{
			zhiXingLa.setVisibility(LinearLayout.GONE);
		}
		if(zhiChuanText.length()>0) {
			zhiChuanTv.setText(zhiChuanText);
		}else{
			zhiChuanLa.setVisibility(LinearLayout.GONE);
		}
		if(zhiJiaGongText.length()>0){
			zhiJiaGongTv.setText(zhiJiaGongText);
		}else{
			zhiJiaGongLa.setVisibility(LinearLayout.GONE);
		}
			wxCountTv.setText(CalendarTables.wuXingCount(baziData.yearGanZhi,baziData.monthGanZhi,baziData.dayGanZhi,baziData.hourGanZhi));
		ArrayList<LuckItem> entries = baziData.entries;
		String slgzn = baziData.yearGanZhi.substring(0, 1);
		String sex = "";

		int begain = baziData.yearBranch;
		// Lists the luck periods whose stem/branch match, with their years and ages
		for (int i = 1; i < entries.size(); i++) {
			String gz1 = entries.get(i).ganZhi;
			int startDayun = entries.get(i).startYear;
			if (gz1 != null && gz1.length() == 2) {
				String zzn = gz1.substring(1, 2);
				if (!((!slgzn.equals("甲") && !slgzn.equals("己") || !zzn.equals("未") && !zzn.equals("申"))
						&& (!slgzn.equals("乙") && !slgzn.equals("庚") || !zzn.equals("卯") && !zzn.equals("辰"))
						&& (!slgzn.equals("丙") && !slgzn.equals("辛") || !zzn.equals("寅") && !zzn.equals("丑"))
						&& (!slgzn.equals("丁") && !slgzn.equals("壬") || !zzn.equals("亥") && !zzn.equals("子"))
						&& (!slgzn.equals("戊") && !slgzn.equals("癸") || !zzn.equals("酉") && !zzn.equals("戌")))){
					if (sex.length() > 0) {
						sex += "";
					}
					sex += gz1
							+ ""
							+ "  " + startDayun
							+ ""
							+ (startDayun + 10);

					sex += ""
							+ (startDayun - begain + 1)
							+ ""
							+ (startDayun - begain + 1 + 10)
							+ "";
				}
				if (!((!slgzn.equals("甲") && !slgzn.equals("己") || !zzn.equals("丑") && !zzn.equals("寅"))
						&& (!slgzn.equals("乙") && !slgzn.equals("庚") || !zzn.equals("酉") && !zzn.equals("戌"))
						&& (!slgzn.equals("丙") && !slgzn.equals("辛") || !zzn.equals("申") && !zzn.equals("未"))
						&& (!slgzn.equals("丁") && !slgzn.equals("壬") || !zzn.equals("申") && !zzn.equals("未"))
						&& (!slgzn.equals("戊") && !slgzn.equals("癸") || !zzn.equals("巳") && !zzn.equals("午")))){
					if (sex.length() > 0) {
						sex += "";
					}

					sex += gz1
							+ ""
							+ "  " + startDayun
							+ ""
							+ (startDayun + 10);

					sex += ""
							+ (startDayun - begain + 1)
							+ ""
							+ (startDayun - begain + 1 + 10) + "";
				}

			}
		}
		baziText=sex;
		zhcdTv.setOnClickListener(new BzShowFormRefreshListener (this));
		mdlxTv.setOnClickListener(new BzShowFormButtonIListener(this));
		PillarChart gxlhz=new PillarChart(AdConfig.yearGanZhi, AdConfig.monthGanZhi, AdConfig.dayGanZhi, AdConfig.hourGanZhi);
		int zonghe=0;
		for(int i=0;i<gxlhz.results.size();i++){
			zonghe=zonghe+gxlhz.results.get(i).count;
		}
		String wxCountText="";
		if(zonghe>0){
			int jst=0;
			for(int i=0;i<gxlhz.results.size();i++){
				Candidate wc1=gxlhz.results.get(i);
				String key=wc1.name;
				if(key.equals("")){
					jst=wc1.count;
					break;
				}
			}
				int itn=0;
				for(int i=0;i<gxlhz.results.size();i++){
					Candidate wc1=gxlhz.results.get(i);
					String key=wc1.name;
					if(key.equals("")){
						itn=wc1.count;
						break;
					}
				}
				int shi=0;
				for(int i=0;i<gxlhz.results.size();i++){
					Candidate wc1=gxlhz.results.get(i);
					String key=wc1.name;
					if(key.equals("")){
						shi=wc1.count;
						break;
					}
				}
				int kong=0;
				for(int i=0;i<gxlhz.results.size();i++){
					Candidate wc1=gxlhz.results.get(i);
					String key=wc1.name;
					if(key.equals("")){
						kong=wc1.count;
						break;
					}
				}
				int fifth=0;
				for(int i=0;i<gxlhz.results.size();i++){
					Candidate wc1=gxlhz.results.get(i);
					String key=wc1.name;
					if(key.equals("")){
						fifth=wc1.count;
						break;
					}
				}
				wxCountText=""+jst+""+itn+""+shi+""+kong+""+fifth;


		}
		wuXingTv.setText(wxCountText);
		bzFxLayout.setVisibility(LinearLayout.GONE);
		if (AdConfig.hideFxNotes) {
			if (fxNoteTv != null) fxNoteTv.setVisibility(TextView.GONE);
			if (fxNoteTv1 != null) fxNoteTv1.setVisibility(TextView.GONE);
			if (mingGuaTv != null) mingGuaTv.setVisibility(TextView.GONE);
		}

		lab16Tv = (TextView) findViewById(R.id.bz_show_form_lab16_tv);
	};
	public final void showPillarTop(String gzs){
		String rangan=gzs.substring(0,1);
		String ranzhi=gzs.substring(1,2);
		flowMonthGanText.setText(rangan);
		flowMonthZhiText.setText(ranzhi);
		String gs=CalendarTables.stemSymbol(AdConfig.dayStem, rangan);
		ganShiTopTv.setText(gs);
		applyStemColor(flowMonthGanText,rangan);
		applyBranchColor(flowMonthZhiText, ranzhi);
		flowMonthGanText.getPaint().setFakeBoldText(true);
		flowMonthZhiText.getPaint().setFakeBoldText(true);
		currentFlowMonthNoteText.setText(gzs);
		String[] Symbolutilz=ZodiacConfig.getBranchValues(ranzhi);
		String rgan=AdConfig.dayStem;
		if(!ZodiacConfig.sameValues(Symbolutilz, CalendarTables.hiddenStems(ranzhi))){
			customLiuMonthText.setVisibility(TextView.VISIBLE);
		}

		liuMonthCg00Text.setText("");
		liuMonthCgss00Text.setText("");
		liuMonthCg11Text.setText("");
		liuMonthCgss11Text.setText("");
		liuMonthCg22Text.setText("");
		liuMonthCgss22Text.setText("");
		String nszg00=Symbolutilz[0];
		if(!nszg00.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg00));
			applyStemColor(liuMonthCg00Text,nszg00);
			applyStemColor(liuMonthCgss00Text,nszg00);
			liuMonthCg00Text.setText(nszg00);
			liuMonthCgss00Text.setText(ymlss);
		}
		String nszg11=Symbolutilz[1];
		if(!nszg11.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg11));
			applyStemColor(liuMonthCg11Text,nszg11);
			applyStemColor(liuMonthCgss11Text,nszg11);
			liuMonthCg11Text.setText(nszg11);
			liuMonthCgss11Text.setText(ymlss);
		}
		String nszg22=Symbolutilz[2];
		if(!nszg22.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg22));
			applyStemColor(liuMonthCg22Text,nszg22);
			applyStemColor(liuMonthCgss22Text,nszg22);
			liuMonthCg22Text.setText(nszg22);
			liuMonthCgss22Text.setText(ymlss);
		}else{
			liuMonthCg22Text.setVisibility(TextView.GONE);
			liuMonthCgss22Text.setVisibility(TextView.GONE);
		}
		String nszg33=Symbolutilz[3];
		if(!nszg33.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg33));
			applyStemColor(liuMonthCg33Text,nszg33);
			applyStemColor(liuMonthCgss33Text,nszg33);
			liuMonthCg33Text.setText(nszg33);
			liuMonthCgss33Text.setText(ymlss);
			liuMonthCg33Text.setVisibility(TextView.VISIBLE);
			liuMonthCgss33Text.setVisibility(TextView.VISIBLE);
		}else{
			liuMonthCg33Text.setVisibility(TextView.GONE);
			liuMonthCgss33Text.setVisibility(TextView.GONE);
		}
	}
	public final void showPillarBottom(String gzs){
		String rangan=gzs.substring(0,1);
		String ranzhi=gzs.substring(1,2);
		flowDayGanText.setText(rangan);
		flowDayZhiText.setText(ranzhi);
		String gs=CalendarTables.stemSymbol(AdConfig.dayStem, rangan);
		ganShiBottomTv.setText(gs);
		applyStemColor(flowDayGanText,rangan);
		applyBranchColor(flowDayZhiText, ranzhi);
		flowDayGanText.getPaint().setFakeBoldText(true);
		flowDayZhiText.getPaint().setFakeBoldText(true);
		currentFlowDayNoteText.setText(gzs);
		String[] Symbolutilz=ZodiacConfig.getBranchValues(ranzhi);
		String rgan=AdConfig.dayStem;
		if(!ZodiacConfig.sameValues(Symbolutilz, CalendarTables.hiddenStems(ranzhi))){
			bottomGanHeHintTv.setVisibility(TextView.VISIBLE);
		}

		bottomShiGanTv.setText("");
		bottomShiGanSubTv.setText("");
		bottomShiZhiTv.setText("");
		bottomShiZhiSubTv.setText("");
		bottomThirdTv.setText("");
		bottomThirdSubTv.setText("");
		String nszg00=Symbolutilz[0];
		if(!nszg00.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg00));
			applyStemColor(bottomShiGanTv,nszg00);
			applyStemColor(bottomShiGanSubTv,nszg00);
			bottomShiGanTv.setText(nszg00);
			bottomShiGanSubTv.setText(ymlss);
		}
		String nszg11=Symbolutilz[1];
		if(!nszg11.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg11));
			applyStemColor(bottomShiZhiTv,nszg11);
			applyStemColor(bottomShiZhiSubTv,nszg11);
			bottomShiZhiTv.setText(nszg11);
			bottomShiZhiSubTv.setText(ymlss);
		}
		String nszg22=Symbolutilz[2];
		if(!nszg22.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg22));
			applyStemColor(bottomThirdTv,nszg22);
			applyStemColor(bottomThirdSubTv,nszg22);
			bottomThirdTv.setText(nszg22);
			bottomThirdSubTv.setText(ymlss);
		}else{
			bottomThirdTv.setVisibility(TextView.GONE);
			bottomThirdSubTv.setVisibility(TextView.GONE);
		}
		String nszg33=Symbolutilz[3];
		if(!nszg33.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg33));
			applyStemColor(bottomFourthTv,nszg33);
			applyStemColor(bottomFourthSubTv,nszg33);
			bottomFourthTv.setText(nszg33);
			bottomFourthSubTv.setText(ymlss);
			bottomFourthTv.setVisibility(TextView.VISIBLE);
			bottomFourthSubTv.setVisibility(TextView.VISIBLE);
		}else{
			bottomFourthTv.setVisibility(TextView.GONE);
			bottomFourthSubTv.setVisibility(TextView.GONE);
		}
	}

    // Shows a stem-branch pair, its notes and its hidden stems in the upper block
    public final void showChars(String str) {
        String stem = str.substring(0, 1);
        String branch = str.substring(1, 2);
        this.firstCharView.setText(stem);
        this.flowLuckZhiText.setText(branch);
        String stemShishen = CalendarTables.shishenOf(AdConfig.dayStem, stem);
        this.luckGanShishenText.setText(stemShishen);
        this.applyCharFont(this.firstCharView, stem);
        this.applyCharFontAlt(this.flowLuckZhiText, branch);
        this.firstCharView.getPaint().setFakeBoldText(true);
        this.flowLuckZhiText.getPaint().setFakeBoldText(true);
        this.currentFlowLuckNoteText.setText(str);
        // All analyzer inputs are set before reset(), and the note calls below read the stem and
        // branch back from the analyzer afterwards.
        this.analyzer.setParams(AdConfig.yearGanZhi, AdConfig.monthGanZhi, AdConfig.dayGanZhi, AdConfig.hourGanZhi);
        this.analyzer.stemChar = stem;
        this.analyzer.branchChar = branch;
        this.analyzer.prefix = "";
        this.analyzer.suffix = "";
        this.analyzer.reset();
        // The flags below are only ever set to true in this method, so any clearing has to happen
        // here, before the notes are built.
        SelectionState.resetSecondGroup();
        // Each non-empty note is appended with a newline separator and raises its flag. Several
        // notes share a flag, so a flag only records that at least one of its notes was present.
        CharAnalyzer.NoteBuilder builder = this.analyzer.new NoteBuilder("\n");
        String yinResult = this.analyzer.stemPair(this.analyzer.stemChar, this.analyzer.branchChar);
        if(yinResult.length() > 0) {
            builder.append(yinResult);
            SelectionState.sixthFlag = true;
        }
        String xiaoResult = this.analyzer.branchPair(this.analyzer.stemChar, this.analyzer.branchChar);
        if(xiaoResult.length() > 0) {
            builder.append(xiaoResult);
            SelectionState.seventhFlag = true;
        }
        String divByMonth = this.analyzer.monthNote(this.analyzer.branchChar);
        if(divByMonth.length() > 0) {
            builder.append(divByMonth);
            SelectionState.fifthFlag = true;
        }
        String divByDay = this.analyzer.dayNote(this.analyzer.branchChar);
        if(divByDay.length() > 0) {
            builder.append(divByDay);
            SelectionState.fifthFlag = true;
        }
        String divByYear = this.analyzer.yearNote(this.analyzer.branchChar);
        if(divByYear.length() > 0) {
            builder.append(divByYear);
            SelectionState.seventhFlag = true;
        }
        String divByTime = this.analyzer.hourNote(this.analyzer.branchChar);
        if(divByTime.length() > 0) {
            builder.append(divByTime);
            SelectionState.seventhFlag = true;
        }
        String tianshiResult = this.analyzer.stemNote(this.analyzer.stemChar);
        if(tianshiResult.length() > 0) {
            builder.append(tianshiResult);
            SelectionState.seventhFlag = true;
        }
        String dizhiResult = this.analyzer.timeNote(this.analyzer.branchChar);
        if(dizhiResult.length() > 0) {
            builder.append(dizhiResult);
            SelectionState.seventhFlag = true;
        }
        String ganResult = this.analyzer.ganNote(this.analyzer.branchChar);
        if(ganResult.length() > 0) {
            builder.append(ganResult);
            SelectionState.sixthFlag = true;
        }
        String zhiResult = this.analyzer.zhiNote(this.analyzer.branchChar);
        if(zhiResult.length() > 0) {
            builder.append(zhiResult);
            SelectionState.fifthFlag = true;
        }
        String extraResult = this.analyzer.extraNote(this.analyzer.branchChar);
        if(extraResult.length() > 0) {
            builder.append(extraResult);
            SelectionState.eighthFlag = true;
        }
        SelectionState.secondName = builder.result;
        // The text is trimmed only for the emptiness test and display; secondName keeps the
        // untrimmed result.
        String str2 = SelectionState.secondName.trim();
        int measure = str2.length();
        if(measure > 0) {
            explainView.setText(str2);
        } else {
            // This method never sets explainView back to VISIBLE.
            explainView.setVisibility(View.GONE);
        }
        String[] hiddenStems = ZodiacConfig.getBranchValues(branch);
        String master =  AdConfig.dayStem;
        String[] baseHiddenStems = CalendarTables.hiddenStemsOf(branch);
        boolean sameHidden =  ZodiacConfig.sameValues(hiddenStems, baseHiddenStems);
        // The marker appears only when the configured hidden stems differ from the table's for
        // this branch. This method never hides it again.
        if (!sameHidden) {
            customLuckText.setVisibility(View.VISIBLE);
        }
        // Slots 1 to 3 are blanked first, so a slot whose value is "0" does not keep the previous
        // pair's text. Slot 4 is not blanked because it is hidden in that case.
        item1LabelView.setText("");
        item1ValueView.setText("");
        item2LabelView.setText("");
        item2ValueView.setText("");
        item3LabelView.setText("");
        item3ValueView.setText("");
        // ======================================================================================1
        String val1 = hiddenStems[0];
        if (!val1.equals("0")) {
            String sName1 = formatShishen(CalendarTables.shishenOf(master, val1));
            applyCharFont(item1LabelView, val1);
            applyCharFont(item1ValueView, val1);
            item1LabelView.setText(val1);
            item1ValueView.setText(sName1);
        }
        // ======================================================================================2
        String val2 = hiddenStems[1];
        if (!val2.equals("0")) {
            String sName2 = formatShishen(CalendarTables.shishenOf(master, val2));
            applyCharFont(item2LabelView, val2);
            applyCharFont(item2ValueView, val2);
            item2LabelView.setText(val2);
            item2ValueView.setText(sName2);
        }
        // ======================================================================================3
        String val3 = hiddenStems[2];
        if (!val3.equals("0")) {
            String sName3 = formatShishen(CalendarTables.shishenOf(master, val3));
            applyCharFont(item3LabelView, val3);
            applyCharFont(item3ValueView, val3);
            item3LabelView.setText(val3);
            item3ValueView.setText(sName3);
        } else {
            item3LabelView.setVisibility(View.GONE);
            item3ValueView.setVisibility(View.GONE);
        }
        // ======================================================================================4
        String val4 = hiddenStems[3];
        if (!val4.equals("0")) {
            String sName4 = formatShishen(CalendarTables.shishenOf(master, val4));
            applyCharFont(item4LabelView, val4);
            applyCharFont(item4ValueView, val4);
            item4LabelView.setText(val4);
            item4ValueView.setText(sName4);
            // Slot 4 is made visible again because an earlier pair may have hidden it.
            item4LabelView.setVisibility(View.VISIBLE);
            item4ValueView.setVisibility(View.VISIBLE);
        } else {
            item4LabelView.setVisibility(View.GONE);
            item4ValueView.setVisibility(View.GONE);
        }

        // Shown only when the showzizuo setting is on. The text combines the pair's own stem and
        // branch.
        if (AppSettings.showzizuo) {
            String ziZuo = CalendarTables.combinedText(stem, branch);
            extraView.setText(ziZuo);
            extraView.setVisibility(View.VISIBLE);
        } else {
            extraView.setVisibility(View.GONE);
        }
        // In contrast, this text pairs the day master with the branch.
        String res = CalendarTables.combinedText(master, branch);
        bottomView.setText(res);
    }

    /**
     * An out-of-range or negative pos leaves every enabled flag unchanged. A valid pos leaves
     * exactly one entry enabled. The adapter is notified in both cases, so listAdapter2 must be
     * set before any call.
     */
    public final void selectItem(int pos) {
        if (this.flowMonths != null && pos < this.flowMonths.size() && pos >= 0) {
            for (int pr = 0; pr < this.flowMonths.size(); pr++) {
                this.flowMonths.get(pr).enabled = false;
            }
            this.flowMonths.get(pos).enabled = true;
        }
        this.listAdapter2.notifyDataSetChanged();
    }

    // Shows a stem-branch pair and its hidden stems in the lower block
    public final void showDetails(String str) {
        String stem = str.substring(0, 1);
        String branch = str.substring(1, 2);
        this.firstCharView2.setText(stem);
        this.flowTimeZhiText.setText(branch);
        String stemShishen = CalendarTables.shishenOf(AdConfig.dayStem, stem);
        this.liuTimeGanShishenText.setText(stemShishen);
        this.applyCharFont(this.firstCharView2, stem);
        this.applyCharFontAlt(this.flowTimeZhiText, branch);
        this.firstCharView2.getPaint().setFakeBoldText(true);
        this.flowTimeZhiText.getPaint().setFakeBoldText(true);
        String[] hiddenStems = ZodiacConfig.getBranchValues(branch);
        String master = AdConfig.dayStem;
        String[] baseHiddenStems = CalendarTables.hiddenStemsOf(branch);
        boolean sameHidden = ZodiacConfig.sameValues(hiddenStems, baseHiddenStems);
        if (!sameHidden) {
            // As in the upper block, this method only shows the marker and never hides it.
            this.customLiuTimeText.setVisibility(View.VISIBLE);
        }
        item1LabelView2.setText("");
        item1ValueView2.setText("");
        item2LabelView2.setText("");
        item2ValueView2.setText("");
        item3LabelView2.setText("");
        item3ValueView2.setText("");
        // ======================================================================================1
        String val1 = hiddenStems[0];
        if (!val1.equals("0")) {
            String sName1 = formatShishen(CalendarTables.shishenOf(master, val1));
            applyCharFont(item1LabelView2, val1);
            applyCharFont(item1ValueView2, val1);
            item1LabelView2.setText(val1);
            item1ValueView2.setText(sName1);
        }
        // ======================================================================================2
        String val2 = hiddenStems[1];
        if (!val2.equals("0")) {
            String sName2 = formatShishen(CalendarTables.shishenOf(master, val2));
            applyCharFont(item2LabelView2, val2);
            applyCharFont(item2ValueView2, val2);
            item2LabelView2.setText(val2);
            item2ValueView2.setText(sName2);
        }
        // ======================================================================================3
        String val3 = hiddenStems[2];
        if (!val3.equals("0")) {
            String sName3 = formatShishen(CalendarTables.shishenOf(master, val3));
            applyCharFont(item3LabelView2, val3);
            applyCharFont(item3ValueView2, val3);
            item3LabelView2.setText(val3);
            item3ValueView2.setText(sName3);
        } else {
            // As in the upper block, slot 3 is hidden here and never made visible again by this
            // method.
            item3LabelView2.setVisibility(View.GONE);
            item3ValueView2.setVisibility(View.GONE);
        }
        // ======================================================================================4
        String val4 = hiddenStems[3];
        if (!val4.equals("0")) {
            String sName4 = formatShishen(CalendarTables.shishenOf(master, val4));
            applyCharFont(item4LabelView2, val4);
            applyCharFont(item4ValueView2, val4);
            item4LabelView2.setText(val4);
            item4ValueView2.setText(sName4);
            // Slot 4 is made visible again because an earlier pair may have hidden it.
            item4LabelView2.setVisibility(View.VISIBLE);
            item4ValueView2.setVisibility(View.VISIBLE);
        } else {
            item4LabelView2.setVisibility(View.GONE);
            item4ValueView2.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the flow-year views for a stem-branch pair such as "甲子". The string must have at least
     * two characters, otherwise substring throws StringIndexOutOfBoundsException. Only the first
     * two characters are split into stem and branch, but the full string is shown in
     * currentFlowYearNoteText. AdConfig.dayStem and the four AdConfig pillars must be set first.
     */
    public final void showBazi(String zodiac) {
        // 分解传入的干支字符串（格式为：天干 + 地支），
        // 例如：若 zodiac 为 "甲子"，则分解后 gan = "甲"，zhi = "子"
        String gan = zodiac.substring(0, 1); // 干：如「甲」
        String zhi = zodiac.substring(1, 2); // 支：如「子」

        // 设置流年干支文本框
        flowYearGanText.setText(gan);
        flowYearZhiText.setText(zhi);

        // 根据日主与流年天干获取十神，并显示在辅助文本上
        String ganShengShen = CalendarTables.tenGod(AdConfig.dayStem, gan);
        liuYearGanShishenText.setText(ganShengShen);

        // 设置干和支的颜色
        setStemColor(flowYearGanText, gan);
        setBranchColor(flowYearZhiText, zhi);
        flowYearGanText.getPaint().setFakeBoldText(true);
        flowYearZhiText.getPaint().setFakeBoldText(true);
        currentFlowYearNoteText.setText(zodiac);

        // The pillars and the flow stem and branch are all assigned before prepare() runs. Any new
        // input should also go ahead of that call.
        analyzer.setPillars(
                AdConfig.yearGanZhi,
                AdConfig.monthGanZhi,
                AdConfig.dayGanZhi,
                AdConfig.hourGanZhi
        );
        analyzer.flowStem = gan;
        analyzer.flowBranch = zhi;
        analyzer.prepare();

        // Every check below only sets SelectionState flags to true and never clears one, so this
        // call is placed before the first check.
        SelectionState.resetFirstGroup();
        // Notes are added in a fixed order: pillar clash, pillar combination, branch punishments,
        // the two three-punishment groups, three-meetings, three-combinations, then six, half,
        // stem and hidden combinations, and finally clash, break and harm. Reordering these blocks
        // reorders the lines shown to the user.
        CharAnalyzer.Joiner notes = analyzer.new Joiner("\n");
        // Flags by category: clashes raise horizontalFlag, combinations and meetings raise
        // fixedFlag, punishments and break raise visionFlag, and harm raises fourthFlag. Keep this
        // mapping when adding a check. An empty note adds nothing and leaves its flag untouched.
        String ganPairing  =  analyzer.pillarClashNote(analyzer.flowStem, analyzer.flowBranch);
        if (ganPairing .length() > 0) {
            notes.add(ganPairing);
            SelectionState.firstFlag = true;
        }

        String pairing  = analyzer.pillarCombineNote(analyzer.flowStem, analyzer.flowBranch);
        if (pairing .length() > 0) {
            notes.add(pairing );
            SelectionState.secondFlag = true;
        }
        String triad = analyzer.branchPunishmentNote(analyzer.flowBranch);
        if (triad.length() > 0) {
            notes.add(triad);
            SelectionState.thirdFlag = true;
        }
        String triple = analyzer.pairPunishmentNote(analyzer.flowBranch);
        if (triple.length() > 0) {
            notes.add(triple);
            SelectionState.thirdFlag = true;
        }
        // The luck branch is read only after prepare(). Each group below tests the flow branch and
        // luck branch together with one natal branch (year, month, day, hour). The note names both
        // branches and the natal pillar, e.g. flow 戌 with luck 未 against the year pillar gives a
        // note starting "支戌和大运支未、年支".
        final String gAtLoss = analyzer.luckBranch;
        final String lAtLoss = analyzer.flowBranch;

        // 依次判断流年支、大运支与年、月、日、时支是否构成丑戌未三刑，
        // 满足条件的提示（用 TextHelper.concat5 构造）加入结果

        CharAnalyzer.Joiner result = TextHelper.newH4Entry(analyzer,
                analyzer.isChouXuWeiPunishment(
                        analyzer.yearBranch,
                        gAtLoss,
                        lAtLoss
                )
                        ? TextHelper.concat5("支",lAtLoss,"和大运支",gAtLoss,"、年支丑戌未三刑")
                        : "",

                analyzer.isChouXuWeiPunishment(
                        analyzer.monthBranch,
                        gAtLoss,
                        lAtLoss
                )
                        ? TextHelper.concat5("支",lAtLoss,"和大运支",gAtLoss,"、月支丑戌未三刑")
                        : "",

                analyzer.isChouXuWeiPunishment(
                        analyzer.dayBranch,
                        gAtLoss,
                        lAtLoss
                )
                        ? TextHelper.concat5("支",lAtLoss,"和大运支",gAtLoss,"、日支丑戌未三刑")
                        : "",

                analyzer.isChouXuWeiPunishment(
                        analyzer.hourBranch,
                        gAtLoss,
                        lAtLoss
                )
                        ? TextHelper.concat5("支",lAtLoss,"和大运支",gAtLoss,"、时支丑戌未三刑")
                        : ""
        )
        ;

        // The four per-pillar results are combined into one entry, so this block adds at most one
        // note and one flag.
        String helperSb=result.text;
        if (helperSb.length() > 0) {
            notes.add(helperSb);
            SelectionState.thirdFlag = true;
        }
        final String gAtFixed = analyzer.luckBranch;
        final String lAtFixed = analyzer.flowBranch;


        CharAnalyzer.Joiner entry = TextHelper.newH4Entry(analyzer,
                analyzer.isYinSiShenPunishment(
                        analyzer.yearBranch,
                        gAtFixed,
                        lAtFixed
                )
                        ? TextHelper.concat5("支",lAtFixed,"和大运支",gAtFixed,"、年支寅巳申三刑")
                        : "",
                analyzer.isYinSiShenPunishment(
                        analyzer.monthBranch,
                        gAtFixed,
                        lAtFixed
                )
                        ? TextHelper.concat5("支",lAtFixed,"和大运支",gAtFixed,"、月支寅巳申三刑")
                        : "",
                analyzer.isYinSiShenPunishment(
                        analyzer.dayBranch,
                        gAtFixed,
                        lAtFixed
                )
                        ? TextHelper.concat5("支",lAtFixed,"和大运支",gAtFixed,"、日支寅巳申三刑")
                        : "",
                analyzer.isYinSiShenPunishment(
                        analyzer.hourBranch,
                        gAtFixed,
                        lAtFixed
                )
                        ? TextHelper.concat5("支",lAtFixed,"和大运支",gAtFixed,"、时支寅巳申三刑")
                        : ""
        )
        ;
        String segment=entry.text;
        if (segment.length() > 0) {
            notes.add(segment);
            SelectionState.thirdFlag = true;
        }

        final String gAtYear = analyzer.luckBranch;
        final String lAtYear = analyzer.flowBranch;

        // 三会：木、火、金、水依次加入 helperSb2
        CharAnalyzer.Joiner helperSb2 = analyzer.new Joiner("\n");

        // The year-pillar wood meeting is computed ahead of time. The month, day and hour checks
        // are inline, and all four end up in the same entry.
        String text = "";
        if (analyzer.isWoodMeeting(
                analyzer.yearBranch,
                gAtYear,
                lAtYear
        )) {
            text = TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、年支"),"寅卯辰", "三会木");
        }
        CharAnalyzer.Joiner entry1 = TextHelper.newH4Entry(analyzer,
                text,
                analyzer.isWoodMeeting(
                        analyzer.monthBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、月支"),"寅卯辰", "三会木")
                        : "",
                analyzer.isWoodMeeting(
                        analyzer.dayBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、日支"),"寅卯辰","三会木")
                        : "",
                analyzer.isWoodMeeting(
                        analyzer.hourBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、时支"),"寅卯辰","三会木")
                        : ""
        )
        ;
        // The four meeting entries (wood, fire, metal, water) are collected first. The combined
        // text is checked only once, below, before it is added to notes.
        helperSb2.add(entry1.text);

        CharAnalyzer.Joiner entry2 = TextHelper.newH4Entry(analyzer,
                analyzer.isFireMeeting(
                        analyzer.yearBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、年支"),"巳午未","三会火")
                        : "",
                analyzer.isFireMeeting(
                        analyzer.monthBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、月支"),"巳午未","三会火")
                        : "",
                analyzer.isFireMeeting(
                        analyzer.dayBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、日支"),"巳午未","三会火")
                        : "",
                analyzer.isFireMeeting(
                        analyzer.hourBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、时支"),"巳午未","三会火")
                        : ""
        )
        ;
        helperSb2.add(entry2.text);

        CharAnalyzer.Joiner entry3 = TextHelper.newH4Entry(analyzer,
                analyzer.isMetalMeeting(
                        analyzer.yearBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、年支"),"申酉戌","三会金")
                        : "",
                analyzer.isMetalMeeting(
                        analyzer.monthBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、月支"),"申酉戌","三会金")
                        : "",
                analyzer.isMetalMeeting(
                        analyzer.dayBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、日支"),"申酉戌","三会金")
                        : "",
                analyzer.isMetalMeeting(
                        analyzer.hourBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、时支"),"申酉戌","三会金")
                        : ""
        )
        ;
        helperSb2.add(entry3.text);

        CharAnalyzer.Joiner entry4 = TextHelper.newH4Entry(analyzer,
                analyzer.isWaterMeeting(
                        analyzer.yearBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、年支"),"亥子丑","三会水")
                        : "",
                analyzer.isWaterMeeting(
                        analyzer.monthBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、月支"),"亥子丑","三会水")
                        : "",
                analyzer.isWaterMeeting(
                        analyzer.dayBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、日支"),"亥子丑","三会水")
                        : "",
                analyzer.isWaterMeeting(
                        analyzer.hourBranch,
                        gAtYear,
                        lAtYear
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtYear,"和大运支",gAtYear,"、时支"),"亥子丑","三会水")
                        : ""
        )
        ;
        helperSb2.add(entry4.text);
        String text6=helperSb2.text;

        if (text6.length() > 0) {
            notes.add(text6);
            SelectionState.secondFlag = true;
        }
        final String gAtZhi = analyzer.luckBranch;
        final String lAtZhi = analyzer.flowBranch;

        // The per-pillar checks for wood and fire three-combinations are collected together with
        // triadNote results. The block is added as one note only when the joined text is
        // non-empty.
        CharAnalyzer.Joiner triSb = analyzer.new Joiner("\n");
        triSb.add(TextHelper.newH4Entry(analyzer,
                analyzer.isWoodTriad(
                        analyzer.yearBranch,
                        gAtZhi,
                        lAtZhi
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、年支"),"亥卯未","三合木")
                        : "",
                analyzer.isWoodTriad(
                        analyzer.monthBranch,
                        gAtZhi,
                        lAtZhi
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、月支"),"亥卯未","三合木")
                        : "",
                analyzer.isWoodTriad(
                        analyzer.dayBranch,
                        gAtZhi,
                        lAtZhi
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、日支"),"亥卯未","三合木")
                        : "",
                analyzer.isWoodTriad(
                        analyzer.hourBranch
                        ,gAtZhi,
                        lAtZhi
                )
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、时支"),"亥卯未","三合木")
                        : ""
        ).text
        );

        triSb.add(TextHelper.newH4Entry(analyzer,
                analyzer.isFireTriad(analyzer.yearBranch, gAtZhi, lAtZhi)
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、年支"),"寅午戌","三合火")
                        : "",
                analyzer.isFireTriad(analyzer.monthBranch, gAtZhi, lAtZhi)
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、月支"),"寅午戌","三合火")
                        : "",
                analyzer.isFireTriad(analyzer.dayBranch, gAtZhi, lAtZhi)
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、日支"),"寅午戌","三合火")
                        : "",
                analyzer.isFireTriad(analyzer.hourBranch, gAtZhi, lAtZhi)
                        ? TextHelper.appendTwoStrings(TextHelper.newBuilderConcat5("支",lAtZhi,"和大运支",gAtZhi,"、时支"),"寅午戌","三合火")
                        : ""
        ).text
        );
        triSb.add(analyzer.triadNote(gAtZhi, lAtZhi));
        triSb.add(analyzer.triadNote(gAtZhi, lAtZhi));
        final String text7=triSb.text;
        if (text7.length() > 0) {
            notes.add(text7);
            SelectionState.secondFlag = true;

        }

        String sixCombination = analyzer.sixCombinationNote(analyzer.flowBranch);
        if (sixCombination.length() > 0) {
            notes.add(sixCombination);
            SelectionState.secondFlag = true;
        }
        String tmp = analyzer.halfCombinationNote(analyzer.flowBranch);
        if (tmp.length() > 0) {
            notes.add(tmp);
            SelectionState.secondFlag = true;
        }
        final String stemCombination = analyzer.stemCombinationNote(analyzer.flowStem);
        if (stemCombination.length() > 0) {
            notes.add(stemCombination);
            SelectionState.secondFlag = true;
        }
        final String hiddenCombination = analyzer.hiddenCombinationNote(analyzer.flowBranch);
        if (hiddenCombination.length() > 0) {
            notes.add(hiddenCombination);
            SelectionState.secondFlag = true;
        }
        final String branchClash = analyzer.branchClashNote(analyzer.flowBranch);
        if (branchClash.length() > 0) {
            notes.add(branchClash);
            SelectionState.firstFlag = true;
        }

        final String branchBreak = analyzer.branchBreakNote(analyzer.flowBranch);
        if (branchBreak.length() > 0) {
            notes.add(branchBreak);
            SelectionState.thirdFlag = true;
        }
        final String branchHarm = analyzer.branchHarmNote(analyzer.flowBranch);
        if (branchHarm.length() > 0) {
            notes.add(branchHarm);
            SelectionState.fourthFlag = true;
        }
        final String selectNames = notes.text;
        SelectionState.selectedName = selectNames;
        // Trimmed text decides both the length test and what is displayed, so whitespace-only
        // notes count as empty. An empty result hides the view instead of showing blank text.
        int textLenth = selectNames.trim().length();
        if (textLenth > 0) {
            liuYearZyNoteText.setText(selectNames.trim());
        }
        else {

            liuYearZyNoteText.setVisibility(View.GONE);

        }


        // The slots are read at indexes 0 to 3, so getBranchValues must return at least four
        // entries for any branch. A slot holding "0" is treated as empty and gets no ten-god
        // lookup.
        String[] zodiacArray = ZodiacConfig.getBranchValues(zhi);
        String riZhu=AdConfig.dayStem;
        // This view is only ever made visible here, and only when the configured values differ
        // from the standard hidden stems for the branch. This method never hides it.
        if (!ZodiacConfig.sameValues(zodiacArray, CalendarTables.hiddenStems(zhi))) {
            customLiuYearText.setVisibility(View.VISIBLE);
        }
        // Cells 1 to 3 are cleared so text from an earlier call does not remain when a slot is
        // "0". Cells 1 and 2 stay in place with blank text, while cells 3 and 4 are hidden
        // instead.
        cell1Top.setText("");cell1Bottom.setText("");
        cell2Top.setText("");cell2Bottom.setText("");
        cell3Top.setText("");cell3Bottom.setText("");

        String cell1 = zodiacArray[0];
        if (!cell1.equals("0")) {
            String gan3 = CalendarTables.tenGod(riZhu, cell1);
            String ganShishen = shortTenGod(gan3);
            setStemColor(cell1Top, cell1);
            setStemColor(cell1Bottom, cell1);
            cell1Top.setText(cell1);
            cell1Bottom.setText(ganShishen);
        }
        String cell2 = zodiacArray[1];
        if (!cell2.equals("0")) {
              String gan4 = CalendarTables.tenGod(riZhu, cell2);
            String ganShishen = shortTenGod(gan4);
            setStemColor(cell2Top, cell2);
            setStemColor(cell2Bottom, cell2);
            cell2Top.setText(cell2);
            cell2Bottom.setText(ganShishen);
        }
        String cell3 = zodiacArray[2];
        if (!cell3.equals("0")) {
             String sect = CalendarTables.tenGod(riZhu, cell3);
            String ganShishen = shortTenGod(sect);
            setStemColor(cell3Top, cell3);
            setStemColor(cell3Bottom, cell3);
            cell3Top.setText(cell3);
            cell3Bottom.setText(ganShishen);
        } else {
            cell3Top.setVisibility(View.GONE);
            cell3Bottom.setVisibility(View.GONE);
        }
        // Unlike cell 3, cell 4 is set visible again when it has a value, so it can reappear after
        // an earlier call hid it.
        String cell4 = zodiacArray[3];
        if (!cell4.equals("0")) {
             String sect = CalendarTables.tenGod(riZhu, cell4);
            String ganShishen = shortTenGod(sect);
            setStemColor(cell4Top, cell4);
            setStemColor(cell4Bottom, cell4);
            cell4Top.setText(cell4);
            cell4Bottom.setText(ganShishen);
            cell4Top.setVisibility(View.VISIBLE);
            cell4Bottom.setVisibility(View.VISIBLE);
        } else {
            cell4Top.setVisibility(View.GONE);
            cell4Bottom.setVisibility(View.GONE);
        }
         // With the setting on, this shows the life stage of the flow stem on the flow branch. The
         // footer below always shows the day master's stage on the same branch.
         if (AppSettings.showzizuo) {
            String sect = CalendarTables.lifeStage(gan, zhi);
            liuYearZzTv.setText(sect);
            liuYearZzTv.setVisibility(View.VISIBLE);
        } else {
            liuYearZzTv.setVisibility(View.GONE); // 如果不显示，则完全隐藏
        }
        String sect = CalendarTables.lifeStage(riZhu, zhi);
        footerText.setText(sect);
    }


    /**
     * Marks exactly one flow year as loaded and clears all the others. If the index is out of
     * range or the list is null, the selection is left unchanged, but the adapter is still
     * notified, so listAdapter must be non-null.
     */
    public final void selectListItem(int which) {
        if (flowYears != null && which < flowYears.size() && which >= 0) {
            for (int i = 0; i < flowYears.size(); i++) {
                flowYears.get(i).loaded = false;
            }
            flowYears.get(which).loaded = true;

        }
        listAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetInvalidated();
    }

    /**
     * Same selection rule for luck entries. baziData and maAdapter must be non-null, because
     * entries is read through baziData and the adapter is notified even when the index is out of
     * range.
     */
    public final void selectMaItem(int which) {
        if (baziData.entries != null && which < baziData.entries.size() && which >= 0) {
            for (int i = 0; i < baziData.entries.size(); i++) {
                baziData.entries.get(i).selected = false;
            }
            baziData.entries.get(which).selected = true;

        }
        maAdapter.notifyDataSetChanged();
    }
    // The statics the present listeners call (app.ui.listeners.BzShowFormButton*, BzShowFormClick*,
    // ShowForm*, FormClickListener), one per action, each delegating to the form's method.
    public static void onButtonAClick(BzShowForm form) { closeForm(form); }
    public static void onButtonFClick(BzShowForm form) { form.openShiErGong(); }
    public static void onButtonLClick(BzShowForm form) { openLuckChart(form); }
    public static void onButtonQClick(BzShowForm form) { openQimenChart(form); }
    public static void onButtonYClick(BzShowForm form) { form.openLiuYaoForm(); }
    public static void onButtonGClick(BzShowForm form) { form.openCalendar(); }
    public static void onButtonHClick(BzShowForm form) { form.showSharePopup(); }
    public static void onButtonIClick(BzShowForm form) { form.openLuMa(); }
    public static void onThirdButtonClick(BzShowForm form) { form.openSettings(); }
    public static void onFourthButtonClick(BzShowForm form) { showModeDialog(form); }
    public static void handleButtonClick(BzShowForm form) { toggleLuckPanel(form); }
    public static void refreshDetail(BzShowForm form) { form.restartActivity(); }
    public static void refresh(BzShowForm form, String text) { form.openZuiChan(text); }
    public static void refreshFooter(BzShowForm form) { form.shareArticle(); }
    public static void refreshHeader(BzShowForm form) { form.openNoteEditor(); }
    public static void refreshCells(BzShowForm form) { form.openLiuYearAnalysis(); }
    public static void adjustFontSize(BzShowForm form, int step) {
        if (step == 1) PageUtil.increaseTextScale(form); else PageUtil.decreaseTextScale(form);
        form.recreate();
    }
    public static void showCs(BzShowForm form) { form.openCeSuanNote(); }
    public static void showCanggan(BzShowForm form) { form.openCgShow(); }
    public static void refreshLayout(BzShowForm form) { form.copyBaziInfo(); }
    public static void refreshPanel(BzShowForm form) { form.showShareCaseDialog(); }
    public static void showSeg(BzShowForm form) { form.openShiErGong(); }
    /** Collects the chart as QmActivity.collect does: a saved chart shows its note, a new one opens EditableUserNote to save it. */
    public static void collect(BzShowForm form) {
        if (AdConfig.isSavedRecord) {
            form.loadContent();
        } else {
            AppConfig.noteEditMode = 2;
            TextHelper.startActivityFor(form, EditableUserNote.class);
        }
    }
    /** Shows or hides the flow-year note, like toggleDetailRow for the luck note. */
    public static void toggleYearNote(BzShowForm form) {
        boolean open = form.liuYearZyNoteText.getVisibility() == View.VISIBLE;
        form.liuYearZyNoteText.setVisibility(open ? View.GONE : View.VISIBLE);
        form.yearSsMoreBtnText.setText(open ? "[展开]" : "[收起]");
    }

    public static void onResetMessage(BzShowForm activity) {
        activity.showInputError();
    }

    /**
     * Static pass-throughs that forward to the instance method of the same name with no checks of
     * their own. A null form throws NullPointerException.
     */
    public static void accessOpenMingGongNote(BzShowForm form) {
        form.openMingGongNote();
    }

    public static void accessShowShareCaseDialog(BzShowForm form) {
        form.showShareCaseDialog();
    }

    public static void accessShowOptions(BzShowForm form) {
        form.showOptions();
    }

    public static void accessOpenAppSettings(BzShowForm form) {
        form.openAppSettings();
    }

    public static void accessRestartActivity(BzShowForm form) {
        form.restartActivity();
    }

    public static void accessShowStorageDeniedToast(BzShowForm form) {
        form.showStorageDeniedToast();
    }

    public static void accessToggleView(BzShowForm form) {
        form.toggleView();
    }

    public static void accessOpenCgShow(BzShowForm form) {
        form.openCgShow();
    }

    public static void accessRefreshDisplay(BzShowForm form) {
        form.refreshDisplay();
    }

    public static void accessShowDetails(BzShowForm form) {
        form.showDetails(AdConfig.hourGanZhi);
    }

    public static void accessChangeMode(BzShowForm form, int i) {
        form.changeMode(i);
    }

    public static void accessHandleText(BzShowForm form, String s) {
        form.handleText(s);
    }

    public static void accessOpenCalendar(BzShowForm form) {
        form.openCalendar();
    }

    public static void accessOpenPreviousPage(BzShowForm form) {
        form.openPreviousPage();
    }

    public static void accessShareArticle(BzShowForm form) {
        form.shareArticle();
    }

    public static void accessSelectTab(BzShowForm form, int i) {
        form.selectTab(i);
    }

    public static void accessCopyBaziInfo(BzShowForm form) {
        form.copyBaziInfo();
    }

    public static void accessUpdateLayout(BzShowForm form) {
        form.updateLayout();
    }

    public static void accessOpenRenYuanSiLingNote(BzShowForm form) {
        form.openRenYuanSiLingNote();
    }

    public static void accessShowAnalysisMode(BzShowForm form) {
        form.showAnalysisMode();
    }

    public static void accessOpenNextPage(BzShowForm form) {
        form.openNextPage();
    }

    public static void accessOpenSettings(BzShowForm form) {
        form.openSettings();
    }

    public static void accessOpenCeSuanNote(BzShowForm form) {
        form.openCeSuanNote();
    }

    public static void accessSetRightPermissionOn(BzShowForm form) {
        form.setRightPermissionOn();
    }

    public static void accessSetLeftPermissionOn(BzShowForm form) {
        form.setLeftPermissionOn();
    }

    public static void accessCloseForm(BzShowForm form) {
        closeForm(form);
    }

    public static void accessSetModeAndRefresh(BzShowForm form) {
        form.setModeAndRefresh();
    }

    public static void accessShowMoreActions(BzShowForm form) {
        form.showMoreActions();
    }
    public TextView chartText1;
    public TextView mzNameNoteTv;
    public ChartHolder menuPopup;
    public TextView chartText7 = null;
    public TextView chartText8 = null;
    public TextView chartText9 = null;
    public TextView chartText10 = null;
    public TextView chartText11 = null;
    public TextView chartText12 = null;
    public TextView chartText13 = null;
    public TextView chartText14 = null;
    public TextView chartText15 = null;
    public TextView chartText16 = null;
    public TextView chartText17 = null;
    public TextView chartText18 = null;
    public TextView chartText19 = null;
    public TextView chartText20 = null;
    public TextView chartText21 = null;
    public TextView chartText22 = null;
    public TextView chartText23 = null;
    public TextView chartText24 = null;
    public TextView chartText25 = null;
    public TextView chartText26 = null;
    public TextView chartText27 = null;
    public TextView chartText28 = null;
    public TextView chartText29 = null;
    public TextView chartText30 = null;
    public TextView chartText31 = null;
    public TextView chartText32 = null;
	/**
	 * Each adapter may still be null when refreshTextSize runs; it checks each one and only logs a
	 * null.
	 */
    public TextView chartText33 = null;
    public TextView chartText34 = null;
    public TextView chartText35 = null;
    public TextView chartText36 = null;
    public TextView chartText37 = null;
    public TextView chartText38 = null;
    public TextView chartText39 = null;
    public TextView chartText40 = null;
    public TextView chartText41 = null;
    public TextView chartText42 = null;
    public TextView chartText43 = null;
    public TextView chartText44 = null;
    public TextView chartText45 = null;
    public TextView chartText46 = null;
    public TextView chartText47 = null;
    public TextView chartText48 = null;
    public TextView chartText49 = null;
    public TextView chartText50 = null;
    public TextView chartText51 = null;
    public TextView chartText52 = null;
    public TextView chartText53 = null;
    public TextView chartText54 = null;
    public TextView chartText55 = null;
    public TextView chartText56 = null;
    public TextView chartText57 = null;
    public TextView chartText58 = null;
    public TextView chartText59 = null;
    public TextView chartText60 = null;
    public TextView chartText61 = null;
    public TextView chartText62 = null;
    public TextView chartText63 = null;
    public TextView chartText64 = null;
    public TextView chartText65 = null;
    public TextView chartText66 = null;
    public TextView chartText67 = null;
    public TextView chartText68 = null;
    public TextView chartText69 = null;
    public TextView chartText70 = null;
    public TextView chartText71 = null;
    public TextView chartText72 = null;
    public TextView chartText73 = null;
    public TextView chartText74 = null;
    public TextView chartText75 = null;
    public TextView chartText76 = null;
    public TextView chartText77 = null;
    public TextView chartText78 = null;
    public TextView chartText79 = null;
    public TextView chartText80 = null;
    public TextView chartText81 = null;
    public TextView chartText82 = null;
    public TextView chartText83 = null;
    public TextView chartText84 = null;
    public TextView chartText85 = null;
    public TextView chartText86 = null;
    public TextView chartText87 = null;
    public TextView chartText88 = null;
    public TextView chartText89 = null;
    public TextView chartText90 = null;
    public TextView chartText91 = null;
    public TextView chartText92 = null;
    public TextView chartText93 = null;
    public TextView chartText94 = null;
    public TextView chartText95 = null;
    public TextView chartText96 = null;
    public TextView chartText97 = null;
    public TextView chartText98 = null;
    public TextView chartText99 = null;
    public TextView chartText100 = null;
    public TextView chartText101 = null;
    public TextView chartText102 = null;
    public TextView chartText103 = null;
    public TextView chartText104 = null;
    public TextView chartText105 = null;
    public TextView chartText106 = null;
    public TextView chartText107 = null;
    public TextView chartText108 = null;
    public TextView chartText109 = null;
    public TextView chartText110 = null;
    public TextView chartText111 = null;
    public TextView chartText112 = null;
    public TextView chartText113 = null;
    public TextView chartText114 = null;
    public TextView chartText115 = null;
    public TextView chartText116 = null;
    public TextView chartText117 = null;
    public TextView chartText118 = null;
    public TextView chartText119 = null;
    public TextView chartText120 = null;
    public TextView chartText121 = null;
    public TextView chartText122 = null;
    public TextView chartText123 = null;

    public final void initLuckView() {
        Log.v("test", "initLuckView");
        this.daYunSummaryText = (TextView) findViewById(R.id.bz_show_form_yearmonthdaytochangeluck_tv);
        this.qyTypeSetTv = (TextView) findViewById(R.id.bz_show_form_qy_type_set_tv);
        this.daYunDetailText = (TextView) findViewById(R.id.bz_show_form_daytochangeluck_tv);
        this.currentLuckNameTv = (TextView) findViewById(R.id.bz_show_form_current_luckname_tv);
        this.currentLuckNoteTv = (TextView) findViewById(R.id.bz_show_form_current_luck_note_tv);
        this.chartGrid = (GridView) findViewById(R.id.bz_show_form_luckname_list_gv);
        // Must run after the content view is set: a missing view id leaves the field null, and
        // this call would then throw.
        this.qyTypeSetTv.setOnClickListener(new BzShowFormClickN(this));
    }

    public final void initMzView() {
        this.mzNameTv = (TextView) findViewById(R.id.bz_show_form_mzname_tv);
        this.mzNameNoteTv = (TextView) findViewById(R.id.bz_show_form_mzname_note_tv);
        this.mzLocationTv = (TextView) findViewById(R.id.bz_show_form_mzlocation_tv);
        this.caption = (TextView) findViewById(R.id.bz_show_form_mz_shownote_tv);
        LinearLayout mzNameLayout = (LinearLayout) findViewById(R.id.bz_show_form_mzname_ll);
        boolean hasName = false;
        if (AdConfig.name != null && AdConfig.name.length() >= 1) {
            this.mzNameTv.setText(AdConfig.name);
            hasName = true;
        } else {
            this.mzNameNoteTv.setVisibility(View.GONE);
            this.mzNameTv.setVisibility(View.GONE);
        }
        // The listener is attached even when the caption is about to be hidden, so showing it
        // again later needs no extra wiring.
        this.caption.setOnClickListener(new ShowFormButtonListener(this));
        if (!AdConfig.showMzNote) {
            this.caption.setVisibility(View.GONE);
        }
        boolean hasLocation = false;
        // Unlike the name, which needs only one character, the place must be longer than one
        // character to be shown. With a name, place "X" renders as " (X)" after it; without one,
        // it renders as the labelled form "出生地: X".
        if (AdConfig.locationText != null && AdConfig.locationText.length() > 1) {
            hasLocation = true;
            TextView textView = this.mzLocationTv;
            StringBuilder builder;
            String tail;
            if (hasName) {
                builder = TextHelper.builderOf(" (");
                builder.append(AdConfig.locationText);
                tail = ")";
            } else {
                builder = TextHelper.builderOf("出生地: ");
                tail = AdConfig.locationText;
            }
            TextHelper.appendAndShow(builder, tail, textView);
        }
        // The whole row is hidden only when there is no name, no location and no note. If any one
        // of them is shown, the row stays visible.
        if (!hasLocation && !hasName && !AdConfig.showMzNote) {
            mzNameLayout.setVisibility(View.GONE);
        }
    }

    public final void fillPermissionItems() {
        // Clearing first keeps repeated calls from adding duplicate entries; the two items always
        // end up in this order.
        this.permissionItems.clear();
        this.permissionItems.add("访问外部存储");
        this.permissionItems.add("读外部权限");
    }

    public final void initTitleBar() {
        this.iconView = (ImageView) findViewById(R.id.bz_show_form_title_collection_iv);
        ((ImageView) findViewById(R.id.bz_show_form_title_back_iv)).setOnClickListener(new BzShowFormClickA(this));
        this.iconView.setOnClickListener(new CollectionClickListener(this));
        // The title's mode entry opens the display-mode dialog (传统/全屏/精简/分析).
        findViewById(R.id.bz_show_form_title_mode_tv).setOnClickListener(new ShowFormClickListener(this));
    }

    public boolean hasStoragePermission() {
        new MembershipManager();
        return MembershipManager.checkAuthContext((Context) this);
    }

    public final void setLeftPermissionOn() {
        AppSettings.setNosShenshaSet(this, true);
    }

    public final void setRightPermissionOn() {
        AppSettings.setNosBzpPtypeSet(this, true);
    }

    public final void showStorageDeniedToast() {
        // Besides showing the message, this resets the shared table-created flag.
        HistoryDatabase.tableCreated = false;
        ToastUtil.newMessageDialog(this, "没有开启存储权限，将不能使用截屏功能");
    }

    public final void reloadAfterPermission() {
        // Keep this order: storage directories are ensured before the data file copy and the
        // screenshot that follow.
        new StorageFiles().ensureDirs();
        copyDataFileIfMissing();
        saveScreenshot();
    }

    public final void restartActivity() {
        // Starts a fresh instance and finishes this one, so all views are found and styled again
        // from current settings.
        TextHelper.startActivityAndFinish(this, BzShowForm.class);
    }

    public final void applyViewFonts() {
        // Styling applies only when this setting is on; otherwise views keep their layout styles.
        if (!AppSettings.cuncolor) {
            return;
        }
        // The fields start as null, so this must run after the views are bound. chartText19 and
        // chartText26 are not in this list and keep their layout styling.
        applyViewFont(chartText7);
        applyViewFont(chartText8);
        applyViewFont(chartText9);
        applyViewFont(chartText10);
        applyViewFont(chartText11);
        applyViewFont(chartText12);
        applyViewFont(chartText13);
        applyViewFont(chartText14);
        applyViewFont(chartText15);
        applyViewFont(chartText16);
        applyViewFont(chartText17);
        applyViewFont(chartText18);
        applyViewFont(chartText20);
        applyViewFont(chartText21);
        applyViewFont(chartText22);
        applyViewFont(chartText23);
        applyViewFont(chartText24);
        applyViewFont(chartText25);
        applyViewFont(chartText27);
        applyViewFont(chartText28);
        applyViewFont(chartText29);
        applyViewFont(chartText30);
        applyViewFont(chartText31);
        applyViewFont(chartText32);
        applyViewFont(chartText33);
        applyViewFont(chartText34);
        applyViewFont(chartText35);
        applyViewFont(chartText36);
        applyViewFont(chartText37);
        applyViewFont(chartText41);
        applyViewFont(chartText38);
        applyViewFont(chartText42);
        applyViewFont(chartText39);
        applyViewFont(chartText43);
        applyViewFont(chartText40);
        applyViewFont(chartText44);
        applyViewFont(chartText4);
        applyViewFont(chartText45);
        applyViewFont(chartText46);
        applyViewFont(chartText54);
        applyViewFont(chartText55);
        applyViewFont(chartText56);
        applyViewFont(chartText67);
        applyViewFont(chartText68);
        applyViewFont(chartText69);
        applyViewFont(chartText70);
        applyViewFont(chartText71);
        applyViewFont(chartText72);
        applyViewFont(chartText91);
        applyViewFont(chartText92);
        applyViewFont(chartText93);
        applyViewFont(chartText94);
        applyViewFont(chartText95);
        applyViewFont(chartText96);
        applyViewFont(chartText74);
        applyViewFont(chartText75);
        applyViewFont(chartText76);
        applyViewFont(chartText77);
        applyViewFont(chartText78);
        applyViewFont(chartText79);
        applyViewFont(chartText80);
        applyViewFont(chartText81);
        applyViewFont(chartText82);
        applyViewFont(chartText83);
        applyViewFont(chartText84);
        applyViewFont(chartText85);
        applyViewFont(chartText86);
        applyViewFont(chartText87);
        applyViewFont(chartText57);
        applyViewFont(chartText58);
        applyViewFont(chartText49);
        applyViewFont(chartText50);
        applyViewFont(chartText51);
        applyViewFont(chartText52);
        applyViewFont(chartText53);
        applyViewFont(chartText59);
        applyViewFont(chartText60);
        applyViewFont(chartText61);
        applyViewFont(chartText62);
        applyViewFont(chartText63);
        applyViewFont(chartText64);
        applyViewFont(chartText65);
        applyViewFont(chartText66);
        applyViewFont(chartText47);
        applyViewFont(chartText48);
        applyViewFont(chartText89);
        applyViewFont(qyTypeSetTv);
        applyViewFont(daYunDetailText);
        applyViewFont(daYunSummaryText);
        applyViewFont(currentLuckNameTv);
        applyViewFont(currentLuckNoteTv);
        applyViewFont(caption);
        applyViewFont(chartText90);
        applyViewFont(chartText97);
        applyViewFont(chartText98);
        applyViewFont(chartText73);
        applyViewFont(chartText5);
        applyViewFont(chartText6);
        applyViewFont(chartText1);
        applyViewFont(chartText2);
        applyViewFont(chartText3);
        applyViewFont(chartText105);
        applyViewFont(chartText106);
        applyViewFont(chartText99);
        applyViewFont(chartText100);
        applyViewFont(chartText101);
        applyViewFont(chartText104);
        applyViewFont(chartText111);
        applyViewFont(chartText107);
        applyViewFont(chartText108);
        applyViewFont(chartText109);
        applyViewFont(chartText110);
        applyViewFont(chartText112);
        applyViewFont(chartText113);
        applyViewFont(chartText114);
        applyViewFont(chartText115);
        applyViewFont(chartText116);
        applyViewFont(chartText117);
        applyViewFont(chartText118);
        applyViewFont(chartText119);
        applyViewFont(chartText120);
        applyViewFont(chartText121);
        applyViewFont(chartText122);
        applyViewFont(chartText123);
        applyViewFont(chartText102);
        applyViewFont(chartText103);
    }

    public final void showShareCaseDialog() {
        // A null negative listener means "取消" only dismisses the dialog; only the positive button
        // runs the form's listener.
        new AlertDialog.Builder(this).setTitle("案例交流").setMessage("分享此案例到 [案例交流] 模块吗？").setPositiveButton("确定",
                new ShowFormDeleteDialogListener(this)).setNegativeButton("取消", null).show();
    }

    public void showMenuPopup() {
        // Each call builds a new popup and replaces the stored reference; the previous popup is
        // not dismissed here.
        this.menuPopup = new ChartHolder(this, this.menuClickListener);
        this.menuPopup.show();
    }
    public TextView genderTitleView = null;
    public TextView yearNaYinView = null;
    public TextView monthNaYinView = null;
    public TextView dayNaYinView = null;
    public TextView hourNaYinView = null;
    public TextView yearTenGodView = null;
    public TextView yearStemView = null;
    public TextView yearBranchView = null;
    public TextView yearHidden1View = null;
    public TextView yearHidden2View = null;
    public TextView yearHidden3View = null;
    public TextView yearHidden4View = null;
    public TextView monthTenGodView = null;
    public TextView monthStemView = null;
    public TextView monthBranchView = null;
    public TextView monthHidden1View = null;
    public TextView monthHidden2View = null;
    public TextView monthHidden3View = null;
    public TextView monthHidden4View = null;
    public TextView dayTenGodView = null;
    public TextView dayStemView = null;
    public TextView dayBranchView = null;
    public TextView dayHidden1View = null;
    public TextView dayHidden2View = null;
    public TextView dayHidden3View = null;
    public TextView dayHidden4View = null;
    public TextView hourTenGodView = null;
    public TextView hourStemView = null;
    public TextView hourBranchView = null;
    public TextView hourHidden1View = null;
    public TextView hourHidden2View = null;
    public TextView hourHidden3View = null;
    public TextView hourHidden4View = null;
    public TextView yearHiddenMarkView = null;
    public TextView monthHiddenMarkView = null;
    public TextView dayHiddenMarkView = null;
    public TextView hourHiddenMarkView = null;
    public LinearLayout topLayout = null;
    public LinearLayout fullLayout = null;
    public LinearLayout compactLayout = null;
    public TextView altYearStemView = null;
    public TextView altMonthStemView = null;
    public TextView altDayStemView = null;
    public TextView altHourStemView = null;
    public TextView altYearBranchView = null;
    public TextView altMonthBranchView = null;
    public TextView altDayBranchView = null;
    public TextView altHourBranchView = null;
    public TextView bztQiyun = null;
    public TextView altVoidLabelView = null;
    public TextView altLateZiLabelView = null;
    public LinearLayout secondaryLayout = null;
    public TextView yearSelfStageView = null;
    public TextView monthSelfStageView = null;
    public TextView daySelfStageView = null;
    public TextView hourSelfStageView = null;
    public TextView yearVoidView = null;
    public TextView monthVoidView = null;
    public TextView dayVoidView = null;
    public TextView hourVoidView = null;
    public LinearLayout extraRowLayout = null;
    public TextView extraCell1View = null;
    public TextView extraCell2View = null;
    public TextView extraCell3View = null;
    public TextView extraCell4View = null;
    public TextView voidLabelView = null;
    public TextView lateZiLabelView = null;
    public TextView solarBirthView = null;
    public TextView lunarBirthView = null;
    public TextView termDayView = null;
    public TextView trueSolarTimeView = null;
    public LinearLayout trueSolarLayout = null;
    public TextView yearStageView = null;
    public TextView monthStageView = null;
    public TextView dayStageView = null;
    public TextView hourStageView = null;
    public TextView guaView = null;
    public LinearLayout noteLayout = null;
    public LinearLayout hintLayout = null;
    public TextView branchRelationView = null;
    public TextView cycleNameView = null;
    public TextView yearShenShaView = null;
    public TextView monthShenShaView = null;
    public TextView dayShenShaView = null;
    public TextView hourShenShaView = null;
    public TextView guanKaView = null;
    public TextView otherShenShaView = null;
    public TextView luckStartView = null;
    public TextView luckDetailView = null;
    public TextView currentLuckView = null;
    public TextView currentLuckLabelView = null;
    public GridView luckGrid = null;
    public TextView termTimesView = null;
    public LunarCalendar bz = null;
    public TextView luckTitleView = null;
    public TextView mingGongView = null;
    public TextView shenGongView = null;
    public TextView taiYuanView = null;
    public TextView almanacWordView = null;
    public int year = 0;
    public String date = "";
    public LuckGdAdapter lga = null;
    public String qiyunStr = "";
    public TextView yearShenShaLabel = null;
    public TextView monthShenShaLabel = null;
    public TextView dayShenShaLabel = null;
    public TextView hourShenShaLabel = null;
    public TextView guanKaLabel = null;
    public TextView otherShenShaLabel = null;

    /**
     * This method fills every view from AdConfig (entry data and pillars) and bz (the computed
     * chart). It only sets text, colour and visibility; a view left null throws.
     */
    public final void renderChart() {
        (AdConfig.compactMode ? fullLayout : compactLayout).setVisibility(View.GONE);
        int gender = AdConfig.sex;
        String genderText = "乾造:";
        TextView titleView;
        if (gender == 1) {
            genderTitleView.setText("乾造:");
            titleView = this.bztQiyun;
        } else {
            genderTitleView.setText("坤造:");
            titleView = this.bztQiyun;
            genderText = "坤造:";
        }
        titleView.setText(genderText);

        // 提取四柱数据
        String dayGan = AdConfig.dayGanZhi.substring(0, 1);
        String dayZhi = AdConfig.dayGanZhi.substring(1, 2);
        String yearGan = AdConfig.yearGanZhi.substring(0, 1);
        String yearZhi = AdConfig.yearGanZhi.substring(1, 2);
        String monthGan = AdConfig.monthGanZhi.substring(0, 1);
        String monthZhi = AdConfig.monthGanZhi.substring(1, 2);
        String hourGan = AdConfig.hourGanZhi.substring(0, 1);
        String hourZhi = AdConfig.hourGanZhi.substring(1, 2);
        String yearGanShiShen = CalendarTables.tenGod(dayGan, yearGan);
        String monthGanShiShen = CalendarTables.tenGod(dayGan, monthGan);
        String hourGanShiShen = CalendarTables.tenGod(dayGan, hourGan);
        String[] yearHidden = ZodiacConfig.getBranchValues(yearZhi);
        String[] monthHidden = ZodiacConfig.getBranchValues(monthZhi);
        String[] dayHidden = ZodiacConfig.getBranchValues(dayZhi);
        String[] hourHidden = ZodiacConfig.getBranchValues(hourZhi);
        String[] tmpYearHidden = CalendarTables.altHiddenStems(yearZhi);
        String[] tmpMonthHidden = CalendarTables.altHiddenStems(monthZhi);
        String[] tmpDayHidden = CalendarTables.altHiddenStems(dayZhi);
        String[] tmpHourHidden = CalendarTables.altHiddenStems(hourZhi);
        // 两套藏干表不一致时显示标记
        if (!ZodiacConfig.sameValues(yearHidden, tmpYearHidden)) {
            yearHiddenMarkView.setVisibility(View.VISIBLE);
        }
        if (!ZodiacConfig.sameValues(monthHidden, tmpMonthHidden)) {
            monthHiddenMarkView.setVisibility(View.VISIBLE);
        }
        if (!ZodiacConfig.sameValues(dayHidden, tmpDayHidden)) {
            dayHiddenMarkView.setVisibility(View.VISIBLE);
        }
        if (!ZodiacConfig.sameValues(hourHidden, tmpHourHidden)) {
            hourHiddenMarkView.setVisibility(View.VISIBLE);
        }

        // 日干在各地支的十二长生
        String yearChangSheng = CalendarTables.growthStage(dayGan, yearZhi);
        String monthChangSheng = CalendarTables.growthStage(dayGan, monthZhi);
        String dayChangSheng = CalendarTables.growthStage(dayGan, dayZhi);
        String hourChangSheng = CalendarTables.growthStage(dayGan, hourZhi);

        // 出生时间（阳历）
        boolean hourUnknown = AdConfig.hourUnknown;
        String solarText;
        StringBuilder builder;
        String suffix;
        if (!hourUnknown) {
            solarText = TextHelper.appendIntString(TextHelper.newBuilderFrom("出生时间: 阳历").append(AdConfig.birthYear).append("年")
                    .append(AdConfig.birthMonth).append("月").append(AdConfig.birthDay).append("日").append(AdConfig.birthHour).append("时"), AdConfig.birthMinute,
                    "分");
            // The daylight-saving note is added only when the hour is known.
            if (AdConfig.daylightSaving) {
                builder = TextHelper.newBuilderFrom(solarText);
                suffix = "\n(夏令时校正)";
                solarText = builder.append(suffix).toString();
            }
        } else {
            builder = TextHelper.newBuilderFrom("出生时间: 阳历");
            builder.append(AdConfig.birthYear);
            builder.append("年");
            builder.append(AdConfig.birthMonth);
            builder.append("月");
            builder.append(AdConfig.birthDay);
            suffix = "日，时辰不详";
            solarText = builder.append(suffix).toString();
        }
        solarBirthView.setText(solarText);

        // 设置农历信息
        String yearUnit;
        // In a leap month, "闰" goes right before the month number.
        if (AdConfig.lunarLeap) {
            yearUnit = "年闰";
        } else {
            yearUnit = "年";
        }
        String nongliStr;
        if (!AdConfig.hourUnknown) {
            StringBuilder lunarBuilder = TextHelper.newBuilderFrom("出生时间: 农历").append(AdConfig.lunarYear).append(yearUnit)
                    .append(AdConfig.lunarMonth).append("月").append(AdConfig.lunarDay).append(",");
            // Characters 1..2 of the hour pillar are its branch, which is printed before "时".
            nongliStr = TextHelper.appendSubstringThen(AdConfig.hourGanZhi, 1, 2, lunarBuilder, "时");
        } else {
            nongliStr = TextHelper.newBuilderFrom("出生时间: 农历").append(AdConfig.lunarYear).append(yearUnit).append(AdConfig.lunarMonth)
                    .append("月").append(AdConfig.lunarDay).toString();
        }
        lunarBirthView.setText(nongliStr);
        // When bz reports no lunar input, the lunar line is built but then hidden.
        if (!this.bz.supportsRange) {
            Log.v("test", "!bz.bNongliUsed tradition");
            lunarBirthView.setVisibility(View.GONE);
        }

        // 真太阳时
        if (AdConfig.useRealtime) {
            trueSolarLayout.setVisibility(View.VISIBLE);
            // The true-solar line uses this activity's solarYear, month, day, hour and minute
            // fields (what computeChart wrote), not the AdConfig solar values shown above.
            String trueSolarTimeStr = TextHelper.appendIntString(new StringBuilder().append("真太阳时: ").append(solarYear)
                    .append("年").append(month).append("月").append(day).append("日").append(hour)
                    .append("时"), minute, "分");
            StringBuilder ltnBuilder;
            String longitudeNote;
            if (AdConfig.useLongitude) {
                ltnBuilder = TextHelper.newBuilderJoined(trueSolarTimeStr, "\n(东经");
                ltnBuilder.append(AdConfig.longitude);
                ltnBuilder.append(")");
                longitudeNote = ltnBuilder.toString();
            } else {
                longitudeNote = TextHelper.appendString(TextHelper.newBuilderJoined(trueSolarTimeStr, "\n(").append(AdConfig.regionText), AdConfig.regionDetail, ")");
                // With no city, the date field is appended after "东经", but only when showLongitude
                // is on and the field is non-empty.
                if (AdConfig.regionDetail.length() < 1 && AppSettings.jingdu && date.length() > 0) {
                    ltnBuilder = TextHelper.newBuilderJoined(longitudeNote, "\n东经");
                    ltnBuilder.append(date);
                    longitudeNote = ltnBuilder.toString();
                }
            }
            trueSolarTimeView.setText(longitudeNote);
        }

        // 出生前后的节气交接时间
        SimpleDateFormat oneFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        oneFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String termText = this.bz.prevTermName + " " + oneFormatter.format(this.bz.prevTermMillis);
        // Four term lines are built, one per line. "，生于后第N天" is added to the first term only when
        // daysAfterFirstTerm is positive. The same rule applies to the third term below.
        String termLines = TextHelper.newBuilderJoined(TextHelper.newBuilderJoined(this.bz.daysSinceTerm > 0
                ? TextHelper.appendIntString(TextHelper.newBuilderJoined(termText, "，生于后第"), this.bz.daysSinceTerm, "天") : termText, "\n")
                .append(this.bz.monthName).append(" ").append(oneFormatter.format(this.bz.termStart)).toString(), "\n")
                .append(this.bz.monthNameAlt).append(" ").append(oneFormatter.format(this.bz.termEnd)).toString();
        String crossingText1 = TextHelper.newBuilderJoined(this.bz.daysUntilTerm > 0
                ? TextHelper.appendIntString(TextHelper.newBuilderJoined(termLines, "，生于后第"), this.bz.daysUntilTerm, "天") : termLines, "\n")
                .append(this.bz.nextTermName).append(" ").append(oneFormatter.format(this.bz.nextTermMillis)).toString();
        termTimesView.setText(crossingText1);

        // 节气后第几日，最多按 30 日计
        int jieqiDayCount = this.bz.getDayOffset() + 1;
        if (jieqiDayCount > 30) {
            jieqiDayCount = 30;
        }
        // The digit text of the count is used only to size the red span.
        String binghouDay = TextHelper.concatWithInt("", jieqiDayCount);
        String jieqiStr = TextHelper.newBuilderFrom("出生于").append(AdConfig.termName).append("后第").append(jieqiDayCount).append("日")
                .toString();
        // Mode "zdyy" looks the word up through an instance that is given this activity. Every
        // other mode picks it statically. The result must be non-null because its length is read
        // next. The field holds the almanac word that is later put into almanacWordView.
        trueSolarTimeString = AppSettings.renyuan.equals("zdyy") ? new AlmanacTable().lookupWord(this, AdConfig.termName, jieqiDayCount) : AlmanacTable.pickWord(AdConfig.termName, jieqiDayCount);
        if (trueSolarTimeString.length() > 0) {
            // The label is appended only to a non-empty word, so an empty result stays empty.
            trueSolarTimeString = trueSolarTimeString + AppSettings.getRenyuanLabel();
        }
        // The green and red ranges index into jieqiStr, which is "出生于" + termName + "后第" + count +
        // "日". Green starts at 3, right after "出生于". Its end is taken from bz.birthTermName, so
        // the colours line up only when that has the same length as AdConfig.termName. Example:
        // term "立春" with count 12 gives green 3..5 over 立春, skips "后第" at 5..7, and gives red 7..9
        // over "12".
        int greenEnd = this.bz.periodName.length() + 3;
        int redStart = greenEnd + 2;
        int redEnd = binghouDay.length() + redStart;
        SpannableStringBuilder termBuilder = new SpannableStringBuilder(jieqiStr);
        if (!AppSettings.cuncolor) {
            // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Both spans are skipped in plain style,
            // which leaves the text uncoloured.
            termBuilder.setSpan(new ForegroundColorSpan(Color.rgb(34, 180, 100)), 3, greenEnd, 34);
            termBuilder.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), redStart, redEnd, 34);
        }
        termDayView.setText(termBuilder);

        // 年柱
        yearTenGodView.setText(yearGanShiShen);
        yearStemView.setText(yearGan);
        yearBranchView.setText(yearZhi);
        yearStemView.getPaint().setFakeBoldText(true);
        yearBranchView.getPaint().setFakeBoldText(true);
        colorStem(yearStemView, yearGan);
        colorBranch(yearBranchView, yearZhi);
        // Each hidden-stem array must hold at least four entries, and "0" marks an empty slot.
        // Empty slots 1 to 3 are left untouched and keep whatever text they already had. Only slot
        // 4 is switched between VISIBLE and GONE.
        String yearHidden1 = yearHidden[0];
        if (!yearHidden1.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, yearHidden1);
            colorStem(yearHidden1View, yearHidden1);
            String hiddenText = yearHidden1 + " " + shenText;
            yearHidden1View.setText(hiddenText);
        }
        String yearHidden2 = yearHidden[1];
        if (!yearHidden2.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, yearHidden2);
            colorStem(this.yearHidden2View, yearHidden2);
            String hiddenText = yearHidden2 + " " + shenText;
            this.yearHidden2View.setText(hiddenText);
        }
        String yearHidden3 = yearHidden[2];
        if (!yearHidden3.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, yearHidden3);
            colorStem(yearHidden3View, yearHidden3);
            String hiddenText = yearHidden3 + " " + shenText;
            yearHidden3View.setText(hiddenText);
        }
        String yearHidden4 = yearHidden[3];
        TextView yearLastView;
        int yearLastVisibility;
        if (!yearHidden4.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, yearHidden4);
            colorStem(yearHidden4View, yearHidden4);
            String hiddenText = yearHidden4 + " " + shenText;
            yearHidden4View.setText(hiddenText);
            yearLastView = yearHidden4View;
            yearLastVisibility = View.VISIBLE;
        } else {
            yearLastView = yearHidden4View;
            yearLastVisibility = View.GONE;
        }
        yearLastView.setVisibility(yearLastVisibility);

        // 月柱
        monthTenGodView.setText(monthGanShiShen);
        monthStemView.setText(monthGan);
        monthBranchView.setText(monthZhi);
        monthStemView.getPaint().setFakeBoldText(true);
        monthBranchView.getPaint().setFakeBoldText(true);
        colorStem(monthStemView, monthGan);
        colorBranch(monthBranchView, monthZhi);
        String monthHidden1 = monthHidden[0];
        if (!monthHidden1.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, monthHidden1);
            colorStem(monthHidden1View, monthHidden1);
            String hiddenText = monthHidden1 + " " + shenText;
            monthHidden1View.setText(hiddenText);
        }
        String monthHidden2 = monthHidden[1];
        if (!monthHidden2.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, monthHidden2);
            colorStem(this.monthHidden2View, monthHidden2);
            String hiddenText = monthHidden2 + " " + shenText;
            this.monthHidden2View.setText(hiddenText);
        }
        String monthHidden3 = monthHidden[2];
        if (!monthHidden3.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, monthHidden3);
            colorStem(monthHidden3View, monthHidden3);
            String hiddenText = monthHidden3 + " " + shenText;
            monthHidden3View.setText(hiddenText);
        }
        String monthHidden4 = monthHidden[3];
        TextView monthLastView;
        int monthLastVisibility;
        if (!monthHidden4.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, monthHidden4);
            colorStem(monthHidden4View, monthHidden4);
            String hiddenText = monthHidden4 + " " + shenText;
            monthHidden4View.setText(hiddenText);
            monthLastView = monthHidden4View;
            monthLastVisibility = View.VISIBLE;
        } else {
            monthLastView = monthHidden4View;
            monthLastVisibility = View.GONE;
        }
        monthLastView.setVisibility(monthLastVisibility);

        // 日柱
        dayTenGodView.setText("日干");
        dayStemView.setText(dayGan);
        dayBranchView.setText(dayZhi);
        dayStemView.getPaint().setFakeBoldText(true);
        dayBranchView.getPaint().setFakeBoldText(true);
        colorStem(dayStemView, dayGan);
        colorBranch(dayBranchView, dayZhi);
        String dayHidden1 = dayHidden[0];
        if (!dayHidden1.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, dayHidden1);
            colorStem(dayHidden1View, dayHidden1);
            String hiddenText = dayHidden1 + " " + shenText;
            dayHidden1View.setText(hiddenText);
        }
        String dayHidden2 = dayHidden[1];
        if (!dayHidden2.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, dayHidden2);
            colorStem(dayHidden2View, dayHidden2);
            String hiddenText = dayHidden2 + " " + shenText;
            dayHidden2View.setText(hiddenText);
        }
        String dayHidden3 = dayHidden[2];
        if (!dayHidden3.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, dayHidden3);
            colorStem(dayHidden3View, dayHidden3);
            String hiddenText = dayHidden3 + " " + shenText;
            dayHidden3View.setText(hiddenText);
        }
        String dayHidden4 = dayHidden[3];
        TextView dayLastView;
        int dayLastVisibility;
        if (!dayHidden4.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, dayHidden4);
            colorStem(dayHidden4View, dayHidden4);
            String hiddenText = dayHidden4 + " " + shenText;
            dayHidden4View.setText(hiddenText);
            dayLastView = dayHidden4View;
            dayLastVisibility = View.VISIBLE;
        } else {
            dayLastView = dayHidden4View;
            dayLastVisibility = View.GONE;
        }
        dayLastView.setVisibility(dayLastVisibility);

        // 时柱
        hourTenGodView.setText(hourGanShiShen);
        hourStemView.setText(hourGan);
        hourBranchView.setText(hourZhi);
        // With the hour unknown, the hour texts are cleared and the hidden-stem cells become
        // INVISIBLE. Unlike GONE, INVISIBLE keeps their space in the layout. Colouring below still
        // runs with the stored hour stem and branch.
        if (AdConfig.hourUnknown) {  // 清空时柱信息
            hourTenGodView.setText("");
            hourStemView.setText("");
            hourBranchView.setText("");
            hourHidden1View.setVisibility(View.INVISIBLE);
            hourHidden2View.setVisibility(View.INVISIBLE);
            hourHidden3View.setVisibility(View.INVISIBLE);
            hourHidden4View.setVisibility(View.INVISIBLE);
        }
        hourStemView.getPaint().setFakeBoldText(true);
        hourBranchView.getPaint().setFakeBoldText(true);
        colorStem(hourStemView, hourGan);
        colorBranch(hourBranchView, hourZhi);
        String hourHidden1 = hourHidden[0];
        if (!hourHidden1.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, hourHidden1);
            colorStem(hourHidden1View, hourHidden1);
            String hiddenText = hourHidden1 + " " + shenText;
            hourHidden1View.setText(hiddenText);
        }
        String hourHidden2 = hourHidden[1];
        if (!hourHidden2.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, hourHidden2);
            colorStem(hourHidden2View, hourHidden2);
            String hiddenText = hourHidden2 + " " + shenText;
            hourHidden2View.setText(hiddenText);
        }
        String hourHidden3 = hourHidden[2];
        if (!hourHidden3.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, hourHidden3);
            colorStem(hourHidden3View, hourHidden3);
            String hiddenText = hourHidden3 + " " + shenText;
            hourHidden3View.setText(hiddenText);
        }
        String hourHidden4 = hourHidden[3];
        TextView hourLastView;
        int hourLastVisibility;
        if (!hourHidden4.equals("0")) {
            String shenText = CalendarTables.tenGod(dayGan, hourHidden4);
            colorStem(hourHidden4View, hourHidden4);
            String hiddenText = hourHidden4 + " " + shenText;
            hourHidden4View.setText(hiddenText);
            hourLastView = hourHidden4View;
            hourLastVisibility = View.VISIBLE;
        } else {
            hourLastView = hourHidden4View;
            hourLastVisibility = View.GONE;
        }
        hourLastView.setVisibility(hourLastVisibility);

        // 日柱空亡
        String dayVoid = CalendarTables.voidBranches(AdConfig.dayGanZhi);
        if (dayVoid != null) {
            TextHelper.setJoinedText("[", dayVoid, "空]", voidLabelView);
            voidLabelView.setTextColor(Color.rgb(230, 10, 10));
            TextHelper.setJoinedText("[", dayVoid, "空]", altVoidLabelView);
            altVoidLabelView.setTextColor(Color.rgb(230, 10, 10));
        }

        // 晚子时标记
        if (AdConfig.lateZiEnabled && hourZhi.equals("子") && AdConfig.birthHour == 23) {
            TextView lateZiView;
            String lateZiText;
            if (!AppSettings.zaowanzi.equals("mpzwz24") && !AppSettings.zaowanzi.equals("mpzwz2340")) {
                lateZiLabelView.setText("[晚子时]");
                lateZiView = altLateZiLabelView;
                lateZiText = "[晚子时]";
            } else {
                lateZiLabelView.setText("[盲晚子]");
                lateZiView = altLateZiLabelView;
                lateZiText = "[盲晚子]";
            }
            lateZiView.setText(lateZiText);
            lateZiLabelView.setTextColor(Color.rgb(230, 10, 10));
            altLateZiLabelView.setTextColor(Color.rgb(230, 10, 10));
        }

        // 另一组四柱显示
        altYearStemView.setText(yearGan);
        altYearBranchView.setText(yearZhi);
        altYearStemView.getPaint().setFakeBoldText(true);
        altYearBranchView.getPaint().setFakeBoldText(true);
        colorStem(altYearStemView, yearGan);
        colorBranch(altYearBranchView, yearZhi);
        altMonthStemView.setText(monthGan);
        altMonthBranchView.setText(monthZhi);
        altMonthStemView.getPaint().setFakeBoldText(true);
        altMonthBranchView.getPaint().setFakeBoldText(true);
        colorStem(altMonthStemView, monthGan);
        colorBranch(altMonthBranchView, monthZhi);
        altDayStemView.setText(dayGan);
        altDayBranchView.setText(dayZhi);
        altDayStemView.getPaint().setFakeBoldText(true);
        altDayBranchView.getPaint().setFakeBoldText(true);
        colorStem(altDayStemView, dayGan);
        colorBranch(altDayBranchView, dayZhi);
        altHourStemView.setText(hourGan);
        altHourBranchView.setText(hourZhi);
        altHourStemView.getPaint().setFakeBoldText(true);
        altHourBranchView.getPaint().setFakeBoldText(true);
        colorStem(altHourStemView, hourGan);
        colorBranch(altHourBranchView, hourZhi);
        if (AdConfig.hourUnknown) {
            hourTenGodView.setText("");
            hourStemView.setText("");
            hourBranchView.setText("");
        }
        hourStemView.getPaint().setFakeBoldText(true);
        hourBranchView.getPaint().setFakeBoldText(true);
        colorStem(hourStemView, hourGan);
        colorBranch(hourBranchView, hourZhi);

        // 纳音
        String yearNayin = CalendarTables.naYin(AdConfig.yearGanZhi);
        yearNaYinView.setText(yearNayin);
        String monthNayin = CalendarTables.naYin(AdConfig.monthGanZhi);
        this.monthNaYinView.setText(monthNayin);
        String dayNayin = CalendarTables.naYin(AdConfig.dayGanZhi);
        dayNaYinView.setText(dayNayin);
        String hourNayin = CalendarTables.naYin(AdConfig.hourGanZhi);
        hourNaYinView.setText(hourNayin);
        // The na-yin is still computed for an unknown hour, but its text is then blanked.
        if (AdConfig.hourUnknown) {
            hourNaYinView.setText("");
        }

        // 十二长生
        yearStageView.setText(yearChangSheng);
        monthStageView.setText(monthChangSheng);
        dayStageView.setText(dayChangSheng);
        hourStageView.setText(hourChangSheng);
        // These stages rate each pillar's own stem against its own branch, taken from bz rather
        // than AdConfig.
        String yearSelfStage = CalendarTables.growthStage(this.bz.yearGanZhi.substring(0, 1), this.bz.yearGanZhi.substring(1, 2));
        String monthSelfStage = CalendarTables.growthStage(this.bz.monthGanZhi.substring(0, 1), this.bz.monthGanZhi.substring(1, 2));
        String daySelfStage = CalendarTables.growthStage(this.bz.dayGanZhi.substring(0, 1), this.bz.dayGanZhi.substring(1, 2));
        String hourSelfStage = CalendarTables.growthStage(this.bz.hourGanZhi.substring(0, 1), this.bz.hourGanZhi.substring(1, 2));
        yearSelfStageView.setText(yearSelfStage);
        monthSelfStageView.setText(monthSelfStage);
        daySelfStageView.setText(daySelfStage);
        hourSelfStageView.setText(hourSelfStage);

        // 各柱空亡
        String yearVoid = CalendarTables.voidBranches(this.bz.yearGanZhi);
        String monthVoid = CalendarTables.voidBranches(this.bz.monthGanZhi);
        String dayVoidOfPillar = CalendarTables.voidBranches(this.bz.dayGanZhi);
        String hourVoid = CalendarTables.voidBranches(this.bz.hourGanZhi);
        yearVoidView.setText(yearVoid);
        monthVoidView.setText(monthVoid);
        dayVoidView.setText(dayVoidOfPillar);
        hourVoidView.setText(hourVoid);
        refreshDetails();
        taiYuanView.setText(this.bz.ganZhiText + " (" + CalendarTables.naYin(this.bz.ganZhiText) + ")");
        mingGongView.setText(this.bz.lunarDateText + " (" + CalendarTables.naYin(this.bz.lunarDateText) + ")");
        shenGongView.setText(this.bz.lunarDateLabel + " (" + CalendarTables.naYin(this.bz.lunarDateLabel) + ")");
        almanacWordView.setText(trueSolarTimeString);
        // These static fields are overwritten on every render, so any later reader sees the chart
        // rendered last.
        LunarCalendar chart = this.bz;
        PillarCalculator.taiYuanPillar = chart.ganZhiText;
        PillarCalculator.mingGongPillar = chart.lunarDateText;
        PillarCalculator.shenGongPillar = chart.lunarDateLabel;
        String gua = GuaTable.lookup(chart.yearBranch, chart.mode);
        String guaText = TextHelper.newBuilderJoined(gua, "(").append(GuaTable.describe(gua)).append(")").toString();
        String branchRelation = CalendarTables.branchRelation(this.bz.dayGanZhi.substring(1, 2), this.bz.yearGanZhi.substring(1, 2));
        String cycleName = CalendarTables.cycleName(this.bz.yearBranch);
        guaView.setText(guaText);
        branchRelationView.setText(branchRelation);
        cycleNameView.setText(cycleName);
        LinearLayout rowLayout;
        int rowVisibility;
        // For years up to 1901 the extra row is hidden without being filled. Otherwise it is
        // filled, and shown only when showExtraRow is set. If it is not set, the row keeps its
        // layout visibility.
        if (AdConfig.birthYear <= 1901) {
            rowLayout = this.extraRowLayout;
            rowVisibility = View.GONE;
            rowLayout.setVisibility(rowVisibility);
        } else {
            fillExtraRow(extraCell1View, extraCell2View, extraCell3View, extraCell4View);
            if (AppSettings.showExtraRow) {
                rowLayout = this.extraRowLayout;
                rowVisibility = View.VISIBLE;
                rowLayout.setVisibility(rowVisibility);
            }
        }
        // extraNote() must not return null. An empty note hides the whole note layout.
        String note = extraNote();
        if (note.length() > 0) {
            noteView.setText(note);
        } else {
            noteLayout.setVisibility(View.GONE);
        }
        LunarCalendar chart1 = this.bz;
        String pillarHint = CalendarTables.pillarHint(chart1.yearGanZhi, chart1.monthGanZhi.substring(1, 2));
        String branchHint = CalendarTables.branchHint(this.bz.monthGanZhi.substring(1, 2));
        // The hint appears only when both parts are non-empty. Otherwise its layout is hidden.
        if (pillarHint.length() > 0 && branchHint.length() > 0) {
            TextHelper.setJoinedText(pillarHint, ",", branchHint, hintView);
        } else {
            hintLayout.setVisibility(View.GONE);
        }

        // 神煞
        yearShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab5_tv);
        monthShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab6_tv);
        dayShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab7_tv);
        hourShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab8_tv);
        guanKaLabel = (TextView) findViewById(R.id.bz_show_form_lab_guankou_tv);
        otherShenShaLabel = (TextView) findViewById(R.id.bz_show_form_lab_otherss_tv);
        LunarCalendar chart2 = this.bz;
        HintBuilder shenShaCalc = new HintBuilder(chart2.mode, chart2.yearGanZhi, chart2.monthGanZhi, chart2.dayGanZhi, chart2.hourGanZhi, chart2.lunarDateText, this);
        String yearShenShaText;
        String monthShenShaText;
        String dayShenShaText;
        String otherShenShaText;
        String hourShenShaText;
        String guanKaText;
        // Simple mode reuses the year, month and day rows for lucky gods, unlucky gods and 关卡, and
        // it relabels them. The hour, guanKa and other texts stay empty, so the checks below hide
        // those rows. With showGuanKa off, the day row is hidden because it holds 关卡 in this mode.
        if (AppSettings.typeShensha) {
            yearShenShaText = shenShaCalc.formatCrossHints(false);
            monthShenShaText = shenShaCalc.formatPairHints(false);
            dayShenShaText = shenShaCalc.formatSideHints(false);
            yearShenShaLabel.setText("吉神: ");
            monthShenShaLabel.setText("凶煞: ");
            dayShenShaLabel.setText("关卡: ");
            if (!AppSettings.guanka) {
                dayShenShaLabel.setVisibility(View.GONE);
                dayShenShaView.setVisibility(View.GONE);
            }
            otherShenShaText = "";
            hourShenShaText = "";
            guanKaText = "";
        } else {
            yearShenShaText = shenShaCalc.formatPrimaryHints(false);
            monthShenShaText = shenShaCalc.formatSecondaryHints(false);
            dayShenShaText = shenShaCalc.formatHints(false);
            hourShenShaText = shenShaCalc.formatTertiaryHints(false);
            guanKaText = shenShaCalc.formatSideHints(false);
            otherShenShaText = shenShaCalc.formatCrossRuleHints(false);
            if (!AppSettings.guanka) {
                guanKaLabel.setVisibility(View.GONE);
                guanKaView.setVisibility(View.GONE);
            }
        }
        yearShenShaView.setText(yearShenShaText);
        monthShenShaView.setText(monthShenShaText);
        dayShenShaView.setText(dayShenShaText);
        hourShenShaView.setText(hourShenShaText);
        guanKaView.setText(guanKaText);
        otherShenShaView.setText(otherShenShaText);
        yearShenShaView.setTextColor(Color.rgb(240, 10, 10));
        monthShenShaView.setTextColor(Color.rgb(240, 10, 10));
        dayShenShaView.setTextColor(Color.rgb(240, 10, 10));
        hourShenShaView.setTextColor(Color.rgb(240, 10, 10));
        guanKaView.setTextColor(Color.rgb(240, 10, 10));
        otherShenShaView.setTextColor(Color.rgb(240, 10, 10));
        // A null or empty text hides both the row and its label. The hour row is also hidden
        // whenever the hour is unknown.
        if (yearShenShaText == null || yearShenShaText.length() < 1) {
            yearShenShaView.setVisibility(View.GONE);
            yearShenShaLabel.setVisibility(View.GONE);
        }
        if (monthShenShaText == null || monthShenShaText.length() < 1) {
            monthShenShaView.setVisibility(View.GONE);
            monthShenShaLabel.setVisibility(View.GONE);
        }
        if (dayShenShaText == null || dayShenShaText.length() < 1) {
            dayShenShaView.setVisibility(View.GONE);
            dayShenShaLabel.setVisibility(View.GONE);
        }
        if (hourShenShaText == null || hourShenShaText.length() < 1 || AdConfig.hourUnknown) {
            hourShenShaView.setVisibility(View.GONE);
            hourShenShaLabel.setVisibility(View.GONE);
        }
        if (guanKaText == null || guanKaText.length() < 1) {
            guanKaView.setVisibility(View.GONE);
            guanKaLabel.setVisibility(View.GONE);
        }
        if (otherShenShaText == null || otherShenShaText.length() < 1) {
            otherShenShaView.setVisibility(View.GONE);
            otherShenShaLabel.setVisibility(View.GONE);
        }

        // 起运信息
        TextView luckView;
        StringBuilder luckBuilder;
        String luckSuffix;
        // "as_simple" and "as_sr" both show the age-based start and differ only in the suffix.
        // "as_lj" uses the cumulative text. Any other value uses the plain start text.
        if (AppSettings.qiyuntype.equals("as_simple")) {
            luckView = luckStartView;
            luckBuilder = new StringBuilder();
            luckBuilder.append(luckStartAgeText());
            luckSuffix = " (按岁简化)";
            luckView.setText(luckBuilder.append(luckSuffix).toString());
            showAgeLuckDetail();
        } else if (!AppSettings.qiyuntype.equals("as_sr")) {
            String luckText;
            if (AppSettings.qiyuntype.equals("as_lj")) {
                luckText = luckStartCumulativeText();
            } else {
                luckText = luckStartText();
            }
            String prefix;
            // An empty start text hides its view and changes the prefix from "即每逢" to "约每逢". Both
            // prefixes are 3 characters, so the span offsets below still match.
            if (luckText.length() > 0) {
                String displayText = AppSettings.qiyuntype.equals("as_lj") ? TextHelper.concat2(luckText, " (按岁累加)") : luckText;
                luckStartView.setText(displayText);
                prefix = "即每逢";
            } else {
                luckStartView.setVisibility(View.GONE);
                prefix = "约每逢";
            }
            // The day offset is shown 1-based, so 0 prints as "1".
            String dayOffsetText = TextHelper.newBuilderFrom("").append(this.bz.getDayOfTerm() + 1).toString();
            String yearsText = this.bz.getStemChar();
            String startTerm = this.bz.getMonthName();
            String detail = TextHelper.appendString(TextHelper.newBuilderFromParts(prefix, yearsText, "年", startTerm, "后第"), dayOffsetText,
                    "日交脱大运");
            // This short form is stored on the activity and is not shown here.
            qiyunStr = TextHelper.concat4(startTerm, "后", dayOffsetText, "日交运");
            // These offsets index into detail, which is prefix + years + "年" + term + "后第" + day +
            // "日交脱大运". They hold only if the parts are joined with no separators. Example: prefix
            // "即每逢" (3), years "7", term "惊蛰", day "15" give red 3..4, green 5..7 and red 9..11.
            int yearsStart = prefix.length();
            int yearsEnd = yearsText.length() + yearsStart;
            int termStart = yearsEnd + 1;
            int termEnd = startTerm.length() + termStart;
            int offsetStart = termEnd + 2;
            int offsetEnd = dayOffsetText.length() + offsetStart;
            SpannableStringBuilder detailBuilder = new SpannableStringBuilder(detail);
            if (!AppSettings.cuncolor) {
                detailBuilder.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), yearsStart, yearsEnd, 34);
                detailBuilder.setSpan(new ForegroundColorSpan(Color.rgb(34, 180, 100)), termStart, termEnd, 34);
                detailBuilder.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), offsetStart, offsetEnd, 34);
            }
            luckDetailView.setText(detailBuilder);
        } else {
            luckView = luckStartView;
            luckBuilder = new StringBuilder();
            luckBuilder.append(luckStartAgeText());
            luckSuffix = " (按岁舍入)";
            luckView.setText(luckBuilder.append(luckSuffix).toString());
            showAgeLuckDetail();
        }

        // 当前大运
        String currentLuck = this.bz.getCurrentName();
        int currentLuckIndex = this.bz.getCurrentEntryIndex();
        // The current luck is shown only when both the name and a non-negative index are present.
        // When bDefaultTime is set, it is hidden regardless of these checks.
        if (currentLuck != null && currentLuckIndex >= 0) {
            currentLuckLabelView.setText(",当前: ");
            currentLuckView.setText(currentLuck);
        }
        Log.v("test", TextHelper.newBuilderFrom("bz.bDefaultTime ").append(this.bz.useAlternate).toString());
        if (this.bz.useAlternate) {
            currentLuckLabelView.setVisibility(View.GONE);
            currentLuckView.setVisibility(View.GONE);
        }
        lga = new LuckGdAdapter(this, this.bz);
        // The grid gets one more column than luckColumnCount() reports.
        luckGrid.setNumColumns(this.bz.getEntryCount() + 1);
        luckGrid.setAdapter(lga);
        adapter = lga;
        // The short analysis (its 大运 and 流年 buttons) reads this chart's current luck and flow
        // year, with its own pillars, as updateDisplay sets them in 分析 mode.
        PillarCalculator.fatePillar = this.bz.yearGanZhi;
        PillarCalculator.hourPillar = this.bz.hourGanZhi;
        PillarCalculator.dayPillar = this.bz.dayGanZhi;
        BzLuck luck = findCurrentLuck();
        PillarCalculator.luckPillar = luck == null ? "" : luck.ganZhi;
        for (LuckItem entry : this.bz.entries) {
            for (FlowYearItem flowYear : entry.flowYears) {
                if (flowYear.year == this.bz.currentYear) {
                    PillarCalculator.flowYear = flowYear.year;
                    PillarCalculator.virtualAge = flowYear.year - AdConfig.lunarYear + 1;
                    PillarCalculator.flowYearPillar = flowYear.ganZhi;
                }
            }
        }
    }
	public TextView chartText2 = null;
	public TextView chartText3 = null;
	public RelativeLayout rootLayout = null;
	public TextView chartText4 = null;
	public TextView chartText5 = null;
	public TextView chartText6 = null;
	public TextView luckLayoutText = null;
	public TextView flowMonthText1 = null;
	public TextView flowMonthText2 = null;
	public TextView flowDayText1 = null;
	public TextView flowDayText2 = null;
	public TextView flowTimeText1 = null;
	public TextView flowTimeText2 = null;
	public TextView bottomText1 = null;
	public TextView bottomText2 = null;
	public TextView liuYearFxMoreText = null;
	/**
	 * True while liuYearFxMoreText is visible; only showLiuyearFxMore flips it.
	 */
	public boolean liuYearFxExpanded = false;
	public TextView chartText124 = null;
	public TextView chartText125 = null;
	public TextView chartText126 = null;
	public TextView chartText127 = null;
	public TextView chartText128 = null;
	public TextView chartText129 = null;
	public TextView chartText130 = null;
	public TextView chartText131 = null;
	public TextView chartText132 = null;
	public TextView chartText133 = null;
	public TextView chartText134 = null;
	public TextView chartText135 = null;
	public TextView chartText136 = null;
	public TextView chartText137 = null;
	public TextView chartText138 = null;
	public TextView chartText139 = null;
	public TextView chartText140 = null;
	public TextView chartText141 = null;
	public TextView chartText142 = null;
	public TextView chartText143 = null;
	public TextView chartText144 = null;
	public TextView chartText145 = null;
	public TextView chartText146 = null;
	public TextView chartText147 = null;
	public TextView chartText148 = null;
	public TextView chartText149 = null;
	public TextView chartText150 = null;
	public TextView chartText151 = null;
	public TextView chartText152 = null;
	public TextView chartText153 = null;
	public TextView chartText154 = null;
	public TextView chartText155 = null;
	public TextView chartText156 = null;
	public TextView chartText157 = null;
	public TextView chartText158 = null;
	public TextView chartText159 = null;
	public TextView chartText160 = null;
	public TextView chartText161 = null;
	public TextView chartText162 = null;
	public TextView chartText163 = null;
	public TextView chartText164 = null;
	public TextView chartText165 = null;
	public TextView chartText166 = null;
	public TextView chartText167 = null;
	public TextView chartText168 = null;
	public TextView chartText169 = null;
	public TextView chartText170 = null;
	public TextView chartText171 = null;
	public TextView chartText172 = null;
	public TextView chartSwitchTv = null;

	public final void openNoteEditor(){
        startActivity(new Intent(this, EditableUserNote.class));
    }

	/**
	 * Switches to the luck view: the detail and top sections and the action row are hidden, and
	 * the button row and luck text are shown.
	 */
	public final void showLuckLayout(){

	    detailLayout.setVisibility(View.GONE);
        buttonSection.setVisibility(View.VISIBLE);
        luckLayoutText.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);

        hideLayoutLa();
        hideAnalysisLayouts();
        actionSection.setVisibility(View.GONE);
    }

    /**
     * The year check runs first, so a chart before 1901 with an unknown time shows only the year
     * message.
     */
    public final void openLiuYaoForm(){

        if (AdConfig.birthYear < 1901) {
            ToastUtil.showMessage(this, "不支持1901年以前的六爻排盘");
            return;
        }

        if (AdConfig.hourUnknown) {
            ToastUtil.showMessage(this, "不支持时辰不确定的六爻排盘");
            return;
        }

        startActivity(new Intent(this, ShowLiuYaoForm.class));
    }

    /**
     * The button text names the next action, so it reads [展开] while the extra text is hidden. The
     * flag must stay in step with the visibility.
     */
    public final void showLiuyearFxMore(){
        Log.v("test","showLiuyearFxMore");
        if (liuYearFxExpanded){
            luckSsMoreBtnText.setText("[展开]");
            liuYearFxMoreText.setVisibility(View.GONE);
            liuYearFxExpanded =false;
        }else{
            luckSsMoreBtnText.setText("[收起]");
            liuYearFxMoreText.setVisibility(View.VISIBLE);
            liuYearFxExpanded =true;
        }
    }

	//判断所处的大运序号
	public final int getLuckIndex(BzLuck mapls){
		// The result is always at least 1. With anqyshuisui set or no range support, it is the
		// year offset from AdConfig.birthYear, e.g. 2010 - 1990 = 20; otherwise endYear -
		// birthYear + 1, e.g. 2015 - 1990 + 1 = 26.
		int gg;
		if (AppSettings.anqyshuisui||!baziData.supportsRange) {
		    gg = mapls.startYear-AdConfig.birthYear;
		    if (gg==0)
				gg=1;
        }else{
            gg=mapls.endYear - AdConfig.birthYear +1;
        }
		// For these three qiyuntype values, range support forces the endYear formula even when
		// anqyshuisui is set. A null qiyuntype throws here.
		if (AppSettings.qiyuntype.equals("as_lj")||AppSettings.qiyuntype.equals("as_simple")||AppSettings.qiyuntype.equals("as_sr")){
		    if (baziData.supportsRange){
                gg = mapls.endYear - AdConfig.birthYear + 1;
            }
        }

        // Catches zero or negative offsets from either formula, e.g. endYear before birthYear.
        if (gg<=0)
            gg=1;
		return gg;
	}

	/**
	 * Returns null for a null or empty list, or when no holder matches.
	 */
	public ItemListHolder findHolderById(List<ItemListHolder> bys,int id){
		if ((bys == null) || (bys.size() < 1))
			return null;
        // In alternate mode the first holder is returned as is, and its count is left untouched.
        if (baziData.useAlternate){
            return bys.get(0);
        }else{
            for (int i=0;i<bys.size();i++){
                if (bys.get(i).selected==id)
                {
                    // As a side effect, the match's list position is written into count. With
                    // duplicate ids, the first one wins.
                    bys.get(i).count=i;
                    return bys.get(i);
                }
            }
        }
		return null;
	}

	/**
	 * solarMonhth itself must not be null; only its ranges list is checked.
	 */
	public BzFlowDay findDayInMonth(SolarMonthRange solarMonhth){
		if (solarMonhth.ranges==null||solarMonhth.ranges.size()<1) {
            Log.v("test", "month.dayList==null");
            return null;
        }
		// In alternate mode the first day is used, whatever the current date is.
		if (baziData.useAlternate) {
            return solarMonhth.ranges.get(0);
        }
		int iMonth=baziData.currentMonth;
		int iDay=baziData.currentDay;
		// Finds the first entry whose month and day equal baziData's current ones, or returns null
		// if none does.
		for (int idx = 0; idx < solarMonhth.ranges.size(); idx ++)
            {
                if ((solarMonhth.ranges.get(idx).month == iMonth)
                    && (solarMonhth.ranges.get(idx).day == iDay))
                {
                    return solarMonhth.ranges.get(idx);
                }
            }
        return null;
	}

	/**
	 * iMonth is 1-based: 1 reads index 0. Zero, negative or past-the-end values throw
	 * IndexOutOfBoundsException.
	 */
	public SolarMonthRange getMonthItem(ItemListHolder bzMonth, int iMonth){

		return bzMonth.items.get(iMonth - 1);
	}

	/**
	 * s must not be null. Any name outside the ten listed gives an empty string, not null.
	 */
	public final String getShortShiShen(String s)
	//十神的单字简称
	{
		if (s.equals("正印")) return "印";
		if (s.equals("偏印")) return "枭";
		if (s.equals("比肩")) return "比";
		if (s.equals("劫财")) return "劫";
		if (s.equals("食神")) return "食";
		if (s.equals("伤官")) return "伤";
		if (s.equals("正财")) return "财";
		if (s.equals("偏财")) return "才";
		if (s.equals("正官")) return "官";
		if (s.equals("七杀")) return "杀";
		return "";
	}

	/**
	 * The clear helpers nest: clearBottomTexts, then this, then clearFlowTexts, then
	 * clearFlowTextsAll. Each clears everything the one before it does.
	 */
	public void clearTimeTexts()
	{
        flowTimeText1.setText("");
        flowTimeText2.setText("");
        bottomText1.setText("");
        bottomText2.setText("");
	}

	/**
	 * Only s of 1 or 2 picks a style after the reset. Any other value keeps just the reset, yet s
	 * is still passed to every setTextSize call.
	 */
	public final void refreshTextSize(int s)
	{
        PageUtil.resetStyle(this);
		if (s == 1){
		      PageUtil.applyDefaultStyle(this);
            }

		if (s == 2){
		      PageUtil.applyAltStyle(this);
            }

        PageUtil.setTextSize(chartText4, s);
        PageUtil.setTextSize(chartText5, s);
        PageUtil.setTextSize(chartText6, s);

        PageUtil.setTextSize(chartText9, s);
        PageUtil.setTextSize(chartText10, s);
        PageUtil.setTextSize(chartText11, s);

        PageUtil.setTextSize(chartText13, s);
        PageUtil.setTextSize(chartText14, s);
        PageUtil.setTextSize(chartText15, s);

        PageUtil.setTextSize(chartText16, s);
        PageUtil.setTextSize(chartText17, s);
        PageUtil.setTextSize(chartText18, s);

        PageUtil.setTextSize(chartText54, s);
        PageUtil.setTextSize(chartText55, s);
        PageUtil.setTextSize(chartText56, s);

        PageUtil.setTextSize(chartText57, s);
        PageUtil.setTextSize(chartText58, s);
        PageUtil.setTextSize(chartText59, s);

        PageUtil.setTextSize(liuYearFxMoreText, s);
        PageUtil.setTextSize(chartText63, s);
        PageUtil.setTextSize(luckSsMoreBtnText, s);

        PageUtil.setTextSize(chartText60, s);
        PageUtil.setTextSize(chartText61, s);
        PageUtil.setTextSize(chartText62, s);

        PageUtil.setTextSize(chartText41, s);
        PageUtil.setTextSize(chartText42, s);
        PageUtil.setTextSize(chartText43, s);

        PageUtil.setTextSize(chartText147, s);
        PageUtil.setTextSize(chartText25, s);
        PageUtil.setTextSize(chartText26, s);

        PageUtil.setTextSize(chartText145, s);
        PageUtil.setTextSize(chartText27, s);
        PageUtil.setTextSize(chartText28, s);
        PageUtil.setTextSize(chartText29, s);
        PageUtil.setTextSize(chartText30, s);
        PageUtil.setTextSize(chartText31, s);
        PageUtil.setTextSize(chartText32, s);
        PageUtil.setTextSize(chartText33, s);
        PageUtil.setTextSize(chartText34, s);
        PageUtil.setTextSize(chartText35, s);
        PageUtil.setTextSize(chartText36, s);
        PageUtil.setTextSize(chartText37, s);
        PageUtil.setTextSize(chartText38, s);
        PageUtil.setTextSize(chartText39, s);
        PageUtil.setTextSize(chartText40, s);

        PageUtil.setTextSize(chartText1, s);

        PageUtil.setTextSize(chartText44, s);
        PageUtil.setTextSize(chartText45, s);
        PageUtil.setTextSize(flowMonthText1, s);
        PageUtil.setTextSize(flowMonthText2, s);
        PageUtil.setTextSize(flowDayText1, s);
        PageUtil.setTextSize(flowDayText2, s);
        PageUtil.setTextSize(flowTimeText1, s);
        PageUtil.setTextSize(flowTimeText2, s);
        PageUtil.setTextSize(bottomText1, s);
        PageUtil.setTextSize(bottomText2, s);

        PageUtil.setTextSize(chartText46, s);

        PageUtil.setTextSize(chartText47, s);
        PageUtil.setTextSize(chartText48, s);
        PageUtil.setTextSize(chartText49, s);
        PageUtil.setTextSize(chartText50, s);
        PageUtil.setTextSize(chartText51, s);
        PageUtil.setTextSize(chartText52, s);
        PageUtil.setTextSize(chartText53, s);

        PageUtil.setTextSize(chartText148, s);
        PageUtil.setTextSize(chartText149, s);
        PageUtil.setTextSize(chartText150, s);
        PageUtil.setTextSize(chartText151, s);
        PageUtil.setTextSize(chartText152, s);
        PageUtil.setTextSize(chartText153, s);
        PageUtil.setTextSize(chartText154, s);
        PageUtil.setTextSize(chartText155, s);

        PageUtil.setTextSize(chartText156, s);
        PageUtil.setTextSize(chartText157, s);
        PageUtil.setTextSize(chartText158, s);
        PageUtil.setTextSize(chartText159, s);
        PageUtil.setTextSize(chartText160, s);
        PageUtil.setTextSize(chartText161, s);
        PageUtil.setTextSize(chartText162, s);
        PageUtil.setTextSize(chartText163, s);
        PageUtil.setTextSize(chartText164, s);
        PageUtil.setTextSize(chartText165, s);
        PageUtil.setTextSize(chartText166, s);
        PageUtil.setTextSize(chartText167, s);


        PageUtil.setTextSize(chartText146, s);
        PageUtil.setTextSize(chartText168, s);
        PageUtil.setTextSize(chartText169, s);
        PageUtil.setTextSize(chartText170, s);
        PageUtil.setTextSize(chartText171, s);
        PageUtil.setTextSize(chartText172, s);

        PageUtil.setTextSize(chartText64, s);
        PageUtil.setTextSize(chartText65, s);
        PageUtil.setTextSize(chartText66, s);
        PageUtil.setTextSize(chartText67, s);
        PageUtil.setTextSize(chartText68, s);
        PageUtil.setTextSize(chartText69, s);
        PageUtil.setTextSize(chartText70, s);
        PageUtil.setTextSize(chartText71, s);

        PageUtil.setTextSize(chartText72, s);
        PageUtil.setTextSize(chartText73, s);
        PageUtil.setTextSize(chartText74, s);
        PageUtil.setTextSize(chartText75, s);
        PageUtil.setTextSize(chartText76, s);
        PageUtil.setTextSize(chartText77, s);
        PageUtil.setTextSize(chartText78, s);
        PageUtil.setTextSize(chartText79, s);

        PageUtil.setTextSize(chartText80, s);
        PageUtil.setTextSize(chartText81, s);
        PageUtil.setTextSize(chartText82, s);
        PageUtil.setTextSize(chartText83, s);
        PageUtil.setTextSize(chartText84, s);
        PageUtil.setTextSize(chartText85, s);
        PageUtil.setTextSize(chartText86, s);
        PageUtil.setTextSize(chartText87, s);
        PageUtil.setTextSize(chartText88, s);
        PageUtil.setTextSize(chartText89, s);
        PageUtil.setTextSize(chartText90, s);
        PageUtil.setTextSize(chartText91, s);
        PageUtil.setTextSize(chartText92, s);
        PageUtil.setTextSize(chartText93, s);
        PageUtil.setTextSize(chartText94, s);
        PageUtil.setTextSize(chartText95, s);
        PageUtil.setTextSize(chartText96, s);
        PageUtil.setTextSize(chartText97, s);
        PageUtil.setTextSize(chartText98, s);
        PageUtil.setTextSize(chartText99, s);
        PageUtil.setTextSize(chartText100, s);
        PageUtil.setTextSize(chartText101, s);
        PageUtil.setTextSize(chartText102, s);
        PageUtil.setTextSize(chartText103, s);
        PageUtil.setTextSize(chartText104, s);
        PageUtil.setTextSize(chartText105, s);
        PageUtil.setTextSize(chartText106, s);
        PageUtil.setTextSize(chartText107, s);
        PageUtil.setTextSize(chartText108, s);
        PageUtil.setTextSize(chartText109, s);
        PageUtil.setTextSize(chartText110, s);
        PageUtil.setTextSize(chartText111, s);
        PageUtil.setTextSize(chartText112, s);
        PageUtil.setTextSize(chartText113, s);
        PageUtil.setTextSize(chartText114, s);
        PageUtil.setTextSize(chartText115, s);
        PageUtil.setTextSize(chartText116, s);
        PageUtil.setTextSize(chartText117, s);
        PageUtil.setTextSize(chartText118, s);
        PageUtil.setTextSize(chartText119, s);
        PageUtil.setTextSize(chartText120, s);
        PageUtil.setTextSize(chartText121, s);
        PageUtil.setTextSize(chartText122, s);
        PageUtil.setTextSize(chartText123, s);
        PageUtil.setTextSize(chartText124, s);
        PageUtil.setTextSize(chartText125, s);
        PageUtil.setTextSize(chartText126, s);
        PageUtil.setTextSize(chartText127, s);
        PageUtil.setTextSize(chartText128, s);
        PageUtil.setTextSize(chartText129, s);
        PageUtil.setTextSize(chartText130, s);
        PageUtil.setTextSize(chartText131, s);
        PageUtil.setTextSize(chartText132, s);
        PageUtil.setTextSize(chartText133, s);
        PageUtil.setTextSize(chartText134, s);
        PageUtil.setTextSize(chartText135, s);
        PageUtil.setTextSize(chartText136, s);
        PageUtil.setTextSize(chartText137, s);
        PageUtil.setTextSize(chartText138, s);
        PageUtil.setTextSize(chartText139, s);
        PageUtil.setTextSize(chartText140, s);
        PageUtil.setTextSize(chartText141, s);
        PageUtil.setTextSize(chartText142, s);
        PageUtil.setTextSize(chartText143, s);
        PageUtil.setTextSize(chartText144, s);
        PageUtil.setTextSize(chartText23, s);
        PageUtil.setTextSize(chartText24, s);
        PageUtil.setTextSize(chartText2, s);
        PageUtil.setTextSize(chartText147, s);
        PageUtil.setTextSize(mzNameTv, s);
        PageUtil.setTextSize(mzNameNoteTv, s);
        PageUtil.setTextSize(chartText3, s);

		// Adapters redraw their rows so list cells pick up the new size. A null adapter has
		// nothing to draw and is skipped.
		if (maAdapter != null)
			maAdapter.notifyDataSetChanged();
        else
            Log.v("test","flowYearAdapter==null");
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
        else
            Log.v("test","flowYearAdapter==null");
		if (listAdapter2 != null)
			listAdapter2.notifyDataSetChanged();
        else
            Log.v("test","flowMonthAdapter==null");
		if (monthFlowAdapter != null)
			monthFlowAdapter.notifyDataSetChanged();
        else
                    Log.v("test","flowDayAdapter==null");
        if (dayFlowAdapter != null)
            dayFlowAdapter.notifyDataSetChanged();
        else
            Log.v("test","flowTimeAdapter==null");
	}

	public void setGridHeight(GridView gv)
    /**
     * 动态计算grieview的高度,然后重新为它设置布局参数
     */
	{
		// A null adapter returns early, leaving the grid's height as it was.
		ListAdapter mAdapter=gv.getAdapter();

	    if (mAdapter == null) {

            return ;
        }
        // Measures only indices 0, 11, 22, and so on, so rows are taken to be 11 wide and of equal
        // height. For example, 30 items measure three views and sum three heights. No items gives
        // height 0.
        int totalHeight = 0;
        // 每11项只量第一项的高度
        for (int i = 0; i < mAdapter.getCount(); i+=11) {

            View listItem = mAdapter.getView(i, null, gv);
            // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural height.
            listItem.measure(0, 0);


            totalHeight += listItem.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = gv.getLayoutParams();

        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(1,1,1,1);
        gv.setLayoutParams(params);
	}

	/**
	 * A null view is ignored. setWuxingColor has no such check.
	 */
	public final void setDefaultColor
	//设成默认的黑色
	(TextView tv)
	{
		if (tv == null)
			return;
		tv.setTextColor(Color.rgb((int) (8), (int) (8), (int) (8)));
	}

	/**
	 * s must not be null. A value other than the five element names returns early, so tv keeps
	 * whatever color it had.
	 */
	public final void setWuxingColor(TextView tv,String s)
	//设置颜色
	{
        int i=8,j=8,k=8;
		
		if (s.equals("木"))
		{
            i=34;j=160;k=54;//草绿色
		     
        }
		
		else if (s.equals("火"))
		{
		       i=230;j=10;k=10;
		}
		
		else if (s.equals("土"))
		{
		       i=199;j=97;k=20;
		}
		
		else if (s.equals("金"))
		{
		       i=0;j=0;k=205;
		}
		
		else if (s.equals("水"))
		{
		       i=10;j=10;k=10;
		}

		else
			return;

		tv.setTextColor(Color.rgb((int) (i), (int) (j), (int) (k)));
	}

	public final void openLiuYearAnalysis(){
        // Both analysis entries open the same activity; this static value, set before launch, is
        // the only difference between them.
        SelectionState.analysisType = "liuyear";
        startActivity(new Intent(this, SimpleAnalysizeView.class));
    }

	public void clearFlowTexts()
	{
        flowDayText1.setText("");
        flowDayText2.setText("");
        flowTimeText1.setText("");
        flowTimeText2.setText("");
        bottomText1.setText("");
        bottomText2.setText("");
	}

	/**
	 * calendarMode 0, 1 and 2 go through applyTextSize; every other value goes through
	 * refreshTextSize.
	 */
	public final void applyMode(int mode){
		if ((AdConfig.calendarMode != 0)&&(AdConfig.calendarMode != 1)&&(AdConfig.calendarMode != 2))
			refreshTextSize(mode);
		else
            applyTextSize(mode);
	}

	public final void setWuxingFromSymbol(TextView tv,String g)
	//按符号来设置颜色
	{
		String tz;
		
		// A symbol with no element mapping returns null and leaves the color unchanged.
		tz=CalendarTables.getWuxing(g);
		
		if (tz == null) return ;
		
		setWuxingColor(tv,tz);
	}

    public final void openLuMa(){
        startActivity(new Intent(this,LuMaForm.class));
    }

	public void clearBottomTexts()
	{
        bottomText1.setText("");
        bottomText2.setText("");
	}

	public final void setWuxingFromSymbolAlt(TextView tv,String g)
	//按符号来设置颜色
	{
		String tz;
		
		// Same as setWuxingFromSymbol, but the element comes from the alternate table.
		tz=CalendarTables.getWuxingAlt(g);
		
		if (tz == null) return ;
		
		setWuxingColor(tv,tz);
	}

	public final void openLuckAnalysis(){
        // Must be set before startActivity so the shared analysis screen sees "luck", not the last
        // value.
        SelectionState.analysisType = "luck";
        startActivity(new Intent(this, SimpleAnalysizeView.class));
    }

	public void clearFlowTextsAll()
	{
        flowMonthText1.setText("");
        flowMonthText2.setText("");
        flowDayText1.setText("");
        flowDayText2.setText("");
        flowTimeText1.setText("");
        flowTimeText2.setText("");
        bottomText1.setText("");
        bottomText2.setText("");
	}

	public final void hideFlowGrids(){

        currentFlowMonthNoteLayout.setVisibility(View.GONE);
        flowDayListGrid.setVisibility(View.GONE);
        currentFlowDayNoteLayout.setVisibility(View.GONE);
        dayFlowGrid.setVisibility(View.GONE);
	}

	/**
	 * The positive button gets this activity. A null negative listener means Cancel just
	 * dismisses.
	 */
	public final void showReloadConfirm(){
        new AlertDialog.Builder(this).setMessage("排盘设置已改变，是否重排？")
                .setPositiveButton("重排", new BzShowFormConfirmListener(this)).setNegativeButton("取消", null).show();
    }

    /**
     * The text is passed under the "zuichan" extra key.
     */
    public final void openZuiChan(String words){
        Intent intent = new Intent(this,ZuiChanForm.class);
        intent.putExtra("zuichan",words);
        startActivity(intent);
    }

    /**
     * Both outputs are rebuilt from scratch on each call. cursorPrompt advances for granted
     * permissions too, so permissionItems must match storagePermissions by index and be at least
     * as long.
     */
    public final boolean collectMissingPermissions() {
        dialogPrefix = "";
        pendingPermissions.clear();
        int cursorPrompt = 0;
        for (String permission : storagePermissions) {
            // 收集尚未授予的权限
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
                // One prompt line per missing permission, each ending in a newline. dialogPrefix
                // stays empty when all are granted.
                dialogPrefix = dialogPrefix + permissionItems.get(cursorPrompt) + "\n";
            }
            cursorPrompt++;
        }
        if (pendingPermissions.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An unknown birth time returns silently here, unlike openLiuYaoForm, which shows a message.
     */
    public final void openQuerySs(){
        if (AdConfig.hourUnknown) {
            return;
        }
        // Set before launch so the query screen can tell it was opened from a chart.
        QueryFlags.openedFromChart = true;
        Intent intent = new Intent(this, QuerySsForm.class);
        intent.putExtra("mg", baziData.lunarDateText);
        startActivity(intent);
    }

    public final void openShiErGong(){
        startActivity(new Intent(this, ShiErGongView.class));
    }

    public final void openWuXing(){
        startActivity(new Intent(this, ShowWuXingActivity.class));
    }

    /**
     * Only the setting changes; the chart on screen is not redrawn until the user recharts.
     */
    public final void setLnSt(){
	    AppSettings.setTypeShensha(this,false);
	    ToastUtil.showMessage(this,"已近调整，请重新排盘");
    }

	/**
	 * A new MembershipManager is made on every call, and the state is read each time.
	 */
	public boolean isMemberAllowed(){
        MembershipManager membershipManager = new MembershipManager();
		int memberState=MembershipManager.getMemberState(this);
		boolean isMember=memberState == 1 || memberState == -1;
		return isMember;
	}

    public RelativeLayout loadingLayout = null;
    public TextView monthStemText = null;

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
        String yangli = AdConfig.birthYear + "年" + AdConfig.birthMonth + "月" + AdConfig.birthDay + "日" + AdConfig.birthHour + "时" + AdConfig.birthMinute + "分";
        String leadingChar = AdConfig.lunarLeap ? "年闰" : "年";
        String yinli = TextHelper.newBuilderFrom("农历").append(AdConfig.lunarYear).append(leadingChar).append(AdConfig.lunarMonth).append("月").append(AdConfig.lunarDay).toString();
        // Only yinYang values 1 and 3 give 乾; every other value, including 0, gives 坤.
        String yinyang = (AdConfig.sex == 1 || AdConfig.sex == 3) ? "乾" : "坤";
        // 第一行：四柱天干
        StringBuilder ganRow = new StringBuilder();
        TextHelper.appendSubstringVoid(AdConfig.yearGanZhi, 0, 1, ganRow, "  ");
        TextHelper.appendSubstringVoid(AdConfig.monthGanZhi, 0, 1, ganRow, "  ");
        // The day stem comes from AdConfig.dayStem, not from dayGz like the other three columns.
        StringBuilder ganRowWithDay = ganRow.append(AdConfig.dayStem).append("  ");
        // 第二行：四柱地支
        StringBuilder zhiRow = TextHelper.newBuilderFrom(TextHelper.concat2(TextHelper.appendSubstring(AdConfig.hourGanZhi, 0, 1, ganRowWithDay), "\n"));
        TextHelper.appendSubstringVoid(AdConfig.yearGanZhi, 1, 2, zhiRow, "  ");
        TextHelper.appendSubstringVoid(AdConfig.monthGanZhi, 1, 2, zhiRow, "  ");
        TextHelper.appendSubstringVoid(AdConfig.dayGanZhi, 1, 2, zhiRow, "  ");
        String bazi = TextHelper.concat3(TextHelper.appendSubstring(AdConfig.hourGanZhi, 1, 2, zhiRow), "   ", yinyang);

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
        if (AdConfig.birthYear < 1901) {
            ToastUtil.show(this, "不支持1901年以前的万年历");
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
        // bottomBar is the same loading bar under the name onCreate and showInputError use.
        bottomBar = loadingLayout;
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

    // -- The members the merged pieces call but none of them declares, each delegating to what
    // -- the class has.

    // Colouring of a stem or a branch: every name colours by the symbol's element.
    public final void setGanColor(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void setZhiColor(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void colorStem(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void colorBranch(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void applyStemColor(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void applyBranchColor(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void setStemColor(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void setBranchColor(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void applyCharFont(TextView tv, String s) { setWuxingFromSymbol(tv, s); }
    public final void applyCharFontAlt(TextView tv, String s) { setWuxingFromSymbolAlt(tv, s); }

    // Plain colour (AppSettings.cuncolor): every chart text in the default black.
    public final void applyViewFont(TextView tv) { setDefaultColor(tv); }

    // The one-character name of a ten god.
    public final String formatShiShen(String s) { return getShortShiShen(s); }
    public final String formatShishen(String s) { return getShortShiShen(s); }
    public final String shortTenGod(String s) { return getShortShiShen(s); }
    public final String describeSymbol(String s) { return getShortShiShen(s); }

    // Start of the luck periods as text.
    public final String formatAgeYears() { return formatWholeYearsAge(); }
    public final String formatFullAge() { return formatStartLuckByYear(); }
    public final String luckStartAgeText() { return formatWholeYearsAge(); }
    public final String luckStartCumulativeText() { return formatYearsAge(); }
    public final String luckStartText() { return formatStartLuckByYear(); }
    public final void updateLuckStartNote() { updateTitle(); }

    /** "即每逢X年交脱大运" with the year stem in red, like updateTitle for the analysis view. */
    public final void showAgeLuckDetail() {
        String yearName = this.bz.stemChar;
        SpannableStringBuilder detail = new SpannableStringBuilder(TextHelper.concat4("即每逢", yearName, "年", "交脱大运"));
        detail.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), 3, 3 + yearName.length(), 34);
        luckDetailView.setText(detail);
    }

    /**
     * Binds the views of the traditional chart (modes 0 to 2) that renderChart, updateSectionVisibility,
     * showEmptyState, showLuckLayout and showDetailViews fill or show; called once the main layout is set.
     */
    public final void bindChartViews() {
        bottomBar = (RelativeLayout) findViewById(R.id.bz_show_form_load_buffing_rl);
        genderTitleView = (TextView) findViewById(R.id.bz_show_form_bz_note_sex_tv);
        luckGrid = (GridView) findViewById(R.id.bz_show_form_luckname_list_gv);
        luckStartView = (TextView) findViewById(R.id.bz_show_form_yearmonthdaytochangeluck_tv);
        luckDetailView = (TextView) findViewById(R.id.bz_show_form_daytochangeluck_tv);
        currentLuckView = (TextView) findViewById(R.id.bz_show_form_current_luckname_tv);
        currentLuckLabelView = (TextView) findViewById(R.id.bz_show_form_current_luck_note_tv);
        yearStemView = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_tv);
        yearBranchView = (TextView) findViewById(R.id.bz_show_form_bz_yearzhi_tv);
        yearTenGodView = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_shishen_tv);
        yearVoidView = (TextView) findViewById(R.id.bz_show_form_bz_year_kw_tv);
        yearSelfStageView = (TextView) findViewById(R.id.bz_show_form_bz_year_zz_tv);
        yearStageView = (TextView) findViewById(R.id.bz_show_form_bz_year_xyzz_tv);
        yearHidden1View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg00_tv);
        yearHidden2View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg11_tv);
        yearHidden3View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg22_tv);
        yearHidden4View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_year_cg33_tv);
        monthStemView = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_tv);
        monthBranchView = (TextView) findViewById(R.id.bz_show_form_bz_monthzhi_tv);
        monthTenGodView = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_shishen_tv);
        monthVoidView = (TextView) findViewById(R.id.bz_show_form_bz_month_kw_tv);
        monthSelfStageView = (TextView) findViewById(R.id.bz_show_form_bz_month_zz_tv);
        monthStageView = (TextView) findViewById(R.id.bz_show_form_bz_month_xyzz_tv);
        monthHidden1View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg00_tv);
        monthHidden2View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg11_tv);
        monthHidden3View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg22_tv);
        monthHidden4View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_month_cg33_tv);
        dayStemView = (TextView) findViewById(R.id.bz_show_form_bz_daygan_tv);
        dayBranchView = (TextView) findViewById(R.id.bz_show_form_bz_dayzhi_tv);
        dayTenGodView = (TextView) findViewById(R.id.bz_show_form_bz_daygan_shishen_tv);
        dayVoidView = (TextView) findViewById(R.id.bz_show_form_bz_day_kw_tv);
        daySelfStageView = (TextView) findViewById(R.id.bz_show_form_bz_day_zz_tv);
        dayStageView = (TextView) findViewById(R.id.bz_show_form_bz_day_xyzz_tv);
        dayHidden1View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg00_tv);
        dayHidden2View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg11_tv);
        dayHidden3View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg22_tv);
        dayHidden4View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_day_cg33_tv);
        hourStemView = (TextView) findViewById(R.id.bz_show_form_bz_timegan_tv);
        hourBranchView = (TextView) findViewById(R.id.bz_show_form_bz_timezhi_tv);
        hourTenGodView = (TextView) findViewById(R.id.bz_show_form_bz_timegan_shishen_tv);
        hourVoidView = (TextView) findViewById(R.id.bz_show_form_bz_time_kw_tv);
        hourSelfStageView = (TextView) findViewById(R.id.bz_show_form_bz_time_zz_tv);
        hourStageView = (TextView) findViewById(R.id.bz_show_form_bz_time_xyzz_tv);
        hourHidden1View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg00_tv);
        hourHidden2View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg11_tv);
        hourHidden3View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg22_tv);
        hourHidden4View = (TextView) findViewById(R.id.bz_analysize_show_form_bz_time_cg33_tv);
        topLayout = (LinearLayout) findViewById(R.id.bz_show_form_top_ll);
        bztQiyun = (TextView) findViewById(R.id.bz_show_form_bz_qiyun_sex_tv);
        solarBirthView = (TextView) findViewById(R.id.bz_show_form_solar_birth_tv);
        lunarBirthView = (TextView) findViewById(R.id.bz_show_form_lunar_birth_tv);
        trueSolarLayout = (LinearLayout) findViewById(R.id.bz_show_form_true_solar_ll);
        trueSolarTimeView = (TextView) findViewById(R.id.bz_show_form_true_solar_tv);
        fullLayout = (LinearLayout) findViewById(R.id.bz_show_form_full_ll);
        voidLabelView = (TextView) findViewById(R.id.bz_show_form_bz_kongwang_tv);
        lateZiLabelView = (TextView) findViewById(R.id.bz_show_form_bz_wanzi_tv);
        yearHiddenMarkView = (TextView) findViewById(R.id.bz_show_form_bz_year_cg_mark_tv);
        monthHiddenMarkView = (TextView) findViewById(R.id.bz_show_form_bz_month_cg_mark_tv);
        dayHiddenMarkView = (TextView) findViewById(R.id.bz_show_form_bz_day_cg_mark_tv);
        hourHiddenMarkView = (TextView) findViewById(R.id.bz_show_form_bz_time_cg_mark_tv);
        yearNaYinView = (TextView) findViewById(R.id.bz_show_form_bz_year_nayin_tv);
        monthNaYinView = (TextView) findViewById(R.id.bz_show_form_bz_month_nayin_tv);
        dayNaYinView = (TextView) findViewById(R.id.bz_show_form_bz_day_nayin_tv);
        hourNaYinView = (TextView) findViewById(R.id.bz_show_form_bz_time_nayin_tv);
        compactLayout = (LinearLayout) findViewById(R.id.bz_show_form_compact_ll);
        altYearStemView = (TextView) findViewById(R.id.bz_show_form_compact_yeargan_tv);
        altYearBranchView = (TextView) findViewById(R.id.bz_show_form_compact_yearzhi_tv);
        altMonthStemView = (TextView) findViewById(R.id.bz_show_form_compact_monthgan_tv);
        altMonthBranchView = (TextView) findViewById(R.id.bz_show_form_compact_monthzhi_tv);
        altDayStemView = (TextView) findViewById(R.id.bz_show_form_compact_daygan_tv);
        altDayBranchView = (TextView) findViewById(R.id.bz_show_form_compact_dayzhi_tv);
        altHourStemView = (TextView) findViewById(R.id.bz_show_form_compact_timegan_tv);
        altHourBranchView = (TextView) findViewById(R.id.bz_show_form_compact_timezhi_tv);
        altVoidLabelView = (TextView) findViewById(R.id.bz_show_form_compact_kongwang_tv);
        altLateZiLabelView = (TextView) findViewById(R.id.bz_show_form_compact_wanzi_tv);
        extraRowLayout = (LinearLayout) findViewById(R.id.bz_show_form_nayin_row_ll);
        extraCell1View = (TextView) findViewById(R.id.bz_show_form_nayin_row_year_tv);
        extraCell2View = (TextView) findViewById(R.id.bz_show_form_nayin_row_month_tv);
        extraCell3View = (TextView) findViewById(R.id.bz_show_form_nayin_row_day_tv);
        extraCell4View = (TextView) findViewById(R.id.bz_show_form_nayin_row_time_tv);
        detailLayout = (LinearLayout) findViewById(R.id.bz_show_form_detail_ll);
        termTimesView = (TextView) findViewById(R.id.bz_show_form_jieqi_times_tv);
        termDayView = (TextView) findViewById(R.id.bz_show_form_jieqi_day_tv);
        almanacWordView = (TextView) findViewById(R.id.bz_show_form_renyuan_tv);
        taiYuanView = (TextView) findViewById(R.id.bz_show_form_taiyuan_tv);
        mingGongView = (TextView) findViewById(R.id.bz_show_form_minggong_tv);
        shenGongView = (TextView) findViewById(R.id.bz_show_form_shengong_tv);
        guaView = (TextView) findViewById(R.id.bz_show_form_minggua_tv);
        branchRelationView = (TextView) findViewById(R.id.bz_show_form_branch_relation_tv);
        cycleNameView = (TextView) findViewById(R.id.bz_show_form_yuan_tv);
        noteLayout = (LinearLayout) findViewById(R.id.bz_show_form_note_ll);
        noteView = (TextView) findViewById(R.id.bz_show_form_note_tv);
        hintLayout = (LinearLayout) findViewById(R.id.bz_show_form_hint_ll);
        hintView = (TextView) findViewById(R.id.bz_show_form_hint_tv);
        hiddenLayout = (LinearLayout) findViewById(R.id.bz_show_form_shensha_ll);
        yearShenShaView = (TextView) findViewById(R.id.bz_show_form_year_ss_tv);
        monthShenShaView = (TextView) findViewById(R.id.bz_show_form_month_ss_tv);
        dayShenShaView = (TextView) findViewById(R.id.bz_show_form_day_ss_tv);
        hourShenShaView = (TextView) findViewById(R.id.bz_show_form_time_ss_tv);
        guanKaView = (TextView) findViewById(R.id.bz_show_form_guankou_ss_tv);
        otherShenShaView = (TextView) findViewById(R.id.bz_show_form_other_ss_tv);
        yearShenShaView.setOnClickListener(new YearShensaClickListener(this));
        monthShenShaView.setOnClickListener(new MonthShensaClickListener(this));
        dayShenShaView.setOnClickListener(new DayShensaClickListener(this));
        hourShenShaView.setOnClickListener(new TimeShensaClickListener(this));
        guanKaView.setOnClickListener(new GuankaShensaClickListener(this));
        otherShenShaView.setOnClickListener(new OtherShensaClickListener(this));
        buttonSection = (LinearLayout) findViewById(R.id.bz_show_form_button_ll);
        labelView1 = (TextView) findViewById(R.id.bz_show_form_label1_tv);
        labelView2 = (TextView) findViewById(R.id.bz_show_form_label2_tv);
        labelView3 = (TextView) findViewById(R.id.bz_show_form_label3_tv);
        countView = (TextView) findViewById(R.id.bz_show_form_count_tv);
        bzTextL = (TextView) findViewById(R.id.bz_show_form_text_l_tv);
        bzTextM = (TextView) findViewById(R.id.bz_show_form_text_m_tv);
        cellView1 = (TextView) findViewById(R.id.bz_show_form_cell1_tv);
        cellView2 = (TextView) findViewById(R.id.bz_show_form_cell2_tv);
        cellView3 = (TextView) findViewById(R.id.bz_show_form_cell3_tv);
        btnTv = (TextView) findViewById(R.id.bz_show_form_btn_tv);
        luckLayoutText = (TextView) findViewById(R.id.bz_show_form_luck_layout_tv);
        flowMonthText1 = (TextView) findViewById(R.id.bz_show_form_bz_flowmonth_gan_tv);
        flowMonthText2 = (TextView) findViewById(R.id.bz_show_form_bz_flowmonth_zhi_tv);
        flowDayText1 = (TextView) findViewById(R.id.bz_show_form_bz_flowday_gan_tv);
        flowDayText2 = (TextView) findViewById(R.id.bz_show_form_bz_flowday_zhi_tv);
        flowTimeText1 = (TextView) findViewById(R.id.bz_show_form_bz_flowtime_gan_tv);
        flowTimeText2 = (TextView) findViewById(R.id.bz_show_form_bz_flowtime_zhi_tv);
        bottomText1 = (TextView) findViewById(R.id.bz_show_form_bz_flowtime_gan_tv);
        bottomText2 = (TextView) findViewById(R.id.bz_show_form_bz_flowtime_zhi_tv);
        footerLayout = (TextView) findViewById(R.id.bz_show_form_footer_tv);
        emptyLayout = (LinearLayout) findViewById(R.id.bz_show_form_empty_ll);
        mainAnalysisLayout = (LinearLayout) findViewById(R.id.bz_show_form_main_analysis_ll);
        subAnalysisLayout = (LinearLayout) findViewById(R.id.bz_show_form_sub_analysis_ll);
        analysisLayoutLa = (LinearLayout) findViewById(R.id.bz_show_form_analysis_la_ll);
        analysisLayoutMa = (LinearLayout) findViewById(R.id.bz_show_form_analysis_ma_ll);
        analysisLayoutPa = (LinearLayout) findViewById(R.id.bz_show_form_analysis_pa_ll);
        analysisLayoutUa = (LinearLayout) findViewById(R.id.bz_show_form_analysis_ua_ll);
        extraAnalysisLayout = (LinearLayout) findViewById(R.id.bz_show_form_extra_analysis_ll);
        auxAnalysisLayout = (LinearLayout) findViewById(R.id.bz_show_form_aux_analysis_ll);
        contentLayout = (RelativeLayout) findViewById(R.id.bz_show_form_content_rl);
        analysisLayout = (RelativeLayout) findViewById(R.id.bz_show_form_analysis_rl);
        actionSection = (LinearLayout) findViewById(R.id.bz_show_form_action_ll);
        footerSection = (LinearLayout) findViewById(R.id.bz_show_form_footer_ll);
        extraSection = (LinearLayout) findViewById(R.id.bz_show_form_extra_ll);
    }

    // Screen set-up: binding the views of the layout just set, then filling them.
    public final void onCreateStep2() { initViews(); }
    public final void onCreateStep3() { initViews(); bindChartViews(); }
    public final void prepareMainViews() { updateSectionVisibility(); }
    public final void updateMainViews() { renderChart(); applyViewFonts(); }
    public final void createLayoutLa() { analysisLayoutLa.setVisibility(View.VISIBLE); }
    public final void hideLayoutLa() { hideAnalysisLayoutLa(); }
    public final void hideMainAnalysisLayout() { mainAnalysisLayout.setVisibility(View.GONE); hideAnalysisLayoutLa(); }
    public final void initAnalysisViews() { initViews(); }
    public final void initAnalysisListeners() { bindViews(); }
    public final void setAnalysisView(int i) { updateDisplay(); setDisplayMode(i); }
    public final void setDisplayMode(int i) { applyMode(i); }
    public final void refreshSettings() { restartActivity(); }
    public final void refreshModeView() { changeMode(AppConfig.displayMode); }
    public final void showFullLayout() { showPrimaryLayout(); }
    public final void showPrimaryLayout() { showLuckLayout(); }
    public final void showAnalysisMode() { openPaiPan(); }
    public final void refreshDetails() { bindViews(); updateSectionVisibility(); }

    // The actions of the toolbar and menu.
    public final void showOptions() { showModeDialog(this); }
    public final void toggleView() { toggleLuckPanelIfValid(this); }
    public final void refreshDisplay() { loadContent(); }
    public final void handleText(String s) { openZuiChan(s); }
    public final void openPreviousPage() { closeForm(this); }
    public final void selectTab(int i) { changeMode(i); }
    public final void updateLayout() { updateSectionVisibility(); }
    public final void openNextPage() { openPaiPan(); }
    public final void showMoreActions() { showMenuPopup(); }

    public final boolean isChartValid() { return baziData != null; }
    public final boolean lacksPermissions() { return collectMissingPermissions(); }
    public final boolean isStorageDenied() { return collectMissingPermissions(); }

    // The flow rows: a new luck clears month, day and hour; a new month day and hour; a new day
    // the hour.
    public final void resetFlowViews() { hideFlowGrids(); }
    public final void refreshFlowViews() { clearFlowTextsAll(); }
    public final void refreshYearFlow() { clearFlowTextsAll(); }
    public final void refreshMonthFlow() { clearFlowTexts(); }
    public final void refreshDayFlow() { clearTimeTexts(); }

    // The luck periods and flow years of the analysis view.
    public final int luckIndexOf(BzLuck luck) { return getLuckIndex(luck); }
    public final int indexOfLuck(BzLuck luck) { return getLuckIndex(luck); }
    public final BzLuck findCurrentLuck() { return getSelectedItem(); }
    public final void showPillarNote(int luckIndex) { showChars(baziData.entries.get(luckIndex).ganZhi); }
    public final void showPillarNote(String ganZhi) { showBazi(ganZhi); }

    public final void selectLuck(String ganZhi) {
        for (int i = 0; i < baziData.entries.size(); i++) {
            baziData.entries.get(i).selected = baziData.entries.get(i).ganZhi.equals(ganZhi);
        }
    }

    /** One holder per flow year of the luck, its offset in the period kept in offset. */
    public final void fillFlowYears(List<ItemListHolder> target, List<FlowYearItem> years) {
        target.clear();
        for (int i = 0; i < years.size(); i++) {
            ItemListHolder holder = new ItemListHolder();
            holder.yearName = years.get(i).ganZhi;
            holder.text = years.get(i).ganZhi;
            holder.ganZhi = years.get(i).ganZhi;
            holder.selected = years.get(i).year;
            holder.offset = i;
            target.add(holder);
        }
    }

    public final ItemListHolder findFlowYear(List<ItemListHolder> years, int year) { return findHolderById(years, year); }
    public final SolarMonthRange findFlowMonth(ItemListHolder year, int month) { return getMonthItem(year, month); }
    public final BzFlowDay findFlowDay(SolarMonthRange month) { return findDayInMonth(month); }

    public final void selectFlowMonth(int pos) {
        for (int i = 0; i < flowMonths.size(); i++) {
            flowMonths.get(i).enabled = i == pos;
        }
    }

    public final void selectFlowMonth(String ganZhi) {
        for (int i = 0; i < flowMonths.size(); i++) {
            flowMonths.get(i).enabled = flowMonths.get(i).ganZhi.equals(ganZhi);
        }
    }

    public final void selectFlowDay(String ganZhi) {
        for (int i = 0; i < flowDays.size(); i++) {
            flowDays.get(i).selected = flowDays.get(i).ganZhi.equals(ganZhi);
        }
    }

    public final void scrollToPosition(int pos) { flowYearListGrid.setSelection(pos); }
    public final void configureDayGrid(GridView gv) { setGridHeight(gv); }

    /** Position of the double hour (子 = 0) that holds hour:minute. */
    public final int timeIndex(String dayGanZhi, int hour, int minute) { return ((hour + 1) / 2) % 12; }

    /** The extra row: the four pillars' 纳音. */
    public final void fillExtraRow(TextView year, TextView month, TextView day, TextView hour) {
        year.setText(CalendarTables.naYin(bz.yearGanZhi));
        month.setText(CalendarTables.naYin(bz.monthGanZhi));
        day.setText(CalendarTables.naYin(bz.dayGanZhi));
        hour.setText(CalendarTables.naYin(bz.hourGanZhi));
    }

    /** The note under the chart: the true solar time line when one was used, else "". */
    public final String extraNote() { return AdConfig.useRealtime ? trueSolarTimeString : ""; }
}
