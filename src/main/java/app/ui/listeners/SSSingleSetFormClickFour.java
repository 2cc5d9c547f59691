/*
 * Click listener that calls SSSingleSetForm.setOption with option 4 on the wrapped form; its
 * sibling listeners pass 1, 2 and 3.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.SSSingleSetForm;

public class SSSingleSetFormClickFour implements View.OnClickListener {
    public final SSSingleSetForm form;

    public SSSingleSetFormClickFour(SSSingleSetForm form) { this.form = form; }

    @Override
    public void onClick(View v) { SSSingleSetForm.setOption(form, 4); }
}
