/*
 * Turns a Gregorian birth date and time into four stem-branch pillars, a run of luck entries with
 * their flow years, and several display strings, then copies the results into static fields of
 * other classes. computeDetails drives the work: it parses the input in GMT, loads three years of
 * solar-term lists through loadTermLists, finds the term year with monthIndexAt and the term month
 * with currentTermIndex, derives the day and hour pillars, and hands off to one of six fill
 * methods chosen by year-stem parity, mode and AppSettings.qiyuntype. State lives in public
 * mutable fields, so each step depends on fields set by earlier steps; the fill methods, for
 * example, read termStartMillis and termEndMillis left by currentTermIndex.
 */
package app.ui.listeners;

import android.util.Log;

import app.almanac.ZwPreferences;
import app.hints.AppSettings;
import app.hints.HintBuilder;
import app.paipan.core.main.input.FortuneInput;
import app.ui.handlers.AdConfig;
import app.util.TextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * computeDetails must run before the getters return meaningful values; entries is only ever
 * appended to, so each further call adds to the existing list.
 */
public class LunarCalendar {
	/**
	 * When true, computeDetails reads extraInfo to decide how a birth at hour 23 splits between
	 * the current and next day; when false the next day is always used.
	 */
	public boolean lunarCorrection = false;
	public long termStart = 0L;
	public Date dateStart = null;
	public Date dateParsed = null;
	public String yearGanZhi = null;
	public String monthGanZhi = null;
	public String dayGanZhi = null;
	public String hourGanZhi = null;
	public int year = 0;
	public int month = 0;
	public int day = 0;
	public int hour = 0;
	public int minute = 0;
	/**
	 * Whole days from termStartMillis, the opening of the birth's term month, to the birth time;
	 * it is also published, plus one, as ZwPreferences.dayIndex.
	 */
	public int dayCount = 0;
	/**
	 * Term month number 1..12 from currentTermIndex; month 1 is the one opened by the previous
	 * year's slot 21 term.
	 */
	public int monthNo = 0;
	/**
	 * Holds a year number, not an index: the Gregorian year whose term year contains the birth
	 * time, as returned by monthIndexAt.
	 */
	public int yearBranch = 0;
	public long termEnd = 0L;
	public long epochMillis = 0L;
	public long timeMillis = 0L;
	/**
	 * Decides which year-stem parity goes to the remaining-time family of fill methods; with 1,
	 * parity 1 gets that family, and any other value swaps the two families.
	 */
	public int mode = 1;
	/**
	 * Indexes into a year's term list from JieQiTable; odd slots bound the months walked by
	 * currentTermIndex and termMillis, even slots the months walked by monthOfTerm. They are
	 * public static and not final, so any change affects every instance.
	 */
	public static int termSlot21 = 21;
	public static int termSlot23 = 23;
	public static int termSlot1 = 1;
	public static int termSlot3 = 3;
	public static int termSlot5 = 5;
	public static int termSlot7 = 7;
	public static int termSlot9 = 9;
	public static int termSlot11 = 11;
	public static int termSlot13 = 13;
	public static int termSlot15 = 15;
	public static int termSlot17 = 17;
	public static int termSlot19 = 19;
	public static int termSlot20 = 20;
	public static int termSlot22 = 22;
	/**
	 * Left at its default of 0, the first entry of a year's list, read only by monthOfTerm.
	 */
	public static int termSlot0;
	public static int termSlot2 = 2;
	public static int termSlot4 = 4;
	public static int termSlot6 = 6;
	public static int termSlot8 = 8;
	public static int termSlot10 = 10;
	public static int termSlot12 = 12;
	public static int termSlot14 = 14;
	public static int termSlot16 = 16;
	public static int termSlot18 = 18;
	public String branchChar = "";
	public String stemChar = "";
	public boolean useAlternate = false;
	/**
	 * Luck entries built by a fill method, in order: an optional prefix entry covering the years
	 * before the first period, then entryCount periods of ten years each.
	 */
	public ArrayList<LuckItem> entries = new ArrayList<>();
	/**
	 * Number of ten-year periods each fill method appends after the prefix entry.
	 */
	public int entryCount = 10;
	/**
	 * Value taken from DayRangeCalculator for the birth date when year is 1901 or later, otherwise
	 * 0; it becomes the prefix entry's displayYear and the base of displayYear in several fill
	 * methods.
	 */
	public int dayOffsetSeed = 0;
	public int yearOffset = 0;
	public boolean supportsRange = true;
	public int cycleYearsRaw = 0;
	public int monthRaw = 0;
	public int dayRaw = 0;
	public String currentEntryName = null;
	/**
	 * Stays -1 until the current-entry search in computeDetails runs; after that search it is at
	 * least 0.
	 */
	public int currentEntryIndex = -1;
	/**
	 * Term lists for the input year and its neighbours, set by loadTermLists; all three must be
	 * non-null before currentTermIndex or computeDetails index into them.
	 */
	public List<JieQiEntry> yearTerms = null;
	public List<JieQiEntry> prevYearTerms = null;
	public List<JieQiEntry> nextYearTerms = null;
	public List<JieQiEntry> lookupTerms = null;
	/**
	 * Source of every term list except in monthOfTerm, which builds its own table.
	 */
	public JieQiTable termTable = new JieQiTable();
	public long termMillis1 = 0L;
	public long termMillis2 = 0L;
	public long termMillis3 = 0L;
	public long termMillis4 = 0L;
	public int yearSpanA = 0;
	public int monthSpan = 0;
	public int currentYear = 0;
	public int currentMonth = 0;
	public int currentDay = 0;
	public int currentHour = 0;
	public int currentMinute = 0;
	public int endIndex = 0;
	public int yearStemIndex = 0;
	public int dayStemIndex = 0;
	public int monthStemIndex = 0;
	/**
	 * Bounds of the term month found by the last currentTermIndex call; the fill methods measure
	 * elapsed or remaining time against these, so nothing may overwrite them between
	 * currentTermIndex and the fill call.
	 */
	public long termStartMillis = 0L;
	public long termEndMillis = 0L;
	/**
	 * Name of the term that opens the month found by currentTermIndex; periodNameAlt names the
	 * term that closes it.
	 */
	public String periodName = null;
	public String periodNameAlt = null;
	public int cycleYears = 0;
	public int monthIndexInYear = 0;
	public int dayInTerm = 0;
	public long prevTermMillis = 0L;
	public long nextTermMillis = 0L;
	public String prevTermName = "";
	public String nextTermName = "";
	public String monthName = "";
	public String monthNameAlt = "";
	public String extraInfo = "";
	public String lunarDateLabel = "";
	public String lunarDateText = "";
	public String ganZhiText = "";
	/**
	 * One-based day counts set by computeDetails: daysUntilTerm when the birth is on or after
	 * termEnd, else daysSinceTerm when it is on or after prevTermMillis; at most one of the two is
	 * non-zero.
	 */
	public int daysSinceTerm = 0;
	public int daysUntilTerm = 0;

	/**
	 * Only stores the inputs and, for years from 1901 on, seeds dayOffsetSeed from
	 * DayRangeCalculator; no term data is loaded until computeDetails runs. month is the calendar
	 * month 1..12 as written into the parsed date string.
	 */
	public LunarCalendar(int year, int month, int day, int hour, int minute, int mode) {
		useAlternate = false;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.mode = mode;
		extraInfo = "";
		// Years before 1901 skip DayRangeCalculator, so dayOffsetSeed stays 0 and supportsRange is
		// false.
		if (this.year >= 1901) {
			supportsRange = true;
			DayRange range = DayRangeCalculator.fromDate(this.year, this.month, this.day);
			dayOffsetSeed = range.year;
		} else {
			supportsRange = false;
		}
	}

	/**
	 * Maps an hour of the day to one of twelve two-hour slots and reads the hour pillar from the
	 * table chosen by the first character of name, a day pillar. Stems are paired, 甲 with 己, 乙
	 * with 庚 and so on, so five tables cover all ten stems; any other first character returns
	 * null.
	 */
	public final String branchSymbol(String name, int termIdx, int minute) {
		int idx = 0;
		// Hours 1-2 give slot 1, 3-4 give slot 2, and so on up to 21-22 for slot 11; hour 0, hour
		// 23 and any value outside 1..22 keep slot 0. For example, hour 14 falls in 13..14 and
		// gives slot 7.
		if (termIdx >= 1 && termIdx < 3) { idx = 1; }
		if (termIdx >= 3 && termIdx < 5) { idx = 2; }
		if (termIdx >= 5 && termIdx < 7) { idx = 3; }
		if (termIdx >= 7 && termIdx < 9) { idx = 4; }
		if (termIdx >= 9 && termIdx < 11) { idx = 5; }
		if (termIdx >= 11 && termIdx < 13) { idx = 6; }
		if (termIdx >= 13 && termIdx < 15) { idx = 7; }
		if (termIdx >= 15 && termIdx < 17) { idx = 8; }
		if (termIdx >= 17 && termIdx < 19) { idx = 9; }
		if (termIdx >= 19 && termIdx < 21) { idx = 10; }
		if (termIdx >= 21 && termIdx < 23) { idx = 11; }

		// substring throws on an empty name, and a null name throws NullPointerException.
		String nameChar = name.substring(0, 1);
		String symbol;
		if (!nameChar.equals("甲") && !nameChar.equals("己")) {
			if (!nameChar.equals("乙") && !nameChar.equals("庚")) {
				if (!nameChar.equals("丙") && !nameChar.equals("辛")) {
					if (!nameChar.equals("丁") && !nameChar.equals("壬")) {
						if (!nameChar.equals("戊") && !nameChar.equals("癸")) {
							symbol = null;
						} else {
							symbol = ChartSymbolLookup.fifthHourGanZhi[idx];
						}
					} else {
						symbol = ChartSymbolLookup.fourthHourGanZhi[idx];
					}
				} else {
					symbol = ChartSymbolLookup.thirdHourGanZhi[idx];
				}
			} else {
				symbol = ChartSymbolLookup.secondHourGanZhi[idx];
			}
		} else {
			symbol = ChartSymbolLookup.firstHourGanZhi[idx];
		}

		return symbol;
	}

	/**
	 * Returns the hour pillar for the day pillar in line, with cmdCode as the hour and subCode
	 * passed through as the minute. Hour 23 moves to the next day pillar in the sixty-cycle and
	 * uses slot 0, as computeDetails does when lunarCorrection is off. Returns null when line is
	 * not in the cycle.
	 */
	public String resolveSymbol(String line, int cmdCode, int subCode)
	{
		String outputStr = null;
		if(cmdCode == 23){
			// hour 23 is counted with the following day
			int idx = ChartSymbolLookup.indexOf(line);
			if(idx < 0){
				return null;
			}
			// The modulo wraps the end of the cycle back to the start: index 59 becomes 60 and
			// then 0.
			int nextIdx = idx+1;
			nextIdx = nextIdx%60;
			
			line = ChartSymbolLookup.ganZhi[nextIdx];
			outputStr = branchSymbol(line, 0, subCode);
		} else {
			outputStr = branchSymbol(line, cmdCode, subCode);
		}
		return outputStr;
	}
	
	/**
	 * Runs the whole calculation and returns true only when every stage succeeds; on false, fields
	 * may be partly filled. The order matters: loadTermLists must succeed before monthIndexAt and
	 * currentTermIndex. currentTermIndex must run before dayCount and the fill methods, because it
	 * sets termStartMillis and termEndMillis. The fill methods must finish before the term lists
	 * are reloaded for the current year.
	 */
	public boolean computeDetails() {
		String dateTimeStr = "";
		// Parsing in GMT keeps the millisecond values independent of the device time zone, so a
		// midnight input lies a whole number of days from dateStart.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		if(month < 10){
			dateTimeStr += ("" + month);
		} else {
			dateTimeStr += ("" + month);
		}
		String tmpStr = "";
		if(day < 10){
			tmpStr = "";
			tmpStr += day;
			dateTimeStr += ("-"+tmpStr);
		} else {
			dateTimeStr += ("-"+day);
		}
		String hourStr = "";
		if(hour < 10){
			tmpStr = "";
			tmpStr += hour;
			hourStr += tmpStr;
		} else {
			hourStr += hour;
		}
		String minStr = "";
		if(minute < 10){
			tmpStr = "";
			tmpStr += minute;
			minStr += tmpStr;
		} else {
			minStr += minute;
		}
		
		// For 2024-03-05 07:04 the string is "2024-3-5 7:4:00"; SimpleDateFormat accepts
		// single-digit fields under this numeric pattern.
		dateTimeStr = year+"-"+dateTimeStr+" "+hourStr+":"+minStr+":00";
		try {
			dateParsed = sdf.parse(dateTimeStr);
			// The fixed point 1900-01-31 midnight GMT is the origin from which the day pillar
			// index is counted below.
			dateStart = sdf.parse("1900-01-31 00:00:00");
			epochMillis = dateStart.getTime();
			timeMillis = dateParsed.getTime();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// Loads the term lists for year-1, year and year+1; every later index into prevYearTerms,
		// yearTerms and nextYearTerms depends on this call.
		if(!loadTermLists(year)) return false;
		// The term year of the birth is year-1 before the previous year's slot 21 term, year+1
		// from this year's slot 21 term onward, and otherwise year.
		yearBranch = monthIndexAt(year, timeMillis);
		if(yearBranch != -1){
			int idxReal = yearBranch;
			// Places the term year on the sixty-cycle by its distance from 1804: for 2024,
			// 2024-1804 = 220 and 220%60 = 40. An earlier year such as 1800 gives -4, which
			// becomes 60-4 = 56.
			idxReal -= 1804;
			if(idxReal < 0) {
				idxReal = 60 - Math.abs(idxReal)%60;
			}
			yearGanZhi = ChartSymbolLookup.ganZhi[idxReal%60];
			if(yearGanZhi == null)
				return false;
		} else {
			return false;
		}
		// currentTermIndex also leaves termStartMillis, termEndMillis, periodName and
		// periodNameAlt describing the month it found; it returns -1 when no checked interval
		// holds the time, and the calculation then stops.
		monthNo = currentTermIndex(year, timeMillis);
		int gz = monthNo;
		if(gz <= 0){
			return false;
		}
		
		// yearChanged is true only when the birth comes before the previous year's slot 21 term;
		// months 11 and 12 then take their bounds from prevYearTerms.
		boolean yearChanged = false;
		if(year > yearBranch){
			yearChanged = true;
		}
		
		monthName = "";
		monthNameAlt = "";
		termStart = 0L;
		termEnd = 0L;
		prevTermName = "";
		prevTermMillis = 0L;
		nextTermName = "";
		nextTermMillis = 0L;
		// Each branch sets, for term month gz, the month's names, termStart and termEnd from its
		// opening slot and the slot after it, the time and name of the term before it, and the
		// name and time of the term that opens the next month. Months 1 and 2 read prevYearTerms
		// because their opening terms belong to the prior year's list.
		if(gz == 1){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = prevYearTerms.get(termSlot21).time.getTime();
			termEnd = prevYearTerms.get(termSlot21+1).time.getTime();
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = prevYearTerms.get(termSlot23).time.getTime();
			prevTermMillis = prevYearTerms.get(termSlot21-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[11];
		}
		if(gz == 2){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = prevYearTerms.get(termSlot23).time.getTime();
			termEnd = yearTerms.get(0).time.getTime();
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot1).time.getTime();
			prevTermMillis = prevYearTerms.get(termSlot23-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[0];
		}
		if(gz == 3){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = yearTerms.get(termSlot1).time.getTime();
			termEnd = yearTerms.get(termSlot1+1).time.getTime();
			prevTermMillis = yearTerms.get(termSlot1-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[1];
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot3).time.getTime();
		}
		if(gz == 4){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = yearTerms.get(termSlot3).time.getTime();
			termEnd = yearTerms.get(termSlot3+1).time.getTime();
			prevTermMillis = yearTerms.get(termSlot3-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[2];
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot5).time.getTime();
		}
		if(gz == 5){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = yearTerms.get(termSlot5).time.getTime();
			termEnd = yearTerms.get(termSlot5+1).time.getTime();
			prevTermMillis = yearTerms.get(termSlot5-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[3];
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot7).time.getTime();
		}
		if(gz == 6){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = yearTerms.get(termSlot7).time.getTime();
			termEnd = yearTerms.get(termSlot7+1).time.getTime();
			prevTermMillis = yearTerms.get(termSlot7-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[4];
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot9).time.getTime();
		}
		if(gz == 7){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = yearTerms.get(termSlot9).time.getTime();
			termEnd = yearTerms.get(termSlot9+1).time.getTime();
			prevTermMillis = yearTerms.get(termSlot9-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[5];
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot11).time.getTime();
		}
		if(gz == 8){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = yearTerms.get(termSlot11).time.getTime();
			termEnd = yearTerms.get(termSlot11+1).time.getTime();
			prevTermMillis = yearTerms.get(termSlot11-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[6];
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot13).time.getTime();
		}
		if(gz == 9){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = yearTerms.get(termSlot13).time.getTime();
			termEnd = yearTerms.get(termSlot13+1).time.getTime();
			prevTermMillis = yearTerms.get(termSlot13-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[7];
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot15).time.getTime();
		}
		if(gz == 10){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			termStart = yearTerms.get(termSlot15).time.getTime();
			termEnd = yearTerms.get(termSlot15+1).time.getTime();
			prevTermMillis = yearTerms.get(termSlot15-1).time.getTime();
			prevTermName = ChartSymbolLookup.monthNamesAlt[8];
			nextTermName = ChartSymbolLookup.monthNames[gz];
			nextTermMillis = yearTerms.get(termSlot17).time.getTime();
		}
		if(gz == 11){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			if(yearChanged){
				termStart = prevYearTerms.get(termSlot17).time.getTime();
				termEnd = prevYearTerms.get(termSlot17+1).time.getTime();
				prevTermMillis = prevYearTerms.get(termSlot17-1).time.getTime();
				prevTermName = ChartSymbolLookup.monthNamesAlt[9];
				nextTermName = ChartSymbolLookup.monthNames[gz];
				nextTermMillis = prevYearTerms.get(termSlot19).time.getTime();
			} else {
				termStart = yearTerms.get(termSlot17).time.getTime();
				termEnd = yearTerms.get(termSlot17+1).time.getTime();
				prevTermMillis = yearTerms.get(termSlot17-1).time.getTime();
				prevTermName = ChartSymbolLookup.monthNamesAlt[9];
				nextTermName = ChartSymbolLookup.monthNames[gz];
				nextTermMillis = yearTerms.get(termSlot19).time.getTime();
			}
		}
		if(gz == 12){
			monthName = ChartSymbolLookup.monthNames[gz-1];
			monthNameAlt = ChartSymbolLookup.monthNamesAlt[gz-1];
			if(yearChanged){
				termStart = prevYearTerms.get(termSlot19).time.getTime();
				termEnd = prevYearTerms.get(termSlot19+1).time.getTime();
				prevTermMillis = prevYearTerms.get(termSlot19-1).time.getTime();
				prevTermName = ChartSymbolLookup.monthNamesAlt[10];
				nextTermName = ChartSymbolLookup.monthNames[0];
				nextTermMillis = prevYearTerms.get(termSlot21).time.getTime();
			} else {
				termStart = yearTerms.get(termSlot19).time.getTime();
				termEnd = yearTerms.get(termSlot19+1).time.getTime();
				prevTermMillis = prevYearTerms.get(termSlot19-1).time.getTime();
				prevTermName = ChartSymbolLookup.monthNamesAlt[10];
				nextTermName = ChartSymbolLookup.monthNames[0];
				nextTermMillis = nextYearTerms.get(termSlot21).time.getTime();
			}
		}
		daysSinceTerm = 0;
		daysUntilTerm = 0;
		// Integer division truncates and one is then added, so a birth 36 hours after termEnd
		// gives 1 + 1 = 2, and a birth exactly at termEnd gives 1.
		if(timeMillis >= termEnd){
			daysUntilTerm = (int)((timeMillis-termEnd)/(1000*60*60*24));
			daysUntilTerm += 1;
		} else if(timeMillis >= prevTermMillis){
			daysSinceTerm = (int)((timeMillis-prevTermMillis)/(1000*60*60*24));
			daysSinceTerm += 1;
		}
		
		// month pillar is picked by the year stem
		String firstChar = yearGanZhi.substring(0, 1);
		monthGanZhi = null;
		if(firstChar.equals("甲") || firstChar.equals("己")){
			// monthNo is 1..12 here, so monthNo-1 indexes the twelve month pillars of the table
			// chosen by the year stem.
			monthGanZhi = ChartSymbolLookup.firstMonthGanZhi[monthNo-1];
		} else if(firstChar.equals("乙") || firstChar.equals("庚")){
			monthGanZhi = ChartSymbolLookup.secondMonthGanZhi[monthNo-1];
		} else if(firstChar.equals("丙") || firstChar.equals("辛")){
			monthGanZhi = ChartSymbolLookup.thirdMonthGanZhi[monthNo-1];
		} else if(firstChar.equals("丁") || firstChar.equals("壬")){
			monthGanZhi = ChartSymbolLookup.fourthMonthGanZhi[monthNo-1];
		} else if(firstChar.equals("戊") || firstChar.equals("癸")){
			monthGanZhi = ChartSymbolLookup.fifthMonthGanZhi[monthNo-1];
		}
		if (monthGanZhi == null) {
			return false;
		}
		
		// Days since the origin drive the day pillar: noon GMT on 1900-02-01 is 1.5 days later,
		// which truncates to 1, and 1+40 = 41 selects ganZhi[41].
		long millis = (timeMillis-epochMillis);
		int count = (int)(millis / (1000*60*60*24));
		// Before the origin, the division truncates toward zero, so one extra day is subtracted
		// first and the result is folded into the cycle. One millisecond before the origin gives
		// -1, then 60-1 = 59, and 59+40 = 99 becomes index 39.
		if(millis < 0){
			count = 60 - Math.abs((int)((millis-(1000*60*60*24)) / (1000*60*60*24)))%60;
		}
		count = count%60;
		count += 40;
		count = count%60;
		dayGanZhi = ChartSymbolLookup.ganZhi[count];
		
		if (dayGanZhi == null) {
			return false;
		}
		String line0;
		// Hour 23 is counted with the next day: line0 is the next pillar in the cycle, and the
		// hour pillar is built from it with slot 0.
		if(hour == 23){
			int idx = ChartSymbolLookup.indexOf(dayGanZhi);
			int nextIdx = idx+1;
			
			if(idx < 0){
				return false;
			}
			
			nextIdx = nextIdx%60;
			line0 = ChartSymbolLookup.ganZhi[nextIdx];
			hourGanZhi = branchSymbol(line0, 0, minute);
			if (hourGanZhi == null) {
				return false;
			}
			// With lunarCorrection set, extraInfo chooses the split. "mpzwz2340" moves the day
			// pillar to the next day only for minutes above 40 and otherwise rebuilds the hour
			// pillar from the current day. "mpzwz24" keeps the current day and rebuilds the hour
			// pillar from it. Any other value keeps the current day together with the next day's
			// hour pillar.
			if(lunarCorrection){
				if(extraInfo.equals("mpzwz2340")){
					if(minute > 40){
						dayGanZhi = line0;
					} else {
						hourGanZhi = branchSymbol(dayGanZhi, 0, minute);
					}
				}
				if(extraInfo.equals("mpzwz24")){
					hourGanZhi = branchSymbol(dayGanZhi, 0, minute);
				}
			} else {
				// Without lunarCorrection, the day pillar always moves to the next day for hour
				// 23.
				dayGanZhi = line0;
			}
		} else {
			// For hours 0..22 the day pillar stays as computed and branchSymbol picks the slot;
			// hour 0 shares slot 0 with hour 23.
			hourGanZhi = branchSymbol(dayGanZhi, hour, minute);
			if (hourGanZhi == null) {
				return false;
			}
		}

		branchChar = dayGanZhi.substring(0, 1);
		
		// Uses termStartMillis left by currentTermIndex, not the termStart set in the month
		// branches; a birth 10.5 days after that term gives 10.
		dayCount = (int)((timeMillis-termStartMillis)/(24*60*60*1000));
		
		// Copies the pillars and term data into static fields of AdConfig, FortuneInput,
		// ZwPreferences and HintBuilder, which keep them until the next call overwrites them.
		// FortuneInput.QUERY_TYPE takes whatever AdConfig.sex holds at this moment.
		AdConfig.termName = periodName;
		AdConfig.yearGanZhi = yearGanZhi;
		AdConfig.monthGanZhi = monthGanZhi;
		AdConfig.dayGanZhi = dayGanZhi;
		AdConfig.hourGanZhi = hourGanZhi;
		FortuneInput.QUERY_TYPE = AdConfig.sex;
		FortuneInput.shenGanHint = yearGanZhi;
		FortuneInput.shenZhiHint = monthGanZhi;
		FortuneInput.xingGanHint = dayGanZhi;
		FortuneInput.xingZhiHint = hourGanZhi;
		AdConfig.dayStem = dayGanZhi.substring(0, 1);
		AdConfig.yearNumber = yearBranch;
		ZwPreferences.termName = periodName;
		ZwPreferences.dayIndex = dayCount;
		// ZwPreferences.dayIndex is one-based: a dayCount of 0 is stored as 1.
		ZwPreferences.dayIndex++;
		ZwPreferences.monthIndex = monthNo;
		
		// These times are read from the birth year's list before loadTermLists(currentYear) below
		// replaces it.
		termMillis1 = yearTerms.get(termSlot21).time.getTime();
		termMillis2 = yearTerms.get(termSlot3).time.getTime();
		termMillis3 = yearTerms.get(termSlot9).time.getTime();
		termMillis4 = yearTerms.get(termSlot15).time.getTime();
		HintBuilder.epochA = termMillis1;
		HintBuilder.epochB = termMillis2;
		HintBuilder.epochC = termMillis3;
		HintBuilder.epochD = termMillis4;
		
		HintBuilder.baseYear = year;
		HintBuilder.levelF = month;
		HintBuilder.levelG = day;
		
		boolean traveline = false;
		dayRaw = 0;
		monthRaw = 0;
		cycleYearsRaw = 0;
		String yearChar = yearGanZhi.substring(0,1);
		int stemIdx = 0;
		for(;stemIdx < 10;stemIdx++){
			if((ChartSymbolLookup.stems[stemIdx].equals(yearChar))) break;
		}
		// 1 for odd-numbered stems, 0 for even ones
		int startMonthA = stemIdx<10?((stemIdx+1)%2):-1;
		// A stem not found in stems leaves stemIdx at 10 after the loop, so startMonthA is -1 and
		// computeDetails returns false.
		if(startMonthA == -1){
			traveline = false;
		}else if(mode == 1){
			if(startMonthA == 1){
				// In this family "as_lj", "as_simple" and "as_sr" pick specific variants; "anql",
				// an empty string or any unrecognised value falls back to fillEntriesCounted.
				if(!AppSettings.qiyuntype.equals("anql") && AppSettings.qiyuntype.length() >= 1){
					if(AppSettings.qiyuntype.equals("as_lj")){
						traveline = fillEntriesRanged();
					} else if(AppSettings.qiyuntype.equals("as_simple")){
						traveline = fillEntriesAltShifted(false);
					} else if(AppSettings.qiyuntype.equals("as_sr")){
						traveline = fillEntriesAltShifted(true);
					} else {
						traveline = fillEntriesCounted();
					}
				} else {
					traveline = fillEntriesCounted();
				}
			} else {
				// In this family "anql", an empty or an unrecognised qiyuntype gives
				// fillEntriesPlain, "as_lj" gives fillEntriesAlt, and "as_simple" or "as_sr" give
				// fillEntriesShifted without or with the rounding flag.
				if(AppSettings.qiyuntype.equals("anql") || AppSettings.qiyuntype.length() < 1){
					traveline = fillEntriesPlain();
				} else if(!AppSettings.qiyuntype.equals("as_lj")){
					if(AppSettings.qiyuntype.equals("as_simple")){
						traveline = fillEntriesShifted(false);
					} else if(AppSettings.qiyuntype.equals("as_sr")){
						traveline = fillEntriesShifted(true);
					} else {
						traveline = fillEntriesPlain();
					}
				} else {
					traveline = fillEntriesAlt();
				}
			}
		}else{
			// Same selection as above, with the parity test inverted.
			if(startMonthA != 1){
				if(!AppSettings.qiyuntype.equals("anql") && AppSettings.qiyuntype.length() >= 1){
					if(AppSettings.qiyuntype.equals("as_lj")){
						traveline = fillEntriesRanged();
					} else if(AppSettings.qiyuntype.equals("as_simple")){
						traveline = fillEntriesAltShifted(false);
					} else if(AppSettings.qiyuntype.equals("as_sr")){
						traveline = fillEntriesAltShifted(true);
					} else {
						traveline = fillEntriesCounted();
					}
				} else {
					traveline = fillEntriesCounted();
				}
			} else {
				if(AppSettings.qiyuntype.equals("anql") || AppSettings.qiyuntype.length() < 1){
					traveline = fillEntriesPlain();
				} else if(!AppSettings.qiyuntype.equals("as_lj")){
					if(AppSettings.qiyuntype.equals("as_simple")){
						traveline = fillEntriesShifted(false);
					} else if(AppSettings.qiyuntype.equals("as_sr")){
						traveline = fillEntriesShifted(true);
					} else {
						traveline = fillEntriesPlain();
					}
				} else {
					traveline = fillEntriesAlt();
				}
			}
		}
		
		if(traveline){
			// fillAliases receives the birth term year for every entry, including the prefix
			// entry.
			for (LuckItem e : entries) e.fillAliases(yearBranch);
			boolean traveline0 = false;
			
			// Now comes from the device clock and, for the calendar fields, the default time zone,
			// unlike the birth time parsed in GMT; entry start times are compared against nowtime.
			long nowtime = System.currentTimeMillis();
			
			Calendar cd = Calendar.getInstance();
			currentYear = cd.get(Calendar.YEAR);
			currentMonth = cd.get(Calendar.MONTH);
			currentMonth += 1;
			currentDay = cd.get(Calendar.DAY_OF_MONTH);
			currentHour = cd.get(Calendar.HOUR_OF_DAY);
			currentMinute = cd.get(Calendar.MINUTE);

			// Replaces the birth-year term lists with those around the current year.
			// currentTermIndex below also overwrites termStartMillis, termEndMillis and
			// periodName, which were already published and used.
			if(!loadTermLists(currentYear)) {
				Log.v("test", "!constructJqList(currentYangliYear)");
				traveline0 = false;
			} else {
				yearSpanA = monthIndexAt(currentYear, nowtime);
				// monthSpan becomes the current term month, which getFlag returns later.
				monthSpan = currentTermIndex(currentYear, nowtime);
				if(yearSpanA >= 0 && monthSpan >= 0){
					ArrayList<LuckItem> ent = entries;
					if(ent != null){
						int size = ent.size();
						// Fewer than five entries counts as failure; at least two are needed for
						// the gap used below to extend the last entry.
						if (size >= 5) {
							useAlternate = false;
							
							// find the last entry that has already started
							for (int i = 1; i < size; ++i) {
								// The loop starts at 1, so the prefix entry is never chosen, and
								// each match overwrites the previous one. The highest index whose
								// start is before now therefore wins: with starts of entries 1..3
								// in 2000, 2010 and 2020 and now in 2015, the result is 2.
								LuckItem item = entries.get(i);
								long t0 = item.startMillis;
								if (nowtime > t0) {
									currentEntryName = item.ganZhi;
									currentEntryIndex = i;
								}
							}
							if (currentEntryIndex == -1)
								currentEntryIndex = 0;
							
							// The last entry has no recorded end, so its length is taken to be the
							// gap between the last two starts; starts in 2090 and 2100 imply an
							// end around 2110.
							int idx = size - 1;
							long time0 = entries.get(idx).startMillis;
							long time1 = time0 + (time0 - entries.get(idx - 1).startMillis);
							
							// past the end of the last entry: wrap around
							if (nowtime > time1) {
								// Past that end, selection restarts at entry 1, and useAlternate
								// makes getFlag return 1.
								useAlternate = true;
								currentEntryIndex = 1;
								currentEntryName = entries.get(currentEntryIndex).ganZhi;
							}
							
							traveline0 = true;
						}
					} else {
						traveline0 = false;
					}
				} else {
					traveline0 = false;
				}
			}
			if(traveline0){
				ChartSymbolLookup tmpCsl_ = new ChartSymbolLookup();
				// Takes the day count from whichever side of the term boundary the birth fell on;
				// it is 0 when neither applies.
				int termDayPart = 0;
				if(daysUntilTerm > 0){
					termDayPart = daysUntilTerm;
				} else if(daysSinceTerm > 0){
					termDayPart = daysSinceTerm;
				}
				// monthOfTerm uses the input year, the birth time and the even-slot bounds, so it
				// does not depend on the term lists just reloaded.
				int thisMonth = monthOfTerm(year, timeMillis);
				// minggongSet picks the month passed to dateText. "mg_mq_offset" uses the
				// even-slot month and adds termDayPart when it is positive, "mg_jieqi" uses
				// monthNo, and anything else uses the even-slot month. Every case also passes the
				// hour pillar's second character and the year stem.
				if(AppSettings.minggongSet.equals("mg_mq_offset")){
					if(termDayPart > 0)
						lunarDateText = tmpCsl_.dateTextWithOffset(thisMonth, termDayPart, hourGanZhi.substring(1,2), yearGanZhi.substring(0,1));
					else
						lunarDateText = tmpCsl_.dateText(thisMonth, hourGanZhi.substring(1,2), yearGanZhi.substring(0,1));
				} else if(!AppSettings.minggongSet.equals("") && AppSettings.minggongSet.equals("mg_jieqi")){
					lunarDateText = tmpCsl_.dateText(monthNo, hourGanZhi.substring(1,2), yearGanZhi.substring(0,1));
				} else {
					lunarDateText = tmpCsl_.dateText(thisMonth, hourGanZhi.substring(1,2), yearGanZhi.substring(0,1));
				}
				// The label always uses monthNo, whatever minggongSet holds.
				lunarDateLabel = tmpCsl_.dateLabel(monthNo, hourGanZhi.substring(1,2), yearGanZhi.substring(0,1));
				ganZhiText = tmpCsl_.ganZhiText(monthGanZhi);
				return true;
			} else {
				return false;
			}
	
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the time of the term that opens month monthIdx, plus dayOffset whole days. Indexes 0
	 * and 1 read slots 21 and 23 of the previous year's list; indexes 2..11 read slots 1 to 19 of
	 * targetYear. For example, monthIdx 3 with dayOffset 2 gives slot 3 of targetYear plus
	 * 172800000 ms. Returns 0 when the year has no list or monthIdx is outside 0..11, and
	 * overwrites lookupTerms as a side effect.
	 */
	public final long termMillis(int targetYear, int monthIdx, int dayOffset) {
		// the first two months start in the previous year's term list
		if (monthIdx < 2) {
			targetYear--;
		}
		lookupTerms = termTable.termsOfYear(targetYear);
		if (lookupTerms == null) {
			return 0L;
		}
		int slot;
		switch (monthIdx) {
			case 0:
				slot = termSlot21;
				break;
			case 1:
				slot = termSlot23;
				break;
			case 2:
				slot = termSlot1;
				break;
			case 3:
				slot = termSlot3;
				break;
			case 4:
				slot = termSlot5;
				break;
			case 5:
				slot = termSlot7;
				break;
			case 6:
				slot = termSlot9;
				break;
			case 7:
				slot = termSlot11;
				break;
			case 8:
				slot = termSlot13;
				break;
			case 9:
				slot = termSlot15;
				break;
			case 10:
				slot = termSlot17;
				break;
			case 11:
				slot = termSlot19;
				break;
			default:
				slot = -1;
				break;
		}
		if (slot == -1) {
			return 0L;
		}
		// The long literal makes the product long, so large day offsets do not wrap in int
		// arithmetic.
		return dayOffset * 86400000L + lookupTerms.get(slot).time.getTime();
	}
	
	/**
	 * Walks the term-month intervals in order and returns 1..12 for the first half-open interval
	 * containing timeInMillis, or -1 if none does. The walk runs from the previous year's slot 21
	 * through this year's slot 21, continues to next year's slot 3, and finally tries the previous
	 * year's slots 15..21. Each step leaves termStartMillis, termEndMillis, periodName and
	 * periodNameAlt describing the interval last tested. nextYearTerms is not null-checked, so
	 * loadTermLists must have succeeded.
	 */
	public final int currentTermIndex(int inputYangliYear, long timeInMillis) {
		if (prevYearTerms == null || yearTerms == null)
			return -1;
		termStartMillis = prevYearTerms.get(termSlot21).time.getTime();
		termEndMillis = prevYearTerms.get(termSlot23).time.getTime();
		periodName = "立春";
		periodNameAlt = "惊蛰";
		// The bounds are half-open: a time exactly on a term belongs to the month that term opens.
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 1;
		}
		// Each interval starts where the previous one ended, so the end time carries forward and
		// the closing name becomes the opening name.
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot1).time.getTime();
		periodNameAlt = "清明";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 2;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot3).time.getTime();
		periodNameAlt = "立夏";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 3;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot5).time.getTime();
		periodNameAlt = "芒种";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 4;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot7).time.getTime();
		periodNameAlt = "小暑";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 5;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot9).time.getTime();
		periodNameAlt = "立秋";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 6;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot11).time.getTime();
		periodNameAlt = "白露";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 7;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot13).time.getTime();
		periodNameAlt = "寒露";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 8;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot15).time.getTime();
		periodNameAlt = "立冬";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 9;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot17).time.getTime();
		periodNameAlt = "大雪";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 10;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot19).time.getTime();
		periodNameAlt = "小寒";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 11;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot21).time.getTime();
		periodNameAlt = "立春";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 12;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = yearTerms.get(termSlot23).time.getTime();
		periodNameAlt = "惊蛰";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 1;
		}
		// continue into the next year's first terms
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = nextYearTerms.get(termSlot1).time.getTime();
		periodNameAlt = "清明";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 2;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = nextYearTerms.get(termSlot3).time.getTime();
		periodNameAlt = "立夏";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 3;
		}
		// fall back to the previous year's last months
		termStartMillis = prevYearTerms.get(termSlot15).time.getTime();
		termEndMillis = prevYearTerms.get(termSlot17).time.getTime();
		periodName = "立冬";
		periodNameAlt = "大雪";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 10;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = prevYearTerms.get(termSlot19).time.getTime();
		periodNameAlt = "小寒";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 11;
		}
		termStartMillis = termEndMillis;
		periodName = periodNameAlt;
		termEndMillis = prevYearTerms.get(termSlot21).time.getTime();
		periodNameAlt = "立春";
		if (timeInMillis >= termStartMillis && timeInMillis < termEndMillis){
			return 12;
		}
		// When -1 is returned, the fields still describe the last fallback interval tested.
		return -1;
	}

	/**
	 * Fills out with ten pillars for one entry's years by combining the entry's position, taken
	 * from yearIdx relative to yearBranch, with the hour pillar's cycle index through
	 * TextHelper.diffMod. Writes nothing unless yearIdx is at least yearBranch and out has exactly
	 * ten slots.
	 */
	public final void fillSymbols(int yearIdx, String[] out) {
		int hourIdx = ChartSymbolLookup.indexOf(hourGanZhi);

		// For example, yearIdx 2030 with yearBranch 2024 gives 6, which becomes 7 after the
		// increment below.
		int startIdx = yearIdx - yearBranch;

		if (startIdx < 0)
			return;

		if (out.length != 10)
			return;
		
		startIdx++;
		startIdx = startIdx%60;
		
		for (int i = 0; i < 10; ++i) {
			startIdx = startIdx%60;
			int idx = TextHelper.diffMod(60, startIdx, hourIdx, 60);
			out[i] = ChartSymbolLookup.ganZhi[idx];
			++startIdx;
		}
	}
	
	/**
	 * Elapsed-time family: converts the time since termStartMillis into a year offset, month and
	 * day for the first period, then builds the prefix entry and entryCount periods that step
	 * backward through the sixty-cycle from the month pillar. Needs timeMillis, termStartMillis,
	 * dayCount, monthNo, yearBranch and both pillars from computeDetails, and returns false only
	 * when a pillar is not in the cycle.
	 */
	public final boolean fillEntriesPlain() {
		// elapsed time in 12-minute units
		int dayOffset = (int)((timeMillis-termStartMillis)/(720*1000));
		// One 12-minute unit counts as a day, 30 units as a month and 360 units, three real days,
		// as a year. For example, 5 days 6 hours is 630 units: 1 year, month 9, day 0.
		cycleYears = dayOffset/360;
		monthIndexInYear = dayOffset % 360;
		dayInTerm = monthIndexInYear % 30;
		monthIndexInYear /= 30;
		cycleYearsRaw = cycleYears;
		monthRaw = monthIndexInYear;
		dayRaw = dayInTerm;

		// The birth's day and month within its term are added with carries. dayInTerm 25 plus
		// dayCount 10 is 35, which carries one month and leaves day 5. The month becomes 9+1 plus
		// monthNo 4 = 14, which carries one year (14/13) and leaves (14-1)%12 = 1.
		dayInTerm += dayCount;
		monthIndexInYear += (dayInTerm/30);
		dayInTerm = dayInTerm%30;
		monthIndexInYear += monthNo;
		int yearCarry = monthIndexInYear/13;
		monthIndexInYear = (monthIndexInYear-1)%12;
		yearOffset = cycleYears + yearCarry;

		// endIndex is the year the first period starts in: yearBranch plus the offset.
		endIndex = yearBranch + yearOffset;
		
		yearStemIndex = ChartSymbolLookup.indexOf(yearGanZhi);
		if(yearStemIndex < 0){
			return false;
		}
		// Cycle index of the year pillar for year endIndex, used as the start point for each
		// period's ten flow years.
		dayStemIndex = (yearStemIndex + yearOffset)%60;
		
		monthStemIndex = ChartSymbolLookup.indexOf(monthGanZhi);
		if(monthStemIndex < 0){
			return false;
		}
		
		// years before the first luck period
		LuckItem ent = new LuckItem();
		ent.ganZhi = monthGanZhi;
		ent.startYear = yearBranch;
		ent.startMillis = timeMillis;
		ent.displayYear = dayOffsetSeed;

		// Adds one flow year for each year from yearBranch to endIndex-1, using consecutive
		// pillars from the year pillar; with yearOffset 0 the loop is empty and no prefix entry is
		// added.
		for (int i = 0; i < endIndex - yearBranch; ++i) {
			int idx0 = (yearStemIndex + i)%60;
			FlowYearItem dyi0 = new FlowYearItem();
			dyi0.year = ent.startYear + i;
			dyi0.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			ent.years.add(dyi0);
		}

		if (ent.years.size() > 0) {
			fillSymbols(ent.startYear, ent.symbols);
			entries.add(ent);
		}
		
		int dayStemIndex0 = dayStemIndex%60;
		stemChar = ChartSymbolLookup.ganZhi[dayStemIndex0].substring(0, 1);
		int year1 = 0;
		int startingAge = 0;
		// Period i starts 10*i years after endIndex and takes the pillar i+1 places before the
		// month pillar: month pillar index 5 gives 4, 3, 2 and so on, and the added 60 wraps 0
		// round to 59.
		for(int i = 0; i < entryCount; i++)
		{
			LuckItem entry = new LuckItem();
			int idx0 = monthStemIndex;
			idx0 += 60-i-1;
			idx0 %= 60;
			entry.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			entry.startYear = endIndex+i*10;
			// The start time is the term opening month monthIndexInYear in that year, shifted by
			// dayInTerm days through termMillis.
			entry.startMillis = termMillis(entry.startYear, monthIndexInYear, dayInTerm);
			
			// Only the first period derives its calendar year (in the default time zone) from its
			// start time and, from 1901 on, its displayYear from DayRangeCalculator; later periods
			// add 10 to both. For earlier years the first displayYear is not set here, and later
			// ones count 10, 20 and so on from 0.
			if(i == 0){
				Calendar tmpCd = Calendar.getInstance();
				tmpCd.setTimeInMillis(entry.startMillis);
				year1 = tmpCd.get(Calendar.YEAR);
				entry.calendarYear = year1;
				if (year >= 1901) {
					DayRange tmpDr3 = DayRangeCalculator.fromMillis(entry.startMillis);
					startingAge = tmpDr3.year;
					entry.displayYear = startingAge;
				}
			} else {
				year1 = year1+10;
				entry.calendarYear = year1;
				startingAge = startingAge+10;
				entry.displayYear = startingAge;
			}
			
			// Each period's ten flow-year pillars come from TextHelper.wrapIndex over
			// dayStemIndex, the period offset i*10 and the year j.
			for (int j = 0; j < 10; ++j) {
				int idx1 = TextHelper.wrapIndex(dayStemIndex, i*10, j, 60);
				FlowYearItem dyi = new FlowYearItem();
				dyi.ganZhi = ChartSymbolLookup.ganZhi[idx1];
				dyi.year = entry.startYear + j;
				entry.years.add(dyi);
			}
			
			fillSymbols(entry.startYear, entry.symbols);
			entries.add(entry);
		}
		return true;
	}
	
	/**
	 * Replaces the three term-list references with JieQiTable lists for targetYear-1, targetYear
	 * and targetYear+1, clearing any list that holds more than one element first. Returns true
	 * only when all three lookups give non-null lists; on false, some references may already be
	 * null.
	 */
	public final boolean loadTermLists(int targetYear) {
		List<JieQiEntry> list = yearTerms;
		if (list != null && list.size() > 1) {
			yearTerms.clear();
		}
		List<JieQiEntry> prevList = prevYearTerms;
		if (prevList != null && prevList.size() > 1) {
			prevYearTerms.clear();
		}
		List<JieQiEntry> nextList = nextYearTerms;
		if (nextList != null && nextList.size() > 1) {
			nextYearTerms.clear();
		}
		yearTerms = termTable.termsOfYear(targetYear);
		prevYearTerms = termTable.termsOfYear(targetYear - 1);
		nextYearTerms = termTable.termsOfYear(targetYear + 1);
		return yearTerms != null && prevYearTerms != null && nextYearTerms != null;
	}
	
	/**
	 * Elapsed-time variant that uses only the raw elapsed years: there is no day or month carry,
	 * one year is subtracted and clamped at 0, and every period starts at termMillis(startYear, 0,
	 * 0). With useFirstYear set, a remainder of five months or more rounds the years up first:
	 * cycleYears 3 with monthRaw 7 gives 4, so yearOffset is 3.
	 */
	public final boolean fillEntriesShifted(boolean useFirstYear) {
		// elapsed time in 12-minute units
		int dayOffset = (int)((timeMillis-termStartMillis)/(720*1000));
		cycleYears = dayOffset/360;
		monthIndexInYear = dayOffset % 360;
		dayInTerm = monthIndexInYear % 30;
		monthIndexInYear /= 30;
		cycleYearsRaw = cycleYears;
		monthRaw = monthIndexInYear;
		dayRaw = dayInTerm;
		if(useFirstYear && monthRaw >= 5){
			cycleYearsRaw = cycleYearsRaw+1;
		}
		yearOffset = cycleYearsRaw;
		--yearOffset;
		if(yearOffset < 0){
			yearOffset = 0;
		}

		endIndex = yearBranch + yearOffset;
		
		yearStemIndex = ChartSymbolLookup.indexOf(yearGanZhi);
		if(yearStemIndex < 0){
			return false;
		}
		
		dayStemIndex = (yearStemIndex + yearOffset)%60;

		monthStemIndex = ChartSymbolLookup.indexOf(monthGanZhi);
		if(monthStemIndex < 0){
			return false;
		}
		
		// years before the first luck period
		LuckItem ent = new LuckItem();
		ent.ganZhi = monthGanZhi;
		ent.startYear = yearBranch;
		ent.startMillis = timeMillis;
		ent.displayYear = dayOffsetSeed;

		for (int i = 0; i < endIndex - yearBranch; ++i) {
			int idx0 = (yearStemIndex + i)%60;
			FlowYearItem dyi0 = new FlowYearItem();
			dyi0.year = ent.startYear + i;
			dyi0.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			ent.years.add(dyi0);
		}

		if (ent.years.size() > 0) {
			fillSymbols(ent.startYear, ent.symbols);
			entries.add(ent);
		}
		
		int dayStemIndex0 = dayStemIndex%60;
		stemChar = ChartSymbolLookup.ganZhi[dayStemIndex0].substring(0, 1);
		for (int i = 0; i < entryCount; ++i) {
			LuckItem entry = new LuckItem();
			int idx0 = monthStemIndex;
			idx0 += 60 - i - 1;
			idx0 %= 60;
			entry.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			entry.startYear = endIndex+i*10;
			// Month index 0 with offset 0 selects the previous year's slot 21 term, with no day
			// shift.
			entry.startMillis = termMillis(entry.startYear, 0, 0);
			entry.calendarYear = entry.startYear;
			// displayYear counts up in tens from dayOffsetSeed plus the offset, while calendarYear
			// is simply startYear.
			entry.displayYear = (dayOffsetSeed + yearOffset +(i*10));

			for (int j = 0; j < 10; ++j) {
				int idx1 = TextHelper.wrapIndex(dayStemIndex, i*10, j, 60);
				FlowYearItem dyi = new FlowYearItem();
				dyi.ganZhi = ChartSymbolLookup.ganZhi[idx1];
				dyi.year = entry.startYear + j;
				entry.years.add(dyi);
			}

			fillSymbols(entry.startYear, entry.symbols);
			entries.add(entry);
		}
		return true;
	}
	
	/**
	 * Returns the Gregorian year whose term span, from the previous year's slot 21 up to this
	 * year's slot 21, contains timeMillis. It gives targetYear-1 before the span, targetYear+1
	 * from its end on, and -1 when a term list is missing; times more than a span away still
	 * return targetYear-1 or targetYear+1.
	 */
	public final int monthIndexAt(int targetYear, long timeMillis) {
		if (prevYearTerms == null || yearTerms == null)
			return -1;
		long yearStart = prevYearTerms.get(termSlot21).time.getTime();
		long yearEnd = yearTerms.get(termSlot21).time.getTime();
		
		if(timeMillis < yearStart){
			return targetYear-1;
		}
		if(timeMillis >= yearEnd){
			return targetYear+1;
		}
		if(timeMillis >= yearStart && timeMillis < yearEnd){
			return targetYear;
		}
		return -1;
	}


	/**
	 * Returns null instead of throwing for an index outside the list; index 0 may be the prefix
	 * entry rather than a ten-year period.
	 */
	public LuckItem getEntry(int idx) {
		if(idx < 0 || idx >= entries.size())
			return null;
		else
			return entries.get(idx);
	}
	
	/**
	 * Same arithmetic as fillEntriesPlain, including the day and month carries, but one year is
	 * subtracted from the offset and clamped at 0. calendarYear equals startYear, and displayYear
	 * counts up in tens from dayOffsetSeed plus the offset.
	 */
	public final boolean fillEntriesAlt() {
		// elapsed time in 12-minute units
		int dayOffset = (int)((timeMillis-termStartMillis)/(720*1000));
		cycleYears = dayOffset/360;
		monthIndexInYear = dayOffset % 360;
		dayInTerm = monthIndexInYear % 30;
		monthIndexInYear /= 30;
		cycleYearsRaw = cycleYears;
		monthRaw = monthIndexInYear;
		dayRaw = dayInTerm;

		dayInTerm += dayCount;
		monthIndexInYear += (dayInTerm/30);
		dayInTerm = dayInTerm%30;
		monthIndexInYear += monthNo;
		int yearCarry = monthIndexInYear/13;
		monthIndexInYear = (monthIndexInYear-1)%12;
		yearOffset = cycleYears + yearCarry;

		yearOffset--;
		if(yearOffset < 0){
			yearOffset = 0;
		}

		endIndex = yearBranch + yearOffset;
		
		yearStemIndex = ChartSymbolLookup.indexOf(yearGanZhi);
		if(yearStemIndex < 0){
			return false;
		}
		
		dayStemIndex = (yearStemIndex + yearOffset)%60;
		
		monthStemIndex = ChartSymbolLookup.indexOf(monthGanZhi);
		if(monthStemIndex < 0){
			return false;
		}
		
		// years before the first luck period
		LuckItem ent = new LuckItem();
		ent.ganZhi = monthGanZhi;
		ent.startYear = yearBranch;
		ent.startMillis = timeMillis;
		ent.displayYear = dayOffsetSeed;

		for (int i = 0; i < endIndex - yearBranch; ++i) {
			int idx0 = (yearStemIndex + i)%60;
			FlowYearItem dyi0 = new FlowYearItem();
			dyi0.year = ent.startYear + i;
			dyi0.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			ent.years.add(dyi0);
		}

		if (ent.years.size() > 0) {
			fillSymbols(ent.startYear, ent.symbols);
			entries.add(ent);
		}
		
		int dayStemIndex0 = dayStemIndex%60;
		stemChar = ChartSymbolLookup.ganZhi[dayStemIndex0].substring(0, 1);
		for(int i = 0; i < entryCount; i++)
		{
			LuckItem entry = new LuckItem();
			int idx0 = monthStemIndex;
			idx0 += 60 - i - 1;
			idx0 %= 60;
			entry.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			entry.startYear = endIndex+i*10;
			entry.startMillis = termMillis(entry.startYear, monthIndexInYear, dayInTerm);
			entry.calendarYear = entry.startYear;
			entry.displayYear = (dayOffsetSeed + yearOffset +(i*10));
			
			for (int j = 0; j < 10; ++j) {
				int idx1 = TextHelper.wrapIndex(dayStemIndex, i*10, j, 60);
				FlowYearItem dyi = new FlowYearItem();
				dyi.ganZhi = ChartSymbolLookup.ganZhi[idx1];
				dyi.year = entry.startYear + j;
				entry.years.add(dyi);
			}
			
			fillSymbols(entry.startYear, entry.symbols);
			entries.add(entry);
		}
		return true;
	}
	
	/**
	 * Counterpart of fillSymbols used by the remaining-time family. The position computed from
	 * baseYearZhi stays fixed while i runs 0..9, and each slot comes from TextHelper.wrapIndex
	 * over the hour pillar's index, that position and i. Nothing is written when baseYearZhi is
	 * below yearBranch or s is null; s must have at least ten slots.
	 */
	public final void fillSymbolsAlt(int baseYearZhi, String[] s) {
		int n = ChartSymbolLookup.indexOf(hourGanZhi);
		int startIdx = baseYearZhi - yearBranch;
		if (startIdx >= 0 && s != null) {
			startIdx++;
			int cycleIdx = startIdx % 60;
			for (int i = 0; i < 10; ++i) {
				int idx = TextHelper.wrapIndex(n, cycleIdx, i, 60);
				s[i] = ChartSymbolLookup.ganZhi[idx];
			}
		}
	}
	
	/**
	 * Remaining-time counterpart of fillEntriesShifted: takes the raw years to termEndMillis,
	 * optionally rounds them up, subtracts one and clamps at 0. Periods take pillars from
	 * TextHelper.wrapIndex on the month pillar index with i and 1, start at the previous year's
	 * slot 21 term, and get their symbols from fillSymbolsAlt.
	 */
	public final boolean fillEntriesAltShifted(boolean useFirstYear) {
		// remaining time in 12-minute units
		int dayOffset = (int)((termEndMillis-timeMillis)/(720*1000));
		cycleYears = dayOffset/360;
		monthIndexInYear = dayOffset % 360;
		dayInTerm = monthIndexInYear % 30;
		monthIndexInYear /= 30;
		cycleYearsRaw = cycleYears;
		monthRaw = monthIndexInYear;
		dayRaw = dayInTerm;
		if(useFirstYear && monthRaw >= 5){
			cycleYearsRaw = cycleYearsRaw+1;
		}
		yearOffset = cycleYearsRaw;
		--yearOffset;
		if(yearOffset < 0){
			yearOffset = 0;
		}

		endIndex = yearBranch + yearOffset;
		
		yearStemIndex = ChartSymbolLookup.indexOf(yearGanZhi);
		if(yearStemIndex < 0){
			return false;
		}
		
		dayStemIndex = (yearStemIndex + yearOffset)%60;

		monthStemIndex = ChartSymbolLookup.indexOf(monthGanZhi);
		if(monthStemIndex < 0){
			return false;
		}
		
		// years before the first luck period
		LuckItem ent = new LuckItem();
		ent.ganZhi = monthGanZhi;
		ent.startYear = yearBranch;
		ent.startMillis = timeMillis;
		ent.displayYear = dayOffsetSeed;

		// The <= bound includes year endIndex itself, so the prefix entry always holds at least
		// one year and is always added, even when yearOffset is 0.
		for (int i = 0; i <= endIndex - yearBranch; ++i) {
			int idx0 = (yearStemIndex + i)%60;
			FlowYearItem dyi0 = new FlowYearItem();
			dyi0.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			dyi0.year = ent.startYear + i;
			ent.years.add(dyi0);
		}

		if (ent.years.size() > 0) {
			fillSymbolsAlt(ent.startYear, ent.symbols);
			entries.add(ent);
		}
		
		int dayStemIndex0 = dayStemIndex%60;
		stemChar = ChartSymbolLookup.ganZhi[dayStemIndex0].substring(0, 1);
		for (int i = 0; i < entryCount; ++i) {
			LuckItem entry = new LuckItem();
			int idx0 = TextHelper.wrapIndex(monthStemIndex, i, 1, 60);
			entry.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			entry.startYear = endIndex+i*10;
			entry.startMillis = termMillis(entry.startYear, 0, 0);
			entry.calendarYear = entry.startYear;
			entry.displayYear = (dayOffsetSeed + yearOffset +(i*10));
			for (int j = 0; j < 10; ++j) {
				int x = TextHelper.wrapIndex(dayStemIndex, i*10, j, 60);
				FlowYearItem dyi = new FlowYearItem();
				dyi.year = entry.startYear + j;
				dyi.ganZhi = ChartSymbolLookup.ganZhi[x];
				entry.years.add(dyi);
			}
			fillSymbolsAlt(entry.startYear, entry.symbols);
			entries.add(entry);
		}
		return true;
	}

	/**
	 * Works like currentTermIndex but with even-slot bounds and its own JieQiTable, so it changes
	 * no fields. The previous year's slots 20..22 give 1 and 18..20 give 12. The walk then goes
	 * from the previous year's slot 22 through this year's slots 0, 2, ... 22, giving 2 through 12
	 * and then 1. A time on or after this year's slot 22 term returns -1.
	 */
	public int monthOfTerm(int inputYangliYear, long timeInMillis) {
		JieQiTable tableJq = new JieQiTable();
		List<JieQiEntry> yearList = tableJq.termsOfYear(inputYangliYear);
		List<JieQiEntry> prevYearList = tableJq.termsOfYear(inputYangliYear-1);
		if (prevYearList == null || yearList == null)
			return -1;
		long firstStart = prevYearList.get(termSlot20).time.getTime();
		long firstEnd = prevYearList.get(termSlot22).time.getTime();
		if (timeInMillis >= firstStart && timeInMillis < firstEnd){
			return 1;
		}
		// This check comes before the walk, so the month ending at the previous year's slot 20
		// term is found in the previous year's list.
		if (timeInMillis >= prevYearList.get(termSlot18).time.getTime() && timeInMillis < firstStart){
			return 12;
		}
		long startMillis = firstEnd;
		long endMillis = yearList.get(termSlot0).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 2;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot2).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 3;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot4).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 4;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot6).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 5;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot8).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 6;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot10).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 7;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot12).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 8;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot14).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 9;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot16).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 10;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot18).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 11;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot20).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 12;
		}
		startMillis = endMillis;
		endMillis = yearList.get(termSlot22).time.getTime();
		if (timeInMillis >= startMillis && timeInMillis < endMillis){
			return 1;
		}
		return -1;
	}

	/**
	 * Remaining-time counterpart of fillEntriesPlain: years, months and days come from the time
	 * left to termEndMillis, with the same dayCount and monthNo carries and no year subtracted.
	 * The prefix holds the years yearBranch..endIndex-1, calendar and display years follow the
	 * first period's start as in fillEntriesPlain, and symbols come from fillSymbolsAlt.
	 */
	public final boolean fillEntriesCounted() {
		// remaining time in 12-minute units
		int dayOffset = (int)((termEndMillis-timeMillis)/(720*1000));
		cycleYears = dayOffset/360;
		monthIndexInYear = dayOffset % 360;
		dayInTerm = monthIndexInYear % 30;
		monthIndexInYear /= 30;
		cycleYearsRaw = cycleYears;
		monthRaw = monthIndexInYear;
		dayRaw = dayInTerm;

		dayInTerm += dayCount;
		monthIndexInYear += (dayInTerm/30);
		dayInTerm = dayInTerm%30;
		monthIndexInYear += monthNo;
		int yearCarry = monthIndexInYear/13;
		monthIndexInYear = (monthIndexInYear-1)%12;
		yearOffset = cycleYears + yearCarry;

		endIndex = yearBranch + yearOffset;
		
		yearStemIndex = ChartSymbolLookup.indexOf(yearGanZhi);
		if(yearStemIndex < 0){
			return false;
		}
		
		dayStemIndex = (yearStemIndex + yearOffset)%60;
		
		monthStemIndex = ChartSymbolLookup.indexOf(monthGanZhi);
		if(monthStemIndex < 0){
			return false;
		}
		
		// years before the first luck period
		LuckItem ent = new LuckItem();
		ent.ganZhi = monthGanZhi;
		ent.startYear = yearBranch;
		ent.startMillis = timeMillis;
		ent.displayYear = dayOffsetSeed;

		for (int i = 0; i < endIndex - yearBranch; ++i) {
			int idx0 = (yearStemIndex + i)%60;
			FlowYearItem dyi0 = new FlowYearItem();
			dyi0.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			dyi0.year = ent.startYear + i;
			ent.years.add(dyi0);
		}
		if (ent.years.size() > 0) {
			fillSymbolsAlt(ent.startYear, ent.symbols);
			entries.add(ent);
		}
		
		int dayStemIndex0 = dayStemIndex%60;
		stemChar = ChartSymbolLookup.ganZhi[dayStemIndex0].substring(0, 1);
		int year1 = 0;
		int startingAge = 0;
		for(int i = 0; i < entryCount; i++)
		{
			LuckItem entry = new LuckItem();
			int idx0 = TextHelper.wrapIndex(monthStemIndex, i, 1, 60);
			entry.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			entry.startYear = endIndex+i*10;
			entry.startMillis = termMillis(entry.startYear, monthIndexInYear, dayInTerm);
			
			if(i == 0){
				Calendar tmpCd = Calendar.getInstance();
				tmpCd.setTimeInMillis(entry.startMillis);
				year1 = tmpCd.get(Calendar.YEAR);
				entry.calendarYear = year1;
				if (year >= 1901) {
					DayRange tmpDr3 = DayRangeCalculator.fromMillis(entry.startMillis);
					startingAge = tmpDr3.year;
					entry.displayYear = startingAge;
				}
			} else {
				year1 = year1+10;
				entry.calendarYear = year1;
				startingAge = startingAge+10;
				entry.displayYear = startingAge;
			}
			
			for (int j = 0; j < 10; ++j) {
				int x = TextHelper.wrapIndex(dayStemIndex, i*10, j, 60);
				FlowYearItem dyi = new FlowYearItem();
				dyi.year = entry.startYear + j;
				dyi.ganZhi = ChartSymbolLookup.ganZhi[x];
				entry.years.add(dyi);
			}
			
			fillSymbolsAlt(entry.startYear, entry.symbols);
			entries.add(entry);
		}
		return true;
	}
	
	/**
	 * Remaining-time counterpart of fillEntriesAlt: uses the same carries, subtracts one year and
	 * clamps at 0, bounds the prefix with <= so it includes endIndex, and sets both displayYear
	 * and calendarYear to startYear.
	 */
	public final boolean fillEntriesRanged() {
		// remaining time in 12-minute units
		int dayOffset = (int)((termEndMillis-timeMillis)/(720*1000));
		cycleYears = dayOffset/360;
		monthIndexInYear = dayOffset % 360;
		dayInTerm = monthIndexInYear % 30;
		monthIndexInYear /= 30;
		cycleYearsRaw = cycleYears;
		monthRaw = monthIndexInYear;
		dayRaw = dayInTerm;

		dayInTerm += dayCount;
		monthIndexInYear += (dayInTerm/30);
		dayInTerm = dayInTerm%30;
		monthIndexInYear += monthNo;
		int yearCarry = monthIndexInYear/13;
		monthIndexInYear = (monthIndexInYear-1)%12;
		yearOffset = cycleYears + yearCarry;
		yearOffset--;
		if(yearOffset < 0){
			yearOffset = 0;
		}

		endIndex = yearBranch + yearOffset;
		
		yearStemIndex = ChartSymbolLookup.indexOf(yearGanZhi);
		if(yearStemIndex < 0){
			return false;
		}
		
		dayStemIndex = (yearStemIndex + yearOffset)%60;
		
		monthStemIndex = ChartSymbolLookup.indexOf(monthGanZhi);
		if(monthStemIndex < 0){
			return false;
		}
		
		// years before the first luck period
		LuckItem ent = new LuckItem();
		ent.ganZhi = monthGanZhi;
		ent.startYear = yearBranch;
		ent.startMillis = timeMillis;
		ent.displayYear = dayOffsetSeed;

		for (int i = 0; i <= endIndex - yearBranch; ++i) {
			int idx0 = (yearStemIndex + i)%60;
			FlowYearItem dyi0 = new FlowYearItem();
			dyi0.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			dyi0.year = ent.startYear + i;
			ent.years.add(dyi0);
		}
		if (ent.years.size() > 0) {
			fillSymbolsAlt(ent.startYear, ent.symbols);
			entries.add(ent);
		}
		
		int dayStemIndex0 = dayStemIndex%60;
		stemChar = ChartSymbolLookup.ganZhi[dayStemIndex0].substring(0, 1);
		for(int i = 0; i < entryCount; i++)
		{
			LuckItem entry = new LuckItem();
			int idx0 = TextHelper.wrapIndex(monthStemIndex, i, 1, 60);
			entry.ganZhi = ChartSymbolLookup.ganZhi[idx0];
			entry.startYear = endIndex+i*10;
			entry.startMillis = termMillis(entry.startYear, monthIndexInYear, dayInTerm);
			// Both fields take startYear, so they match the period's first flow year.
			entry.displayYear = entry.calendarYear = entry.startYear;
			
			for (int j = 0; j < 10; ++j) {
				int x = TextHelper.wrapIndex(dayStemIndex, i*10, j, 60);
				FlowYearItem dyi = new FlowYearItem();
				dyi.year = entry.startYear + j;
				dyi.ganZhi = ChartSymbolLookup.ganZhi[x];
				entry.years.add(dyi);
			}
			
			fillSymbolsAlt(entry.startYear, entry.symbols);
			entries.add(entry);
		}
		return true;
	}

	/**
	 * Returns 1 when now lies past the last period and selection wrapped; otherwise returns
	 * monthSpan, the current term month (0 before computeDetails reaches that step).
	 */
	public int getFlag(){
		if(useAlternate) return 1;
		return monthSpan;
	}
	
	/**
	 * Returns dayCount, the whole days since the birth's term month opened, not dayOffsetSeed.
	 */
	public int getDayOffset(){
		return dayCount;
	}
	public int getEntryCount(){
		return entries.size();
	}
	/**
	 * Returns dayInTerm as left by the last fill method, after its carry step where it has one;
	 * the value before the carry is kept in dayRaw.
	 */
	public int getDayOfTerm(){
		return dayInTerm;
	}
	/**
	 * Indexed by monthIndexInYear from the last fill method; after a carry step it is (m-1)%12
	 * with m at least 1, so it lies in 0..11.
	 */
	public String getMonthName(){
		return ChartSymbolLookup.monthNames[monthIndexInYear];
	}
	public String getStemChar(){
		return stemChar;
	}
	public int getCurrentEntryIndex(){
		return currentEntryIndex;
	}
	public String getCurrentName(){
		return currentEntryName;
	}
}
