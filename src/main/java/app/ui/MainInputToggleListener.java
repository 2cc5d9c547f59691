/*
 * Checkbox listener that switches between typing a value and picking it. Checking shows and clears
 * the manual input field and disables the first pick text; unchecking hides the field and enables
 * the first pick text again.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class MainInputToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public MainInputToggleListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // With no input field, nothing changes, so the first pick text keeps its current
            // enabled state.
            if (activity.manualInputEdit == null) {
                return;
            }
            activity.manualInputEdit.setVisibility(View.VISIBLE);
            activity.manualInputEdit.setText("");
            activity.firstPickText.setEnabled(false);
            return;
        }
        if (activity.manualInputEdit == null) {
            return;
        }
        activity.manualInputEdit.setVisibility(View.GONE);
        activity.firstPickText.setEnabled(true);
    }
}
