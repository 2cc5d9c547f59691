package app.main.shared.common.pay;

import android.widget.CompoundButton;

import app.pay.LuckTypeLabels;
import app.pay.SpaceAnalysis;

import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * The ten-year luck check box of CeSuanItem: checking it selects that analysis (CeSuanItem.selectOneLuck); unchecking
 * the analysis now selected leaves none selected.
 */
public class OneLuckCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CeSuanItem item;

    public OneLuckCheckListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CeSuanItem.selectOneLuck(item);
        } else if (SpaceAnalysis.csType.equals(LuckTypeLabels.FX_ONE_LUCK_KEY)) {
            CeSuanItem.clearSelection(item);
        }
    }
}
