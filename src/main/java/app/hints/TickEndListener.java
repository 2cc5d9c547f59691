package app.hints;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.example.mls.mdspaipan.Util.DongHuaCheckBox;

/**
 * Chains animations: when this one ends, it starts the animator returned by
 * DongHuaCheckBox.getProgressAnimator(box).
 */
public class TickEndListener extends AnimatorListenerAdapter {
    public final DongHuaCheckBox box;

    public TickEndListener(DongHuaCheckBox box) {
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DongHuaCheckBox.getProgressAnimator(box).start();
        Log.i("SmoothCheckBox", " mTickValueAnimator.start();");
    }
}
