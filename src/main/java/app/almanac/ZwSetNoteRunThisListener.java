/*
 * Each click calls ZwSetNote.chooseRunThis with the ZwSetNote given at construction; the clicked
 * View is not used.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwSetNote;

public class ZwSetNoteRunThisListener implements View.OnClickListener {
    public final ZwSetNote note;

    public ZwSetNoteRunThisListener(ZwSetNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        ZwSetNote.chooseRunThis(this.note);
    }
}
