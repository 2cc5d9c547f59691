/*
 * Dialog button listener that forwards every click, whichever button was pressed, to
 * MainActivity.handleConfirmChoice for the held activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.MainActivity;

public class MainConfirmDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.handleConfirmChoice(this.activity);
    }
}
