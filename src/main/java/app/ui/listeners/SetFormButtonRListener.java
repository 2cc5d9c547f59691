/*
 * Click listener that keeps a SetForm and, on every click, passes it to the static
 * SetForm.onButtonRClick.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

public class SetFormButtonRListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormButtonRListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SetForm.onButtonRClick(form);
    }
}
