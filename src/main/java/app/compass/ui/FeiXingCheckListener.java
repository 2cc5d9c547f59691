/*
 * Check-change handler that reruns FeiXingForm.applyTiFilter on its stored form on every toggle,
 * ignoring the button and its new state.
 */
package app.compass.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.luopan.FeiXingForm;

public class FeiXingCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final FeiXingForm f;
    public FeiXingCheckListener(FeiXingForm f)
    {
        this.f=f;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        FeiXingForm.applyTiFilter(this.f);
    }
}
