package shared.app.core.base.ui;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

/**
 * The save text in the title bar: stores the changed setting.
 */
public class SingleSetClickedOne implements View.OnClickListener {
    public final SSSingleSetForm form;

    public SingleSetClickedOne(SSSingleSetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Same call as SingleSetClickedTwo; text and icon both save, so keep them in step.
        SSSingleSetForm.updateSettings(form);
    }
}
