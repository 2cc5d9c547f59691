/*
 * View click listener that passes the held SelfOpForm to the static runOpenXlyzList method each
 * time the view is clicked.
 */
package app.ui;

import android.view.View;

public class SelfOpFormXlyzListClickListener implements View.OnClickListener {
    public final com.example.mls.mdspaipan.SelfOpForm form;

    public SelfOpFormXlyzListClickListener(com.example.mls.mdspaipan.SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        com.example.mls.mdspaipan.SelfOpForm.runOpenXlyzList(form);
    }
}
