package app.main.shared.common.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The sample of the personality and past analysis (CeSuanItem.openSampleForm 4).
 */
public class BeforeSampleClickListener implements View.OnClickListener {

    public final CeSuanItem item;

    public BeforeSampleClickListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The number picks the sample in openSample: 4 is personality and past, 6 two-year.
        CeSuanItem.openSample(item, 4);
    }
}
