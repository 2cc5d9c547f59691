/*
 * Routes a view click to AnalysizeShowForm.clickChangeTime for the wrapped form, the same action
 * the bottom menu's change-time row triggers.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeShowForm;

public class AnalysizeShowFormChangeTimeClick implements View.OnClickListener {

    public final AnalysizeShowForm form;

    public AnalysizeShowFormChangeTimeClick(AnalysizeShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        AnalysizeShowForm.clickChangeTime(form);
    }
}
