/*
 * Dialog button handler that calls PracticeInput.confirm on the stored PracticeInput; neither the
 * dialog nor the which code affects the call.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final PracticeInput practiceInput;

    public PracticeInputDialogConfirmListener(PracticeInput practiceInput) {
        this.practiceInput = practiceInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PracticeInput.confirm(practiceInput);
    }
}
