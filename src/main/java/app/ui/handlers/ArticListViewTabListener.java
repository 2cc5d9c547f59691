/*
 * One listener shared by the bottom tabs of an ArticListView: it routes by the clicked view's id
 * to openMine, openMyPl or openInput.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.ArticListView;

public class ArticListViewTabListener implements View.OnClickListener {
    public final ArticListView articListView;

    public ArticListViewTabListener(ArticListView articListView) {
        this.articListView = articListView;
    }

    @Override
    public void onClick(View v) {
        // Views with any other id fall to the default branch and change nothing, so attaching this
        // listener to another view has no effect on clicks there.
        switch (v.getId()) {
            case R.id.arctic_main_bottom_myartic_ll:
                ArticListView.openMine(articListView);
                break;
            case R.id.arctic_main_bottom_mypl_ll:
                ArticListView.openMyPl(articListView);
                break;
            case R.id.arctic_main_bottom_inputartic_ll:
                ArticListView.openInput(articListView);
                break;
            default:
                break;
        }
    }
}
