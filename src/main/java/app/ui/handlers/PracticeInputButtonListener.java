/*
 * Click handler that calls PracticeInput.open with the PracticeInput captured when it was built,
 * whatever view the click came from.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputButtonListener implements View.OnClickListener {
    public final PracticeInput practiceInput;

    public PracticeInputButtonListener(PracticeInput practiceInput) {
        this.practiceInput = practiceInput;
    }

    @Override
    public void onClick(View v) {
        PracticeInput.open(practiceInput);
    }
}
