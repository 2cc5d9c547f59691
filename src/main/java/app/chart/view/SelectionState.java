/*
 * Holds two groups of static selection state, each a name and four flags, plus two further
 * strings. Because every field is static, all users of the class share one copy. Each reset method
 * clears only its own group, leaving thirdName and analysisType untouched.
 */
package app.chart.view;

/**
 * 选择状态管理类
 */
public class SelectionState {

    // 第一组选择状态
    public static String selectedName = "";
    public static boolean firstFlag = false;
    public static boolean secondFlag = false;
    public static boolean thirdFlag = false;
    public static boolean fourthFlag = false;

    // 第二组选择状态
    public static String secondName = "";
    public static boolean fifthFlag = false;
    public static boolean sixthFlag = false;
    public static boolean seventhFlag = false;
    public static boolean eighthFlag = false;

    public static String thirdName = "";
    /** Which reading the analysis screen opens with: "luck" or "liuyear". */
    public static String analysisType = "";

    /**
     * 重置第一组选择
     */
    public static void resetFirstGroup() {
        selectedName = "";
        firstFlag = false;
        secondFlag = false;
        thirdFlag = false;
        fourthFlag = false;
    }

    /**
     * 重置第二组选择
     */
    public static void resetSecondGroup() {
        secondName = "";
        fifthFlag = false;
        sixthFlag = false;
        seventhFlag = false;
        eighthFlag = false;
    }
}
