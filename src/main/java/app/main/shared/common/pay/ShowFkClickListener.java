/*
 * Click handler that forwards each click to CeSuanItem.showFeedback with the item given at
 * construction; the clicked view is not used.
 */
package app.main.shared.common.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * Opens the feedback screen through CeSuanItem.showFeedback.
 */
public class ShowFkClickListener implements View.OnClickListener {

    public final CeSuanItem item;

    public ShowFkClickListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CeSuanItem.showFeedback(item);
    }
}
