/*
 * Radio-group listener that records the chosen sex on the BzReConInput it wraps.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class BzReConInputCheckChange implements RadioGroup.OnCheckedChangeListener {
    public final BzReConInput input;
    public BzReConInputCheckChange(BzReConInput input) { this.input = input; }
    @Override public void onCheckedChanged(RadioGroup g, int checkedId) {
        // Gives 1 only when sexManRadio is the checked button; any other id, including the -1 a
        // cleared group reports, gives 0.
        input.sexCode = (checkedId == input.sexManRadio.getId()) ? 1 : 0;
    }
}
