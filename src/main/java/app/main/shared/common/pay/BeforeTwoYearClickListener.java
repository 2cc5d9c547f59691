/*
 * Click handler that calls CeSuanItem.openSample on its stored item with the fixed sample number
 * 6, ignoring which view was clicked.
 */
package app.main.shared.common.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The sample of the two-year analysis (CeSuanItem.openSampleForm 6).
 */
public class BeforeTwoYearClickListener implements View.OnClickListener {

    /**
     * Final, so every click acts on the item given at construction.
     */
    public final CeSuanItem item;

    public BeforeTwoYearClickListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CeSuanItem.openSample(item, 6);
    }
}
