package app.almanac;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;

import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.LunarCalendar;

/**
 * A Zi Wei Dou Shu chart, built from the year pillar, the month, the day and the hour branch with
 * the rules and tables of ZiweiAlmanac: 命宫 and 身宫, the 五行局 of 命宫's pillar, 紫微 by the
 * 局 and the day, the other major stars, the stars of the year stem and branch, the month and the
 * hour, the 四化 of the year stem, the 大限 of each palace and the names of a 大限 or a 流年.
 * palaces is indexed by branch, 子 = 0 .. 亥 = 11.
 */
public class ZwChart {
    public static class Palace {
        public String branch = "";
        public String stem = "";
        public String name = "";
        public boolean bodyPalace = false;
        public ArrayList<String> majorStars = new ArrayList<String>();
        public ArrayList<String> minorStars = new ArrayList<String>();
        public String ageRange = "";
        public int startAge = 0;
        public String lifeStage = "";
        public String boShi = "";
        public String suiQian = "";
        public String jiangQian = "";
    }

    public ZiweiAlmanac almanac = new ZiweiAlmanac();
    public String yearGanZhi = "";
    public String yearStem = "";
    public String yearBranch = "";
    public int month = 1;
    public int day = 1;
    public String hourBranch = "";
    public int sex = 1;
    // the year (lunar, or by 立春 in the solar-term mode) counted as age 1
    public int birthYear = 0;
    public String lunarText = "";

    public String lifeBranch = "";
    public String lifePillar = "";
    public String bodyBranch = "";
    public String bodyPillar = "";
    public String bureau = "";
    public String ziweiBranch = "";
    public boolean clockwise = true;
    public String lifeMaster = "";
    public String bodyMaster = "";
    public Palace[] palaces = new Palace[12];
    // the palaces' branches in the order of their 大限
    public String[] limitBranches = new String[12];

    public ZwChart(String yearGanZhi, int month, int day, String hourBranch, int sex, int birthYear) {
        this.yearGanZhi = yearGanZhi;
        this.month = month;
        this.day = day;
        this.hourBranch = hourBranch;
        this.sex = sex;
        this.birthYear = birthYear;
    }

    /**
     * The chart of a solar birth time. "nl_pp" takes the lunar year pillar, month and day, a leap
     * month counted as this month ("this"), the next ("next") or split at its 16th ("half"); a birth
     * from 23:00 belongs to the next day. "jq_pp" takes the year pillar by 立春, the month of the 节
     * and the days after it, as LunarCalendar computes them. null when the date cannot be charted.
     */
    public static ZwChart fromBirth(int year, int month, int day, int hour, int minute, int sex,
                                    String ppSetting, String runMonth) {
        // (hour + 1) / 2 puts 23:00 and 00:00-00:59 both in 子 (12 % 12 = 0), 01:00-02:59 in 丑 and
        // 21:00-22:59 in 亥.
        String hourBranch = ZiweiAlmanac.branches[((hour + 1) / 2) % 12];
        Solar solar = Solar.fromYmdHms(year, month, day, hour, minute, 0);
        // The solar-term mode ignores runMonth and does not move a 23:00 birth to the next day.
        if (ppSetting.equals("jq_pp")) {
            LunarCalendar calendar = new LunarCalendar(year, month, day, hour, minute, sex);
            if (!calendar.computeDetails()) {
                return null;
            }
            // These static fields are read only after computeDetails has returned true, and the
            // chart takes its year pillar, month, day and birth year from them.
            ZwChart chart = new ZwChart(AdConfig.yearGanZhi, ZwPreferences.monthIndex, ZwPreferences.dayIndex,
                    hourBranch, sex, AdConfig.yearNumber);
            chart.lunarText = ZwPreferences.termName + "后第" + ZwPreferences.dayIndex + "日";
            return chart.build() ? chart : null;
        }
        if (hour == 23) {
            // The hour branch was taken before this shift, so the hour stays 子 while the lunar
            // date becomes the next day's.
            solar = solar.next(1);
        }
        Lunar lunar = solar.getLunar();
        // A leap month comes as a negative month. Leap 4 gives -4 and counts as 4, or as 5 with
        // "next" (or "half" after the 15th). Leap 12 wraps to 1.
        int lunarMonth = Math.abs(lunar.getMonth());
        if (lunar.getMonth() < 0) {
            if (runMonth.equals("next") || (runMonth.equals("half") && lunar.getDay() > 15)) {
                lunarMonth = lunarMonth % 12 + 1;
            }
        }
        // birthYear is the lunar year, and the age count starts from it.
        ZwChart chart = new ZwChart(lunar.getYearInGanZhi(), lunarMonth, lunar.getDay(), hourBranch, sex, lunar.getYear());
        chart.lunarText = lunar.getYearInChinese() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        return chart.build() ? chart : null;
    }

    /**
     * The chart of the birth data in AdConfig: the solar date, or the lunar date when solarInput is
     * false, with birthHour and birthMinute.
     */
    public static ZwChart fromAdConfig(String ppSetting, String runMonth) {
        int year = AdConfig.birthYear;
        int month = AdConfig.birthMonth;
        int day = AdConfig.birthDay;
        if (!AdConfig.solarInput) {
            // The lunar library takes a leap month as a negative month. The result goes back to a
            // solar date so that fromBirth applies one set of rules to both inputs.
            Solar solar = Lunar.fromYmdHms(AdConfig.lunarYear, AdConfig.lunarLeap ? -AdConfig.lunarMonth : AdConfig.lunarMonth,
                    AdConfig.lunarDay, AdConfig.birthHour, AdConfig.birthMinute, 0).getSolar();
            year = solar.getYear();
            month = solar.getMonth();
            day = solar.getDay();
        }
        return fromBirth(year, month, day, AdConfig.birthHour, AdConfig.birthMinute, AdConfig.sex, ppSetting, runMonth);
    }

    public boolean build() {
        // day has no upper bound, because a solar-term month can pass 30 and ziweiBranchOf handles
        // any positive day.
        if (yearGanZhi == null || yearGanZhi.length() != 2 || month < 1 || month > 12 || day < 1
                || ZiweiAlmanac.branchIndex(hourBranch) < 0) {
            return false;
        }
        yearStem = yearGanZhi.substring(0, 1);
        yearBranch = yearGanZhi.substring(1, 2);
        // 命宫: from 寅 forward to the month, then back to the hour; 身宫: forward to the hour
        lifePillar = ZiweiAlmanac.shiftBranchReverse(yearStem, month, hourBranch);
        bodyPillar = ZiweiAlmanac.shiftBranchForward(yearStem, month, hourBranch);
        lifeBranch = lifePillar.substring(1, 2);
        bodyBranch = bodyPillar.substring(1, 2);
        bureau = almanac.getFiveElementBureau(lifePillar.substring(0, 1), lifeBranch);
        ziweiBranch = ziweiBranchOf(bureau, day);
        // 阳男阴女 go clockwise
        boolean yangYear = ZiweiAlmanac.stemIndex(yearStem) % 2 == 0;
        clockwise = (sex == 1) == yangYear;
        lifeMaster = almanac.getLifeMaster(lifeBranch);
        bodyMaster = almanac.getBodyMaster(yearBranch);

        String luCun = almanac.getStemStar(yearStem);
        ArrayList<String> boShiCycle = almanac.listBranchesCycle(luCun, clockwise);
        // These stay "" unless findEmptyStem gives exactly two characters, and then no palace
        // branch matches, so no 旬空 is placed.
        String[] voids = {"", ""};
        String yearVoid = almanac.findEmptyStem(yearStem, yearBranch);
        if (yearVoid.length() == 2) {
            voids[0] = yearVoid.substring(0, 1);
            voids[1] = yearVoid.substring(1, 2);
        }
        // stemStarTable is read one row past the stem index: 甲 reads row 1, 癸 reads row 10.
        int stemRow = ZiweiAlmanac.stemIndex(yearStem) + 1;
        int stageColumn = almanac.getElementOffset(bureau, clockwise);

        for (int i = 0; i < 12; i++) {
            String branch = ZiweiAlmanac.branches[i];
            Palace p = new Palace();
            p.branch = branch;
            p.stem = CalendarTables.pairWithBranch(yearStem, branch).substring(0, 1);
            p.name = ZiweiAlmanac.findPalaceByBranch(lifeBranch, branch);
            p.bodyPalace = branch.equals(bodyBranch);

            if (branch.equals(ziweiBranch)) p.majorStars.add("紫微");
            p.majorStars.addAll(almanac.findMajorStars(ziweiBranch, branch));

            if (branch.equals(almanac.getLeftStar(month))) p.minorStars.add("左辅");
            if (branch.equals(almanac.getRightStar(month))) p.minorStars.add("右弼");
            if (branch.equals(almanac.getWenChangBranch(hourBranch))) p.minorStars.add("文昌");
            if (branch.equals(almanac.getWenQuBranch(hourBranch))) p.minorStars.add("文曲");
            if (branch.equals(almanac.getTianKuiBranch(yearStem))) p.minorStars.add("天魁");
            if (branch.equals(almanac.getTianYueBranch(yearStem))) p.minorStars.add("天钺");
            if (branch.equals(almanac.getQingYangBranch(yearStem))) p.minorStars.add("擎羊");
            if (branch.equals(almanac.getSecondaryStar(yearStem))) p.minorStars.add("陀罗");
            if (branch.equals(almanac.getBranchPeriodStar(yearBranch, hourBranch))) p.minorStars.add("火星");
            if (branch.equals(almanac.getBranchPeriodAltStar(yearBranch, hourBranch))) p.minorStars.add("铃星");
            p.minorStars.addAll(almanac.findStemStars(yearStem, branch));
            p.minorStars.addAll(almanac.findHourStars(hourBranch, branch));
            p.minorStars.addAll(almanac.findStarsInMonth(month, branch));
            p.minorStars.addAll(almanac.findYearStars(yearBranch, branch));
            if (branch.equals(almanac.offsetBranch(lifeBranch, yearBranch))) p.minorStars.add("天才");
            if (branch.equals(almanac.offsetBranch(bodyBranch, yearBranch))) p.minorStars.add("天寿");
            if (almanac.isTianShang(lifeBranch, branch)) p.minorStars.add("天伤");
            if (almanac.isTianShi(lifeBranch, branch)) p.minorStars.add("天使");
            if (branch.equals(ZiweiAlmanac.stemStarTable[stemRow][8])) p.minorStars.add("截空");
            if (branch.equals(ZiweiAlmanac.stemStarTable[stemRow][9])) p.minorStars.add("副截");
            if (branch.equals(voids[0]) || branch.equals(voids[1])) p.minorStars.add("旬空");

            p.ageRange = almanac.getAgeRange(bureau, clockwise, p.name);
            // getAgeRange must give "start-end", because without a '-' the substring throws.
            p.startAge = Integer.parseInt(p.ageRange.substring(0, p.ageRange.indexOf('-')));
            // Column 0 holds the stage names. Every row is scanned, and a later match overwrites
            // an earlier one.
            for (int row = 0; row < 12; row++) {
                if (ZiweiAlmanac.lifeStages[row][stageColumn].equals(branch)) p.lifeStage = ZiweiAlmanac.lifeStages[row][0];
            }
            // 禄存's own branch holds 博士, and the other branches take their spirit from the cycle
            // that runs from 禄存.
            p.boShi = branch.equals(luCun) ? "博士" : almanac.getYearSpirit(boShiCycle, branch);
            p.suiQian = almanac.findYearSpirit(yearBranch, branch);
            p.jiangQian = almanac.findYearBranchStar(yearBranch, branch);
            palaces[i] = p;
        }

        // limitBranches lists branches by ascending startAge, with equal starts in 子..亥 order.
        // Ages of 130 and over are not searched, and their entries stay null.
        int k = 0;
        for (int age = 0; k < 12 && age < 130; age++) {
            for (int i = 0; i < 12; i++) {
                if (palaces[i].startAge == age) limitBranches[k++] = palaces[i].branch;
            }
        }
        return true;
    }

    /** 紫微 by the 局 and the day; past the table's 30 days (solar-term months) by the same rule. */
    public final String ziweiBranchOf(String bureau, int day) {
        String branch = almanac.getDayBranch(bureau, day);
        if (!branch.equals("")) {
            return branch;
        }
        // The bureau's second character gives its number, so 二 .. 六 become 2 .. 6.
        int n = "二三四五六".indexOf(bureau.substring(1)) + 2;
        // extra ends as the smallest value that makes day + extra a multiple of n.
        int extra = 0;
        while ((day + extra) % n != 0) extra++;
        // from 寅 forward by the quotient, then back for an odd remainder, forward for an even one
        int pos = 2 + (day + extra) / n - 1 + (extra % 2 == 1 ? -extra : extra);
        // pos can fall below 0 or pass 11. For example, 局 3 and day 31 give extra 2 and quotient
        // 11, so pos is 2 + 11 - 1 + 2 = 14, which wraps to 2 (寅).
        return ZiweiAlmanac.branches[(pos % 12 + 12) % 12];
    }

    /**
     * Returns null for a name that is not a branch.
     */
    public Palace palaceOf(String branch) {
        int i = ZiweiAlmanac.branchIndex(branch);
        return i < 0 ? null : palaces[i];
    }

    /** The branch of the palace holding star, or "". */
    public String branchOfStar(String star) {
        // The first palace in 子..亥 order that holds star wins.
        for (int i = 0; i < 12; i++) {
            if (palaces[i].majorStars.contains(star) || palaces[i].minorStars.contains(star)) return palaces[i].branch;
        }
        return "";
    }

    /** "化禄".."化忌" when the birth year stem transforms star, else "". */
    public String transformationOf(String star) {
        return almanac.findTransformation(yearStem, star);
    }

    /** The 庙旺 of a star in a branch ("" for stars the table does not rate). */
    public String brightnessOf(String star, String branch) {
        return almanac.lookupStarSign(branch, star);
    }

    /** The 大限 name (大命..大兄) of branch while the 大限 of limitBranch runs. */
    public String limitNameOf(String limitBranch, String branch) {
        // The count runs forward from limitBranch. With limitBranch 寅 and branch 辰, (4 - 2 + 12) %
        // 12 = 2.
        int i = (ZiweiAlmanac.branchIndex(branch) - ZiweiAlmanac.branchIndex(limitBranch) + 12) % 12;
        return ZiweiAlmanac.greatLimitNames[i];
    }

    /** The 流年 name (年命..年兄) of branch in the flow year whose branch is flowBranch. */
    public String yearNameOf(String flowBranch, String branch) {
        int i = (ZiweiAlmanac.branchIndex(branch) - ZiweiAlmanac.branchIndex(flowBranch) + 12) % 12;
        return ZiweiAlmanac.yearPalaceNames[i];
    }

    /** The pillar of the year birthYear + age - 1. */
    public String flowYearPillar(int age) {
        // Age 1 is birthYear, so with birthYear 1990, age 30 gives the pillar of 2019.
        return CalendarTables.ganZhiOfYear(birthYear + age - 1);
    }

    public String bureauName() {
        return bureau + "局";
    }
}
