/*
 * Each click calls ZwSetNote.closeActivity with the ZwSetNote given at construction; the clicked
 * View is not used.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwSetNote;

public class ZwSetNoteCloseListener implements View.OnClickListener {
    public final ZwSetNote note;

    public ZwSetNoteCloseListener(ZwSetNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        ZwSetNote.closeActivity(this.note);
    }
}
