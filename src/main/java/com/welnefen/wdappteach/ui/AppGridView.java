/*
 * Makes a grid report the full height of all its rows instead of acting as a scrolling viewport,
 * so it can sit inside another scrolling container.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 真正重写onMeasure()的控件。这样就可以实现嵌套的GridView的科学的高度了。
 */
public class AppGridView extends GridView {

    public AppGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size clear of the two mode bits of a MeasureSpec, and
        // AT_MOST lets the grid take as much height as its rows need.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
