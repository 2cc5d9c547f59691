/*
 * Shows its image cropped to a circle with a stroked ring around it. The three image setters each
 * store a Bitmap, rendering drawables into one. setup turns that bitmap into a BitmapShader whose
 * matrix center-crops it into the area inside the border, and onDraw paints a filled circle with
 * that shader plus a stroked circle for the border. setup must rerun whenever the bitmap, the view
 * size or the border width changes, and the ready/setupPending pair delays it until the
 * constructor has read its attributes.
 */
package com.example.mls.mdspaipan.Util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.mls.mdspaipan.R;

public class CircleImageView extends ImageView {
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    /**
     * Inner area of the view, inset by borderWidth on every side; the bitmap is fitted to it and
     * the image circle is inscribed in it.
     */
    public final RectF borderRect;
    public final Matrix shaderMatrix;
    public final Paint imagePaint;
    public final Paint borderPaint;
    /**
     * Whole view bounds from 0,0, refreshed on each setup.
     */
    public final RectF viewRect;
    public int borderWidth;
    public int borderColor;
    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * circleRadius is the image circle's radius and borderRadius the radius of the centre line of
     * the border stroke.
     */
    public float circleRadius;
    public float borderRadius;
    /**
     * ready stays false until a constructor sets it, including while the superclass constructor
     * runs and may call the overridden image setters; setup calls made then only set setupPending,
     * which the three-argument constructor resolves.
     */
    public boolean setupPending;
    public boolean ready;

    public CircleImageView(Context context) {
        super(context);
        this.borderRect = new RectF();
        this.viewRect = new RectF();
        this.shaderMatrix = new Matrix();
        this.imagePaint = new Paint();
        this.borderPaint = new Paint();
        // The default border is white, 10 px.
        this.borderColor = Color.WHITE;
        this.borderWidth = 10;
        // The one-argument constructor reads no attributes, so it is ready at once.
        this.ready = true;
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.borderRect = new RectF();
        this.viewRect = new RectF();
        this.shaderMatrix = new Matrix();
        this.imagePaint = new Paint();
        this.borderPaint = new Paint();
        this.borderColor = Color.WHITE;
        this.borderWidth = 10;
        // Goes to the superclass directly, since the override below only checks its argument and
        // never forwards it.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        // XML attributes override the 10 px white default; the width is read as a pixel size.
        this.borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 10);
        this.borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.WHITE);
        a.recycle();
        this.ready = true;
        // Runs the setup requested while the superclass constructor was still running, such as for
        // an image set in the layout.
        if (this.setupPending) {
            this.setup();
            this.setupPending = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Any type other than CENTER_CROP throws; passing CENTER_CROP does nothing because the type is
     * fixed.
     */
    @Override
    public void setScaleType(ScaleType ignore) {
        if (ignore != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", ignore));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn, not even the border; the image circle goes first so
        // the border stroke lies on top of its edge.
        if (this.getDrawable() != null) {
            canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, this.circleRadius, this.imagePaint);
            canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, this.borderRadius, this.borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and the shader matrix depend on the view size, so they are rebuilt here.
        this.setup();
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor != this.borderColor) {
            this.borderColor = borderColor;
            // Only the paint colour changes here, so setup is not needed; a width change does need
            // it because the geometry moves.
            this.borderPaint.setColor(this.borderColor);
            this.invalidate();
        }
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth != this.borderWidth) {
            this.borderWidth = borderWidth;
            this.setup();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        this.setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = this.drawableToBitmap(drawable);
        this.setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.bitmap = this.drawableToBitmap(this.getDrawable());
        this.setup();
    }

    /**
     * A BitmapDrawable yields its own bitmap; any other drawable is rendered into a new ARGB_8888
     * bitmap at its intrinsic size, and a ColorDrawable gets a single pixel that the CLAMP shader
     * spreads across the circle. Null input or running out of memory yields null, and setup then
     * keeps the previous shader.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            try {
                Bitmap bitmap;
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    // Builds the shader and scales the bitmap to center-crop inside the border.
    public final void setup() {
        if (!this.ready) {
            this.setupPending = true;
        } else if (this.bitmap != null) {
            this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.imagePaint.setAntiAlias(true);
            this.imagePaint.setShader(this.shader);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(this.borderColor);
            this.borderPaint.setStrokeWidth(this.borderWidth);
            this.bitmapHeight = this.bitmap.getHeight();
            this.bitmapWidth = this.bitmap.getWidth();
            this.viewRect.set(0.0F, 0.0F, this.getWidth(), this.getHeight());
            // For a 200×200 view and a 10 px border, borderRadius is 95, so the stroke spans 90 to
            // 100 from the centre: it reaches the view edge and meets the image circle of radius
            // 90 computed below.
            this.borderRadius = Math.min((this.viewRect.height() - (float) this.borderWidth) / 2.0F, (this.viewRect.width() - (float) this.borderWidth) / 2.0F);
            this.borderRect.set((float) borderWidth, (float) borderWidth, viewRect.width() - (float) this.borderWidth, viewRect.height() - (float) this.borderWidth);
            this.circleRadius = Math.min(this.borderRect.height() / 2.0F, this.borderRect.width() / 2.0F);
            // Resets to identity before the new scale and translation are applied.
            this.shaderMatrix.set(null);
            float scale;
            float dx = 0.0F;
            float dy = 0.0F;
            // Compares aspect ratios by cross-multiplying. When the bitmap is relatively wider,
            // height sets the scale and the overflow is split left and right as a negative dx;
            // otherwise width sets it and dy is split. E.g. a 400×200 bitmap in a 180×180 rect
            // gives scale 0.9, a width of 360 and dx = -90.
            if (this.borderRect.height() * (float) this.bitmapWidth > this.borderRect.width() * (float) this.bitmapHeight) {
                scale = borderRect.height() / (float) bitmapHeight;
                dx = (borderRect.width() - bitmapWidth * scale) * 0.5F;
            } else {
                scale = borderRect.width() / (float) bitmapWidth;
                dy = (borderRect.height() - bitmapHeight * scale) * 0.5F;
            }
            shaderMatrix.setScale(scale, scale);
            // Adding 0.5 then casting truncates toward zero, so dx -90 becomes -89; the
            // borderWidth shift moves the scaled bitmap into view coordinates inside the border.
            shaderMatrix.postTranslate((float) (int) (dx + 0.5F) + borderWidth,
                    (float) (int) (dy + 0.5F) + borderWidth);
            shader.setLocalMatrix(this.shaderMatrix);
            this.invalidate();
        }
    }
}
