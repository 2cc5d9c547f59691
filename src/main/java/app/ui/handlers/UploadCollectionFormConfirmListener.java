/*
 * Dialog button handler that starts an upload through the static startUpload, choosing the first
 * name argument by a flag fixed at construction.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UploadCollectionForm;

public class UploadCollectionFormConfirmListener implements DialogInterface.OnClickListener {
    public final UploadCollectionForm m_controller;
    public final boolean flag;

    public UploadCollectionFormConfirmListener(UploadCollectionForm m_controller, boolean flag) {
        this.m_controller = m_controller;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With flag true both name arguments are targetName; with false the first is sourceName.
        // Both are read from the form at click time.
        if (flag) {
            UploadCollectionForm.startUpload(m_controller, m_controller.targetName, m_controller.targetName);
        } else {
            UploadCollectionForm.startUpload(m_controller, m_controller.sourceName, m_controller.targetName);
        }
    }
}
