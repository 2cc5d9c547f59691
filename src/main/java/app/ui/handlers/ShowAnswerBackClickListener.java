/*
 * Back-button handler that calls ShowAnswerStatic.onBackClicked on the answer screen it was built
 * with, for any view it is attached to.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ShowAnswerStatic;

public class ShowAnswerBackClickListener implements View.OnClickListener {
    public final ShowAnswerStatic target;
    public ShowAnswerBackClickListener(ShowAnswerStatic target) { this.target = target; }
    @Override public void onClick(View v) { ShowAnswerStatic.onBackClicked(target); }
}
