/*
 * Moves the captured QuerySsForm to its list through QuerySsForm.goToSsList on every click,
 * whatever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.QuerySsForm;

public class QuerySsFormClickListenerB implements View.OnClickListener {
    public final QuerySsForm form;

    public QuerySsFormClickListenerB(QuerySsForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        QuerySsForm.goToSsList(form);
    }
}
