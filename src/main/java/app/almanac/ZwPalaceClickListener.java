/*
 * Forwards each item click's position in the adapter view to ZwView.selectPalace with the held
 * ZwView; the clicked row and item id are ignored.
 */
package app.almanac;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwPalaceClickListener implements AdapterView.OnItemClickListener {
    public final ZwView view;

    public ZwPalaceClickListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View currentView, int i, long l) {
        ZwView.selectPalace(view, i);
    }
}
