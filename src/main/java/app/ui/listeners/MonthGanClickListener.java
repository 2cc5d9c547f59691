/*
 * Click handler that forwards taps on the month-stem field to the static
 * BzReConInput.selectMonthGan.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * The month-stem field: the next key goes there.
 */
public class MonthGanClickListener implements View.OnClickListener {
    public final BzReConInput input;
    public MonthGanClickListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(View v) {
        // The call is static, so the screen is passed in explicitly.
        BzReConInput.selectMonthGan(input);
    }
}
