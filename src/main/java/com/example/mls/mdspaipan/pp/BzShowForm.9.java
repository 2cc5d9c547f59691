/*
 * Declares an activity with two sets of four label and value text views, a list of solar month
 * ranges, and a handler that holds the activity only weakly and routes two message codes to
 * saveHistory and onResetMessage.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.view.CharAnalyzer;
import app.chart.view.SelectionState;
import app.hints.AppSettings;
import app.hints.ZodiacConfig;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.FlowMonthAdapter;
import app.ui.listeners.SolarMonthRange;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BzShowForm extends Activity
{

    /**
     * Views pair by number, so item1LabelView labels item1ValueView, and all start null.
     */
    public TextView item1LabelView = null, item2LabelView = null, item3LabelView = null, item4LabelView = null;
    public TextView item1ValueView = null, item2ValueView = null, item3ValueView = null, item4ValueView = null;
    public TextView item1LabelView2 = null, item2LabelView2 = null, item3LabelView2 = null, item4LabelView2 = null;
    public TextView item1ValueView2 = null, item2ValueView2 = null, item3ValueView2 = null, item4ValueView2 = null;
    /**
     * Starts empty rather than null, so it can be iterated or added to without a null check.
     */
    public List<SolarMonthRange> flowMonths = new ArrayList<SolarMonthRange>();

    static class FormHandler extends Handler
    {
        /**
         * Weak, so a queued message does not keep a finished activity reachable.
         */
        public WeakReference<BzShowForm> WeakRef;

        public FormHandler(BzShowForm FormTemp)
        {
            this.WeakRef = new WeakReference<>(FormTemp);
        }

        @Override
        public void handleMessage(Message msg)
        {
            BzShowForm FormTemp = this.WeakRef.get();
            // If the activity was collected before the message arrives, the message is logged and
            // dropped without reaching the base handler.
            if (null == FormTemp)
            {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Any other code skips both calls and goes straight to the base handler.
            switch(msg.what)
            {
                case 1000111:
                    saveHistory(FormTemp);
                    break;
                case 1000222:
                    onResetMessage(FormTemp);
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
