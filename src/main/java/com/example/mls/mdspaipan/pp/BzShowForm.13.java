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
 * Screen for one computed chart, holding its text views and flow adapters; most helpers read
 * shared state from AdConfig, AppSettings and baziData, so baziData must be set before they run.
 */
public class BzShowForm extends Activity
{

	public TextView mzNameTv;
	public TextView mzNameNoteTv;
	public TextView chartText1;
	public TextView chartText2 = null;
	public TextView chartText3 = null;
	public RelativeLayout rootLayout = null;
	public LinearLayout detailLayout = null;
	public TextView chartText4 = null;
	public TextView chartText5 = null;
	public TextView chartText6 = null;
	public TextView chartText7 = null;
	public TextView chartText8 = null;
	public TextView chartText9 = null;
	public TextView chartText10 = null;
	public TextView chartText11 = null;
	public TextView chartText12 = null;
	public TextView chartText13 = null;
	public TextView chartText14 = null;
	public TextView chartText15 = null;
	public TextView chartText16 = null;
	public TextView chartText17 = null;
	public TextView chartText18 = null;
	public LinearLayout contentLayout = null;
	public TextView chartText19 = null;
	public TextView chartText20 = null;
	public TextView chartText21 = null;
	public TextView chartText22 = null;
	public TextView chartText23 = null;
	public TextView chartText24 = null;
	public TextView luckLayoutText = null;
	public LinearLayout actionSection = null;
	public TextView chartText25 = null;
	public TextView chartText26 = null;
	public TextView chartText27 = null;
	public TextView chartText28 = null;
	public TextView chartText29 = null;
	public TextView chartText30 = null;
	public TextView chartText31 = null;
	public TextView chartText32 = null;
	/**
	 * Each adapter may still be null when refreshTextSize runs; it checks each one and only logs a
	 * null.
	 */
	public TextView chartText33 = null;
	public TextView chartText34 = null;
	public TextView chartText35 = null;
	public TextView chartText36 = null;
	public TextView chartText37 = null;
	public TextView chartText38 = null;
	public TextView chartText39 = null;
	public TextView chartText40 = null;
	public TextView chartText41 = null;
	public TextView chartText42 = null;
	public TextView chartText43 = null;
	public LinearLayout buttonSection = null;
	public LinearLayout topLayout = null;
	public TextView chartText44 = null;
	public TextView chartText45 = null;
	public TextView flowMonthText1 = null;
	public TextView flowMonthText2 = null;
	public TextView flowDayText1 = null;
	public TextView flowDayText2 = null;
	public TextView flowTimeText1 = null;
	public TextView flowTimeText2 = null;
	public TextView bottomText1 = null;
	public TextView bottomText2 = null;
	public TextView chartText46 = null;
	public TextView chartText47 = null;
	public TextView chartText48 = null;
	public TextView chartText49 = null;
	public TextView chartText50 = null;
	public TextView chartText51 = null;
	public TextView chartText52 = null;
	public TextView chartText53 = null;
	public TextView chartText54 = null;
	public TextView chartText55 = null;
	public TextView chartText56 = null;
	public TextView chartText57 = null;
	public TextView chartText58 = null;
	public BaziData baziData = null;
	public TextView chartText59 = null;
	public TextView liuYearFxMoreText = null;
	/**
	 * True while liuYearFxMoreText is visible; only showLiuyearFxMore flips it.
	 */
	public boolean liuYearFxExpanded = false;
	public TextView chartText60 = null;
	public TextView chartText61 = null;
	public TextView chartText62 = null;
	public TextView chartText63 = null;
	public TextView luckSsMoreBtnText = null;
	public TextView chartText64 = null;
	public TextView chartText65 = null;
	public TextView chartText66 = null;
	public TextView chartText67 = null;
	public TextView chartText68 = null;
	public TextView chartText69 = null;
	public TextView chartText70 = null;
	public TextView chartText71 = null;
	public TextView chartText72 = null;
	public TextView chartText73 = null;
	public TextView chartText74 = null;
	public TextView chartText75 = null;
	public TextView chartText76 = null;
	public TextView chartText77 = null;
	public TextView chartText78 = null;
	public TextView chartText79 = null;
	public TextView chartText80 = null;
	public TextView chartText81 = null;
	public TextView chartText82 = null;
	public TextView chartText83 = null;
	public TextView chartText84 = null;
	public TextView chartText85 = null;
	public TextView chartText86 = null;
	public TextView chartText87 = null;
	public TextView chartText88 = null;
	public TextView chartText89 = null;
	public TextView chartText90 = null;
	public TextView chartText91 = null;
	public TextView chartText92 = null;
	public TextView chartText93 = null;
	public TextView chartText94 = null;
	public TextView chartText95 = null;
	public TextView chartText96 = null;
	public TextView chartText97 = null;
	public TextView chartText98 = null;
	public TextView chartText99 = null;
	public TextView chartText100 = null;
	public TextView chartText101 = null;
	public TextView chartText102 = null;
	public TextView chartText103 = null;
	public TextView chartText104 = null;
	public TextView chartText105 = null;
	public TextView chartText106 = null;
	public TextView chartText107 = null;
	public TextView chartText108 = null;
	public TextView chartText109 = null;
	public TextView chartText110 = null;
	public TextView chartText111 = null;
	public TextView chartText112 = null;
	public TextView chartText113 = null;
	public TextView chartText114 = null;
	public TextView chartText115 = null;
	public TextView chartText116 = null;
	public TextView chartText117 = null;
	public TextView chartText118 = null;
	public TextView chartText119 = null;
	public TextView chartText120 = null;
	public TextView chartText121 = null;
	public TextView chartText122 = null;
	public TextView chartText123 = null;
	public TextView chartText124 = null;
	public TextView chartText125 = null;
	public TextView chartText126 = null;
	public TextView chartText127 = null;
	public TextView chartText128 = null;
	public TextView chartText129 = null;
	public TextView chartText130 = null;
	public TextView chartText131 = null;
	public TextView chartText132 = null;
	public TextView chartText133 = null;
	public TextView chartText134 = null;
	public TextView chartText135 = null;
	public TextView chartText136 = null;
	public TextView chartText137 = null;
	public TextView chartText138 = null;
	public TextView chartText139 = null;
	public TextView chartText140 = null;
	public TextView chartText141 = null;
	public TextView chartText142 = null;
	public TextView chartText143 = null;
	public TextView chartText144 = null;
	public TextView chartText145 = null;
	public FlowYearAdapter listAdapter = null;
	public FlowMonthAdapter listAdapter2 = null;
	public FlowDayAdapter monthFlowAdapter = null;
	public FlowTimeAdapter dayFlowAdapter = null;
	public LuckAdapter maAdapter = null;
	public TextView chartText146 = null;
	/**
	 * Built by collectMissingPermissions; empty when nothing is missing.
	 */
	public String dialogPrefix = "";

	public final void openNoteEditor(){
        startActivity(new Intent(this, EditableUserNote.class));
    }

	/**
	 * Switches to the luck view: the detail and top sections and the action row are hidden, and
	 * the button row and luck text are shown.
	 */
	public final void showLuckLayout(){

	    detailLayout.setVisibility(View.GONE);
        buttonSection.setVisibility(View.VISIBLE);
        luckLayoutText.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);

        hideLayoutLa();
        hideAnalysisLayouts();
        actionSection.setVisibility(View.GONE);
    }

    /**
     * The year check runs first, so a chart before 1901 with an unknown time shows only the year
     * message.
     */
    public final void openLiuYaoForm(){

        if (AdConfig.startYear < 1901) {
            a.b.b.a.a.a_2.a((Context) this, "不支持1901年以前的六爻排盘");
            return;
        }

        if (AdConfig.timeUnknown) {
            a.b.b.a.a.a_2.a((Context) this, "不支持时辰不确定的六爻排盘");
            return;
        }

        startActivity(new Intent(this, ShowLiuYaoForm.class));
    }

    /**
     * The button text names the next action, so it reads [展开] while the extra text is hidden. The
     * flag must stay in step with the visibility.
     */
    public final void showLiuyearFxMore(){
        Log.v("test","showLiuyearFxMore");
        if (liuYearFxExpanded){
            luckSsMoreBtnText.setText("[展开]");
            liuYearFxMoreText.setVisibility(View.GONE);
            liuYearFxExpanded =false;
        }else{
            luckSsMoreBtnText.setText("[收起]");
            liuYearFxMoreText.setVisibility(View.VISIBLE);
            liuYearFxExpanded =true;
        }
    }

	//判断所处的大运序号
	public final int getLuckIndex(BzLuck mapls){
		// The result is always at least 1. With anqyshuisui set or no range support, it is the
		// year offset from AdConfig.startYear, e.g. 2010 - 1990 = 20; otherwise endYear -
		// birthYear + 1, e.g. 2015 - 1990 + 1 = 26.
		int gg;
		if (AppSettings.anqyshuisui||!baziData.supportsRange) {
		    gg = mapls.startYear-AdConfig.startYear;
		    if (gg==0)
				gg=1;
        }else{
            gg=mapls.endYear - AdConfig.birthYear +1;
        }
		// For these three qiyuntype values, range support forces the endYear formula even when
		// anqyshuisui is set. A null qiyuntype throws here.
		if (AppSettings.qiyuntype.equals("as_lj")||AppSettings.qiyuntype.equals("as_simple")||AppSettings.qiyuntype.equals("as_sr")){
		    if (baziData.supportsRange){
                gg = mapls.endYear - AdConfig.birthYear + 1;
            }
        }

        // Catches zero or negative offsets from either formula, e.g. endYear before birthYear.
        if (gg<=0)
            gg=1;
		return gg;
	}

	/**
	 * Returns null for a null or empty list, or when no holder matches.
	 */
	public ItemListHolder findHolderById(List<ItemListHolder> bys,int id){
		if ((bys == null) || (bys.size() < 1))
			return null;
        // In alternate mode the first holder is returned as is, and its count is left untouched.
        if (baziData.useAlternate){
            return bys.get(0);
        }else{
            for (int i=0;i<bys.size();i++){
                if (bys.get(i).selected==id)
                {
                    // As a side effect, the match's list position is written into count. With
                    // duplicate ids, the first one wins.
                    bys.get(i).count=i;
                    return bys.get(i);
                }
            }
        }
		return null;
	}

	/**
	 * solarMonhth itself must not be null; only its ranges list is checked.
	 */
	public BzFlowDay findDayInMonth(SolarMonthRange solarMonhth){
		if (solarMonhth.ranges==null||solarMonhth.ranges.size()<1) {
            Log.v("test", "month.dayList==null");
            return null;
        }
		// In alternate mode the first day is used, whatever the current date is.
		if (baziData.useAlternate) {
            return solarMonhth.ranges.get(0);
        }
		int iMonth=baziData.currentMonth;
		int iDay=baziData.currentDay;
		// Finds the first entry whose month and day equal baziData's current ones, or returns null
		// if none does.
		for (int idx = 0; idx < solarMonhth.ranges.size(); idx ++)
            {
                if ((solarMonhth.ranges.get(idx).month == iMonth)
                    && (solarMonhth.ranges.get(idx).day == iDay))
                {
                    return solarMonhth.ranges.get(idx);
                }
            }
        return null;
	}

	/**
	 * iMonth is 1-based: 1 reads index 0. Zero, negative or past-the-end values throw
	 * IndexOutOfBoundsException.
	 */
	public SolarMonthRange getMonthItem(ItemListHolder bzMonth, int iMonth){

		return bzMonth.items.get(iMonth - 1);
	}

	/**
	 * s must not be null. Any name outside the ten listed gives an empty string, not null.
	 */
	public final String getShortShiShen(String s)
	//十神的单字简称
	{
		if (s.equals("正印")) return "印";
		if (s.equals("偏印")) return "枭";
		if (s.equals("比肩")) return "比";
		if (s.equals("劫财")) return "劫";
		if (s.equals("食神")) return "食";
		if (s.equals("伤官")) return "伤";
		if (s.equals("正财")) return "财";
		if (s.equals("偏财")) return "才";
		if (s.equals("正官")) return "官";
		if (s.equals("七杀")) return "杀";
		return "";
	}

	/**
	 * The clear helpers nest: clearBottomTexts, then this, then clearFlowTexts, then
	 * clearFlowTextsAll. Each clears everything the one before it does.
	 */
	public void clearTimeTexts()
	{
        flowTimeText1.setText("");
        flowTimeText2.setText("");
        bottomText1.setText("");
        bottomText2.setText("");
	}

	/**
	 * Only s of 1 or 2 picks a style after the reset. Any other value keeps just the reset, yet s
	 * is still passed to every setTextSize call.
	 */
	public final void refreshTextSize(int s)
	{
        PageUtil.resetStyle(this);
		if (s == 1){
		      PageUtil.applyDefaultStyle(this);
            }

		if (s == 2){
		      PageUtil.applyAltStyle(this);
            }

        PageUtil.setTextSize(chartText4, s);
        PageUtil.setTextSize(chartText5, s);
        PageUtil.setTextSize(chartText6, s);

        PageUtil.setTextSize(chartText9, s);
        PageUtil.setTextSize(chartText10, s);
        PageUtil.setTextSize(chartText11, s);

        PageUtil.setTextSize(chartText13, s);
        PageUtil.setTextSize(chartText14, s);
        PageUtil.setTextSize(chartText15, s);

        PageUtil.setTextSize(chartText16, s);
        PageUtil.setTextSize(chartText17, s);
        PageUtil.setTextSize(chartText18, s);

        PageUtil.setTextSize(chartText54, s);
        PageUtil.setTextSize(chartText55, s);
        PageUtil.setTextSize(chartText56, s);

        PageUtil.setTextSize(chartText57, s);
        PageUtil.setTextSize(chartText58, s);
        PageUtil.setTextSize(chartText59, s);

        PageUtil.setTextSize(liuYearFxMoreText, s);
        PageUtil.setTextSize(chartText63, s);
        PageUtil.setTextSize(luckSsMoreBtnText, s);

        PageUtil.setTextSize(chartText60, s);
        PageUtil.setTextSize(chartText61, s);
        PageUtil.setTextSize(chartText62, s);

        PageUtil.setTextSize(chartText41, s);
        PageUtil.setTextSize(chartText42, s);
        PageUtil.setTextSize(chartText43, s);

        PageUtil.setTextSize(chartText147, s);
        PageUtil.setTextSize(chartText25, s);
        PageUtil.setTextSize(chartText26, s);

        PageUtil.setTextSize(chartText145, s);
        PageUtil.setTextSize(chartText27, s);
        PageUtil.setTextSize(chartText28, s);
        PageUtil.setTextSize(chartText29, s);
        PageUtil.setTextSize(chartText30, s);
        PageUtil.setTextSize(chartText31, s);
        PageUtil.setTextSize(chartText32, s);
        PageUtil.setTextSize(chartText33, s);
        PageUtil.setTextSize(chartText34, s);
        PageUtil.setTextSize(chartText35, s);
        PageUtil.setTextSize(chartText36, s);
        PageUtil.setTextSize(chartText37, s);
        PageUtil.setTextSize(chartText38, s);
        PageUtil.setTextSize(chartText39, s);
        PageUtil.setTextSize(chartText40, s);

        PageUtil.setTextSize(chartText1, s);

        PageUtil.setTextSize(chartText44, s);
        PageUtil.setTextSize(chartText45, s);
        PageUtil.setTextSize(flowMonthText1, s);
        PageUtil.setTextSize(flowMonthText2, s);
        PageUtil.setTextSize(flowDayText1, s);
        PageUtil.setTextSize(flowDayText2, s);
        PageUtil.setTextSize(flowTimeText1, s);
        PageUtil.setTextSize(flowTimeText2, s);
        PageUtil.setTextSize(bottomText1, s);
        PageUtil.setTextSize(bottomText2, s);

        PageUtil.setTextSize(chartText46, s);

        PageUtil.setTextSize(chartText47, s);
        PageUtil.setTextSize(chartText48, s);
        PageUtil.setTextSize(chartText49, s);
        PageUtil.setTextSize(chartText50, s);
        PageUtil.setTextSize(chartText51, s);
        PageUtil.setTextSize(chartText52, s);
        PageUtil.setTextSize(chartText53, s);

        PageUtil.setTextSize(chartText148, s);
        PageUtil.setTextSize(chartText149, s);
        PageUtil.setTextSize(chartText150, s);
        PageUtil.setTextSize(chartText151, s);
        PageUtil.setTextSize(chartText152, s);
        PageUtil.setTextSize(chartText153, s);
        PageUtil.setTextSize(chartText154, s);
        PageUtil.setTextSize(chartText155, s);

        PageUtil.setTextSize(chartText156, s);
        PageUtil.setTextSize(chartText157, s);
        PageUtil.setTextSize(chartText158, s);
        PageUtil.setTextSize(chartText159, s);
        PageUtil.setTextSize(chartText160, s);
        PageUtil.setTextSize(chartText161, s);
        PageUtil.setTextSize(chartText162, s);
        PageUtil.setTextSize(chartText163, s);
        PageUtil.setTextSize(chartText164, s);
        PageUtil.setTextSize(chartText165, s);
        PageUtil.setTextSize(chartText166, s);
        PageUtil.setTextSize(chartText167, s);


        PageUtil.setTextSize(chartText146, s);
        PageUtil.setTextSize(chartText168, s);
        PageUtil.setTextSize(chartText169, s);
        PageUtil.setTextSize(chartText170, s);
        PageUtil.setTextSize(chartText171, s);
        PageUtil.setTextSize(chartText172, s);

        PageUtil.setTextSize(chartText64, s);
        PageUtil.setTextSize(chartText65, s);
        PageUtil.setTextSize(chartText66, s);
        PageUtil.setTextSize(chartText67, s);
        PageUtil.setTextSize(chartText68, s);
        PageUtil.setTextSize(chartText69, s);
        PageUtil.setTextSize(chartText70, s);
        PageUtil.setTextSize(chartText71, s);

        PageUtil.setTextSize(chartText72, s);
        PageUtil.setTextSize(chartText73, s);
        PageUtil.setTextSize(chartText74, s);
        PageUtil.setTextSize(chartText75, s);
        PageUtil.setTextSize(chartText76, s);
        PageUtil.setTextSize(chartText77, s);
        PageUtil.setTextSize(chartText78, s);
        PageUtil.setTextSize(chartText79, s);

        PageUtil.setTextSize(chartText80, s);
        PageUtil.setTextSize(chartText81, s);
        PageUtil.setTextSize(chartText82, s);
        PageUtil.setTextSize(chartText83, s);
        PageUtil.setTextSize(chartText84, s);
        PageUtil.setTextSize(chartText85, s);
        PageUtil.setTextSize(chartText86, s);
        PageUtil.setTextSize(chartText87, s);
        PageUtil.setTextSize(chartText88, s);
        PageUtil.setTextSize(chartText89, s);
        PageUtil.setTextSize(chartText90, s);
        PageUtil.setTextSize(chartText91, s);
        PageUtil.setTextSize(chartText92, s);
        PageUtil.setTextSize(chartText93, s);
        PageUtil.setTextSize(chartText94, s);
        PageUtil.setTextSize(chartText95, s);
        PageUtil.setTextSize(chartText96, s);
        PageUtil.setTextSize(chartText97, s);
        PageUtil.setTextSize(chartText98, s);
        PageUtil.setTextSize(chartText99, s);
        PageUtil.setTextSize(chartText100, s);
        PageUtil.setTextSize(chartText101, s);
        PageUtil.setTextSize(chartText102, s);
        PageUtil.setTextSize(chartText103, s);
        PageUtil.setTextSize(chartText104, s);
        PageUtil.setTextSize(chartText105, s);
        PageUtil.setTextSize(chartText106, s);
        PageUtil.setTextSize(chartText107, s);
        PageUtil.setTextSize(chartText108, s);
        PageUtil.setTextSize(chartText109, s);
        PageUtil.setTextSize(chartText110, s);
        PageUtil.setTextSize(chartText111, s);
        PageUtil.setTextSize(chartText112, s);
        PageUtil.setTextSize(chartText113, s);
        PageUtil.setTextSize(chartText114, s);
        PageUtil.setTextSize(chartText115, s);
        PageUtil.setTextSize(chartText116, s);
        PageUtil.setTextSize(chartText117, s);
        PageUtil.setTextSize(chartText118, s);
        PageUtil.setTextSize(chartText119, s);
        PageUtil.setTextSize(chartText120, s);
        PageUtil.setTextSize(chartText121, s);
        PageUtil.setTextSize(chartText122, s);
        PageUtil.setTextSize(chartText123, s);
        PageUtil.setTextSize(chartText124, s);
        PageUtil.setTextSize(chartText125, s);
        PageUtil.setTextSize(chartText126, s);
        PageUtil.setTextSize(chartText127, s);
        PageUtil.setTextSize(chartText128, s);
        PageUtil.setTextSize(chartText129, s);
        PageUtil.setTextSize(chartText130, s);
        PageUtil.setTextSize(chartText131, s);
        PageUtil.setTextSize(chartText132, s);
        PageUtil.setTextSize(chartText133, s);
        PageUtil.setTextSize(chartText134, s);
        PageUtil.setTextSize(chartText135, s);
        PageUtil.setTextSize(chartText136, s);
        PageUtil.setTextSize(chartText137, s);
        PageUtil.setTextSize(chartText138, s);
        PageUtil.setTextSize(chartText139, s);
        PageUtil.setTextSize(chartText140, s);
        PageUtil.setTextSize(chartText141, s);
        PageUtil.setTextSize(chartText142, s);
        PageUtil.setTextSize(chartText143, s);
        PageUtil.setTextSize(chartText144, s);
        PageUtil.setTextSize(chartText23, s);
        PageUtil.setTextSize(chartText24, s);
        PageUtil.setTextSize(chartText2, s);
        PageUtil.setTextSize(chartText147, s);
        PageUtil.setTextSize(mzNameTv, s);
        PageUtil.setTextSize(mzNameNoteTv, s);
        PageUtil.setTextSize(chartText3, s);

		// Adapters redraw their rows so list cells pick up the new size. A null adapter has
		// nothing to draw and is skipped.
		if (maAdapter != null)
			maAdapter.notifyDataSetChanged();
        else
            Log.v("test","flowYearAdapter==null");
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
        else
            Log.v("test","flowYearAdapter==null");
		if (listAdapter2 != null)
			listAdapter2.notifyDataSetChanged();
        else
            Log.v("test","flowMonthAdapter==null");
		if (monthFlowAdapter != null)
			monthFlowAdapter.notifyDataSetChanged();
        else
                    Log.v("test","flowDayAdapter==null");
        if (dayFlowAdapter != null)
            dayFlowAdapter.notifyDataSetChanged();
        else
            Log.v("test","flowTimeAdapter==null");
	}

	public void setGridHeight(GridView gv)
    /**
     * 动态计算grieview的高度,然后重新为它设置布局参数
     */
	{
		// A null adapter returns early, leaving the grid's height as it was.
		ListAdapter mAdapter=gv.getAdapter();

	    if (mAdapter == null) {

            return ;
        }
        // Measures only indices 0, 11, 22, and so on, so rows are taken to be 11 wide and of equal
        // height. For example, 30 items measure three views and sum three heights. No items gives
        // height 0.
        int totalHeight = 0;
        // 每11项只量第一项的高度
        for (int i = 0; i < mAdapter.getCount(); i+=11) {

            View listItem = mAdapter.getView(i, null, gv);
            // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural height.
            listItem.measure(0, 0);


            totalHeight += listItem.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = gv.getLayoutParams();

        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(1,1,1,1);
        gv.setLayoutParams(params);
	}

	/**
	 * A null view is ignored. setWuxingColor has no such check.
	 */
	public final void setDefaultColor
	//设成默认的黑色
	(TextView tv)
	{
		if (tv == null)
			return;
		tv.setTextColor(Color.rgb((int) (8), (int) (8), (int) (8)));
	}

	/**
	 * s must not be null. A value other than the five element names returns early, so tv keeps
	 * whatever color it had.
	 */
	public final void setWuxingColor(TextView tv,String s)
	//设置颜色
	{
        int i=8,j=8,k=8;
		
		if (s.equals("木"))
		{
            i=34;j=160;k=54;//草绿色
		     
        }
		
		else if (s.equals("火"))
		{
		       i=230;j=10;k=10;
		}
		
		else if (s.equals("土"))
		{
		       i=199;j=97;k=20;
		}
		
		else if (s.equals("金"))
		{
		       i=0;j=0;k=205;
		}
		
		else if (s.equals("水"))
		{
		       i=10;j=10;k=10;
		}

		else
			return;

		tv.setTextColor(Color.rgb((int) (i), (int) (j), (int) (k)));
	}

	public final void openLiuYearAnalysis(){
        // Both analysis entries open the same activity; this static value, set before launch, is
        // the only difference between them.
        SelectionState.analysisType = "liuyear";
        startActivity(new Intent(this, SimpleAnalysizeView.class));
    }

	public void clearFlowTexts()
	{
        flowDayText1.setText("");
        flowDayText2.setText("");
        flowTimeText1.setText("");
        flowTimeText2.setText("");
        bottomText1.setText("");
        bottomText2.setText("");
	}

	/**
	 * calendarMode 0, 1 and 2 go through applyTextSize; every other value goes through
	 * refreshTextSize.
	 */
	public final void applyMode(int mode){
		if ((AdConfig.calendarMode != 0)&&(AdConfig.calendarMode != 1)&&(AdConfig.calendarMode != 2))
			refreshTextSize(mode);
		else
            applyTextSize(mode);
	}

	public final void setWuxingFromSymbol(TextView tv,String g)
	//按符号来设置颜色
	{
		String tz;
		
		// A symbol with no element mapping returns null and leaves the color unchanged.
		tz=CalendarTables.getWuxing(g);
		
		if (tz == null) return ;
		
		setWuxingColor(tv,tz);
	}

    public final void openLuMa(){
        startActivity(new Intent(this,LuMaForm.class));
    }

	public void clearBottomTexts()
	{
        bottomText1.setText("");
        bottomText2.setText("");
	}

	public final void setWuxingFromSymbolAlt(TextView tv,String g)
	//按符号来设置颜色
	{
		String tz;
		
		// Same as setWuxingFromSymbol, but the element comes from the alternate table.
		tz=CalendarTables.getWuxingAlt(g);
		
		if (tz == null) return ;
		
		setWuxingColor(tv,tz);
	}

	public final void openLuckAnalysis(){
        // Must be set before startActivity so the shared analysis screen sees "luck", not the last
        // value.
        SelectionState.analysisType = "luck";
        startActivity(new Intent(this, SimpleAnalysizeView.class));
    }

	public void clearFlowTextsAll()
	{
        flowMonthText1.setText("");
        flowMonthText2.setText("");
        flowDayText1.setText("");
        flowDayText2.setText("");
        flowTimeText1.setText("");
        flowTimeText2.setText("");
        bottomText1.setText("");
        bottomText2.setText("");
	}

	public final void hideFlowGrids(){

        currentFlowMonthNoteLayout.setVisibility(View.GONE);
        flowDayListGrid.setVisibility(View.GONE);
        currentFlowDayNoteLayout.setVisibility(View.GONE);
        dayFlowGrid.setVisibility(View.GONE);
	}

	/**
	 * The positive button gets this activity. A null negative listener means Cancel just
	 * dismisses.
	 */
	public final void showReloadConfirm(){
        new AlertDialog.Builder(this).setMessage("排盘设置已改变，是否重排？")
                .setPositiveButton("重排", new BzShowFormConfirmListener(this)).setNegativeButton("取消", null).show();
    }

    /**
     * The text is passed under the "zuichan" extra key.
     */
    public final void openZuiChan(String words){
        Intent intent = new Intent(this,ZuiChanForm.class);
        intent.putExtra("zuichan",words);
        startActivity(intent);
    }

    /**
     * Both outputs are rebuilt from scratch on each call. cursorPrompt advances for granted
     * permissions too, so permissionItems must match storagePermissions by index and be at least
     * as long.
     */
    public final boolean collectMissingPermissions() {
        dialogPrefix = "";
        pendingPermissions.clear();
        int cursorPrompt = 0;
        for (String permission : storagePermissions) {
            // 收集尚未授予的权限
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
                // One prompt line per missing permission, each ending in a newline. dialogPrefix
                // stays empty when all are granted.
                dialogPrefix = dialogPrefix + permissionItems.get(cursorPrompt) + "\n";
            }
            cursorPrompt++;
        }
        if (pendingPermissions.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An unknown birth time returns silently here, unlike openLiuYaoForm, which shows a message.
     */
    public final void openQuerySs(){
        if (AdConfig.timeUnknown) {
            return;
        }
        // Set before launch so the query screen can tell it was opened from a chart.
        QueryFlags.openedFromChart = true;
        Intent intent = new Intent(this, QuerySsForm.class);
        intent.putExtra("mg", baziData.mgCode);
        startActivity(intent);
    }

    public final void openShiErGong(){
        startActivity(new Intent(this, ShiErGongView.class));
    }

    /**
     * Only the setting changes; the chart on screen is not redrawn until the user recharts.
     */
    public final void setLnSt(){
	    AppSettings.setTypeShensha(this,false);
	    a.b.b.a.a.a_2.a((Context) this,"已近调整，请重新排盘");
    }

	/**
	 * A new MembershipManager is made on every call, and the state is read each time.
	 */
	public boolean isMemberAllowed(){
        MembershipManager membershipManager = new MembershipManager();
		boolean isMember=membershipManager.getMemberState(this);
		return isMember;
	}

}
