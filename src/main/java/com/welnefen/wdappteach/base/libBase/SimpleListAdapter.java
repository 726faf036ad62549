/*
 * Turns list items into row views using the view-holder pattern. A subclass supplies the layout
 * id, builds a holder from each freshly inflated row, and fills that holder for each item. Each
 * holder is stored in its row's tag, so a recycled row skips inflation and view lookup.
 */
package com.welnefen.wdappteach.base.libBase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleListAdapter<T, H> extends XListAdapter<T> {

    protected abstract int getLayoutId();

    protected abstract H newViewHolder(View view);

    protected abstract void convert(H holder, T item, int position);

    public SimpleListAdapter(Context context) {
        super(context);
    }

    public SimpleListAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public SimpleListAdapter(Context context, ListItemCallback<T> callback) {
        super(context, callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = data.get(position);
        H holder;
        // A null convertView means no row is available for reuse, so one is inflated and its
        // holder is tagged onto it. A reused row takes the holder from its tag, so every row
        // passed back in must have been built here.
        if (convertView == null) {
            convertView = View.inflate(context, getLayoutId(), null);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        convert(holder, item, position);
        return convertView;
    }
}
