package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.hints.AppConfig;
import app.ui.handlers.AdConfig;
import app.ui.handlers.SampleShareListDialogListener;
import app.ui.lists.ContentListActivity;
import app.ui.lists.ListFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared samples (案例分享), for logged-in users (SelfOpForm checks it); the list is signed.
 * A row offers 查看 (SampleShow, extra s_index; a signed-in viewer there may save the sample to
 * the local collection, AppConfig.userType 5) and 排盘 (the sample's chart in the chart screen).
 * SampleShow and the chart screen come into the build with the collection and chart areas, so
 * they are started by name.
 */
public class SampleShareListView extends ContentListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList("案例分享");
        // Set before anything else so that SampleShow, opened from this list, sees 5 and may offer
        // saving to the local collection.
        AppConfig.userType = 5;
        String body = calculator.authQuery();
        // authQuery gives null when there is no signed query. Nothing is loaded then, and the list
        // stays empty.
        if (body != null) {
            load(calculator.getSampleListUrl(), body);
        }
    }

    @Override
    public ArrayList<Object> rows(JSONObject json) throws JSONException {
        // Each row takes its id from s_index, its title from u_name and its time from u_s_time.
        ArrayList<Object> list = factory.parse(json.getJSONArray("s_list"), "s_index", "u_name", null, "u_s_time");
        for (Object o : list) {
            JSONObject row = ((ListFactory.Item) o).json;
            ((ListFactory.Item) o).info = row.optInt("u_yal_both_year") + "-" + row.optInt("u_yal_both_month") + "-"
                    + row.optInt("u_yal_both_day") + " " + row.optInt("u_yal_both_hour") + ":" + row.optInt("u_yal_both_minute")
                    + (row.optInt("u_sex") != 0 ? " 男" : " 女");
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new AlertDialog.Builder(this).setItems(new String[]{"查看", "排盘"}, new SampleShareListDialogListener(this, position)).show();
    }

    public static void onFirstOption(SampleShareListView view, int position) {
        Intent intent = new Intent();
        // The class is started by name, as the class comment says.
        intent.setClassName(view, "com.example.mls.mdspaipan.Us.SampleShow");
        intent.putExtra("s_index", ((ListFactory.Item) view.records.get(position)).id);
        view.startActivity(intent);
    }

    /** The sample's birth data into AdConfig, then the chart screen. */
    public static void onSecondOption(SampleShareListView view, int position) {
        JSONObject row = ((ListFactory.Item) view.records.get(position)).json;
        // The chart screen reads the person from these static AdConfig fields, so all of them are
        // set before it starts.
        AdConfig.name = row.optString("u_name");
        AdConfig.sex = row.optInt("u_sex");
        AdConfig.birthYear = row.optInt("u_yal_both_year");
        AdConfig.birthMonth = row.optInt("u_yal_both_month");
        AdConfig.birthDay = row.optInt("u_yal_both_day");
        AdConfig.birthHour = row.optInt("u_yal_both_hour");
        AdConfig.birthMinute = row.optInt("u_yal_both_minute");
        // The stored date is taken as solar, with a known hour, and the chart opens read-only.
        AdConfig.solarInput = true;
        AdConfig.hourUnknown = false;
        AdConfig.bzEditable = false;
        Intent intent = new Intent();
        intent.setClassName(view, "com.example.mls.mdspaipan.pp.BzShowForm");
        view.startActivity(intent);
    }
}
