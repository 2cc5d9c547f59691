/*
 * Radio handler that writes the shared AdConfig.sex as 1 when manRadio is checked and 0 otherwise.
 */
package app.ui.handlers;

import android.widget.RadioGroup;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class BzTimeInputRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final BzTimeInput timeInput;

    public BzTimeInputRadioListener(BzTimeInput timeInput) {
        this.timeInput = timeInput;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared group reports -1, which also yields 0.
        AdConfig.sex = checkedId == timeInput.manRadio.getId() ? 1 : 0;
    }
}
