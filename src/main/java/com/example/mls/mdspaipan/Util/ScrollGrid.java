package com.example.mls.mdspaipan.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for use inside a ScrollView: it does not scroll itself but takes the height of all
 * its rows, so the enclosing ScrollView scrolls the whole page.
 */
public class ScrollGrid extends GridView {
    public ScrollGrid(Context context) {
        super(context);
    }

    public ScrollGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes GridView measure every row instead of fitting the
        // parent's height. The shift by 2 keeps the size clear of the two bits MeasureSpec uses
        // for the mode.
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
