/*
 * View click handler bound to one index fixed at construction; each click passes the ArticPlList
 * and that index to the static onIndexClick, whatever view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticPlList;

public class ArticPlListIndexClickListener implements View.OnClickListener {
    public final ArticPlList m_controller;
    public final int index;

    public ArticPlListIndexClickListener(ArticPlList m_controller, int index) {
        this.m_controller = m_controller;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ArticPlList.onIndexClick(m_controller, index);
    }
}
