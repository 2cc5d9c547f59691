/*
 * Switch handler for the form's option. It writes the new checked state into optionChecked before
 * calling onOptionCheckedChanged, so that handler reads the current value.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.JionCollectionForm;

public class FormCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final JionCollectionForm target;
    public FormCheckedListener(JionCollectionForm target) { this.target = target; }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.optionChecked = isChecked;
        JionCollectionForm.onOptionCheckedChanged(target);
    }
}
