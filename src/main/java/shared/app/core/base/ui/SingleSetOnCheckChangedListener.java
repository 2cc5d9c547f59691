/*
 * Listener for the 排盘显示 checkbox on one 神煞's setting form; each change of the checked state is
 * passed with the form to SSSingleSetForm.setPPShowFlag.
 */
package shared.app.core.base.ui;

import android.widget.CompoundButton;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

/**
 * The 排盘显示 checkbox: whether the chart shows this 神煞.
 */
public class SingleSetOnCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
    public final SSSingleSetForm form;

    public SingleSetOnCheckChangedListener(SSSingleSetForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // CompoundButton calls this for code-driven setChecked changes as well as for taps,
        // whenever the state actually changes.
        SSSingleSetForm.setPPShowFlag(form, isChecked);
    }
}
