/*
 * Thread that runs ULogin.runLogin for the stored ULogin on the new thread after start.
 */
package app.ui.handlers;

import com.example.mls.mdspaipan.Us.ULogin;

public class ULoginThread extends Thread {
    public final ULogin login;

    public ULoginThread(ULogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        ULogin.runLogin(login);
    }
}
