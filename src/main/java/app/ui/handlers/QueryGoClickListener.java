/*
 * A click hands the form it was built with to the static UserCollectionListForm.onQueryGoClick;
 * the clicked view itself is never read.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

/** Runs the list's query. */
public class QueryGoClickListener implements View.OnClickListener {
    public final UserCollectionListForm form;

    public QueryGoClickListener(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        UserCollectionListForm.onQueryGoClick(form);
    }
}
