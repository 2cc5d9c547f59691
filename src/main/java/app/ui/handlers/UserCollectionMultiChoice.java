/*
 * Mirrors each multi-choice toggle into form.exportFlags at the toggled item's index, overwriting
 * that entry with the new checked state.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class UserCollectionMultiChoice implements DialogInterface.OnMultiChoiceClickListener {
    public final UserCollectionListForm form;

    public UserCollectionMultiChoice(UserCollectionListForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean checked) {
        // The array needs an entry for every dialog item, since an index past its end throws
        // ArrayIndexOutOfBoundsException.
        form.exportFlags[which] = checked;
    }
}
