/*
 * Dialog button handler that calls ArticInput.confirm on the stored ArticInput, ignoring the
 * dialog and the which button code, so any button wired to it confirms.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.ArticInput;

public class ArticInputConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ArticInput articInput;

    public ArticInputConfirmDialogListener(ArticInput articInput) {
        this.articInput = articInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArticInput.confirm(articInput);
    }
}
