/*
 * Routes a view click to FxTwoYear.openNoteFormFor for the instance captured at construction; the
 * view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.FxTwoYear;

public class FxTwoYearNoteFormClick implements View.OnClickListener {

    public final FxTwoYear year;

    public FxTwoYearNoteFormClick(FxTwoYear year) {
        this.year = year;
    }

    @Override
    public void onClick(View v) {
        FxTwoYear.openNoteFormFor(year);
    }
}
