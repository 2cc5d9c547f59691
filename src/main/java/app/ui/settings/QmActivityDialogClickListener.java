/*
 * Dialog button handler that calls QmActivity.onRearrangeClick; the dialog and the button index
 * are ignored, so every button does the same thing.
 */
package app.ui.settings;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final QmActivity activity;

    public QmActivityDialogClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        QmActivity.onRearrangeClick(this.activity);
    }
}
