package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShow;

/** 排盘 of my article: its chart in the chart screen. */
public class BzPpClickListener implements View.OnClickListener {
    public final ArticShow m_controller;

    public BzPpClickListener(ArticShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        // Held per article screen, so the chart opened is the article on that screen.
        ArticShow.onBzClicked(m_controller);
    }
}
