/*
 * Dialog button handler that takes an ArticInput but keeps no reference to it, and whose onClick
 * runs no code of its own.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.ArticInput;

public class ArticInputEmptyDialogListener implements DialogInterface.OnClickListener {
    public ArticInputEmptyDialogListener(ArticInput articInput) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
