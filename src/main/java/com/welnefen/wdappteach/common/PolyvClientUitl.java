package com.welnefen.wdappteach.common;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * Sets up the Polyv video SDK client once at start: downloaded videos go to the polyvdownload
 * folder of the app's external files dir (internal files dir when there is no external storage).
 */
public class PolyvClientUitl {

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File downloadDir = new File(base, "polyvdownload");
        downloadDir.mkdirs();
        PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
    }
}
