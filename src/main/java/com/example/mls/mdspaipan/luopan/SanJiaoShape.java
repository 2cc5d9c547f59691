/*
 * Draws a filled red triangle over the whole view, with its apex at the top centre and its base
 * along the bottom edge. Either constructor builds the paint once, and onDraw rebuilds the path
 * from the canvas size on each draw, so the shape follows size changes.
 */
package com.example.mls.mdspaipan.luopan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SanJiaoShape extends View {
	public Paint fillPaint;
	
	public int viewWidth=0;
	public int viewHeight=0;
	
	public SanJiaoShape(Context context) {
		super(context);
		initPaint();
	}
	public SanJiaoShape(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	//初始化画笔
	public final void initPaint(){
		fillPaint=new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.RED);
		fillPaint.setStyle(Style.FILL_AND_STROKE);
		// With fill-and-stroke and a 2-pixel stroke, the shape reaches about one pixel beyond the
		// path on each side.
		fillPaint.setStrokeWidth(2f);		
	}	
	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// The size is read from the canvas on every draw; for a 100 by 50 canvas the vertices are
		// (0,50), (50,0) and (100,50).
		viewWidth=canvas.getWidth();
		viewHeight=canvas.getHeight();
		Path triAngle=new Path();
		triAngle.moveTo(0, viewHeight);//底边左端点
		triAngle.lineTo(viewWidth/2, 0);//顶点
		triAngle.lineTo(viewWidth, viewHeight);//底边右端点
		triAngle.lineTo(0, viewHeight);//底边左端点		
		triAngle.close();
		canvas.drawPath(triAngle, fillPaint);
	}
}
