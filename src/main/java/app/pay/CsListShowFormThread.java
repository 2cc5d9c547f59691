/*
 * Once start is called, runs CsListShowForm.loadForm on its own thread with the wrapped form and
 * the two strings, in constructor order.
 */
package app.pay;

import com.example.mls.mdspaipan.cs.CsListShowForm;

public class CsListShowFormThread extends Thread {
    public final CsListShowForm form;
    public final String firstArg;
    public final String secondArg;

    public CsListShowFormThread(CsListShowForm form, String firstArg, String secondArg) {
        this.form = form;
        this.firstArg = firstArg;
        this.secondArg = secondArg;

    }

    /**
     * Calling run directly instead of start executes loadForm on the caller's thread.
     */
    @Override
    public void run() {
        CsListShowForm.loadForm(form, firstArg, secondArg);
    }
}
