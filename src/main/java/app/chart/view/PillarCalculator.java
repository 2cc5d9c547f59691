/*
 * Holds chart values as static fields that other classes read, such as hourPillar in SegmentView,
 * and works out entries of the twelve-name branches table. computeBranches walks that table in up
 * to four chained steps, each adding an interval to the index found by the step before, and stores
 * the results in instance fields. lookupBranch counts forward from one name's position in
 * CalendarTables.branches until it meets a second name, then returns the entry that many places
 * along. lookupBranchByName first turns a stem into a branch with emptyToBlank.
 */
package app.chart.view;

import app.ui.listeners.CalendarTables;

/**
 * 柱位推算计算器
 * 根据给定的间隔与名称推算四个结果，并按名称查找对应项
 */
public class PillarCalculator {

    // 静态字段：各柱
    public static String yearPillar = "";           // 年柱
    public static String monthPillar = "";          // 月柱
    public static String dayPillar = "";            // 日柱
    public static String hourPillar = "";           // 时柱
    public static String fifthPillar = "";
    public static String fatePillar = "";            // 年柱 of the birth, for the chart screen
    public static String luckPillar = "";           // 大运
    public static String flowYearPillar = "";       // 流年
    public static int flowYear;                     // 流年的公历年
    public static int virtualAge;                   // 流年的虚岁
    public static int displayMode;                  // 神煞页: 1 流年, 2 大运, 3 日元
    public static String taiYuanPillar = "";        // 胎元
    public static String mingGongPillar = "";       // 命宫
    public static String shenGongPillar = "";       // 身宫

    public static int cycleOffset;                  // 循环偏移
    public static int cycleIndex;                   // 循环索引
    public static int cycleStep = 1;                // 循环步长

    // 十二项名称表
    // 流年十二神，从起始地支(太岁)顺数
    public String[] branches = new String[]{"太岁", "太阳", "丧门", "太阴", "五鬼", "死符", "岁破", "龙德", "白虎", "福德", "天狗", "病符"};

    // 四个推算结果
    public String firstBranch = "";
    /**
     * Like firstBranch, these are written only when computeBranches reaches their step, so a chain
     * that stops early leaves their earlier value in place, which starts out empty.
     */
    public String secondBranch = "";
    public String thirdBranch = "";
    public String fourthBranch = "";

    /**
     * 推算四个结果，每一步在上一步的索引上累加间隔
     * @param timeGanIndex 起始索引（从1开始）
     * @param intervalToMonth 第一步到第二步的间隔
     * @param intervalToDay 第二步到第三步的间隔
     * @param yearBranchName 用于求第四步间隔的名称
     */
    public void computeBranches(int timeGanIndex, int intervalToMonth,
                               int intervalToDay, String yearBranchName) {
        // A negative result stays non-positive and later fails the yearBranchIndex > 0 test, so an
        // unknown name skips only the fourth step.
        int yearBranchIndex = CalendarTables.indexOf(yearBranchName);

        // 索引有效时转为从1开始的间隔
        if (yearBranchIndex >= 0) {
            ++yearBranchIndex;
        }

        // Each step runs only if every earlier step gave a valid index and its own interval is
        // positive. Indexes passed on are already 0-based, yet they go through wrapBranchIndex
        // again, which subtracts one. For example, timeGanIndex 1 gives index 0 (太岁), then
        // intervalToMonth 3 gives wrapBranchIndex(3) = 2 (丧门).
        int hourBranchIndex = wrapBranchIndex(timeGanIndex);
        if (hourBranchIndex >= 0 && timeGanIndex > 0) {
            firstBranch = branches[hourBranchIndex];

            if (intervalToMonth > 0) {
                int monthBranchIndex = wrapBranchIndex(hourBranchIndex + intervalToMonth);
                if (monthBranchIndex >= 0) {
                    secondBranch = branches[monthBranchIndex];

                    if (intervalToDay > 0) {
                        int dayBranchIndex = wrapBranchIndex(monthBranchIndex + intervalToDay);
                        if (dayBranchIndex >= 0) {
                            thirdBranch = branches[dayBranchIndex];

                            if (yearBranchIndex > 0) {
                                int yearBranchCalcIndex = wrapBranchIndex(dayBranchIndex + yearBranchIndex);
                                if (yearBranchCalcIndex >= 0) {
                                    fourthBranch = branches[yearBranchCalcIndex];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 将从1开始的索引包装到十二项范围内
     * @param index 索引值
     * @return 索引 (0-11) 或 -1（无效）
     */
    public int wrapBranchIndex(int index) {
        // Zero and negative input give -1, which callers test before indexing. Positive input
        // wraps every twelve, so 1 and 13 give 0 and 12 gives 11.
        if (index <= 0) {
            return -1;
        }
        return (index - 1) % 12;
    }

    /**
     * 将名称转换为查找用的对应名称
     * 天干取其禄位地支（日元通支），其他名称得空串
     * @param value 输入值
     * @return 转换后的值
     */
    public String emptyToBlank(String value) {
        // Each later test replaces the result only on its own match, so a stem yields its branch
        // and any other string yields an empty one. A null value throws NullPointerException,
        // since equals is called on it.
        String result = value.equals("甲") ? "寅" : "";
        result = value.equals("乙") ? "卯" : result;
        result = value.equals("丙") ? "巳" : result;
        result = value.equals("丁") ? "午" : result;
        result = value.equals("戊") ? "巳" : result;
        result = value.equals("己") ? "午" : result;
        result = value.equals("庚") ? "申" : result;
        result = value.equals("辛") ? "酉" : result;
        result = value.equals("壬") ? "亥" : result;
        return value.equals("癸") ? "子" : result;
    }

    /**
     * 从第一个名称的索引起数到第二个名称，返回该距离对应的项
     * @param jiaZi 起始名称
     * @param ziName 目标名称
     * @return 匹配到的项
     */
    public String lookupBranch(String jiaZi, String ziName) {
        int jiaZiIndex = CalendarTables.indexOf(jiaZi);
        int offset;
        // The loop stops at the first offset where CalendarTables.branches holds ziName, counting
        // from jiaZi's position and wrapping at twelve. That offset indexes this class's branches,
        // so a match three places on returns 太阴.
        for (offset = 0; offset <= 12; ++offset) {
            int index = (jiaZiIndex + offset) % 12;
            if (CalendarTables.branches[index].equals(ziName)) {
                break;
            }
        }
        offset = offset % 12;
        return branches[offset];
    }

    /**
     * 先转换第二个名称，再查找对应项
     * @param jiaZi 起始名称
     * @param ziName 待转换的目标名称
     * @return 匹配到的项
     */
    public String lookupBranchByName(String jiaZi, String ziName) {
        String trimmedName = emptyToBlank(ziName);
        return lookupBranch(jiaZi, trimmedName);
    }
}
