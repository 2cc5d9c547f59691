/*
 * Login-button handler that calls ULogin.onLoginClicked on the screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ULogin;

public class LoginSubmitClickListener implements View.OnClickListener {
    public final ULogin target;
    public LoginSubmitClickListener(ULogin target) { this.target = target; }
    @Override public void onClick(View v) { ULogin.onLoginClicked(target); }
}
