/*
 * Forwards the spinner's chosen position to BzReConInput.pickGan, with slot 0 fixed for the year
 * stem.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The year-stem spinner (slot 0).
 */
public class YearGanSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BzReConInput input;
    public YearGanSpinnerListener(BzReConInput input) { this.input = input; }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter position goes through unchanged, so the spinner's item order must match what
        // pickGan reads for slot 0.
        BzReConInput.pickGan(input, position, 0);
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
