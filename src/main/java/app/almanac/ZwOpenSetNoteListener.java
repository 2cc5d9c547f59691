/*
 * Each click calls ZwView.openSetNoteStatic with the held ZwView; the parameter named view is the
 * clicked View and goes unused.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwOpenSetNoteListener implements View.OnClickListener {
    public final ZwView view;

    public ZwOpenSetNoteListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZwView.openSetNoteStatic(this.view);
    }
}
