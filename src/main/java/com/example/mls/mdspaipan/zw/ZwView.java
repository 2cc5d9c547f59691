/*
 * Builds the chart once in onCreate and draws it on the main thread when a refresh message reaches
 * the handler. The static methods change the shared selection fields (selectedBranch,
 * selectedLimit, selectedAge, flyStem) and then redraw through fillPalaces and showCenter, which
 * read those fields, so each field must be set before the redraw. The stored charting settings are
 * copied into fields at creation, and onResume compares them with the stored ones to offer a
 * re-chart. Font size changes are applied to every chart text and written to the app_font
 * preferences.
 */
package com.example.mls.mdspaipan.zw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import app.almanac.FontSizeClickListener;
import app.almanac.NoteClickListener;
import app.almanac.NoteEditClickListener;
import app.almanac.ZiweiAlmanac;
import app.almanac.ZwBranchChenListener;
import app.almanac.ZwBranchChouListener;
import app.almanac.ZwBranchHaiListener;
import app.almanac.ZwBranchMaoListener;
import app.almanac.ZwBranchShenListener;
import app.almanac.ZwBranchSiListener;
import app.almanac.ZwBranchWeiListener;
import app.almanac.ZwBranchWuListener;
import app.almanac.ZwBranchXuListener;
import app.almanac.ZwBranchYinListener;
import app.almanac.ZwBranchYouListener;
import app.almanac.ZwBranchZiListener;
import app.almanac.ZwChart;
import app.almanac.ZwCheckedListener;
import app.almanac.ZwClearSelectionListener;
import app.almanac.ZwDialogOkListener;
import app.almanac.ZwFinishListener;
import app.almanac.ZwFontScale;
import app.almanac.ZwOpenBzFormListener;
import app.almanac.ZwOpenSetNoteListener;
import app.almanac.ZwPalaceClickListener;
import app.almanac.ZwPopupListener;
import app.almanac.ZwPreferences;
import app.almanac.ZwRefreshThread;
import app.almanac.ZwYearClickListener;
import app.hints.AppConfig;
import app.ui.handlers.AdConfig;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.EditableUserNote;
import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * The Zi Wei Dou Shu chart of the birth data in AdConfig, opened from BzShowForm (extras from_bz
 * and bz_luck, "startAge\nstems\nbranches" of the BaZi luck pillars), from the reverse search or
 * from a saved record. app.almanac.ZwChart builds it; the twelve palaces stand in a ring, 巳 top
 * left and clockwise as SanFangSiZhengShape.getPosition places them. Tapping a palace draws its
 * 三方四正; with the 飞化 box checked its stem's 四化 are shown by ArrowViews in the palaces they
 * reach. The 大限 grid and the year grid name the palaces of a 大限 and of a 流年.
 */
public class ZwView extends Activity {
    /**
     * Sent by sendRefreshMessage from any thread; the main-looper handler answers with showChart,
     * so the views are only touched on the UI thread.
     */
    public static final int MSG_REFRESH = 1;
    // the palaces' branches in the order of cellIds
    public static String[] ringBranches = {"巳", "午", "未", "申", "辰", "酉", "卯", "戌", "寅", "丑", "子", "亥"};
    /**
     * Parallel to ringBranches: cellIds[i] is the layout holder of the palace whose branch is
     * ringBranches[i].
     */
    public static int[] cellIds = {R.id.zw_view_gong_si_fl, R.id.zw_view_gong_wu_fl, R.id.zw_view_gong_wei_fl,
            R.id.zw_view_gong_shen_fl, R.id.zw_view_gong_chen_fl, R.id.zw_view_gong_you_fl, R.id.zw_view_gong_mao_fl,
            R.id.zw_view_gong_xu_fl, R.id.zw_view_gong_yin_fl, R.id.zw_view_gong_chou_fl, R.id.zw_view_gong_zi_fl,
            R.id.zw_view_gong_hai_fl};
    /**
     * Indexed by transform in 禄权科忌 order, the same order as transformColors and as the t loop in
     * flyTransforms.
     */
    public static int[] arrowIds = {R.id.zw_cell_arrow_lu_av, R.id.zw_cell_arrow_quan_av, R.id.zw_cell_arrow_ke_av,
            R.id.zw_cell_arrow_ji_av};
    // 禄 权 科 忌
    public static int[] transformColors = {Color.rgb(0x2e, 0x7d, 0x32), Color.rgb(0x6a, 0x1b, 0x9a),
            Color.rgb(0x15, 0x65, 0xc0), Color.rgb(0xd5, 0x00, 0x00)};

    /**
     * Null until onCreate builds it; a null chart finishes the activity before any drawing.
     */
    public ZwChart chart = null;
    /**
     * True when BzShowForm opened this chart; openBzForm then goes back by finishing instead of
     * opening a new BaZi screen.
     */
    public boolean fromBz = false;
    /**
     * Empty when no bz_luck extra was sent; showCenter then skips the luck pillars line.
     */
    public String bzLuck = "";
    /**
     * Snapshot of the settings this chart was built with; onResume compares these three fields
     * with the stored values.
     */
    public String ppSetting = "nl_pp";
    public String runMonth = "this";
    public boolean colorEnabled = false;
    /**
     * Branch of the tapped palace, empty for none; fillPalaces highlights it, and flyTransforms
     * falls back to the 命宫 when it is empty.
     */
    public String selectedBranch = "";
    /**
     * Stem whose 四化 currently colour the stars; empty turns that colouring off in starsText.
     */
    public String flyStem = "";
    /**
     * Index into chart.limitBranches of the chosen 大限, -1 for none.
     */
    public int selectedLimit = -1;
    /**
     * Nominal age of the chosen 流年; fillPalaces and showCenter ignore it unless it is above 0, so
     * -1 means none.
     */
    public int selectedAge = -1;
    public boolean showingNote = false;
    /**
     * Set by the first showChart; until then onResume raises no settings dialog.
     */
    public boolean chartShown = false;
    // the palace cells, by branch (子 = 0)
    public View[] cells = new View[12];
    public TextView titleText = null;
    public TextView centerText = null;
    public TextView bzText = null;
    public TextView moreText = null;
    public CheckBox siHuaCheck = null;
    public SanFangSiZhengShape sanFangShape = null;
    public GridView limitGrid = null;
    public GridView yearGrid = null;
    public ArrayList<String> limitItems = new ArrayList<String>();
    public ArrayList<String> yearItems = new ArrayList<String>();
    public ArrayAdapter<String> limitAdapter = null;
    public ArrayAdapter<String> yearAdapter = null;
    public PopupWindow popupWindow = null;
    public ZwRefreshThread refreshThread = null;
    /**
     * Bound to the main looper, so a message sent from the refresh thread runs showChart on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH) {
                showChart();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zw_view);

        Intent intent = getIntent();
        if (intent != null) {
            fromBz = intent.getBooleanExtra("from_bz", false);
            bzLuck = intent.getStringExtra("bz_luck");
        }
        // getStringExtra gives null when bz_luck is absent; an empty string lets showCenter split
        // it without a null check.
        if (bzLuck == null) {
            bzLuck = "";
        }
        // The settings go both into fields, for the onResume comparison, and into the static
        // copies on ZwPreferences.
        ppSetting = ZwPreferences.loadPpSetting(this);
        runMonth = ZwPreferences.loadRunMonth(this);
        colorEnabled = ZwPreferences.loadColorSetting(this);
        ZwPreferences.ppSetting = ppSetting;
        ZwPreferences.runMonth = runMonth;
        ZwPreferences.colorEnabled = colorEnabled;
        // The stored scale is loaded before showChart's first pass of applyFontScale over the
        // chart texts.
        ZwFontScale.loadFontScale(this);

        ImageView backIv = (ImageView) findViewById(R.id.zw_view_title_back_iv);
        backIv.setOnClickListener(new ZwFinishListener(this));
        titleText = (TextView) findViewById(R.id.zw_view_title_tv);
        bzText = (TextView) findViewById(R.id.zw_view_bz_tv);
        bzText.setOnClickListener(new ZwOpenBzFormListener(this));
        TextView setText = (TextView) findViewById(R.id.zw_view_set_tv);
        setText.setOnClickListener(new ZwOpenSetNoteListener(this));
        moreText = (TextView) findViewById(R.id.zw_view_more_tv);
        moreText.setOnClickListener(new ZwPopupListener(this));
        centerText = (TextView) findViewById(R.id.zw_view_center_tv);
        centerText.setOnClickListener(new NoteClickListener(this));
        sanFangShape = (SanFangSiZhengShape) findViewById(R.id.zw_view_sanfang_view);
        siHuaCheck = (CheckBox) findViewById(R.id.zw_view_sihua_cb);
        siHuaCheck.setOnCheckedChangeListener(new ZwCheckedListener(this));
        TextView clearText = (TextView) findViewById(R.id.zw_view_clear_tv);
        clearText.setOnClickListener(new ZwClearSelectionListener(this));
        limitGrid = (GridView) findViewById(R.id.zw_view_limit_gv);
        limitAdapter = new ArrayAdapter<String>(this, R.layout.zw_grid_item, limitItems);
        limitGrid.setAdapter(limitAdapter);
        limitGrid.setOnItemClickListener(new ZwPalaceClickListener(this));
        yearGrid = (GridView) findViewById(R.id.zw_view_year_gv);
        yearAdapter = new ArrayAdapter<String>(this, R.layout.zw_grid_item, yearItems);
        yearGrid.setAdapter(yearAdapter);
        yearGrid.setOnItemClickListener(new ZwYearClickListener(this));

        // One listener per palace in ringBranches order, so listener i goes to holder cellIds[i].
        View.OnClickListener[] branchListeners = {new ZwBranchSiListener(this), new ZwBranchWuListener(this),
                new ZwBranchWeiListener(this), new ZwBranchShenListener(this), new ZwBranchChenListener(this),
                new ZwBranchYouListener(this), new ZwBranchMaoListener(this), new ZwBranchXuListener(this),
                new ZwBranchYinListener(this), new ZwBranchChouListener(this), new ZwBranchZiListener(this),
                new ZwBranchHaiListener(this)};
        for (int i = 0; i < 12; i++) {
            ViewGroup holder = (ViewGroup) findViewById(cellIds[i]);
            // Inflating with attachToRoot false and adding the view by hand keeps the returned
            // view as the cell itself, not the holder.
            View cell = getLayoutInflater().inflate(R.layout.zw_palace_cell, holder, false);
            holder.addView(cell);
            cell.setOnClickListener(branchListeners[i]);
            // Cells are stored by branch index rather than ring position, which is the order
            // fillPalaces pairs with chart.palaces.
            cells[ZiweiAlmanac.branchIndex(ringBranches[i])] = cell;
        }
        bzText.setText(fromBz ? "返回八字" : "八字");
        // An empty AdConfig.name falls back to the generic title.
        titleText.setText(AdConfig.name.length() > 0 ? AdConfig.name : "紫微斗数");

        chart = ZwChart.fromAdConfig(ppSetting, runMonth);
        // A birth time the chart cannot be built for ends the activity here, before the refresh
        // thread starts.
        if (chart == null) {
            ToastUtil.showToast(this, "该时间不能排紫微盘");
            finish();
            return;
        }
        // The palaces are drawn once the layout is up: the thread only sends the refresh.
        refreshThread = new ZwRefreshThread(this);
        refreshThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked only once a chart is on screen; a change in any of the three stored settings
        // offers a re-chart.
        if (chartShown && (!ZwPreferences.loadPpSetting(this).equals(ppSetting)
                || !ZwPreferences.loadRunMonth(this).equals(runMonth)
                || ZwPreferences.loadColorSetting(this) != colorEnabled)) {
            new AlertDialog.Builder(this).setMessage("排盘设置已改变，是否重排？")
                    .setPositiveButton("重排", new ZwDialogOkListener(this)).setNegativeButton("取消", null).show();
        }
    }

    public final void showChart() {
        fillPalaces();
        limitItems.clear();
        // One grid entry per limitBranches entry, age range over stem and branch, so a grid
        // position is directly a selectedLimit index.
        for (int i = 0; i < 12; i++) {
            ZwChart.Palace p = chart.palaceOf(chart.limitBranches[i]);
            limitItems.add(p.ageRange + "\n" + p.stem + p.branch);
        }
        limitAdapter.notifyDataSetChanged();
        showCenter();
        // Font scaling runs only on the first show; later refreshes reuse the same TextViews.
        if (!chartShown) {
            for (TextView tv : allTexts()) {
                ZwFontScale.applyFontScale(tv, 0);
            }
        }
        chartShown = true;
    }

    public final void fillPalaces() {
        // With nothing chosen both branches stay empty, and the palace's names line is then empty
        // too.
        String limitBranch = selectedLimit >= 0 ? chart.limitBranches[selectedLimit] : "";
        // substring(1, 2) takes the pillar's second character, e.g. a pillar 甲子 gives 子.
        String flowBranch = selectedAge > 0 ? chart.flowYearPillar(selectedAge).substring(1, 2) : "";
        for (int i = 0; i < 12; i++) {
            // chart.palaces[i] and cells[i] share the branch order set up in onCreate.
            ZwChart.Palace p = chart.palaces[i];
            View cell = cells[i];
            ((TextView) cell.findViewById(R.id.zw_cell_major_tv)).setText(starsText(p.majorStars, p.branch));
            ((TextView) cell.findViewById(R.id.zw_cell_minor_tv)).setText(starsText(p.minorStars, p.branch));
            ((TextView) cell.findViewById(R.id.zw_cell_spirit_tv)).setText(p.lifeStage + " " + p.boShi + " " + p.suiQian + " " + p.jiangQian);
            ((TextView) cell.findViewById(R.id.zw_cell_name_tv)).setText(p.bodyPalace ? p.name + "(身)" : p.name);
            ((TextView) cell.findViewById(R.id.zw_cell_gz_tv)).setText(p.stem + p.branch);
            ((TextView) cell.findViewById(R.id.zw_cell_age_tv)).setText(p.ageRange);
            // The 大限 name comes first, then the 流年 name; trim drops the stray space when only one
            // of them is set.
            String names = "";
            if (limitBranch.length() > 0) names = chart.limitNameOf(limitBranch, p.branch);
            if (flowBranch.length() > 0) names = names + " " + chart.yearNameOf(flowBranch, p.branch);
            ((TextView) cell.findViewById(R.id.zw_cell_limit_tv)).setText(names.trim());
            // The tapped palace gets a tinted background; every other cell is reset to white on
            // each pass.
            cell.setBackgroundColor(p.branch.equals(selectedBranch) ? Color.rgb(0xff, 0xf3, 0xe0) : Color.WHITE);
        }
    }

    /** Each star with its 庙旺 and its birth-year 化, coloured by rank or by element. */
    public final CharSequence starsText(ArrayList<String> stars, String branch) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (String star : stars) {
            // Stars are space-separated; start marks where this star's colour span begins.
            if (sb.length() > 0) sb.append(" ");
            int start = sb.length();
            sb.append(star).append(chart.brightnessOf(star, branch));
            String hua = chart.transformationOf(star);
            // The first character of the 化 is dropped, e.g. 化禄 is appended as 禄.
            if (hua.length() > 0) sb.append(hua.substring(1));
            int color = starColor(star);
            // A star reached by one of flyStem's 化 takes that transform's colour instead of its
            // usual one.
            String flyHua = flyStem.length() > 0 ? chart.almanac.findTransformation(flyStem, star) : "";
            if (flyHua.length() > 0) color = transformColors[transformIndex(flyHua)];
            // The span covers the star, its brightness and its 化 suffix.
            sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    public final int starColor(String star) {
        // With element colours on, the first character of the star's element entry picks the
        // colour; stars missing from the table get a fixed fallback colour.
        if (colorEnabled) {
            for (String[] row : chart.almanac.starElementTable) {
                if (row[0].equals(star)) return elementColor(row[1].substring(0, 1));
            }
            return Color.rgb(0x60, 0x60, 0x60);
        }
        // Otherwise the groups are tested in this order and the first match wins; stars in no
        // group get the last colour.
        if (ZiweiAlmanac.isMajorStar(star)) return Color.rgb(0xc6, 0x28, 0x28);
        if (ZiweiAlmanac.isBenefic(star)) return Color.rgb(0x2e, 0x7d, 0x32);
        if (ZiweiAlmanac.isHarmfulStar(star)) return Color.rgb(0x21, 0x21, 0x21);
        if (ZiweiAlmanac.isMinorVoid(star)) return Color.rgb(0x9e, 0x9e, 0x9e);
        return Color.rgb(0x15, 0x65, 0xc0);
    }

    public static int elementColor(String element) {
        if (element.equals("木")) return Color.rgb(0x22, 0xa0, 0x36);
        if (element.equals("火")) return Color.rgb(0xe6, 0x0a, 0x0a);
        if (element.equals("金")) return Color.rgb(0xc7, 0x9a, 0x00);
        if (element.equals("土")) return Color.rgb(0xc7, 0x61, 0x14);
        // Any element other than 木, 火, 金 and 土, including 水, gets this last colour.
        return Color.rgb(0x00, 0x00, 0xcd);
    }

    public static int transformIndex(String hua) {
        if (hua.equals("化禄")) return 0;
        if (hua.equals("化权")) return 1;
        if (hua.equals("化科")) return 2;
        // Anything else, 化忌 included, maps to index 3.
        return 3;
    }

    public final void showCenter() {
        StringBuilder sb = new StringBuilder();
        // The settings view returns early, so none of the chart lines are added.
        if (showingNote) {
            sb.append("排盘方式: ").append(ppSetting.equals("jq_pp") ? "节气版" : "农历版").append("\n");
            // runMonth next and half have their own labels; any other value is shown as 作本月.
            sb.append("闰月: ").append(runMonth.equals("next") ? "作下月" : runMonth.equals("half") ? "月中分界" : "作本月").append("\n");
            sb.append("星曜颜色: ").append(colorEnabled ? "五行色" : "主次色").append("\n");
            sb.append("(点击返回命盘信息)");
            centerText.setText(sb.toString());
            return;
        }
        // Any sex value other than 1 is written as 坤造.
        sb.append(AdConfig.sex == 1 ? "乾造 " : "坤造 ").append(chart.yearGanZhi).append("年\n");
        sb.append(AdConfig.birthYear).append("-").append(AdConfig.birthMonth).append("-").append(AdConfig.birthDay)
                .append(" ").append(chart.hourBranch).append("时\n");
        sb.append(chart.lunarText).append("\n");
        sb.append("命宫: ").append(chart.lifePillar).append("  身宫: ").append(chart.bodyPillar).append("\n");
        sb.append("五行局: ").append(chart.bureauName()).append("\n");
        sb.append("命主: ").append(chart.lifeMaster).append("  身主: ").append(chart.bodyMaster).append("\n");
        if (selectedAge > 0) {
            // The calendar year counts the birth year as age 1, e.g. birthYear 1990 and age 5 give
            // 1994.
            sb.append("流年: ").append(chart.flowYearPillar(selectedAge)).append(" (").append(chart.birthYear + selectedAge - 1)
                    .append(") 虚").append(selectedAge).append("岁\n");
        }
        // bzLuck must hold exactly three lines (start age, stems, branches); an empty string
        // splits to one element and is skipped.
        String[] luck = bzLuck.split("\n");
        if (luck.length == 3) {
            String[] stems = luck[1].split(" ");
            String[] branches = luck[2].split(" ");
            sb.append("八字大运(").append(luck[0]).append("岁起):");
            for (int i = 0; i < stems.length && i < branches.length; i++) {
                sb.append(" ").append(stems[i]).append(branches[i]);
            }
        }
        // trim removes the trailing newline.
        centerText.setText(sb.toString().trim());
    }

    public final ArrayList<TextView> allTexts() {
        ArrayList<TextView> texts = new ArrayList<TextView>();
        // Seven texts per cell over twelve cells plus centerText, 85 views in all; the title and
        // the grids are not scaled.
        int[] ids = {R.id.zw_cell_major_tv, R.id.zw_cell_minor_tv, R.id.zw_cell_limit_tv, R.id.zw_cell_spirit_tv,
                R.id.zw_cell_name_tv, R.id.zw_cell_gz_tv, R.id.zw_cell_age_tv};
        for (View cell : cells) {
            for (int id : ids) {
                texts.add((TextView) cell.findViewById(id));
            }
        }
        texts.add(centerText);
        return texts;
    }

    /**
     * Hides all four arrows in every cell, 48 views in all.
     */
    public final void hideArrows() {
        for (View cell : cells) {
            for (int id : arrowIds) {
                cell.findViewById(id).setVisibility(View.GONE);
            }
        }
    }

    /** The 四化 of the selected palace's stem (命宫's when none is selected) fly to their stars. */
    public final void flyTransforms() {
        String branch = selectedBranch.length() > 0 ? selectedBranch : chart.lifeBranch;
        flyStem = chart.palaceOf(branch).stem;
        hideArrows();
        // Table indices are shifted by one, so row t + 1 matches arrowIds[t] and the stem's column
        // is its index plus one.
        int column = ZiweiAlmanac.stemIndex(flyStem) + 1;
        for (int t = 0; t < 4; t++) {
            String target = chart.branchOfStar(ZiweiAlmanac.transformTable[t + 1][column]);
            // A star not placed in this chart gives an empty branch, and its arrow stays hidden.
            if (target.length() == 0) continue;
            ArrowView arrow = (ArrowView) cells[ZiweiAlmanac.branchIndex(target)].findViewById(arrowIds[t]);
            arrow.setColor(transformColors[t]);
            arrow.setVisibility(View.VISIBLE);
        }
        // Redrawing afterwards recolours the stars with the new flyStem.
        fillPalaces();
    }

    public void showPopup() {
        View content = getLayoutInflater().inflate(R.layout.zw_font_popup, null);
        FontSizeClickListener fontListener = new FontSizeClickListener(this);
        content.findViewById(R.id.pp_bottom_adjust_font_reset).setOnClickListener(fontListener);
        content.findViewById(R.id.pp_bottom_adjust_font_add).setOnClickListener(fontListener);
        content.findViewById(R.id.pp_bottom_adjust_font_sub).setOnClickListener(fontListener);
        content.findViewById(R.id.pp_bottom_note_edit_tv).setOnClickListener(new NoteEditClickListener(this));
        // Focusable, so the popup takes input while it is shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(moreText);
    }

    public static void resetFontScale(ZwView view) {
        // commit writes synchronously, so the reset scale is stored before recreate reruns
        // onCreate and ZwFontScale.loadFontScale.
        SharedPreferences.Editor editor = view.getSharedPreferences("app_font", Context.MODE_PRIVATE).edit();
        editor.putFloat("zw_font_scale_dt", 1.0f);
        editor.commit();
        view.recreate();
    }

    /** mode 1 enlarges, 2 shrinks every text of the chart; the scale is kept for the next chart. */
    public static void applyFontScaleFor(ZwView view, int mode) {
        for (TextView tv : view.allTexts()) {
            ZwFontScale.applyFontScale(tv, mode);
        }
        // The stored scale moves by a 0.95 factor, e.g. 1.0 becomes about 1.053 on enlarge and
        // 0.95 on shrink; any other mode leaves it unchanged but still saves it.
        if (mode == 1) ZwFontScale.fontScale = ZwFontScale.fontScale / 0.95f;
        else if (mode == 2) ZwFontScale.fontScale = ZwFontScale.fontScale * 0.95f;
        SharedPreferences.Editor editor = view.getSharedPreferences("app_font", Context.MODE_PRIVATE).edit();
        editor.putFloat("zw_font_scale_dt", ZwFontScale.fontScale);
        editor.commit();
    }

    /** Switches the centre between the chart's data and the settings it was charted with. */
    public static void openNoteOrPaipanStatic(ZwView view) {
        view.showingNote = !view.showingNote;
        view.showCenter();
    }

    /** Saves the chart to the collection with a note; pp_type 2 tags the record "[zw]". */
    public static void openEditNote(ZwView view) {
        // popupWindow stays null until showPopup has run once.
        if (view.popupWindow != null) {
            view.popupWindow.dismiss();
        }
        // The edit mode is handed over through the static AppConfig.noteEditMode, not through the
        // intent.
        AppConfig.noteEditMode = 2;
        Intent intent = new Intent(view, EditableUserNote.class);
        intent.putExtra("pp_type", 2);
        view.startActivity(intent);
    }

    public static void setSanFangStatic(ZwView view, String branch) {
        // Stored before the redraw because both redraw paths read selectedBranch.
        view.selectedBranch = branch;
        view.sanFangShape.setSanFang(branch);
        // flyTransforms ends with fillPalaces itself, so only one of the two calls is needed.
        if (view.siHuaCheck.isChecked()) {
            view.flyTransforms();
        } else {
            view.fillPalaces();
        }
    }

    public static void applyStarColors(ZwView view) {
        view.flyTransforms();
    }

    public static void hideArrowsStatic(ZwView view) {
        // Clearing flyStem stops starsText from using the transform colours once the arrows are
        // gone.
        view.flyStem = "";
        view.hideArrows();
        view.fillPalaces();
    }

    public static void clearSelection(ZwView view) {
        // Every selection field goes back to its none value, the year grid is emptied, and both
        // the palaces and the centre are redrawn.
        view.selectedBranch = "";
        view.selectedLimit = -1;
        view.selectedAge = -1;
        view.flyStem = "";
        view.sanFangShape.setSanFang("");
        view.hideArrows();
        view.yearItems.clear();
        view.yearAdapter.notifyDataSetChanged();
        view.fillPalaces();
        view.showCenter();
    }

    public static void restartStatic(ZwView view) {
        // recreate reruns onCreate, so the chart is rebuilt from the stored settings.
        view.recreate();
    }

    public static void finishView(ZwView view) {
        view.finish();
    }

    /** Back to the BaZi chart: the one that opened this chart, or a new one that finishes on its way back here. */
    public static void openBzForm(ZwView view) {
        // Finishing uncovers the BaZi screen that started this one.
        if (view.fromBz) {
            view.finish();
            return;
        }
        Intent intent = new Intent(view, BzShowForm.class);
        intent.putExtra("from_zw", true);
        view.startActivity(intent);
    }

    public static void openSetNoteStatic(ZwView view) {
        view.startActivity(new Intent(view, ZwSetNote.class));
    }

    /** Selects the i-th 大限 and lists its ten years. */
    public static void selectPalace(ZwView view, int i) {
        view.selectedLimit = i;
        // A year chosen under another 大限 no longer applies, so it is cleared.
        view.selectedAge = -1;
        int startAge = view.chart.palaceOf(view.chart.limitBranches[i]).startAge;
        view.yearItems.clear();
        // Ten ages from the 大限's start age, e.g. start age 6 lists ages 6 to 15, each with its
        // pillar, calendar year and age.
        for (int age = startAge; age < startAge + 10; age++) {
            view.yearItems.add(view.chart.flowYearPillar(age) + "\n" + (view.chart.birthYear + age - 1) + "\n" + age + "岁");
        }
        view.yearAdapter.notifyDataSetChanged();
        view.fillPalaces();
        view.showCenter();
    }

    /** Selects the i-th year of the selected 大限. */
    public static void selectYear(ZwView view, int i) {
        // Without a chosen 大限 the year grid is empty, so taps are ignored.
        if (view.selectedLimit < 0) {
            return;
        }
        // i is the grid position, so the age is the 大限's start age plus i, e.g. start 6 and i 3
        // give 9.
        view.selectedAge = view.chart.palaceOf(view.chart.limitBranches[view.selectedLimit]).startAge + i;
        view.fillPalaces();
        view.showCenter();
    }

    public static void sendRefreshMessage(ZwView view) {
        // Callable from the refresh thread; the message is handled on the main looper.
        view.handler.sendEmptyMessage(MSG_REFRESH);
    }
}
