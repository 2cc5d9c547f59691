package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * "取消" of a permission dialog: says the screenshot cannot be saved.
 */
public class CancelPermissionListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    /**
     * Keeps the form so the click can report on it.
     */
    public CancelPermissionListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button wired to this listener shows the same toast.
        form.showStorageDeniedToast();
    }
}
