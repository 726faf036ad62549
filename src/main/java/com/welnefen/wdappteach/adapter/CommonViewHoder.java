/*
 * Wraps one inflated list row: get either inflates a new row and tags it with a new holder, or
 * takes the holder from a recycled row's tag. Views are looked up by id once and cached in a
 * SparseArray, and the set methods return the holder so calls can be chained.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class CommonViewHoder {
    /**
     * Id-to-view cache, filled lazily by getView and kept for the life of the row.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;
    private Context mContext;

    /**
     * A recycled view must have been made here, since its tag is cast to this class. A reused
     * holder takes the position it is given.
     */
    public static CommonViewHoder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHoder(context, parent, layoutId, position);
        } else {
            CommonViewHoder holder = (CommonViewHoder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    private CommonViewHoder(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        mPosition = position;
        mViews = new SparseArray<>();
        // attachToRoot is false so the parent's layout params apply while the ListView adds the
        // row itself.
        mConvertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // The tag is what lets get find this holder again when the row returns as convertView.
        mConvertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id absent from the row caches null, so it is searched again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked generic cast: a wrong type requested fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        View view = getView(viewId);
        // Unlike getView, returns null rather than failing when the id belongs to another kind of
        // view.
        return view instanceof TextView?(TextView)view:null;
    }

    public ImageView getImageView(int viewId) {
        View view = getView(viewId);
        return view instanceof ImageView?(ImageView)view:null;
    }

    public CommonViewHoder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHoder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonViewHoder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHoder setImageByUrl(int viewId, String url) {
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so a recycled
        // row reloading the same url can be served from disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide.with(mContext) ties the load to that context's lifecycle.
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into((ImageView)getView(viewId));
        return this;
    }

    public int getPosition() {
        return mPosition;
    }
}
