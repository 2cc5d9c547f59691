/*
 * Click handler for a settings radio: each tap calls setAsQySimpleTo, even when that choice is
 * already selected.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Selects 按岁起运, 简化 (as_simple).
 */
public class SetFormAsQySimpleListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormAsQySimpleListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.setAsQySimpleTo();
    }
}
