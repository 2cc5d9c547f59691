/*
 * Back-button handler that calls StudyMain.onBackClicked on the study screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.StudyMain;

public class StudyMainBackClickListener implements View.OnClickListener {
    public final StudyMain target;
    public StudyMainBackClickListener(StudyMain target) { this.target = target; }
    @Override public void onClick(View v) { StudyMain.onBackClicked(target); }
}
