package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticShowNoEdit;

/** 点赞的人 of another's article: the list of who liked it. */
public class ZanUsersClickListener implements View.OnClickListener {
    public final ArticShowNoEdit m_controller;

    public ZanUsersClickListener(ArticShowNoEdit m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        // Opens the list of likers through the static helper, passing only the controller.
        ArticShowNoEdit.onZanUsersClicked(m_controller);
    }
}
