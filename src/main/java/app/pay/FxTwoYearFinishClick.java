/*
 * Routes a view click to FxTwoYear.finishActivity for the instance captured at construction; the
 * view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.FxTwoYear;

public class FxTwoYearFinishClick implements View.OnClickListener {

    public final FxTwoYear year;

    public FxTwoYearFinishClick(FxTwoYear year) {
        this.year = year;
    }

    @Override
    public void onClick(View v) {
        FxTwoYear.finishActivity(year);
    }
}
