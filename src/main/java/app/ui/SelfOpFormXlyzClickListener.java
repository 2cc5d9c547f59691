/*
 * Each click on the attached view calls SelfOpForm.runOpenXlyz for the form given at construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormXlyzClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormXlyzClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenXlyz(form);
    }
}
