/*
 * Click listener that keeps a SetForm and, on every click, passes it to the static
 * SetForm.onButtonJClick.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

public class SetFormButtonJListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormButtonJListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SetForm.onButtonJClick(form);
    }
}
