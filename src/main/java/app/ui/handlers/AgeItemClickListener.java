package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.Us.SelfView;

/**
 * A tap on the age list (18 at position 0) closes the dialog and applies that age.
 */
public class AgeItemClickListener implements AdapterView.OnItemClickListener {
    public final SelfView target;

    public AgeItemClickListener(SelfView target) { this.target = target; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position n is age n + 18, so position 12 applies 30. It is set before applyAge reads
        // newAge.
        target.newAge = position + 18;
        target.dialog.dismiss();
        SelfView.applyAge(target);
    }
}
