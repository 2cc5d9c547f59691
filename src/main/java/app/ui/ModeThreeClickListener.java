/*
 * Each click on the attached view calls MainActivity.openModeThree with the activity captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.MainActivity;

public class ModeThreeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ModeThreeClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        MainActivity.openModeThree(activity);
    }
}
