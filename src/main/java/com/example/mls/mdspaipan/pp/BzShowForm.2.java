/*
 * Declares an Activity whose nested Handler forwards messages to the form through a weak
 * reference, so a queued message does not keep the Activity alive. Two message codes are routed to
 * helpers that receive the form, and a message arriving after the form is collected is logged and
 * dropped.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ChartHelper;
import app.ui.handlers.AdConfig;
import app.ui.handlers.FortuneProfile;
import app.ui.handlers.JieQiEntry;
import app.hints.AppSettings;
import app.hints.ChartInfo;
import app.hints.HistoryDatabase;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.ui.listeners.BottomPopupMenu;
import app.ui.listeners.CancelPermissionListener;
import app.ui.listeners.EnablePermissionListener;
import app.ui.listeners.ShowFormEditNoteClickListener;
import app.ui.listeners.ShowFormToolbarClickListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.Us.ArticInput;
import com.example.mls.mdspaipan.Us.UserCollectionListForm;
import java.lang.ref.WeakReference;

public class BzShowForm extends Activity
{

    /**
     * Static, so it holds no implicit reference to the enclosing Activity; only the weak reference
     * below links them.
     */
    static class FormHandler extends Handler
    {
        /**
         * Cleared once the Activity is collected, so handleMessage checks it before each dispatch.
         */
        public WeakReference<BzShowForm> formRef;
        public FormHandler(BzShowForm f)
        {
            formRef = new WeakReference<>(f);
        }
        @Override
        public void handleMessage(Message paramMessage)
        {
            // Read once per message, so the form stays strongly reachable for the rest of this
            // call.
            BzShowForm form = (BzShowForm) formRef.get();
            if (form == null)
            {
                Log.v("mds", "Activity WeakReference fail");
                return ;
            }
            // Any other what value skips both cases and goes straight to the base handler.
            switch (paramMessage.what)
            {
                case 1000111:
                    saveHistory(form);

                    break;
                case 1000222:
                    onResetMessage(form);

            }

            // Reached for both codes and for unknown ones, but not when the reference was already
            // cleared.
            super.handleMessage(paramMessage);
        }

    }
}
