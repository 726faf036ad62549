/*
 * Base for ListView adapters that can mix row types. With a MultiItemTypeSupport, it asks that
 * object for the type count, each row's type and each row's layout; without one it uses the single
 * layout given and BaseAdapter's one type. Rows are built through CommonViewHolder1 and filled by
 * the subclass's convert.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter1<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public CommonAdapter1(Context context, int layoutId, List<T> datas) {
        mDatas = datas;
        mContext = context;
        mLayoutId = layoutId;
    }

    public CommonAdapter1(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // -1 as the layout means none fixed; with a support given, getView replaces it for each
        // row before use.
        this(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getViewTypeCount() {
        if (mMultiItemTypeSupport != null) {
            // ListView reads this once per adapter, so the count must stay fixed and every type
            // returned must lie in 0 to count minus 1.
            return mMultiItemTypeSupport.getViewTypeCount();
        }
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultiItemTypeSupport != null) {
            return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mMultiItemTypeSupport != null) {
            // Overwritten for each row, so the field holds the last row's layout; the support
            // should give rows of one type the same layout, since ListView recycles views by type.
            mLayoutId = mMultiItemTypeSupport.getLayoutId(position, getItem(position));
        }
        CommonViewHolder1 viewHolder = CommonViewHolder1.getInstance(mContext, mLayoutId, position, convertView, parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getCurrentView();
    }

    public abstract void convert(CommonViewHolder1 viewHolder, T item);

}
