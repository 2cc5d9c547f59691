/*
 * Routes a view click to AnalysizeSelectTime.confirmTime for the instance given to the
 * constructor; the clicked view itself is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeSelectTime;

public class AnalysizeSelectTimeConfirmClick implements View.OnClickListener {

    public final AnalysizeSelectTime time;

    public AnalysizeSelectTimeConfirmClick(AnalysizeSelectTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        AnalysizeSelectTime.confirmTime(time);
    }
}
