package com.welnefen.wdappteach.push;

import android.content.Context;

import com.common.rhcommon.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts JPush. With setAlias (once logged in) the device is also bound to the teacher's phone
 * number, the saved "username".
 */
public class JpushInitHelper {
    public static final int ALIAS_SEQUENCE = 1;

    public JpushInitHelper(Context context, boolean setAlias) {
        Context app = context.getApplicationContext();
        JPushInterface.init(app);
        if (setAlias) {
            TagAliasOperatorHelper.setAliasStatus(app, ALIAS_SEQUENCE, SPUtils.getString(app, "username"), true);
        }
    }
}
