package app.paipan.core.main.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.QuerySsForm;

/**
 * The note link of QuerySsForm: opens the 神煞 help page (QuerySsForm.showNoteForm).
 */
public class QuerySsFormNoteClickListener implements View.OnClickListener {
    public final QuerySsForm form;

    public QuerySsFormNoteClickListener(QuerySsForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // Static call on the form. The clicked view is ignored.
        QuerySsForm.showNoteForm(form);
    }
}
