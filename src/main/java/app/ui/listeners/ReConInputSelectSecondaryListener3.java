/*
 * Passes the chosen spinner position to BzReConInput.pickZhi for column 3, alongside the pickGan
 * listener for that same column. Clearing the selection does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class ReConInputSelectSecondaryListener3 implements AdapterView.OnItemSelectedListener {
    public final BzReConInput input;

    public ReConInputSelectSecondaryListener3(BzReConInput input) {
        this.input = input;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        BzReConInput.pickZhi(input, i, 3);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
