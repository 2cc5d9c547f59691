/*
 * Item-click listener for the third pick list. It rebuilds the item array from the current first
 * and second picks and the AdConfig range, then reads the clicked entry and stores it as text and
 * as an integer. It then refreshes the result and closes the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.ui.handlers.AdConfig;

public class MainAdItemClickListener implements AdapterView.OnItemClickListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public MainAdItemClickListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String str = com.example.mls.mdspaipan.MainActivity.buildThirdPickItems(activity, activity.firstPickValue, activity.secondPickValue, AdConfig.rangeStart, AdConfig.rangeEnd)[position].toString();
        activity.thirdPickText.setText(str);
        // trim drops padding around the number; a non-numeric entry would throw
        // NumberFormatException here.
        activity.thirdPickValue = Integer.parseInt(str.trim());
        com.example.mls.mdspaipan.MainActivity.refreshPickResult(activity);
        if (activity.thirdPickDialog != null) {
            activity.thirdPickDialog.dismiss();
        }
    }
}
