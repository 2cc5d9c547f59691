package app.ui.listeners;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.example.mls.mdspaipan.pp.BzReConInput;

/**
 * Shades a keypad key while it is pressed; the touch goes on to the key's click listener.
 */
public class GanTouchListener implements View.OnTouchListener {
    public final BzReConInput input;
    public GanTouchListener(BzReConInput input) { this.input = input; }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL clears as well, or a key dragged off would stay shaded.
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        // False leaves the event unconsumed, so the key's click listener still fires.
        return false;
    }
}
