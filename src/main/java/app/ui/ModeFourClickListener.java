/*
 * Each click on the attached view calls MainActivity.openModeFour with the activity captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.MainActivity;

public class ModeFourClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ModeFourClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        MainActivity.openModeFour(activity);
    }
}
