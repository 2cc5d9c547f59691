/*
 * Each click on the attached view calls MainActivity.openModeTwo with the activity given at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.MainActivity;

public class ModeTwoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ModeTwoClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        MainActivity.openModeTwo(activity);
    }
}
