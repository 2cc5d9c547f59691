/*
 * Click listener that keeps a SetForm and, on every click, passes it to the static
 * SetForm.onButtonNClick.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

public class SetFormButtonNListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormButtonNListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SetForm.onButtonNClick(form);
    }
}
