/*
 * Dialog click handler with an empty onClick, so pressing the button runs no app code of its own.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.SelfOpForm;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(SelfOpForm form) { }

    @Override public void onClick(DialogInterface dialog, int which) { }
}
