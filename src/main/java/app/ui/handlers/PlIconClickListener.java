/*
 * Forwards a comment-icon tap to the static ArticShowNoEdit.onPlClicked with the screen instance
 * stored by the constructor; which view was clicked is not used.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShowNoEdit;

/** The comment icon of another's article: its comments. */
public class PlIconClickListener implements View.OnClickListener {
    public final ArticShowNoEdit m_controller;

    public PlIconClickListener(ArticShowNoEdit m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        ArticShowNoEdit.onPlClicked(m_controller);
    }
}
