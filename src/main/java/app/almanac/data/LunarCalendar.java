package app.almanac.data;

import android.util.Log;

import app.hints.DateDiffer;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.DayListProvider;
import app.ui.listeners.LunarConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LunarCalendar {
	public ArrayList<Entry> entries = new ArrayList<Entry>();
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
	public String[] weekNamesShort = { "", "", "", "", "", "", "" };
	public String[] weekNamesMedium = { "", "", "", "", "", "", "" };

	public String[] weekNamesLong = { "", "", "", "", "", "", "" };

	public String[] weekNamesFull = { "", "", "", "", "", "", "" };

	public String[] constellationNames = { "", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", "" };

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

	public void fillMonthDays(final int year, final int mth,
							  ArrayList<DayInfo> dayArray) {
		if (null != dayArray) {
			dayArray.clear();
		}

		int iTotal = LunarConverter.daysInMonth(year, mth);
		for (int j = 1; j <= iTotal; j++) {
			DayInfo obj = new DayInfo();
			obj.year = year;
			obj.month = mth;
			obj.day = j;

			TimeZone g = TimeZone.getTimeZone("GMT");
			SimpleDateFormat sdf = new SimpleDateFormat("");
			sdf.setTimeZone(g);
			String dateStr = obj.year + "" + obj.month + ""
					+ j + "";

			try {
				Date d = sdf.parse(dateStr);
				Calendar c = Calendar.getInstance(g);
				c.setTime(d);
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

			// 下一個; an unknown weekday keeps the leading count
			next = prev;
			if (lastDay.weekday == Calendar.MONDAY) { // 星期一
				next = 6;
			}
			if (lastDay.weekday == Calendar.TUESDAY) { // 星期二
				next = 5;
			}
			if (lastDay.weekday == Calendar.WEDNESDAY) { // 星期三
				next = 4;
			}
			if (lastDay.weekday == Calendar.THURSDAY) { // 星期四
				next = 3;
			}
			if (lastDay.weekday == Calendar.FRIDAY) { // 星期五
				next = 2;
			}
			if (lastDay.weekday == Calendar.SATURDAY) { // 星期六
				next = 1;
			}
			if (lastDay.weekday == Calendar.SUNDAY) { // 星期日
				next = 0;
			}

			int prevYear = firstDay.year;
			int prevMonth = firstDay.month;
			int prevDay = firstDay.day;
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
			for (int i = 0; i < next; i++) {
				DayInfo obj = nextDay(nextYear, nextMonth, nextDay);
				obj.outsideMonth = true;
				dayArray.add(obj);
				nextYear = obj.year;
				nextMonth = obj.month;
				nextDay = obj.day;
			}
		}

		int mTotal = dayArray.size();


		DayInfo firstDay = dayArray.get(0);
		int firstYear = firstDay.year;
		int firstMonth = firstDay.month;
		int firstDayn = firstDay.day;

		int startIdx = -1;
		String stemBranch = "";
		for (int i = 0; i < mTotal; i++) {
			DayInfo obj = dayArray.get(i);

			BzFlowDay calendarBean = LunarConverter.toLunar(obj.year, obj.month, obj.day);
			obj.ganZhiYearIndex = calendarBean.lunarYear;
			obj.ganZhiMonthIndex = calendarBean.lunarMonth;
			obj.ganZhiDayIndex = calendarBean.lunarDay;
			obj.calendarLunarDay = calendarBean.dayText + "";
			obj.calendarHolidayExplain = calendarBean.holidayExplain;
			obj.holiday = calendarBean.holiday;
			if (obj.holiday) {
				obj.calendarLunarDay = "" + obj.calendarLunarDay;
			}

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

			obj.festival = stemBranch;
		}
	}

	public void fillYearDays(final int year, ArrayList<YearDay> yearSortDays) {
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
				YearDay obj = new YearDay();
				obj.year = year;
				obj.month = m;
				obj.day = i;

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

				obj.stemBranch = stemBranch;
				yearSortDays.add(obj);
			}
		}
	}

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

	public void loadAdjacentMonths(int currentYear0,
								   ArrayList<DayInfo> previousYearDays,
								   ArrayList<DayInfo> nextYearDays) {
		if (currentYear0 <= 1) {
			return;
		}

		if (null == previousYearDays || null == nextYearDays) {
			return;
		}

		DayListProvider daysListProvider = new DayListProvider();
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
}
