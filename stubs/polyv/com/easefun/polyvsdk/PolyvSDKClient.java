/*
 * Stand-in for the Polyv VOD SDK's PolyvSDKClient (the SDK is not served), written from the app's calls
 * (com.easefun.polyvsdk.ijk.IjkUtil, the downloader and the player screen). It holds the settings: the
 * download dir, the user id and the base URL of the video server that serves each vid's info and file.
 * There is no local HLS proxy service: getPort() is 0 and isServiceStart() is false.
 */
package com.easefun.polyvsdk;

import java.io.File;

import okhttp3.OkHttpClient;

public class PolyvSDKClient {

    private static PolyvSDKClient instance;

    private File downloadDir;
    private String userId = "";
    /** The video server: {videoBaseUrl}videos/{vid}.json (info) and videos/{vid}_{bitrate}.mp4 (file). */
    private String videoBaseUrl = "http://v.polyv.net/";
    private final OkHttpClient httpClient = new OkHttpClient();

    public static synchronized PolyvSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvSDKClient();
        }
        return instance;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Points the SDK at the video server; the URL ends with "/". */
    public void setVideoBaseUrl(String videoBaseUrl) {
        this.videoBaseUrl = videoBaseUrl;
    }

    public String getVideoInfoUrl(String vid) {
        return videoBaseUrl + "videos/" + vid + ".json";
    }

    public String getVideoUrl(String vid, int bitrate) {
        return videoBaseUrl + "videos/" + vid + "_" + bitrate + ".mp4";
    }

    /** The file a finished download of vid at bitrate is kept in, or null while no dir is set. */
    public File getVideoFile(String vid, int bitrate) {
        return downloadDir == null ? null : new File(downloadDir, vid + "_" + bitrate + ".mp4");
    }

    public String getSignToString(String timestamp, String vid) {
        return SDKUtil.MD5(timestamp + vid + userId);
    }

    public int getPort() {
        return 0;
    }

    public boolean isServiceStart() {
        return false;
    }

    OkHttpClient getHttpClient() {
        return httpClient;
    }
}
