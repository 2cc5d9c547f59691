/*
 * Dispatches clicks from the three bottom-menu rows to the matching AnalysizeShowForm static
 * action, choosing the action by the clicked view's id.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.cs.AnalysizeShowForm;

public class AnalysizeShowFormBottomClick implements View.OnClickListener {

    public final AnalysizeShowForm form;

    public AnalysizeShowFormBottomClick(AnalysizeShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // These ids are the row layouts that BottomFormPopup wires up, so an instance can serve as
        // that popup's listener; any other id does nothing.
        switch (v.getId()) {
            case R.id.cs_bm_continue_ll:
                AnalysizeShowForm.clickContinue(form);
                break;
            case R.id.cs_bm_change_time_ll:
                AnalysizeShowForm.clickChangeTime(form);
                break;
            case R.id.cs_bm_donator_ll:
                AnalysizeShowForm.donate(form);
                break;
            default:
                break;
        }
    }
}
