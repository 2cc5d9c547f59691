/*
 * Passes a tap on the first preset donation amount to Donator.onItemSelected with index 0; the
 * sibling listeners pass 1 and 2.
 */
package app.paipan.common.core.member;

import android.view.View;

import com.example.mls.mdspaipan.member.Donator;

/**
 * Selects the first donation amount.
 */
public class Item1ClickListener implements View.OnClickListener {

    public final Donator host;

    public Item1ClickListener(Donator host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Donator.onItemSelected(host, 0);
    }
}
