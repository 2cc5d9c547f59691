/*
 * Each click calls ZwSetNote.chooseRunNext with the ZwSetNote given at construction; the clicked
 * View is not used.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwSetNote;

public class ZwSetNoteRunNextListener implements View.OnClickListener {
    public final ZwSetNote note;

    public ZwSetNoteRunNextListener(ZwSetNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        ZwSetNote.chooseRunNext(this.note);
    }
}
