/*
 * Negative-button handler of showUpgradeDialog. It calls MembershipManager.openSelfView, which
 * opens SelfView only if LoginStore.requireLogin returns true.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

// 刷新按钮的点击监听器
public final class RefreshClickListener implements DialogInterface.OnClickListener {
    // 目标窗口
    public final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 打开自己的窗口
        MembershipManager.openSelfView(activity);
    }

    // 构造函数
    public RefreshClickListener(Activity a) {
        activity = a;
    }
}
