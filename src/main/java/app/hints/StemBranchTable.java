/*
 * Static lookups keyed by the ten heavenly stem characters, taken in five pairs (甲己, 乙庚, 丙辛, 丁壬,
 * 戊癸). Each pair maps to a two-character string or to an index from 5 down to 1. With a second
 * stem, a pair selects an entry in the number tables. isMatchingPair checks two two-character
 * strings with CalendarTables' stem and branch rules. Unrecognised characters give "" or 0, not
 * errors.
 */
package app.hints;

import app.ui.listeners.CalendarTables;

public class StemBranchTable
{
    /**
     * There is one array per first-argument pair, each holding five comma-separated number lists,
     * indexed by the second argument's pair in the same 甲己…戊癸 order.
     */
    public static String [] groupOne = {"8,32,38,62,68,92,98", "6,12,36,42,66,72,96,102",
            "13,19,43,49,73,79,103,109","20,26,50,56,80,86,110,116","21,27,51,57,81,87,111,117"};
    public static String [] groupTwo = {"27,33,57,63,87,93,117","7,31,37,61,67,91,97",
            "8,14,38,44,68,74,98,104", "15,21,45,51,75,81,105,111", "16,22,46,52,76,82,106,112"};
    public static String [] groupThree = {"19,25,49,55,79,85,109,115", "23,29,53,59,83,89,113,119",
            "6,30,36,60,66,90,96,120", "7,13,37,43,67,73,97,103", "8,14,38,44,68,74,98,104"};
    public static String [] groupFour = {"11,17,41,47,71,77,101,107","15,21,45,51,75,81,105,111",
            "22,28,52,58,82,88,112,118", "5,29,35,59,65,89,95,119", "6,30,36,60,66,90,96,120"};
    public static String [] groupFive = {"9,15,39,45,69,75,99,105","13,19,43,49,73,79,103,109",
            "20,26,50,56,80,86,110,116", "3,27,33,57,63,87,93,117", "4,28,34,58,64,88,94,118"};
    public int maxIndex = 120;

    /**
     * Any other string gives "", and a null stem throws.
     */
    public final String getCombination(String stem) {
        String str = "";
        if (stem.equals("甲") || stem.equals("己")) str = "壬申";
        if (stem.equals("乙") || stem.equals("庚")) str = "辛巳";
        if (stem.equals("丙") || stem.equals("辛")) str = "丙申";
        if (stem.equals("丁") || stem.equals("壬")) str = "辛亥";
        if (stem.equals("戊") || stem.equals("癸")) str = "甲寅";
        return str;
    }

    /**
     * Pairs map from 5 for 甲/己 down to 1 for 戊/癸; anything else gives 0.
     */
    public final int getStemIndex(String stem) {
        int k = 0;
        if (stem.equals("甲") || stem.equals("己")) k = 5;
        if (stem.equals("乙") || stem.equals("庚")) k = 4;
        if (stem.equals("丙") || stem.equals("辛")) k = 3;
        if (stem.equals("丁") || stem.equals("壬")) k = 2;
        if (stem.equals("戊") || stem.equals("癸")) k = 1;
        return k;
    }

    /**
     * Both strings must be exactly two characters: a stem first and a branch second.
     */
    public static boolean isMatchingPair(String stem1, String stem2) {
        if (stem1 == null || stem2 == null) return false;
        if (stem1.length() != 2 || stem2.length() != 2) return false;

        String stem = stem1.substring(0, 1);
        String mid = stem2.substring(0, 1);
        String stemBranch = stem1.substring(1, 2);
        String midBranch = stem2.substring(1, 2);
        // Stems are tested in both orders, so either argument may come first for that check;
        // branches are tested only in the given order.
        return ((CalendarTables.stemsMatch(stem, mid) || CalendarTables.stemsMatch(mid, stem)) &&
                CalendarTables.branchesMatch(stemBranch, midBranch));
    }

    /**
     * Example: stemLetter 乙 picks groupTwo and branchLetter 丙 picks index 2, returning
     * "8,14,38,44,68,74,98,104". An unknown stemLetter returns "".
     */
    public static String lookupPairGroup(String stemLetter, String branchLetter) {
        int MID = 0;
        String letter = branchLetter;
        // MID starts at 0, so a branchLetter outside the ten characters reads the same list as
        // 甲/己.
        if (branchLetter.equals("甲") || letter.equals("己")) MID = 0;
        if (letter.equals("乙") || letter.equals("庚")) MID = 1;
        if (letter.equals("丙") || letter.equals("辛")) MID = 2;
        if (letter.equals("丁") || letter.equals("壬")) MID = 3;
        if (letter.equals("戊") || letter.equals("癸")) MID = 4;

        String minor = stemLetter;
        String pair = "";
        if (minor.equals("甲") || minor.equals("己")) pair = groupOne[MID];
        if (minor.equals("乙") || minor.equals("庚")) pair = groupTwo[MID];
        if (minor.equals("丙") || minor.equals("辛")) pair = groupThree[MID];
        if (minor.equals("丁") || minor.equals("壬")) pair = groupFour[MID];
        if (minor.equals("戊") || minor.equals("癸")) pair = groupFive[MID];
        return pair;
    }
}
