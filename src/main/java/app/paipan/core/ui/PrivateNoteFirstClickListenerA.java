/*
 * Handles a tap on the first-run consent form that opens the privacy policy through a static
 * helper on PrivateNoteFormFirst; this listener stores nothing.
 */
package app.paipan.core.ui;

import android.view.View;

import com.example.mls.mdspaipan.PrivateNoteFormFirst;

/**
 * Opens the privacy policy.
 */
public class PrivateNoteFirstClickListenerA implements View.OnClickListener {
    public final PrivateNoteFormFirst form;
    public PrivateNoteFirstClickListenerA(PrivateNoteFormFirst form) { this.form = form; }
    @Override
    public void onClick(View v) {
        PrivateNoteFormFirst.invokeOpenPrivateNoteForm(form);
    }
}
