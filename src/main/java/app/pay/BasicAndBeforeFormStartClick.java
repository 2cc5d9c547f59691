/*
 * Routes a view click to BasicAndBeforeForm.startCeSuan for the form passed to the constructor,
 * ignoring the clicked view.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormStartClick implements View.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormStartClick(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BasicAndBeforeForm.startCeSuan(form);
    }
}
