/*
 * Declares an Android activity that keeps references in public fields: text views, an image view,
 * a linear layout, a LunarCalendar value and one string. Every view field and the calendar field
 * start as null, and the string starts empty. Because the fields are public, any class can read or
 * assign them. Code that reads a null field before it is assigned gets a NullPointerException on
 * the first method call.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.handlers.AdConfig;
import app.hints.ZodiacConfig;
import app.ui.listeners.BzShowFormButtonFListener;
import app.ui.listeners.BzShowFormButtonGListener;
import app.ui.listeners.BzShowFormButtonHListener;
import app.ui.listeners.BzShowFormButtonIListener;
import app.ui.listeners.BzShowFormButtonLListener;
import app.ui.listeners.BzShowFormButtonQListener;
import app.ui.listeners.BzShowFormButtonYListener;
import app.ui.listeners.BzShowFormClickListener;
import app.ui.listeners.BzShowFormRefreshListener;
import app.ui.listeners.Candidate;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.FlowMonthAdapter;
import app.ui.listeners.FormClickListener;
import app.ui.listeners.LuckItem;
import app.ui.listeners.LunarCalendar;
import app.ui.listeners.PillarChart;
import com.example.mls.mdspaipan.R;
import java.util.ArrayList;

/**
 * Extends Activity, so instances follow the Android activity lifecycle.
 */
public class BzShowForm extends Activity {
	/**
	 * These header views stay null until something assigns them.
	 */
	public TextView titleView=null;
	public ImageView iconIv=null;
	public TextView caption=null;
	public TextView authorView=null;

	/**
	 * Several of these come in pairs, such as ganHeTv with ganHeLabTv and zhi6HeTv with
	 * zhi6HeLabTv. Each field in a pair is separate and has to be assigned on its own.
	 */
	public TextView bzTextMa=null;
	public TextView sheiTv=null;
	public TextView ganHeTv=null;
	public TextView ganHeLabTv=null;
	public TextView zhi3HuiTv=null;
	public TextView zhi3HeTv=null;
	public TextView zhi3HeLabTv=null;
	public TextView zhi6HeTv=null;
	public TextView zhi6HeLabTv=null;
	public TextView zhiCongTv=null;
	public TextView zhiCongLabTv=null;
	public TextView zhiXingTv=null;
	public TextView sideView2=null;
	public TextView zhiChuanTv=null;
	public TextView sideView4=null;
	public TextView zhiJiaGongTv=null;
	public TextView zhiJiaGongLabTv=null;
	public TextView flowMonthGanText=null;
	public TextView flowMonthZhiText =null;
	public TextView flowDayGanText =null;
	public TextView flowDayZhiText =null;

	/**
	 * Besides baziText, this is the only field that is not a view, and it is null until set.
	 */
	public LunarCalendar baziData =null;

	/**
	 * These are eight text views in two sets of four, Cg and Cgss, each indexed 00, 11, 22 and 33.
	 */
	public TextView liuMonthCg00Text=null;
	public TextView liuMonthCg11Text=null;
	public TextView liuMonthCg22Text=null;
	public TextView liuMonthCg33Text=null;
	public TextView liuMonthCgss00Text=null;
	public TextView liuMonthCgss11Text=null;
	public TextView liuMonthCgss22Text=null;
	public TextView liuMonthCgss33Text=null;
	/**
	 * Each of the three bottom views has a matching Sub view declared just below it.
	 */
	public TextView bottomShiZhiTv=null;
	public TextView bottomThirdTv=null;
	public TextView bottomFourthTv=null;
	public TextView bottomShiZhiSubTv=null;
	public TextView bottomThirdSubTv=null;
	public TextView bottomFourthSubTv=null;
	public TextView customLiuMonthText =null;

	public LinearLayout bzFxLayout = null;
	public TextView fxNoteTv = null;
	public TextView fxNoteTv1 = null;
	/**
	 * Starts as an empty string instead of null, so calling length or concatenating works before
	 * any assignment.
	 */
	public String baziText="";
}
