/*
 * Click handler that reads the payment_service_phone string resource through its CeSuanItem and
 * passes that number to CeSuanItem.callPhone.
 */
package app.main.shared.common.pay;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.cs.CeSuanItem;

/**
 * Dials the service phone (the setting payment_service_phone) through CeSuanItem.callPhone.
 */
public class NoteCallClickListener implements View.OnClickListener {

    public final CeSuanItem item;

    public NoteCallClickListener(CeSuanItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The string is read again on each click, so the current resources decide the number.
        CeSuanItem.callPhone(item, item.getString(R.string.payment_service_phone));
    }
}
