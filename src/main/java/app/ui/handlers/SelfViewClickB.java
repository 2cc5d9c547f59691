/*
 * Sends each click to SelfView.onPwdClick; the stored field, not the same-named click parameter,
 * is what gets passed.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.SelfView;

public class SelfViewClickB implements View.OnClickListener {
    public final SelfView view;

    public SelfViewClickB(SelfView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        SelfView.onPwdClick(this.view);
    }
}
