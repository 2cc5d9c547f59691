/*
 * An Android screen that takes the eight characters of a birth chart and searches for Gregorian
 * dates that match them. The eight characters are the stem and branch of the year, month, day and
 * hour pillars. The user enters them either by tapping stem and branch keys into eight highlighted
 * fields or through eight spinners. startSearch checks the pillars against the CalendarTables
 * lookup tables, then walks back through 60-year cycles between minYear and maxYear, collecting
 * matches in results. openResult copies the picked match into AdConfig static fields and opens the
 * screen chosen by the static formMode. inputStep is shared between the tap handlers and
 * refreshHighlight, and onCreate must finish its view lookups before any of the static helpers
 * run.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.widget.ToastUtil;
import app.ui.handlers.AdConfig;
import app.hints.AppSettings;
import app.hints.HistoryDatabase;
import app.ui.listeners.BzReConInputButtonCListener;
import app.ui.listeners.BzReConInputButtonDListener;
import app.ui.listeners.BzReConInputButtonEListener;
import app.ui.listeners.BzReConInputButtonFListener;
import app.ui.listeners.BzReConInputButtonGListener;
import app.ui.listeners.BzReConInputButtonHListener;
import app.ui.listeners.BzReConInputCheckChange;
import app.ui.listeners.BzReConInputClickFirst;
import app.ui.listeners.BzReConInputClickSecond;
import app.ui.listeners.BzReConInputClickThird;
import app.ui.listeners.BzReConInputButtonAListener;
import app.ui.listeners.CalendarTables;
import app.ui.listeners.DayItem;
import app.ui.listeners.DayListProvider;
import app.ui.listeners.InputClickListener;
import app.ui.listeners.ReConClickListener;
import app.ui.listeners.ReConInputClickListener;
import app.ui.listeners.ReConInputPrimarySelectListener3;
import app.ui.listeners.ReConInputSelectListener;
import app.ui.listeners.ReConInputSelectListener0;
import app.ui.listeners.ReConInputSelectListener1;
import app.ui.listeners.ReConInputSelectListener2;
import app.ui.listeners.ReConInputSelectSecondaryListener3;
import app.ui.listeners.StartupHelper;
import app.ui.listeners.GanTouchListener;
import app.ui.listeners.ZhiTouchListener;
import app.ui.listeners.PickResultListener;
import app.ui.listeners.QmNumberCheckedListener;
import app.ui.listeners.ClickModeRadioListener;
import app.ui.listeners.SelectModeRadioListener;
import app.ui.listeners.QmYinClickListener;
import app.ui.listeners.YearGanClickListener;
import app.ui.listeners.YearGanSecondClickListener;
import app.ui.listeners.MonthGanClickListener;
import app.ui.listeners.BzReConInputClickListener;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.ResetClickListener;
import app.ui.listeners.GanBingClickListener;
import app.ui.listeners.GanDingClickListener;
import app.ui.listeners.GanWuClickListener;
import app.ui.listeners.GanJiClickListener;
import app.ui.listeners.GanGengClickListener;
import app.ui.listeners.GanXinClickListener;
import app.ui.listeners.GanRenClickListener;
import app.ui.listeners.GanGuiClickListener;
import app.ui.listeners.ZhiMaoClickListener;
import app.ui.listeners.ZhiSiClickListener;
import app.ui.listeners.ZhiWuClickListener;
import app.ui.listeners.ZhiWeiClickListener;
import app.ui.listeners.ZhiShenClickListener;
import app.ui.listeners.ZhiYouClickListener;
import app.ui.listeners.ZhiXuClickListener;
import app.ui.listeners.ZhiHaiClickListener;
import app.ui.listeners.YearGanSpinnerListener;
import app.ui.listeners.MonthGanSpinnerListener;
import app.ui.listeners.DayGanSpinnerListener;
import app.ui.settings.PaipanSettings;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.qm.QmActivity;
import com.example.mls.mdspaipan.zw.ZwView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

//定义pp类型的输入及日历法输入：
public class BzReConInput extends Activity {


    /**
     * Static, so the value outlives any one instance. openResult reads it to choose the target
     * screen: 1 opens QmActivity, 2 opens ZwView, and 0 or any other value opens BzShowForm.
     * setQmMode writes it.
     */
    public static int formMode ;
    /**
     * The eight pillar parts that startSearch works on. In click mode startSearch copies them from
     * the text fields. applyGan and applyZhi, reached through pickGan and pickZhi, also write
     * them.
     */
    public String yearGan = "";
    public String monthGan="";
    public String dayGan = "";
    public String timeGan = "";
    public String yearZhi = "";
    public String monthZhi="";
    public String dayZhi = "";
    public String timeZhi = "";

    /**
     * The ten stems in cycle order. applyGan indexes this array, so its index must be 0 to 9.
     */
    public String[] ganChoices = {"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
    /**
     * The twelve branches in cycle order, starting at 子. applyZhi indexes this array, so its index
     * must be 0 to 11.
     */
    public String[] zhiChoices = {"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};

    /**
     * The two values inputMode can hold. refreshInputMode and startSearch branch on an exact
     * string match against these.
     */
    public String clickModeTag = "click";
    public String selectModeTag = "select";

    /**
     * The same two adapters are shared by all eight spinners: one for the four stem spinners and
     * one for the four branch spinners.
     */
    public ArrayAdapter<String> ganShow = null;
    public ArrayAdapter<String> zhiShow = null;

//下面几个中间变量用于(BzReConInput.java)日历法计算出生时间:
    public int baseYear = 0;
    /**
     * Set by startSearch from CalendarTables.monthZhiIndexOf. The search treats it as 1 to 12 and
     * reads branchGroup tables at monthIndex-1.
     */
    public int monthIndex = 0;//月支序号
    /**
     * The position of the hour branch, set by startSearch. It is passed to pillarPartAt as the
     * table position of the hour pillar.
     */
    public int hourIndex = 0; //时支下标
    /**
     * Starts at 1 and is copied into AdConfig.sex by openResult.
     */
    public int sexCode = 1;  //性别
    public EditText nameEdit = null; //姓名输入框
    public RadioButton sexManRadio = null;//男radio button
    public RadioButton clickRadio = null;//点选radio button
    public RadioButton selectRadio = null;//选择radio button

    public LinearLayout clickLayout = null;//点选干支输入table
    public LinearLayout selectLayout = null;//选择干支table
    /**
     * The field the next tap fills. Odd steps are stems and even steps are branches: 1-2 year, 3-4
     * month, 5-6 day, 7-8 hour. inputClickedValue moves it forward and wraps from 8 back to 1, and
     * refreshHighlight marks the matching field.
     */
    public int inputStep = 1;//输入状态值，如：1,将写入年干 ，
    public TextView yearGanText = null;
    public TextView yearZhiText = null;
    public TextView monthGanText = null;
    public TextView monthZhiText = null;
    public TextView dayGanText = null;
    public TextView dayZhiText = null;
    public TextView timeGanText = null;
    public TextView timeZhiText = null;

    /**
     * Starts empty. refreshInputMode treats an empty value as click mode and then stores the click
     * tag.
     */
    public String inputMode = "" ;//决定输入方式

    /**
     * Same contents as ganChoices and zhiChoices. isGanValue and isZhiValue loop a fixed 10 and 12
     * times, so these arrays must keep at least those lengths.
     */
    public String[] ganValues = { "甲", "乙", "丙", "丁", "戊", "己",  "庚", "辛", "壬", "癸" };
    public String[] zhiValues = { "子", "丑", "寅", "卯", "辰", "巳",  "午", "未", "申", "酉", "戌", "亥" };

    /**
     * Loaded once in onCreate. Its paipanType decides which qimen radio button starts checked.
     */
    public PaipanSettings settings = null;
    public Spinner layoutSpinner = null;
    public EditText qmNumberEdit = null;
    public LinearLayout qmTypeLayout = null;//奇门起局排版类型布局
    public RadioButton qmYangRadio = null;
    public RadioButton qmYinRadio = null;
    public RadioButton qmNumberRadio = null;

    /**
     * One candidate birth moment found by startSearch. month is 1-based and minute defaults to 1.
     */
    class PickedTime {
        public int year = 0;
        public int month = 0;
        public int day = 0;
        public int hour = 0;
        public int minute = 1;

        public PickedTime() {}
    }
    /**
     * The search window for years. firstYearInCycle never steps below minYear, and the search loop
     * stops once the year passes maxYear.
     */
    public int maxYear = 2029;
    public int minYear = 1801;
    /**
     * GMT milliseconds bounding the solar month of the year being searched. startSearch overwrites
     * both on every year it tries.
     */
    public long startMillis = 0;
    public long endMillis = 0;
    /**
     * The GMT instant of 1800-01-31 00:00. ganZhiOfDay counts whole days from baseTime to name a
     * day.
     */
    public Date baseDate = null;
    public long baseTime = 0;
    /**
     * Set when the hour pillar matches the following day's hour table. It moves the 子 hour to
     * 23:00, adds a suffix to each dialog label and is passed on as AdConfig.reversed.
     */
    public boolean reversed = false;
    /**
     * The candidates from the latest search, cleared at the start of each one. openResult reads
     * the entry at the row index picked in the dialog.
     */
    public List<PickedTime> results = new ArrayList<BzReConInput.PickedTime>();



    /**
     * The content view must be set before any findViewById call. Views are looked up first, then
     * listeners are attached, and the default mode and step are shown last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required Activity lifecycle call; it must come before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bz_re_con_input);

        //1.
        inputMode = "";

        //2.
        new StartupHelper(this);

        //3
        layoutSpinner = (Spinner)findViewById(R.id.self_info_set_banmian_sp);
        //3.A
        qmNumberEdit = (EditText)findViewById(R.id.self_info_qm_input_num_et);
        // INVISIBLE rather than GONE, so the number field keeps its layout space while hidden.
        qmNumberEdit.setVisibility(View.INVISIBLE);
        // Starts hidden. setQmMode(c, 1) makes it visible.
        qmTypeLayout = (LinearLayout)findViewById(R.id.self_info_qm_type_select_ll);
        //3.B
        qmYangRadio = (RadioButton)findViewById(R.id.self_info_qm_type_yang_rb);
        qmYinRadio = (RadioButton)findViewById(R.id.self_info_qm_type_yin_rb);
        qmNumberRadio = (RadioButton)findViewById(R.id.self_info_qm_type_number_rb);
        //3.C
        qmTypeLayout.setVisibility(View.GONE);
        // settings is null on a fresh instance, so the settings are loaded here exactly once per
        // instance.
        if(settings==null)
        {
            settings = new PaipanSettings(this);
            settings.loadSettings();
        }
        // The layout spinner gets three entries. ReConInputSelectListener reacts to the chosen
        // position.
        String[] bm = new String[]{"","",""};
        ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,bm);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        layoutSpinner.setAdapter(adapter);
        layoutSpinner.setOnItemSelectedListener(new ReConInputSelectListener(this));
        qmYangRadio.setOnClickListener(new ReConInputClickListener(this));
        qmYinRadio.setOnClickListener(new QmYinClickListener(this));
        qmNumberRadio.setOnCheckedChangeListener(new QmNumberCheckedListener(this));
        // settings cannot be null here after the block above. A paipanType of 0 checks the yin
        // radio, 1 checks the yang radio, and any other value leaves both buttons as the layout
        // set them.
        if(settings!=null)
        {
            if(settings.paipanType==0 && !qmYinRadio.isChecked())
            {
                qmYinRadio.setChecked(true);
            }
            if(settings.paipanType==1  && !qmYangRadio.isChecked())
            {
                qmYangRadio.setChecked(true);
            }
        }


        // The ten and twelve entries match the number of stems and branches, so spinner positions
        // line up with ganChoices and zhiChoices.
        ganShow = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item);
        zhiShow = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item);
        ganShow.add("");   ganShow.add(""); ganShow.add("");
        ganShow.add("");   ganShow.add("");
        ganShow.add("");   ganShow.add(""); ganShow.add("");
        ganShow.add("");   ganShow.add("");
        zhiShow.add("");   zhiShow.add(""); zhiShow.add("");
        zhiShow.add("");   zhiShow.add("");   zhiShow.add("");
        zhiShow.add("");   zhiShow.add("");  zhiShow.add("");
        zhiShow.add("");   zhiShow.add("");  zhiShow.add("");
        ganShow.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        zhiShow.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Every stem spinner uses ganShow and every branch spinner uses zhiShow. Changing either
        // adapter's contents changes all four spinners that share it.
        Spinner spinnerYearGanSelectForm = (Spinner) findViewById(R.id.bz_recon_input_yearzhu_yeargan_spn);
        spinnerYearGanSelectForm.setAdapter(ganShow);
        spinnerYearGanSelectForm.setOnItemSelectedListener(new YearGanSpinnerListener(this));

        Spinner spinnermonthGanSelectForm = (Spinner) findViewById(R.id.bz_recon_input_monthzhu_monthgan_spn);
        spinnermonthGanSelectForm.setAdapter(ganShow);
        spinnermonthGanSelectForm.setOnItemSelectedListener(new MonthGanSpinnerListener(this));

        Spinner spinnerdayGanSelectForm = (Spinner) findViewById(R.id.bz_recon_input_dayzhu_daygan_spn);
        spinnerdayGanSelectForm.setAdapter(ganShow);
        spinnerdayGanSelectForm.setOnItemSelectedListener(new DayGanSpinnerListener(this));

        Spinner spinnertimeGanSelectForm = (Spinner) findViewById(R.id.bz_recon_input_timezhu_timegan_spn);
        spinnertimeGanSelectForm.setAdapter(ganShow);
        spinnertimeGanSelectForm.setOnItemSelectedListener(new ReConInputPrimarySelectListener3(this));

        Spinner spinneryearZhiSelectForm = (Spinner) findViewById(R.id.bz_recon_input_yearzhu_yearzhi_spn);
        spinneryearZhiSelectForm.setAdapter(zhiShow);
        spinneryearZhiSelectForm.setOnItemSelectedListener(new ReConInputSelectListener0(this));

        Spinner spinnermonthZhiSelectForm = (Spinner) findViewById(R.id.bz_recon_input_monthzhu_monthzhi_spn);
        spinnermonthZhiSelectForm.setAdapter(zhiShow);
        spinnermonthZhiSelectForm.setOnItemSelectedListener(new ReConInputSelectListener1(this));

        Spinner spinnerdayZhiSelectForm = (Spinner) findViewById(R.id.bz_recon_input_dayzhu_dayzhi_spn);
        spinnerdayZhiSelectForm.setAdapter(zhiShow);
        spinnerdayZhiSelectForm.setOnItemSelectedListener(new ReConInputSelectListener2(this));

        Spinner spinnertimeZhiSelectForm = (Spinner) findViewById(R.id.bz_recon_input_timezhu_timezhi_spn);
        spinnertimeZhiSelectForm.setAdapter(zhiShow);
        spinnertimeZhiSelectForm.setOnItemSelectedListener(new ReConInputSelectSecondaryListener3(this));

        // The same view is looked up again further down, and the later lookup assigns the same
        // field.
        clickLayout = (LinearLayout)findViewById(R.id.bz_recon_input_click_ll);

        yearGanText  = (TextView) findViewById(R.id.bz_recon_input_bj_yeargan_et);
        monthGanText = (TextView) findViewById(R.id.bz_recon_input_bj_monthgan_et);
        dayGanText   = (TextView) findViewById(R.id.bz_recon_input_bj_daygan_et );
        timeGanText  = (TextView) findViewById(R.id.bz_recon_input_bj_timegan_et);
        yearZhiText  = (TextView) findViewById(R.id.bz_recon_input_bj_yearzhi_et );
        monthZhiText = (TextView) findViewById(R.id.bz_recon_input_bj_monthzhi_et);
        dayZhiText   = (TextView) findViewById(R.id.bz_recon_input_bj_dayzhi_et );
        timeZhiText  = (TextView) findViewById(R.id.bz_recon_input_bj_timezhi_et);

        TextView resetBtn = (TextView)findViewById(R.id.bz_recon_input_click_reset_tv);
        // Must come after the eight field lookups above, because refreshHighlight paints all of
        // them. With inputStep still at 1, the year stem field gets the deep highlight.
        refreshHighlight();
        TextView btnNote = (TextView)findViewById(R.id.bz_recon_input_click_note_tv);
        btnNote.setText("");

        TextView ganJia = (TextView)findViewById(R.id.bz_recon_input_bj_gan_jia_tv);
        TextView ganYi = (TextView)findViewById(R.id.bz_recon_input_bj_gan_yi_tv);
        TextView ganBing = (TextView)findViewById(R.id.bz_recon_input_bj_gan_bing_tv);
        TextView ganDing = (TextView)findViewById(R.id.bz_recon_input_bj_gan_ding_tv);
        TextView ganWu = (TextView)findViewById(R.id.bz_recon_input_bj_gan_wu_tv);
        TextView ganJi = (TextView)findViewById(R.id.bz_recon_input_bj_gan_ji_tv);
        TextView ganGeng = (TextView)findViewById(R.id.bz_recon_input_bj_gan_geng_tv);
        TextView ganXin = (TextView)findViewById(R.id.bz_recon_input_bj_gan_xin_tv);
        TextView ganRen = (TextView)findViewById(R.id.bz_recon_input_bj_gan_ren_tv);
        TextView ganGui = (TextView)findViewById(R.id.bz_recon_input_bj_gan_gui_tv);

        // Each stem key is colored by the element label CalendarTables returns for that stem, via
        // colorByElement.
        colorByElement(ganJia, CalendarTables.elementOfGan("甲"));
        colorByElement(ganYi,  CalendarTables.elementOfGan("乙"));
        colorByElement(ganBing,CalendarTables.elementOfGan("丙"));
        colorByElement(ganDing,CalendarTables.elementOfGan("丁"));
        colorByElement(ganWu,  CalendarTables.elementOfGan("戊"));
        colorByElement(ganJi,  CalendarTables.elementOfGan("己"));
        colorByElement(ganGeng,CalendarTables.elementOfGan("庚"));
        colorByElement(ganXin, CalendarTables.elementOfGan("辛"));
        colorByElement(ganRen, CalendarTables.elementOfGan("壬"));
        colorByElement(ganGui, CalendarTables.elementOfGan("癸"));

        TextView zhiZi = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_zi_tv);
        TextView zhiChou = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_chou_tv);
        TextView zhiYin = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_yin_tv);
        TextView zhiMao = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_mao_tv);
        TextView zhiChen = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_chen_tv);
        TextView zhiSi = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_si_tv);
        TextView zhiWu = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_wu_tv);
        TextView zhiWei = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_wei_tv);
        TextView zhiShen = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_shen_tv);
        TextView zhiYou = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_you_tv);
        TextView zhiXu = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_xu_tv);
        TextView zhiHai = (TextView)findViewById(R.id.bz_recon_input_bj_zhi_hai_tv);

        // Same coloring for the twelve branch keys, using elementOfZhi.
        colorByElement(zhiZi,   CalendarTables.elementOfZhi("子"));
        colorByElement(zhiChou, CalendarTables.elementOfZhi("丑"));
        colorByElement(zhiYin,  CalendarTables.elementOfZhi("寅"));
        colorByElement(zhiMao,  CalendarTables.elementOfZhi("卯"));
        colorByElement(zhiChen, CalendarTables.elementOfZhi("辰"));
        colorByElement(zhiSi,   CalendarTables.elementOfZhi("巳"));
        colorByElement(zhiWu,   CalendarTables.elementOfZhi("午"));
        colorByElement(zhiWei,  CalendarTables.elementOfZhi("未"));
        colorByElement(zhiShen, CalendarTables.elementOfZhi("申"));
        colorByElement(zhiYou,  CalendarTables.elementOfZhi("酉"));
        colorByElement(zhiXu,   CalendarTables.elementOfZhi("戌"));
        colorByElement(zhiHai,  CalendarTables.elementOfZhi("亥"));

        // A View keeps only one click listener, so the second call replaces the first and
        // YearGanSecondClickListener is the one that handles year stem taps.
        yearGanText.setOnClickListener(new YearGanClickListener(this));
        yearGanText.setOnClickListener(new YearGanSecondClickListener(this));
        monthGanText.setOnClickListener(new MonthGanClickListener(this));
        dayGanText.setOnClickListener(new InputClickListener(this));
        timeGanText.setOnClickListener(new BzReConInputClickListener(this));

        yearZhiText.setOnClickListener(new BzReConInputButtonAListener(this));
        monthZhiText.setOnClickListener(new BzReConInputButtonCListener(this));
        dayZhiText.setOnClickListener(new BzReConInputButtonDListener(this));
        timeZhiText.setOnClickListener(new BzReConInputButtonEListener(this));

        resetBtn.setOnClickListener(new BzReConInputButtonFListener(this));

        ganJia.setOnClickListener(new BzReConInputButtonGListener(this));
        ganYi.setOnClickListener(new BzReConInputButtonHListener(this));
        ganBing.setOnClickListener(new GanBingClickListener(this));
        ganDing.setOnClickListener(new GanDingClickListener(this));
        ganWu.setOnClickListener(new GanWuClickListener(this));
        ganJi.setOnClickListener(new GanJiClickListener(this));
        ganGeng.setOnClickListener(new GanGengClickListener(this));
        ganXin.setOnClickListener(new GanXinClickListener(this));
        ganRen.setOnClickListener(new GanRenClickListener(this));
        ganGui.setOnClickListener(new GanGuiClickListener(this));

        zhiZi.setOnClickListener(new BzReConInputClickFirst(this));
        zhiChou.setOnClickListener(new BzReConInputClickSecond(this));
        zhiYin.setOnClickListener(new BzReConInputClickThird(this));
        zhiMao.setOnClickListener(new ZhiMaoClickListener(this));
        zhiChen.setOnClickListener(new ReConClickListener(this));
        zhiSi.setOnClickListener(new ZhiSiClickListener(this));
        zhiWu.setOnClickListener(new ZhiWuClickListener(this));
        zhiWei.setOnClickListener(new ZhiWeiClickListener(this));
        zhiShen.setOnClickListener(new ZhiShenClickListener(this));
        zhiYou.setOnClickListener(new ZhiYouClickListener(this));
        zhiXu.setOnClickListener(new ZhiXuClickListener(this));
        zhiHai.setOnClickListener(new ZhiHaiClickListener(this));

        // Every key also gets a touch listener in addition to its click listener.
        this.bindGanTouch(ganJia);
        this.bindGanTouch(ganYi);
        this.bindGanTouch(ganBing);
        this.bindGanTouch(ganDing);
        this.bindGanTouch(ganWu);
        this.bindGanTouch(ganJi);
        this.bindGanTouch(ganGeng);
        this.bindGanTouch(ganXin);
        this.bindGanTouch(ganRen);
        this.bindGanTouch(ganGui);
        this.bindZhiTouch(zhiZi);
        this.bindZhiTouch(zhiChou);
        this.bindZhiTouch(zhiYin);
        this.bindZhiTouch(zhiMao);
        this.bindZhiTouch(zhiChen);
        this.bindZhiTouch(zhiSi);
        this.bindZhiTouch(zhiWu);
        this.bindZhiTouch(zhiWei);
        this.bindZhiTouch(zhiShen);
        this.bindZhiTouch(zhiYou);
        this.bindZhiTouch(zhiXu);
        this.bindZhiTouch(zhiHai);

        clickLayout =   (LinearLayout)findViewById(R.id.bz_recon_input_click_ll);
        selectLayout =  (LinearLayout)findViewById(R.id.bz_recon_input_select_ll);
        clickRadio   =  (RadioButton)findViewById(R.id.bz_recon_input_click_rb);
        selectRadio =   (RadioButton)findViewById(R.id.bz_recon_input_select_rb);

        clickRadio.setOnClickListener(new ClickModeRadioListener(this));
        selectRadio.setOnClickListener(new SelectModeRadioListener(this));

        // With inputMode still empty, this shows the click table, hides the select table, checks
        // the click radio and stores the click tag.
        refreshInputMode();

        ImageView backBtn =(ImageView)findViewById(R.id.about_title_back_iv);
        backBtn.setOnClickListener(new BackClickListener(this));
        Button logintv = (Button)findViewById(R.id.bz_recon_input_run_btn);
        logintv.setOnClickListener(new ResetClickListener(this));

        nameEdit = (EditText)this.findViewById( R.id.bz_recon_input_name_tv );
        RadioGroup sexRadioGroup = (RadioGroup)this.findViewById( R.id.bz_recon_input_sex_rg );
        this.sexManRadio = (RadioButton)this.findViewById( R.id.bz_recon_input_sex_man_rb );
        // Starts with the male button checked, in line with the sexCode default of 1.
        this.sexManRadio.setChecked( true );
        sexRadioGroup.setOnCheckedChangeListener( new BzReConInputCheckChange(this) );
    }

    /**
     * Picks the key's text color from the element label. The first branch that matches wins; a
     * label that matches no branch returns early and leaves the view's current color unchanged.
     */
    public final void  colorByElement ( TextView tv, String gzvalue )
    {
        int currColor =
        Color.rgb(0x08, 0x08, 0x08);
        if( gzvalue.equals("") )
            currColor =
                Color.rgb(0x22, 0xa0, 0x36);
	  	else if( gzvalue.equals("") )
             currColor =
                Color.rgb(0xe6, 0x0a, 0x0a);
	  	else if( gzvalue.equals("") )
             currColor =
                Color.rgb(0xc7, 0x61, 0x14);
	  	else if( gzvalue.equals("") )
             currColor =
                Color.rgb(0x00, 0x00, 0xcd);
	  	else if( gzvalue.equals("") )
             currColor =
                Color.rgb(0x0a, 0x0a, 0x0a);
	  	else
	  	    return;
	  	// Only reached when one of the branches above set currColor.
	  	tv.setTextColor( currColor );
    }

    /**
     * gan becomes applyGan's index and index becomes its step. For example, pickGan(v, 3, 1) sets
     * monthGan to ganChoices[3].
     */
    public static void pickGan(BzReConInput currView, int gan, int index) {
        currView.applyGan(gan, index);
    }

    /**
     * Same argument mapping as pickGan, but for branches: pickZhi(v, 0, 2) sets dayZhi to
     * zhiChoices[0].
     */
    public static void pickZhi( BzReConInput currView, int zhi, int index ) {
        currView.applyZhi(zhi, index);
    }

    // writes a clicked stem or branch into the field of the current input step
    public static void inputClickedValue( BzReConInput c, String s )
    {
        // Odd steps accept only a stem and even steps only a branch; any other value shows a toast
        // and leaves the step unchanged. For a branch, the stem already in the same pillar decides
        // what is allowed. If isFirstGroupStem accepts that stem, the branch must pass
        // isSecondGroupStem; otherwise it must fail it. Example: at step 3 a stem is written to
        // monthGanText and the step moves to 4, but a branch tapped at step 3 is rejected and the
        // step stays 3.
        int step = c.inputStep;
        TextView target;
        if( step==1 )
        {
            if( !c.isGanValue(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            target = c.yearGanText;
        }
        else if( step==2 )
        {
            if( !c.isZhiValue(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            // Reads the year stem already entered. If that field is still empty, the check falls
            // to the else branch.
            if( c.isFirstGroupStem(c.yearGanText.getText().toString().trim()) )
            {
                if( !c.isSecondGroupStem(s) )
                {
                    ToastUtil.showToast(c, "");
                    return;
                }
            }
            else if( c.isSecondGroupStem(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            target = c.yearZhiText;
        }
        else if( step==3 )
        {
            if( !c.isGanValue(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            target = c.monthGanText;
        }
        else if( step==4 )
        {
            if( !c.isZhiValue(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            if( c.isFirstGroupStem(c.monthGanText.getText().toString().trim()) )
            {
                if( !c.isSecondGroupStem(s) )
                {
                    ToastUtil.showToast(c, "");
                    return;
                }
            }
            else if( c.isSecondGroupStem(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            target = c.monthZhiText;
        }
        else if( step==5 )
        {
            if( !c.isGanValue(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            target = c.dayGanText;
        }
        else if( step==6 )
        {
            if( !c.isZhiValue(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            if( c.isFirstGroupStem(c.dayGanText.getText().toString().trim()) )
            {
                if( !c.isSecondGroupStem(s) )
                {
                    ToastUtil.showToast(c, "");
                    return;
                }
            }
            else if( c.isSecondGroupStem(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            target = c.dayZhiText;
        }
        else if( step==7 )
        {
            if( !c.isGanValue(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            target = c.timeGanText;
        }
        else if( step==8 )
        {
            if( !c.isZhiValue(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            if( c.isFirstGroupStem(c.timeGanText.getText().toString().trim()) )
            {
                if( !c.isSecondGroupStem(s) )
                {
                    ToastUtil.showToast(c, "");
                    return;
                }
            }
            else if( c.isSecondGroupStem(s) )
            {
                ToastUtil.showToast(c, "");
                return;
            }
            // last field filled: start again from the year stem
            c.timeZhiText.setText(s);
            // Unlike the other steps, the last one wraps to 1 instead of incrementing past 8.
            c.inputStep = 1;
            c.refreshHighlight();
            return;
        }
        else
        {
            // Any step outside 1 to 8 ignores the tap.
            return;
        }
        // Shared tail for steps 1 to 7: write the value, move to the next field and repaint the
        // highlight.
        target.setText(s);
        c.inputStep++;
        c.refreshHighlight();
    }

    /**
     * Returns true only when s exactly equals one of the listed labels. inputClickedValue passes
     * it the stem of the pillar being completed.
     */
    public final boolean isFirstGroupStem(String s )
    {
        if( s.equals("") || s.equals("") || s.equals("")
                || s.equals("")  || s.equals("")
                )
            return true;
        return false;
    }

    /**
     * Exact-match test against a fixed label list. inputClickedValue passes it the candidate
     * branch.
     */
    public final boolean isSecondGroupStem(String s )
    {
        if( s.equals("") || s.equals("") || s.equals("") ||
                s.equals("")|| s.equals("") || s.equals("")
                )
            return true;
        return false;
    }

    // The names the app.ui.listeners BzReConInput* listeners call: a stem or branch key
    // (onGanClick, applyPick), the fields picked for input (handleButtonClick = day stem,
    // onButtonA/C/D/EClick = year/month/day/hour branch) and the reset key (onButtonFClick).
    public static void onGanClick(BzReConInput c, String s) { inputClickedValue(c, s); }
    /**
     * Same path as onGanClick: both feed a tapped label into the step-driven input.
     */
    public static void applyPick(BzReConInput c, String s) { inputClickedValue(c, s); }
    public static void handleButtonClick(BzReConInput c) { selectDayGan(c); }
    public static void onButtonAClick(BzReConInput c) { selectYearZhi(c); }
    public static void onButtonCClick(BzReConInput c) { selectMonthZhi(c); }
    public static void onButtonDClick(BzReConInput c) { selectDayZhi(c); }
    public static void onButtonEClick(BzReConInput c) { selectTimeZhi(c); }
    public static void onButtonFClick(BzReConInput c) { clearAll(c); }

    /**
     * Empties all eight fields and moves the cursor back to the year stem. The yearGan to timeZhi
     * strings keep their old values, but startSearch in click mode overwrites them from these
     * fields.
     */
    public static void clearAll(BzReConInput currView){
        currView.yearGanText.setText("");
        currView.yearZhiText.setText("");
        currView.monthGanText.setText("");
        currView.monthZhiText.setText("");
        currView.dayGanText.setText("");
        currView.dayZhiText.setText("");
        currView.timeGanText.setText("");
        currView.timeZhiText.setText("");
        currView.inputStep = 1;
        currView.refreshHighlight();
    }

    /**
     * Unchecks the select radio before refreshInputMode checks the click radio and swaps the
     * visible table.
     */
    public static void switchToClickMode( BzReConInput c)
    {
        c.selectRadio.setChecked(false);
        c.inputMode = c.clickModeTag;
        c.refreshInputMode();
    }
    /**
     * Mirror of switchToClickMode: unchecks the click radio, stores the select tag and shows the
     * select table.
     */
    public static void switchToSelectMode(BzReConInput c)
    {
        c.clickRadio.setChecked(false);
        c.inputMode = c.selectModeTag;
        c.refreshInputMode();
    }

    /**
     * These eight methods move the cursor to one field, so the next key tap fills it: odd steps
     * for stems, even steps for branches. Each one repaints the highlight straight away.
     */
    public static void selectYearGan(BzReConInput c)
    {
        c.inputStep = 1;
        c.refreshHighlight();
    }
    public static void selectMonthGan(BzReConInput c)
    {
        c.inputStep = 3;
        c.refreshHighlight();
    }
    public static void selectDayGan(BzReConInput c)
    {
        c.inputStep = 5;
        c.refreshHighlight();
    }
    public static void selectTimeGan(BzReConInput c)
    {
        c.inputStep = 7;
        c.refreshHighlight();
    }
    public static void selectYearZhi(BzReConInput c)
    {
        c.inputStep = 2;
        c.refreshHighlight();
    }
    public static void selectMonthZhi(BzReConInput c)
    {
        c.inputStep = 4;
        c.refreshHighlight();
    }
    public static void selectDayZhi(BzReConInput c)
    {
        c.inputStep = 6;
        c.refreshHighlight();
    }
    public static void selectTimeZhi(BzReConInput c)
    {
        c.inputStep = 8;
        c.refreshHighlight();
    }

    /**
     * Exact, case-sensitive match, so a label with surrounding spaces fails. inputClickedValue and
     * startSearch trim text before comparing.
     */
    public final boolean isZhiValue(String s)
    {
        for(int i=0;i<12;i++)
        {
            if(  this.zhiValues[i].equals( s ) )
                return true;
        }
        return false;
    }

    /**
     * Scans all ten stems and returns true on the first exact match.
     */
    public final boolean isGanValue(String s)
    {
        for(int i=0;i<10;i++)
        {
            if( ganValues[i].equals( s ) )
                return true;
        }
        return false;
    }

    /**
     * step picks the pillar: 0 year, 1 month, 2 day, 3 hour. Any other step changes nothing, and
     * an index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    public final void applyGan(int index,int step) {

        if (step == 0) {
            this.yearGan = this.ganChoices[index];
        }

        if (step == 1) {
            this.monthGan = this.ganChoices[index];
        }

        if (step == 2) {
            this.dayGan = this.ganChoices[index];
        }

        if (step == 3) {
            this.timeGan = this.ganChoices[index];
        }
    }

    /**
     * Same pillar mapping as applyGan, with index limited to 0 to 11.
     */
    public final void applyZhi(int index,int step) {

        if (step == 0) {
            this.yearZhi = this.zhiChoices[index];
        }

        if (step == 1) {
            this.monthZhi = this.zhiChoices[index];
        }

        if (step == 2) {
            this.dayZhi = this.zhiChoices[index];
        }

        if (step == 3) {
            this.timeZhi = this.zhiChoices[index];
        }
    }

    /**
     * Two independent checks, not an if/else. Once the first one stores the click tag, the second
     * cannot match. A non-empty value that is neither tag leaves the screen as it was.
     */
    public final void refreshInputMode()
    {
        if( this.inputMode.length() < 1
                || this.inputMode.equals(this.clickModeTag) )
        {
            clickLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
            clickRadio.setChecked( true );
            this.inputMode = this.clickModeTag;
        }

        if( this.inputMode.equals(this.selectModeTag) )
        {
            clickLayout.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
            selectRadio.setChecked(true);
        }
    }

    /**
     * Paints all eight fields pale pink first, then paints only the current step deep yellow. A
     * step outside 1 to 8 leaves every field pale.
     */
    public final void refreshHighlight()
    {
        int lightColor = Color.rgb( 0xff, 0xcc, 0xcc );
        yearGanText.setBackgroundColor( lightColor );
        yearZhiText.setBackgroundColor( lightColor );
        monthGanText.setBackgroundColor( lightColor );
        monthZhiText.setBackgroundColor( lightColor );
        dayGanText.setBackgroundColor( lightColor );
        dayZhiText.setBackgroundColor( lightColor );
        timeGanText.setBackgroundColor( lightColor );
        timeZhiText.setBackgroundColor( lightColor );

        int deepColor = Color.rgb(0xff, 0xda, 0x55);
        if( inputStep==1 ) yearGanText.setBackgroundColor( deepColor );
        if( inputStep==2 ) yearZhiText.setBackgroundColor( deepColor );
        if( inputStep==3 ) monthGanText.setBackgroundColor( deepColor );
        if( inputStep==4 ) monthZhiText.setBackgroundColor( deepColor );
        if( inputStep==5 ) dayGanText.setBackgroundColor( deepColor );
        if( inputStep==6 ) dayZhiText.setBackgroundColor( deepColor );
        if( inputStep==7 ) timeGanText.setBackgroundColor( deepColor );
        if( inputStep==8 ) timeZhiText.setBackgroundColor( deepColor );
    }



    /**
     * Gives the view a new GanTouchListener bound to this activity; onCreate calls it for each
     * stem key.
     */
    public final void bindGanTouch(TextView tv) {
        tv.setOnTouchListener(new GanTouchListener(this));
    }

    /**
     * Same as bindGanTouch, but attaches a ZhiTouchListener to a branch key.
     */
    public final void bindZhiTouch(TextView tv)
    {
        tv.setOnTouchListener(new ZhiTouchListener(this));
    }

    /**
     * Called by openResult after it launches the next screen, so the year stem field is active
     * again when the user comes back.
     */
    public final void resetStep()
    {

        this.inputStep = 1;
        this.refreshHighlight();
    }

    /**
     * Steps back by 60 while the year stays at or above minYear, and returns the earliest year in
     * that range sharing the same place in the cycle. Example with minYear 1801: 1984 gives 1924,
     * then 1864, then 1804; 1744 would be too early, so it returns 1804. A year below minYear
     * returns -1.
     */
    public int firstYearInCycle(int year){
        if( year<this.minYear )   return -1;
        int ret = year;

        for( int i=year;i>=this.minYear;i = i-60 )
        {
            ret = i;
        }

        return ret ;
    }

    /**
     * Maps a cycle position from CalendarTables.ganIndexOf onto a calendar year by adding 1984.
     * Position 0 gives 1984 and position 5 gives 1989; an unknown pillar returns -1.
     */
    public int yearIndexOf( String gz ){

        int index = CalendarTables.ganIndexOf(gz);
        if( index<0 )return -1;
        index = index + 1984;
        return index;
    }

    /**
     * On or after baseTime, it counts whole days since baseTime, adds 56 and wraps at 60. At
     * baseTime the index is 56, three days later 59, and four days later it wraps to 0. The
     * division truncates, so any moment within a GMT day gives that day's name. Before baseTime,
     * the day count is taken with one extra day subtracted and the index steps backwards from 56.
     */
    public final String ganZhiOfDay( long day)
    {
        if( (day-this.baseTime)>=0 )
            return CalendarTables.cycleNames[ ((int)((day-this.baseTime)/86400000L) + 56) % 60 ];
        int dayNo = (int)((day-this.baseTime-86400000L)/86400000L);
        return CalendarTables.cycleNames[ (60 - Math.abs(dayNo) % 60 + 56) % 60 ];
    }

    /**
     * Chooses one of five tables by the first character of yearName, which is the stem: 甲/己, 乙/庚,
     * 丙/辛, 丁/壬 or 戊/癸. It returns entry p of that table, or an empty string for any other first
     * character. An empty yearName makes substring throw.
     */
    public final String pillarPartAt( String yearName, int p )
    {
        String y = yearName.substring(0, 1);
        if( y.equals("甲") || y.equals("己") )
            return CalendarTables.pillarPartGroup0[p];
        if( y.equals("乙") || y.equals("庚") )
            return CalendarTables.pillarPartGroup1[p];
        if( y.equals("丙") || y.equals("辛") )
            return CalendarTables.pillarPartGroup2[p];
        if( y.equals("丁") || y.equals("壬") )
            return CalendarTables.pillarPartGroup3[p];
        if( y.equals("戊") || y.equals("癸") )
            return CalendarTables.pillarPartGroup4[p];
        return "";
    }

    /**
     * Moves one place forward from the day's cycle position, wrapping 59 to 0, to get the next
     * day's name. It then checks whether entry p of that day's table equals pillar. startSearch
     * calls it with p 0 and only after the day pillar has been checked.
     */
    public boolean matchesPillarAt( String pillar, String dayGanZhi, int p )
    {
        int index = CalendarTables.ganIndexOf(dayGanZhi);
        index = (index + 1) % 60;
        String actualGanZhi = CalendarTables.cycleNames[index];
        String actualPillar = this.pillarPartAt(actualGanZhi, p);
        if( actualPillar.equals(pillar) )
        {
            return true;
        }
        return false;
    }

    /**
     * Checks the four pillars one by one, stopping with a toast at the first failure. The year
     * pillar must be known, the month pillar must fit the year stem, the day pillar must be known,
     * and the hour pillar must fit the day or the next day. It then tries every year in the same
     * 60-year cycle from minYear up to maxYear. Each year contributes at most one PickedTime, and
     * any matches are offered in a selection dialog.
     */
    public static void startSearch( BzReConInput c )
    {
        String msg = "";
        boolean next = false;
        // In click mode every field must be filled, checked in order from year stem to hour
        // branch. In select mode the strings already held are used without that check.
        if(c.inputMode.equals(c.clickModeTag))
        {
            String yearGan= TextHelper.getTrimmedTextView( c.yearGanText );
            String yearZhi = TextHelper.getTrimmedTextView( c.yearZhiText );
            String monthGan = TextHelper.getTrimmedTextView( c.monthGanText);
            String monthZhi = TextHelper.getTrimmedTextView( c.monthZhiText);
            String dayGan =TextHelper.getTrimmedTextView( c.dayGanText );
            String dayZhi =TextHelper.getTrimmedTextView( c.dayZhiText );
            String timeGan =TextHelper.getTrimmedTextView( c.timeGanText);
            String timeZhi =TextHelper.getTrimmedTextView( c.timeZhiText );

            if(yearGan.equals(""))
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            if(yearZhi.equals(""))
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            if(monthGan.equals(""))
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            if(monthZhi.equals(""))
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            if(dayGan.equals(""))
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            if(dayZhi.equals(""))
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            if(timeGan.equals(""))
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            if(timeZhi.equals(""))
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            // Copying into the fields lets the rest of the search read one source in both modes.
            c.yearGan  =yearGan;
            c.yearZhi   =yearZhi;
            c.monthGan  =monthGan;
            c.monthZhi =monthZhi;
            c.dayGan  =dayGan;
            c.dayZhi  =dayZhi;
            c.timeGan  =timeGan;
            c.timeZhi =timeZhi;
            next = true;
        }
        else
        {
            next = true;
        }
        if(next)
        {
        // Stays 0 if the base date fails to parse, and that stops the search.
        int result = 0;
            // Cleared on every run so a reversed result from an earlier search cannot carry over.
            c.reversed = false;
            String gzYear = c.yearGan + c.yearZhi;
            String gzMonth = c.monthGan + c.monthZhi;
            String gzDay = c.dayGan + c.dayZhi;
            String gzTime = c.timeGan + c.timeZhi;
            Log.v("", gzYear + " " + gzMonth + " " + gzDay + " " + gzTime);

        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The base is parsed in GMT, so day arithmetic from it has no local offset, and the later
        // date formatting uses GMT too.
        sp.setTimeZone( TimeZone.getTimeZone("GMT") );
        try
        {
            c.baseDate = sp.parse("1800-01-31 00:00:00");
            c.baseTime = c.baseDate.getTime();
            result = 1;
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
		if( result==0 ){
            msg = "";
            Toast ts = Toast.makeText(c, msg, Toast.LENGTH_SHORT );
            ts.show();
            return;
        }
        //-----step: find the first year
            c.baseYear = c.yearIndexOf( gzYear );
            // A negative baseYear means the year pillar is not found in the cycle.
            if( c.baseYear<0 ){
                msg = gzYear + "";
                Toast ts = Toast.makeText(c, msg, Toast.LENGTH_SHORT );
                ts.show();
                return;
            }

            //-----step: find the first month
        c.monthIndex = CalendarTables.monthZhiIndexOf( c.monthZhi );
        // A negative monthIndex means the month branch is unknown.
        if( c.monthIndex<0 ){
            msg = gzMonth + "";
            Toast ts = Toast.makeText(c, msg, Toast.LENGTH_SHORT );
            ts.show();
            return;
        }
        {
            // The month pillar is fixed by the year stem's pair and the month position. Entry
            // monthIndex-1 of that pair's table must equal the entered month pillar, or the search
            // stops.
            String prefix = gzYear.substring(0, 1);
            String s = null;
            if( prefix.equals("甲") || prefix.equals("己") )
                s = CalendarTables.branchGroup0[ c.monthIndex-1 ];
            else if( prefix.equals("乙") || prefix.equals("庚") )
                s = CalendarTables.branchGroup1[ c.monthIndex-1 ];
            else if( prefix.equals("丙") || prefix.equals("辛") )
                s = CalendarTables.branchGroup2[ c.monthIndex-1 ];
            else if( prefix.equals("丁") || prefix.equals("壬") )
                s = CalendarTables.branchGroup3[ c.monthIndex-1 ];
            else if( prefix.equals("戊") || prefix.equals("癸") )
                s = CalendarTables.branchGroup4[ c.monthIndex-1 ];
            if( !s.equals(gzMonth) ){
                msg = gzYear +
                        ""
                        + gzMonth +
                        "";
                Toast ts = Toast.makeText(c, msg, Toast.LENGTH_SHORT );
                ts.show();
                return;
            }
        }
        //-----step: find the day
        int dayIndex = CalendarTables.ganIndexOf( gzDay );
        if( dayIndex<0 ){
            msg = gzDay + "";
            Toast ts = Toast.makeText(c, msg, Toast.LENGTH_SHORT );
            ts.show();
            return;
        }
        //-----step: find the hour
        c.hourIndex = CalendarTables.timeZhiIndexOf(c.timeZhi);
        // A negative hourIndex means the hour branch is unknown.
        if( c.hourIndex<0 ){
            msg = gzTime + "";
            Toast ts = Toast.makeText(c, msg, Toast.LENGTH_SHORT );
            ts.show();
            return;
        }
        {
            // Used as table position 0 when checking the next day's hour table.
            int dayCycleDiff = 0;

            String hourgz = gzTime;
            // If the hour pillar does not fit the entered day, it is tried against entry 0 of the
            // next day's table. A match there sets reversed; anything else stops the search.
            String actualHour = c.pillarPartAt( gzDay, c.hourIndex );
            if( !actualHour.equals(hourgz) ){
                if(   c.matchesPillarAt(hourgz, gzDay,dayCycleDiff) ){
                    // the hour pillar belongs to the following day
                    c.reversed = true;
                }else{
                    msg = gzDay + "" + hourgz + "" ;
                    Toast ts = Toast.makeText(c, msg, Toast.LENGTH_SHORT );
                    ts.show();
                    return;
                }
            }


            // The search starts from the earliest year at or after minYear that shares baseYear's
            // place in the 60-year cycle.
            int queryYear = c.firstYearInCycle( c.baseYear );
            if( queryYear<0 ){
                Toast ts = Toast.makeText(c, "", Toast.LENGTH_SHORT );
                ts.show();
                return;
            }
            msg = "" + queryYear + "" + c.baseYear + "";
            Log.v("", msg);

            // Results from a previous search are dropped before the new loop fills the list.
            c.results.clear();
            // Each pass tries one year and then moves forward 60. Example: baseYear 1984 starts at
            // 1804 and tries 1804, 1864, 1924 and 1984, then stops because 2044 is past 2029.
            while( queryYear<=c.maxYear ){

                int m =  c.monthIndex;
                // Each DayItem list comes from buildTermList for one year, and each month window
                // spans two list positions. Months 3 to 12 use positions 2m-5 and 2m-3 of the
                // year's list: m 3 uses 1 and 3, m 12 uses 19 and 21. Months 1 and 2 reach into
                // the previous year's list.
                DayListProvider p = new DayListProvider();
                boolean loadFirst = true;
                if( m==1 ){
                    List<DayItem> firstMonthBeginDays ;
                    firstMonthBeginDays = p.buildTermList( queryYear-1);

                    // Month 1 runs from position 21 to position 23 of the previous year's list.
                    DayItem day1 = (DayItem)firstMonthBeginDays.get(3+18);
                    c.startMillis = day1.date.getTime();
                    DayItem day2 = (DayItem)firstMonthBeginDays.get(3+20);
                    c.endMillis = day2.date.getTime();
                }else if( m==2 ){
                    List<DayItem> SecondMonthBeginDays ;
                    SecondMonthBeginDays = p.buildTermList( queryYear-1 );
                    List<DayItem> SecondMonthEndDays =
                            p.buildTermList( queryYear );

                    // Month 2 starts at position 23 of the previous year's list and ends at
                    // position 1 of this year's list, so two lists are built here.
                    DayItem day11 = (DayItem)SecondMonthBeginDays.get(3+20);
                    c.startMillis = day11.date.getTime();

                    DayItem day22 = (DayItem)SecondMonthEndDays.get( 0+1);
                    c.endMillis = day22.date.getTime();
                }else{

                    List<DayItem> days = p.buildTermList( queryYear );


                    if( m==3 ){
                        DayItem day1 = (DayItem)days.get( 0+1);
                        c.startMillis = day1.date.getTime();
                        DayItem day2 = (DayItem)days.get( 0+3);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==4 ){
                        DayItem day1 = (DayItem)days.get( 0+3);
                        c.startMillis = day1.date.getTime();
                        DayItem day2 = (DayItem)days.get( 0+5);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==5 ){
                        DayItem day1 = (DayItem)days.get( 0+5);
                        c.startMillis = day1.date.getTime();

                        DayItem day2 = (DayItem)days.get( 0+7);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==6 ){
                        DayItem day1 = (DayItem)days.get( 0+7);
                        c.startMillis = day1.date.getTime();
                        DayItem day2 = (DayItem)days.get( 0+9);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==7 ){
                        DayItem day1 = (DayItem)days.get( 0+9);
                        c.startMillis = day1.date.getTime();


                        DayItem day2 = (DayItem)days.get( 0+11);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==8 ){
                        DayItem day1 = (DayItem)days.get( 0+11);
                        c.startMillis = day1.date.getTime();
                        DayItem day2 = (DayItem)days.get( 0+13);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==9 ){
                        DayItem day1 = (DayItem)days.get( 0+13);
                        c.startMillis = day1.date.getTime();


                        DayItem day2 = (DayItem)days.get( 0+15);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==10 ){
                        DayItem day1 = (DayItem)days.get( 0+15);
                        c.startMillis = day1.date.getTime();

                        DayItem day2 = (DayItem)days.get( 0+17);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==11 ){
                        DayItem day1 = (DayItem)days.get( 0+17);
                        c.startMillis = day1.date.getTime();


                        DayItem day2 = (DayItem)days.get( 0+19);
                        c.endMillis = day2.date.getTime();
                    }
                    else if( m==12 ){
                        DayItem day1 = (DayItem)days.get( 0+19);
                        c.startMillis = day1.date.getTime();


                        DayItem day2 = (DayItem)days.get( 0+21);
                        c.endMillis = day2.date.getTime();
                    }else{
                        // A monthIndex outside 1 to 12 sets no window, and this year is skipped
                        // after a toast.
                        loadFirst = false;
                    }
                }
                // Stays null when this year has no match, so nothing is added for it.
                PickedTime t = null;
                if( loadFirst ==false ){
                    Toast.makeText(c, "", Toast.LENGTH_SHORT).show();
                }else if( c.startMillis>c.endMillis ){
                    Toast.makeText(c, "", Toast.LENGTH_SHORT).show();
                }else{

                long hitDay = 0;
                long currDay=0;
                // Walks one day at a time from the window start and stops at the first day whose
                // name equals the day pillar.
                for(  currDay = c.startMillis; currDay<=c.endMillis; currDay=currDay+86400000L ){

                    String currDayGz = c.ganZhiOfDay( currDay);
                    if( currDayGz.equals(gzDay) ){
                        hitDay = currDay;
                        break;
                    }
                }
                // Without a break, the loop ends past endMillis. Steps of whole days from
                // startMillis can skip over endMillis when the gap is not a whole number of days,
                // so the end instant is checked on its own.
                if( currDay>c.endMillis )
                {
                    String currDayGz = c.ganZhiOfDay( c.endMillis);
                    if(currDayGz.equals(gzDay))
                    {
                        hitDay = c.endMillis;
                    }
                }

                if( hitDay==0 ){
                    t = null;

                }else{
                    // The matching day's calendar date is read in GMT, the same zone the window
                    // and base date use.
                    Calendar cd = Calendar.getInstance();
                    cd.setTimeZone( TimeZone.getTimeZone("GMT") );
                    cd.setTimeInMillis(hitDay);

                    int shortYear = cd.get(Calendar.YEAR);
                    int shortMonth = cd.get( Calendar.MONTH) + 1;
                    int shortDay = cd.get( Calendar.DAY_OF_MONTH);

                    // The first hour of the two-hour slot for the hour branch. 丑 gives 1, 寅 gives
                    // 3 and so on up to 亥 at 21. 子 gives 0, or 23 when reversed.
                    int shortHour1 = 0;
                    if(  c.timeZhi.equals("子") ){
                        shortHour1 = c.reversed ? 23 : 0;
                    }else if(  c.timeZhi.equals("丑") ){
                        shortHour1 = c.reversed ? 1 : 1;
                    }else if(  c.timeZhi.equals("寅") ){
                        shortHour1 = c.reversed ? 3 : 3;
                    }else if(  c.timeZhi.equals("卯") ){
                        shortHour1 = c.reversed ? 5 : 5;
                    }else if(  c.timeZhi.equals("辰") ){
                        shortHour1 = c.reversed ? 7 : 7;
                    }else if(  c.timeZhi.equals("巳") ){
                        shortHour1 = c.reversed ? 9 : 9;
                    }else if(  c.timeZhi.equals("午") ){
                        shortHour1 = c.reversed ? 11 : 11;
                    }else if(  c.timeZhi.equals("未") ){
                        shortHour1 = c.reversed ? 13 : 13;
                    }else if(  c.timeZhi.equals("申") ){
                        shortHour1 = c.reversed ? 15 : 15;
                    }else if(  c.timeZhi.equals("酉") ){
                        shortHour1 = c.reversed ? 17 : 17;
                    }else if(  c.timeZhi.equals("戌") ){
                        shortHour1 = c.reversed ? 19 : 19;
                    }else if(  c.timeZhi.equals("亥") ){
                        shortHour1 = c.reversed ? 21 : 21;
                    }

                    // The last hour of the same slot: 丑 gives 2 and so on up to 亥 at 22. 子 gives
                    // 0, or 23 when reversed.
                    int shortHour2 = 0;
                    if(  c.timeZhi.equals("子") ){
                        shortHour2 = c.reversed ? 23 : 0;
                    }else if(  c.timeZhi.equals("丑") ){
                        shortHour2 = c.reversed ? 2 : 2;
                    }else if(  c.timeZhi.equals("寅") ){
                        shortHour2 = c.reversed ? 4 : 4;
                    }else if(  c.timeZhi.equals("卯") ){
                        shortHour2 = c.reversed ? 6 : 6;
                    }else if(  c.timeZhi.equals("辰") ){
                        shortHour2 = c.reversed ? 8 : 8;
                    }else if(  c.timeZhi.equals("巳") ){
                        shortHour2 = c.reversed ? 10 : 10;
                    }else if(  c.timeZhi.equals("午") ){
                        shortHour2 = c.reversed ? 12 : 12;
                    }else if(  c.timeZhi.equals("未") ){
                        shortHour2 = c.reversed ? 14 : 14;
                    }else if(  c.timeZhi.equals("申") ){
                        shortHour2 = c.reversed ? 16 : 16;
                    }else if(  c.timeZhi.equals("酉") ){
                        shortHour2 = c.reversed ? 18 : 18;
                    }else if(  c.timeZhi.equals("戌") ){
                        shortHour2 = c.reversed ? 20 : 20;
                    }else if(  c.timeZhi.equals("亥") ){
                        shortHour2 = c.reversed ? 22 : 22;
                    }

                    SimpleDateFormat sp1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    sp1.setTimeZone( TimeZone.getTimeZone("GMT") );

                    // strMinTime is the slot's last minute and strMaxTime is its first minute. The
                    // check below accepts the slot only if it overlaps the window: it must end at
                    // or after startMillis and start at or before endMillis. Example: 丑 covers
                    // 01:00 to 02:59.
                    String strMinTime = shortYear + "-"
                            + shortMonth + "-"
                            + shortDay + " "
                            + shortHour2 + ":"
                            + "59" + "";
                    String strMaxTime = shortYear + "-"
                            + shortMonth + "-"
                            + shortDay + " "
                            + shortHour1 + ":00";

                    boolean inRange = false;
                    try
                    {
                        long minL = sp1.parse(strMinTime).getTime();
                        long maxL = sp1.parse(strMaxTime).getTime();
                        if( minL>=c.startMillis && maxL<=c.endMillis )
                            inRange = true;
                    }
                    catch( Exception ex ){ ex.printStackTrace(); }
                    // A slot outside the month window, or a date that failed to parse, gives no
                    // result for this year.
                    if( inRange==false ){
                        t = null;

                    }else{
                        SimpleDateFormat sp2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        sp2.setTimeZone( TimeZone.getTimeZone("GMT") );
                        // hA is the slot's first minute. If the slot starts before the window
                        // does, the result uses the window start plus one minute instead, capped
                        // at 59, so the reported time falls inside the month. Example: a window
                        // starting 01:40 GMT with the 丑 slot gives hour 1, minute 41.
                        String hA = shortYear + "-"
                                + shortMonth + "-"
                                + shortDay + " "
                                + shortHour1 + ":00";
                        t = null;
                        try
                        {
                            long m2 = sp2.parse(hA).getTime();
                            if( m2<c.startMillis ){
                                Time tt2 = new Time();
                                // The Time fields are read in GMT, and its month is 0-based, hence
                                // the +1 below.
                                tt2.switchTimezone("GMT");
                                tt2.set(c.startMillis);
                                t = c.new PickedTime();
                                t.year=tt2.year;
                                t.month = tt2.month+1;
                                t.day = tt2.monthDay;
                                t.hour = tt2.hour;
                                t.minute = tt2.minute+1;
                                if( t.minute >= 60 ){
                                    t.minute = 59;
                                }
                            }
                        }
                        catch( Exception ex ){ ex.printStackTrace(); }

                        // Otherwise the result is the slot's first hour with minute 1.
                        if( t==null ){
                            t  = c.new PickedTime();
                            t.year=shortYear;
                            t.month = shortMonth;
                            t.day = shortDay;
                            t.hour = shortHour1;
                            t.minute = 1;
                        }
                    }
                }
                }
                if( t!=null ){
                    c.results.add( t );
                }

                queryYear +=60;
            }


            int n = c.results.size();
            // An empty result list ends the search with a toast and no dialog.
            if( n==0  ){
                msg = "";
                Toast ts = Toast.makeText(c, msg, Toast.LENGTH_SHORT );
                ts.show();
                return;
            }
            // One label per result in list order, so a dialog row index is also an index into
            // results.
            String[] chooseItems = new String[ n ];
            for( int i=0;i<n;i++ ){
                PickedTime t = c.results.get(i);
                String nn = "" + t.year +
                        ""	+ t.month + ""
                        + t.day + ""
                        + c.timeZhi+"";
                if( c.reversed)
                    nn += "";
                chooseItems[i] = nn ;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(c);
            builder.setTitle("");
            // The picked row index goes to PickResultListener.
            builder.setItems( chooseItems, new PickResultListener(c) );
            builder.show();
        }
        }
    }

    public static void openResult( BzReConInput c,int index ){
        // index must lie within results; an out-of-range index throws.
        PickedTime tm = c.results.get(index);
        // a solar date and a known hour (AdConfig's settled birth-data names)
        AdConfig.solarInput = true;
        AdConfig.hourUnknown = false;
        AdConfig.birthYear = tm.year;
        AdConfig.birthMonth = tm.month;
        AdConfig.birthDay = tm.day;
        AdConfig.birthHour = tm.hour;
        AdConfig.birthMinute = tm.minute;
        AdConfig.showSolarTerms = true;

        AdConfig.noCache = false;

        AdConfig.skipHint = false;
        AdConfig.saveOnExit = false;
        AdConfig.isDebug = false;
        AdConfig.useCache = false;

        // The picked time, sex, reversed flag and trimmed name go into AdConfig static fields for
        // the launched screen to read.
        AdConfig.sex = c.sexCode;
        AdConfig.reversed = c.reversed;
        AdConfig.name = TextHelper.getTrimmedTextView( c.nameEdit );
        HistoryDatabase.enabled = false;
        AdConfig.vectBz = AppSettings.getVectBz(c);
        Intent tsShow;
        String msg;
        // The qimen screen (mode 1) and the ZwView screen (mode 2) both reject years before 1901
        // with a toast.
        if (BzReConInput.formMode== 1) {
            if( tm.year<1901 )
            {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            int newBeginNumber = -1;
            // When the number radio is checked, the field must hold exactly one digit from 1 to 9.
            // "7" gives 7, while "0", "12" or an empty field stop with a toast. With the radio
            // unchecked, -1 is sent as qm_num.
            if( c.qmNumberRadio.isChecked() )
            {
                String s_new = c.qmNumberEdit.getEditableText().toString();
                if( s_new!=null  )
                {
                    s_new = s_new.trim();
                    if( s_new.length()==1 )
                    {
                        char c0 = s_new.charAt(0);
                        // The condition is true only for a character from '1' to '9', so parseInt
                        // cannot fail here.
                        if( !(c0<'1' || c0>'9') )
                        {
                            newBeginNumber = Integer.parseInt(s_new) ;
                        }
                    }
                }
                if( newBeginNumber<0 )
                {
                    msg = "";
                    ToastUtil.showToast(c,msg);
                    return;
                }
            }
            tsShow = new Intent(c, QmActivity.class);
            tsShow.putExtra("qm_num",newBeginNumber);
        }else if (BzReConInput.formMode == 0) {
            tsShow = new Intent(c, BzShowForm.class);
        }else if (BzReConInput.formMode == 2) {
            if (tm.year < 1901) {
                msg = "";
                ToastUtil.showToast(c,msg);
                return;
            }
            tsShow = new Intent(c, ZwView.class);
        }else{
            tsShow = new Intent(c, BzShowForm.class);
        }
        // The input cursor returns to the year stem only after the next screen has been started.
        c.startActivity(tsShow);
        c.resetStep();
    }

    /**
     * Mode 1 shows the qimen type choices. Any other mode hides them, hides the number field and
     * clears it. The mode is then stored in the static formMode, which openResult reads.
     */
    public static void  setQmMode(BzReConInput c, int mode)
    {
        if( mode == 1 )
        {
            if(  c.qmTypeLayout.getVisibility()!=View.VISIBLE )
                c.qmTypeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            c.qmTypeLayout.setVisibility(View.GONE);
            c.qmNumberEdit.setVisibility(View.INVISIBLE);
            c.qmNumberEdit.setText("");
        }
        if(formMode!=mode)
        {
            formMode = mode;
        }
    }
    /**
     * Adds nothing beyond the Activity's own resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
