/*
 * A single test gives the shadow LocationManager an enabled GPS provider and a last known fix at
 * longitude 116.31, latitude 39.95. It then launches LocalFinder and confirms its dialog. The test
 * expects the activity to finish with result code 22 and an intent carrying the province under
 * "prov" and two area names under "s11" and "s22".
 */
package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** 定位: the area nearest the last known position goes back to the birth-time input. */
@RunWith(RobolectricTestRunner.class)
public class LocalFinderTest {

    @Test
    public void theNearestAreaIsReturned() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.31);
        here.setLatitude(39.95);
        // Both the enabled provider and the fix are set before LocalFinder is built, so they are
        // in place from setup() on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        LocalFinder finder = Robolectric.buildActivity(LocalFinder.class).setup().get();
        // The confirmation is the most recent AlertDialog shown once setup() has returned.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the result code and intent
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(22, shadowOf(finder).getResultCode());
        Intent data = shadowOf(finder).getResultIntent();
        assertEquals("北京市", data.getStringExtra("prov"));
        assertEquals("北京市", data.getStringExtra("s11"));
        assertEquals("海淀区", data.getStringExtra("s22"));
    }
}
