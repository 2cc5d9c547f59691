/*
 * Each click calls ZwSetNote.chooseRunHalf with the ZwSetNote given at construction; the clicked
 * View is not used.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwSetNote;

public class ZwSetNoteRunHalfListener implements View.OnClickListener {
    public final ZwSetNote note;

    public ZwSetNoteRunHalfListener(ZwSetNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        ZwSetNote.chooseRunHalf(this.note);
    }
}
