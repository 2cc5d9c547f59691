/*
 * Click handler that ignores which view was clicked and passes the ArticInput fixed at
 * construction to ArticInput.cancel.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticInput;

public class ArticInputCancelListener implements View.OnClickListener {
    public final ArticInput articInput;

    public ArticInputCancelListener(ArticInput articInput) {
        this.articInput = articInput;
    }

    @Override
    public void onClick(View v) {
        ArticInput.cancel(articInput);
    }
}
