/*
 * Routes a view click to AnalysizeShowForm.showBottomMenu for the form captured at construction;
 * the clicked view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeShowForm;

public class AnalysizeShowFormMenuClick implements View.OnClickListener {

    public final AnalysizeShowForm form;

    public AnalysizeShowFormMenuClick(AnalysizeShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        AnalysizeShowForm.showBottomMenu(form);
    }
}
