/*
 * Turns horizontal flings on the single-day form into date steps; every other gesture callback
 * does nothing and reports the event as not consumed.
 */
package app.almanac.data;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.example.mls.mdspaipan.wnl.WnlSingleForm;

public class SingleFormGestureListener implements GestureDetector.OnGestureListener {
    public final WnlSingleForm form;

    public SingleFormGestureListener(WnlSingleForm form) {
        this.form = form;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Start x minus end x above 150 pixels is a leftward swipe and moves to the next date; the
        // mirror case moves back. A horizontal travel of 150 or less, or purely vertical motion,
        // changes nothing.
        if (motionEvent.getX() - motionEvent1.getX() > 150) {
            WnlSingleForm.nextDate(form);
        }
        if (motionEvent1.getX() - motionEvent.getX() > 150) {
            WnlSingleForm.previousDate(form);
        }
        // Returns false even when a date step was taken.
        return false;
    }
}
