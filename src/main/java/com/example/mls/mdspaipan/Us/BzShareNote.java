/*
 * Collects the share form's nine text fields into one JSON object, adds the birth data held in
 * AdConfig, and posts everything signed to the sample share URL. The header line is filled from
 * the same AdConfig fields that are sent. Login is checked when the screen opens and again on 分享.
 * onResultD closes the screen on r_code 0 and otherwise leaves the form filled so it can be sent
 * again.
 */
package com.example.mls.mdspaipan.Us;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.ui.handlers.AdConfig;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.BzShareNoteCheckB;
import app.ui.handlers.BzShareNoteClickA;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/**
 * Sharing the chart on screen (AdConfig's birth data) as a sample (案例分享): the note on what is
 * shared, the person's story (family, education, work, marriage, wealth, luck, years, other, the
 * analysis; extra saved_content fills the analysis) and 分享. 不再提示 keeps the note from showing
 * again (pref LoginStore.shareNotShowKey). Login required.
 */
public class BzShareNote extends BaseFortuneActivity {
    /**
     * NOTE_IDS and NOTE_KEYS are parallel arrays of the same length: the text of the edit at index
     * i is stored under the key at index i. Changing one array means changing the other at the
     * same index.
     */
    public static final int[] NOTE_IDS = {R.id.bz_share_note_family_et, R.id.bz_share_note_education_et,
            R.id.bz_share_note_profession_et, R.id.bz_share_note_marriage_et, R.id.bz_share_note_rich_et,
            R.id.bz_share_note_luck_et, R.id.bz_share_note_liuyear_et, R.id.bz_share_note_other_et,
            R.id.bz_share_note_analysize_et};
    public static final String[] NOTE_KEYS = {"u_family", "u_education", "u_profession", "u_marriage", "u_rich",
            "u_luck", "u_liuyear", "u_other", "u_analysize"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bz_share_note);
        ((ImageView) findViewById(R.id.bz_share_note_back_iv)).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.bz_share_note_share_tv)).setOnClickListener(new BzShareNoteClickA(this));
        ((CheckBox) findViewById(R.id.bz_share_note_notshow_cb)).setOnCheckedChangeListener(new BzShareNoteCheckB(this));
        ((TextView) findViewById(R.id.bz_share_note_name_tv)).setText(AdConfig.name + " " + AdConfig.birthYear + "-"
                + AdConfig.birthMonth + "-" + AdConfig.birthDay + " " + AdConfig.birthHour + ":" + AdConfig.birthMinute);
        String saved = getIntent().getStringExtra("saved_content");
        if (saved != null) {
            ((EditText) findViewById(R.id.bz_share_note_analysize_et)).setText(saved);
        }
        // The result is not checked here. onShareClick checks login again before sending.
        LoginStore.requireLogin(this);
    }

    public static void onShareOptionChecked(BzShareNote note) {
        // Stores true under shareNotShowKey. Nothing in this class writes false back.
        note.getSharedPreferences(LoginStore.prefsName, Context.MODE_PRIVATE).edit().putBoolean(LoginStore.shareNotShowKey, true).apply();
    }

    public static void onShareClick(BzShareNote note) {
        if (!LoginStore.requireLogin(note)) {
            return;
        }
        JSONObject content = new JSONObject();
        try {
            // Each field is trimmed before it is stored, so a blank field goes out as an empty
            // string.
            for (int i = 0; i < NOTE_IDS.length; i++) {
                content.put(NOTE_KEYS[i], TextHelper.getTrimmedText((EditText) note.findViewById(NOTE_IDS[i])));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name, the city and the JSON content are URL-encoded, while the numbers go in raw.
        // Booleans become 1 or 0, and the lunar date is joined with '#', e.g. year 2000, month 5,
        // day 12 gives 2000#5#12.
        String body = note.calculator.withAuth("u_name=" + Uri.encode(AdConfig.name) + "&u_sex=" + AdConfig.sex
                + "&u_yal_both_year=" + AdConfig.birthYear + "&u_yal_both_month=" + AdConfig.birthMonth
                + "&u_yal_both_day=" + AdConfig.birthDay + "&u_yal_both_hour=" + AdConfig.birthHour
                + "&u_yal_both_minute=" + AdConfig.birthMinute
                + "&u_nl_bothday=" + AdConfig.lunarYear + "#" + AdConfig.lunarMonth + "#" + AdConfig.lunarDay
                + "&u_yangli=" + (AdConfig.solarInput ? 1 : 0) + "&u_real_time=" + (AdConfig.useRealtime ? 1 : 0)
                + "&u_real_city=" + Uri.encode(AdConfig.locationText) + "&u_month_run=" + (AdConfig.lunarLeap ? 1 : 0)
                + "&u_zaowan_time=" + (AdConfig.lateZiEnabled ? 1 : 0) + "&u_summer_time=" + (AdConfig.daylightSaving ? 1 : 0)
                + "&u_content=" + Uri.encode(content.toString()));
        if (body == null) {
            return;
        }
        note.startDoubleAlt(0, note.calculator.getSampleShareUrl(), body, "正在分享...");
    }

    @Override
    public void onResultA(int requestCode) {
    }

    @Override
    public void onResultB(int requestCode) {
    }

    @Override
    public void onResultC(int requestCode) {
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResultD(int requestCode) {
        try {
            int resultCd = new JSONObject(getResult()).getInt("r_code");
            // Only r_code 0 counts as shared and closes the screen. Any other code goes to
            // handleLoginError, and 分享失败 shows only when that returns false.
            if (resultCd == 0) {
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                finish();
            } else if (!LoginStore.handleLoginError(resultCd, this)) {
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // An unparsable response or a missing r_code is reported as 数据错误.
            TextHelper.reportError(e, this, "数据错误", Toast.LENGTH_SHORT);
        }
    }
}
