/*
 * Worker thread for the single-argument lookup, which ends in onResultA on failure or onResultB on
 * success.
 */
package app.hints;

public class SingleLookupThread extends Thread {
    public final BaseFortuneActivity hostActivity;
    public final String cityCode;

    public SingleLookupThread(BaseFortuneActivity activity, String code) {
        this.hostActivity = activity;
        this.cityCode = code;
    }

    @Override public void run() {
        BaseFortuneActivity.querySingleAndSend(hostActivity, cityCode);
    }
}
