/*
 * Routes a view click to BasicAndBeforeForm.showPatternDialog for the wrapped form, the same call
 * that BasicAndBeforeFormPatternTitleClick makes.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormPatternClick implements View.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormPatternClick(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BasicAndBeforeForm.showPatternDialog(form);
    }
}
