/*
 * Builds two nine-cell flying-star charts from a sitting mountain and a period sent by the caller,
 * adds the stars of a chosen year, and lets the user choose which star layers are drawn and switch
 * period or year. onCreate reads the extras, fills the StarList fields through loadStarTables and
 * loadYearStars, and binds two FlyingStarAdapter instances to grids. Spinner and checkbox handlers
 * change diYun, year or the visibility flags; refreshAll then recomputes the lists, rewrites the
 * labels and tells both adapters to redraw. If the "_zuoshan" extra is absent, onCreate stops
 * after wiring the back button, and the charts, labels and controls stay unbound.
 */
package com.example.mls.mdspaipan.luopan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.almanac.data.LunarDayInfo;
import app.bazi.BaziChart;
import app.bazi.CalendarTable;
import app.bazi.StarInfo;
import app.bazi.StarList;
import app.compass.ui.CompassSectorTable;
import app.compass.ui.FeiXingCheckListener;
import app.compass.ui.FeiXingCheckListenerTwo;
import app.compass.ui.FeiXingClickA;
import app.compass.ui.FeiXingClickD;
import app.compass.ui.FeiXingClickE;
import app.compass.ui.FeiXingItemSelectA;
import app.compass.ui.FeiXingItemSelectB;
import app.compass.ui.FeiXingSwitchA;
import app.compass.ui.FeiXingSwitchB;
import app.compass.ui.FeiXingSwitchC;
import app.compass.ui.FeiXingSwitchD;
import app.compass.ui.FeiXingSwitchE;
import app.compass.ui.FeiXingSwitchF;
import app.compass.ui.PaiPanTerms;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.ScrollGrid;
import com.example.mls.mdspaipan.wnl.WnlSingleForm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class FeiXingForm extends Activity{
	public String zuoShan="";//坐山
	public String zuoShanText="";//坐山分组 后的
	/**
	 * Period number, 1 to 9 in the spinner mapping; starts at 8 and is replaced by the "diyun"
	 * extra.
	 */
	public int diYun=8;//运
	/**
	 * Year used for the annual stars; onCreate replaces it with the lunar-day value, or with 2022
	 * when that lookup fails.
	 */
	public int year=2022;

	public StarList startYearStars=new StarList();//运起始星 
	public StarList xiaXiangStars=new StarList();//下卦飞星、向星
	public StarList xiaZuoStars=new StarList();//下卦飞星、坐星
	public StarList tiXiangStars=new StarList();//替换飞星序列、向星
	public StarList tiZuoStars=new StarList();//替换飞星序列、坐星
	public StarList yunYearStars=new StarList();//流年星
	
	public CalendarTable calendarTable=null;
	public TextView yunText;
	public TextView zuoxiangText=null;
	public TextView yearNameText;

    //飞星项 标志 
	public CheckBox xiaXiangCb=null;
	public CheckBox xiaZuoCb=null;
	public CheckBox xiaYearCb=null;
	public CheckBox xiaYunCb=null;
	public CheckBox tiXiangCb=null;
	public CheckBox tiZuoCb=null;
	public CheckBox tiYearCb=null;
	public CheckBox tiYunCb=null;
	
	/**
	 * Nine spinner entries, one per period, so spinner position p corresponds to diYun p+1.
	 */
	public String[] yunChoices={"","","","","","","","",""};
	public String[] yearChoices=null;
	
	public FlyingStarAdapter xiaAdapter=null;
	public FlyingStarAdapter tiAdapter=null;

	/**
	 * Adapter for one nine-cell chart: each cell stacks four numbers taken from the same index of
	 * four lists, and four flags can hide any of those layers.
	 */
	class FlyingStarAdapter extends BaseAdapter{
		public ArrayList<StarInfo> xiangStars=null;
		public ArrayList<StarInfo> zuoStars=null;
		public ArrayList<StarInfo> yunStars=null;
		public ArrayList<StarInfo> yearStars=null;
		// 选择要显示的星
		public boolean showXiang=true;
		public boolean showZuo=true;
		public boolean showYun=true;
		public boolean showYear=true;
		public Activity context=null;
		/**
		 * The four lists are stored by reference, not copied, so changes to their contents appear
		 * after notifyDataSetChanged as long as the same list objects are kept.
		 */
		public FlyingStarAdapter(ArrayList<StarInfo> cqStar,
				ArrayList<StarInfo> czStar, ArrayList<StarInfo> yunStar,
				ArrayList<StarInfo> yearStar,Activity context) {
			this.xiangStars=cqStar;
			this.zuoStars=czStar;
			this.yunStars=yunStar;
			this.yearStars=yearStar;
			this.context=context;
		}
		
		/**
		 * The flags take effect only on the next getView, so callers must follow with
		 * notifyDataSetChanged, as applyXiaFilter and applyTiFilter do.
		 */
		public void setVisibleFlags(boolean showIx,boolean showZs,
				boolean showYN,boolean showYr){
			this.showXiang=showIx;
			this.showZuo=showZs;
			this.showYun=showYN;
			this.showYear=showYr;			
		}

		@Override
		public int getCount() {
			// The cell count follows the first list alone; getView reads the other three at the
			// same index, so each of them must be at least as long.
			if(xiangStars==null) return 0;//没有数据
			return xiangStars.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {			
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(xiangStars==null) return new TextView(context);
			LayoutInflater inflater=context.getLayoutInflater();
			// A fresh cell is inflated on every call rather than reusing convertView.
			View t=inflater.inflate(R.layout.feixing_item, null);
			TextView xiangtv=(TextView)t.findViewById(R.id.feixing_xiang_xing_tv);//向星
			TextView zuotv=(TextView)t.findViewById(R.id.feixing_zuo_xing_tv);//坐星
			TextView yuntv=(TextView)t.findViewById(R.id.feixing_yun_xing_tv);//运星
			TextView yeartv=(TextView)t.findViewById(R.id.feixing_year_xing_tv);//年星
			// Hidden layers use INVISIBLE rather than GONE, so they keep their space and the
			// remaining numbers stay in fixed places within the cell.
			if(!showXiang){ xiangtv.setVisibility(View.INVISIBLE);}
			if(!showZuo){ zuotv.setVisibility(View.INVISIBLE);}
			if(!showYun){ yuntv.setVisibility(View.INVISIBLE);}
			if(!showYear){ yeartv.setVisibility(View.INVISIBLE);}
			TextView topLine=(TextView)t.findViewById(R.id.fx_item_line_top);
			TextView bottomLine=(TextView)t.findViewById(R.id.fx_item_line_bottom);
			TextView leftLine=(TextView)t.findViewById(R.id.fx_item_line_left);
			TextView rightLine=(TextView)t.findViewById(R.id.fx_item_line_right);
			if(position<xiangStars.size()){
				int cq=xiangStars.get(position).number;
				int cz=zuoStars.get(position).number;
				int yun=yunStars.get(position).number;
				int year=yearStars.get(position).number;
				xiangtv.setText(""+cq);
				zuotv.setText(""+cz);
				String yunstr="";
				// The period star is shown as a label chosen for values 1 to 9; any other value
				// leaves the text at its initial value.
				if(yun==1) yunstr="";
				else if(yun==2) yunstr="";
				else if(yun==3) yunstr="";
				else if(yun==4) yunstr="";
				else if(yun==5) yunstr="";
				else if(yun==6) yunstr="";
				else if(yun==7) yunstr="";
				else if(yun==8) yunstr="";
				else if(yun==9) yunstr="";				
				yuntv.setText(yunstr);
				yeartv.setText(""+year);
				//设置边框
				if(position==0||position==1){
					bottomLine.setVisibility(View.GONE);
					rightLine.setVisibility(View.GONE);
				}
				if(position==2){
					bottomLine.setVisibility(View.GONE);
				}
				if(position==3||position==4){
					bottomLine.setVisibility(View.GONE);
					rightLine.setVisibility(View.GONE);
				}
				if(position==5){
					bottomLine.setVisibility(View.GONE);
				}
				if(position==6||position==7){
					rightLine.setVisibility(View.GONE);
					bottomLine.setVisibility(View.GONE);
				}
				if(position==8){
					bottomLine.setVisibility(View.GONE);
				}
			}			
			return t;
		}
		
	}
	/**
	 * Static entry point that finishes the given instance for handler objects that hold only a
	 * reference to it.
	 */
	public static void closeActivity(FeiXingForm p){
		p.finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fei_xing_form);
		
		//title back
		ImageView back_iv=(ImageView)findViewById(R.id.compass_feixing_title_back_iv);
		back_iv.setOnClickListener(new FeiXingClickE(this));

		//get input;		
		boolean inputRight=true;
		//launch "zuoshan" param 
		Intent i=this.getIntent();
		if(i!=null){
			// The current date and time are read in GMT and passed to LunarDayInfo; if update()
			// succeeds, its dayOffset becomes the default year.
			Calendar cal=Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			int nowYear=cal.get(Calendar.YEAR);
			int nowMonth=cal.get(Calendar.MONTH)+1;
			int nowDay=cal.get(Calendar.DAY_OF_MONTH);
			int nowHour=cal.get(Calendar.HOUR_OF_DAY);
			int nowMinute=cal.get(Calendar.MINUTE);
			LunarDayInfo td=new LunarDayInfo(nowYear,nowMonth,nowDay,nowHour,nowMinute,1);
			if(td.update()){
				year=td.dayOffset;//默认当前农历年
			}else{
				year=2022;
			}
			
			zuoShan=i.getStringExtra("_zuoshan");
			// A missing "diyun" extra falls back to period 8.
			diYun=i.getIntExtra("diyun", 8);
			//获取到坐山
			if(zuoShan!=null){
				// An empty mountain string is replaced with PaiPanTerms.tagE before grouping, so
				// loadStarTables never works with an empty mountain.
				if(zuoShan.length()<1) zuoShan=PaiPanTerms.tagE;
				zuoShanText=CompassSectorTable.toSectorGroup(zuoShan);				
			}else{
				//获取坐山参数失败
				inputRight=false;
			}			
		}else{//获取参数失败
			inputRight=false;
		}

		//获取参数失败，退出。
		if(!inputRight) return;
		
		//初始化并生成九宫飞星表
		calendarTable=new CalendarTable();
		// The star tables are computed by calendarTable, so it has to exist before loadStarTables
		// and loadYearStars run.
		loadStarTables();	
		//加载流年
		loadYearStars();
		
		GridView xiaFeiXingPan=(ScrollGrid)findViewById(R.id.compass_feixing_xia_feixing_pan);//下卦飞星表
		GridView tiFeiXingPan=(ScrollGrid)findViewById(R.id.compass_feixing_ti_feixing_pan);//替换飞星表
		// Both charts share the period-start list and the annual-star list; only the two
		// mountain-based lists differ between the lower-gua chart and the replacement chart.
		xiaAdapter=new FlyingStarAdapter(xiaZuoStars.stars,xiaXiangStars.stars,startYearStars.stars,yunYearStars.stars,this);
		xiaFeiXingPan.setAdapter(xiaAdapter);		
		tiAdapter=new FlyingStarAdapter(tiZuoStars.stars,tiXiangStars.stars,startYearStars.stars,yunYearStars.stars,this);
		tiFeiXingPan.setAdapter(tiAdapter);		
			
		
		//flush all diyun,year,zuoxiang text
		yunText=(TextView)findViewById(R.id.compass_feixing_yun_tv);
		zuoxiangText=(TextView)findViewById(R.id.compass_feixing_zuoxiang_tv);
		yearNameText=(TextView)findViewById(R.id.compass_feixing_year_nametv);
		TextHelper.	appendTwoToView(
				new StringBuilder().append(zuoShan).append(""),zuoShanText,""
			,zuoxiangText);
		yearNameText.setText(TextHelper.newBuilderFrom("").append(year).append("").toString());
		yunText.setText(""+getYunLabel(diYun));
		
		xiaXiangCb=(CheckBox)findViewById(R.id.compass_feixing_xia_xiang_cb);
		xiaZuoCb=(CheckBox)findViewById(R.id.compass_feixing_xia_zuo_cb);
		xiaYunCb=(CheckBox)findViewById(R.id.compass_feixing_xia_yun_cb);
		xiaYearCb=(CheckBox)findViewById(R.id.compass_feixing_xia_year_cb);

		tiXiangCb=(CheckBox)findViewById(R.id.compass_feixing_ti_xiang_cb);
		tiZuoCb=(CheckBox)findViewById(R.id.compass_feixing_ti_zuo_cb);
		tiYunCb=(CheckBox)findViewById(R.id.compass_feixing_ti_yun_cb);
		tiYearCb=(CheckBox)findViewById(R.id.compass_feixing_ti_year_cb);

		//初始下卦filter
		xiaXiangCb.setOnCheckedChangeListener(new FeiXingSwitchC(this));
		xiaZuoCb.setOnCheckedChangeListener(new FeiXingSwitchD(this));
		xiaYunCb.setOnCheckedChangeListener(new FeiXingSwitchE(this));
		xiaYearCb.setOnCheckedChangeListener(new FeiXingSwitchF(this));
		tiXiangCb.setOnCheckedChangeListener(new FeiXingCheckListener(this));
		tiZuoCb.setOnCheckedChangeListener(new FeiXingCheckListenerTwo(this));
		tiYunCb.setOnCheckedChangeListener(new FeiXingSwitchA(this));
		tiYearCb.setOnCheckedChangeListener(new FeiXingSwitchB(this));

		//年spinner配置
		yearChoices=new String[100];
		for(int k=0;k<100;k++){
			yearChoices[k]=TextHelper.newBuilderFrom("").append(k+1930).toString();
		}
		ArrayAdapter<String> yunAdapter=new ArrayAdapter<String>(this,R.layout.compass_spinner_text_item,yunChoices);
		yunAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter<String> yearAdapter=new ArrayAdapter<String>(this,R.layout.compass_spinner_text_item,yearChoices);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		

		Spinner yunSpinner=(Spinner)findViewById(R.id.compass_feixing_yun_sp);
		Spinner yearSpinner=(Spinner)findViewById(R.id.compass_feixing_year_sp);
		yunSpinner.setAdapter(yunAdapter);
		yearSpinner.setAdapter(yearAdapter);
		// A year of 2024 selects position 94; a year outside the list, such as 1900, selects
		// position 0 (1930) in the spinner while the year field keeps its own value.
		int yearPos=year-1930;
		if(yearPos<0 || yearPos>99) yearPos=0;
		yearSpinner.setSelection(yearPos);
		// Period 8 selects position 7; a period outside 1 to 9 selects position 0.
		int diyunPos=diYun-1;
		if(diyunPos<0||diyunPos>8) diyunPos=0;
		yunSpinner.setSelection(diyunPos);
		// The listeners are attached after the initial selections have been set.
		yearSpinner.setOnItemSelectedListener(new FeiXingItemSelectA(this));
		yunSpinner.setOnItemSelectedListener(new FeiXingItemSelectB(this));
			
		//重置tv_重置
		TextView resetTv=(TextView)findViewById(R.id.compass_feixing_reset_tv);
		resetTv.setOnClickListener(new FeiXingClickA(this));
		
		//查看万年历tv
		TextView wnlTv=(TextView)findViewById(R.id.compass_feixing_wnl_tv);		
		wnlTv.setOnClickListener(new FeiXingClickD(this));

	}

	//重新生成飞星盘 ，切换运年、流年
	public static void refreshAll(FeiXingForm t){
		//先重置飞星盘、刷新飞星盘
		t.loadStarTables();			
		//生成流年
		t.loadYearStars();			
		//已经加载好了
		TextHelper.appendTwoToView(
				new StringBuilder().append(t.zuoShan).append(""),t.zuoShanText,""
				,t.zuoxiangText);
		t.yearNameText.setText(TextHelper.newBuilderFrom("").append(t.year).append("").toString());
		t.yunText.setText(""+t.getYunLabel(t.diYun));
		//通知刷新飞星盘
		t.xiaAdapter.notifyDataSetChanged();
		t.tiAdapter.notifyDataSetChanged();
	}
	//生成运星，生成下卦、替卦飞星
	public final void loadStarTables(){
		startYearStars.copyFrom(calendarTable.startStars(diYun));
		xiaXiangStars.copyFrom(calendarTable.mountainStars(diYun, zuoShan, false));
		xiaZuoStars.copyFrom(calendarTable.mountainStars(diYun, zuoShanText, false));

		tiXiangStars.copyFrom(calendarTable.mountainStars(diYun, zuoShan, true));
		tiZuoStars.copyFrom(calendarTable.mountainStars(diYun, zuoShanText, true));
	}
	/**
	 * Maps periods 1 to 9 to their display labels; any other value returns the initial string.
	 */
	public final String getYunLabel(int i){
		String s="";
		if(i==1) s="";
		else if(i==2) s="";
		else if(i==3) s="";
		else if(i==4) s="";
		else if(i==5) s="";
		else if(i==6) s="";
		else if(i==7) s="";
		else if(i==8) s="";
		else if(i==9) s="";
		return s;
	}
	
	//加载流年
	public final void loadYearStars(){
		// The value yearToStem returns for the year is passed to startStars in place of a period
		// number, and the result becomes the starting list for the annual layer.
		BaziChart b=new BaziChart();
		int yearGanIndex=b.yearToStem(year);
		StarList tmp=calendarTable.startStars(yearGanIndex);
		yunYearStars.copyFrom(tmp);//起始流年星
	}
	public static void applyXiaFilter(FeiXingForm p){
		// All four lower-chart checkboxes are read on every call, so any single toggle reapplies
		// the whole set; the null check covers an adapter that was never created.
		boolean showIx=p.xiaXiangCb.isChecked();
		boolean showZs=p.xiaZuoCb.isChecked();
		boolean showYN=p.xiaYunCb.isChecked();
		boolean showYr=p.xiaYearCb.isChecked();
		if(p.xiaAdapter!=null){
			p.xiaAdapter.setVisibleFlags(showIx, showZs, showYN, showYr);
			p.xiaAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Same as applyXiaFilter, but for the replacement chart's checkboxes and adapter.
	 */
	public static void applyTiFilter(FeiXingForm p){
		boolean showIx=p.tiXiangCb.isChecked();
		boolean showZs=p.tiZuoCb.isChecked();
		boolean showYN=p.tiYunCb.isChecked();
		boolean showYr=p.tiYearCb.isChecked();		
		if(p.tiAdapter!=null){
			p.tiAdapter.setVisibleFlags(showIx, showZs, showYN, showYr);
			p.tiAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Spinner position p maps to period p+1 (position 7 gives 8). Only the field changes;
	 * refreshAll must be called to redraw the charts.
	 */
	public static void setDiYunFromIndex(FeiXingForm t,int selectIndex){
		t.diYun=selectIndex+1;		
	}
	/**
	 * Spinner position p maps to year 1930+p (position 94 gives 2024). The charts are not redrawn
	 * until refreshAll runs.
	 */
	public static void setYearFromIndex(FeiXingForm t,int selectIndex){
		t.year=1930+selectIndex;
	}
	
	//显示农历信息
	public final void openWnlForm() {
		TextHelper.startActivityFor(this,WnlSingleForm.class);
	}
	
	public static void openWnlFromHolder(FeiXingForm t){
		t.openWnlForm();
	}
	
	
}
