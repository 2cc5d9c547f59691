/*
 * Each click calls ZwSetNote.chooseZhuci with the ZwSetNote given at construction; the clicked
 * View is not used.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwSetNote;

public class ZwSetNoteZhuciListener implements View.OnClickListener {
    public final ZwSetNote note;

    public ZwSetNoteZhuciListener(ZwSetNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        ZwSetNote.chooseZhuci(this.note);
    }
}
