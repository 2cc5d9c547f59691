/*
 * Does the same as FlagPanelAltClickListener: each click calls MainActivity.showFlagPanel with the
 * activity passed to the constructor.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.MainActivity;

public class FlagPanelClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FlagPanelClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        MainActivity.showFlagPanel(activity);
    }
}
