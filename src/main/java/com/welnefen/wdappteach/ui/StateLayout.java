package com.welnefen.wdappteach.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one view per state (0 loading, 1 content, 2 error, 3 empty, as WBFragment0 numbers them)
 * and shows only the view of the current state. It starts in state 0.
 */
public class StateLayout extends FrameLayout {

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int state = 0;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates layoutRes as the view of state, replacing the one set before.
     */
    public void setStateLayout(int state, int layoutRes) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        view.setVisibility(state == this.state ? VISIBLE : GONE);
        addView(view);
        stateViews.put(state, view);
    }

    public View getStateView(int state) {
        return stateViews.get(state);
    }

    public void setState(int state) {
        this.state = state;
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == state ? VISIBLE : GONE);
        }
    }
}
