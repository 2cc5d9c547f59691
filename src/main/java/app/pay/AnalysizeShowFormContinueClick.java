/*
 * Routes a view click to AnalysizeShowForm.clickContinue for the wrapped form, matching the
 * continue row handled by AnalysizeShowFormBottomClick.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeShowForm;

public class AnalysizeShowFormContinueClick implements View.OnClickListener {

    public final AnalysizeShowForm form;

    public AnalysizeShowFormContinueClick(AnalysizeShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        AnalysizeShowForm.clickContinue(form);
    }

}
