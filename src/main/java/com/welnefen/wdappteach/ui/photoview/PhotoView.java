/*
 * Draws its image through two matrices: a base one that fits the drawable centred in the view, and
 * a user one, applied after it in view coordinates, that gestures scale and translate. Each
 * gesture step is followed by fixBounds, which shifts the user matrix so the image stays centred
 * or covering, and apply, which pushes base followed by user to the view. getInfo reports window
 * coordinates, and animaFrom and animaTo drive the user matrix from one window rect to another.
 */
package com.welnefen.wdappteach.ui.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image in the middle and, once enable() is called, zooms it with
 * two fingers or a double tap (up to 3 times) and pans the zoomed image within its edges.
 * getInfo, animaFrom and animaTo move the image between this view and another place in the
 * window.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Greatest zoom over the fitted size; the fitted size itself is the least.
     */
    private static final float MAX_SCALE = 3f;
    /**
     * Milliseconds of each animaFrom or animaTo animation.
     */
    private static final int ANIMA_DURATION = 300;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private boolean isEnable;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getUserScale();
                // The zoom is clamped and applied as a ratio, e.g. at 2.5 a factor of 1.4 would
                // give 3.5, so it scales by 1.2 to reach 3.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                userMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the last position minus the current one, so they are
                // negated to move the image with the finger.
                userMatrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A small margin over 1 counts float error as unzoomed; a zoomed image returns to
                // its fit, an unzoomed one doubles around the tap.
                if (getUserScale() > 1.01f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                fixBounds();
                return true;
            }
        });
    }

    /**
     * Turns on zooming and panning by touch.
     */
    public void enable() {
        isEnable = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        // Needs both a drawable and a laid-out size, so it takes effect on whichever of
        // setImageDrawable and onSizeChanged comes last; any zoom is dropped.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        userMatrix.reset();
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    private float getUserScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The image rect in view coordinates under the given matrix.
     */
    private RectF imageRect(Matrix matrix) {
        Drawable d = getDrawable();
        // With no drawable the rect is empty at the origin.
        RectF r = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        matrix.mapRect(r);
        return r;
    }

    /**
     * Centres an image smaller than the view and keeps a larger one covering the view.
     */
    private void fixBounds() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(userMatrix);
        RectF r = imageRect(m);
        float dx = 0, dy = 0;
        // Example: view 1000 wide, image 800 wide at left 50, so dx is 100 minus 50 and the image
        // is centred. An image wider than the view moves only when an edge gap shows, e.g. left 30
        // gives dx -30.
        if (r.width() <= getWidth()) {
            dx = (getWidth() - r.width()) / 2 - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < getWidth()) {
            dx = getWidth() - r.right;
        }
        if (r.height() <= getHeight()) {
            dy = (getHeight() - r.height()) / 2 - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < getHeight()) {
            dy = getHeight() - r.bottom;
        }
        userMatrix.postTranslate(dx, dy);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, and returning true keeps the later events of the gesture
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed image keeps the touch; at normal size the pager may take a swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getUserScale() > 1.01f);
        }
        return true;
    }

    /**
     * Where this view and its image are in the window now.
     */
    public Info getInfo() {
        int[] loc = new int[2];
        getLocationInWindow(loc);
        // drawMatrix gives the image rect in view coordinates, which is then moved by the view's
        // window position.
        RectF img = imageRect(drawMatrix);
        img.offset(loc[0], loc[1]);
        return new Info(new RectF(loc[0], loc[1], loc[0] + getWidth(), loc[1] + getHeight()), img);
    }

    /**
     * Animates the image from where info saw it to its place in this view.
     */
    public void animaFrom(Info info) {
        // Nothing to animate from an empty rect, without an image or before layout, so it returns
        // at once.
        if (info == null || info.imgRect.isEmpty() || getDrawable() == null || getWidth() == 0) {
            return;
        }
        animate(info.imgRect, getInfo().imgRect, null);
    }

    /**
     * Animates the image to where info saw it, then runs completeCallBack.
     */
    public void animaTo(Info info, Runnable completeCallBack) {
        if (info == null || info.imgRect.isEmpty() || getDrawable() == null || getWidth() == 0) {
            if (completeCallBack != null) {
                // Posted rather than run, so the callback still comes after this call returns, as
                // it would after an animation.
                post(completeCallBack);
            }
            return;
        }
        animate(getInfo().imgRect, info.imgRect, completeCallBack);
    }

    private void animate(final RectF from, final RectF to, final Runnable end) {
        int[] loc = new int[2];
        getLocationInWindow(loc);
        // Window position of the view, subtracted below to turn window rects into view
        // coordinates.
        final float ox = loc[0];
        final float oy = loc[1];
        final RectF base = imageRect(baseMatrix);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMA_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                RectF r = new RectF(from.left + (to.left - from.left) * t - ox,
                        from.top + (to.top - from.top) * t - oy,
                        from.right + (to.right - from.right) * t - ox,
                        from.bottom + (to.bottom - from.bottom) * t - oy);
                // The user matrix maps the fitted image onto the in-between rect, so drawing base
                // then user puts the image exactly there; e.g. a left edge going from 0 to 100 is
                // at 50 when t is 0.5. fixBounds is not applied, so the image may pass the view
                // edges meanwhile.
                userMatrix.setRectToRect(base, r, Matrix.ScaleToFit.FILL);
                apply();
                if (t >= 1f && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }
}
