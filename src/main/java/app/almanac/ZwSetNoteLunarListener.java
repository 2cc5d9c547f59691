/*
 * Each click calls ZwSetNote.chooseLunar with the ZwSetNote given at construction; the clicked
 * View is not used.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwSetNote;

public class ZwSetNoteLunarListener implements View.OnClickListener {
    public final ZwSetNote note;

    public ZwSetNoteLunarListener(ZwSetNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        ZwSetNote.chooseLunar(this.note);
    }
}
