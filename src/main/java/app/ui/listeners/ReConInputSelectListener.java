/*
 * Passes the chosen spinner position to BzReConInput.setQmMode, so the screen's mode follows the
 * spinner. Clearing the selection leaves the mode as it was.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class ReConInputSelectListener implements AdapterView.OnItemSelectedListener {
    public final BzReConInput input;

    public ReConInputSelectListener(BzReConInput input) {
        this.input = input;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        BzReConInput.setQmMode(input, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
