/*
 * A dialog button listener that, when clicked, passes the held UserDb to UserDb.openUploadForm.
 */
package app.hints;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener {

    public final UserDb userDb;

    public DialogOkListener(UserDb userDb) {
        this.userDb = userDb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserDb.openUploadForm(this.userDb);
    }
}
