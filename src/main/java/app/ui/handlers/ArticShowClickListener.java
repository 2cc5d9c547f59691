/*
 * View click handler that ignores the clicked view and calls the static ArticShow.openZanUsersFrom
 * with the stored ArticShow.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShow;

public class ArticShowClickListener implements View.OnClickListener {
    public final ArticShow m_controller;

    public ArticShowClickListener(ArticShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        ArticShow.openZanUsersFrom(m_controller);
    }
}
