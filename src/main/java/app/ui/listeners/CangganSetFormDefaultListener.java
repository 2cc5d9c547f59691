package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.CangganSetForm;

/**
 * Puts the spinners back on the standard hidden stems.
 */
public class CangganSetFormDefaultListener implements View.OnClickListener {
    public final CangganSetForm form;

    public CangganSetFormDefaultListener(CangganSetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Only the spinners are reset; the table is stored only when the save button is pressed.
        CangganSetForm.restoreDefaults(form);
    }
}
