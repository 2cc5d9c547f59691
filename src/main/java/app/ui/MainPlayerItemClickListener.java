/*
 * Item-click listener for the first pick list. The clicked entry becomes the first pick's text and
 * integer value; the activity then updates its dependent state, refreshes the result and closes
 * the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class MainPlayerItemClickListener implements AdapterView.OnItemClickListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public MainPlayerItemClickListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes firstPickItems directly, so the array must match the list the dialog
        // shows.
        String str = activity.firstPickItems[position];
        activity.firstPickText.setText(str);
        activity.firstPickValue = Integer.parseInt(str.trim());
        com.example.mls.mdspaipan.MainActivity.onFirstPickChanged(activity);
        com.example.mls.mdspaipan.MainActivity.refreshPickResult(activity);
        if (activity.firstPickDialog != null) {
            activity.firstPickDialog.dismiss();
        }
    }
}
