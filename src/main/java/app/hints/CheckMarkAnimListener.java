/*
 * Pushes each animated value, cast to float, into DongHuaCheckBox.setProgress for its box, then
 * calls postInvalidate so the box redraws with it.
 */
package app.hints;

import android.animation.ValueAnimator;

import com.example.mls.mdspaipan.Util.DongHuaCheckBox;

public class CheckMarkAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final DongHuaCheckBox box;

    public CheckMarkAnimListener(DongHuaCheckBox box) {
        this.box = box;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        DongHuaCheckBox.setProgress(box, (float) animation.getAnimatedValue());
        box.postInvalidate();
    }
}
