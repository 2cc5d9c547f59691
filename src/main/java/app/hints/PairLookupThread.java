/*
 * Worker thread for the plain pair lookup used by startPlain; its codes leave any dialog
 * untouched.
 */
package app.hints;

public class PairLookupThread extends Thread {
    public final BaseFortuneActivity hostActivity;
    public final String branchD;
    public final String branchC;

    public PairLookupThread(BaseFortuneActivity activity, String c, String d) {
        this.hostActivity = activity;
        this.branchD = d;
        this.branchC = c;
    }

    @Override public void run() {
        BaseFortuneActivity.queryPairAndSend(hostActivity, branchC, branchD);
    }
}
