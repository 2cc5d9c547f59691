/*
 * Passes a tap on the third preset donation amount to Donator.onItemSelected with index 2; the
 * clicked view is not read.
 */
package app.paipan.common.core.member;

import android.view.View;

import com.example.mls.mdspaipan.member.Donator;

/**
 * Selects the third donation amount.
 */
public class Item3ClickListener implements View.OnClickListener {

    public final Donator host;

    public Item3ClickListener(Donator host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Donator.onItemSelected(host, 2);
    }
}
