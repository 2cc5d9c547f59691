package app.main.shared.common.pay;

import android.widget.CompoundButton;

import app.pay.LuckTypeLabels;
import app.pay.SpaceAnalysis;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The space check box of CeSuanItem: checking it selects that analysis (CeSuanItem.selectSpace); unchecking
 * the analysis now selected leaves none selected.
 */
public class SpaceCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CeSuanItem item;

    public SpaceCheckListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CeSuanItem.selectSpace(item);
        } else if (SpaceAnalysis.csType.equals(LuckTypeLabels.FX_SPACE_KEY)) {
            CeSuanItem.clearSelection(item);
        }
    }
}
