/*
 * Handles row taps from a menu whose ids match the bottom popup's rows, routing the input and
 * my-articles rows to StudyMain.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.StudyMain;

public class StudyMainMenuClickListener implements View.OnClickListener {
    public final StudyMain target;
    public StudyMainMenuClickListener(StudyMain target) { this.target = target; }
    @Override public void onClick(View v) {
        // The other popup rows, such as close, match no case and have no effect here.
        switch (v.getId()) {
            case R.id.arctic_main_bottom_inputartic_ll: StudyMain.onInputArticleClicked(target); break;
            case R.id.arctic_main_bottom_myartic_ll: StudyMain.onMyArticlesClicked(target); break;
        }
    }
}
