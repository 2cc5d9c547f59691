/*
 * Displays the result of a birth-chart analysis and lets the user re-run it with a different hour
 * or pattern. On creation it picks a source from SpaceAnalysis.analysisMode: a bundled sample, a
 * fresh calculation from the birth data, or a query for a stored record by csNo. Every reply goes
 * through onResultReceived, which parses the JSON into fields and then fills the views. Time and
 * pattern changes write the shared static SpaceAnalysis state and call queryChart, which goes back
 * through the same parse-and-render path. The choosers, feedback and further analysis refuse to
 * run while sampleMode is set.
 */
package com.example.mls.mdspaipan.cs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hints.ApiConfig;
import app.hints.BaseFortuneActivity;
import app.hints.FortuneNotes;
import app.hints.LoginStore;
import app.pay.BasicAndBeforeFormFinishClick;
import app.pay.BasicAndBeforeFormChangeNoteClick;
import app.pay.BasicAndBeforeFormPatternClick;
import app.pay.BasicAndBeforeFormBirthTimeClick;
import app.pay.BasicAndBeforeFormStartClick;
import app.pay.BasicAndBeforeFormFeedbackClick;
import app.pay.BasicAndBeforeFormPatternTitleClick;
import app.pay.BasicAndBeforeFormPatternDialog;
import app.pay.PatternConfirmListener;
import app.pay.PatternNameFormatter;
import app.pay.SpaceAnalysis;
import app.pay.BasicAndBeforeFormTimeChangeDialog;
import app.pay.BasicAndBeforeFormApplyTimeDialog;
import app.pay.XiXiongInfo;
import app.pay.XiXiongNoteClickListener;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.FkView;
import com.example.mls.mdspaipan.pp.NoteForm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most helpers are public statics taking the form, so listener classes in app.pay can reach them
 * with the instance they were built with. Fields are public for the same reason.
 */
public class BasicAndBeforeForm extends BaseFortuneActivity
{
	public TextView changePatternTv;
	public TextView changeTimeTv;
	public LinearLayout wholeLl = null;
	public TextView nameTv = null;
	public TextView bzTv = null;
	public TextView patternTv = null;
	public TextView patternChangeTv = null;
	public TextView noteTv = null;
	public TextView wholeCharacterTv = null;
	public TextView wholeLiuqinTv = null;
	public TextView wholeHealthTv = null;
	public TextView wholeMarriageTv = null;
	public TextView wholeCharacterNoteTv = null;
	public TextView wholeLiuqinNoteTv = null;
	public TextView wholeHealthNoteTv = null;
	public TextView wholeMarriageNoteTv = null;
	public LinearLayout lastLuckLl = null;
	public TextView lastLuckNoteTv = null;
	public TextView lastLuckWholePjTv = null;
	public LinearLayout lastYearLl = null;
	public LinearLayout lastYear22Ll = null;
	public TextView lastYearNameTv = null;
	public TextView lastYear1NoteTv = null;
	public TextView lastYear1WholePjTv = null;
	public TextView lastYear22NoteTv = null;
	public TextView lastYear22WholePjTv = null;
	/**
	 * Parsed reply data. onResultReceived resets these to empty, false or zero before each parse,
	 * so a new chart never shows text left over from the previous one.
	 */
	public String bzInfo = "";
	public String wholeCharacterText = "";
	public String wholeLiuqinText = "";
	public String wholeHealthText = "";
	public String wholeMarriageText = "";
	public boolean hasLuck = false;
	public String luckInfo = "";
	public String luckSummary = "";
	public boolean hasYear = false;
	public boolean hasYear22 = false;
	public String yearNameInfo = "";
	public String year1NoteText = "";
	public String year1Summary = "";
	public String year22Note = "";
	public String year22Summary = "";
	public LinearLayout lastLuckXiLl = null;
	public LinearLayout lastLuckXiongLl = null;
	public LinearLayout lastYear1XiLl = null;
	public LinearLayout lastYear1XiongLl = null;
	public LinearLayout lastYear22XiLl = null;
	public LinearLayout lastYear22XiongLl = null;
	/**
	 * Pattern key the server reports for the chart now shown. It is compared with pending picks
	 * and used to mark the current entry in the chooser.
	 */
	public String currentPattern = "";
	/**
	 * Distinct pattern choices from the last reply, in reply order, with the current pattern put
	 * first when the reply's list lacks it.
	 */
	public ArrayList<PatternItem> patternList = new ArrayList<>();
	/**
	 * These six holders are not recreated on each reply. Their fields are overwritten only when
	 * the reply carries the matching luck or year block.
	 */
	public XiXiongInfo luckXi = new XiXiongInfo();
	public XiXiongInfo luckXiong = new XiXiongInfo();
	public XiXiongInfo year1Xi = new XiXiongInfo();
	public XiXiongInfo year1Xiong = new XiXiongInfo();
	public XiXiongInfo year22Xi = new XiXiongInfo();
	public XiXiongInfo year22Xiong = new XiXiongInfo();
	/**
	 * Ratings that decide which side is listed first. A value of -1 or higher shows the favourable
	 * list on top.
	 */
	public int luckXj = 0;
	public int year1Xj = 0;
	public int year22Xj = 0;
	public boolean sampleMode = false;
	/**
	 * Set only by the result-code 18 branch, so the error toast and exit are skipped after that
	 * branch has already moved to another screen.
	 */
	public boolean restartRequired = false;
	public String resultJson = "";
	/**
	 * Pattern picked in the chooser but not yet confirmed. It reaches
	 * SpaceAnalysis.selectedPattern only through applySelectedPattern.
	 */
	public String selectedPattern = "";
	/**
	 * Start hour for each of the 13 time-list entries. Indexes 0 and 12 share the branch name on
	 * either side of midnight, so they hold 0 and 23.
	 */
	public int[] hourStarts = {0,1,3,5,7,9,11,13,15,17,19,21,23};
	public String[] branchNames = {"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥","子"};
	/**
	 * Written by onTimeChosen before its confirmation dialog opens, then read by applyChangedTime
	 * if the user confirms.
	 */
	public String changedTimeText = "";
	public int changedHour = 0;

	@Override
	public void onCreate(Bundle bundle)
	{
		// The content view must be set before any findViewById below. Otherwise every lookup
		// returns null.
		super.onCreate(bundle);
		setContentView(R.layout.activity_basic_and_before_form);
		this.wholeLl = (LinearLayout)findViewById(R.id.basic_before_whole_ll);
		// The content stays hidden until a reply parses successfully and onResultReceived makes it
		// visible.
		this.wholeLl.setVisibility(View.INVISIBLE);
		ImageView backIv = (ImageView)findViewById(R.id.basic_before_title_back_iv);
		this.changePatternTv = (TextView)findViewById(R.id.basic_before_change_pattern_tv);
		this.changeTimeTv = (TextView)findViewById(R.id.basic_before_change_time_tv);
		this.patternChangeTv = (TextView)findViewById(R.id.basic_before_pattern_change_tv);
		this.nameTv = (TextView)findViewById(R.id.basic_before_name_tv);
		TextView bothTimeTv = (TextView)findViewById(R.id.basic_before_bothtime_tv);
		this.bzTv = (TextView)findViewById(R.id.basic_before_bz_tv);
		this.patternTv = (TextView)findViewById(R.id.basic_before_pattern_tv);
		this.noteTv = (TextView)findViewById(R.id.basic_before_note_tv);
		this.wholeCharacterTv = (TextView)findViewById(R.id.basic_before_whole_character_tv);
		this.wholeLiuqinTv = (TextView)findViewById(R.id.basic_before_whole_liuqin_tv);
		this.wholeHealthTv = (TextView)findViewById(R.id.basic_before_whole_health_tv);
		this.wholeMarriageTv = (TextView)findViewById(R.id.basic_before_whole_marriage_tv);
		this.wholeCharacterNoteTv = (TextView)findViewById(R.id.basic_before_whole_character_note_tv);
		this.wholeLiuqinNoteTv = (TextView)findViewById(R.id.basic_before_whole_liuqin_note_tv);
		this.wholeHealthNoteTv = (TextView)findViewById(R.id.basic_before_whole_health_note_tv);
		this.wholeMarriageNoteTv = (TextView)findViewById(R.id.basic_before_whole_marriage_note_tv);
		this.lastLuckLl = (LinearLayout)findViewById(R.id.basic_before_lastluck_ll);
		this.lastLuckNoteTv = (TextView)findViewById(R.id.basic_before_lastluck_note_tv);
		this.lastLuckWholePjTv = (TextView)findViewById(R.id.basic_before_lastluck_wholepj_tv);
		this.lastLuckXiLl = (LinearLayout)findViewById(R.id.basic_before_lastluck_xi_ll);
		this.lastLuckXiongLl = (LinearLayout)findViewById(R.id.basic_before_lastluck_xiong_ll);
		this.lastYearLl = (LinearLayout)findViewById(R.id.basic_before_lastyear_ll);
		this.lastYear22Ll = (LinearLayout)findViewById(R.id.basic_before_lastyear22_ll);
		this.lastYearNameTv = (TextView)findViewById(R.id.basic_before_lastyear_name_tv);
		this.lastYear1NoteTv = (TextView)findViewById(R.id.basic_before_lastyear1_note_tv);
		this.lastYear1WholePjTv = (TextView)findViewById(R.id.basic_before_lastyear1_wholepj_tv);
		this.lastYear1XiLl = (LinearLayout)findViewById(R.id.basic_before_lastyear1_xi_ll);
		this.lastYear1XiongLl = (LinearLayout)findViewById(R.id.basic_before_lastyear1_xiong_ll);
		this.lastYear22NoteTv = (TextView)findViewById(R.id.basic_before_lastyear22_note_tv);
		this.lastYear22WholePjTv = (TextView)findViewById(R.id.basic_before_lastyear22_wholepj_tv);
		this.lastYear22XiLl = (LinearLayout)findViewById(R.id.basic_before_lastyear22_xi_ll);
		this.lastYear22XiongLl = (LinearLayout)findViewById(R.id.basic_before_lastyear22_xiong_ll);
		
		this.patternChangeTv.setOnClickListener(new BasicAndBeforeFormPatternTitleClick(this));
		this.changePatternTv.setOnClickListener(new BasicAndBeforeFormPatternClick(this));
		this.changeTimeTv.setOnClickListener(new BasicAndBeforeFormBirthTimeClick(this));
		TextView csContinueTv = (TextView)findViewById(R.id.basic_before_cs_continue_tv);
		TextView changeNoteTv = (TextView)findViewById(R.id.basic_before_change_note_tv);
		TextView fkTv = (TextView)findViewById(R.id.basic_before_fk_tv);
		csContinueTv.setOnClickListener(new BasicAndBeforeFormStartClick(this));
		backIv.setOnClickListener(new BasicAndBeforeFormFinishClick(this));
		changeNoteTv.setOnClickListener(new BasicAndBeforeFormChangeNoteClick(this));
		fkTv.setOnClickListener(new BasicAndBeforeFormFeedbackClick(this));
		
		// Resets the pattern and hour to the stored birth values, so each opening starts from the
		// original chart rather than a change made on an earlier visit.
		SpaceAnalysis.selectedPattern = "";
		SpaceAnalysis.hour = SpaceAnalysis.birthHour;
		SpaceAnalysis.hourMode = SpaceAnalysis.baseHourMode;
		this.sampleMode = false;
		// The "old" and "gm" modes query an existing record by csNo. The "sample" mode loads
		// bundled data. Any other mode calculates fresh from the birth fields.
		if (!SpaceAnalysis.analysisMode.equals("old") && !SpaceAnalysis.analysisMode.equals("gm")) {
			if (SpaceAnalysis.analysisMode.equals("sample")) {
				startSingle(0, SampleData.getSample(4), "正在加载...");
				this.sampleMode = true;
			}
			else {
				ApiConfig apiConfig = new ApiConfig(this);
				String url = apiConfig.calcUrl();
				// A first calculation sends empty pattern and record-number arguments, so the
				// server chooses the pattern itself.
				String params = apiConfig.calcParams(LoginStore.memberId, SpaceAnalysis.birthYear, SpaceAnalysis.birthMonth, SpaceAnalysis.birthDay, SpaceAnalysis.birthHour, SpaceAnalysis.baseHourMode, SpaceAnalysis.sex, "", "", "recon");
				startDoubleAlt(0, url, params, "正在计算,切勿取消...");
			}
		}
		else {
			ApiConfig apiConfig = new ApiConfig(this);
			String url = apiConfig.queryUrl();
			String params = apiConfig.queryParams(SpaceAnalysis.csNo);
			startDoubleAlt(0, url, params, "正在查询,切勿取消...");
		}
	}

	/**
	 * Handles every successful request, both the first load and later time or pattern changes. It
	 * parses into fields first and touches views only if parsing succeeded. Any failure, meaning
	 * an empty reply, a nonzero r_code or an exception, ends in showDataErrorAndExit, unless code
	 * 18 already redirected.
	 */
	public void onResultReceived(int index)
	{
		this.resultJson = getResult();
		TextHelper.logAppend(TextHelper.newBuilder("onPostSucced _cs_result "), this.resultJson, "test");
		// A null or empty reply skips parsing and falls through to the error exit at the end.
		if (this.resultJson != null && this.resultJson.length() > 0) {
			boolean succed = true;
			if (this.resultJson != null && this.resultJson.length() >= 1) {
				this.restartRequired = false;
				this.bzInfo = "";
				this.wholeCharacterText = "";
				this.wholeLiuqinText = "";
				this.wholeHealthText = "";
				this.wholeMarriageText = "";
				this.hasLuck = false;
				this.luckInfo = "";
				this.luckSummary = "";
				this.hasYear = false;
				this.hasYear22 = false;
				this.yearNameInfo = "";
				this.year1NoteText = "";
				this.year1Summary = "";
				this.year22Note = "";
				this.year22Summary = "";
				this.luckXj = 0;
				this.year1Xj = 0;
				this.year22Xj = 0;
				this.currentPattern = "";
				this.patternList.clear();
				
				try {
					JSONObject obj = new JSONObject(this.resultJson);
					// getInt throws when r_code is missing or not numeric. The catch below then
					// treats the reply as failed.
					int code = obj.getInt("r_code");
					if (code == 0) {
						this.bzInfo = obj.optString("bz_info");
						this.currentPattern = "";
						this.currentPattern = obj.optString("bz_pattern");
						Log.v("test", "_currentPattern " + this.currentPattern);
						JSONArray patternArray = obj.optJSONArray("whole_ppatterns");
						// The pattern list is rebuilt only when whole_ppatterns is non-empty.
						// Otherwise it stays empty after the clear above, and showPatternChooser
						// then opens nothing.
						if (patternArray != null && patternArray.length() > 0) {
							Log.v("test", "plistj!=null");
							for (int i = 0; i < patternArray.length(); i++) {
								JSONObject patternObj = (JSONObject)patternArray.get(i);
								PatternItem patternItem = new PatternItem();
								patternItem.pattern = patternObj.optString("p");
								int idx = 0;
								while (idx < this.patternList.size() && !this.patternList.get(idx).pattern.equals(patternItem.pattern)) {
									++idx;
								}
								// only patterns not yet listed are added
								if (idx >= this.patternList.size()) {
									this.patternList.add(patternItem);
								}
							}
							// Example: entries A, B, A with current pattern C give the list C, A,
							// B. With current pattern B the list stays A, B.
							if (this.currentPattern != null && this.currentPattern.length() > 0) {
								Log.v("test", "plistj!=null");
								PatternItem currentPatternItem = new PatternItem();
								currentPatternItem.pattern = this.currentPattern;
								int idx = 0;
								while (true) {
									if (idx >= this.patternList.size()) {
										this.patternList.add(0, currentPatternItem);
										break;
									}
									if (this.patternList.get(idx).pattern.equals(currentPatternItem.pattern)) break;
									++idx;
								}
							}
							// Labels are filled only after the list is final, so the entry
							// inserted at index 0 also gets one.
							PatternNameFormatter formatter = new PatternNameFormatter();
							int size = this.patternList.size();
							if (size > 0) {
								for (int i = 0; i < size; ++i) {
									this.patternList.get(i).label = formatter.formatName(this.patternList.get(i).pattern);
								}
							}
						}
						this.wholeCharacterText = obj.optString("whole_character");
						this.wholeLiuqinText = obj.optString("whole_liuqin");
						this.wholeHealthText = obj.optString("whole_health");
						this.wholeMarriageText = obj.optString("whole_marrage");
						// optBoolean yields false when the key is absent, so a missing flag hides
						// its section just as false does.
						boolean hasluck = obj.optBoolean("hasluck");
						boolean hasly = obj.optBoolean("hasly");
						JSONObject lastLuck;
						// Both the flag and a last_luck object are required; a true flag with no
						// object leaves hasLuck false.
						if (hasluck && (lastLuck = obj.optJSONObject("last_luck")) != null) {
							this.hasLuck = true;
							this.luckXj = lastLuck.optInt("luck_xj");
							this.luckInfo = lastLuck.optString("luck_info");
							this.luckSummary = lastLuck.optString("luck_summary");
							this.luckXi.shiye = lastLuck.optString("luck_xi_sy");
							this.luckXi.health = lastLuck.optString("luck_xi_health");
							this.luckXi.marriage = lastLuck.optString("luck_xi_marriage");
							this.luckXi.liuqin = lastLuck.optString("luck_xi_liuqin");
							this.luckXi.other = lastLuck.optString("luck_xi_other");
							this.luckXiong.shiye = lastLuck.optString("luck_xiong_sy");
							this.luckXiong.health = lastLuck.optString("luck_xiong_health");
							this.luckXiong.marriage = lastLuck.optString("luck_xiong_marriage");
							this.luckXiong.liuqin = lastLuck.optString("luck_xiong_liuqin");
							this.luckXiong.other = lastLuck.optString("luck_xiong_other");
						}
						JSONObject lastYear;
						if (hasly && (lastYear = obj.optJSONObject("last_year")) != null) {
							this.hasYear = true;
							this.yearNameInfo = lastYear.optString("name_info");
							// Only a count of exactly 2 enables the second year block. Every other
							// value, including 0 or 3, shows the first year alone.
							int liuyearCount = lastYear.optInt("liuyear_count");
							this.year1Xj = lastYear.optInt("ly1_xj");
							this.year1NoteText = lastYear.optString("liuyear_note1");
							this.year1Summary = lastYear.optString("ly1_summary");
							this.year1Xi.shiye = lastYear.optString("ly1_xi_sy");
							this.year1Xi.health = lastYear.optString("ly1_xi_health");
							this.year1Xi.marriage = lastYear.optString("ly1_xi_marriage");
							this.year1Xi.liuqin = lastYear.optString("ly1_xi_liuqin");
							this.year1Xi.other = lastYear.optString("ly1_xi_other");
							this.year1Xiong.shiye = lastYear.optString("ly1_xiong_sy");
							this.year1Xiong.health = lastYear.optString("ly1_xiong_health");
							this.year1Xiong.marriage = lastYear.optString("ly1_xiong_marriage");
							this.year1Xiong.liuqin = lastYear.optString("ly1_xiong_liuqin");
							this.year1Xiong.other = lastYear.optString("ly1_xiong_other");
							if (liuyearCount == 2) {
								this.hasYear22 = true;
								this.year22Xj = lastYear.optInt("ly22_xj");
								this.year22Note = lastYear.optString("liuyear_note22");
								this.year22Summary = lastYear.optString("ly22_summary");
								this.year22Xi.shiye = lastYear.optString("ly22_xi_sy");
								this.year22Xi.health = lastYear.optString("ly22_xi_health");
								this.year22Xi.marriage = lastYear.optString("ly22_xi_marriage");
								this.year22Xi.liuqin = lastYear.optString("ly22_xi_liuqin");
								this.year22Xi.other = lastYear.optString("ly22_xi_other");
								this.year22Xiong.shiye = lastYear.optString("ly22_xiong_sy");
								this.year22Xiong.health = lastYear.optString("ly22_xiong_health");
								this.year22Xiong.marriage = lastYear.optString("ly22_xiong_marriage");
								this.year22Xiong.liuqin = lastYear.optString("ly22_xiong_liuqin");
								this.year22Xiong.other = lastYear.optString("ly22_xiong_other");
							}
						}
					}
					else {
						Log.v("test", "basicandfefore parseResult fali ret: " + code);
						// code 18 sends the user back to start a new analysis
						if (code == 18) {
							// The flag must be set here, because succed becomes false below and
							// the flag is the only thing that keeps the error exit from also
							// running.
							this.restartRequired = true;
							SpaceAnalysis.resetAnalysis();
							SpaceAnalysis.clearAnalysis();
							this.startActivity(new Intent(this, CeSuanItem.class));
							this.finish();
							this.finish();
						}
						succed = false;
					}
				}
				catch (Exception exception) {
					exception.printStackTrace();
					succed = false;
				}
			}
			else {
				succed = false;
			}
			// Rendering reads only the fields filled above. Each text view is shown when its
			// string is non-empty and hidden together with its heading view otherwise.
			if (succed) {
				this.wholeLl.setVisibility(View.VISIBLE);
				// The name row depends on SpaceAnalysis.uname, not on the reply. An empty name
				// hides the row.
				if (SpaceAnalysis.uname.length() > 0) {
					this.nameTv.setVisibility(View.VISIBLE);
					TextHelper.appendToText(TextHelper.newBuilder("姓名: "), SpaceAnalysis.uname, this.nameTv);
				}
				else {
					this.nameTv.setVisibility(View.GONE);
				}
				this.bzTv.setText(this.bzInfo);
				this.noteTv.setText("基本情况、近一个阶段和前一年的情况如下:");
				if (this.wholeCharacterText.length() > 0) {
					this.wholeCharacterTv.setVisibility(View.VISIBLE);
					this.wholeCharacterNoteTv.setVisibility(View.VISIBLE);
					this.wholeCharacterTv.setText(this.wholeCharacterText);
				}
				else {
					this.wholeCharacterTv.setVisibility(View.GONE);
					this.wholeCharacterNoteTv.setVisibility(View.GONE);
				}
				if (this.wholeLiuqinText.length() > 0) {
					this.wholeLiuqinTv.setVisibility(View.VISIBLE);
					this.wholeLiuqinNoteTv.setVisibility(View.VISIBLE);
					this.wholeLiuqinTv.setText(this.wholeLiuqinText);
				}
				else {
					this.wholeLiuqinTv.setVisibility(View.GONE);
					this.wholeLiuqinNoteTv.setVisibility(View.GONE);
				}
				if (this.wholeHealthText.length() > 0) {
					this.wholeHealthTv.setVisibility(View.VISIBLE);
					this.wholeHealthNoteTv.setVisibility(View.VISIBLE);
					this.wholeHealthTv.setText(this.wholeHealthText);
				}
				else {
					this.wholeHealthTv.setVisibility(View.GONE);
					this.wholeHealthNoteTv.setVisibility(View.GONE);
				}
				if (this.wholeMarriageText.length() > 0) {
					this.wholeMarriageTv.setVisibility(View.VISIBLE);
					this.wholeMarriageNoteTv.setVisibility(View.VISIBLE);
					this.wholeMarriageTv.setText(this.wholeMarriageText);
				}
				else {
					this.wholeMarriageTv.setVisibility(View.GONE);
					this.wholeMarriageNoteTv.setVisibility(View.GONE);
				}
				if (!this.hasLuck) {
					this.lastLuckLl.setVisibility(View.GONE);
				}
				else {
					this.lastLuckLl.setVisibility(View.VISIBLE);
					if (this.luckInfo.length() > 0) {
						this.lastLuckNoteTv.setVisibility(View.VISIBLE);
						this.lastLuckNoteTv.setText(this.luckInfo);
					}
					else {
						this.lastLuckNoteTv.setVisibility(View.GONE);
					}
					if (this.luckSummary.length() > 0) {
						this.lastLuckWholePjTv.setVisibility(View.VISIBLE);
						this.lastLuckWholePjTv.setText(this.luckSummary);
					}
					else {
						this.lastLuckWholePjTv.setVisibility(View.GONE);
					}
					// a rating below -1 shows the unfavourable side first
					if (this.luckXj >= -1) {
						// Each container is emptied before adding, because createXiXiongView
						// inflates a new view on every call and repeated replies would otherwise
						// stack copies.
						if (this.lastLuckXiLl != null) {
							this.lastLuckXiLl.removeAllViews();
							this.lastLuckXiLl.addView(createXiXiongView("有利的方面(一个或多个):", this.luckXi));
						}
						if (this.lastLuckXiongLl != null) {
							this.lastLuckXiongLl.removeAllViews();
							this.lastLuckXiongLl.addView(createXiXiongView("不利的方面(一个或多个):", this.luckXiong));
						}
					}
					else {
						// Example: with luckXj = -2 the top container gets the unfavourable list
						// and the bottom one the favourable list.
						if (this.lastLuckXiLl != null) {
							this.lastLuckXiLl.removeAllViews();
							this.lastLuckXiLl.addView(createXiXiongView("不利的方面(一个或多个):", this.luckXiong));
						}
						if (this.lastLuckXiongLl != null) {
							this.lastLuckXiongLl.removeAllViews();
							this.lastLuckXiongLl.addView(createXiXiongView("有利的方面(一个或多个):", this.luckXi));
						}
					}
				}
				if (!this.hasYear) {
					this.lastYearLl.setVisibility(View.GONE);
				}
				else {
					this.lastYearLl.setVisibility(View.VISIBLE);
					if (this.yearNameInfo.length() > 0) {
						this.lastYearNameTv.setVisibility(View.VISIBLE);
						this.lastYearNameTv.setText(this.yearNameInfo);
					}
					else {
						this.lastYearNameTv.setVisibility(View.GONE);
					}
					if (this.year1NoteText.length() > 0) {
						this.lastYear1NoteTv.setVisibility(View.VISIBLE);
						// Numbered "1." so that it lines up with the optional "2." note of the
						// second year.
						TextHelper.appendToText(TextHelper.newBuilder("1."), this.year1NoteText, this.lastYear1NoteTv);
					}
					else {
						this.lastYear1NoteTv.setVisibility(View.GONE);
					}
					// Only written when non-empty; unlike the other summary rows, this view's
					// visibility is not changed here.
					if (this.year1Summary.length() > 0) {
						this.lastYear1WholePjTv.setText(this.year1Summary);
					}
					// Same ordering rule as the luck section, using the first year's own rating.
					if (this.year1Xj >= -1) {
						if (this.lastYear1XiLl != null) {
							this.lastYear1XiLl.removeAllViews();
							this.lastYear1XiLl.addView(createXiXiongView("有利的方面(一个或多个):", this.year1Xi));
						}
						if (this.lastYear1XiongLl != null) {
							this.lastYear1XiongLl.removeAllViews();
							this.lastYear1XiongLl.addView(createXiXiongView("不利的方面(一个或多个):", this.year1Xiong));
						}
					}
					else {
						if (this.lastYear1XiLl != null) {
							this.lastYear1XiLl.removeAllViews();
							this.lastYear1XiLl.addView(createXiXiongView("不利的方面(一个或多个):", this.year1Xiong));
						}
						if (this.lastYear1XiongLl != null) {
							this.lastYear1XiongLl.removeAllViews();
							this.lastYear1XiongLl.addView(createXiXiongView("有利的方面(一个或多个):", this.year1Xi));
						}
					}
					if (!this.hasYear22) {
						this.lastYear22Ll.setVisibility(View.GONE);
					}
					else {
						this.lastYear22Ll.setVisibility(View.VISIBLE);
						if (this.year22Note.length() > 0) {
							this.lastYear22NoteTv.setVisibility(View.VISIBLE);
							TextHelper.appendToText(TextHelper.newBuilder("2."), this.year22Note, this.lastYear22NoteTv);
						}
						else {
							this.lastYear22NoteTv.setVisibility(View.GONE);
						}
						if (this.year22Summary.length() > 0) {
							this.lastYear22WholePjTv.setText(this.year22Summary);
						}
						if (this.year22Xj >= -1) {
							if (this.lastYear22XiLl != null) {
								this.lastYear22XiLl.removeAllViews();
								this.lastYear22XiLl.addView(createXiXiongView("有利的方面(一个或多个):", this.year22Xi));
							}
							if (this.lastYear22XiongLl != null) {
								this.lastYear22XiongLl.removeAllViews();
								this.lastYear22XiongLl.addView(createXiXiongView("不利的方面(一个或多个):", this.year22Xiong));
							}
						}
						else {
							if (this.lastYear22XiLl != null) {
								this.lastYear22XiLl.removeAllViews();
								this.lastYear22XiLl.addView(createXiXiongView("不利的方面(一个或多个):", this.year22Xiong));
							}
							if (this.lastYear22XiongLl != null) {
								this.lastYear22XiongLl.removeAllViews();
								this.lastYear22XiongLl.addView(createXiXiongView("有利的方面(一个或多个):", this.year22Xi));
							}
						}
					}
				}
				// The pattern label is formatted from the raw key again, so it matches the labels
				// built for the chooser.
				if (this.currentPattern.length() > 0 && this.patternTv != null) {
					StringBuilder builder = TextHelper.newBuilder("格局: ");
					this.patternTv.setText(builder.append(new PatternNameFormatter().formatName(this.currentPattern)).toString());
				}
				// Returning here skips the error exit below, which would otherwise close the
				// screen after a successful render.
				return;
			}
			// After the code-18 redirect nothing more is done, since that branch has already
			// finished this screen.
			if (this.restartRequired) {
				return;
			}
		}
		this.showDataErrorAndExit();
	}

	/**
	 * An index past the end of the list is ignored. selectedPattern is stored before the equality
	 * check, so it always holds the last pick. Choosing the pattern already in use opens no
	 * dialog. Any other pick only asks for confirmation and sends no request yet.
	 */
	public final void onChangePattern(int patternIndex)
	{
		Log.v("test", "onChangePattern" + patternIndex);
		if (patternIndex >= this.patternList.size()) {
			return;
		}
		this.selectedPattern = this.patternList.get(patternIndex).pattern;
		if (this.selectedPattern.equals(this.currentPattern)) {
			return;
		}
		TextHelper.newMessageDialog(this, "切换到新模型?").setPositiveButton("确定", new PatternConfirmListener(this)).setNegativeButton("取消", null).show();
	}

	/**
	 * Shared exit for every failure path: an empty or bad reply, a nonzero code other than 18, a
	 * parse exception, or a failed or cancelled request.
	 */
	public final void showDataErrorAndExit()
	{
		ToastUtil.showToast(this, "数据错误");
		this.finish();
	}

	/**
	 * n is the item index from the 13-entry time list. Picking the hour now in use does
	 * nothing. For n = 3 the text is the branch name at index 3 followed by "(5-7时)"; indexes 0
	 * and 12 get fixed one-hour labels because those periods span only one hour each.
	 */
	public static void onTimeChosen(BasicAndBeforeForm form, int n)
	{
		// n must lie within 0 to 12; any other value is outside hourStarts and throws.
		form.changedHour = form.hourStarts[n];
		// The comparison is against the hour currently in use, so after switching away,
		// switching back to the original hour is still offered.
		if (form.changedHour == SpaceAnalysis.hour) {
			return;
		}
		Log.v("test", "getChangedTimeStr" + n);
		String timeText;
		if (n == 0) {
			timeText = "子(0-1时)";
		}
		else if (n == 12) {
			timeText = "子(23-24时)";
		}
		else {
			int hourStart = form.hourStarts[n];
			// Example: n = 6 gives branchNames[6] followed by "(11-13时)", taking the start hour 11
			// from hourStarts.
			timeText = form.branchNames[n] + "(" + hourStart + "-" + (hourStart + 2) + "时)";
		}
		form.changedTimeText = timeText;
		// The confirmation dialog gets its own listener; nothing changes in SpaceAnalysis until
		// the user confirms.
		new AlertDialog.Builder(form).setMessage(TextHelper.newBuilder("切换到新时间:\n").append(form.changedTimeText).toString()).setPositiveButton("确定", new BasicAndBeforeFormApplyTimeDialog(form)).setNegativeButton("取消", null).show();
	}

	/**
	 * Runs after the user confirms a time. It stores the picked hour in the shared state, switches
	 * hourMode to the fixed value 2 in place of the birth-time base mode, and requests again.
	 */
	public static void applyChangedTime(BasicAndBeforeForm form)
	{
		SpaceAnalysis.hour = form.changedHour;
		SpaceAnalysis.hourMode = 2;
		form.queryChart();
	}

	/**
	 * Builds a recalculation request from the current shared state: hour, hourMode and any
	 * confirmed pattern. A time change therefore keeps an earlier pattern pick, and a pattern
	 * change keeps the changed hour. Only the "old" and "gm" modes also send csNo, so the request
	 * refers to the stored record.
	 */
	public final void queryChart()
	{
		String params;
		String url;
		if (SpaceAnalysis.analysisMode.equals("old") || SpaceAnalysis.analysisMode.equals("gm")) {
			ApiConfig apiConfig = new ApiConfig(this);
			url = apiConfig.calcUrl();
			params = apiConfig.calcParams(LoginStore.memberId, SpaceAnalysis.birthYear, SpaceAnalysis.birthMonth, SpaceAnalysis.birthDay, SpaceAnalysis.hour, SpaceAnalysis.hourMode, SpaceAnalysis.sex, SpaceAnalysis.selectedPattern, SpaceAnalysis.csNo, "recon");
		}
		else {
			ApiConfig apiConfig = new ApiConfig(this);
			url = apiConfig.calcUrl();
			params = apiConfig.calcParams(LoginStore.memberId, SpaceAnalysis.birthYear, SpaceAnalysis.birthMonth, SpaceAnalysis.birthDay, SpaceAnalysis.hour, SpaceAnalysis.hourMode, SpaceAnalysis.sex, SpaceAnalysis.selectedPattern, "", "recon");
		}
		// The reply reaches onResultReceived through the same callbacks as the first load, and is
		// re-rendered in place.
		this.startDoubleAlt(0, url, params, "正在查询,切勿取消...");
	}

	/**
	 * In sample mode only a toast appears. Otherwise the shared analysis state is cleared,
	 * needRecalc is set and CeSuanItem is opened; this screen is not finished here.
	 */
	public static void continueAnalysis(BasicAndBeforeForm form)
	{
		if (form.sampleMode) {
			ToastUtil.showToast(form, "示例模式下，不可再分析");
		}
		else {
			SpaceAnalysis.resetAnalysis();
			SpaceAnalysis.clearAnalysis();
			SpaceAnalysis.needRecalc = true;
			TextHelper.openActivity(form, CeSuanItem.class);
		}
	}

	/**
	 * A failed request closes the screen after the error toast.
	 */
	public void onRequestFailed(int index)
	{
		this.showDataErrorAndExit();
	}

	/**
	 * Cancelling is handled as a failure, so the screen closes rather than showing a partly loaded
	 * chart.
	 */
	public void onRequestCancelled(int index)
	{
		this.onRequestFailed(index);
	}

	public void onRequestSucceeded(int index)
	{
		this.onResultReceived(index);
	}

	/**
	 * Builds 13 labels and marks the one whose start hour equals SpaceAnalysis.hour as current.
	 * Example: hour 5 marks index 3. Hour 0 marks only index 0 and hour 23 only index 12. An hour
	 * missing from hourStarts, such as 2, marks none. The list's item indexes are the n that
	 * onTimeChosen receives.
	 */
	public static void showTimeChooser(BasicAndBeforeForm form)
	{
		if (form.sampleMode) {
			ToastUtil.showToast(form, "示例模式下，不可切换");
		}
		else {
			String[] timeNames = new String[13];
			for (int i = 0; i < 13; ++i) {
				if (i == 0) {
					timeNames[0] = "子 0-1时";
					if (SpaceAnalysis.hour != 0) continue;
					timeNames[0] = "子(0-1时) 当前";
					continue;
				}
				if (i == 12) {
					timeNames[12] = "子(23-24时)";
					if (SpaceAnalysis.hour != 23) continue;
					timeNames[12] = "子(23-24时) 当前";
					continue;
				}
				int hourStart = form.hourStarts[i];
				String timeStr = form.branchNames[i] + "(" + hourStart + "-" + (hourStart + 2) + "时)";
				if (SpaceAnalysis.hour == hourStart) {
					timeStr = TextHelper.concat2(timeStr, " 当前");
				}
				timeNames[i] = timeStr;
			}
			TextHelper.newTitleDialog(form, "请选择出生时间").setItems(timeNames, new BasicAndBeforeFormTimeChangeDialog(form)).setNegativeButton("取消", null).show();
		}
	}

	/**
	 * Labels follow patternList order, so an item index maps straight back to onChangePattern. An
	 * empty list opens no dialog and shows no message.
	 */
	public static void showPatternChooser(BasicAndBeforeForm form)
	{
		if (form.sampleMode) {
			ToastUtil.showToast(form, "示例模式下，不可切换");
		}
		else {
			int allptCount = form.patternList.size();
			String[] allLabels;
			if (allptCount > 0) {
				allLabels = new String[allptCount];
				for (int i = 0; i < allptCount; ++i) {
					String label = form.patternList.get(i).label;
					// The raw pattern key is compared, not the formatted label, to decide which
					// entry is current.
					if (form.patternList.get(i).pattern.equals(form.currentPattern)) {
						label = TextHelper.concat2(label, "(当前)");
					}
					allLabels[i] = label;
				}
			}
			else {
				allLabels = null;
			}
			if (allLabels != null) {
				TextHelper.newTitleDialog(form, "请选择格局").setItems(allLabels, new BasicAndBeforeFormPatternDialog(form)).setNegativeButton("取消", null).show();
			}
		}
	}

	/**
	 * Inflates a new item view for one favourable or unfavourable list. An empty title hides the
	 * title row. Each of the five categories shows its text, or hides its text view and both label
	 * views when the text is empty. A holder with all five strings empty thus shows only the
	 * title.
	 */
	public final View createXiXiongView(String titleText, XiXiongInfo xi)
	{
		View view = this.getLayoutInflater().inflate(R.layout.xixiong_item, null);
		TextView xiXiongNoteTv = (TextView)view.findViewById(R.id.xi_xiong_note_tv);
		TextView xiXiongNoteNoteTv = (TextView)view.findViewById(R.id.xi_xiong_notenote_tv);
		TextView shiyeTv = (TextView)view.findViewById(R.id.shiye_tv);
		TextView healthTv = (TextView)view.findViewById(R.id.health_tv);
		TextView marriageTv = (TextView)view.findViewById(R.id.marriage_tv);
		TextView liuqinTv = (TextView)view.findViewById(R.id.liuqin_tv);
		TextView otherTv = (TextView)view.findViewById(R.id.other_tv);
		TextView shiyeNoteTv = (TextView)view.findViewById(R.id.shiye_note_tv);
		TextView healthNoteTv = (TextView)view.findViewById(R.id.health_note_tv);
		TextView marriageNoteTv = (TextView)view.findViewById(R.id.marriage_note_tv);
		TextView liuqinNoteTv = (TextView)view.findViewById(R.id.liuqin_note_tv);
		TextView otherNoteTv = (TextView)view.findViewById(R.id.other_note_tv);
		TextView shiyeNoteNoteTv = (TextView)view.findViewById(R.id.shiye_note1_tv);
		TextView healthNoteNoteTv = (TextView)view.findViewById(R.id.health_note1_tv);
		TextView marriageNoteNoteTv = (TextView)view.findViewById(R.id.marriage_note1_tv);
		TextView liuqinNoteNoteTv = (TextView)view.findViewById(R.id.liuqin_note1_tv);
		TextView otherNoteNoteTv = (TextView)view.findViewById(R.id.other_note1_tv);
		if (titleText.length() > 0) {
			xiXiongNoteTv.setText(titleText);
		}
		else {
			xiXiongNoteTv.setVisibility(View.GONE);
		}
		if (xi.shiye.length() > 0) {
			shiyeTv.setText(xi.shiye);
		}
		else {
			shiyeTv.setVisibility(View.GONE);
			shiyeNoteTv.setVisibility(View.GONE);
			shiyeNoteNoteTv.setVisibility(View.GONE);
		}
		if (xi.health.length() > 0) {
			healthTv.setText(xi.health);
		}
		else {
			healthTv.setVisibility(View.GONE);
			healthNoteTv.setVisibility(View.GONE);
			healthNoteNoteTv.setVisibility(View.GONE);
		}
		if (xi.marriage.length() > 0) {
			marriageTv.setText(xi.marriage);
		}
		else {
			marriageTv.setVisibility(View.GONE);
			marriageNoteTv.setVisibility(View.GONE);
			marriageNoteNoteTv.setVisibility(View.GONE);
		}
		if (xi.liuqin.length() > 0) {
			liuqinTv.setText(xi.liuqin);
		}
		else {
			liuqinTv.setVisibility(View.GONE);
			liuqinNoteTv.setVisibility(View.GONE);
			liuqinNoteNoteTv.setVisibility(View.GONE);
		}
		if (xi.other.length() > 0) {
			otherTv.setText(xi.other);
		}
		else {
			otherTv.setVisibility(View.GONE);
			otherNoteTv.setVisibility(View.GONE);
			otherNoteNoteTv.setVisibility(View.GONE);
		}
		// The explanatory label gets a listener built with this activity, so tapping it can reach
		// the activity's methods.
		xiXiongNoteNoteTv.setOnClickListener(new XiXiongNoteClickListener(this));
		return view;
	}

	/**
	 * Feedback is blocked in sample mode. Otherwise FkView opens with the boolean extra "bfx" set
	 * to true.
	 */
	public static void openFeedback(BasicAndBeforeForm form)
	{
		if (form.sampleMode) {
			ToastUtil.showToast(form, "示例模式下，不可反馈");
		}
		else {
			Intent intent = new Intent(form, FkView.class);
			intent.putExtra("bfx", true);
			form.startActivity(intent);
		}
	}

	public final void showChangeNote()
	{
		// NoteForm takes its topic from this static field, so it must be set before the activity
		// starts.
		FortuneNotes.description = "change_set";
		TextHelper.startActivityFor(this, NoteForm.class);
	}

	public final void showFenxiNote()
	{
		// Same handoff as showChangeNote, with a different topic key.
		FortuneNotes.description = "fenxi_set";
		TextHelper.startActivityFor(this, NoteForm.class);
	}

	/**
	 * Runs after the user confirms a pattern: the pending pick becomes the shared selection, then
	 * a new request is sent with the current hour.
	 */
	public static void applySelectedPattern(BasicAndBeforeForm form)
	{
		SpaceAnalysis.selectedPattern = form.selectedPattern;
		form.queryChart();
	}

	/**
	 * Static entry points for the listener classes. Each simply forwards to the matching instance
	 * or static helper.
	 */
	public static void onPatternChosen(BasicAndBeforeForm form, int n)
	{
		form.onChangePattern(n);
	}

	public static void close(BasicAndBeforeForm form)
	{
		form.finish();
	}
	public static void finishForm(BasicAndBeforeForm form)
	{
		form.finish();
	}
	public static void openChangeNoteAction(BasicAndBeforeForm form)
	{
		form.showChangeNote();
	}
	public static void showPatternDialog(BasicAndBeforeForm form)
	{
		showPatternChooser(form);
	}
	public static void showBirthTimeDialog(BasicAndBeforeForm form)
	{
		showTimeChooser(form);
	}
	public static void startCeSuan(BasicAndBeforeForm form)
	{
		continueAnalysis(form);
	}
	public static void selectPattern(BasicAndBeforeForm form, int n)
	{
		onPatternChosen(form, n);
	}
	public static void confirmTimeChange(BasicAndBeforeForm form, int n)
	{
		onTimeChosen(form, n);
	}
	// BaseFortuneActivity's callbacks: startDoubleAlt answers in onResultD (a reply) or onResultC
	// (none), startSingle (the sample) in onResultB or onResultA.
	@Override
	public void onResultA(int index)
	{
		this.onRequestFailed(index);
	}
	@Override
	public void onResultB(int index)
	{
		this.onRequestSucceeded(index);
	}
	@Override
	public void onResultC(int index)
	{
		this.onRequestFailed(index);
	}
	@Override
	public void onResultD(int index)
	{
		this.onRequestSucceeded(index);
	}

	public static void openChangeNote(BasicAndBeforeForm form)
	{
		form.showChangeNote();
	}

	public static void openFenxiNote(BasicAndBeforeForm form)
	{
		form.showFenxiNote();
	}

	/**
	 * One chooser entry. pattern holds the raw key used for removing duplicates and for matching
	 * the current pattern. label holds the formatted display text, which stays empty until the
	 * formatting loop in onResultReceived fills it.
	 */
	class PatternItem
	{
		public String pattern = "";
		public String label = "";

		public PatternItem() {}
	}
}
