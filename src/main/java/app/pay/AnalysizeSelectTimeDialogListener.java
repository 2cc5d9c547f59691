/*
 * Passes dialog clicks to AnalysizeSelectTime.onDialogSelect for the wrapped instance.
 */
package app.pay;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.cs.AnalysizeSelectTime;

public class AnalysizeSelectTimeDialogListener implements DialogInterface.OnClickListener {
    public final AnalysizeSelectTime time;

    public AnalysizeSelectTimeDialogListener(AnalysizeSelectTime time) {
        this.time = time;
    }

    /**
     * which is forwarded unchanged, so it is either a list item index or one of DialogInterface's
     * button constants, depending on how the dialog was built.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalysizeSelectTime.onDialogSelect(time, which);
    }
}
