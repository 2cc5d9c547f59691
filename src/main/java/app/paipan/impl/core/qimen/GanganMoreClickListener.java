package app.paipan.impl.core.qimen;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

/** The 更多 label under a 干干 note: opens the notes. */
public class GanganMoreClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public GanganMoreClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Static call on the activity. The clicked view is ignored.
        QmActivity.onNoteClick(activity);
    }
}
