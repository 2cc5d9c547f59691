/*
 * Tests the simple compass screen with a Robolectric orientation sensor, which is registered with
 * the application's SensorManager before the activity is created. turnTo sends an event whose
 * first value is the heading in degrees, and the screen shows the matching direction name. While
 * the activity is paused, events are ignored; after it resumes they are handled again. Tapping OK
 * finishes the screen with result code 2 and the shown direction in the "zhixiang" extra, and the
 * calibration note opens ImageNoteForm.
 */
package com.example.mls.mdspaipan.luopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.ImageNoteForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The simple compass that measures a facing for the Ba Zhai board (BzPaiPanForm opens it). */
@RunWith(RobolectricTestRunner.class)
public class CompassFormJgSimpleTest {
    /** Adds the orientation sensor; call before the activity is created. */
    public static Sensor addOrientationSensor() {
        // TYPE_ORIENTATION reports azimuth, pitch and roll as its three values.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The sensor has to be added before the activity registers its listener, or the activity
        // will not find it.
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    /** Turns the device to a heading: an orientation event carrying the sensor. */
    public static void turnTo(Sensor sensor, float degrees) {
        // Only the azimuth is set; pitch and roll are zero. The event reaches only the listeners
        // registered at that moment.
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {degrees, 0, 0}).build());
    }

    static SensorManager sensorManager() {
        // The application-level SensorManager, whose shadow holds both the added sensors and the
        // registered listeners.
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    @Test
    public void headingGivesThePalaceAndOkReturnsIt() {
        Sensor sensor = addOrientationSensor();
        ActivityController<CompassFormJgSimple> controller = Robolectric.buildActivity(CompassFormJgSimple.class).setup();
        CompassFormJgSimple form = controller.get();
        // A heading of 95 degrees, five degrees past due east, is still shown as 正东.
        turnTo(sensor, 95f);
        assertEquals("正东", ((TextView) form.findViewById(R.id.compass_simpleform_zhixiang_tv)).getText().toString());
        // in the background the sensors are let go, and taken again on return
        controller.pause();
        turnTo(sensor, 200f);
        // The event sent while paused is never received, so the label stays on 正东.
        assertEquals("正东", ((TextView) form.findViewById(R.id.compass_simpleform_zhixiang_tv)).getText().toString());
        controller.resume();
        // The turn is sent again after resume, because the earlier event was missed.
        turnTo(sensor, 200f);
        assertEquals("正南", ((TextView) form.findViewById(R.id.compass_simpleform_zhixiang_tv)).getText().toString());

        form.findViewById(R.id.compass_simpleform_ok_tv).performClick();
        // The result code is 2, not RESULT_OK.
        assertEquals(2, shadowOf(form).getResultCode());
        assertEquals("正南", shadowOf(form).getResultIntent().getStringExtra("zhixiang"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void calibrationNoteShowsItsPicture() {
        // No sensor is added here, since the calibration note does not need one.
        CompassFormJgSimple form = Robolectric.buildActivity(CompassFormJgSimple.class).setup().get();
        form.findViewById(R.id.compass_form_jiaozhen_note_tv).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageNoteForm.class.getName(), next.getComponent().getClassName());

        ImageNoteForm note = Robolectric.buildActivity(ImageNoteForm.class, next).setup().get();
        assertEquals("罗盘校针", ((TextView) note.findViewById(R.id.image_note_form_title_tv)).getText().toString());
    }
}
