/*
 * Keeps a Bitmap thumbnail, a title and two int progress values. They are public fields and also
 * have getters and setters that read and write those fields directly, with no range checks.
 */
package com.welnefen.wdappteach.bean;

import android.graphics.Bitmap;

public class VideoPlayedInfo {
    /**
     * The field holds a reference to the Bitmap itself, so the image stays in memory for as long
     * as this object is reachable.
     */
    public Bitmap thumbnail;
    public String videoTitle;
    public int recProgress;
    public int loadedProgress;

    public VideoPlayedInfo() {
    }

    public VideoPlayedInfo(Bitmap thumbnail, String videoTitle, int recProgress, int loadedProgress) {
        this.thumbnail = thumbnail;
        this.videoTitle = videoTitle;
        this.recProgress = recProgress;
        this.loadedProgress = loadedProgress;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getLoadedProgress() {
        return loadedProgress;
    }

    public void setLoadedProgress(int loadedProgress) {
        this.loadedProgress = loadedProgress;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getRecProgress() {
        return recProgress;
    }

    public void setRecProgress(int recProgress) {
        this.recProgress = recProgress;
    }
}
