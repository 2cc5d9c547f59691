/*
 * Spinner handler that logs the selected position and passes it to BzTimeInput.selectCity for the
 * stored BzTimeInput.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class BzTimeInputCitySelectListener implements AdapterView.OnItemSelectedListener {
    public final BzTimeInput timeInput;

    public BzTimeInputCitySelectListener(BzTimeInput timeInput) {
        this.timeInput = timeInput;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.v("test", "citySp onItemSelected " + position);
        // A Spinner also reports its first selection after layout, so this may run before the user
        // picks anything.
        BzTimeInput.selectCity(timeInput,position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 不做处理
    }
}
