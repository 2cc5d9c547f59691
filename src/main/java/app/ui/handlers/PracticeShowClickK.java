/*
 * Hands each click to PracticeShow.onExitClick with the PracticeShow captured at construction; the
 * clicked view is never consulted.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeShow;

public class PracticeShowClickK implements View.OnClickListener {
    public final PracticeShow show;

    public PracticeShowClickK(PracticeShow show) {
        this.show = show;
    }

    @Override
    public void onClick(View view) {
        PracticeShow.onExitClick(show);
    }
}
