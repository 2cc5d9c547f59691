/*
 * Worker thread that runs the two-stem heavenly lookup for a BaseFortuneActivity, whose handler
 * then reports the outcome.
 */
package app.hints;

public class HeavenlyLookupThread extends Thread {
    public final BaseFortuneActivity hostActivity;
    public final String branchB;
    public final String branchA;

    /**
     * b is stored in branchA and a in branchB, and run passes branchA first, so the lookup
     * receives b then a, in constructor order.
     */
    public HeavenlyLookupThread(BaseFortuneActivity activity, String b, String a) {
        this.hostActivity = activity;
        this.branchB = a;
        this.branchA = b;
    }

    @Override public void run() {
        BaseFortuneActivity.queryHeavenlyAndSend(hostActivity, branchA, branchB);
    }
}
