package app.hints;

/**
 * 命卦 of a birth year: the year's digits summed down to one digit s give 11 - s for a man and
 * 4 + s for a woman, taken down to 1..9; 5 becomes 坤 for a man and 艮 for a woman.
 */
public class GuaTable {
    /**
     * lookup never reaches the empty entries: reduce gives 1..9 and 5 is replaced.
     */
    public static String[] names = {"", "坎", "坤", "震", "巽", "", "乾", "兑", "艮", "离"};

    /** year is the 立春 year of birth, sex 1 for a man. */
    public static String lookup(int year, int sex) {
        // 1984: the digits sum to 22, then 4; a man gets 11 - 4 = 7 兑, a woman 4 + 4 = 8 艮.
        int s = reduce(Math.abs(year));
        int n = sex == 1 ? reduce(11 - s) : reduce(4 + s);
        if (n == 5) {
            n = sex == 1 ? 2 : 8;
        }
        return names[n];
    }

    /** 东四命 for 坎离震巽, 西四命 for 乾坤艮兑, "" for anything else. */
    public static String describe(String gua) {
        if (gua.equals("坎") || gua.equals("离") || gua.equals("震") || gua.equals("巽")) return "东四命";
        if (gua.equals("乾") || gua.equals("坤") || gua.equals("艮") || gua.equals("兑")) return "西四命";
        return "";
    }

    static int reduce(int n) {
        while (n > 9) {
            int sum = 0;
            while (n > 0) {
                sum += n % 10;
                n /= 10;
            }
            n = sum;
        }
        // Only an input of 0 gets here as 0, and it counts as 9.
        return n == 0 ? 9 : n;
    }
}
