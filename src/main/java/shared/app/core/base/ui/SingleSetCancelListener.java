package shared.app.core.base.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

/**
 * 不保存 in the save prompt: leaves without storing the change.
 */
public class SingleSetCancelListener implements DialogInterface.OnClickListener {
    public final SSSingleSetForm form;

    public SingleSetCancelListener(SSSingleSetForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes without calling updateSettings, so on this 不保存 path the edited value is dropped.
        SSSingleSetForm.closeForm(form);
    }
}
