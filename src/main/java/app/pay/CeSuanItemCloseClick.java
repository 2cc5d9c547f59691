/*
 * Routes a view click to CeSuanItem.closeSelf for the item captured at construction; the clicked
 * view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanItem;

public class CeSuanItemCloseClick implements View.OnClickListener {

    public final CeSuanItem item;

    public CeSuanItemCloseClick(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CeSuanItem.closeSelf(item);
    }
}
