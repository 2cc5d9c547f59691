/*
 * Any button of the dialog applies the choice: neither the dialog nor which is read, so
 * BasicAndBeforeForm.applySelectedPattern runs on the held form whichever button was pressed.
 */
package app.pay;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

/**
 * Confirms the pattern chosen in BasicAndBeforeForm's chooser through applySelectedPattern.
 */
public class PatternConfirmListener implements DialogInterface.OnClickListener {

    public final BasicAndBeforeForm form;

    public PatternConfirmListener(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BasicAndBeforeForm.applySelectedPattern(form);
    }
}
