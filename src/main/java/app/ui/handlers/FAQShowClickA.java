/*
 * Sends each click to FAQShow.onBackClick with the FAQShow stored at construction, ignoring the
 * clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.FAQShow;

public class FAQShowClickA implements View.OnClickListener {
    public final FAQShow show;

    public FAQShowClickA(FAQShow show) {
        this.show = show;
    }

    @Override
    public void onClick(View view) {
        FAQShow.onBackClick(show);
    }
}
