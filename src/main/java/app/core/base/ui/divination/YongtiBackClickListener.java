package app.core.base.ui.divination;

import android.view.View;

import com.example.mls.mdspaipan.ly.YongtiForm;

/**
 * Title back arrow of YongtiForm: closes it through YongtiForm.finishForm.
 */
public class YongtiBackClickListener implements View.OnClickListener {
    public final YongtiForm form;

    public YongtiBackClickListener(YongtiForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Closes through YongtiForm's static finishForm, passed the form held here.
        YongtiForm.finishForm(form);
    }
}
