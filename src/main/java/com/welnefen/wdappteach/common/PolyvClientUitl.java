package com.welnefen.wdappteach.common;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * Sets up the Polyv video SDK client once at start: creates the client and the folder that
 * downloaded videos go to.
 */
public class PolyvClientUitl {

    public static void init(Context context) {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        File downloadDir = client.getDownloadDir();
        if (downloadDir != null && !downloadDir.exists()) {
            downloadDir.mkdirs();
        }
    }
}
