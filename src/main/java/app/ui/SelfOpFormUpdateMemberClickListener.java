/*
 * Each click on the attached view calls SelfOpForm.runOpenUpdateMember for the form captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormUpdateMemberClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormUpdateMemberClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenUpdateMember(form);
    }
}
