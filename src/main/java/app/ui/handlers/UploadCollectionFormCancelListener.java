/*
 * Dialog button handler that calls the static UploadCollectionForm.onCancel with the stored form,
 * passing on neither the dialog nor the pressed button index.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UploadCollectionForm;

public class UploadCollectionFormCancelListener implements DialogInterface.OnClickListener {
    public final UploadCollectionForm m_controller;

    public UploadCollectionFormCancelListener(UploadCollectionForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UploadCollectionForm.onCancel(m_controller);
    }
}
