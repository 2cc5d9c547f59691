/*
 * Forwards a dialog click to BasicAndBeforeForm.confirmTimeChange with the wrapped form and the
 * which value.
 */
package app.pay;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormTimeChangeDialog implements DialogInterface.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormTimeChangeDialog(BasicAndBeforeForm form) {
        this.form = form;
    }

    /**
     * Unlike BasicAndBeforeFormApplyTimeDialog, the button or item identifier is passed on, so one
     * instance can back several choices.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        BasicAndBeforeForm.confirmTimeChange(form, which);
    }
}
