/*
 * Resolves Ziwei chart values from Chinese stem and branch strings. Inputs are turned into table
 * coordinates, either through stemIndex/branchIndex or by sorting a branch into one of four
 * triads, and the matching cell is read. Reverse lookups scan a row or column for a value and
 * return that row's or column's label. For most branch- or stem-keyed methods an unrecognised
 * input gives an empty string or an empty list, not an exception. The lookup tables are public
 * static arrays shared by every instance, and the methods keep no state between calls, so they can
 * be called in any order.
 */
package app.almanac;

import app.ui.listeners.CalendarTables;

import java.util.ArrayList;

/**
 * The class holds the lookup methods together with the tables they index. Nearly every table keeps
 * its labels in row 0 and column 0, which is why most reads add 1 to an index from branchIndex or
 * stemIndex.
 */
public class ZiweiAlmanac {
	public ZiweiAlmanac() {
	}

	/**
	 * Searches the fourteen major-star columns of starPalaceTable first and only then the ten
	 * columns of palaceStarTable. The grade comes from the birth branch's row. For example,
	 * ("寅","天机") finds column 2 in row 寅 and gives "旺". For ("子","陀罗") the first table has no
	 * match, so palaceStarTable column 8 is read, and its empty cell gives "".
	 */
	public String lookupStarSign(String birthBranch, String startStar) {
		int colIdx=1;
		for (colIdx=1; colIdx<15; colIdx++)
			if (starPalaceTable[0][colIdx].equals(startStar)) break;

		String t="";
		if (colIdx!=15)
		{
			int branchIdx=branchIndex(birthBranch);		
			if (branchIdx<0) return "";
				else t=starPalaceTable[branchIdx+1][colIdx];
		}
		else {
			// The bound 11 matches the ten star columns of palaceStarTable. An unknown star or
			// branch leaves t as "".
			for (colIdx=1; colIdx<11; colIdx++)
				if (palaceStarTable[0][colIdx].equals(startStar)) break;
			if (colIdx!=11)
			{
				int branchIdx=branchIndex(birthBranch);
				if (branchIdx>=0) t=palaceStarTable[branchIdx+1][colIdx];
			}
		}

		return t;
	}

	/**
	 * Linear search over stems. It returns the position 0 to 9, or -1 for anything not listed,
	 * including null.
	 */
	public static int stemIndex(String stem) {
		for (int i=0; i<10; i++)
			if ((stems[i]).equals(stem)) return i;
		return -1;
	}	

	/**
	 * Linear search over branches, with 子 at 0 and 亥 at 11. It returns -1 on a miss, and callers
	 * test for that before they add 1 to reach a table row or column.
	 */
	public static int branchIndex(String branch) {
		for (int i=0; i<12; i++)
			if ((branches[i]).equals(branch)) return i;
		return -1;
	}

	/**
	 * Exact string match. A null star throws NullPointerException, as in the other is* predicates
	 * below.
	 */
	public static boolean isMinorVoid(String star) {
		return (star.equals("副空") || star.equals("副截"));
	}

	/**
	 * True only for the seven listed names. 副空 and 副截 are handled by isMinorVoid instead.
	 */
	public static boolean isHarmfulStar(String star) {
		return (star.equals("擎羊") ||star.equals("陀罗") 
			|| star.equals("火星") || star.equals("铃星") 
			|| star.equals("地空") || star.equals("地劫") 
			|| star.equals("截空") );
	}

	/**
	 * True only for the eight listed names. Both 禄存 and 天马 count here.
	 */
	public static boolean isBenefic(String star) {
		return (star.equals("天魁") ||star.equals("天钺") 
			|| star.equals("左辅") || star.equals("右弼") 
			|| star.equals("文昌") || star.equals("文曲") 
			|| star.equals("禄存") || star.equals("天马") );
	}

	/**
	 * The fourteen names are the same stars that head the columns of starPalaceTable.
	 */
	public static boolean isMajorStar(String star) {
		return (star.equals("紫微") || star.equals("天机") 
			|| star.equals("太阳") || star.equals("武曲") 
			|| star.equals("天同") || star.equals("廉贞") 
			|| star.equals("天府") || star.equals("太阴") 
			|| star.equals("贪狼") || star.equals("巨门") 
			|| star.equals("天相") || star.equals("天梁") 
			|| star.equals("七杀") || star.equals("破军") );
	}

	/**
	 * Counts the start branch as the first, so the result is the repeat-th branch going forward.
	 * For ("亥",3) the index goes 11→0→1 and gives "丑". A repeat of 1 or less returns the input.
	 */
	public String advanceBranch(String branch, int repeat) {
		int branchIdx=branchIndex(branch);
		if (branchIdx < 0) return "";

		int i=1;
		while (i<repeat) {  
			branchIdx++; 
			branchIdx=branchIdx%12; 
			i++; 
		}

		return branches[branchIdx];
	}

	/**
	 * Advances repeat-1 steps as advanceBranch does, then steps back one, so the net move is
	 * repeat-2. For ("寅",4) the index goes 2→5→4 and gives "辰". For ("子",1) it gives "亥".
	 */
	public String rotateBranch(String branch, int repeat) {
		int branchIdx=branchIndex(branch);
		if (branchIdx<0) return "";

		int i=1;
		while (i<repeat) 
		{ branchIdx++; branchIdx=branchIdx%12; i++; }

		// The decrement can reach -1 only from index 0. The ternary on the next line wraps that
		// case to 11.
		branchIdx--;
		
		return branches[(branchIdx==-1)?11:branchIdx];
	}

	/**
	 * Computed the same way as rotateBranch, with a net forward move of repeat-2. For ("子",1) the
	 * index goes 0 → -1 → 11 and gives "亥".
	 */
	public String rotateBranchPrevious(String branch, int repeat) {
		int branchIdx=branchIndex(branch);
		if (branchIdx<0) return "";

		int i=1;
		while (i<repeat) 
		{ branchIdx++; branchIdx=branchIdx%12; i++; }

		branchIdx--;
		
		return branches[(branchIdx==-1)?11:branchIdx];
	}

	/**
	 * Moves backward repeat-1 steps and wraps -1 to 11. For ("丑",3) the index goes 1→0→11 and
	 * gives "亥". A repeat of 1 or less returns the input.
	 */
	public String stepBackBranch(String branch, int repeat) {
		int branchIdx=branchIndex(branch);
		if (branchIdx<0) return "";
		
		int i=1;
		while (i<repeat) 
		{ branchIdx--; if (branchIdx==-1) branchIdx=11; i++; }

		return branches[branchIdx];
	}

	/**
	 * Independent if statements, and at most one can match a single stem. Unlisted input gives "",
	 * and null throws.
	 */
	public String stemToDerivedBranch(String sky_stem) {
		String branch="";

		if (sky_stem.equals("甲")) branch="酉";
		if (sky_stem.equals("己")) branch="申";
		if (sky_stem.equals("乙")) branch="午";
		if (sky_stem.equals("庚")) branch="未";
		if (sky_stem.equals("丙")) branch="巳";
		if (sky_stem.equals("辛")) branch="辰";
		if (sky_stem.equals("丁")) branch="寅";
		if (sky_stem.equals("壬")) branch="卯";
		if (sky_stem.equals("戊")) branch="丑";
		if (sky_stem.equals("癸")) branch="子";

		return branch;
	}

	/**
	 * Same shape as stemToDerivedBranch, with its own stem-to-branch pairs.
	 */
	public String stemToAlternateBranch(String sky_stem) {
		String branch="";

		if (sky_stem.equals("甲")) branch="申";
		if (sky_stem.equals("己")) branch="酉";
		if (sky_stem.equals("乙")) branch="未";
		if (sky_stem.equals("庚")) branch="午";
		if (sky_stem.equals("丙")) branch="辰";
		if (sky_stem.equals("辛")) branch="巳";
		if (sky_stem.equals("丁")) branch="卯";
		if (sky_stem.equals("壬")) branch="寅";
		if (sky_stem.equals("戊")) branch="子";
		if (sky_stem.equals("癸")) branch="丑";

		return branch;
	}

	/**
	 * The year offset is subtracted, so later birth-year branches move the result backward. The
	 * computed branch is passed with the input to CalendarTables.pairWithBranch, which produces
	 * the returned value.
	 */
	public static String shiftBranchReverse(String branch, int byHour, String birthYear) {
		int yrIdx=branchIndex(birthYear);		
		// Simplifies to 13 - yearIndex. For birthYear "子" this is 13, and for "亥" it is 2.
		yrIdx=12-(yrIdx+1); yrIdx+=2;
		// byHour is 1-based and counted from 寅, so hour 1 lands on index 2.
		int brIdx=(branchIndex("寅")+byHour-1)%12;
		// For byHour 1 and year "子": 2+13 = 15, minus 1 gives 14, and 14%12 = 2, which is "寅". For
		// year "亥": 2+2-1 = 3, which is "卯".
		brIdx+=yrIdx; brIdx--; brIdx %= 12;
		return CalendarTables.pairWithBranch(branch, branches[brIdx]);
	}

	/**
	 * The year index is added, so the result is (byHour+1+yearIndex) mod 12. For byHour 1 and year
	 * "丑" this is 3, "卯". The branch is then handed to CalendarTables.pairWithBranch.
	 */
	public static String shiftBranchForward(String branch, int byHour, String birthYear) {
		int yrIdx=branchIndex(birthYear);		
		yrIdx++;
		int brIdx=(branchIndex("寅")+byHour-1)%12;
		brIdx+=yrIdx; brIdx -= 1; brIdx %= 12;
		return CalendarTables.pairWithBranch(branch, branches[brIdx]);
	}

	/**
	 * The hour picks the row and the month the column. Each row runs backward from its hour, so
	 * ("寅" hour, month 3) gives "子". A month outside 1–12 or an unknown hour gives "".
	 */
	public String getHourMonthBranch(int byMonth, String byHour) {
		int i=branchIndex(byHour);
		if (i<0) return "";
		if (byMonth>12||byMonth<1) return "";
		return hourMonthTable[i+1][byMonth];
	}

	/**
	 * sky_branch selects one of the four triad rows of yearHourTable, and byYear selects the
	 * column. For ("午","卯") the triad is 寅午戌 at row 1 and the column is 4, giving "辰".
	 */
	public String getBranchPeriodStar(String sky_branch, String byYear) {
		int i=branchIndex(byYear);
		if (i<0) return "";		

		int j=-1;

		// The four triads split the twelve branches without overlap, so j ends at 1–4 for a valid
		// branch and stays -1 otherwise.
		if (sky_branch.equals("寅")||sky_branch.equals("午")||sky_branch.equals("戌"))
			j=1;
		if (sky_branch.equals("申")||sky_branch.equals("子")||sky_branch.equals("辰"))
			j=2;
		if (sky_branch.equals("巳")||sky_branch.equals("酉")||sky_branch.equals("丑"))
			j=3;
		if (sky_branch.equals("亥")||sky_branch.equals("卯")||sky_branch.equals("未"))
			j=4;
		
		if (j<0) return "";		
		return yearHourTable[j][i+1];
	}

	/**
	 * Same triad and column logic as getBranchPeriodStar, reading yearHourAltTable. For ("子","子")
	 * the row is 2 and the column is 1, giving "戌".
	 */
	public String getBranchPeriodAltStar(String sky_branch, String byYear) {
		int i=branchIndex(byYear);
		if (i<0) return "";		

		int j=-1;

		if (sky_branch.equals("寅")||sky_branch.equals("午")||sky_branch.equals("戌"))
			j=1;
		if (sky_branch.equals("申")||sky_branch.equals("子")||sky_branch.equals("辰"))
			j=2;
		if (sky_branch.equals("巳")||sky_branch.equals("酉")||sky_branch.equals("丑"))
			j=3;
		if (sky_branch.equals("亥")||sky_branch.equals("卯")||sky_branch.equals("未"))
			j=4;
		
		if (j<0) return "";		
		return yearHourAltTable[j][i+1];
	}

	/**
	 * The triad of byYear picks the row. The nine star columns are scanned for livesWithUnder, and
	 * the first match returns that column's header. For ("申","午") the match is column 5, giving
	 * "灾煞".
	 */
	public String findYearBranchStar(String byYear, String livesWithUnder) {
		int i=-1;
		if (byYear.equals("寅")||byYear.equals("午")||byYear.equals("戌")) i=1;
		if (byYear.equals("申")||byYear.equals("子")||byYear.equals("辰")) i=2;
		if (byYear.equals("巳")||byYear.equals("酉")||byYear.equals("丑")) i=3;
		if (byYear.equals("亥")||byYear.equals("卯")||byYear.equals("未")) i=4;

		if (i<0) return "";

		// Starts at 1 to skip the triad label in column 0.
		int j=1;
		while (j<=9) {
			if (yearBranchStarTable[i][j].equals(livesWithUnder)) return yearBranchStarTable[0][j];
			j++;		
		}

		return "";
	}

	/**
	 * Returns the eleven branches after the start, excluding the start itself. Clockwise means
	 * rising index, so "戌" gives 亥,子,…,酉. An unknown branch gives an empty list.
	 */
	public ArrayList<String> listBranchesCycle(String branch, boolean clockwise) {
		int cursor=branchIndex(branch);
		ArrayList<String> res = new ArrayList<String>();
		
		if (cursor<0) return res;

		if (clockwise) {
			int i=1;
			while (i<=11) { cursor++; cursor%=12; res.add(branches[cursor]); i++; }
		}
		else {
			int i=1;
			// The counter-clockwise branch wraps -1 back to 11 by hand, because % on a negative
			// int in Java stays negative.
			while (i<=11) { cursor--; if (cursor==-1) cursor=11; res.add(branches[cursor]); i++; }			
		}

		return res;
	}
	
	// Column offset into ageRanges for the given five-element bureau and direction.
	public final int getElementOffset(String element, boolean clockwise) {
		int offset=1;
		if (element.equals("水二")) offset=1;
		if (element.equals("木三")) offset=3;
		if (element.equals("金四")) offset=5;
		if (element.equals("土五")) offset=7;
		if (element.equals("火六")) offset=9;
		
		// Each bureau owns two adjacent ageRanges columns, odd for clockwise and even otherwise.
		// An unrecognised element falls back to columns 1 and 2.
		return (clockwise)?offset:offset+1;
	}

	/**
	 * The column comes from getElementOffset and the row from a name search over column 0. For
	 * ("木三", false, "兄弟") the column is 4, giving "13-22". An unknown palace gives "".
	 */
	public String getAgeRange(String livesWithUnder, boolean clockwise, String palace) {
		int i=getElementOffset(livesWithUnder,clockwise);
		if (i<0) return "";

		int j=0;
		while (j<12) {
			if (ageRanges[j][0].equals(palace)) return ageRanges[j][i];		
			j++;
		}

		return "";
	}

	/**
	 * Each yearBranchTable row is the twelve branches rotated to start at the year branch. Any
	 * valid branch therefore matches exactly one column, whose header is returned. For ("寅","辰")
	 * the match is column 3, giving "丧门".
	 */
	public String findYearSpirit(String yearBranch, String branch) {
		int i=branchIndex(yearBranch);
		if (i<0) return "";

		for (int j=1; j<=12; j++)
			if (yearBranchTable[i+1][j].equals(branch)) return yearBranchTable[0][j];

		return "";
	}
	
	/**
	 * Reads monthTable directly by month. Months 1–12 give a branch, so 1 gives "辰". Month 0
	 * returns the row label, and any other value throws ArrayIndexOutOfBoundsException.
	 */
	public String getLeftStar(int month) {
		return monthTable[1][month];
	}

	/**
	 * Same indexing rules as getLeftStar, on the 右弼 row. Month 1 gives "戌".
	 */
	public String getRightStar(int month) {
		return monthTable[2][month];
	}

	/**
	 * Checks rows 3 to 8 (阴煞 through 解神) in the given month's column and collects each label whose
	 * cell equals startStar. For month 1 and "寅" the result is [阴煞]. The month must be 0–12, or
	 * indexing throws.
	 */
	public ArrayList<String> findStarsInMonth(int month, String startStar) {
		ArrayList<String> res=new ArrayList<String>();

		int i=3;
		while (i<=8) {
			if (monthTable[i][month].equals(startStar)) res.add(monthTable[i][0]);
			i++;
		}
		
		return res;
	}
	
	/**
	 * The palace branch chooses the column, and the rows are searched for the branch named. For
	 * ("寅","子") the column is 3, whose third row holds 子, giving "夫妻".
	 */
	public static String findPalaceByBranch(String palace, String named) {
		int col = branchIndex(palace)+1;
		int row = 0;
		for(;row<12;row++)
		{
			if(palaceNames[row][col].equals(named))
				break;
		}
		// falls back to the first palace when nothing matches
		if (row==12) row=0;
		return palaceNames[row][0];
	}

	/**
	 * Column index is the year branch plus 1 in the 命主 row. For example, "午" gives "破军".
	 */
	public String getLifeMaster(String yearBranch) {
		int i=branchIndex(yearBranch);
		if (i<0) return "";
		return lifeBodyTable[1][i+1];
	}

	/**
	 * Same column rule as getLifeMaster, on the 身主 row. For example, "午" gives "火星".
	 */
	public String getBodyMaster(String yearBranch) {
		int i=branchIndex(yearBranch);
		if (i<0) return "";
		return lifeBodyTable[2][i+1];
	}

	/**
	 * Reads column 5, which is headed 禄存 in stemStarTable. For "甲" the result is "寅". The getters
	 * below also hard-code column numbers, so reordering that table's columns changes their
	 * results.
	 */
	public String getStemStar(String bornOnYear) {
		int i=stemIndex(bornOnYear);
		if (i<0) return "";
		return stemStarTable[i+1][5];
	}

	/**
	 * Column 2 is headed 陀罗. For "甲" the result is "丑".
	 */
	public String getSecondaryStar(String bornOnYear) {
		int i=stemIndex(bornOnYear);
		if (i<0) return "";
		return stemStarTable[i+1][2];
	}

	/**
	 * Column 1 is headed 擎羊. For "甲" the result is "卯".
	 */
	public String getQingYangBranch(String bornOnYear) {
		int i=stemIndex(bornOnYear);
		if (i<0) return "";
		return stemStarTable[i+1][1];
	}

	/**
	 * Column 4 is headed 天魁. For "甲" the result is "丑".
	 */
	public String getTianKuiBranch(String bornOnYear) {
		int i=stemIndex(bornOnYear);
		if (i<0) return "";
		return stemStarTable[i+1][4];
	}

	/**
	 * Column 3 is headed 天钺. For "甲" the result is "未".
	 */
	public String getTianYueBranch(String bornOnYear) {
		int i=stemIndex(bornOnYear);
		if (i<0) return "";
		return stemStarTable[i+1][3];
	}

	/**
	 * The stem selects a column, and rows 1 to 6 are scanned for the branch. The matching row's
	 * branch-pair label is returned. For ("甲","午") the match is row 4, giving "辰巳".
	 */
	public String findEmptyStem(String stem, String branch) {
		int i=stemIndex(stem);
		if (i<0) return "";

		for (int j=1; j<7; j++)
			if (emptyStemTable[j][i+1].equals(branch)) return emptyStemTable[j][0];

		return "";
	}

	/**
	 * The stem selects a transformTable column. The first of rows 化禄…化忌 holding the star gives its
	 * label. For ("癸","太阴") the result is "化科".
	 */
	public String findTransformation(String stem, String star) {
		int i=stemIndex(stem);
		if (i<0) return "";

		for (int j=1; j<5; j++)
			if (transformTable[j][i+1].equals(star)) return transformTable[j][0];

		return "";
	}

	/**
	 * The bureau picks a row, with row indexes in the same order as in both day tables. Days 1–15
	 * index day1to15 directly, and days 16–30 index day16to30 at day-15. For ("木三",17) the cell is
	 * column 2 of day16to30, "午".
	 */
	public String getDayBranch(String element, int day) {
		int i=-1;
		if (element.equals("水二")) i=1;
		if (element.equals("木三")) i=2;
		if (element.equals("金四")) i=3;
		if (element.equals("土五")) i=4;
		if (element.equals("火六")) i=5;

		// Day 0, a negative day, any day over 30 or an unknown bureau gives "" instead of an index
		// error.
		if (i<0 || day<=0 || day>30) return "";
		if (day<=15) return day1to15[i][day];
		return day16to30[i][day-15];
	}

	// Moves the first branch forward by the index of the second branch.
	public String offsetBranch(String branch, String steps) {
		int branchIdx=branchIndex(branch);
		int stepIdx=branchIndex(steps);
		if (branchIdx>=0 && stepIdx>=0) {
			for (int i=0; i<stepIdx; i++) { branchIdx++; branchIdx=branchIdx%12; }
			return branches[branchIdx];
		}
		return "";
	}

	/**
	 * The stem is followed by four single-character star abbreviations. For 甲 they follow
	 * transformTable's 化禄, 化权, 化科, 化忌 rows: 廉贞, 破军, 武曲, 太阳.
	 */
	public String getTransformSummary(String sky_stem) {
		String summary="";

		if (sky_stem.equals("甲")) summary="甲廉破武阳";
		if (sky_stem.equals("乙")) summary="乙机梁紫阴";
		if (sky_stem.equals("丙")) summary="丙同机昌廉";
		if (sky_stem.equals("丁")) summary="丁阴同机巨";
		if (sky_stem.equals("戊")) summary="戊贪阴右机";
		if (sky_stem.equals("己")) summary="己武贪梁曲";
		if (sky_stem.equals("庚")) summary="庚阳武阴同";
		if (sky_stem.equals("辛")) summary="辛巨阳曲昌";
		if (sky_stem.equals("壬")) summary="壬梁紫左武";
		if (sky_stem.equals("癸")) summary="癸破巨阴贪";

		return summary;
	}

	/**
	 * Checks hourTable rows 3 to 6 (地劫, 台辅, 封诰, 地空) in the hour's column. For ("子","亥") the result
	 * is [地劫, 地空].
	 */
	public ArrayList<String> findHourStars(String hour, String branch) {
		ArrayList<String> res=new ArrayList<String>();
		int i=branchIndex(hour);
		if (i<0) return res;

		for (int j=3; j<=6; j++)
			if (hourTable[j][i+1].equals(branch)) res.add(hourTable[j][0]);

		return res;
	}

	/**
	 * Several stems share a result. Stems not listed here, and any other text, give "".
	 */
	public String stemToLinkedBranch(String sky_stem) {
		if (sky_stem.equals("甲") || sky_stem.equals("丁")) return "巳";
		if (sky_stem.equals("乙") || sky_stem.equals("戊") || sky_stem.equals("辛")) return "午";
		if (sky_stem.equals("丙")) return "子";
		if (sky_stem.equals("己")) return "申";
		if (sky_stem.equals("庚")) return "寅";
		if (sky_stem.equals("壬")) return "亥";
		return "";
	}

	/**
	 * The stem pair chooses the row and the branch pair the column of stemBranchElements. For
	 * ("丙","辰") this is row 2, column 3, giving "土五". The strings returned are the same bureau
	 * names that getElementOffset and getDayBranch recognise.
	 */
	public String getFiveElementBureau(String stem, String branch) {
		int i=-1;
		if (stem.equals("甲")||stem.equals("乙")) i=1;
		if (stem.equals("丙")||stem.equals("丁")) i=2;
		if (stem.equals("戊")||stem.equals("己")) i=3;
		if (stem.equals("庚")||stem.equals("辛")) i=4;
		if (stem.equals("壬")||stem.equals("癸")) i=5;

		int j=1;
		// j starts at 1 for 子 and 丑. Every other branch first resets it to -1, and the pair checks
		// below then set the right column.
		if (!branch.equals("子")&&!branch.equals("丑")) j=-1;
		if (branch.equals("寅")||branch.equals("卯")) j=2;
		if (branch.equals("辰")||branch.equals("巳")) j=3;
		if (branch.equals("午")||branch.equals("未")) j=4;
		if (branch.equals("申")||branch.equals("酉")) j=5;
		if (branch.equals("戌")||branch.equals("亥")) j=6;

		// Both indexes must be found. An unknown stem or branch gives "".
		if (i>=0 && j>=0) return stemBranchElements[i][j];
		return "";
	}

	/**
	 * Scans columns 5 to 7 (禄存, 天福, 天官) in the stem's row. For ("甲","未") the result is [天官].
	 */
	public ArrayList<String> findStemStars(String stem, String branch) {
		ArrayList<String> res=new ArrayList<String>();
		int i=stemIndex(stem);
		if (i<0) return res;

		for (int j=5; j<=7; j++)
			if (stemStarTable[i+1][j].equals(branch)) res.add(stemStarTable[0][j]);

		return res;
	}

	/**
	 * palaceTable has no label column, so the branch index is used without the +1. For example,
	 * "寅" gives "福德".
	 */
	public String getPalaceName(String branch) {
		int i=branchIndex(branch);
		if (i<0) return "";
		return palaceTable[1][i];
	}

	/**
	 * Scans all seventeen star columns of the year branch's row and can return several names. For
	 * ("子","酉") the result is [天喜, 天德, 咸池].
	 */
	public ArrayList<String> findYearStars(String yearBranch, String branch) {
		ArrayList<String> res=new ArrayList<String>();
		int i=branchIndex(yearBranch);
		if (i<0) return res;

		for (int j=1; j<18; j++)
			if (yearStarTable[i+1][j].equals(branch)) res.add(yearStarTable[0][j]);

		return res;
	}

	/**
	 * Reads the hour's column of the 文昌 row. For example, "子" gives "戌".
	 */
	public String getWenChangBranch(String hour) {
		int i=branchIndex(hour);
		if (i<0) return "";
		return hourTable[1][i+1];
	}

	/**
	 * Reads the hour's column of the 文曲 row. For example, "子" gives "辰".
	 */
	public String getWenQuBranch(String hour) {
		int i=branchIndex(hour);
		if (i<0) return "";
		return hourTable[2][i+1];
	}

	/**
	 * The row is the branch of 紫微. The thirteen other major stars are scanned for those placed at
	 * the branch. For ("子","辰") the result is [廉贞, 天府].
	 */
	public ArrayList<String> findMajorStars(String ziweiBranch, String branch) {
		ArrayList<String> res=new ArrayList<String>();
		int i=branchIndex(ziweiBranch);
		if (i<0) return res;

		for (int j=1; j<14; j++)
			if (starTable[i+1][j].equals(branch)) res.add(starTable[0][j]);

		return res;
	}

	/**
	 * True when the branch equals the 天伤 cell for the life branch. For ("子","巳") it is true. An
	 * unknown life branch gives false.
	 */
	public boolean isTianShang(String lifeBranch, String branch) {
		int i=branchIndex(lifeBranch);
		return i>=0 && i<=11 && harmStarTable[1][i+1].equals(branch);
	}

	/**
	 * Same test on the 天使 row. For example, life branch "子" matches "未".
	 */
	public boolean isTianShi(String lifeBranch, String branch) {
		int i=branchIndex(lifeBranch);
		return i>=0 && i<=11 && harmStarTable[2][i+1].equals(branch);
	}
	
	/**
	 * The order fixes every branch index used above, and the arithmetic methods wrap it modulo 12.
	 */
	public static String[] branches={"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};
	public static String[] stems={"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
	
	/**
	 * Only eleven names. getYearSpirit guards against going past index 10.
	 */
	public static String[] yearSpirits={"力士","青龙","小耗","将军","奏书","飞廉","喜神","病符","大耗","伏兵","官府"};

	/**
	 * Row r, column c+1 holds the branch that is r positions behind branch c. findPalaceByBranch
	 * reads it by column.
	 */
	public static String[][] palaceNames= {
		{"命宫","子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"},
		{"兄弟","亥","子","丑","寅","卯","辰","巳","午","未","申","酉","戌"},	
		{"夫妻","戌","亥","子","丑","寅","卯","辰","巳","午","未","申","酉"},
		{"子女","酉","戌","亥","子","丑","寅","卯","辰","巳","午","未","申"},
		{"财帛","申","酉","戌","亥","子","丑","寅","卯","辰","巳","午","未"},
		{"疾厄","未","申","酉","戌","亥","子","丑","寅","卯","辰","巳","午"},
		{"迁移","午","未","申","酉","戌","亥","子","丑","寅","卯","辰","巳"},
		{"奴仆","巳","午","未","申","酉","戌","亥","子","丑","寅","卯","辰"},	
		{"官禄","辰","巳","午","未","申","酉","戌","亥","子","丑","寅","卯"},
		{"田宅","卯","辰","巳","午","未","申","酉","戌","亥","子","丑","寅"},
		{"福德","寅","卯","辰","巳","午","未","申","酉","戌","亥","子","丑"},
		{"父母","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥","子"}		
	};

	/**
	 * The twelve labels in each array follow the palace order of palaceTable's second row.
	 */
	public static String[] greatLimitNames = {"大命","大父","大福","大田","大官","大奴","大迁","大疾","大财","大子","大夫","大兄"},
		yearPalaceNames={"年命","年父","年福","年田","年官","年奴","年迁","年疾","年财","年子","年夫","年兄"};
	/**
	 * Column pairs belong to bureaus in getElementOffset's order. In each pair the odd column
	 * steps down through the palaces and the even column steps up, and 命宫 shares its range in
	 * both.
	 */
	public static String[][] ageRanges = {
		{ "命宫", "2-11", "2-11", "3-12", "3-12", "4-13", "4-13", "5-14", "5-14", "6-15", "6-15" },
		{ "兄弟", "112-121", "12-21", "113-122", "13-22", "114-123", "14-23",
				"115-124", "15-24", "116-125", "16-25" },
		{ "夫妻", "102-111", "22-31", "103-112", "23-32", "104-113", "24-33",
				"105-114", "25-34", "106-115", "26-35" },
		{ "子女", "92-101", "32-41", "93-102", "33-42", "94-103", "34-43",
				"95-104", "35-44", "96-105", "36-45" },
		{ "财帛", "82-91", "42-51", "83-92", "43-52", "84-93", "44-53", "85-94",
				"45-54", "86-95", "46-55" },
		{ "疾厄", "72-81", "52-61", "73-82", "53-62", "74-83", "54-63", "75-84",
				"55-64", "76-85", "56-65" },
		{ "迁移", "62-71", "62-71", "63-72", "63-72", "64-73", "64-73", "65-74",
				"65-74", "66-75", "66-75" },
		{ "奴仆", "52-61", "72-81", "53-62", "73-82", "54-63", "74-83", "55-64",
				"75-84", "56-65", "76-85" },
		{ "官禄", "42-51", "82-91", "43-52", "83-92", "44-53", "84-93", "45-54",
				"85-94", "46-55", "86-95" },
		{ "田宅", "32-41", "92-101", "33-42", "93-102", "34-43", "94-103",
				"35-44", "95-104", "36-45", "96-105" },
		{ "福德", "22-31", "102-111", "23-32", "103-112", "24-33", "104-113",
				"25-34", "105-114", "26-35", "106-115" },
		{ "父母", "12-21", "112-121", "13-22", "113-122", "14-23", "114-123",
				"15-24", "115-124", "16-25", "116-125" } };
	
	/**
	 * Row 0 and column 0 are labels. getFiveElementBureau maps stem pairs to rows 1–5 and branch
	 * pairs to columns 1–6.
	 */
	public static String[][] stemBranchElements={
		{"干/支"	,	"子丑",	"寅卯",	"辰巳",	"午未",	"申酉",	"戌亥"},
		{"甲乙"	,	"金四",	"水二",	"火六",	"金四",	"水二",	"火六"},
		{"丙丁"	,	"水二",	"火六",	"土五",	"水二",	"火六",	"土五"},
		{"戊己"	,	"火六",	"土五",	"木三",	"火六",	"土五",	"木三"},
		{"庚辛",	"土五",	"木三",	"金四",	"土五",	"木三",	"金四"},
		{"壬癸",	"木三",	"金四",	"水二",	"木三",	"金四",	"水二"}
	};
	
	public static String[][] lifeStages={
		{"长","申","申","亥","亥","巳","巳","申","申","寅","寅"},			
		{"沐","酉","未","子","戌","午","辰","酉","未","卯","丑"},
		{"冠","戌","午","丑","酉","未","卯","戌","午","辰","子"},
		{"临","亥","巳","寅","申","申","寅","亥","巳","巳","亥"},
		{"帝","子","辰","卯","未","酉","丑","子","辰","午","戌"},
		{"衰","丑","卯","辰","午","戌","子","丑","卯","未","酉"},
		{"病","寅","寅","巳","巳","亥","亥","寅","寅","申","申"},
		{"死","卯","丑","午","辰","子","戌","卯","丑","酉","未"},
		{"墓","辰","子","未","卯","丑","酉","辰","子","戌","午"},
		{"绝","巳","亥","申","寅","寅","申","巳","亥","亥","巳"},
		{"胎","午","戌","酉","丑","卯","未","午","戌","子","辰"},
		{"养","未","酉","戌","子","辰","午","未","酉","丑","卯"}		
	};		
	
	/**
	 * Column index equals the day, so cells run 1–15. Rows follow the bureau order used by
	 * getDayBranch.
	 */
	public static String[][] day1to15 = {
		{"局/日"	, "1"	, "2"	, "3"	, "4"	, "5"	, "6"	, "7"	, "8"	, "9"	, "10"	, "11"	, "12"	, "13"	, "14"	, "15"	},
		{"水二"	, "丑"	, "寅"	, "寅"	, "卯"	, "卯"	, "辰"	, "辰"	, "巳"	, "巳"	, "午"	, "午"	, "未"	, "未"	, "申"	, "申"	},
		{"木三"	, "辰"	, "丑"	, "寅"	, "巳"	, "寅"	, "卯"	, "午"	, "卯"	, "辰"	, "未"	, "辰"	, "巳"	, "申"	, "巳"	, "午"	},
		{"金四"	, "亥"	, "辰"	, "丑"	, "寅"	, "子"	, "巳"	, "寅"	, "卯"	, "丑"	, "午"	, "卯"	, "辰"	, "寅"	, "未"	, "辰"	},
		{"土五"	, "午"	, "亥"	, "辰"	, "丑"	, "寅"	, "未"	, "子"	, "巳"	, "寅"	, "卯"	, "申"	, "丑"	, "午"	, "卯"	, "辰"	},
		{"火六"	, "酉"	, "午"	, "亥"	, "辰"	, "丑"	, "寅"	, "戌"	, "未"	, "子"	, "巳"	, "寅"	, "卯"	, "亥"	, "申"	, "丑"	}
	};

	/**
	 * Column index is day minus 15, so column 1 is day 16.
	 */
	public static String[][] day16to30={
		{"局/日"	, "16"	, "17"	, "18"	, "19"	, "20"	, "21"	, "22"	, "23"	, "24"	, "25"	, "26"	, "27"	, "28"	, "29"	, "30" },
		{"水二"	, "酉"	, "酉"	, "戌"	, "戌"	, "亥"	, "亥"	, "子"	, "子"	, "丑"	, "丑"	, "寅"	, "寅"	, "卯"	, "卯"	, "辰" },
		{"木三"	, "酉"	, "午"	, "未"	, "戌"	, "未"	, "申"	, "亥"	, "申"	, "酉"	, "子"	, "酉"	, "戌"	, "丑"	, "戌"	, "亥"	},
		{"金四"	, "巳"	, "卯"	, "申"	, "巳"	, "午"	, "辰"	, "酉"	, "午"	, "未"	, "巳"	, "戌"	, "未"	, "申"	, "午"	, "亥"	},
		{"土五"	, "酉"	, "寅"	, "未"	, "辰"	, "巳"	, "戌"	, "卯"	, "申"	, "巳"	, "午"	, "亥"	, "辰"	, "酉"	, "午"	, "未"	},
		{"火六"	, "午"	, "卯"	, "辰"	, "子"	, "酉"	, "寅"	, "未"	, "辰"	, "巳"	, "丑"	, "戌"	, "卯"	, "申"	, "巳"	, "午"	},
	};

	/**
	 * Rows are keyed by the branch of 紫微, which has no column of its own. Thirteen star columns
	 * follow the label.
	 */
	public static String[][] starTable={
		{"子/星"	, "天机","太阳",	"武曲",	"天同",	"廉贞",	"天府",	"太阴",	"贪狼",	"巨门",	"天相",	"天梁",	"七杀",	"破军"	},
		{"子"	, "亥"	, "酉"	, "申"	, "未"	, "辰"	, "辰"	, "巳"	, "午"	, "未"	, "申"	, "酉"	, "戌"	, "寅"	},
		{"丑"	, "子"	, "戌"	, "酉"	, "申"	, "巳"	, "卯"	, "辰"	, "巳"	, "午"	, "未"	, "申"	, "酉"	, "丑"	},
		{"寅"	, "丑"	, "亥"	, "戌"	, "酉"	, "午"	, "寅"	, "卯"	, "辰"	, "巳"	, "午"	, "未"	, "申"	, "子"	},
		{"卯"	, "寅"	, "子"	, "亥"	, "戌"	, "未"	, "丑"	, "寅"	, "卯"	, "辰"	, "巳"	, "午"	, "未"	, "亥"	},
		{"辰"	, "卯"	, "丑"	, "子"	, "亥"	, "申"	, "子"	, "丑"	, "寅"	, "卯"	, "辰"	, "巳"	, "午"	, "戌"	},
		{"巳"	, "辰"	, "寅"	, "丑"	, "子"	, "酉"	, "亥"	, "子"	, "丑"	, "寅"	, "卯"	, "辰"	, "巳"	, "酉"	},
		{"午"	, "巳"	, "卯"	, "寅"	, "丑"	, "戌"	, "戌"	, "亥"	, "子"	, "丑"	, "寅"	, "卯"	, "辰"	, "申"	},
		{"未"	, "午"	, "辰"	, "卯"	, "寅"	, "亥"	, "酉"	, "戌"	, "亥"	, "子"	, "丑"	, "寅"	, "卯"	, "未"	},
		{"申"	, "未"	, "巳"	, "辰"	, "卯"	, "子"	, "申"	, "酉"	, "戌"	, "亥"	, "子"	, "丑"	, "寅"	, "午"	},
		{"酉"	, "申"	, "午"	, "巳"	, "辰"	, "丑"	, "未"	, "申"	, "酉"	, "戌"	, "亥"	, "子"	, "丑"	, "巳"	},
		{"戌"	, "酉"	, "未"	, "午"	, "巳"	, "寅"	, "午"	, "未"	, "申"	, "酉"	, "戌"	, "亥"	, "子"	, "辰"	},
		{"亥"	, "戌"	, "申"	, "未"	, "午"	, "卯"	, "巳"	, "午"	, "未"	, "申"	, "酉"	, "戌"	, "亥"	, "卯"	}
	};
	
	/**
	 * Column index equals the month, 1 to 12. Rows 1–2 serve getLeftStar and getRightStar, and
	 * rows 3–8 serve findStarsInMonth.
	 */
	public static String[][] monthTable={
		
		{"星/月"	, "1"	, "2"	, "3"	, "4"	, "5"	, "6"	, "7" ,"8"	, "9"	, "10", "11"	, "12"	},
		{"左辅"	, "辰"	, "巳"	, "午"	, "未"	, "申"	, "酉"	, "戌", "亥", "子"	, "丑", "寅"	, "卯"},
		{"右弼", "戌", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥"},
		{"阴煞", "寅", "子", "戌", "申", "午", "辰", "寅", "子", "戌", "申", "午", "辰"},
		{"天刑", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申"},
		{"天姚", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子"},
		{"天月", "戌", "巳", "辰", "寅", "未", "卯", "亥", "未", "寅", "午", "戌", "寅"},
		{"天巫", "巳", "申", "寅", "亥", "巳", "申", "寅", "亥", "巳", "申", "寅", "亥"},
		{"解神", "申", "申", "戌", "戌", "子", "子", "寅", "寅", "辰", "辰", "午", "午"}
		
	};
	
	/**
	 * Columns follow the stems order offset by 1, and rows run 化禄 to 化忌.
	 */
	public static String[][] transformTable={
		{"化/干"	,	"甲"	,	"乙"	,	"丙"	,	"丁"	,	"戊"	,	"己"	,	"庚"	,	"辛"	,	"壬"	,	"癸"},
		{"化禄"	,	"廉贞", "天机", "天同", "太阴", "贪狼", "武曲", "太阳", "巨门", "天梁", "破军"},
		{"化权"	,	"破军", "天梁", "天机", "天同", "太阴", "贪狼", "武曲", "太阳", "紫微", "巨门"},
		{"化科"	,	"武曲", "紫微", "文昌", "天机", "右弼", "天梁", "太阴", "文曲", "左辅", "太阴"},
		{"化忌"	,	"太阳", "太阴", "廉贞", "巨门", "天机", "文曲", "天同", "文昌", "武曲", "贪狼"}
	};

	/**
	 * The first position where bornOnYear appears decides the result. For (["丑","寅"], "寅") the
	 * position is 1, giving "青龙". A match only at position 11 or beyond gives "".
	 */
	public String getYearSpirit(ArrayList<String> stars, String bornOnYear) {
		int i=0;
		while (i<stars.size())
		{
			// The bound keeps the index inside the eleven-entry yearSpirits array.
			if (stars.get(i).equals(bornOnYear))
				if (i<11) return yearSpirits[i];
			i++;
		}

		return "";
	}

	/**
	 * Columns are hour branches offset by 1. Rows 1–2 are read singly, and rows 3–6 are scanned
	 * together by findHourStars.
	 */
	public static String[][] hourTable={
		{"星/时"	,	"子"	,	"丑"	,	"寅"	,	"卯"	,	"辰"	,	"巳"	,	"午"	,	"未"	,	"申"	,	"酉"	,	"戌"	,	"亥"	},
		{"文昌", "戌", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥"},
		{"文曲", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯"},
		{"地劫", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌"},
		{"台辅", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳"},
		{"封诰", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"},			
		{"地空", "亥", "戌", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子"}
	};

	/**
	 * Row 0 and row 1 are parallel with no label column, and getPalaceName indexes row 1 by branch
	 * index.
	 */
	public static String[][] palaceTable={
		{"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥"},
		{"命宫","父母","福德","田宅","官禄","奴仆","迁移","疾厄","财帛","子女","夫妻","兄弟"}
	};

	/**
	 * Seventeen star columns, read in full by findYearStars.
	 */
	public static String[][] yearStarTable={
		{"年/星",	"天空",	"天喜",	"天虚",	"天哭",	"天德",	"红鸾",	"龙池",	"凤阁",	"孤辰",	"寡宿",	"破碎",	"华盖",	"解神",	"咸池",	"劫煞",	"天马",	"蜚廉"},
		{"子"	, "丑"	, "酉"	, "午"	, "午"	, "酉"	, "卯"	, "辰"	, "戌"	, "寅"	, "戌"	, "巳"	, "辰"	, "戌"	, "酉"	, "巳"	, "寅"	, "申"	},
		{"丑"	, "寅"	, "申"	, "未"	, "巳"	, "戌"	, "寅"	, "巳"	, "酉"	, "寅"	, "戌"	, "丑"	, "丑"	, "酉"	, "午"	, "寅"	, "亥"	, "酉"	},
		{"寅"	, "卯"	, "未"	, "申"	, "辰"	, "亥"	, "丑"	, "午"	, "申"	, "巳"	, "丑"	, "酉"	, "戌"	, "申"	, "卯"	, "亥"	, "申"	, "戌"	},
		{"卯"	, "辰"	, "午"	, "酉"	, "卯"	, "子"	, "子"	, "未"	, "未"	, "巳"	, "丑"	, "巳"	, "未"	, "未"	, "子"	, "申"	, "巳"	, "巳"	},
		{"辰"	, "巳"	, "巳"	, "戌"	, "寅"	, "丑"	, "亥"	, "申"	, "午"	, "巳"	, "丑"	, "丑"	, "辰"	, "午"	, "酉"	, "巳"	, "寅"	, "午"	},
		{"巳"	, "午"	, "辰"	, "亥"	, "丑"	, "寅"	, "戌"	, "酉"	, "巳"	, "申"	, "辰"	, "酉"	, "丑"	, "巳"	, "午"	, "寅"	, "亥"	, "未"	},
		{"午"	, "未"	, "卯"	, "子"	, "子"	, "卯"	, "酉"	, "戌"	, "辰"	, "申"	, "辰"	, "巳"	, "戌"	, "辰"	, "卯"	, "亥"	, "申"	, "寅"	},
		{"未"	, "申"	, "寅"	, "丑"	, "亥"	, "辰"	, "申"	, "亥"	, "卯"	, "申"	, "辰"	, "丑"	, "未"	, "卯"	, "子"	, "申"	, "巳"	, "卯"	},
		{"申"	, "酉"	, "丑"	, "寅"	, "戌"	, "巳"	, "未"	, "子"	, "寅"	, "亥"	, "未"	, "酉"	, "辰"	, "寅"	, "酉"	, "巳"	, "寅"	, "辰"	},
		{"酉"	, "戌"	, "子"	, "卯"	, "酉"	, "午"	, "午"	, "丑"	, "丑"	, "亥"	, "未"	, "巳"	, "丑"	, "丑"	, "午"	, "寅"	, "亥"	, "亥"	},
		{"戌"	, "亥"	, "亥"	, "辰"	, "申"	, "未"	, "巳"	, "寅"	, "子"	, "亥"	, "未"	, "丑"	, "戌"	, "子"	, "卯"	, "亥"	, "申"	, "子"	},
		{"亥"	, "子"	, "戌"	, "巳"	, "未"	, "申"	, "辰"	, "卯"	, "亥"	, "寅"	, "戌"	, "酉"	, "未"	, "亥"	, "子"	, "申"	, "巳"	, "丑"	}
	};

	/**
	 * Column index is the year branch index plus 1.
	 */
	public static String[][] lifeBodyTable={
		{"命身/年",	"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥"	},
		{"命主", "贪狼", "巨门", "禄存", "文曲", "廉贞", "武曲", "破军", "武曲", "廉贞", "文曲", "禄存", "巨门"},
		{"身主", "火星", "天相", "天梁", "天同", "文昌", "天机", "火星", "天相", "天梁", "天同", "文昌", "天机"}
	};

	/**
	 * Rows are stems in stems order offset by 1. Column positions are fixed by the getters above.
	 */
	public static String[][] stemStarTable={
		{"干/星", "擎羊", "陀罗", "天钺", "天魁", "禄存", "天福", "天官", "正空", "副空"},
		{"甲", "卯", "丑", "未", "丑", "寅", "酉", "未", "申", "酉"	},
		{"乙", "辰", "寅", "申", "子", "卯", "申", "辰", "未", "午"	},
		{"丙", "午", "辰", "酉", "亥", "巳", "子", "巳", "辰", "巳"	},
		{"丁", "未", "巳", "酉", "亥", "午", "亥", "寅", "卯", "寅"	},
		{"戊", "午", "辰", "未", "丑", "巳", "卯", "卯", "子", "丑"	},
		{"己", "未", "巳", "申", "子", "午", "寅", "酉", "酉", "申"	},
		{"庚", "酉", "未", "未", "丑", "申", "午", "亥", "午", "未"	},
		{"辛", "戌", "申", "寅", "午", "酉", "巳", "酉", "巳", "辰"	},
		{"壬", "子", "戌", "巳", "卯", "亥", "午", "戌", "寅", "卯"	},
		{"癸", "丑", "亥", "巳", "卯", "子", "巳", "午", "丑", "子"	}
	};

	/**
	 * Rows 1–4 follow the triad order that getBranchPeriodStar assigns to j.
	 */
	public static String[][] yearHourTable={
		{"年/时"	,	"子"	,	"丑"	,	"寅"	,	"卯"	,	"辰"	,	"巳"	,	"午"	,	"未"	,	"申"	,	"酉"	,	"戌"	,	"亥"	},
		{"寅午戌"	,	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥",	"子"	},
		{"申子辰"	,	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥",	"子",	"丑"	},
		{"巳酉丑"	,	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥",	"子",	"丑",	"寅"	},
		{"亥卯未"	,	"酉",	"戌",	"亥",	"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申"	}
	};

	/**
	 * Same layout as yearHourTable, read by getBranchPeriodAltStar.
	 */
	public static String[][] yearHourAltTable={
		{"年/时"	,	"子"	,	"丑"	,	"寅"	,	"卯"	,	"辰"	,	"巳"	,	"午"	,	"未"	,	"申"	,	"酉"	,	"戌"	,	"亥"	},
		{"寅午戌"	,	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥",	"子",	"丑",	"寅"	},
		{"申子辰"	,	"戌",	"亥",	"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉"	},
		{"巳酉丑"	,	"戌",	"亥",	"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉"	},
		{"亥卯未"	,	"戌",	"亥",	"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉"	}
	};

	/**
	 * Row 1 is read by isTianShang and row 2 by isTianShi.
	 */
	public static String[][] harmStarTable={
		{"星/命",	"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥"	},
		{"天伤", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰"},
		{"天使", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午"}
	};

	/**
	 * Fourteen star columns, which sets the loop bound of 15 in lookupStarSign.
	 */
	public static String[][] starPalaceTable={
		{"宫/星", "紫微", "天机", "太阳", "武曲", "天同", "廉贞", "天府", "太阴", "贪狼", "巨门", "天相", "天梁", "七杀", "破军"},
		{"子", "闲", "庙", "陷", "旺", "旺", "平", "旺", "庙", "旺", "旺", "庙", "庙", "旺", "庙"},
		{"丑", "庙", "陷", "陷", "庙", "陷", "旺", "庙", "庙", "庙", "陷", "庙", "旺", "旺", "庙"},
		{"寅", "庙", "旺", "旺", "平", "平", "庙", "庙", "陷", "平", "庙", "庙", "庙", "庙", "陷"},
		{"卯", "旺", "旺", "庙", "陷", "庙", "闲", "平", "陷", "旺", "旺", "陷", "庙", "陷", "旺"},
		{"辰", "闲", "旺", "旺", "庙", "旺", "旺", "庙", "陷", "庙", "陷", "旺", "旺", "庙", "旺"},
		{"巳", "旺", "平", "旺", "平", "庙", "陷", "旺", "陷", "陷", "庙", "平", "陷", "平", "平"},
		{"午", "庙", "庙", "庙", "旺", "陷", "平", "旺", "陷", "旺", "旺", "旺", "庙", "旺", "庙"},
		{"未", "庙", "陷", "旺", "庙", "陷", "庙", "庙", "陷", "庙", "陷", "平", "旺", "旺", "庙"},
		{"申", "旺", "旺", "平", "平", "旺", "庙", "旺", "旺", "平", "庙", "庙", "陷", "庙", "陷"},
		{"酉", "平", "旺", "平", "旺", "平", "平", "平", "旺", "旺", "旺", "陷", "平", "平", "陷"},
		{"戌", "陷", "旺", "陷", "庙", "平", "旺", "庙", "庙", "庙", "陷", "陷", "旺", "庙", "旺"},
		{"亥", "旺", "平", "陷", "平", "庙", "陷", "旺", "庙", "陷", "庙", "平", "陷", "平", "平"}
	};

	/**
	 * Ten star columns. Some cells are empty strings, and lookupStarSign returns them as they are.
	 */
	public static String[][] palaceStarTable={
		{"宫/星", "左辅", "右弼", "文昌", "文曲", "天魁", "天钺", "擎羊", "陀罗", "火星", "铃星"},
		{"子", "旺", "旺", "旺", "庙", "庙", "庙", "陷", "", "陷", "陷"},
		{"丑", "庙", "庙", "庙", "旺", "旺", "旺", "庙", "庙", "平", "平"},
		{"寅", "旺", "旺", "陷", "陷", "庙", "庙", "", "陷", "庙", "庙"},
		{"卯", "庙", "庙", "平", "平", "庙", "庙", "陷", "", "旺", "旺"},
		{"辰", "庙", "庙", "旺", "旺", "庙", "庙", "庙", "庙", "陷", "陷"},
		{"巳", "旺", "旺", "庙", "庙", "庙", "庙", "", "陷", "平", "平"},
		{"午", "旺", "旺", "闲", "平", "庙", "庙", "陷", "", "庙", "庙"},
		{"未", "庙", "庙", "平", "旺", "旺", "旺", "庙", "庙", "旺", "旺"},
		{"申", "旺", "旺", "旺", "旺", "庙", "庙", "", "陷", "陷", "陷"},
		{"酉", "旺", "旺", "庙", "庙", "庙", "庙", "陷", "", "平", "平"},
		{"戌", "庙", "庙", "陷", "陷", "庙", "庙", "庙", "庙", "庙", "庙"},
		{"亥", "旺", "旺", "平", "平", "庙", "庙", "", "陷", "旺", "旺"}
	};

	static {
		// Numeric brightness scores per palace; built here but not referenced anywhere.
		String[][] brightnessScores = {
			{"宫/星", "紫微", "天机", "太阳", "武曲", "天同", "廉贞", "天府", "太阴", "贪狼", "巨门", "天相", "天梁", "七杀", "破军", "火星", "铃星", "擎羊", "陀罗", "文昌", "文曲"},
			{"子", "-1", "+3", "-3", "+2", "+2", "-1", "+3", "+3", "+2", "+2", "+3", "+3", "+2", "+3", "-3", "-3", "+2", "-4", "+1", "+1"},
			{"丑", "+3", "-3", "-2", "+3", "-2", "0", "+3", "+3", "+3", "-2", "+3", "+2", "+3", "+2", "+1", "+1", "+3", "+3", "+3", "+3"},
			{"寅", "+3", "+1", "+2", "+1", "0", "+3", "+3", "-2", "-1", "+3", "+3", "+3", "+3", "+1", "+3", "+3", "-4", "-3", "-3", "-1"},
			{"卯", "+2", "+2", "+3", "0", "+3", "-1", "+1", "-3", "+1", "+3", "-3", "+2", "+2", "-3", "0", "0", "-3", "-4", "+2", "+2"},
			{"辰", "+1", "0", "+2", "+3", "-1", "0", "+2", "-3", "+3", "-1", "-1", "+3", "+1", "+2", "-3", "-3", "+3", "+3", "+1", "+1"},
			{"巳", "+2", "-1", "+2", "-1", "+3", "-3", "+1", "-3", "-3", "-1", "+1", "-3", "-1", "-1", "+1", "+1", "-4", "-3", "+3", "+3"},
			{"午", "+3", "+3", "+3", "+2", "-3", "-1", "+2", "-3", "+2", "+2", "+1", "+3", "+2", "+3", "+3", "+3", "-3", "-4", "-3", "-3"},
			{"未", "+3", "-3", "+1", "+3", "-2", "0", "+3", "-1", "+3", "-1", "+1", "+2", "+3", "+2", "0", "0", "+3", "+3", "0", "+2"},
			{"申", "+2", "+1", "+1", "+1", "+2", "+3", "+1", "0", "-1", "+3", "+3", "-3", "+3", "+1", "-3", "-3", "-4", "-3", "+1", "+1"},
			{"酉", "+2", "+2", "-1", "0", "-1", "-1", "+2", "+2", "0", "+3", "-3", "+1", "+2", "-3", "+1", "+1", "+2", "-4", "+3", "+3"},
			{"戌", "+1", "0", "-3", "+3", "-1", "0", "+2", "+2", "+3", "-1", "+1", "+3", "+3", "+2", "+3", "+3", "+3", "+3", "-3", "-3"},
			{"亥", "+2", "-1", "-3", "-1", "+3", "-3", "+1", "+3", "-3", "+2", "+1", "-3", "-1", "-1", "0", "0", "-4", "-3", "0", "+2"}
		};
	}

	/**
	 * Columns are stems offset by 1, and each row label is the branch pair findEmptyStem returns.
	 */
	public static String[][] emptyStemTable={
		{"空干"	,	"甲",	"乙",	"丙",	"丁",	"戊",	"己",	"庚",	"辛",	"壬",	"癸"	},
		{"戌亥",	"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉"	},
		{"申酉",	"戌",	"亥",	"子",	"丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未"	},
		{"午未",	"申",	"酉",	"戌",	"亥",	"子",	"丑",	"寅",	"卯",	"辰",	"巳"	},
		{"辰巳",	"午",	"未",	"申",	"酉",	"戌",	"亥",	"子",	"丑",	"寅",	"卯"	},
		{"寅卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥",	"子",	"丑"	},
		{"子丑",	"寅",	"卯",	"辰",	"巳",	"午",	"未",	"申",	"酉",	"戌",	"亥"	}
	};

	/**
	 * Each row starts at its hour branch and runs backward as the month rises.
	 */
	public static String[][] hourMonthTable={
		{"时/月"	,	"1"	,	"2"	,	"3"	,	"4"	,	"5"	,	"6"	,	"7"	,	"8"	,	"9"	,	"10"	,	"11"	,	"12"	},
		{"子",	"子",	"亥",	"戌",	"酉",	"申",	"未",	"午",	"巳",	"辰",	"卯",	"寅",	"丑"	},
		{"丑",	"丑",	"子",	"亥",	"戌",	"酉",	"申",	"未",	"午",	"巳",	"辰",	"卯",	"寅"	},
		{"寅",	"寅",	"丑",	"子",	"亥",	"戌",	"酉",	"申",	"未",	"午",	"巳",	"辰",	"卯"	},
		{"卯",	"卯",	"寅",	"丑",	"子",	"亥",	"戌",	"酉",	"申",	"未",	"午",	"巳",	"辰"	},
		{"辰",	"辰",	"卯",	"寅",	"丑",	"子",	"亥",	"戌",	"酉",	"申",	"未",	"午",	"巳"	},
		{"巳",	"巳",	"辰",	"卯",	"寅",	"丑",	"子",	"亥",	"戌",	"酉",	"申",	"未",	"午"	},
		{"午",	"午",	"巳",	"辰",	"卯",	"寅",	"丑",	"子",	"亥",	"戌",	"酉",	"申",	"未"	},
		{"未",	"未",	"午",	"巳",	"辰",	"卯",	"寅",	"丑",	"子",	"亥",	"戌",	"酉",	"申"	},
		{"申",	"申",	"未",	"午",	"巳",	"辰",	"卯",	"寅",	"丑",	"子",	"亥",	"戌",	"酉"	},
		{"酉"	,	"酉"	,	"申"	,	"未"	,	"午"	,	"巳"	,	"辰"	,	"卯"	,	"寅"	,	"丑"	,	"子"	,	"亥"	,	"戌"	},
		{"戌"	,	"戌"	,	"酉"	,	"申"	,	"未"	,	"午"	,	"巳"	,	"辰"	,	"卯"	,	"寅"	,	"丑"	,	"子"	,	"亥"	},
		{"亥"	,	"亥"	,	"戌"	,	"酉"	,	"申"	,	"未"	,	"午"	,	"巳"	,	"辰"	,	"卯"	,	"寅"	,	"丑"	,	"子"	}
	};

	/**
	 * Header row holds the twelve names that findYearSpirit returns. Row n is the branches rotated
	 * to begin at branch n-1.
	 */
	public static String[][] yearBranchTable={
		{"年支", "岁建",	"晦气",	"丧门",	"贯索",	"官符",	"小耗",	"大耗",	"龙德",	"白虎",	"天德",	"吊客",	"病符"},
		{"子"	,"子"	,"丑"	,"寅"	,"卯"	,"辰"	,"巳"	,"午"	,"未"	,"申"	,"酉"	,"戌"	,"亥"	},
		{"丑"	,"丑"	,"寅"	,"卯"	,"辰"	,"巳"	,"午"	,"未"	,"申"	,"酉"	,"戌"	,"亥"	,"子"	},
		{"寅"	,"寅"	,"卯"	,"辰"	,"巳"	,"午"	,"未"	,"申"	,"酉"	,"戌"	,"亥"	,"子"	,"丑"	},
		{"卯"	,"卯"	,"辰"	,"巳"	,"午"	,"未"	,"申"	,"酉"	,"戌"	,"亥"	,"子"	,"丑"	,"寅"	},
		{"辰"	,"辰"	,"巳"	,"午"	,"未"	,"申"	,"酉"	,"戌"	,"亥"	,"子"	,"丑"	,"寅"	,"卯"	},
		{"巳"	,"巳"	,"午"	,"未"	,"申"	,"酉"	,"戌"	,"亥"	,"子"	,"丑"	,"寅"	,"卯"	,"辰"	},
		{"午"	,"午"	,"未"	,"申"	,"酉"	,"戌"	,"亥"	,"子"	,"丑"	,"寅"	,"卯"	,"辰"	,"巳"	},
		{"未"	,"未"	,"申"	,"酉"	,"戌"	,"亥"	,"子"	,"丑"	,"寅"	,"卯"	,"辰"	,"巳"	,"午"	},
		{"申"	,"申"	,"酉"	,"戌"	,"亥"	,"子"	,"丑"	,"寅"	,"卯"	,"辰"	,"巳"	,"午"	,"未"	},
		{"酉"	,"酉"	,"戌"	,"亥"	,"子"	,"丑"	,"寅"	,"卯"	,"辰"	,"巳"	,"午"	,"未"	,"申"	},
		{"戌"	,"戌"	,"亥"	,"子"	,"丑"	,"寅"	,"卯"	,"辰"	,"巳"	,"午"	,"未"	,"申"	,"酉"	},
		{"亥"	,"亥"	,"子"	,"丑"	,"寅"	,"卯"	,"辰"	,"巳"	,"午"	,"未"	,"申"	,"酉"	,"戌"	}
	};

	/**
	 * Nine star columns, with rows in the same triad order as findYearBranchStar's i.
	 */
	public static String[][] yearBranchStarTable={
		{"年支"	, "将星"	, "攀鞍"	, "岁驿", "息神", "灾煞", "天煞", "指背", "月煞", "亡神"},
		{"寅午戌"	, "午"	,	"未"	,	"申"	,	"酉"	,	"子"	,	"丑",	"寅",		"辰",	"巳"	},
		{"申子辰"	, "子"	,	"丑"	,	"寅"	,	"卯"	,	"午"	,	"未"	,	"申"	,	"戌"	,	"亥"},
		{"巳酉丑"	, "酉"	,	"戌"	,	"亥"	,	"子"	,	"卯"	,	"辰"	,	"巳"	,	"未"	,	"申"	},
		{"亥卯未"	,	"卯"	,	"辰"	,	"巳"	,	"午"	,	"酉"	,	"戌"	,	"亥"	,	"丑"	,	"寅"	}
	};

	/**
	 * Instance field pairing each star name with one or two element characters, with no label row.
	 */
	public String[][] starElementTable={
		{"紫微","土"},
		{"天机","木"},
		{"太阳","火"},
		{"武曲","金"},
		{"天同","水"},
		{"廉贞","火水"},
		{"天府","土"},
		{"太阴","水"},
		{"贪狼","木"},
		{"巨门","水"},
		{"天相","水"},
		{"天梁","土"},
		{"七杀","金"},
		{"破军","水"},
		{"文昌","金"},
		{"文曲","水"},
		{"左辅","土"},
		{"右弼","水"},
		{"天魁","水"},
		{"天钺","水"},
		{"擎羊","金火"},
		{"禄存","土"},
		{"火星","火"},
		{"铃星","火"},
		{"天空","火"},
		{"天厨","土"},
		{"地劫","火"},
		{"天马","火"},
		{"天刑","火"},
		{"天姚","水"},
		{"咸池","水"},
		{"天喜","水"},
		{"天哭","金"},
		{"天虚","土"},
		{"三台","土"},
		{"八座","土"},
		{"龙池","水"},
		{"凤阁","土"},
		{"太岁","火"},
		{"天才","木"},
		{"天寿","土"},
		{"恩光","火"},
		{"天贵","土"},
		{"天官","土"},
		{"天福","土"},
		{"台辅","土"},
		{"封诰","土"},
		{"孤辰","火"},
		{"寡宿","火"},
		{"蜚廉","火"},
		{"破碎","火"},
		{"天伤","水"},
		{"化禄","土"},
		{"化权","土"},
		{"化科","水"},
		{"化忌","水"},
		{"博士","水"},
		{"力士","火"},
		{"青龙","水"},
		{"小耗","火"},
		{"将军","金"},
		{"奏书","金"},
		{"飞廉","火"},
		{"喜神","火"},
		{"病符","水"},
		{"大耗","火"},
		{"伏兵","火"},
		{"官府","火"},
		{"官符","火"},
		{"丧门","水"},
		{"白虎","金"},
		{"吊客","火"},
		{"解神","木"},
		{"天巫","土"},
		{"阴煞","土"},
		{"红鸾","水"},
		{"劫煞","火"},
		{"陀罗","金"},
		{"天月","火"},
		{"华盖","木"}
	};
}
