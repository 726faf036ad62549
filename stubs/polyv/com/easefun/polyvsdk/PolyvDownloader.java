/*
 * Stand-in for the Polyv VOD SDK's PolyvDownloader (the SDK is not served), written from the app's calls
 * (CacheDialogActivity, CacheDialogAdapter, VidDownedAdapter, LoginActivity). It really fetches the vid's
 * file from the video server set in PolyvSDKClient over HTTP (OkHttp) into the download dir as
 * {vid}_{bitrate}.mp4, resumes a stopped download with a Range request, and reports progress, success and
 * failure to its listener on the main thread. Instances come from PolyvDownloaderManager.
 */
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class PolyvDownloader {

    /** Progress is reported at most this often while bytes arrive. */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String vid;
    private final int bitrate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile PolyvDownloadProgressListener listener;
    private Call call;
    private boolean downloading;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProressListener(PolyvDownloadProgressListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isDownloading() {
        return downloading;
    }

    public synchronized void start() {
        if (downloading) {
            return;
        }
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        final File file = client.getVideoFile(vid, bitrate);
        if (file == null) {
            postFail(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_NOT_SET);
            return;
        }
        if (file.exists()) {
            postProgress(file.length(), file.length());
            postSuccess();
            return;
        }
        final File part = new File(file.getPath() + ".part");
        final long have = part.exists() ? part.length() : 0;
        // The stub fetches one plain file from the URL built by PolyvSDKClient and resumes it with
        // an HTTP Range header. The Polyv SDK instead looks the video up through the vendor's
        // services, which this stub does not do.
        Request.Builder builder = new Request.Builder().url(client.getVideoUrl(vid, bitrate));
        if (have > 0) {
            builder.header("Range", "bytes=" + have + "-");
        }
        downloading = true;
        final Call current = client.getHttpClient().newCall(builder.build());
        call = current;
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(current, PolyvDownloaderErrorReason.ErrorType.NETWORK_OR_IO_ERROR);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        finish(current, PolyvDownloaderErrorReason.ErrorType.SERVER_ERROR);
                        return;
                    }
                    save(current, response, part, file, response.code() == 206 ? have : 0);
                } catch (IOException e) {
                    finish(current, PolyvDownloaderErrorReason.ErrorType.NETWORK_OR_IO_ERROR);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Writes the body after the first offset bytes of part, then renames part to file. */
    private void save(Call current, Response response, File part, File file, long offset) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long length = response.body().contentLength();
        long total = length < 0 ? -1 : offset + length;
        long done = offset;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        InputStream in = response.body().byteStream();
        try (FileOutputStream out = new FileOutputStream(part, offset > 0)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                synchronized (this) {
                    if (call != current) {
                        throw new IOException("stopped");
                    }
                }
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (total > 0 && now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(done, total);
                }
            }
        }
        if (total > 0 && done < total) {
            throw new IOException("connection closed at " + done + " of " + total);
        }
        if (!part.renameTo(file)) {
            throw new IOException("can't rename " + part);
        }
        synchronized (this) {
            if (call == current) {
                call = null;
                downloading = false;
            }
        }
        postProgress(done, done);
        postSuccess();
    }

    /** Ends a failed call; a call that stop() cancelled reports nothing. */
    private void finish(Call current, PolyvDownloaderErrorReason.ErrorType type) {
        synchronized (this) {
            if (call != current) {
                return;
            }
            call = null;
            downloading = false;
        }
        postFail(type);
    }

    public synchronized void stop() {
        if (call != null) {
            Call current = call;
            call = null;
            current.cancel();
        }
        downloading = false;
    }

    /** Stops this download and deletes its file and any partial file. */
    public void deleteVideo(String vid, int bitrate) {
        stop();
        File file = PolyvSDKClient.getInstance().getVideoFile(vid, bitrate);
        if (file != null) {
            file.delete();
            new File(file.getPath() + ".part").delete();
        }
    }

    /** Deletes every downloaded or partial file of vid, whatever its bitrate. */
    public static void deleteVideo(String vid) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(vid + "_")) {
                file.delete();
            }
        }
    }

    private void postProgress(final long current, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PolyvDownloadProgressListener l = listener;
                if (l != null) {
                    l.onDownload(current, total);
                }
            }
        });
    }

    private void postSuccess() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PolyvDownloadProgressListener l = listener;
                if (l != null) {
                    l.onDownloadSuccess();
                }
            }
        });
    }

    private void postFail(final PolyvDownloaderErrorReason.ErrorType type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PolyvDownloadProgressListener l = listener;
                if (l != null) {
                    l.onDownloadFail(new PolyvDownloaderErrorReason(type));
                }
            }
        });
    }
}
