/*
 * Refresh-button handler that calls JionCollectionForm.onRefreshClicked on its form, for any view
 * it is attached to.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.JionCollectionForm;

public class FormRefreshClickListener implements View.OnClickListener {
    public final JionCollectionForm target;
    public FormRefreshClickListener(JionCollectionForm target) { this.target = target; }
    @Override public void onClick(View v) { JionCollectionForm.onRefreshClicked(target); }
}
