/*
 * Click listener that calls SSSingleSetForm.setOption with option 3 on the wrapped form; its
 * sibling listeners pass 1, 2 and 4.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

public class SSSingleSetFormClickThree implements View.OnClickListener {
    public final SSSingleSetForm form;

    public SSSingleSetFormClickThree(SSSingleSetForm form) { this.form = form; }

    @Override
    public void onClick(View v) { SSSingleSetForm.setOption(form, 3); }
}
