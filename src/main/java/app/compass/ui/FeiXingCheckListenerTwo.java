/*
 * Behaves exactly like FeiXingCheckListener: any checked change on its button, on or off, reruns
 * FeiXingForm.applyTiFilter on the stored form.
 */
package app.compass.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.luopan.FeiXingForm;

public class FeiXingCheckListenerTwo implements CompoundButton.OnCheckedChangeListener{
    public final FeiXingForm f;
    public FeiXingCheckListenerTwo(FeiXingForm f)
    {
        this.f=f;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        FeiXingForm.applyTiFilter(this.f);
    }
}
