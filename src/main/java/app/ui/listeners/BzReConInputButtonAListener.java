/*
 * A click on the field calls the static BzReConInput.onButtonAClick with the input held since
 * construction; the clicked view is not read.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The year-branch field: the next key goes there.
 */
public class BzReConInputButtonAListener implements View.OnClickListener {
    public final BzReConInput input;
    public BzReConInputButtonAListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        BzReConInput.onButtonAClick(input);
    }
}
