package com.welnefen.wdappteach.base.libBase;

/**
 * Both hooks do nothing by default, so a subclass overrides only the events it handles.
 */
public abstract class ListItemCallback<T> {
    /**
     * item点击
     * @param position
     * @param item
     * @param viewId
     */
    public void onItemClick(int position, T item, int viewId) {
    }


    /**
     * item长按点击
     * @param position
     * @param item
     * @param viewId
     */
    public void onItemLongClick(int position, T item, int viewId) {
    }


}
