/*
 * Routes a click to CsListShowForm.showItemDetail with the wrapped form and an index fixed at
 * construction.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.CsListShowForm;

public class CsListShowFormItemDetailClick implements View.OnClickListener {

    public final CsListShowForm form;
    /**
     * The index is final and never updated, so it keeps its construction value even if the list
     * later changes.
     */
    public final int index;

    public CsListShowFormItemDetailClick(CsListShowForm form, int index) {
        this.form = form;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        CsListShowForm.showItemDetail(form, index);
    }
}
