// Stand-in for AppUpdate's OnDownloadListenerAdapter (com.azhon.appupdate.listener), written from
// the app's calls: an OnDownloadListener whose methods do nothing.
package com.azhon.appupdate.listener;

import java.io.File;

public class OnDownloadListenerAdapter implements OnDownloadListener {

    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void done(File apk) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void error(Exception e) {
    }
}
