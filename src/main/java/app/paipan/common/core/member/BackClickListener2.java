/*
 * Handles the back control of the donation screen by calling Donator.finishDonator instead of
 * finishing the activity itself.
 */
package app.paipan.common.core.member;

import android.view.View;

import com.example.mls.mdspaipan.member.Donator;

/**
 * Closes the donation screen.
 */
public class BackClickListener2 implements View.OnClickListener {

    public final Donator host;

    public BackClickListener2(Donator host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Donator.finishDonator(host);
    }
}
