/*
 * Passes the clicked dialog position to BasicAndBeforeForm.selectPattern for the wrapped form.
 */
package app.pay;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormPatternDialog implements DialogInterface.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormPatternDialog(BasicAndBeforeForm form) {
        this.form = form;
    }

    /**
     * which is forwarded as is; for a list dialog it is the zero-based index of the tapped item.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        BasicAndBeforeForm.selectPattern(form, which);
    }

}
