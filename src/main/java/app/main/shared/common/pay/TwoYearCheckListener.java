package app.main.shared.common.pay;

import android.widget.CompoundButton;

import app.pay.LuckTypeLabels;
import app.pay.SpaceAnalysis;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The two years check box of CeSuanItem: checking it selects that analysis (CeSuanItem.selectTwoYear); unchecking
 * the analysis now selected leaves none selected.
 */
public class TwoYearCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CeSuanItem item;

    public TwoYearCheckListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CeSuanItem.selectTwoYear(item);
        } else if (SpaceAnalysis.csType.equals(LuckTypeLabels.FX_TWO_YEAR_KEY)) {
            CeSuanItem.clearSelection(item);
        }
    }
}
