/*
 * Calls ZwView.sendRefreshMessage on a new thread once started; calling run directly would do it
 * on the caller's thread.
 */
package app.almanac;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwRefreshThread extends Thread {
    public final ZwView view;

    public ZwRefreshThread(ZwView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ZwView.sendRefreshMessage(view);
    }
}
