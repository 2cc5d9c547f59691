package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * "立即开启" of the storage-permission dialog: asks for the missing permissions.
 */
public class EnablePermissionListener implements DialogInterface.OnClickListener {
    public final BzShowForm form;

    public EnablePermissionListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so this listener must be set on the enable button alone.
        BzShowForm.requestStoragePermissions(form);
    }
}
