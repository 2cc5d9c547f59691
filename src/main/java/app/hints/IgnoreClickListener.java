/*
 * Dialog button handler that stores the AppSettings.setNagetiveMember flag for its activity when
 * clicked. Once that flag is set, showUpgradeDialog shows a toast instead of the dialog.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

// 忽略选项的点击监听器
public final class IgnoreClickListener implements DialogInterface.OnClickListener {
    // 目标窗口
    public final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 设置是否显示标志
        AppSettings.setNagetiveMember(activity, true);
    }

    // 构造函数
    public IgnoreClickListener(Activity a) {
        activity = a;
    }
}
