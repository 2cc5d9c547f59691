/*
 * Draws a fixed round compass face in concentric rings: degree ticks with labels every 15 degrees,
 * twenty-four sector labels colored by element, eight trigram labels, and the four cardinal
 * characters. initPaints builds the paints and, from measured glyph widths, the inward offset of
 * each ring. onDraw subtracts those offsets from the radius to place text and circles in from the
 * edge. onMeasure forces a square, so the centre has equal x and y, which the drawLine calls rely
 * on because they mix cX and cY. Each ring draws its item at the top, then rotates the canvas
 * about the centre; bearing feeds only getBearing and the accessibility text, never the drawing.
 */
package com.example.mls.mdspaipan.luopan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import app.compass.ui.CompassSectorTable;
import app.compass.ui.PaiPanTerms;

import com.example.mls.mdspaipan.R;

public class YxCompassView extends View {
    /**
     * Width of one digit at degreeTextSize, used by initPaints as the height of the degree band.
     */
    public int digitWidth;
    /**
     * Last value given to setBearing; returned by getBearing and reported to accessibility, not
     * read by onDraw.
     */
    public float bearing;
    /**
     * Widths of one glyph at the stem and trigram text sizes, used as band heights when stacking
     * the ring offsets.
     */
    public int stemWidth, branchWidth;

    // 字号
    public int degreeTextSize = 45;
    /**
     * These sizes are read only in initPaints, which every constructor runs, so changing them
     * later has no effect until initPaints runs again.
     */
    public int stemTextSize = 65;
    public int branchTextSize = 75;
    public int directionTextSize = 82;
    public int directionWidth;

    /**
     * Offset of the degree band from the outer edge, and also the length of each degree tick.
     */
    public int topPadding = 20;

    /**
     * Distances from the circle's top edge inward, filled by initPaints; onDraw places items at cY
     * - radius + offset.
     */
    public int ringTop = 0;
    public int degreeTop = 0;
    public int stemTop = 0;
    public int branchTop = 0;
    public int directionTop = 0;

    /**
     * Space after each band; onDraw also uses these to size the ring circles, e.g. the degree
     * circle lies degreeGap*2 inside degreeTop.
     */
    public int degreeGap = 10;
    public int stemGap = 25;
    public int branchGap = 55;
    public int directionGap = 55;

    public Paint strickPaint;      // 底盘填充
    public Paint linePaint;        // 刻度线
    public Paint thickLinePaint;   // 南北加粗线
    public Paint circlePaint;      // 圆圈
    public Paint degreePaint;      // 度数
    public Paint stemPaint;        // 二十四山
    public Paint branchPaint;      // 八卦
    public Paint directionPaint;   // 四个方向

    public YxCompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public YxCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public YxCompassView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Initializes the paints and the ring offsets.
     */
    public void initPaints() {
        setFocusable(true);

        Resources r = this.getResources();

        strickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strickPaint.setColor(r.getColor(R.color.compass_strick_color));
        strickPaint.setStrokeWidth(1f);
        strickPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(r.getColor(R.color.compass_marker_color));
        circlePaint.setStrokeWidth(1f);
        circlePaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(r.getColor(R.color.compass_marker_color));

        thickLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thickLinePaint.setStrokeWidth(2f);
        thickLinePaint.setColor(r.getColor(R.color.compass_marker_color));

        degreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        degreePaint.setColor(r.getColor(R.color.compass_text_color));
        degreePaint.setTextSize(degreeTextSize);
        // Measured after setTextSize, so the width matches the drawn digit size.
        digitWidth = (int) degreePaint.measureText("5");

        stemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stemPaint.setColor(r.getColor(R.color.compass_text_color));
        stemPaint.setTextSize(stemTextSize);
        stemWidth = (int) stemPaint.measureText("巳");

        branchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        branchPaint.setColor(r.getColor(R.color.compass_text_color));
        branchPaint.setTextSize(branchTextSize);
        branchWidth = (int) branchPaint.measureText("巳");

        directionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        directionPaint.setColor(r.getColor(R.color.compass_text_color));
        directionPaint.setTextSize(directionTextSize);
        directionWidth = (int) branchPaint.measureText("南");

        // Each offset stacks on the previous one as band width plus gap; if digitWidth were 25,
        // degreeTop would be 20+25+10 = 55.
        ringTop = topPadding;
        degreeTop = ringTop + digitWidth + degreeGap;
        stemTop = degreeTop + stemWidth + stemGap;
        branchTop = stemTop + branchWidth + branchGap;
        directionTop = branchTop + directionWidth + directionGap;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // UNSPECIFIED gives no usable size, so 200 is used; EXACTLY and AT_MOST take the offered
        // size.
        int measureWidth = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (measureWidth == MeasureSpec.UNSPECIFIED) {
            //未指定大小时使用默认值
            width = 200;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }


        //2.指定高度
        int measureHeight = MeasureSpec.getMode(heightMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (measureHeight == MeasureSpec.UNSPECIFIED) {
            //未指定大小时使用默认值
            height = 200;
        } else {

            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        //设置测量结果 为指定的值
        int standardSize = Math.min(width, height);
        // Square at the smaller side: a 1080x1600 offer gives 1080x1080, so cX equals cY in
        // onDraw.
        setMeasuredDimension(standardSize, standardSize);
    }

    // 绘制方法
    @Override
    public void onDraw(Canvas canvas) {

        // Both equal the square side set in onMeasure.
        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();

        // 圆心
        int cX = mWidth / 2;
        int cY = mHeight / 2;

        // 绘制周边度数值及刻度
        int degreeRadius = Math.min(cX, cY);
        // 绘制底盘
        canvas.drawCircle(cX, cY, degreeRadius, strickPaint);
        // 绘制角度值
        for (int i = 0; i < 24; i++) {
            // Tick from the top edge down topPadding pixels; swapping cX and cY here only works
            // because the view is square.
            canvas.drawLine(cX, cX - degreeRadius, cY, cY - degreeRadius + topPadding, linePaint);
            // Labels run 0, 15, ... 345.
            String text = String.valueOf(i * 15);
            canvas.drawText(text, (int) (cX - degreePaint.measureText(text) / 2),
                    cY - degreeRadius + degreeTop, degreePaint);
            // Twenty-four 15 degree turns make 360, so the canvas ends at its starting angle
            // without save/restore, ready for the next ring.
            canvas.rotate(15, cX, cY);
        }
        // 绘制角度圆环
        canvas.drawCircle(cX, cY, degreeRadius - degreeTop - degreeGap * 2, circlePaint);

        // 绘制二十四山
        int stemRadius = Math.min(cX, cY);
        // One sample glyph's width centres every label, so each label is treated as one character
        // wide.
        int stemTextWidth = (int) stemPaint.measureText("宫");
        for (int i = 0; i < 24; i++) {
            int dstX = cX - stemTextWidth / 2;
            int dstY = cY - stemRadius + stemTop;
            // The sector table gives the label for each 15 degree step, starting at the top.
            String stemText = CompassSectorTable.sectorOfAngle(i * 15);
            String colorI;

            // Maps the label to an element color key; any label not matched falls to SHUICAI.
            if (stemText.equals("壬") || stemText.equals("子") || stemText.equals("癸")) {
                colorI = PaiPanTerms.SHUICAI;
            } else if (stemText.equals("丑") || stemText.equals("艮")) {
                colorI = PaiPanTerms.TUCAI;
            } else if (stemText.equals("寅") || stemText.equals("甲") || stemText.equals("卯") || stemText.equals("乙")) {
                colorI = PaiPanTerms.MUCAI;
            } else if (stemText.equals("辰")) {
                colorI = PaiPanTerms.TUCAI;
            } else if (stemText.equals("巽")) {
                colorI = PaiPanTerms.MUCAI;
            } else if (stemText.equals("巳") || stemText.equals("丙") || stemText.equals("午") || stemText.equals("丁")) {
                colorI = PaiPanTerms.HUOCAI;
            } else if (stemText.equals("未") || stemText.equals("坤")) {
                colorI = PaiPanTerms.TUCAI;
            } else if (stemText.equals("申") || stemText.equals("庚") || stemText.equals("酉") || stemText.equals("辛")) {
                colorI = PaiPanTerms.JINCAI;
            } else if (stemText.equals("戌")) {
                colorI = PaiPanTerms.TUCAI;
            } else if (stemText.equals("乾")) {
                colorI = PaiPanTerms.JINCAI;
            } else if (stemText.equals("亥")) {
                colorI = PaiPanTerms.SHUICAI;
            } else {
                colorI = PaiPanTerms.SHUICAI;
            }
            int color = CompassSectorTable.getColor(colorI);
            // stemPaint keeps the last color set here after drawing ends.
            stemPaint.setColor(color);
            canvas.drawText(stemText, dstX, dstY, stemPaint);
            canvas.rotate(15, cX, cY);
        }

        // 绘制无刻度的短方向线
        int sectorRadius = Math.min(cX, cY);
        canvas.save();
        // The half step moves the lines onto the boundaries between sector labels, at 7.5 + 15i
        // degrees.
        canvas.rotate(7.5f, cX, cY);
        for (int i = 0; i < 24; i++) {
            // Skips i = 1, 4, 7, ... 22, the boundaries at 22.5 + 45k degrees where the long
            // eight-direction lines go; for i = 0, (i-1)%3 is -1 in Java, so it is drawn, leaving
            // 16 short lines.
            if (i != 1 && (i - 1) % 3 != 0) {
                // Line runs from the edge to stemTop + stemGap, ending on the sector ring drawn
                // next.
                canvas.drawLine(cX, cX - sectorRadius, cY, cY - sectorRadius + stemTop + stemGap, linePaint);
            }
            canvas.rotate(15, cX, cY);
        }
        // Undoes the 7.5 degree shift along with the 24 turns.
        canvas.restore();
        // 绘制片区圆环
        canvas.drawCircle(cX, cY, Math.min(cX, cY) - stemTop - stemGap, circlePaint);

        // 绘制八卦值
        int branchRadius = Math.min(cX, cY);
        float branchText = branchPaint.measureText("宫");
        for (int i = 0; i < 24; i++) {
            // Only every third step, 0, 45, ... 315 degrees, gets a trigram; rotation still
            // advances on all 24 steps.
            if (i % 3 == 0) {
                int dstX = (int) (cX - branchText / 2);
                int dstY = cY - branchRadius + branchTop;
                float degreeDouble = Float.valueOf((i * 15));
                String branchEdu = "";
                // Angles here are multiples of 45, so none lands on a 22.5 boundary; e.g. 90 falls
                // in 67.5-112.5 and gives TRIGRAM_EAST. If nothing matched, branchEdu would stay
                // empty.
                if ((degreeDouble >= 0 && degreeDouble < 22.5) || (degreeDouble > 337.5 && degreeDouble < 360)) {
                    branchEdu = PaiPanTerms.TRIGRAM_NORTH;
                } else if (degreeDouble > 22.5 && degreeDouble < 67.5) {
                    branchEdu = PaiPanTerms.TRIGRAM_NORTHEAST;
                } else if (degreeDouble > 67.5 && degreeDouble < 112.5) {
                    branchEdu = PaiPanTerms.TRIGRAM_EAST;
                } else if (degreeDouble > 112.5 && degreeDouble < 157.5) {
                    branchEdu = PaiPanTerms.TRIGRAM_SOUTHEAST;
                } else if (degreeDouble > 157.5 && degreeDouble < 202.5) {
                    branchEdu = PaiPanTerms.TRIGRAM_SOUTH;
                } else if (degreeDouble > 202.5 && degreeDouble < 247.5) {
                    branchEdu = PaiPanTerms.TRIGRAM_SOUTHWEST;
                } else if (degreeDouble > 247.5 && degreeDouble < 292.5) {
                    branchEdu = PaiPanTerms.TRIGRAM_WEST;
                } else if (degreeDouble > 292.5 && degreeDouble < 337.5) {
                    branchEdu = PaiPanTerms.TRIGRAM_NORTHWEST;
                }
                int color = CompassSectorTable.getTrigramColor(branchEdu);
                branchPaint.setColor(color);

                canvas.drawText(branchEdu, dstX, dstY, branchPaint);
            }
            canvas.rotate(15, cX, cY);
        }

        // 绘制八方向线
        int gateRadius = Math.min(cX, cY);
        canvas.save();
        // Starting at 22.5 puts the eight lines on the trigram sector boundaries, 45 degrees
        // apart.
        canvas.rotate(22.5f, cX, cY);
        for (int i = 0; i < 8; i++) {
            // From the top edge to the end point (cY, cX), which is the centre because the view is
            // square.
            canvas.drawLine(cX, cX - gateRadius, cY, cX, linePaint);
            canvas.rotate(45, cX, cY);
        }
        canvas.restore();
        // 绘制中间最内一圈圆环
        canvas.drawCircle(cX, cY, Math.min(cX, cY) - branchTop - branchGap, circlePaint);

        // 绘制四方向值
        int directionRadius = Math.min(cX, cY);
        for (int i = 0; i < 24; i++) {
            // i = 0, 6, 12 and 18 are 0, 90, 180 and 270 degrees: north, east, south, west.
            if (i % 6 == 0) {
                int dstX = 0;
                int dstY = 0;
                String directText;
                switch (i) {
                    case 0:
                        // 北方向线加粗
                        canvas.drawLine(cX, directionWidth + branchTop + branchGap * 2, cX, cY, thickLinePaint);
                        directText = "北";
                        break;
                    case 6:
                        directText = "东";
                        break;
                    case 12:
                        // 南方向线加粗
                        canvas.drawLine(cX, directionWidth + branchTop + branchGap * 2, cX, cY, thickLinePaint);
                        directText = "南";
                        break;
                    case 18:
                        directText = "西";
                        break;
                    default:
                        directText = "";
                        break;

                }
                dstX = (int) (cX - directionPaint.measureText(directText) / 2);
                // Baseline sits directionGap below directionTop, measured in from the edge.
                dstY = cY - directionRadius + directionTop + directionGap;
                int color;
                // 南 matches none of the named cases and takes the final else, HUOCAI.
                if (directText.equals("西"))
                    color = CompassSectorTable.getColor(PaiPanTerms.JINCAI);
                else if (directText.equals("北"))
                    color = CompassSectorTable.getColor(PaiPanTerms.SHUICAI);
                else if (directText.equals("东"))
                    color = CompassSectorTable.getColor(PaiPanTerms.MUCAI);
                else if (directText.equals("火"))
                    color = CompassSectorTable.getColor(PaiPanTerms.HUOCAI);
                else
                    color = CompassSectorTable.getColor(PaiPanTerms.HUOCAI);
                directionPaint.setColor(color);
                canvas.drawText(directText, dstX, dstY, directionPaint);
            }
            canvas.rotate(15, cX, cY);
        }
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        // The accessibility event prompts services to read the new value through
        // dispatchPopulateAccessibilityEvent.
        this.bearing = bearing;
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The result of super is ignored; the return value reflects only visibility.
        super.dispatchPopulateAccessibilityEvent(event);

        if (isShown()) {
            // The bearing is added as text, capped at 500 characters.
            String bearingStr = String.valueOf(bearing);
            if (bearingStr.length() > 500) {
                bearingStr = bearingStr.substring(0, 500);
            }
            event.getText().add(bearingStr);
            return true;
        } else {
            return false;
        }
    }

}
