/*
 * Forwards a tap on the comment button under another user's article to
 * ArticShowNoEdit.onCommentClicked for the held screen.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShowNoEdit;

/** 评论 under another's article: sends the comment typed. */
public class InputClickListener implements View.OnClickListener {
    public final ArticShowNoEdit m_controller;

    public InputClickListener(ArticShowNoEdit m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        ArticShowNoEdit.onCommentClicked(m_controller);
    }
}
