/*
 * Each click on the attached view calls SelfOpForm.runOpenSelfView for the form given at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormSelfViewClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormSelfViewClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenSelfView(form);
    }
}
