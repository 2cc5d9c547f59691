/*
 * Routes a view click to BasicAndBeforeForm.finishForm for the form passed to the constructor,
 * ignoring the clicked view.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormFinishClick implements View.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormFinishClick(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BasicAndBeforeForm.finishForm(form);
    }
}
