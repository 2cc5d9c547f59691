package app.bazi;

/**
 * One palace of a flying-star chart: the star's number, 1 to 9.
 */
public class StarInfo {
    public int number = 0;

    public StarInfo() {
    }

    public StarInfo(int number) {
        this.number = number;
    }
}
