package app.paipan.core.main.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.QuerySsForm;

/**
 * A tap on the other-神煞 grid of QuerySsForm opens that 神煞's settings (QuerySsForm.openOtherSet).
 */
public class QuerySsFormOtherClickListener implements AdapterView.OnItemClickListener {
    public final QuerySsForm form;

    public QuerySsFormOtherClickListener(QuerySsForm form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is the cell's 0-based index in the other grid. It is passed on unchanged, and
        // id is ignored.
        QuerySsForm.openOtherSet(form, position);
    }
}
