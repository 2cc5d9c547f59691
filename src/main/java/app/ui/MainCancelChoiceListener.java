/*
 * Dialog button listener that forwards every click, whichever button was pressed, to
 * MainActivity.handleCancelChoice for the held activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.MainActivity;

public class MainCancelChoiceListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainCancelChoiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.handleCancelChoice(this.activity);
    }
}
