/*
 * A click handler that keeps the one ShowLiuYaoForm it was built with; every click on its view
 * calls startTask on that form.
 */
package app.core.base.ui.divination;

import android.view.View;

import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;

/**
 * The 字体 button: shows the font popup (ShowLiuYaoForm.startTask).
 */
public class FontClickListener implements View.OnClickListener {
    public final ShowLiuYaoForm form;

    public FontClickListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Unlike the back and 用体 listeners, this calls an instance method rather than a static
        // helper.
        form.startTask();
    }
}
