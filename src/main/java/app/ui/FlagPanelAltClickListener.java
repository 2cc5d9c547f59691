/*
 * Forwards each click on the view it is attached to into MainActivity.showFlagPanel, using the
 * activity captured at construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.MainActivity;

public class FlagPanelAltClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FlagPanelAltClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        MainActivity.showFlagPanel(activity);
    }
}
