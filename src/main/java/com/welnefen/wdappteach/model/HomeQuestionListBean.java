/*
 * Holder for one questionnaire: string id, title and an int flag marking whether it must be filled
 * in.
 */
package com.welnefen.wdappteach.model;

/**
 * One teaching questionnaire (plugin/teaching-evaluation/index.html). is_must 1 means it must be
 * filled in.
 */
public class HomeQuestionListBean {

    private String id;
    private String title;
    private int is_must;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the int flag, not a boolean, despite the is prefix; compare it with 1, since an
     * unset value reads as 0.
     */
    public int isIs_must() {
        return is_must;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }
}
