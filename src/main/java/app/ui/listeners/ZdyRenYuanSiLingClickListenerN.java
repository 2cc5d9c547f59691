package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.ZdyRenYuanSiLing;

/**
 * The save button: asks whether to save the twelve months.
 */
public class ZdyRenYuanSiLingClickListenerN implements View.OnClickListener {
    public final ZdyRenYuanSiLing form;

    public ZdyRenYuanSiLingClickListenerN(ZdyRenYuanSiLing form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // This click only asks; the twelve months are saved after the answer.
        ZdyRenYuanSiLing.askToSave(form);
    }
}
