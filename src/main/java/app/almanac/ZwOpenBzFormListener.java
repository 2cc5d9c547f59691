/*
 * Each click calls ZwView.openBzForm with the held ZwView; the parameter named view is the clicked
 * View and goes unused.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwOpenBzFormListener implements View.OnClickListener {
    public final ZwView view;

    public ZwOpenBzFormListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZwView.openBzForm(this.view);
    }
}
