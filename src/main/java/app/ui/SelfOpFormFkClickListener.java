/*
 * Each click on the attached view calls SelfOpForm.runOpenFk for the form given at construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormFkClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormFkClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenFk(form);
    }
}
