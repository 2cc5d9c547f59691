/*
 * Click listener that calls SSSingleSetForm.setOption with option 1 on the wrapped form; sibling
 * listeners pass 2, 3 and 4.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

public class SSSingleSetFormClickOne implements View.OnClickListener {
    public final SSSingleSetForm form;

    public SSSingleSetFormClickOne(SSSingleSetForm form) { this.form = form; }

    @Override
    public void onClick(View v) { SSSingleSetForm.setOption(form, 1); }
}
