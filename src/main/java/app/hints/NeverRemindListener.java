/*
 * Neutral-button handler of showRenewDialog; clicking sets the AppSettings flag that makes both
 * membership dialogs fall back to a toast.
 */
package app.hints;

import android.app.Activity;
import android.content.DialogInterface;

public class NeverRemindListener implements DialogInterface.OnClickListener {

	public final Activity activity;

	public NeverRemindListener(MembershipManager membershipManager, Activity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置不提醒
		AppSettings.setNagetiveMember(activity, true);
	}

}
