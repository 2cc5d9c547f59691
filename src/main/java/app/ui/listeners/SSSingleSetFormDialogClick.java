/*
 * Dialog-button listener that saves the wrapped SSSingleSetForm's settings.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

public class SSSingleSetFormDialogClick implements DialogInterface.OnClickListener {
    public final SSSingleSetForm form;

    public SSSingleSetFormDialogClick(SSSingleSetForm form) { this.form = form; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any dialog button this listener is attached to triggers the save.
        SSSingleSetForm.saveSettings(form);
    }
}
