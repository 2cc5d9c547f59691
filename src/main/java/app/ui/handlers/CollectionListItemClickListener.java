/*
 * Turns a tap on a list row into a database choice on the collection form: it records the row
 * index, then runs the form's use-database step.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListItemClickListener implements AdapterView.OnItemClickListener {
    public final UserCollectionListForm target;
    public CollectionListItemClickListener(UserCollectionListForm target) { this.target = target; }
    /**
     * The position is the zero-based adapter index of the tapped row; the id argument is not used.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Must be set before onUseDbClick, which reads the selection from the form.
        target.selectedDbIndex = position;
        UserCollectionListForm.onUseDbClick(target);
    }
}
