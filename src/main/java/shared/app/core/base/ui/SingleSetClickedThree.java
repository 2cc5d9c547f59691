package shared.app.core.base.ui;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

/**
 * The title back arrow: asks first when something changed.
 */
public class SingleSetClickedThree implements View.OnClickListener {
    public final SSSingleSetForm form;

    public SingleSetClickedThree(SSSingleSetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The form decides whether to prompt; this listener passes no change state of its own.
        SSSingleSetForm.onBackClick(form);
    }
}
