/*
 * Item-click listener that shows the clicked record entry, passes its text to
 * MainActivity.applyRecord, then closes the record dialog.
 */
package app.ui;

import android.widget.AdapterView;

public class MainRecordItemClickListener implements AdapterView.OnItemClickListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public MainRecordItemClickListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // position indexes recordItems directly, so the array must match the shown list.
        String str = activity.recordItems[position].toString();
        activity.recordText.setText(str);
        com.example.mls.mdspaipan.MainActivity.applyRecord(activity, str);
        if (activity.recordDialog != null) {
            activity.recordDialog.dismiss();
        }
    }
}
