/*
 * Finds the place for the true-solar-time input from the phone's last known position. onCreate
 * asks lastKnownLocation for a fix, maps it to a province, city and area with
 * RegionRepository.nearestPlace, and shows the result in a text view and a confirming dialog. When
 * no fix or no place is found, it shows a toast and closes at once.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import app.ui.listeners.LocalFinderButtonAListener;
import app.ui.listeners.LocalFinderButtonBListener;
import app.ui.listeners.RegionRepository;
import app.widget.ToastUtil;

/**
 * 定位 for the true-solar-time place of BzTimeInput: the area nearest the phone's last known
 * position. Taking it (the dialog's button A) returns it with result code 22 and the extras prov,
 * s11 (city) and s22 (area), which BzTimeInput selects in its spinners; the back view (button B)
 * closes with nothing.
 */
public class LocalFinder extends Activity {
    /**
     * Province, city and area at indexes 0, 1 and 2; null until a place is found.
     */
    public String[] place = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_finder);
        findViewById(R.id.local_finder_back_iv).setOnClickListener(new LocalFinderButtonBListener(this));
        Location location = lastKnownLocation();
        if (location != null) {
            place = new RegionRepository().nearestPlace(location.getLongitude(), location.getLatitude());
        }
        if (place == null) {
            ToastUtil.showToast(this, "无法定位，请手动选择");
            finish();
            return;
        }
        String text = place[0] + " " + place[1] + " " + place[2];
        ((TextView) findViewById(R.id.local_finder_place_tv)).setText(text);
        // The dialog opens only after place is set, which onButtonAClick reads; 取消 only dismisses
        // the dialog and leaves this screen open.
        new AlertDialog.Builder(this).setTitle("定位").setMessage(text)
                .setPositiveButton("确定", new LocalFinderButtonAListener(this))
                .setNegativeButton("取消", null).show();
    }

    public final Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        // Without location permission, getLastKnownLocation throws SecurityException, which is
        // caught below and ends the search with null.
        try {
            // Only enabled providers are tried, in the order LocationManager lists them, and the
            // first non-null fix wins; no fresh fix is requested.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void onButtonAClick(LocalFinder finder) {
        Intent data = new Intent();
        data.putExtra("prov", finder.place[0]);
        data.putExtra("s11", finder.place[1]);
        data.putExtra("s22", finder.place[2]);
        // Result code 22 is passed as is, not RESULT_OK, so the caller has to check for 22.
        finder.setResult(22, data);
        finder.finish();
    }

    public static void onButtonBClick(LocalFinder finder) {
        finder.finish();
    }
}
