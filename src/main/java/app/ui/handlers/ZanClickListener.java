/*
 * A like-button tap calls the static ArticShowNoEdit.onZanClicked with the screen instance stored
 * by the constructor; the tapped view is unused.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShowNoEdit;

/** The like button of another's article. */
public class ZanClickListener implements View.OnClickListener {
    public final ArticShowNoEdit m_controller;

    public ZanClickListener(ArticShowNoEdit m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        ArticShowNoEdit.onZanClicked(m_controller);
    }
}
