/*
 * Maps a number to one of eight names from PaiPanTerms, and a name to one of two direction labels.
 * getNineStarName reduces the digit sum of id to 1–9 and picks from a forward or reverse table,
 * replacing keyV so it never comes back. As a result, every non-empty name it returns has a label
 * in getDirection.
 */
package app.hints;

import app.compass.ui.PaiPanTerms;

public class NineStarTable {
    public static String [] forwardNames = {PaiPanTerms.keyP, PaiPanTerms.keyQ, PaiPanTerms.keyU,
            PaiPanTerms.keyS, PaiPanTerms.keyN, PaiPanTerms.keyV, PaiPanTerms.keyT, PaiPanTerms.keyR,
            PaiPanTerms.keyO};
    public static String [] reverseNames = {PaiPanTerms.keyV, PaiPanTerms.keyN, PaiPanTerms.keyS,
            PaiPanTerms.keyU, PaiPanTerms.keyQ, PaiPanTerms.keyP, PaiPanTerms.keyO,
            PaiPanTerms.keyR, PaiPanTerms.keyT};

    /**
     * Example: id 1984 gives digits 1, 9, 8 and 4, which sum to 22, and 22 % 9 = 4. Type 1 then
     * returns forwardNames[3] (keyS), and type 0 returns reverseNames[3] (keyU). A type other than
     * 0 or 1 returns "".
     */
    public static String getNineStarName(int id, int type) {
        int firstDigit = id / 1000;
        int secondDigit = (id - firstDigit * 1000) / 100;
        int third = (id - firstDigit * 1000 - secondDigit * 100) / 10;
        int left = id - firstDigit * 1000 - secondDigit * 100 - third * 10;
        int total = firstDigit + secondDigit + third + left;

        // A negative id makes every digit negative, so n lands in -8..-1 and fails the range
        // check, returning "". A multiple of 9, including 0, becomes 9.
        int n = total % 9;
        if (n == 0) n = 9;
        String direction = "";
        if (n >= 0 && n <= 9) {
            if (n == 0) n = 9;
            if (type == 1) {
                direction = forwardNames[n - 1];
                // keyV sits at n = 6 in the forward table (e.g. id 2004) and becomes keyO; in the
                // reverse table it sits at n = 1 and becomes keyU.
                if (direction.equals(PaiPanTerms.keyV)) direction = PaiPanTerms.keyO;
            }
            if (type == 0) {
                direction = reverseNames[n - 1];
                if (direction.equals(PaiPanTerms.keyV)) direction = PaiPanTerms.keyU;
            }
        }
        return direction;
    }

    /**
     * Unknown names, keyV among them, return "". A null name throws.
     */
    public static String getDirection(String name) {
        String val = "";
        if (name.equals(PaiPanTerms.keyT)) val = "东四";
        if (name.equals(PaiPanTerms.keyQ)) val = "东四";
        if (name.equals(PaiPanTerms.keyR)) val = "东四";
        if (name.equals(PaiPanTerms.keyP)) val = "东四";
        if (name.equals(PaiPanTerms.keyO)) val = "西四";
        if (name.equals(PaiPanTerms.keyS)) val = "西四";
        if (name.equals(PaiPanTerms.keyN)) val = "西四";
        if (name.equals(PaiPanTerms.keyU)) val = "西四";
        return val;
    }
}
