/*
 * Routes a view click to AnalysizeSelectTime.showTimeDialog for the wrapped instance, ignoring
 * which view was clicked.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeSelectTime;

public class AnalysizeSelectTimeShowDialogClick implements View.OnClickListener {

    public final AnalysizeSelectTime time;

    public AnalysizeSelectTimeShowDialogClick(AnalysizeSelectTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        AnalysizeSelectTime.showTimeDialog(time);
    }
}
