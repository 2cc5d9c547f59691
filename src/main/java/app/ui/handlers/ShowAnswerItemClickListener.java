/*
 * Sends the zero-based position of a tapped answer row, with the screen, to
 * ShowAnswerStatic.onAnswerItemClicked; the row view and id are ignored.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.ShowAnswerStatic;

public class ShowAnswerItemClickListener implements AdapterView.OnItemClickListener {
    public final ShowAnswerStatic target;
    public ShowAnswerItemClickListener(ShowAnswerStatic target) { this.target = target; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) { ShowAnswerStatic.onAnswerItemClicked(target, position); }
}
