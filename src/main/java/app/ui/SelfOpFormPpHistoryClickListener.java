/*
 * Each click on the attached view calls SelfOpForm.runOpenPpHistory for the form captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormPpHistoryClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormPpHistoryClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenPpHistory(form);
    }
}
