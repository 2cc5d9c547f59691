/*
 * Each click on the attached view calls MainActivity.openLuckPicker with the activity given at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.MainActivity;

public class LuckPickerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LuckPickerClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        MainActivity.openLuckPicker(activity);
    }
}
