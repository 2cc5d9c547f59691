/*
 * Click handler forwarding every click to PracticeInput.save for the PracticeInput captured at
 * construction; the clicked view is unused.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputSaveListener implements View.OnClickListener {
    public final PracticeInput practiceInput;

    public PracticeInputSaveListener(PracticeInput practiceInput) {
        this.practiceInput = practiceInput;
    }

    @Override
    public void onClick(View v) {
        PracticeInput.save(practiceInput);
    }
}
