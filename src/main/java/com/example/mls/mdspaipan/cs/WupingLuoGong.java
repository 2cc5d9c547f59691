/*
 * Shows a result screen of three groups (yearmonth, monthday, daytime) of direction and item pairs
 * that arrive as JSON. onCreate binds every view, then either feeds sample JSON straight into
 * onResultD or starts a request through the inherited startDoubleAlt. The result callbacks send
 * failures to leave(), which finishes the activity, and send successes to onResultD. onResultD
 * parses the JSON into three ItemEntry lists and copies at most four entries per group into
 * per-slot string fields. It then shows each slot whose item is non-empty, with a running number
 * that continues across the groups, and shows or hides the group notes and separators depending on
 * which groups had visible slots.
 */
package com.example.mls.mdspaipan.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.ApiConfig;
import app.pay.SpaceAnalysis;
import app.pay.WupingLuoGongBackListener;
import app.widget.ToastUtil;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every view field below stays null until onCreate looks it up after setContentView, so onResultD
 * must not run before those lookups finish.
 */
public class WupingLuoGong extends BaseFortuneActivity {
    /**
     * Hidden in onCreate and made visible by onResultD only after a JSON result with r_code 0 has
     * been parsed without error.
     */
    public LinearLayout resultLayout = null;
    public TextView nameText = null;
    public TextView bothTimeText = null;

    public TextView noteText = null;

    public TextView yearMonthNoteText = null;
    public TextView monthDayNoteText = null;
    public TextView dayTimeNoteText = null;

    /**
     * Each group has four slots, and a slot is a row layout plus two text views: the first
     * receives the numbered item text and the second receives the direction.
     */
    public LinearLayout yearMonthLayout1 = null;
    public TextView yearMonthDirText1 = null;
    public TextView yearMonthItemText1 = null;

    public LinearLayout yearMonthLayout2 = null;
    public TextView yearMonthDirText2 = null;
    public TextView yearMonthItemText2 = null;

    public LinearLayout yearMonthLayout3 = null;
    public TextView yearMonthDirText3 = null;
    public TextView yearMonthItemText3 = null;

    public LinearLayout yearMonthLayout4 = null;
    public TextView yearMonthDirText4 = null;
    public TextView yearMonthItemText4 = null;

    public LinearLayout monthDayLayout1 = null;
    public TextView monthDayDirText1 = null;
    public TextView monthDayItemText1 = null;

    public LinearLayout monthDayLayout2 = null;
    public TextView monthDayDirText2 = null;
    public TextView monthDayItemText2 = null;

    public LinearLayout monthDayLayout3 = null;
    public TextView monthDayDirText3 = null;
    public TextView monthDayItemText3 = null;

    public LinearLayout monthDayLayout4 = null;
    public TextView monthDayDirText4 = null;
    public TextView monthDayItemText4 = null;

    public LinearLayout dayTimeLayout1 = null;
    public TextView dayTimeDirText1 = null;
    public TextView dayTimeItemText1 = null;


    public LinearLayout dayTimeLayout2 = null;
    public TextView dayTimeDirText2 = null;
    public TextView dayTimeItemText2 = null;

    public LinearLayout dayTimeLayout3 = null;
    public TextView dayTimeDirText3 = null;
    public TextView dayTimeItemText3 = null;

    public LinearLayout dayTimeLayout4 = null;
    public TextView dayTimeDirText4 = null;
    public TextView dayTimeItemText4 = null;

    /**
     * Taken from the bztime key and reset to empty before each parse; when it is empty, its view
     * is hidden.
     */
    public String bzTime = "";

    /**
     * These hold per-slot copies of the first four entries of each list. onResultD clears them
     * before copying, so a slot with no entry stays empty and is then hidden.
     */
    public String yearMonth1Dir = "";
    public String yearMonth1Item = "";

    public String yearMonth2Dir = "";
    public String yearMonth2Item = "";

    public String yearMonth3Dir = "";
    public String yearMonth3Item = "";

    public String yearMonth4Dir = "";
    public String yearMonth4Item = "";

    public String monthDay1Dir = "";
    public String monthDay1Item = "";

    public String monthDay2Dir = "";
    public String monthDay2Item = "";

    public String monthDay3Dir = "";
    public String monthDay3Item = "";

    public String monthDay4Dir = "";
    public String monthDay4Item = "";

    public String dayTime1Dir = "";
    public String dayTime1Item = "";

    public String dayTime2Dir = "";
    public String dayTime2Item = "";

    public String dayTime3Dir = "";
    public String dayTime3Item = "";

    public String dayTime4Dir = "";
    public String dayTime4Item = "";

    /**
     * These are the raw arrays from the last parse and are set to null before parsing; the display
     * reads the ItemEntry lists instead.
     */
    public JSONArray yearMonthArray = null;
    public JSONArray monthDayArray = null;
    public JSONArray dayTimeArray = null;


    /**
     * Holds one parsed array element. Both fields come from optString, so a missing key gives an
     * empty string rather than an exception.
     */
    class ItemEntry {
        public String direction = "";
        public String item = "";
    }

    /**
     * Entries are appended in array order, and onResultD reads only the first four of each list.
     */
    public ArrayList<ItemEntry> yearMonthItems = new ArrayList<>();
    public ArrayList<ItemEntry> monthDayItems = new ArrayList<>();
    public ArrayList<ItemEntry> dayTimeItems = new ArrayList<>();

    /**
     * Raw text from getResult(); if it is null or empty, onResultD leaves at once.
     */
    public String resultJson = "";

    /**
     * Finishes the given instance, the same as calling finish() on it directly.
     */
    static public void closeFrom(WupingLuoGong start_from_activity) {
        start_from_activity.finish();
    }

    /**
     * Shows a toast with an empty message and finishes. Every failure path in onResultD ends here,
     * after any specific toast it has already shown.
     */
    public final void leave() {
        ToastUtil.showToast(this, "");
        finish();
    }

    /**
     * url_index is passed through unchanged, and neither onResultC nor onResultD reads it, so
     * every request index is handled alike.
     */
    public void onRequestFailed(int url_index) {
        onResultC(url_index);
    }

    public void onRequestSucceeded(int url_index) {
        onResultD(url_index);
    }

    /**
     * Handled like a failure: onResultC leads to leave().
     */
    @Override
    public void onResultA(int url_index) {
        onResultC(url_index);
    }

    /**
     * Treated as success and handled by onResultD.
     */
    @Override
    public void onResultB(int url_index) {
        onResultD(url_index);
    }

    /**
     * Ends the activity without showing any result rows.
     */
    @Override
    public void onResultC(int url_index) {
        leave();
    }

    /**
     * Parses the stored result and fills the screen. Every failure returns early through leave(),
     * so the view updates further down run only after a complete parse with r_code 0.
     */
    @Override
    public void onResultD(int url_index) {
        // get json string
        resultJson = this.getResult();
        if (null == resultJson || resultJson.length() <= 0) {
            leave();
            return;
        }

        String wplg_info_str = resultJson;
        TextHelper.logVerbose("wplg_info_str:", wplg_info_str, "test");

        bzTime = "";
        yearMonthArray = null;
        monthDayArray = null;
        dayTimeArray = null;

        // exact becomes true only as the last step of the r_code 0 branch. Any exception thrown
        // before that point skips it, for example from malformed JSON or a missing r_code, bztime,
        // yearmonth, monthday or daytime key, and the method then leaves.
        boolean exact = false;
        JSONObject jsonResult = null;
        try {
            jsonResult = new JSONObject(wplg_info_str);
            int nrCode = jsonResult.getInt("r_code");
            if (0 == nrCode) { // success
                bzTime = jsonResult.getString("bztime");
                yearMonthArray = jsonResult.getJSONArray("yearmonth");
                if (null != yearMonthArray) {
                    for (int i = 0; i < yearMonthArray.length(); ++i) {
                        // Each array element must be a JSON object; any other value makes the cast
                        // throw ClassCastException, which the catch below absorbs.
                        JSONObject wp = (JSONObject) (yearMonthArray.get(i));
                        ItemEntry itemEntry = new ItemEntry();
                        itemEntry.direction = wp.optString("direction");
                        itemEntry.item = wp.optString("item");
                        yearMonthItems.add(itemEntry);
                    }
                }
                monthDayArray = jsonResult.getJSONArray("monthday");
                if (null != monthDayArray) {
                    for (int i = 0; i < monthDayArray.length(); ++i) {
                        JSONObject wp = (JSONObject) (monthDayArray.get(i));
                        ItemEntry itemEntry = new ItemEntry();
                        itemEntry.direction = wp.optString("direction");
                        itemEntry.item = wp.optString("item");
                        monthDayItems.add(itemEntry);
                    }
                }
                dayTimeArray = jsonResult.getJSONArray("daytime");
                if (null != dayTimeArray) {
                    for (int i = 0; i < dayTimeArray.length(); ++i) {
                        JSONObject wp = (JSONObject) (dayTimeArray.get(i));
                        ItemEntry itemEntry = new ItemEntry();
                        itemEntry.direction = wp.optString("direction");
                        itemEntry.item = wp.optString("item");
                        dayTimeItems.add(itemEntry);
                    }
                }
                exact = true;
            } else if (15 == nrCode) {
                Toast.makeText(this, "\u6ca1\u6709\u67e5\u8be2\u5230\u7269\u54c1\u843d\u5bab\u76f8\u5173\u7684\u4fe1\u606f", Toast.LENGTH_SHORT).show();
            } else {
                // Any other code shows an empty toast, and leave() then shows another.
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // The exception is only printed; the exact flag alone decides whether the screen is
            // filled or the activity leaves.
            e.printStackTrace();
        }
        if (!exact) {
            leave();
            return;
        }

        // Reached only after success; the name, time and slot views set below live inside this
        // container that is now visible.
        resultLayout.setVisibility(View.VISIBLE);

        // Slots are cleared first so that a list shorter than four leaves the remaining slots
        // empty, which hides them further down.
        yearMonth1Dir = "";
        yearMonth1Item = "";
        yearMonth2Dir = "";
        yearMonth2Item = "";
        yearMonth3Dir = "";
        yearMonth3Item = "";
        yearMonth4Dir = "";
        yearMonth4Item = "";

        monthDay1Dir = "";
        monthDay1Item = "";
        monthDay2Dir = "";
        monthDay2Item = "";
        monthDay3Dir = "";
        monthDay3Item = "";
        monthDay4Dir = "";
        monthDay4Item = "";

        dayTime1Dir = "";
        dayTime1Item = "";
        dayTime2Dir = "";
        dayTime2Item = "";
        dayTime3Dir = "";
        dayTime3Item = "";
        dayTime4Dir = "";
        dayTime4Item = "";

        // Only indices 0 to 3 are copied. For example, with n = 2 the first two checks fail, slots
        // 3 and 4 stay empty, and entries past the fourth are never shown.
        int n = yearMonthItems.size();
        if (n >= 4) {
            yearMonth4Dir = yearMonthItems.get(3).direction;
            yearMonth4Item = yearMonthItems.get(3).item;
        }
        if (n >= 3) {
            yearMonth3Dir = yearMonthItems.get(2).direction;
            yearMonth3Item = yearMonthItems.get(2).item;
        }
        if (n >= 2) {
            yearMonth2Dir = yearMonthItems.get(1).direction;
            yearMonth2Item = yearMonthItems.get(1).item;
        }
        if (n >= 1) {
            yearMonth1Dir = yearMonthItems.get(0).direction;
            yearMonth1Item = yearMonthItems.get(0).item;
        }

        n = monthDayItems.size();
        if (n >= 4) {
            monthDay4Dir = monthDayItems.get(3).direction;
            monthDay4Item = monthDayItems.get(3).item;
        }
        if (n >= 3) {
            monthDay3Dir = monthDayItems.get(2).direction;
            monthDay3Item = monthDayItems.get(2).item;
        }
        if (n >= 2) {
            monthDay2Dir = monthDayItems.get(1).direction;
            monthDay2Item = monthDayItems.get(1).item;
        }
        if (n >= 1) {
            monthDay1Dir = monthDayItems.get(0).direction;
            monthDay1Item = monthDayItems.get(0).item;
        }


        n = dayTimeItems.size();
        if (n >= 4) {
            dayTime4Dir = dayTimeItems.get(3).direction;
            dayTime4Item = dayTimeItems.get(3).item;
        }
        if (n >= 3) {
            dayTime3Dir = dayTimeItems.get(2).direction;
            dayTime3Item = dayTimeItems.get(2).item;
        }
        if (n >= 2) {
            dayTime2Dir = dayTimeItems.get(1).direction;
            dayTime2Item = dayTimeItems.get(1).item;
        }
        if (n >= 1) {
            dayTime1Dir = dayTimeItems.get(0).direction;
            dayTime1Item = dayTimeItems.get(0).item;
        }


        // The name comes from static state in SpaceAnalysis, not from the JSON; if it is empty,
        // the name view is removed from the layout.
        if (SpaceAnalysis.uname.length() > 0) {
            TextHelper.appendToView(TextHelper.newBuilderFrom(""), SpaceAnalysis.uname, nameText);
        } else
            nameText.setVisibility(View.GONE);
        if (bzTime.length() > 0) {
            bothTimeText.setText(bzTime);
        } else
            bothTimeText.setVisibility(View.GONE);

        // number shown in front of the next visible item
        int got = 1;

        // Every slot row is hidden first and re-shown only when its item text is non-empty, so a
        // slot that has a direction but an empty item stays hidden.
        yearMonthLayout1.setVisibility(View.GONE);
        yearMonthLayout2.setVisibility(View.GONE);
        yearMonthLayout3.setVisibility(View.GONE);
        yearMonthLayout4.setVisibility(View.GONE);

        monthDayLayout1.setVisibility(View.GONE);
        monthDayLayout2.setVisibility(View.GONE);
        monthDayLayout3.setVisibility(View.GONE);
        monthDayLayout4.setVisibility(View.GONE);

        dayTimeLayout1.setVisibility(View.GONE);
        dayTimeLayout2.setVisibility(View.GONE);
        dayTimeLayout3.setVisibility(View.GONE);
        dayTimeLayout4.setVisibility(View.GONE);


        // Each flag becomes 1 when its group shows at least one slot; the flags then decide the
        // group notes and separators below.
        int showYearMonthNote = 0, showMonthDayNote = 0, showDayTimeNote = 0;


        // The first slot of the first group advances with plain ++got; later slots take the next
        // number from the value appendShowSum returns.
        if (yearMonth1Item.length() > 0) {
            showYearMonthNote = 1;

            yearMonthLayout1.setVisibility(View.VISIBLE);
            // The number and the item text go into the first text view of the row, and the
            // direction goes into the second.
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), yearMonth1Item, yearMonthDirText1);
            TextHelper.appendToView(TextHelper.newBuilderFrom(""), yearMonth1Dir, yearMonthItemText1);
            ++got;
        }

        if (yearMonth2Item.length() > 0) {
            showYearMonthNote = 1;

            yearMonthLayout2.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), yearMonth2Item, yearMonthDirText2);
            // got changes only when a slot is shown, so hidden slots take no number. For example,
            // if year-month slot 1 is shown and slots 2 to 4 are empty, got is 2 when month-day
            // slot 1 is reached.
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), yearMonth2Dir, yearMonthItemText2, got, 1);
        }

        if (yearMonth3Item.length() > 0) {
            showYearMonthNote = 1;

            yearMonthLayout3.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), yearMonth3Item, yearMonthDirText3);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), yearMonth3Dir, yearMonthItemText3, got, 1);
        }

        if (yearMonth4Item.length() > 0) {
            showYearMonthNote = 1;

            yearMonthLayout4.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), yearMonth4Item, yearMonthDirText4);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), yearMonth4Dir, yearMonthItemText4, got, 1);
        }


        // Month-day slots continue from the number left by the year-month slots rather than
        // restarting.
        if (monthDay1Item.length() > 0) {
            showMonthDayNote = 1;

            monthDayLayout1.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), monthDay1Item, monthDayDirText1);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), monthDay1Dir, monthDayItemText1, got, 1);
        }

        if (monthDay2Item.length() > 0) {
            showMonthDayNote = 1;

            monthDayLayout2.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), monthDay2Item, monthDayDirText2);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), monthDay2Dir, monthDayItemText2, got, 1);
        }

        if (monthDay3Item.length() > 0) {
            showMonthDayNote = 1;

            monthDayLayout3.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), monthDay3Item, monthDayDirText3);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), monthDay3Dir, monthDayItemText3, got, 1);
        }

        if (monthDay4Item.length() > 0) {
            showMonthDayNote = 1;

            monthDayLayout4.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), monthDay4Item, monthDayDirText4);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), monthDay4Dir, monthDayItemText4, got, 1);
        }

        // Day-time slots carry the number on from whatever the earlier two groups left.
        if (dayTime1Item.length() > 0) {
            showDayTimeNote = 1;

            dayTimeLayout1.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), dayTime1Item, dayTimeDirText1);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), dayTime1Dir, dayTimeItemText1, got, 1);
        }

        if (dayTime2Item.length() > 0) {
            showDayTimeNote = 1;

            dayTimeLayout2.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), dayTime2Item, dayTimeDirText2);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), dayTime2Dir, dayTimeItemText2, got, 1);
        }

        if (dayTime3Item.length() > 0) {
            showDayTimeNote = 1;

            dayTimeLayout3.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), dayTime3Item, dayTimeDirText3);
            got = TextHelper.appendShowSum(TextHelper.newBuilderFrom(""), dayTime3Dir, dayTimeItemText3, got, 1);
        }

        if (dayTime4Item.length() > 0) {
            showDayTimeNote = 1;

            dayTimeLayout4.setVisibility(View.VISIBLE);
            TextHelper.appendToView(TextHelper.newBuilderIntString(got, ""), dayTime4Item, dayTimeDirText4);
            // No slot follows this one, so its direction goes through appendToView and got is not
            // updated.
            TextHelper.appendToView(TextHelper.newBuilderFrom(""), dayTime4Dir, dayTimeItemText4);
        }


        // The note rows are looked up here rather than in onCreate. They are set INVISIBLE, which
        // keeps their space, whereas the slot rows use GONE, which removes it.
        LinearLayout yearmonth_ll = (LinearLayout) findViewById(R.id.wplg_yearmonth_note_ll);
        LinearLayout monthday_ll = (LinearLayout) findViewById(R.id.wplg_monthday_note_ll);
        LinearLayout daytime_ll = (LinearLayout) findViewById(R.id.wplg_daytime_note_ll);

        TextView yearmonth_sep_tv = (TextView) findViewById(R.id.wplg_yearmonth_note_sep_tv);
        TextView monthday_sep_tv = (TextView) findViewById(R.id.wplg_monthday_note_sep_tv);

        yearmonth_ll.setVisibility(View.INVISIBLE);
        monthday_ll.setVisibility(View.INVISIBLE);
        daytime_ll.setVisibility(View.INVISIBLE);

        if (0 != showYearMonthNote) {
            // The note text is fixed and is set only when the year-month group shows at least one
            // slot.
            yearMonthNoteText.setText("(\u6ce8:" + " " + "\u5bf9\u4e8e\u5df2\u7ecf\u6709\u5934\u3001\u9888\u90e8\u75c5(\u6216\u75db)\u7684\u4eba\u58eb\u6765\u8bf4\uff0c\u66f4\u5bb9\u6613\u51fa\u73b0\u4e0a\u8ff0\u4e00\u79cd\u6216\u591a\u79cd\u60c5\u51b5)");
            yearmonth_ll.setVisibility(View.VISIBLE);
        }

        if (0 != showMonthDayNote) {
            // Same pattern for the month-day group: its fixed note and row appear only when one of
            // its slots is visible.
            monthDayNoteText.setText("(\u6ce8:" + " " + "\u5bf9\u4e8e\u5df2\u7ecf\u6709\u80f8\u3001\u8179\u90e8\uff0c\u6216\u4e0a\u80a2\u75c5(\u6216\u75db)\u7684\u4eba\u58eb\u6765\u8bf4\uff0c\u66f4\u5bb9\u6613\u51fa\u73b0\u4e0a\u8ff0\u4e00\u79cd\u6216\u591a\u79cd\u60c5\u51b5)");
            monthday_ll.setVisibility(View.VISIBLE);
        }

        if (0 != showDayTimeNote) {
            // Same pattern for the day-time group.
            dayTimeNoteText.setText("(\u6ce8:" + " " + "\u5bf9\u4e8e\u5df2\u7ecf\u6709\u5c0f\u8179(\u88c6\u90e8)\u3001\u4e0b\u80a2(\u5305\u62ec\u811a\u90e8)\u75c5(\u6216\u75db)\u7684\u4eba\u58eb\u6765\u8bf4\uff0c\u66f4\u5bb9\u6613\u51fa\u73b0\u4e0a\u8ff0\u4e00\u79cd\u6216\u591a\u79cd\u60c5\u51b5)");
            daytime_ll.setVisibility(View.VISIBLE);
        }

        // Hides the separator after the last group that shows a note. If day-time is shown, none
        // is hidden; if month-day is the last, its separator is hidden; if year-month is shown
        // alone, its separator is hidden. Separators are never made visible in this method.
        if (0 == showDayTimeNote) {
            if (0 != showMonthDayNote) {
                monthday_sep_tv.setVisibility(View.INVISIBLE);
            }

            if (0 == showMonthDayNote) {
                if (0 != showYearMonthNote) {
                    yearmonth_sep_tv.setVisibility(View.INVISIBLE);
                }
            }
        }

        String note1 = "";
        String note2 = "";

        // The same two note strings feed both noteText and the wplg_chuli_note_tv view, the second
        // through setConcatText.
        String final_note = TextHelper.concat2(note1, note2);
        noteText.setText(final_note);

        TextHelper.setConcatText(note1, note2, (TextView) findViewById(R.id.wplg_chuli_note_tv));
    }

    /**
     * The layout and all view lookups come before anything that can call onResultD, because
     * onResultD touches every view field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuping_luo_gong);

        resultLayout = (LinearLayout) findViewById(R.id.analysize_wplg_ll);
        // Kept INVISIBLE until a successful parse, so a failed request finishes without ever
        // showing empty rows.
        resultLayout.setVisibility(View.INVISIBLE);

        nameText = (TextView) findViewById(R.id.wplg_name_tv);
        bothTimeText = (TextView) findViewById(R.id.wplg_bothtime_tv);

        noteText = (TextView) findViewById(R.id.wplg_note_tv);

        yearMonthNoteText = (TextView) findViewById(R.id.wplg_yearmonth_note_tv);
        monthDayNoteText = (TextView) findViewById(R.id.wplg_monthday_note_tv);
        dayTimeNoteText = (TextView) findViewById(R.id.wplg_daytime_note_tv);

        yearMonthLayout1 = (LinearLayout) findViewById(R.id.wplg_yearmonth_ll1);
        yearMonthDirText1 = (TextView) findViewById(R.id.wplg_yearmonth_fw_tv1);
        yearMonthItemText1 = (TextView) findViewById(R.id.wplg_yearmonth_wp_tv1);

        yearMonthLayout2 = (LinearLayout) findViewById(R.id.wplg_yearmonth_ll2);
        yearMonthDirText2 = (TextView) findViewById(R.id.wplg_yearmonth_fw_tv2);
        yearMonthItemText2 = (TextView) findViewById(R.id.wplg_yearmonth_wp_tv2);

        yearMonthLayout3 = (LinearLayout) findViewById(R.id.wplg_yearmonth_ll3);
        yearMonthDirText3 = (TextView) findViewById(R.id.wplg_yearmonth_fw_tv3);
        yearMonthItemText3 = (TextView) findViewById(R.id.wplg_yearmonth_wp_tv3);

        yearMonthLayout4 = (LinearLayout) findViewById(R.id.wplg_yearmonth_ll4);
        yearMonthDirText4 = (TextView) findViewById(R.id.wplg_yearmonth_fw_tv4);
        yearMonthItemText4 = (TextView) findViewById(R.id.wplg_yearmonth_wp_tv4);

        monthDayLayout1 = (LinearLayout) findViewById(R.id.wplg_monthday_ll1);
        monthDayDirText1 = (TextView) findViewById(R.id.wplg_monthday_fw_tv1);
        monthDayItemText1 = (TextView) findViewById(R.id.wplg_monthday_wp_tv1);

        monthDayLayout2 = (LinearLayout) findViewById(R.id.wplg_monthday_ll2);
        monthDayDirText2 = (TextView) findViewById(R.id.wplg_monthday_fw_tv2);
        monthDayItemText2 = (TextView) findViewById(R.id.wplg_monthday_wp_tv2);

        monthDayLayout3 = (LinearLayout) findViewById(R.id.wplg_monthday_ll3);
        monthDayDirText3 = (TextView) findViewById(R.id.wplg_monthday_fw_tv3);
        monthDayItemText3 = (TextView) findViewById(R.id.wplg_monthday_wp_tv3);

        monthDayLayout4 = (LinearLayout) findViewById(R.id.wplg_monthday_ll4);
        monthDayDirText4 = (TextView) findViewById(R.id.wplg_monthday_fw_tv4);
        monthDayItemText4 = (TextView) findViewById(R.id.wplg_monthday_wp_tv4);

        dayTimeLayout1 = (LinearLayout) findViewById(R.id.wplg_daytime_ll1);
        dayTimeDirText1 = (TextView) findViewById(R.id.wplg_daytime_fw_tv1);
        dayTimeItemText1 = (TextView) findViewById(R.id.wplg_daytime_wp_tv1);

        dayTimeLayout2 = (LinearLayout) findViewById(R.id.wplg_daytime_ll2);
        dayTimeDirText2 = (TextView) findViewById(R.id.wplg_daytime_fw_tv2);
        dayTimeItemText2 = (TextView) findViewById(R.id.wplg_daytime_wp_tv2);

        dayTimeLayout3 = (LinearLayout) findViewById(R.id.wplg_daytime_ll3);
        dayTimeDirText3 = (TextView) findViewById(R.id.wplg_daytime_fw_tv3);
        dayTimeItemText3 = (TextView) findViewById(R.id.wplg_daytime_wp_tv3);

        dayTimeLayout4 = (LinearLayout) findViewById(R.id.wplg_daytime_ll4);
        dayTimeDirText4 = (TextView) findViewById(R.id.wplg_daytime_fw_tv4);
        dayTimeItemText4 = (TextView) findViewById(R.id.wplg_daytime_wp_tv4);


        ((ImageView) findViewById(R.id.analysize_wplg_title_back_iv)).setOnClickListener(new WupingLuoGongBackListener(this));

        // In sample mode no request is made: sample JSON is stored as the result, and onResultD
        // runs synchronously inside onCreate.
        if (SpaceAnalysis.analysisMode.equals("sample")) {
            String json1 = SampleData.getSampleJson(7);
            // The sample is at hand: it is the result, with no request.
            this.result = json1;
            // Passed index 0 like the request path; onResultD ignores the index.
            onResultD(0);
            TextHelper.logAppend(new StringBuilder().append("show_style_sample"), json1, "test");
        } else {
            // Otherwise the request URL and parameters come from ApiConfig, with the parameters
            // built from SpaceAnalysis.csNo, and the request is started with index 0.
            ApiConfig config = new ApiConfig(this);
            this.startDoubleAlt(0, config.getRequestUrl(), config.getRequestParams(SpaceAnalysis.csNo), "");
        }
    }
}
