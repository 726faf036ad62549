/*
 * Decides per gesture whether a row slides. A down event records the row under the finger and the
 * width it may reveal; a mostly horizontal move past the touch slop is intercepted; onTouchEvent
 * then scrolls the row's content with scrollTo. One row stays open at most, and touching another
 * row closes it first.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows slide sideways. With MOD_RIGHT a row dragged to the left reveals the
 * last child of its root layout (the delete button, laid out just past the right edge of the
 * row). A row let go past half of that width opens fully, otherwise it closes; slideBack closes
 * the open row.
 */
public class SlideListView extends ListView {

    /** Rows slide left to show a part on their right. */
    public static final int MOD_RIGHT = 2;

    /**
     * Zero until initSlideMode, so rows do not slide until MOD_RIGHT is set.
     */
    private int mode;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean sliding;
    private View slideItem;
    /**
     * Width of the touched row's last child; 0 when the row has fewer than two children, which
     * leaves the row fixed.
     */
    private int rightLength;
    private View openItem;

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void initSlideMode(int mode) {
        this.mode = mode;
    }

    /**
     * Closes the row that is slid open, if any.
     */
    public void slideBack() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
        if (slideItem != null) {
            slideItem.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == MOD_RIGHT && ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            int position = pointToPosition((int) downX, (int) downY);
            // pointToPosition gives an adapter position, turned into a child index by subtracting
            // the first visible position, e.g. 12 minus 10 is child 2.
            slideItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            rightLength = 0;
            if (slideItem instanceof ViewGroup && ((ViewGroup) slideItem).getChildCount() > 1) {
                ViewGroup row = (ViewGroup) slideItem;
                rightLength = row.getChildAt(row.getChildCount() - 1).getWidth();
            }
            // Touching any row other than the open one closes it and takes the down event, so that
            // touch does not reach the row.
            if (openItem != null && openItem != slideItem) {
                slideBack();
                return true;
            }
        }
        if (mode == MOD_RIGHT && ev.getAction() == MotionEvent.ACTION_MOVE && rightLength > 0) {
            float dx = Math.abs(downX - ev.getX());
            // Once the finger has moved further sideways than the slop and than vertically, the
            // list takes the gesture from the row's children.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode != MOD_RIGHT || slideItem == null || rightLength == 0) {
            return super.onTouchEvent(ev);
        }
        // Positive when the finger has moved left of where it went down.
        float dx = downX - ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!sliding && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    sliding = true;
                    // The list's own handling gets a cancel, so it drops the press and neither
                    // scrolls nor clicks while the row slides.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    // An open row starts from its full offset, e.g. with rightLength 200 a finger
                    // moved 50 to the right gives 150; the result is kept within 0 to rightLength.
                    int start = slideItem == openItem ? rightLength : 0;
                    int x = (int) Math.max(0, Math.min(rightLength, start + dx));
                    slideItem.scrollTo(x, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    // Snaps at half the width, e.g. 200 wide: a scroll of 101 opens the row, 100
                    // closes it.
                    if (slideItem.getScrollX() > rightLength / 2) {
                        slideItem.scrollTo(rightLength, 0);
                        openItem = slideItem;
                    } else {
                        slideItem.scrollTo(0, 0);
                        openItem = null;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
