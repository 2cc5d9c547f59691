/*
 * Routes a view click to ShowRecentMarriage.click for the instance captured at construction,
 * without looking at which view was clicked.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.ShowRecentMarriage;

public class ShowRecentMarriageClick implements View.OnClickListener {

    public final ShowRecentMarriage marriage;

    public ShowRecentMarriageClick(ShowRecentMarriage marriage) {
        this.marriage = marriage;
    }

    @Override
    public void onClick(View v) {
        ShowRecentMarriage.click(marriage);
    }
}
