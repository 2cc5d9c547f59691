/*
 * Click handler for a settings radio: each tap calls setAsQyLjTo, even when that choice is already
 * selected.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Selects 按岁起运, 累加 (as_lj).
 */
public class SetFormAsQyLjListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormAsQyLjListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.setAsQyLjTo();
    }
}
