/*
 * Base for ListView adapters with one row layout: getView gets a CommonViewHoder for the row,
 * passes it with the item to the subclass's convert, and returns the holder's view. Subclasses
 * only implement convert and fill views by id.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected Resources res;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
        res = mContext.getResources();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Null data gives a null item; with data, an out-of-range position throws from the list.
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHoder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * Runs for every row drawn, new or recycled, so it must set each view it uses or a recycled
     * row keeps old content.
     */
    public abstract void convert(CommonViewHoder helper, T item);

    private CommonViewHoder getViewHolder(int position, View convertView, ViewGroup parent) {
        // convertView must have been made by CommonViewHoder.get, since its tag is cast to that
        // class.
        return CommonViewHoder.get(mContext, convertView, parent, mItemLayoutId, position);
    }
}
