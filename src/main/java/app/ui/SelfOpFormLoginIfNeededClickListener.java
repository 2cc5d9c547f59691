/*
 * Each click on the attached view calls SelfOpForm.runLoginIfNeeded for the form captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormLoginIfNeededClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormLoginIfNeededClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runLoginIfNeeded(form);
    }
}
