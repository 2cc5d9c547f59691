/*
 * Each click calls ZwSetNote.chooseSolarTerm with the ZwSetNote given at construction; the clicked
 * View is not used.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwSetNote;

public class ZwSetNoteSolarTermListener implements View.OnClickListener {
    public final ZwSetNote note;

    public ZwSetNoteSolarTermListener(ZwSetNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        ZwSetNote.chooseSolarTerm(this.note);
    }
}
