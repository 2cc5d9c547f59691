/*
 * Forwards a tap on the comment icon to the static ArticShow.onPlClicked, passing the ArticShow
 * instance held since construction; the clicked view is ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShow;

/** The comment icon of my article: its comments. */
public class PlClickListener implements View.OnClickListener {
    public final ArticShow m_controller;

    public PlClickListener(ArticShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        ArticShow.onPlClicked(m_controller);
    }
}
