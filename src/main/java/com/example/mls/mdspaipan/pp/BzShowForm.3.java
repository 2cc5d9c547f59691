/*
 * Holds, in an Android Activity, the state a chart screen shares: chart data, one layout and text
 * view, the selected luck, flow-year and flow-month items, and flow item lists by year, month, day
 * and time.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.view.PillarCalculator;
import app.hints.AppSettings;
import app.hints.ZodiacConfig;
import app.ui.handlers.AdConfig;
import app.bazi.ChartData;
import app.ui.listeners.ChartItemClickListener;
import app.ui.listeners.ChartSymbolLookup;
import app.ui.listeners.FlowDayClickListener;
import app.ui.listeners.FlowDayItem;
import app.ui.listeners.FlowMonthAdapter;
import app.ui.listeners.FlowMonthClickListener;
import app.ui.listeners.FlowMonthItem;
import app.ui.listeners.FlowTimeAdapter;
import app.ui.listeners.FlowTimeClickListener;
import app.ui.listeners.FlowTimeItem;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.FlowYearClickListener;
import app.ui.listeners.FlowYearItem;
import app.ui.listeners.FxNoteClickListener;
import app.ui.listeners.GridAdapter;
import app.ui.listeners.LuckAdapter;
import app.ui.listeners.LuckItem;
import app.util.TextHelper;
import com.example.mls.mdspaipan.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is public and starts null or empty, so readers must handle the unset state.
 */
public class BzShowForm extends Activity {
    /**
     * Until assigned, dereferencing this throws a NullPointerException.
     */
    public ChartData baziData = null;

    public LinearLayout bzFxLayout = null;
    public TextView fxNoteTv = null;
    /**
     * These three selections are separate references; nothing here keeps them consistent with each
     * other or the lists.
     */
    public LuckItem currentLuck = null;
    public FlowYearItem currentFlowYear = null;
    public FlowMonthItem currentFlowMonth = null;
    /**
     * The lists start empty, not null, so iterating them before they are filled does nothing.
     */
    public List<FlowYearItem> flowYears = new ArrayList<>();
    public List<FlowMonthItem> flowMonths = new ArrayList<>();
    public List<FlowDayItem> flowDays = new ArrayList<>();
    public List<FlowTimeItem> flowTimes = new ArrayList<>();
}
