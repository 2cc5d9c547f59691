/*
 * Click listener that passes the character 寅 to BzReConInput.applyPick for the wrapped input, so
 * any view it is set on picks that value.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class BzReConInputClickThird implements View.OnClickListener {
    public final BzReConInput input;
    public BzReConInputClickThird(BzReConInput input) { this.input = input; }
    @Override public void onClick(View v) { BzReConInput.applyPick(input, "寅"); }
}
