/*
 * Dialog button listener that keeps an SSListForm and, on any press, calls
 * SSListForm.onDialogConfirm with it, ignoring the dialog and which button was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.SSListForm;

public class SSListDialogConfirmListener implements DialogInterface.OnClickListener {
    public final SSListForm form; // 保持对外部类的引用

    public SSListDialogConfirmListener(SSListForm Form) {
        this.form = Form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SSListForm.onDialogConfirm(form);
    }
}
