/*
 * Hands each click to PracticeShow.submitAnswers for the stored show, the same call
 * PracticeShowDialogH makes from a dialog button.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeShow;

public class PracticeShowClickH implements View.OnClickListener {
    public final PracticeShow show;

    public PracticeShowClickH(PracticeShow show) {
        this.show = show;
    }

    @Override
    public void onClick(View view) {
        PracticeShow.submitAnswers(show);
    }
}
