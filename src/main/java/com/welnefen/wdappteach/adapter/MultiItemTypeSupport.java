/*
 * Lets a list adapter choose a layout and view type for each item.
 */
package com.welnefen.wdappteach.adapter;

/**
 * des:完成对不同布局类型的判断
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int postion, T t);
}
