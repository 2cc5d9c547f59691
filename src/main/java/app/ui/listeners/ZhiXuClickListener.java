/*
 * Sends the fixed branch 戌 to BzReConInput.applyPick for the screen that built this key's
 * listener.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The branch key 戌.
 */
public class ZhiXuClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public ZhiXuClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // The same call serves every branch key; only the character differs.
        BzReConInput.applyPick(input, "戌");
    }
}
