/*
 * Sends the fixed branch 酉 to BzReConInput.applyPick for the screen that built this key's
 * listener.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The branch key 酉.
 */
public class ZhiYouClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public ZhiYouClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // The same call serves every branch key; only the character differs.
        BzReConInput.applyPick(input, "酉");
    }
}
