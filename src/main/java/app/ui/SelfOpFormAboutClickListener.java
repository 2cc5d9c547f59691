/*
 * View click listener that passes the held SelfOpForm to the static runOpenAbout method each time
 * the view is clicked.
 */
package app.ui;

import android.view.View;

public class SelfOpFormAboutClickListener implements View.OnClickListener {
    public final com.example.mls.mdspaipan.SelfOpForm form;

    public SelfOpFormAboutClickListener(com.example.mls.mdspaipan.SelfOpForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        com.example.mls.mdspaipan.SelfOpForm.runOpenAbout(form);
    }
}
