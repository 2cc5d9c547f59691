/*
 * Passes a tap on the second membership option to UpdateHuiyuanNote.selectItemFrom with index 1,
 * because the indexes start at 0.
 */
package app.membership;

import android.view.View;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Selects the second membership item.
 */
public class Item2ClickListener2 implements View.OnClickListener {

    /**
     * The tapped view is never read, so the index alone tells which option was chosen.
     */
    public final UpdateHuiyuanNote host;

    public Item2ClickListener2(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UpdateHuiyuanNote.selectItemFrom(host, 1);
    }
}
