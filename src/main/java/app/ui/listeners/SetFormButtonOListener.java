/*
 * Click listener that keeps a SetForm and, on every click, passes it to the static
 * SetForm.onButtonOClick.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

public class SetFormButtonOListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormButtonOListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SetForm.onButtonOClick(form);
    }
}
