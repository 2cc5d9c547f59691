/*
 * Click listener that calls BzShowForm.onThirdButtonClick on the wrapped form; it keeps no state
 * beyond the form reference.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class BzShowFormClickN implements View.OnClickListener {
    public final BzShowForm form;
    public BzShowFormClickN(BzShowForm form) { this.form = form; }
    @Override public void onClick(View v) { BzShowForm.onThirdButtonClick(form); }
}
