/*
 * Wraps a single list of LabelEntity1 items under the field label; toString prints the list
 * through each item's toString.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

public class HorLablesBean {

    private List<LabelEntity1> label;

    public void setLabel(List<LabelEntity1> label) {
        this.label = label;
    }

    public List<LabelEntity1> getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "HorLablesBean{" +
                "label=" + label +
                '}';
    }
}
