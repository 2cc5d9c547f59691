/*
 * List click handler that hands the tapped row position to QuerySsForm.openYearSet for the
 * captured activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.QuerySsForm;

public class QuerySsFormItemClickListener implements AdapterView.OnItemClickListener {
    public final QuerySsForm activity;

    public QuerySsFormItemClickListener(QuerySsForm activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Only the position is used; the row view and id are ignored.
        QuerySsForm.openYearSet(activity, position);
    }
}
