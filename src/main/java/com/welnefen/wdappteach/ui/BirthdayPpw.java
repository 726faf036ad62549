/*
 * Only stores the context it is constructed with and builds no window.
 */
package com.welnefen.wdappteach.ui;

import android.content.Context;

/**
 * 出生日期选择弹出窗口
 */
public class BirthdayPpw {

    private Context mContext;

    public BirthdayPpw(Context mContext){
        this.mContext = mContext;
    }

}
