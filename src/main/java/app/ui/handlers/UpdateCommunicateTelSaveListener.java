/*
 * Click handler that hands the stored UpdateCommunicateTel to UpdateCommunicateTel.save on every
 * click, without reading the view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UpdateCommunicateTel;

public class UpdateCommunicateTelSaveListener implements View.OnClickListener {
    public final UpdateCommunicateTel tel;

    public UpdateCommunicateTelSaveListener(UpdateCommunicateTel tel) {
        this.tel = tel;
    }

    @Override
    public void onClick(View v) {
        UpdateCommunicateTel.save(tel);
    }
}
