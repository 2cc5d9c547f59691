/*
 * More-button handler that calls StudyMain.onMoreClicked on the study screen it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.StudyMain;

public class StudyMainMoreClickListener implements View.OnClickListener {
    public final StudyMain target;
    public StudyMainMoreClickListener(StudyMain target) { this.target = target; }
    @Override public void onClick(View v) { StudyMain.onMoreClicked(target); }
}
