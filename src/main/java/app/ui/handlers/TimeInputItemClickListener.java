/*
 * Year picker row handler. It shows the chosen entry of yearOptions in yearText, stores it as the
 * integer selYear, and closes yearDialog if it is set.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputItemClickListener implements AdapterView.OnItemClickListener {
    public final BzTimeInput target;
    public TimeInputItemClickListener(BzTimeInput target) { this.target = target; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedDirect = target.yearOptions[position].toString();
        target.yearText.setText(selectedDirect);
        // The entry is trimmed before parsing, so " 1990 " gives 1990. Text that is not an integer
        // makes parseInt throw before the dialog is dismissed.
        target.selYear = Integer.parseInt(selectedDirect.trim());
        if (target.yearDialog != null) target.yearDialog.dismiss();
    }
}
