package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The year-stem field (set after YearGanClickListener on the same view, so this one is used).
 */
public class YearGanSecondClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public YearGanSecondClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // This is the same call as YearGanClickListener. A view keeps only its last click
        // listener, so this one runs.
        BzReConInput.selectYearGan(input);
    }
}
