/*
 * Dialog button listener that forwards every click, whichever button was pressed, to
 * MainActivity.handleAlternateChoice for the held activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.MainActivity;

public class MainAlternateDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainAlternateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.handleAlternateChoice(this.activity);
    }
}
