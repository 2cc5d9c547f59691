/*
 * Whenever the button flips either way, reruns FeiXingForm.applyXiaFilter for its form, as
 * FeiXingSwitchD, E and F do; the new checked value is not passed along.
 */
package app.compass.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.luopan.FeiXingForm;

public class FeiXingSwitchC implements CompoundButton.OnCheckedChangeListener {

    public final FeiXingForm form;

    public FeiXingSwitchC(FeiXingForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        FeiXingForm.applyXiaFilter(form);
    }
}
