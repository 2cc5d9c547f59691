/*
 * Dialog handler that calls JionCollectionForm.onDialogConfirmed on its form for any button it is
 * attached to, ignoring which.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.JionCollectionForm;

public class FormDialogListener implements DialogInterface.OnClickListener {
    public final JionCollectionForm target;
    public FormDialogListener(JionCollectionForm target) { this.target = target; }
    @Override public void onClick(DialogInterface dialog, int which) { JionCollectionForm.onDialogConfirmed(target); }
}
