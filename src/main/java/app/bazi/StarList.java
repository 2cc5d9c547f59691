package app.bazi;

import java.util.ArrayList;

/**
 * A nine-palace flying-star chart: stars holds the nine palaces in grid order, south at the top:
 * 巽 离 坤 / 震 中 兑 / 艮 坎 乾. The adapters keep a reference to stars, so copyFrom refills the
 * same list.
 *
 * WnlSingleForm read the list as items (of app.core.calendar.engine.bazi.StarItem) and refilled it
 * with assign; it is pointed at stars, StarInfo and copyFrom, the names FeiXingForm uses.
 */
public class StarList {
    public ArrayList<StarInfo> stars = new ArrayList<StarInfo>();

    public StarList() {
    }

    public void copyFrom(StarList other) {
        // The list is cleared first, so a null other leaves it empty. Each star is copied, so
        // later changes to other's stars do not reach this list.
        this.stars.clear();
        if (other == null) {
            return;
        }
        for (StarInfo star : other.stars) {
            this.stars.add(new StarInfo(star.number));
        }
    }
}
