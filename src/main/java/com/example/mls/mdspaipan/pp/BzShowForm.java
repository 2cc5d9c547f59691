package com.example.mls.mdspaipan.pp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.view.CharAnalyzer;
import app.chart.view.PillarCalculator;
import app.core.AppSession;
import app.core.AppStore;
import app.ui.handlers.AdConfig;
import app.ui.handlers.FortuneProfile;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.BzLuck;
import app.ui.listeners.FlowMonthAdapter;
import app.ui.listeners.FlowTimeAdapter;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.FormRecord;
import app.ui.listeners.GridAdapter;
import app.ui.listeners.ItemListHolder;
import app.ui.listeners.LuckAdapter;
import app.ui.listeners.LuckGdAdapter;
import app.ui.listeners.LunarCalendar;
import app.ui.listeners.ModeSelectListener;
import app.ui.listeners.ShowFormEditNoteClickListener;
import app.ui.listeners.ShowFormFontAdjustClickListener;
import app.ui.listeners.ShowFormToolbarClickListener;
import app.ui.listeners.SolarMonthRange;
import app.ui.listeners.TextFlag;
import app.util.TextHelper;
import com.example.mls.mdspaipan.qm.QmActivity;
import com.example.mls.mdspaipan.zw.ZwView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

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
					onResetMessage(formA);
					break;
				case 1000222:
					saveHistory(formA);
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
	public TextView categoryView = null;
	public TextView dayGanTv = null;
	public TextView dayBranchText = null;
	public TextView dayHidden1Text = null;
	public TextView dayHidden2Text = null;
	public TextView dayHidden3Text = null;
	public TextView dayHidden4Text = null;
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
	public CharAnalyzer analyzer = new CharAnalyzer();
	public LinearLayout flowLuckLayout = null;
	public LinearLayout flowYearLayout = null;
	public LinearLayout flowMonthLayout = null;
	public LinearLayout flowDayLayout = null;
	public LinearLayout flowTimeLayout = null;
	public TextView groupA0Tv = null;
	public TextView groupA1Tv = null;
	public TextView groupA2Tv = null;
	public TextView groupA3Tv = null;
	public TextView groupA0DetailTv = null;
	public TextView groupA1DetailTv = null;
	public TextView groupA2DetailTv = null;
	public TextView groupA3DetailTv = null;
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
		if (AdConfig.solarYear < 1901) {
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
					s1_o = TextHelper.appendSubstringThen(currentPillar, 0, 1, TextHelper.newBuilderIntString(s1_o), " ");
					s2_o = TextHelper.appendSubstringThen(currentPillar, 1, 2, TextHelper.newBuilderIntString(s2_o), " ");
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

		a.b.b.a.a.a_2.a((Context) ff, errorMsg);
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
			StringBuilder ff = TextHelper.newBuilderIntString("currentLuckFYearListsize<=pos,size ");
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
				// Example: startYear 2020, i 3, birthYear 1990 gives cycleIndex 2023 and
				// cycleOffset 34, counting the birth year as 1. These statics are set before
				// loadItems() and showBazi() run.
				PillarCalculator.cycleIndex = hd.currentLuck.startYear + i;
				PillarCalculator.cycleOffset = PillarCalculator.cycleIndex - AdConfig.birthYear + 1;
				PillarCalculator.monthPillar = newYear.text;
				newYear.loadItems();
				// The list is refilled in place rather than replaced, so any adapter holding this
				// list instance sees the new months after notifyDataSetChanged().
				hd.flowMonths.clear();
				hd.flowMonths.addAll(newYear.items);
				hd.currentFlowYear = newYear;
				if (hd.listAdapter2 != null) {
					hd.listAdapter2.notifyDataSetChanged();
				}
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
		if (AdConfig.solarYear < 1901) {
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
		a.b.b.a.a.a_2.a((Context) b, errorMsg);
	}
}
