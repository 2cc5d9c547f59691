package app.paipan.core.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

/**
 * The forecast entry: the forecast (cs) list, after the login check (SelfOpForm.openCsList).
 */
public class SelfOpFormClickListenerA implements View.OnClickListener {
    public final SelfOpForm form;
    public SelfOpFormClickListenerA(SelfOpForm form) { this.form = form; }
    @Override
    public void onClick(View v) {
        // Static call on the form. The login check happens there.
        SelfOpForm.invokeOpenCsList(form);
    }
}
