/*
 * Builds and shows a six-palace divination chart in an Android activity. onCreate reads a
 * question, a number of up to three digits and an optional 11-character mobile number from the
 * launching intent. It then calls prepareCalendar, which converts between lunar and solar dates,
 * may apply daylight-saving and true-solar-time corrections, writes the results into the shared
 * static AdConfig fields and builds a LunarCalendar. From that calendar's hour ganzhi and the
 * inputs, onCreate finds the month, day and hour palaces, fills per-palace rows for stems, 子神, 六神,
 * 八门 and 天星, and writes them into six groups of views. Static helpers let the listener classes
 * close the form, mask the mobile number and open the note screen.
 */
package com.example.mls.mdspaipan.qm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;
import app.ui.handlers.AdConfig;
import app.hints.FortuneNotes;
import app.hints.AppSettings;
import app.ui.listeners.RealtimeCalculator;
import app.ui.listeners.RegionRepository;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.SolarTimeCalculator;
import app.ui.listeners.DateTimeValue;
import app.ui.listeners.LunarConverter;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.LunarCalendar;
import app.ui.settings.XLRFormClickListener;
import app.ui.settings.XLRFormCheckedChangeListener;
import app.ui.settings.XLRFormSecondClickListener;

import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.NoteForm;

import java.util.Calendar;

/**
 * 排盘表的主窗口
 */
public class XLRForm extends Activity {

	public TextView riTv1 = null;// 第1宫日支
	public TextView riTv2 = null;// 第2宫日支
	public TextView riTv3 = null;// 第3宫日支
	public TextView riTv4 = null;// 第4宫日支
	public TextView riTv5 = null;// 第5宫日支
	public TextView riTv6 = null;// 第6宫日支

	public TextView yueTv1 = null;// 第1宫月支
	public TextView yueTv2 = null;// 第2宫月支
	public TextView yueTv3 = null;// 第3宫月支
	public TextView yueTv4 = null;// 第4宫月支
	public TextView yueTv5 = null;// 第5宫月支
	public TextView yueTv6 = null;// 第6宫月支

	public TextView tianxingTv1 = null;// 第1宫天星
	public TextView keTv1 = null;// 第1宫课
	public TextView zhiTv1 = null;// 第1宫支
	public TextView bamenTv1 = null;// 第1宫八门
	public TextView liushenTv1 = null;// 第1宫六神
	public TextView zishenTv1 = null;// 第1宫子神
	public TextView tianxingTv2 = null;// 第2宫天星
	public TextView keTv2 = null;// 第2宫课
	public TextView zhiTv2 = null;// 第2宫支
	public TextView bamenTv2 = null;// 第2宫八门
	public TextView liushenTv2 = null;// 第2宫六神
	public TextView zishenTv2 = null;// 第2宫子神
	public TextView tianxingTv3 = null;// 第3宫天星
	public TextView keTv3 = null;// 第3宫课
	public TextView zhiTv3 = null;// 第3宫支
	public TextView bamenTv3 = null;// 第3宫八门
	public TextView liushenTv3 = null;// 第3宫六神
	public TextView zishenTv3 = null;// 第3宫子神
	public TextView tianxingTv4 = null;// 第4宫天星
	public TextView keTv4 = null;// 第4宫课
	public TextView zhiTv4 = null;// 第4宫支
	public TextView bamenTv4 = null;// 第4宫八门
	public TextView liushenTv4 = null;// 第4宫六神
	public TextView zishenTv4 = null;// 第4宫子神
	public TextView tianxingTv5 = null;// 第5宫天星
	public TextView keTv5 = null;// 第5宫课
	public TextView zhiTv5 = null;// 第5宫支
	public TextView bamenTv5 = null;// 第5宫八门
	public TextView liushenTv5 = null;// 第5宫六神
	public TextView zishenTv5 = null;// 第5宫子神
	public TextView tianxingTv6 = null;// 第6宫天星
	public TextView keTv6 = null;// 第6宫课
	public TextView zhiTv6 = null;// 第6宫支
	public TextView bamenTv6 = null;// 第6宫八门
	public TextView liushenTv6 = null;// 第6宫六神
	public TextView zishenTv6 = null;// 第6宫子神

	/**
	 * Index order matters: position i is branch number i+1, so timeIndex and the mobile-derived
	 * hour number are both 1-based positions in this array.
	 */
	public String[] earthlyBranches = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	/**
	 * Palace k always shows keTexts[k-1]; the month, day and hour palaces only decide which of
	 * these names become yueKe, riKe and shiKe.
	 */
	public String[] keTexts = { "大安", "留连", "速喜", "赤口", "小吉", "空亡" };
	/**
	 * Eight gates for six palaces, so each chart shows six consecutive gates starting from a
	 * computed gate and wrapping past 开门 back to 休门.
	 */
	public String[] bamenNames = { "休门", "生门", "伤门", "杜门", "景门", "死门", "惊门", "开门" };
	// the time branch, counted on from the hour palace, falls in one of these halves
	public String[] altStems = { "午", "未", "申", "酉", "戌", "亥" };
	/**
	 * Together with altStems this splits the twelve branches into two cycles of six; a palace stem
	 * row always cycles within the half that holds the hour branch.
	 */
	public String[] primaryStems = { "子", "丑", "寅", "卯", "辰", "巳" };
	public String[] liushenNames = { "青龙", "朱雀", "勾陈", "螣蛇", "白虎", "玄武" };
	// the first six stars in 洛书 order
	public String[] tianxingNames = { "天蓬", "天芮", "天冲", "天辅", "天禽", "天心" };

	/**
	 * Second character of the LunarCalendar hour ganzhi, for example "子" from "甲子".
	 */
	public String timeBranch = "";// 时支
	/**
	 * Filled from AdConfig.lunarMonth after prepareCalendar; reduced mod 6 to pick the month
	 * palace and also added into the 八门 fallback sum.
	 */
	public int nlYear = 0;
	public int nlDay = 0;
	/**
	 * 1-based position of the hour branch (子 is 1, 亥 is 12); 0 when the branch is not found, and
	 * overwritten by numSecond when that digit drives the hour.
	 */
	public int timeIndex = 0;
	/**
	 * Day palace, 1 to 6 once onCreate normalises it; later placements of 六神, 八门 and 天星 start from
	 * it.
	 */
	public int dayNumber = 0;
	/**
	 * Hour palace, 1 to 6 after normalisation; the matching palace gets its stem shown in red and
	 * supplies shiKe.
	 */
	public int hourNumber = 0;
	/**
	 * Month palace, 1 to 6, from nlYear mod 6 with 0 mapped to 6.
	 */
	public int monthNumber = 0;

	/**
	 * The five rows are indexed by palace number minus one and hold empty strings until onCreate
	 * fills them.
	 */
	public String[] bamenRow = { "", "", "", "", "", "" };
	public String[] stemRow = { "", "", "", "", "", "" };
	public String[] liushenRow = { "", "", "", "", "", "" };
	public String[] zishenRow = { "", "", "", "", "", "" };
	public String[] tianxingRow = { "", "", "", "", "", "" };

	// 子神: how each palace's branch meets the time branch (合 冲 刑 害 破)
	public String[][] lookupTable = { { "", "合", "冲", "刑", "害", "破" },
			{ "子", "丑", "午", "卯", "未", "酉" }, { "丑", "子", "未", "戌", "午", "辰" }, { "寅", "亥", "申", "巳", "巳", "亥" },
			{ "卯", "戌", "酉", "子", "辰", "午" }, { "辰", "酉", "戌", "辰", "卯", "丑" }, { "巳", "申", "亥", "申", "寅", "申" },
			{ "午", "未", "子", "午", "丑", "卯" }, { "未", "午", "丑", "丑", "子", "戌" }, { "申", "巳", "寅", "寅", "亥", "巳" },
			{ "酉", "辰", "卯", "酉", "戌", "子" }, { "戌", "卯", "辰", "未", "酉", "未" }, { "亥", "寅", "巳", "亥", "申", "寅" }, };

	/**
	 * 问的内容
	 */
	public String question = "";

	/** 输入的数字 **/
	public int numFirst = -1;// 第一个数字
	/**
	 * -1 means the digit was not given; onCreate tests "> 0" throughout, so a digit of 0 counts as
	 * absent too.
	 */
	public int numSecond = -1;// 第二个数字
	public int numThird = -1;// 第三个数字
	/**
	 * Used only when exactly 11 characters long; each digit-sum path and the mobile views check
	 * that length.
	 */
	public String mobile = "";// 手机号码

	/**
	 * Branch used for the stem row and 子神; it is the real hour branch, or the branch picked by
	 * numSecond or by the mobile digits.
	 */
	public String timeBranchName = "";
	public TextView mobileTv = null;

	/**
	 * The 课 names of the month, day and hour palaces, filled while writing the six palace views
	 * and shown by showQuestionTexts.
	 */
	public String yueKe = "";
	public String riKe = "";
	public String shiKe = "";
	/**
	 * Built and computed by prepareCalendar; onCreate needs its hourGanZhi to be at least two
	 * characters long.
	 */
	public LunarCalendar lunarCalendar = null;
	/**
	 * Date and time after any daylight-saving and solar-time correction; prepareCalendar copies
	 * them to AdConfig.res* before building the calendar.
	 */
	public int year = 0;
	public int month = 0;
	public int day = 0;
	public int hour = 0;
	public int minute = 0;
	/**
	 * Description from the older location-based calculation; it is also stored in
	 * AdConfig.realtimeLabel for the label shown in onCreate.
	 */
	public String realtimeText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xlrform);
		// 标题栏
		ImageView titleBackIv = (ImageView) this
				.findViewById(R.id.activity_xlr_title_back_iv);
		titleBackIv
				.setOnClickListener(new XLRFormSecondClickListener(
						this));
		
		Intent intent = this.getIntent();
		if (intent != null) {
			intent.getBooleanExtra("from_bz", false);
			question = intent.getStringExtra("question");
			question = intent.getStringExtra("question");
			// num is split into decimal digits. For example 357 gives 3, 5, 7, and 42 gives 4, 2,
			// -1; num of 0 or less leaves all three at -1, and 1000 or more leaves num / 100,
			// which is 10 or more, in numFirst.
			int num = intent.getIntExtra("num", -1);
			mobile = intent.getStringExtra("mobile");
			numFirst = -1;
			numSecond = -1;
			numThird = -1;
			if(num > 0){
				if (num < 10){
					numFirst = num;
				}else if(num < 100){
					numFirst = num / 10;
					numSecond = num % 10;
				}else{
					numFirst = num / 100;
					numSecond = (num % 100) / 10;
					numThird = num % 10;
				}
			}
		} else {
			ToastUtil.showToast(this, "");
			return;
		}

		// prepareCalendar rewrites AdConfig.birth* when daylight saving applies and keeps the
		// entered values in orig*, so on re-creation the entered time is restored before it runs
		// again.
		if (savedInstanceState != null) AdConfig.restoreEnteredTime();
		boolean working = prepareCalendar();
		if(!working){
			ToastUtil.showToast(this, "");
			return;
		}

		// Read only after prepareCalendar, which may have refreshed AdConfig.lunarMonth and
		// lunarDay from the solar date.
		nlYear = AdConfig.lunarMonth;
		nlDay = AdConfig.lunarDay;

		// The branch is the second character, so anything shorter than two characters cannot be
		// charted.
		if (lunarCalendar == null || lunarCalendar.hourGanZhi == null
				|| lunarCalendar.hourGanZhi.length() < 2) {
			ToastUtil.showToast(this, "");
			return;
		}
		timeBranch = lunarCalendar.hourGanZhi.substring(1, 2);

		// 界面初始化
		tianxingTv1 = (TextView) this
				.findViewById(R.id.xlr_grid_tianxing_tv1);
		keTv1 = (TextView) this.findViewById(R.id.xlr_grid_ke_tv1);
		zhiTv1 = (TextView) this.findViewById(R.id.xlr_grid_zhi_tv1);
		bamenTv1 = (TextView) this.findViewById(R.id.xlr_grid_bamen_tv1);
		liushenTv1 = (TextView) this
				.findViewById(R.id.xlr_grid_liushen_tv1);
		zishenTv1 = (TextView) this
				.findViewById(R.id.xlr_grid_zishen_tv1);

		tianxingTv2 = (TextView) this
				.findViewById(R.id.xlr_grid_tianxing_tv2);
		keTv2 = (TextView) this.findViewById(R.id.xlr_grid_ke_tv2);
		zhiTv2 = (TextView) this.findViewById(R.id.xlr_grid_zhi_tv2);
		bamenTv2 = (TextView) this.findViewById(R.id.xlr_grid_bamen_tv2);
		liushenTv2 = (TextView) this
				.findViewById(R.id.xlr_grid_liushen_tv2);
		zishenTv2 = (TextView) this
				.findViewById(R.id.xlr_grid_zishen_tv2);

		tianxingTv3 = (TextView) this
				.findViewById(R.id.xlr_grid_tianxing_tv3);
		keTv3 = (TextView) this.findViewById(R.id.xlr_grid_ke_tv3);
		zhiTv3 = (TextView) this.findViewById(R.id.xlr_grid_zhi_tv3);
		bamenTv3 = (TextView) this.findViewById(R.id.xlr_grid_bamen_tv3);
		liushenTv3 = (TextView) this
				.findViewById(R.id.xlr_grid_liushen_tv3);
		zishenTv3 = (TextView) this
				.findViewById(R.id.xlr_grid_zishen_tv3);

		tianxingTv4 = (TextView) this
				.findViewById(R.id.xlr_grid_tianxing_tv4);
		keTv4 = (TextView) this.findViewById(R.id.xlr_grid_ke_tv4);
		zhiTv4 = (TextView) this.findViewById(R.id.xlr_grid_zhi_tv4);
		bamenTv4 = (TextView) this.findViewById(R.id.xlr_grid_bamen_tv4);
		liushenTv4 = (TextView) this
				.findViewById(R.id.xlr_grid_liushen_tv4);
		zishenTv4 = (TextView) this
				.findViewById(R.id.xlr_grid_zishen_tv4);

		tianxingTv5 = (TextView) this
				.findViewById(R.id.xlr_grid_tianxing_tv5);
		keTv5 = (TextView) this.findViewById(R.id.xlr_grid_ke_tv5);
		zhiTv5 = (TextView) this.findViewById(R.id.xlr_grid_zhi_tv5);
		bamenTv5 = (TextView) this.findViewById(R.id.xlr_grid_bamen_tv5);
		liushenTv5 = (TextView) this
				.findViewById(R.id.xlr_grid_liushen_tv5);
		zishenTv5 = (TextView) this
				.findViewById(R.id.xlr_grid_zishen_tv5);

		tianxingTv6 = (TextView) this
				.findViewById(R.id.xlr_grid_tianxing_tv6);
		keTv6 = (TextView) this.findViewById(R.id.xlr_grid_ke_tv6);
		zhiTv6 = (TextView) this.findViewById(R.id.xlr_grid_zhi_tv6);
		bamenTv6 = (TextView) this.findViewById(R.id.xlr_grid_bamen_tv6);
		liushenTv6 = (TextView) this
				.findViewById(R.id.xlr_grid_liushen_tv6);
		zishenTv6 = (TextView) this
				.findViewById(R.id.xlr_grid_zishen_tv6);

		riTv1 = (TextView) this.findViewById(R.id.xlr_grid_ri_tv1);
		riTv2 = (TextView) this.findViewById(R.id.xlr_grid_ri_tv2);
		riTv3 = (TextView) this.findViewById(R.id.xlr_grid_ri_tv3);
		riTv4 = (TextView) this.findViewById(R.id.xlr_grid_ri_tv4);
		riTv5 = (TextView) this.findViewById(R.id.xlr_grid_ri_tv5);
		riTv6 = (TextView) this.findViewById(R.id.xlr_grid_ri_tv6);

		yueTv1 = (TextView) this.findViewById(R.id.xlr_grid_yue_tv1);
		yueTv2 = (TextView) this.findViewById(R.id.xlr_grid_yue_tv2);
		yueTv3 = (TextView) this.findViewById(R.id.xlr_grid_yue_tv3);
		yueTv4 = (TextView) this.findViewById(R.id.xlr_grid_yue_tv4);
		yueTv5 = (TextView) this.findViewById(R.id.xlr_grid_yue_tv5);
		yueTv6 = (TextView) this.findViewById(R.id.xlr_grid_yue_tv6);

		// 时支序号
		timeIndex = -1;
		// Linear search; a branch not in the table leaves -1, which the increment below turns into
		// 0.
		for (int index = 0; index < 12; index++) {
			if (earthlyBranches[index].equals(timeBranch)) {
				timeIndex = index;
				break;
			}
		}
		timeIndex++;

		// 月数
		monthNumber = nlYear % 6;
		if (monthNumber == 0)
			monthNumber = 6;

		// 日数
		dayNumber = -1;
		// Day palace from the digits at positions 5 to 10 of the mobile number. For digits
		// 1,2,3,4,5,6 the sum is 21 and 21 % 6 = 3, so palace 3; a sum divisible by 6 maps to 6.
		if (mobile != null && mobile.length() == 11) {
			char mobileChar10 = mobile.charAt(10);
			char mobileChar9 = mobile.charAt(9);
			char mobileChar8 = mobile.charAt(8);
			char mobileChar7 = mobile.charAt(7);
			char mobileChar6 = mobile.charAt(6);
			char mobileChar5 = mobile.charAt(5);
			int digit6 = TextHelper.parseWithDigit("", mobileChar10);
			int digit5 = TextHelper.parseWithDigit("", mobileChar9);
			int digit4 = TextHelper.parseWithDigit("", mobileChar8);
			int digit3 = TextHelper.parseWithDigit("", mobileChar7);
			int digit2 = TextHelper.parseWithDigit("", mobileChar6);
			int digit1 = TextHelper.parseWithDigit("", mobileChar5);
			dayNumber = (digit6 + digit5 + digit4 + digit3 + digit2 + digit1) % 6;
			if (dayNumber == 0)
				dayNumber = 6;
			// The builder only feeds a debug log through TextHelper.logAppendInt; it has no effect
			// on dayNumber.
			StringBuilder sb = new StringBuilder();
			sb.append("");
			sb.append(digit6).append(",").append(digit5).append(",");
			TextHelper.appendIntPair(sb, digit4, "", digit3, "");
			TextHelper.appendIntPair(sb, digit2, "", digit1, "");
			TextHelper.logAppendInt(sb, dayNumber, "test");
		}

		// Without a usable mobile number, the first input digit mod 6 decides (8 gives 2, 6 gives
		// 0 and then 6 below); with no digit either, TextHelper.sumMod combines nlDay and
		// monthNumber mod 6.
		if (dayNumber < 0) {
			if (numFirst > 0) {
				dayNumber = numFirst;
				dayNumber = dayNumber % 6;
			} else {
				dayNumber = TextHelper.sumMod(nlDay, -1, monthNumber, 6);
			}
		}

		// Every branch above can produce 0, so this keeps the day palace within 1 to 6.
		if (dayNumber == 0)
			dayNumber = 6;

		// 时间数
		hourNumber = -1;
		// The last four mobile digits choose an hour branch from 1 to 12. For example 3+4+5+6 = 18
		// and 18 % 12 = 6, which is 巳 at earthlyBranches[5].
		if (mobile != null && mobile.length() == 11) {
			char mobileChar10 = mobile.charAt(10);
			char mobileChar9 = mobile.charAt(9);
			char mobileChar8 = mobile.charAt(8);
			char mobileChar7 = mobile.charAt(7);
			int digit4 = TextHelper.parseWithDigit("", mobileChar10);
			int digit3 = TextHelper.parseWithDigit("", mobileChar9);
			int digit2 = TextHelper.parseWithDigit("", mobileChar8);
			int digit1 = TextHelper.parseWithDigit("", mobileChar7);
			hourNumber = (digit4 + digit3 + digit2 + digit1) % 12;
			if (hourNumber == 0)
				hourNumber = 12;
			StringBuilder sb = new StringBuilder();
			sb.append("").append(digit4).append(",").append(digit3).append(",");
			TextHelper.appendIntPair(sb, digit2, "", digit1, "");
			TextHelper.logAppendInt(sb, hourNumber, "test");
		}

		// Without a mobile number, numSecond (1 to 9 for one decimal digit) replaces timeIndex as
		// the branch number; for example 3 selects 寅 and gives hourNumber (2 + dayNumber) % 6.
		// Otherwise TextHelper.sumMod combines the real hour number with dayNumber, and the real
		// branch is kept.
		if (hourNumber < 0) {
			if (numSecond > 0) {
				timeIndex = numSecond;
				if(timeIndex == 0)
					timeIndex = 12;
				
				timeBranchName = earthlyBranches[timeIndex - 1];
				hourNumber = (timeIndex - 1 + dayNumber) % 6;
			} else {
				hourNumber = TextHelper.sumMod(timeIndex, -1, dayNumber, 6);
				timeBranchName = timeBranch;
			}
		}else{
			// The mobile branch is counted on from the day palace: with branch number 6 and
			// dayNumber 3, (5 + 3) % 6 = 2, so palace 2.
			timeBranchName = earthlyBranches[hourNumber -1];
			hourNumber = (hourNumber - 1 + dayNumber) % 6;
		}

		// Maps 0 to 6 so the hour palace is always one of the six palaces compared below.
		if (hourNumber == 0)
			hourNumber = 6;
		Log.v("test", "" + nlYear + " nlday " + nlDay + " time " + timeBranch
				+ timeIndex);
		Log.v("test", "month " + monthNumber + "day " + dayNumber + "time "
				+ hourNumber);

		TextHelper.logAppend(new StringBuilder().append(""),
				timeBranchName, "test");
		// 初始化时干

		boolean containsCurTimeStem = false;
		// Chooses the table: 子 to 巳 use primaryStems, and everything else goes to altStems. A name
		// in neither table, such as an empty one, fails both searches, and stemRow stays empty.
		for (int index = 0; index < 6; index++) {
			if (primaryStems[index].equals(timeBranchName)) {
				containsCurTimeStem = true;
				break;
			}
		}

		if (containsCurTimeStem) {
			int timeStemIndex = -1;
			for (int index = 0; index < 6; index++) {
				if (primaryStems[index].equals(timeBranchName)) {
					timeStemIndex = index;
					break;
				}
			}

			// Six consecutive branches are laid around the palaces, starting at the slot that
			// TextHelper.diffMod derives from hourNumber. The cycle wraps within the half, so 辰
			// gives 辰, 巳, 子, 丑, 寅, 卯.
			if (timeStemIndex >= 0 && hourNumber >= 1) {
				for (int index = 0; index < 6; index++) {
					stemRow[TextHelper.diffMod(hourNumber, 1,
							index, 6)] = primaryStems[(timeStemIndex + index) % 6];
				}
			}

		} else {

			int timeStemIndex = -1;
			for (int index = 0; index < 6; index++) {
				if (altStems[index].equals(timeBranchName)) {
					timeStemIndex = index;
					break;
				}
			}

			if (timeStemIndex >= 0 && hourNumber >= 1) {
				for (int index = 0; index < 6; index++) {
					stemRow[TextHelper.diffMod(hourNumber, 1,
							index, 6)] = altStems[(timeStemIndex + index) % 6];
				}
			}
		}

		// 初始化子神
		for (int index = 0; index < 6; index++) {
			String timeStem = timeBranchName;
			String timeNStem = stemRow[index];
			// 13 is the not-found sentinel, one past the last branch row; row 0 is the header of
			// relation names.
			int lookupIndex = 13;
			for (int subIndex = 1; subIndex < 13; subIndex++) {
				if (lookupTable[subIndex][0].equals(timeStem)) {
					lookupIndex = subIndex;
					break;
				}
			}

			String zishenText = "";
			if (lookupIndex < 13) {
				// 6 is the not-found sentinel. The first matching column wins, so in row 寅, where
				// 亥 appears under both 合 and 破, 亥 yields 合. For example, 子 against 午 matches
				// column 2 and gives 冲.
				int searchIndex = 6;
				for (int subIndex = 1; subIndex < 6; subIndex++) {
					if (lookupTable[lookupIndex][subIndex].equals(timeNStem)) {
						searchIndex = subIndex;
						break;
					}
				}
				if (searchIndex < 6)
					zishenText = lookupTable[0][searchIndex];
			}

			// An empty string stands for no relation, or for a palace whose stem could not be
			// filled.
			zishenRow[index] = zishenText;
		}

		// 初始化六神
		if (dayNumber >= 1) {
			for (int index = 0; index < 6; index++) {
				liushenRow[TextHelper.diffMod(dayNumber, 1,
						index, 6)] = liushenNames[index];
			}
		}

		// 初始化八门
		int bamenIndex = -1;
		// Gate from the sum of all 11 digits mod 8, with 0 mapped to 8; for example a digit sum of
		// 27 gives 3, so the gates start at 生门.
		if (mobile != null && mobile.length() == 11) {
			char mobileChar10 = mobile.charAt(10);
			char mobileChar9 = mobile.charAt(9);
			char mobileChar8 = mobile.charAt(8);
			char mobileChar7 = mobile.charAt(7);
			char mobileChar6 = mobile.charAt(6);
			char mobileChar5 = mobile.charAt(5);
			char mobileChar4 = mobile.charAt(4);
			char mobileChar3 = mobile.charAt(3);
			char mobileChar2 = mobile.charAt(2);
			char mobileChar1 = mobile.charAt(1);
			char mobileChar = mobile.charAt(0);
			int digit11 = TextHelper.parseWithDigit("", mobileChar10);
			int digit10 = TextHelper.parseWithDigit("", mobileChar9);
			int digit9 = TextHelper.parseWithDigit("", mobileChar8);
			int digit8 = TextHelper.parseWithDigit("", mobileChar7);
			int digit7 = TextHelper.parseWithDigit("", mobileChar6);
			int digit6 = TextHelper.parseWithDigit("", mobileChar5);
			int digit5 = TextHelper.parseWithDigit("", mobileChar4);
			int digit4 = TextHelper.parseWithDigit("", mobileChar3);
			int digit3 = TextHelper.parseWithDigit("", mobileChar2);
			int digit2 = TextHelper.parseWithDigit("", mobileChar1);
			int digit1 = TextHelper.parseWithDigit("", mobileChar);
			bamenIndex = (digit11 + digit10 + digit9 + digit8 + digit7 + digit6
					+ digit5 + digit4 + digit3 + digit2 + digit1) % 8;
			if (bamenIndex == 0)
				bamenIndex = 8;	
			
			// Both builders are only for debug logging; bamenIndex is already final here.
			StringBuilder sb = new StringBuilder();
			sb.append("");
			sb.append(digit11).append(",").append(digit10).append(",");
			TextHelper.appendIntPair(sb, digit9, "", digit8, "");
			Log.v("test",sb.append(digit7).append(",").append(digit6).toString());
			
			StringBuilder sb2 = new StringBuilder();
			sb2.append("");
			TextHelper.appendIntPair(sb2, digit5, "", digit4, "");
			TextHelper.appendIntPair(sb2, digit3, "", digit2, "");
			Log.v("test",sb2.append(digit1).toString());
			Log.v("test","index " + bamenIndex);
		}

		// Fallbacks in order: the third digit mod 8; the first two digits summed mod 8; otherwise
		// numFirst plus timeIndex, or nlYear + nlDay + timeIndex without a first digit. For
		// example, nlYear 3, nlDay 15 and timeIndex 7 give 25 % 8 = 1.
		if (bamenIndex < 0) {
			if (numThird > 0) {
				bamenIndex = (numThird) % 8;
			} else if (numSecond > 0) {
				bamenIndex = (numFirst + numSecond) % 8;
			} else {
				int nlAll = numFirst;
				if (nlAll <= 0) {
					nlAll = nlYear + nlDay;
				}
				nlAll = nlAll + timeIndex;
				bamenIndex = nlAll % 8;
			}
		}

		if (bamenIndex == 0)
			bamenIndex = 8;

		// The 1-to-8 gate number becomes a 0-based start; a start of 7 lays out 开门, 休门, 生门, 伤门,
		// 杜门, 景门 from the day palace's slot onward.
		if (bamenIndex > 0) {
			bamenIndex--;
			if (dayNumber >= 1) {
				for (int index = 0; index < 6; index++) {
					bamenRow[TextHelper.diffMod(dayNumber, 1,
							index, 6)] = bamenNames[(bamenIndex + index) % 8];
				}
			}
		}

		// 初始化天星
		for (int index = 0; index < 6; index++) {
			// The first six stars are spread around the palaces from the slot TextHelper.sumMod
			// derives from dayNumber.
			tianxingRow[TextHelper.sumMod(dayNumber, -1,
					index, 6)] = tianxingNames[index];
		}

		// 内容部分
		TextView yaltimeTv = (TextView) this.findViewById(R.id.activity_xlr_yaltime_tv);
		TextView nltimeTv = (TextView) this.findViewById(R.id.activity_xlr_nltime_tv);
		TextView realtimeTv = (TextView) this.findViewById(R.id.activity_xlr_realtime_tv);
		TextView numberTv = (TextView) this.findViewById(R.id.activity_xlr_number_tv);
		TextView bzTv = (TextView) this.findViewById(R.id.activity_xlr_bz_tv);
		mobileTv = (TextView) this.findViewById(R.id.activity_xlr_mobile_tv);
		CheckBox mobileMaskCb = (CheckBox) this.findViewById(R.id.activity_xlr_mobile_mask_cb);
		TextView noteTv = (TextView) this.findViewById(R.id.activity_xlr_note_tv);
		// The listener receives this activity; openNote is the static entry point that starts the
		// note screen.
		noteTv.setOnClickListener(new XLRFormClickListener(this));
		
		// AdConfig.birth* may already hold the daylight-saving-corrected time here, because
		// prepareCalendar overwrote it. When the hour is unknown, only the date is shown.
		String yaltimeString = "";
		if(!AdConfig.hourUnknown){
			StringBuilder yaltimeBuilder = TextHelper.newBuilderFrom("").append(AdConfig.birthYear).append("")
				.append(AdConfig.birthMonth).append("").append(AdConfig.birthDay).append("").append(AdConfig.birthHour).append("");
		
			yaltimeString = TextHelper.appendIntString(yaltimeBuilder, AdConfig.birthMinute, "");
		
			if(AdConfig.daylightSaving){
				yaltimeString = TextHelper.concat2(yaltimeString, "");
			}
		}else{
			StringBuilder dateBuilder = TextHelper.newBuilderFrom("").append(AdConfig.birthYear).append("")
					.append(AdConfig.birthMonth).append("");
			yaltimeString = TextHelper.appendIntString(dateBuilder, AdConfig.birthDay, "");
		}
		
		yaltimeTv.setText(yaltimeString);

		StringBuilder nlBuilder;
		String strLeap = "";
		if(AdConfig.lunarLeap)
			strLeap = "";
		// The hour branch, the second character of AdConfig.hourGanZhi, is appended only when the
		// hour is known.
		if(!AdConfig.hourUnknown){
			nlBuilder = TextHelper.newBuilderFrom("");
			nlBuilder.append(AdConfig.lunarYear).append(strLeap)
				.append(AdConfig.lunarMonthName).append("").append(AdConfig.lunarDayName).append(",");
			TextHelper.appendSubstringVoid(AdConfig.hourGanZhi, 1, 2, nlBuilder,"");
		}else{
			nlBuilder = TextHelper.newBuilderFrom("");
			nlBuilder.append(AdConfig.lunarYear).append(strLeap)
			.append(AdConfig.lunarMonthName).append("").append(AdConfig.lunarDayName);
		}
		nltimeTv.setText(nlBuilder.toString());
		
		// Hidden by default; shown only when a true-solar-time correction was requested.
		realtimeTv.setVisibility(View.GONE);
		
		if(AdConfig.useRealtime){
			realtimeTv.setVisibility(View.VISIBLE);
			
			// Shows the corrected res* time, not the entered one, followed by the hour name when
			// CalendarTables returns a non-empty one.
			StringBuilder realtimeBuilder = new StringBuilder().append("").append(AdConfig.resYear).append("")
			.append(AdConfig.resMonth).append("").append(AdConfig.resDay).append("").append(AdConfig.resHour).append("");
			
			String realtimeString = TextHelper.appendIntString(realtimeBuilder, AdConfig.resMinute, "");
			
			String hourName = CalendarTables.getHourName(AdConfig.resHour);
			if(hourName.length() > 0)
				realtimeString = TextHelper.concat4(realtimeString, "", hourName, "");
			
			if(AdConfig.useLongitude){
				realtimeString = TextHelper.newBuilderConcat2(realtimeString, "")
						.append(AdConfig.longitude)
						.append(")")
						.toString();
			}else{
				realtimeString = TextHelper.appendString(
						TextHelper.newBuilderConcat2(realtimeString, "\n(").append(AdConfig.regionDetail),
						AdConfig.regionText,"");
				
				// prepareCalendar clears regionText and sets it again only in its region-lookup
				// branch, so an empty value here means the older location method ran, and its
				// stored description is shown when AppSettings.jingdu is set.
				if (AdConfig.regionText.length() < 1) {
					if (AppSettings.jingdu && AdConfig.realtimeLabel.length() > 0) {
						realtimeString = TextHelper.newBuilderConcat2(realtimeString, "")
								.append(AdConfig.realtimeLabel).toString();
					}
				}
			}
			realtimeTv.setText(realtimeString);
		}

		
		// Each later digit rebuilds the label with the earlier digits included, so the last call
		// that runs shows the full input number.
		if (numFirst > 0) {			 
			TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), numFirst, numberTv);
		} else {
			numberTv.setVisibility(View.GONE);
		}

		if (numSecond > 0) {
			TextHelper.appendIntToView(TextHelper.newBuilderFrom("").append(numFirst).append(""),
					numSecond, numberTv);
		}

		if (numThird > 0) {
			TextHelper.appendIntToView(TextHelper.newBuilderFrom("").append(numFirst)
					.append("").append(numSecond).append(""), numThird, numberTv);
		}

		
		// The four pillars (year, month, day, hour ganzhi) come from AdConfig, separated by two
		// spaces.
		StringBuilder bzBuilder = TextHelper.newBuilderFrom("");
		bzBuilder.append(AdConfig.yearGanZhi).append("  ").append(AdConfig.monthGanZhi).append("  ")
		.append(AdConfig.dayGanZhi).append("  ");
		TextHelper.appendToView(bzBuilder, AdConfig.hourGanZhi, bzTv);

		// The mobile number and its mask checkbox appear only for an 11-character number;
		// otherwise it is first shown in full.
		if (mobile == null || mobile.length() != 11) {
			mobileTv.setVisibility(View.GONE);
			mobileMaskCb.setVisibility(View.GONE);
		} else {
			TextHelper.appendToView(TextHelper.newBuilderFrom(""), mobile, mobileTv);
		}
		
		// The checkbox listener receives this activity; setMobileText below switches between the
		// masked and the full number.
		mobileMaskCb.setOnCheckedChangeListener(new XLRFormCheckedChangeListener(this));

		// The six palace blocks repeat one pattern, with palace k using index k-1; the 支 text is
		// always empty.
		String keText = keTexts[0];
		String tianxingText = tianxingRow[0];
		String liushenText = liushenRow[0];
		String bamenText = bamenRow[0];
		String zhiText = "";

		tianxingTv1.setText(tianxingText);
		keTv1.setText(keText);
		zhiTv1.setText(zhiText);
		bamenTv1.setText(bamenText);
		liushenTv1.setText(liushenText);

		// The hour palace shows only its stem, without the 子神 relation, colored red, and records
		// its 课 as shiKe; the other palaces show the relation followed by the stem.
		if (hourNumber != 1) {
			TextHelper.appendToView(new StringBuilder().append(zishenRow[0]),
					stemRow[0], zishenTv1);
		} else {
			TextHelper.appendToView(TextHelper.newBuilderFrom(""),
					stemRow[0], zishenTv1);
			zishenTv1.setTextColor(Color.rgb(255, 2, 1));
			shiKe = keText;
		}

		// Only the palace that equals monthNumber keeps its month marker and supplies yueKe; the
		// day marker below works the same way with dayNumber.
		if (monthNumber != 1) {
			yueTv1.setVisibility(View.GONE);
		}else{
			yueKe = keText;
		}
		
		if (dayNumber != 1) {
			riTv1.setVisibility(View.GONE);
		}else{
			riKe = keText;
		}

		// Palace 2 repeats the first palace's steps with index 1 and the comparison value 2.
		keText = keTexts[1];
		tianxingText = tianxingRow[1];
		liushenText = liushenRow[1];
		bamenText = bamenRow[1];

		tianxingTv2.setText(tianxingText);
		keTv2.setText(keText);
		zhiTv2.setText(zhiText);
		bamenTv2.setText(bamenText);
		liushenTv2.setText(liushenText);

		if (hourNumber != 2) {
			TextHelper.appendToView(new StringBuilder().append(zishenRow[1]),
					stemRow[1], zishenTv2);
		} else {
			TextHelper.appendToView(TextHelper.newBuilderFrom(""),
					stemRow[1], zishenTv2);
			zishenTv2.setTextColor(Color.rgb(255, 2, 1));
			shiKe = keText;
		}

		if (monthNumber != 2) {
			yueTv2.setVisibility(View.GONE);
		}else{
			yueKe = keText;
		}
		
		if (dayNumber != 2) {
			riTv2.setVisibility(View.GONE);
		}else{
			riKe = keText;
		}


		keText = keTexts[2];
		tianxingText = tianxingRow[2];
		liushenText = liushenRow[2];
		bamenText = bamenRow[2];

		tianxingTv3.setText(tianxingText);
		keTv3.setText(keText);
		zhiTv3.setText(zhiText);
		bamenTv3.setText(bamenText);
		liushenTv3.setText(liushenText);

		if (hourNumber != 3) {
			TextHelper.appendToView(new StringBuilder().append(zishenRow[2]),
					stemRow[2], zishenTv3);
		} else {
			TextHelper.appendToView(TextHelper.newBuilderFrom(""),
					stemRow[2], zishenTv3);
			zishenTv3.setTextColor(Color.rgb(255, 2, 1));
			shiKe = keText;
		}

		if (monthNumber != 3) {
			yueTv3.setVisibility(View.GONE);
		}else{
			yueKe = keText;
		}
		
		if (dayNumber != 3) {
			riTv3.setVisibility(View.GONE);
		}else{
			riKe = keText;
		}


		keText = keTexts[3];
		tianxingText = tianxingRow[3];
		liushenText = liushenRow[3];
		bamenText = bamenRow[3];

		tianxingTv4.setText(tianxingText);
		keTv4.setText(keText);
		zhiTv4.setText(zhiText);
		bamenTv4.setText(bamenText);
		liushenTv4.setText(liushenText);

		if (hourNumber != 4) {
			TextHelper.appendToView(new StringBuilder().append(zishenRow[3]),
					stemRow[3], zishenTv4);
		} else {
			TextHelper.appendToView(TextHelper.newBuilderFrom(""),
					stemRow[3], zishenTv4);
			zishenTv4.setTextColor(Color.rgb(255, 2, 1));
			shiKe = keText;
		}

		if (monthNumber != 4) {
			yueTv4.setVisibility(View.GONE);
		}else{
			yueKe = keText;
		}
		
		if (dayNumber != 4) {
			riTv4.setVisibility(View.GONE);
		}else{
			riKe = keText;
		}


		keText = keTexts[4];
		tianxingText = tianxingRow[4];
		liushenText = liushenRow[4];
		bamenText = bamenRow[4];

		tianxingTv5.setText(tianxingText);
		keTv5.setText(keText);
		zhiTv5.setText(zhiText);
		bamenTv5.setText(bamenText);
		liushenTv5.setText(liushenText);

		if (hourNumber != 5) {
			TextHelper.appendToView(new StringBuilder().append(zishenRow[4]),
					stemRow[4], zishenTv5);
		} else {
			TextHelper.appendToView(TextHelper.newBuilderFrom(""),
					stemRow[4], zishenTv5);
			zishenTv5.setTextColor(Color.rgb(255, 2, 1));
			shiKe = keText;
		}

		if (monthNumber != 5) {
			yueTv5.setVisibility(View.GONE);
		}else{
			yueKe = keText;
		}
		
		if (dayNumber != 5) {
			riTv5.setVisibility(View.GONE);
		}else{
			riKe = keText;
		}

		// Last palace; after this block yueKe, riKe and shiKe hold their final values.
		keText = keTexts[5];
		tianxingText = tianxingRow[5];
		liushenText = liushenRow[5];
		bamenText = bamenRow[5];

		tianxingTv6.setText(tianxingText);
		keTv6.setText(keText);
		zhiTv6.setText(zhiText);
		bamenTv6.setText(bamenText);
		liushenTv6.setText(liushenText);

		if (hourNumber != 6) {
			TextHelper.appendToView(new StringBuilder().append(zishenRow[5]),
					stemRow[5], zishenTv6);
		} else {
			TextHelper.appendToView(TextHelper.newBuilderFrom(""),
					stemRow[5], zishenTv6);
			zishenTv6.setTextColor(Color.rgb(255, 2, 1));
			shiKe = keText;
		}

		if (monthNumber != 6) {
			yueTv6.setVisibility(View.GONE);
		}else{
			yueKe = keText;
		}
		
		if (dayNumber != 6) {
			riTv6.setVisibility(View.GONE);
		}else{
			riKe = keText;
		}
		
		// Must run after all six palace blocks, because it displays yueKe, riKe and shiKe as set
		// there.
		this.showQuestionTexts();
	}

	/**
	 * 计算排盘所需的历法数据，失败时返回false
	 */
	public boolean prepareCalendar() {
		// Cleared on each run; the solar-time branches below are the only places that set them
		// again, and onCreate's label depends on that.
		AdConfig.regionText = "";
		AdConfig.regionDetail = "";
		
		RealtimeCalculator realtimeCalculator = new RealtimeCalculator();
		
		if(!AdConfig.solarInput){
			// Lunar input is converted to solar first; a failed conversion aborts charting, and
			// success overwrites AdConfig.birth* with the solar date.
			BzFlowDay bzFlowDay = LunarConverter.lunarToSolar(AdConfig.lunarYear,
					AdConfig.lunarMonth, AdConfig.lunarDay, AdConfig.lunarLeap);
			if(bzFlowDay == null)
				return false;
			
			AdConfig.birthYear = bzFlowDay.year;		
			AdConfig.birthMonth = bzFlowDay.month;		
			AdConfig.birthDay = bzFlowDay.day;	

			AdConfig.lunarYearText = TextHelper.newBuilderFrom("")
					.append(bzFlowDay.nlYear).toString();
			AdConfig.lunarMonthName = bzFlowDay.nlMonthText;
			AdConfig.lunarDayName = bzFlowDay.nlDayText;
		}else{
			// Solar input is converted only for years after 1900; otherwise the lunar fields keep
			// their earlier values.
			if(AdConfig.birthYear > 1900){
				BzFlowDay bzFlowDay = LunarConverter.solarToLunar(AdConfig.birthYear,
				AdConfig.birthMonth, AdConfig.birthDay);
				AdConfig.lunarYear = bzFlowDay.nlYear;
				AdConfig.lunarMonth = bzFlowDay.nlMonth;
				AdConfig.lunarDay = bzFlowDay.nlDay;	
				AdConfig.lunarYearText = TextHelper.newBuilderFrom("")
						.append(bzFlowDay.nlYear).toString();
				AdConfig.lunarMonthName = bzFlowDay.nlMonthText;
				AdConfig.lunarDayName = bzFlowDay.nlDayText;
				AdConfig.lunarLeap = bzFlowDay.nlLeap;
			}			
		}
		
		
		
		// orig* keeps the entered time before the daylight-saving change below overwrites birth*.
		AdConfig.origYear = AdConfig.birthYear;		
		AdConfig.origMonth = AdConfig.birthMonth;		
		AdConfig.origDay = AdConfig.birthDay;
		AdConfig.origHour = AdConfig.birthHour;
		AdConfig.origMinute = AdConfig.birthMinute;
		
		
		if(AdConfig.daylightSaving){
			DateTimeValue tDate = new DateTimeValue(AdConfig.birthYear, AdConfig.birthMonth,
					AdConfig.birthDay, AdConfig.birthHour, AdConfig.birthMinute);
			
			// Only a time inside summer time is shifted; a null result leaves birth* unchanged and
			// is just logged.
			if(ToastUtil.isSummerTime(tDate)){
				tDate = ToastUtil.toStandardTime(tDate);
				if(tDate != null){
					AdConfig.birthYear = tDate.year;
					AdConfig.birthMonth = tDate.month;
					AdConfig.birthDay = tDate.day;
					AdConfig.birthHour = tDate.hour;
					AdConfig.birthMinute = tDate.minute;
				}else{
					Log.v("test","tDate!=null");
				}
			}
		}
		
		
		if (AdConfig.useRealtime) {

			// The solar-time calculators receive the time as text of the form year-month-day
			// hour:minute:00.
			String realtimeInput = TextHelper.appendIntString(TextHelper.newBuilderFrom("")
					.append(AdConfig.birthYear).append("-").append(AdConfig.birthMonth)
					.append("-").append(AdConfig.birthDay).append(" ").append(AdConfig.birthHour).append(":"),
					AdConfig.birthMinute,":00");

			if (!AdConfig.useLongitude) {
				// A location text is required when no longitude is given, so an empty one makes
				// charting fail.
				if (AdConfig.locationText.length() < 1) {
					return false;
				}
				String[] units = AdConfig.locationText
						.split(",");
				// Comma-separated location text takes the region-lookup path; the first comma
				// field of the resolved region is passed to calcSolarTime, and regionDetail is
				// built from two or three parts.
				if (units.length > 1) {// 新的方法
					Log.v("test", "new realtime");
					SolarTimeCalculator solarTimeCalculator = new SolarTimeCalculator();
					RegionRepository regionRepository = new RegionRepository();
					AdConfig.regionText = regionRepository
							.lookupRegion(AdConfig.locationText);				
					
					String location = AdConfig.regionText;
					String[] locationUnits = location.split(",");
					// String.split drops trailing empty strings, so a region text made only of
					// commas yields no parts.
					if (locationUnits.length < 1) {
						return false;
					}
					location = locationUnits[0];
					if (units.length == 3) {
						AdConfig.regionDetail = regionRepository
								.lookupRegionDetail(units[0], units[1], units[2]);
					}
					if (units.length == 2) {
						AdConfig.regionDetail = regionRepository
								.lookupRegionDetail(units[0], units[1], "");
					}
					
					Calendar calendar = solarTimeCalculator
							.calcSolarTime(location,realtimeInput);

					if (calendar != null) {
						year = calendar.get(Calendar.YEAR);
						month = calendar.get(Calendar.MONTH) + 1;
						day = calendar.get(Calendar.DAY_OF_MONTH);
						hour = calendar.get(Calendar.HOUR_OF_DAY);
						minute = calendar.get(Calendar.MINUTE);
						// Rounds to the nearest minute by counting more than 30 seconds as a whole
						// minute.
						if (calendar.get(Calendar.SECOND) > 30)
							minute++;
					} else {
						return false;
					}
				} else {// 旧的方法
					// Text without commas goes to RealtimeCalculator, whose description later
					// becomes the label text when no region was found.
					Log.v("test", "old realtime");
					Calendar calendar = realtimeCalculator.parseRealtime(realtimeInput,
							AdConfig.locationText);
					this.realtimeText = realtimeCalculator
							.describeRealtime(AdConfig.locationText);
					AdConfig.regionDetail = AdConfig.locationText;
					AdConfig.realtimeLabel = realtimeText;
					if (calendar != null) {
						year = calendar.get(Calendar.YEAR);
						month = calendar.get(Calendar.MONTH) + 1;
						day = calendar.get(Calendar.DAY_OF_MONTH);
						hour = calendar.get(Calendar.HOUR_OF_DAY);
						minute = calendar.get(Calendar.MINUTE);
						if (calendar.get(Calendar.SECOND) > 30)
							minute++;
					} else {
						return false;
					}
				}

			} else {
				// An explicit longitude bypasses the location lookup entirely.
				SolarTimeCalculator solarCalculator = new SolarTimeCalculator();
				Calendar solarCalendar = solarCalculator.calcSolarTime(
						AdConfig.longitude, realtimeInput);

				if (solarCalendar != null) {
					year = solarCalendar.get(Calendar.YEAR);
					month = solarCalendar.get(Calendar.MONTH) + 1;
					day = solarCalendar.get(Calendar.DAY_OF_MONTH);
					hour = solarCalendar.get(Calendar.HOUR_OF_DAY);
					minute = solarCalendar.get(Calendar.MINUTE);
					if (solarCalendar.get(Calendar.SECOND) > 30)
						minute++;
				} else {
					return false;
				}
			}

		} else {
			// Without a solar-time correction, the possibly daylight-saving-adjusted birth time is
			// used unchanged.
			year = AdConfig.birthYear;
			month = AdConfig.birthMonth;
			day = AdConfig.birthDay;
			hour = AdConfig.birthHour;
			minute = AdConfig.birthMinute;
		}
		
		// With an unknown hour, the calendar is computed at 1 o'clock.
		if(AdConfig.hourUnknown)
			hour = 1;

		
		// Published so onCreate can show the corrected time after this method returns.
		AdConfig.resYear = year;		
		AdConfig.resMonth = month;		
		AdConfig.resDay = day;	
		AdConfig.resHour = hour;
		AdConfig.resMinute = minute;
		

		lunarCalendar = new LunarCalendar(AdConfig.resYear, AdConfig.resMonth, AdConfig.resDay, 
				AdConfig.resHour, AdConfig.resMinute, AdConfig.sex);
		
		// Both settings must be applied before computeDetails, whose boolean result becomes this
		// method's result.
		lunarCalendar.lunarCorrection = AdConfig.lateZiEnabled;
		lunarCalendar.extraInfo = AppSettings.getZaowanzi(this);
		
		boolean working = lunarCalendar.computeDetails();
		
		return working;
	}
	
	/**
	 * 关闭窗口
	 * 
	 * @param activity
	 */
	public static void finishForm(XLRForm activity) {
		activity.finish();
	}

	/**
	 * 根据勾选状态显示部分隐藏或完整的手机号码
	 * 
	 * @param activity
	 * @param isChecked
	 */
	public static void setMobileText(XLRForm activity, boolean isChecked) {
		if (activity.mobile != null || activity.mobile.length() == 11) {
			TextView mobileTv = null;
			if (isChecked) {
				mobileTv = activity.mobileTv;
				if (mobileTv == null)
					return;
				
				StringBuilder sb = TextHelper.newBuilderFrom("");
				TextHelper.appendSubstringVoid(activity.mobile,
						0, 1, sb, "****");
				mobileTv.setText(TextHelper.appendSubstring(activity.mobile,
						6, 11, sb));
			} else {
				mobileTv = activity.mobileTv;
				if (mobileTv == null)
					return;
				mobileTv.setText(TextHelper.newBuilderFrom("")
						.append(activity.mobile).toString());
			}
		}
	}

	/**
	 * 显示笔记
	 * 
	 * @param activity
	 */
	public static void openNote(XLRForm activity) {
		activity.startNoteForm();
	}
	
	/**
	 * Fills the question and the month, day and hour 课 labels; the question label is hidden when
	 * the question is null or empty.
	 */
	public final void showQuestionTexts(){
		TextView questionTv = (TextView) this.findViewById(R.id.activity_xlr_question_tv);
		TextView yueKeTv = (TextView) this.findViewById(R.id.activity_xlr_yueke_tv);
		TextView riKeTv = (TextView) this.findViewById(R.id.activity_xlr_rike_tv);
		TextView timeKeTv = (TextView) this.findViewById(R.id.activity_xlr_timeke_tv);
		
		yueKeTv.setText(yueKe);
		riKeTv.setText(riKe);
		timeKeTv.setText(shiKe);
		
		if (question != null && question.length() >= 1) {
			TextHelper.appendToView(TextHelper.newBuilderFrom(""),
					question, questionTv);
		}else{
			questionTv.setVisibility(View.GONE);
		}
	}
	/**
	 * FortuneNotes.description is reset before NoteForm is started, so the note screen begins with
	 * an empty description.
	 */
	public final void startNoteForm(){
		FortuneNotes.description = "";
		TextHelper.startActivityFor(this, NoteForm.class);	
	}
	
}
