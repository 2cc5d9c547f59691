/*
 * Hands each click to PracticeShow.onReviewClick with the PracticeShow captured at construction;
 * the clicked view is never consulted.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeShow;

public class PracticeShowClickJ implements View.OnClickListener {
    public final PracticeShow show;

    public PracticeShowClickJ(PracticeShow show) {
        this.show = show;
    }

    @Override
    public void onClick(View view) {
        PracticeShow.onReviewClick(show);
    }
}
