/*
 * Spinner handler that hands each newly selected position to BzReConInput.pickGan, together with a
 * fixed slot number.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The month-stem spinner (slot 1).
 */
public class MonthGanSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BzReConInput input;
    public MonthGanSpinnerListener(BzReConInput input) { this.input = input; }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The position is the spinner index, and the 1 chooses which stem slot is written.
        BzReConInput.pickGan(input, position, 1);
    }
    /**
     * Nothing is done when the selection is cleared, so the last picked stem stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
