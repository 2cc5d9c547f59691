/*
 * Mutable record for one palace: a selection flag, three text fields each with a polarity flag,
 * and three numbers that getValue reads by position.
 */
package app.compass.ui;

public class PaiPanPalaceInfo {
    public int selected = 0;
    public String name = "";
    public String description = "";
    public String remark = "";
    /**
     * All three values start at 1, so getValue(1), (2) or (3) on a fresh instance returns 1.
     */
    public int value1 = 1;
    public int value2 = 1;
    public int value3 = 1;
    // 1 for a 阳 mountain (CompassSectorTable.polarityOf), else 0; the centre cell keeps 0
    public int namePolarity = 0;
    public int descriptionPolarity = 0;
    public int remarkPolarity = 0;

    public PaiPanPalaceInfo() {
    }

    // 根據序號(1~3)返回值，其他序號返回-1
    public int getValue(int index) {
        if (index == 1)
            return value1;
        if (index == 2)
            return value2;
        if (index == 3)
            return value3;
        return -1;

    }
}
