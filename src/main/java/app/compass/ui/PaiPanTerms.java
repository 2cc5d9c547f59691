/*
 * Static string tables of compass and Eight Mansions terms, plus three lookups that map between
 * them. starElement maps the eight star names keyA..keyH to an element string, gateElement maps
 * the twelve branch tags tagE..tagP to their trigram, and directionOf shortens the four cardinal
 * directions. Every lookup compares with equals against these public non-final fields, so
 * reassigning a field changes what matches. Unknown input yields the empty string, except
 * directionOf, which returns it unchanged, and a null argument throws because equals is called on
 * it.
 */
package app.compass.ui;

public class PaiPanTerms {

    /**
     * tagA..tagD are four heavenly stems and tagE..tagP the twelve earthly branches in order from
     * 子 to 亥; gateElement reads only the branches.
     */
    public static String tagA = "庚";
    public static String tagB = "辛";
    public static String tagC = "壬";
    public static String tagD = "癸";
    public static String tagE = "子";
    public static String tagF = "丑";
    public static String tagG = "寅";
    public static String tagH = "卯";
    public static String tagI = "辰";
    public static String tagJ = "巳";
    public static String tagK = "午";
    public static String tagL = "未";
    public static String tagM = "申";
    public static String tagN = "酉";
    public static String tagO = "戌";
    public static String tagP = "亥";


    /**
     * tagQ..tagX are the eight directions; tagY..tagBa are the one-character forms that
     * directionOf puts in place of the four cardinal ones.
     */
    public static String tagQ = "正南";
    public static String tagR = "东南";
    public static String tagS = "正东";
    public static String tagT = "东北";
    public static String tagU = "正北";
    public static String tagV = "西北";
    public static String tagW = "正西";
    public static String tagX = "西南";
    public static String tagY = "南";
    public static String tagZ = "东";
    public static String tagAa = "北";
    public static String tagBa = "西";

    /**
     * keyA..keyH are the eight star names, and keyI..keyM are the five elements that starElement
     * returns.
     */
    public static String keyA = "生气";
    public static String keyB = "延年";
    public static String keyC = "天医";
    public static String keyD = "伏位";
    public static String keyE = "五鬼";
    public static String keyF = "六煞";
    public static String keyG = "绝命";
    public static String keyH = "祸害";
    public static String keyI = "木";
    public static String keyJ = "火";
    public static String keyK = "土";
    public static String keyL = "金";
    public static String keyM = "水";

    /**
     * keyN..keyU are the eight trigrams that gateElement returns; keyV is the centre.
     */
    public static String keyN = "乾";
    public static String keyO = "坤";
    public static String keyP = "坎";
    public static String keyQ = "离";
    public static String keyR = "震";
    public static String keyS = "兑";
    public static String keyT = "巽";
    public static String keyU = "艮";
    public static String keyV = "中";

    /**
     * The stems 甲, 乙, 丙 and 丁.
     */
    public static String keyW = "甲";
    public static String keyX = "乙";
    public static String keyY = "丙";
    public static String keyZ = "丁";

    // 二十四山，按度数命名（子 0°，每山 15°，顺时针）；45/135/225/315 度的山是卦名，见 TRIGRAM_NE/SE/SW/NW
    public static String MOUNTAIN_0 = "子";
    public static String MOUNTAIN_15 = "癸";
    public static String MOUNTAIN_30 = "丑";
    public static String MOUNTAIN_60 = "寅";
    public static String MOUNTAIN_75 = "甲";
    public static String MOUNTAIN_90 = "卯";
    public static String MOUNTAIN_105 = "乙";
    public static String MOUNTAIN_120 = "辰";
    public static String MOUNTAIN_150 = "巳";
    public static String MOUNTAIN_165 = "丙";
    public static String MOUNTAIN_180 = "午";
    public static String MOUNTAIN_195 = "丁";
    public static String MOUNTAIN_210 = "未";
    public static String MOUNTAIN_240 = "申";
    public static String MOUNTAIN_255 = "庚";
    public static String MOUNTAIN_270 = "酉";
    public static String MOUNTAIN_285 = "辛";
    public static String MOUNTAIN_300 = "戌";
    public static String MOUNTAIN_330 = "亥";
    public static String MOUNTAIN_345 = "壬";

    // 后天八卦的方位，与 keyN..keyU 同值，gateElement 的结果可与之比较
    public static String TRIGRAM_N = "坎";
    public static String TRIGRAM_NE = "艮";
    public static String TRIGRAM_E = "震";
    public static String TRIGRAM_SE = "巽";
    public static String TRIGRAM_S = "离";
    public static String TRIGRAM_SW = "坤";
    public static String TRIGRAM_W = "兑";
    public static String TRIGRAM_NW = "乾";
    // 罗盘八卦圈的字，同上
    public static String TRIGRAM_NORTH = "坎";
    public static String TRIGRAM_NORTHEAST = "艮";
    public static String TRIGRAM_EAST = "震";
    public static String TRIGRAM_SOUTHEAST = "巽";
    public static String TRIGRAM_SOUTH = "离";
    public static String TRIGRAM_SOUTHWEST = "坤";
    public static String TRIGRAM_WEST = "兑";
    public static String TRIGRAM_NORTHWEST = "乾";

    // 九宫方向，与 tagQ..tagX 同值，directionOf 把四正简写
    public static String PALACE_N = "正北";
    public static String PALACE_NE = "东北";
    public static String PALACE_E = "正东";
    public static String PALACE_SE = "东南";
    public static String PALACE_S = "正南";
    public static String PALACE_SW = "西南";
    public static String PALACE_W = "正西";
    public static String PALACE_NW = "西北";
    public static String PALACE_CENTER = "中";

    // 八卦方位的五行，elementColor 按这五个字取色
    public static String ELEMENT_EAST = "木";
    public static String ELEMENT_SOUTH = "火";
    public static String ELEMENT_NE_SW = "土";
    public static String ELEMENT_WEST = "金";
    public static String ELEMENT_NORTH = "水";

    // 罗盘着色用的五行，CompassSectorTable.getColor 取色
    public static String JINCAI = "金";
    public static String MUCAI = "木";
    public static String SHUICAI = "水";
    public static String HUOCAI = "火";
    public static String TUCAI = "土";

    // 命卦序（同 NineStarTable.forwardNames）：1 坎 2 离 3 艮 4 兑 5 乾 6 中 7 巽 8 震 9 坤
    public static String firstDirection = "坎";
    public static String secondDirection = "离";
    public static String thirdDirection = "艮";
    public static String fourthDirection = "兑";
    public static String fifthDirection = "乾";
    public static String sixthDirection = "中";
    public static String seventhDirection = "巽";
    public static String eighthDirection = "震";
    public static String ninthDirection = "坤";

    // 八宅游年：CompassSectorResolver 的七组配对依次为生气、延年、天医、六煞、五鬼、祸害、绝命，同卦为伏位
    public static String firstRelation = "生气";
    public static String secondRelation = "延年";
    public static String thirdRelation = "天医";
    public static String fourthRelation = "六煞";
    public static String fifthRelation = "五鬼";
    public static String sixthRelation = "祸害";
    public static String seventhRelation = "绝命";
    public static String sameRelation = "伏位";

    // 七星排盘的朝向（上方的宫），取值为 CompassSectorTable.rotatedSector 认得的四正宫；第四种（上南）为缺省
    public static String firstQiXingType = "正北";
    public static String secondQiXingType = "正东";
    public static String thirdQiXingType = "正西";
    public static String fourthQiXingType = "正南";
    public static String firstQiXingLabel = "正北";
    public static String secondQiXingLabel = "正东";
    public static String thirdQiXingLabel = "正西";
    public static String fourthQiXingLabel = "正南";

    // 九宫格（上南下北）各格的卦，中宫为"中"
    public static String guaTopLeft = "巽";
    public static String guaTop = "离";
    public static String guaTopRight = "坤";
    public static String guaLeft = "震";
    public static String guaCenter = "中";
    public static String guaRight = "兑";
    public static String guaBottomLeft = "艮";
    public static String guaBottom = "坎";
    public static String guaBottomRight = "乾";

    static {
        String[][] txGZ_Table = {
                { "\u4e81", "坤", "坎", "离", "震", "兑", "巽", "艮", },
                {"阳", "阴", "阳", "阴", "阳", "阴", "阴", "阳" } };
    }

    public PaiPanTerms() {

    }

    // 根据八星名称返回其五行
    public static String starElement(String str) {
        // The ifs have no else and start from the empty string, so a name matching none of
        // keyA..keyH returns "". If two keys were made equal, the later test would win. Example:
        // 延年 (keyB) gives 金 (keyL), and 伏位 (keyD) gives 木, the same as 生气.
        String ret = "";
        if (str.equals(keyA))
            ret = keyI;
        if (str.equals(keyB))
            ret = keyL;
        if (str.equals(keyC))
            ret = keyK;
        if (str.equals(keyD))
            ret = keyI;
        if (str.equals(keyE))
            ret = keyJ;
        if (str.equals(keyF))
            ret = keyM;
        if (str.equals(keyG))
            ret = keyL;
        if (str.equals(keyH))
            ret = keyK;
        return ret;
    }

    // 根据地支返回所属的卦
    public static String gateElement(String str) {
        // Example: 寅 (tagG) matches the second test and returns 艮 (keyU). 丑 and 寅 both give 艮, 辰
        // and 巳 give 巽, 未 and 申 give 坤, and 戌 and 亥 give 乾. The four cardinal branches 子, 卯, 午 and
        // 酉 give 坎, 震, 离 and 兑. Stems and any other string return "".
        String ret = "";
        if (str.equals(tagE))
            ret = keyP;
        if (str.equals(tagF) || str.equals(tagG))
            ret = keyU;
        if (str.equals(tagH))
            ret = keyR;
        if (str.equals(tagI) || str.equals(tagJ))
            ret = keyT;
        if (str.equals(tagK))
            ret = keyQ;
        if (str.equals(tagL) || str.equals(tagM))
            ret = keyO;
        if (str.equals(tagN))
            ret = keyS;
        if (str.equals(tagO) || str.equals(tagP))
            ret = keyN;
        return ret;
    }

    /**
     * The else-if chain maps 正西 to 西, 正北 to 北, 正东 to 东 and 正南 to 南. Anything else, including
     * diagonals such as 东南 and the centre 中, comes back unchanged.
     */
    public static String directionOf(String keyer) {
        String ret = "";
        if (keyer.equals(tagW))
            ret = tagBa;
        else if (keyer.equals(tagU))
            ret = tagAa;
        else if (keyer.equals(tagS))
            ret = tagZ;
        else if (keyer.equals(tagQ))
            ret = tagY;
        else
            ret = keyer;
        return ret;
    }

}
