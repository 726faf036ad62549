/*
 * Stand-in for the Polyv VOD SDK's PolyvDownloaderErrorReason (the SDK is not served), written from the
 * app's calls (getType() in CacheDialogAdapter and VidDownedAdapter).
 */
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {

    public enum ErrorType {
        /** PolyvSDKClient has no download dir. */
        DOWNLOAD_DIR_NOT_SET,
        /** The video server answered with an error status. */
        SERVER_ERROR,
        /** The connection failed or the file could not be written. */
        NETWORK_OR_IO_ERROR
    }

    private final ErrorType type;

    public PolyvDownloaderErrorReason(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
