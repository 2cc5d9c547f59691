package shared.app.core.base.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.SSListForm;

/**
 * A tap on a 神煞 of the grid opens its setting.
 */
public class ListItemOnClicked implements AdapterView.OnItemClickListener {
    public final SSListForm form;

    public ListItemOnClicked(SSListForm form) {
        this.form = form;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is passed as it is; the form decides which 神煞 that index means.
        SSListForm.openDetail(form, position);
    }
}
