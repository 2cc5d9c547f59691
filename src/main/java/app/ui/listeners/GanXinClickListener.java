/*
 * Sends the fixed stem 辛 to BzReConInput.onGanClick for the input screen given at construction;
 * the key view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The stem key 辛.
 */
public class GanXinClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public GanXinClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        BzReConInput.onGanClick(input, "辛");
    }
}
