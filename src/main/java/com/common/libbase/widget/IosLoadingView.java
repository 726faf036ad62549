/*
 * Draws a ring of rounded lines around the centre and animates it with a Runnable that moves
 * `step` on by one every 80 ms and asks for a redraw. The Runnable is posted when the view is
 * attached and removed when it is detached, so only attached views keep ticking. onMeasure sizes
 * the view from petal length and width, and onDraw sets each petal's alpha from how far it trails
 * `step`.
 */
package com.common.libbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.common.libbase.R;

/**
 * iOS-style spinner: petalCount petals around the centre, the brightest one stepping round while
 * the view is shown. Attributes: R.styleable.LoadingView (petalColor, petalCount, petalLength,
 * petalWidth).
 */
public class IosLoadingView extends View {
    /**
     * With the default 12 petals one full turn takes 12 x 80 = 960 ms.
     */
    private static final long STEP_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int petalColor;
    private int petalCount;
    private float petalLength;
    private float petalWidth;
    /**
     * Kept in 0 .. petalCount - 1 by the modulo in stepper.
     */
    private int step;

    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps step back to 0 after the last petal; petalCount is at least 1, so
            // it never divides by zero.
            step = (step + 1) % petalCount;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public IosLoadingView(Context context) {
        this(context, null);
    }

    public IosLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IosLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        petalColor = a.getColor(R.styleable.LoadingView_petalColor, Color.WHITE);
        // Zero or negative counts become 1, which keeps the modulo and divisions in this class
        // away from zero.
        petalCount = Math.max(1, a.getInt(R.styleable.LoadingView_petalCount, 12));
        petalLength = a.getDimension(R.styleable.LoadingView_petalLength, 8 * density);
        petalWidth = a.getDimension(R.styleable.LoadingView_petalWidth, 2.5f * density);
        a.recycle();
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four petal lengths and two widths across: 8dp and 2.5dp at density 2 give 16 x 4 + 5 x 2
        // = 74 px; resolveSize still honours an exact or at-most spec from the parent.
        int size = (int) (petalLength * 4 + petalWidth * 2);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A petalWidth margin keeps the round caps, which stick out half a width past each end,
        // inside the view.
        float outer = Math.min(cx, cy) - petalWidth;
        // Clamped at 0 so a view too small for a full petal draws shorter petals from the centre
        // instead of reversed ones.
        float inner = Math.max(0, outer - petalLength);
        paint.setColor(petalColor);
        paint.setStrokeWidth(petalWidth);
        int baseAlpha = Color.alpha(petalColor);
        for (int i = 0; i < petalCount; i++) {
            // The petal at `step` is opaque; the ones behind it fade out.
            int age = (step - i + petalCount) % petalCount;
            // Integer maths: with 12 petals, step 3 and alpha 255, petal 2 has age 1 and gets 255
            // x 11 / 12 = 233, petal 4 has age 11 and gets 21, so no petal is fully transparent.
            paint.setAlpha(baseAlpha * (petalCount - age) / petalCount);
            canvas.save();
            // Rotating the canvas about the centre lets one vertical line serve for every petal;
            // restore undoes the rotation for the next one.
            canvas.rotate(360f * i / petalCount, cx, cy);
            canvas.drawLine(cx, cy - inner, cx, cy - outer, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first so that attaching again never starts a second stepper chain, which would
        // double the speed.
        removeCallbacks(stepper);
        postDelayed(stepper, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting Runnable so it does not keep running for a view that is off
        // screen.
        removeCallbacks(stepper);
        super.onDetachedFromWindow();
    }
}
