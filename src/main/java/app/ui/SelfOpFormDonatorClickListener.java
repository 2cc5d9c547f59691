/*
 * Each click on the attached view calls SelfOpForm.runOpenDonator for the form given at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormDonatorClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormDonatorClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenDonator(form);
    }
}
