/*
 * Sends each click to FkView.onSendClick; the stored field, not the same-named click parameter, is
 * what gets passed.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.FkView;

public class FkViewClickA implements View.OnClickListener {
    public final FkView view;

    public FkViewClickA(FkView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        FkView.onSendClick(this.view);
    }
}
