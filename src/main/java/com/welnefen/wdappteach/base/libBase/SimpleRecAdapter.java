package com.welnefen.wdappteach.base.libBase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

/**
 * XDroid RecyclerAdapter whose rows inflate getLayoutId and are wrapped by newViewHolder.
 * Subclasses bind the rows and report clicks to getRecItemClick.
 */
public abstract class SimpleRecAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerAdapter<T, H> {

    public SimpleRecAdapter(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract H newViewHolder(View view);

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }
}
