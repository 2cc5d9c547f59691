/*
 * Day picker row handler. It finds the chosen day's label, shows it, stores it as selDay, and
 * closes dayDialog if set.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputThirdItemClickListener implements AdapterView.OnItemClickListener {
    public final BzTimeInput target;
    public TimeInputThirdItemClickListener(BzTimeInput target) { this.target = target; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The day list is rebuilt from the current selYear, selMonth and the two AdConfig flags
        // rather than read from a stored array. The position therefore matches the dialog's list
        // only while those inputs are unchanged since it was shown.
        String selectedDay = BzTimeInput.buildDayItems(target, target.selYear, target.selMonth, AdConfig.solarInput, AdConfig.lunarLeap)[position].toString();
        target.dayText.setText(selectedDay);
        // The trimmed label must be a plain integer; for example " 15 " gives selDay 15, and other
        // text throws before the dialog is dismissed.
        target.selDay = Integer.parseInt(selectedDay.trim());
        if (target.dayDialog != null) target.dayDialog.dismiss();
    }
}
