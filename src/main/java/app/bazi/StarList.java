package app.bazi;

import java.util.ArrayList;

/**
 * The nine palaces of a flying-star chart in 洛书 square order, row by row with south at the top:
 * 巽 离 坤 / 震 中 兑 / 艮 坎 乾.
 */
public class StarList {
    public ArrayList<StarInfo> stars = new ArrayList<StarInfo>();

    public StarList() {
    }

    // Copies the numbers, so a list handed to an adapter keeps its identity.
    public void copyFrom(StarList other) {
        stars.clear();
        for (int i = 0; i < other.stars.size(); i++) {
            stars.add(new StarInfo(other.stars.get(i).number));
        }
    }
}
