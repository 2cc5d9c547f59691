/*
 * Passes the zero-based position of a tapped list row, unchanged, to
 * JionCollectionForm.onListItemClicked together with the form; the row view and id are ignored.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.JionCollectionForm;

public class FormItemClickListener implements AdapterView.OnItemClickListener {
    public final JionCollectionForm target;
    public FormItemClickListener(JionCollectionForm target) { this.target = target; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) { JionCollectionForm.onListItemClicked(target, position); }
}
