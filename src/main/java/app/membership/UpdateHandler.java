package app.membership;

import android.os.Handler;
import android.os.Message;

import app.pay.config.PayConfig;

import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

import java.lang.ref.WeakReference;

/**
 * The payment service's answer for a membership order. Paid: the order is confirmed with the
 * server (zfd=n), which alone makes the member; unpaid: nothing changes.
 */
public class UpdateHandler extends Handler {
    /**
     * These must match the values PrepareRunnable sends. Any other message what is ignored.
     */
    public static final int PAID = 1;
    public static final int UNPAID = 2;
    public final WeakReference<UpdateHuiyuanNote> noteRef;

    public UpdateHandler(UpdateHuiyuanNote note) {
        noteRef = new WeakReference<UpdateHuiyuanNote>(note);
    }

    @Override
    public void handleMessage(Message msg) {
        UpdateHuiyuanNote note = noteRef.get();
        // The activity is held weakly, so an answer that arrives after it is collected is dropped.
        if (note == null) return;
        if (msg.what == PAID) {
            // The service answered in this process, so the confirm that onResume sends after a
            // return from a payment screen is sent here, and onResume does not repeat it.
            PayConfig.payAltEnabled = false;
            // The retry count and flag are reset before the confirm, and the flag is sent as zfd.
            note.retryCount = 0;
            note.retryFlag = "n";
            UpdateHuiyuanNote.conformMemberFrom(note, note.sMemberNo, note.retryFlag);
        } else if (msg.what == UNPAID) {
            // Unpaid sends no confirm, so membership is unchanged.
            PayConfig.payThirdEnabled = true;
            UpdateHuiyuanNote.showToastFrom(note, "支付未完成");
        }
    }
}
