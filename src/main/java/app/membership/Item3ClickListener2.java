/*
 * Passes a tap on the third membership option to UpdateHuiyuanNote.selectItemFrom with index 2;
 * the sibling listeners pass 0 and 1.
 */
package app.membership;

import android.view.View;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

/**
 * Selects the third membership item.
 */
public class Item3ClickListener2 implements View.OnClickListener {

    public final UpdateHuiyuanNote host;

    public Item3ClickListener2(UpdateHuiyuanNote host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UpdateHuiyuanNote.selectItemFrom(host, 2);
    }
}
