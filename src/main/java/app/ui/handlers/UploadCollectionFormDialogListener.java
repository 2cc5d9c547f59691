/*
 * Dialog button handler that calls the static UploadCollectionForm.onDialogClick with the stored
 * form; the which index is dropped, so every button it is set on behaves alike.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UploadCollectionForm;

public class UploadCollectionFormDialogListener implements DialogInterface.OnClickListener {
    public final UploadCollectionForm m_controller;

    public UploadCollectionFormDialogListener(UploadCollectionForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UploadCollectionForm.onDialogClick(m_controller);
    }
}
