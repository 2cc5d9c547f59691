/*
 * A click handler that keeps the one ShowLiuYaoForm it was built with and, on any click, passes it
 * to the static openYongTiFormOf.
 */
package app.core.base.ui.divination;

import android.view.View;

import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;

/**
 * The 用体 button: opens YongtiForm (ShowLiuYaoForm.openYongTiFormOf).
 */
public class YongTiClickListener implements View.OnClickListener {
    public final ShowLiuYaoForm form;

    public YongTiClickListener(ShowLiuYaoForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; only the stored form decides which screen this acts on.
        ShowLiuYaoForm.openYongTiFormOf(form);
    }
}
