package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.QuerySsForm;

/**
 * A tap on the month 神煞 grid of QuerySsForm opens that 神煞's settings (QuerySsForm.openMonthSet).
 */
public class CurrentDate implements AdapterView.OnItemClickListener {
    public final QuerySsForm form;

    public CurrentDate(QuerySsForm form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cell index goes through unchanged, so the grid order must match QuerySsForm's month
        // 神煞 order.
        QuerySsForm.openMonthSet(form, position);
    }
}
