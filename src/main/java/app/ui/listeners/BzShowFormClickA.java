/*
 * Click listener that closes the wrapped BzShowForm through BzShowForm.closeForm; it keeps no
 * state beyond the form reference.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class BzShowFormClickA implements View.OnClickListener {
    public final BzShowForm form;
    public BzShowFormClickA(BzShowForm form) { this.form = form; }
    @Override public void onClick(View v) { BzShowForm.closeForm(form); }
}
