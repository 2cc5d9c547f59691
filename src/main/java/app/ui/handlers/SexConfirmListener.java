/*
 * When the confirm button is pressed, calls the static SelfView.applySex on the stored view;
 * SexChoiceListener writes target.sex as each item is picked.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * The sex dialog's 确定 applies the chosen sex.
 */
public class SexConfirmListener implements DialogInterface.OnClickListener {
    public final SelfView target;

    public SexConfirmListener(SelfView target) { this.target = target; }

    @Override public void onClick(DialogInterface dialog, int which) { SelfView.applySex(target); }
}
