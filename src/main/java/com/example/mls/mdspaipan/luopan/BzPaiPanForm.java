/*
 * Runs a screen that lays out a 3x3 grid of sector names, indexed 0 to 8 in rows with 4 as the
 * centre, for one of four spinner-chosen types, and shows per-cell results resolved against a
 * selected sector name. onCreate binds the views, builds the names and results through
 * loadGuaNames and showResults, then groups a span of years by two keys and hands per-cell year
 * strings to two PaiPanLayoutHolder panels. The static methods are entry points for the external
 * listener classes: selectQiXing rebuilds everything for a new type, startCustom and executeCustom
 * pick and commit a new selected name through a confirm dialog, and applyInput switches between
 * result texts and per-cell check controls. Fields are public so those listeners can share this
 * state; qiXingType and selectedName feed loadGuaNames, whose guaNames and resultList the refresh
 * methods read.
 */
package com.example.mls.mdspaipan.luopan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.bazi.BaziChart;
import app.ui.listeners.CalendarTables;
import app.compass.ui.BzPaiPanActionListener;
import app.compass.ui.BzPaiPanClick7Listener;
import app.compass.ui.BzPaiPanClick8Listener;
import app.compass.ui.BzPaiPanClickListener;
import app.compass.ui.BzPaiPanDialogListener;
import app.compass.ui.BzPaiPanIndex0ClickListener;
import app.compass.ui.BzPaiPanIndex1ClickListener;
import app.compass.ui.BzPaiPanIndex2ClickListener;
import app.compass.ui.BzPaiPanIndex3ClickListener;
import app.compass.ui.BzPaiPanIndex5ClickListener;
import app.compass.ui.BzPaiPanIndex6ClickListener;
import app.compass.ui.BzPaiPanItemSelectListener;
import app.compass.ui.BzPaiPanSlotClickEight;
import app.compass.ui.BzPaiPanSlotClickFive;
import app.compass.ui.BzPaiPanSlotClickOne;
import app.compass.ui.BzPaiPanSlotClickSeven;
import app.compass.ui.BzPaiPanSlotClickSix;
import app.compass.ui.BzPaiPanSlotClickThree;
import app.compass.ui.BzPaiPanSlotClickTwo;
import app.compass.ui.BzPaiPanSlotClickZero;
import app.compass.ui.BzPaiPanStartListener;
import app.compass.ui.CompassSectorResolver;
import app.compass.ui.CompassSectorTable;
import app.compass.ui.PaiPanLayoutHolder;
import app.compass.ui.PaiPanTerms;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.DongHuaCheckBox;

import java.util.ArrayList;
import java.util.Calendar;

public class BzPaiPanForm extends Activity {

    public LinearLayout wuhuangLayout = null;
    public LinearLayout taisuiLayout = null;
    /**
     * Created at most once each in onCreate; both are later updated in place by selectQiXing
     * rather than rebuilt.
     */
    public PaiPanLayoutHolder wuhuangView = null;
    public PaiPanLayoutHolder taisuiView = null;

    public Spinner directionSpinner = null;
    public TextView bottomLabel = null;
    public TextView leftLabel = null;
    public TextView rightLabel = null;
    public TextView gua0Text = null;
    public TextView gua1Text = null;
    public TextView gua2Text = null;
    public TextView gua3Text = null;
    public TextView gua5Text = null;
    public TextView gua6Text = null;
    public TextView gua7Text = null;
    public TextView gua8Text = null;
    /**
     * Result texts for the eight outer cells; there is no centre (index 4) widget, so every
     * per-cell group skips 4.
     */
    public TextView qxText0 = null;
    public TextView qxText1 = null;
    public TextView qxText2 = null;
    public TextView qxText3 = null;
    public TextView qxText5 = null;
    public TextView qxText6 = null;
    public TextView qxText7 = null;
    public TextView qxText8 = null;

    /**
     * Per-cell control rows, hidden by hideLayouts and shown by applyInput; they stay null until
     * onCreate binds them, so hideLayouts must not run earlier.
     */
    public LinearLayout qxFwLayout0  = null;
    public LinearLayout qxFwLayout1  = null;
    public LinearLayout qxFwLayout2  = null;
    public LinearLayout qxFwLayout3  = null;
    public LinearLayout qxFwLayout5  = null;
    public LinearLayout qxFwLayout6  = null;
    public LinearLayout qxFwLayout7  = null;
    public LinearLayout qxFwLayout8  = null;

    public DongHuaCheckBox qxFwCheckBox0  = null;
    public DongHuaCheckBox qxFwCheckBox1  = null;
    public DongHuaCheckBox qxFwCheckBox2  = null;
    public DongHuaCheckBox qxFwCheckBox3  = null;
    public DongHuaCheckBox qxFwCheckBox5  = null;
    public DongHuaCheckBox qxFwCheckBox6  = null;
    public DongHuaCheckBox qxFwCheckBox7  = null;
    public DongHuaCheckBox qxFwCheckBox8  = null;

    public TextView resetFeeText = null;
    
    /**
     * Shared by launchCompass and onActivityResult so that only the answer to this launch is
     * handled.
     */
    public int requestCode = 227;

    /**
     * Current type code; written in onCreate and selectQiXing and read by loadGuaNames to rotate
     * the grid.
     */
    public String qiXingType = "";

    /**
     * Sector name the results are resolved against; comes from the "fw" extra and is replaced only
     * by executeCustom.
     */
    public String selectedName="";

    /**
     * Filled by loadGuaNames; showResults reads it only when it has at least nine entries, one per
     * grid index.
     */
    public ArrayList<String> resultList = new ArrayList<String>();

    /**
     * Position order must match both the label-to-type mapping in selectQiXing and the positions 0
     * to 3 used by selectSpinnerItem.
     */
    public String[] spinnerItems = { PaiPanTerms.firstQiXingLabel,PaiPanTerms.secondQiXingLabel,PaiPanTerms.thirdQiXingLabel,PaiPanTerms.fourthQiXingLabel};

    /**
     * Initial names in grid order; loadGuaNames overwrites all nine entries in place for the
     * current type.
     */
    public String[] guaNames = { PaiPanTerms.guaTopLeft,PaiPanTerms.guaTop,PaiPanTerms.guaTopRight,PaiPanTerms.guaLeft,PaiPanTerms.guaCenter,PaiPanTerms.guaRight,PaiPanTerms.guaBottomLeft,PaiPanTerms.guaBottom,PaiPanTerms.guaBottomRight};

    /**
     * One grouping bucket: a key (a star name or a gate element) and the years that fell under it,
     * joined into one string.
     */
    class YearEntry {
        public String key = "";
        public String value = "";

        public YearEntry() {}

        public void appendYear(int y) {
            value = value + (value.length() < 1 ? "" : "") + y;
        }
    }

    /**
     * Buckets in first-seen order, looked up by key with a linear scan; the parallel value lists
     * hold one string per grid index.
     */
    public ArrayList<YearEntry> ganZhiEntries = new ArrayList<YearEntry>();
    public ArrayList<YearEntry> zhiEntries = new ArrayList<YearEntry>();
    public ArrayList<String> ganZhiValues = new ArrayList<String>();
    public ArrayList<String> zhiValues = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bz_pai_pan_form);

        ImageView backIv = findViewById(R.id.bz_paipan_title_back_iv);
        backIv.setOnClickListener(new BzPaiPanActionListener(this));

        //获取参数
        String selectedSt = null;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty "fw" extra falls back to the bottom sector name.
            selectedSt = intent.getStringExtra("fw");
            if (selectedSt==null || selectedSt.length()<1) {
                selectedName = PaiPanTerms.guaBottom;
            } else {
                selectedName = selectedSt;
            }


            // The type is fixed to the fourth kind before the names are loaded, matching the
            // spinner's initial position 3 set below.
            qiXingType = PaiPanTerms.fourthQiXingType;
            loadGuaNames(selectedName);

        }

        wuhuangLayout = findViewById(R.id.bz_paipan_wuhuang_ll);
        taisuiLayout = findViewById(R.id.bz_paipan_taisui_ll);

        //选择朝向
        directionSpinner = findViewById(R.id.bz_paipan_qxfw_top_sp);

        bottomLabel = findViewById(R.id.bz_paipan_qxfw_bottom_tv);
        leftLabel = findViewById(R.id.bz_paipan_qxfw_left_tv);
        rightLabel = findViewById(R.id.bz_paipan_qxfw_right_tv);
        gua0Text = findViewById(R.id.bz_paipan_gua0_tv);
        gua1Text = findViewById(R.id.bz_paipan_gua1_tv);
        gua2Text = findViewById(R.id.bz_paipan_gua2_tv);
        gua3Text = findViewById(R.id.bz_paipan_gua3_tv);
        gua5Text = findViewById(R.id.bz_paipan_gua5_tv);
        gua6Text = findViewById(R.id.bz_paipan_gua6_tv);
        gua7Text = findViewById(R.id.bz_paipan_gua7_tv);
        gua8Text = findViewById(R.id.bz_paipan_gua8_tv);

        qxText0 = findViewById(R.id.bz_paipan_qx_tv0);
        qxText1 = findViewById(R.id.bz_paipan_qx_tv1);
        qxText2 = findViewById(R.id.bz_paipan_qx_tv2);
        qxText3 = findViewById(R.id.bz_paipan_qx_tv3);
        qxText5 = findViewById(R.id.bz_paipan_qx_tv5);
        qxText6 = findViewById(R.id.bz_paipan_qx_tv6);
        qxText7 = findViewById(R.id.bz_paipan_qx_tv7);
        qxText8 = findViewById(R.id.bz_paipan_qx_tv8);

        resetFeeText = findViewById(R.id.bz_paipan_reset_fufei_tv);

        TextView liangLbl = findViewById(R.id.bz_paipan_liang_zhixiang_tv);

        //设置下俩spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.compass_spinner_text_item, spinnerItems);
        //设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        directionSpinner.setAdapter(adapter);

        // The listener is attached before the initial selection so that a selection change made
        // here can reach it.
        directionSpinner.setOnItemSelectedListener(new BzPaiPanItemSelectListener(this));
        //初始条件
        selectSpinnerItem(PaiPanTerms.fourthQiXingType);

        resetFeeText.setOnClickListener(new BzPaiPanStartListener(this));

        liangLbl.setOnClickListener(new BzPaiPanClickListener(this));


        // The null checks make each panel get built and inserted once, with any existing children
        // removed first.
        if(wuhuangLayout!=null && wuhuangView==null){
            wuhuangView = new PaiPanLayoutHolder(this,qiXingType);
            wuhuangLayout.removeAllViews();
            wuhuangLayout.addView(wuhuangView.createView());

        }
        if(taisuiLayout!=null && taisuiView==null){
            taisuiView = new PaiPanLayoutHolder(this,qiXingType);
            taisuiLayout.removeAllViews();
            taisuiLayout.addView(taisuiView.createView());
        }

        //显示结果
        showResults();

        qxFwLayout0 = findViewById(R.id.bz_paipan_qx_fw_ll0);
        qxFwLayout1 = findViewById(R.id.bz_paipan_qx_fw_ll1);
        qxFwLayout2 = findViewById(R.id.bz_paipan_qx_fw_ll2);
        qxFwLayout3 = findViewById(R.id.bz_paipan_qx_fw_ll3);
        qxFwLayout5 = findViewById(R.id.bz_paipan_qx_fw_ll5);
        qxFwLayout6 = findViewById(R.id.bz_paipan_qx_fw_ll6);
        qxFwLayout7 = findViewById(R.id.bz_paipan_qx_fw_ll7);
        qxFwLayout8 = findViewById(R.id.bz_paipan_qx_fw_ll8);

        qxFwCheckBox0 = findViewById(R.id.bz_paipan_qx_fw_cb0);
        qxFwCheckBox1 = findViewById(R.id.bz_paipan_qx_fw_cb1);
        qxFwCheckBox2 = findViewById(R.id.bz_paipan_qx_fw_cb2);
        qxFwCheckBox3 = findViewById(R.id.bz_paipan_qx_fw_cb3);
        qxFwCheckBox5 = findViewById(R.id.bz_paipan_qx_fw_cb5);
        qxFwCheckBox6 = findViewById(R.id.bz_paipan_qx_fw_cb6);
        qxFwCheckBox7 = findViewById(R.id.bz_paipan_qx_fw_cb7);
        qxFwCheckBox8 = findViewById(R.id.bz_paipan_qx_fw_cb8);

        // Must follow the bindings above, since it dereferences all eight control layouts.
        hideLayouts();

        qxFwCheckBox0.setOnClickListener(new BzPaiPanIndex0ClickListener(this));
        qxFwCheckBox1.setOnClickListener(new BzPaiPanIndex1ClickListener(this));
        qxFwCheckBox2.setOnClickListener(new BzPaiPanIndex2ClickListener(this));
        qxFwCheckBox3.setOnClickListener(new BzPaiPanIndex3ClickListener(this));
        qxFwCheckBox5.setOnClickListener(new BzPaiPanIndex5ClickListener(this));
        qxFwCheckBox6.setOnClickListener(new BzPaiPanIndex6ClickListener(this));
        qxFwCheckBox7.setOnClickListener(new BzPaiPanClick7Listener(this));
        qxFwCheckBox8.setOnClickListener(new BzPaiPanClick8Listener(this));

        TextView label0 = (TextView)findViewById(R.id.bz_paipan_qx_fw_cb0_lab);
        TextView label1 = (TextView)findViewById(R.id.bz_paipan_qx_fw_cb1_lab);
        TextView label2 = (TextView)findViewById(R.id.bz_paipan_qx_fw_cb2_lab);
        TextView label3 = (TextView)findViewById(R.id.bz_paipan_qx_fw_cb3_lab);
        TextView label5 = (TextView)findViewById(R.id.bz_paipan_qx_fw_cb5_lab);
        TextView label6 = (TextView)findViewById(R.id.bz_paipan_qx_fw_cb6_lab);
        TextView label7 = (TextView)findViewById(R.id.bz_paipan_qx_fw_cb7_lab);
        TextView label8 = (TextView)findViewById(R.id.bz_paipan_qx_fw_cb8_lab);
        label0.setOnClickListener(new BzPaiPanSlotClickZero(this));
        label1.setOnClickListener(new BzPaiPanSlotClickOne(this));
        label2.setOnClickListener(new BzPaiPanSlotClickTwo(this));
        label3.setOnClickListener(new BzPaiPanSlotClickThree(this));
        label5.setOnClickListener(new BzPaiPanSlotClickFive(this));
        label6.setOnClickListener(new BzPaiPanSlotClickSix(this));
        label7.setOnClickListener(new BzPaiPanSlotClickSeven(this));
        label8.setOnClickListener(new BzPaiPanSlotClickEight(this));


        //准备数据
        Calendar cal = Calendar.getInstance();
        // Star-name span covers six years back to two ahead, inclusive; for 2024 that is 2018 to
        // 2026, nine years. When the end would reach 2030 the span is pinned to 2021 to 2029.
        int cy = cal.get(Calendar.YEAR);
        int sy = cy-6;
        if(sy<=0){sy=1;}
        int ey = cy+2;
        if(ey>=2030){
            sy = 2021;
            ey = 2029;
        }

        // Years sharing a star name land in one bucket; dx stays equal to the list size when no
        // bucket matches, which signals a new entry.
        for (int cy0=sy;cy0<=ey;cy0++) {
            String gName = BaziChart.yearStarName(cy0);
            Log.v("test",gName+","+cy0);
            int dx = ganZhiEntries.size();
            for (int i=0;i<ganZhiEntries.size();i++){
                if(ganZhiEntries.get(i).key.equals(gName)){
                    dx = i;
                    break;
                }
            }
            if(dx<ganZhiEntries.size()) {
                YearEntry befV = ganZhiEntries.get(dx);
                befV.appendYear(cy0);
                Log.v("test","add "+gName+","+befV.value);
            }else {
                YearEntry ganV = new YearEntry();
                ganV.key = gName;
                ganV.value = ganV.value +""+cy0;
                ganZhiEntries.add(ganV);
                Log.v("test","add new "+gName+","+cy0);
            }
        }

        // Second span starts ten years back and reuses ey from the first span as an exclusive end:
        // for 2024 it runs 2014 to 2025; near 2030 it is pinned to 2021 to 2028.
        sy = cy - 10;
        if(sy<=0){sy=1;}
        if(cy+2>=2030){
            sy = 2021;
            ey = 2029;
        }

        for (int cy1=sy;cy1<ey;cy1++) {
            String gName = CalendarTables.ganZhiOfYear(cy1);
            // Only two-character cycle names are used; the second character is mapped to a gate
            // element, which becomes the bucket key.
            if (gName.length() != 2) { continue; }
            String zSt = gName.substring(1,2);
            String gateSt = PaiPanTerms.gateElement(zSt);
            int dx = zhiEntries.size();
            for (int i=0;i<zhiEntries.size();i++){
                if(zhiEntries.get(i).key.equals(gateSt)){
                    dx = i;
                    break;
                }
            }
            if(dx<zhiEntries.size()) {
                YearEntry befV = zhiEntries.get(dx);
                befV.appendYear(cy1);
            }else {
                YearEntry ganV = new YearEntry();
                ganV.key = gateSt;
                ganV.value = ganV.value +""+cy1;
                zhiEntries.add(ganV);
            }
        }


        // Both value lists are built only after both groupings are complete, and they follow the
        // current guaNames order.
        fillGanZhiValues();
        fillZhiValues();

        if (wuhuangView!=null) {
            wuhuangView.setQxLabels(ganZhiValues);
        }
        if (taisuiView!=null) {
            taisuiView.setQxLabels(zhiValues);
        }


    }

    /**
     * Returns the joined years of the first bucket whose key equals the given name, or a fallback
     * string when none matches; an empty name is looked up as the centre name.
     */
    public final String findYears(ArrayList<YearEntry> entries, String key){
        //空名时用默认名
        if (key.length()==0) {
            key = PaiPanTerms.guaCenter;
        }
        for (int i=0;i<entries.size();i++){
            if(entries.get(i).key.equals(key)){
                return entries.get(i).value;
            }
        }
        return "";
    }

    /**
     * Rebuilds the nine star-name year strings so index i corresponds to guaNames[i]; call after
     * loadGuaNames whenever the names change.
     */
    public final void fillGanZhiValues(){
        ganZhiValues.clear();

        for (int i=0; i<guaNames.length; i++) {
            String guaName = guaNames[i];
            String curVav = findYears(ganZhiEntries, guaName);
            ganZhiValues.add(curVav);
        }


    }

    /**
     * Same as fillGanZhiValues but over the gate-element buckets, giving the taisui panel its nine
     * labels.
     */
    public final void fillZhiValues(){
        zhiValues.clear();

        for (int i=0; i<guaNames.length; i++) {
            String guaName = guaNames[i];
            String curVav = findYears(zhiEntries, guaName);
            zhiValues.add(curVav);
        }


    }

    /**
     * The value from colorIndexOf is passed straight to setTextColor, so it is used as a colour
     * int.
     */
    public final void colorText(TextView tv,String val){
        if (tv==null) {return;}
        int ci = CompassSectorTable.colorIndexOf(val);
        tv.setTextColor(ci);
    }

    /**
     * Applies the spinner position: the label is mapped to its type code, and a label matching
     * none of the four stays as the type itself. The three edge labels take rotated sectors 5, 7
     * and 3, the right, bottom and left cells. loadGuaNames must run before guaNames is read and
     * before the value lists are refilled, because both depend on the new rotation.
     */
    public static void selectQiXing(BzPaiPanForm form, int position) {
        //下拉框选项转换为类型
        String type = form.spinnerItems[position];
        if (type.equals(PaiPanTerms.firstQiXingLabel)) {
            type = PaiPanTerms.firstQiXingType;
        } else if (type.equals(PaiPanTerms.secondQiXingLabel)) {
            type = PaiPanTerms.secondQiXingType;
        } else if (type.equals(PaiPanTerms.thirdQiXingLabel)) {
            type = PaiPanTerms.thirdQiXingType;
        } else if (type.equals(PaiPanTerms.fourthQiXingLabel)) {
            type = PaiPanTerms.fourthQiXingType;
        }
        form.qiXingType = type;
        String currentType = form.qiXingType;
        Log.v("test", "setQiXingFangWeiOther " + currentType);
        currentType.equals(PaiPanTerms.fourthQiXingType);
        form.rightLabel.setText(CompassSectorTable.rotatedSector(currentType, 5));
        form.bottomLabel.setText(CompassSectorTable.rotatedSector(currentType, 7));
        form.leftLabel.setText(CompassSectorTable.rotatedSector(currentType, 3));
        form.loadGuaNames(form.selectedName);
        String[] names = form.guaNames;
        String n0 = names[0];
        String n1 = names[1];
        String n2 = names[2];
        String n3 = names[3];
        String n5 = names[5];
        String n6 = names[6];
        String n7 = names[7];
        String n8 = names[8];
        form.gua0Text.setText(n0);
        form.gua1Text.setText(n1);
        form.gua2Text.setText(n2);
        form.gua3Text.setText(n3);
        form.gua5Text.setText(n5);
        form.gua6Text.setText(n6);
        form.gua7Text.setText(n7);
        form.gua8Text.setText(n8);
        form.colorText(form.gua0Text, n0);
        form.colorText(form.gua1Text, n1);
        form.colorText(form.gua2Text, n2);
        form.colorText(form.gua3Text, n3);
        form.colorText(form.gua5Text, n5);
        form.colorText(form.gua6Text, n6);
        form.colorText(form.gua7Text, n7);
        form.colorText(form.gua8Text, n8);
        // Results were rebuilt by loadGuaNames above, so the result texts are refreshed before the
        // panels get the new type and labels.
        form.showResults();
        String newType = form.qiXingType;
        if (form.wuhuangView != null) {
            form.wuhuangView.setPaipanCode(newType);
            form.fillGanZhiValues();
            form.wuhuangView.setQxLabels(form.ganZhiValues);
        }
        if (form.taisuiView != null) {
            form.taisuiView.setPaipanCode(newType);
            form.fillZhiValues();
            form.taisuiView.setQxLabels(form.zhiValues);
        }
    }

    /**
     * Holds the name picked in startCustom until the dialog's confirm listener calls
     * executeCustom.
     */
    public String pendingName="";
    public static void startCustom(BzPaiPanForm form, int idx) {
        // An index past the grid gives a fallback name, and the dialog is shown only when the
        // picked name is non-empty.
        form.pendingName = (idx<form.guaNames.length ? form.guaNames[idx] : "");
        if(form.pendingName.length()>0){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(form);
            alertDialog.setMessage(""+form.pendingName+"")
                    .setNegativeButton("", null)
                    .setPositiveButton("确定", new BzPaiPanDialogListener(form))
                    .show();
        }

    }

    /**
     * Each of the nine cells takes the rotated sector for the current type, reduced to its ring
     * group; an empty centre is replaced by the centre name. The results are then resolved from
     * selN against those nine names and replace resultList.
     */
    public final void loadGuaNames(String selN){
        for (int i=0; i < 9; i++) {
            String gat0 = CompassSectorTable.rotatedSector(qiXingType, i);
            guaNames[i] = CompassSectorTable.toRingGroup(gat0);
            if(i==4&&guaNames[i].length()<1){
                guaNames[i] = PaiPanTerms.guaCenter;
            }
        }
        if(resultList!=null) {

            resultList.clear();
            ArrayList<String> tmpList = CompassSectorResolver.resolveAll(selN,guaNames);
            resultList.addAll(tmpList);
        }
    }

    /**
     * Commits the confirmed name, recomputes names and results, and returns the grid to
     * result-text mode before refreshing it.
     */
    public static void executeCustom(BzPaiPanForm form) {

        //刷新结果布局
        form.selectedName = form.pendingName;
        form.loadGuaNames(form.selectedName);
        form.hideLayouts();
        form.showResultViews();
        form.showResults();
        form.resetFeeText.setText("");

    }

    public static void close(BzPaiPanForm form) {
        form.finish();
    }

    /**
     * Hides the eight control rows; there is no centre row.
     */
    public final void hideLayouts(){
        qxFwLayout0.setVisibility(View.GONE);
        qxFwLayout1.setVisibility(View.GONE);
        qxFwLayout2.setVisibility(View.GONE);
        qxFwLayout3.setVisibility(View.GONE);
        qxFwLayout5.setVisibility(View.GONE);
        qxFwLayout6.setVisibility(View.GONE);
        qxFwLayout7.setVisibility(View.GONE);
        qxFwLayout8.setVisibility(View.GONE);
    }
    /**
     * Indexes 0 to 8 except 4 go to the matching text, each coloured by the element of its value;
     * with fewer than nine results nothing is changed.
     */
    public final void showResults(){
        //显示结果
        if(resultList!=null && resultList.size()>=9){

            String v0 = resultList.get(0);
            String v1 = resultList.get(1);
            String v2 = resultList.get(2);
            String v3 = resultList.get(3);
            String v5 = resultList.get(5);
            String v6 = resultList.get(6);
            String v7 = resultList.get(7);
            String v8 = resultList.get(8);

            qxText0.setText(v0);
            qxText1.setText(v1);
            qxText2.setText(v2);
            qxText3.setText(v3);
            qxText5.setText(v5);
            qxText6.setText(v6);
            qxText7.setText(v7);
            qxText8.setText(v8);


            setColorFromKey(qxText0,v0);
            setColorFromKey(qxText1,v1);
            setColorFromKey(qxText2,v2);
            setColorFromKey(qxText3,v3);
            setColorFromKey(qxText5,v5);
            setColorFromKey(qxText6,v6);
            setColorFromKey(qxText7,v7);
            setColorFromKey(qxText8,v8);

        }
    }

    /**
     * Colour comes in two steps: the value is mapped to an element by starElement, then the
     * element to a colour by elementColor.
     */
    public final void setColorFromKey(TextView tv,String key){
        if (tv==null) {return;}
        String ele = PaiPanTerms.starElement(key);
        int cc = CompassSectorTable.elementColor(ele);
        tv.setTextColor(cc);
    }
    /**
     * Maps a type code to spinner positions 0 to 3; an unknown code leaves the current selection
     * as it is.
     */
    public final void selectSpinnerItem(String selType){

        //设置接下来的spinner
        if(selType.equals(PaiPanTerms.firstQiXingType)) {
            directionSpinner.setSelection(0);
        }
        if(selType.equals(PaiPanTerms.secondQiXingType)) {
            directionSpinner.setSelection(1);
        }

        if(selType.equals(PaiPanTerms.thirdQiXingType)) {
            directionSpinner.setSelection(2);
        }

        if(selType.equals(PaiPanTerms.fourthQiXingType)) {
            directionSpinner.setSelection(3);
        }
    }
    public final void showResultViews(){
        //显示结果

            qxText0.setVisibility(View.VISIBLE);
            qxText1.setVisibility(View.VISIBLE);
            qxText2.setVisibility(View.VISIBLE);
            qxText3.setVisibility(View.VISIBLE);
            qxText5.setVisibility(View.VISIBLE);
            qxText6.setVisibility(View.VISIBLE);
            qxText7.setVisibility(View.VISIBLE);
            qxText8.setVisibility(View.VISIBLE);


    }

    /**
     * Chooses the mode from the reset text. If it differs from the compared literal, the controls
     * are shown in place of the result texts and only the checkbox at the selected name's grid
     * index is checked, with no animation. The index defaults to 0 when the name is not found, and
     * a name at index 4 checks no box, since the centre has none.
     */
    public static void applyInput(BzPaiPanForm form) {
        //要看输入
        String preFen = form.resetFeeText.getText().toString();
        if(!preFen.equals("")){
            String selEle = form.selectedName;
            int targetIdx = 0;
            for (int i=0;i<form.guaNames.length;i++){
                if(form.guaNames[i].equals(selEle)){
                    targetIdx = i;
                    break;
                }
            }

            // All boxes are cleared first, so at most one stays checked.
            form.qxFwCheckBox0.setCheckedAnimated(false,false);
            form.qxFwCheckBox1.setCheckedAnimated(false,false);
            form.qxFwCheckBox2.setCheckedAnimated(false,false);
            form.qxFwCheckBox3.setCheckedAnimated(false,false);
            form.qxFwCheckBox5.setCheckedAnimated(false,false);
            form.qxFwCheckBox6.setCheckedAnimated(false,false);
            form.qxFwCheckBox7.setCheckedAnimated(false,false);
            form.qxFwCheckBox8.setCheckedAnimated(false,false);

            if(targetIdx==0){
                form.qxFwCheckBox0.setCheckedAnimated(true,false);
            }
            if(targetIdx==1){
                form.qxFwCheckBox1.setCheckedAnimated(true,false);
            }
            if(targetIdx==2){
                form.qxFwCheckBox2.setCheckedAnimated(true,false);
            }
            if(targetIdx==3){
                form.qxFwCheckBox3.setCheckedAnimated(true,false);
            }
            if(targetIdx==5){
                form.qxFwCheckBox5.setCheckedAnimated(true,false);
            }
            if(targetIdx==6){
                form.qxFwCheckBox6.setCheckedAnimated(true,false);
            }
            if(targetIdx==7){
                form.qxFwCheckBox7.setCheckedAnimated(true,false);
            }
            if(targetIdx==8){
                form.qxFwCheckBox8.setCheckedAnimated(true,false);
            }

            form.qxText0.setVisibility(View.GONE);
            form.qxText1.setVisibility(View.GONE);
            form.qxText2.setVisibility(View.GONE);
            form.qxText3.setVisibility(View.GONE);
            form.qxText5.setVisibility(View.GONE);
            form.qxText6.setVisibility(View.GONE);
            form.qxText7.setVisibility(View.GONE);
            form.qxText8.setVisibility(View.GONE);

            //显示方位控制
            form.qxFwLayout0.setVisibility(View.VISIBLE);
            form.qxFwLayout1.setVisibility(View.VISIBLE);
            form.qxFwLayout2.setVisibility(View.VISIBLE);
            form.qxFwLayout3.setVisibility(View.VISIBLE);
            form.qxFwLayout5.setVisibility(View.VISIBLE);
            form.qxFwLayout6.setVisibility(View.VISIBLE);
            form.qxFwLayout7.setVisibility(View.VISIBLE);
            form.qxFwLayout8.setVisibility(View.VISIBLE);

            form.resetFeeText.setText("");

        }else {
            // Otherwise the grid returns to result-text mode, as in executeCustom.
            form.hideLayouts();
            form.showResultViews();
            form.resetFeeText.setText("");
        }
    }

    public static void launchAtFirst(BzPaiPanForm form) {
        form.launchCompass();
    }
    /**
     * The compass screen's answer comes back through onActivityResult under the same requestCode.
     */
    public final void launchCompass(){
        Intent intent = new Intent(BzPaiPanForm.this, CompassFormJgSimple.class);
        startActivityForResult(intent,requestCode);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter shadows the field, hence the comparison with this.requestCode.
        if (requestCode != this.requestCode){
            return;
        }
        if(data!=null){
            Bundle extras = data.getExtras();
            // A returned "zhixiang" type code is applied by moving the spinner to the matching
            // position, which changes the type through the spinner's selection listener.
            String dzV = extras.getString("zhixiang");
            if(dzV!=null&&dzV.length()>0){
                selectSpinnerItem(dzV);

            }
        }
    }



}
