/*
 * Routes a view click to BasicAndBeforeForm.openFeedback for the form passed to the constructor,
 * ignoring the clicked view.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormFeedbackClick implements View.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormFeedbackClick(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BasicAndBeforeForm.openFeedback(form);
    }
}
