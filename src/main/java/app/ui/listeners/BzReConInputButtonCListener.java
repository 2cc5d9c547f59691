/*
 * Click listener that keeps a BzReConInput and, on every click, passes it to the static
 * BzReConInput.onButtonCClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class BzReConInputButtonCListener implements View.OnClickListener {
    public final BzReConInput input;

    public BzReConInputButtonCListener(BzReConInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        BzReConInput.onButtonCClick(input);
    }
}
