// Stand-in for AppUpdate's OnDownloadListener (com.azhon.appupdate.listener), written from the
// app's calls: told on the main thread how the apk download goes.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
