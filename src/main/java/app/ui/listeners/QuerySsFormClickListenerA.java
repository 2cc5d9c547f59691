/*
 * Closes the captured QuerySsForm through QuerySsForm.closeForm on every click, whatever view was
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.QuerySsForm;

public class QuerySsFormClickListenerA implements View.OnClickListener {
    public final QuerySsForm form;

    public QuerySsFormClickListenerA(QuerySsForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        QuerySsForm.closeForm(form);
    }
}
