/*
 * Builds the rows of a list that shows a chart's luck periods, one row per entry in the model plus
 * a header row at position 0. getView picks one of two row layouts. It uses the simple one when
 * AdConfig.anlSimple is 2 and the full one otherwise. For each data row it fills the entry's
 * two-character ganZhi, the strings GanZhiUtil derives from it against AdConfig.dayStem, a start
 * age and start year, and the ganZhi of the entry's years. Colors and highlights depend on global
 * AppSettings flags, on two flags read once in the constructor, and on the model's current-entry
 * index and year. colorFor turns the element names returned by GanZhiUtil into span colors.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.hints.AppSettings;
import app.hints.PageUtil;
import app.ui.handlers.AdConfig;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

/**
 * Row 0 is always the header. Row n (n >= 1) shows model.entries.get(n - 1), so the model must
 * hold at least getCount() - 1 entries.
 */
public class LuckGdAdapter extends BaseAdapter {
	public Activity activity = null;
	/**
	 * Read on every getView call and never replaced by this class. Its entries, current-entry
	 * fields and year fields drive every data row.
	 */
	public LunarCalendar model = null;
	/**
	 * When true, the luck name is shown with its two characters stacked on separate lines.
	 */
	public boolean colorize = false;
	/**
	 * Only the full layout uses this. It decides whether the small symbol columns under each year
	 * are shown.
	 */
	public boolean smallShow = false;
	
	/**
	 * Both flags are read once here, so a change to either setting only shows after a new adapter
	 * is built.
	 */
	public LuckGdAdapter(Activity c, LunarCalendar model){
		this.activity = c;
		this.model = model;
		colorize = AppSettings.getLuckss(this.activity);
		
		// If the preference file or key is missing, the flag falls back to false and the small
		// columns stay hidden.
		SharedPreferences sp = this.activity.getSharedPreferences("bzotherset", Context.MODE_PRIVATE);
		smallShow = sp.getBoolean("smallshowset", false);
	}
	
	@Override
	public int getCount() {
		// The extra row is the header. For example, 8 entries give 9 rows, and the last row,
		// position 8, reads entries.get(7).
		return this.model.getEntryCount() + 1;
	}

	@Override
	public Object getItem(int index) {
		// Rows are built straight from the model inside getView, so no item object or id is
		// exposed to callers.
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		// The branches repeat the same steps, but the simple layout has only one year column and
		// no growth-stage, nayin or small-symbol fields. Changes to shared logic must be made in
		// both branches.
		if (AdConfig.anlSimple == 2){
			{
		        // The view is inflated with no parent, so it gets no layout params from the list
		        // at this point.
		        LayoutInflater theli = this.activity.getLayoutInflater();
		        result = theli.inflate(R.layout.luck_gd_item_simple, null);
			}
			TextView tv_luck_sshen = (TextView)result.findViewById(R.id.luck_gd_list_luck_sshen_tv);
			TextView tv_luck_name = (TextView)result.findViewById(R.id.luck_gd_list_luck_name_tv);
			TextView tv_luck_name_bg = (TextView)result.findViewById(R.id.luck_gd_list_luck_name_bg_tv);
			TextView tv_startyear = (TextView)result.findViewById(R.id.luck_gd_list_item_startyear_tv);
			TextView tv_startage = (TextView)result.findViewById(R.id.luck_gd_list_item_startage_tv);
			TextView tv_fy1 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear1);

			// The header row has no model entry. It only gets a fixed red color, a 13sp size and
			// the shared style for each field.
			if (position == 0){
				tv_luck_sshen.setText("");
				tv_luck_sshen.setTextColor(Color.rgb(240, 10, 10));
				tv_luck_sshen.setTextSize(13f);
				tv_luck_name_bg.setText(this.colorize ? "":"");
				
				tv_luck_name.setText("");
				tv_luck_name.setTextColor(Color.rgb(240, 10, 10));
				tv_luck_name.setTextSize(13f);
				if (AppSettings.anqyshuisui || ! this.model.supportsRange){
					tv_startage.setText("");
				}else{
					tv_startage.setText("");
				}
				
				if (AppSettings.qiyuntype.equals("as_lj") || AppSettings.qiyuntype.equals("as_simple") || AppSettings.qiyuntype.equals("as_sr")){
					if (this.model.supportsRange){
						tv_startage.setText("");
					}
				}
				tv_startage.setTextColor(Color.rgb(240, 10, 10));
				tv_startage.setTextSize(13f);
				tv_startyear.setText("");
				tv_startyear.setTextColor(Color.rgb(240, 10, 10));
				tv_startyear.setTextSize(13f);
				
				tv_fy1.setText("");
				tv_fy1.setTextColor(Color.rgb(240, 10, 10));
				tv_fy1.setTextSize(13f);
				// applyStyle runs before the cuncolor check. When cuncolor is set, the near-black
				// colors below are the last ones applied to the header.
				PageUtil.applyStyle(tv_luck_sshen,0);
				PageUtil.applyStyle(tv_luck_name,0);
				PageUtil.applyStyle(tv_luck_name_bg,0);
				PageUtil.applyStyle(tv_startyear,0);
				PageUtil.applyStyle(tv_startage,0);
				PageUtil.applyStyle(tv_fy1,0);
				if (AppSettings.cuncolor){
					tv_luck_sshen.setTextColor(Color.rgb(8, 8, 8));
					tv_luck_name.setTextColor(Color.rgb(8, 8, 8));
					tv_luck_name_bg.setTextColor(Color.rgb(8, 8, 8));
					tv_startyear.setTextColor(Color.rgb(8, 8, 8));
					tv_startage.setTextColor(Color.rgb(8, 8, 8));
					tv_fy1.setTextColor(Color.rgb(8, 8, 8));
				}
			}else{
				// Converts the list position to a zero-based entry index, so position 1 maps to
				// entries.get(0).
				int i = position - 1;
				if (i < 0) i = 0;
				BzLuck T = this.model.entries.get(i);
				String ln = T.ganZhi;
				
				// Only the first character of the ganZhi, the stem, is passed in with the day
				// stem. The ganZhi is assumed to have at least two characters, since the lines
				// below take substring(1, 2).
				tv_luck_sshen.setText(GanZhiUtil.tenGodFor(AdConfig.dayStem, ln.substring(0, 1)));

				// The stacked form is stem, newline, branch. In a three-char string like "A\nB",
				// the branch sits at index 2 and not index 1.
				if (colorize){
					String pre = T.ganZhi.substring(0, 1);
			        String post = T.ganZhi.substring(1, 2);
					String tnme = pre + "\n" + post;

					if (AppSettings.luckcolor && !AppSettings.cuncolor){
				        SpannableStringBuilder style=new SpannableStringBuilder(tnme);
				        // Spans cover index 0 (stem) and index 2 (branch), skipping the newline at
				        // index 1. Colors come from colorFor applied to each character's element.
				        style.setSpan(new ForegroundColorSpan(this.colorFor(GanZhiUtil.stemElement(pre))),0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						style.setSpan(new ForegroundColorSpan(this.colorFor(GanZhiUtil.branchElement(post))),2, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						tv_luck_name.setText(style);
					}else{
						tv_luck_name.setText(tnme);
					}
				}else{
					if (AppSettings.luckcolor && !AppSettings.cuncolor){
						String pre = T.ganZhi.substring(0, 1);
				        String post = T.ganZhi.substring(1, 2);
						String tnme = T.ganZhi;
						
				        // In the unstacked form the two characters are adjacent, so the spans are
				        // [0,1) and [1,2).
				        SpannableStringBuilder style=new SpannableStringBuilder(tnme);
				        style.setSpan(new ForegroundColorSpan(this.colorFor(GanZhiUtil.stemElement(pre))),0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						style.setSpan(new ForegroundColorSpan(this.colorFor(GanZhiUtil.branchElement(post))),1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

						tv_luck_name.setText(style);
						
					}else{
						tv_luck_name.setText(T.ganZhi);
					}
				}
				// Fake bold is set on the paint for every data row. The real bold typeface below
				// is added only for the current entry.
				tv_luck_name.getPaint().setFakeBoldText(true);

				boolean isnow = false;
				int nl = this.model.currentEntryIndex;
				// An entry is current only if currentEntryName is non-null, currentEntryIndex is
				// non-negative, and that index equals this row's zero-based entry index.
				if (this.model.currentEntryName != null && nl >= 0 && nl == i){
					isnow = true;
					if (AppSettings.luckcolor) tv_luck_name.setTypeface(Typeface.DEFAULT_BOLD);
				}
				
				// Each of the entry's years is compared with this value to decide which year cell
				// to highlight.
				int curyear = this.model.yearSpanA;
				int startage;

				String startyearstr = "";
				
				// With anqyshuisui on, or when the model lacks supportsRange, the age is the plain
				// difference. For example, startYear 1995 and yearBranch 1990 give 5, and a result
				// of 0 becomes 1. The else branch adds one, giving 6.
				if (AppSettings.anqyshuisui || ! this.model.supportsRange){
					startage = T.startYear - model.yearBranch;
					if (startage == 0) startage = 1;
					
					// Builds a decimal-style age from the row position, cycleYearsRaw and
					// monthRaw. For example, position 3, cycleYearsRaw 4 and monthRaw 7 give
					// (3-2)*10+4 = 14, shown as "14.7". Position 1 leaves the string empty.
					if (AppSettings.jingqueAnqyshuisui){
	            		if (position == 1) {
	            			startyearstr = "";
	            		}else{
	            			startyearstr = TextHelper.newBuilderFrom("")
	            					.append((position - 2) * 10 + model.cycleYearsRaw)
	            					.append(".")
	            					.append(model.monthRaw)
	            					.toString();
	            		}
	            	}
				}else{
					startage = T.startYear - model.yearBranch + 1;
				}
				
				// For these three qiyuntype values the +1 age formula wins whenever supportsRange
				// is set, even if anqyshuisui chose the plain difference above. The decimal string
				// is also rebuilt if jingqueAnqyshuisui is on.
				if (AppSettings.qiyuntype.equals("as_lj") || AppSettings.qiyuntype.equals("as_simple") || AppSettings.qiyuntype.equals("as_sr")){
					if (this.model.supportsRange){
						startage = T.startYear - model.yearBranch + 1;
					}
					if (AppSettings.jingqueAnqyshuisui){
	            		if (position == 1) {
	            			startyearstr = "";
	            		}else{
	            			startyearstr = TextHelper.newBuilderFrom("")
	            					.append((position - 2) * 10 + model.cycleYearsRaw)
	            					.append(".")
	            					.append(model.monthRaw)
	            					.toString();
	            		}
	            	}
				}
				// Catches negative ages, for example when startYear is before yearBranch, so the
				// shown age is at least 1.
				if (startage <= 0) startage = 1;
				
				StringBuilder sbst = TextHelper.newBuilderFrom("");
				
				String ssa = TextHelper.concatWithInt("", startage);
            	// The decimal string is shown only if jingqueAnqyshuisui is on and a string was
            	// built. Position 1, where it stays empty, falls back to the integer age.
            	if (AppSettings.jingqueAnqyshuisui && (startyearstr.length() > 0)){
            		tv_startage.setText(startyearstr);
            	}else{
            		tv_startage.setText(ssa);
            	}
            	
				TextHelper.setConvertedText(sbst, T.startYear, tv_startyear);
				// The simple layout shows only the first of the entry's years. A null ganZhi
				// leaves that cell's inflated text unchanged.
				if (T.years.size() > 0){
					String fs1 = T.years.get(0).ganZhi;
					if (fs1 != null) tv_fy1.setText(fs1);
					if (T.years.get(0).year == curyear){
						tv_fy1.setTextColor(Color.rgb(240, 10, 10));
					}
				}

				// For the current entry, the name and first year turn red after any luckcolor
				// spans were applied. This runs regardless of cuncolor, unlike the full layout.
				if (isnow){
					tv_luck_name.setTextColor(Color.rgb(240, 10, 10));
					tv_fy1.setTextColor(Color.rgb(240, 10, 10));
				}
				
				// applyStyle is the last call on each field in data rows, so it runs after all
				// text and color choices above.
				PageUtil.applyStyle(tv_luck_sshen,0);
				PageUtil.applyStyle(tv_luck_name,0);
				PageUtil.applyStyle(tv_luck_name_bg,0);
				PageUtil.applyStyle(tv_startyear,0);
				PageUtil.applyStyle(tv_startage,0);
				PageUtil.applyStyle(tv_fy1,0);
				
			}
		}else{
			{
		        // The full layout has ten year cells (fyear1..10), each with a small companion
		        // cell (fyear_small1..10).
		        LayoutInflater theli = this.activity.getLayoutInflater();
		        result = theli.inflate(R.layout.luck_gd_item, null);
			}
			TextView tv_luck_zs = (TextView)result.findViewById(R.id.luck_gd_list_luck_zs_tv);
			TextView tv_luck_nayin = (TextView)result.findViewById(R.id.luck_gd_list_luck_nayin_tv);
			TextView tv_luck_sshen = (TextView)result.findViewById(R.id.luck_gd_list_luck_sshen_tv);
			TextView tv_luck_name = (TextView)result.findViewById(R.id.luck_gd_list_luck_name_tv);
			TextView tv_luck_name_bg = (TextView)result.findViewById(R.id.luck_gd_list_luck_name_bg_tv);
			TextView tv_startyear = (TextView)result.findViewById(R.id.luck_gd_list_item_startyear_tv);
			TextView tv_startage = (TextView)result.findViewById(R.id.luck_gd_list_item_startage_tv);
			TextView tv_fy1 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear1);
			TextView tv_fy2 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear2);
			TextView tv_fy3 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear3);
			TextView tv_fy4 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear4);
			TextView tv_fy5 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear5);
			TextView tv_fy6 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear6);
			TextView tv_fy7 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear7);
			TextView tv_fy8 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear8);
			TextView tv_fy9 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear9);
			TextView tv_fy10 = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear10);
			TextView tv_fy1s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small1);
			TextView tv_fy2s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small2);
			TextView tv_fy3s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small3);
			TextView tv_fy4s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small4);
			TextView tv_fy5s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small5);
			TextView tv_fy6s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small6);
			TextView tv_fy7s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small7);
			TextView tv_fy8s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small8);
			TextView tv_fy9s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small9);
			TextView tv_fy10s = (TextView)result.findViewById(R.id.luck_gd_list_item_fyear_small10);

			// The header row in the full layout follows the same pattern: fixed red color, 13sp
			// size, and then the shared style.
			if (position == 0){
				tv_luck_zs.setText("");
				tv_luck_zs.setTextSize(13f);
				tv_luck_zs.setTextColor(Color.rgb(240, 10, 10));
				
				tv_luck_nayin.setTextSize(13f);
				tv_luck_nayin.setText("");
				tv_luck_nayin.setTextColor(Color.rgb(240, 10, 10));
				// Hiding the nayin field depends only on the AppSettings.nayin flag. The same
				// check appears in data rows, so the column stays aligned with the header.
				if (!AppSettings.nayin){
					tv_luck_nayin.setVisibility(View.GONE);
				}
				
				tv_luck_sshen.setText("");
				tv_luck_sshen.setTextColor(Color.rgb(240, 10, 10));
				tv_luck_name_bg.setText(this.colorize ? "":"");
				tv_luck_name.setTextSize(13f);
				tv_luck_name.setText("");
				tv_luck_name.setTextColor(Color.rgb(240, 10, 10));
				
				
				tv_startage.setTextSize(13f);
				if (AppSettings.anqyshuisui || ! this.model.supportsRange){
					tv_startage.setText("");
				}else{
					tv_startage.setText("");
				}
				
				if (AppSettings.qiyuntype.equals("as_lj") || AppSettings.qiyuntype.equals("as_simple") || AppSettings.qiyuntype.equals("as_sr")){
					if (this.model.supportsRange){
						tv_startage.setText("");
					}
				}
				tv_startage.setTextColor(Color.rgb(240, 10, 10));
				
				tv_startyear.setTextSize(13f);
				tv_startyear.setText("");
				tv_startyear.setTextColor(Color.rgb(240, 10, 10));
				
				tv_fy1.setTextSize(13f);
				tv_fy1.setText("");
				tv_fy1.setTextColor(Color.rgb(240, 10, 10));
				
				// Only the first small cell is hidden in the header row. The other small cells
				// keep whatever visibility the layout gives them.
				tv_fy1s.setVisibility(View.GONE);
				PageUtil.applyStyle(tv_luck_zs,0);
				PageUtil.applyStyle(tv_luck_nayin,0);
				PageUtil.applyStyle(tv_luck_sshen,0);
				PageUtil.applyStyle(tv_luck_name,0);
				PageUtil.applyStyle(tv_luck_name_bg,0);
				PageUtil.applyStyle(tv_startyear,0);
				PageUtil.applyStyle(tv_startage,0);
				PageUtil.applyStyle(tv_fy1,0);
				PageUtil.applyStyle(tv_fy2,0);
				PageUtil.applyStyle(tv_fy3,0);
				PageUtil.applyStyle(tv_fy4,0);
				PageUtil.applyStyle(tv_fy5,0);
				PageUtil.applyStyle(tv_fy6,0);
				PageUtil.applyStyle(tv_fy7,0);
				PageUtil.applyStyle(tv_fy8,0);
				PageUtil.applyStyle(tv_fy9,0);
				PageUtil.applyStyle(tv_fy10,0);
				PageUtil.applyStyle(tv_fy1s,0);
				PageUtil.applyStyle(tv_fy2s,0);
				PageUtil.applyStyle(tv_fy3s,0);
				PageUtil.applyStyle(tv_fy4s,0);
				PageUtil.applyStyle(tv_fy5s,0);
				PageUtil.applyStyle(tv_fy6s,0);
				PageUtil.applyStyle(tv_fy7s,0);
				PageUtil.applyStyle(tv_fy8s,0);
				PageUtil.applyStyle(tv_fy9s,0);
				PageUtil.applyStyle(tv_fy10s,0);
				// These overrides run after applyStyle. The other header year cells are not
				// recolored here.
				if (AppSettings.cuncolor){
					tv_luck_zs.setTextColor(Color.rgb(8, 8, 8));
					tv_luck_nayin.setTextColor(Color.rgb(8, 8, 8));
					tv_luck_sshen.setTextColor(Color.rgb(8, 8, 8));
					tv_luck_name.setTextColor(Color.rgb(8, 8, 8));
					tv_luck_name_bg.setTextColor(Color.rgb(8, 8, 8));
					tv_fy1.setTextColor(Color.rgb(8, 8, 8));
					tv_startyear.setTextColor(Color.rgb(8, 8, 8));
					tv_startage.setTextColor(Color.rgb(8, 8, 8));
				}
			}else{
				int i = position - 1;
				if (i < 0) i = 0;
				BzLuck T = this.model.entries.get(i);
				String ln = T.ganZhi;
				
				// Only the second character of the ganZhi, the branch, is paired with the day stem
				// here. The ten-god lookup below uses the first character instead.
				tv_luck_zs.setText(GanZhiUtil.growthStageFor(AdConfig.dayStem, ln.substring(1, 2)));
				
				// The whole two-character ganZhi is passed in. The result is set even when the
				// field is about to be hidden.
				tv_luck_nayin.setText(GanZhiUtil.nayinFor(ln));
				if (!AppSettings.nayin){
					tv_luck_nayin.setVisibility(View.GONE);
				}
				
				tv_luck_sshen.setText(GanZhiUtil.tenGodFor(AdConfig.dayStem, ln.substring(0, 1)));
				
				if (colorize){
					String pre = T.ganZhi.substring(0, 1);
			        String post = T.ganZhi.substring(1, 2);
					
					String tnme = pre + "\n" + post;
					// When the entry's ganZhi equals the model's monthGanZhi, a fixed label
					// replaces the stacked name. The color spans below still take their colors
					// from the entry's own characters and apply them at the same indices.
					if (ln.equals(this.model.monthGanZhi)) tnme = "小\n运";

					if (AppSettings.luckcolor && !AppSettings.cuncolor){
				        SpannableStringBuilder style=new SpannableStringBuilder(tnme);
				        style.setSpan(new ForegroundColorSpan(this.colorFor(GanZhiUtil.stemElement(pre))),0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						style.setSpan(new ForegroundColorSpan(this.colorFor(GanZhiUtil.branchElement(post))),2, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						tv_luck_name.setText(style);
					}else{
						tv_luck_name.setText(tnme);
					}
				}else{
					String tnme = T.ganZhi;
					// The same substitution is made in the unstacked form, so spans [0,1) and
					// [1,2) then color the two label characters.
					if (ln.equals(this.model.monthGanZhi)) tnme = "小运";

					if (AppSettings.luckcolor && !AppSettings.cuncolor){
						String pre = T.ganZhi.substring(0, 1);
				        String post = T.ganZhi.substring(1, 2);
				        SpannableStringBuilder style=new SpannableStringBuilder(tnme);
				        style.setSpan(new ForegroundColorSpan(this.colorFor(GanZhiUtil.stemElement(pre))),0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						style.setSpan(new ForegroundColorSpan(this.colorFor(GanZhiUtil.branchElement(post))),1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						tv_luck_name.setText(style);
						
					}else{
						tv_luck_name.setText(tnme);
					}
				}
				tv_luck_name.getPaint().setFakeBoldText(true);

				boolean isnow = false;
				int nl = this.model.currentEntryIndex;
				if (this.model.currentEntryName != null && nl >= 0 && nl == i){
					isnow = true;
					// Unlike the simple layout, bolding is also skipped when the model uses its
					// alternate mode.
					if (AppSettings.luckcolor && !this.model.useAlternate) tv_luck_name.setTypeface(Typeface.DEFAULT_BOLD);
				}
				
				int curyear = this.model.yearSpanA;
				int startage;
				
				String startyearstr = "";
				// This age calculation is the same as in the simple layout. The two copies must be
				// kept in step.
				if (AppSettings.anqyshuisui || ! this.model.supportsRange){
					startage = T.startYear - model.yearBranch;
					if (startage == 0) startage = 1;
					if (AppSettings.jingqueAnqyshuisui){
	            		if (position == 1) {
	            			startyearstr = "";
	            		}else{
	            			startyearstr = TextHelper.newBuilderFrom("")
	            					.append((position - 2) * 10 + model.cycleYearsRaw)
	            					.append(".")
	            					.append(model.monthRaw)
	            					.toString();
	            		}
	            	}
				}else{
					startage = T.startYear - model.yearBranch + 1;
				}
				
				if (AppSettings.qiyuntype.equals("as_lj") || AppSettings.qiyuntype.equals("as_simple") || AppSettings.qiyuntype.equals("as_sr")){
					if (this.model.supportsRange){
						startage = T.startYear - model.yearBranch + 1;
					}
					if (AppSettings.jingqueAnqyshuisui){
	            		if (position == 1) {
	            			startyearstr = "";
	            		}else{
	            			startyearstr = TextHelper.newBuilderFrom("")
	            					.append((position - 2) * 10 + model.cycleYearsRaw)
	            					.append(".")
	            					.append(model.monthRaw)
	            					.toString();
	            		}
	            	}
				}
				if (startage <= 0) startage = 1;
				StringBuilder sbst = TextHelper.newBuilderFrom("");
				
				String ssa = TextHelper.concatWithInt("", startage);
            	if (AppSettings.jingqueAnqyshuisui && (startyearstr.length() > 0)){
            		tv_startage.setText(startyearstr);
            	}else{
            		tv_startage.setText(ssa);
            	}
            	
				TextHelper.setConvertedText(sbst, T.startYear, tv_startyear);
				// The ten blocks are unrolled. Block k runs only when the entry has more than k
				// years, so entries with fewer years leave the later cells as inflated.
				if (T.years.size() > 0){
					String fs1 = T.years.get(0).ganZhi;
					if (fs1 != null) tv_fy1.setText(fs1);
					if (this.smallShow) {
						// The symbols array is read at the same index as years, so it must have at
						// least as many elements as years whenever smallShow is on.
						tv_fy1s.setText(T.symbols[0]);
						tv_fy1s.setVisibility(View.VISIBLE);
					}else{
						tv_fy1s.setText("");
						tv_fy1s.setVisibility(View.GONE);
					}
					// The per-year red highlight is skipped when cuncolor is set or the model uses
					// its alternate mode.
					if (T.years.get(0).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy1.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 1){
					String fs1 = T.years.get(1).ganZhi;
					if (fs1 != null) tv_fy2.setText(fs1);
					if (this.smallShow) {
						tv_fy2s.setText(T.symbols[1]);
						tv_fy2s.setVisibility(View.VISIBLE);
					}else{
						tv_fy2s.setText("");
						tv_fy2s.setVisibility(View.GONE);
					}
					if (T.years.get(1).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy2.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 2){
					String fs1 = T.years.get(2).ganZhi;
					if (fs1 != null) tv_fy3.setText(fs1);
					if (this.smallShow) {
						tv_fy3s.setText(T.symbols[2]);
						tv_fy3s.setVisibility(View.VISIBLE);
					}else{
						tv_fy3s.setText("");
						tv_fy3s.setVisibility(View.GONE);
					}
					if (T.years.get(2).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy3.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 3){
					String fs1 = T.years.get(3).ganZhi;
					if (fs1 != null) tv_fy4.setText(fs1);
					if (this.smallShow) {
						tv_fy4s.setText(T.symbols[3]);
						tv_fy4s.setVisibility(View.VISIBLE);
					}else{
						tv_fy4s.setText("");
						tv_fy4s.setVisibility(View.GONE);
					}
					if (T.years.get(3).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy4.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 4){
					String fs1 = T.years.get(4).ganZhi;
					if (fs1 != null) tv_fy5.setText(fs1);
					if (this.smallShow) {
						tv_fy5s.setText(T.symbols[4]);
						tv_fy5s.setVisibility(View.VISIBLE);
					}else{
						tv_fy5s.setText("");
						tv_fy5s.setVisibility(View.GONE);
					}
					if (T.years.get(4).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy5.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 5){
					String fs1 = T.years.get(5).ganZhi;
					if (fs1 != null) tv_fy6.setText(fs1);
					if (this.smallShow) {
						tv_fy6s.setText(T.symbols[5]);
						tv_fy6s.setVisibility(View.VISIBLE);
					}else{
						tv_fy6s.setText("");
						tv_fy6s.setVisibility(View.GONE);
					}
					if (T.years.get(5).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy6.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 6){
					String fs1 = T.years.get(6).ganZhi;
					if (fs1 != null) tv_fy7.setText(fs1);
					if (this.smallShow) {
						tv_fy7s.setText(T.symbols[6]);
						tv_fy7s.setVisibility(View.VISIBLE);
					}else{
						tv_fy7s.setText("");
						tv_fy7s.setVisibility(View.GONE);
					}
					if (T.years.get(6).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy7.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 7){
					String fs1 = T.years.get(7).ganZhi;
					if (fs1 != null) tv_fy8.setText(fs1);
					if (this.smallShow) {
						tv_fy8s.setText(T.symbols[7]);
						tv_fy8s.setVisibility(View.VISIBLE);
					}else{
						tv_fy8s.setText("");
						tv_fy8s.setVisibility(View.GONE);
					}
					if (T.years.get(7).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy8.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 8){
					String fs1 = T.years.get(8).ganZhi;
					if (fs1 != null) tv_fy9.setText(fs1);
					if (this.smallShow) {
						tv_fy9s.setText(T.symbols[8]);
						tv_fy9s.setVisibility(View.VISIBLE);
					}else{
						tv_fy9s.setText("");
						tv_fy9s.setVisibility(View.GONE);
					}
					if (T.years.get(8).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy9.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				if (T.years.size() > 9){
					String fs1 = T.years.get(9).ganZhi;
					if (fs1 != null) tv_fy10.setText(fs1);
					if (this.smallShow) {
						tv_fy10s.setText(T.symbols[9]);
						tv_fy10s.setVisibility(View.VISIBLE);
					}else{
						tv_fy10s.setText("");
						tv_fy10s.setVisibility(View.GONE);
					}
					if (T.years.get(9).year == curyear){
						if (!AppSettings.cuncolor && !this.model.useAlternate) tv_fy10.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				// For the current entry, the name and all ten year cells turn red under the same
				// two conditions. Cells with no year get only the color change.
				if (isnow){
					if (!this.model.useAlternate && !AppSettings.cuncolor){
						tv_luck_name.setTextColor(Color.rgb(240, 10, 10));
						tv_fy1.setTextColor(Color.rgb(240, 10, 10));
						tv_fy2.setTextColor(Color.rgb(240, 10, 10));
						tv_fy3.setTextColor(Color.rgb(240, 10, 10));
						tv_fy4.setTextColor(Color.rgb(240, 10, 10));
						tv_fy5.setTextColor(Color.rgb(240, 10, 10));
						tv_fy6.setTextColor(Color.rgb(240, 10, 10));
						tv_fy7.setTextColor(Color.rgb(240, 10, 10));
						tv_fy8.setTextColor(Color.rgb(240, 10, 10));
						tv_fy9.setTextColor(Color.rgb(240, 10, 10));
						tv_fy10.setTextColor(Color.rgb(240, 10, 10));
					}
				}
				
				// Both layouts end by passing every field through applyStyle with argument 0, in
				// the same order as the header.
				PageUtil.applyStyle(tv_luck_zs,0);
				PageUtil.applyStyle(tv_luck_nayin,0);
				PageUtil.applyStyle(tv_luck_sshen,0);
				PageUtil.applyStyle(tv_luck_name,0);
				PageUtil.applyStyle(tv_luck_name_bg,0);
				PageUtil.applyStyle(tv_startyear,0);
				PageUtil.applyStyle(tv_startage,0);
				PageUtil.applyStyle(tv_fy1,0);
				PageUtil.applyStyle(tv_fy2,0);
				PageUtil.applyStyle(tv_fy3,0);
				PageUtil.applyStyle(tv_fy4,0);
				PageUtil.applyStyle(tv_fy5,0);
				PageUtil.applyStyle(tv_fy6,0);
				PageUtil.applyStyle(tv_fy7,0);
				PageUtil.applyStyle(tv_fy8,0);
				PageUtil.applyStyle(tv_fy9,0);
				PageUtil.applyStyle(tv_fy10,0);
				PageUtil.applyStyle(tv_fy1s,0);
				PageUtil.applyStyle(tv_fy2s,0);
				PageUtil.applyStyle(tv_fy3s,0);
				PageUtil.applyStyle(tv_fy4s,0);
				PageUtil.applyStyle(tv_fy5s,0);
				PageUtil.applyStyle(tv_fy6s,0);
				PageUtil.applyStyle(tv_fy7s,0);
				PageUtil.applyStyle(tv_fy8s,0);
				PageUtil.applyStyle(tv_fy9s,0);
				PageUtil.applyStyle(tv_fy10s,0);
			}
		}
		// This is always a newly inflated row. convertView is not returned.
		return result;
	}
	// Maps an element name to its display color; later matches take precedence.
	public final int colorFor(String text){
		// The near-black default is returned for null or for any text that is not one of the five
		// names checked below.
		int result = Color.rgb(8, 8, 8);
		// Returning early keeps the equals calls below from being made on a null reference.
		if (text == null) return result;
		
		if (text.equals("木")) result = Color.rgb(34, 160, 54);
		if (text.equals("火")) result = Color.rgb(230, 10, 10);
		if (text.equals("土")) result = Color.rgb(199, 97, 20);
		if (text.equals("金")) result = Color.rgb(0, 0, 205);
		if (text.equals("水")) result = Color.rgb(10, 10, 10);
		return result;
	}
}
