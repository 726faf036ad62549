/*
 * Stand-in for zhy's FlowLayout library (com.zhy.view.flowlayout), written from the app's calls:
 * the adapter that gives a TagFlowLayout one view per item and each item's initial checked state.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Rebuilds the tags of the layout that shows this adapter. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag starts checked when the layout is (re)built. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
