/*
 * Draws dashed lines over a rectangular frame for one chosen branch. setSanFang stores the branch
 * string and requests a redraw. onDraw picks the group of three branches that contains it, and
 * that group's draw method builds one path: a closed triangle through the group's three frame
 * points, plus a separate line from the chosen branch's point to its opposite. getPosition places
 * the twelve branch characters around the frame from viewWidth and viewHeight. Each draw method
 * refreshes those two fields from the canvas before any lookup. An unrecognised or empty branch
 * draws nothing.
 */
package com.example.mls.mdspaipan.zw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class SanFangSiZhengShape extends View {
    public int viewWidth = 0;
    public int viewHeight = 0;
    public Paint paint;
    public String branch="";
    /**
     * Both constructors install the same dashed black paint through initPaint.
     */
    public SanFangSiZhengShape(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public SanFangSiZhengShape(Context context) {
        super(context);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v("test","onDraw ");
        // The four groups do not overlap, so at most one draw method runs per frame. With the
        // initial "" none runs, and a null branch would throw at equals.
        if(branch.equals("巳") || branch.equals("酉") || branch.equals("丑")){
            drawSiYC(branch,canvas);
        }
        if(branch.equals("申") || branch.equals("子") || branch.equals("辰")){
            drawShenZC(branch, canvas);
        }
        if(branch.equals("亥") || branch.equals("卯") || branch.equals("未")){
            drawHaiMW(branch, canvas);
        }
        if(branch.equals("寅") || branch.equals("午") || branch.equals("戌")){
            drawYinWX(branch, canvas);
        }
    }

    /**
     * The four draw methods differ only in their three fixed corners. On a 400×400 canvas this
     * triangle joins (0,400), (100,0) and (400,300). For 午, the extra line runs from (100,0) to 子
     * at (300,400).
     */
    void drawYinWX(String currentBranch, Canvas canvas){
        Log.v("test","onDraw drawYinWX");
        // These must be set before the getPosition calls, which read the fields rather than the
        // canvas.
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        String point1Branch="寅";
        String point2Branch="午";
        String point3Branch="戌";
        String point4Branch = currentBranch;
        Point p1 = getPosition(point1Branch);
        Point p2 = getPosition(point2Branch);
        Point p3 = getPosition(point3Branch);
        Point p4 = getPosition(point4Branch);
        Point p5 = getOpposite(currentBranch);
        Path iPath = new Path();
        // The triangle is closed by a lineTo back to p1 rather than close().
        iPath.moveTo(p1.x,p1.y);iPath.lineTo(p2.x,p2.y);iPath.lineTo(p3.x,p3.y);iPath.lineTo(p1.x,p1.y);
        // moveTo starts a new subpath, so the opposite line is not joined to the triangle.
        iPath.moveTo(p4.x,p4.y);iPath.lineTo(p5.x,p5.y);
        canvas.drawPath(iPath,paint);
    }

    void drawHaiMW(String currentBranch, Canvas canvas){
        Log.v("test","onDraw drawHaiMW");
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        String point1Branch="亥";
        String point2Branch="卯";
        String point3Branch="未";
        String point4Branch = currentBranch;
        Point p1 = getPosition(point1Branch);
        Point p2 = getPosition(point2Branch);
        Point p3 = getPosition(point3Branch);
        Point p4 = getPosition(point4Branch);
        Point p5 = getOpposite(currentBranch);
        Path iPath = new Path();
        iPath.moveTo(p1.x,p1.y);iPath.lineTo(p2.x,p2.y);iPath.lineTo(p3.x,p3.y);iPath.lineTo(p1.x,p1.y);
        iPath.moveTo(p4.x,p4.y);iPath.lineTo(p5.x,p5.y);
        canvas.drawPath(iPath,paint);
    }
    void drawShenZC(String currentBranch, Canvas canvas){
        Log.v("test","onDraw drawShenZC");
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        String point1Branch="申";
        String point2Branch="子";
        String point3Branch="辰";
        String point4Branch = currentBranch;
        Point p1 = getPosition(point1Branch);
        Point p2 = getPosition(point2Branch);
        Point p3 = getPosition(point3Branch);
        Point p4 = getPosition(point4Branch);
        Point p5 = getOpposite(currentBranch);
        Path iPath = new Path();
        iPath.moveTo(p1.x,p1.y);iPath.lineTo(p2.x,p2.y);iPath.lineTo(p3.x,p3.y);iPath.lineTo(p1.x,p1.y);
        iPath.moveTo(p4.x,p4.y);iPath.lineTo(p5.x,p5.y);
        canvas.drawPath(iPath,paint);
    }
    void drawSiYC(String currentBranch, Canvas canvas){
        Log.v("test","onDraw drawSiYC");
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        String point1Branch="巳";
        String point2Branch="酉";
        String point3Branch="丑";
        String point4Branch = currentBranch;
        Point p1 = getPosition(point1Branch);
        Point p2 = getPosition(point2Branch);
        Point p3 = getPosition(point3Branch);
        Point p4 = getPosition(point4Branch);
        Point p5 = getOpposite(currentBranch);
        Path iPath = new Path();
        iPath.moveTo(p1.x,p1.y);iPath.lineTo(p2.x,p2.y);iPath.lineTo(p3.x,p3.y);iPath.lineTo(p1.x,p1.y);
        iPath.moveTo(p4.x,p4.y);iPath.lineTo(p5.x,p5.y);
        canvas.drawPath(iPath,paint);
    }

    /**
     * The pairs are symmetric, six places apart around the frame (巳↔亥, 午↔子 and so on). The result
     * comes from getPosition, so it uses the current viewWidth and viewHeight. An unknown string
     * gives a Point at (0,0).
     */
    public final Point getOpposite(String branch){
        if(branch.equals("巳")){
            return getPosition("亥");
        }
        if(branch.equals("午")){
            return getPosition("子");
        }
        if(branch.equals("未")){
            return getPosition("丑");
        }
        if(branch.equals("申")){
            return getPosition("寅");
        }
        if(branch.equals("酉")){
            return getPosition("卯");
        }
        if(branch.equals("戌")){
            return getPosition("辰");
        }
        if(branch.equals("亥")){
            return getPosition("巳");
        }
        if(branch.equals("子")){
            return getPosition("午");
        }
        if(branch.equals("丑")){
            return getPosition("未");
        }
        if(branch.equals("寅")){
            return getPosition("申");
        }
        if(branch.equals("卯")){
            return getPosition("酉");
        }
        if(branch.equals("辰")){
            return getPosition("戌");
        }
        return new Point();
    }
    public final void initPaint(){

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        //虚线：先绘制10个点的线，然后跳过10个，再绘制。
        PathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        // The dash applies to every path drawn with this paint, including the opposite line.
        paint.setPathEffect(effects);
    }

    /**
     * The four corners are 巳 (0,0), 申 (w,0), 亥 (w,h) and 寅 (0,h). The others sit at quarter
     * points. Integer division truncates: width 401 gives w/4 = 100 and w*3/4 = 1203/4 = 300. An
     * unknown name falls through to (0,0), the same point as 巳.
     */
    public final Point getPosition(String zhiName){
        Point position = new Point();
        //巳在左上角，其余地支沿边框顺时针排列
        if(zhiName.equals("巳")){
            position.x = 0;
            position.y = 0;
        }
        if(zhiName.equals("午")){
            position.x = viewWidth / 4;
            position.y = 0;
        }
        if(zhiName.equals("未")){
            position.x = viewWidth*3/4;
            position.y = 0;
        }
        if(zhiName.equals("申")){
            position.x = viewWidth;
            position.y = 0;
        }
        if(zhiName.equals("酉")){
            position.x = viewWidth;
            position.y = viewHeight/4;
        }
        if(zhiName.equals("戌")){
            position.x = viewWidth;
            position.y = viewHeight*3/4;
        }
        if(zhiName.equals("亥")){
            position.x = viewWidth;
            position.y = viewHeight;
        }
        if(zhiName.equals("子")){
            position.x = viewWidth*3/4;
            position.y = viewHeight;
        }
        if(zhiName.equals("丑")){
            position.x = viewWidth/4;
            position.y = viewHeight;
        }
        if(zhiName.equals("寅")){
            position.x = 0;
            position.y = viewHeight;
        }
        if(zhiName.equals("卯")){
            position.x = 0;
            position.y = viewHeight*3/4;
        }
        if(zhiName.equals("辰")){
            position.x = 0;
            position.y = viewHeight/4;
        }
        return position;
    }
    //十二地支的坐标
    class Point{
        public int x = 0;
        public int y = 0;

        public Point() {}
    }
    /**
     * invalidate schedules onDraw, which reads the new branch value.
     */
    public void setSanFang(String targetBranch) {
        branch = targetBranch;
        invalidate();
    }
}
