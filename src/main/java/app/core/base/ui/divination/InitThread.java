package app.core.base.ui.divination;

import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;

/**
 * Started at the end of ShowLiuYaoForm.onCreate, once every view is bound: it posts message 0x6f
 * to the screen's handler, which applies the saved font scale.
 */
public class InitThread extends Thread {
    public final ShowLiuYaoForm form;

    public InitThread(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void run() {
        // Sent from this thread; the handler delivers 0x6f on its own Looper's thread, where the
        // views may be touched.
        form.handler.sendEmptyMessage(0x6f);
    }
}
