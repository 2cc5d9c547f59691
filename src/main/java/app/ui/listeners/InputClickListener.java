/*
 * Passes each click on its view to BzReConInput.handleButtonClick, together with the input
 * instance supplied at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class InputClickListener implements View.OnClickListener {
    public final BzReConInput input;

    public InputClickListener(BzReConInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        BzReConInput.handleButtonClick(input);
    }
}
