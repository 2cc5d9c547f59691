/*
 * Calls BasicAndBeforeForm.applyChangedTime for the wrapped form when a dialog button or item is
 * clicked.
 */
package app.pay;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormApplyTimeDialog implements DialogInterface.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormApplyTimeDialog(BasicAndBeforeForm form) {
        this.form = form;
    }

    /**
     * Both dialog and which are ignored, so every button this is attached to applies the change in
     * the same way.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        BasicAndBeforeForm.applyChangedTime(form);
    }
}
