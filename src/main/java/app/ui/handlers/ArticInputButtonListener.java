/*
 * Click handler that forwards every click, whatever view raised it, to ArticInput.open with the
 * ArticInput given at construction.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticInput;

public class ArticInputButtonListener implements View.OnClickListener {
    public final ArticInput articInput;

    public ArticInputButtonListener(ArticInput articInput) {
        this.articInput = articInput;
    }

    @Override
    public void onClick(View v) {
        ArticInput.open(articInput);
    }
}
