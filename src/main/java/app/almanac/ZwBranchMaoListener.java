/*
 * On each click passes the held ZwView and the fixed character 卯 to ZwView.setSanFangStatic; the
 * clicked View is ignored.
 */
package app.almanac;

import android.view.View;

import com.example.mls.mdspaipan.zw.ZwView;

public class ZwBranchMaoListener implements View.OnClickListener {
    public final ZwView view;

    public ZwBranchMaoListener(ZwView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZwView.setSanFangStatic(this.view, "卯");
    }
}
