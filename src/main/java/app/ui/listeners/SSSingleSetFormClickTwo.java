/*
 * Click listener that calls SSSingleSetForm.setOption with option 2 on the wrapped form; sibling
 * listeners pass 1, 3 and 4.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

public class SSSingleSetFormClickTwo implements View.OnClickListener {
    public final SSSingleSetForm form;

    public SSSingleSetFormClickTwo(SSSingleSetForm form) { this.form = form; }

    @Override
    public void onClick(View v) { SSSingleSetForm.setOption(form, 2); }
}
