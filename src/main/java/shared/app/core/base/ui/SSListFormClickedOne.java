/*
 * Click handler for the reset control of the 神煞 list; it holds the form and passes it to
 * SSListForm.onResetClick, which does the work.
 */
package shared.app.core.base.ui;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSListForm;

/**
 * 恢复默认: asks before clearing every custom 神煞 setting.
 */
public class SSListFormClickedOne implements View.OnClickListener {
    public final SSListForm form;

    public SSListFormClickedOne(SSListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        SSListForm.onResetClick(form);
    }
}
