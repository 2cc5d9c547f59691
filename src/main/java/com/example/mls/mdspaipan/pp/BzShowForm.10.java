/*
 * Holds an activity's luck adapter and flow-year item list, and turns messages posted to its
 * handler into saving history or a reset, but only while the activity is still alive. The handler
 * keeps only a weak reference, so queued messages do not keep the activity in memory.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.view.CharAnalyzer;
import app.chart.view.SelectionState;
import app.hints.AppSettings;
import app.hints.ZodiacConfig;
import app.ui.handlers.AdConfig;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.ItemListHolder;
import app.ui.listeners.LuckAdapter;
import app.ui.listeners.LunarCalendar;
import app.util.TextHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BzShowForm extends Activity {
    public LuckAdapter  maAdapter = null;
    /**
     * Starts as an empty list rather than null, unlike the adapter field above it.
     */
    public List<ItemListHolder> flowYears = new ArrayList<ItemListHolder>();


    /**
     * Declared static so it carries no hidden reference to the outer activity; the weak reference
     * is its only link.
     */
    static class FormHandler extends Handler {
        public WeakReference<BzShowForm> activityRef;

        public FormHandler(BzShowForm activity) {
            // 使用弱引用持有 Activity 实例
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 在处理消息前检查 Activity 是否还存活
            BzShowForm activity = activityRef.get();
            if (activity == null) {
                // 如果 Activity 已被回收，不需要进行UI操作，直接返回
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            int messageWhat = msg.what;
            switch (messageWhat) {
                case 1000111:
                    // The helpers get the live activity, already checked for null above.
                    saveHistory(activity);
                    break;
                case 1000222:
                    onResetMessage(activity);
                    break;
                // Any other code is ignored here.
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
