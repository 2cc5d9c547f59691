/*
 * Item click listener that passes the clicked row's position, with the stored show, to
 * PracticeShow.onOptionItemClick; parent, view and id are ignored.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.PracticeShow;

public class PracticeShowItemClick implements AdapterView.OnItemClickListener {
    public final PracticeShow show;

    public PracticeShowItemClick(PracticeShow show) {
        this.show = show;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PracticeShow.onOptionItemClick(show, position);
    }
}
