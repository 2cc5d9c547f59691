/*
 * Click handler that calls the settings form's showSetDayCanggan on each tap, with nothing stored
 * here.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Opens the custom hidden-stem screen.
 */
public class SetFormCangGanSetListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormCangGanSetListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.showSetDayCanggan();
    }
}
