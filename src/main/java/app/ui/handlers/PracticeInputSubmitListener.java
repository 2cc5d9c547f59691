/*
 * Click handler that passes the PracticeInput captured at construction to PracticeInput.submit
 * each time any bound view is clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputSubmitListener implements View.OnClickListener {
    public final PracticeInput practiceInput;

    public PracticeInputSubmitListener(PracticeInput practiceInput) {
        this.practiceInput = practiceInput;
    }

    @Override
    public void onClick(View v) {
        PracticeInput.submit(practiceInput);
    }
}
