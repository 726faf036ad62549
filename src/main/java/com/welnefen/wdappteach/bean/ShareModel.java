/*
 * Plain Gson/Retrofit holder of five Strings, each filled from the reply key of the same name.
 */
package com.welnefen.wdappteach.bean;

/**
 * Share text and download QR code of the app (appteacher/app/share.html), one element of the
 * Retrofit reply's list.
 */
public class ShareModel {

    private String title;
    private String content;
    private String address;
    /**
     * Snake case matches the reply key, and the accessors keep it as getTwo_code and setTwo_code.
     */
    private String two_code;
    /**
     * Kept as sent, so the caller picks the element whose os value it needs from the reply list.
     */
    private String os;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTwo_code() {
        return two_code;
    }

    public void setTwo_code(String two_code) {
        this.two_code = two_code;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
