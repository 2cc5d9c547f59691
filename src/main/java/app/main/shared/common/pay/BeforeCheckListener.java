package app.main.shared.common.pay;

import android.widget.CompoundButton;

import app.pay.LuckTypeLabels;
import app.pay.SpaceAnalysis;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The personality and past check box of CeSuanItem: checking it selects that analysis (CeSuanItem.selectBefore); unchecking
 * the analysis now selected leaves none selected.
 */
public class BeforeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CeSuanItem item;

    public BeforeCheckListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CeSuanItem.selectBefore(item);
        } else if (SpaceAnalysis.csType.equals(LuckTypeLabels.FX_BEFORE_KEY)) {
            CeSuanItem.clearSelection(item);
        }
    }
}
