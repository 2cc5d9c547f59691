/*
 * Copies every checked change of a toggle into the static AdConfig.daylightSaving flag; the
 * BzTimeInput argument is accepted but never stored.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class BzTimeInputCheckJ implements CompoundButton.OnCheckedChangeListener {
    public BzTimeInputCheckJ(BzTimeInput owner) {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AdConfig.daylightSaving = checked;
    }
}
