/*
 * Each click calls showPopup on the ZwView held in the field; the clicked View parameter only
 * shadows that field's name.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwPopupListener implements View.OnClickListener {
    public final ZwView view;

    public ZwPopupListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.showPopup();
    }
}
