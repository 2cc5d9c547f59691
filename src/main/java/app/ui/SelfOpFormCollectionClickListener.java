/*
 * Each click on the attached view calls SelfOpForm.runOpenCollection for the form captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormCollectionClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormCollectionClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenCollection(form);
    }
}
