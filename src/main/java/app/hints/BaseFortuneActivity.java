/*
 * Runs one background lookup or download at a time for an activity and turns the outcome into one
 * of four abstract callbacks on the activity's thread. A start method sets busy and mode, usually
 * shows a progress dialog, and launches a worker thread. That thread calls a static helper here: a
 * lookup helper stores the ApiConfig answer in result, while the download helper writes a file.
 * Either way the helper then posts a numeric code to the handler. ResultHandler clears busy,
 * dismisses the dialog for the 88xxxx codes, and calls onResultA–D with the stored mode;
 * subclasses read the answer through getResult.
 */
package app.hints;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.widget.ToastUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaseFortuneActivity extends Activity{
    /**
     * Set by showProgress and cleared by dismissProgress, so null means no dialog from this class
     * is showing.
     */
    public Dialog progressDialog = null;
    public ApiConfig calculator = new ApiConfig(this);
    /**
     * Written on the worker thread before the code is posted; a null answer is what selects the
     * failure code.
     */
    public String result = null;
    /**
     * Caller-chosen number stored by each start method and handed back unchanged to the callback,
     * so one subclass can tell its requests apart.
     */
    public int mode = 0;
    /**
     * Created in the field initializer with no Looper argument, so messages are handled on the
     * thread that constructed the activity.
     */
    public ResultHandler handler = new ResultHandler(this);
    /**
     * True from a start call until the handler receives a message; start calls made in between
     * return at once without doing anything.
     */
    public boolean busy = false;

    /**
     * Holds the activity weakly, and drops the message if the activity has been collected.
     */
    class ResultHandler extends Handler {
        public WeakReference<BaseFortuneActivity> activityRef;

        public ResultHandler(BaseFortuneActivity fr) {
            activityRef = new WeakReference<BaseFortuneActivity>(fr);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFortuneActivity activity = activityRef.get();
            if (activity == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Cleared before the callback runs, so a callback may start the next request itself.
            BaseFortuneActivity.resetBusy(activity);
            switch (msg.what) {
                // Each 88xxxx code dismisses the dialog and falls through into its plain code. For
                // example, 882222 dismisses and calls onResultC, while 222222 only calls
                // onResultC.
                case 882222:
                    BaseFortuneActivity.dismissProgress(activity);
                case 222222:
                    // The enclosing instance is the same object as the weak reference, because the
                    // handler is built with this in the field initializer.
                    activity.onResultC(BaseFortuneActivity.getMode(BaseFortuneActivity.this));
                    break;
                case 881111:
                    BaseFortuneActivity.dismissProgress(activity);
                case 111111:
                    activity.onResultD(BaseFortuneActivity.getMode(BaseFortuneActivity.this));
                    break;
                case 883333:
                    BaseFortuneActivity.dismissProgress(activity);
                case 333333:
                    activity.onResultB(BaseFortuneActivity.getMode(BaseFortuneActivity.this));
                    break;
                case 884444:
                    BaseFortuneActivity.dismissProgress(activity);
                case 444444:
                    activity.onResultA(BaseFortuneActivity.getMode(BaseFortuneActivity.this));
                    break;
            }

            super.handleMessage(msg);
        }
    }

    public static void resetBusy(BaseFortuneActivity activity) {
        activity.busy = false;
    }

    /**
     * Runs on the worker thread: a null answer posts 882222 (dismiss, then onResultC) and any
     * other answer posts 881111 (dismiss, then onResultD).
     */
    public static void queryPairAltAndSend(BaseFortuneActivity activity, String branchY,
        String branchX) {
        activity.result = activity.calculator.queryPair(branchY, branchX);
        if (activity.result == null) {
            activity.handler.sendEmptyMessage(882222);
        } else activity.handler.sendEmptyMessage(881111);
    }

    public static void dismissProgress(BaseFortuneActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    /**
     * Same lookup as the alt helper, but posts 222222/111111, which leave the dialog alone;
     * startPlain uses it and shows no dialog.
     */
    public static void queryPairAndSend(BaseFortuneActivity activity, String branchB, String branchA) {
        activity.result = activity.calculator.queryPair(branchB, branchA);
        if (activity.result == null) {
            activity.handler.sendEmptyMessage(222222);
        } else activity.handler.sendEmptyMessage(111111);
    }

    /**
     * Uses the same code pairing as the pair-alt helper: null leads to onResultC and an answer
     * leads to onResultD.
     */
    public static void queryHeavenlyAndSend(BaseFortuneActivity activity, String stem1, String stem2) {
        activity.result = activity.calculator.queryHeavenly(stem1, stem2);
        if (activity.result == null) {
            activity.handler.sendEmptyMessage(882222);
        } else activity.handler.sendEmptyMessage(881111);
    }

    public static void queryTripleAndSend(BaseFortuneActivity activity, String a, String b,
        String c) {
        activity.result = activity.calculator.queryTriple(a, b, c);
        if (activity.result == null) {
            activity.handler.sendEmptyMessage(882222);
        } else activity.handler.sendEmptyMessage(881111);
    }

    /**
     * The pairing differs from the other helpers: null posts 884444 and ends in onResultA, while
     * an answer posts 883333 and ends in onResultB.
     */
    public static void querySingleAndSend(BaseFortuneActivity activity, String location) {
        activity.result = activity.calculator.querySingle(location);
        if (activity.result == null) {
            activity.handler.sendEmptyMessage(884444);
        } else activity.handler.sendEmptyMessage(883333);
    }

    public static int getMode(BaseFortuneActivity activity) { return activity.mode; }

    public static void downloadFrom(BaseFortuneActivity activity, String address, String filename) {
        activity.downloadFile(address, filename);
    }

    /**
     * Blocks the calling thread and leaves result untouched. Any exception, from a bad URL to a
     * failed write, skips success and posts 882222 (onResultC); a full copy posts 881111
     * (onResultD).
     */
    public final void downloadFile(String urlPath, String savePath) {
        boolean success = false;
        try {
            URL url = new URL(urlPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Both the connect and read timeouts are 5000 ms, so a stalled server ends in the
            // failure code.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000); //设置读取超时
            connection.setRequestProperty("User-Agent", "Internet Explorer");
            InputStream is = connection.getInputStream();
            FileOutputStream fos = new FileOutputStream(savePath);
            // 102400-byte chunks; the loop stops when read returns -1 at end of stream.
            byte[] buffer = new byte[1024*100];
            int ch;
            while ((ch = is.read(buffer)) > 0) {
                fos.write(buffer, 0, ch);
            }
            fos.flush();
            is.close();
            fos.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (success == false) this.handler.sendEmptyMessage(882222);
        else this.handler.sendEmptyMessage(881111);
    }

    public String getResult() {
        return result;
    }

    public abstract void onResultA(int m);

    /**
     * The busy check comes before the dialog is shown, so a second call made while a request is
     * running shows nothing and starts no thread.
     */
    public void startSingle(int k, String n, String info) {
        if (busy) return;
        busy = true;
        mode = k;
        showProgress(info);
        SingleLookupThread thSingle = new SingleLookupThread(this, n);
        thSingle.start();
    }

    /**
     * The first string is used as the download URL and the second as the file path to save to.
     */
    public void startDouble(int k, String m, String n, String info) {
        if (busy) return;
        busy = true;
        mode = k;
        showProgress(info);
        PairDownloadThread thDown = new PairDownloadThread(this, m, n);
        thDown.start();
    }

    public void startTriple(int k, String m, String n, String h, String info) {
        if (busy) return;
        busy = true;
        mode = k;
        showProgress(info);
        TripleLookupThread th = new TripleLookupThread(this, m, n, h);
        th.start();
    }

    /**
     * Called by the start methods on the calling thread; the dialog stays until a 88xxxx code is
     * handled.
     */
    public final void showProgress(String info) {
        progressDialog = ToastUtil.createDialog(this, info);
        progressDialog.show();
    }

    public abstract void onResultB(int m);

    /**
     * Shows no dialog and pairs with the plain 111111/222222 codes, so nothing needs dismissing.
     */
    public void startPlain(int k, String m, String n) {
        if (busy) return;
        busy = true;
        mode = k;
        PairLookupThread th = new PairLookupThread(this, m, n);
        th.start();
    }

    /**
     * Runs the same pair lookup as startPlain, but with a progress dialog and the dismissing
     * codes.
     */
    public void startDoubleAlt(int k, String m, String n, String info) {
        if (busy) return;
        busy = true;
        mode = k;
        showProgress(info);
        PairLookupAltThread th = new PairLookupAltThread(this, m, n);
        th.start();
    }

    public abstract void onResultC(int m);

    public void startMixed(int k, String m, String n, String info) {
        if (busy) return;
        busy = true;
        mode = k;
        showProgress(info);
        HeavenlyLookupThread th = new HeavenlyLookupThread(this, m, n);
        th.start();
    }

    public abstract void onResultD(int m);
}
