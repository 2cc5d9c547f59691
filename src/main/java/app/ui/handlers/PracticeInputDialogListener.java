/*
 * Dialog button handler bound to one index at construction; a click passes that fixed index, not
 * the button code, to PracticeInput.delete.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputDialogListener implements DialogInterface.OnClickListener {
    public final PracticeInput practiceInput;
    /**
     * Fixed at construction; later changes to the list do not update it.
     */
    public final int index;

    public PracticeInputDialogListener(PracticeInput practiceInput, int index) {
        this.practiceInput = practiceInput;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PracticeInput.delete(practiceInput, index);
    }
}
