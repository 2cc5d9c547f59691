package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShow;

/** The more icon of my article: the menu of owner actions (MorePopup). */
public class MoreIconClickListener implements View.OnClickListener {
    public final ArticShow m_controller;

    public MoreIconClickListener(ArticShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        // The icon view is not used; ArticShow decides where the menu appears.
        m_controller.showMorePopup();
    }
}
