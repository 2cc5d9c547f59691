package app.hints;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import app.widget.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Base for the collection screens that post to the backend (EditableUserNote,
 * UserCollectionListForm). postRequest sends one request on a worker thread with a progress
 * dialog; the reply is read with getResponseBody() in onNetCollectResult(), and a request that got
 * no reply ends in onNetCollectFailed(). While one request runs another is dropped.
 */
public abstract class BaseNetActivity extends Activity {
    public ApiConfig apiConfig = new ApiConfig(this);
    public Dialog progressDialog = null;
    public String response = null;
    public boolean busy = false;
    /**
     * Built with the activity on the main thread, so this Handler is bound to that Looper and
     * every callback runs on the UI thread.
     */
    public NetHandler handler = new NetHandler(this);

    static class NetHandler extends Handler {
        /**
         * Weak so a queued reply does not keep the activity alive; once the activity is collected,
         * the reply is dropped.
         */
        public WeakReference<BaseNetActivity> activityRef;

        public NetHandler(BaseNetActivity activity) {
            activityRef = new WeakReference<BaseNetActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseNetActivity activity = activityRef.get();
            if (activity == null) return;
            // Cleared before the callbacks so that they may start the next request.
            activity.busy = false;
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            if (msg.what == 1) activity.onNetCollectResult();
            else activity.onNetCollectFailed();
        }
    }

    static class NetRequestThread extends Thread {
        public final BaseNetActivity activity;
        public final String url;
        public final String query;
        public final String post;

        public NetRequestThread(BaseNetActivity activity, String url, String query, String post) {
            this.activity = activity;
            this.url = url;
            this.query = query;
            this.post = post;
        }

        @Override
        public void run() {
            activity.response = activity.apiConfig.queryTriple(url, query, post);
            // The response is stored before the message is queued, so the handler reads this
            // reply. A null reply is sent as failure (2).
            activity.handler.sendEmptyMessage(activity.response == null ? 2 : 1);
        }
    }

    /** Posts query and post (joined as one form) to url, showing info while it runs. */
    public void postRequest(String url, String query, String post, String info) {
        // A second request while one runs is dropped with no dialog and no callback.
        if (busy) return;
        busy = true;
        // Cleared so getResponseBody cannot hand out the previous reply.
        response = null;
        progressDialog = ToastUtil.createDialog(this, info);
        progressDialog.show();
        new NetRequestThread(this, url, query, post).start();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    public String getResponseBody() {
        return response;
    }

    public abstract void onNetCollectResult();

    public abstract void onNetCollectFailed();
}
