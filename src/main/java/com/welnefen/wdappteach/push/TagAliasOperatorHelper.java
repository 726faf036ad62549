package com.welnefen.wdappteach.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes this device's JPush alias (the teacher's phone number), so pushes can be sent to
 * that user. The sequence number identifies the operation in JPush's answer.
 */
public class TagAliasOperatorHelper {
    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * With isSet the alias is set; otherwise the current alias is deleted. An empty alias is not
     * set.
     */
    public static void setAliasStatus(Context context, int sequence, String alias, boolean isSet) {
        if (isSet) {
            if (alias != null && !alias.isEmpty()) {
                JPushInterface.setAlias(context.getApplicationContext(), sequence, alias);
            }
        } else {
            JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
        }
    }
}
