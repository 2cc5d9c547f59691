/*
 * A click handler that keeps the one ShowLiuYaoForm it was built with and, on any click, hands
 * that same instance to the static finishForm.
 */
package app.core.base.ui.divination;

import android.view.View;

import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;

/**
 * Title back arrow: closes the screen through ShowLiuYaoForm.finishForm.
 */
public class BackClickListener implements View.OnClickListener {
    public final ShowLiuYaoForm form;

    public BackClickListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The view's id is never checked, so any view this listener is set on closes the screen.
        ShowLiuYaoForm.finishForm(form);
    }
}
