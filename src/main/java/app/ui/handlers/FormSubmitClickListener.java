/*
 * Submit-button handler that calls JionCollectionForm.onSubmitClicked on the form it was built
 * with, for any view clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.JionCollectionForm;

public class FormSubmitClickListener implements View.OnClickListener {
    public final JionCollectionForm target;
    public FormSubmitClickListener(JionCollectionForm target) { this.target = target; }
    @Override public void onClick(View v) { JionCollectionForm.onSubmitClicked(target); }
}
