/*
 * Sends the zero-based position of a tapped statistics row, with the screen, to
 * ShowAnswerStatic.onStatItemClicked, separate from the answer-row listener; the view and id go
 * unused.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.ShowAnswerStatic;

public class ShowAnswerStatItemClickListener implements AdapterView.OnItemClickListener {
    public final ShowAnswerStatic target;
    public ShowAnswerStatItemClickListener(ShowAnswerStatic target) { this.target = target; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) { ShowAnswerStatic.onStatItemClicked(target, position); }
}
