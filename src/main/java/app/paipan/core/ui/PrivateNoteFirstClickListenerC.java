/*
 * Handles the decline button of the first-run consent form by calling only closeForm, unlike
 * listener D, which calls invokeEnterWelcome.
 */
package app.paipan.core.ui;

import android.view.View;

import com.example.mls.mdspaipan.PrivateNoteFormFirst;

/**
 * Declining closes the form; consent stays unset.
 */
public class PrivateNoteFirstClickListenerC implements View.OnClickListener {
    public final PrivateNoteFormFirst form;
    public PrivateNoteFirstClickListenerC(PrivateNoteFormFirst form) { this.form = form; }
    @Override
    public void onClick(View v) {
        PrivateNoteFormFirst.closeForm(form);
    }
}
