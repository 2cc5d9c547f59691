/*
 * Shows one chart's four pillars, colored by element, and a table of stars for one of three modes
 * chosen by PillarCalculator.displayMode: mode 1 is keyed on the flow-year branch, mode 2 on the
 * luck-pillar branch, and mode 3 on the day stem. onCreate binds the views and fills the pillars
 * from AdConfig's static fields. It then passes the mode's key character to showSsStars and
 * showPalaceTexts, and puts a SegmentView built from the same key into srgLayout. Every pillar
 * string is split with substring(0,1) for the stem and substring(1,2) for the branch, so each one
 * read must have at least two characters.
 */
package com.example.mls.mdspaipan.liunian;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.view.PillarCalculator;
import app.chart.view.SegmentView;
import app.chart.view.ShenShaClickListener;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

/**
 * Screen that shows the stars for one chart in one of three modes. The chart comes from the static
 * fields of AdConfig and PillarCalculator, which must be filled before this activity starts.
 * Its reads of AdConfig.yearPillar..hourPillar, gender and leapMonth are pointed at the settled
 * names yearGanZhi..hourGanZhi, sex and lunarLeap.
 */
public class ShenShaView extends Activity {
	/**
	 * Views are looked up once in onCreate and stay null until then, so showSsStars and
	 * showPalaceTexts, which write into these fields, must only run after onCreate has bound them.
	 */
	public TextView sexView = null;
    public TextView yearGanView = null;
    public TextView yearZhiView = null;
    public TextView monthGanView = null;
    public TextView monthZhiView = null;
    public TextView dayGanView = null;
    public TextView dayZhiView = null;
    public TextView timeGanView = null;
    public TextView timeZhiView = null;
    public TextView flowLuckGanView = null;
    public TextView flowLuckZhiView = null;
    public TextView yearGanSsView = null;
    public TextView monthGanSsView = null;
    public TextView dayGanSsView = null;
    public TextView timeGanSsView = null;
    public TextView luckGanSsView = null;
    public TextView yearZhiSsView = null;
    public TextView monthZhiSsView = null;
    public TextView dayZhiSsView = null;
    public TextView timeZhiSsView = null;
    public TextView luckZhiSsView = null;
    public TextView liuyearYearsView = null;
    public TextView liuyearMonthsView = null;
    public TextView liuyearDaysView = null;
    public TextView liuyearTimesView = null;
    public TextView taiyuanView = null;
    public TextView mingGongView = null;
    public TextView shenGongView = null;
    public TextView kongWangView = null;
    public LinearLayout liuyearLayout = null;
    public LinearLayout flowLuckLayout = null;
    public TextView liuyearNameView = null;
    public TextView tsStyleView = null;
    public TextView titleLogoView = null;
    public TextView bzSsNoteZhiView = null;
    public TextView bzSsNoteView = null;
    public TextView otherNoteView = null;
    /**
     * Created fresh in onCreate; in flow-year mode its firstBranch..fourthBranch fields are read
     * right after computeBranches fills them.
     */
    public PillarCalculator calculator = null;
    /**
     * Holds the single SegmentView layout for the current key; it is emptied with removeAllViews
     * before that layout is added.
     */
    public LinearLayout srgLayout = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_shen_sha_view);
        
        //返回按钮
        ImageView backIv = (ImageView) findViewById(R.id.bz_show_form_title_back_iv);
		// The listener gets this activity; the static closeView helper below finishes a given
		// instance.
		backIv.setOnClickListener(new ShenShaClickListener(this));

		//干支信息
		calculator = new PillarCalculator();

		yearGanView = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_tv);
		yearZhiView = (TextView) findViewById(R.id.bz_show_form_bz_yearzhi_tv);
		monthGanView = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_tv);
		monthZhiView = (TextView) findViewById(R.id.bz_show_form_bz_monthzhi_tv);
		dayGanView = (TextView) findViewById(R.id.bz_show_form_bz_daygan_tv);
		dayZhiView = (TextView) findViewById(R.id.bz_show_form_bz_dayzhi_tv);
		
		timeGanView = (TextView) findViewById(R.id.bz_show_form_bz_timegan_tv);
		timeZhiView = (TextView) findViewById(R.id.bz_show_form_bz_timezhi_tv);
		flowLuckGanView = (TextView) findViewById(R.id.bz_show_form_bz_flowluck_gan_tv);
		flowLuckZhiView = (TextView) findViewById(R.id.bz_show_form_bz_flowluck_zhi_tv);

		// Blanking first matters for the flow-luck pair, which keeps this empty text when there is
		// no luck pillar.
		yearGanView.setText("");
		yearZhiView.setText("");
		monthGanView.setText("");
		monthZhiView.setText("");
		dayGanView.setText("");
		dayZhiView.setText("");
		
		timeGanView.setText("");
		timeZhiView.setText("");
		flowLuckGanView.setText("");
		flowLuckZhiView.setText("");
		
		//显示提示信息中使用的组件
		titleLogoView = (TextView) findViewById(R.id.shen_ss_show_title_logo_tv);
		kongWangView = (TextView) findViewById(R.id.shen_s_show_view_kongwang_tv);
		tsStyleView = (TextView) findViewById(R.id.shen_s_view_ts_styple_tv);
		liuyearNameView = (TextView) findViewById(R.id.shen_s_view_liuyear_name_title);	
		bzSsNoteZhiView = (TextView) findViewById(R.id.shen_s_show_view_bz_ss_note_zhi_tv);
		bzSsNoteView = (TextView) findViewById(R.id.shen_s_show_view_bz_ss_note_tv);
		
		//显示流年十神使用的组件
		sexView = (TextView) findViewById(R.id.shen_s_show_view_sex);
		liuyearLayout = (LinearLayout) findViewById(R.id.shen_s_show_view_liuyear_ll);
		flowLuckLayout = (LinearLayout) findViewById(R.id.shen_s_show_view_flow_luck_ll);
		liuyearYearsView = (TextView) findViewById(R.id.shen_s_show_view_liuyear_years_tv);
		liuyearMonthsView = (TextView) findViewById(R.id.shen_s_show_view_liuyear_months_tv);
		liuyearDaysView = (TextView) findViewById(R.id.shen_s_show_view_liuyear_days_tv);
		liuyearTimesView = (TextView) findViewById(R.id.shen_s_show_view_liuyear_times_tv);

		// 显示八字十神
		yearGanSsView = (TextView) findViewById(R.id.bz_show_form_bz_yeargan_ss_tv);
		monthGanSsView = (TextView) findViewById(R.id.bz_show_form_bz_monthgan_ss_tv);
		dayGanSsView = (TextView) findViewById(R.id.bz_show_form_bz_daygan_ss_tv);
		timeGanSsView = (TextView) findViewById(R.id.bz_show_form_bz_timegan_ss_tv);
		luckGanSsView = (TextView) findViewById(R.id.bz_show_form_bz_luckgan_ss_tv);
		
		yearZhiSsView = (TextView) findViewById(R.id.bz_show_form_bz_yearzhi_ss_tv);
		monthZhiSsView = (TextView) findViewById(R.id.bz_show_form_bz_monthzhi_ss_tv);
		dayZhiSsView = (TextView) findViewById(R.id.bz_show_form_bz_dayzhi_ss_tv);
		timeZhiSsView = (TextView) findViewById(R.id.bz_show_form_bz_timezhi_ss_tv);
		luckZhiSsView = (TextView) findViewById(R.id.bz_show_form_bz_luckzhi_ss_tv);
		
		// 胎元、命宫、身宫
		taiyuanView = (TextView) findViewById(R.id.shen_s_show_view_taiyuan_tv);
		mingGongView = (TextView) findViewById(R.id.shen_s_show_view_minggong_tv);
		shenGongView = (TextView) findViewById(R.id.shen_s_show_view_shengong_tv);
		otherNoteView = (TextView) findViewById(R.id.shen_s_show_other_note_tv);
		
		srgLayout = (LinearLayout) findViewById(R.id.shen_s_view_srg_lv);
		
		// Only the value 1 gets 乾; every other value, including 0, falls to 坤.
		if (AdConfig.sex == 1) {
			sexView.setText("乾: ");
		} else {
			sexView.setText("坤: ");
		}
		
		// For a pillar such as "甲子", index 0 gives the stem "甲" and index 1 the branch "子"; a null
		// or one-character pillar throws here.
		String zDayGan = AdConfig.dayGanZhi.substring(0, 1);
		String zDayZhi = AdConfig.dayGanZhi.substring(1, 2);

		String zYearGan = AdConfig.yearGanZhi.substring(0, 1);
		String zYearZhi = AdConfig.yearGanZhi.substring(1, 2);

		String zMonthGan = AdConfig.monthGanZhi.substring(0, 1);
		String zMonthZhi = AdConfig.monthGanZhi.substring(1, 2);

		String zTimeGan = AdConfig.hourGanZhi.substring(0, 1);
		String zTimeZhi = AdConfig.hourGanZhi.substring(1, 2);

		yearGanView.setText(zYearGan);
		yearZhiView.setText(zYearZhi);
		monthGanView.setText(zMonthGan);
		monthZhiView.setText(zMonthZhi);
		dayGanView.setText(zDayGan);
		dayZhiView.setText(zDayZhi);
		timeGanView.setText(zTimeGan);
		timeZhiView.setText(zTimeZhi);
		
		TextHelper.setConcatText3("[", CalendarTables.kongWang(AdConfig.dayGanZhi), "空]", kongWangView);
	
		// Each character is colored by its element; a character the element tables do not know
		// keeps the layout's default color.
		colorByStem(yearGanView, zYearGan);
		colorByBranch(yearZhiView, zYearZhi);
		colorByStem(monthGanView, zMonthGan);
		colorByBranch(monthZhiView, zMonthZhi);
		colorByStem(dayGanView, zDayGan);
		colorByBranch(dayZhiView, zDayZhi);

		colorByStem(timeGanView, zTimeGan);
		colorByBranch(timeZhiView, zTimeZhi);
	
		// INVISIBLE rather than GONE keeps the column's space, so the other pillar columns do not
		// shift when there is no luck pillar.
		if (PillarCalculator.luckPillar == null || (PillarCalculator.luckPillar.length() < 2)) {
			flowLuckLayout.setVisibility(View.INVISIBLE);
		} else {
			String flowGan = PillarCalculator.luckPillar.substring(0, 1); 
			String flowZhi = PillarCalculator.luckPillar.substring(1, 2); 
	
			flowLuckGanView.setText(flowGan);
			flowLuckZhiView.setText(flowZhi);
			
			colorByStem(flowLuckGanView, flowGan);
			colorByBranch(flowLuckZhiView, flowZhi);
		}
		
		// 显示出生时间
		TextView bzTimeView = (TextView) findViewById(R.id.shen_s_view_bothday_tv);

		// A leap month puts 闰 between the year and the month, giving text of the form "…年闰…月".
		String y = "年"; 
		if (AdConfig.lunarLeap) {
			y = "年闰";
		}
		
		StringBuilder sb = null; 
		String tail = null;
		// With a known hour the text ends with the day, a comma, the hour branch and "时"; with an
		// unknown hour the day number itself is the tail and no hour is shown.
		if (!AdConfig.hourUnknown) {
			sb = TextHelper.newBuilderFrom("出生时间: 农历");
			sb.append(AdConfig.lunarYear).append(y).append(AdConfig.lunarMonth).append("月").append(AdConfig.lunarDay);
			sb.append(",").append(AdConfig.hourGanZhi.substring(1, 2));
			tail = "时";
		} else {
			sb = TextHelper.newBuilderFrom("出生时间: 农历");
			sb.append(AdConfig.lunarYear).append(y).append(AdConfig.lunarMonth).append("月");
			tail = String.valueOf(AdConfig.lunarDay);
		}
		TextHelper.appendToView(sb, tail, bzTimeView);
		
		//标题说明信息
		if (PillarCalculator.displayMode == 0x1) {
			titleLogoView.setText("流年神煞");
			
			bzSsNoteView.setText("以流年地支");
			
			// The flow-year branch is shown in quotes, as "'子'" for "甲子"; a pillar shorter than
			// two characters leaves this view untouched.
			if (PillarCalculator.flowYearPillar != null && (PillarCalculator.flowYearPillar.length() >= 2)) {
				bzSsNoteZhiView.setText(TextHelper.newBuilderFrom("'").append(PillarCalculator.flowYearPillar.substring(1, 2)).append("'").toString());
			}
			liuyearNameView.setText(PillarCalculator.flowYearPillar + "(" + PillarCalculator.flowYear + ")年 ");
			tsStyleView.setText(TextHelper.newBuilderFrom("以虚").append(PillarCalculator.virtualAge).append("岁起流年十二神煞").toString());
			tsStyleView.setVisibility(View.VISIBLE);
		} else if (PillarCalculator.displayMode == 0x2) {
			titleLogoView.setText("大运神煞");
			bzSsNoteView.setText("以大运地支");
			if (PillarCalculator.luckPillar != null && (PillarCalculator.luckPillar.length() > 1)) {
				bzSsNoteZhiView.setText(TextHelper.newBuilderFrom("'").append(PillarCalculator.luckPillar.substring(1, 2)).append("'").toString());
			}
			
			liuyearNameView.setText(PillarCalculator.luckPillar + "运");
			tsStyleView.setVisibility(View.GONE);
		} else if (PillarCalculator.displayMode == 0x3) {
			titleLogoView.setText("日元神煞");
			bzSsNoteView.setText("以日元通支");
			// Mode 3 quotes the day stem after emptyToBlank instead of a branch.
			bzSsNoteZhiView.setText(TextHelper.newBuilderFrom("'").append(calculator.emptyToBlank(AdConfig.dayStem)).append("'").toString());
			
			liuyearNameView.setText(AdConfig.dayStem + "日元");
			tsStyleView.setVisibility(View.GONE);
		}
		
	

		//八字十神
		if (PillarCalculator.displayMode == 0x1) {
			// In flow-year mode the luck column is shown again when there is a luck pillar; before
			// the first luck (luckPillar "") it stays hidden as the check above left it.
			boolean hasLuck = PillarCalculator.luckPillar != null && PillarCalculator.luckPillar.length() >= 2;
			if (hasLuck) flowLuckLayout.setVisibility(View.VISIBLE);
			// Without a luck pillar both values are empty strings, and those are what reach the
			// two luck lookups further down.
			String flowGan1 = hasLuck ? PillarCalculator.luckPillar.substring(0, 1) : ""; //大运干
			String flowZhi1 = hasLuck ? PillarCalculator.luckPillar.substring(1, 2) : ""; //大运支

			if (PillarCalculator.flowYearPillar != null && (PillarCalculator.flowYearPillar.length() >= 2)) {
				String liuZhi = PillarCalculator.flowYearPillar.substring(1, 2); //流年支
			
				// computeBranches takes the virtual age, lunar month, lunar day and the hour
				// branch, and must run before the four branch fields are read on the next lines.
				calculator.computeBranches(PillarCalculator.virtualAge, AdConfig.lunarMonth
						, AdConfig.lunarDay, AdConfig.hourGanZhi.substring(1, 2));
				
				liuyearYearsView.setText(calculator.firstBranch);
				liuyearMonthsView.setText(calculator.secondBranch);
				liuyearDaysView.setText(calculator.thirdBranch);
				liuyearTimesView.setText(calculator.fourthBranch);
				
				// The pillar rows are keyed on the flow-year branch; after that, the luck column
				// is filled from the same key, with lookupBranch for the luck branch and
				// lookupBranchByName for the luck stem.
				showSsStars(liuZhi);
				
				luckZhiSsView.setText(calculator.lookupBranch(liuZhi, flowZhi1));
				luckGanSsView.setText(calculator.lookupBranchByName(liuZhi, flowGan1));
				
				showPalaceTexts(liuZhi);
				
				// Each mode builds its SegmentView from the same key it gave showSsStars.
				SegmentView sv = new SegmentView(this);
				View layout = sv.fillAndGetView(liuZhi);

				srgLayout.removeAllViews();
				srgLayout.addView(layout);
			}
		} else if (PillarCalculator.displayMode == 0x2) {
			//大运十神
			if (PillarCalculator.luckPillar != null && (PillarCalculator.luckPillar.length() > 1)) {
				String luckZhi = PillarCalculator.luckPillar.substring(1, 2); //大运支
				
				showSsStars(luckZhi);
				showPalaceTexts(luckZhi);
				
				// In luck mode the luck column is hidden but keeps its space, while the flow-year
				// row is removed from the layout with GONE.
				flowLuckLayout.setVisibility(View.INVISIBLE);
				liuyearLayout.setVisibility(View.GONE);
				
				SegmentView sv = new SegmentView(this);
				View layout = sv.fillAndGetView(luckZhi);

				srgLayout.removeAllViews();
				srgLayout.addView(layout);
			}
		} else if (PillarCalculator.displayMode == 0x3) {
			// Here the key is the day stem rather than a branch, passed through emptyToBlank the
			// same way the stems are in the lookups.
			String ysDayGan = calculator.emptyToBlank(AdConfig.dayStem);
			
			showSsStars(ysDayGan);
			showPalaceTexts(ysDayGan);
			
			flowLuckLayout.setVisibility(View.INVISIBLE);
			liuyearLayout.setVisibility(View.GONE);
			
			SegmentView sv = new SegmentView(this);
			View layout = sv.fillAndGetView(ysDayGan);
			srgLayout.removeAllViews();
			srgLayout.addView(layout);
			
			// 日元神煞保留附加说明
			otherNoteView.setVisibility(View.VISIBLE);
			// Returning early keeps otherNoteView visible; only modes 1 and 2 reach the line that
			// hides it.
			return;
		} else {
			// An unknown mode stops after the pillars and birth time, with no star rows filled and
			// the note left as the layout set it.
			return;
		}
		
		otherNoteView.setVisibility(View.GONE);
	}

	/**
	 * Finishes the given instance; a null argument throws NullPointerException.
	 */
	public static void closeView(ShenShaView mVw) {
		mVw.finish();
	}

	//胎元、命宫、身宫的十神
	public final void showPalaceTexts(String mDayZhi) {
		// Each of the three palace pillars is handled only when it has at least two characters.
		// Its stem and branch are looked up against the key, and the result is shown as a label,
		// the stem result, the space-padded pillar and the branch result.
		if ((PillarCalculator.taiYuanPillar != null) && ((PillarCalculator.taiYuanPillar.length()) >= 2)) {
			String taiYuanGan = PillarCalculator.taiYuanPillar.substring(0, 1); 
			String taiYuanZhi = PillarCalculator.taiYuanPillar.substring(1, 2);
			
			String taiYuanGanSs = calculator.lookupBranch(mDayZhi, calculator.emptyToBlank(taiYuanGan));
			String taiYuanZhiSs = calculator.lookupBranch(mDayZhi, taiYuanZhi);

			taiYuanGan = " " + PillarCalculator.taiYuanPillar + " ";
			StringBuilder sb = TextHelper.newBuilderConcat5("胎元: ", taiYuanGanSs, " ", PillarCalculator.taiYuanPillar, " ");
			sb.append(taiYuanZhiSs);
			
			String tmpStr = sb.toString();
			SpannableStringBuilder style = new SpannableStringBuilder(tmpStr);
			// The value 4 is the length of the label "胎元: " (two characters, a colon and a space).
			// For a two-character stem result and pillar "甲子", n2 = 6, n3 = 6 + 4 = 10, and n4 =
			// 10 plus the branch result's length.
			int n1 = 4;
			int n2 = n1 + taiYuanGanSs.length() ;
			int n3 = n2 + taiYuanGan.length();
			int n4 = n3 + taiYuanZhiSs.length() ;
			// The label is green and both lookup results are red, while the pillar between n2 and
			// n3 keeps the default color. With EXCLUSIVE_INCLUSIVE, text inserted at a span's end
			// takes that span's color.
			style.setSpan(new ForegroundColorSpan(Color.rgb(0x22, 0xb4, 0x64)), 0, n1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(0xf0, 0x0a, 0x0a)), n1, n2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(0xf0, 0x0a, 0x0a)), n3, n4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			taiyuanView.setText(style);
		} 

		// Same layout as the tai yuan row. "命宫: " is also four characters, so n1 stays 4, and any
		// change to the label length must also change n1.
		if ((PillarCalculator.mingGongPillar != null) && (PillarCalculator.mingGongPillar.length() >= 2)) {
			String mingGanSs = calculator.lookupBranch(mDayZhi, calculator.emptyToBlank(PillarCalculator.mingGongPillar.substring(0, 1)));
			String mingZhiSs = calculator.lookupBranch(mDayZhi, PillarCalculator.mingGongPillar.substring(1, 2));
	
			String zhiTmp = " " + PillarCalculator.mingGongPillar + " ";
			String tmpStr = TextHelper.concat4("命宫: ", mingGanSs, zhiTmp, mingZhiSs);
			SpannableStringBuilder style = new SpannableStringBuilder(tmpStr); 

			int n1 = 4;
			int n2 = n1 + mingGanSs.length() ;
			int n3 = n2 + zhiTmp.length();
			int n4 = n3 + mingZhiSs.length() ;
			style.setSpan(new ForegroundColorSpan(Color.rgb(0x22, 0xb4, 0x64)), 0, n1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(0xf0, 0x0a, 0x0a)), n1, n2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(0xf0, 0x0a, 0x0a)), n3, n4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			
			mingGongView.setText(style);
		}

		// Same pattern for the shen gong pillar, with the four-character label "身宫: ".
		if ((PillarCalculator.shenGongPillar != null) && (PillarCalculator.shenGongPillar.length() >= 2)) {
			String shenGanSs = calculator.lookupBranch(mDayZhi, calculator.emptyToBlank(PillarCalculator.shenGongPillar.substring(0, 1)));
			String shenZhiSs = calculator.lookupBranch(mDayZhi, PillarCalculator.shenGongPillar.substring(1, 2));
	
			String zhiTmp = " " + PillarCalculator.shenGongPillar + " ";
			String tmpStr = TextHelper.concat4("身宫: ", shenGanSs, zhiTmp, shenZhiSs);
			SpannableStringBuilder style = new SpannableStringBuilder(tmpStr); 
			int n1 = 4;
			int n2 = n1 + shenGanSs.length() ;
			int n3 = n2 + zhiTmp.length();
			int n4 = n3 + shenZhiSs.length() ;
			
			style.setSpan(new ForegroundColorSpan(Color.rgb(0x22, 0xb4, 0x64)), 0, n1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(0xf0, 0x0a, 0x0a)), n1, n2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(0xf0, 0x0a, 0x0a)), n3, n4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			shenGongView.setText(style);
		}
	}
	
	//刷新十神
	public final void showSsStars(String mDayZhi) {
		// Fills the eight pillar cells against one key: branches first, then stems. Only the stems
		// pass through emptyToBlank. Every AdConfig pillar must have at least two characters, or
		// the substring calls throw.
		yearZhiSsView.setText(calculator.lookupBranch(mDayZhi, AdConfig.yearGanZhi.substring(1, 2)));
		monthZhiSsView.setText(calculator.lookupBranch(mDayZhi, AdConfig.monthGanZhi.substring(1, 2)));
		dayZhiSsView.setText(calculator.lookupBranch(mDayZhi, AdConfig.dayGanZhi.substring(1, 2)));
		timeZhiSsView.setText(calculator.lookupBranch(mDayZhi, AdConfig.hourGanZhi.substring(1, 2)));

 		yearGanSsView.setText(calculator.lookupBranch(mDayZhi, calculator.emptyToBlank(AdConfig.yearGanZhi.substring(0, 1))));
		monthGanSsView.setText(calculator.lookupBranch(mDayZhi, calculator.emptyToBlank(AdConfig.monthGanZhi.substring(0, 1))));
		dayGanSsView.setText(calculator.lookupBranch(mDayZhi, calculator.emptyToBlank(AdConfig.dayGanZhi.substring(0, 1))));
		timeGanSsView.setText(calculator.lookupBranch(mDayZhi, calculator.emptyToBlank(AdConfig.hourGanZhi.substring(0, 1))));
	}

	/**
	 * Each of the five element names gets its own color. Any other string returns before
	 * setTextColor, so the view keeps whatever color it had.
	 */
	public final void colorByElement(TextView tv, String wuXing) {
		int mWhiteColor = Color.rgb(8, 8, 8);
		int color = mWhiteColor;
		if (wuXing.equals("木")) {
			color = Color.rgb(0x22, 0xa0, 0x36);
		} else if (wuXing.equals("火")) {
			color = Color.rgb(0xe6, 0x0a, 0x0a);
		} else if (wuXing.equals("金")) {
			color = Color.rgb(0x00, 0x00, 0xcd);
		} else if (wuXing.equals("土")) {
			color = Color.rgb(0xc7, 0x61, 0x14);
		} else if (wuXing.equals("水")) {
			color = Color.rgb(0x0a, 0x0a, 0x0a);
		} else {
			return;
		}
		tv.setTextColor(color);
	}
	
	public final void colorByBranch(TextView tv, String mBranch) {
		// A null element from the table means an unknown branch, and the view's color is left
		// unchanged.
		String wuXing = CalendarTables.branchElement(mBranch);
		if (wuXing == null) {
			return;
		}
		
		colorByElement(tv, wuXing);
	}
	
	public final void colorByStem(TextView tv, String mStem) {
		// The stem version works like colorByBranch, but uses the stem-to-element table.
		String wuXing = CalendarTables.stemElement(mStem);
		if (wuXing == null) {
			return;
		}
		
		colorByElement(tv, wuXing);
	}
}
