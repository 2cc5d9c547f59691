/*
 * Each click calls ZwView.finishView on the ZwView stored at construction, not on the clicked
 * View.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwFinishListener implements View.OnClickListener {
    public final ZwView view;

    public ZwFinishListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZwView.finishView(this.view);
    }
}
