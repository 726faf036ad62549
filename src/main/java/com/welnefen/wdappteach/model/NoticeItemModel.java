/*
 * Immutable row of the notice list: all four values come through the constructor, and there are no
 * setters.
 */
package com.welnefen.wdappteach.model;

/**
 * One row of the notice list: its icon resource, title, content and time.
 */
public class NoticeItemModel {

    /**
     * An Android resource id, not a URL, so the icon must be bundled with the app.
     */
    private int iconResId;
    private String title;
    private String content;
    private String time;

    public NoticeItemModel(int iconResId, String title, String content, String time) {
        this.iconResId = iconResId;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
