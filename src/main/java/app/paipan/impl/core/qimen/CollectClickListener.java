/*
 * Handles a tap on the collect control by calling QmActivity.onCollectClick with the chart
 * activity, which does the saving.
 */
package app.paipan.impl.core.qimen;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

/** Saves the chart to the collection. */
public class CollectClickListener implements View.OnClickListener {
    public final QmActivity activity;

    public CollectClickListener(QmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QmActivity.onCollectClick(activity);
    }
}
