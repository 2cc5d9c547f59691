/*
 * On click, calls finish() on the BzReConInput activity held since construction, so Android closes
 * that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * Closes the reverse search.
 */
public class BackClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public BackClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        input.finish();
    }
}
