/*
 * Sends each click to SelfView.showNameDialog; the stored field, not the same-named click
 * parameter, is what gets passed.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.SelfView;

public class SelfViewClickP implements View.OnClickListener {
    public final SelfView view;

    public SelfViewClickP(SelfView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        SelfView.showNameDialog(this.view);
    }
}
