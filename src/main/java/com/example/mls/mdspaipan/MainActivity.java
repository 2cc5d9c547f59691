package com.example.mls.mdspaipan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.FlagPanelClickListener;
import app.ui.MainAdItemClickListener;
import app.ui.MainCallbackListener;
import app.ui.MainInputToggleListener;
import app.ui.MainMenuClickListener;
import app.ui.MainMenuItemClickListener;
import app.ui.MainPageItemClickListener;
import app.ui.MainPartVisibilityListener;
import app.ui.MainPlayerItemClickListener;
import app.ui.MainRadioIdListener;
import app.ui.MainRecordItemClickListener;
import app.ui.ModeFiveClickListener;
import app.ui.ModeFourClickListener;
import app.ui.ModeOneClickListener;
import app.ui.ModeThreeClickListener;
import app.ui.ModeTwoClickListener;
import app.ui.ShowLuckToggleListener;
import app.ui.ShowSickToggleListener;
import app.ui.UpdateChecker;
import app.ui.handlers.AdConfig;
import app.ui.settings.PaipanSettings;

import java.util.Calendar;

/**
 * The main screen: the birth-data entry panel (year, month, day, hour and minute pickers, sex,
 * solar or lunar input, a typed year, a place for true solar time) and the bottom bar of modules.
 * The app/ui listeners call back into the static entries below with this activity as the first
 * argument. The picks are written to AdConfig, which every chart screen reads.
 */
public class MainActivity extends Activity {
    /**
     * Built during construction on the main thread, so it runs posted work there even when posted
     * from the background threads.
     */
    public MainHandler handler = new MainHandler(this);
    public PaipanSettings paipanSettings;
    public UpdateChecker updateChecker;

    public RadioButton modeRadioOne;
    public RadioButton modeRadioTwo;
    public RadioGroup sexGroup;
    public View panelView;
    public EditText nameEdit;
    public EditText manualInputEdit;
    public EditText partEdit;
    public CheckBox partCheck;
    public CheckBox unknownHourCheck;
    public TextView resultText;

    // first pick: year, second: month, third: day, page: hour, record: minute
    public TextView firstPickText;
    public int firstPickValue;
    public String[] firstPickItems;
    public Dialog firstPickDialog;
    public TextView secondPickText;
    public int secondPickValue;
    public String[] secondPickItems;
    public Dialog secondPickDialog;
    public TextView thirdPickText;
    public int thirdPickValue;
    public Dialog thirdPickDialog;
    public TextView pageText;
    public String[] pageItems;
    public Dialog pageDialog;
    public TextView recordText;
    public String[] recordItems;
    public Dialog recordDialog;

    public static class MainHandler extends Handler {
        public final MainActivity activity;
        public MainHandler(MainActivity activity) { this.activity = activity; }
        @Override
        public void handleMessage(Message msg) {
            // 1008: the update check failed; the entry panel stays as it is.
            if (msg.what == 1008) activity.resultText.setText("检查更新失败");
            super.handleMessage(msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The chart settings are read once here, so screens opened before any chart see them;
        // the storage folders (history, databases, temp) are made here too.
        app.hints.AppSettings.load(this);
        new app.hints.StorageFiles().ensureDirs();
        // Loaded before the listeners are wired, so the onPause save and the onRestart reload
        // always find an instance.
        paipanSettings = new PaipanSettings(this);
        paipanSettings.loadSettings();
        updateChecker = new UpdateChecker(this);
        updateChecker.setCallback(new MainCallbackListener(this));

        panelView = findViewById(R.id.main_panel_ll);
        nameEdit = (EditText) findViewById(R.id.main_name_et);
        sexGroup = (RadioGroup) findViewById(R.id.main_sex_rg);
        modeRadioOne = (RadioButton) findViewById(R.id.main_solar_rb);
        modeRadioTwo = (RadioButton) findViewById(R.id.main_lunar_rb);
        ((RadioGroup) findViewById(R.id.main_mode_rg)).setOnCheckedChangeListener(new MainRadioIdListener(this));
        manualInputEdit = (EditText) findViewById(R.id.main_manual_et);
        ((CheckBox) findViewById(R.id.main_manual_cb)).setOnCheckedChangeListener(new MainInputToggleListener(this));
        partEdit = (EditText) findViewById(R.id.main_part_et);
        partCheck = (CheckBox) findViewById(R.id.main_part_cb);
        partCheck.setOnCheckedChangeListener(new MainPartVisibilityListener(this));
        unknownHourCheck = (CheckBox) findViewById(R.id.main_unknown_hour_cb);
        ((CheckBox) findViewById(R.id.main_show_luck_cb)).setOnCheckedChangeListener(new ShowLuckToggleListener(this));
        ((CheckBox) findViewById(R.id.main_show_sick_cb)).setOnCheckedChangeListener(new ShowSickToggleListener(this));
        resultText = (TextView) findViewById(R.id.main_result_tv);

        // Device time zone. The pickers start at the present local date and time.
        Calendar now = Calendar.getInstance();
        firstPickText = (TextView) findViewById(R.id.main_year_tv);
        secondPickText = (TextView) findViewById(R.id.main_month_tv);
        thirdPickText = (TextView) findViewById(R.id.main_day_tv);
        pageText = (TextView) findViewById(R.id.main_hour_tv);
        recordText = (TextView) findViewById(R.id.main_minute_tv);
        firstPickValue = now.get(Calendar.YEAR);
        secondPickValue = now.get(Calendar.MONTH) + 1;
        thirdPickValue = now.get(Calendar.DAY_OF_MONTH);
        // The year list covers only AdConfig's range, though the starting year is the current one.
        firstPickItems = numbers(AdConfig.rangeStart, AdConfig.rangeEnd);
        secondPickItems = numbers(1, 12);
        pageItems = numbers(0, 23);
        recordItems = numbers(0, 59);
        firstPickText.setText(String.valueOf(firstPickValue));
        secondPickText.setText(String.valueOf(secondPickValue));
        thirdPickText.setText(String.valueOf(thirdPickValue));
        // Hour and minute are kept only as text; openModeOne and openModeTwo parse them back.
        pageText.setText(String.valueOf(now.get(Calendar.HOUR_OF_DAY)));
        recordText.setText(String.valueOf(now.get(Calendar.MINUTE)));
        // Each tap builds and shows a new dialog, and the field keeps the latest one.
        firstPickText.setOnClickListener(v -> firstPickDialog = showPicker("年", firstPickItems, new MainPlayerItemClickListener(this)));
        secondPickText.setOnClickListener(v -> secondPickDialog = showPicker("月", secondPickItems, new MainMenuItemClickListener(this)));
        // The day list is rebuilt on each tap, so it follows the year and month picked since.
        thirdPickText.setOnClickListener(v -> thirdPickDialog = showPicker("日",
                buildThirdPickItems(this, firstPickValue, secondPickValue, AdConfig.rangeStart, AdConfig.rangeEnd), new MainAdItemClickListener(this)));
        pageText.setOnClickListener(v -> pageDialog = showPicker("时", pageItems, new MainPageItemClickListener(this)));
        recordText.setOnClickListener(v -> recordDialog = showPicker("分", recordItems, new MainRecordItemClickListener(this)));

        findViewById(R.id.main_flag_tv).setOnClickListener(new FlagPanelClickListener(this));
        findViewById(R.id.main_mode_one_ll).setOnClickListener(new ModeOneClickListener(this));
        findViewById(R.id.main_mode_two_ll).setOnClickListener(new ModeTwoClickListener(this));
        findViewById(R.id.main_mode_three_ll).setOnClickListener(new ModeThreeClickListener(this));
        findViewById(R.id.main_mode_four_ll).setOnClickListener(new ModeFourClickListener(this));
        findViewById(R.id.main_mode_five_ll).setOnClickListener(new ModeFiveClickListener(this));
        MainMenuClickListener menuListener = new MainMenuClickListener(this);
        findViewById(R.id.main_bm_show_collection_ll).setOnClickListener(menuListener);
        findViewById(R.id.main_bm_show_answer_ll).setOnClickListener(menuListener);
        findViewById(R.id.main_bm_show_share_ll).setOnClickListener(menuListener);
        findViewById(R.id.main_tool_xlr_tv).setOnClickListener(v -> openXlr(this));
        findViewById(R.id.main_tool_compass_tv).setOnClickListener(v -> openCompass(this));
        findViewById(R.id.main_paipan_btn).setOnClickListener(v -> openModeOne(this));
        refreshPickResult(this);
    }

    public static String[] numbers(int from, int to) {
        // Inclusive at both ends: numbers(0, 23) has 24 items. from = to + 1 gives an empty array.
        String[] items = new String[to - from + 1];
        for (int i = from; i <= to; i++) items[i - from] = String.valueOf(i);
        return items;
    }

    public final Dialog showPicker(String title, String[] items, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(listener);
        Dialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(list).create();
        dialog.show();
        return dialog;
    }

    /**
     * The days of the picked month; a year outside the range gives the days of a common year.
     */
    public static String[] buildThirdPickItems(MainActivity a, int year, int month, int rangeStart, int rangeEnd) {
        Calendar c = Calendar.getInstance();
        // Clears every field so nothing from the current time affects the month length.
        c.clear();
        // 2001 is a common year, so February gives 28 days for a year outside the range.
        c.set(year >= rangeStart && year <= rangeEnd ? year : 2001, month - 1, 1);
        // For example, February 2024 gives 29 items.
        return numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** A new year or month may leave the picked day past the month's end. */
    public static void onFirstPickChanged(MainActivity a) { clampDay(a); }
    public static void onSecondPickChanged(MainActivity a) { clampDay(a); }

    public static void clampDay(MainActivity a) {
        int days = buildThirdPickItems(a, a.firstPickValue, a.secondPickValue, AdConfig.rangeStart, AdConfig.rangeEnd).length;
        // For example, day 31 followed by a switch to April becomes 30. A day that still fits is
        // left alone.
        if (a.thirdPickValue > days) {
            a.thirdPickValue = days;
            a.thirdPickText.setText(String.valueOf(days));
        }
    }

    public static void applyRecord(MainActivity a, String minute) {
        // The minute is not taken from the argument; the redraw reads recordText.
        refreshPickResult(a);
    }

    /** Shows the picked date and time under the pickers. */
    public static void refreshPickResult(MainActivity a) {
        // Hour and minute come from their texts; year, month and day come from the stored values.
        a.resultText.setText((a.modeRadioTwo.isChecked() ? "农历 " : "阳历 ") + a.firstPickValue + "年" + a.secondPickValue + "月"
                + a.thirdPickValue + "日 " + a.pageText.getText() + "时" + a.recordText.getText() + "分");
    }

    public void refreshView() { refreshPickResult(this); }

    /** The flag panel holds the display switches (luck, sickness); it opens and closes. */
    public static void showFlagPanel(MainActivity a) {
        View flags = a.findViewById(R.id.main_flags_ll);
        // Each call flips the panel between shown and hidden.
        flags.setVisibility(flags.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the picks are redrawn; show is not stored here.
     */
    public static void applyShowLuck(MainActivity a, boolean show) { a.refreshView(); }
    public static void applyShowSick(MainActivity a, boolean show) { a.refreshView(); }


    // -- chart
    /**
     * 八字: the chart of the picked birth data. The picks go to AdConfig, which BzShowForm reads;
     * the screen is named by its class name, so this compiles before BzShowForm is in the build.
     */
    public static void openModeOne(MainActivity a) {
        int year = a.firstPickValue;
        // The typed year replaces the picked year for this chart only; firstPickValue is
        // unchanged.
        if (((CheckBox) a.findViewById(R.id.main_manual_cb)).isChecked()) {
            // 输入年份: the typed year; one that is not a number opens no chart.
            try {
                year = Integer.parseInt(a.manualInputEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
        }
        AdConfig.name = a.nameEdit.getText().toString().trim();
        // Anything but the female button, including no choice at all, gives 1.
        AdConfig.sex = a.sexGroup.getCheckedRadioButtonId() == R.id.main_female_rb ? 0 : 1;
        AdConfig.hourUnknown = a.unknownHourCheck.isChecked();
        AdConfig.solarInput = !a.modeRadioTwo.isChecked();
        if (AdConfig.solarInput) {
            AdConfig.birthYear = year;
            AdConfig.birthMonth = a.secondPickValue;
            AdConfig.birthDay = a.thirdPickValue;
        } else {
            AdConfig.lunarYear = year;
            AdConfig.lunarMonth = a.secondPickValue;
            AdConfig.lunarDay = a.thirdPickValue;
            // The pickers offer no leap month, so a lunar pick is always the regular month.
            AdConfig.lunarLeap = false;
        }
        // These texts hold plain numbers; one that is not a number throws here.
        AdConfig.birthHour = Integer.parseInt(a.pageText.getText().toString());
        AdConfig.birthMinute = Integer.parseInt(a.recordText.getText().toString());
        // With the place box checked, the chart uses true solar time for locationText.
        AdConfig.useRealtime = a.partCheck.isChecked();
        AdConfig.locationText = a.partEdit.getText().toString().trim();
        // Cleared so the chart opened now is recorded once in the history (BzShowForm.saveHistory).
        app.hints.HistoryDatabase.enabled = false;
        a.startActivity(new android.content.Intent().setClassName(a, "com.example.mls.mdspaipan.pp.BzShowForm"));
    }

    // -- settings

    // -- main
    // The screens below are named by their class names, so this compiles before they are in the
    // build (they wait for screens of other areas).
    public static final String REVERSE_SEARCH = "com.example.mls.mdspaipan.pp.BzReConInput";
    public static final String SELF_MENU = "com.example.mls.mdspaipan.SelfOpForm";
    public static final String POP_MENU = "com.example.mls.mdspaipan.MainPopActivity";
    /**
     * Used only to recognise the popup's return in onActivityResult.
     */
    public static final int REQUEST_POP_MENU = 31;
    public android.widget.CheckBox showLuckCheck;

    /** 反推: the reverse search. */
    public static void openModeThree(MainActivity a) {
        a.startActivity(new android.content.Intent().setClassName(a, REVERSE_SEARCH));
    }

    /** 我的: the account and tools menu. */
    public static void openModeFive(MainActivity a) {
        a.startActivity(new android.content.Intent().setClassName(a, SELF_MENU));
    }

    /** 菜单: the popup menu; its exit item sets MainPopActivity.IS_EXIT, read on the return. */
    public static void openPopMenu(MainActivity a) {
        a.startActivityForResult(new android.content.Intent().setClassName(a, POP_MENU), REQUEST_POP_MENU);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exit flag alone decides; resultCode is not checked.
        if (requestCode == REQUEST_POP_MENU && popMenuExit()) finish();
    }

    /** MainPopActivity.IS_EXIT, read by name like the opener; false while the popup is not built. */
    public static boolean popMenuExit() {
        try {
            // A static field read with a null instance. A missing class or field gives false
            // instead of failing.
            return Class.forName(POP_MENU).getField("IS_EXIT").getBoolean(null);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** Wires the flag panel's switches and the menu, and starts the update check. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Set only here, after onCreate. enableLuck, the handle*Choice methods and updateAll rely
        // on it.
        showLuckCheck = (android.widget.CheckBox) findViewById(R.id.main_show_luck_cb);
        ((android.widget.CheckBox) findViewById(R.id.main_flow_year_cb)).setOnCheckedChangeListener(new app.ui.FlowYearToggleListener(this));
        ((android.widget.CheckBox) findViewById(R.id.main_flow_month_cb)).setOnCheckedChangeListener(new app.ui.FlowMonthToggleListener(this));
        ((android.widget.CheckBox) findViewById(R.id.main_flow_day_cb)).setOnCheckedChangeListener(new app.ui.FlowDayToggleListener(this));
        android.widget.CheckBox luckSs = (android.widget.CheckBox) findViewById(R.id.main_luck_ss_cb);
        // The stored state is set before the listener is attached, so restoring it does not fire
        // the listener.
        luckSs.setChecked(app.hints.AppSettings.getLuckss(this));
        luckSs.setOnCheckedChangeListener(new app.ui.LuckToggleListener(this));
        android.widget.CheckBox smallLuck = (android.widget.CheckBox) findViewById(R.id.main_small_luck_cb);
        // The bzotherset preference smallshowset; when it has never been stored the box starts
        // unchecked. As above, it is set before its listener.
        smallLuck.setChecked(getSharedPreferences("bzotherset", 0).getBoolean("smallshowset", false));
        smallLuck.setOnCheckedChangeListener(new app.ui.SmallLuckShowToggleListener(this));
        ((android.widget.CheckBox) findViewById(R.id.main_mode_cb)).setOnCheckedChangeListener(new app.ui.ModeToggleListener(this));
        findViewById(R.id.main_luck_pick_tv).setOnClickListener(new app.ui.LuckPickerClickListener(this));
        findViewById(R.id.main_qm_yang_tv).setOnClickListener(new app.ui.MainPlayClickListener(this));
        findViewById(R.id.main_qm_yin_tv).setOnClickListener(new app.ui.ResetCountClickListener(this));
        findViewById(R.id.main_refresh_tv).setOnClickListener(new app.ui.RefreshViewClickListener(this));
        findViewById(R.id.main_flags_close_tv).setOnClickListener(new app.ui.FlagPanelAltClickListener(this));
        findViewById(R.id.main_menu_tv).setOnClickListener(v -> openPopMenu(this));
        // The update check runs off the main thread; loadInBackground posts its dialog back
        // through handler.
        new app.ui.MainLoadThread(this).start();
    }

    /** Back from another screen: the qimen type may have been changed there. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only on a return to this screen, not at the first start.
        new app.ui.MainRefreshThread(this).start();
    }

    /** Leaving the main screen keeps the qimen type. */
    @Override
    protected void onPause() {
        super.onPause();
        // Each pause saves on a new thread, so leaving the screen is not held up.
        new app.ui.MainSyncThread(this).start();
    }

    /** The update check (MainLoadThread); a newer version is offered in a dialog. */
    public static void loadInBackground(MainActivity a) {
        // The dialog must be shown on the main thread, hence the post.
        if (a.updateChecker.checkForUpdate()) a.handler.post(() -> a.updateChecker.showUpdateDialog());
    }

    /** MainRefreshThread: reloads the qimen settings, then redraws the picks. */
    public static void refreshInBackground(MainActivity a) {
        a.paipanSettings.loadSettings();
        // Settings load on the background thread; the redraw is posted to the main thread.
        a.handler.post(a::refreshView);
    }

    /** MainSyncThread: stores the qimen settings. */
    public static void syncInBackground(MainActivity a) {
        a.paipanSettings.saveSettings();
    }

    /** Flow days are shown inside the luck pillars, so they switch the luck on. */
    public static void enableLuck(MainActivity a) {
        a.showLuckCheck.setChecked(true);
    }

    /** 1: solar input, 0: lunar input (AdConfig.radioMode, as MainRadioIdListener keeps it). */
    public static void setMode(MainActivity a, int mode) {
        // Only stores the mode; applyMode checks the matching button.
        AdConfig.radioMode = mode;
    }

    public static void applyMode(MainActivity a) {
        (AdConfig.radioMode == 1 ? a.modeRadioOne : a.modeRadioTwo).setChecked(true);
        refreshPickResult(a);
    }

    /** 大运显示: with the luck pillars (确定), with them and the small luck (小运), or without. */
    public static void openLuckPicker(MainActivity a) {
        new AlertDialog.Builder(a).setTitle("大运显示")
                .setPositiveButton("显示大运", new app.ui.MainConfirmDialogListener(a))
                .setNeutralButton("含小运", new app.ui.MainAlternateDialogListener(a))
                .setNegativeButton("不显示", new app.ui.MainCancelDialogListener(a))
                .show();
    }

    public static void handleConfirmChoice(MainActivity a) {
        a.showLuckCheck.setChecked(true);
    }

    public static void handleAlternateChoice(MainActivity a) {
        // The small luck only shows with the luck pillars, so both boxes are checked.
        a.showLuckCheck.setChecked(true);
        ((CheckBox) a.findViewById(R.id.main_small_luck_cb)).setChecked(true);
    }

    public static void handleCancelChoice(MainActivity a) {
        a.showLuckCheck.setChecked(false);
    }

    /** MainRadioModeListener: the entry panel can show once its pickers are built. */
    public static boolean isPanelReady(MainActivity a) {
        // Both are null until onCreate finds them.
        return a.panelView != null && a.resultText != null;
    }

    public static void openPanel(MainActivity a) {
        a.panelView.setVisibility(View.VISIBLE);
    }

    /** Sets the switches from AdConfig and redraws the picks. */
    public static void updateAll(MainActivity a) {
        a.showLuckCheck.setChecked(AdConfig.showLuck);
        ((CheckBox) a.findViewById(R.id.main_show_sick_cb)).setChecked(AdConfig.showSick);
        refreshPickResult(a);
    }

    // -- qimen
    /**
     * 奇门: the Qimen chart of the time picked on the main screen (the pickers start at now). The
     * screen is named by its class name, so this compiles before QmActivity is in the build.
     */
    public static void openModeTwo(MainActivity a) {
        // Unlike openModeOne, the typed year is ignored; the picked year is always used.
        AdConfig.solarInput = !a.modeRadioTwo.isChecked();
        if (AdConfig.solarInput) {
            AdConfig.birthYear = a.firstPickValue;
            AdConfig.birthMonth = a.secondPickValue;
            AdConfig.birthDay = a.thirdPickValue;
        } else {
            AdConfig.lunarYear = a.firstPickValue;
            AdConfig.lunarMonth = a.secondPickValue;
            AdConfig.lunarDay = a.thirdPickValue;
            AdConfig.lunarLeap = false;
        }
        AdConfig.birthHour = Integer.parseInt(a.pageText.getText().toString());
        AdConfig.birthMinute = Integer.parseInt(a.recordText.getText().toString());
        // Always false here: the chart is drawn for the picked hour even when the unknown-hour box
        // is checked.
        AdConfig.hourUnknown = false;
        AdConfig.useRealtime = a.partCheck.isChecked();
        AdConfig.locationText = a.partEdit.getText().toString().trim();
        // Named by package and class strings, not by this context's package.
        a.startActivity(new android.content.Intent().setClassName("com.example.mls.mdspaipan", "com.example.mls.mdspaipan.qm.QmActivity"));
    }

    /** 小六壬: the board of the present moment. */
    public static void openXlr(MainActivity a) {
        // Device time zone: the board is for the present local time.
        Calendar now = Calendar.getInstance();
        AdConfig.solarInput = true;
        AdConfig.hourUnknown = false;
        // Every time-shifting switch is turned off, so the board uses the clock time as it stands.
        AdConfig.useRealtime = false;
        AdConfig.daylightSaving = false;
        AdConfig.birthYear = now.get(Calendar.YEAR);
        AdConfig.birthMonth = now.get(Calendar.MONTH) + 1;
        AdConfig.birthDay = now.get(Calendar.DAY_OF_MONTH);
        AdConfig.birthHour = now.get(Calendar.HOUR_OF_DAY);
        AdConfig.birthMinute = now.get(Calendar.MINUTE);
        a.startActivity(new android.content.Intent(a, com.example.mls.mdspaipan.qm.XLRForm.class));
    }

    // -- liuyao

    // -- ziwei

    // -- compass
    /** 罗盘 */
    public static void openCompass(MainActivity a) {
        a.startActivity(new android.content.Intent(a, com.example.mls.mdspaipan.luopan.CompassForm.class));
    }

    // -- calendar
    /** 万年历: the perpetual calendar on the picked date (a lunar date is turned into its solar one). */
    public static void openModeFour(MainActivity a) {
        int year = a.firstPickValue;
        int month = a.secondPickValue;
        int day = a.thirdPickValue;
        if (a.modeRadioTwo.isChecked()) {
            // The day picker lists up to 31 days, so the day is cut to the lunar month's length.
            // For example, day 30 in a 29-day month becomes 29.
            day = Math.min(day, com.nlf.calendar.LunarMonth.fromYm(year, month).getDayCount());
            com.nlf.calendar.Solar solar = com.nlf.calendar.Lunar.fromYmd(year, month, day).getSolar();
            year = solar.getYear();
            month = solar.getMonth();
            day = solar.getDay();
        }
        // The calendar reads currentYear, currentMonth and currentDay, not the birth fields, so a
        // chart's birth data is untouched.
        AdConfig.currentYear = year;
        AdConfig.currentMonth = month;
        AdConfig.currentDay = day;
        a.startActivity(new android.content.Intent(a, com.example.mls.mdspaipan.wnl.WnlSingleForm.class));
    }

    // -- account

    // -- content

    // -- collection
    /**
     * 收藏: the local chart collection. UserCollectionListForm is named by its class name: it comes
     * into the build once the chart screens it opens (BzShowForm, QmActivity, ZwView) do.
     */
    public static void showCollection(MainActivity a) {
        // Named by its class name; nothing from the pickers is passed.
        a.startActivity(new android.content.Intent().setClassName(a, "com.example.mls.mdspaipan.Us.UserCollectionListForm"));
    }

    // -- payment
}
