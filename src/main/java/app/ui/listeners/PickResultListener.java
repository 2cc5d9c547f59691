package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * A time picked in the list of search results opens its chart.
 */
public class PickResultListener implements DialogInterface.OnClickListener {
    public final BzReConInput input;
    public PickResultListener(BzReConInput input) { this.input = input; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped row, so it must follow the order in which the results
        // were listed.
        BzReConInput.openResult(input, which);
    }
}
