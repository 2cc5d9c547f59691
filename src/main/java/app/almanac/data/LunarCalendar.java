/*
 * Builds the data behind a perpetual calendar: a month grid padded to whole Sunday-first weeks
 * with lunar dates, festival markers and day pillars, every Gregorian day of a year with its
 * pillar, and the solar-term days of a year and the year before. Pillars come from one lookup for
 * the first day, then step one place through the sixty-day cycle per day, so each list must be
 * contiguous and in date order. The almanac getters near the end take stem and branch strings and
 * read the cn.6tail LunarUtil tables. The static block initialises those tables at class load,
 * before any instance field such as taiShenTable is built.
 */
package app.almanac.data;

import android.util.Log;

import app.hints.DateDiffer;
import app.ui.listeners.BzFlowDay;
import app.core.calendar.engine.almanac.DayEntry;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.ChartSymbolLookup;
import app.ui.listeners.JieQiEntry;
import app.ui.listeners.JieQiTable;
import app.ui.listeners.LunarConverter;

import com.nlf.calendar.I18n;
import com.nlf.calendar.util.LunarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The perpetual calendar's data: the days of a month (loadMonthDays), the solar-term days of two
 * years (loadSolarTerms), the days of a year with their pillars (loadYearEntries), the next and
 * previous day, and the almanac facts of a day. WnlSingleForm calls these by the names here (the
 * month, term and year loaders were named fillMonthDays, loadAdjacentMonths and fillYearDays).
 * The term days come from JieQiTable (daysOfYear; the code named their provider DayListProvider),
 * the lunar dates from LunarConverter, and the almanac facts (宜忌, 冲煞, 彭祖百忌, the gods'
 * directions, 值神, 建除, 二十八宿, 胎神) from the tables of the served cn.6tail lunar calendar.
 */
public class LunarCalendar {
	/**
	 * Key/label/value records searched in order by getEntryValue and getEntryName; initEntries
	 * resets it to twelve blank records.
	 */
	public ArrayList<Entry> entries = new ArrayList<Entry>();
	/**
	 * 13 by 13 table: lookupMonthValue finds the first row whose column 0 equals its second
	 * argument and returns the cell in column 1..12.
	 */
	public String[][] lunarTable = {
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" } };
	/**
	 * 13 by 13 table: lookupTableValue finds a row by column 0, then a cell in columns 1..12, and
	 * returns row 0's cell in that column, so row 0 serves as the column header.
	 */
	public String[][] gregorianTable = {
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "", "", "", "", "" } };
	/**
	 * The four weekday tables each hold seven names indexed by weekdayToIndex (0 Sunday .. 6
	 * Saturday); getStemLabel picks one by the day's group.
	 */
	public String[] weekNamesShort = { "", "", "", "", "", "", "" };
	public String[] weekNamesMedium = { "", "", "", "", "", "", "" };

	public String[] weekNamesLong = { "", "", "", "", "", "", "" };

	public String[] weekNamesFull = { "", "", "", "", "", "", "" };

	/**
	 * Twenty-eight names; findConstellation matches on the first character and requires each entry
	 * to be exactly three characters long.
	 */
	public String[] constellationNames = { "", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", "" };

	/**
	 * lookupByCategory scans this and the next seven arrays in declaration order, so a match in a
	 * later array replaces an earlier one.
	 */
	public String[] auspiciousDays = { "", "", "", "", "",
			"", "", "", "" };
	public String[] inauspiciousDays = { "", "", "", "", "",
			"", "", "", "" };
	public String[] lunarFestivals = { "", "", "", "", "", "" };
	public String[] solarFestivals = { "", "", "", "", "", "" };
	public String[] solarTerms = { "", "", "", "", "", "" };
	public String[] zodiacNames = { "", "", "", "", "", "" };
	public String[] hourNames = { "", "", "", "", "", "", "", "",
			"" };
	public String[] dayOfficers = { "", "", "", "", "", "", "", "",
			"" };

	public String[] notes = { "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };

	/**
	 * Plain record; all three fields start empty rather than null, so the key comparisons in
	 * getEntryValue never meet a null key.
	 */
	class Entry {
		public String key = "";
		public String label = "";
		public String value = "";

		public Entry() {
		}
	}

	public LunarCalendar() {
		initEntries();
	}

	/**
	 * Clearing first keeps the list at exactly twelve records however often this runs.
	 */
	public final void initEntries() {
		entries.clear();
		Entry entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
		entry = new Entry();
		entry.key = "";
		entry.label = "";
		entry.value = "";
		entries.add(entry);
	}

	/**
	 * Each chain of tests lets the last matching one win; the first if/else always assigns str2,
	 * so it is never unassigned. The result is the two parts joined only when both are non-empty,
	 * otherwise the empty string. festival must not be null.
	 */
	public String buildSummary(final String festival) {
		String str = "";
		String str2;

		if (festival.equals("")) {
			str2 = "";
		} else {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}
		if (festival.equals("")) {
			str2 = "";
		}

		String str3;
		if (!festival.equals("") && !festival.equals("")
				&& !festival.equals("")) {
			str3 = "";
		} else {
			str3 = "";
		}

		if (festival.equals("") || festival.equals("")
				|| festival.equals("")) {
			str3 = "";
		}

		if (festival.equals("") || festival.equals("")
				|| festival.equals("")) {
			str3 = "";
		}

		if (festival.equals("") || festival.equals("")
				|| festival.equals("")) {
			str3 = "";
		}

		if (str2.length() > 0 && str3.length() > 0) {
			str = "" + str2 + "" + str3;
		}

		return str;
	}

	/**
	 * dayArray ends as the whole grid: leading days of the previous month, the month itself, then
	 * trailing days of the next month, all in date order.
	 */
	public void loadMonthDays(final int year, final int mth,
							  ArrayList<DayInfo> dayArray) {
		// Only the clear is guarded; the loop below adds to dayArray, so the list must not be
		// null.
		if (null != dayArray) {
			dayArray.clear();
		}

		// mth is 1-based, as the date string and obj.month use it directly.
		int iTotal = LunarConverter.daysInMonth(year, mth);
		for (int j = 1; j <= iTotal; j++) {
			DayInfo obj = new DayInfo();
			obj.year = year;
			obj.month = mth;
			obj.day = j;

			// Parsing and reading the weekday both in GMT keeps the weekday from shifting with the
			// device's time zone; a parse failure is printed and the day keeps its default
			// weekday.
			TimeZone g = TimeZone.getTimeZone("GMT");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			sdf.setTimeZone(g);
			String dateStr = obj.year + "-" + obj.month + "-"
					+ j + "";

			try {
				Date d = sdf.parse(dateStr);
				Calendar c = Calendar.getInstance(g);
				c.setTime(d);
				// Calendar.DAY_OF_WEEK runs 1 (Sunday) .. 7 (Saturday).
				int w = c.get(Calendar.DAY_OF_WEEK);
				obj.weekday = w;
				obj.fillWeekdayName();
			} catch (Exception e) {
				e.printStackTrace();
			}

			dayArray.add(obj);
		}

		if (dayArray.size() > 0) {
			final DayInfo firstDay = dayArray.get(0);
			final DayInfo lastDay = dayArray.get(dayArray.size() - 1);
			// prev counts days of the previous month needed so the grid starts on Sunday: a month
			// beginning on Wednesday gives prev = 3, and a month beginning on Sunday gives none.
			int prev = 0;
			int next = 0;

			// 上一個
			if (firstDay.weekday == Calendar.MONDAY) { // 星期一
				prev = 1;
			}
			if (firstDay.weekday == Calendar.TUESDAY) { // 星期二
				prev = 2;
			}
			if (firstDay.weekday == Calendar.WEDNESDAY) { // 星期三
				prev = 3;
			}
			if (firstDay.weekday == Calendar.THURSDAY) { // 星期四
				prev = 4;
			}
			if (firstDay.weekday == Calendar.FRIDAY) { // 星期五
				prev = 5;
			}
			if (firstDay.weekday == Calendar.SATURDAY) { // 星期六
				prev = 6;
			}
			if (firstDay.weekday == Calendar.SUNDAY) { // 星期日
				prev = 0;
			}

			// 下一個, to the Saturday that ends a Sunday-first week; an unknown weekday keeps the leading count
			next = prev;
			if (lastDay.weekday == Calendar.MONDAY) { // 星期一
				next = 5;
			}
			if (lastDay.weekday == Calendar.TUESDAY) { // 星期二
				next = 4;
			}
			if (lastDay.weekday == Calendar.WEDNESDAY) { // 星期三
				next = 3;
			}
			if (lastDay.weekday == Calendar.THURSDAY) { // 星期四
				next = 2;
			}
			if (lastDay.weekday == Calendar.FRIDAY) { // 星期五
				next = 1;
			}
			if (lastDay.weekday == Calendar.SATURDAY) { // 星期六
				next = 0;
			}
			if (lastDay.weekday == Calendar.SUNDAY) { // 星期日
				next = 6;
			}

			int prevYear = firstDay.year;
			int prevMonth = firstDay.month;
			int prevDay = firstDay.day;
			// Each step walks one day back from the earliest day so far and inserts at index 0,
			// keeping the list in date order.
			for (int i = 0; i < prev; i++) {
				DayInfo obj = previousDay(prevYear, prevMonth,
						prevDay);
				obj.outsideMonth = true;
				dayArray.add(0, obj);
				prevYear = obj.year;
				prevMonth = obj.month;
				prevDay = obj.day;
			}

			int nextYear = lastDay.year;
			int nextMonth = lastDay.month;
			int nextDay = lastDay.day;
			// Appending from the last day forward: a month ending on Thursday gets next = 2,
			// adding Friday and Saturday.
			for (int i = 0; i < next; i++) {
				DayInfo obj = nextDay(nextYear, nextMonth, nextDay);
				obj.outsideMonth = true;
				dayArray.add(obj);
				nextYear = obj.year;
				nextMonth = obj.month;
				nextDay = obj.day;
			}
		}

		// The count now includes the padding days, so pillars and lunar dates are filled for them
		// too.
		int mTotal = dayArray.size();


		DayInfo firstDay = dayArray.get(0);
		int firstYear = firstDay.year;
		int firstMonth = firstDay.month;
		int firstDayn = firstDay.day;

		int startIdx = -1;
		String stemBranch = "";
		for (int i = 0; i < mTotal; i++) {
			DayInfo obj = dayArray.get(i);

			// The ganZhi*Index fields receive the lunar year, month and day numbers; the checks
			// below treat them as lunar month and day, while obj.month and obj.day are Gregorian.
			BzFlowDay calendarBean = LunarConverter.toLunar(obj.year, obj.month, obj.day);
			obj.ganZhiYearIndex = calendarBean.lunarYear;
			obj.ganZhiMonthIndex = calendarBean.lunarMonth;
			obj.ganZhiDayIndex = calendarBean.lunarDay;
			obj.lunarDayName = calendarBean.lunarDayName + "";
			obj.lunarMonthName = calendarBean.lunarMonthName;
			obj.lunarYearName = CalendarTables.yearGanzhi(calendarBean.lunarYear);
			obj.calendarHolidayExplain = calendarBean.holidayExplain;
			obj.holiday = calendarBean.holiday;
			if (obj.holiday) {
				obj.lunarDayName = "" + obj.lunarDayName;
			}

			// Markers are tested in order and a later match overwrites an earlier one; a day
			// matching none keeps its existing specialDayName.
			if (obj.ganZhiMonthIndex == 1 && obj.ganZhiDayIndex == 1) {
				obj.specialDayName = "";
			}
			if (obj.ganZhiMonthIndex == 1 && obj.ganZhiDayIndex == 15) {
				obj.specialDayName = "";
			}
			if (obj.month == 3 && obj.day == 8) {
				obj.specialDayName = "";
			}
			if (obj.month == 3 && obj.day == 12) {
				obj.specialDayName = "";
			}
			// The April marker alternates by year parity: 2024 marks April 4, 2023 marks April 5.
			if (obj.month == 4
					&& (obj.day == 4 || obj.day == 5)) {
				if (obj.year % 2 == 0 && obj.day == 4) {
					obj.specialDayName = "";
				} else if (obj.year % 2 != 0 && obj.day == 5) {
					obj.specialDayName = "";
				}
			}
			if (obj.month == 5 && obj.day == 1) {
				obj.specialDayName = "";
			}
			if ((obj.month == 5 && obj.day == 4)) {
				obj.specialDayName = "";
			}
			if (obj.ganZhiMonthIndex == 5 && obj.ganZhiDayIndex == 5) {
				obj.specialDayName = "";
			}
			if (obj.ganZhiMonthIndex == 7 && obj.ganZhiDayIndex == 7) {
				obj.specialDayName = "";
			}
			if ((obj.month == 6 && obj.day == 1)) {
				obj.specialDayName = "";
			}
			if ((obj.month == 7 && obj.day == 1)) {
				obj.specialDayName = "";
			}
			if ((obj.month == 8 && obj.day == 1)) {
				obj.specialDayName = "";
			}
			if ((obj.month == 9 && obj.day == 10)) {
				obj.specialDayName = "";
			}
			if ((obj.month == 10 && obj.day == 1)) {
				obj.specialDayName = "";
			}
			if (obj.ganZhiMonthIndex == 8 && obj.ganZhiDayIndex == 15) {
				obj.specialDayName = "";
			}
			if (obj.ganZhiMonthIndex == 9 && obj.ganZhiDayIndex == 9) {
				obj.specialDayName = "";
			}

			// The first grid day, which may be a padding day, anchors the cycle; day i then takes
			// position (startIdx + i) % 60, e.g. startIdx 58 and i = 3 give 1. When no pillar is
			// found, every day keeps what the first lookup returned.
			if (i == 0) {
				stemBranch = LunarDayInfo.ganzhi(firstYear, firstMonth, firstDayn);
				if (stemBranch != null && stemBranch.length() > 0) {
					startIdx = CalendarTables.cycleIndexOf(stemBranch);
				} else {
					startIdx = -1;
				}
			} else {
				if (startIdx >= 0) {
					final int finalIdx = (startIdx + i ) % 60;
					stemBranch = CalendarTables.sexagenaryCycle[finalIdx];
				}
			}

			obj.dayGanzhi = stemBranch;
		}
	}

	/**
	 * Appends one entry per Gregorian day of the year, 365 or 366, without clearing yearSortDays
	 * first.
	 */
	public void loadYearEntries(final int year, ArrayList<DayEntry> yearSortDays) {
		String stemBranch = "";
		int monthDays = 0;
		int startIdx = -1;
		int n = 1;
		for (int m = 1; m <= 12; m++) {
			switch (m) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					monthDays = 31;
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					monthDays = 30;
					break;
				// February by the Gregorian leap rule: 2000 gives 29, 1900 gives 28, 2024 gives
				// 29, 2023 gives 28.
				default:
					if (year % 400 == 0) {
						monthDays = 29;
					} else if (year % 100 == 0) {
						monthDays = 28;
					} else if (year % 4 == 0) {
						monthDays = 29;
					} else {
						monthDays = 28;
					}
					break;
			}

			for (int i = 1; i <= monthDays; i++) {
				DayEntry obj = new DayEntry();
				obj.year = year;
				obj.month = m;
				obj.day = i;

				// n is the day of the year from 1; January 1 sets the anchor and day n takes
				// (startIdx + n - 1) % 60, so February 1 (n = 32) is 31 places on.
				if (m == 1 && i == 1) {
					stemBranch = LunarDayInfo.ganzhi(year, 1, 1);
					if (stemBranch != null && stemBranch.length() > 0) {
						startIdx = CalendarTables.cycleIndexOf(stemBranch);
					} else {
						startIdx = -1;
					}
				} else {
					if (startIdx >= 0) {
						final int finalIdx = (startIdx + n - 1) % 60;
						stemBranch = CalendarTables.sexagenaryCycle[finalIdx];
					}
				}
				n++;

				obj.ganzhi = stemBranch;
				yearSortDays.add(obj);
			}
		}
	}

	/**
	 * For each of the twelve month names, looks up the value for ganZhi and keeps the month when
	 * the result equals one of six accepted values; the kept names are concatenated and trimmed.
	 */
	public String joinMatchingDays(final String ganZhi) {
		String str = "";
		for (int m = 0; m < 12; m++) {
			String mth = CalendarTables.monthNames[m];
			String r = lookupTableValue(ganZhi, CalendarTables.monthNames[m]);

			boolean b = (r.equals("") || r.equals("")
					|| r.equals("") || r.equals("")
					|| r.equals("") || r.equals("")) ? true
					: false;
			if (!b) {
				continue;
			}

			str += "" + mth + "";
		}

		return str.trim();
	}

	/**
	 * The if-chain maps x to a column 1..12 where the first match wins, and id stays 1 when
	 * nothing matches; the row is the first whose column 0 equals y, and "" comes back when none
	 * does.
	 */
	public String lookupMonthValue(final String x, final String y) {
		int id = 1;
		if (x.equals("")) {
			id = 1;
		} else if (x.equals("")) {
			id = 2;
		} else if (x.equals("")) {
			id = 3;
		} else if (x.equals("")) {
			id = 4;
		} else if (x.equals("")) {
			id = 5;
		} else if (x.equals("")) {
			id = 6;
		} else if (x.equals("")) {
			id = 7;
		} else if (x.equals("")) {
			id = 8;
		} else if (x.equals("")) {
			id = 9;
		} else if (x.equals("")) {
			id = 10;
		} else if (x.equals("")) {
			id = 11;
		} else if (x.equals("")) {
			id = 12;
		}

		if (id <= 0 || id > 12) {
			return "";
		}

		int mTotal = 13;
		for (int i = 0; i < mTotal; i++) {
			if (lunarTable[i][0].equals(y)) {
				String str = lunarTable[i][id];
				return "" + str + "";
			}
		}

		return "";
	}

	/**
	 * Maps s through a chain of tests where the last match wins and unmatched input gives the
	 * empty string; s must not be null.
	 */
	public String simplifyLabel(String s) {
		String str = "";
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}

		return str;
	}

	/**
	 * Same last-match-wins mapping over its own inputs; a null s fails at the first equals call.
	 */
	public String normalizeLabel(String s) {
		String str = "";
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}

		return str;
	}

	public String trimLabel(String s) {
		String str = "";
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}

		return str;
	}

	/**
	 * Last-match-wins mapping; input matching no test returns the empty string.
	 */
	public String normalizeTerm(String s) {
		String str = "";
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}

		return str;
	}

	public String escapeLabel(String s) {
		String str = "";
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}

		return str;
	}

	/**
	 * Last-match-wins mapping, character-free: it compares the whole string, so input must match a
	 * test exactly to produce anything.
	 */
	public String toHalfWidth(String s) {
		String str = "";
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}

		return str;
	}

	/**
	 * Compares the whole string with each test; the last matching test decides the result,
	 * otherwise the empty string.
	 */
	public String toFullWidth(String s) {
		String str = "";
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}
		if (s.equals("")) {
			str = "";
		}

		return str;
	}

	/**
	 * Logs the query at verbose level, then returns row 0's cell from the column of the first row
	 * and column that match; "" when nothing matches.
	 */
	public String lookupTableValue(final String t, final String label) {
		int mTotal = 0;

		Log.v("", t + "" + label);

		mTotal = 13;
		for (int i = 0; i < mTotal; i++) {
			if (gregorianTable[i][0].equals(t)) {
				for (int col = 1; col < 13; col++) {
					if (gregorianTable[i][col].equals(label)) {
						return gregorianTable[0][col];
					}
				}
			}
		}
		return "";
	}

	/**
	 * Rolls forward by the month length from DateDiffer (month first, then year): December 31
	 * becomes January 1 of the next year, and February 28 of 2023 becomes March 1. Only the date
	 * fields of the result are set.
	 */
	public DayInfo nextDay(int year, int mth, int day) {
		int actualMaximum = new DateDiffer().monthLength(mth, year);
		if (mth == 12) {
			if (day == actualMaximum) {
				day = 1;
				mth = 1;
				year++;
			} else {
				day++;
			}
		} else {
			if (day == actualMaximum) {
				day = 1;
				mth++;
			} else {
				day++;
			}
		}
		DayInfo date = new DayInfo();
		date.day = day;
		date.month = mth;
		date.year = year;
		return date;
	}

	/**
	 * Rolls back one day: January 1 becomes December 31 of the year before, because the call
	 * assigns mth = 12 and decrements year before monthLength reads them; March 1 becomes February
	 * 28 or 29 depending on the year.
	 */
	public DayInfo previousDay(int year, int mth, int day) {
		DateDiffer dateDiffer = new DateDiffer();
		if (mth == 1) {
			if (day != 1) {
				day--;
			} else {
				day = dateDiffer.monthLength(mth = 12, --year);
			}
		} else {
			if (day != 1) {
				day--;
			} else {
				day = dateDiffer.monthLength(--mth, year);
			}
		}
		DayInfo obj = new DayInfo();
		obj.day = day;
		obj.month = mth;
		obj.year = year;
		return obj;
	}

	/**
	 * Turns a Calendar weekday into a Sunday-first index 0..6; any other value also gives 0.
	 */
	public final int weekdayToIndex(final int weekdayOfCalendar) {
		int n = 0;
		if (weekdayOfCalendar == Calendar.SUNDAY) { // 1 星期日
			n = 0;
		}
		if (weekdayOfCalendar == Calendar.MONDAY) { // 2 星期一
			n = 1;
		}
		if (weekdayOfCalendar == Calendar.TUESDAY) { // 3 星期二
			n = 2;
		}
		if (weekdayOfCalendar == Calendar.WEDNESDAY) { // 4 星期三
			n = 3;
		}
		if (weekdayOfCalendar == Calendar.THURSDAY) { // 5 星期四
			n = 4;
		}
		if (weekdayOfCalendar == Calendar.FRIDAY) { // 6 星期五
			n = 5;
		}
		if (weekdayOfCalendar == Calendar.SATURDAY) { // 7 星期六
			n = 6;
		}

		return n;
	}

	// Picks a weekday name table by the day's group, then maps the name to a constellation.
	public String getStemLabel(final String day0, final int weekdayOfCalendar) {
		String star = "";

		if (day0.equals("") || day0.equals("")
				|| day0.equals("")) {
			star = weekNamesFull[weekdayToIndex(weekdayOfCalendar)];
		} else if (day0.equals("") || day0.equals("")
				|| day0.equals("")) {
			star = weekNamesShort[weekdayToIndex(weekdayOfCalendar)];
		} else if (day0.equals("") || day0.equals("")
				|| day0.equals("")) {
			star = weekNamesMedium[weekdayToIndex(weekdayOfCalendar)];
		} else if (day0.equals("") || day0.equals("")
				|| day0.equals("")) {
			star = weekNamesLong[weekdayToIndex(weekdayOfCalendar)];
		} else {
			return "";
		}

		return findConstellation(star);
	}

	/**
	 * Returns the value of the first record with this key, so with duplicate keys only the
	 * earliest counts; "" when none matches.
	 */
	public String getEntryValue(final String key) {
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).key.equals(key)) {
				return entries.get(i).value;
			}
		}
		return "";
	}

	public String getEntryName(final String key) {
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).key.equals(key)) {
				return entries.get(i).label;
			}
		}
		return "";
	}

	/**
	 * Does nothing for a year of 1 or less or for a null list. previousYearDays receives the terms
	 * of currentYear0 - 1 and nextYearDays those of currentYear0 itself, and a list keeps its old
	 * contents when daysOfYear returns null for its year.
	 */
	public void loadSolarTerms(int currentYear0,
								   ArrayList<DayInfo> previousYearDays,
								   ArrayList<DayInfo> nextYearDays) {
		if (currentYear0 <= 1) {
			return;
		}

		if (null == previousYearDays || null == nextYearDays) {
			return;
		}

		LunarCalendar daysListProvider = this;
		ArrayList<DayInfo> afl = daysListProvider.daysOfYear(currentYear0 - 1);
		if (null != afl) {
			previousYearDays.clear();
			previousYearDays.addAll(afl);
		}
		ArrayList<DayInfo> sl = daysListProvider.daysOfYear(currentYear0);
		if (null != sl) {
			nextYearDays.clear();
			nextYearDays.addAll(sl);
		}
	}

	/**
	 * Returns the first entry whose first character equals star; an entry that is null or not
	 * three characters long ends the scan with "" even if a later entry would match.
	 */
	public final String findConstellation(final String star) {
		if (star == null || star.length() != 1) {
			return "";
		}
		for (int row = 0; row < 28; row++) {
			String name = constellationNames[row];

			if (name == null || name.length() != 3) {
				return "";
			}

			if (name.substring(0, 1).equals(star)) {
				return name + "";
			}
		}

		return "";
	}

	/**
	 * Each array that contains festival sets the result for category 1 or 2, and later arrays
	 * override earlier ones; any other category, or no match, gives "".
	 */
	public String lookupByCategory(final String festival, final int category) {
		String str = "";

		for (int i = 0; i < auspiciousDays.length; i++) {
			if (festival.equals(auspiciousDays[i])) {
				if (category == 1) {
					str = "";
				}
				if (category == 2) {
					str = "";
				}
			}
		}

		for (int i = 0; i < inauspiciousDays.length; i++) {
			if (festival.equals(inauspiciousDays[i])) {
				if (category == 1) {
					str = "";
				}
				if (category == 2) {
					str = "";
				}
			}
		}

		for (int i = 0; i < lunarFestivals.length; i++) {
			if (festival.equals(lunarFestivals[i])) {
				if (category == 1) {
					str = "";
				}
				if (category == 2) {
					str = "";
				}
			}
		}

		for (int i = 0; i < solarFestivals.length; i++) {
			if (festival.equals(solarFestivals[i])) {
				if (category == 1) {
					str = "";
				}
				if (category == 2) {
					str = "";
				}
			}
		}

		for (int i = 0; i < solarTerms.length; i++) {
			if (festival.equals(solarTerms[i])) {
				if (category == 1) {
					str = "";
				}
				if (category == 2) {
					str = "";
				}
			}
		}

		for (int i = 0; i < zodiacNames.length; i++) {
			if (festival.equals(zodiacNames[i])) {
				if (category == 1) {
					str = "";
				}
				if (category == 2) {
					str = "";
				}
			}
		}

		for (int i = 0; i < hourNames.length; i++) {
			if (festival.equals(hourNames[i])) {
				if (category == 1) {
					str = "";
				}
				if (category == 2) {
					str = "";
				}
			}
		}

		for (int i = 0; i < dayOfficers.length; i++) {
			if (festival.equals(dayOfficers[i])) {
				if (category == 1) {
					str = "";
				}
				if (category == 2) {
					str = "";
				}
			}
		}

		return str;
	}

	/**
	 * Maps the day and the month text separately and joins them with a newline, which is present
	 * even when either part is empty.
	 */
	public String buildText(String day, String mth) {
		String dayText = "";
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}
		if (day.equals("")) {
			dayText = "";
		}

		String mthText = "";
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}
		if (mth.equals("")) {
			mthText = "";
		}

		return dayText + "\n" + mthText;
	}

	/**
	 * The 24 solar terms of the JieQiTable year (春分 of year ... 惊蛰 of the next year) as days:
	 * the date, solarTerm its name, hour and minute its time. null when the table has no year.
	 */
	public ArrayList<DayInfo> daysOfYear(int year) {
		List<JieQiEntry> terms = new JieQiTable().termsOfYear(year);
		if (terms == null) {
			return null;
		}
		ArrayList<DayInfo> days = new ArrayList<DayInfo>();
		// A GMT calendar reads each term's date, hour and minute in UTC, not the device zone.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// Index i follows table order: i = 0 takes monthNamesAlt[1], i = 1 monthNames[2], i = 22
		// monthNamesAlt[0] and i = 23 monthNames[1].
		for (int i = 0; i < terms.size(); i++) {
			c.setTime(terms.get(i).time);
			DayInfo obj = new DayInfo();
			obj.year = c.get(Calendar.YEAR);
			obj.month = c.get(Calendar.MONTH) + 1;
			obj.day = c.get(Calendar.DAY_OF_MONTH);
			obj.hour = c.get(Calendar.HOUR_OF_DAY);
			obj.minute = c.get(Calendar.MINUTE);
			// even indexes are 中气 (春分 first), odd ones 节 (清明 first)
			obj.solarTerm = i % 2 == 0 ? ChartSymbolLookup.monthNamesAlt[(i / 2 + 1) % 12]
					: ChartSymbolLookup.monthNames[(i / 2 + 2) % 12];
			days.add(obj);
		}
		return days;
	}

	// the served calendar fills its name tables (LunarUtil) with Chinese names when its I18n starts
	static {
		// Runs once at class load, before any instance initialiser such as buildTaiShenTable reads
		// LunarUtil.
		I18n.init();
	}

	/** 胎神 of each day pillar: the pillar, two filler characters, then the place. */
	public String[] taiShenTable = buildTaiShenTable();

	/**
	 * Built for each instance in LunarUtil.JIA_ZI order, so index i belongs to the i-th pillar of
	 * the cycle.
	 */
	private static String[] buildTaiShenTable() {
		String[] table = new String[60];
		for (int i = 0; i < 60; i++) {
			table[i] = LunarUtil.JIA_ZI[i] + "胎神" + LunarUtil.POSITION_TAI_DAY[i];
		}
		return table;
	}

	// index of a name in a cn.6tail table (GAN and ZHI start with "" at 0), -1 when absent
	private static int indexIn(String[] table, String name) {
		// Empty entries are skipped, so an empty name never matches index 0; table entries must
		// not be null.
		for (int i = 0; i < table.length; i++) {
			if (table[i].length() > 0 && table[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	// direction name (正北, 东南 ...) of a table entry for a day stem
	private static String stemDirection(String[] table, String dayStem) {
		// The stem's GAN index, 1..10, indexes table directly, so table must line up with GAN
		// positions; POSITION_DESC turns the code into a direction name, and an unknown stem or
		// code gives "".
		int g = indexIn(LunarUtil.GAN, dayStem);
		if (g < 0) {
			return "";
		}
		String desc = LunarUtil.POSITION_DESC.get(table[g]);
		return desc == null ? "" : desc;
	}

	/** 冲煞 of a day branch: the animal it clashes with and the direction of the 煞. */
	public String getChongSha(String dayBranch) {
		// ZHI starts with an empty slot, so z runs 1..12 while CHONG is read from 0, hence z - 1;
		// the clashing branch is then looked up again in ZHI to pick its animal, giving text of
		// the form 冲X(Y)煞Z.
		int z = indexIn(LunarUtil.ZHI, dayBranch);
		if (z < 0) {
			return "";
		}
		String chong = LunarUtil.CHONG[z - 1];
		return "冲" + LunarUtil.SHENGXIAO[indexIn(LunarUtil.ZHI, chong)] + "(" + chong + ")煞"
				+ LunarUtil.SHA.get(dayBranch);
	}

	/**
	 * Each direction getter passes its own LunarUtil position table to stemDirection and returns
	 * "" for an unknown stem.
	 */
	public String getCaiShen(String dayStem) {
		return stemDirection(LunarUtil.POSITION_CAI, dayStem);
	}

	public String getFuShen(String dayStem) {
		return stemDirection(LunarUtil.POSITION_FU_2, dayStem);
	}

	public String getXiShen(String dayStem) {
		return stemDirection(LunarUtil.POSITION_XI, dayStem);
	}

	public String getYangGuiShen(String dayStem) {
		return stemDirection(LunarUtil.POSITION_YANG_GUI, dayStem);
	}

	public String getYinGuiShen(String dayStem) {
		return stemDirection(LunarUtil.POSITION_YIN_GUI, dayStem);
	}

	/**
	 * 白虎 and 五鬼 by the day stem, and 生门/死门 (kind 1/2) by the day pillar: neither this code
	 * nor the served calendar holds a rule for them, so they are empty.
	 */
	public String getBaiHu(String dayStem) {
		return "";
	}

	public String getWuGui(String dayStem) {
		return "";
	}

	public String getDoor(String dayGanZhi, int kind) {
		return "";
	}

	/** 建除十二值星 of a day: counted from 建 on the day whose branch is the month's. */
	public String getJianChu(String monthBranch, String dayBranch) {
		// Distance from the month branch to the day branch, 0..11, plus one: a day whose branch
		// equals the month's gives index 1, and month index 3 with day index 1 gives (1 - 3 + 12)
		// % 12 + 1 = 11.
		int m = indexIn(LunarUtil.ZHI, monthBranch);
		int d = indexIn(LunarUtil.ZHI, dayBranch);
		if (m < 0 || d < 0) {
			return "";
		}
		return LunarUtil.ZHI_XING[(d - m + 12) % 12 + 1];
	}

	/** 值神 of a day (青龙 ... 勾陈) with 黄道 or 黑道. */
	public String getZhiShen(String monthBranch, String dayBranch) {
		// The month branch's offset shifts the day branch through the twelve gods: offset 4 and
		// day index 12 give (11 + 4) % 12 + 1 = 4; an unknown branch or a missing offset gives "".
		int d = indexIn(LunarUtil.ZHI, dayBranch);
		Integer offset = LunarUtil.ZHI_TIAN_SHEN_OFFSET.get(monthBranch);
		if (d < 0 || offset == null) {
			return "";
		}
		String god = LunarUtil.TIAN_SHEN[(d - 1 + offset) % 12 + 1];
		return god + "(" + LunarUtil.TIAN_SHEN_TYPE.get(god) + ")";
	}

	/** 黄道吉时 of a day: the hours whose 值神 is a 黄道 one. */
	public String getHuangDao(String dayBranch) {
		// Here the offset is keyed by the day's branch, and h walks the twelve hour branches from
		// ZHI[1]; each hour whose god is 黄道 is added, space-separated.
		Integer offset = LunarUtil.ZHI_TIAN_SHEN_OFFSET.get(dayBranch);
		if (offset == null) {
			return "";
		}
		StringBuilder hours = new StringBuilder();
		for (int h = 0; h < 12; h++) {
			String god = LunarUtil.TIAN_SHEN[(h + offset) % 12 + 1];
			if ("黄道".equals(LunarUtil.TIAN_SHEN_TYPE.get(god))) {
				if (hours.length() > 0) {
					hours.append(' ');
				}
				hours.append(LunarUtil.ZHI[h + 1]);
			}
		}
		return hours.toString();
	}

	/** 二十八宿 of a day, by its branch and its weekday (Calendar.SUNDAY .. SATURDAY), e.g. 氐土貉. */
	public String getXingXiu(String dayBranch, int weekdayOfCalendar) {
		// The XIU key is the branch followed by the weekday digit 0..6 with Sunday as 0, so a
		// Wednesday uses the branch plus "3"; no entry gives "".
		String xiu = LunarUtil.XIU.get(dayBranch + weekdayToIndex(weekdayOfCalendar));
		if (xiu == null) {
			return "";
		}
		return xiu + LunarUtil.ZHENG.get(xiu) + LunarUtil.ANIMAL.get(xiu);
	}

	/** 彭祖百忌 of a day pillar. */
	public String getPengZu(String dayStem, String dayBranch) {
		// Both 1-based indexes go straight into the PENGZU tables; an unknown stem or branch gives
		// "".
		int g = indexIn(LunarUtil.GAN, dayStem);
		int z = indexIn(LunarUtil.ZHI, dayBranch);
		if (g < 0 || z < 0) {
			return "";
		}
		return LunarUtil.PENGZU_GAN[g] + " " + LunarUtil.PENGZU_ZHI[z];
	}

	/** 宜 of a day, by its month pillar (from the 节) and day pillar. */
	public String getJianChuSuitable(String monthGanZhi, String dayGanZhi) {
		// Both pillars are passed as given to LunarUtil.getDayYi; the words come back
		// space-separated.
		return joinWords(LunarUtil.getDayYi(monthGanZhi, dayGanZhi));
	}

	/** 忌 of a day, by its month pillar (from the 节) and day pillar. */
	public String getJianChuAvoid(String monthGanZhi, String dayGanZhi) {
		return joinWords(LunarUtil.getDayJi(monthGanZhi, dayGanZhi));
	}

	/**
	 * Separates words with single spaces and adds no leading or trailing space; an empty list
	 * gives "".
	 */
	private static String joinWords(List<String> words) {
		StringBuilder sb = new StringBuilder();
		for (String w : words) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(w);
		}
		return sb.toString();
	}
}
