/*
 * Click listener shared by the main screen's bottom menu items; it chooses the action by the
 * clicked view's id.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.reward.RewardListView;

public class MainMenuClickListener implements View.OnClickListener {
    public final com.example.mls.mdspaipan.MainActivity activity;

    public MainMenuClickListener(com.example.mls.mdspaipan.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_bm_show_collection_ll:
                // Shows the collection through the activity's static helper.
                com.example.mls.mdspaipan.MainActivity.showCollection(activity);
                return;
            case R.id.main_bm_show_answer_ll:
                activity.startActivity(new Intent(activity, RewardListView.class));
                return;
            case R.id.main_bm_show_share_ll:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, "menu2", 0).show();
                return;
            // Any other view id is ignored.
            default:
                return;
        }
    }
}
