/*
 * Back-button handler that calls JionCollectionForm.onBackClicked on the form it was built with,
 * for any view it is attached to.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.JionCollectionForm;

public class FormBackClickListener implements View.OnClickListener {
    public final JionCollectionForm target;
    public FormBackClickListener(JionCollectionForm target) { this.target = target; }
    @Override public void onClick(View v) { JionCollectionForm.onBackClicked(target); }
}
