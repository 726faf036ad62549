package com.welnefen.wdappteach.bean;

/**
 * Latest app version (appserver/check_version_new.html), parsed by fastjson. is_force 1 means the
 * update must be installed; interval_time is the wait in milliseconds before asking again.
 */
public class UpdateInfoNew {

    private int versionCode;
    private int is_force;
    private String download_url;
    private String description;
    private long interval_time;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(long interval_time) {
        this.interval_time = interval_time;
    }
}
