/*
 * A dialog button listener that, when clicked, passes the held UserDb to UserDb.finishSelection.
 */
package app.hints;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public final UserDb userDb;

    public DialogCancelListener(UserDb userDb) {
        this.userDb = userDb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserDb.finishSelection(this.userDb);
    }
}
