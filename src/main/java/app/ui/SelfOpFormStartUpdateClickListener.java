/*
 * Each click on the attached view calls SelfOpForm.runStartUpdate for the form captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormStartUpdateClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormStartUpdateClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runStartUpdate(form);
    }
}
