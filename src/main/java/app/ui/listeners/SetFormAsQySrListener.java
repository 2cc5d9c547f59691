/*
 * Click handler for a settings radio: each tap calls setAsQySrTo, even when that choice is already
 * selected.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Selects 按岁起运, 舍入 (as_sr).
 */
public class SetFormAsQySrListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormAsQySrListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.setAsQySrTo();
    }
}
