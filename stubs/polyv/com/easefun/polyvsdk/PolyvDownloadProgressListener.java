/*
 * Stand-in for the Polyv VOD SDK's PolyvDownloadProgressListener (the SDK is not served), written from the
 * app's implementations in CacheDialogAdapter and VidDownedAdapter. PolyvDownloader calls it on the main
 * thread; current and total are bytes.
 */
package com.easefun.polyvsdk;

public interface PolyvDownloadProgressListener {

    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
