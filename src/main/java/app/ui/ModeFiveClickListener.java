/*
 * Each click on the attached view calls MainActivity.openModeFive with the activity captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.MainActivity;

public class ModeFiveClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ModeFiveClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        MainActivity.openModeFive(activity);
    }
}
