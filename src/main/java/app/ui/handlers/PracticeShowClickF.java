/*
 * Hands each click to PracticeShow.onShowAnswerClick with the PracticeShow captured at
 * construction; the clicked view is never consulted.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeShow;

public class PracticeShowClickF implements View.OnClickListener {
    public final PracticeShow show;

    public PracticeShowClickF(PracticeShow show) {
        this.show = show;
    }

    @Override
    public void onClick(View view) {
        PracticeShow.onShowAnswerClick(show);
    }
}
