/*
 * Dialog button handler that calls the static UploadCollectionForm.onRetry with the stored form,
 * discarding the dialog and the pressed button index.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UploadCollectionForm;

public class UploadCollectionFormRetryListener implements DialogInterface.OnClickListener {
    public final UploadCollectionForm m_controller;

    public UploadCollectionFormRetryListener(UploadCollectionForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UploadCollectionForm.onRetry(m_controller);
    }
}
