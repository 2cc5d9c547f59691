/*
 * Holds the text views for a chart's four stem and branch pillar pairs plus extra labels, and
 * routes handler messages back to the activity. Codes 1000111 and 1000222 each call a static
 * method of the activity, passing the live form instance.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ToastUtil;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.ui.handlers.AdConfig;
import app.ui.listeners.BzLuck;
import app.ui.listeners.LunarCalendar;
import app.util.TextHelper;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.cg.CgShowView;
import com.example.mls.mdspaipan.wnl.WnlSingleForm;
import java.lang.ref.WeakReference;

/**
 * 八字显示界面。
 */
public class BzShowForm extends Activity {
    /**
     * Each view field starts null, so it must be assigned before any code reads it.
     */
    public TextView pillar1StemTv = null, pillar1BranchTv = null;
    public TextView bzTextR = null, bzTextS = null, bzTextT = null;
    public TextView monthStemText = null, monthBranchText = null;
    public TextView dayGanTv = null, dayBranchText = null;
    public TextView hourStemText = null, hourBranchText = null;
    public TextView bzTextMa = null, bzTextNa = null;

    /**
     * Being static, the handler keeps no hidden reference to the activity. The weak reference is
     * its only link, so the activity can be collected while messages are still queued.
     */
    static class FormHandler extends Handler {
        public WeakReference<BzShowForm> ref;

        public FormHandler(BzShowForm activity) {
            ref = new WeakReference<BzShowForm>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // This is null once the activity has been collected. The message is then logged and
            // dropped.
            BzShowForm form = ref.get();
            if (form == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Any other what value is ignored apart from the base call below.
            switch(msg.what) {
                case 1000111:
                    BzShowForm.handleCalculateSuccess(form);
                    break;
                case 1000222:
                    BzShowForm.handleResetBazi(form);
                    break;
                default:
                    break;
            }
            // This base call runs after every dispatched message, but not after the early return
            // above.
            super.handleMessage(msg);
        }
    }
}
