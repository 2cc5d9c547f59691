/*
 * Handles a click on the note control of the collect dialog by calling QmActivity.onNoteEditClick;
 * the clicked view is not inspected.
 */
package app.paipan.impl.core.qimen;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

/** The collect dialog (ChartHelper): edits the record's note. */
public class ChartHelperClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public ChartHelperClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.onNoteEditClick(activity);
    }
}
