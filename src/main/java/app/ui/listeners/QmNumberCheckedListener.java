package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * 局数: the field for the Qimen start number shows only while this choice is checked.
 */
public class QmNumberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BzReConInput input;
    public QmNumberCheckedListener(BzReConInput input) { this.input = input; }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // INVISIBLE rather than GONE keeps the field's space, so the layout does not shift when
        // the choice toggles.
        input.qmNumberEdit.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }
}
