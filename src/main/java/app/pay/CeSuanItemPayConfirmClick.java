/*
 * Routes a view click to CeSuanItem.showPayConfirmFrom for the wrapped item, ignoring which view
 * was clicked.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanItem;

public class CeSuanItemPayConfirmClick implements View.OnClickListener {

    public final CeSuanItem item;

    public CeSuanItemPayConfirmClick(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CeSuanItem.showPayConfirmFrom(item);
    }
}
