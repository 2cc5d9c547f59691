/*
 * Click handler for the list's back arrow; it holds the form and forwards each click to the static
 * SSListForm.closeSearch, which does the closing.
 */
package shared.app.core.base.ui;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSListForm;

/**
 * The title back arrow: closes the list.
 */
public class SSListFormClickedThree implements View.OnClickListener {
    public final SSListForm form;

    public SSListFormClickedThree(SSListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SSListForm.closeSearch(form);
    }
}
