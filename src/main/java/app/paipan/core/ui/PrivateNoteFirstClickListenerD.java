/*
 * Handles the agree button of the first-run consent form; PrivateNoteFormFirst.invokeEnterWelcome
 * does all the work and this listener only forwards the form.
 */
package app.paipan.core.ui;

import android.view.View;

import com.example.mls.mdspaipan.PrivateNoteFormFirst;

/**
 * Agreeing stores consent and enters the welcome screen.
 */
public class PrivateNoteFirstClickListenerD implements View.OnClickListener {
    public final PrivateNoteFormFirst form;
    public PrivateNoteFirstClickListenerD(PrivateNoteFormFirst form) { this.form = form; }
    @Override
    public void onClick(View v) {
        PrivateNoteFormFirst.invokeEnterWelcome(form);
    }
}
