/*
 * Passes a tap on the second preset donation amount to Donator.onItemSelected with index 1,
 * because the indexes start at 0.
 */
package app.paipan.common.core.member;

import android.view.View;

import com.example.mls.mdspaipan.member.Donator;

/**
 * Selects the second donation amount.
 */
public class Item2ClickListener implements View.OnClickListener {

    public final Donator host;

    public Item2ClickListener(Donator host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Donator.onItemSelected(host, 1);
    }
}
