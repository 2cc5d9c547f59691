/*
 * Routes a view click to BasicAndBeforeForm.openChangeNoteAction for the wrapped form; which view
 * fired is not used.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormChangeNoteClick implements View.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormChangeNoteClick(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BasicAndBeforeForm.openChangeNoteAction(form);
    }
}
