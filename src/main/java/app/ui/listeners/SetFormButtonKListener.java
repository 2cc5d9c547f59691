/*
 * Click listener that keeps a SetForm and, on every click, passes it to the static
 * SetForm.onButtonKClick.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

public class SetFormButtonKListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormButtonKListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SetForm.onButtonKClick(form);
    }
}
