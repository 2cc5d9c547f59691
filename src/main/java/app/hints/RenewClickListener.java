/*
 * Positive-button handler of showRenewDialog; clicking opens UpdateHuiyuanNote through
 * MembershipManager.openUpgradeNote.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

public class RenewClickListener implements DialogInterface.OnClickListener {

	public final Activity activity;

	public RenewClickListener(MembershipManager membershipManager, Activity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 显示升级信息
		MembershipManager.openUpgradeNote(activity);
	}

}
