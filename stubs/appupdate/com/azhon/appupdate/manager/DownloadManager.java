// Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate.manager), written from the app's
// calls: download() fetches the apk url through OkHttp into the app's external (else internal)
// cache dir, reports start/downloading/done or error to the configured listener on the main thread,
// and then opens the install page if the configuration asks for it. A second download() while one
// runs is ignored.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    private static DownloadManager instance;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        } else if (!instance.downloading) {
            instance.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * Stored but never read, since no notification is shown here; the library uses this icon for
     * its download notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration == null ? new UpdateConfiguration() : configuration;
        return this;
    }

    public void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final UpdateConfiguration config = configuration;
        final OnDownloadListener listener = config.getOnDownloadListener();
        final String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, apkName);
        post(() -> {
            if (listener != null) listener.start();
        });
        Thread thread = new Thread(() -> {
            try {
                fetch(url, apk, listener);
                post(() -> {
                    if (listener != null) listener.done(apk);
                    if (config.isJumpInstallPage()) install(apk);
                });
            } catch (final Exception e) {
                apk.delete();
                post(() -> {
                    if (listener != null) listener.error(e);
                });
            } finally {
                downloading = false;
            }
        }, "AppUpdate");
        thread.setDaemon(true);
        thread.start();
    }

    private void fetch(String url, File apk, final OnDownloadListener listener) throws IOException {
        if (url == null) {
            throw new IOException("no apk url");
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            final long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (total > 0 && percent != lastPercent) {
                        lastPercent = percent;
                        final int max = (int) total;
                        final int progress = (int) done;
                        post(() -> {
                            if (listener != null) listener.downloading(max, progress);
                        });
                    }
                }
            }
        }
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A file uri is used here; on Android 7 and later the library passes the apk through a
            // FileProvider content uri instead.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("AppUpdate", "cannot open the install page", e);
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
