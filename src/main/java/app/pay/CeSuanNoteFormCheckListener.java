/*
 * Forwards a compound button's new checked state to CeSuanNoteForm.onCheckChanged for the wrapped
 * form.
 */
package app.pay;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.cs.CeSuanNoteForm;

public class CeSuanNoteFormCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CeSuanNoteForm form;

    public CeSuanNoteFormCheckListener(CeSuanNoteForm form) {
        this.form = form;
    }

    /**
     * The source button is dropped, so if one instance backs several buttons, the form cannot tell
     * which one changed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CeSuanNoteForm.onCheckChanged(form, isChecked);
    }
}
