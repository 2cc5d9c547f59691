/*
 * Routes a view click to CeSuanItem.openNoteForm for the item captured at construction; the
 * clicked view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanItem;

public class CeSuanItemNoteFormClick implements View.OnClickListener {

    public final CeSuanItem item;

    public CeSuanItemNoteFormClick(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CeSuanItem.openNoteForm(item);
    }
}
