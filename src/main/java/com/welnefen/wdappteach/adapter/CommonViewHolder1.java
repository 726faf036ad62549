/*
 * Inflates a list-row layout once per recycled row view, stores a holder on that view under a tag
 * key, and returns the same holder when the list hands the view back. Callers fetch child views by
 * id through a per-holder cache, so each id is searched in the view tree once. The listener
 * setters use that cache and return the holder, so calls can be chained. The tag key in the
 * constructor and in getInstance must stay identical, or reuse will not find the holder.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnefen.wdappteach.R;

public class CommonViewHolder1 {

    /**
     * Cache of child views keyed by view id, filled lazily by getView on first request.
     */
    private SparseArray<View> mViews;
    private View              mCurrentView;
    private int               mPosition;
    private int               mLayoutId;

    private CommonViewHolder1(View currentView, int position) {
        mPosition = position;
        mViews = new SparseArray<View>();
        mCurrentView = currentView;
        // Storing the holder on the row view lets getInstance recover it when the same view comes
        // back as convertView.
        mCurrentView.setTag(R.string.app_name, this);
    }

    public static CommonViewHolder1 getInstance(Context mContext, final int layoutId, int position, View convertView,ViewGroup parent) {
        CommonViewHolder1 holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent,false);
            holder = new CommonViewHolder1(convertView, position);
            holder.mLayoutId = layoutId;
        } else {
            // A reused convertView must have come from getInstance. Otherwise the tag is null and
            // the next line throws NullPointerException. The layout id is not updated here, so
            // getLayoutId keeps reporting the layout the view was first inflated from.
            holder = (CommonViewHolder1) convertView.getTag(R.string.app_name);
            holder.setPosition(position);
        }
        return holder;
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id caches null. Because SparseArray.get also returns null then, the tree
        // search repeats on every later call for that id.
        if (view == null) {
            view = mCurrentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(int viewId, Class<T>viewType) {
        // Delegates to the cached lookup, so both overloads share one cache per holder.
        return getView(viewId);
    }




    /**
     * TextView
     * @param viewId id
     * @return TextView
     */
    public TextView getTv(int viewId){
        return getView(viewId, TextView.class);
    }
    /**
     * ImageView
     * @param viewId id
     * @return ImageView
     */
    public ImageView getIv(int viewId){
        return getView(viewId,ImageView.class);
    }
    /**
     * Button
     * @param viewId id
     * @return Button
     */
    public Button getBt(int viewId){
        return getView(viewId,Button.class);
    }
    /**
     * Looks the view up through the cache, so the id must exist in the row layout or a
     * NullPointerException follows.
     */
    public CommonViewHolder1 setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    public CommonViewHolder1 setOnTouchListener(int viewId, View.OnTouchListener onTouchListener) {
        View view = getView(viewId);
        view.setOnTouchListener(onTouchListener);
        return this;
    }

    public CommonViewHolder1 setOnLongClickListener(int viewId, View.OnLongClickListener onLongClickListener) {
        View view = getView(viewId);
        view.setOnLongClickListener(onLongClickListener);
        return this;
    }
}
