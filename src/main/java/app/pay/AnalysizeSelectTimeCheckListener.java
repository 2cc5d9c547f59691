/*
 * Forwards check-state changes from a compound button to AnalysizeSelectTime.onCheckChanged, along
 * with the instance captured at construction.
 */
package app.pay;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.cs.AnalysizeSelectTime;

public class AnalysizeSelectTimeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AnalysizeSelectTime time;

    public AnalysizeSelectTimeCheckListener(AnalysizeSelectTime time) {
        this.time = time;
    }

    /**
     * The button that fired is dropped; only the new checked flag is passed on.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AnalysizeSelectTime.onCheckChanged(time, isChecked);
    }
}
