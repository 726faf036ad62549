package com.welnefen.wdappteach.model;

/**
 * Text of the about page (appteacher/app/about.html).
 */
public class AboutModel {

    private String about;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
