/*
 * Routes a click to CsListShowForm.deleteItem with the wrapped form and an index fixed at
 * construction.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CsListShowForm;

public class CsListShowFormDeleteItemClick implements View.OnClickListener {

    public final CsListShowForm form;
    /**
     * The index is final, so if the list shifts after a delete, this listener still passes its
     * original value.
     */
    public final int index;

    public CsListShowFormDeleteItemClick(CsListShowForm form, int index) {
        this.form = form;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        CsListShowForm.deleteItem(form, index);
    }

}
