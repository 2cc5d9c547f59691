package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

/**
 * The share entry: the shared-sample list, after the login check (SelfOpForm.openLogin).
 */
public class SelfOpFormClickListenerS implements View.OnClickListener {
    public final SelfOpForm form;
    public SelfOpFormClickListenerS(SelfOpForm form) { this.form = form; }
    @Override
    public void onClick(View v) {
        // The shared-sample list is reached through the login check, not opened directly.
        SelfOpForm.invokeOpenLogin(form);
    }
}
