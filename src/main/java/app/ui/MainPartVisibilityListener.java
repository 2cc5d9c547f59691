/*
 * Checkbox listener that shows the part input field when checked and hides it when unchecked.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class MainPartVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public MainPartVisibilityListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.partEdit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the field's space in the layout.
            activity.partEdit.setVisibility(View.INVISIBLE);
        }
    }
}
