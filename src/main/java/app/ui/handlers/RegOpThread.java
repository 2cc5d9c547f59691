/*
 * Thread whose run calls RegOp.runQuery on the stored RegOp, off the caller's thread once started.
 */
package app.ui.handlers;

import com.example.mls.mdspaipan.Us.RegOp;

public class RegOpThread extends Thread {
    public final RegOp regOp;

    public RegOpThread(RegOp regOp) {
        super();
        this.regOp = regOp;
    }

    @Override
    public void run() {
        RegOp.runQuery(regOp);
    }
}
