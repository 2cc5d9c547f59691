/*
 * Declares an Android Activity subclass whose only state is one public TextView reference that any
 * code holding the activity can set or read.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.view.PillarCalculator;
import app.hints.AppSettings;
import app.hints.GuaTable;
import app.hints.ShenShaCalculator;
import app.hints.ZodiacConfig;
import app.ui.handlers.AdConfig;
import app.ui.listeners.AlmanacTable;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.LuckGdAdapter;
import app.ui.listeners.LunarCalendar;
import app.util.TextHelper;
import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * No lifecycle methods are overridden, so the base Activity behaviour applies unchanged.
 */
public class BzShowForm extends Activity {
    /**
     * Starts as null, so readers must check for null before calling methods on it.
     */
    public TextView hintView = null;
}
