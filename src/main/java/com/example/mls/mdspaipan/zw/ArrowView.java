/*
 * Draws a horizontal arrow across the middle of the view: a stroked shaft and a filled triangular
 * head. Each onDraw recomputes the shaft from the canvas size and derives the head size from the
 * width. buildArrowHead then reads the startX/startY/endX/endY fields that setLine stored.
 * initPaints sets up red paints and empty paths in every constructor. setColor replaces the paints
 * and paths with new ones in the given colour and requests a redraw.
 */
package com.example.mls.mdspaipan.zw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ArrowView extends View {
    public Paint linePaint = null;
    public Paint headPaint = null;
    public Path linePath = null;
    public Path headPath = null;
    public float startX = 0;
    public float startY = 0;
    public float endX = 0;
    public float endY = 0;
    public float headSize;//指示物头大小

    @Override
    public void onDraw(Canvas canvas) {
        int h = canvas.getHeight();
        int w = canvas.getWidth();
        // The shaft stops 10 px short of the right edge, because buildArrowHead puts the tip 10 px
        // beyond endX. For example, a width of 200 gives w = 190 and headSize = 190/5 = 38, using
        // integer division.
        if(w > 10){
            w -= 10;
        }
        setLine(0,h/2,w,h/2);
        headSize = w/5;
        buildArrowHead();
        canvas.drawPath(linePath , linePaint);
        canvas.drawPath(headPath, headPaint);
    }

    public void setColor(int color) {
        linePaint = new Paint();
        headPaint = new Paint();
        headPaint.setAntiAlias(true);
        headPaint.setColor(color);
        headPaint.setStrokeWidth(2);
        headPaint.setStyle(Paint.Style.FILL);
        headPath = new Path();
        linePath = new Path();

        linePaint.setAntiAlias(true);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(5);
        linePaint.setStyle(Paint.Style.STROKE);
        invalidate();
    }

    public ArrowView(Context context) {
        super(context);
        initPaints();
    }
    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    public ArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }
    //初始化
    public final void initPaints() {
        linePaint = new Paint();
        headPaint = new Paint();
        headPaint.setAntiAlias(true);
        headPaint.setColor(0xFFFF0000);
        headPaint.setStrokeWidth(2);
        headPaint.setStyle(Paint.Style.FILL);
        headPath = new Path();
        linePath = new Path();

        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFFFF0000);
        linePaint.setStrokeWidth(5);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    //设置箭头位置
    public void setLine(float sx, float sy, float ex, float ey) {
        linePath.reset();
        linePath.moveTo(sx, sy);
        linePath.lineTo(ex, ey);
        startX = sx;
        startY = sy;
        endX = ex;
        endY = ey;
        invalidate();
    }

    //旋转一个点指定角度
    public double[] rotatePoint(float originx, float originy , double angle, double distance){
        double[] ret = new double[2];
        double mx = Math.cos(angle)*originx - Math.sin(angle)*originy;
        double my = Math.sin(angle)*originx + Math.cos(angle)*originy;
        double currDistance = Math.sqrt(mx*mx + my*my);
        ret[0] = mx/currDistance*distance;
        ret[1] = my/currDistance*distance;
        return ret;
    }
    //创建箭头的头
    public void buildArrowHead(){
        //求出箭头斜边 与短边的夹角
        double angle = Math.atan(headSize/(2.5*headSize));
        // The angle does not depend on headSize: atan(1/2.5) ≈ 0.38 rad. The side l1 =
        // headSize·√7.25 ≈ 2.69·headSize, so headSize 38 gives l1 ≈ 102.3.
        double l3 = headSize;
        //这里是底边长
        double l2 = 2.5 * l3;
        //斜边长
        double l1 = Math.sqrt(l2*l2 + l3*l3);

        // Rotating the shaft direction by ±angle at length l1 and subtracting from the tip gives
        // the two back corners. For a rightward shaft with headSize 38, the offsets are (95, 38)
        // and (95, -38), so the corners are at (endX-95, endY∓38).
        double[] zhengXuan = rotatePoint(endX-startX, endY-startY,angle,l1);
        double[] fuXuan = rotatePoint(endX-startX, endY-startY, -angle,l1);
        float pointX = endX;
        float pointY = endY;

        int bx = 10;
        headPath.reset();
        headPath.moveTo(pointX+bx,pointY);
        // The casts truncate the corner coordinates to whole pixels.
        headPath.lineTo((int)(pointX-zhengXuan[0]),(int)(pointY-zhengXuan[1]));
        headPath.lineTo((int)(pointX-fuXuan[0]),(int)(pointY-fuXuan[1]));
        headPath.close();
    }

}
