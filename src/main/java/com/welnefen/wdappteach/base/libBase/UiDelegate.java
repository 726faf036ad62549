package com.welnefen.wdappteach.base.libBase;

import android.view.View;

public interface UiDelegate {
    void toastShort(String msg);

    void toastLong(String msg);


    /***
     * 隐藏部分View
     * @param view
     */
    void inVisible(View view);


    /**
     * 根据状态显示隐藏View 显示配合inVisible单独显示
     * @param isOpen
     * @param view
     */
    void visible(boolean isOpen, View view);

    /**
     * 根据状态显示隐藏View 隐藏配合visible单独显示
     * @param isOpen
     * @param view
     */
    void gone(boolean isOpen, View view);


    /**
     * XFragment calls destory from onDestroyView; resume and pause follow the host lifecycle.
     */
    void resume();


    void pause();

    /**
     * 释放资源
     */
    void destory();


}
