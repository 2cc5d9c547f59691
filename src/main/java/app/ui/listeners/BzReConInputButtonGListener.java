/*
 * Click listener that keeps a BzReConInput and, on every click, calls BzReConInput.onGanClick with
 * it and the fixed text 甲.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

public class BzReConInputButtonGListener implements View.OnClickListener {
    public final BzReConInput input;

    public BzReConInputButtonGListener(BzReConInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        BzReConInput.onGanClick(input, "甲");
    }
}
