/*
 * Drives a check box's scale from an animator. Each update casts the animated value to float,
 * which needs an animator that produces floats, and then posts a redraw.
 */
package app.hints;

import android.animation.ValueAnimator;

import com.example.mls.mdspaipan.Util.DongHuaCheckBox;

/**
 * Same as CheckMarkAnimListener, but passes the value to DongHuaCheckBox.setScale.
 */
public class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final DongHuaCheckBox box;

    public ProgressAnimListener(DongHuaCheckBox box) {
        this.box = box;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        DongHuaCheckBox.setScale(box, (float) animation.getAnimatedValue());
        box.postInvalidate();
    }
}
