/*
 * When its dialog button is pressed, calls ZwView.restartStatic on the held ZwView, ignoring which
 * dialog and which button fired.
 */
package app.almanac;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwDialogOkListener implements DialogInterface.OnClickListener {
    public final ZwView view;

    public ZwDialogOkListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ZwView.restartStatic(this.view);
    }
}
