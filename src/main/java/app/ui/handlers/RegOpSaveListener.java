/*
 * Click handler that calls RegOp.save on the RegOp held since construction, whatever view was
 * clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.RegOp;

public class RegOpSaveListener implements View.OnClickListener {
    public final RegOp regOp;

    public RegOpSaveListener(RegOp regOp) {
        this.regOp = regOp;
    }

    @Override
    public void onClick(View v) {
        RegOp.save(regOp);
    }

}
