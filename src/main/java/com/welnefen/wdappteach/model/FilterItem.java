package com.welnefen.wdappteach.model;

/**
 * One choice of a filter list: the id sent to the server, the name shown and whether it is
 * selected.
 */
public class FilterItem {

    private int id;
    private String name;
    private boolean selected;

    public FilterItem(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
