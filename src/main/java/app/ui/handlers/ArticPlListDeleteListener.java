/*
 * Click handler that hands the ArticPlList captured at construction to ArticPlList.delete on each
 * click, without looking at the view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticPlList;

public class ArticPlListDeleteListener implements View.OnClickListener {
    public final ArticPlList articPlList;

    public ArticPlListDeleteListener(ArticPlList articPlList) {
        this.articPlList = articPlList;
    }

    @Override
    public void onClick(View v) {
        ArticPlList.delete(articPlList);
    }
}
