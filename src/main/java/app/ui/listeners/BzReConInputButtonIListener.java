/*
 * Click listener that keeps a BzReConInput and, on every click, passes it to the static
 * BzReConInput.onButtonIClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class BzReConInputButtonIListener implements View.OnClickListener {
    public final BzReConInput input;

    public BzReConInputButtonIListener(BzReConInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        BzReConInput.onButtonIClick(input);
    }
}
