/*
 * Click handler that sends each click, regardless of source view, to ArticInput.submit with the
 * ArticInput captured at construction.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.ArticInput;

public class ArticInputSubmitListener implements View.OnClickListener {
    public final ArticInput articInput;

    public ArticInputSubmitListener(ArticInput articInput) {
        this.articInput = articInput;
    }

    @Override
    public void onClick(View v) {
        ArticInput.submit(articInput);
    }

}
