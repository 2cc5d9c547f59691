/*
 * Spinner selection listener that passes the selected index to FeiXingForm.setYearFromIndex; when
 * the selection is cleared no call is made, so nothing in the form changes.
 */
package app.compass.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.luopan.FeiXingForm;

public class FeiXingItemSelectA implements AdapterView.OnItemSelectedListener {

    public final FeiXingForm form;

    public FeiXingItemSelectA(FeiXingForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        FeiXingForm.setYearFromIndex(form, index);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
