/*
 * Each click on the attached view calls refreshView on the MainActivity instance given at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.MainActivity;

public class RefreshViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RefreshViewClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.refreshView();
    }
}
