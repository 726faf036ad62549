/*
 * Stand-in for the Polyv VOD SDK's PolyvDownloaderManager (the SDK is not served), written from the app's
 * calls (CacheDialogActivity, CacheDialogAdapter, VidDownedAdapter, LoginActivity). It keeps one
 * PolyvDownloader per vid and bitrate, under the key "{vid}_{bitrate}".
 */
package com.easefun.polyvsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PolyvDownloaderManager {

    private static final Map<String, PolyvDownloader> downloaders = new LinkedHashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = vid + "_" + bitrate;
        PolyvDownloader downloader = downloaders.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            downloaders.put(key, downloader);
        }
        return downloader;
    }

    /** Starts every known download whose key is not in finishedKeys. */
    public static void startUnfinished(List<String> finishedKeys) {
        for (Map.Entry<String, PolyvDownloader> entry : snapshot()) {
            if (!finishedKeys.contains(entry.getKey())) {
                entry.getValue().start();
            }
        }
    }

    public static void stopAll() {
        for (Map.Entry<String, PolyvDownloader> entry : snapshot()) {
            entry.getValue().stop();
        }
    }

    /** Stops the download of vid at bitrate and forgets its downloader. */
    public static void clearPolyvDownload(String vid, int bitrate) {
        PolyvDownloader downloader;
        synchronized (PolyvDownloaderManager.class) {
            downloader = downloaders.remove(vid + "_" + bitrate);
        }
        if (downloader != null) {
            downloader.stop();
        }
    }

    private static synchronized List<Map.Entry<String, PolyvDownloader>> snapshot() {
        return new ArrayList<>(downloaders.entrySet());
    }
}
