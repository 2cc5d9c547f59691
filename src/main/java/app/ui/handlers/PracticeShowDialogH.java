/*
 * Dialog button listener that calls PracticeShow.submitAnswers for the stored show, the same
 * action PracticeShowClickH triggers from a plain click.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.PracticeShow;

public class PracticeShowDialogH implements DialogInterface.OnClickListener {
    public final PracticeShow show;

    public PracticeShowDialogH(PracticeShow show) {
        this.show = show;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PracticeShow.submitAnswers(show);
    }
}
