/*
 * Routes a click to the static CangganSetForm.saveSettings, passing the form this listener was
 * built with.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.CangganSetForm;

/**
 * The save button: stores the table.
 */
public class CangganSetFormSaveListener implements View.OnClickListener {
    /**
     * Fixed at construction; every click saves this same form.
     */
    public final CangganSetForm form;

    public CangganSetFormSaveListener(CangganSetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        CangganSetForm.saveSettings(form);
    }
}
