/*
 * Spinner handler that logs each selected position and forwards it to BzTimeInput.selectProvince
 * for the stored BzTimeInput.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class BzTimeInputProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    public final BzTimeInput timeInput;

    public BzTimeInputProvinceSelectListener(BzTimeInput timeInput) {
        this.timeInput = timeInput;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.v("test", "provSp onItemSelected " + position);
        // The position is the adapter index, passed unchanged, so the first entry arrives as 0,
        // not 1.
        BzTimeInput.selectProvince(timeInput,position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 不做处理
    }
}
