/*
 * Routes a view click to AnalysizeShowForm.donate for the wrapped form, the same call
 * AnalysizeShowFormBottomClick makes for the donator row.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeShowForm;

public class AnalysizeShowFormDonatorClick implements View.OnClickListener {

    public final AnalysizeShowForm form;

    public AnalysizeShowFormDonatorClick(AnalysizeShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        AnalysizeShowForm.donate(form);
    }
}
