/*
 * Routes each click to BzTimeInput.onTimeClick for the input given at construction; the clicked
 * view itself is never consulted.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.BzTimeInput;

public class BzTimeInputClickJ implements View.OnClickListener {
    public final BzTimeInput input;

    public BzTimeInputClickJ(BzTimeInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        BzTimeInput.onTimeClick(input);
    }
}
