package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.LuMaForm;

/**
 * LuMaForm's back arrow closes it; its note link opens the 禄马 help page.
 */
public class LuMaFormClickListener implements View.OnClickListener {
    public final LuMaForm form;

    public LuMaFormClickListener(LuMaForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // Only the note link is told apart; any other view this listener is set on closes the
        // form.
        if (view.getId() == R.id.lu_ma_form_note_tv) {
            LuMaForm.openNote(form);
        } else {
            LuMaForm.closeForm(form);
        }
    }
}
