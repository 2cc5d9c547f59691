package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ShowWuXingActivity;

/**
 * The title-bar back arrow of the five-element view: closes the screen.
 */
public class ShowWuXingBackListener implements View.OnClickListener {
    public final ShowWuXingActivity activity;

    public ShowWuXingBackListener(ShowWuXingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish closes only this activity. The screen below it in the back stack shows again.
        activity.finish();
    }
}
