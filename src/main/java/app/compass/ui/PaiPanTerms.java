package app.compass.ui;

/**
 * These fields are public, static and not final, so reassigning one changes every equals
 * comparison in the lookups below.
 */
public class PaiPanTerms {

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

    public static String keyN = "乾";
    public static String keyO = "坤";
    public static String keyP = "坎";
    public static String keyQ = "离";
    public static String keyR = "震";
    public static String keyS = "兑";
    public static String keyT = "巽";
    public static String keyU = "艮";
    public static String keyV = "中";

    public static String keyW = "甲";
    public static String keyX = "乙";
    public static String keyY = "丙";
    public static String keyZ = "丁";

    static {
        String[][] txGZ_Table = {
                { "\u4e81", "坤", "坎", "离", "震", "兑", "巽", "艮", },
                {"阳", "阴", "阳", "阴", "阳", "阴", "阴", "阳" } };
    }

    public PaiPanTerms() {

    }

    // 根据八星名称返回其五行
    public static String starElement(String str) {
        // Unknown names return an empty string, and a null argument throws on equals. The checks
        // are separate ifs, so the last match would win, but every key is distinct.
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
        // Six of the eight trigrams get two branches each and two get one, for twelve in all.
        // Anything else, including tagA to tagD, returns an empty string.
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
     * Only the four two-character cardinal names are shortened, for example tagW becomes tagBa.
     * The diagonals and any other input come back unchanged, and null throws.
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
