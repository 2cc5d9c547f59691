package shared.app.core.base.ui;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSListForm;

/**
 * 查询: shows the 神煞 whose names contain the query.
 */
public class SSListFormClickedTwo implements View.OnClickListener {
    public final SSListForm form;

    public SSListFormClickedTwo(SSListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Holds no query itself, so the form supplies the query at click time.
        SSListForm.applySearch(form);
    }
}
