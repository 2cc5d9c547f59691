/*
 * View click handler holding a position fixed at construction; each click forwards the ArticPlList
 * and that position to the static onPositionClick, independent of which view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticPlList;

public class ArticPlListPositionClickListener implements View.OnClickListener {
    public final ArticPlList m_controller;
    public final int m_position;

    public ArticPlListPositionClickListener(ArticPlList m_controller, int m_position) {
        this.m_controller = m_controller;
        this.m_position = m_position;
    }

    @Override
    public void onClick(View v) {
        ArticPlList.onPositionClick(m_controller, m_position);
    }
}
