/*
 * Click handler that calls PracticeInput.refresh with its stored PracticeInput on every click,
 * ignoring which view was pressed.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputRefreshListener implements View.OnClickListener {
    public final PracticeInput practiceInput;

    public PracticeInputRefreshListener(PracticeInput practiceInput) {
        this.practiceInput = practiceInput;
    }

    @Override
    public void onClick(View v) {
        PracticeInput.refresh(practiceInput);
    }
}
