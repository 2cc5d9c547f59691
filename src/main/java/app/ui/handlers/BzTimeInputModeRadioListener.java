/*
 * Radio handler that sets AdConfig.solarInput from which button is checked and shows or hides
 * runMonthLayout to match.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.RadioGroup;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class BzTimeInputModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final BzTimeInput timeInput;

    public BzTimeInputModeRadioListener(BzTimeInput timeInput) {
        this.timeInput = timeInput;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == timeInput.knownTimeRadio.getId()) {
            AdConfig.solarInput = true;
            timeInput.runMonthLayout.setVisibility(View.GONE);
        } else {
            AdConfig.solarInput = false;
            timeInput.runMonthLayout.setVisibility(View.VISIBLE);
            BzTimeInput.resetFields(timeInput);
        }
    }
}
