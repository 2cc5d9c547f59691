/*
 * On each click calls ZwView.clearSelection with the ZwView given at construction; the clicked
 * View parameter is ignored.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwClearSelectionListener implements View.OnClickListener {
    public final ZwView view;

    public ZwClearSelectionListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZwView.clearSelection(this.view);
    }
}
