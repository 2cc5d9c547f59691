/*
 * Refresh-button handler that calls StudyMain.onRefreshClicked on the study screen it was built
 * with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.StudyMain;

public class StudyMainRefreshClickListener implements View.OnClickListener {
    public final StudyMain target;
    public StudyMainRefreshClickListener(StudyMain target) { this.target = target; }
    @Override public void onClick(View v) { StudyMain.onRefreshClicked(target); }
}
