/*
 * Keeps the latest selected position in the show's public selectedPosition field and reports it
 * through TextHelper.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import app.util.TextHelper;
import com.example.mls.mdspaipan.Us.PracticeShow;

public class PracticeShowItemSelected implements AdapterView.OnItemSelectedListener {
    public final PracticeShow show;

    public PracticeShowItemSelected(PracticeShow show) {
        this.show = show;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        show.selectedPosition = position;
        // Hands the stored position and the label "test" to TextHelper.logAppendInt through a
        // fresh builder that is not kept.
        TextHelper.logAppendInt(TextHelper.newBuilder(""), show.selectedPosition, "test");
    }

    /**
     * Losing the selection leaves selectedPosition at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
