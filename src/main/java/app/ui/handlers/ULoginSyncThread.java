/*
 * Thread that, once started, calls ULogin.runSync for the stored ULogin on its own thread.
 */
package app.ui.handlers;

import com.example.mls.mdspaipan.Us.ULogin;

public class ULoginSyncThread extends Thread {
    public final ULogin login;

    public ULoginSyncThread(ULogin login) {
        super();
        this.login = login;
    }

    @Override
    public void run() {
        ULogin.runSync(login);
    }
}
