package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The run button: searches the birth times of the eight characters.
 */
public class ResetClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public ResetClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // This starts the search. Nothing is cleared or reset in this listener.
        BzReConInput.startSearch(input);
    }
}
