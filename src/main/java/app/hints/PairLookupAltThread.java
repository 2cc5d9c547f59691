/*
 * Worker thread for the pair-alt lookup, whose codes make the handler dismiss the progress dialog
 * before calling back.
 */
package app.hints;

public class PairLookupAltThread extends Thread {
    public final BaseFortuneActivity hostActivity;
    public final String branchD;
    public final String branchC;

    /**
     * The arguments reach the lookup in constructor order, c then d.
     */
    public PairLookupAltThread(BaseFortuneActivity activity, String c, String d) {
        this.hostActivity = activity;
        this.branchD = d;
        this.branchC = c;
    }

    @Override public void run() {
        BaseFortuneActivity.queryPairAltAndSend(hostActivity, branchC, branchD);
    }
}
