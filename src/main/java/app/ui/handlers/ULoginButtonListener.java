/*
 * Click handler that calls ULogin.login with the ULogin captured at construction, whatever view
 * was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ULogin;

public class ULoginButtonListener implements View.OnClickListener {
    public final ULogin login;

    public ULoginButtonListener(ULogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ULogin.login(login);
    }
}
