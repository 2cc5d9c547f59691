/*
 * Click handler that calls UpdateCommunicateTel.edit with the instance given at construction,
 * regardless of which view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UpdateCommunicateTel;

public class UpdateCommunicateTelButtonListener implements View.OnClickListener {
    public final UpdateCommunicateTel tel;

    public UpdateCommunicateTelButtonListener(UpdateCommunicateTel tel) {
        this.tel = tel;
    }

    @Override
    public void onClick(View v) {
        UpdateCommunicateTel.edit(tel);
    }
}
