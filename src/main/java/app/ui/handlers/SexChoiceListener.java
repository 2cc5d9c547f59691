package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * Records the choice of the sex dialog, whose items are 男 then 女, in the server's coding: 1 for
 * 男, 0 for 女. Nothing is applied until 确定.
 */
public class SexChoiceListener implements DialogInterface.OnClickListener {
    public final SelfView target;

    public SexChoiceListener(SelfView target) { this.target = target; }

    /**
     * which is the item index: 0 (男) maps to 1, and any other index maps to 0 (女).
     */
    @Override public void onClick(DialogInterface dialog, int which) { target.sex = (which == 0) ? 1 : 0; }
}
