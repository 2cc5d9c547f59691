package app.bazi;

/**
 * One of the nine flying stars (1 白 ... 9 紫) in a palace of a 3x3 chart.
 */
public class StarInfo {
    /**
     * arrange only produces values from 1 to 9.
     */
    public int number = 0;

    public StarInfo(int number) {
        this.number = number;
    }
}
