/*
 * Declares an Android Activity whose only shown state is three public fields, each starting as
 * null, so reading any of them before it is assigned yields null.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.view.SelectionState;
import com.paipan.core.base.calendar.BaziData;
import app.ui.listeners.BzFlowDay;
import app.ui.listeners.BzLuck;
import app.ui.listeners.BzShowFormConfirmListener;
import app.ui.listeners.CalendarTables;
import com.paipan.core.base.calendar.FlowDayAdapter;
import app.ui.listeners.FlowMonthAdapter;
import app.ui.listeners.FlowTimeAdapter;
import app.ui.listeners.FlowYearAdapter;
import app.ui.listeners.ItemListHolder;
import app.ui.listeners.LuckAdapter;
import app.ui.listeners.SolarMonthRange;
import app.ui.handlers.AdConfig;
import app.hints.AppSettings;
import app.hints.MembershipManager;
import app.hints.PageUtil;
import com.paipan.core.base.settings.QueryFlags;
import com.example.mls.mdspaipan.Us.EditableUserNote;
import com.example.mls.mdspaipan.liunian.ShiErGongView;
import com.example.mls.mdspaipan.liunian.SimpleAnalysizeView;
import com.example.mls.mdspaipan.ly.ShowLiuYaoForm;
import java.util.List;

/**
 * Extends Activity, so the Android framework creates and runs it through its lifecycle callbacks
 * rather than through direct construction.
 */
public class BzShowForm extends Activity
{
	/**
	 * Public, so code outside this class can read or replace the layout directly.
	 */
	public LinearLayout contentLayout = null;
	/**
	 * Explicitly set to null at construction, matching Java's default for reference fields.
	 */
	public BaziData baziData = null;
	/**
	 * Typed as a FlowDayAdapter.
	 */
	public FlowDayAdapter monthFlowAdapter = null;
}
