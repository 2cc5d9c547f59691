/*
 * Spinner handler for a second city list: it logs the position under "test" with its own label and
 * forwards it to BzTimeInput.selectSecondCity.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class BzTimeInputSecondCitySelectListener implements AdapterView.OnItemSelectedListener {
    public final BzTimeInput timeInput;

    public BzTimeInputSecondCitySelectListener(BzTimeInput timeInput) {
        this.timeInput = timeInput;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.v("test", "citySp11 onItemSelected " + position);
        // The raw adapter index goes through unchanged; mapping it to a city is left to
        // selectSecondCity.
        BzTimeInput.selectSecondCity(timeInput,position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 不做处理
    }
}
