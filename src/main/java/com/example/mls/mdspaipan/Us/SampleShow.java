/*
 * Shows one sample chart fetched from the server, picked by the "s_index" extra of the launching
 * intent. onCreate builds a query string from the stored login info and that index, then hands it
 * to startDoubleAlt. onResultD reads the reply through getResult(), parses the JSON into a
 * ChartData and fills the text views, while onResultC only shows the error toast. chartData and
 * dataLoaded are set only after a full parse, so showSaveDialog offers saving only after that.
 * saveToCalendar copies the chart into a FortuneProfile, stores it through UserDb and closes the
 * activity when the store succeeds.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.ChartData;
import app.ui.handlers.ConfirmSaveListener;
import app.ui.handlers.FortuneProfile;
import app.ui.handlers.SampleShowClickListener;
import app.ui.handlers.SaveClickListener;
import app.hints.ApiConfig;
import app.hints.AppConfig;
import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.hints.TimedName;
import app.hints.UserDb;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

public class SampleShow extends BaseFortuneActivity {
    public TextView bothTimeText;
    public TextView sexText;
    public TextView titleNameText;
    public TextView familyText;
    public TextView educationText;
    public TextView professionText;
    public TextView marriageText;
    public TextView richText;
    public TextView luckText;
    public TextView liuyearText;
    public TextView otherText;
    public TextView analysisText;

    /**
     * Stays -1 when the intent has no "s_index" extra, and any negative value stops onCreate from
     * sending a request.
     */
    public int sampleIndex = -1;
    /**
     * Stays null until onResultD has parsed a reply with every field present, and is reset only by
     * a new successful parse.
     */
    public ChartData chartData = null;
    /**
     * Gate read by showSaveDialog. It becomes true in the same step that stores chartData, so true
     * implies chartData is non-null.
     */
    public boolean dataLoaded;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sample_show);
        ((ImageView) findViewById(R.id.sample_show_title_back_iv)).setOnClickListener(new SampleShowClickListener(this));
        ImageView saveView = (ImageView) findViewById(R.id.sample_show_title_save_tv);
        // The save button is made visible and wired only when AppConfig.userType is 5. Otherwise
        // it keeps whatever visibility the layout gives it and has no listener.
        if (AppConfig.userType == 5) {
            saveView.setVisibility(View.VISIBLE);
            saveView.setOnClickListener(new SaveClickListener(this));
        }
        bothTimeText = (TextView) findViewById(R.id.sample_show_u_bothtime_tv);
        sexText = (TextView) findViewById(R.id.sample_show_u_sex_tv);
        titleNameText = (TextView) findViewById(R.id.sample_show_title_name_tv);
        familyText = (TextView) findViewById(R.id.sample_show_u_familly_tv);
        educationText = (TextView) findViewById(R.id.sample_show_u_education_tv);
        professionText = (TextView) findViewById(R.id.sample_show_u_profession_tv);
        marriageText = (TextView) findViewById(R.id.sample_show_u_marrage_tv);
        richText = (TextView) findViewById(R.id.sample_show_u_rich_tv);
        luckText = (TextView) findViewById(R.id.sample_show_u_luck_tv);
        liuyearText = (TextView) findViewById(R.id.sample_show_u_liuyear_tv);
        otherText = (TextView) findViewById(R.id.sample_show_u_other_tv);
        analysisText = (TextView) findViewById(R.id.sample_show_u_analysize_tv);
        dataLoaded = false;
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to -1 when the extra is absent, which the check below treats
            // as no sample chosen.
            sampleIndex = intent.getIntExtra("s_index", -1);
        }
        if (sampleIndex < 0) {
            Toast.makeText(this, "", 0).show();
        } else {
            String url = calculator.getSampleUrl();
            ApiConfig config = calculator;
            String memberId = LoginStore.memberId;
            int index = sampleIndex;
            // Without restored login info, requestParams stays null and no request is sent, so the
            // screen stays empty and no toast is shown.
            TimedName timedName = LoginStore.restoreLoginInfo(config.context);
            String requestParams = null;
            if (timedName != null) {
                // The literals build a form-style query: u_id, then u_dc_l with the timestamp,
                // u_dc_s with the label, and s_index appended last. For member 42, timestamp 1000,
                // label ab and index 3 the pieces read u_id=42, u_dc_l=1000, u_dc_s=ab, s_index=3.
                requestParams = TextHelper.newBuilderConcat3("u_id=", memberId, "&u_dc_l=").append(timedName.timestamp).append("&u_dc_s=").append(timedName.label).toString();
                requestParams = TextHelper.concatStringInt(requestParams, "&s_index=", index);
            }
            if (requestParams != null) {
                startDoubleAlt(0, url, requestParams, "");
            }
        }
    }

    @Override
    public void onResultA(int i) {
    }

    @Override
    public void onResultB(int i) {
    }

    @Override
    public void onResultC(int i) {
        showErrorToast();
    }

    @Override
    public void onResultD(int i) {
        // A null reply is treated like a failed request and only shows the error toast.
        String result = getResult();
        TextHelper.logVerbose("oPostSucced", result, "test");
        if (result == null) {
            showErrorToast();
            return;
        }
        ChartData chartData = new ChartData();
        try {
            JSONObject jSONObject = new JSONObject(result);
            // Only r_code 0 is parsed. Any other code goes to LoginStore.handleLoginError and the
            // chart is dropped.
            int resultCode = jSONObject.getInt("r_code");
            if (resultCode == 0) {
                chartData.ownerId = jSONObject.getString("u_id");
                chartData.name = jSONObject.getString("u_name");
                chartData.sex = jSONObject.getInt("u_sex");
                chartData.birthYear = jSONObject.getInt("u_yal_both_year");
                chartData.birthMonth = jSONObject.getInt("u_yal_both_month");
                chartData.birthDay = jSONObject.getInt("u_yal_both_day");
                chartData.birthHour = jSONObject.getInt("u_yal_both_hour");
                chartData.birthMinute = jSONObject.getInt("u_yal_both_minute");
                chartData.lunarBirthday = jSONObject.getString("u_nl_bothday");
                chartData.yangli = jSONObject.getInt("u_yangli");
                chartData.realTime = jSONObject.getInt("u_real_time");
                chartData.realCity = jSONObject.getString("u_real_city");
                chartData.monthRun = jSONObject.getInt("u_month_run");
                chartData.zaowanTime = jSONObject.getInt("u_zaowan_time");
                chartData.summerTime = jSONObject.getInt("u_summer_time");
                // The value is read and thrown away, but getLong still throws when the key is
                // missing, so such a reply fails as a whole.
                jSONObject.getLong("u_s_time");
                // u_content holds a second JSON document as a string. It is parsed again, and the
                // same variable then reads the detail texts from it.
                String string = jSONObject.getString("u_content");
                jSONObject = new JSONObject(string);
                chartData.family = jSONObject.getString("u_family");
                chartData.education = jSONObject.getString("u_education");
                chartData.profession = jSONObject.getString("u_profession");
                chartData.marriage = jSONObject.getString("u_marriage");
                chartData.rich = jSONObject.getString("u_rich");
                chartData.luck = jSONObject.getString("u_luck");
                chartData.liuyear = jSONObject.getString("u_liuyear");
                chartData.other = jSONObject.getString("u_other");
                chartData.analysis = jSONObject.getString("u_analysize");
            } else {
                LoginStore.handleLoginError(resultCode, this);
                chartData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            chartData = null;
        }
        if (chartData == null) {
            showErrorToast();
            return;
        }
        // The chart is kept only after every field was read, so later saving never sees a partly
        // filled object.
        this.chartData = chartData;
        dataLoaded = true;

        // The solar birth time is built from year, month, day, hour and minute, appended in that
        // order.
        StringBuilder bothTimeBuilder = new StringBuilder("");
        bothTimeBuilder.append(chartData.birthYear);
        bothTimeBuilder.append("");
        bothTimeBuilder.append(chartData.birthMonth);
        bothTimeBuilder.append("");
        bothTimeBuilder.append(chartData.birthDay);
        bothTimeBuilder.append("");
        bothTimeBuilder.append(chartData.birthHour);
        bothTimeBuilder.append("");
        bothTimeBuilder.append(chartData.birthMinute);
        bothTimeBuilder.append("");
        String bothTime = bothTimeBuilder.toString();

        // the lunar birthday is stored as "year#month#day"
        String insidetime[] = chartData.lunarBirthday.split("#");
        // With exactly three parts, each part is appended in turn. Any other shape, such as
        // "1990#4", is shown whole with each '#' turned into '-', giving "1990-4".
        if(insidetime.length == 3)
        {
            StringBuilder day = new StringBuilder("");
            day.append(insidetime[0]);
            day.append("");

            day.append(insidetime[1]);
            day.append("");

            day.append(insidetime[2]);
            day.append("");

            bothTime += day.toString();
        }
        else
        {
            bothTime += "" + chartData.lunarBirthday.replace("#","-");
        }

        String sex = "";
        if(chartData.sex != 0)
            sex = "";
        else
            sex = "";

        // The title shows at most the first five characters of the name. A seven-character name is
        // cut to its first five, and shorter names are shown whole.
        String name;
        if(chartData.name.length() > 5)
            name = chartData.name.substring(0,5);
        else
            name = chartData.name;

        bothTimeText.setText(bothTime);
        sexText.setText(sex);
        titleNameText.setText(name);
        familyText.setText(chartData.family);
        educationText.setText(chartData.education);
        professionText.setText(chartData.profession);
        marriageText.setText(chartData.marriage);
        richText.setText(chartData.rich);
        luckText.setText(chartData.luck);
        liuyearText.setText(chartData.liuyear);
        otherText.setText(chartData.other);
        analysisText.setText(chartData.analysis);
    }

    public final void showErrorToast() {
        Toast.makeText(this, "", 0).show();
    }

    /**
     * When chartData is null, saveUser is called with a null profile.
     */
    public final void saveToCalendar() {
        FortuneProfile profile;
        boolean isSummerTime = false;
        UserDb userDb = new UserDb(this);
        if (this.chartData == null) {
            profile = null;
        } else {
            profile = new FortuneProfile();
            profile.name = this.chartData.name;
            profile.family = this.chartData.family;
            profile.education = this.chartData.education;
            profile.profession = this.chartData.profession;
            profile.marriage = this.chartData.marriage;
            profile.rich = this.chartData.rich;
            profile.luck = this.chartData.luck;
            profile.liuYear = this.chartData.liuyear;
            profile.other = this.chartData.other;
            profile.analysis = this.chartData.analysis;
            profile.sourceType = 1;
            profile.sex = this.chartData.sex;
            profile.birthYear = this.chartData.birthYear;
            profile.birthMonth = this.chartData.birthMonth;
            profile.birthDay = this.chartData.birthDay;
            profile.hour = this.chartData.birthHour;
            profile.minute = this.chartData.birthMinute;
            // These preset lunar values stay for every part the lunar string lacks. A non-numeric
            // part makes Integer.parseInt throw NumberFormatException, which is not caught here.
            profile.lunarYear = 2017;
            profile.lunarMonth = 1;
            profile.lunarDay = 1;
            String[] split = this.chartData.lunarBirthday.split("#");
            if (split != null) {
                if (split.length >= 1) {
                    profile.lunarYear = Integer.parseInt(split[0]);
                }
                if (split.length >= 2) {
                    profile.lunarMonth = Integer.parseInt(split[1]);
                }
                if (split.length >= 3) {
                    profile.lunarDay = Integer.parseInt(split[2]);
                }
            }
            // Each stored flag counts as true only when it equals 1, and any other value maps to
            // false.
            boolean isYangli = this.chartData.yangli == 1;
            boolean isMonthRun = this.chartData.monthRun == 1;
            boolean useRealTime = this.chartData.realTime == 1;
            boolean useZaowanTime = this.chartData.zaowanTime == 1;
            if (this.chartData.summerTime == 1) {
                isSummerTime = true;
            }
            profile.solar = isYangli;
            profile.leapMonth = isMonthRun;
            profile.realTime = useRealTime;
            profile.zaowanTime = useZaowanTime;
            profile.summerTime = isSummerTime;
            profile.realCity = this.chartData.realCity;
        }
        // A negative result from saveUser counts as failure: a toast is shown and the activity
        // stays open. Otherwise a toast is shown and the activity finishes.
        if (userDb.saveUser(profile) < 0) {
            Toast.makeText(this, "", 0).show();
            return;
        }
        Toast.makeText(this, "", 0).show();
        finish();
    }

    /**
     * Static entry that forwards to saveToCalendar on the given activity.
     */
    public static void triggerSave(SampleShow sameShow) {
        sameShow.saveToCalendar();
    }

    /**
     * Does nothing until a chart has loaded, so chartData.ownerId is never read while chartData is
     * null. The branch is chosen by comparing the owner with LoginStore.memberId. In each case the
     * positive button gets a ConfirmSaveListener for this activity and the negative button just
     * closes the dialog.
     */
    public static void showSaveDialog(SampleShow sameShow) {
        if (sameShow.dataLoaded) {
            AlertDialog.Builder builder;
            DialogInterface.OnClickListener listener;
            if (sameShow.chartData.ownerId.equals(LoginStore.memberId)) {
                builder = new AlertDialog.Builder(sameShow);
                builder.setMessage("");
                builder.setNegativeButton("取消", null);
                listener = new ConfirmSaveListener(sameShow);
            } else {
                builder = new AlertDialog.Builder(sameShow);
                builder.setMessage("");
                builder.setNegativeButton("取消", null);
                listener = new ConfirmSaveListener(sameShow);
            }
            builder.setPositiveButton("保存", listener);
            builder.show();
        }
    }

    /**
     * Static entry that closes the given activity.
     */
    public static void finishActivity(SampleShow sameShow) {
        sameShow.finish();
    }
}
