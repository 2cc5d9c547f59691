/*
 * Passes the chosen spinner position to BzReConInput.pickGan for column 3 of the input screen.
 * Clearing the selection does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class ReConInputPrimarySelectListener3 implements AdapterView.OnItemSelectedListener {
    public final BzReConInput input;

    public ReConInputPrimarySelectListener3(BzReConInput input) {
        this.input = input;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        BzReConInput.pickGan(input, i, 3);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
