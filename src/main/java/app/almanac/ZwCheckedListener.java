/*
 * Switches the held ZwView between two states from a checkable control: checking calls
 * ZwView.applyStarColors, unchecking calls ZwView.hideArrowsStatic.
 */
package app.almanac;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ZwView view;

    public ZwCheckedListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state; the button that changed is not consulted.
        if(b) {
            ZwView.applyStarColors(view);
        }
        else {
            ZwView.hideArrowsStatic(view);
        }

    }
}
