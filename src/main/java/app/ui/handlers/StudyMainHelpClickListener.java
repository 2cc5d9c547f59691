/*
 * Help-button handler that calls StudyMain.onHelpClicked on the study screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.StudyMain;

public class StudyMainHelpClickListener implements View.OnClickListener {
    public final StudyMain target;
    public StudyMainHelpClickListener(StudyMain target) { this.target = target; }
    @Override public void onClick(View v) { StudyMain.onHelpClicked(target); }
}
