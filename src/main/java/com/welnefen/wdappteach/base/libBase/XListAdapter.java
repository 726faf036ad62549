package com.welnefen.wdappteach.base.libBase;

import android.content.Context;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items; subclasses build the rows.
 */
public abstract class XListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data = new ArrayList<T>();
    protected ListItemCallback<T> callback;

    public XListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter shows the given list itself, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public XListAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
    }

    public XListAdapter(Context context, ListItemCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
