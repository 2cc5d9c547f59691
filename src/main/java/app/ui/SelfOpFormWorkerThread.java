/*
 * Runs SelfOpForm.runCheckUpdate on a new thread once start() is called, off the caller's thread.
 */
package app.ui;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormWorkerThread extends Thread {
    public final SelfOpForm form;

    public SelfOpFormWorkerThread(SelfOpForm form) { this.form = form; }

    @Override public void run() {
        SelfOpForm.runCheckUpdate(form);
    }
}
