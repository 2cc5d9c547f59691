/*
 * Collects a birth date and time, sex and real-solar-time location choices on one Android screen
 * and writes them into the static fields of AdConfig. onCreate connects each widget to a handler
 * object built with this activity, seeds the date and time with the current clock, and fills the
 * option arrays that the list-dialog pickers show. Province, city and district spinners cascade:
 * selectProvince reloads the cities and calls selectCity, which reloads the districts and calls
 * onDistrictSelect, while index fields decide how much of an earlier choice survives. submit
 * validates the leap month, daylight saving and longitude input. In simple mode it then converts
 * between calendars and applies time corrections to fill AdConfig's res fields before returning
 * result 32; otherwise it opens BzPPShow and relays that screen's bz_str back with result 32.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.widget.ToastUtil;
import app.ui.handlers.BzTimeInputCheckI;
import app.ui.handlers.BzTimeInputCheckJ;
import app.ui.handlers.BzTimeInputClickC;
import app.ui.handlers.BzTimeInputClickD;
import app.ui.handlers.BzTimeInputClickI;
import app.ui.handlers.BzTimeInputClickJ;
import app.ui.handlers.BzTimeInputClickK;
import app.ui.handlers.TimeInputConfirmClickListener;
import app.ui.handlers.TimeInputCancelClickListener;
import app.ui.handlers.TimeInputItemClickListener;
import app.ui.handlers.TimeInputLocalFinderClickListener;
import app.ui.handlers.TimeInputSecondItemClickListener;
import app.ui.handlers.TimeInputThirdItemClickListener;
import app.ui.handlers.TimeInputFourthItemClickListener;
import app.ui.handlers.TimeInputFifthItemClickListener;
import app.ui.handlers.TimeInputNoopDialogListener;
import app.ui.handlers.BzTimeInputToggleListener;
import app.ui.handlers.BzTimeInputClearListener;
import app.ui.handlers.BzTimeInputProvinceSelectListener;
import app.ui.handlers.BzTimeInputCitySelectListener;
import app.ui.handlers.BzTimeInputSecondCitySelectListener;
import app.ui.handlers.BzTimeInputRadioListener;
import app.ui.handlers.BzTimeInputModeRadioListener;
import app.ui.handlers.BzTimeInputCheckedListener;
import app.ui.listeners.RealtimeCalculator;
import app.ui.listeners.RegionRepository;
import app.ui.listeners.SolarTimeCalculator;
import app.ui.listeners.DateTimeValue;
import app.ui.listeners.LunarConverter;
import app.ui.listeners.BzFlowDay;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.LocalFinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every field is public, so any object holding the activity can read or change it. submit copies
 * the fields that matter into AdConfig, and AdConfig is what the conversions read.
 */
public class BzTimeInput extends Activity {
    public EditText nameEdit=null;
    public EditText locationEdit=null;
    public TextView yearText=null;
    public TextView monthText=null;
    public TextView dayText=null;
    public TextView hourText=null;
    public TextView minuteText=null;
    public RadioGroup sexGroup=null;
    public RadioButton manRadio=null;
    public RadioGroup timeYnGroup=null;
    public RadioButton knownTimeRadio=null;

    /**
     * runMonthLayout, which holds this box, is set to GONE in onCreate.
     */
    public CheckBox runMonthCheck=null;
    public LinearLayout runMonthLayout=null;
    public CheckBox zaowanCheck =null;
    public CheckBox xialingshiCheck=null;
    public CheckBox realSolarCheck=null;
    public LinearLayout realSolarLayout=null;

    /**
     * These two fields must contain ASCII digits only. submit combines them as degrees plus
     * minutes/60 into AdConfig.longitude.
     */
    public EditText longDegreeEdit=null;
    public EditText longMinuteEdit=null;
    /**
     * At submit, its checked state becomes AdConfig.useLongitude. Hiding the real-solar section
     * always unchecks it, so a longitude that cannot be seen is never applied.
     */
    public CheckBox djjdCheck=null;
    public LinearLayout djjdLayout=null;
    /**
     * submit fills these from the hour and minute text views before parsing them with
     * Integer.parseInt, so those views must hold plain integers.
     */
    public String hourStr=null;
    public String minuteStr=null;

    public TextView okText=null;

    /**
     * onCreate fills the 129 slots newest first: index 0 is "2030" and index 128 is "1902".
     * yearIndex depends on this order.
     */
    public String[] yearOptions=new String[129];
    public String[] monthOptions=new String[12];
    public String[] hourOptions=new String[24];
    public String[] minuteOptions=new String[60];
    /**
     * On each opening of the day dialog, this is set to one of the four shared arrays below, never
     * to a copy.
     */
    public String[] curDayOptions=null;
    /**
     * dayOptions picks one of these by the month's length. Each entry's index equals its day minus
     * 1.
     */
    public String[] day28Options={"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16",
            "17","18","19","20","21","22","23","24","25","26","27","28"};
    public String[] day29Options={"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16",
            "17","18","19","20","21","22","23","24","25","26","27","28","29"};
    public String[] day30Options={"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16",
            "17","18","19","20","21","22","23","24","25","26","27","28","29","30"};
    public String[] day31Options={"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16",
            "17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
    /**
     * Date chosen in the pickers, in solar or lunar terms according to AdConfig.solarInput. submit
     * copies it to either the birth fields or the lunar fields.
     */
    public int selYear=0;
    public int selMonth=0;
    public int selDay=0;

    /**
     * Lookup lists behind the spinners. selectProvince and selectCity clear and refill cities and
     * areas in place, and onCreate's initial load first gives them values when the repository
     * returns lists.
     */
    public List<String> provinces=null;
    public List<String> cities=null;
    public ArrayList<String> areas=null;
    public Spinner provSpinner=null;
    public Spinner citySpinner=null;
    public Spinner areaSpinner=null;
    public TextView localFinderText=null;
    public RegionRepository regionRepository=new RegionRepository();
    /**
     * The adapters keep their own entries through addAll. The cascade refreshes each adapter and
     * its matching list together so that spinner positions and list indexes line up.
     */
    public ArrayAdapter<String> provAdapter=null;
    public ArrayAdapter<String> cityAdapter=null;
    public ArrayAdapter<String> areaAdapter=null;
    /**
     * Names of the current selection. In simple mode with real solar time checked, submit joins
     * them with commas into AdConfig.locationText.
     */
    public String selProv="";
    public String selCity="";
    public String selArea="";

    /**
     * Each picker stores its open dialog here, where any code holding the activity can reach it.
     */
    public Dialog yearDialog=null;
    public Dialog monthDialog=null;
    public Dialog dayDialog=null;
    public Dialog hourDialog=null;
    public Dialog minuteDialog=null;

    /**
     * Read from the intent extra "simple" in onCreate. It decides whether submit computes the
     * result itself or opens BzPPShow.
     */
    public boolean simpleMode=false;

    /**
     * Last chosen spinner indexes. A lower level keeps its index only when the level above is
     * selected again at the same index, which lets onActivityResult restore all three levels.
     */
    public int selProvI=0;
    public int selCityI=0;
    public int selAreaI=0;
    /**
     * Sets up in three passes. First come the real-solar section (spinners, longitude fields and
     * their handlers), then the basic birth-information widgets and their handlers, and last the
     * defaults from the clock and the picker option arrays. Those arrays are read only when a
     * dialog opens, so filling them last is enough.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bz_time_input);

        realSolarCheck=findViewById(R.id.self_info_set_realsolar_time_cb);
        realSolarLayout=findViewById(R.id.self_info_set_rst_ll);
        provSpinner=findViewById(R.id.self_info_set_rst_prov_sp);
        citySpinner=findViewById(R.id.self_info_set_rst_city_sp);
        areaSpinner=findViewById(R.id.self_info_set_rst_city11_sp);
        localFinderText=findViewById(R.id.self_info_set_rst_localfinder_tv);
        longDegreeEdit=findViewById(R.id.self_info_set_djjd_du_et);
        longMinuteEdit=findViewById(R.id.self_info_set_djjd_fen_et);
        djjdCheck=findViewById(R.id.self_info_set_djjd_cb);
        djjdLayout=findViewById(R.id.self_info_set_jd_ll);

        localFinderText.setOnClickListener(new TimeInputLocalFinderClickListener(this));
        realSolarCheck.setOnCheckedChangeListener(new BzTimeInputToggleListener(this));
        djjdCheck.setOnCheckedChangeListener(new BzTimeInputClearListener(this));
        // Starting unchecked agrees with hideLocalFields below, which hides the section and clears
        // djjdCheck.
        realSolarCheck.setChecked(false);
        provAdapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item);
        cityAdapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item);
        areaAdapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item);
        // Initial cascade: the first province, the first city of that province, then the first
        // district of that city. A level is loaded only if the level above came back non-null, and
        // the first entry at each level becomes the selected name.
        provinces=regionRepository.provinces();
        if(provinces!=null){
            selProv=provinces.get(0);
            provAdapter.addAll(provinces);
        }
        if(provinces!=null)
            cities=regionRepository.citiesOf(selProv);
        if(cities!=null) {
            selCity=cities.get(0);
            cityAdapter.addAll(cities);
        }
        if(provinces!=null&&cities!=null)
            areas=regionRepository.districtsOf(selProv,selCity);
        if(areas!=null) {
            selArea = areas.get(0);
            areaAdapter.addAll(areas);
        }
        provAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provSpinner.setAdapter(provAdapter);
        provSpinner.setOnItemSelectedListener(new BzTimeInputProvinceSelectListener(this));
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setOnItemSelectedListener(new BzTimeInputCitySelectListener(this));
        areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaSpinner.setAdapter(areaAdapter);
        areaSpinner.setOnItemSelectedListener(new BzTimeInputSecondCitySelectListener(this));
        // Hides the real-solar and longitude layouts until the real-solar box is ticked.
        hideLocalFields();

        nameEdit = findViewById(R.id.self_info_set_name_et);
        locationEdit = findViewById(R.id.self_info_set_location_et);
        yearText = findViewById(R.id.self_info_set_year_et);
        monthText = findViewById(R.id.self_info_set_month_et);
        dayText = findViewById(R.id.self_info_set_day_et);
        hourText = findViewById(R.id.self_info_set_hour_et);
        minuteText = findViewById(R.id.self_info_set_munite_et);
        sexGroup = findViewById(R.id.self_info_set_sex_radiogroup);
        manRadio = findViewById(R.id.self_info_set_sex_man_rb);
        RadioButton femanRadio = findViewById(R.id.self_info_set_year_feman_rb);
        timeYnGroup = findViewById(R.id.self_info_set_time_yn_radiogroup);
        knownTimeRadio = findViewById(R.id.self_info_set_time_yal_rb);
        RadioButton unknownTimeRadio = findViewById(R.id.self_info_set_time_nl_rb);
        okText = findViewById(R.id.bz_time_input_title_ok_tv);
        ImageView closeImage = findViewById(R.id.time_input_title_back_iv);
        runMonthCheck=findViewById(R.id.self_info_set_run_month_cb);
        runMonthLayout=findViewById(R.id.self_info_set_run_month_cb_ll);
        zaowanCheck=findViewById(R.id.self_info_set_zaowan_cb);
        xialingshiCheck=findViewById(R.id.self_info_set_xialingshi_cb);

        // The handlers are attached before the defaults below are applied, so a setChecked that
        // changes a state after this point reaches them.
        sexGroup.setOnCheckedChangeListener(new BzTimeInputRadioListener(this));
        timeYnGroup.setOnCheckedChangeListener(new BzTimeInputModeRadioListener(this));
        runMonthCheck.setOnCheckedChangeListener(new BzTimeInputCheckedListener(this));
        zaowanCheck.setOnCheckedChangeListener(new BzTimeInputCheckI(this));
        xialingshiCheck.setOnCheckedChangeListener(new BzTimeInputCheckJ(this));
        yearText.setOnClickListener(new BzTimeInputClickC(this));
        monthText.setOnClickListener(new BzTimeInputClickD(this));
        dayText.setOnClickListener(new BzTimeInputClickI(this));
        hourText.setOnClickListener(new BzTimeInputClickJ(this));
        minuteText.setOnClickListener(new BzTimeInputClickK(this));
        okText.setOnClickListener(new TimeInputConfirmClickListener(this));
        closeImage.setOnClickListener(new TimeInputCancelClickListener(this));

        simpleMode=false;
        Intent it=getIntent();
        if(it!=null){
            simpleMode=it.getBooleanExtra("simple",false);
        }

        Time now=new Time();
        now.setToNow();
        // Each default widget state is paired with a direct write to the matching AdConfig field,
        // so AdConfig agrees with the form from the start.
        runMonthLayout.setVisibility(View.GONE);
        manRadio.setChecked(true);
        app.ui.handlers.AdConfig.sex =1;
        knownTimeRadio.setChecked(true);
        app.ui.handlers.AdConfig.solarInput =true;
        zaowanCheck.setChecked(false);
        app.ui.handlers.AdConfig.lateZiEnabled =false;

        int curYear = now.year;
        // Time.month counts from 0 and monthDay from 1. March is therefore stored as 2, and the +1
        // turns it into 3.
        int curMonth = now.month+1;
        int curDay=now.monthDay;
        int curHour = now.hour;
        int curMinute = now.minute;
        yearText.setText(""+curYear);
        monthText.setText(""+curMonth);
        dayText.setText(""+curDay);
        hourText.setText(""+curHour);
        minuteText.setText(""+curMinute);
        selYear=curYear;
        selMonth=curMonth;
        selDay=curDay;
        // The picker index methods read these AdConfig fields rather than selYear and the other
        // sel fields, so seeding them makes each dialog open at today.
        app.ui.handlers.AdConfig.birthYear =curYear;
        app.ui.handlers.AdConfig.birthMonth =curMonth;
        app.ui.handlers.AdConfig.birthDay=curDay;
        app.ui.handlers.AdConfig.birthHour=curHour;
        app.ui.handlers.AdConfig.birthMinute =curMinute;
        // i runs from 2030 down to 1902 (the loop stops at 1901), which fills all 129 slots.
        for(int i=2030;i>1901;i --){
            yearOptions[2030-i] =""+i;
        }
        // monthOptions holds "1" to "12", so a month m sits at index m-1.
        for(int i=0;i<12;i++)
            monthOptions[i]=""+(i+1);
        // The hours run 0 to 23 and the minutes 0 to 59, with each index equal to its value.
        for(int i=0;i<24;i++){
            hourOptions[i]=""+i;
        }
        for(int i=0;i<60;i++){
            minuteOptions[i]=""+i;
        }
    }

    /**
     * Hides both layouts and unchecks djjdCheck, because submit reads that box. Only
     * realSolarLayout is null-checked; djjdLayout and djjdCheck are looked up just before it in
     * the same onCreate block.
     */
    public final void hideLocalFields(){
        if(realSolarLayout!=null){
            realSolarLayout.setVisibility(View.GONE);
            djjdLayout.setVisibility(View.GONE);
            djjdCheck.setChecked(false);
        }
    }
    /**
     * Does the same work as hideLocalFields, for a given activity.
     */
    public static void hideRealSolarFields(BzTimeInput bti){
        if(bti.realSolarLayout!=null){
            bti.realSolarLayout.setVisibility(View.GONE);
            bti.djjdLayout.setVisibility(View.GONE);
            bti.djjdCheck.setChecked(false);
        }
    }
    /**
     * Shows both layouts but leaves djjdCheck as it was, so the longitude entry stays off until
     * the box is ticked.
     */
    public static void showLocalFields(BzTimeInput bti){
        if(bti.realSolarLayout!=null){
            bti.realSolarLayout.setVisibility(View.VISIBLE);
            bti.djjdLayout.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Request code 77 is the one onActivityResult matches, and it expects result 22 with the place
     * names.
     */
    public final void openLocalFinder(){
        Intent it=new Intent(this,LocalFinder.class);
        startActivityForResult(it,77);
    }
    public static void startLocalFinder(BzTimeInput bti){
        bti.openLocalFinder();
    }
    /**
     * Handles two request codes. For 88 (BzPPShow, opened by submit): result 2 with a non-empty
     * bz_str passes that string to this activity's caller with result 32 and closes this screen.
     * For 77 (LocalFinder): result 22 carries prov, s11 and s22, which are matched to province,
     * city and district indexes.
     */
    @Override
    public void onActivityResult(int rq,int rt,Intent rd){
        super.onActivityResult(rq,rt,rd);
        if(rt==2){
            if(rq==88){
                String bzs=rd.getStringExtra("bz_str");
                if(bzs!=null&&bzs.length()>0){
                    Intent it=new Intent();
                    it.putExtra("bz_str",bzs);
                    setResult(32,it);
                    finish();
                }
            }
        }
        if(rq==77 && rt==22){
            Bundle bundle=rd.getExtras();
            String v=bundle.getString("prov");
            String v1=bundle.getString("s11");
            String v2=bundle.getString("s22");
            selProvI=0;
            selCityI=0;
            selAreaI=0;
            Log.v("test","setSelectLocal "+v+","+v1+","+v2);
            // Each level is searched by exact string equality. If the loop runs off the end, the
            // index equals the list size, and that is the not-found signal tested next.
            provinces=regionRepository.provinces();
            for(selProvI=0;selProvI<provinces.size();selProvI ++){
                String tv=provinces.get(selProvI);
                if(tv.equals(v)){
                    break;
                }
            }
            // An unknown province resets the index to 0 and falls through to the toast at the end.
            if(selProvI>= provinces.size())
                selProvI=0;
            else{
                cities=regionRepository.citiesOf(v);
                if(cities!=null&&cities.size()>=1){
                    for(selCityI=0;selCityI<cities.size();selCityI ++){
                        String tv=cities.get(selCityI);
                        if(tv.equals(v1)){
                            break;
                        }
                    }
                    // An unknown city is handled the same way; the district level is never
                    // searched.
                    if(selCityI>=cities.size()){
                        selCityI=0;
                    }
                    else{
                        areas=regionRepository.districtsOf(v,v1);
                        if(areas!=null&&areas.size()>=1){
                            for(selAreaI=0;selAreaI<areas.size();selAreaI ++){
                                String tv=areas.get(selAreaI);
                                if(tv.equals(v2)){
                                    break;
                                }
                            }
                            // Only a full three-level match gets here. Example: matches at 3, 2
                            // and 5 set selProvI, selCityI and selAreaI to those values.
                            // selectProvince(3) sees 3 equal to selProvI and keeps city index 2;
                            // selectCity(2) likewise keeps district 5. The spinners then end at 3,
                            // 2 and 5.
                            if(selAreaI<areas.size()){
                                Log.v("test","4 "+selProvI+","+selCityI+","+selAreaI);
                                provSpinner.setSelection(selProvI);
                                selectProvince(selProvI);
                                return;
                            }
                            // A missing district, or an empty list at any level, leaves that index
                            // at 0. The spinners are not moved, and the error toast follows.
                            selAreaI=0;
                        }
                    }
                }
            }
            ToastUtil.showToast(this,"数据错误");
        }
    }

    /**
     * Shows yearOptions in a list dialog that scrolls to the current year. Item clicks go to
     * TimeInputItemClickListener, and the Cancel button only dismisses.
     */
    public final void showYearPicker() {
        ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1,yearOptions);
        LayoutInflater inflater=getLayoutInflater();
        View view=inflater.inflate(R.layout.time_select_list,null,false);
        ListView lv=(ListView)view.findViewById(R.id.lv_time_list);
        lv.setDividerHeight(0);
        lv.setAdapter(adapter);
        // Example: AdConfig.birthYear 1990 gives 2030-1990 = 40, and yearOptions[40] is "1990".
        int y=yearIndex();
        lv.setSelection(y);
        lv.setOnItemClickListener(new TimeInputItemClickListener(this));

        yearDialog = new AlertDialog.Builder(this).setTitle("选择出生年")
                .setView(view).setNegativeButton("取消", null).create();
        yearDialog.show();
    }

    /**
     * Reloads the cities of the province at selIndex into both cityAdapter and cities, then
     * continues to selectCity. A new province index clears the remembered city and district
     * indexes; the same index keeps them. An index past the end, or a province with no cities,
     * changes nothing.
     */
    public final void selectProvince(int selIndex) {
        if(provinces!=null&&selIndex<provinces.size()){
            String prov=provinces.get(selIndex);
            ArrayList<String> areaList=regionRepository.citiesOf(prov);
            if(areaList.size()>0&&cityAdapter!=null) {
                cityAdapter.clear();
                cityAdapter.addAll(areaList);
                cityAdapter.notifyDataSetChanged();
                cities.clear();
                cities.addAll(areaList);
                // selProv must be set before selectCity runs, because selectCity uses it to fetch
                // the districts.
                selProv=prov;
                if(selIndex!=selProvI){
                    selProvI=selIndex;
                    selCityI=0;
                    selAreaI=0;
                }
                // Both branches select selCityI on the spinner and pass it to selectCity; the
                // branch changes only the log text.
                if(selCityI ==0){
                    Log.v("test","xx onProvSelect 0");
                    citySpinner.setSelection(0);
                    selectCity(0);
                }
                else{
                    Log.v("test","xx onProvSelect "+ selCityI);
                    citySpinner.setSelection(selCityI);
                    selectCity(selCityI);
                }
            }
        }
    }

    /**
     * Static form of selectProvince for code that holds the activity.
     */
    public static void onProvinceSelected(BzTimeInput bti, int selIndex) {
        bti.selectProvince(selIndex);
    }

    /**
     * Reloads the districts of the city at selIndex into areaAdapter and areas, using selProv set
     * by selectProvince. It keeps selAreaI only when selIndex matches selCityI, and does nothing
     * for an index past the end or a city with no districts.
     */
    public final void selectCity(int selIndex) {
        if(cities!=null&&cities.size()>selIndex){
            selCity=cities.get(selIndex);
            ArrayList<String> areaList=regionRepository.districtsOf(selProv,selCity);
            if(areaList.size()>0&&areaAdapter!=null) {
                areaAdapter.clear();
                areaAdapter.addAll(areaList);
                areaAdapter.notifyDataSetChanged();
                areas.clear();
                areas.addAll(areaList);
                if(selIndex!=selCityI){
                    selCityI=selIndex;
                    selAreaI=0;
                }
                // As in selectProvince, both branches select selAreaI and pass it on; only the log
                // differs.
                if(selAreaI ==0){
                    Log.v("test","onCitySelect 0");
                    areaSpinner.setSelection(0);
                    onDistrictSelect(0);
                }
                else{
                    Log.v("test","onCitySelect "+ selAreaI);
                    areaSpinner.setSelection(selAreaI);
                    onDistrictSelect(selAreaI);
                }
            }
        }
    }

    public static void onCitySelected(BzTimeInput bti, int selIndex) {
        bti.selectCity(selIndex);
    }

    /**
     * The last level records only the district name. There is nothing further to reload, and an
     * index past the end is ignored.
     */
    public final void onDistrictSelect(int selIndex){
        if(areas!=null&&areas.size()>selIndex){
            selArea=areas.get(selIndex);
            Log.v("test","select onCitySelect11"+selIndex);
        }
    }

    public static void onAreaSelected(BzTimeInput bti, int selIndex) {
        bti.onDistrictSelect(selIndex);
    }

    /**
     * Hour picker over hourOptions, scrolled to hourIndex, with item clicks going to
     * TimeInputFourthItemClickListener.
     */
    public final void showHourPicker(){
        ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1, hourOptions);
        LayoutInflater inflater=getLayoutInflater();
        View view=inflater.inflate(R.layout.time_select_list,null,false);
        ListView lv=(ListView)view.findViewById(R.id.lv_time_list);
        lv.setDividerHeight(0);
        lv.setAdapter(adapter);
        lv.setSelection(hourIndex());
        lv.setOnItemClickListener(new TimeInputFourthItemClickListener(this));

        hourDialog = new AlertDialog.Builder(this).setTitle("选择出生点时")
                .setView(view).setNegativeButton("取消", null).create();
        hourDialog.show();
    }

    public static void showHourDialog(BzTimeInput bti){
        bti.showHourPicker();
    }

    /**
     * Minute picker over minuteOptions, scrolled to minuteIndex, with item clicks going to
     * TimeInputFifthItemClickListener.
     */
    public final void showMinutePicker(){
        ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1, minuteOptions);
        LayoutInflater inflater=getLayoutInflater();
        View view=inflater.inflate(R.layout.time_select_list,null,false);
        ListView lv=(ListView)view.findViewById(R.id.lv_time_list);
        lv.setDividerHeight(0);
        lv.setAdapter(adapter);
        lv.setSelection(minuteIndex());
        lv.setOnItemClickListener(new TimeInputFifthItemClickListener(this));

        minuteDialog = new AlertDialog.Builder(this).setTitle("选择出生分钟")
                .setView(view).setNegativeButton("取消", null).create();
        minuteDialog.show();
    }

    public static void showMinuteDialog(BzTimeInput bti){
        bti.showMinutePicker();
    }

    public static void showYearDialog(BzTimeInput bti){
        bti.showYearPicker();
    }

    /**
     * Rebuilds the day list on every opening from selYear, selMonth and the current calendar
     * choice, so the list length follows the chosen month. Example: a month for which daysInMonth
     * gives 29 shows entries "1" to "29".
     */
    public static void showDayDialog(BzTimeInput bti) {
        bti.curDayOptions=bti.dayOptions(bti.selYear,bti.selMonth, app.ui.handlers.AdConfig.solarInput , app.ui.handlers.AdConfig.lunarLeap);
        ArrayAdapter adapter=new ArrayAdapter(bti,android.R.layout.simple_list_item_1, bti.curDayOptions);
        LayoutInflater inflater=bti.getLayoutInflater();
        View view=inflater.inflate(R.layout.time_select_list,null,false);
        ListView lv=(ListView)view.findViewById(R.id.lv_time_list);
        lv.setDividerHeight(0);
        lv.setAdapter(adapter);
        lv.setSelection(bti.dayIndex());
        lv.setOnItemClickListener(new TimeInputThirdItemClickListener(bti));

        bti.dayDialog = new AlertDialog.Builder(bti).setTitle("选择出生日")
                .setView(view).setNegativeButton("取消", null).create();
        bti.dayDialog.show();
    }

    /**
     * Month picker over monthOptions, scrolled to monthIndex, with item clicks going to
     * TimeInputSecondItemClickListener.
     */
    public final void showMonthPicker() {

        ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1, monthOptions);
        LayoutInflater inflater=getLayoutInflater();
        View view=inflater.inflate(R.layout.time_select_list,null,false);
        ListView lv=(ListView)view.findViewById(R.id.lv_time_list);
        lv.setDividerHeight(0);
        lv.setAdapter(adapter);
        lv.setSelection(monthIndex());
        lv.setOnItemClickListener(new TimeInputSecondItemClickListener(this));

        monthDialog = new AlertDialog.Builder(this).setTitle("选择出生月")
                .setView(view).setNegativeButton("取消", null).create();
        monthDialog.show();
    }

    public static void showMonthDialog(BzTimeInput bti) {
        bti.showMonthPicker();
    }

    public int hourIndex() {
        return app.ui.handlers.AdConfig.birthHour -1;
    }

    public int minuteIndex() {
        return app.ui.handlers.AdConfig.birthMinute -1;
    }
    /**
     * Example: birthYear 2030 gives 0 and 1902 gives 128, the two ends of yearOptions.
     */
    public int yearIndex() {
        return 2030- app.ui.handlers.AdConfig.birthYear;
    }

    /**
     * Example: birthMonth 3 gives index 2, where monthOptions holds "3".
     */
    public int monthIndex() {
        return app.ui.handlers.AdConfig.birthMonth -1;
    }

    /**
     * Example: birthDay 15 gives index 14, which holds "15" in every day array.
     */
    public int dayIndex() {
        return app.ui.handlers.AdConfig.birthDay -1;
    }

    /**
     * Day 1 exists in every month's list, so falling back to it avoids keeping a day the new month
     * lacks. Only the text and selDay change; AdConfig.birthDay, which dayIndex reads, stays as it
     * was.
     */
    public static void setDefaultDay(BzTimeInput bti) {
        bti.dayText.setText("1");
        bti.selDay=1;
    }

    /**
     * Modal alert used by submit's leap-month checks. After it shows, inputOk is already false, so
     * submit's later steps do not run.
     */
    public final void showInputError(String msg){
        new AlertDialog.Builder(this)
                .setTitle("输入错误").setMessage(msg).setIcon(R.drawable.mds_input_error)
                .setPositiveButton("确定",new TimeInputNoopDialogListener(this)).create().show();
    }

    public static void closeActivity(BzTimeInput bti) {
        bti.finish();
    }

    // The statics the present listeners call: the five picker fields (year, month, day, hour,
    // minute) are BzTimeInputClick C, D, I, J, K in that order; OK and back are the TimeInput
    // Confirm and Cancel listeners.
    public static void onConfirmClick(BzTimeInput bti) {
        // Despite their names, this method and the four that follow open the year, month, day,
        // hour and minute pickers in that order. Submitting and closing are onConfirmClicked and
        // onCancelClicked.
        showYearDialog(bti);
    }

    public static void onCancelClick(BzTimeInput bti) {
        showMonthDialog(bti);
    }

    public static void onDateClick(BzTimeInput bti) {
        showDayDialog(bti);
    }

    public static void onTimeClick(BzTimeInput bti) {
        showHourDialog(bti);
    }

    public static void onNowClick(BzTimeInput bti) {
        showMinuteDialog(bti);
    }

    /**
     * Runs the whole validation and result path in submit.
     */
    public static void onConfirmClicked(BzTimeInput bti) {
        submit(bti);
    }

    public static void onCancelClicked(BzTimeInput bti) {
        closeActivity(bti);
    }

    /**
     * Both onMonthChanged and resetFields reset the day to 1 through setDefaultDay.
     */
    public static void onMonthChanged(BzTimeInput bti) {
        setDefaultDay(bti);
    }

    public static void resetFields(BzTimeInput bti) {
        setDefaultDay(bti);
    }

    /**
     * enableFields shows the real-solar and longitude layouts, and disableFields hides them and
     * clears djjdCheck.
     */
    public static void enableFields(BzTimeInput bti) {
        showLocalFields(bti);
    }

    public static void disableFields(BzTimeInput bti) {
        hideRealSolarFields(bti);
    }

    /**
     * Static overloads that enter the spinner cascade at the province, city or district level.
     */
    public static void selectProvince(BzTimeInput bti, int selIndex) {
        onProvinceSelected(bti, selIndex);
    }

    public static void selectCity(BzTimeInput bti, int selIndex) {
        onCitySelected(bti, selIndex);
    }

    public static void selectSecondCity(BzTimeInput bti, int selIndex) {
        onAreaSelected(bti, selIndex);
    }

    /**
     * Delegates to dayOptions, which chooses a day array by month length.
     */
    public static String[] buildDayItems(BzTimeInput bti, int iYear, int iMonth, boolean solarInput, boolean lunarLeap) {
        return getDayOptions(bti, iYear, iMonth, solarInput, lunarLeap);
    }

    /**
     * Copies the form into AdConfig, validates it, then finishes in one of two ways depending on
     * simpleMode. The checks run in a fixed order: leap month, then daylight saving, then
     * longitude. Each later check runs only while inputOk is still true, so one tap shows at most
     * one complaint.
     */
    public static void submit(BzTimeInput bti) {
        // Read first so the longitude check below uses the box's current state.
        app.ui.handlers.AdConfig.useLongitude=bti.djjdCheck.isChecked();
        bti.hourStr =bti.hourText.getText().toString().trim();
        bti.minuteStr =bti.minuteText.getText().toString().trim();
        // The sel values go to the birth fields for solar input or to the lunar fields for lunar
        // input. The other group keeps what it held until the simple path converts it.
        if (app.ui.handlers.AdConfig.solarInput) {
            app.ui.handlers.AdConfig.birthYear=bti.selYear;
            app.ui.handlers.AdConfig.birthMonth=bti.selMonth;
            app.ui.handlers.AdConfig.birthDay=bti.selDay;
        }
        else {
            app.ui.handlers.AdConfig.lunarYear=bti.selYear;
            app.ui.handlers.AdConfig.lunarMonth=bti.selMonth;
            app.ui.handlers.AdConfig.lunarDay=bti.selDay;
        }
        app.ui.handlers.AdConfig.birthHour=Integer.parseInt(bti.hourStr);
        app.ui.handlers.AdConfig.birthMinute=Integer.parseInt(bti.minuteStr);
        boolean inputOk = true;
        if (!app.ui.handlers.AdConfig.solarInput && app.ui.handlers.AdConfig.lunarLeap) {//农历闰月时，核对该年是否有此闰月，以及闰月天数是否够
            // Example: for lunar year Y picked with leap month 4, if leapMonth(Y) returns 6 the
            // first error shows. If it returns 4 but leapMonthDays gives 29 while day 30 was
            // picked, the second error shows.
            int realLeapMonth = LunarConverter.leapMonth(app.ui.handlers.AdConfig.lunarYear);
            int realLeapMonthDays = LunarConverter.leapMonthDays(app.ui.handlers.AdConfig.lunarYear);
            if (realLeapMonth != app.ui.handlers.AdConfig.lunarMonth) {
                inputOk = false;
                bti.showInputError(
                        new StringBuilder().append("农历").append(app.ui.handlers.AdConfig.lunarYear).append("年无闰").append(app.ui.handlers.AdConfig.lunarMonth).append("月").toString());
            } else if (realLeapMonthDays < app.ui.handlers.AdConfig.lunarDay) {
                inputOk = false;
                bti.showInputError(new StringBuilder().append("闰").append(app.ui.handlers.AdConfig.lunarMonth)
                        .append("月，无").append(app.ui.handlers.AdConfig.lunarDay).append("日").toString());
            }
        }
        // Runs only when AdConfig.daylightSaving is on. The entered time must fall inside a
        // daylight-saving period, checked with the solar or lunar test to match the calendar the
        // sel values are in.
        if (inputOk && app.ui.handlers.AdConfig.daylightSaving) {
            DateTimeValue inputDate = new DateTimeValue(bti.selYear,bti.selMonth,bti.selDay,app.ui.handlers.AdConfig.birthHour,app.ui.handlers.AdConfig.birthMinute);

            boolean xlsOk=app.ui.handlers.AdConfig.solarInput?ToastUtil.inSolarDaylightSaving(inputDate) :ToastUtil.inLunarDaylightSaving(inputDate);
            if(!xlsOk) {
                Toast.makeText(bti, "输入时间不属于夏令时阶段", Toast.LENGTH_SHORT).show();
                // Unchecks xialingshiCheck along with the toast, so the next attempt starts with
                // that box cleared.
                bti.xialingshiCheck.setChecked(false);
                inputOk =false;
            }
        }
        // Both the degree field and the minute field must be non-empty and contain only ASCII
        // digits; each failure shows its own toast.
        if (inputOk && app.ui.handlers.AdConfig.useLongitude) {
            String dgv=bti.longDegreeEdit.getEditableText().toString();
            String fgv=bti.longMinuteEdit.getEditableText().toString();
            int fincl=dgv.length();
            if(fincl<1){
                Toast.makeText(bti,"输入有效的东经度数",Toast.LENGTH_SHORT).show();
                inputOk=false;
            }
            else{
                int fi=0;
                for(;fi<fincl;fi ++){
                    // 48 and 57 are the codes of '0' and '9', so a sign, a decimal point or a
                    // space stops the loop early. For example, "116.4" stops at the '.'.
                    if(dgv.charAt(fi)<48||dgv.charAt(fi)>57){
                        break;
                    }
                }
                if(fi<fincl){
                    Toast.makeText(bti,"请输入有效的东经度数",Toast.LENGTH_SHORT).show();
                    inputOk=false;
                }
                else{
                    fincl=fgv.length();
                    if(fincl<1){
                        Toast.makeText(bti,"输入有效的东经分数",Toast.LENGTH_SHORT).show();
                        inputOk=false;
                    }
                    else{
                        fi=0;
                        for(;fi<fincl;fi ++){
                            if(fgv.charAt(fi)<48||fgv.charAt(fi)>57){
                                break;
                            }
                        }
                        if(fi<fincl){
                            Toast.makeText(bti,"请输入有效的东经分数",Toast.LENGTH_SHORT).show();
                            inputOk=false;
                        }
                        else{
                            // Example: degrees "116" and minutes "30" give 116 + 30/60.0 = 116.5.
                            app.ui.handlers.AdConfig.longitude = Integer.parseInt(dgv) + Integer.parseInt(fgv) / 60.0;
                        }
                    }
                }
            }
        }
        if (inputOk) {
            if(app.ui.handlers.AdConfig.useRealtime) {
                app.ui.handlers.AdConfig.locationText =bti.selProv+","+bti.selCity+","+bti.selArea;
            }
            app.ui.handlers.AdConfig.isSavedRecord =false;
            app.ui.handlers.AdConfig.name= bti.nameEdit.getEditableText().toString().trim();
            // The free-text location field becomes the location text for both paths.
            app.ui.handlers.AdConfig.locationText="";
            app.ui.handlers.AdConfig.locationText= bti.locationEdit.getEditableText().toString().trim();
            // In simple mode with real solar time checked, the spinner choice replaces the typed
            // text as "province,city,district". That comma form is what the realtime step below
            // splits into three parts.
            if(bti.simpleMode&&bti.realSolarCheck.isChecked()) {
                app.ui.handlers.AdConfig.locationText =bti.selProv+","+bti.selCity+","+bti.selArea;
            }
            // The two flags are read from their boxes here, after validation, and drive the
            // simple-mode conversion below.
            app.ui.handlers.AdConfig.useRealtime= bti.realSolarCheck.isChecked();
            app.ui.handlers.AdConfig.lateZiEnabled= bti.zaowanCheck.isChecked();
            if(bti.simpleMode){
                //换算全部完成后才置为true
                inputOk=false;
                int year=0;
                int month=0;
                int day=0;
                int hour=0;
                int minute=0;
                RealtimeCalculator realtimeCalculator=new RealtimeCalculator();
                // The do/while(false) runs once. Each break leaves early, skipping the res writes
                // and the inputOk=true at the end. The activity still finishes, but without
                // setResult(32), so its caller gets whatever result was already set.
                do{
                    if(!app.ui.handlers.AdConfig.solarInput){
                        // Lunar input is converted to a solar date, and a null result stops the
                        // computation. The solar date goes into the birth fields together with the
                        // lunar year text and the two ganzhi values.
                        BzFlowDay bzFlowDay = LunarConverter.lunarToSolar(app.ui.handlers.AdConfig.lunarYear, app.ui.handlers.AdConfig.lunarMonth,
                                app.ui.handlers.AdConfig.lunarDay,app.ui.handlers.AdConfig.lunarLeap);
                        if(bzFlowDay==null) break;
                        app.ui.handlers.AdConfig.birthYear =bzFlowDay.solarYear;
                        app.ui.handlers.AdConfig.birthMonth =bzFlowDay.solarMonth;
                        app.ui.handlers.AdConfig.birthDay=bzFlowDay.solarDay;
                        app.ui.handlers.AdConfig.lunarYearText =new StringBuilder().append(bzFlowDay.lunarYear).toString();
                        app.ui.handlers.AdConfig.yearGanZhi=bzFlowDay.yearGanzhi;
                        app.ui.handlers.AdConfig.monthGanZhi=bzFlowDay.monthGanzhi;
                    }
                    else{
                        // Solar input is converted to lunar only for years above 1900. Otherwise
                        // the lunar fields and lunarLeap keep their earlier values; the year
                        // picker's lowest entry is 1902.
                        if(app.ui.handlers.AdConfig.birthYear >1900) {
                            BzFlowDay bzFlowDay = LunarConverter.solarToLunar(app.ui.handlers.AdConfig.birthYear, app.ui.handlers.AdConfig.birthMonth,
                                    app.ui.handlers.AdConfig.birthDay);
                            app.ui.handlers.AdConfig.lunarYear=bzFlowDay.lunarYear;
                            app.ui.handlers.AdConfig.lunarMonth=bzFlowDay.lunarMonth;
                            app.ui.handlers.AdConfig.lunarDay=bzFlowDay.lunarDay;
                            app.ui.handlers.AdConfig.lunarYearText =new StringBuilder().append(bzFlowDay.lunarYear).toString();
                            app.ui.handlers.AdConfig.yearGanZhi=bzFlowDay.yearGanzhi;
                            app.ui.handlers.AdConfig.monthGanZhi=bzFlowDay.monthGanzhi;
                            app.ui.handlers.AdConfig.lunarLeap=bzFlowDay.leapMonth;
                        }
                    }
                    // The birth fields are solar in both branches by now, so the solar
                    // daylight-saving test is used. If removeDaylightSaving returns null, the
                    // entered time is kept unchanged.
                    if (app.ui.handlers.AdConfig.daylightSaving) {
                        DateTimeValue inputDate = new DateTimeValue(app.ui.handlers.AdConfig.birthYear,app.ui.handlers.AdConfig.birthMonth
                                ,app.ui.handlers.AdConfig.birthDay,app.ui.handlers.AdConfig.birthHour,app.ui.handlers.AdConfig.birthMinute);
                        boolean buildTime=ToastUtil.inSolarDaylightSaving(inputDate);
                        if(buildTime){
                            DateTimeValue tempTimeVal=ToastUtil.removeDaylightSaving(inputDate);
                            if(tempTimeVal!=null){
                                app.ui.handlers.AdConfig.birthYear=tempTimeVal.year;
                                app.ui.handlers.AdConfig.birthMonth=tempTimeVal.month;
                                app.ui.handlers.AdConfig.birthDay=tempTimeVal.day;
                                app.ui.handlers.AdConfig.birthHour=tempTimeVal.hour;
                                app.ui.handlers.AdConfig.birthMinute=tempTimeVal.minute;
                            }
                            else{
                                Log.v("test","tDate!=null");
                            }
                        }
                    }
                    if(app.ui.handlers.AdConfig.useRealtime){
                        // Builds the text form of the time without zero padding and with seconds
                        // fixed at 01. Example: 1990-5-3 8:7:01.
                        String timeStr=new StringBuilder().append(app.ui.handlers.AdConfig.birthYear).append("-")
                                .append(app.ui.handlers.AdConfig.birthMonth).append("-").append(app.ui.handlers.AdConfig.birthDay)
                                .append(" ").append(app.ui.handlers.AdConfig.birthHour).append(":").append(app.ui.handlers.AdConfig.birthMinute)
                                .append(":01").toString();
                        // With a longitude entered, the true solar time is calculated from that
                        // number alone, and the location text is not used.
                        if(app.ui.handlers.AdConfig.useLongitude){
                            SolarTimeCalculator sc=new SolarTimeCalculator();
                            Calendar cal=sc.calcSolarTime(app.ui.handlers.AdConfig.longitude,timeStr);
                            if(cal!=null){
                                year=cal.get(Calendar.YEAR);
                                month=cal.get(Calendar.MONTH)+1;
                                day=cal.get(Calendar.DAY_OF_MONTH);
                                hour=cal.get(Calendar.HOUR_OF_DAY);
                                minute=cal.get(Calendar.MINUTE);
                                int sec=cal.get(Calendar.SECOND);;
                                // Seconds above 30 round the minute up. For example, 8:07:45
                                // becomes minute 8, while exactly 30 seconds keeps minute 7; only
                                // the minute field changes.
                                if(sec>30){
                                    minute++;
                                }
                            }
                            else{
                                break;
                            }
                        }
                        else{
                            // Without a longitude, a location text is required, and an empty one
                            // stops the computation.
                            if(app.ui.handlers.AdConfig.locationText.length()<1)break;
                            String[] tArr=app.ui.handlers.AdConfig.locationText.split(",");
                            // Text with no comma goes to RealtimeCalculator as one string.
                            // regionDetail and realtimeLabel are set before the null check, so
                            // they change even when the calculation fails.
                            if(tArr.length<=1){
                                Log.v("test","old realtime");
                                Calendar cal=realtimeCalculator.calculate(timeStr, app.ui.handlers.AdConfig.locationText);
                                String desc=realtimeCalculator.describe(app.ui.handlers.AdConfig.locationText);
                                app.ui.handlers.AdConfig.regionDetail =app.ui.handlers.AdConfig.locationText;
                                app.ui.handlers.AdConfig.realtimeLabel =desc;
                                if(cal!=null){
                                    year=cal.get(Calendar.YEAR);
                                    month=cal.get(Calendar.MONTH)+1;
                                    day=cal.get(Calendar.DAY_OF_MONTH);
                                    hour=cal.get(Calendar.HOUR_OF_DAY);
                                    minute=cal.get(Calendar.MINUTE);
                                    int sec=cal.get(Calendar.SECOND);;
                                    if(sec>30){
                                        minute++;
                                    }
                                }
                                else{
                                    break;
                                }
                            }
                            else{
                                // Comma-separated text, as built from the spinners, is resolved by
                                // lookupRegion. The first comma field of that result is passed to
                                // the string form of calcSolarTime.
                                Log.v("test","new realtime");
                                SolarTimeCalculator sc=new SolarTimeCalculator();
                                RegionRepository regionRepository=new RegionRepository();
                                app.ui.handlers.AdConfig.regionText =regionRepository.lookupRegion(app.ui.handlers.AdConfig.locationText);
                                String[] descArr=app.ui.handlers.AdConfig.regionText.split(",");
                                if(descArr.length<1)break;
                                String realSolarInfo= descArr[0];
                                // regionDetail is rebuilt only for two or three parts, with an
                                // empty district for two; any other count leaves it as it was.
                                if(tArr.length==3)
                                    app.ui.handlers.AdConfig.regionDetail =regionRepository.describe(tArr[0],tArr[1],tArr[2]);
                                if(tArr.length==2)
                                    app.ui.handlers.AdConfig.regionDetail =regionRepository.describe(tArr[0],tArr[1],"");
                                Calendar cal=sc.calcSolarTime(realSolarInfo,timeStr);
                                if(cal!=null){
                                    year=cal.get(Calendar.YEAR);
                                    month=cal.get(Calendar.MONTH)+1;
                                    day=cal.get(Calendar.DAY_OF_MONTH);
                                    hour=cal.get(Calendar.HOUR_OF_DAY);
                                    minute=cal.get(Calendar.MINUTE);
                                    int sec=cal.get(Calendar.SECOND);;
                                    if(sec>30){
                                        minute++;
                                    }
                                }
                                else{
                                    break;
                                }
                            }
                        }
                    }
                    else{
                        // Without real solar time, the result is the birth time after any
                        // daylight-saving removal.
                        year= app.ui.handlers.AdConfig.birthYear;
                        month=app.ui.handlers.AdConfig.birthMonth;
                        day= app.ui.handlers.AdConfig.birthDay;
                        hour= app.ui.handlers.AdConfig.birthHour;
                        minute=app.ui.handlers.AdConfig.birthMinute;
                    }
                    // The res fields hold the final corrected time for the caller. inputOk becomes
                    // true only here, after every step has succeeded.
                    app.ui.handlers.AdConfig.resYear=year;
                    app.ui.handlers.AdConfig.resMonth=month;
                    app.ui.handlers.AdConfig.resDay=day;
                    app.ui.handlers.AdConfig.resHour=hour;
                    app.ui.handlers.AdConfig.resMinute=minute;
                    inputOk =true;
                }while (false);
                // The result intent carries no extras; the data travels in AdConfig.
                if(inputOk){
                    Intent it=new Intent();
                    bti.setResult(32,it);
                }
                bti.finish();
            }
            else {
                // Outside simple mode, AdConfig is left as collected and BzPPShow opens with
                // request 88. Its reply is relayed in onActivityResult.
                bti.startActivityForResult(new Intent(bti,BzPPShow.class),88);
            }
        }
    }

    /**
     * Maps LunarConverter.daysInMonth to the matching day array, and any count outside 28 to 31
     * gets the 30-day array. It returns the shared array itself, so callers must not change its
     * contents.
     */
    public final String[] dayOptions(int iYear,int iMonth,boolean solarInput, boolean lunarLeap){
        int days=LunarConverter.daysInMonth(iYear,iMonth,solarInput);
        switch (days){
            case 28:return day28Options;
            case 29:return day29Options;
            case 30:return day30Options;
            case 31:return day31Options;
            default:{
                return day30Options;
            }
        }
    }

    /**
     * Static form of dayOptions, reached through buildDayItems.
     */
    public static String[] getDayOptions(BzTimeInput bti,int iYear,int iMonth,boolean solarInput, boolean lunarLeap){
        return bti.dayOptions(iYear,iMonth,solarInput,lunarLeap);
    }

}
