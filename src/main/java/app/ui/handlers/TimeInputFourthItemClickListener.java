/*
 * Hour picker row handler. It puts the chosen entry of hourOptions into hourText, then closes
 * hourDialog when that field is not null.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class TimeInputFourthItemClickListener implements AdapterView.OnItemClickListener {
    public final BzTimeInput target;
    public TimeInputFourthItemClickListener(BzTimeInput target) { this.target = target; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes hourOptions directly, so the dialog must list that array in the
        // same order. Only the text is updated; no numeric hour field is set here.
        target.hourText.setText(target.hourOptions[position].toString());
        if (target.hourDialog != null) target.hourDialog.dismiss();
    }
}
