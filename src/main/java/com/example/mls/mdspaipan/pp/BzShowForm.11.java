/*
 * Declares an Android activity that shows chart text views and routes handler messages back to
 * itself. Its nested handler holds the activity only weakly, so queued messages reach it only
 * while it is still reachable. Each recognized message code calls a static method of the activity
 * with that activity as the argument.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import app.common.ToastUtil;
import app.ui.ChartHolder;
import app.ui.handlers.AdConfig;
import app.hints.AppSettings;
import app.hints.HistoryDatabase;
import app.hints.MembershipManager;
import app.hints.StorageFiles;
import app.ui.listeners.BzShowFormClickA;
import app.ui.listeners.BzShowFormClickN;
import app.ui.listeners.CollectionClickListener;
import app.ui.handlers.FortuneProfile;
import app.ui.listeners.ShowFormButtonListener;
import app.ui.listeners.ShowFormDeleteDialogListener;
import app.util.TextHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BzShowForm extends Activity {
    public TextView chartText2;
    public TextView chartText3;
    public TextView chartText4;
    public TextView chartText5;
    public TextView chartText6;
    /**
     * Built once per instance with this activity passed in, so the listener acts on the form that
     * owns it.
     */
    public View.OnClickListener menuClickListener = new FortuneProfile(this);

    /**
     * Dispatches messages to the form while it is still alive; holds it weakly.
     */
    static class FormHandler extends Handler {
        public WeakReference<BzShowForm> formRef;

        public FormHandler(BzShowForm context) {
            formRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            BzShowForm form = this.formRef.get();
            // The activity may have been garbage collected while the message waited in the queue;
            // the message is then logged and dropped.
            if (form == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Other codes skip the switch but still reach the base handler below.
            switch (msg.what) {
                case 1000111:
                    BzShowForm.saveHistory(form);
                    break;
                case 1000222:
                    BzShowForm.onResetMessage(form);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    }
}
