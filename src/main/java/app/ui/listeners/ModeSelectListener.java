/*
 * Dialog item handler that passes the tapped item index straight to the form's changeMode.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * The display-mode dialog: 0 传统, 1 全屏, 2 精简, 3 分析 (BzShowForm.modeNames).
 */
public class ModeSelectListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public ModeSelectListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is the list position, so the dialog's item order must match the mode numbers
        // that changeMode expects.
        form.changeMode(which);
    }
}
