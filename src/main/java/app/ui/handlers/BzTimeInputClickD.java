/*
 * Routes each click to BzTimeInput.onCancelClick for the input given at construction; the clicked
 * view itself is never consulted.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class BzTimeInputClickD implements View.OnClickListener {
    public final BzTimeInput input;

    public BzTimeInputClickD(BzTimeInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        BzTimeInput.onCancelClick(input);
    }
}
