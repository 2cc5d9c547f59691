package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.ArticShow;

/** A row of my article's more menu: 删除文章 asks to confirm; 关闭 only closes the menu. */
public class MoreClickListener implements View.OnClickListener {
    public final ArticShow m_controller;

    public MoreClickListener(ArticShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        // Only the delete row acts. The close row needs nothing, since MorePopup dismissed the
        // menu before calling this.
        if (v.getId() == R.id.artic_show_more_delete_ll) {
            ArticShow.onConfirmRequested(m_controller);
        }
    }
}
