/*
 * Each click calls SelfOpForm.runOpenSelfView, the same target the other two SelfView click
 * listeners use.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormThirdSelfViewClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormThirdSelfViewClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenSelfView(form);
    }
}
