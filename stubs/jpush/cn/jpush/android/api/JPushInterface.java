// Stand-in for the JPush SDK (cn.jpush.android.api), written from the app's calls: there is no push
// service here, so the device never gets a registration id and the id is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
