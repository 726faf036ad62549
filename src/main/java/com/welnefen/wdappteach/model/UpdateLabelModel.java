package com.welnefen.wdappteach.model;

/**
 * Reply to saving the teacher's labels (appteacher/label/update.html).
 */
public class UpdateLabelModel {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
