/*
 * Month picker row handler. It shows the chosen month, parses it into selMonth, tells the screen,
 * and closes monthDialog if it is set.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputSecondItemClickListener implements AdapterView.OnItemClickListener {
    public final BzTimeInput target;
    public TimeInputSecondItemClickListener(BzTimeInput target) { this.target = target; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedFirst = target.monthOptions[position].toString();
        target.monthText.setText(selectedFirst);
        // Parsing the trimmed text turns " 2 " into 2. A non-integer entry throws here, so
        // onMonthChanged does not run and the dialog stays open.
        target.selMonth = Integer.parseInt(selectedFirst.trim());
        // selMonth is already updated when onMonthChanged runs, so that handler works from the new
        // month.
        BzTimeInput.onMonthChanged(target);
        if (target.monthDialog != null) target.monthDialog.dismiss();
    }
}
