/*
 * Routes a view click to AnalysizeSelectTime.closeForm for the instance captured at construction;
 * the clicked view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeSelectTime;

public class AnalysizeSelectTimeCloseClick implements View.OnClickListener {

    public final AnalysizeSelectTime time;

    public AnalysizeSelectTimeCloseClick(AnalysizeSelectTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        AnalysizeSelectTime.closeForm(time);
    }
}
