/*
 * Worker thread for the three-argument lookup, passing its arguments on in constructor order.
 */
package app.hints;

public class TripleLookupThread extends Thread {
    public final BaseFortuneActivity hostActivity;
    public final String fieldY;
    public final String fieldX;
    public final String fieldZ;

    public TripleLookupThread(BaseFortuneActivity activity, String x, String y, String z) {
        this.hostActivity = activity;
        this.fieldY = y;
        this.fieldX = x;
        this.fieldZ = z;
    }

    @Override public void run() {
        BaseFortuneActivity.queryTripleAndSend(hostActivity, fieldX, fieldY, fieldZ);
    }
}
