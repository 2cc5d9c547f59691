/*
 * Handles a tap on the first-run consent form that opens the service agreement by calling
 * invokeOpenTkNote on the form given at construction.
 */
package app.paipan.core.ui;

import android.view.View;

import com.example.mls.mdspaipan.PrivateNoteFormFirst;

/**
 * Opens the service agreement.
 */
public class PrivateNoteFirstClickListenerB implements View.OnClickListener {
    public final PrivateNoteFormFirst form;
    public PrivateNoteFirstClickListenerB(PrivateNoteFormFirst form) { this.form = form; }
    @Override
    public void onClick(View v) {
        PrivateNoteFormFirst.invokeOpenTkNote(form);
    }
}
