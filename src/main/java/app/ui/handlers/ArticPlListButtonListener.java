/*
 * Click handler that forwards every click to ArticPlList.open, passing the ArticPlList given when
 * the listener was built.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticPlList;

public class ArticPlListButtonListener implements View.OnClickListener {
    public final ArticPlList articPlList;

    public ArticPlListButtonListener(ArticPlList articPlList) {
        this.articPlList = articPlList;
    }

    @Override
    public void onClick(View v) {
        ArticPlList.open(articPlList);
    }
}
