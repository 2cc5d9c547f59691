/*
 * Thread whose run method calls QmActivity.runCalculation, so after start() the calculation runs
 * on this thread instead of the caller's.
 */
package app.ui.settings;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityWorkerThread extends Thread {
    public final QmActivity activity;

    public QmActivityWorkerThread(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QmActivity.runCalculation(this.activity);
    }
}
