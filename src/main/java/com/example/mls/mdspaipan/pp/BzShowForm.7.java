/*
 * Defines an activity holding two name text views and a BaziInfo record, plus a nested handler
 * that routes two message codes to static methods of the activity. On each message the handler
 * fetches the activity from its weak reference and passes it to the chosen method, or logs and
 * drops the message if the activity has been collected.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.AdConfig;
import app.hints.PageUtil;
import app.hints.StorageFiles;
import app.hints.AppSettings;
import app.bazi.ChartData;
import app.bazi.BaziChart;
import app.chart.view.PillarCalculator;
import app.almanac.data.LunarDayInfo;
import app.util.TextHelper;
import app.ui.listeners.BaziInfo;
import app.ui.listeners.TextFlag;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.ItemListHolder;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.GridAdapter;
import app.ui.listeners.FlowTimeAdapter;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.BzLuck;
import app.ui.listeners.SolarMonthRange;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BzShowForm extends Activity {
    public TextView mzNameTv = null;
    public TextView mzNameNoteTv = null;
    public BaziInfo baziData = null;

    // Holds the activity weakly so pending messages do not keep it alive.
    static class FormHandler extends Handler {
        /**
         * Set once in the constructor; every message reads the activity through it.
         */
        public WeakReference<BzShowForm> formRef;

        public FormHandler(BzShowForm form) {
            this.formRef = new WeakReference<>(form);
        }

        @Override
        public void handleMessage(Message msg) {
            // Looked up per message because the activity can be collected between posting and
            // delivery.
            BzShowForm form = formRef.get();
            if (form == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // The code picks the action: 1000111 passes the activity to saveHistory, 1000222 to
            // onResetMessage, and any other code runs neither.
            switch (msg.what) {
                case 1000111:
                    BzShowForm.saveHistory(form);
                    break;
                case 1000222:
                    BzShowForm.onResetMessage(form);
                    break;
            }
            // Reached after either case or an unmatched code, so the base Handler behaviour always
            // runs last.
            super.handleMessage(msg);
        }
    }
}
