package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SetForm;

/**
 * Selects 按年起运 with the age shown as 虚岁.
 */
public class SetFormAnQyXxsShowListener implements View.OnClickListener {
    public final SetForm form;

    public SetFormAnQyXxsShowListener(SetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // This only forwards the tap. All the state changes happen in SetForm.asQyShowNoneTo.
        form.asQyShowNoneTo();
    }
}
