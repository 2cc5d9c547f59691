/*
 * Positive-button handler of showUpgradeDialog; clicking opens UpdateHuiyuanNote through
 * MembershipManager.openUpgradeNote, with no login check, unlike the refresh button.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

// 升级按钮的点击监听器
public final class UpgradeClickListener implements DialogInterface.OnClickListener {
    // 目标窗口
    public final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 显示升级信息
        MembershipManager.openUpgradeNote(activity);
    }

    // 构造函数
    public UpgradeClickListener(Activity a) {
        activity = a;
    }
}
