/*
 * Saves a toggle's state as the boolean "smallshowset" in the private shared-preferences file
 * "bzotherset" through TextHelper.savePrefBoolean, which commits synchronously. It then logs a
 * fixed verbose line under the tag "test".
 */
package app.ui;

import android.util.Log;
import android.widget.CompoundButton;

import app.util.TextHelper;

import com.example.mls.mdspaipan.MainActivity;

public class SmallLuckShowToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public SmallLuckShowToggleListener(MainActivity activity) { this.activity = activity; }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TextHelper.savePrefBoolean(activity, "bzotherset", 0, "smallshowset", isChecked);
        Log.v("test", "smallLuckShowCb.setOnCheckedChangeListener");
    }
}
