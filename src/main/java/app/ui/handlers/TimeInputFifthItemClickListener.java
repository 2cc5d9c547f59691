/*
 * Minute picker row handler. It copies the chosen entry of minuteOptions into minuteText, then
 * closes minuteDialog if one is set.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputFifthItemClickListener implements AdapterView.OnItemClickListener {
    public final BzTimeInput target;
    public TimeInputFifthItemClickListener(BzTimeInput target) { this.target = target; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index minuteOptions, so that array has to be the same list the dialog
        // shows. No number is parsed or stored, unlike the year, month and day.
        target.minuteText.setText(target.minuteOptions[position].toString());
        if (target.minuteDialog != null) target.minuteDialog.dismiss();
    }
}
