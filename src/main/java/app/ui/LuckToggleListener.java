/*
 * Persists a toggle's checked state through AppSettings.setLuckss, with the stored activity as the
 * context, and writes a fixed verbose log line under the tag "test" on every change.
 */
package app.ui;

import android.util.Log;
import android.widget.CompoundButton;

import app.hints.AppSettings;

import com.example.mls.mdspaipan.MainActivity;

public class LuckToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public LuckToggleListener(MainActivity activity) { this.activity = activity; }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.setLuckss(activity, isChecked);
        Log.v("test", "luckSSCb.setOnCheckedChangeListen");
    }
}
