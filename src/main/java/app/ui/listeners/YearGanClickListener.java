package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The year-stem field: the next key goes there.
 */
public class YearGanClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public YearGanClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // This is the same call as YearGanSecondClickListener, which replaces this listener on
        // that view.
        BzReConInput.selectYearGan(input);
    }
}
