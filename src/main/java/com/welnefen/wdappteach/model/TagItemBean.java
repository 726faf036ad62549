/*
 * Holder for one selectable label; only selected is meant to change while a list is in use.
 */
package com.welnefen.wdappteach.model;

/**
 * One selectable label: its id, its text and whether it is selected.
 */
public class TagItemBean {

    private String tagId;
    private String content;
    /**
     * Starts false; the code that shows the list flips it through setSelected.
     */
    private boolean selected;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
