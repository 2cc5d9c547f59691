/*
 * Edits one month of the custom table as five slots, each holding a stem and a day count, and
 * returns the result to the caller as JSON. onCreate reads the extras, fills stems and the day
 * fields, then draws each stem through showStem. stems is the only store of stem text, and the
 * views only mirror it. The stem dialog lists "无" and then the ten stems, so a list position
 * equals setStem's choice number. saveDetail builds the JSON from stems and the day fields, sets
 * result 32 and finishes.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.CalendarTables;
import app.ui.listeners.ZdyRenYuanDetailClickA;
import app.ui.listeners.ZdyRenYuanDetailClickB;
import app.ui.listeners.ZdyRenYuanDetailClickC;
import app.ui.listeners.ZdyRenYuanDetailClickD;
import app.ui.listeners.ZdyRenYuanDetailClickE;
import app.ui.listeners.ZdyRenYuanDetailClickF;
import app.ui.listeners.ZdyRenYuanDetailClickG;
import app.ui.listeners.ZdyRenYuanDetailStemListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/**
 * One month of the custom 人元司令 table: up to five stems, each with the days it rules after the
 * month's solar term. ZdyRenYuanSiLing opens it with the extras "month_name" and "set_str" (the
 * month's JSON, keys ys1..ys5 and days1..days5) and gets the edited JSON back under "set_str" with
 * result code 32.
 */
public class ZdyRenYuanDetail extends Activity {

    /**
     * Shown in the title; a missing extra becomes "".
     */
    public String monthName = "";

    /** The stem of each of the five parts, "" where a part is unused. */
    public String[] stems = new String[]{"", "", "", "", ""};

    /**
     * Both arrays are indexed by slot 0..4, which matches the JSON keys ys1..ys5 and days1..days5.
     */
    public TextView[] stemViews = new TextView[5];
    public EditText[] dayInputs = new EditText[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdy_ren_yuan_detail);

        ImageView backView = findViewById(R.id.zdyry_detail_title_back_iv);
        TextView monthView = findViewById(R.id.zdyry_detail_month_tv);
        TextView saveView = findViewById(R.id.zdyry_detail_save_tv);
        stemViews[0] = findViewById(R.id.zdyry_detail_ys1_tv);
        stemViews[1] = findViewById(R.id.zdyry_detail_ys2_tv);
        stemViews[2] = findViewById(R.id.zdyry_detail_ys3_tv);
        stemViews[3] = findViewById(R.id.zdyry_detail_ys4_tv);
        stemViews[4] = findViewById(R.id.zdyry_detail_ys5_tv);
        dayInputs[0] = findViewById(R.id.zdyry_detail_days1_et);
        dayInputs[1] = findViewById(R.id.zdyry_detail_days2_et);
        dayInputs[2] = findViewById(R.id.zdyry_detail_days3_et);
        dayInputs[3] = findViewById(R.id.zdyry_detail_days4_et);
        dayInputs[4] = findViewById(R.id.zdyry_detail_days5_et);

        // Each of the five stem views gets its own listener, in slot order 0..4.
        saveView.setOnClickListener(new ZdyRenYuanDetailClickA(this));
        backView.setOnClickListener(new ZdyRenYuanDetailClickB(this));
        stemViews[0].setOnClickListener(new ZdyRenYuanDetailClickC(this));
        stemViews[1].setOnClickListener(new ZdyRenYuanDetailClickD(this));
        stemViews[2].setOnClickListener(new ZdyRenYuanDetailClickE(this));
        stemViews[3].setOnClickListener(new ZdyRenYuanDetailClickF(this));
        stemViews[4].setOnClickListener(new ZdyRenYuanDetailClickG(this));

        Intent intent = getIntent();
        // Null when the extra is absent; the length check below covers that.
        String set = intent.getStringExtra("set_str");
        monthName = intent.getStringExtra("month_name");
        if (monthName == null) {
            monthName = "";
        }
        monthView.setText(TextHelper.concat2(monthName, "月"));

        // A month not set yet comes as "": the five parts start empty.
        if (set != null && set.length() >= 2) {
            // "{}" is the shortest JSON object, so any string under two characters skips parsing.
            try {
                JSONObject jsonObject = new JSONObject(set);
                for (int i = 0; i < 5; i++) {
                    // optString gives "" for a missing key, which keeps every entry of stems
                    // non-null, as showStem needs.
                    stems[i] = jsonObject.optString("ys" + (i + 1));
                    // optInt gives 0 for a missing or non-numeric value; zero or negative days
                    // leave the field blank.
                    int days = jsonObject.optInt("days" + (i + 1));
                    if (days > 0) {
                        dayInputs[i].setText(String.valueOf(days));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the parse, so even a failed parse shows the placeholder in every slot.
        for (int i = 0; i < 5; i++) {
            showStem(i);
        }
    }

    public static void onFirstButtonClick(ZdyRenYuanDetail detail) {
        detail.pickStem(0);
    }

    public static void onSecondButtonClick(ZdyRenYuanDetail detail) {
        detail.pickStem(1);
    }

    public static void onThirdButtonClick(ZdyRenYuanDetail detail) {
        detail.pickStem(2);
    }

    public static void onFourthButtonClick(ZdyRenYuanDetail detail) {
        detail.pickStem(3);
    }

    public static void onFifthButtonClick(ZdyRenYuanDetail detail) {
        detail.pickStem(4);
    }

    /** Choice 0 clears the part; choices 1..10 are 甲..癸. */
    public static void setStem(ZdyRenYuanDetail detail, int slot, int choice) {
        // For example, choice 3 gives stemNames[2]; slot must be 0..4.
        detail.stems[slot] = choice <= 0 ? "" : CalendarTables.stemNames[choice - 1];
        detail.showStem(slot);
    }

    /**
     * Returns the five parts as the month's JSON; an empty day field counts as 0 days, and
     * ZdyRenYuanSiLing skips parts without a stem or days when it shows the month.
     */
    public static void saveDetail(ZdyRenYuanDetail detail) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < 5; i++) {
                String text = TextHelper.getTrimmedText(detail.dayInputs[i]);
                // A non-numeric field throws NumberFormatException and the catch ends the loop, so
                // slots from that one on are left out of the JSON that is still returned.
                int days = text.length() > 0 ? Integer.parseInt(text) : 0;
                jsonObject.put("ys" + (i + 1), detail.stems[i]);
                jsonObject.put("days" + (i + 1), days);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("set_str", jsonObject.toString());
        // Result code 32 together with the set_str extra is what the caller reads.
        detail.setResult(32, intent);
        detail.finish();
    }

    public static void closeDetail(ZdyRenYuanDetail detail) {
        detail.finish();
    }

    public final void pickStem(int slot) {
        // Eleven entries: index 0 clears the slot, and 1..10 copy the first ten stemNames,
        // matching setStem's numbering.
        String[] choices = new String[11];
        choices[0] = "无";
        System.arraycopy(CalendarTables.stemNames, 0, choices, 1, 10);
        TextHelper.newTitleDialog(this, "选择天干")
                .setItems(choices, new ZdyRenYuanDetailStemListener(this, slot))
                .show();
    }

    public final void showStem(int slot) {
        // An empty stem shows the placeholder text instead.
        stemViews[slot].setText(stems[slot].length() > 0 ? stems[slot] : "选择");
    }
}
