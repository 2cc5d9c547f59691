package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.BasicAndBeforeForm;

/**
 * The note under a favourable/unfavourable block: opens the analysis note through
 * BasicAndBeforeForm.openFenxiNote.
 */
public class XiXiongNoteClickListener implements View.OnClickListener {

    public final BasicAndBeforeForm form;

    public XiXiongNoteClickListener(BasicAndBeforeForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Every note block shares this behaviour, and which block was tapped (v) is not passed on.
        BasicAndBeforeForm.openFenxiNote(form);
    }
}
