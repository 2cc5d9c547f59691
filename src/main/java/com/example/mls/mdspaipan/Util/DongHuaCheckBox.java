/*
 * Draws a round checkbox made of a border ring, a fill circle of radius scale times innerRadius
 * and, while checked, a two-segment tick drawn up to the fraction pregress of its length. A click
 * flips checked and starts an animation: checking builds a scale animator (0 to 1.2 to 1 over two
 * fifths of duration) and a progress animator (0 to 1 over three fifths), and unchecking shrinks
 * scale from 1 to 0. The animator listeners receive this view, and setProgress and setScale are
 * static setters for the two animated fields that onDraw reads on each frame. onMeasure must run
 * before drawing, since it fixes the radii and tick points.
 */
package com.example.mls.mdspaipan.Util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.hints.CheckMarkAnimListener;
import app.hints.ProgressAnimListener;
import app.hints.TickEndListener;
import com.example.mls.mdspaipan.R;

public class DongHuaCheckBox extends View implements View.OnClickListener {

    /**
     * Fraction of the tick length to draw, from 0 to 1.
     */
    public float pregress;
    /**
     * Multiplier on innerRadius for the fill circle; above 1 the border ring grows with it.
     */
    public float scale;
    public boolean checked;
    public Point pointA = new Point();
    public Point pointB = new Point();
    public Point pointC = new Point();
    public int measuredWidth;
    public int measuredHeight;
    /**
     * radius is half the smaller side and also the x and y of the drawing centre; innerRadius is
     * the unscaled fill radius.
     */
    public int radius;
    public int innerRadius;
    public Paint fillPaint;
    public Paint borderPaint;
    public Paint checkPaint;
    public int checkColor;
    public int fillColor;
    public int borderColor;
    public float borderWidth;
    public float checkStrokeWidth;
    public float capWidth;
    public float minStrokeWidth;
    /**
     * Total animation time in milliseconds, 600 unless set. The check animation splits it two
     * fifths for scale and three fifths for the tick, e.g. 240 and 360 ms.
     */
    public long duration;
    public Path checkPath = new Path();
    /**
     * Lengths of the A-B and B-C tick segments and their sum, set in onMeasure and used to turn
     * progress into a point on the tick.
     */
    public float totalLength;
    public float segmentLength1;
    public float segmentLength2;


    public DongHuaCheckBox(Context context) {
        this(context, null, 0);
    }

    public DongHuaCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DongHuaCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index, so these indices must match the declared attribute order:
        // 0 border colour, 1 duration, 2 border width, 3 tick colour, 4 tick width, 5 fill colour.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DongHuaCheckBox);
        duration = typedArray.getInt(1, 600);
        // Default widths are 1 dp for the border and 2 dp for the tick, converted to pixels.
        minStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        borderWidth = typedArray.getDimension(2, minStrokeWidth);
        capWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        checkStrokeWidth = typedArray.getDimension(4, capWidth);
        borderColor = typedArray.getColor(0, getResources().getColor(android.R.color.darker_gray));
        fillColor = typedArray.getColor(5, getResources().getColor(android.R.color.holo_green_light));
        checkColor = typedArray.getColor(3, getResources().getColor(android.R.color.white));
        typedArray.recycle();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setColor(checkColor);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeWidth(checkStrokeWidth);
        setOnClickListener(this);
    }

    /**
     * Stores the value and returns it, so a caller can set it and use it in one expression.
     */
    public static float setProgress(DongHuaCheckBox checkBox, float progress) {
        checkBox.pregress = progress;
        return progress;
    }

    public static float setScale(DongHuaCheckBox checkBox, float scale) {
        checkBox.scale = scale;
        return scale;
    }

    public static ValueAnimator getProgressAnimator(DongHuaCheckBox checkBox) {
        return checkBox.progressAnimator;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Any mode other than EXACTLY, including wrap_content, falls back to 40 pixels.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else {
            measuredWidth = 40;
        }
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = 40;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
        int diameter = Math.min(measuredWidth, measuredHeight);
        radius = diameter / 2;
        // Divides by 1.2 so the fill still fits inside the view at the 1.2 peak. With a 40 px box
        // and a 3 px border, innerRadius is (37 / 2) / 1.2 = 15, peaking at 18.
        innerRadius = (int) (((diameter - borderWidth) / 2) / 1.2f);
        // the three corners of the check mark, relative to the radius
        pointA.set(14 * radius / 30, 28 * radius / 30);
        pointB.set(26 * radius / 30, 40 * radius / 30);
        pointC.set(44 * radius / 30, 20 * radius / 30);
        // With radius 20 the integer maths gives A(9,18), B(17,26) and C(29,13), so the segments
        // are about 11.3 and 17.7 long and the tick about 29.
        segmentLength1 = (float) Math.sqrt(Math.pow(pointA.x - pointB.x, 2.0) + Math.pow(pointA.y - pointB.y, 2.0));
        segmentLength2 = (float) Math.sqrt(Math.pow(pointC.x - pointB.x, 2.0) + Math.pow(pointC.y - pointB.y, 2.0));
        totalLength = segmentLength1 + segmentLength2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The ring keeps its base size while scale is 1 or below and swells only during the
        // overshoot; at scale 0 the fill circle vanishes but the ring stays.
        canvas.drawCircle(radius, radius, scale > 1 ? scale * innerRadius : innerRadius, borderPaint);
        canvas.drawCircle(radius, radius, scale * innerRadius, fillPaint);
        if (checked) {
            float currentLength = pregress * totalLength;
            // The path is cleared only when progress is exactly 0, so lines from earlier frames
            // stay in it and each frame adds a line along the same tick.
            if (Float.compare(pregress, 0f) == 0) {
                checkPath.reset();
                checkPath.moveTo(pointA.x, pointA.y);
            }
            // Past the first segment the whole A-B leg is drawn and the rest of the length runs
            // along B-C. E.g. progress 0.5 of 29 is 14.5, which is 3.2 past B, about 18% of the
            // way to C.
            if (currentLength > segmentLength1) {
                checkPath.moveTo(pointA.x, pointA.y);
                checkPath.lineTo(pointB.x, pointB.y);
                checkPath.lineTo(pointB.x + (pointC.x - pointB.x) * (currentLength - segmentLength1) / segmentLength2,
                        pointB.y + (pointC.y - pointB.y) * (currentLength - segmentLength1) / segmentLength2);
            } else {
                // Extends from the path's current point to the point that far along A-B.
                checkPath.lineTo(pointA.x + (pointB.x - pointA.x) * currentLength / segmentLength1,
                        pointA.y + (pointB.y - pointA.y) * currentLength / segmentLength1);
            }
            canvas.drawPath(checkPath, checkPaint);
        }
        canvas.restore();
    }

    @Override
    public void onClick(View v) {
        // The state flips before any animation starts, so onDraw already shows or hides the tick
        // while it runs.
        checked = !checked;
        if (checked) {
            startCheckAnimation();
        } else {
            startUncheckAnimation();
        }
    }

    public ValueAnimator progressAnimator;
    public ValueAnimator scaleAnimator;

    public final void startCheckAnimation() {
        // Both fields start at 0, so the first frame shows no fill and resets the tick path.
        scale = 0;
        pregress = 0;
        scaleAnimator = ValueAnimator.ofFloat(0, 1.2f, 1).setDuration(duration * 2 / 5);
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(duration * 3 / 5);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new CheckMarkAnimListener(this));
        scaleAnimator.addUpdateListener(new ProgressAnimListener(this));
        // Only the scale animator starts here; progressAnimator is built alongside it and is
        // reached through getProgressAnimator.
        scaleAnimator.addListener(new TickEndListener(this));
        scaleAnimator.start();
    }

    public void setChecked(boolean checked) {
        setCheckedAnimated(checked, false);
    }

    /**
     * Without animation the final state is applied at once: full scale and a complete tick when
     * checked, zero scale when not. progress is set to 1 either way, and only checked being false
     * hides the tick.
     */
    public void setCheckedAnimated(boolean checked, boolean animation) {
        this.checked = checked;
        if (animation) {
            if (checked) {
                startCheckAnimation();
            } else {
                startUncheckAnimation();
            }
        } else {
            scale = checked ? 1 : 0;
            pregress = 1;
            invalidate();
        }
    }

    public final void startUncheckAnimation() {
        // progress is left as it is; with checked false no tick is drawn.
        scale = 0;
        scaleAnimator = ValueAnimator.ofFloat(1, 0).setDuration(duration * 2 / 5);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.addUpdateListener(new ProgressAnimListener(this));
        scaleAnimator.start();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState is unpacked; any other state goes straight
        // to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restores without animation, so the box reappears already in its final state.
            setChecked(bundle.getBoolean("CheckedState"));
            super.onRestoreInstanceState(bundle.getParcelable("InstanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("InstanceState", super.onSaveInstanceState());
        bundle.putBoolean("CheckedState", checked);
        return bundle;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {}

    public interface OnCheckedChangeListener {

    }
}
