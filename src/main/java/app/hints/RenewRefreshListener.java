/*
 * Negative-button handler of showRenewDialog; clicking calls MembershipManager.openSelfView, so
 * SelfView opens only if the login check passes.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

public class RenewRefreshListener implements DialogInterface.OnClickListener {

	public final Activity activity;

	public RenewRefreshListener(MembershipManager membershipManager, Activity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 打开自己的窗口
		MembershipManager.openSelfView(activity);
	}

}
