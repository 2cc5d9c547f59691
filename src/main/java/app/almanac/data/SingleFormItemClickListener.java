/*
 * Selects the tapped grid position with WnlSingleForm.clickGridItem, then calls showSingleDayView,
 * so the day view is shown after the selection has changed.
 */
package app.almanac.data;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.wnl.WnlSingleForm;

public class SingleFormItemClickListener implements AdapterView.OnItemClickListener {
    public final WnlSingleForm form;

    public SingleFormItemClickListener(WnlSingleForm form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        WnlSingleForm.clickGridItem(form, i);
        WnlSingleForm.showSingleDayView(form);

    }
}
