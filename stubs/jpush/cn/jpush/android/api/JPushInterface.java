// Stand-in for the JPush SDK (cn.jpush.android.api), written from the app's calls: there is no push
// service here, so the device never gets a registration id (the id is empty, as with the SDK before
// registration). init/setDebugMode/setAlias/deleteAlias, which the app's push helpers may call,
// only keep the alias in memory: no push server is told and no receiver is called.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String alias;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
