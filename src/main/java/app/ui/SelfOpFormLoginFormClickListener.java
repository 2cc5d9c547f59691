/*
 * Each click on the attached view calls SelfOpForm.runOpenLoginForm for the form captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormLoginFormClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormLoginFormClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenLoginForm(form);
    }
}
