/*
 * Click handler that calls RegOp.submit with the stored RegOp, ignoring which view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.RegOp;

public class RegOpButtonListener implements View.OnClickListener {
    public final RegOp regOp;

    public RegOpButtonListener(RegOp regOp) {
        this.regOp = regOp;
    }

    @Override
    public void onClick(View v) {
        RegOp.submit(regOp);
    }
}
