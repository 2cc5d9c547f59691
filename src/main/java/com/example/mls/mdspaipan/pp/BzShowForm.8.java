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

public class BzShowForm extends Activity {
	public TextView wuXingTv;
	public TextView titleView=null;
	public ImageView iconIv=null;
	public TextView caption=null;
	public TextView authorView=null;

	public TextView monthHidden2Text = null;

	public TextView bzTextMa=null;
	public TextView cellView2 = null;
	public TextView cellView3 = null;
	public TextView btnTv = null;
	public LinearLayout analysisLayoutLa = null;
	public LinearLayout analysisLayoutMa = null;
	public TextView mingGuaLabel = null;
	public TextView dayTv = null;
	public LinearLayout analysisLayoutPa = null;
	public TextView baziTv = null;
	public TextView sheiTv=null;
	public TextView mingGuaTv=null;
	public TextView ganHeTv=null;
	public TextView ganHeLabTv=null;
	public TextView zhi3HuiTv=null;
	public TextView birthTimeNoteText = null;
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

	public TextView currentFlowMonthNoteText = null;
	public TextView currentFlowDayNoteText = null;
	public TextView ganShiTopTv = null;
	public TextView ganShiBottomTv = null;

	public LunarCalendar baziData =null;

	public TextView liuMonthCg00Text=null;
	public TextView liuMonthCg11Text=null;
	public TextView liuMonthCg22Text=null;
	public TextView liuMonthCg33Text=null;
	public TextView liuMonthCgss00Text=null;
	public TextView liuMonthCgss11Text=null;
	public TextView liuMonthCgss22Text=null;
	public TextView liuMonthCgss33Text=null;
	public TextView bottomShiGanTv = null;
	public TextView bottomShiZhiTv=null;
	public TextView bottomThirdTv=null;
	public TextView bottomFourthTv=null;
	public TextView bottomShiGanSubTv = null;
	public TextView bottomShiZhiSubTv=null;
	public TextView bottomThirdSubTv=null;
	public TextView bottomFourthSubTv=null;
	public TextView customLiuMonthText =null;
	public TextView bottomGanHeHintTv = null;

	public LinearLayout bzFxLayout = null;
	public TextView fxNoteTv = null;
	public TextView fxNoteTv1 = null;
	public String baziText="";
	public FlowMonthAdapter listAdapter2 = null;
	public TextView footerText = null;
	public TextView shiErGongBtnTv = null;
	public TextView ziWeiBtnTv = null;
	public TextView qmBtnTv = null;
	public TextView liuYaoBtnTv = null;
	public TextView wnlBtnTv = null;
	public TextView moreBtnTv = null;
	public TextView wxCountTv = null;
	public TextView wxCountLabTv = null;
	public TextView mdlxTv = null;
	public TextView zhcdTv = null;
	public TextView lab16Tv = null;
	public TextView lab17Tv = null;

	public final void bindViews() {
		bzFxLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_fx_ll);
		fxNoteTv=(TextView)findViewById(R.id.bz_show_form_fx_note_tv);
		fxNoteTv1=(TextView)findViewById(R.id.bz_show_form_fx_note_tv1);
		fxNoteTv.setOnClickListener(new FormClickListener(this));
		fxNoteTv1.setOnClickListener(new BzShowFormClickListener(this));
		LinearLayout ganHeLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_gan_he_ll);
		ganHeTv=(TextView)findViewById(R.id.bz_show_form_fx_gan_he_tv);
		ganHeLabTv=(TextView)findViewById(R.id.bz_show_form_fx_ganhe_lab_tv);
		LinearLayout zhi3HuiLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_3hui_ll);
		zhi3HuiTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_3hui_tv);
		birthTimeNoteText =(TextView)findViewById(R.id.bz_show_form_fx_zhi3hui_lab_tv);
		LinearLayout zhi3HeLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_3he_ll);
		zhi3HeTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_3he_tv);
		zhi3HeLabTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi3he_lab_tv);
		LinearLayout zhi6HeLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_6he_ll);
		zhi6HeTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_6he_tv);
		zhi6HeLabTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi6he_lab_tv);
		LinearLayout zhiCongLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_cong_ll);
		zhiCongTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_cong_tv);
		zhiCongLabTv=(TextView)findViewById(R.id.bz_show_form_fx_zhicong_lab_tv);		
		LinearLayout zhiXingLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_xing_ll);
		zhiXingTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_xing_tv);
		sideView2 = (TextView)findViewById(R.id.bz_show_form_fx_zhixing_lab_tv);

		LinearLayout zhiChuanLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_chuan_ll);
		zhiChuanTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_chuan_tv);
		sideView4 = (TextView)findViewById(R.id.bz_show_form_fx_zhichuan_lab_tv);
		LinearLayout zhiJiaGongLa=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_jiagong_ll);
		zhiJiaGongTv=(TextView)findViewById(R.id.bz_show_form_fx_zhi_jiagong_tv);
		zhiJiaGongLabTv=(TextView)findViewById(R.id.bz_show_form_fx_zhijiagong_lab_tv);
		wxCountTv =(TextView)findViewById(R.id.bz_show_form_fx_wx_count_tv);
		wxCountLabTv=(TextView ) findViewById(R.id.bz_show_form_fx_wx_count_lab_tv);
		mdlxTv=(TextView ) findViewById(R.id.bz_show_form_fx_mdlx_tv);
		zhcdTv=(TextView ) findViewById(R.id.bz_show_form_fx_zhcd_tv);
		wuXingTv=(TextView)findViewById(R.id.bz_show_form_fx_wx_tv);
		lab17Tv=(TextView)findViewById(R.id.bz_show_form_lab17_tv);
		shiErGongBtnTv = (TextView)findViewById(R.id.bz_show_form_bz_shiergong_btn_tv);
		ziWeiBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_ziwei_btn_tv);
		qmBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_qm_btn_tv);
		liuYaoBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_liuyao_btn_tv);
		wnlBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_wnl_btn_tv);
		moreBtnTv=(TextView)findViewById(R.id.bz_show_form_bz_more_btn_tv);
		shiErGongBtnTv.setOnClickListener(new BzShowFormButtonFListener(this));
		ziWeiBtnTv.setOnClickListener(new BzShowFormButtonLListener(this));
		qmBtnTv.setOnClickListener(new BzShowFormButtonQListener(this));
		liuYaoBtnTv.setOnClickListener(new BzShowFormButtonYListener(this));
		wnlBtnTv.setOnClickListener(new BzShowFormButtonGListener(this));
		if(AdConfig.minYear<1901){
			ziWeiBtnTv.setVisibility(View.GONE);
			qmBtnTv.setVisibility(View.GONE);
			liuYaoBtnTv.setVisibility(View.GONE);
			shiErGongBtnTv.setVisibility(View.GONE);
		}
		moreBtnTv.setOnClickListener(new BzShowFormButtonHListener(this));
        String ynlgz = AdConfig.yearGanZhi.substring(0, 1);
        String ynlzz = AdConfig.yearGanZhi.substring(1, 2);
        String ymlgz = AdConfig.monthGanZhi.substring(0, 1);
        String ymlzz = AdConfig.monthGanZhi.substring(1, 2);
        String dlgz = AdConfig.dayGanZhi.substring(0, 1);
        String dlzz = AdConfig.dayGanZhi.substring(1, 2);
        String slgz = AdConfig.hourGanZhi.substring(0, 1);
        String slzz = AdConfig.hourGanZhi.substring(1, 2);

        String ganHeText = CalendarTables.ganHe(ynlgz, ymlgz, dlgz, slgz);
        String zhi3HuiText = CalendarTables.zhi3Hui(ynlzz, ymlzz, dlzz, slzz);
        String zhi3HeText = CalendarTables.zhi3He(ynlzz, ymlzz, dlzz, slzz);
        String zhi6HeText = CalendarTables.zhi6He(ynlzz, ymlzz, dlzz, slzz);
        String zhiCongText = CalendarTables.zhiCong(ynlzz, ymlzz, dlzz, slzz);
        String zhiXingText = CalendarTables.zhiXing(ynlzz, ymlzz, dlzz, slzz);
        String zhiChuanText = CalendarTables.zhiChuan(ynlzz, ymlzz, dlzz, slzz);
        String zhiJiaGongText = CalendarTables.zhiJiaGong(ynlzz, ymlzz, dlzz, slzz);
        if(ganHeText!=null){
	        ganHeText=ganHeText.trim();
		}
        if(zhi3HuiText!=null){
	        zhi3HuiText=zhi3HuiText.trim();
		}
        if(zhi3HeText!=null){
	        zhi3HeText=zhi3HeText.trim();
		}
        if(zhi6HeText!=null){
        zhi6HeText=zhi6HeText.trim();
		}
		if(zhiCongText!=null) {
			zhiCongText = zhiCongText.trim();
		}
        if(zhiXingText!=null){
	        zhiXingText=zhiXingText.trim();
		}
        if(zhiChuanText!=null){
        zhiChuanText=zhiChuanText.trim();
		}
        if(zhiJiaGongText!=null){
	        zhiJiaGongText=zhiJiaGongText.trim();
		}

		if(ganHeText.length()>0) {
			ganHeTv.setText(ganHeText);
		}else{
			ganHeLa.setVisibility(LinearLayout.GONE);
		}
		if(zhi3HuiText.length()>0){
			zhi3HuiTv.setText(zhi3HuiText);
		}else{
			zhi3HuiLa.setVisibility(LinearLayout.GONE);
		}
		if(zhi3HeText.length()>0){
			zhi3HeTv.setText(zhi3HeText);
		}else{
			zhi3HeLa.setVisibility(LinearLayout.GONE);
		}
		if(zhi6HeText.length()>0){
			zhi6HeTv.setText(zhi6HeText);
		}else{
			zhi6HeLa.setVisibility(LinearLayout.GONE);
		}
        if(zhiCongText.length()>0){
			zhiCongTv.setText(zhiCongText);
		}else{
			zhiCongLa.setVisibility(LinearLayout.GONE);
		}
		if(zhiXingText.length()>0){
			zhiXingTv.setText(zhiXingText);
		}else{
			zhiXingLa.setVisibility(LinearLayout.GONE);
		}
		if(zhiChuanText.length()>0) {
			zhiChuanTv.setText(zhiChuanText);
		}else{
			zhiChuanLa.setVisibility(LinearLayout.GONE);
		}
		if(zhiJiaGongText.length()>0){
			zhiJiaGongTv.setText(zhiJiaGongText);
		}else{
			zhiJiaGongLa.setVisibility(LinearLayout.GONE);
		}
			wxCountTv.setText(CalendarTables.wuXingCount(baziData.yearGanZhi,baziData.monthGanZhi,baziData.dayGanZhi,baziData.hourGanZhi));
		ArrayList<LuckItem> entries = baziData.entries;
		String slgzn = baziData.yearGanZhi.substring(0, 1);
		String sex = "";

		int begain = baziData.yearBranch;
		// Lists the luck periods whose stem/branch match, with their years and ages
		for (int i = 1; i < entries.size(); i++) {
			String gz1 = entries.get(i).ganZhi;
			int startDayun = entries.get(i).startYear;
			if (gz1 != null && gz1.length() == 2) {
				String zzn = gz1.substring(1, 2);
				if (!((!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals(""))
						&& (!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals(""))
						&& (!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals(""))
						&& (!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals(""))
						&& (!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals("")))){
					if (sex.length() > 0) {
						sex += "";
					}
					sex += gz1
							+ ""
							+ "  " + startDayun
							+ ""
							+ (startDayun + 10);

					sex += ""
							+ (startDayun - begain + 1)
							+ ""
							+ (startDayun - begain + 1 + 10)
							+ "";
				}
				if (!((!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals(""))
						&& (!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals(""))
						&& (!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals(""))
						&& (!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals(""))
						&& (!slgzn.equals("") && !slgzn.equals("") || !zzn.equals("") && !zzn.equals("")))){
					if (sex.length() > 0) {
						sex += "";
					}

					sex += gz1
							+ ""
							+ "  " + startDayun
							+ ""
							+ (startDayun + 10);

					sex += ""
							+ (startDayun - begain + 1)
							+ ""
							+ (startDayun - begain + 1 + 10) + "";
				}

			}
		}
		baziText=sex;
		zhcdTv.setOnClickListener(new BzShowFormRefreshListener (this));
		mdlxTv.setOnClickListener(new BzShowFormButtonIListener(this));
		PillarChart gxlhz=new PillarChart(AdConfig.yearGanZhi, AdConfig.monthGanZhi, AdConfig.dayGanZhi, AdConfig.hourGanZhi);
		int zonghe=0;
		for(int i=0;i<gxlhz.results.size();i++){
			zonghe=zonghe+gxlhz.results.get(i).count;
		}
		String wxCountText="";
		if(zonghe>0){
			int jst=0;
			for(int i=0;i<gxlhz.results.size();i++){
				Candidate wc1=gxlhz.results.get(i);
				String key=wc1.name;
				if(key.equals("")){
					jst=wc1.count;
					break;
				}
			}
				int itn=0;
				for(int i=0;i<gxlhz.results.size();i++){
					Candidate wc1=gxlhz.results.get(i);
					String key=wc1.name;
					if(key.equals("")){
						itn=wc1.count;
						break;
					}
				}
				int shi=0;
				for(int i=0;i<gxlhz.results.size();i++){
					Candidate wc1=gxlhz.results.get(i);
					String key=wc1.name;
					if(key.equals("")){
						shi=wc1.count;
						break;
					}
				}
				int kong=0;
				for(int i=0;i<gxlhz.results.size();i++){
					Candidate wc1=gxlhz.results.get(i);
					String key=wc1.name;
					if(key.equals("")){
						kong=wc1.count;
						break;
					}
				}
				int fifth=0;
				for(int i=0;i<gxlhz.results.size();i++){
					Candidate wc1=gxlhz.results.get(i);
					String key=wc1.name;
					if(key.equals("")){
						fifth=wc1.count;
						break;
					}
				}
				wxCountText=""+jst+""+itn+""+shi+""+kong+""+fifth;


		}
		wuXingTv.setText(wxCountText);
		bzFxLayout.setVisibility(LinearLayout.GONE);
		if (AdConfig.hideFxNotes) {
			if (fxNoteTv != null) fxNoteTv.setVisibility(TextView.GONE);
			if (fxNoteTv1 != null) fxNoteTv1.setVisibility(TextView.GONE);
			if (mingGuaTv != null) mingGuaTv.setVisibility(TextView.GONE);
		}

		lab16Tv = (TextView) findViewById(R.id.bz_show_form_lab16_tv);
	};
	public final void showPillarTop(String gzs){
		String rangan=gzs.substring(0,1);
		String ranzhi=gzs.substring(1,2);
		flowMonthGanText.setText(rangan);
		flowMonthZhiText.setText(ranzhi);
		String gs=CalendarTables.stemSymbol(AdConfig.dayStem, rangan);
		ganShiTopTv.setText(gs);
		applyStemColor(flowMonthGanText,rangan);
		applyBranchColor(flowMonthZhiText, ranzhi);
		flowMonthGanText.getPaint().setFakeBoldText(true);
		flowMonthZhiText.getPaint().setFakeBoldText(true);
		currentFlowMonthNoteText.setText(gzs);
		String[] Symbolutilz=ZodiacConfig.getBranchValues(ranzhi);
		String rgan=AdConfig.dayStem;
		if(!ZodiacConfig.sameValues(Symbolutilz, CalendarTables.hiddenStems(ranzhi))){
			customLiuMonthText.setVisibility(TextView.VISIBLE);
		}

		liuMonthCg00Text.setText("");
		liuMonthCgss00Text.setText("");
		liuMonthCg11Text.setText("");
		liuMonthCgss11Text.setText("");
		liuMonthCg22Text.setText("");
		liuMonthCgss22Text.setText("");
		String nszg00=Symbolutilz[0];
		if(!nszg00.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg00));
			applyStemColor(liuMonthCg00Text,nszg00);
			applyStemColor(liuMonthCgss00Text,nszg00);
			liuMonthCg00Text.setText(nszg00);
			liuMonthCgss00Text.setText(ymlss);
		}
		String nszg11=Symbolutilz[1];
		if(!nszg11.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg11));
			applyStemColor(liuMonthCg11Text,nszg11);
			applyStemColor(liuMonthCgss11Text,nszg11);
			liuMonthCg11Text.setText(nszg11);
			liuMonthCgss11Text.setText(ymlss);
		}
		String nszg22=Symbolutilz[2];
		if(!nszg22.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg22));
			applyStemColor(liuMonthCg22Text,nszg22);
			applyStemColor(liuMonthCgss22Text,nszg22);
			liuMonthCg22Text.setText(nszg22);
			liuMonthCgss22Text.setText(ymlss);
		}else{
			liuMonthCg22Text.setVisibility(TextView.GONE);
			liuMonthCgss22Text.setVisibility(TextView.GONE);
		}
		String nszg33=Symbolutilz[3];
		if(!nszg33.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg33));
			applyStemColor(liuMonthCg33Text,nszg33);
			applyStemColor(liuMonthCgss33Text,nszg33);
			liuMonthCg33Text.setText(nszg33);
			liuMonthCgss33Text.setText(ymlss);
			liuMonthCg33Text.setVisibility(TextView.VISIBLE);
			liuMonthCgss33Text.setVisibility(TextView.VISIBLE);
		}else{
			liuMonthCg33Text.setVisibility(TextView.GONE);
			liuMonthCgss33Text.setVisibility(TextView.GONE);
		}
	}
	public final void showPillarBottom(String gzs){
		String rangan=gzs.substring(0,1);
		String ranzhi=gzs.substring(1,2);
		flowDayGanText.setText(rangan);
		flowDayZhiText.setText(ranzhi);
		String gs=CalendarTables.stemSymbol(AdConfig.dayStem, rangan);
		ganShiBottomTv.setText(gs);
		applyStemColor(flowDayGanText,rangan);
		applyBranchColor(flowDayZhiText, ranzhi);
		flowDayGanText.getPaint().setFakeBoldText(true);
		flowDayZhiText.getPaint().setFakeBoldText(true);
		currentFlowDayNoteText.setText(gzs);
		String[] Symbolutilz=ZodiacConfig.getBranchValues(ranzhi);
		String rgan=AdConfig.dayStem;
		if(!ZodiacConfig.sameValues(Symbolutilz, CalendarTables.hiddenStems(ranzhi))){
			bottomGanHeHintTv.setVisibility(TextView.VISIBLE);
		}

		bottomShiGanTv.setText("");
		bottomShiGanSubTv.setText("");
		bottomShiZhiTv.setText("");
		bottomShiZhiSubTv.setText("");
		bottomThirdTv.setText("");
		bottomThirdSubTv.setText("");
		String nszg00=Symbolutilz[0];
		if(!nszg00.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg00));
			applyStemColor(bottomShiGanTv,nszg00);
			applyStemColor(bottomShiGanSubTv,nszg00);
			bottomShiGanTv.setText(nszg00);
			bottomShiGanSubTv.setText(ymlss);
		}
		String nszg11=Symbolutilz[1];
		if(!nszg11.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg11));
			applyStemColor(bottomShiZhiTv,nszg11);
			applyStemColor(bottomShiZhiSubTv,nszg11);
			bottomShiZhiTv.setText(nszg11);
			bottomShiZhiSubTv.setText(ymlss);
		}
		String nszg22=Symbolutilz[2];
		if(!nszg22.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg22));
			applyStemColor(bottomThirdTv,nszg22);
			applyStemColor(bottomThirdSubTv,nszg22);
			bottomThirdTv.setText(nszg22);
			bottomThirdSubTv.setText(ymlss);
		}else{
			bottomThirdTv.setVisibility(TextView.GONE);
			bottomThirdSubTv.setVisibility(TextView.GONE);
		}
		String nszg33=Symbolutilz[3];
		if(!nszg33.equals ("")){
			String ymlss=describeSymbol(CalendarTables.stemSymbol(rgan, nszg33));
			applyStemColor(bottomFourthTv,nszg33);
			applyStemColor(bottomFourthSubTv,nszg33);
			bottomFourthTv.setText(nszg33);
			bottomFourthSubTv.setText(ymlss);
			bottomFourthTv.setVisibility(TextView.VISIBLE);
			bottomFourthSubTv.setVisibility(TextView.VISIBLE);
		}else{
			bottomFourthTv.setVisibility(TextView.GONE);
			bottomFourthSubTv.setVisibility(TextView.GONE);
		}
	}
}
