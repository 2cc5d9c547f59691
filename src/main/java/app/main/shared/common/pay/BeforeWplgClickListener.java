/*
 * Click handler that calls CeSuanItem.openSample on its stored item with the fixed sample number
 * 7, ignoring the clicked view.
 */
package app.main.shared.common.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The sample of the space analysis (CeSuanItem.openSampleForm 7).
 */
public class BeforeWplgClickListener implements View.OnClickListener {

    /**
     * Final, so every click acts on the item given at construction.
     */
    public final CeSuanItem item;

    public BeforeWplgClickListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CeSuanItem.openSample(item, 7);
    }
}
