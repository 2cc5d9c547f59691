/*
 * View click handler that carries a string fixed at construction and passes it with the
 * ArticPlList to the static onTextClick on every click.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticPlList;

public class ArticPlListNamedClickListener implements View.OnClickListener {
    public final ArticPlList m_controller;
    public final String text;

    public ArticPlListNamedClickListener(ArticPlList m_controller, String text) {
        this.m_controller = m_controller;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ArticPlList.onTextClick(m_controller, text);
    }
}
