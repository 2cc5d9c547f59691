/*
 * Forwards a tap to BzShowForm.collect for the chart screen captured at construction; the tapped
 * view itself is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Collects the chart (收藏).
 */
public class CollectionClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public CollectionClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        BzShowForm.collect(form);
    }
}
