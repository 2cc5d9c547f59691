/*
 * View click listener that passes the held SelfOpForm to the static runConfirmLogout method each
 * time the view is clicked.
 */
package app.ui;

import android.view.View;

public class SelfOpFormLogoutClickListener implements View.OnClickListener {
    public final com.example.mls.mdspaipan.SelfOpForm form;

    public SelfOpFormLogoutClickListener(com.example.mls.mdspaipan.SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        com.example.mls.mdspaipan.SelfOpForm.runConfirmLogout(form);
    }
}
