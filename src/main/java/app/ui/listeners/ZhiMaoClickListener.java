/*
 * Sends the fixed branch 卯 to BzReConInput.applyPick for the screen that built this key's
 * listener.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The branch key 卯.
 */
public class ZhiMaoClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public ZhiMaoClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // The same call serves every branch key; only the character differs.
        BzReConInput.applyPick(input, "卯");
    }
}
