/*
 * Each click on the attached view calls SelfOpForm.closeSelf for the form captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormCloseClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormCloseClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.closeSelf(form);
    }
}
