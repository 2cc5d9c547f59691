/*
 * Passes the chosen spinner position to BzReConInput.pickZhi for column 2 of the input screen.
 * Clearing the selection does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class ReConInputSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final BzReConInput input;

    public ReConInputSelectListener2(BzReConInput input) {
        this.input = input;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        BzReConInput.pickZhi(input, i, 2);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
