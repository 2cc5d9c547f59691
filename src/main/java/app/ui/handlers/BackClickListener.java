package app.ui.handlers;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of a screen's title bar: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) { this.activity = activity; }

    /**
     * finish returns to the previous screen in the back stack; nothing is saved here.
     */
    @Override public void onClick(View v) { activity.finish(); }
}
