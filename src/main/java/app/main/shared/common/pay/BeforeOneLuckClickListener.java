/*
 * Click handler that passes its stored CeSuanItem and the fixed sample number 5 to
 * CeSuanItem.openSample.
 */
package app.main.shared.common.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The sample of the ten-year luck analysis (CeSuanItem.openSampleForm 5).
 */
public class BeforeOneLuckClickListener implements View.OnClickListener {

    public final CeSuanItem item;

    public BeforeOneLuckClickListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only this number sets it apart from the other sample buttons, which pass 4, 6 and 7.
        CeSuanItem.openSample(item, 5);
    }
}
