/*
 * Click handler that calls ULogin.save with the stored ULogin, whatever view raised the click.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ULogin;

public class ULoginSaveListener implements View.OnClickListener {
    public final ULogin login;

    public ULoginSaveListener(ULogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ULogin.save(login);
    }
}
