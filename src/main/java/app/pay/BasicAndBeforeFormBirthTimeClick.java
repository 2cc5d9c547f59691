/*
 * Routes a view click to BasicAndBeforeForm.showBirthTimeDialog for the form captured at
 * construction; the clicked view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

public class BasicAndBeforeFormBirthTimeClick implements View.OnClickListener {

    public final BasicAndBeforeForm form;

    public BasicAndBeforeFormBirthTimeClick(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BasicAndBeforeForm.showBirthTimeDialog(form);
    }
}
