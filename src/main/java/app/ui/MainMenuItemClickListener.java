/*
 * Item-click listener for the second pick list. It copies the clicked entry into the second pick
 * text and value, lets the activity react to the new second pick, refreshes the result and closes
 * the dialog.
 */
package app.ui;

import android.widget.AdapterView;

public class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public MainMenuItemClickListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        String str = activity.secondPickItems[position].toString();
        activity.secondPickText.setText(str);
        activity.secondPickValue = Integer.parseInt(str.trim());
        // onSecondPickChanged runs before refreshPickResult, so the refresh sees the state that
        // update leaves behind.
        com.example.mls.mdspaipan.MainActivity.onSecondPickChanged(activity);
        com.example.mls.mdspaipan.MainActivity.refreshPickResult(activity);
        if (activity.secondPickDialog != null) {
            activity.secondPickDialog.dismiss();
        }
    }
}
