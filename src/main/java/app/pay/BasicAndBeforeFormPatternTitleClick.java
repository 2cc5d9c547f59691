/*
 * Routes a view click to BasicAndBeforeForm.showPatternDialog for the wrapped form, giving the
 * same result as BasicAndBeforeFormPatternClick.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormPatternTitleClick implements View.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormPatternTitleClick(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BasicAndBeforeForm.showPatternDialog(form);
    }
}
