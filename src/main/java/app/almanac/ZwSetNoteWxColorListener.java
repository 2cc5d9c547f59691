/*
 * Each click calls ZwSetNote.chooseWxColor with the ZwSetNote given at construction; the clicked
 * View is not used.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwSetNote;

public class ZwSetNoteWxColorListener implements View.OnClickListener {
    public final ZwSetNote note;

    public ZwSetNoteWxColorListener(ZwSetNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        ZwSetNote.chooseWxColor(this.note);
    }
}
