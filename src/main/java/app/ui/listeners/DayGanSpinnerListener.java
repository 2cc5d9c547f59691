/*
 * Passes the day-stem spinner's chosen position to BzReConInput.pickGan for the input screen
 * captured at construction.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The day-stem spinner (slot 2).
 */
public class DayGanSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BzReConInput input;
    public DayGanSpinnerListener(BzReConInput input) { this.input = input; }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Slot 2 tells pickGan that this spinner feeds the day stem; the position goes on
        // unchanged.
        BzReConInput.pickGan(input, position, 2);
    }
    /**
     * Left empty, so clearing the selection changes nothing in the input.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
