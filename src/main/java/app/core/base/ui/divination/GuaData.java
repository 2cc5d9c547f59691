package app.core.base.ui.divination;

/**
 * One hexagram as HexagramCalculator.newGua reads it from the eight palaces. liuQin0..5 are the
 * lines bottom first, each as 六亲 + branch + element (e.g. "妻财寅木": char 2 is the branch).
 */
public class GuaData {
    /** The palace, e.g. "乾宫"; the changed hexagram's 六亲 are counted from the primary's. */
    public String name = "";
    /** The hexagram's name, e.g. "天风姤"; HexagramCalculator.yaoCi takes it. */
    public String key = "";
    /** One character a line, bottom first: '1' yang, '2' yin. */
    public String yaoCode = "";
    /**
     * Chars 2 and 3 are the branch and the element; lineLabel keeps them and replaces chars 0-1.
     */
    public String liuQin0 = "";
    public String liuQin1 = "";
    public String liuQin2 = "";
    public String liuQin3 = "";
    public String liuQin4 = "";
    public String liuQin5 = "";
    /** Line indexes (0 bottom) of 世 and 应. */
    public int shiIndex = -1;
    /**
     * Once newGua fills it, this is (shiIndex + 3) % 6; before that it is -1.
     */
    public int yingIndex = -1;
    /** 伏神: the 六亲 the hexagram lacks, taken from its palace's pure hexagram; index -1 when none. */
    public int fuIndex1 = -1;
    /**
     * Set only after fuIndex1. Each fuShen stays empty while its index is -1.
     */
    public int fuIndex2 = -1;
    public String fuShen1 = "";
    public String fuShen2 = "";
    /** 1 when the hexagram is 六合, 六冲, 游魂 or 归魂, else 0. */
    public int liuHe = 0;
    public int liuChong = 0;
    public int youHun = 0;
    public int guiHun = 0;
}
