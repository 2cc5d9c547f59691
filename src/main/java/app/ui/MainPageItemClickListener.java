/*
 * Item-click listener that shows the clicked page entry in the page text view and closes the page
 * dialog; unlike the pick lists, it stores no numeric value.
 */
package app.ui;

import android.widget.AdapterView;

public class MainPageItemClickListener implements AdapterView.OnItemClickListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public MainPageItemClickListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        String str = activity.pageItems[position];
        activity.pageText.setText(str);
        if (activity.pageDialog != null) {
            activity.pageDialog.dismiss();
        }
    }
}
