/*
 * Forwards a click on the back arrow to the static CangganSetForm.closeForm, passing the form
 * given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.CangganSetForm;

/**
 * The title back arrow: leaves without saving.
 */
public class CangganSetFormBackListener implements View.OnClickListener {
    /**
     * Fixed at construction; every click acts on this same form.
     */
    public final CangganSetForm form;

    public CangganSetFormBackListener(CangganSetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        CangganSetForm.closeForm(form);
    }
}
