package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.WupingLuoGong;

/**
 * The title's back arrow: closes the screen through WupingLuoGong.closeFrom.
 */
public class WupingLuoGongBackListener implements View.OnClickListener {

    public final WupingLuoGong form;

    public WupingLuoGongBackListener(WupingLuoGong form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Closing is left to the static WupingLuoGong.closeFrom; the clicked view is unused.
        WupingLuoGong.closeFrom(form);
    }
}
