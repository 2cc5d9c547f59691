/*
 * Search-button handler that calls StudyMain.onSearchClicked on the study screen it was built
 * with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.StudyMain;

public class StudyMainSearchClickListener implements View.OnClickListener {
    public final StudyMain target;
    public StudyMainSearchClickListener(StudyMain target) { this.target = target; }
    @Override public void onClick(View v) { StudyMain.onSearchClicked(target); }
}
