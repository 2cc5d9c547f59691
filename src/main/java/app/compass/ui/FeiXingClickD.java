/*
 * Click listener that forwards every click to FeiXingForm.openWnlFromHolder for the form it holds,
 * ignoring the clicked view.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.FeiXingForm;

public class FeiXingClickD implements View.OnClickListener {

    public final FeiXingForm form;

    public FeiXingClickD(FeiXingForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        FeiXingForm.openWnlFromHolder(form);
    }
}
